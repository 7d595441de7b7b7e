/*
 * Declares nothing; it only types OnboardViewModel's navigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

interface OnboardNavigator
