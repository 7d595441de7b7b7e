package com.lorvotro.summarize.quiz.mindmap

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.google.android.gms.ads.MobileAds
import com.lorvotro.summarize.quiz.mindmap.ads.AppOpenAdManager
import com.lorvotro.summarize.quiz.mindmap.ads.InterstitialAds
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.SummaryActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

/**
 * Shared by the app's tests: call reset() first in each test (a @Before). It starts the stand-in
 * server once, empties the settings and the database, and puts Globals and the ads' shared state
 * back as they are at start.
 */
object AppTestSupport {
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Globals' values as first seen in this class loader (before any test changed them). */
    private val globalsAtStart: Map<Field, Any?> = Globals::class.java.declaredFields
        .filter { Modifier.isStatic(it.modifiers) && it.name != "INSTANCE" }
        .onEach { it.isAccessible = true }
        .associateWith { it.get(null) }

    fun reset() {
        try {
            StandInServer.start()
        } catch (e: java.net.BindException) {
            // the port is taken by a stand-in server another build on this machine runs: use that one
        }
        app.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit()
        app.deleteDatabase(AppConstants.DB_NAME)
        globalsAtStart.forEach { (field, value) ->
            when {
                value is MutableCollection<*> -> value.clear()
                !Modifier.isFinal(field.modifiers) -> field.set(null, value)
            }
        }
        MobileAds.setLoadsFailForTest(false)
        InterstitialAds.onDemandInterstitialAd = null
        InterstitialAds.cachedInterstitialAd = null
        InterstitialAds.isIntersAdShowed = false
        InterstitialAds.adIsLoading = false
        AppOpenAdManager.appOpenAd = null
        AppOpenAdManager.isShowingAd = false
        AppOpenAdManager.isLoadingAd = false
    }

    /**
     * Runs the main looper (its clock 100 ms a step, so delays pass) until condition holds, letting
     * background threads work between steps; fails after timeoutMs of real time.
     */
    fun idleUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(5)
        }
    }

    /** The next screen the app starts, once one is (intents with no component, such as permission requests, are skipped). */
    fun nextStartedActivity(activity: Activity, timeoutMs: Long = 30_000): Intent {
        var intent: Intent? = null
        idleUntil(timeoutMs) {
            do intent = shadowOf(activity).nextStartedActivity while (intent != null && intent!!.component == null)
            intent != null
        }
        return intent!!
    }

    /** The home tab's paste button, with this text on the clipboard. */
    fun paste(activity: Activity, text: String) {
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", text))
        activity.findViewById<View>(R.id.txtPaste).performClick()
    }

    /** The home screen with the tab of this bottom-bar button shown. */
    fun openTab(home: SummaryActivity, button: View, tag: String): Fragment {
        button.performClick()
        idleUntil { home.supportFragmentManager.findFragmentByTag(tag)?.isVisible == true }
        return home.supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** The test video's link pasted on the home tab, then Generate: the generate screen it starts (not yet created). */
    fun generateFromHome(pickType: (SummaryActivity) -> Unit = {}): ActivityController<GenerateActivity> {
        val home = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        paste(home, "https://www.youtube.com/watch?v=Kp3vR8sLm2Q")
        idleUntil { home.findViewById<View>(R.id.btnGenerate).isEnabled }
        pickType(home)
        home.findViewById<View>(R.id.btnGenerate).performClick()
        return Robolectric.buildActivity(GenerateActivity::class.java, nextStartedActivity(home))
    }
}
