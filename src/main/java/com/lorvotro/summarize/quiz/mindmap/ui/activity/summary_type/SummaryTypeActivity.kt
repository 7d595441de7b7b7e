/*
 * Shows a two-column grid of nine summary styles and sends the chosen one to GenerateActivity. The
 * selection lives in Globals.summaryType: it is seeded with the first style when the grid is
 * built, overwritten by the adapter's click callback, and read by the Generate button when it
 * builds the intent. Generating needs a network connection and first goes through an interstitial
 * ad, and both back paths also go through one before finishing. A native ad loader with a
 * five-second timeout switches the ad area between a loading view, a visible frame and a hidden
 * state.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySummaryTypeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.SummaryTypeModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter.SummaryTypeAdapter
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SummaryTypeActivity : BaseActivity<ActivitySummaryTypeBinding, SummaryTypeViewModel>(),
    SummaryTypeNavigator {
    /**
     * Filled once by initDataSummaryType, so its indexes match the adapter positions that the
     * click callback receives.
     */
    private var listSummaryType = ArrayList<SummaryTypeModel>()
    private var summaryTypeAdapter: SummaryTypeAdapter? = null
    override fun getViewBinding(): ActivitySummaryTypeBinding =
        ActivitySummaryTypeBinding.inflate(layoutInflater)

    /**
     * The navigator is set before anything else, then the grid is built, then the click handlers
     * are wired.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)

        initDataSummaryType()

        setClickSummary()
        setClickBack()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) =
        buildComponent.inject(this)

    /**
     * finish runs only inside the completion lambda of showIntersAds, so the activity stays open
     * until that callback fires.
     */
    private fun handleBack() {
        showIntersAds(this, isPurchased()) {
            finish()
        }
    }

    private fun setClickBack() {
        // Registering an enabled callback replaces the default back behaviour, so the system back
        // gesture also goes through handleBack instead of finishing directly.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            }
        )
        mViewBinding.imgBack.setOnClickListener {
            handleBack()
        }
    }

    private fun setClickSummary() {
        mViewBinding.btnGenerate.setOnClickListener {
            // With no connection only the dialog is shown and no ad or navigation is started.
            if (!isNetworkAvailable(this)) {
                ComponentDialog.showDialogNoInternet(this)
            } else {
                showIntersAds(this, isPurchased()) {
                    val intent = Intent(this, GenerateActivity::class.java)
                    intent.putExtra(AppConstants.TYPE_GENERATE_SUMMARY, AppConstants.TYPE_GENERATE)
                    intent.putExtra("translate", Globals.selectedLanguageCode)
                    // The style extra is the display name string, not an index; for example, it is
                    // the text of R.string.concise_summary when the first card is left selected.
                    intent.putExtra("style", Globals.summaryType)
                    // videoType is forwarded unchanged from the intent that opened this screen,
                    // and it is null if that intent had no such extra.
                    intent.putExtra(
                        "videoType",
                        getIntent().getStringExtra("videoType")
                    )
                    logEvent(this, AppConstants.EVENT_SUMMARIFY_TYPE, Globals.summaryType)
                    startActivity(intent)
                }
            }
        }
    }

    private fun initDataSummaryType() {
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_concise, getString(R.string.concise_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_comprehensive, getString(R.string.comprehensive_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_bullet, getString(R.string.bullet_point_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_sequential, getString(R.string.sequential_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_faq_summary, getString(R.string.faq_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_narrative, getString(R.string.narrative_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_procedural, getString(R.string.procedural_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_indepth, getString(R.string.in_depth_analysis_summary)))
        listSummaryType.add(SummaryTypeModel(R.drawable.ic_helpful, getString(R.string.helpful_hints_summary)))

        // Seeds the global with the first style so Generate works without a tap, which matches the
        // adapter's default selected position 0.
        Globals.summaryType = listSummaryType[0].nameType
        // The callback maps the tapped position back into listSummaryType; for example, position 2
        // stores the bullet point summary name.
        summaryTypeAdapter =
            SummaryTypeAdapter(
                listSummaryType, getSizeScreenWidth(),
                onClickItemSummaryType = { position ->
                    Globals.summaryType = listSummaryType[position].nameType
                }
            )

        // Two-column grid of summary types
        mViewBinding.recyclerSummaryType.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(
                this,
                2
            )
        mViewBinding.recyclerSummaryType.adapter = summaryTypeAdapter
    }

    private fun showNativeHome() {
        // Loading is tried only with a connection and when isPurchasedNoAds() is false; in every
        // other case the whole ad area is hidden at once.
        if (isNetworkAvailable(this) && !isPurchasedNoAds()) {
            showLoadingAdsHome()
            CoroutineScope(Dispatchers.Main).launch {
                val job = launch {
                    NativeAds.loadNativeAdSummaryType(
                        this@SummaryTypeActivity,
                        onAdLoaded = {
                            hideLoadingAdsHome()
                            showNativeAdsHome()
                        },
                        onAdFailed = {
                            hideAdsHome()
                        }
                    )
                }

                // Give up on the ad if it is still loading after 5 seconds
                delay(5000)
                // isActive is still true only if the inner coroutine has not completed, meaning
                // the load call has not returned. In that case the coroutine is cancelled and both
                // ad views are hidden.
                if (job.isActive) {
                    job.cancel()
                    hideAdsHome()
                }
            }
        } else {
            hideAdsHome()
        }
    }

    private fun showLoadingAdsHome() {
        mViewBinding.homeLoadingNativeAds.visibility = View.VISIBLE
        mViewBinding.homeNativeAdFrame.visibility = View.GONE
    }

    /**
     * Used on load success to swap the spinner for the ad frame before showNativeAdsHome fills it.
     */
    fun hideLoadingAdsHome() {
        mViewBinding.homeLoadingNativeAds.visibility = View.GONE
        mViewBinding.homeNativeAdFrame.visibility = View.VISIBLE
    }

    fun hideAdsHome() {
        mViewBinding.homeLoadingNativeAds.visibility = View.GONE
        mViewBinding.homeNativeAdFrame.visibility = View.GONE
    }

    fun showNativeAdsHome() {
        // If nativeHome is null nothing is inflated, so after hideLoadingAdsHome the frame stays
        // visible but empty.
        if (NativeAds.nativeHome != null) {
            val nativeHomeBinding = AdNativeBinding.inflate(
                layoutInflater
            )
            NativeAds.showNativeAdSummaryType(mViewBinding.homeNativeAdFrame, nativeHomeBinding)
        }
    }

}
