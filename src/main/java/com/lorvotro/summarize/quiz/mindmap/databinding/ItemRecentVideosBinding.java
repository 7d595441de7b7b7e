/*
 * Holds typed references to the views of the recent-videos list item, so callers do not repeat ID
 * lookups. Callers either inflate the item layout, which then hands its root to bind, or call bind
 * directly on a view already inflated from that layout. bind looks up eleven child views by ID in
 * a fixed order. It builds the holder only when every one is found; otherwise it throws and names
 * the first absent ID. The fields are final and are set once by the private constructor.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemRecentVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View div;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final View overlayAd;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so instances come only from bind, which first checks that every
   * argument was found in the same view tree.
   */
  private ItemRecentVideosBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull ImageView deleteIcon, @NonNull View div,
      @NonNull ImageView imgVideo, @NonNull ImageView ivAd, @NonNull ImageView ivArrowRight,
      @NonNull LinearLayout mainContent, @NonNull View overlayAd, @NonNull TextView txtAuthor,
      @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.deleteIcon = deleteIcon;
    this.div = div;
    this.imgVideo = imgVideo;
    this.ivAd = ivAd;
    this.ivArrowRight = ivArrowRight;
    this.mainContent = mainContent;
    this.overlayAd = overlayAd;
    this.txtAuthor = txtAuthor;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit that container. Attaching is always
    // false here, so adding happens, if requested, only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_recent_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a layout lacking any required ID
    // fails here.
    return bind(root);
  }

  @NonNull
  public static ItemRecentVideosBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding that lookup's ID. Only the first absent view is reported. For example, if deleteIcon
    // is absent, the message names the delete_icon resource and the later IDs are never checked.
    missingId: {
      id = R.id.background_layout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.overlayAd;
      View overlayAd = ViewBindings.findChildViewById(rootView, id);
      if (overlayAd == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast requires the root to
      // be a FrameLayout; otherwise a ClassCastException is thrown instead.
      return new ItemRecentVideosBinding((FrameLayout) rootView, backgroundLayout, deleteIcon, div,
          imgVideo, ivAd, ivArrowRight, mainContent, overlayAd, txtAuthor, txtTime, txtTitle);
    }
    // getResourceName turns the numeric ID back into its full resource name, which gives a
    // readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
