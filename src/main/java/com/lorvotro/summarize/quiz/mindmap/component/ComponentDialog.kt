/*
 * Builds and shows the app's dialogs on the Activity it is given. Plain alerts come from
 * AlertDialog.Builder and are not kept after they are shown; their buttons run the caller's
 * lambdas. The three progress dialogs (ad loading, full-screen ad cover, quiz generation) are kept
 * in fields of this singleton. Each show first hides the one of its kind already kept, and each
 * hide goes through dismiss, which closes it and clears the field, so at most one of each kind is
 * kept at a time. All three come from progressDialog and cannot be cancelled by the user, so only
 * the matching hide call closes them.
 */
package com.lorvotro.summarize.quiz.mindmap.component

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.databinding.DialogRewardAdsBinding

/**
 * Every dialog the screens show. The loading dialogs are kept here so that the ad code can close
 * them from anywhere.
 */
object ComponentDialog {
    /**
     * Kept between calls so that a later hide can reach the dialog; each field is non-null from
     * its show until its hide sets it back to null.
     */
    private var dialogLoadingAds: Dialog? = null
    private var dialogFullScreen: Dialog? = null
    private var dialogGenerateQuiz: Dialog? = null

    fun showDialogNoInternet(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_no_internet_title)
            .setMessage(R.string.dialog_no_internet_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /** isInvalidLink: the text is no YouTube link; otherwise the video's details could not be had. */
    fun showDialogVideoError(activity: Activity, isInvalidLink: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_video_error_title)
            .setMessage(if (isInvalidLink) R.string.dialog_video_error_invalid_link else R.string.dialog_video_error_not_loaded)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    fun showDialogNotSupportTTS(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_tts_title)
            .setMessage(R.string.dialog_tts_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /** The content came back wrong; onClick runs when the user acknowledges it. */
    fun showDialogWrong(activity: Activity, onClick: () -> Unit) {
        // Not cancelable, so back and outside taps cannot close it; OK is the only way out, and
        // onClick always runs.
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_wrong_title)
            .setMessage(R.string.dialog_wrong_message)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> onClick() }
            .show()
    }

    fun showDialogConfirmDelete(activity: Activity, onDelete: () -> Unit) {
        // Cancel has a null listener and only closes the dialog, so onDelete runs only from the
        // Delete button.
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_delete_title)
            .setMessage(R.string.dialog_delete_message)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_delete) { _, _ -> onDelete() }
            .show()
    }

    fun showDialogGenerateLimit(activity: Activity, onClick: () -> Unit) {
        // This dialog stays cancelable, so if the user closes it with back or an outside tap,
        // onClick does not run.
        AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_generate_limit_title)
            .setMessage(R.string.dialog_generate_limit_message)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> onClick() }
            .show()
    }

    /** A locked tool: watch a rewarded ad (onWatch) or upgrade (onUpgrade). */
    fun showDialogRewardAds(activity: Activity, onWatch: () -> Unit, onUpgrade: () -> Unit) {
        val binding = DialogRewardAdsBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Each button dismisses the dialog before it runs its callback, so the dialog is gone
        // whatever the callback opens.
        binding.btnWatchAds.setOnClickListener {
            dialog.dismiss()
            onWatch()
        }
        binding.btnUpgradeNow.setOnClickListener {
            dialog.dismiss()
            onUpgrade()
        }
        dialog.show()
    }

    fun showDialogLoadingAds(activity: Activity) {
        // Closes any loading dialog still kept, so a second call does not leave the first one on
        // screen with no reference to it.
        onDismissLoadingAds()
        dialogLoadingAds = progressDialog(activity, R.string.dialog_loading_ads, false).apply { show() }
    }

    fun onDismissLoadingAds() {
        dialogLoadingAds = dismiss(dialogLoadingAds)
    }

    /** Covers the screen while a full-screen ad is up. */
    fun showDialogFullScreen(activity: Activity) {
        onDismissDialogFullScreen()
        // Passing true makes the window white and as large as the screen, so the activity
        // underneath is hidden while the ad loads.
        dialogFullScreen = progressDialog(activity, R.string.dialog_loading_ads, true).apply { show() }
    }

    fun onDismissDialogFullScreen() {
        dialogFullScreen = dismiss(dialogFullScreen)
    }

    fun showDialogGenerateQuiz(activity: Activity) {
        hideDialogGenerateQuiz()
        dialogGenerateQuiz = progressDialog(activity, R.string.dialog_generating, false).apply { show() }
    }

    fun hideDialogGenerateQuiz() {
        dialogGenerateQuiz = dismiss(dialogGenerateQuiz)
    }

    private fun progressDialog(activity: Activity, message: Int, fullScreen: Boolean): Dialog {
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            // This converts 24 dp to pixels. With a density of 2.0 it gives 48 px on each side,
            // and toInt drops any fraction.
            val padding = (24 * activity.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply {
                setText(message)
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
            })
        }
        return Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            setCancelable(false)
            if (fullScreen) {
                window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /** Closes the dialog if its window is still there; returns null to clear the reference. */
    private fun dismiss(dialog: Dialog?): Dialog? {
        try {
            // A null or already hidden dialog is left alone. The catch swallows the error that
            // dismiss throws when the window is no longer attached.
            if (dialog?.isShowing == true) dialog.dismiss()
        } catch (e: IllegalArgumentException) {
            // the activity that showed it is gone with its window
        }
        return null
    }
}
