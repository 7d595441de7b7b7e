/*
 * Binds the dialog_yearly_discount_30 layout into typed fields: text views for a price, a sale
 * price, shadow copies of both, hour, minute and second values, a title and a claim button, plus
 * two images and three LinearLayout groups. bind searches fourteen ids in a fixed order and takes
 * root from the root view by cast. The first absent id ends bind with a NullPointerException
 * naming it. Callers then set text and listeners directly on the returned fields.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogYearlyDiscount30Binding
implements ViewBinding {
/**
 * Same object as the public root field; getRoot returns this one.
 */
private final ConstraintLayout rootView ;
public final TextView btnClaimNow ;
public final ImageView imgSale ;
public final ImageView ivClose ;
public final LinearLayout llCountdown ;
public final LinearLayout llPrice ;
/**
 * The shadow fields are separate views with their own ids, so text written to tvPrice or
 * tvPriceSale is not copied to tvPriceShadow or tvPriceSaleShadow; each must be set.
 */
public final LinearLayout llPriceShadow ;
public final ConstraintLayout root ;
/**
 * Hours, minutes and seconds are three independent TextViews, so a countdown must write each field
 * on every update.
 */
public final TextView tvHour ;
public final TextView tvMinute ;
public final TextView tvPrice ;
public final TextView tvPriceSale ;
public final TextView tvPriceSaleShadow ;
public final TextView tvPriceShadow ;
public final TextView tvSecond ;
public final TextView tvTitle ;
private DialogYearlyDiscount30Binding(
@NonNull ConstraintLayout rootView, 
@NonNull TextView btnClaimNow, 
@NonNull ImageView imgSale, 
@NonNull ImageView ivClose, 
@NonNull LinearLayout llCountdown, 
@NonNull LinearLayout llPrice, 
@NonNull LinearLayout llPriceShadow, 
@NonNull ConstraintLayout root, 
@NonNull TextView tvHour, 
@NonNull TextView tvMinute, 
@NonNull TextView tvPrice, 
@NonNull TextView tvPriceSale, 
@NonNull TextView tvPriceSaleShadow, 
@NonNull TextView tvPriceShadow, 
@NonNull TextView tvSecond, 
@NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnClaimNow = btnClaimNow;
  this.imgSale = imgSale;
  this.ivClose = ivClose;
  this.llCountdown = llCountdown;
  this.llPrice = llPrice;
  this.llPriceShadow = llPriceShadow;
  this.root = root;
  this.tvHour = tvHour;
  this.tvMinute = tvMinute;
  this.tvPrice = tvPrice;
  this.tvPriceSale = tvPriceSale;
  this.tvPriceSaleShadow = tvPriceSaleShadow;
  this.tvPriceShadow = tvPriceShadow;
  this.tvSecond = tvSecond;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogYearlyDiscount30Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogYearlyDiscount30Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches, so parent only supplies layout parameters; a true flag needs a
  // non-null parent for addView.
  View root = inflater.inflate(R.layout.dialog_yearly_discount_30, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogYearlyDiscount30Binding bind(@NonNull View rootView) {
  // id always holds the view being looked up, so a missing one can be named below.
  int id;
  missingId: {
    // When several ids are absent, the error names the earliest in this order: with tvTitle and
    // ivClose both missing, the message names ivClose.
    id = R.id.btnClaimNow;
    TextView btnClaimNow = ViewBindings.findChildViewById(rootView, id);
    if (btnClaimNow == null) {
      break missingId;
    }

    id = R.id.imgSale;
    ImageView imgSale = ViewBindings.findChildViewById(rootView, id);
    if (imgSale == null) {
      break missingId;
    }

    id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.llCountdown;
    LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
    if (llCountdown == null) {
      break missingId;
    }

    id = R.id.llPrice;
    LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
    if (llPrice == null) {
      break missingId;
    }

    id = R.id.llPriceShadow;
    LinearLayout llPriceShadow = ViewBindings.findChildViewById(rootView, id);
    if (llPriceShadow == null) {
      break missingId;
    }

    // The cast sits mid-sequence, so a root that is not a ConstraintLayout throws
    // ClassCastException here, after the first six lookups pass and before tvHour is checked.
    ConstraintLayout root = (ConstraintLayout) rootView;

    id = R.id.tvHour;
    TextView tvHour = ViewBindings.findChildViewById(rootView, id);
    if (tvHour == null) {
      break missingId;
    }

    id = R.id.tvMinute;
    TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
    if (tvMinute == null) {
      break missingId;
    }

    id = R.id.tvPrice;
    TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      break missingId;
    }

    id = R.id.tvPriceSale;
    TextView tvPriceSale = ViewBindings.findChildViewById(rootView, id);
    if (tvPriceSale == null) {
      break missingId;
    }

    id = R.id.tvPriceSaleShadow;
    TextView tvPriceSaleShadow = ViewBindings.findChildViewById(rootView, id);
    if (tvPriceSaleShadow == null) {
      break missingId;
    }

    id = R.id.tvPriceShadow;
    TextView tvPriceShadow = ViewBindings.findChildViewById(rootView, id);
    if (tvPriceShadow == null) {
      break missingId;
    }

    id = R.id.tvSecond;
    TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
    if (tvSecond == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // Reached only when all fourteen lookups succeeded; rootView is passed twice, once as the
    // private root and once as the public root field.
    return new DialogYearlyDiscount30Binding(((ConstraintLayout) rootView), btnClaimNow, imgSale,
        ivClose, llCountdown, llPrice, llPriceShadow, root, tvHour, tvMinute, tvPrice, tvPriceSale,
        tvPriceSaleShadow, tvPriceShadow, tvSecond, tvTitle);
  }
  // id still holds the failed lookup, so for a missing tvSecond the message ends in id/tvSecond.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
