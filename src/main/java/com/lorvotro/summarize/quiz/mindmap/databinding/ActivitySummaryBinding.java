/*
 * Wraps the activity_summary layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads end in bind. bind resolves each required child once,
 * turns the bottom bar into a nested CustomBottomBarBinding, and stops at the first absent id with
 * a NullPointerException that names it. After construction the object only returns the references
 * it captured.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivitySummaryBinding
implements ViewBinding {
private final RelativeLayout rootView ;
public final RelativeLayout adFrame ;
public final RelativeLayout bannerAds ;
/**
 * Holds a nested binding rather than a View, so the bar's own children are reached as
 * customBottomBar.ivHome and so on.
 */
public final CustomBottomBarBinding customBottomBar ;
public final FrameLayout fragmentContainer ;
public final View lineBannerAd ;
public final ProgressBar progressLoading ;
private ActivitySummaryBinding(
@NonNull RelativeLayout rootView, 
@NonNull RelativeLayout adFrame, 
@NonNull RelativeLayout bannerAds, 
@NonNull CustomBottomBarBinding customBottomBar, 
@NonNull FrameLayout fragmentContainer, 
@NonNull View lineBannerAd, 
@NonNull ProgressBar progressLoading) {
  this.rootView = rootView;
  this.adFrame = adFrame;
  this.bannerAds = bannerAds;
  this.customBottomBar = customBottomBar;
  this.fragmentContainer = fragmentContainer;
  this.lineBannerAd = lineBannerAd;
  this.progressLoading = progressLoading;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches here, so parent only supplies layout parameters and the addView below
  // does the attaching; a true flag therefore needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_summary, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySummaryBinding bind(@NonNull View rootView) {
  // id always holds the view being looked up, so a missing one can be named below.
  int id;
  missingId: {
    id = R.id.ad_frame;
    RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
    if (adFrame == null) {
      break missingId;
    }

    id = R.id.bannerAds;
    RelativeLayout bannerAds = ViewBindings.findChildViewById(rootView, id);
    if (bannerAds == null) {
      break missingId;
    }

    id = R.id.custom_bottom_bar;
    View customBottomBar = ViewBindings.findChildViewById(rootView, id);
    if (customBottomBar == null) {
      break missingId;
    }
    // A child missing inside the bottom bar throws from this nested bind, before fragmentContainer
    // and the later ids are checked.
    CustomBottomBarBinding binding_customBottomBar = CustomBottomBarBinding.bind(customBottomBar);

    id = R.id.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      break missingId;
    }

    id = R.id.lineBannerAd;
    View lineBannerAd = ViewBindings.findChildViewById(rootView, id);
    if (lineBannerAd == null) {
      break missingId;
    }

    id = R.id.progressLoading;
    ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
    if (progressLoading == null) {
      break missingId;
    }

    // The root cast runs only after every lookup has passed, so a root of another type shows up as
    // a ClassCastException rather than as the missing-view error.
    return new ActivitySummaryBinding(((RelativeLayout) rootView), adFrame, bannerAds,
        binding_customBottomBar, fragmentContainer, lineBannerAd, progressLoading);
  }
  // Reached only through a break, with id still holding the failed lookup; an absent lineBannerAd
  // gives a message ending in id/lineBannerAd.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
