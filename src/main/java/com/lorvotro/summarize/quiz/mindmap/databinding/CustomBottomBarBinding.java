/*
 * Binds the custom_bottom_bar layout into three ImageView fields and three LinearLayout fields
 * under a LinearLayout root. It can be used on its own through inflate.
 * ActivitySummaryBinding.bind also calls it, passing the bottom bar view it found inside the
 * summary screen. bind checks six ids in a fixed order, stops at the first missing one, and builds
 * the object only when all six are found.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class CustomBottomBarBinding
implements ViewBinding {
/**
 * The LinearLayout passed to bind, returned unchanged by getRoot.
 */
private final LinearLayout rootView ;
public final ImageView ivHistory ;
public final ImageView ivHome ;
public final ImageView ivSetting ;
public final LinearLayout llHistory ;
public final LinearLayout llHome ;
public final LinearLayout llSettings ;
private CustomBottomBarBinding(
@NonNull LinearLayout rootView, 
@NonNull ImageView ivHistory, 
@NonNull ImageView ivHome, 
@NonNull ImageView ivSetting, 
@NonNull LinearLayout llHistory, 
@NonNull LinearLayout llHome, 
@NonNull LinearLayout llSettings) {
  this.rootView = rootView;
  this.ivHistory = ivHistory;
  this.ivHome = ivHome;
  this.ivSetting = ivSetting;
  this.llHistory = llHistory;
  this.llHome = llHome;
  this.llSettings = llSettings;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static CustomBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CustomBottomBarBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The view is never attached during inflation, so parent only supplies layout parameters; a true
  // flag relies on a non-null parent for addView.
  View root = inflater.inflate(R.layout.custom_bottom_bar, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CustomBottomBarBinding bind(@NonNull View rootView) {
  // id always holds the view being looked up, so a missing one can be named below.
  int id;
  missingId: {
    // The order matters only for reporting: when several ids are absent, the error names the
    // earliest in this sequence, so ivHistory comes before ivHome.
    id = R.id.ivHistory;
    ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
    if (ivHistory == null) {
      break missingId;
    }

    id = R.id.ivHome;
    ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
    if (ivHome == null) {
      break missingId;
    }

    id = R.id.ivSetting;
    ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
    if (ivSetting == null) {
      break missingId;
    }

    id = R.id.llHistory;
    LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
    if (llHistory == null) {
      break missingId;
    }

    id = R.id.llHome;
    LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
    if (llHome == null) {
      break missingId;
    }

    id = R.id.llSettings;
    LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
    if (llSettings == null) {
      break missingId;
    }

    // The cast comes after all six lookups. When this binding is nested from the summary screen,
    // the bottom bar view must itself be a LinearLayout, or a ClassCastException is thrown.
    return new CustomBottomBarBinding(((LinearLayout) rootView), ivHistory, ivHome, ivSetting,
        llHistory, llHome, llSettings);
  }
  // The message carries the full resource name. For a missing ivHome it reads "Missing required
  // view with ID: com.lorvotro.summarize.quiz.mindmap:id/ivHome".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
