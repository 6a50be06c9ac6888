/*
 * Holds the two views of the item_shake layout, an image and a subtitle text, and offers static
 * ways to inflate that layout or attach a binding to a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, which calls into ViewDataBinding to inflate or look up the binding.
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

public abstract class ItemShakeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView subtitle;

  /**
   * Subclasses pass in the views they have already located; the final fields keep them for the
   * binding's whole life.
   */
  protected ItemShakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only supplies layout parameters and the caller adds
    // the root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemShakeBinding>inflateInternal(inflater, R.layout.item_shake, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // parameters yet.
    return ViewDataBinding.<ItemShakeBinding>inflateInternal(inflater, R.layout.item_shake, null, false, bindingComponent);
  }

  public static ItemShakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShakeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an item_shake layout for the binding lookup and the cast to
    // succeed.
    return (ItemShakeBinding)bind(bindingComponent, view, R.layout.item_shake);
  }
}
