/*
 * Holds typed references to the three required child views of the summary-type item layout, two
 * ImageViews and one TextView, under a LinearLayout root. inflate builds the layout and passes its
 * root to bind. bind looks up the three IDs in order and either returns the holder or throws,
 * naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemSummaryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooseLanguage;

  @NonNull
  public final ImageView imgSummaryType;

  @NonNull
  public final TextView txtContentSummaryType;

  /**
   * The constructor is private, so every instance comes from bind after all three views were
   * located.
   */
  private ItemSummaryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChooseLanguage, @NonNull ImageView imgSummaryType,
      @NonNull TextView txtContentSummaryType) {
    this.rootView = rootView;
    this.imgChooseLanguage = imgChooseLanguage;
    this.imgSummaryType = imgSummaryType;
    this.txtContentSummaryType = txtContentSummaryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent separately
    // afterward, and only when requested.
    View root = inflater.inflate(R.layout.item_summary_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Lookups run in the order imgChooseLanguage, imgSummaryType, txtContentSummaryType. If, say,
    // imgSummaryType is absent, id still holds its ID when the block is left, so that name appears
    // in the exception.
    missingId: {
      id = R.id.imgChooseLanguage;
      ImageView imgChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseLanguage == null) {
        break missingId;
      }

      id = R.id.imgSummaryType;
      ImageView imgSummaryType = ViewBindings.findChildViewById(rootView, id);
      if (imgSummaryType == null) {
        break missingId;
      }

      id = R.id.txtContentSummaryType;
      TextView txtContentSummaryType = ViewBindings.findChildViewById(rootView, id);
      if (txtContentSummaryType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast fails with a ClassCastException even
      // after all three lookups passed.
      return new ItemSummaryTypeBinding((LinearLayout) rootView, imgChooseLanguage, imgSummaryType,
          txtContentSummaryType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
