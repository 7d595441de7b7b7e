/*
 * Generates a summary of a video through the summary API, shows it in views the screen passes in,
 * and saves it as a database row whose id is posted through id. The last generated summary and its
 * row id are cached. A later purchase change can then lock or unlock that same row, and edits to
 * that row keep the cached copy in step. styleKey maps the style name to a request key before any
 * request is made. Requests run on the io scheduler and their results are handled on the ui
 * scheduler.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseViewModel
import com.lorvotro.summarize.quiz.mindmap.data.DataManager
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class GenerateViewModel(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<GenerateNavigator>(application, dataManager, schedulerProvider) {

    private val _id = MutableLiveData<Int>()
    /** The stored row id of the summary on screen, posted once the row is saved. */
    val id: LiveData<Int> = _id

    private val _isRewardAdWatched = MutableLiveData<Boolean>()
    val isRewardAdWatched: LiveData<Boolean> = _isRewardAdWatched

    /**
     * Set to true when a summary request fails or returns no content.
     */
    private val _showErrorSummaryDialog = MutableLiveData<Boolean>()
    val showErrorSummaryDialog: LiveData<Boolean> = _showErrorSummaryDialog

    /** The last summary generated here, and its row id once stored (0 before). */
    private var cachedSummaryData: VideoData? = null
    /**
     * Zero means the cached summary has no stored row yet. saveVideoData sets the id when the
     * insert for that same object returns.
     */
    private var cachedSummaryId = 0

    /**
     * Asks the summary service for the video's captions in the given language and style
     * (question_and_answer through the Q&A endpoint), shows the text in the views passed, and
     * stores it as a VideoData row whose id is then posted. A free user's row needs a rewarded ad
     * to be opened again from history. On failure the error dialog is requested. onDone runs
     * after either outcome.
     */
    fun apiSummary(
        activity: Activity,
        translate: String,
        style: String,
        titleVideo: String,
        shimmerLoading: ShimmerFrameLayout,
        layoutContent: LinearLayout,
        layoutSummary: LinearLayout,
        bottomBar: LinearLayout,
        txtContentSummary: TextView,
        imgMenu: ImageView,
        date: String,
        name: String,
        author: String,
        thumbUrl: String,
        captions: String,
        isPurchased: Boolean,
        transcription: List<TranscriptionModel>,
        onDone: () -> Unit,
        videoUrl: String
    ) {
        // The key is worked out once, and it picks the endpoint, is logged, and is stored as the
        // row's feature.
        val feature = styleKey(activity, style)
        // The Q&A endpoint returns a list of items rather than text, so map flattens them into one
        // string.
        val request: Single<String> = if (feature == "question_and_answer") {
            dataManager.apiSummaryQA(translate, feature, titleVideo, captions).map { response ->
                val questionAnswers = response.data?.questionAnswers
                    ?: throw IllegalStateException("No content")
                // An item with id 1, question Why? and answer **Because** gives "Question 1:
                // Why?", a blank line, "Answer:", "Because" and another blank line. A null answer
                // appends the text null.
                val summary = StringBuilder()
                for (item in questionAnswers) {
                    summary.append("Question ").append(item.id).append(": ")
                        .append(item.question).append("\n\n")
                    summary.append("Answer:\n").append(item.answer?.replace("**", ""))
                        .append("\n\n")
                }
                summary.toString()
            }
        } else {
            // Missing data or content throws inside map, so the error branch handles it just like
            // a network failure.
            dataManager.apiSummary(translate, feature, titleVideo, captions).map { response ->
                response.data?.content ?: throw IllegalStateException("No content")
            }
        }
        compositeDisposable.add(
            request
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ summary ->
                    shimmerLoading.visibility = View.GONE
                    // These views are shown only on success. On failure only the shimmer is
                    // hidden.
                    layoutContent.visibility = View.VISIBLE
                    layoutSummary.visibility = View.VISIBLE
                    bottomBar.visibility = View.VISIBLE
                    imgMenu.visibility = View.VISIBLE
                    txtContentSummary.text = summary
                    getNavigator()?.logEventSummaryYoutube(feature)
                    val videoData = VideoData(
                        videoId = Globals.videoId,
                        language = translate,
                        dateUpdate = date,
                        videoTitle = name,
                        authorName = author,
                        authorUrl = "",
                        videoUrl = videoUrl,
                        thumbUrl = thumbUrl,
                        summary = summary,
                        feature = feature,
                        captions = captions,
                        status = 0,
                        listTranscription = transcription
                    )
                    // A free user's row is locked behind a rewarded ad, and a purchased user's row
                    // is saved unlocked.
                    videoData.needToViewReward = !isPurchased
                    cachedSummaryData = videoData
                    // The new summary has no row yet, so the id is reset until saveVideoData
                    // reports its insert.
                    cachedSummaryId = 0
                    saveVideoData(videoData)
                    // onDone runs once the save has been started, not once it has finished.
                    onDone()
                }, { throwable ->
                    throwable.printStackTrace()
                    shimmerLoading.visibility = View.GONE
                    // On failure the cache is left as it was and nothing is saved. Only the dialog
                    // is requested.
                    _showErrorSummaryDialog.value = true
                    onDone()
                })
        )
    }

    /**
     * Stores the cached summary with the current purchase state: a stored row is unlocked or
     * locked in place, one not stored yet is saved.
     */
    fun saveCachedSummaryData(isPurchased: Boolean) {
        // There is nothing to do before a summary has been generated here.
        val videoData = cachedSummaryData ?: return
        videoData.needToViewReward = !isPurchased
        // A zero id means no insert has reported back yet, so the row is saved now with the new
        // lock state.
        if (cachedSummaryId == 0) {
            saveVideoData(videoData)
        } else {
            // take(1) ends the subscription after the update's first emission.
            compositeDisposable.add(
                dataManager.updateNeedToViewRewardById(cachedSummaryId, !isPurchased)
                    .take(1)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({}, { it.printStackTrace() })
            )
        }
    }

    fun updateSummaryById(context: Context, summary: String, id: Int) {
        compositeDisposable.add(
            dataManager.updateSummaryById(id, summary)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // The in-memory copy takes the edited text only when id is the cached row, so
                    // a later insert from saveCachedSummaryData carries the edit.
                    if (id == cachedSummaryId) {
                        cachedSummaryData?.summary = summary
                    }
                }, { it.printStackTrace() })
        )
    }

    /**
     * On success the screen gets removeVideoSuccess. On failure the error is only printed.
     */
    fun removeVideo(id: Int) {
        compositeDisposable.add(
            dataManager.removeVideo(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    getNavigator()?.removeVideoSuccess()
                }, { it.printStackTrace() })
        )
    }

    private fun saveVideoData(videoData: VideoData) {
        compositeDisposable.add(
            dataManager.saveVideoData(videoData)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ rowId ->
                    if (cachedSummaryData === videoData) {
                        // The identity check skips a stale insert: if a newer summary replaced the
                        // cache in the meantime, that summary's id is not overwritten with the
                        // older row's id.
                        cachedSummaryId = rowId.toInt()
                    }
                    // The id is posted after every insert, whether or not the row is still the
                    // cached one.
                    _id.value = rowId.toInt()
                }, { it.printStackTrace() })
        )
    }

    /**
     * The request key for a style: the localized names SummaryFragment offers map as
     * GenerateActivity maps them on back; a stored key (history mode) is kept; anything else is
     * brief_summary.
     */
    private fun styleKey(context: Context, style: String): String {
        // Localized labels are compared first, then known keys, and anything else falls back. For
        // example, the faq_summary label gives question_and_answer, the stored key key_points
        // passes through unchanged, and an unknown string becomes brief_summary.
        return when (style) {
            context.getString(R.string.concise_summary) -> "brief_summary"
            context.getString(R.string.comprehensive_summary) -> "detail_summary"
            context.getString(R.string.bullet_point_summary) -> "key_points"
            context.getString(R.string.sequential_summary) -> "timeline_summary"
            context.getString(R.string.narrative_summary) -> "story_telling"
            context.getString(R.string.faq_summary) -> "question_and_answer"
            context.getString(R.string.procedural_summary) -> "step_by_step_guide"
            context.getString(R.string.in_depth_analysis_summary) -> "technical_analysis"
            context.getString(R.string.helpful_hints_summary) -> "tips_and_tricks"
            in STYLE_KEYS -> style
            else -> "brief_summary"
        }
    }

    companion object {
        /**
         * These are the request keys styleKey accepts as they stand. Each one is also the result
         * of one of the label mappings above.
         */
        private val STYLE_KEYS = listOf(
            "brief_summary", "detail_summary", "key_points", "timeline_summary", "story_telling",
            "question_and_answer", "step_by_step_guide", "technical_analysis", "tips_and_tricks"
        )
    }
}
