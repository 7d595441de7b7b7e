/*
 * Binds the item_onboard layout, a ConstraintLayout root with one ImageView child, to a typed
 * object. inflate creates the tree, and bind checks for ivAnimation before the private constructor
 * stores both references.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemOnboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAnimation;

    private ItemOnboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnimation) {
        this.rootView = rootView;
        this.ivAnimation = ivAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because false is always passed to the inflater, parent only supplies LayoutParams; a true
     * attachToParent then adds the root with addView and needs a non-null parent.
     */
    @NonNull
    public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_onboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With only one lookup, a missing ivAnimation is the sole way to reach the throw below,
        // and id then holds R.id.ivAnimation.
        missingId: {
            id = R.id.ivAnimation;
            ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimation == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout fails with a ClassCastException if the layout's
            // top element is another class.
            return new ItemOnboardBinding((ConstraintLayout) rootView, ivAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
