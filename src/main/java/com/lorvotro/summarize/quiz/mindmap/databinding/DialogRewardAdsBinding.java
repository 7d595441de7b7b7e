/*
 * Binds the dialog_reward_ads layout, exposing a Button, a clickable LinearLayout row and a
 * LottieAnimationView from the Lottie library. bind looks up three children by id. layoutReward is
 * the root LinearLayout itself, so it and getRoot refer to one object. A missing child stops bind
 * with a NullPointerException naming its resource.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogRewardAdsBinding
implements ViewBinding {
private final LinearLayout rootView ;
public final Button btnUpgradeNow ;
public final LinearLayout btnWatchAds ;
/**
 * Typed as LottieAnimationView, so the view with id imgCrown must be that class or a subclass;
 * otherwise the assignment in bind throws ClassCastException.
 */
public final LottieAnimationView imgCrown ;
public final LinearLayout layoutReward ;
private DialogRewardAdsBinding(
@NonNull LinearLayout rootView, 
@NonNull Button btnUpgradeNow, 
@NonNull LinearLayout btnWatchAds, 
@NonNull LottieAnimationView imgCrown, 
@NonNull LinearLayout layoutReward) {
  this.rootView = rootView;
  this.btnUpgradeNow = btnUpgradeNow;
  this.btnWatchAds = btnWatchAds;
  this.imgCrown = imgCrown;
  this.layoutReward = layoutReward;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogRewardAdsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogRewardAdsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches; the explicit addView does, so a true attachToParent needs a non-null
  // parent.
  View root = inflater.inflate(R.layout.dialog_reward_ads, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogRewardAdsBinding bind(@NonNull View rootView) {
  // id always holds the view being looked up, so a missing one can be named below.
  int id;
  missingId: {
    id = R.id.btnUpgradeNow;
    Button btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
    if (btnUpgradeNow == null) {
      break missingId;
    }

    id = R.id.btnWatchAds;
    LinearLayout btnWatchAds = ViewBindings.findChildViewById(rootView, id);
    if (btnWatchAds == null) {
      break missingId;
    }

    id = R.id.imgCrown;
    LottieAnimationView imgCrown = ViewBindings.findChildViewById(rootView, id);
    if (imgCrown == null) {
      break missingId;
    }

    // Not looked up, since the field is the root itself; it reuses the same cast as the
    // constructor call below.
    LinearLayout layoutReward = (LinearLayout) rootView;

    return new DialogRewardAdsBinding(((LinearLayout) rootView), btnUpgradeNow, btnWatchAds,
        imgCrown, layoutReward);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
