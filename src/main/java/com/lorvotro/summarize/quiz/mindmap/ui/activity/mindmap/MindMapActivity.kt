/*
 * Shows a video's mind map as an indented text outline. initControls reads videoId, titleVideo and
 * language from the intent and subscribes to the view model. It then either draws the mind maps
 * already stored on Globals.videoData or asks MindMapViewModel to generate one from
 * Globals.captions. The view model's mindMaps, loading and error LiveData drive the outline, the
 * loading overlay and an error dialog whose callback closes the screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.api.MindMapRequest
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityMindMapBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel

class MindMapActivity : BaseActivity<ActivityMindMapBinding, MindMapViewModel>(),
    MindMapNavigator {

    private var videoId = 0
    private var titleVideo = ""
    private var language = ""

    override fun getViewBinding(): ActivityMindMapBinding {
        return ActivityMindMapBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        videoId = intent.getIntExtra("videoId", 0)
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        language = intent.getStringExtra("language") ?: ""
        mViewBinding.txtTitle.text = titleVideo
        mViewBinding.imgBack.setOnClickListener { finish() }
        setupObserver()
        // A mind map already stored for this video is shown again without a new request.
        val storedMindMaps = Globals.videoData?.mindMaps
        if (!storedMindMaps.isNullOrEmpty()) {
            showMindMap(storedMindMaps)
        } else {
            // Missing extras fall back to 0 and empty strings, and the request still goes out with
            // those values.
            mViewModel.generateMindMap(videoId, MindMapRequest(titleVideo, Globals.captions, language))
        }
    }

    private fun setupObserver() {
        mViewModel.mindMaps.observe(this) { showMindMap(it) }
        mViewModel.loading.observe(this) { loading ->
            mViewBinding.layoutLoading.visibility = if (loading) View.VISIBLE else View.GONE
        }
        mViewModel.error.observe(this) {
            // The message is ignored; any emitted error, even the empty one sent for a missing
            // mind map, shows the same dialog.
            ComponentDialog.showDialogWrong(this) { finish() }
        }
    }

    override fun logEventMindMap(bundleName: String) {
        logEvent(this, "event_mind_map", bundleName)
    }

    private fun showMindMap(mindMaps: List<MindMapModel>) {
        // Clearing first keeps a second emission from appending a duplicate outline.
        mViewBinding.layoutTree.removeAllViews()
        mindMaps.forEach { addNode(it, 0) }
    }

    /** One row per node, indented by its depth: the root, its branches, then their leaves. */
    private fun addNode(node: MindMapModel, depth: Int) {
        val row = TextView(this).apply {
            text = if (depth == 0) node.title else "• " + node.title
            // Example: a leaf at depth 2 gets regular 14sp text with 48dp left padding, a branch
            // at depth 1 gets bold 16sp with 24dp, and the root gets bold 20sp with none.
            textSize = if (depth == 0) 20f else if (depth == 1) 16f else 14f
            if (depth < 2) setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.feature_text))
            setPadding(convertDpToPx(24) * depth, convertDpToPx(6), 0, convertDpToPx(6))
        }
        mViewBinding.layoutTree.addView(row)
        node.children.forEach { addNode(it, depth + 1) }
    }
}
