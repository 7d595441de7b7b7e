/*
 * Inflates or wraps the summary-type screen layout and exposes five of its views, plus the root,
 * as final fields. Both inflate overloads end in bind. bind looks the views up by id in a fixed
 * order and calls the private constructor only when all five are found, so a returned binding
 * never holds a null view. The first id that is not found ends the lookup with a
 * NullPointerException naming that id, and getRoot returns the bound view cast to RelativeLayout.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds R.layout.activity_summary_type: the summary-type grid, Generate and the native ad frame.
 */
public final class ActivitySummaryTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnGenerate;

  @NonNull
  public final LinearLayout homeLoadingNativeAds;

  @NonNull
  public final RelativeLayout homeNativeAdFrame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerSummaryType;

  /**
   * The constructor is private, so every instance is built by bind after all five lookups have
   * succeeded.
   */
  private ActivitySummaryTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnGenerate, @NonNull LinearLayout homeLoadingNativeAds,
      @NonNull RelativeLayout homeNativeAdFrame, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerSummaryType) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.homeLoadingNativeAds = homeLoadingNativeAds;
    this.homeNativeAdFrame = homeNativeAdFrame;
    this.imgBack = imgBack;
    this.recyclerSummaryType = recyclerSummaryType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_summary_type, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. The view
    // is added before bind runs, so a bind failure still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    // Each failed lookup breaks out of this block and skips the return; the block cannot otherwise
    // complete, so the lines after it run only for a missing view. The lookups stop at the first
    // null: with imgBack and recyclerSummaryType both absent, the error names imgBack.
    missingId: {
      id = R.id.btnGenerate;
      LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.homeLoadingNativeAds;
      LinearLayout homeLoadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingNativeAds == null) {
        break missingId;
      }

      id = R.id.home_native_ad_frame;
      RelativeLayout homeNativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (homeNativeAdFrame == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerSummaryType;
      RecyclerView recyclerSummaryType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSummaryType == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivitySummaryTypeBinding((RelativeLayout) rootView, btnGenerate,
          homeLoadingNativeAds, homeNativeAdFrame, imgBack, recyclerSummaryType);
    }
    // getResourceName turns the id held last into its full name, of the form package:id/name, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
