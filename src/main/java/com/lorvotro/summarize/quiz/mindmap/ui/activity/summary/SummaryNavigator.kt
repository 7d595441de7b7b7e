/*
 * Navigator type for SummaryViewModel; it declares no callbacks.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

interface SummaryNavigator
