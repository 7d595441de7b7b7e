/*
 * Runs a chat about one video. The title and language come from the launching intent. Each sent
 * message appears at once, and the answer comes back through the LiveData of AIChatViewModel.
 * initControls registers this activity as the navigator before wiring the buttons and observers,
 * so the view model can log results through it. Messages are plain TextViews added to a layout
 * inside a scroll view.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.base.BaseActivity
import com.lorvotro.summarize.quiz.mindmap.data.model.api.ChatRequest
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityAiChatBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.ActivityComponent

class AIChatActivity : BaseActivity<ActivityAiChatBinding, AIChatViewModel>(), AIChatNavigator {

    /**
     * Both fall back to empty when the intent lacks the extra, and both are sent unchanged with
     * every request.
     */
    private var titleVideo = ""
    private var lang = ""

    override fun getViewBinding(): ActivityAiChatBinding {
        return ActivityAiChatBinding.inflate(layoutInflater)
    }

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // This is set first so that logEventChat is reachable when any reply comes back.
        mViewModel.setNavigator(this)
        titleVideo = intent.getStringExtra("titleVideo") ?: ""
        lang = intent.getStringExtra("lang") ?: ""
        mViewBinding.txtTitle.text = titleVideo
        mViewBinding.imgBack.setOnClickListener { finish() }
        mViewBinding.btnSend.setOnClickListener { sendMessage() }
        setupObserver()
    }

    private fun setupObserver() {
        // Each reply becomes a left-side message, including an empty string when the response held
        // none.
        mViewModel.reply.observe(this) { addMessage(it, false) }
        // While a request runs, the send button is disabled and dimmed, so no further message goes
        // out until the answer or the error arrives.
        mViewModel.loading.observe(this) { loading ->
            mViewBinding.progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
            mViewBinding.btnSend.isEnabled = !loading
            mViewBinding.btnSend.alpha = if (loading) 0.5f else 1f
        }
        // The error text itself is ignored, and the user sees a fixed toast.
        mViewModel.error.observe(this) {
            showToast(getString(R.string.chat_failed))
        }
    }

    override fun logEventChat(bundleName: String) {
        logEvent(this, "event_ai_chat", bundleName)
    }

    /** An empty message is not sent; the question is asked about this video's captions. */
    private fun sendMessage() {
        // The text is trimmed first, so input made only of spaces counts as empty and is dropped.
        val message = mViewBinding.edtMessage.text.toString().trim()
        if (message.isEmpty()) return
        addMessage(message, true)
        mViewBinding.edtMessage.setText("")
        hideKeyboard()
        // Globals.captions is read at send time, so the question uses whatever captions that
        // global holds at that moment.
        mViewModel.sendMessage(ChatRequest(titleVideo, Globals.captions, lang, message))
    }

    /** The user's messages sit on the right, the replies on the left. */
    private fun addMessage(text: String, isUser: Boolean) {
        val messageView = TextView(this).apply {
            this.text = text
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, R.color.feature_text))
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isUser) R.color.feature_chat_user else R.color.feature_chat_reply
                )
            )
            val padding = convertDpToPx(12)
            setPadding(padding, padding, padding, padding)
        }
        mViewBinding.layoutMessages.addView(
            messageView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = if (isUser) Gravity.END else Gravity.START
                topMargin = convertDpToPx(8)
            }
        )
        // post defers the scroll until after the new view has been laid out, so fullScroll reaches
        // the real bottom.
        mViewBinding.scrollChat.post { mViewBinding.scrollChat.fullScroll(View.FOCUS_DOWN) }
    }
}
