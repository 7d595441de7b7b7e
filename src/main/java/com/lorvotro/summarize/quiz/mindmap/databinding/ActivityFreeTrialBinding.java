/*
 * Gives typed access to the views of the free-trial activity layout. Callers either inflate the
 * layout through inflate, which then calls bind, or pass an already inflated root to bind. bind
 * looks up each required child by id and throws if any is absent. The root view also fills the
 * main field.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityFreeTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTab4;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwitchCompat switchTrial;

  private ActivityFreeTrialBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTab4,
      @NonNull ConstraintLayout main, @NonNull SwitchCompat switchTrial) {
    this.rootView = rootView;
    this.llTab4 = llTab4;
    this.main = main;
    this.switchTrial = switchTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeTrialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each missing view breaks out to the error path below; otherwise the block returns.
    missingId: {
      id = R.id.llTab4;
      LinearLayout llTab4 = ViewBindings.findChildViewById(rootView, id);
      if (llTab4 == null) {
        break missingId;
      }

      // The root itself is the main view, so this cast requires the layout's root to be a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.switchTrial;
      SwitchCompat switchTrial = ViewBindings.findChildViewById(rootView, id);
      if (switchTrial == null) {
        break missingId;
      }

      return new ActivityFreeTrialBinding((ConstraintLayout) rootView, llTab4, main, switchTrial);
    }
    // Names the id that failed, for example the switchTrial id when only that switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
