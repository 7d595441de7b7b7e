/*
 * Exposes the two text buttons of the read-storage permission dialog layout under a LinearLayout
 * root. inflate inflates the layout and passes it to bind. bind finds btnAllow, then btnCancel,
 * and throws NullPointerException naming the first one absent. On success the private constructor
 * keeps both views and the root in final fields.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds R.layout.dialog_permisison_read_external, the read-storage permission dialog.
 */
public final class DialogPermisisonReadExternalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnCancel;

  private DialogPermisisonReadExternalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAllow, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermisisonReadExternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermisisonReadExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_permisison_read_external, parent, false);
    // Requires a non-null parent when attachToParent is true; the view is attached before bind
    // checks the ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermisisonReadExternalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    // With both buttons missing, the lookup stops at btnAllow and the error names it, since
    // btnCancel is never searched.
    missingId: {
      id = R.id.btnAllow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new DialogPermisisonReadExternalBinding((LinearLayout) rootView, btnAllow, btnCancel);
    }
    // The id left in id at the break is the missing one, and getResourceName expands it to
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
