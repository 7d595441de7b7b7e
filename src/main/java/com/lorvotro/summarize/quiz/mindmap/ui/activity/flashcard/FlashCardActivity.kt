/*
 * Shows a deck of flash cards one at a time with a page indicator. The cards come from
 * Globals.videoData when present, or else are generated through the view model when the user
 * presses the generate button. initControls sets the navigator, reads intent extras and
 * Globals.captions, builds the title and card views, and then subscribes to the view model's
 * LiveData. The list of questions and currentQuestionIndex are the shared state: checkDataLocal or
 * the flashCards observer replaces the list, onNext and onPrevious move the index, and each of
 * them ends by redrawing through updateCurrentQuestion.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityFlashCardBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.FlashCardRequest
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.interface_flashcard.FlashCardListener
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view.FlashCardView
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view.TitleCardView
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants

class FlashCardActivity : BaseActivity<ActivityFlashCardBinding, FlashCardViewModel>(),
    FlashCardNavigator, FlashCardListener {

    private var currentQuestionIndex = 0
    private lateinit var flashCardView: FlashCardView
    private lateinit var titleCardView: TitleCardView
    internal var videoId = 0
    private var questions: List<FlashCard> = listOf()
    internal var titleVideo = ""
    private var authorVideo = ""
    private var formattedDate = ""
    internal var captions = ""
    internal var lang = ""
    private var typeGenerateSummary = ""

    /**
     * This is true only when a later card exists, so with 3 cards indexes 0 and 1 allow next but 2
     * does not; an empty list gives -1 here, so the result is false.
     */
    override fun canGoNext(): Boolean {
        return currentQuestionIndex < questions.size - 1
    }

    override fun canGoPrevious(): Boolean {
        return currentQuestionIndex > 0
    }

    /**
     * Cards already held in Globals.videoData are used first; missing or empty data shows the
     * generate layout instead of the card body.
     */
    private fun checkDataLocal() {
        questions = Globals.videoData?.flashCards ?: emptyList()
        if (questions.isEmpty()) {
            dismissLayoutContent()
        } else {
            showLayoutContent()
            updateCurrentQuestion()
        }
    }

    private fun dismissLayoutContent() {
        mViewBinding.layoutBody.visibility = View.GONE
        mViewBinding.layoutGen.visibility = View.VISIBLE
    }

    override fun getViewBinding(): ActivityFlashCardBinding {
        return ActivityFlashCardBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // setupDependencies must run before setupView, because the title card is built from the
        // title, author and date extras it reads.
        mViewModel.setNavigator(this)
        setupDependencies()
        setupView()
        setupObserver()
        mViewBinding.btnGenerate.setOnClickListener {
            loadQuestions()
        }
    }

    private fun loadQuestions() {
        // The request takes the title, captions and lang read in setupDependencies, plus the fixed
        // "false" and 10 arguments.
        val request = FlashCardRequest(
            titleVideo,
            captions,
            lang,
            "false",
            10
        )
        mViewModel.generateFlashCards(videoId, request)
    }

    override fun logEventFlashCard(bundleName: String) {
        logEvent(this, AppConstants.EVENT_FLASH_CARD, bundleName)
    }

    override fun onNext() {
        // This repeats the canGoNext bound, so a tap on the last card does nothing instead of
        // indexing past the list.
        if (currentQuestionIndex < questions.size - 1) {
            currentQuestionIndex++
            updateCurrentQuestion()
        }
    }

    override fun onPrevious() {
        // Stops at index 0, so a tap on the first card is ignored.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--
            updateCurrentQuestion()
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun setupDependencies() {
        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null", whereas the other string extras fall back to "".
        typeGenerateSummary = intent.getStringExtra("typeGenerate").toString()
        // Without a videoId extra this stays 0, which is then sent to generateFlashCards.
        videoId = intent.getIntExtra("videoId", 0)
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        authorVideo = intent.getStringExtra("authorVideo") ?: ""
        formattedDate = intent.getStringExtra("formattedDate") ?: ""
        lang = intent.getStringExtra("lang") ?: ""
        // Captions come from the global holder, not from the intent.
        captions = Globals.captions
    }

    private fun setupFlashCard() {
        flashCardView = FlashCardView(this, mViewBinding, this)
    }

    private fun setupIndicator() {
        mViewBinding.indicatorView.apply {
            setSlideMode(3)
            setIndicatorStyle(0)
            setSliderWidth(
                resources.getDimension(R.dimen._10dp),
                resources.getDimension(R.dimen._10dp)
            )
            setCheckedColor(ContextCompat.getColor(this@FlashCardActivity, R.color.main_primary))
            setNormalColor(ContextCompat.getColor(this@FlashCardActivity, R.color.neutral4))
            notifyDataChanged()
        }
    }

    private fun setupObserver() {
        // Flash cards data observer
        mViewModel.flashCards.observe(this) { cards ->
            questions = cards
            updateCurrentQuestion()
        }

        // Loading observer
        mViewModel.loading.observe(this) { loading ->
            if (loading) {
                mViewBinding.layoutLoading.visibility = View.VISIBLE
                mViewBinding.layoutBody.visibility = View.GONE
            } else {
                mViewBinding.layoutBody.visibility = View.VISIBLE
                mViewBinding.layoutLoading.visibility = View.GONE
            }
            // Both loading branches hide the generate layout, so once any loading state arrives
            // the generate button stays hidden.
            mViewBinding.layoutGen.visibility = View.GONE
        }
        mViewModel.error.observe(this) {
            // Every error emission opens the error dialog, and its callback closes this activity.
            ComponentDialog.showDialogWrong(this) { finish() }
        }
    }

    private fun setupTitleCard() {
        titleCardView =
            TitleCardView(mViewBinding, titleVideo, authorVideo, formattedDate) { finish() }
        titleCardView.setUp()
    }

    private fun setupView() {
        setupTitleCard()
        setupFlashCard()
        setupIndicator()
        checkDataLocal()
    }

    private fun showLayoutContent() {
        mViewBinding.layoutBody.visibility = View.VISIBLE
        mViewBinding.layoutGen.visibility = View.GONE
    }

    private fun updateCurrentQuestion() {
        // With an empty list nothing is redrawn, so the views keep whatever they showed before.
        if (questions.isNotEmpty()) {
            val currentQuestion = questions[currentQuestionIndex]
            flashCardView.setup(
                currentQuestion.front,
                currentQuestion.back,
                if (currentQuestionIndex == 0) 1 else 0
            )

            mViewBinding.indicatorView.apply {
                // Page size and position are set on every redraw, so a newly generated deck also
                // resizes the indicator.
                setPageSize(questions.size)
                setCurrentPosition(currentQuestionIndex)
                notifyDataChanged()
            }
        }
    }
}
