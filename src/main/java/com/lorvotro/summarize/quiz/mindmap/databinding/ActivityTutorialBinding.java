/*
 * Gives typed access to the activity_tutorial views and fails with a NullPointerException naming
 * the first of its three looked-up ids that is absent. The main field is not searched for: it is
 * the root view itself, so main and getRoot() return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityTutorialBinding
implements ViewBinding {
private final ConstraintLayout rootView ;
public final LinearLayout btnOpenYoutube ;
public final ImageView imgBack ;
public final RelativeLayout layoutBottom ;
public final ConstraintLayout main ;
private ActivityTutorialBinding(
@NonNull ConstraintLayout rootView, 
@NonNull LinearLayout btnOpenYoutube, 
@NonNull ImageView imgBack, 
@NonNull RelativeLayout layoutBottom, 
@NonNull ConstraintLayout main) {
  this.rootView = rootView;
  this.btnOpenYoutube = btnOpenYoutube;
  this.imgBack = imgBack;
  this.layoutBottom = layoutBottom;
  this.main = main;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches, so parent only supplies layout parameters; a true attachToParent
  // needs a non-null parent for the addView call.
  View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityTutorialBinding bind(@NonNull View rootView) {
  // id always holds the view being looked up, so a missing one can be named below.
  int id;
  missingId: {
    // Ids are checked in this order, so with both imgBack and layoutBottom absent the error names
    // imgBack.
    id = R.id.btnOpenYoutube;
    LinearLayout btnOpenYoutube = ViewBindings.findChildViewById(rootView, id);
    if (btnOpenYoutube == null) {
      break missingId;
    }

    id = R.id.imgBack;
    ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
    if (imgBack == null) {
      break missingId;
    }

    id = R.id.layoutBottom;
    RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
    if (layoutBottom == null) {
      break missingId;
    }

    // Taken by cast instead of by lookup because this field is the root; a root of another type
    // throws ClassCastException here, after the three lookups have passed.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityTutorialBinding(((ConstraintLayout) rootView), btnOpenYoutube, imgBack,
        layoutBottom, main);
  }
  // Reached only through a break, so id is the one lookup that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
