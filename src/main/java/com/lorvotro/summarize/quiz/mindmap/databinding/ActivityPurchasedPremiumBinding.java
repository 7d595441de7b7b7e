package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds R.layout.activity_purchased_premium, included by activity_premium; no child is looked up.
 */
public final class ActivityPurchasedPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPurchasedPremiumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasedPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasedPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_purchased_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasedPremiumBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the layout root is a LinearLayout.
    return new ActivityPurchasedPremiumBinding((LinearLayout) rootView);
  }
}
