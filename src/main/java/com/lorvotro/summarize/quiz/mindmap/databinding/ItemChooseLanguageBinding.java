/*
 * Wraps one language row: a flag image, the language name and a check-mark image, inside a
 * LinearLayout. inflate inflates item_choose_language and always calls bind. bind resolves the
 * three ids in order and throws NullPointerException naming the first one absent. Otherwise it
 * builds the binding, whose final fields are set once by the private constructor.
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
 * Binding for item_choose_language: a flag, the language name and the check mark of the chosen
 * language, under a LinearLayout root.
 */
public final class ItemChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooseLanguage;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView txtNameLanguage;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ItemChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChooseLanguage, @NonNull ImageView imgFlag,
      @NonNull TextView txtNameLanguage) {
    this.rootView = rootView;
    this.imgChooseLanguage = imgChooseLanguage;
    this.imgFlag = imgFlag;
    this.txtNameLanguage = txtNameLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout params from the inflater until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout's own root and not parent;
    // attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.item_choose_language, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseLanguageBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so that, after a break, the throw below can name the view
    // that was missing.
    int id;
    // Any null lookup breaks past the return to the throw. With imgFlag and txtNameLanguage both
    // absent, only imgFlag is reported.
    missingId: {
      id = R.id.imgChooseLanguage;
      ImageView imgChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseLanguage == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.txtNameLanguage;
      TextView txtNameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtNameLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemChooseLanguageBinding((LinearLayout) rootView, imgChooseLanguage, imgFlag,
          txtNameLanguage);
    }
    // getResourceName expands the missing id to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
