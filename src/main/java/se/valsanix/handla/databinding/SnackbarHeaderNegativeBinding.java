/*
 * Holds typed references to a header text, an image and a title text of the
 * snackbar_header_negative layout, and provides static inflate and bind entry points. Calls
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Only those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id.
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

public abstract class SnackbarHeaderNegativeBinding extends ViewDataBinding {
  /**
   * An extra text view that SnackbarErrorBinding lacks; both classes declare the image and title
   * fields.
   */
  @NonNull
  public final TextView snackBarHeader;

  @NonNull
  public final ImageView snackBarImage;

  @NonNull
  public final TextView snackBarTitle;

  /**
   * Views must be passed in header, image, title order, and each is stored once.
   */
  protected SnackbarHeaderNegativeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView snackBarHeader, ImageView snackBarImage, TextView snackBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackBarHeader = snackBarHeader;
    this.snackBarImage = snackBarImage;
    this.snackBarTitle = snackBarTitle;
  }

  @NonNull
  public static SnackbarHeaderNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarHeaderNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarHeaderNegativeBinding>inflateInternal(inflater, R.layout.snackbar_header_negative, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarHeaderNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarHeaderNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the view where it belongs.
    return ViewDataBinding.<SnackbarHeaderNegativeBinding>inflateInternal(inflater, R.layout.snackbar_header_negative, null, false, component);
  }

  public static SnackbarHeaderNegativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarHeaderNegativeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout; the cast relies on the library returning this type
    // for the layout id.
    return (SnackbarHeaderNegativeBinding)bind(component, view, R.layout.snackbar_header_negative);
  }
}
