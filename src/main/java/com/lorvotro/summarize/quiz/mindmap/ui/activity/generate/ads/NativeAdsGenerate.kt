package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.ads

import android.view.View
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityGenerateBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeBinding
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity

/**
 * The generate screen's native ad: loaded into the generate slot as soon as this is built, when
 * online and without a no-ads purchase; otherwise, or when every unit fails, the ad area is
 * hidden.
 */
class NativeAdsGenerate(
    private val binding: ActivityGenerateBinding,
    private val activity: GenerateActivity,
    isNetwork: Boolean,
    private val adNativeBinding: AdNativeBinding,
    isNoAds: Boolean
) {
    init {
        if (isNetwork && !isNoAds) {
            binding.loadingNativeAdsNative.visibility = View.VISIBLE
            binding.nativeAdFrame.visibility = View.GONE
            NativeAds.loadNativeAdGenerate(
                activity,
                onAdLoaded = {
                    activity.hideLoadingAds()
                    NativeAds.showNativeAdGenerate(binding.nativeAdFrame, adNativeBinding)
                },
                onAdFailed = {
                    hideAds()
                }
            )
        } else {
            hideAds()
        }
    }

    fun hideAds() {
        activity.hideAds()
    }
}
