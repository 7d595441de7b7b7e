/*
 * Exposes the history screen's views: search, sort options, empty state, error options, delete bar
 * and confirm dialog, and the list, all under a ConstraintLayout root. inflate creates the tree
 * and always hands it to bind. bind looks up 28 ids in a fixed order; the first id not found ends
 * it with a NullPointerException that names the id. Only a full set of lookups reaches the private
 * constructor, which assigns every final field once. Callers then read the fields directly and
 * getRoot for the root.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binds R.layout.fragment_history. recyclerHistory and layoutDelete are children of the root
 * ConstraintLayout, as HistoryFragment re-anchors the list to the delete bar.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDelete;

  /**
   * csBgConfirmDelete and csConfirmDelete are both ConstraintLayouts, so each must be that class
   * in the layout or its typed lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout csBgConfirmDelete;

  @NonNull
  public final ConstraintLayout csConfirmDelete;

  /**
   * edtSearch is typed EditText, so a view with this id of another class fails the lookup's
   * assignment rather than taking the missing-id path.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView icCycleCheck;

  @NonNull
  public final ImageView icSort;

  @NonNull
  public final ImageView ivCheckLast;

  @NonNull
  public final ImageView ivCheckOld;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutOptionError;

  @NonNull
  public final LinearLayout layoutOptionSort;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final TextView selectAllDelete;

  @NonNull
  public final LinearLayout titleDelete;

  @NonNull
  public final TextView totalSelectDelete;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelError;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteError;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvOldest;

  @NonNull
  public final TextView tvViewTutorialError;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Declared as a plain View, so whatever class the layout uses for this id satisfies the lookup;
   * only its absence fails.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Takes the root plus 28 views in the same order that bind finds them; it is private, so no
   * instance exists with a null field.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeDelete,
      @NonNull ConstraintLayout csBgConfirmDelete, @NonNull ConstraintLayout csConfirmDelete,
      @NonNull EditText edtSearch, @NonNull ImageView icCycleCheck, @NonNull ImageView icSort,
      @NonNull ImageView ivCheckLast, @NonNull ImageView ivCheckOld,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutOptionError, @NonNull LinearLayout layoutOptionSort,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recyclerHistory, @NonNull TextView selectAllDelete,
      @NonNull LinearLayout titleDelete, @NonNull TextView totalSelectDelete,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelError, @NonNull TextView tvDelete,
      @NonNull TextView tvDeleteError, @NonNull TextView tvLatest, @NonNull TextView tvOldest,
      @NonNull TextView tvViewTutorialError, @NonNull TextView txtDelete,
      @NonNull TextView txtEmpty, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.closeDelete = closeDelete;
    this.csBgConfirmDelete = csBgConfirmDelete;
    this.csConfirmDelete = csConfirmDelete;
    this.edtSearch = edtSearch;
    this.icCycleCheck = icCycleCheck;
    this.icSort = icSort;
    this.ivCheckLast = ivCheckLast;
    this.ivCheckOld = ivCheckOld;
    this.layoutDelete = layoutDelete;
    this.layoutEmpty = layoutEmpty;
    this.layoutOptionError = layoutOptionError;
    this.layoutOptionSort = layoutOptionSort;
    this.layoutTitle = layoutTitle;
    this.llSearch = llSearch;
    this.recyclerHistory = recyclerHistory;
    this.selectAllDelete = selectAllDelete;
    this.titleDelete = titleDelete;
    this.totalSelectDelete = totalSelectDelete;
    this.tvCancel = tvCancel;
    this.tvCancelError = tvCancelError;
    this.tvDelete = tvDelete;
    this.tvDeleteError = tvDeleteError;
    this.tvLatest = tvLatest;
    this.tvOldest = tvOldest;
    this.tvViewTutorialError = tvViewTutorialError;
    this.txtDelete = txtDelete;
    this.txtEmpty = txtEmpty;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for the root and attaches
    // nothing; the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is attached before bind, so a bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name a missing one.
    int id;
    // All 28 lookups share one labeled block, and any null result breaks out to the throw. For
    // example, if layoutEmpty and txtEmpty are both missing, the lookup stops at layoutEmpty and
    // never searches for txtEmpty.
    missingId: {
      id = R.id.closeDelete;
      ImageView closeDelete = ViewBindings.findChildViewById(rootView, id);
      if (closeDelete == null) {
        break missingId;
      }

      id = R.id.csBgConfirmDelete;
      ConstraintLayout csBgConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (csBgConfirmDelete == null) {
        break missingId;
      }

      id = R.id.csConfirmDelete;
      ConstraintLayout csConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (csConfirmDelete == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.icCycleCheck;
      ImageView icCycleCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCycleCheck == null) {
        break missingId;
      }

      id = R.id.icSort;
      ImageView icSort = ViewBindings.findChildViewById(rootView, id);
      if (icSort == null) {
        break missingId;
      }

      id = R.id.ivCheckLast;
      ImageView ivCheckLast = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLast == null) {
        break missingId;
      }

      id = R.id.ivCheckOld;
      ImageView ivCheckOld = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckOld == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutOptionError;
      LinearLayout layoutOptionError = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionError == null) {
        break missingId;
      }

      id = R.id.layoutOptionSort;
      LinearLayout layoutOptionSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionSort == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerHistory;
      // recyclerHistory must be a RecyclerView, or the typed assignment throws ClassCastException
      // before the null check runs.
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.selectAllDelete;
      TextView selectAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectAllDelete == null) {
        break missingId;
      }

      id = R.id.titleDelete;
      LinearLayout titleDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleDelete == null) {
        break missingId;
      }

      id = R.id.totalSelectDelete;
      TextView totalSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (totalSelectDelete == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelError;
      TextView tvCancelError = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelError == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteError;
      TextView tvDeleteError = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteError == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvOldest;
      TextView tvOldest = ViewBindings.findChildViewById(rootView, id);
      if (tvOldest == null) {
        break missingId;
      }

      id = R.id.tvViewTutorialError;
      TextView tvViewTutorialError = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTutorialError == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // This is the last lookup; passing it is what lets control reach the constructor call below.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, closeDelete, csBgConfirmDelete,
          csConfirmDelete, edtSearch, icCycleCheck, icSort, ivCheckLast, ivCheckOld, layoutDelete,
          layoutEmpty, layoutOptionError, layoutOptionSort, layoutTitle, llSearch, recyclerHistory,
          selectAllDelete, titleDelete, totalSelectDelete, tvCancel, tvCancelError, tvDelete,
          tvDeleteError, tvLatest, tvOldest, tvViewTutorialError, txtDelete, txtEmpty,
          viewBackground);
    }
    // id keeps the value of the lookup that failed, and getResourceName expands it to
    // package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
