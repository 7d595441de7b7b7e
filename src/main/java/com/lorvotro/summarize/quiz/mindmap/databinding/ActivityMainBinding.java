/*
 * Gives the home screen layout typed fields for its seven child views. inflate builds
 * R.layout.activity_main and may add it to a parent before calling bind. bind resolves the
 * children in order from ad_frame to layoutYoutube and throws a NullPointerException naming the
 * first ID it cannot find. Only a full set of views yields a binding, with the root cast to
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds R.layout.activity_main, the older home screen: its entries and the native ad frame.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; held as a RelativeLayout because of the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.ad_frame, so the XML ID uses an underscore while the field is camel case;
   * search for ad_frame when changing the layout.
   */
  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final LinearLayout layoutLinkVideo;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutUploadVideo;

  @NonNull
  public final LinearLayout layoutYoutube;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull ImageView btnHistory, @NonNull ImageView btnSettings,
      @NonNull LinearLayout layoutLinkVideo, @NonNull LinearLayout layoutPremium,
      @NonNull LinearLayout layoutUploadVideo, @NonNull LinearLayout layoutYoutube) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.btnHistory = btnHistory;
    this.btnSettings = btnSettings;
    this.layoutLinkVideo = layoutLinkVideo;
    this.layoutPremium = layoutPremium;
    this.layoutUploadVideo = layoutUploadVideo;
    this.layoutYoutube = layoutYoutube;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    missingId: {
      // Checked first, so if ad_frame and another view are both absent, the error names ad_frame.
      id = R.id.ad_frame;
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.layoutLinkVideo;
      LinearLayout layoutLinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkVideo == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutUploadVideo;
      LinearLayout layoutUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadVideo == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seven views were found.
      id = R.id.layoutYoutube;
      LinearLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, adFrame, btnHistory, btnSettings,
          layoutLinkVideo, layoutPremium, layoutUploadVideo, layoutYoutube);
    }
    // getResourceName turns the int ID into its package:type/entry name, so when btnSettings is
    // absent the message ends in :id/btnSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
