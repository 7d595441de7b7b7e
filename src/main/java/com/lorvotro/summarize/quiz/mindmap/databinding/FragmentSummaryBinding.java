/*
 * Binds the views of the fragment_summary layout, its root plus thirty children, to typed final
 * fields. Both inflate overloads inflate that layout and hand the root to bind. bind checks every
 * child id in a fixed order and throws, naming the first one that is absent; otherwise it builds
 * the instance through the private constructor. Whoever holds the result reaches the text input,
 * lists, progress bars and containers through these fields and uses getRoot as the content view.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Each instance refers to one inflated tree and only holds references; reading a field does no
 * lookup, so the cost of finding views is paid once, in bind.
 */
public final class FragmentSummaryBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; bind casts it to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout appBar;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final LinearLayout btnGenerate;

    @NonNull
    public final LinearLayout btnOpenYoutube;

    /**
     * Bound as EditText, so the element with id edtVideoUrl must be EditText or a subclass; a
     * plain TextView there would fail the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final EditText edtVideoUrl;

    @NonNull
    public final RelativeLayout homeLayoutAds;

    @NonNull
    public final LinearLayout homeLoadingNativeAds;

    /**
     * Found under the id home_native_ad_frame, which is spelled differently from this field.
     */
    @NonNull
    public final RelativeLayout homeNativeAdFrame;

    @NonNull
    public final ProgressBar homeProgressLoadingNative;

    @NonNull
    public final ImageView imgBackRight;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgCloseSummaryType;

    @NonNull
    public final ImageView imgCloseTutorial;

    @NonNull
    public final ImageView imgFlagLanguage;

    @NonNull
    public final ImageView imgIconSummaryType;

    @NonNull
    public final ImageView imgYoutube;

    @NonNull
    public final LinearLayout layoutBottomSheet;

    @NonNull
    public final LinearLayout layoutBottomSheetSummaryType;

    @NonNull
    public final LinearLayout layoutBottomSheetTutorial;

    @NonNull
    public final RelativeLayout layoutLanguageSummary;

    @NonNull
    public final LinearLayout layoutOpenTutorial;

    /**
     * Bound here as LinearLayout, while the settings binding reads the same id name as a
     * ConstraintLayout. Each binding checks only its own layout, so the class may differ between
     * layouts but must match within fragment_summary.
     */
    @NonNull
    public final LinearLayout layoutPremium;

    @NonNull
    public final RelativeLayout layoutSummaryType;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The RecyclerView imported here is the androidx class, so the layout element must be
     * androidx.recyclerview.widget.RecyclerView or a subclass of it.
     */
    @NonNull
    public final RecyclerView recyclerSummaryTypeBottomSheet;

    /**
     * Found under the id recycler_view_languages rather than the field's own spelling.
     */
    @NonNull
    public final RecyclerView recyclerViewLanguages;

    @NonNull
    public final TextView txtDes;

    @NonNull
    public final TextView txtLanguageSummary;

    @NonNull
    public final TextView txtPaste;

    @NonNull
    public final TextView txtSelectedSummaryType;

    /**
     * Parameter order must match the argument order in bind. Many neighbours share a type, such as
     * the seven ImageView parameters, so swapping two would still compile and put each view in the
     * wrong field.
     */
    private FragmentSummaryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
            @NonNull RelativeLayout bottomBar, @NonNull LinearLayout btnGenerate,
            @NonNull LinearLayout btnOpenYoutube, @NonNull EditText edtVideoUrl,
            @NonNull RelativeLayout homeLayoutAds, @NonNull LinearLayout homeLoadingNativeAds,
            @NonNull RelativeLayout homeNativeAdFrame,
            @NonNull ProgressBar homeProgressLoadingNative, @NonNull ImageView imgBackRight,
            @NonNull ImageView imgClose, @NonNull ImageView imgCloseSummaryType,
            @NonNull ImageView imgCloseTutorial, @NonNull ImageView imgFlagLanguage,
            @NonNull ImageView imgIconSummaryType, @NonNull ImageView imgYoutube,
            @NonNull LinearLayout layoutBottomSheet,
            @NonNull LinearLayout layoutBottomSheetSummaryType,
            @NonNull LinearLayout layoutBottomSheetTutorial,
            @NonNull RelativeLayout layoutLanguageSummary,
            @NonNull LinearLayout layoutOpenTutorial, @NonNull LinearLayout layoutPremium,
            @NonNull RelativeLayout layoutSummaryType, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerSummaryTypeBottomSheet,
            @NonNull RecyclerView recyclerViewLanguages, @NonNull TextView txtDes,
            @NonNull TextView txtLanguageSummary, @NonNull TextView txtPaste,
            @NonNull TextView txtSelectedSummaryType) {
        // Assignments only; the constructor relies on bind having already rejected any null
        // reference.
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.btnGenerate = btnGenerate;
        this.btnOpenYoutube = btnOpenYoutube;
        this.edtVideoUrl = edtVideoUrl;
        this.homeLayoutAds = homeLayoutAds;
        this.homeLoadingNativeAds = homeLoadingNativeAds;
        this.homeNativeAdFrame = homeNativeAdFrame;
        this.homeProgressLoadingNative = homeProgressLoadingNative;
        this.imgBackRight = imgBackRight;
        this.imgClose = imgClose;
        this.imgCloseSummaryType = imgCloseSummaryType;
        this.imgCloseTutorial = imgCloseTutorial;
        this.imgFlagLanguage = imgFlagLanguage;
        this.imgIconSummaryType = imgIconSummaryType;
        this.imgYoutube = imgYoutube;
        this.layoutBottomSheet = layoutBottomSheet;
        this.layoutBottomSheetSummaryType = layoutBottomSheetSummaryType;
        this.layoutBottomSheetTutorial = layoutBottomSheetTutorial;
        this.layoutLanguageSummary = layoutLanguageSummary;
        this.layoutOpenTutorial = layoutOpenTutorial;
        this.layoutPremium = layoutPremium;
        this.layoutSummaryType = layoutSummaryType;
        this.progressBar = progressBar;
        this.recyclerSummaryTypeBottomSheet = recyclerSummaryTypeBottomSheet;
        this.recyclerViewLanguages = recyclerViewLanguages;
        this.txtDes = txtDes;
        this.txtLanguageSummary = txtLanguageSummary;
        this.txtPaste = txtPaste;
        this.txtSelectedSummaryType = txtSelectedSummaryType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Declared with RelativeLayout rather than View, which narrows ViewBinding's getRoot so
        // callers get the layout class without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
        // caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to build matching LayoutParams;
        // whether to attach is decided by the flag below.
        View root = inflater.inflate(R.layout.fragment_summary, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attached, the root is already in parent before bind checks ids, so a missing view
        // throws after the tree has been added.
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before every search, so a break leaves it set to the failing id. Lookups
        // run in field order and stop at the first null. For example, if appBar through
        // edtVideoUrl are found but homeLayoutAds is not, id is R.id.homeLayoutAds, the remaining
        // twenty-four are never searched, and the message names homeLayoutAds.
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches below rootView and skips rootView itself; its generic
            // result is cast to the declared local type, so a class mismatch in the layout fails
            // at this assignment.
            RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnGenerate;
            LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.btnOpenYoutube;
            LinearLayout btnOpenYoutube = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenYoutube == null) {
                break missingId;
            }

            id = R.id.edtVideoUrl;
            EditText edtVideoUrl = ViewBindings.findChildViewById(rootView, id);
            if (edtVideoUrl == null) {
                break missingId;
            }

            id = R.id.homeLayoutAds;
            RelativeLayout homeLayoutAds = ViewBindings.findChildViewById(rootView, id);
            if (homeLayoutAds == null) {
                break missingId;
            }

            id = R.id.homeLoadingNativeAds;
            LinearLayout homeLoadingNativeAds = ViewBindings.findChildViewById(rootView, id);
            if (homeLoadingNativeAds == null) {
                break missingId;
            }

            id = R.id.home_native_ad_frame;
            RelativeLayout homeNativeAdFrame = ViewBindings.findChildViewById(rootView, id);
            if (homeNativeAdFrame == null) {
                break missingId;
            }

            id = R.id.homeProgressLoadingNative;
            ProgressBar homeProgressLoadingNative = ViewBindings.findChildViewById(rootView, id);
            if (homeProgressLoadingNative == null) {
                break missingId;
            }

            id = R.id.imgBackRight;
            ImageView imgBackRight = ViewBindings.findChildViewById(rootView, id);
            if (imgBackRight == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgCloseSummaryType;
            ImageView imgCloseSummaryType = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseSummaryType == null) {
                break missingId;
            }

            id = R.id.imgCloseTutorial;
            ImageView imgCloseTutorial = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseTutorial == null) {
                break missingId;
            }

            id = R.id.imgFlagLanguage;
            ImageView imgFlagLanguage = ViewBindings.findChildViewById(rootView, id);
            if (imgFlagLanguage == null) {
                break missingId;
            }

            id = R.id.imgIconSummaryType;
            ImageView imgIconSummaryType = ViewBindings.findChildViewById(rootView, id);
            if (imgIconSummaryType == null) {
                break missingId;
            }

            id = R.id.imgYoutube;
            ImageView imgYoutube = ViewBindings.findChildViewById(rootView, id);
            if (imgYoutube == null) {
                break missingId;
            }

            id = R.id.layoutBottomSheet;
            LinearLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomSheet == null) {
                break missingId;
            }

            id = R.id.layoutBottomSheetSummaryType;
            LinearLayout layoutBottomSheetSummaryType = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomSheetSummaryType == null) {
                break missingId;
            }

            id = R.id.layoutBottomSheetTutorial;
            LinearLayout layoutBottomSheetTutorial = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomSheetTutorial == null) {
                break missingId;
            }

            id = R.id.layoutLanguageSummary;
            RelativeLayout layoutLanguageSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguageSummary == null) {
                break missingId;
            }

            id = R.id.layoutOpenTutorial;
            LinearLayout layoutOpenTutorial = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpenTutorial == null) {
                break missingId;
            }

            id = R.id.layoutPremium;
            LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.layoutSummaryType;
            RelativeLayout layoutSummaryType = ViewBindings.findChildViewById(rootView, id);
            if (layoutSummaryType == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerSummaryTypeBottomSheet;
            RecyclerView recyclerSummaryTypeBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSummaryTypeBottomSheet == null) {
                break missingId;
            }

            id = R.id.recycler_view_languages;
            RecyclerView recyclerViewLanguages = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLanguages == null) {
                break missingId;
            }

            id = R.id.txtDes;
            TextView txtDes = ViewBindings.findChildViewById(rootView, id);
            if (txtDes == null) {
                break missingId;
            }

            id = R.id.txtLanguageSummary;
            TextView txtLanguageSummary = ViewBindings.findChildViewById(rootView, id);
            if (txtLanguageSummary == null) {
                break missingId;
            }

            id = R.id.txtPaste;
            TextView txtPaste = ViewBindings.findChildViewById(rootView, id);
            if (txtPaste == null) {
                break missingId;
            }

            id = R.id.txtSelectedSummaryType;
            TextView txtSelectedSummaryType = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedSummaryType == null) {
                break missingId;
            }

            // Reached only when all thirty lookups return non-null. The cast of rootView to
            // RelativeLayout fails with a ClassCastException if the layout's top element is
            // another class.
            return new FragmentSummaryBinding((RelativeLayout) rootView, appBar, bottomBar,
                    btnGenerate, btnOpenYoutube, edtVideoUrl, homeLayoutAds, homeLoadingNativeAds,
                    homeNativeAdFrame, homeProgressLoadingNative, imgBackRight, imgClose,
                    imgCloseSummaryType, imgCloseTutorial, imgFlagLanguage, imgIconSummaryType,
                    imgYoutube, layoutBottomSheet, layoutBottomSheetSummaryType,
                    layoutBottomSheetTutorial, layoutLanguageSummary, layoutOpenTutorial,
                    layoutPremium, layoutSummaryType, progressBar, recyclerSummaryTypeBottomSheet,
                    recyclerViewLanguages, txtDes, txtLanguageSummary, txtPaste,
                    txtSelectedSummaryType);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a caller never gets an object with empty fields.
        // The exception type is NullPointerException even though the cause is a mismatch between
        // the layout and this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
