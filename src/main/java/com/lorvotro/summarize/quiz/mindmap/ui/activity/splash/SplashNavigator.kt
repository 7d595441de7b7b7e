/*
 * Navigator type for SplashViewModel; it declares no callbacks.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.splash

interface SplashNavigator
