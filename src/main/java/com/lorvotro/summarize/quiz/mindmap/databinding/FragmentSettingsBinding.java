/*
 * Binds the views of the fragment_settings layout to typed final fields, so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and passes its root to
 * bind. bind looks up sixteen child ids in a fixed order and only then calls the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. A caller keeps the
 * returned object, uses getRoot as the fragment's content view, and finds every field already
 * non-null.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Instances come only from bind, so each one refers to a single inflated tree; the object only
 * holds references and changes nothing about the views.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
     * RelativeLayout, so a layout whose top element is another class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under the id ad_frame, which is spelled differently from this field, so searching the
     * layout for adFrame finds nothing.
     */
    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final ImageView imageView2;

    /**
     * Bound as LottieAnimationView, so the element with id imgCrown must be that class or a
     * subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LottieAnimationView imgCrown;

    @NonNull
    public final RelativeLayout layoutAds;

    @NonNull
    public final LinearLayout layoutFeedback;

    @NonNull
    public final LinearLayout layoutGuideSummary;

    @NonNull
    public final LinearLayout layoutLanguage;

    @NonNull
    public final LinearLayout layoutOtherApp;

    @NonNull
    public final LinearLayout layoutPolicy;

    @NonNull
    public final ConstraintLayout layoutPremium;

    @NonNull
    public final LinearLayout layoutShareApp;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutUpdate;

    @NonNull
    public final LinearLayout loadingNativeAds;

    @NonNull
    public final ProgressBar progressLoadingNative;

    @NonNull
    public final TextView textView2;

    private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
            @NonNull ImageView imageView2, @NonNull LottieAnimationView imgCrown,
            @NonNull RelativeLayout layoutAds, @NonNull LinearLayout layoutFeedback,
            @NonNull LinearLayout layoutGuideSummary, @NonNull LinearLayout layoutLanguage,
            @NonNull LinearLayout layoutOtherApp, @NonNull LinearLayout layoutPolicy,
            @NonNull ConstraintLayout layoutPremium, @NonNull LinearLayout layoutShareApp,
            @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout layoutUpdate,
            @NonNull LinearLayout loadingNativeAds, @NonNull ProgressBar progressLoadingNative,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.imageView2 = imageView2;
        this.imgCrown = imgCrown;
        this.layoutAds = layoutAds;
        this.layoutFeedback = layoutFeedback;
        this.layoutGuideSummary = layoutGuideSummary;
        this.layoutLanguage = layoutLanguage;
        this.layoutOtherApp = layoutOtherApp;
        this.layoutPolicy = layoutPolicy;
        this.layoutPremium = layoutPremium;
        this.layoutShareApp = layoutShareApp;
        this.layoutTitle = layoutTitle;
        this.layoutUpdate = layoutUpdate;
        this.loadingNativeAds = loadingNativeAds;
        this.progressLoadingNative = progressLoadingNative;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams until the
     * caller adds the root to a container.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passing false lets the inflater use parent only to build LayoutParams that fit
        // parent's class; attaching is handled separately below, so bind runs the same way in both
        // cases.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attached, the root is already inside parent before bind checks ids, so a missing
        // view throws after the tree has been added.
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so when a lookup returns null and breaks out, id
        // still holds the failing id. Lookups run in field order and stop at the first miss. For
        // example, if ad_frame, imageView2 and imgCrown are found but layoutAds is not, id is left
        // as R.id.layoutAds and the message names that id.
        missingId: {
            id = R.id.ad_frame;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, so the root's own id is never matched here.
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imgCrown;
            LottieAnimationView imgCrown = ViewBindings.findChildViewById(rootView, id);
            if (imgCrown == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.layoutFeedback;
            LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedback == null) {
                break missingId;
            }

            id = R.id.layoutGuideSummary;
            LinearLayout layoutGuideSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuideSummary == null) {
                break missingId;
            }

            id = R.id.layoutLanguage;
            LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguage == null) {
                break missingId;
            }

            id = R.id.layoutOtherApp;
            LinearLayout layoutOtherApp = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtherApp == null) {
                break missingId;
            }

            id = R.id.layoutPolicy;
            LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
            if (layoutPolicy == null) {
                break missingId;
            }

            id = R.id.layoutPremium;
            ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.layoutShareApp;
            LinearLayout layoutShareApp = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareApp == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layoutUpdate;
            LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpdate == null) {
                break missingId;
            }

            id = R.id.loadingNativeAds;
            LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
            if (loadingNativeAds == null) {
                break missingId;
            }

            id = R.id.progressLoadingNative;
            ProgressBar progressLoadingNative = ViewBindings.findChildViewById(rootView, id);
            if (progressLoadingNative == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed.
            return new FragmentSettingsBinding((RelativeLayout) rootView, adFrame, imageView2,
                    imgCrown, layoutAds, layoutFeedback, layoutGuideSummary, layoutLanguage,
                    layoutOtherApp, layoutPolicy, layoutPremium, layoutShareApp, layoutTitle,
                    layoutUpdate, loadingNativeAds, progressLoadingNative, textView2);
        }
        // Turns the failing numeric id into its full package:type/entry resource name, so the
        // exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
