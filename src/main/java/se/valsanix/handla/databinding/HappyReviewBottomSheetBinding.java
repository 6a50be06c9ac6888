/*
 * Abstract data-binding class for the happy_review_bottom_sheet layout: it holds non-null
 * references to the sheet's title, message, accept and decline buttons, close icon and its two
 * containers. It also offers static ways to obtain a binding. The inflate overloads inflate the
 * layout resource and the bind overloads wrap an already inflated view. All of them go through
 * ViewDataBinding with either a caller-given binding component or DataBindingUtil's default one.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class HappyReviewBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final ImageView closeSheet;

  @NonNull
  public final TextView declineButton;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout rootParent;

  @NonNull
  public final TextView title;

  /**
   * Receives views already looked up by the subclass; _localFieldCount is the number of observable
   * fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected HappyReviewBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptButton, ImageView closeSheet, TextView declineButton,
      LinearLayout linearRoot, TextView message, ConstraintLayout rootParent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.closeSheet = closeSheet;
    this.declineButton = declineButton;
    this.linearRoot = linearRoot;
    this.message = message;
    this.rootParent = rootParent;
    this.title = title;
  }

  @NonNull
  public static HappyReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HappyReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root immediately; root may be null
    // only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HappyReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, passing this layout's resource id so ViewDataBinding can
    // create the matching binding.
    return ViewDataBinding.<HappyReviewBottomSheetBinding>inflateInternal(inflater, R.layout.happy_review_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HappyReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HappyReviewBottomSheetBinding>inflateInternal(inflater, R.layout.happy_review_bottom_sheet, null, false, component);
  }

  public static HappyReviewBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HappyReviewBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of happy_review_bottom_sheet, since the binding is
    // looked up by this layout id.
    return (HappyReviewBottomSheetBinding)bind(component, view, R.layout.happy_review_bottom_sheet);
  }
}
