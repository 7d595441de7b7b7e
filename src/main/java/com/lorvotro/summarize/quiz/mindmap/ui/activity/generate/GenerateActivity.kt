/*
 * Shows one video summary, either loaded from a saved record or requested fresh through the view
 * model, and lets the user edit it with undo and redo, translate it, copy, share or delete it,
 * export it as a PDF and listen to it through text-to-speech. It also gates the mind map, quiz,
 * flash card and chat screens behind a purchase or a rewarded ad, and arranges the banner and
 * native ad areas. Much of the screen's data lives in Globals: getDataIntent fills or reads those
 * fields, and the screens launched from here read them. Speech runs in stages: the play button
 * leads to initTextToSpeech, then checkTtsSupportAndPlay, then startTtsToFileAndPlay.
 * speakNextChunk then renders each text chunk to a WAV file in turn, and
 * playAudioChunksSequentially plays the files back while startUpdateProgress moves the seek bar.
 * stopTTS takes the whole pipeline down and must run before leaving the screen or changing the
 * text.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.BannerAds
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.ads.RewardedAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityGenerateBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.PopupMenuGenerateBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.PopupMenuTranscriptionBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.adapter.TranscriptionAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.ads.NativeAdsGenerate
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.ChooseLanguageAdapter
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import com.lorvotro.summarize.quiz.mindmap.utils.PDFFormat
import com.lorvotro.summarize.quiz.mindmap.utils.enums.SelectionMode
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen that carries out the GenerateNavigator callbacks for GenerateViewModel. initControls
 * wires every listener once, and onResume re-applies purchase state and resumes a speech run that
 * was waiting on a TTS data install.
 */
