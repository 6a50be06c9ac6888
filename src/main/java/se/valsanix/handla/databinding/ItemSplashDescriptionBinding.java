/*
 * Gives typed access to the two text views of the splash description item, title and subtitle. It
 * creates instances by inflating that layout or by binding a view already inflated from it.
 * Non-deprecated overloads supply the default binding component and forward to deprecated ones,
 * which pass the layout id to the data binding library.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemSplashDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Fields are final and set once from views the subclass has already found.
   */
  protected ItemSplashDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemSplashDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new view joins root; root may be null only when it is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSplashDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what ties every inflate route to the splash description XML.
    return ViewDataBinding.<ItemSplashDescriptionBinding>inflateInternal(inflater, R.layout.item_splash_description, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSplashDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSplashDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent and no parent-derived layout parameters.
    return ViewDataBinding.<ItemSplashDescriptionBinding>inflateInternal(inflater, R.layout.item_splash_description, null, false, component);
  }

  public static ItemSplashDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplashDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The passed view must be the layout's root; the library result is cast to this type.
    return (ItemSplashDescriptionBinding)bind(component, view, R.layout.item_splash_description);
  }
}
