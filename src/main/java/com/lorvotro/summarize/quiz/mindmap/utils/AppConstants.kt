/*
 * Holds the shared string constants: the database and preferences file names, type tags,
 * preference keys, ad-loading action names, analytics event names and the retention-discount keys.
 * Each is a `const val`, so its value is inlined at compile time wherever it is used. Changing the
 * string of a stored preference key means values saved under the old string are no longer read.
 */
package com.lorvotro.summarize.quiz.mindmap.utils

object AppConstants {
    /**
     * Changing this name makes the app open a different database file, with empty tables.
     */
    const val DB_NAME = "videoai.db"
    const val PREF_NAME = "videoai_pref"
    const val TYPE_GENERATE = "TYPE_GENERATE"
    const val TYPE_HISTORY = "TYPE_HISTORY"
    const val SERVICE_CHANNEL_ID = "notification"

    const val TYPE_GENERATE_SUMMARY = "TYPE_GENERATE_SUMMARY"
    const val KEY_QUIZ_ID = "KEY_QUIZ_ID"
    const val KEY_FIRST_SHOW_ADS = "key_first_show_ads"
    const val KEY_FIRST_SHOW_TIPS = "key_first_show_tips"

    const val FIRST_RUN = "first_run"
    const val KEY_PURCHASE = "purchase"

    const val KEY_ENABLE_TRIAL = "KEY_ENABLE_TRIAL"

    const val KEY_LANGUAGE = "key_language"

    // First onboarding
    const val FIRST_ONBOARD = "first_onboard"

    // Ad loading events
    const val AD_LOADED_ACTION = "ad_loaded"
    /**
     * These action strings name ad load results, so every sender and every receiver must use the
     * same value.
     */
    const val AD_FAILED_ACTION = "ad_failed"

    // Event tracking
    const val EVENT_FEATURE = "event_feature"
    /**
     * Event names are sent as written, so editing a value starts a new event series in analytics.
     */
    const val EVENT_EXTRACT_VIDEO_YOUTUBE = "event_extract_video_youtube"
    const val EVENT_ONBOARDING_AGE = "event_onboarding_age"
    const val EVENT_ONBOARDING_REFERRAL_SOURCE = "event_onboarding_referral_source"
    const val EVENT_ONBOARDING_DESCRIBES = "event_onboarding_describes"
    const val EVENT_CREATE_QUIZ = "event_create_quiz"
    const val EVENT_FLASH_CARD = "event_flash_card"
    const val EVENT_GENERATE_SUGGESTION = "event_generate_suggestion"
    const val EVENT_SUMMARIFY_TYPE = "event_summariy_type"
    const val EVENT_CHAT_AI = "event_chat_ai"
    const val EVENT_SUMMARY_VIDEO_YOUTUBE = "event_summary_video_youtube"
    const val EVENT_GENERATE_MINDMAP = "event_generate_mindmap"

    // Retention discount
    const val KEY_RETENTION_DISCOUNT_SHOWN = "retention_discount_shown"
    const val KEY_RETENTION_DISCOUNT_START_TIME = "retention_discount_start_time"

}
