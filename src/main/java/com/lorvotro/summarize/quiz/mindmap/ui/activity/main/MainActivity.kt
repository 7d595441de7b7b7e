/*
 * Home screen: it attaches click listeners that open the history, settings, premium and summary
 * screens, and it fills the shared summary-language list once. initControls must run first,
 * because it sets the navigator, creates the preferences manager that the storage-permission
 * dialog reads, and attaches every listener. Picking a local video goes through a
 * storage-permission check below Android 12, then a content chooser sent with request code 1.
 * onActivityResult turns the chooser's result into a path and a display name and opens
 * SummaryActivity with them. On every resume the ad frame is shown or hidden from the purchase
 * state, and a native ad is filled in only for users who have not purchased.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityMainBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.DialogPermisisonReadExternalBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.utils.DocumentUtils
import com.google.android.gms.activity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

@Suppress("NAME_SHADOWING")
class MainActivity :
    BaseActivity<ActivityMainBinding, MainViewModel>(), MainNavigator {
    /**
     * Stays null until initControls creates it; the storage dialog reads it through safe calls, so
     * while it is null the Allow button does nothing.
     */
    private var sharedPreferencesManager: SharedPreferencesManager? = null

    /**
     * Receives the READ_EXTERNAL_STORAGE result requested from the storage dialog; only a granted
     * result goes on to the chooser, and a denial leaves the screen as it is.
     */
    private val requestPermissionLaunch =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                chooseVideo()
            }
        }
    /**
     * Declared as a property so it is registered before the activity is started, which
     * registerForActivityResult requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean ->
            // The notification permission result is not used.
        }

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Runs from onResume, so a purchase made on another screen hides the ad frame as soon as the
     * user comes back here.
     */
    private fun checkPurchased() {
        if (!isPurchased()) {
            mViewBinding.adFrame.visibility = View.VISIBLE
        } else {
            mViewBinding.adFrame.visibility = View.GONE
        }
    }

    /**
     * Sets the shared selectingVideoLocal flag before leaving for the picker; the request code 1
     * used here must match the check in onActivityResult.
     */
    private fun chooseVideo() {
        Globals.selectingVideoLocal = true
        val intent = Intent()
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, 1)
    }

    /**
     * Reads DISPLAY_NAME from the provider's first row. It returns null when the query gives no
     * cursor or no rows, and it throws if that column is missing; use closes the cursor even on
     * the early return.
     */
    private fun getFileName(uri: Uri): String? {
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                return it.getString(nameIndex)
            }
        }
        return null
    }

    /**
     * Adds entries only while the shared list is empty, so creating this screen again does not
     * duplicate them; the result is 15 entries in the order shown, each pairing a flag drawable, a
     * display name and a language code.
     */
    private fun initDataListLanguage() {
        if (Globals.listLanguageSummary.isEmpty()) {
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_united_kingdom, "English", "en"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_germany, "German", "de"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_france, "French", "fr"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_japan, "Japanese", "ja"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_korea, "Korean", "ko"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_china, "Chinese", "zh"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_portugal, "Portuguese", "pt"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_spain, "Spanish", "es"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_vietnam, "Vietnamese", "vi"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_italy, "Italian", "it"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_hindi, "Hindi", "hi"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_thailand, "Thai", "th"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_malaysia, "Malay", "ms"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_philippines, "Filipino", "tl"
                )
            )
            Globals.listLanguageSummary.add(
                LanguageModel(
                    R.drawable.ic_saudi, "Arabic", "ar"
                )
            )
        }

    }

    private fun onClickHistory() {
        mViewBinding.btnHistory.setOnClickListener {
            startActivity(
                Intent(
                    this@MainActivity,
                    HistoryActivity::class.java
                )
            )
        }
    }

    private fun onClickLinkVideo() {
        mViewBinding.layoutLinkVideo.setOnClickListener {

            // Without a network the no-internet dialog is shown and nothing is launched.
            if (!this.isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                val intent = Intent(this, SummaryActivity::class.java).apply {
                    // Marks the summary screen's source as YouTube, the same extra that the
                    // layoutYoutube listener sends.
                    putExtra("KEY_VIDEO_TYPE", "TYPE_YOUTUBE")
                }
                Globals.checkShowTutorial = "youtube"
                startActivity(intent)
            }
        }
    }

    private fun onClickPremium() {
        mViewBinding.layoutPremium.setOnClickListener {
            startActivity(
                Intent(
                    this@MainActivity, PremiumActivity::class.java
                )
            )
        }
    }

    private fun onClickSetting() {
        mViewBinding.btnSettings.setOnClickListener {
            startActivity(
                Intent(
                    this@MainActivity, SettingsActivity::class.java
                )
            )
        }
    }

    private fun onClickUploadVideo() {
        mViewBinding.layoutUploadVideo.setOnClickListener {
            // Below API 31 the read permission is checked first, so for example API 30 without the
            // grant shows the explanation dialog; on API 31 and later the chooser opens at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    showDialogPermissionReadExternal()
                } else {
                    chooseVideo()
                }
            } else {
                chooseVideo()
            }
        }
    }

    private fun onClickYoutube() {
        mViewBinding.layoutYoutube.setOnClickListener {
            if (!this.isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                val intent = Intent(this, SummaryActivity::class.java).apply {
                    putExtra("KEY_VIDEO_TYPE", "TYPE_YOUTUBE")
                }
                Globals.checkShowTutorial = "youtube"
                startActivity(intent)
            }
        }
    }

    /**
     * Asks only on API 33 and later, and only when the permission is not yet granted; the result
     * is ignored either way.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Permission is already granted.
                }

                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun showDialogPermissionReadExternal() {
        val bindingDialog = DialogPermisisonReadExternalBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        // Uses the system display metrics rather than this window's; if convertDpToPx(16) returns
        // 44 on a 1080-pixel-wide screen, the dialog is 1080 - 88 = 992 pixels wide.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val marginInPx = convertDpToPx(16)
        val dialogWidth = screenWidth - (marginInPx * 2)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bindingDialog.root)
        // window is nullable, so layout, transparent background and centre gravity are applied
        // only when the dialog has one.
        dialog.window?.run {
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
        dialog.show()
        // Both buttons dismiss the dialog themselves; tapping outside it uses the default Dialog
        // cancel behaviour.
        bindingDialog.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        bindingDialog.btnAllow.setOnClickListener {
            // The count is stored under this key and defaults to 0. Taps go 0 → saved 1 and
            // request, then 1 → saved 2 and request, then 2 → open settings, so the system prompt
            // is launched at most twice from this dialog.
            val requestCount = sharedPreferencesManager?.getInt(
                "count_request_permission_read_external", 0
            )
            // requestCount is null only while the preferences manager is null; in that case the
            // tap leaves the dialog open and does nothing.
            if (requestCount != null) {
                // After two requests, send the user to the app's permission settings instead.
                if (requestCount >= 2) {
                    openPermissionSettings()
                    dialog.dismiss()
                } else {
                    sharedPreferencesManager?.saveInt(
                        "count_request_permission_read_external", requestCount + 1
                    )
                    requestPermissionLaunch.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Fills the frame only when an ad is already held in NativeAds.nativeHome; otherwise the frame
     * stays empty.
     */
    private fun showNativeAds() {
        if (NativeAds.nativeHome != null) {
            val dataBinding = AdNativeBinding.inflate(layoutInflater)
            NativeAds.showNativeAdOnboard(mViewBinding.adFrame, dataBinding)
        }
    }

    /**
     * Sets the navigator and clears openPremiumAfterSplash before anything else, then attaches the
     * listeners; the notification request is launched here, on every creation, whenever the
     * permission is missing.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this@MainActivity)
        Globals.openPremiumAfterSplash = false
        sharedPreferencesManager = SharedPreferencesManager(this)
        requestNotificationPermission()
        onClickPremium()
        onClickSetting()
        onClickHistory()
        onClickUploadVideo()
        onClickYoutube()
        onClickLinkVideo()

        initDataListLanguage()

        // The ad is requested only at creation, but the frame's visibility is refreshed on every
        // resume by checkPurchased.
        if (!isPurchased()) {
            showNativeAds()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful result for request code 1; cancelling the chooser or any other
        // request code does nothing here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The network is checked again after picking, so a picked video is dropped with the
            // no-internet dialog when offline.
            if (!this.isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else if (data != null) {
                val uri = data.data
                if (uri != null) {
                    val intent = Intent(this, SummaryActivity::class.java).apply {
                        // Set inside apply, so the tutorial flag is already "youtube" for local
                        // videos too when SummaryActivity starts.
                        Globals.checkShowTutorial = "youtube"
                        putExtra("KEY_VIDEO_TYPE", "TYPE_LOCAL")
                        // Sends a file path converted from the content URI by DocumentUtils
                        // together with the provider's display name, which may be null.
                        putExtra("KEY_VIDEO_URI", DocumentUtils.getPath(this@MainActivity, uri))
                        putExtra("KEY_VIDEO_NAME", getFileName(uri))
                    }
                    startActivity(intent)
                }
            }
        }

    }

    override fun onResume() {
        activity.onCreate(this)
        super.onResume()
        // Only ClassNotFoundException is caught and reported to Crashlytics; any other exception
        // from checkPurchased still propagates.
        try {
            checkPurchased()
        } catch (e: ClassNotFoundException) {
            Firebase.crashlytics.recordException(e)
        }

    }

    /**
     * Hands this activity to the component so it can perform the dependency injection.
     */
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }
}
