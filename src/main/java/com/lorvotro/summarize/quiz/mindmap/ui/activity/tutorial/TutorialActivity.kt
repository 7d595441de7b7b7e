/*
 * A tutorial screen with a back arrow and a button that opens YouTube. `initControls` attaches
 * both click listeners, and `getViewBinding` supplies the inflated layout that the base class
 * exposes as `mViewBinding`. The button tries the installed YouTube app first and falls back to
 * the website in a browser. Before either launch, the resume-ads flag in `Globals` is set. When a
 * launch fails, the user sees a toast and the exception is recorded to Crashlytics.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityTutorialBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class TutorialActivity :
    BaseActivity<ActivityTutorialBinding, TutorialViewModel>(),
    TutorialNavigator {
    /**
     * No dependencies are injected for this screen, so the body is left empty.
     */
    override fun performDependencyInjection(buildComponent: ActivityComponent) {
    }

    override fun initControls(savedInstanceState: Bundle?) {
        onClick()
    }

    private fun extractVideoId(url: String): String {
        return url.substringAfter("/shorts/")
    }

    private fun onClick() {
        mViewBinding.imgBack.setOnClickListener {
            finish()
        }
        mViewBinding.btnOpenYoutube.setOnClickListener {
            try {
                // `getLaunchIntentForPackage` returns null when the YouTube package is not
                // installed or has no launcher entry, and that null selects the browser fallback.
                val youtubeIntent =
                    packageManager.getLaunchIntentForPackage("com.google.android.youtube")
                if (youtubeIntent != null) {
                    // The flag is set just before each `startActivity` call, in both branches, so
                    // it is already true when the other app comes to the front.
                    Globals.setResumeAds(true)
                    startActivity(youtubeIntent)
                } else {
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"))
                    webIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // `FLAG_ACTIVITY_NEW_TASK` opens the browser in its own task instead of
                    // stacking it on this screen.
                    webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        Globals.setResumeAds(true)
                        startActivity(webIntent)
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
            }
        }
    }

    override fun getViewBinding(): ActivityTutorialBinding {
        return ActivityTutorialBinding.inflate(layoutInflater)
    }

    /**
     * After the default back handling runs, `finish()` also closes the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