class GenerateActivity : BaseActivity<ActivityGenerateBinding, GenerateViewModel>(),
    GenerateNavigator {

    /**
     * Created lazily on the first play press and set back to null by stopTTS, so the next press
     * builds and initialises a new engine.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * True from the start of synthesis until stopMedia or a synthesis error. It decides whether
     * the play button starts a new run or only toggles pause.
     */
    private var isPlaying = false
    /**
     * Only has meaning while isPlaying is true. It selects pause or resume in togglePauseResume.
     */
    private var isPaused = false
    /**
     * WAV files in synthesis order. Playback walks this list by index, and it stays index-aligned
     * with chunkDurations.
     */
    private var audioChunks = mutableListOf<File>()
    /**
     * Index of the chunk the media player is currently playing.
     */
    private var currentPlayingIndex = 0
    /**
     * Holds at most one player at a time. It is released before the next chunk's player is created
     * and again in stopMedia.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set when the TTS install screen returns. onResume reads it once and clears it, then retries
     * playback.
     */
    private var isComingBackFromSettings = false
    /**
     * Bound to the main looper so the progress runnable can touch views directly.
     */
    private val updateHandler = Handler(Looper.getMainLooper())
    private var updateRunnable: Runnable? = null
    /**
     * Sum of the durations of chunks that have already finished. The current player's position is
     * added to it to get the overall position.
     */
    private var totalProgress = 0
    /**
     * Sum of all measured chunk durations, used as the seek bar maximum.
     */
    private var totalDuration = 0
    /**
     * One entry per synthesized chunk, with 0 when measuring failed, so index i always matches
     * audioChunks[i].
     */
    private var chunkDurations = mutableListOf<Int>()
    /**
     * Makes sure only one progress loop is started per speech run.
     */
    private var isUpdateStarted = false
    private lateinit var nativeAdsGenerate: NativeAdsGenerate
    private var languageAdapter: ChooseLanguageAdapter? = null

    /**
     * Record id passed to the feature screens, updateSummaryById and removeVideo. It comes from
     * the history record and is then overwritten whenever the view model's id LiveData emits.
     */
    internal var id = 0
    private var videoData: VideoData? = null
    private var transcriptionAdapter: TranscriptionAdapter? = null
    /**
     * Summary language. It is converted by convertLanguageNameToCode before a TTS locale is
     * picked, and after a translation it holds the chosen language's display name.
     */
    internal var lang: String = ""
    /**
     * Summary style label. The back handlers compare it with string resources to build the style
     * key for the shared view model.
     */
    private var style: String = ""
    /**
     * Date stamp of the summary. It comes from the stored record, or is the current time in dd MMM
     * yyyy HH:mm form.
     */
    internal var formattedDate = ""
    /**
     * Full-text snapshots for undo, with the newest at the end. Snapshots are taken before a
     * change, at most once per editDelayThreshold of typing.
     */
    private val undoStack = mutableListOf<String>()
    /**
     * Snapshots popped off the undo stack. Any new typed snapshot clears this list.
     */
    private val redoStack = mutableListOf<String>()
    /**
     * Time of the last undo snapshot. Because it starts at 0, the first edit always records one.
     */
    private var lastEditTime = 0L
    /**
     * Edits within 2000 ms of the last snapshot are merged into it.
     */
    private val editDelayThreshold = 2000L
    /**
     * Raised around setText calls made by the code, so the TextWatcher neither records undo
     * snapshots nor marks the text as changed.
     */
    private var isProgrammaticChange = false
    private var isContentSummaryChanged = false
    /**
     * checkSaveState treats true as unsaved even when the text matches the original. Save resets
     * it.
     */
    private var isHighlightChanged = false
    /**
     * True while a summary request started here is outstanding. Leaving the screen in that state
     * hands the generation over to sharedViewModel.
     */
    internal var isLoading = false
    /**
     * Trimmed summary text as it was when the edit panel opened. Save stays disabled while the
     * edit text, trimmed, equals it.
     */
    private var originalContentSummary: String = ""
    /**
     * Set whenever a feature or premium screen is launched, and cleared on the next onResume.
     */
    internal var isNavigateOtherScreen = false
    private var isInitialSetting = false
    /**
     * Obtained with the Application as store owner, so it outlives this activity and can finish a
     * generation after the screen closes.
     */
    private lateinit var sharedViewModel: SharedSummaryViewModel
    /**
     * From the launching intent. When true, leaving the screen goes through an interstitial before
     * the premium screen and finish.
     */
    private var showInterAfterBack = false
    /**
     * Launch mode from the intent. TYPE_HISTORY means a stored record is shown; any other value
     * means a fresh request. It is forwarded to the feature screens.
     */
    internal var typeGenerateSummary = ""

    override fun getViewBinding(): ActivityGenerateBinding {
        return ActivityGenerateBinding.inflate(layoutInflater)
    }

    /**
     * Runs from onResume. When the user tapped upgrade before leaving, it reveals the summary UI
     * and re-saves the cached summary with the current purchase state. Clearing the flag makes
     * this happen once per upgrade tap.
     */
    private fun checkPremium() {
        if (Globals.isClickUpgrade) {
            mViewBinding.layoutSummary.visibility = View.VISIBLE
            mViewBinding.bottomBar.visibility = View.VISIBLE
            mViewBinding.imgMenu.visibility = View.VISIBLE
            // Uses the purchase state as it is on return from the premium screen.
            mViewModel.saveCachedSummaryData(this.isPurchased())
            Globals.isClickUpgrade = false
        }
        // All four premium badges are hidden on every resume. The reward-ad branches in the
        // feature click handlers therefore run only while a badge is still visible.
        mViewBinding.imgPremiumMindMap.visibility = View.GONE
        mViewBinding.imgPremiumQuiz.visibility = View.GONE
        mViewBinding.imgPremiumFlashCard.visibility = View.GONE
        mViewBinding.imgPremiumChat.visibility = View.GONE

        // With the no-ads purchase, the banner is hidden and the bottom bar is re-anchored to the
        // parent bottom instead of sitting above the banner, which is the same layout
        // showBannerAds uses when offline.
        if (this.isPurchasedNoAds()) {
            mViewBinding.bannerAds.visibility = View.GONE
            val params = mViewBinding.bottomBar.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.removeRule(RelativeLayout.ABOVE)
            // nativeAdsGenerate is lateinit, so initNativeAds must have run before this.
            nativeAdsGenerate.hideAds()
        }
    }


    private fun checkShowBanner() {
        showBannerAds()
    }

    /**
     * Picks a TTS locale from the language code and reports whether the engine can speak it.
     * Unknown codes fall back to English, and "tl" maps to Filipino for the Philippines. If
     * textToSpeech is null, setLanguage is not called and the null result passes both checks, so
     * the method returns true.
     */
    private fun checkTtsSupport(): Boolean {
        val languageCode = convertLanguageNameToCode(lang).lowercase()
        val locale = when (languageCode) {
            "ar" -> Locale("ar", "SA")
            "de" -> Locale.GERMAN
            "en" -> Locale.ENGLISH
            "es" -> Locale("es", "ES")
            "fr" -> Locale.FRENCH
            "hi" -> Locale("hi", "IN")
            "it" -> Locale.ITALIAN
            "ja" -> Locale.JAPANESE
            "ko" -> Locale.KOREAN
            "ms" -> Locale("ms", "MY")
            "pt" -> Locale("pt", "BR")
            "th" -> Locale("th", "TH")
            "tl" -> Locale("fil", "PH")
            "vi" -> Locale("vi", "VN")
            "zh" -> Locale("zh", "CN")
            else -> Locale.ENGLISH
        }
        val result = textToSpeech?.setLanguage(locale)
        // Only missing voice data and an unsupported language count as failures. Any other
        // availability result is accepted.
        return result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED
    }

    /**
     * Registered as a property initialiser so it exists before the activity starts, as the
     * Activity Result API requires. The result itself is ignored; the only effect is a flag that
     * onResume acts on.
     */
    private val ttsSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isComingBackFromSettings = true
        }

    /**
     * Decides what a play tap means. With the language supported, a first tap starts a new run and
     * later taps pause or resume. Without support, it asks the system to install TTS data, and
     * falls back to a dialog when no activity handles that request.
     */
    private fun checkTtsSupportAndPlay() {
        val supported = checkTtsSupport()
        if (supported) {
            if (!isPlaying) {
                startTtsToFileAndPlay()
            } else {
                togglePauseResume()
            }
        } else {
            val installIntent = Intent().apply {
                action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
            }
            try {
                ttsSettingsLauncher.launch(installIntent)
            } catch (e: ActivityNotFoundException) {
                ComponentDialog.showDialogNotSupportTTS(this)
            }
        }
    }

    /**
     * Used when editing is cancelled, so undo history does not carry over into the next edit
     * session.
     */
    private fun clearStackEdit() {
        undoStack.clear()
        redoStack.clear()
        updateUndoRedoButtons()
    }

    /**
     * Lays out the title, the video link and the summary body on fixed-size pages, flowing to new
     * pages as needed, and writes the result to shared storage. Each line takes lineSpacing of
     * vertical space. A page breaks when y + 20 > 600 - 30. Example: starting at y = 30, body
     * lines land at 30, 50 and so on up to 550, which gives 27 lines on a page holding only body
     * text.
     */
    private fun createAndSavePDF(context: Context) {
        val pdfDocument = PdfDocument()

        val paintText = Paint().apply {
            textSize = 18f
            color = Color.BLACK
            isFakeBoldText = true
        }

        val paintQuote = Paint().apply {
            textSize = 12f
            color = Color.parseColor("#858585")
            textSkewX = -0.25f
        }

        val paintContent = Paint().apply {
            textSize = 14f
            color = Color.BLACK
        }

        // PdfDocument page sizes are in PostScript points.
        val pageWidth = 300
        val pageHeight = 600
        val margin = 30f
        val marginHorizontal = 20f
        val lineSpacing = 20f
        val paragraphSpacing = 12f

        // Both title and body are read from the displayed views, so the export reflects any saved
        // edits.
        val title = mViewBinding.txtTitle.text.toString().trim()
        val contentText = PDFFormat.formatContentWithNewLines(
            mViewBinding.txtContentSummary.text.toString().trim()
        )
        val linkText = context.getString(R.string.link) + " " + Globals.videoUrl

        // 300 - 2 × 20 gives 260 points of usable line width for wrapping.
        val textWidth = pageWidth - 2 * marginHorizontal
        val titleLines = PDFFormat.wrapText(title, paintText, textWidth.toInt())
        val contentLines = PDFFormat.wrapText(contentText, paintContent, textWidth.toInt())
        val quoteLines = PDFFormat.wrapLongUrl(linkText, paintQuote, textWidth.toInt())

        // drawText treats y as the baseline, so the first line's baseline sits at the top margin.
        var yPosition = margin
        var page = createNewPage(pageWidth, pageHeight, pdfDocument, context, yPosition, margin)

        // Title
        for (line in titleLines) {
            // Breaks before drawing once this line's slot would cross the bottom margin. The
            // finished page is closed and the next page starts again at the top margin.
            if (yPosition + lineSpacing > pageHeight - margin) {
                pdfDocument.finishPage(page)
                yPosition = margin
                page = createNewPage(pageWidth, pageHeight, pdfDocument, context, yPosition, margin)
            }
            page.canvas?.drawText(line, marginHorizontal, yPosition, paintText)
            yPosition += lineSpacing
        }

        // Gap between the title block and the link block.
        yPosition += paragraphSpacing

        // Link
        if (quoteLines.isNotEmpty()) {
            // The first link line is drawn without a page-break check, directly after the title.
            if (paintQuote.measureText(quoteLines[0]) > textWidth) {
                page.canvas?.drawText(quoteLines[0], marginHorizontal, yPosition, paintQuote)
            } else {
                page.canvas?.drawText(quoteLines[0], marginHorizontal, yPosition, paintQuote)
            }
            yPosition += lineSpacing

            // Remaining wrapped link lines use the same page-break rule as the title.
            for (i in 1 until quoteLines.size) {
                if (yPosition + lineSpacing > pageHeight - margin) {
                    pdfDocument.finishPage(page)
                    yPosition = margin
                    page = createNewPage(
                        pageWidth,
                        pageHeight,
                        pdfDocument,
                        context,
                        yPosition,
                        margin
                    )
                }
                page.canvas?.drawText(quoteLines[i], marginHorizontal, yPosition, paintQuote)
                yPosition += lineSpacing
            }
        }

        // Gap between the link block and the summary body.
        yPosition += paragraphSpacing

        // Content
        for (line in contentLines) {
            if (yPosition + lineSpacing > pageHeight - margin) {
                pdfDocument.finishPage(page)
                yPosition = margin
                page =
                    createNewPage(pageWidth, pageHeight, pdfDocument, context, yPosition, margin)
            }
            page.canvas?.drawText(line, marginHorizontal, yPosition, paintContent)
            yPosition += lineSpacing
        }

        // Kết thúc trang và lưu
        pdfDocument.finishPage(page)
        // Saved under a fixed display name in a Documents subfolder. savePDFToStorage shows the
        // success or failure toast.
        savePDFToStorage(context, pdfDocument, "summarify.pdf")
        // Closed after writing to release the document's resources, even when saving failed.
        pdfDocument.close()
    }

    /**
     * Starts the next page with a 1-based number equal to one more than the pages already
     * finished. Users without a purchase get a watermark drawn onto the new canvas before any
     * text.
     */
    private fun createNewPage(
        pageWidth: Int,
        pageHeight: Int,
        pdfDocument: PdfDocument,
        context: Context,
        yPosition: Float,
        margin: Float
    ): PdfDocument.Page {
        val page = pdfDocument.startPage(
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pdfDocument.pages.size + 1).create()
        )
        if (!this.isPurchased()) {
            PDFFormat.drawWatermark(context, page.canvas, pageWidth, pageHeight)
        }
        return page
    }


    /**
     * Returns the first of two patterns that parses the input strictly, or null. Non-lenient
     * parsing rejects out-of-range fields such as month 13. Any parse exception just moves on to
     * the next pattern.
     */
    private fun detectDateFormat(inputDate: String): String? {
        val formats = listOf("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy HH:mm")
        for (format in formats) {
            try {
                // Uses the default locale, which matters for the month-name pattern dd MMM yyyy
                // HH:mm.
                val sdf = SimpleDateFormat(format)
                sdf.isLenient = false
                if (sdf.parse(inputDate) != null) {
                    return format
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Turns the model's Markdown-like text into styled text. Leading # markers are removed from
     * every line, and **bold** markers are stripped while their inner text is kept. Each bold
     * phrase is then located in the cleaned text and given a bold span. Example: "**Key** idea"
     * becomes "Key idea" with bold on characters 0 to 3.
     */
    private fun formatApiResponse(response: String): SpannableString {
        val cleanedResponse = response
            .replace(Regex("^#+\\s*", RegexOption.MULTILINE), "") // Xóa tiêu đề Markdown
            .replace(Regex("\\*\\*(.*?)\\*\\*"), "$1") // Xóa Markdown in đậm **...**

        val spannableString = SpannableString(cleanedResponse)

        // Xử lý tiêu đề Markdown
        val lines = Regex("^.*$", RegexOption.MULTILINE).findAll(cleanedResponse)
        lines.forEach { match ->
            val line = match.value.trim()
            if (line.isNotEmpty() && match.value.startsWith("###")) {
                val headerText = match.groupValues[1]
                val start = cleanedResponse.indexOf(headerText)
                val end = start + headerText.length
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Xử lý in đậm từ Markdown
        val regexBold = Regex("\\*\\*(.*?)\\*\\*")
        // Matches run against the original response, which still has its markers. indexOf then
        // finds the first place the phrase occurs in the cleaned text.
        val boldMatches = regexBold.findAll(response)
        boldMatches.forEach { match ->
            val boldText = match.groupValues[1]
            val start = cleanedResponse.indexOf(boldText)
            val end = start + boldText.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Formats a position as mm:ss. Minutes wrap at 60. Example: 125000 ms gives 2 minutes 5
     * seconds, shown as "02:05", while 3,725,000 ms also shows "02:05" because the hour is
     * dropped.
     */
    private fun formatMilliSeconds(ms: Long): String {
        val seconds = (ms / 1000) % 60
        val minutes = (ms / (1000 * 60)) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Produces the same pattern that detectDateFormat lists second, so convertDateFormat reduces
     * it to a date-only display.
     */
    private fun getCurrentFormattedDate(): String {
        val currentDate = Date()
        val outputFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
        return outputFormat.format(currentDate)
    }

    /**
     * Sets up the screen for one of two modes. History mode copies the stored record into fields
     * and Globals and renders its summary at once. Fresh mode clears Globals.videoData, reads the
     * translate and style extras, stamps the current time and requests a summary. In fresh mode,
     * shimmer and loading stay on until the view model's completion callback runs.
     */
    private fun getDataIntent() {
        typeGenerateSummary = intent.getStringExtra(AppConstants.TYPE_GENERATE_SUMMARY) ?: ""
        if (typeGenerateSummary == AppConstants.TYPE_HISTORY) {
            // The stored record is handed over through Globals, not through the intent.
            videoData = Globals.videoData
            mViewBinding.shimmerLoading.visibility = View.GONE
            mViewBinding.layoutContent.visibility = View.VISIBLE

            // These Globals fields are read later by the PDF export, the back handlers and the
            // launched feature screens.
            id = videoData?.id ?: 0
            Globals.titleVideo = videoData?.name ?: ""
            Globals.authorVideo = videoData?.author ?: ""
            Globals.thumbUrlVideo = videoData?.thumbUrl ?: ""
            lang = videoData?.lang ?: ""
            style = videoData?.summaryType ?: ""
            Globals.videoId = videoData?.videoYoutubeId ?: ""
            Globals.captions = videoData?.captions ?: ""
            formattedDate = videoData?.dateUpdate ?: ""
            Globals.selectedLanguageCode = videoData?.lang.toString()
            Globals.listTranscription = videoData?.transcriptions
            Globals.videoUrl = videoData?.videoUrl ?: ""
            val summary = videoData?.summary ?: ""

            mViewBinding.txtTitle.text = Globals.titleVideo
            mViewBinding.txtAuthor.text = Globals.authorVideo
            mViewBinding.txtDate.text = convertDateFormat(formattedDate)
            // Stored summaries get the same Markdown clean-up as fresh ones.
            mViewBinding.txtContentSummary.text = formatApiResponse(summary)

            mViewBinding.bottomBar.visibility = View.VISIBLE
            mViewBinding.imgMenu.visibility = View.VISIBLE
            checkShowBanner()
        } else {
            // Clearing the shared record keeps onResume from applying badge rules that belong to a
            // previously viewed record.
            Globals.videoData = null
            videoData = Globals.videoData
            lang = intent.getStringExtra("translate") ?: ""
            style = intent.getStringExtra("style") ?: ""
            formattedDate = getCurrentFormattedDate()

            mViewBinding.txtTitle.text = Globals.titleVideo
            mViewBinding.txtAuthor.text = Globals.authorVideo
            mViewBinding.txtDate.text = convertDateFormat(formattedDate)

            Globals.selectedLanguageCode = lang
            // A request needs both a language and a style. The request itself is only sent when
            // Globals.listTranscription is non-null.
            if (lang.isNotEmpty() && style.isNotEmpty()) {
                isLoading = true
                mViewBinding.shimmerLoading.visibility = View.VISIBLE
                mViewBinding.layoutContent.visibility = View.GONE
                Globals.listTranscription?.let { listTranscription ->
                    mViewModel.apiSummary(
                        this,
                        lang,
                        style,
                        Globals.titleVideo,
                        mViewBinding.shimmerLoading,
                        mViewBinding.layoutContent,
                        mViewBinding.layoutSummary,
                        mViewBinding.bottomBar,
                        mViewBinding.txtContentSummary,
                        mViewBinding.imgMenu,
                        formattedDate,
                        Globals.titleVideo,
                        Globals.authorVideo,
                        Globals.thumbUrlVideo,
                        Globals.captions,
                        this.isPurchased(),
                        listTranscription,
                        {
                            // Runs once the summary arrives. It ends the loading state, so back no
                            // longer hands generation to the shared view model, and lays out the
                            // banner.
                            isLoading = false
                            checkShowBanner()
                        },
                        Globals.videoUrl
                    )
                }
            }
        }
        // Keeps id in step with the view model, so edit, delete and the feature screens use the id
        // the view model reports.
        mViewModel.id.observe(this) {
            id = it
        }
    }

    /**
     * Hides both the native ad loading indicator and the ad frame.
     */
    fun hideAds() {
        mViewBinding.loadingNativeAdsNative.visibility = View.GONE
        mViewBinding.nativeAdFrame.visibility = View.GONE
    }

    /**
     * Swaps the loading indicator for the ad frame once an ad is ready to show.
     */
    fun hideLoadingAds() {
        mViewBinding.loadingNativeAdsNative.visibility = View.GONE
        mViewBinding.nativeAdFrame.visibility = View.VISIBLE
    }

    /**
     * Builds the native ad helper from the network and no-ads state at this moment. initControls
     * runs it before anything that calls nativeAdsGenerate.
     */
    private fun initNativeAds() {
        nativeAdsGenerate = NativeAdsGenerate(
            mViewBinding,
            this,
            isNetworkAvailable(this),
            AdNativeBinding.inflate(layoutInflater),
            isPurchasedNoAds()
        )
    }

    private fun initRecyclerTranscription() {
        // The adapter gets whatever transcription list Globals holds at this point.
        transcriptionAdapter = TranscriptionAdapter(Globals.listTranscription)
        mViewBinding.recyclerTranscription.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerTranscription.adapter = transcriptionAdapter
    }

    /**
     * Engine initialisation is asynchronous. On success it sets pitch and rate slightly below
     * normal (1.0) and goes straight on to the play logic, so the first tap both creates the
     * engine and starts speech.
     */
    private fun initTextToSpeech() {
        textToSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech?.setPitch(0.9f)
                textToSpeech?.setSpeechRate(0.9f)
                checkTtsSupportAndPlay()
            } else {
                ComponentDialog.showDialogNotSupportTTS(this)
            }
        }
    }

    /**
     * When the view model reports a watched rewarded ad, the summary cache is saved again with the
     * current purchase state.
     */
    private fun observeViewModel() {
        mViewModel.isRewardAdWatched.observe(this) { isWatched ->
            if (isWatched) {
                mViewModel.saveCachedSummaryData(this.isPurchased())
            }
        }
    }

    /**
     * Navigator callback: shows the quiz-generation progress dialog.
     */
    override fun showGenerate() {
        ComponentDialog.showDialogGenerateQuiz(this)
    }

    /**
     * Navigator callback: dismisses the dialog opened by showGenerate.
     */
    override fun hideGenerate() {
        ComponentDialog.hideDialogGenerateQuiz()
    }

    /**
     * The order of setup matters. The navigator is set before any view model call. Native ads
     * exist before the error observer or checkPremium can hide them. Selection mode is forced to
     * SUMMARY before onClickMenu, which only wires edit, translate and export while the mode is
     * SUMMARY.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        showInterAfterBack = intent.getBooleanExtra("showInterAfterBack", false)
        initNativeAds()
        Globals.isSelectedMode = SelectionMode.SUMMARY
        getDataIntent()
        onClickBack()
        onClickEdit()
        onClickTranslate()
        showDialogSummaryError()
        onClickGenerateMindMap()
        onClickCreateQuiz()
        onClickMenu()
        onClickAIChat()
        onClickFlashCard()
        onClickTTS()
        observeViewModel()
        setSelectionMode()
        initRecyclerTranscription()
        // Uses the Application as the ViewModelStoreOwner, with the app's factory, so the same
        // SharedSummaryViewModel instance is shared across activities.
        sharedViewModel = ViewModelProvider(
            application as MyApplication,
            (application as MyApplication).getViewModelFactory(
                mViewModel.dataManager,
                mViewModel.schedulerProvider
            )
        )[SharedSummaryViewModel::class.java]
        // Resets the shared reload timestamp for this screen's native ad.
        Globals.lastTimeReloadNativeGenerate = 0L
    }

    /**
     * Back closes an open edit panel first, then an open language panel. Otherwise it leaves
     * through the same path as imgBack: hand off pending generation, show an optional
     * interstitial, open the premium screen for non-buyers, then finish.
     */
    override fun onBackPressed() {
        if (mViewBinding.layoutEdit.visibility == View.VISIBLE) {
            hideKeyboard()
            mViewBinding.layoutEdit.visibility = View.GONE
            mViewBinding.imgMenu.visibility = View.VISIBLE
        } else if (mViewBinding.layoutLanguage.visibility == View.VISIBLE) {
            mViewBinding.layoutLanguage.visibility = View.GONE
            mViewBinding.imgMenu.visibility = View.VISIBLE
        } else {
            if (isLoading) {
                // Maps the displayed style label to the key the shared view model expects. For
                // example, the FAQ label becomes "question_and_answer", and an unmatched label
                // falls back to "brief_summary".
                val currentStyle = when (style) {
                    getString(R.string.concise_summary) -> "brief_summary"
                    getString(R.string.comprehensive_summary) -> "detail_summary"
                    getString(R.string.bullet_point_summary) -> "key_points"
                    getString(R.string.sequential_summary) -> "timeline_summary"
                    getString(R.string.narrative_summary) -> "story_telling"
                    getString(R.string.faq_summary) -> "question_and_answer"
                    getString(R.string.procedural_summary) -> "step_by_step_guide"
                    getString(R.string.in_depth_analysis_summary) -> "technical_analysis"
                    getString(R.string.helpful_hints_summary) -> "tips_and_tricks"
                    else -> "brief_summary"
                }
                // The request started in this screen keeps going in the shared view model after
                // finish, so the summary can still be produced.
                sharedViewModel.generateSummary(
                    translate = lang,
                    style = currentStyle,
                    name = Globals.titleVideo,
                    captions = Globals.captions,
                    date = formattedDate,
                    titleVideo = Globals.titleVideo,
                    author = Globals.authorVideo,
                    thumbUrl = Globals.thumbUrlVideo,
                    videoUrl = Globals.videoUrl,
                    transcription = Globals.listTranscription
                )
            }
            // With the interstitial, the premium screen and finish only happen in the ad's
            // completion callback.
            if (showInterAfterBack) {
                showIntersAds(
                    this,
                    this.isPurchased()
                ) {
                    if (!isPurchased()) {
                        startActivity(Intent(this, PremiumActivity::class.java))
                    }
                    finish()
                }
            } else {
                if (!isPurchased()) {
                    startActivity(Intent(this, PremiumActivity::class.java))
                }
                finish()
            }
        }
    }

    /**
     * Releases the TTS engine and the media player and stops the progress loop when the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTTS()
    }

    /**
     * Re-applies purchase state, retries playback after returning from TTS data install, and hides
     * badges for features the current record already has.
     */
    override fun onResume() {
        super.onResume()
        checkPremium()
        if (isComingBackFromSettings) {
            isComingBackFromSettings = false
            // The result of the install screen is not trusted; support is checked again before
            // starting.
            val supported = checkTtsSupport()
            if (supported) {
                startTtsToFileAndPlay()
            } else {
                ComponentDialog.showDialogNotSupportTTS(this)
            }
        }
        if (Globals.videoData != null) {
            val videoData = Globals.videoData
            // A non-empty stored mind map, a non-null quiz or non-empty flash cards hides the
            // matching badge.
            if (videoData?.mindMaps?.isNotEmpty() == true) {
                mViewBinding.imgPremiumMindMap.visibility = View.GONE
            }
            if (videoData?.quizs != null) {
                mViewBinding.imgPremiumQuiz.visibility = View.GONE
            }
            if (videoData?.flashCards?.isNotEmpty() == true) {
                mViewBinding.imgPremiumFlashCard.visibility = View.GONE
            }
        }
        if (isNavigateOtherScreen) {
            isNavigateOtherScreen = false
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * Navigator callback after the view model deletes the record; the screen closes because its
     * record is gone.
     */
    override fun removeVideoSuccess() {
        finish()
    }

    /**
     * Forwards the view model's summary analytics data to the base logEvent.
     */
    override fun logEventSummaryYoutube(data: String) {
        logEvent(this, AppConstants.EVENT_SUMMARY_VIDEO_YOUTUBE, data)
    }

    /**
     * Same leave flow as the last branch of onBackPressed, but it does not check for open edit or
     * language panels.
     */
    private fun onClickBack() {
        mViewBinding.imgBack.setOnClickListener {
            if (isLoading) {
                val currentStyle = when (style) {
                    getString(R.string.concise_summary) -> "brief_summary"
                    getString(R.string.comprehensive_summary) -> "detail_summary"
                    getString(R.string.bullet_point_summary) -> "key_points"
                    getString(R.string.sequential_summary) -> "timeline_summary"
                    getString(R.string.narrative_summary) -> "story_telling"
                    getString(R.string.faq_summary) -> "question_and_answer"
                    getString(R.string.procedural_summary) -> "step_by_step_guide"
                    getString(R.string.in_depth_analysis_summary) -> "technical_analysis"
                    getString(R.string.helpful_hints_summary) -> "tips_and_tricks"
                    else -> "brief_summary"
                }
                sharedViewModel.generateSummary(
                    translate = lang,
                    style = currentStyle,
                    name = Globals.titleVideo,
                    captions = Globals.captions,
                    date = formattedDate,
                    titleVideo = Globals.titleVideo,
                    author = Globals.authorVideo,
                    thumbUrl = Globals.thumbUrlVideo,
                    videoUrl = Globals.videoUrl,
                    transcription = Globals.listTranscription
                )
            }
            if (showInterAfterBack) {
                showIntersAds(
                    this,
                    this.isPurchased()
                ) {
                    if (!isPurchased()) {
                        startActivity(Intent(this, PremiumActivity::class.java))
                    }
                    finish()
                }
            } else {
                if (!isPurchased()) {
                    startActivity(Intent(this, PremiumActivity::class.java))
                }
                finish()
            }
        }
    }

    /**
     * Quiz entry. Offline shows a dialog. Otherwise speech stops, and the user goes straight to
     * the quiz when purchased or when the badge is hidden. With the badge visible, a dialog offers
     * a rewarded ad or upgrade.
     */
    private fun onClickCreateQuiz() {
        mViewBinding.btnQuiz.setOnClickListener {
            logEvent(this, AppConstants.EVENT_FEATURE, "quiz")
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                stopTTS()
                if (!this.isPurchased()) {
                    if (mViewBinding.imgPremiumQuiz.visibility == View.VISIBLE) {
                        // Set by the reward callback and read by the close callback. The quiz
                        // opens only if the reward was granted before the ad closed.
                        var isReward = false
                        ComponentDialog.showDialogRewardAds(this, {
                            onClickWatchAds(
                                onRewardedAdsCompleted = {
                                    Globals.isTimeToReload = true
                                    isReward = true
                                }, onCloseAds = {
                                    Globals.isTimeToReload = false
                                    if (isReward) {
                                        // Hiding the badge means later taps on this screen skip
                                        // the reward dialog.
                                        mViewBinding.imgPremiumQuiz.visibility = View.GONE
                                        // The quiz screen gets the record id, the video metadata,
                                        // the date, the language and the launch mode as extras.
                                        startActivity(Intent(this, PlayingQuizActivity::class.java).apply {
                                            putExtra("videoId", id)
                                            putExtra("titleVideo", Globals.titleVideo)
                                            putExtra("authorVideo", Globals.authorVideo)
                                            putExtra("formattedDate", formattedDate)
                                            putExtra("lang", lang)
                                            putExtra(
                                                AppConstants.TYPE_GENERATE_SUMMARY,
                                                typeGenerateSummary
                                            )
                                        })
                                        isNavigateOtherScreen = true
                                    }
                                }
                            )
                        }, {
                            // Second dialog action: go to premium and mark the upgrade so
                            // checkPremium reacts on return.
                            onClickUpgradeNow()
                        })
                    } else {
                        startActivity(Intent(this, PlayingQuizActivity::class.java).apply {
                            putExtra("videoId", id)
                            putExtra("titleVideo", Globals.titleVideo)
                            putExtra("authorVideo", Globals.authorVideo)
                            putExtra("formattedDate", formattedDate)
                            putExtra("lang", lang)
                            putExtra(
                                AppConstants.TYPE_GENERATE_SUMMARY,
                                typeGenerateSummary
                            )
                        })
                        isNavigateOtherScreen = true
                    }
                } else {
                    startActivity(Intent(this, PlayingQuizActivity::class.java).apply {
                        putExtra("videoId", id)
                        putExtra("titleVideo", Globals.titleVideo)
                        putExtra("authorVideo", Globals.authorVideo)
                        putExtra("formattedDate", formattedDate)
                        putExtra("lang", lang)
                        putExtra(AppConstants.TYPE_GENERATE_SUMMARY, typeGenerateSummary)
                    })
                    isNavigateOtherScreen = true
                }
            }
        }
    }

    /**
     * Wires the edit panel. A TextWatcher records undo snapshots and tracks changes; Save persists
     * the text; Cancel discards the history; Undo and Redo swap whole-text snapshots between the
     * two stacks.
     */
    private fun onClickEdit() {
        mViewBinding.edtContentSummary.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (isProgrammaticChange) {
                    return
                }
                // Snapshot throttling: with edits at 0 ms, 1500 ms and 2500 ms, snapshots are
                // taken at 0 and 2500. The 1500 ms edit joins the first step.
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastEditTime > editDelayThreshold) {
                    // beforeTextChanged still sees the old text, so the snapshot is the state
                    // before this edit.
                    undoStack.add(s.toString())
                    // A new edit branch makes earlier redo steps unreachable.
                    redoStack.clear()
                    lastEditTime = currentTime
                    updateUndoRedoButtons()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isProgrammaticChange) {
                    return
                }
                isContentSummaryChanged = true
                checkSaveState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Save is a no-op unless checkSaveState enabled it.
        mViewBinding.txtSave.setOnClickListener {
            if (mViewBinding.txtSave.isEnabled) {
                val updatedContent = mViewBinding.edtContentSummary.text.toString().trim()
                // The display gets the plain trimmed text, which drops any bold spans added by
                // formatApiResponse.
                mViewBinding.txtContentSummary.text = updatedContent
                // Persists the text under the current record id.
                mViewModel.updateSummaryById(this, updatedContent, id)
                isContentSummaryChanged = false
                isHighlightChanged = false
                checkSaveState()
                hideKeyboard()
                mViewBinding.layoutEdit.visibility = View.GONE
                mViewBinding.imgMenu.visibility = View.VISIBLE
            }
        }
        // The edit field's text is left as it is. The next Edit tap overwrites it from the
        // displayed summary.
        mViewBinding.txtCancel.setOnClickListener {
            clearStackEdit()
            hideKeyboard()
            mViewBinding.layoutEdit.visibility = View.GONE
            mViewBinding.imgMenu.visibility = View.VISIBLE
        }
        // Undo pops the newest snapshot, pushes the current text onto redo, and sets the text
        // under isProgrammaticChange so the watcher does not record this change. The cursor moves
        // to the end.
        mViewBinding.icUndo.setOnClickListener {
            if (undoStack.isNotEmpty()) {
                val currentText = mViewBinding.edtContentSummary.text.toString()
                val previousText = undoStack.removeAt(undoStack.size - 1)
                redoStack.add(currentText)
                isProgrammaticChange = true
                mViewBinding.edtContentSummary.setText(previousText)
                mViewBinding.edtContentSummary.setSelection(previousText.length)
                isProgrammaticChange = false
                updateUndoRedoButtons()
            }
            // Runs even when nothing was undone, to refresh the Save state.
            checkSaveState()
        }
        // Mirror of Undo: pops from redo and pushes the current text back onto undo.
        mViewBinding.icRedo.setOnClickListener {
            if (redoStack.isNotEmpty()) {
                val currentText = mViewBinding.edtContentSummary.text.toString()
                val nextText = redoStack.removeAt(redoStack.size - 1)
                undoStack.add(currentText)
                isProgrammaticChange = true
                mViewBinding.edtContentSummary.setText(nextText)
                mViewBinding.edtContentSummary.setSelection(nextText.length)
                isProgrammaticChange = false
                updateUndoRedoButtons()
            }
            checkSaveState()
        }
    }

    /**
     * Exports whatever the summary view currently shows.
     */
    private fun onClickExportPDF() {
        createAndSavePDF(this)
    }

    /**
     * Mind map entry, with the same network, purchase, badge and reward flow as the quiz. The
     * extras use the keys "typeGenerate" and "language".
     */
    private fun onClickGenerateMindMap() {
        mViewBinding.btnMindMap.setOnClickListener {
            logEvent(this, AppConstants.EVENT_FEATURE, "mind_map")
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                stopTTS()
                if (!this.isPurchased()) {
                    if (mViewBinding.imgPremiumMindMap.visibility == View.VISIBLE) {
                        // Reward result shared between the two ad callbacks, as in the quiz flow.
                        var isReward = false
                        ComponentDialog.showDialogRewardAds(this, {
                            onClickWatchAds(
                                onRewardedAdsCompleted = {
                                    Globals.isTimeToReload = true
                                    isReward = true
                                }, onCloseAds = {
                                    Globals.isTimeToReload = false
                                    if (isReward) {
                                        mViewBinding.imgPremiumMindMap.visibility = View.GONE
                                        startActivity(Intent(this, MindMapActivity::class.java).apply {
                                            putExtra("videoId", id)
                                            putExtra(
                                                "typeGenerate",
                                                typeGenerateSummary
                                            )
                                            putExtra("titleVideo", Globals.titleVideo)
                                            putExtra("language", lang)
                                        })
                                        isNavigateOtherScreen = true
                                    }
                                }
                            )
                        }, {
                            onClickUpgradeNow()
                        })
                    } else {
                        startActivity(Intent(this, MindMapActivity::class.java).apply {
                            putExtra("videoId", id)
                            putExtra("typeGenerate", typeGenerateSummary)
                            putExtra("titleVideo", Globals.titleVideo)
                            putExtra("language", lang)
                        })
                        isNavigateOtherScreen = true
                    }
                } else {
                    startActivity(Intent(this, MindMapActivity::class.java).apply {
                        putExtra("videoId", id)
                        putExtra("typeGenerate", typeGenerateSummary)
                        putExtra("titleVideo", Globals.titleVideo)
                        putExtra("language", lang)
                    })
                    isNavigateOtherScreen = true
                }
            }
        }
    }

    /**
     * The menu button picks the summary or transcription popup by the mode at the time of the tap.
     * Edit, translate and export listeners are registered only when the mode is SUMMARY while this
     * method runs.
     */
    private fun onClickMenu() {
        mViewBinding.imgMenu.setOnClickListener {
            if (Globals.isSelectedMode == SelectionMode.SUMMARY) {
                showPopupMenu(mViewBinding.imgMenu)

            } else {
                showPopupMenuTranscription(mViewBinding.imgMenu)
            }
        }

        if (Globals.isSelectedMode == SelectionMode.SUMMARY) {
            // Opens the edit panel only when there is text. Speech stops first so audio does not
            // keep playing over edits.
            mViewBinding.btnEdit.setOnClickListener {
                showInAppReview(this)
                val content = mViewBinding.txtContentSummary.text.toString().trim()
                if (content.isEmpty()) {
                    showToast(getString(R.string.content_is_empty))
                } else {
                    stopTTS()
                    mViewBinding.layoutEdit.visibility = View.VISIBLE
                    mViewBinding.imgMenu.visibility = View.GONE

                    // On finger up it focuses the field and, after 200 ms, scrolls to the field's
                    // bottom. Returning false keeps the default touch handling, such as cursor
                    // placement and keyboard.
                    mViewBinding.edtContentSummary.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.performClick()
                            v.requestFocus()
                            mViewBinding.scrollView.postDelayed({
                                mViewBinding.scrollView.smoothScrollTo(
                                    0, mViewBinding.edtContentSummary.bottom
                                )
                            }, 200)
                        }
                        false
                    }

                    // Save starts disabled because the field is about to hold exactly the original
                    // text.
                    mViewBinding.txtSave.isEnabled = false
                    mViewBinding.txtSave.setTextColor(resources.getColor(R.color.neutral4))

                    originalContentSummary = content
                    // Loading the text is done under the guard, so it creates no undo snapshot and
                    // does not mark a change.
                    isProgrammaticChange = true
                    mViewBinding.edtContentSummary.setText(content)
                    mViewBinding.edtContentSummary.setSelection(content.length)
                    isProgrammaticChange = false
                }
            }

            // Opens the language list and stops any speech, since the text is about to be
            // replaced.
            mViewBinding.btnTranslate.setOnClickListener {
                showInAppReview(this)
                mViewBinding.layoutLanguage.visibility = View.VISIBLE
                mViewBinding.imgMenu.visibility = View.GONE
                stopTTS()
            }
            mViewBinding.btnExportPDF.setOnClickListener {
                onClickExportPDF()
            }
        }

    }

    /**
     * The first press builds the engine, whose init callback starts playback. Later presses go
     * straight to the support check.
     */
    private fun onClickTTS() {
        mViewBinding.btnPlay.setOnClickListener {
            if (textToSpeech == null) {
                initTextToSpeech()
            } else {
                checkTtsSupportAndPlay()
            }
        }
    }

    /**
     * Builds the language list once. Picking a language closes the panel, stores its code in
     * Globals, and, when online and a style is known, requests a new summary in that language.
     * lang takes the display name, while the request receives the code.
     */
    private fun onClickTranslate() {
        if (languageAdapter == null) {
            languageAdapter = ChooseLanguageAdapter(Globals.listLanguageSummary,
                { position ->
                    mViewBinding.layoutLanguage.visibility = View.GONE
                    mViewBinding.imgMenu.visibility = View.VISIBLE
                    val languageModel = Globals.listLanguageSummary[position]
                    // The selected code is stored even when the device is offline and no request
                    // follows.
                    Globals.selectedLanguageCode = languageModel.codeLanguage
                    if (!isNetworkAvailable(this)) {
                        ComponentDialog.showDialogNoInternet(this)
                    } else {
                        if (languageModel.codeLanguage.isNotEmpty() && style.isNotEmpty()) {
                            lang = languageModel.nameLanguage
                            isLoading = true
                            mViewBinding.shimmerLoading.visibility = View.VISIBLE
                            mViewBinding.layoutContent.visibility = View.GONE
                            mViewModel.apiSummary(
                                this,
                                languageModel.codeLanguage,
                                style,
                                Globals.titleVideo,
                                mViewBinding.shimmerLoading,
                                mViewBinding.layoutContent,
                                mViewBinding.layoutSummary,
                                mViewBinding.bottomBar,
                                mViewBinding.txtContentSummary,
                                mViewBinding.imgMenu,
                                formattedDate,
                                Globals.titleVideo,
                                Globals.authorVideo,
                                Globals.thumbUrlVideo,
                                Globals.captions,
                                this.isPurchased(),
                                Globals.listTranscription ?: emptyList(),
                                {
                                    isLoading = false
                                    checkShowBanner()
                                },
                                Globals.videoUrl
                            )
                            // Registers the same play listener again; it does not start speech.
                            onClickTTS()
                        } else {
                            showToast(getString(R.string.cannot_translate))
                        }
                    }
                })
            mViewBinding.recyclerLanguage.layoutManager = LinearLayoutManager(this)
            mViewBinding.recyclerLanguage.adapter = languageAdapter
        } else {
            // With the adapter already built, only the list is refreshed.
            languageAdapter?.notifyDataSetChanged()
        }

        mViewBinding.imgCloseLanguage.setOnClickListener {
            mViewBinding.layoutLanguage.visibility = View.GONE
            mViewBinding.imgMenu.visibility = View.VISIBLE
        }

    }

    /**
     * Sets the flag that checkPremium uses to reveal the summary UI and re-save the cache when the
     * user comes back.
     */
    fun onClickUpgradeNow() {
        Globals.isClickUpgrade = true
        isNavigateOtherScreen = true
        startActivity(Intent(this, PremiumActivity::class.java))
    }

    /**
     * Shows a rewarded ad with a loading dialog. The reward slot stamps
     * Globals.timeBackGroundResumeNative and calls onRewardedAdsCompleted, and the close slot
     * calls onCloseAds. Callers depend on the reward arriving before the close.
     */
    fun onClickWatchAds(
        onRewardedAdsCompleted: () -> Unit, onCloseAds: () -> Unit
    ) {
        RewardedAds.showRewardedAds(this, 0, {
            ComponentDialog.showDialogLoadingAds(this)
        }, {

        }, {
            Globals.timeBackGroundResumeNative = System.currentTimeMillis()
            onRewardedAdsCompleted()
        }, { onCloseAds() }, {

        })
    }

    /**
     * Plays chunk files one after another. Each completion adds the finished chunk's duration to
     * totalProgress and recurses to the next index, and running past the end resets through
     * stopMedia. Example: chunks of 4000 and 3000 ms, 500 ms into the second, give a progress of
     * 4500.
     */
    private fun playAudioChunksSequentially(index: Int) {
        if (index >= audioChunks.size) {
            stopMedia()
            return
        }
        currentPlayingIndex = index
        val audioFile = audioChunks[index]

        // Only one player exists at a time; the previous chunk's player is freed here.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                setDataSource(audioFile.absolutePath)
                // prepare is synchronous and runs on the main thread for local files.
                prepare()
                start()
            }

            // The progress loop is started once per run and covers every chunk.
            if (!isUpdateStarted) {
                startUpdateProgress()
                isUpdateStarted = true
            }

            mediaPlayer?.setOnCompletionListener {
                // Depends on chunkDurations being index-aligned with audioChunks. A failed
                // measurement adds 0.
                totalProgress += chunkDurations[index]
                playAudioChunksSequentially(index + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure to load or start a chunk ends playback at that chunk with the
            // not-supported dialog.
            ComponentDialog.showDialogNotSupportTTS(this)
        }
    }

    /**
     * Inserts a new PDF entry into the MediaStore Files collection under Documents in a named
     * subfolder, then streams the document into it. use closes the stream even when writing
     * throws.
     */
    private fun savePDFToStorage(context: Context, pdfDocument: PdfDocument, fileName: String) {
        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/Summarify")
        }

        val uri: Uri? =
            contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
        // A null uri means MediaStore refused the insert, and a write can fail: either way only
        // the failure toast is shown.
        if (uri != null) {
            try {
                val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
                outputStream.use { pdfDocument.writeTo(it) }
                showToast(getString(R.string.export_pdf_successfully))
            } catch (e: IOException) {
                showToast(getString(R.string.export_pdf_failed))
            }
        } else {
            showToast(getString(R.string.export_pdf_failed))
        }
    }

    /**
     * Applies the current mode to the UI and lets the two tabs switch it. The mode lives in
     * Globals, so the menu and the popups read the same value.
     */
    private fun setSelectionMode() {
        if (Globals.isSelectedMode == SelectionMode.SUMMARY) {
            updateUIChooseSummary()
        } else {
            updateUIChooseTranscription()
        }
        mViewBinding.txtSummary.setOnClickListener {
            Globals.isSelectedMode = SelectionMode.SUMMARY
            updateUIChooseSummary()
        }
        mViewBinding.txtTranscription.setOnClickListener {
            Globals.isSelectedMode = SelectionMode.TRANSCRIPTION
            updateUIChooseTranscription()
        }
    }

    /**
     * The banner is shown only when online and without the no-ads purchase. The bottom bar's
     * RelativeLayout rules are swapped so it sits either above the banner or at the parent bottom.
     */
    private fun showBannerAds() {
        val bottomBar = mViewBinding.bottomBar
        val bannerAdsFrame = mViewBinding.bannerAds
        val params = bottomBar.layoutParams as RelativeLayout.LayoutParams
        if (isPurchasedNoAds() || !isNetworkAvailable(this)) {
            bannerAdsFrame.visibility = View.GONE
            params.apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                removeRule(RelativeLayout.ABOVE)
            }
        } else {
            bannerAdsFrame.visibility = View.VISIBLE
            params.apply {
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ABOVE, mViewBinding.bannerAds.id)
            }
            BannerAds.showBannerGenerate(
                this,
                -1,
                mViewBinding.adFrame,
                mViewBinding.progressLoading
            )
        }
    }

    /**
     * If the summary request reports an error, the native ad is hidden and the error dialog closes
     * the screen when acknowledged.
     */
    private fun showDialogSummaryError() {
        mViewModel.showErrorSummaryDialog.observe(this) {
            if (it == true) {
                nativeAdsGenerate.hideAds()
                ComponentDialog.showDialogWrong(this) {
                    finish()
                }
            }
        }
    }

    /**
     * Shows the native ad loading indicator in place of the ad frame.
     */
    private fun showLoadingAds() {
        mViewBinding.loadingNativeAdsNative.visibility = View.VISIBLE
        mViewBinding.nativeAdFrame.visibility = View.GONE
    }

    /**
     * Native ad loader with a timeout. When offline, or when the no-ads purchase is active, the ad
     * area is hidden at once.
     */
    private fun showNative() {
        if (isNetworkAvailable(this) && !isPurchasedNoAds()) {
            showLoadingAds()
            CoroutineScope(Dispatchers.Main).launch {
                val nativeAdsJob = launch {
                    showNativeAds()
                }
                // Give up on the native ad after 15 seconds
                delay(15000L)
                // Only a job still active after the delay is cancelled and has its area hidden.
                if (nativeAdsJob.isActive) {
                    nativeAdsJob.cancel()
                    hideAds()
                }
            }
        } else {
            hideAds()
        }
    }

    /**
     * Fills the native frame only when NativeAds already holds a loaded language ad; otherwise
     * nothing changes.
     */
    fun showNativeAds() {
        if (NativeAds.nativeLanguage != null) {
            NativeAds.showNativeAdLanguage(
                mViewBinding.nativeAdFrame, AdNativeBinding.inflate(layoutInflater)
            )
        }
    }

    /**
     * Builds the summary popup with copy, delete and share actions. The popup is focusable, so a
     * tap outside dismisses it. It is positioned just below the anchor and kept a margin away from
     * the screen edge on the start side.
     */
    private fun showPopupMenu(anchorView: View) {
        val binding = PopupMenuGenerateBinding.inflate(LayoutInflater.from(this))

        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        binding.btnCopy.setOnClickListener {
            showInAppReview(this)
            val content = mViewBinding.txtContentSummary.text.toString().trim()
            if (content.isEmpty()) {
                showToast(getString(R.string.content_is_empty))
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", content)
                clipboard.setPrimaryClip(clip)

                val manufacturer = Build.MANUFACTURER.lowercase()
                // A toast is shown on Android 13 (TIRAMISU) and below, or when the lower-cased
                // manufacturer is one of the listed names. Otherwise no copy confirmation comes
                // from this code.
                val isNeedToast = Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU ||
                        manufacturer in listOf("xiaomi", "oppo", "vivo", "realme")

                if (isNeedToast) {
                    Toast.makeText(this, getString(R.string.text_has_been_copied), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            popupWindow.dismiss()
        }

        binding.btnDelete.setOnClickListener {
            // The popup is not dismissed here. When the delete succeeds, removeVideoSuccess closes
            // the whole screen.
            mViewModel.removeVideo(id)
        }

        binding.btnShare.setOnClickListener {
            val content = mViewBinding.txtContentSummary.text.toString().trim()
            if (content.isEmpty()) {
                showToast(getString(R.string.content_is_empty))
            } else {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, content)
                }
                // The chooser opens only if some app can take plain-text ACTION_SEND.
                if (shareIntent.resolveActivity(packageManager) != null) {
                    startActivity(
                        Intent.createChooser(
                            shareIntent, getString(R.string.title_share_app)
                        )
                    )
                    // Flags in Globals that the app is going out to another app for sharing.
                    Globals.resumeAds = true
                }
            }
            popupWindow.dismiss()
        }

        // Measuring with UNSPECIFIED gives the popup's natural width before it is shown, which the
        // right-aligned x position needs.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        val popupWidth = binding.root.measuredWidth
        val screenWidth = resources.displayMetrics.widthPixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val showRTL =
            ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_RTL
        val offsetXMargin = resources.getDimensionPixelSize(R.dimen._20dp)
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            if (showRTL) {
                anchorX + offsetXMargin
            } else {
                // LTR x keeps the popup's right edge a margin from the screen edge. Example:
                // screen 1080, popup 400, margin 55 gives x = 625.
                screenWidth - popupWidth - offsetXMargin
            },
            anchorY + anchorView.height
        )
    }

    /**
     * Transcription popup with copy only. It copies the raw Globals.captions, not the displayed
     * summary, and uses the same positioning as showPopupMenu.
     */
    private fun showPopupMenuTranscription(anchorView: View) {
        val binding = PopupMenuTranscriptionBinding.inflate(LayoutInflater.from(this))

        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        binding.btnCopy.setOnClickListener {
            showInAppReview(this)
            if (Globals.captions.isEmpty()) {
                showToast(getString(R.string.content_is_empty))
            } else {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", Globals.captions)
                clipboard.setPrimaryClip(clip)
                val manufacturer = Build.MANUFACTURER.lowercase()
                val isNeedToast = Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU ||
                        manufacturer in listOf("xiaomi", "oppo", "vivo", "realme")
                if (isNeedToast) {
                    Toast.makeText(this, getString(R.string.text_has_been_copied), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            popupWindow.dismiss()
        }

        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        val popupWidth = binding.root.measuredWidth
        val screenWidth = resources.displayMetrics.widthPixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val showRTL =
            ViewCompat.getLayoutDirection(anchorView) == ViewCompat.LAYOUT_DIRECTION_RTL
        val offsetXMargin = resources.getDimensionPixelSize(R.dimen._20dp)
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            if (showRTL) {
                anchorX + offsetXMargin
            } else {
                screenWidth - popupWidth - offsetXMargin
            },
            anchorY + anchorView.height
        )
    }

    /**
     * Synthesizes the chunk at chunkIndex to its own WAV file. When synthesis is done, it measures
     * the file, records it, and then either starts the next chunk or begins playback. The guard at
     * the top is the same finish path, for when every chunk is already rendered.
     */
    private fun speakNextChunk() {
        if (chunkIndex >= textChunks.size) {
            mViewBinding.seeker.max = totalDuration
            mViewBinding.btnPlay.visibility = View.VISIBLE
            mViewBinding.animTTS.visibility = View.GONE
            playAudioChunksSequentially(0)
            return
        }

        val text = textChunks[chunkIndex]
        // One file per chunk in the app's private files directory, overwritten on each run.
        val chunkFile = File(filesDir, "tts_chunk_$chunkIndex.wav")

        // Removes a leftover file from an earlier run so the new synthesis starts fresh.
        if (chunkFile.exists()) {
            chunkFile.delete()
        }

        // The listener is replaced for every chunk, so only the current chunk's file is tied to
        // these callbacks.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            // Utterance callbacks arrive off the main thread. Measuring happens here, and view
            // updates and the next step are posted with runOnUiThread.
            override fun onDone(utteranceId: String?) {
                try {
                    // A throwaway player reads the file just to get its duration, then is
                    // released.
                    val mp = MediaPlayer().apply {
                        setDataSource(chunkFile.absolutePath)
                        prepare()
                    }
                    val duration = mp.duration
                    chunkDurations.add(duration)
                    totalDuration += duration
                    mp.release()
                } catch (e: Exception) {
                    // Recording 0 keeps chunkDurations the same length as audioChunks when a file
                    // cannot be measured.
                    chunkDurations.add(0)
                }
                audioChunks.add(chunkFile)
                chunkIndex++
                runOnUiThread {
                    if (chunkIndex >= textChunks.size) {
                        mViewBinding.btnPlay.visibility = View.VISIBLE
                        mViewBinding.animTTS.visibility = View.GONE
                        mViewBinding.seeker.max = totalDuration
                        playAudioChunksSequentially(0)
                    } else {
                        speakNextChunk()
                    }
                }
            }

            // Any synthesis error ends the run with the not-supported dialog and restores the play
            // button.
            override fun onError(utteranceId: String?) {
                runOnUiThread {
                    isPlaying = false
                    ComponentDialog.showDialogNotSupportTTS(this@GenerateActivity)
                    mViewBinding.btnPlay.visibility = View.VISIBLE
                    mViewBinding.animTTS.visibility = View.GONE
                    mViewBinding.btnPlay.setImageResource(R.drawable.ic_play)
                }
            }
        })
        val params = Bundle()
        // The utterance id carries the chunk index, although the callbacks use chunkFile and
        // chunkIndex instead.
        textToSpeech?.synthesizeToFile(text, params, chunkFile, "utterance_$chunkIndex")
    }

    /**
     * Index of the next chunk to synthesize. startTtsToFileAndPlay resets it and onDone advances
     * it.
     */
    private var chunkIndex = 0
    /**
     * Text chunks of up to 500 space-separated words each.
     */
    private var textChunks: List<String> = emptyList()

    /**
     * Begins a new speech run. It shows the synthesis animation, strips Markdown and symbol
     * characters from the displayed summary, splits the result into chunks and resets all run
     * counters before rendering the first chunk.
     */
    private fun startTtsToFileAndPlay() {
        isPlaying = true
        isPaused = false
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause)
        mViewBinding.btnPlay.visibility = View.GONE
        mViewBinding.animTTS.visibility = View.VISIBLE

        val rawText = mViewBinding.txtContentSummary.text.toString()
        // Removes Markdown marks, :shortcode: tokens, other-symbol and unassigned characters such
        // as emoji, anything not a letter, digit, punctuation, separator or newline, and every
        // hyphen.
        val cleanText = rawText
            .replace(Regex("[#*>`~_]"), "")              // Remove markdown characters
            .replace(Regex("\\*\\*(.*?)\\*\\*"), "$1")   // Remove bold markdown
            .replace(Regex(":[^\\s:]+:"), "")
            .replace(Regex("[\\p{So}\\p{Cn}]"), "")
            .replace(Regex("[^\\p{L}\\p{N}\\p{P}\\p{Z}\\n]"), "") // Remove non-printable characters
            .replace("-", "")
            .trim()
        // Example: 1,200 words give three chunks of 500, 500 and 200 words. Empty text still gives
        // one empty chunk.
        textChunks = cleanText.split(" ").chunked(500).map { it.joinToString(" ") }
        chunkIndex = 0
        audioChunks.clear()
        chunkDurations.clear()
        totalDuration = 0
        totalProgress = 0
        // Cleared so the first chunk of this run starts a new progress loop.
        isUpdateStarted = false
        speakNextChunk()
    }

    /**
     * Every 200 ms while the player is playing, it sets the seek bar and time label to
     * totalProgress plus the current position. While paused it still reschedules itself but leaves
     * the values unchanged, until stopMedia removes it.
     */
    private fun startUpdateProgress() {
        val seeker = mViewBinding.seeker
        val tvCurrentTime = mViewBinding.tvCurrentTime
        updateRunnable = object : Runnable {
            override fun run() {
                mediaPlayer?.let { player ->
                    if (player.isPlaying) {
                        val progress = totalProgress + player.currentPosition
                        seeker.progress = progress
                        tvCurrentTime.text = formatMilliSeconds(progress.toLong())
                    }
                }
                updateHandler.postDelayed(this, 200)
            }
        }
        updateHandler.post(updateRunnable!!)
    }

    /**
     * Ends playback and resets the play icon, seek bar and time label. Removing the callback stops
     * the progress loop. It does not clear isUpdateStarted; stopTTS and startTtsToFileAndPlay do
     * that.
     */
    private fun stopMedia() {
        isPlaying = false
        isPaused = false
        mViewBinding.btnPlay.setImageResource(R.drawable.ic_play)
        updateRunnable?.let { updateHandler.removeCallbacks(it) }
        updateRunnable = null
        mViewBinding.seeker.progress = 0
        mViewBinding.tvCurrentTime.text = "00:00"
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Pauses or resumes the current chunk's player and flips the icon. The progress loop keeps
     * running and simply skips updates while paused.
     */
    private fun togglePauseResume() {
        if (!isPaused) {
            mediaPlayer?.pause()
            isPaused = true
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_play)
        } else {
            mediaPlayer?.start()
            isPaused = false
            mViewBinding.btnPlay.setImageResource(R.drawable.ic_pause)
        }
    }

    /**
     * Summary tab: shows the TTS bar and options, highlights the summary tab, and swaps the
     * transcription list for the summary text.
     */
    private fun updateUIChooseSummary() {
        mViewBinding.layoutTextToSpeed.visibility = View.VISIBLE
        mViewBinding.layoutOptions.visibility = View.VISIBLE
        mViewBinding.txtSummary.setTextColor(resources.getColor(R.color.neutral7))
        mViewBinding.txtSummary.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_medium)
        mViewBinding.txtSummary.setBackgroundResource(R.drawable.custom_bg_radius4_neutral_3)
        mViewBinding.txtTranscription.setBackgroundResource(R.drawable.custom_bg_radius10_neutral_2)
        mViewBinding.txtTranscription.setTextColor(resources.getColor(R.color.neutral5))
        mViewBinding.txtTranscription.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_regular)
        mViewBinding.txtContentSummary.visibility = View.VISIBLE
        mViewBinding.recyclerTranscription.visibility = View.GONE
    }

    /**
     * Transcription tab: hides the TTS bar and options and shows the transcription list in place
     * of the summary text.
     */
    private fun updateUIChooseTranscription() {
        mViewBinding.layoutTextToSpeed.visibility = View.GONE
        mViewBinding.layoutOptions.visibility = View.GONE
        mViewBinding.txtTranscription.setTextColor(resources.getColor(R.color.neutral7))
        mViewBinding.txtTranscription.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_medium)
        mViewBinding.txtTranscription.setBackgroundResource(R.drawable.custom_bg_radius4_neutral_3)
        mViewBinding.txtSummary.setBackgroundResource(R.drawable.custom_bg_radius10_neutral_2)
        mViewBinding.txtSummary.setTextColor(resources.getColor(R.color.neutral5))
        mViewBinding.txtSummary.typeface = ResourcesCompat.getFont(this, R.font.sf_pro_regular)
        mViewBinding.txtContentSummary.visibility = View.GONE
        mViewBinding.recyclerTranscription.visibility = View.VISIBLE
    }

    /**
     * Each button is enabled, and shows its highlighted icon, only while its stack has entries.
     */
    private fun updateUndoRedoButtons() {
        mViewBinding.icUndo.setImageResource(if (undoStack.isEmpty()) R.drawable.ic_undo else R.drawable.ic_undo_primary)
        mViewBinding.icUndo.isEnabled = undoStack.isNotEmpty()

        mViewBinding.icRedo.setImageResource(if (redoStack.isEmpty()) R.drawable.ic_later else R.drawable.ic_later_primary)
        mViewBinding.icRedo.isEnabled = redoStack.isNotEmpty()
    }

    /**
     * Save is enabled when the trimmed edit text differs from the text at edit start, or when
     * isHighlightChanged is set. Adding only a trailing space leaves Save disabled.
     */
    fun checkSaveState() {
        if (mViewBinding.edtContentSummary.text.toString().trim() == originalContentSummary && !isHighlightChanged) {
            mViewBinding.txtSave.isEnabled = false
            mViewBinding.txtSave.setTextColor(resources.getColor(R.color.neutral4))
        } else {
            mViewBinding.txtSave.isEnabled = true
            mViewBinding.txtSave.setTextColor(resources.getColor(R.color.main_primary))
        }
    }

    /**
     * Reduces a stored timestamp to a date. Input matching dd/MM/yyyy HH:mm:ss comes back as its
     * dd/MM/yyyy part, and input matching dd MMM yyyy HH:mm comes back as dd MMM yyyy. Anything
     * else, or any parse failure, is returned unchanged.
     */
    fun convertDateFormat(inputDate: String): String {
        val inputFormatPrimary = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val outputFormatPrimary = SimpleDateFormat("dd MMM yyyy HH:mm")

        val inputFormatSecondary = SimpleDateFormat("dd/MM/yyyy")
        val outputFormatSecondary = SimpleDateFormat("dd MMM yyyy")

        return try {
            val format = detectDateFormat(inputDate)
            when (format) {
                "dd/MM/yyyy HH:mm:ss" -> {
                    val date = inputFormatPrimary.parse(inputDate)
                    // A null parse result gives an empty string, not the input.
                    date?.let { inputFormatSecondary.format(it) } ?: ""
                }

                "dd MMM yyyy HH:mm" -> {
                    val date = outputFormatPrimary.parse(inputDate)
                    date?.let { outputFormatSecondary.format(it) } ?: ""
                }

                else -> inputDate
            }
        } catch (e: Exception) {
            inputDate
        }
    }

    /**
     * Flash card entry, with the same network, purchase, badge and reward flow as the quiz. It
     * passes the record id, the title, the launch mode, the language, the author and the date.
     */
    private fun onClickFlashCard() {
        mViewBinding.btnFlashCard.setOnClickListener {
            logEvent(this, AppConstants.EVENT_FEATURE, "flash_card")
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                stopTTS()
                if (!this.isPurchased()) {
                    if (mViewBinding.imgPremiumFlashCard.visibility == View.VISIBLE) {
                        // Reward result shared between the two ad callbacks, as in the quiz flow.
                        var isReward = false
                        ComponentDialog.showDialogRewardAds(this, {
                            onClickWatchAds(
                                onRewardedAdsCompleted = {
                                    Globals.isTimeToReload = true
                                    isReward = true
                                }, onCloseAds = {
                                    Globals.isTimeToReload = false
                                    if (isReward) {
                                        mViewBinding.imgPremiumFlashCard.visibility = View.GONE
                                        startActivity(Intent(this, FlashCardActivity::class.java).apply {
                                            putExtra("videoId", id)
                                            putExtra("titleVideo", Globals.titleVideo)
                                            putExtra("typeGenerate", typeGenerateSummary)
                                            putExtra("lang", lang)
                                            putExtra("authorVideo", Globals.authorVideo)
                                            putExtra("formattedDate", formattedDate)
                                        })
                                        isNavigateOtherScreen = true
                                    }
                                }
                            )
                        }, {
                            onClickUpgradeNow()
                        })
                    } else {
                        startActivity(Intent(this, FlashCardActivity::class.java).apply {
                            putExtra("videoId", id)
                            putExtra("titleVideo", Globals.titleVideo)
                            putExtra("typeGenerate", typeGenerateSummary)
                            putExtra("lang", lang)
                            putExtra("authorVideo", Globals.authorVideo)
                            putExtra("formattedDate", formattedDate)
                        })
                        isNavigateOtherScreen = true
                    }
                } else {
                    startActivity(Intent(this, FlashCardActivity::class.java).apply {
                        putExtra("videoId", id)
                        putExtra("titleVideo", Globals.titleVideo)
                        putExtra("typeGenerate", typeGenerateSummary)
                        putExtra("lang", lang)
                        putExtra("authorVideo", Globals.authorVideo)
                        putExtra("formattedDate", formattedDate)
                    })
                    isNavigateOtherScreen = true
                }
            }
        }
    }

    /**
     * AI chat entry, with the same gating as the other features. It passes only the title, the
     * launch mode and the language, with no record id.
     */
    private fun onClickAIChat() {
        mViewBinding.btnChat.setOnClickListener {
            logEvent(this, AppConstants.EVENT_FEATURE, "ai_chat")
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                stopTTS()
                if (!this.isPurchased()) {
                    if (mViewBinding.imgPremiumChat.visibility == View.VISIBLE) {
                        // Reward result shared between the two ad callbacks, as in the quiz flow.
                        var isReward = false
                        ComponentDialog.showDialogRewardAds(this, {
                            onClickWatchAds(
                                onRewardedAdsCompleted = {
                                    Globals.isTimeToReload = true
                                    isReward = true
                                }, onCloseAds = {
                                    Globals.isTimeToReload = false
                                    if (isReward) {
                                        mViewBinding.imgPremiumChat.visibility = View.GONE
                                        startActivity(Intent(this, AIChatActivity::class.java).apply {
                                            putExtra("titleVideo", Globals.titleVideo)
                                            putExtra(AppConstants.TYPE_GENERATE_SUMMARY, typeGenerateSummary)
                                            putExtra("lang", lang)
                                        })
                                        isNavigateOtherScreen = true
                                    }
                                }
                            )
                        }, {
                            onClickUpgradeNow()
                        })
                    } else {
                        startActivity(Intent(this, AIChatActivity::class.java).apply {
                            putExtra("titleVideo", Globals.titleVideo)
                            putExtra(AppConstants.TYPE_GENERATE_SUMMARY, typeGenerateSummary)
                            putExtra("lang", lang)
                        })
                        isNavigateOtherScreen = true
                    }
                } else {
                    startActivity(Intent(this, AIChatActivity::class.java).apply {
                        putExtra("titleVideo", Globals.titleVideo)
                        putExtra(AppConstants.TYPE_GENERATE_SUMMARY, typeGenerateSummary)
                        putExtra("lang", lang)
                    })
                    isNavigateOtherScreen = true
                }
            }
        }
    }

    /**
     * Called before leaving for a feature screen, before editing or translating, and from
     * onDestroy. It stops and shuts down the engine and stops media. Setting the engine to null
     * makes the next play press build a new one, and clearing isUpdateStarted lets the next run
     * start a new progress loop.
     */
    fun stopTTS() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        stopMedia()
        textToSpeech = null
        isUpdateStarted = false
    }
}
