/*
 * Wires each settings row to its action once the view exists, and fills the ad block at the
 * bottom. Rows that leave the app (share, feedback mail and store links) set Globals.resumeAds
 * before they launch. When no app can handle the mail or a link, ActivityNotFoundException is
 * caught and shown as a toast, so the screen does not crash. The premium row asks PremiumActivity
 * for an interstitial on return through the showInterAfterBack extra. The native ad shows a loader
 * until it loads and then shows the ad frame; a failed load, no network or a no-ads purchase hides
 * layoutAds entirely.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentSettingsBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.language.LanguageActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.policy.PolicyActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity

/**
 * The Settings tab of SummaryActivity (and the content of SettingsActivity): each row opens its
 * screen, the share sheet, an email to the feedback address or the store page.
 */
class SettingsFragment : BaseFragment<FragmentSettingsBinding, SettingsViewModel>(), SettingsNavigator {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun initControls(view: View, savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        onClickPremium()
        onClickLanguage()
        onClickGuide()
        onClickShareApp()
        onClickFeedback()
        onClickPolicy()
        onClickStore()
        showNativeSetting()
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    private fun onClickPremium() {
        mViewBinding.layoutPremium.setOnClickListener {
            val intent = Intent(baseActivity, PremiumActivity::class.java)
            // With this extra, PremiumActivity shows the interstitial through its back handling
            // before it closes.
            intent.putExtra("showInterAfterBack", true)
            startActivity(intent)
        }
    }

    private fun onClickLanguage() {
        mViewBinding.layoutLanguage.setOnClickListener {
            startActivity(Intent(baseActivity, LanguageActivity::class.java))
        }
    }

    private fun onClickGuide() {
        mViewBinding.layoutGuideSummary.setOnClickListener {
            startActivity(Intent(baseActivity, TutorialActivity::class.java))
        }
    }

    private fun onClickShareApp() {
        mViewBinding.layoutShareApp.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_app_text, storeAppUrl())
            )
            // The share sheet is another app's screen: coming back must not show the open ad.
            Globals.resumeAds = true
            // Wrapped in a chooser; unlike the feedback and link launches, it has no
            // ActivityNotFoundException handler.
            startActivity(Intent.createChooser(intent, getString(R.string.title_share_app)))
        }
    }

    private fun onClickFeedback() {
        mViewBinding.layoutFeedback.setOnClickListener {
            // The mailto: URI limits the handlers to mail apps, and the address and subject travel
            // as extras.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject))
            try {
                Globals.resumeAds = true
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // This exception means that no installed app handles mailto:.
                showToast(getString(R.string.there_is_no_email_app))
            }
        }
    }

    private fun onClickPolicy() {
        mViewBinding.layoutPolicy.setOnClickListener {
            // No url extra is sent, so PolicyActivity falls back to its privacy policy address.
            startActivity(Intent(baseActivity, PolicyActivity::class.java))
        }
    }

    /**
     * "Other apps" opens the publisher's apps in the store, "update" this app's store page.
     */
    private fun onClickStore() {
        mViewBinding.layoutOtherApp.setOnClickListener {
            openLink(getString(R.string.store_other_apps_url))
        }
        mViewBinding.layoutUpdate.setOnClickListener {
            openLink(storeAppUrl())
        }
    }

    private fun storeAppUrl(): String =
        getString(R.string.store_app_url, baseActivity.packageName)

    private fun openLink(url: String) {
        try {
            Globals.resumeAds = true
            // Any URL without a handler ends in the there_is_no_app_to_open_link toast instead of
            // a crash.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.there_is_no_app_to_open_link))
        }
    }

    private fun showNativeSetting() {
        // Ads load only when online and not purchased; otherwise the whole ad block is hidden.
        if (isNetworkAvailable(baseActivity) && !isPurchasedNoAds()) {
            // The loader shows and the frame stays hidden until onAdLoaded swaps them, so an empty
            // frame is never shown.
            mViewBinding.loadingNativeAds.visibility = View.VISIBLE
            mViewBinding.adFrame.visibility = View.GONE
            NativeAds.loadNativeAdSetting(
                baseActivity,
                onAdLoaded = {
                    mViewBinding.loadingNativeAds.visibility = View.GONE
                    mViewBinding.adFrame.visibility = View.VISIBLE
                    NativeAds.showNativeAdSetting(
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
