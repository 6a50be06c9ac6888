/*
 * Holds typed references to an action text, an image and a title text of the snackbar_negative
 * layout, and offers static ways to create that holder. Inflating ends in
 * ViewDataBinding.inflateInternal, and wrapping an existing view ends in ViewDataBinding.bind,
 * both with this layout id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class SnackbarNegativeBinding extends ViewDataBinding {
  /**
   * A text view beside the image and title; SnackbarPositiveBinding declares the same three
   * fields.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView snackBarImage;

  @NonNull
  public final TextView snackBarTitle;

  /**
   * Views must be passed in action, image, title order, and each field is assigned only here.
   */
  protected SnackbarNegativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView snackBarImage, TextView snackBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.snackBarImage = snackBarImage;
    this.snackBarTitle = snackBarTitle;
  }

  @NonNull
  public static SnackbarNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarNegativeBinding>inflateInternal(inflater, R.layout.snackbar_negative, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the inflated view.
    return ViewDataBinding.<SnackbarNegativeBinding>inflateInternal(inflater, R.layout.snackbar_negative, null, false, component);
  }

  public static SnackbarNegativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarNegativeBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an inflated snackbar_negative view; the returned binding is cast to this type.
    return (SnackbarNegativeBinding)bind(component, view, R.layout.snackbar_negative);
  }
}
