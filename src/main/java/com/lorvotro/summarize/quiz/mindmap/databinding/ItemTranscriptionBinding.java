/*
 * Turns an inflated item_transcription layout into an object holding its two text views. Both
 * inflate overloads end in bind, which looks up each required child by id and throws if one is
 * missing. The constructor is private and bind is its only caller, so every instance holds both
 * views.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Binding for item_transcription: the start time and the text of one caption line, under a
 * LinearLayout root.
 */
public final class ItemTranscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  private ItemTranscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtContent,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's own root and not
    // parent. Attaching happens by hand just below, and with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_transcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. The
    // code after the labelled block turns it into a resource name for the error.
    missingId: {
      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTranscriptionBinding((LinearLayout) rootView, txtContent, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
