/*
 * Binds the activity_premium layout to typed, final fields, one of which is itself a binding for
 * an included purchased-premium section. Inflation goes through bind, which walks thirty id
 * lookups in a fixed order and hands the included view to ActivityPurchasedPremiumBinding.bind. It
 * reuses the root itself as rootPremium and builds the holder only when nothing is missing. The
 * first absent id stops the walk and is reported in a NullPointerException, so a returned holder
 * has no null fields.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; rootPremium refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: it wraps the view found under R.id.activity_purchased_premium
   * and is built by that binding's own bind.
   */
  @NonNull
  public final ActivityPurchasedPremiumBinding activityPurchasedPremium;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout btnUpgradeNow;

  @NonNull
  public final TextView canCelSub;

  @NonNull
  public final LinearLayout chooseYear;

  @NonNull
  public final ImageView icCheckYear;

  @NonNull
  public final ImageView icNotPremium;

  @NonNull
  public final ImageView icPackPurchaseMode;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Declared as a LinearLayout, so the layout must put a LinearLayout or subclass under this id or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout imgBack;

  @NonNull
  public final ImageView imgBgNotPremium;

  @NonNull
  public final LinearLayout layoutDes;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ScrollView layoutPolicyFreeTrial;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutTextPolicy;

  @NonNull
  public final LinearLayout layoutUpgradeNow;

  @NonNull
  public final LinearLayout llEnableTrial;

  /**
   * rcvTitle and recyclerPremium are two separate RecyclerView lookups; bind sets neither an
   * adapter nor a layout manager, so both stay unconfigured until the caller sets them up.
   */
  @NonNull
  public final RecyclerView rcvTitle;

  @NonNull
  public final RecyclerView recyclerPremium;

  /**
   * Not a separate child: bind assigns it the root view itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootPremium;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library; the view with this id must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwitchCompat switchTrial;

  @NonNull
  public final ConstraintLayout topBarWhenPurchase;

  @NonNull
  public final TextView tvLearnSmart;

  @NonNull
  public final TextView txtFreeTrial;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtTermOfUse;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpgradeNow;

  @NonNull
  public final TextView yourPlan;

  /**
   * Private; bind is the only caller, so every argument has already passed its null check, and the
   * parameter order here matches the lookup order there.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityPurchasedPremiumBinding activityPurchasedPremium,
      @NonNull LinearLayout bottomBar, @NonNull RelativeLayout btnUpgradeNow,
      @NonNull TextView canCelSub, @NonNull LinearLayout chooseYear, @NonNull ImageView icCheckYear,
      @NonNull ImageView icNotPremium, @NonNull ImageView icPackPurchaseMode,
      @NonNull ImageView imgArrow, @NonNull LinearLayout imgBack,
      @NonNull ImageView imgBgNotPremium, @NonNull LinearLayout layoutDes,
      @NonNull LinearLayout layoutEmpty, @NonNull ScrollView layoutPolicyFreeTrial,
      @NonNull ConstraintLayout layoutPremium, @NonNull LinearLayout layoutTextPolicy,
      @NonNull LinearLayout layoutUpgradeNow, @NonNull LinearLayout llEnableTrial,
      @NonNull RecyclerView rcvTitle, @NonNull RecyclerView recyclerPremium,
      @NonNull ConstraintLayout rootPremium, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwitchCompat switchTrial, @NonNull ConstraintLayout topBarWhenPurchase,
      @NonNull TextView tvLearnSmart, @NonNull TextView txtFreeTrial, @NonNull TextView txtPolicy,
      @NonNull TextView txtTermOfUse, @NonNull TextView txtTitle, @NonNull TextView txtUpgradeNow,
      @NonNull TextView yourPlan) {
    this.rootView = rootView;
    this.activityPurchasedPremium = activityPurchasedPremium;
    this.bottomBar = bottomBar;
    this.btnUpgradeNow = btnUpgradeNow;
    this.canCelSub = canCelSub;
    this.chooseYear = chooseYear;
    this.icCheckYear = icCheckYear;
    this.icNotPremium = icNotPremium;
    this.icPackPurchaseMode = icPackPurchaseMode;
    this.imgArrow = imgArrow;
    this.imgBack = imgBack;
    this.imgBgNotPremium = imgBgNotPremium;
    this.layoutDes = layoutDes;
    this.layoutEmpty = layoutEmpty;
    this.layoutPolicyFreeTrial = layoutPolicyFreeTrial;
    this.layoutPremium = layoutPremium;
    this.layoutTextPolicy = layoutTextPolicy;
    this.layoutUpgradeNow = layoutUpgradeNow;
    this.llEnableTrial = llEnableTrial;
    this.rcvTitle = rcvTitle;
    this.recyclerPremium = recyclerPremium;
    this.rootPremium = rootPremium;
    this.shimmerLayout = shimmerLayout;
    this.switchTrial = switchTrial;
    this.topBarWhenPurchase = topBarWhenPurchase;
    this.tvLearnSmart = tvLearnSmart;
    this.txtFreeTrial = txtFreeTrial;
    this.txtPolicy = txtPolicy;
    this.txtTermOfUse = txtTermOfUse;
    this.txtTitle = txtTitle;
    this.txtUpgradeNow = txtUpgradeNow;
    this.yourPlan = yourPlan;
  }

  /**
   * Covariant return: callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, leaving the caller to place getRoot
    // in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens just below only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but succeeds only for a ConstraintLayout root with every required id
   * somewhere below it.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress; a break skips straight past the return to
    // the throw, where id identifies the missing view.
    missingId: {
      id = R.id.activity_purchased_premium;
      // Fetched as a plain View because its typing is left to the nested binding's bind, called
      // just below once the view is known to exist.
      View activityPurchasedPremium = ViewBindings.findChildViewById(rootView, id);
      if (activityPurchasedPremium == null) {
        break missingId;
      }
      // Any exception thrown while binding the included section is not caught here and propagates
      // out of this bind unchanged.
      ActivityPurchasedPremiumBinding binding_activityPurchasedPremium = ActivityPurchasedPremiumBinding.bind(activityPurchasedPremium);

      // From here the pattern repeats for each field: set id, look up, break on null.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnUpgradeNow;
      RelativeLayout btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.canCelSub;
      TextView canCelSub = ViewBindings.findChildViewById(rootView, id);
      if (canCelSub == null) {
        break missingId;
      }

      id = R.id.chooseYear;
      LinearLayout chooseYear = ViewBindings.findChildViewById(rootView, id);
      if (chooseYear == null) {
        break missingId;
      }

      id = R.id.icCheckYear;
      ImageView icCheckYear = ViewBindings.findChildViewById(rootView, id);
      if (icCheckYear == null) {
        break missingId;
      }

      id = R.id.icNotPremium;
      ImageView icNotPremium = ViewBindings.findChildViewById(rootView, id);
      if (icNotPremium == null) {
        break missingId;
      }

      id = R.id.icPackPurchaseMode;
      ImageView icPackPurchaseMode = ViewBindings.findChildViewById(rootView, id);
      if (icPackPurchaseMode == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBack;
      LinearLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBgNotPremium;
      ImageView imgBgNotPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgBgNotPremium == null) {
        break missingId;
      }

      id = R.id.layoutDes;
      LinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutPolicyFreeTrial;
      ScrollView layoutPolicyFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyFreeTrial == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutTextPolicy;
      LinearLayout layoutTextPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextPolicy == null) {
        break missingId;
      }

      id = R.id.layoutUpgradeNow;
      LinearLayout layoutUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgradeNow == null) {
        break missingId;
      }

      id = R.id.llEnableTrial;
      LinearLayout llEnableTrial = ViewBindings.findChildViewById(rootView, id);
      if (llEnableTrial == null) {
        break missingId;
      }

      id = R.id.rcvTitle;
      RecyclerView rcvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcvTitle == null) {
        break missingId;
      }

      id = R.id.recyclerPremium;
      RecyclerView recyclerPremium = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPremium == null) {
        break missingId;
      }

      // The root itself, so no lookup or null check is needed. The cast runs before the later
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException here even if
      // shimmerLayout or a later view is also missing.
      ConstraintLayout rootPremium = (ConstraintLayout) rootView;

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.switchTrial;
      // A plain android.widget.Switch is not a SwitchCompat, so one under this id would fail the
      // assignment cast.
      SwitchCompat switchTrial = ViewBindings.findChildViewById(rootView, id);
      if (switchTrial == null) {
        break missingId;
      }

      id = R.id.topBarWhenPurchase;
      ConstraintLayout topBarWhenPurchase = ViewBindings.findChildViewById(rootView, id);
      if (topBarWhenPurchase == null) {
        break missingId;
      }

      id = R.id.tvLearnSmart;
      TextView tvLearnSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnSmart == null) {
        break missingId;
      }

      id = R.id.txtFreeTrial;
      TextView txtFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeTrial == null) {
        break missingId;
      }

      id = R.id.txtPolicy;
      TextView txtPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicy == null) {
        break missingId;
      }

      id = R.id.txtTermOfUse;
      TextView txtTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (txtTermOfUse == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpgradeNow;
      TextView txtUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgradeNow == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all thirty lookups succeeded and the included
      // section was bound.
      id = R.id.yourPlan;
      TextView yourPlan = ViewBindings.findChildViewById(rootView, id);
      if (yourPlan == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root is passed twice, once as rootView
      // and once as rootPremium.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, binding_activityPurchasedPremium,
          bottomBar, btnUpgradeNow, canCelSub, chooseYear, icCheckYear, icNotPremium,
          icPackPurchaseMode, imgArrow, imgBack, imgBgNotPremium, layoutDes, layoutEmpty,
          layoutPolicyFreeTrial, layoutPremium, layoutTextPolicy, layoutUpgradeNow, llEnableTrial,
          rcvTitle, recyclerPremium, rootPremium, shimmerLayout, switchTrial, topBarWhenPurchase,
          tvLearnSmart, txtFreeTrial, txtPolicy, txtTermOfUse, txtTitle, txtUpgradeNow, yourPlan);
    }
    // Worked case: if every view through layoutDes exists but layoutEmpty does not, the walk stops
    // with id equal to R.id.layoutEmpty. The message then ends with that resource name in
    // package:id/entry form, here id/layoutEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
