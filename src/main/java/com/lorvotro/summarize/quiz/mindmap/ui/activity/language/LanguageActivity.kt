/*
 * Lets the user pick the app language from a list, with a native ad below it. initControls sets
 * the view model's navigator and builds a SharedPreferencesManager. It seeds LanguageAdapter with
 * the stored code, falling back to "en", and wires the close and tick actions. Only the tick
 * writes the adapter's selectedCode back, so closing the screen discards a selection changed by
 * tapping. showNativeLanguage then either loads the ad block or hides it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityLanguageBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.adapter.LanguageAdapter
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants

/**
 * The app language: the languages the app knows (Globals.listLanguageSummary, filled by the home
 * screens), the saved one checked; the tick saves the choice under AppConstants.KEY_LANGUAGE.
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding, LanguageViewModel>(), LanguageNavigator {
    private lateinit var sharedPreferencesManager: SharedPreferencesManager
    private var languageAdapter: LanguageAdapter? = null

    override fun getViewBinding(): ActivityLanguageBinding =
        ActivityLanguageBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        sharedPreferencesManager = SharedPreferencesManager(this)
        // The stored code decides which row is checked; if it matches no entry in the list, no row
        // starts checked.
        languageAdapter = LanguageAdapter(
            Globals.listLanguageSummary,
            sharedPreferencesManager.getString(AppConstants.KEY_LANGUAGE, "en")
        )
        mViewBinding.recyclerLanguage.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerLanguage.adapter = languageAdapter

        mViewBinding.imgClose.setOnClickListener {
            finish()
        }
        mViewBinding.imgTick.setOnClickListener {
            // selectedCode is read when the tick is tapped, so it holds the last row the user
            // touched.
            languageAdapter?.let {
                sharedPreferencesManager.saveString(AppConstants.KEY_LANGUAGE, it.selectedCode)
            }
            finish()
        }
        showNativeLanguage()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) =
        buildComponent.inject(this)

    private fun showNativeLanguage() {
        // Ads load only when online and not purchased; otherwise the whole ad block is hidden.
        if (isNetworkAvailable(this) && !isPurchasedNoAds()) {
            // The loading placeholder shows and the frame stays hidden until the ad arrives, so an
            // empty frame is not shown meanwhile.
            mViewBinding.loadingNativeAds.visibility = View.VISIBLE
            mViewBinding.adFrame.visibility = View.GONE
            // Each success inflates a fresh AdNativeBinding for the frame. onAdFailed hides
            // layoutAds, the same result as when no load is attempted.
            NativeAds.loadNativeAdLanguage(
                this,
                onAdLoaded = {
                    mViewBinding.loadingNativeAds.visibility = View.GONE
                    mViewBinding.adFrame.visibility = View.VISIBLE
                    NativeAds.showNativeAdLanguage(
                        mViewBinding.adFrame,
                        AdNativeBinding.inflate(layoutInflater)
                    )
                },
                onAdFailed = {
                    mViewBinding.layoutAds.visibility = View.GONE
                }
            )
        } else {
            mViewBinding.layoutAds.visibility = View.GONE
        }
    }
}
