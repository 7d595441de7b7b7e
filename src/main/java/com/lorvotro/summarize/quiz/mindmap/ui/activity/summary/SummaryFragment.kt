/*
 * Lets the user supply a YouTube link by pasting, typing or sharing it from another app, checks
 * it, picks a summary language and style, and then opens the generation screen with those choices.
 * initControls wires everything in a set order: it resets shared values in Globals, seeds the
 * language and summary-type lists, attaches the listeners, reads a shared link and starts the home
 * native ad. A link goes through checkValidateVideoUrl and handlePastedVideoUrl, which show a
 * loading state and enable Generate again only after the view model's title lookup succeeds.
 * Choices live in Globals (selectedLanguageCode, summaryType, videoUrl, videoId) and are read back
 * when Generate builds its intent. The language, summary-type and tutorial sheets each hide the
 * app bar while they are open and show it again when they close.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentSummaryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.model.SubTitleResponse
import com.lorvotro.summarize.quiz.mindmap.model.SummaryTypeModel
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.ChooseLanguageAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.SummaryTypeAdapter
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SummaryFragment : BaseFragment<FragmentSummaryBinding, SummaryViewModel>(), SummaryNavigator {
    /**
     * Counts taps that onUserAction tracks. Once the count passes 3 it stops changing, so the
     * premium prompt can open at most once for each fragment instance.
     */
    private var actionCount = 0
    private var summaryTypeAdapter: SummaryTypeAdapter? = null
    private var summaryTypeBottomSheetAdapter: SummaryTypeAdapter? = null
    private var languageSeeAllAdapter: ChooseLanguageAdapter? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * Raised by the TextWatcher after any edit and cleared once the keyboard-hide check has
     * validated the link, or when the field is cleared. It keeps layout passes from validating
     * when nothing was typed.
     */
    private var isUserInteracted = false
    /**
     * Kept so that onDestroyView can remove this exact listener from the view tree observer.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Stops lookups from overlapping. handlePastedVideoUrl sets it on entry, and each exit path in
     * that method clears it.
     */
    var isProcessingUrl = false

    /**
     * It is private and never reassigned in this class, so the videoType extra always carries its
     * initial value.
     */
    private var typeVideo = "";

    private var returningFromScreen = false

    private lateinit var sharePreferencesManager: SharedPreferencesManager

    private var sharedViewModel: SharedSummaryViewModel? = null

    private val listSummaryType = mutableListOf<SummaryTypeModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. The grant result is not acted on, so the screen works the
     * same whether or not the user allows notifications.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _: Boolean ->
    }

    //MARK: - VALIDATE LINK
    private fun checkValidateVideoUrl() {
        // Reads the field at call time. A valid link starts the lookup. Anything else keeps
        // Generate disabled and shows the video error dialog with true. Exceptions go to
        // Crashlytics and are not rethrown, so a failed check leaves the screen as it was.
        val videoUrl = mViewBinding.edtVideoUrl.text.toString()
        try {
            if (mViewModel.isValidYouTubeUrl(videoUrl)) {
                handlePastedVideoUrl(videoUrl)
            } else {
                mViewBinding.btnGenerate.isEnabled = false
                mViewBinding.btnGenerate.alpha = 0.5f
                ComponentDialog.showDialogVideoError(requireActivity(), true)
            }
        } catch (e: NullPointerException) {
            Firebase.crashlytics.recordException(e)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Order matters here: stopLoadingState enables Generate, and urlError then disables it again
     * and shows the error dialog with false. The failed extraction ends with the spinner hidden
     * and the button off.
     */
    fun extractVideoFail() {
        stopLoadingState()
        logEvent(requireActivity(), AppConstants.EVENT_EXTRACT_VIDEO_YOUTUBE, "extract_failed")
        urlError()
    }

    /**
     * The adapter is built lazily on the first open and only refreshed on later opens. Its
     * callback stores the chosen code in Globals.selectedLanguageCode, shows that flag and name on
     * the row, and closes the sheet. For example, position 2 selects "fr" and shows French.
     */
    private fun handleClickSeeAllLanguageSummary() {
        mViewBinding.layoutBottomSheet.visibility = View.VISIBLE
        mViewBinding.appBar.visibility = View.INVISIBLE

        if (languageSeeAllAdapter == null) {
            languageSeeAllAdapter = ChooseLanguageAdapter(
                Globals.listLanguageSummary
            ) { position ->
                mViewBinding.appBar.visibility = View.VISIBLE
                mViewBinding.layoutBottomSheet.visibility = View.GONE
                // The position indexes the same global list the adapter was built over, so both
                // stay aligned as long as that list is not reordered.
                val languageModel = Globals.listLanguageSummary[position]
                Globals.selectedLanguageCode = languageModel.codeLanguage

                mViewBinding.imgFlagLanguage.setImageResource(languageModel.imgFlags)
                mViewBinding.txtLanguageSummary.text = languageModel.nameLanguage
            }

            mViewBinding.recyclerViewLanguages.apply {
                layoutManager = LinearLayoutManager(baseActivity)
                adapter = languageSeeAllAdapter
            }
        } else {
            languageSeeAllAdapter?.notifyDataSetChanged()
        }
    }

    private fun handleClickSeeAllSummaryType() {
        mViewBinding.layoutBottomSheetSummaryType.visibility = View.VISIBLE
        mViewBinding.appBar.visibility = View.INVISIBLE

        // initDataSummaryType normally builds this adapter during initControls, so an open usually
        // just refreshes it. The null branch rebuilds both the list and the adapter.
        if (summaryTypeBottomSheetAdapter == null) {
            initDataSummaryType()
        } else {
            summaryTypeBottomSheetAdapter?.notifyDataSetChanged()
        }
    }


    private fun handleClickTutorial() {
        mViewBinding.layoutBottomSheetTutorial.visibility = View.VISIBLE
        mViewBinding.appBar.visibility = View.INVISIBLE
    }


    private fun handlePastedVideoUrl(pastedText: String) {
        // A second paste or validation that arrives during a lookup is dropped here, and the UI
        // keeps showing the first one's loading state.
        if (isProcessingUrl) return
        isProcessingUrl = true
        startLoadingState()

        Log.d("JohnDoe", pastedText)

        // Extract video ID first
        val videoId = mViewModel.extractYouTubeVideoId(pastedText)
        // A null id is stored as an empty string, so the isNotEmpty check below sends links that
        // can't be parsed to the failure branch.
        Globals.videoId = videoId ?: ""
        if (Globals.videoId.isNotEmpty()) {
            // The lookup runs on IO, and all view changes hop back to Main through withContext.
            // The job belongs to the view, so a screen left before the lookup ends is not touched.
            // Only success versus an exception matters here; the returned info is not used in this
            // method.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    mViewModel.getTitleAuthorVideoAsync(
                        baseActivity,
                        pastedText
                    )
                    withContext(Dispatchers.Main) {
                        stopLoadingState()
                        // The flag is cleared on Main, the same thread that reads it at the top of
                        // this method.
                        isProcessingUrl = false
                    }
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                    // Update UI for failure in the main thread
                    withContext(Dispatchers.Main) {
                        extractVideoFail()
                        isProcessingUrl = false
                    }
                }
            }
        } else {
            // No coroutine runs on this path, so the failure UI is applied right away on the
            // calling thread.
            extractVideoFail()
            isProcessingUrl = false
        }
    }

    /**
     * Reads the intent that launched the host activity and acts only on ACTION_SEND with
     * text/plain. Text that contains neither YouTube pattern is ignored. Putting the text into the
     * field fires the TextWatcher, which disables Generate and raises isUserInteracted, so
     * validation waits for a layout pass in which the keyboard counts as hidden.
     */
    private fun handleSharedLinkFromYoutubeApp() {
        val intent = activity?.intent
        val action = intent?.action
        val type = intent?.type

        if (Intent.ACTION_SEND == action && type == "text/plain") {
            intent?.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedText ->
                // Check if it's a YouTube link
                if (sharedText.contains("youtube.com/watch") || sharedText.contains("youtu.be/")) {
                    mViewBinding.edtVideoUrl.setText(sharedText)
                }
            }
        }
    }

    /**
     * Hides the whole ad block. It is used on load failure, on the five-second timeout, when
     * offline or purchased, and after a no-ads purchase.
     */
    fun hideAdsHome(){
        mViewBinding.homeLoadingNativeAds.visibility=View.GONE
        mViewBinding.homeNativeAdFrame.visibility=View.GONE
        mViewBinding.homeLayoutAds.visibility=View.GONE
    }
    /**
     * Swaps the loading placeholder for the ad frame. homeLayoutAds is left alone here;
     * showNativeAdsHome makes it visible.
     */
    fun hideLoadingAdsHome(){
        mViewBinding.homeLoadingNativeAds.visibility=View.GONE
        mViewBinding.homeNativeAdFrame.visibility=View.VISIBLE
    }
    private fun initDataListLanguage() {
        // Globals outlives the fragment, so the list is filled only while it is empty, which stops
        // repeated view creation from adding duplicates. The order sets the adapter positions, and
        // English at index 0 matches the "en" default set in initControls.
        if (Globals.listLanguageSummary.isEmpty()) {
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_united_kingdom, "English", "en"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_germany, "German", "de"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_france, "French", "fr"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_japan, "Japanese", "ja"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_korea, "Korean", "ko"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_china, "Chinese", "zh"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_portugal, "Portuguese", "pt"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_spain, "Spanish", "es"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_vietnam, "Vietnamese", "vi"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_italy, "Italian", "it"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_hindi, "Hindi", "hi"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_thailand, "Thai", "th"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_malaysia, "Malay", "ms"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_philippines, "Filipino", "tl"))
            Globals.listLanguageSummary.add(LanguageModel(R.drawable.ic_saudi, "Arabic", "ar"))
        }
    }

    private fun initDataSummaryType() {
        // Cleared first so that a rebuild from handleClickSeeAllSummaryType does not add a second
        // set of nine entries.
        listSummaryType.clear()
        listSummaryType.add(
            SummaryTypeModel(R.drawable.ic_concise, getString(R.string.concise_summary))
        )
        listSummaryType.add(
            SummaryTypeModel(
                R.drawable.ic_comprehensive,
                getString(R.string.comprehensive_summary)
            )
        )
        listSummaryType.add(
            SummaryTypeModel(
                R.drawable.ic_bullet,
                getString(R.string.bullet_point_summary)
            )
        )
        listSummaryType.add(
            SummaryTypeModel(
                R.drawable.ic_sequential,
                getString(R.string.sequential_summary)
            )
        )
        listSummaryType.add(
            SummaryTypeModel(R.drawable.ic_faq_summary, getString(R.string.faq_summary))
        )
        listSummaryType.add(
            SummaryTypeModel(
                R.drawable.ic_narrative,
                getString(R.string.narrative_summary)
            )
        )
        listSummaryType.add(
            SummaryTypeModel(
                R.drawable.ic_procedural,
                getString(R.string.procedural_summary)
            )
        )
        listSummaryType.add(
            SummaryTypeModel(
                R.drawable.ic_indepth,
                getString(R.string.in_depth_analysis_summary)
            )
        )
        listSummaryType.add(
            SummaryTypeModel(R.drawable.ic_helpful, getString(R.string.helpful_hints_summary))
        )

        // A blank choice falls back to the first type's display name.
        if (Globals.summaryType.isBlank()) {
            Globals.summaryType = listSummaryType.firstOrNull()?.nameType ?: ""
        }

        // A stored name that is not in the list gives -1 from indexOfFirst, and takeIf turns that
        // into 0. For example, a stale name selects the concise type and overwrites
        // Globals.summaryType just below.
        val selectedIndex = listSummaryType.indexOfFirst { it.nameType == Globals.summaryType }.takeIf { it >= 0 } ?: 0
        if (listSummaryType.isNotEmpty()){
            val selected = listSummaryType[selectedIndex]
            Globals.summaryType = selected.nameType
            mViewBinding.txtSelectedSummaryType.text = selected.nameType
            mViewBinding.imgIconSummaryType.setImageResource(selected.iconType)
        }


        // The adapter gets selectedIndex so its highlight matches the header. Its callback copies
        // the tapped entry to Globals and the header, then closes the sheet.
        summaryTypeBottomSheetAdapter = SummaryTypeAdapter(listSummaryType, sizeScreenWidth, selectedIndex) { position ->
            val selected = listSummaryType[position]
            Globals.summaryType = selected.nameType
            mViewBinding.txtSelectedSummaryType.text = selected.nameType
            mViewBinding.imgIconSummaryType.setImageResource(selected.iconType)
            mViewBinding.layoutBottomSheetSummaryType.visibility = View.GONE
            mViewBinding.appBar.visibility = View.VISIBLE

        }
        mViewBinding.recyclerSummaryTypeBottomSheet.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recyclerSummaryTypeBottomSheet.adapter = summaryTypeBottomSheetAdapter
    }

    /**
     * Builds the image address from a fixed 56x42 size and the given code; for example "fr"
     * becomes a path ending in 56x42/fr.png. DiskCacheStrategy.ALL makes Glide cache both the
     * downloaded and the resized image.
     */
    fun loadFlagFromUrl(countryCode: String, imageView: ImageView) {
        val width = 56
        val height = 42
        val flagUrl = "https://flagcdn.com/${width}x${height}/${countryCode}.png"
        Glide.with(imageView.context)
            .load(flagUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    private fun onClickChooseLanguageSummary() {
        // Each open of the language sheet counts toward the premium prompt in onUserAction.
        mViewBinding.layoutLanguageSummary.setOnClickListener {
            onUserAction()
            handleClickSeeAllLanguageSummary()
        }
        mViewBinding.imgClose.setOnClickListener {
            mViewBinding.layoutBottomSheet.visibility = View.GONE
            mViewBinding.appBar.visibility = View.VISIBLE
        }
    }

    private fun onClickChooseSummaryType() {
        mViewBinding.layoutSummaryType.setOnClickListener {
            onUserAction()
            handleClickSeeAllSummaryType()
        }
        mViewBinding.imgCloseSummaryType.setOnClickListener {
            mViewBinding.layoutBottomSheetSummaryType.visibility = View.GONE
            mViewBinding.appBar.visibility = View.VISIBLE
        }
    }

    /**
     * Checks the network first. Otherwise it saves the field text to Globals.videoUrl and passes
     * the language code, summary type and videoType as extras. Generate can only be tapped once a
     * lookup has succeeded, because every edit disables it.
     */
    private fun onClickGenerate() {
        mViewBinding.btnGenerate.setOnClickListener {
            if (!isNetworkAvailable(baseActivity)) {
                ComponentDialog.showDialogNoInternet(requireActivity())
            } else {
                Globals.videoUrl = mViewBinding.edtVideoUrl.text.toString()
                returningFromScreen = true

                val intent = Intent(baseActivity,GenerateActivity::class.java).apply {
                    putExtra(AppConstants.TYPE_GENERATE_SUMMARY, AppConstants.TYPE_GENERATE)
                    putExtra("translate", Globals.selectedLanguageCode)
                    putExtra("style", Globals.summaryType)
                    putExtra("videoType", typeVideo)

                }
                logEvent(requireActivity(), AppConstants.EVENT_SUMMARIFY_TYPE, Globals.summaryType)
                // The same showInterAfterBack flag is put on the premium intents in onClickPremium
                // and onUserAction.
                intent.putExtra("showInterAfterBack", true)
                startActivity(intent)
            }
        }
    }

    private fun onClickOpenYoutube() {
        mViewBinding.btnOpenYoutube.setOnClickListener {
            try {
                // getLaunchIntentForPackage returns null when the app is not installed or not
                // visible to this package. That null sends the user to the web fallback.
                val youtubeIntent = baseActivity.packageManager.getLaunchIntentForPackage("com.google.android.youtube")
                if (youtubeIntent != null) {
                    returningFromScreen = true
                    Globals.resumeAds=true
                    startActivity(youtubeIntent)
                } else {
                    // Fallback to YouTube web URL
                    val webYoutubeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com")).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        // NEW_TASK opens the browser in its own task rather than on top of this
                        // activity's stack.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    try {
                        returningFromScreen = true
                        Globals.resumeAds=true
                        startActivity(webYoutubeIntent)
                    } catch (e: ActivityNotFoundException) {
                        showToast(getString(R.string.there_is_no_app_to_open_youtube))
                        Firebase.crashlytics.recordException(e)
                    } catch (e: Exception) {
                        showToast(getString(R.string.there_is_no_app_to_open_youtube))
                        Firebase.crashlytics.recordException(e)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                showToast(getString(R.string.there_is_no_app_to_open_youtube))
                Firebase.crashlytics.recordException(e)
            } catch (e: Exception) {
                showToast(getString(R.string.there_is_no_app_to_open_youtube))
                Firebase.crashlytics.recordException(e)
            } finally {
                // Runs on every path, including failures, so the tutorial sheet closes and the app
                // bar comes back after each tap.
                mViewBinding.layoutBottomSheetTutorial.visibility = View.GONE
                mViewBinding.appBar.visibility = View.VISIBLE
            }
        }
    }


    /**
     * One control, txtPaste, switches between Paste and Clear depending on whether the field holds
     * text. The TextWatcher keeps its label in step with each edit.
     */
    private fun onClickPasteVideoURL() {
        try {
            // Initial UI setup based on the current link text
            if (mViewBinding.edtVideoUrl.text.toString().trim().isEmpty()) {
                mViewBinding.btnGenerate.isEnabled = false
                mViewBinding.btnGenerate.alpha = 0.5f
                mViewBinding.txtPaste.text = getString(R.string.paste_link)
            } else {
                mViewBinding.txtPaste.text = getString(R.string.clear)
            }


            mViewBinding.txtPaste.setOnClickListener {
                onUserAction()
                try {
                    // The network check comes before both branches, so when offline the control
                    // neither pastes nor clears.
                    if (!isNetworkAvailable(baseActivity)) {
                        ComponentDialog.showDialogNoInternet(requireActivity())
                        return@setOnClickListener
                    }

                    val currentTextInEditText = mViewBinding.edtVideoUrl.text
                    if (!currentTextInEditText.isNullOrEmpty()) {
                        mViewBinding.edtVideoUrl.setText("")
                        mViewBinding.txtPaste.text = getString(R.string.paste_link)
                        // setText("") has just fired afterTextChanged, which raised the flag.
                        // Resetting it here stops the next layout pass from validating an empty
                        // field.
                        isUserInteracted = false
                    } else {
                        // Use the class member 'clipboardManager' which was initialized in initControls
                        val cm = clipboardManager
                        if (cm != null && cm.hasPrimaryClip()) {
                            // Only the first clip item is read. A clip with no text part gives
                            // null and leads to the "nothing to paste" toast.
                            val clipData = clipboardManager?.primaryClip
                            val clippedText = clipData?.getItemAt(0)?.text?.toString()

                            if (!clippedText.isNullOrEmpty()) {
                                mViewBinding.edtVideoUrl.setText(clippedText)
                                // The TextWatcher has already disabled Generate and raised
                                // isUserInteracted, and the check runs right away. A later layout
                                // pass with the keyboard hidden can validate again, but
                                // isProcessingUrl drops that call while the first lookup is
                                // running.
                                checkValidateVideoUrl()
                            } else {
                                showToast(getString(R.string.there_is_no_content_to_paste))
                            }
                        } else {
                            showToast(getString(R.string.there_is_no_content_to_paste))
                        }
                    }
                } catch (e: NullPointerException) {
                    Firebase.crashlytics.recordException(e)
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }

            mViewBinding.edtVideoUrl.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Each edit, including programmatic setText, disables Generate, so any changed
                // link has to pass validation again before it can be generated.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        mViewBinding.btnGenerate.isEnabled = false
                        mViewBinding.btnGenerate.alpha = 0.5f
                        if (s.isNullOrEmpty()) {
                            mViewBinding.txtPaste.text = getString(R.string.paste_link)
                        } else {
                            mViewBinding.txtPaste.text = getString(R.string.clear)
                        }
                    } catch (e: NullPointerException) {
                        Firebase.crashlytics.recordException(e)
                    } catch (e: Exception) {
                        Firebase.crashlytics.recordException(e)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    isUserInteracted = true
                }
            })

            // Global Layout Listener for Keyboard Hide
            val gll = ViewTreeObserver.OnGlobalLayoutListener {
                // Compares the bottom of the visible frame with the root height. For example, with
                // a 2000 px root and an 800 px keyboard, r.bottom is 1200 and the difference is
                // 800, which is at least the 300 px limit (15%), so the keyboard counts as open.
                // Once the keyboard closes, the difference falls below 300 and a pending edit is
                // validated.
                val r = Rect()
                mViewBinding.root.getWindowVisibleDisplayFrame(r)
                val heightDiff = mViewBinding.root.rootView.height - r.bottom
                // Check if keyboard is considered hidden and user recently interacted
                if (heightDiff < mViewBinding.root.rootView.height * 0.15 && isUserInteracted) {
                    checkValidateVideoUrl() // Validate when keyboard hides after interaction
                    isUserInteracted = false // Reset interaction flag
                }
            }
            this.globalLayoutListener = gll // Store the listener
            mViewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(gll)

        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    private fun onClickPremium() {
        mViewBinding.layoutPremium.setOnClickListener {
            returningFromScreen = true
            val intent = Intent(baseActivity, PremiumActivity::class.java)
            intent.putExtra("showInterAfterBack", true)
            startActivity(intent)
        }
    }


    private fun onClickTutorial() {
        mViewBinding.layoutOpenTutorial.setOnClickListener {
            onUserAction()
            handleClickTutorial()
        }

        mViewBinding.imgCloseTutorial.setOnClickListener {
            mViewBinding.layoutBottomSheetTutorial.visibility = View.GONE
            mViewBinding.appBar.visibility = View.VISIBLE
        }
    }

    /**
     * The count goes 1 and 2 with no effect. At 3 the premium screen opens unless the user has
     * purchased; the next call moves it to 4, and every later call returns at once. Purchased
     * users still use up the count.
     */
    private fun onUserAction() {
        if (actionCount > 3) return
        actionCount++
        if (actionCount == 3 && !isPurchased()) {
            val intent = Intent(baseActivity, PremiumActivity::class.java)
            intent.putExtra("showInterAfterBack", true)
            startActivity(intent)
        }
    }

    suspend fun processSubtitles(response: SubTitleResponse) {
        withContext(Dispatchers.IO) {
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions need no
        // request, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ActivityCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Permission already granted
                }

                else -> {
                    // Directly request the permission, no rationale dialog
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun showLoadingAdsHome(){
        mViewBinding.homeLoadingNativeAds.visibility=View.VISIBLE
        mViewBinding.homeNativeAdFrame.visibility=View.GONE
    }

    /**
     * Inside run, NativeAds is the receiver, so nativeHome and showNativeAdHome resolve on it.
     * When no ad is loaded, the ad container is shown but nothing is put into it.
     */
    fun showNativeAdsHome() {
        mViewBinding.homeLayoutAds.visibility=View.VISIBLE
        NativeAds.run {
            if (nativeHome != null) {
                val adsBinding = AdNativeBinding.inflate(layoutInflater)
                val nativeAdFrameLayout: RelativeLayout = mViewBinding.homeNativeAdFrame
                showNativeAdHome(nativeAdFrameLayout, adsBinding)
            }
        }
    }
    private fun showNativeHome() {
        // Ads load only when online and not purchased. Otherwise the whole ad block is hidden at
        // once.
        if (isNetworkAvailable(baseActivity) && !isPurchased()) {
            showLoadingAdsHome()
            CoroutineScope(Dispatchers.Main).launch {
                val nativeAdsJob = launch {
                    NativeAds.loadNativeAdHome(
                        baseActivity,
                        onAdLoaded = {
                            hideLoadingAdsHome()
                            showNativeAdsHome()
                        },
                        onAdFailed = {
                            hideAdsHome()
                        }
                    )
                }
                // If the loading job is still active after 5000 ms, it is cancelled and the ad
                // views are hidden, so the placeholder never spins forever.
                delay(5000)
                if (nativeAdsJob.isActive) {
                    nativeAdsJob.cancel()
                    hideAdsHome()
                }
            }
        } else {
            hideAdsHome()
        }
    }

    /**
     * Paired with stopLoadingState: while the spinner shows, the arrow is hidden and Generate is
     * disabled.
     */
    private fun startLoadingState() {
        mViewBinding.btnGenerate.isEnabled = false
        mViewBinding.btnGenerate.alpha = 0.5f
        mViewBinding.imgBackRight.visibility = View.GONE
        mViewBinding.progressBar.visibility = View.VISIBLE
    }

    fun stopLoadingState() {
        mViewBinding.btnGenerate.isEnabled = true
        mViewBinding.btnGenerate.alpha = 1f
        mViewBinding.imgBackRight.visibility = View.VISIBLE
        mViewBinding.progressBar.visibility = View.GONE
    }

    /**
     * Leaves both the spinner and the arrow hidden, unlike stopLoadingState, so a rejected link
     * shows no ready state.
     */
    private fun urlError(){
        mViewBinding.imgBackRight.visibility = View.GONE
        mViewBinding.progressBar.visibility = View.GONE
        mViewBinding.btnGenerate.isEnabled=false
        mViewBinding.btnGenerate.setAlpha(0.5f)
        ComponentDialog.showDialogVideoError(requireActivity(),false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSummaryBinding {
        return FragmentSummaryBinding.inflate(inflater, container, false)
    }

    /**
     * The order matters. The navigator is set first so view-model callbacks reach this fragment.
     * The clipboard is fetched before the paste listener uses it. onClickPasteVideoURL attaches
     * the TextWatcher before handleSharedLinkFromYoutubeApp sets any text. Each view creation
     * resets the language to "en" and empties the transcription list in Globals.
     */
    override fun initControls(view: View, savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        // Uses the application as the ViewModelStoreOwner, so every screen that asks the
        // application's store gets the same SharedSummaryViewModel.
        sharedViewModel = ViewModelProvider(baseActivity.application as MyApplication,(baseActivity.application as MyApplication).getViewModelFactory(mViewModel.dataManager, mViewModel.schedulerProvider)).get(SharedSummaryViewModel::class.java)
        Globals.openPremiumAfterSplash=false
        Globals.listTranscription = ArrayList()
        Globals.selectedLanguageCode = "en"

        clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        sharePreferencesManager = SharedPreferencesManager(baseActivity)
        // Records that the app has run, under the key first_run.
        sharePreferencesManager.saveBoolean("first_run", false)

        initDataListLanguage()
        initDataSummaryType()
        onClickPasteVideoURL()
        onClickGenerate()
        onClickChooseLanguageSummary()
        onClickChooseSummaryType()
        handleSharedLinkFromYoutubeApp()
        onClickTutorial()
        onClickOpenYoutube()
        requestNotificationPermission()
        onClickPremium()
        showNativeHome()
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    /**
     * Removes the layout listener before super tears down the binding. Detaching the adapters
     * keeps the RecyclerViews from holding them, and nulling the fields makes the next view
     * creation build fresh ones.
     */
    override fun onDestroyView() {
        // Clear global layout listener
        globalLayoutListener?.let {
            try {
                // A failing removal is ignored so that the rest of the teardown still runs.
                mViewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
            } catch (e: Exception) {
            }
        }
        globalLayoutListener = null
        mViewBinding.recyclerViewLanguages.adapter=null
        mViewBinding.recyclerSummaryTypeBottomSheet.adapter=null
        languageSeeAllAdapter = null
        summaryTypeAdapter = null
        summaryTypeBottomSheetAdapter = null

        super.onDestroyView()
    }

    /**
     * Checked on every resume, so a no-ads purchase made while away hides the ad views when the
     * user comes back.
     */
    override fun onResume() {
        super.onResume()
        if (isPurchasedNoAds()){
            hideAdsHome()
        }
    }
}
