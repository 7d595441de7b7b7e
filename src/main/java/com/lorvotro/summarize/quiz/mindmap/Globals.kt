package com.lorvotro.summarize.quiz.mindmap

import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel
import com.lorvotro.summarize.quiz.mindmap.model.ProductDetailModel
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.enums.SelectionMode

/**
 * Process-wide state shared by the screens: the launch flags, the products and remote-config
 * values read by the splash, the ad timers and the video being summarized.
 */
object Globals {
    // Launch
    var firstOpen = false
    var openPremiumAfterSplash = false
    var deviceID: String? = null
    var checkShowTutorial = ""
    var selectingVideoLocal = false

    // Products and purchase (filled by SplashActivity from the billing service)
    var prodDetailsListModel: ArrayList<ProductDetailModel>? = null
    var prodDetailsListOld: ArrayList<ProductDetailModel>? = null
    var subProdDetail: ProductDetailModel? = null
    var hasFreeTrial = false
    var hasEverPurchased = false
    var nameSub = ""
    var isClickUpgrade = false

    // Remote config (BaseActivity.updateFromRemote)
    var isTierOne = false
    var last_time_show_open_ads = 0L
    var link_video_tutorial = ""
    var last_time_show_inters = 0L
    var premium_test_version = false
    var length_leaf_IOS = 0
    var num_lv1_node_IOS = 0
    @JvmField var is_show_inters_splash = false
    var is_show_banner_home = false
    var timeToReloadNativeGenerate = 0L
    var enableRewardGenerate = false
    var enableHighFloorNativeHome = false
    var enableHighFloorBannerGen = false

    /** The first show after the splash reads the flag through this call. */
    fun is_show_inters_splash(): Boolean = is_show_inters_splash

    // Ads
    var timeShowAdFullScreen = 0L
    var isTimeToReload = false
    var lastTimeReloadNativeGenerate = 0L
    var timeBackGroundResumeNative = 0L

    /** Raised when the user leaves for an ad's or YouTube's page, so no app-open ad greets the return. */
    @JvmField var resumeAds = false
    val isResumeAds: Boolean get() = resumeAds
    fun setResumeAds(resumeAds: Boolean) {
        this.resumeAds = resumeAds
    }

    // Summary
    val listLanguageSummary = ArrayList<LanguageModel>()
    var selectedLanguageCode = "en"
    var summaryType = ""
    var countGenerate = 0
    var isSelectedMode = SelectionMode.SUMMARY

    // The video being summarized
    var videoId = ""
    var videoUrl = ""
    var titleVideo = ""
    var authorVideo = ""
    var thumbUrlVideo = ""
    var captions = ""
    var listTranscription: List<TranscriptionModel>? = null

    /** The stored row a history entry opens. */
    @JvmField var videoData: VideoData? = null
    fun setVideoData(videoData: VideoData?) {
        this.videoData = videoData
    }
}
