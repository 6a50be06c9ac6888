/*
 * Holds typed references to the image and title views of the snackbar_error layout and offers
 * static ways to inflate or bind it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it.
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

public abstract class SnackbarErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView snackBarImage;

  @NonNull
  public final TextView snackBarTitle;

  /**
   * Views arrive already located in the tree, and each field is set once here.
   */
  protected SnackbarErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView snackBarImage, TextView snackBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackBarImage = snackBarImage;
    this.snackBarTitle = snackBarTitle;
  }

  @NonNull
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root, or root only lends layout
    // parameters.
    return ViewDataBinding.<SnackbarErrorBinding>inflateInternal(inflater, R.layout.snackbar_error, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the view itself.
    return ViewDataBinding.<SnackbarErrorBinding>inflateInternal(inflater, R.layout.snackbar_error, null, false, component);
  }

  public static SnackbarErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated snackbar_error view and casts the returned binding to this type.
    return (SnackbarErrorBinding)bind(component, view, R.layout.snackbar_error);
  }
}
