package com.lorvotro.summarize.quiz.mindmap.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter.toPx
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants

/**
 * The base of every screen: it gets its ViewModel (performDependencyInjection), shows its binding,
 * lets it take a deep link, then hands over to initControls.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel<*>> : AppCompatActivity() {
    lateinit var mViewBinding: VB
    lateinit var mViewModel: VM

    abstract fun getViewBinding(): VB

    abstract fun performDependencyInjection(buildComponent: ActivityComponent)

    abstract fun initControls(savedInstanceState: Bundle?)

    /** Returns true when the link was taken and this screen is done (it then skips initControls). */
    open fun handleDeeplink(intent: Intent): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        performDependencyInjection(ActivityComponent(this))
        super.onCreate(savedInstanceState)
        mViewBinding = getViewBinding()
        setContentView(mViewBinding.root)
        if (handleDeeplink(intent)) return
        initControls(savedInstanceState)
    }

    /** "purchase" is saved by SplashActivity from the billing service: 0 unpaid, 1 or 2 paid. */
    fun isPurchased(): Boolean =
        SharedPreferencesManager(this).getInt(AppConstants.KEY_PURCHASE, 0) > 0

    /** Every plan removes the ads (each plan reads "unlimited, no ads"), so any paid plan counts. */
    fun isPurchasedNoAds(): Boolean = isPurchased()

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Shows the cached interstitial unless the user has paid or one was shown less than
     * Globals.last_time_show_inters ms ago, then runs onDone.
     */
    fun showIntersAds(activity: Activity, isPurchased: Boolean, onDone: () -> Unit) {
        if (isPurchased ||
            System.currentTimeMillis() - Globals.timeShowAdFullScreen < Globals.last_time_show_inters
        ) {
            onDone()
            return
        }
        InterstitialAds.showInterstitialAds2(activity) { onDone() }
    }

    fun logEvent(context: Context, eventName: String, value: String) {
        FirebaseAnalytics.getInstance(context).logEvent(
            eventName, Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_ID, value) }
        )
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun convertDpToPx(dp: Int): Int = dp.toPx(this)

    fun getSizeScreenWidth(): Int = resources.displayMetrics.widthPixels

    /** Loads the drawable called name into view. */
    fun loadBackgroundImage(view: ImageView, context: Context, name: String) {
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        Glide.with(context).load(resId).into(view)
    }

    /** Asks Play for the in-app review sheet; when Play can't give one, nothing is shown. */
    fun showInAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result)
            }
        }
    }

    /** "English" → "en" for the summary languages; a code or an unknown name comes back as it is. */
    fun convertLanguageNameToCode(language: String): String =
        LANGUAGE_CODES.entries.firstOrNull { it.key.equals(language.trim(), true) }?.value
            ?: language

    fun openPermissionSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }

    fun View.setBgTint(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    companion object {
        private val LANGUAGE_CODES = mapOf(
            "English" to "en", "German" to "de", "French" to "fr", "Japanese" to "ja",
            "Korean" to "ko", "Chinese" to "zh", "Portuguese" to "pt", "Spanish" to "es",
            "Vietnamese" to "vi", "Italian" to "it", "Hindi" to "hi", "Thai" to "th",
            "Malay" to "ms", "Filipino" to "tl", "Arabic" to "ar"
        )
    }
}
