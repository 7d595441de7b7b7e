/*
 * Gives the quiz screen typed access to its thirteen child views. inflate builds
 * R.layout.activity_playing_quiz, attaches it only on request, and hands the root to bind. bind
 * resolves the IDs in declaration order and throws a NullPointerException naming the first absent
 * one. If all are found, it casts the root to LinearLayout and fills the fields.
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

/**
 * Holds direct references to the views of activity_playing_quiz so callers skip repeated lookups.
 * Every field is set once in the constructor and is never null afterwards.
 */
public final class ActivityPlayingQuizBinding implements ViewBinding {
  /**
   * Backs getRoot; its type matches the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutAnswers;

  /**
   * layoutLoading, layoutQuiz and layoutScore are separate fields; the binding itself sets no
   * visibility, so switching between them is left to the caller.
   */
  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutQuiz;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTitle;

  private ActivityPlayingQuizBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutAnswers,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutQuiz,
      @NonNull LinearLayout layoutScore, @NonNull TextView txtAuthor, @NonNull TextView txtDate,
      @NonNull TextView txtProgress, @NonNull TextView txtQuestion, @NonNull TextView txtResult,
      @NonNull TextView txtScore, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBack = imgBack;
    this.layoutAnswers = layoutAnswers;
    this.layoutLoading = layoutLoading;
    this.layoutQuiz = layoutQuiz;
    this.layoutScore = layoutScore;
    this.txtAuthor = txtAuthor;
    this.txtDate = txtDate;
    this.txtProgress = txtProgress;
    this.txtQuestion = txtQuestion;
    this.txtResult = txtResult;
    this.txtScore = txtScore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayingQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayingQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is needed whenever attachToParent is true, because addView is called on it; passing
    // it here also lets the inflater build the root's layout params for it.
    View root = inflater.inflate(R.layout.activity_playing_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every ID is checked here, so an incomplete layout fails at inflation rather than on first
    // use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayingQuizBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Labeled block: each failed lookup skips the constructor and falls through to the throw with
    // id still set.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // A view with this ID that is not a LinearLayout throws ClassCastException at this
      // assignment rather than reaching the null check.
      id = R.id.layoutAnswers;
      LinearLayout layoutAnswers = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswers == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutQuiz;
      LinearLayout layoutQuiz = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuiz == null) {
        break missingId;
      }

      id = R.id.layoutScore;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; a root of any class other than LinearLayout
      // throws ClassCastException here.
      return new ActivityPlayingQuizBinding((LinearLayout) rootView, btnNext, imgBack,
          layoutAnswers, layoutLoading, layoutQuiz, layoutScore, txtAuthor, txtDate, txtProgress,
          txtQuestion, txtResult, txtScore, txtTitle);
    }
    // Trace: if txtProgress is absent, the first eight lookups succeed, id holds R.id.txtProgress,
    // and the remaining four views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
