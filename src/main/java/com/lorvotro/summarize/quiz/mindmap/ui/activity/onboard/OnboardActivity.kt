/*
 * Runs a three-page onboarding screen in a ViewPager whose swipe is turned off, so pages change
 * only through the next button. Each page change updates the title, the button label and a row of
 * step bars. Tapping next on the last page saves a first-onboard flag in shared preferences, opens
 * SummaryActivity and finishes this activity. A separate ad path shows a loading view while the
 * onboard native ad loads, then shows the ad or hides the ad area on failure or after a 30-second
 * wait.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.local.pref.SharedPreferencesManager
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityOnboardBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.OnboardData
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.adapter.ViewPagerAdapter
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardActivity : BaseActivity<ActivityOnboardBinding, OnboardViewModel>() {
    private var adapter: ViewPagerAdapter? = null
    private val selectedOptions = mutableMapOf<Int, String>()
    /**
     * Lateinit, so initOnboardData must fill it before the adapter, the page listener or the click
     * handler read it, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var questions: MutableList<OnboardData>

    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun getViewBinding(): ActivityOnboardBinding {
        return ActivityOnboardBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    /**
     * The order matters: questions must exist before initViewPager builds the adapter from it, and
     * the preferences manager must exist before the last-page click saves the flag.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        sharedPreferencesManager = SharedPreferencesManager(this)
        initOnboardData()
        initViewPager()
        onClickNext()
        disSwipeEnablerViewPager()
    }

    private fun disSwipeEnablerViewPager() {
        mViewBinding.viewPager.swipeEnabled = false
    }


    private fun initOnboardData() {
        questions = mutableListOf(
            OnboardData(
                "Turn Hours of Video into Minutes of Learning",
                R.raw.onb1
            ),
            OnboardData(
                "Effortlessly Master Any Topic",
                R.raw.onb2
            ),
            OnboardData(
                "Get the Most Out of Your Video Content",
                R.raw.onb3
            )
        )
        // The first page's title is set here because the page listener only updates the title when
        // the selected page changes.
        mViewBinding.textTitle.text = questions[0].title
    }


    private fun initViewPager() {
        adapter = ViewPagerAdapter(this, questions)
        mViewBinding.viewPager.adapter = adapter
        // Step 1 of 3 matches page 0, which is shown before any page change.
        setupStepIndicator(totalSteps = 3, currentStep = 1)

        mViewBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mViewBinding.textTitle.text = questions[position].title
                // Position 2 is the last of the three pages. This literal and the totalSteps of 3
                // have to change along with the size of the questions list.
                if (position == 2) {
                    mViewBinding.btnNext.text = getString(R.string.get_started)
                } else {
                    mViewBinding.btnNext.text = getString(R.string.txt_continue)
                }
                // Positions start at zero and steps at one, so page 1 gives step 2, which makes
                // the first two bars active.
                setupStepIndicator(totalSteps = 3, currentStep = position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onClickNext() {
        mViewBinding.layoutNext.setOnClickListener {
            val currentItem = mViewBinding.viewPager.currentItem
            // With three pages, items 0 and 1 move one page forward and item 2 ends onboarding.
            if (currentItem < questions.size - 1) {
                mViewBinding.viewPager.currentItem = currentItem + 1
            } else {
                sharedPreferencesManager.saveBoolean(AppConstants.FIRST_ONBOARD, true)
                // The coroutine switches straight to Main, so startActivity and finish run on the
                // main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        startActivity(Intent(this@OnboardActivity, SummaryActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    private fun showLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.VISIBLE
        mViewBinding.adFrame.visibility = View.GONE
    }

    private fun hideLoadingAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.VISIBLE
    }


    fun hideAds() {
        mViewBinding.loadingNativeAds.visibility = View.GONE
        mViewBinding.adFrame.visibility = View.GONE
    }


    fun showNativeAds() {
        // If no onboard ad has been loaded, nothing is inflated and the ad frame stays as it is.
        if (NativeAds.nativeAdOnboard != null) {
            val nativeAdBinding = AdNativeBinding.inflate(LayoutInflater.from(this))
            NativeAds.showNativeAdOnboard(mViewBinding.adFrame, nativeAdBinding)
        }
    }

    /**
     * Removes every bar and rebuilds the row on each call. Bar i gets the active colour when i <=
     * currentStep; for example, totalSteps 3 with currentStep 2 gives two active bars and one
     * inactive bar, each with weight 1.
     */
    fun setupStepIndicator(
        container: LinearLayout = mViewBinding.stepIndicatorLayout,
        totalSteps: Int,
        currentStep: Int,
        activeColor: Int = ContextCompat.getColor(this, R.color.main_primary),
        inactiveColor: Int = ContextCompat.getColor(this, R.color.neutral3)
    ) {
        container.removeAllViews()

        // Density turns dp into pixels; at density 2.0 a bar is 8px high and the gap between bars
        // is 16px.
        val density = container.context.resources.displayMetrics.density
        for (i in 1..totalSteps) {
            val bar = View(container.context)
            val params = LinearLayout.LayoutParams(
                0, (4 * density).toInt() // height = 4dp
            )
            params.weight = 1f
            // The last bar gets no end margin, so the row ends flush with the container.
            if (i < totalSteps) {
                params.marginEnd = (8 * density).toInt() // margin = 8dp
            }
            bar.layoutParams = params
            bar.setBackgroundColor(if (i <= currentStep) activeColor else inactiveColor)
            container.addView(bar)
        }
    }


    //region ADS
    fun showNative() {
        showLoadingAds()
        CoroutineScope(Dispatchers.Main).launch {
            // The cancel() calls in both callbacks cancel this inner coroutine. After either
            // callback runs, the check below finds it inactive and leaves the ad or the hidden
            // state alone.
            val adsCall = launch {
                NativeAds.loadNativeAdOnboard(
                    this@OnboardActivity,
                    onAdLoaded = {
                        hideLoadingAds()
                        showNativeAds()
                        cancel()
                    },
                    onAdFailed = {
                        hideAds()
                        cancel()
                    }
                )
            }
            // Give up on the ad after 30 seconds
            delay(30000)
            // A job still active after the 30-second delay has received no callback, so it is
            // cancelled and both the loading view and the ad frame are hidden. The outer coroutine
            // always waits the full 30 seconds before this check.
            if (adsCall.isActive) {
                adsCall.cancel()
                hideAds()
            }
        }
    }
    //endregion
}
