/*
 * Gives typed, final access to the views of the activity_onboard layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and defer to bind, which finds nine
 * required descendants by id, one after another. It builds the holder only when all exist; the
 * first absent one ends the search with an exception naming it. Once built, the holder's fields
 * never change.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.custom_view.NonSwipeableViewPager;

public final class ActivityOnboardBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final LinearLayout stepIndicatorLayout;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as the project's NonSwipeableViewPager, so the view in the layout must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull TextView btnNext,
      @NonNull RelativeLayout layoutAds, @NonNull LinearLayout layoutNext,
      @NonNull LinearLayout loadingNativeAds, @NonNull ProgressBar progressLoading,
      @NonNull LinearLayout stepIndicatorLayout, @NonNull TextView textTitle,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.btnNext = btnNext;
    this.layoutAds = layoutAds;
    this.layoutNext = layoutNext;
    this.loadingNativeAds = loadingNativeAds;
    this.progressLoading = progressLoading;
    this.stepIndicatorLayout = stepIndicatorLayout;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from any container and is
    // never added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block instead of nested ifs: any failed lookup breaks to the shared throw,
    // carrying the last assigned id. For example, if ad_frame and btnNext exist but layoutAds does
    // not, id equals R.id.layoutAds when the block exits.
    missingId: {
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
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

      id = R.id.stepIndicatorLayout;
      LinearLayout stepIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityOnboardBinding((ConstraintLayout) rootView, adFrame, btnNext, layoutAds,
          layoutNext, loadingNativeAds, progressLoading, stepIndicatorLayout, textTitle, viewPager);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message; the
    // exception is unchecked, so callers get no compile-time prompt to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
