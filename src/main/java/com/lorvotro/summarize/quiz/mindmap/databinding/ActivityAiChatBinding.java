/*
 * Gives the chat screen typed access to its views. inflate builds R.layout.activity_ai_chat, adds
 * it to a parent only when asked, and hands the root to bind. bind looks up the seven child views
 * by ID in a fixed order and stops at the first one it cannot find, throwing with that ID's
 * resource name. Only when all seven are found does it cast the root to LinearLayout and call the
 * private constructor, after which callers use getRoot and the public fields.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Holds direct references to the views of activity_ai_chat so callers skip repeated lookups.
 * Every field is set once in the constructor and is never null afterwards.
 */
public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is LinearLayout because bind casts the layout's root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutMessages;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ScrollView scrollChat;

  @NonNull
  public final TextView txtTitle;

  private ActivityAiChatBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText edtMessage, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutMessages, @NonNull ProgressBar progressLoading,
      @NonNull ScrollView scrollChat, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtMessage = edtMessage;
    this.imgBack = imgBack;
    this.layoutMessages = layoutMessages;
    this.progressLoading = progressLoading;
    this.scrollChat = scrollChat;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached case: no parent is passed, so nothing is attached and the root gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root's layout params suit that parent,
    // while adding it waits for the next step; when attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below, so the constructor
    // runs only after every check passes.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      LinearLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.scrollChat;
      ScrollView scrollChat = ViewBindings.findChildViewById(rootView, id);
      if (scrollChat == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityAiChatBinding((LinearLayout) rootView, btnSend, edtMessage, imgBack,
          layoutMessages, progressLoading, scrollChat, txtTitle);
    }
    // For example, with txtTitle absent the first six lookups pass, id still holds R.id.txtTitle,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
