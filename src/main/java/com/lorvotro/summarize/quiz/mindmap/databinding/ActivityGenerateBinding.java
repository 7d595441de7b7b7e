/*
 * Holds typed references to the views of the activity_generate layout so callers can reach them
 * without their own findViewById calls. Either inflate method builds the view tree from
 * R.layout.activity_generate and hands its root to bind. bind finds each required child by id,
 * reports the first absent one by resource name in a NullPointerException, and otherwise passes
 * every found view to the private constructor. The resulting object only stores those references
 * in final fields, and getRoot gives back the RelativeLayout at the top of the tree. All state is
 * fixed once construction ends, so a new view tree needs a fresh inflate or bind.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * The class is final and its constructor private, so instances come only from bind, and every
 * public field has already passed a null check there.
 */
public final class ActivityGenerateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout, so it is the ancestor of every field below rather than one of them.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id ad_frame; unlike most fields here, the field name is not spelled
   * like its id, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final RelativeLayout adFrame;

  /**
   * Comes from id ad_frame_native, which is likewise spelled differently from the field name.
   */
  @NonNull
  public final RelativeLayout adFrameNative;

  /**
   * Holds whatever view carries id animTTS, typed as LottieAnimationView; a view of another class
   * under that id would fail the cast when bind assigns it.
   */
  @NonNull
  public final LottieAnimationView animTTS;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final RelativeLayout bannerAds;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnExportPDF;

  @NonNull
  public final LinearLayout btnFlashCard;

  @NonNull
  public final LinearLayout btnMindMap;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LinearLayout btnQuiz;

  @NonNull
  public final LinearLayout btnTranslate;

  /**
   * The only EditText among the fields; txtContentSummary, a TextView, is looked up under its own
   * separate id.
   */
  @NonNull
  public final EditText edtContentSummary;

  @NonNull
  public final ImageView icRedo;

  @NonNull
  public final ImageView icUndo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCloseLanguage;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgPremiumChat;

  @NonNull
  public final ImageView imgPremiumFlashCard;

  @NonNull
  public final ImageView imgPremiumMindMap;

  @NonNull
  public final ImageView imgPremiumQuiz;

  /**
   * A separate RelativeLayout lookup from adFrame and bannerAds; all of them must exist for bind
   * to succeed.
   */
  @NonNull
  public final RelativeLayout layoutAds;

  @NonNull
  public final RelativeLayout layoutAdsNative;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutSummaryTrans;

  @NonNull
  public final LinearLayout layoutTextToSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Typed as plain View, so bind accepts any view class under id lineBannerAd, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View lineBannerAd;

  @NonNull
  public final LinearLayout loadingNativeAds;

  @NonNull
  public final LinearLayout loadingNativeAdsNative;

  /**
   * Comes from id native_ad_frame, spelled with underscores where the field name uses camel case.
   */
  @NonNull
  public final RelativeLayout nativeAdFrame;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressLoadingNative;

  /**
   * The binding stores only the RecyclerView instance and sets no adapter, so any adapter must be
   * attached by the caller before items appear.
   */
  @NonNull
  public final RecyclerView recyclerLanguage;

  /**
   * Like recyclerLanguage, only the reference is stored here; nothing is attached to it by this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerTranscription;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only the SeekBar reference is kept; no listener or range is set by the binding.
   */
  @NonNull
  public final SeekBar seeker;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtContentSummary;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMindMap;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTranscription;

  /**
   * The parameter order must match the argument list in bind exactly. Many neighbours share a
   * type, such as the runs of LinearLayout and TextView parameters, so swapping two of them would
   * still compile yet point a field at the wrong view.
   */
  private ActivityGenerateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
      @NonNull RelativeLayout adFrameNative, @NonNull LottieAnimationView animTTS,
      @NonNull RelativeLayout appBar, @NonNull RelativeLayout bannerAds,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout btnChat, @NonNull LinearLayout btnEdit,
      @NonNull LinearLayout btnExportPDF, @NonNull LinearLayout btnFlashCard,
      @NonNull LinearLayout btnMindMap, @NonNull ImageView btnPlay, @NonNull LinearLayout btnQuiz,
      @NonNull LinearLayout btnTranslate, @NonNull EditText edtContentSummary,
      @NonNull ImageView icRedo, @NonNull ImageView icUndo, @NonNull ImageView imgBack,
      @NonNull ImageView imgCloseLanguage, @NonNull ImageView imgMenu,
      @NonNull ImageView imgPremiumChat, @NonNull ImageView imgPremiumFlashCard,
      @NonNull ImageView imgPremiumMindMap, @NonNull ImageView imgPremiumQuiz,
      @NonNull RelativeLayout layoutAds, @NonNull RelativeLayout layoutAdsNative,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEdit,
      @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutOptions,
      @NonNull LinearLayout layoutSummary, @NonNull LinearLayout layoutSummaryTrans,
      @NonNull LinearLayout layoutTextToSpeed, @NonNull LinearLayout layoutTitle,
      @NonNull View lineBannerAd, @NonNull LinearLayout loadingNativeAds,
      @NonNull LinearLayout loadingNativeAdsNative, @NonNull RelativeLayout nativeAdFrame,
      @NonNull ProgressBar progressLoading, @NonNull ProgressBar progressLoadingNative,
      @NonNull RecyclerView recyclerLanguage, @NonNull RecyclerView recyclerTranscription,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seeker,
      @NonNull ShimmerFrameLayout shimmerLoading, @NonNull TextView tvCurrentTime,
      @NonNull TextView txtAuthor, @NonNull TextView txtCancel, @NonNull TextView txtContentSummary,
      @NonNull TextView txtDate, @NonNull TextView txtMindMap, @NonNull TextView txtSave,
      @NonNull TextView txtSummary, @NonNull TextView txtTitle, @NonNull TextView txtTranscription) {
    // Plain assignment of each reference; no view is changed, listened to or checked here, because
    // bind has already ensured each one is non-null.
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adFrameNative = adFrameNative;
    this.animTTS = animTTS;
    this.appBar = appBar;
    this.bannerAds = bannerAds;
    this.bottomBar = bottomBar;
    this.btnChat = btnChat;
    this.btnEdit = btnEdit;
    this.btnExportPDF = btnExportPDF;
    this.btnFlashCard = btnFlashCard;
    this.btnMindMap = btnMindMap;
    this.btnPlay = btnPlay;
    this.btnQuiz = btnQuiz;
    this.btnTranslate = btnTranslate;
    this.edtContentSummary = edtContentSummary;
    this.icRedo = icRedo;
    this.icUndo = icUndo;
    this.imgBack = imgBack;
    this.imgCloseLanguage = imgCloseLanguage;
    this.imgMenu = imgMenu;
    this.imgPremiumChat = imgPremiumChat;
    this.imgPremiumFlashCard = imgPremiumFlashCard;
    this.imgPremiumMindMap = imgPremiumMindMap;
    this.imgPremiumQuiz = imgPremiumQuiz;
    this.layoutAds = layoutAds;
    this.layoutAdsNative = layoutAdsNative;
    this.layoutContent = layoutContent;
    this.layoutEdit = layoutEdit;
    this.layoutLanguage = layoutLanguage;
    this.layoutOptions = layoutOptions;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryTrans = layoutSummaryTrans;
    this.layoutTextToSpeed = layoutTextToSpeed;
    this.layoutTitle = layoutTitle;
    this.lineBannerAd = lineBannerAd;
    this.loadingNativeAds = loadingNativeAds;
    this.loadingNativeAdsNative = loadingNativeAdsNative;
    this.nativeAdFrame = nativeAdFrame;
    this.progressLoading = progressLoading;
    this.progressLoadingNative = progressLoadingNative;
    this.recyclerLanguage = recyclerLanguage;
    this.recyclerTranscription = recyclerTranscription;
    this.scrollView = scrollView;
    this.seeker = seeker;
    this.shimmerLoading = shimmerLoading;
    this.tvCurrentTime = tvCurrentTime;
    this.txtAuthor = txtAuthor;
    this.txtCancel = txtCancel;
    this.txtContentSummary = txtContentSummary;
    this.txtDate = txtDate;
    this.txtMindMap = txtMindMap;
    this.txtSave = txtSave;
    this.txtSummary = txtSummary;
    this.txtTitle = txtTitle;
    this.txtTranscription = txtTranscription;
  }

  /**
   * Returns the narrower RelativeLayout type rather than View, so callers needing RelativeLayout
   * methods on the root need no cast; the same instance comes back on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching. With no parent, the inflater has nothing to
   * build the root's LayoutParams from, so the root's layout_ attributes take effect only once
   * something adds it to a container.
   */
  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given even when not attaching, so that the inflater can create LayoutParams of
   * the parent's type for the root.
   */
  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. That way inflate returns the
    // inflated root itself rather than the parent, and bind receives the view whose children it
    // must search.
    View root = inflater.inflate(R.layout.activity_generate, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent with true reaches
    // addView on null and throws NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so in the attach case a missing child throws while the root is
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated by any means, as long as its root is a RelativeLayout and every
   * required id appears among the root's descendants.
   */
  @NonNull
  public static ActivityGenerateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // A labeled block rather than a loop: each failed check breaks out with id still holding the
    // id just tried. Only a full pass reaches the return inside, so code after the block runs only
    // on failure.
    missingId: {
      // Each step writes id before the lookup, so the value left behind on a break names exactly
      // the view that was not found.
      id = R.id.ad_frame;
      // findChildViewById is generic, so the declared local type decides the cast; a view of
      // another class under this id throws ClassCastException at this assignment instead of
      // reaching the null check.
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The order of these blocks sets which id the error names when several are missing; it has
      // no other effect, since each lookup is independent of the others.
      id = R.id.ad_frame_native;
      RelativeLayout adFrameNative = ViewBindings.findChildViewById(rootView, id);
      if (adFrameNative == null) {
        break missingId;
      }

      id = R.id.animTTS;
      LottieAnimationView animTTS = ViewBindings.findChildViewById(rootView, id);
      if (animTTS == null) {
        break missingId;
      }

      id = R.id.appBar;
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerAds;
      RelativeLayout bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Worked case: if the layout lacks btnChat, the six lookups above succeed, id is set to
      // R.id.btnChat and the null check breaks out. The exception message then ends with btnChat's
      // resource name, in package:id/btnChat form.
      id = R.id.btnChat;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnExportPDF;
      LinearLayout btnExportPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnExportPDF == null) {
        break missingId;
      }

      id = R.id.btnFlashCard;
      LinearLayout btnFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashCard == null) {
        break missingId;
      }

      id = R.id.btnMindMap;
      LinearLayout btnMindMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMindMap == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnQuiz;
      LinearLayout btnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      LinearLayout btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.edtContentSummary;
      EditText edtContentSummary = ViewBindings.findChildViewById(rootView, id);
      if (edtContentSummary == null) {
        break missingId;
      }

      id = R.id.icRedo;
      ImageView icRedo = ViewBindings.findChildViewById(rootView, id);
      if (icRedo == null) {
        break missingId;
      }

      id = R.id.icUndo;
      ImageView icUndo = ViewBindings.findChildViewById(rootView, id);
      if (icUndo == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCloseLanguage;
      ImageView imgCloseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseLanguage == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgPremiumChat;
      ImageView imgPremiumChat = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumChat == null) {
        break missingId;
      }

      id = R.id.imgPremiumFlashCard;
      ImageView imgPremiumFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumFlashCard == null) {
        break missingId;
      }

      id = R.id.imgPremiumMindMap;
      ImageView imgPremiumMindMap = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumMindMap == null) {
        break missingId;
      }

      id = R.id.imgPremiumQuiz;
      ImageView imgPremiumQuiz = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumQuiz == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAdsNative;
      RelativeLayout layoutAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsNative == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layoutSummaryTrans;
      LinearLayout layoutSummaryTrans = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryTrans == null) {
        break missingId;
      }

      id = R.id.layoutTextToSpeed;
      LinearLayout layoutTextToSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextToSpeed == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Gets the same null check as the others even though the type is plain View: the id must
      // still be present, and only its class is unconstrained.
      id = R.id.lineBannerAd;
      View lineBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (lineBannerAd == null) {
        break missingId;
      }

      id = R.id.loadingNativeAds;
      LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAds == null) {
        break missingId;
      }

      id = R.id.loadingNativeAdsNative;
      LinearLayout loadingNativeAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (loadingNativeAdsNative == null) {
        break missingId;
      }

      id = R.id.native_ad_frame;
      RelativeLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressLoadingNative;
      ProgressBar progressLoadingNative = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingNative == null) {
        break missingId;
      }

      id = R.id.recyclerLanguage;
      RecyclerView recyclerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguage == null) {
        break missingId;
      }

      id = R.id.recyclerTranscription;
      RecyclerView recyclerTranscription = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTranscription == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seeker;
      SeekBar seeker = ViewBindings.findChildViewById(rootView, id);
      if (seeker == null) {
        break missingId;
      }

      id = R.id.shimmerLoading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtContentSummary;
      TextView txtContentSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtContentSummary == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMindMap;
      TextView txtMindMap = ViewBindings.findChildViewById(rootView, id);
      if (txtMindMap == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txtSummary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The last lookup; getting past this check means all required views were found.
      id = R.id.txtTranscription;
      TextView txtTranscription = ViewBindings.findChildViewById(rootView, id);
      if (txtTranscription == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A tree missing a child therefore reports
      // the missing id before a wrong root class could raise ClassCastException.
      return new ActivityGenerateBinding((RelativeLayout) rootView, adFrame, adFrameNative,
          animTTS, appBar, bannerAds, bottomBar, btnChat, btnEdit, btnExportPDF, btnFlashCard,
          btnMindMap, btnPlay, btnQuiz, btnTranslate, edtContentSummary, icRedo, icUndo, imgBack,
          imgCloseLanguage, imgMenu, imgPremiumChat, imgPremiumFlashCard, imgPremiumMindMap,
          imgPremiumQuiz, layoutAds, layoutAdsNative, layoutContent, layoutEdit, layoutLanguage,
          layoutOptions, layoutSummary, layoutSummaryTrans, layoutTextToSpeed, layoutTitle,
          lineBannerAd, loadingNativeAds, loadingNativeAdsNative, nativeAdFrame, progressLoading,
          progressLoadingNative, recyclerLanguage, recyclerTranscription, scrollView, seeker,
          shimmerLoading, tvCurrentTime, txtAuthor, txtCancel, txtContentSummary, txtDate,
          txtMindMap, txtSave, txtSummary, txtTitle, txtTranscription);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets this exception instead. When several ids are
    // absent, only the first in lookup order is named: with both btnChat and txtSave missing, the
    // message names btnChat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
