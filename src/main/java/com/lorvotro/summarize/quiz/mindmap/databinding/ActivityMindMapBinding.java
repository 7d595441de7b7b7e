/*
 * Gives the mind map screen typed access to its back icon, loading panel, tree container and
 * title. inflate builds R.layout.activity_mind_map, attaches it only on request, and calls bind.
 * bind resolves the four IDs in order and throws at the first one missing; otherwise it casts the
 * root to LinearLayout and builds the binding.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Holds direct references to the views of activity_mind_map so callers skip repeated lookups.
 * Every field is set once in the constructor and is never null afterwards.
 */
public final class ActivityMindMapBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutTree;

  @NonNull
  public final TextView txtTitle;

  private ActivityMindMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutTree,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutLoading = layoutLoading;
    this.layoutTree = layoutTree;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMindMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMindMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_mind_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMindMapBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // A null lookup breaks to the throw below, with id naming the view that failed.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutTree;
      LinearLayout layoutTree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTree == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only once all four lookups succeed.
      return new ActivityMindMapBinding((LinearLayout) rootView, imgBack, layoutLoading, layoutTree,
          txtTitle);
    }
    // For example, with layoutTree missing, imgBack and layoutLoading pass, the message names
    // layoutTree, and txtTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
