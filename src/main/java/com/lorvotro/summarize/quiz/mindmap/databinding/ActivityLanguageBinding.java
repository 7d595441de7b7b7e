/*
 * Holds typed, final references to the views of the activity_language layout so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up the eight required children in a fixed order and builds the holder only when
 * every one is found; otherwise it throws, naming the first missing id.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView imgTick;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityLanguageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull ImageView imgClose, @NonNull TextView imgTick, @NonNull RelativeLayout layoutAds,
      @NonNull LinearLayout loadingNativeAds, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recyclerLanguage, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.imgClose = imgClose;
    this.imgTick = imgTick;
    this.layoutAds = layoutAds;
    this.loadingNativeAds = loadingNativeAds;
    this.progressLoading = progressLoading;
    this.recyclerLanguage = recyclerLanguage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters from it while attachment is deferred;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still names the view that was
    // absent; lookups run in field order, so if layoutAds and title are both missing the error
    // reports layoutAds.
    missingId: {
      id = R.id.ad_frame;
      // The found view is cast to the declared local type on assignment, so a view with this id
      // but another class throws ClassCastException here.
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTick;
      TextView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a RelativeLayout, even after all
      // children were found.
      return new ActivityLanguageBinding((RelativeLayout) rootView, adFrame, imgClose, imgTick,
          layoutAds, loadingNativeAds, progressLoading, recyclerLanguage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
