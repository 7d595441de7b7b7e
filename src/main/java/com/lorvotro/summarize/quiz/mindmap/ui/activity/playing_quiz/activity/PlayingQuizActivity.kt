/*
 * Runs a multiple-choice quiz for one video and then shows the score. initControls reads the
 * video's details from the intent. It then plays the quiz stored on Globals.videoData or asks
 * PlayingQuizViewModel to generate one from Globals.captions; either way, startQuiz resets the
 * index and the score. showQuestion draws each question, and onClickAnswer accepts one tap.
 * onClickNext advances, or after the last question swaps the quiz layout for the score.
 * currentQuestionIndex, score and isAnswered are the state these methods share.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.api.QuizRequest
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPlayingQuizBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel

class PlayingQuizActivity : BaseActivity<ActivityPlayingQuizBinding, PlayingQuizViewModel>(),
    PlayingQuizNavigator {

    private var videoId = 0
    private var titleVideo = ""
    private var authorVideo = ""
    private var formattedDate = ""
    private var lang = ""
    private var quizs: List<QuizModel> = listOf()
    /**
     * Advances only in onClickNext, which stops at the last index.
     */
    private var currentQuestionIndex = 0
    private var score = 0
    /**
     * Set by the first tap on a question and cleared when the next one is drawn, so later taps
     * change neither the colours nor the score.
     */
    private var isAnswered = false

    override fun getViewBinding(): ActivityPlayingQuizBinding {
        return ActivityPlayingQuizBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        videoId = intent.getIntExtra("videoId", 0)
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        authorVideo = intent.getStringExtra("authorVideo") ?: ""
        formattedDate = intent.getStringExtra("formattedDate") ?: ""
        lang = intent.getStringExtra("lang") ?: ""
        mViewBinding.txtTitle.text = titleVideo
        mViewBinding.txtAuthor.text = authorVideo
        mViewBinding.txtDate.text = formattedDate
        mViewBinding.imgBack.setOnClickListener { finish() }
        mViewBinding.btnNext.setOnClickListener { onClickNext() }
        setupObserver()
        // A quiz already stored for this video is played again without a new request.
        val storedQuizs = Globals.videoData?.quizs
        if (!storedQuizs.isNullOrEmpty()) {
            startQuiz(storedQuizs)
        } else {
            mViewModel.generateQuiz(videoId, QuizRequest(titleVideo, Globals.captions, lang, 10))
        }
    }

    private fun setupObserver() {
        // Each emitted list restarts play from the first question with a score of zero.
        mViewModel.quizs.observe(this) { startQuiz(it) }
        mViewModel.loading.observe(this) { loading ->
            mViewBinding.layoutLoading.visibility = if (loading) View.VISIBLE else View.GONE
        }
        mViewModel.error.observe(this) {
            // Any error value, including an empty one, shows the dialog, whose callback ends the
            // screen.
            ComponentDialog.showDialogWrong(this) { finish() }
        }
    }

    override fun logEventQuiz(bundleName: String) {
        logEvent(this, "event_quiz", bundleName)
    }

    private fun startQuiz(list: List<QuizModel>) {
        quizs = list
        currentQuestionIndex = 0
        score = 0
        mViewBinding.layoutScore.visibility = View.GONE
        mViewBinding.layoutQuiz.visibility = View.VISIBLE
        showQuestion()
    }

    private fun showQuestion() {
        val quiz = quizs[currentQuestionIndex]
        isAnswered = false
        mViewBinding.txtProgress.text =
            getString(R.string.quiz_progress, currentQuestionIndex + 1, quizs.size)
        mViewBinding.txtQuestion.text = quiz.question
        mViewBinding.txtResult.visibility = View.GONE
        mViewBinding.btnNext.visibility = View.GONE
        // Example with five questions: indices 0 to 3 label the button Next, and index 4 labels it
        // with the see-score text.
        mViewBinding.btnNext.text = getString(
            if (currentQuestionIndex < quizs.size - 1) R.string.feature_next else R.string.quiz_see_score
        )
        // Answer views are added in answer order, so a child's index equals the answer index that
        // correct and markAnswer use.
        mViewBinding.layoutAnswers.removeAllViews()
        quiz.answers.forEachIndexed { index, answer ->
            val answerView = TextView(this).apply {
                text = answer
                textSize = 16f
                setTextColor(ContextCompat.getColor(context, R.color.feature_text))
                setBackgroundColor(ContextCompat.getColor(context, R.color.feature_answer))
                val padding = convertDpToPx(12)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onClickAnswer(index) }
            }
            mViewBinding.layoutAnswers.addView(
                answerView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = convertDpToPx(8) }
            )
        }
    }

    /** The first tap on a question counts: the right answer turns green, a wrong tap red. */
    private fun onClickAnswer(index: Int) {
        if (isAnswered) return
        isAnswered = true
        val correct = quizs[currentQuestionIndex].correct
        val isRight = index == correct
        // The correct answer is always coloured, and a wrong pick is coloured too. Example: with
        // correct 2, tapping 0 turns child 2 green and child 0 red, and the score is unchanged.
        if (isRight) score++
        markAnswer(correct, R.color.feature_answer_right)
        if (!isRight) markAnswer(index, R.color.feature_answer_wrong)
        mViewBinding.txtResult.text = getString(if (isRight) R.string.quiz_right else R.string.quiz_wrong)
        mViewBinding.txtResult.visibility = View.VISIBLE
        mViewBinding.btnNext.visibility = View.VISIBLE
    }

    private fun markAnswer(index: Int, color: Int) {
        // getChildAt returns null for an index outside the drawn answers, and then nothing is
        // coloured.
        mViewBinding.layoutAnswers.getChildAt(index)
            ?.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    private fun onClickNext() {
        // Example with five questions: from index 3 the button moves to index 4; from index 4 it
        // shows the score out of 5.
        if (currentQuestionIndex < quizs.size - 1) {
            currentQuestionIndex++
            showQuestion()
        } else {
            mViewBinding.layoutQuiz.visibility = View.GONE
            mViewBinding.layoutScore.visibility = View.VISIBLE
            mViewBinding.txtScore.text = getString(R.string.quiz_score, score, quizs.size)
            logEventQuiz("finished")
        }
    }
}
