/*
 * Hosts SettingsFragment in fragmentContainer and adds it once, when the activity starts fresh;
 * the view model only receives the activity as its navigator.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

import android.os.Bundle
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivitySettingsBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent

/**
 * Hosts SettingsFragment on a screen of its own (opened from MainActivity).
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding, SettingsViewModel>(), SettingsNavigator {

    override fun getViewBinding(): ActivitySettingsBinding =
        ActivitySettingsBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commitNow runs the add synchronously, so the fragment is attached before
            // initControls returns, rather than at a later frame.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, SettingsFragment())
                .commitNow()
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) =
        buildComponent.inject(this)
}
