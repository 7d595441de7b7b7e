/*
 * Walks the app's launch flow under Robolectric. It resolves the launcher activity through the
 * package manager, then builds and sets up each screen from the intent the previous one started.
 * On the onboarding screen it clicks next once per pager page. When no further screen starts
 * within five seconds, the current screen is taken as the home and its shown, non-blank texts are
 * printed.
 */
package com.lorvotro.summarize.quiz.mindmap

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.OnboardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start as the host runs it (README: mvn -q test -Dtest=StartExample): the launcher
 * activity from the manifest, then each screen it opens, tapping "next" through the onboarding,
 * until the home; it prints the screens and the home's visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        AppTestSupport.reset()
        val app = AppTestSupport.app
        var intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        intent.component = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        while (true) {
            // The activity class comes from the intent's component name, so any screen the flow
            // starts can be built here.
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent)
                .setup().get()
            println("screen: ${screen.javaClass.simpleName}")
            if (screen is OnboardActivity) {
                repeat(screen.mViewBinding.viewPager.adapter!!.count) {
                    println("  page: ${screen.mViewBinding.textTitle.text} [${screen.mViewBinding.btnNext.text}]")
                    screen.mViewBinding.layoutNext.performClick()
                }
            }
            intent = try {
                // The AssertionError from this five-second wait is the only way out of the loop.
                AppTestSupport.nextStartedActivity(screen, 5_000)
            } catch (e: AssertionError) {
                println("home's visible texts:")
                visibleTexts(screen.window.decorView).forEach { println("  $it") }
                return
            }
        }
    }

    /**
     * Goes depth-first over the view tree. A view that is not shown adds nothing, and neither does
     * its subtree; views that are neither TextViews nor ViewGroups add nothing either.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
