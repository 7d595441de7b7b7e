package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.os.Bundle
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityHistoryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent

/**
 * Hosts HistoryFragment on a screen of its own (opened from MainActivity). The fragment has its
 * own HistoryViewModel; this one only satisfies BaseActivity.
 */
class HistoryActivity : BaseActivity<ActivityHistoryBinding, HistoryViewModel>() {

    override fun getViewBinding(): ActivityHistoryBinding =
        ActivityHistoryBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, HistoryFragment())
                .commitNow()
        }
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) =
        buildComponent.inject(this)
}
