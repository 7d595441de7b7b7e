package com.lorvotro.summarize.quiz.mindmap.ui.activity.policy

import android.os.Bundle
import android.webkit.WebViewClient
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityPolicyBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent

/**
 * Shows a web page: the address in the "url" extra (the terms of use), or the privacy policy.
 */
class PolicyActivity : BaseActivity<ActivityPolicyBinding, PolicyViewModel>(), PolicyNavigator {

    override fun getViewBinding(): ActivityPolicyBinding =
        ActivityPolicyBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        mViewBinding.txtBack.setOnClickListener {
            finish()
        }
        // Links on the page open here, not in a browser.
        mViewBinding.webView.webViewClient = WebViewClient()
        mViewBinding.webView.loadUrl(
            intent.getStringExtra("url") ?: getString(R.string.policy_url)
        )
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) =
        buildComponent.inject(this)
}
