/*
 * Gives the flash card screen typed access to its views. inflate builds
 * R.layout.activity_flash_card, attaches it only on request, and passes the root to bind. bind
 * resolves fourteen child IDs in declaration order and throws a NullPointerException naming the
 * first absent one. Otherwise it casts the root to LinearLayout and fills every field through the
 * private constructor. The indicator is typed with the IndicatorView class from the
 * com.zhpan.indicator library, so that library must be present for this class to load.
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
import com.zhpan.indicator.IndicatorView;

/**
 * Holds direct references to the views of activity_flash_card so callers skip repeated lookups.
 * Every field is set once in the constructor and is never null afterwards.
 */
public final class ActivityFlashCardBinding implements ViewBinding {
  /**
   * Backs getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final ImageView imgBack;

  /**
   * Declared with a library view type, so the view under R.id.indicatorView in the layout must be
   * an IndicatorView or a subclass of it.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutGen;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtSide;

  @NonNull
  public final TextView txtTitle;

  private ActivityFlashCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGenerate,
      @NonNull TextView btnNext, @NonNull TextView btnPrevious, @NonNull ImageView imgBack,
      @NonNull IndicatorView indicatorView, @NonNull LinearLayout layoutBody,
      @NonNull LinearLayout layoutCard, @NonNull LinearLayout layoutGen,
      @NonNull LinearLayout layoutLoading, @NonNull TextView txtAuthor,
      @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtSide,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.imgBack = imgBack;
    this.indicatorView = indicatorView;
    this.layoutBody = layoutBody;
    this.layoutCard = layoutCard;
    this.layoutGen = layoutGen;
    this.layoutLoading = layoutLoading;
    this.txtAuthor = txtAuthor;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtSide = txtSide;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; callers add the returned root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent fails at addView, so a parent is required
    // whenever attaching is requested.
    View root = inflater.inflate(R.layout.activity_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind checks every ID now, a layout that lacks one fails at inflation rather than
    // when the field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityFlashCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Labeled block: any null lookup jumps past the return to the throw, with id left at the ID
    // that failed.
    missingId: {
      id = R.id.btnGenerate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // findChildViewById returns its result as the assigned type, so a view of another class with
      // this ID throws ClassCastException here instead of breaking to the throw.
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.layoutBody;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutGen;
      LinearLayout layoutGen = ViewBindings.findChildViewById(rootView, id);
      if (layoutGen == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtSide;
      TextView txtSide = ViewBindings.findChildViewById(rootView, id);
      if (txtSide == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityFlashCardBinding((LinearLayout) rootView, btnGenerate, btnNext,
          btnPrevious, imgBack, indicatorView, layoutBody, layoutCard, layoutGen, layoutLoading,
          txtAuthor, txtContent, txtDate, txtSide, txtTitle);
    }
    // Only the first gap is reported: if both btnGenerate and txtTitle are missing, the block
    // exits at the first check with id set to R.id.btnGenerate, and the later thirteen IDs are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
