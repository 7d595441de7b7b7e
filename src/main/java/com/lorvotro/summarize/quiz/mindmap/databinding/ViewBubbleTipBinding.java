/*
 * Binds the bubble-tip layout, whose only required child is viewLine, and exposes that child
 * alongside the ConstraintLayout root. inflate creates the layout and calls bind, which throws a
 * NullPointerException if viewLine cannot be found under the root.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ViewBubbleTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewLine;

  private ViewBubbleTipBinding(@NonNull ConstraintLayout rootView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.view_bubble_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleTipBinding bind(@NonNull View rootView) {
    // id keeps the looked-up view ID so the error can name the missing view.
    int id;
    // There is a single lookup, so leaving this block always means viewLine was not found, and the
    // exception message always names that ID.
    missingId: {
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException.
      return new ViewBubbleTipBinding((ConstraintLayout) rootView, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
