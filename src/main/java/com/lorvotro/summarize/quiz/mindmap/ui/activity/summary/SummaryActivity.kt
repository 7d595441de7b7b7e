/*
 * Runs a screen with a bottom bar of three tabs, each backed by a fragment in one container, plus
 * a banner ad under the bar. Tabs are switched by hiding and showing fragments that stay added,
 * not by replacing them. The selected fragment is capped at RESUMED and the others at STARTED.
 * initControls wires the navigator and calls setupBottomBar, which either adds only the home
 * fragment or, after recreation, restores the saved tab from "current_tab" and re-applies
 * visibility. On every resume, checkShowBanner either attaches the bottom bar above the banner or
 * pins it to the parent's bottom.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.BannerAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySummaryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.history.HistoryFragment
import com.lorvotro.summarize.quiz.mindmap.ui.activity.setting.SettingsFragment

class SummaryActivity : BaseActivity<ActivitySummaryBinding, SummaryViewModel>(), SummaryNavigator {

    private var isBannerLoadFail = false
    private val TAG_HOME = "tab_home"
    private val TAG_HISTORY = "tab_history"
    private val TAG_SETTINGS = "tab_settings"
    /**
     * Shared by selectTab, restoreMaxLifecycles and onSaveInstanceState; it names the tab whose
     * fragment should be shown and resumed.
     */
    private var currentTab = BottomTab.HOME

    override fun getViewBinding(): ActivitySummaryBinding =
        ActivitySummaryBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        setupBottomBar(savedInstanceState)

    }

    private fun restoreMaxLifecycles() {
        // Sau: đặt Max lifecycle cho tab hiện tại là RESUMED, các tab khác là STARTED
        supportFragmentManager.beginTransaction().apply {
            // mapNotNull skips tags with no fragment, so this works even if a tab was never added;
            // it runs after ensureAllTabsAdded, where all three exist.
            val all = listOf(TAG_HOME, TAG_HISTORY, TAG_SETTINGS)
                .mapNotNull { supportFragmentManager.findFragmentByTag(it) }
            all.forEach { f ->
                if (f.tag == tagOf(currentTab)) {
                    show(f)
                    setMaxLifecycle(f, androidx.lifecycle.Lifecycle.State.RESUMED)
                } else {
                    hide(f)
                    // Hidden tabs stay created but are held at STARTED, so only the visible tab
                    // receives onResume.
                    setMaxLifecycle(f, androidx.lifecycle.Lifecycle.State.STARTED)
                }
            }
            setReorderingAllowed(true)
        }.also { it.commit() }
    }

    // Khi rotate: đảm bảo đủ 3 tab fragment tồn tại
    private fun ensureAllTabsAdded() {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        // Each tag gets a new fragment only when the manager has none, so fragments restored by
        // the system keep their state; all additions share one transaction.
        if (fm.findFragmentByTag(TAG_HOME) == null) {
            tx.add(R.id.fragmentContainer, fragmentFor(BottomTab.HOME), TAG_HOME)
        }
        if (fm.findFragmentByTag(TAG_HISTORY) == null) {
            tx.add(R.id.fragmentContainer, fragmentFor(BottomTab.HISTORY), TAG_HISTORY)
        }
        if (fm.findFragmentByTag(TAG_SETTINGS) == null) {
            tx.add(R.id.fragmentContainer, fragmentFor(BottomTab.SETTINGS), TAG_SETTINGS)
        }
        tx.setReorderingAllowed(true)
        // commitNow makes the fragments findable right away, which restoreMaxLifecycles relies on
        // when it looks them up by tag.
        tx.commitNow()
    }

    private fun findFragment(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)

    /**
     * Exhaustive when: adding a BottomTab constant will not compile until it gets a tag here and a
     * fragment in fragmentFor.
     */
    private fun tagOf(tab: BottomTab) = when (tab) {
        BottomTab.HOME -> TAG_HOME
        BottomTab.HISTORY -> TAG_HISTORY
        BottomTab.SETTINGS -> TAG_SETTINGS
    }

    /**
     * Always builds a fresh instance, so callers use it only when lookup by tag found nothing or
     * on first launch.
     */
    private fun fragmentFor(tab: BottomTab): Fragment = when (tab) {
        BottomTab.HOME -> SummaryFragment()
        BottomTab.HISTORY -> HistoryFragment()
        BottomTab.SETTINGS -> SettingsFragment()
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume so a purchase or network change made elsewhere is reflected
        // when returning here.
        checkShowBanner()
    }

    private fun checkShowBanner() {
        if (isPurchasedNoAds()) {
            goneAds()
        } else {
            showBannerAds()
        }
    }

    private fun showBannerAds() {
        // All three conditions must hold; goneAdsLoadFail is passed as the callback, and when it
        // runs the banner is hidden and the bar drops back to the parent's bottom.
        if (Globals.is_show_banner_home && !isPurchasedNoAds() && isNetworkAvailable(this))  {
            visibleAds()
            BannerAds.showBannerSummary(
                this,
                -1,
                mViewBinding.adFrame,
                mViewBinding.progressLoading,
                false,
                0,
                ::goneAdsLoadFail)
        } else {
            goneAds()
        }
    }

    private fun goneAds() {
        // The cast assumes the bottom bar sits in a RelativeLayout; the rules swap from "above
        // banner" to "parent bottom" so the bar does not float over an empty gap.
        val params = mViewBinding.customBottomBar.root.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.removeRule(RelativeLayout.ABOVE)
        mViewBinding.bannerAds.visibility = View.GONE
    }

    private fun visibleAds() {
        // Repeats the purchase and flag checks from showBannerAds; the bar is anchored to the
        // banner's id only when the banner is actually made visible.
        if (!isPurchasedNoAds()) {
            if (Globals.is_show_banner_home) {
                mViewBinding.bannerAds.visibility = View.VISIBLE
                val params =
                    mViewBinding.customBottomBar.root.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ABOVE, mViewBinding.bannerAds.id)
            }
        }
    }

    private fun goneAdsLoadFail() {
        isBannerLoadFail = true
        goneAds()
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    private fun setupBottomBar(savedInstanceState: Bundle?) {
        val bb = mViewBinding.customBottomBar


        // Click listeners
        bb.llHome.setOnClickListener { selectTab(BottomTab.HOME) }
        bb.llHistory.setOnClickListener { selectTab(BottomTab.HISTORY) }
        bb.llSettings.setOnClickListener { selectTab(BottomTab.SETTINGS) }

        // Giữ-onscreen các fragment sẵn có khi rotate để không re-create
        if (savedInstanceState == null) {
            // Lần đầu: chỉ thêm tab HOME và chọn HOME
            val home = fragmentFor(BottomTab.HOME)
            // First launch adds only home, other tabs are created lazily in selectTab; commitNow
            // ensures the fragment exists before any tab tap.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, home, TAG_HOME)
                .setMaxLifecycle(home, androidx.lifecycle.Lifecycle.State.RESUMED)
                .setReorderingAllowed(true)
                .commitNow()
            currentTab = BottomTab.HOME
        } else {
            // Sau khi rotate: đảm bảo tồn tại đủ 3 tab và đặt lại maxLifecycle cho tab đang chọn
            currentTab = BottomTab.valueOf(savedInstanceState.getString("current_tab") ?: BottomTab.HOME.name)
            bb.ivHome.setImageResource(if (currentTab == BottomTab.HOME) R.drawable.ic_home_fill else R.drawable.ic_home)
            bb.ivHistory.setImageResource(if (currentTab == BottomTab.HISTORY) R.drawable.ic_history_fill else R.drawable.ic_history)
            bb.ivSetting.setImageResource(if (currentTab == BottomTab.SETTINGS) R.drawable.ic_setting_fill else R.drawable.ic_settings)
            mViewBinding.root.setBgTint(getColor(if (currentTab == BottomTab.HOME) R.color.neutral0 else R.color.neutral1))
            ensureAllTabsAdded()
            restoreMaxLifecycles()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lưu lựa chọn hiện tại nếu cần
        outState.putString("current_tab", currentTab.name)
        super.onSaveInstanceState(outState)
    }

    private fun selectTab(target: BottomTab) {
        // Tapping the active tab does nothing, so no transaction or interstitial is repeated.
        if (target == currentTab) return

        val fm = supportFragmentManager
        val currentTag = tagOf(currentTab)
        val targetTag = tagOf(target)

        val current = findFragment(currentTag)
        var targetFrag = findFragment(targetTag)

        // The target fragment is created on first visit and committed synchronously so it is
        // attached before the hide/show transaction below uses it.
        if (targetFrag == null) {
            targetFrag = fragmentFor(target)
            fm.beginTransaction()
                .add(R.id.fragmentContainer, targetFrag, targetTag)
                .setReorderingAllowed(true)
                .commitNow()
        }
        // Hide, show and both lifecycle caps go in one transaction, so there is no moment with two
        // tabs resumed or none shown.
        fm.beginTransaction().apply {
            current?.let {
                hide(it)
                setMaxLifecycle(it, androidx.lifecycle.Lifecycle.State.STARTED)
            }
            targetFrag?.let {
                show(it)
                setMaxLifecycle(it, androidx.lifecycle.Lifecycle.State.RESUMED)
            }
            setReorderingAllowed(true)
        }.commit()
        // Set right after commit is scheduled, not after it executes; later taps compare against
        // this value.
        currentTab = target

        val bb = mViewBinding.customBottomBar
        // All icons are reset to the outline variant first, then only the target's is filled.
        bb.ivHome.setImageResource(R.drawable.ic_home)
        bb.ivHistory.setImageResource(R.drawable.ic_history)
        bb.ivSetting.setImageResource(R.drawable.ic_settings)
        when (target) {
            BottomTab.HOME -> {
                bb.ivHome.setImageResource(R.drawable.ic_home_fill)
                mViewBinding.root.setBgTint(getColor(R.color.neutral0))
            }

            BottomTab.HISTORY -> {
                // History and Settings both request an interstitial with an empty callback.
                // History also hides the banner, and Home does not restore it here; the next
                // onResume runs checkShowBanner again.
                showIntersAds(this, isPurchased()) { }
                mViewBinding.customBottomBar.ivHistory.setImageResource(R.drawable.ic_history_fill)
                mViewBinding.root.setBgTint(getColor(R.color.neutral1))
                goneAds()
            }

            BottomTab.SETTINGS -> {
                showIntersAds(this, isPurchased()) { }
                mViewBinding.customBottomBar.ivSetting.setImageResource(R.drawable.ic_setting_fill)
                mViewBinding.root.setBgTint(getColor(R.color.neutral1))
            }
        }
    }
}
