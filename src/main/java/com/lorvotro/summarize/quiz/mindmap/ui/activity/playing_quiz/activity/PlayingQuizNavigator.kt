/*
 * Lets the quiz view model pass analytics event names to its screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity

interface PlayingQuizNavigator {
    fun logEventQuiz(bundleName: String)
}
