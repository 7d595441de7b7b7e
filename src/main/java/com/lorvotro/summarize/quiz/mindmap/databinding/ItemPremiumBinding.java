/*
 * Binds one plan row of the premium screen, with a LinearLayout root: the item container, check
 * image, sale badge and its text, free-trial text, plan name, plan info and two price texts.
 * inflate always ends in bind. bind looks up nine ids in fixed order and throws
 * NullPointerException naming the first one absent. Only a complete lookup reaches the private
 * constructor, which sets every final field once.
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

/**
 * Binds R.layout.item_premium, one plan row of the premium screen.
 */
public final class ItemPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * csItem is a ConstraintLayout inside the LinearLayout root; a view with this id of another
   * class makes the lookup throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout csItem;

  @NonNull
  public final ImageView imgCheck;

  /**
   * layoutSale is a LinearLayout, distinct from the txtSale text view that bind also requires.
   */
  @NonNull
  public final LinearLayout layoutSale;

  @NonNull
  public final TextView txtFreeTrial;

  @NonNull
  public final TextView txtInfoSub;

  @NonNull
  public final TextView txtNameSubs;

  @NonNull
  public final TextView txtPricePerWeek;

  @NonNull
  public final TextView txtPriceWeek;

  @NonNull
  public final TextView txtSale;

  /**
   * Private and called only from bind with all nine views non-null, which keeps the NonNull field
   * annotations true.
   */
  private ItemPremiumBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout csItem,
      @NonNull ImageView imgCheck, @NonNull LinearLayout layoutSale, @NonNull TextView txtFreeTrial,
      @NonNull TextView txtInfoSub, @NonNull TextView txtNameSubs,
      @NonNull TextView txtPricePerWeek, @NonNull TextView txtPriceWeek,
      @NonNull TextView txtSale) {
    this.rootView = rootView;
    this.csItem = csItem;
    this.imgCheck = imgCheck;
    this.layoutSale = layoutSale;
    this.txtFreeTrial = txtFreeTrial;
    this.txtInfoSub = txtInfoSub;
    this.txtNameSubs = txtNameSubs;
    this.txtPricePerWeek = txtPricePerWeek;
    this.txtPriceWeek = txtPriceWeek;
    this.txtSale = txtSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    // parent must be non-null when attachToParent is true. The row is added before bind, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    // The lookups run in field order, and a null result breaks to the throw. For example, a row
    // missing txtFreeTrial and txtSale reports txtFreeTrial, and the four lookups after it never
    // run.
    missingId: {
      id = R.id.csItem;
      ConstraintLayout csItem = ViewBindings.findChildViewById(rootView, id);
      if (csItem == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layoutSale;
      LinearLayout layoutSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutSale == null) {
        break missingId;
      }

      id = R.id.txtFreeTrial;
      TextView txtFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeTrial == null) {
        break missingId;
      }

      id = R.id.txtInfoSub;
      TextView txtInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSub == null) {
        break missingId;
      }

      id = R.id.txtNameSubs;
      TextView txtNameSubs = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSubs == null) {
        break missingId;
      }

      id = R.id.txtPricePerWeek;
      TextView txtPricePerWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerWeek == null) {
        break missingId;
      }

      id = R.id.txtPriceWeek;
      TextView txtPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceWeek == null) {
        break missingId;
      }

      id = R.id.txtSale;
      // txtSale is the last required view; finding it is what lets control reach the constructor
      // call.
      TextView txtSale = ViewBindings.findChildViewById(rootView, id);
      if (txtSale == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemPremiumBinding((LinearLayout) rootView, csItem, imgCheck, layoutSale,
          txtFreeTrial, txtInfoSub, txtNameSubs, txtPricePerWeek, txtPriceWeek, txtSale);
    }
    // getResourceName turns the failed id into package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
