/*
 * Binds one variable, a Kotlin pair of a store name and a validity flag, to the store-validity
 * item layout, and exposes its image view. Callers create the binding through the inflate or bind
 * overloads, then push data with setStoreAndValidity. The implementing subclass defines that
 * setter and redraws from the stored value. The getter returns whatever was last set, or null
 * before any set.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Pair;

import se.valsanix.handla.R;

public abstract class ItemStoreValidityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  /**
   * Backs the bindable property; the subclass writes it in its setter and reads it when rebinding.
   */
  @Bindable
  protected Pair<String, Boolean> mStoreAndValidity;

  /**
   * Only the image view is passed up, while the subclass keeps its other views to itself.
   */
  protected ItemStoreValidityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
  }

  @NonNull
  public static ItemStoreValidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreValidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call or its detached twin with the same layout id.
    return ViewDataBinding.<ItemStoreValidityBinding>inflateInternal(inflater, R.layout.item_store_validity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoreValidityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreValidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached.
    return ViewDataBinding.<ItemStoreValidityBinding>inflateInternal(inflater, R.layout.item_store_validity, null, false, component);
  }

  public static ItemStoreValidityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreValidityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast will not match.
    return (ItemStoreValidityBinding)bind(component, view, R.layout.item_store_validity);
  }

  /**
   * Implementations store the pair, mark the binding dirty and schedule a rebind; null is allowed.
   */
  public abstract void setStoreAndValidity(@Nullable Pair<String, Boolean> storeAndValidity);

  @Nullable
  public Pair<String, Boolean> getStoreAndValidity() {
    return mStoreAndValidity;
  }
}
