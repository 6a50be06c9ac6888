/*
 * Declares the binding for the item_balance layout, exposing an ImageView and a points TextView
 * and holding a bindable Balance. A subclass implements setBalance to store the value and refresh
 * the views, and getBalance returns the stored value. All inflate and bind overloads target
 * R.layout.item_balance, and the ones without a component use the default DataBindingComponent.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.bonus.models.Balance;

public abstract class ItemBalanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView points;

  /**
   * Balance currently shown; written by the subclass setter and read back by getBalance.
   */
  @Bindable
  protected Balance mBalance;

  protected ItemBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView points) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.points = points;
  }

  /**
   * Implementations store the balance and request a rebind so the views refresh.
   */
  public abstract void setBalance(@Nullable Balance balance);

  @Nullable
  public Balance getBalance() {
    return mBalance;
  }

  /**
   * Uses the default component; attachToRoot decides whether the result joins root.
   */
  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding typed to this class for R.layout.item_balance.
    return ViewDataBinding.<ItemBalanceBinding>inflateInternal(inflater, R.layout.item_balance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view.
    return ViewDataBinding.<ItemBalanceBinding>inflateInternal(inflater, R.layout.item_balance, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ItemBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for view; the view must come from item_balance.
    return (ItemBalanceBinding)bind(component, view, R.layout.item_balance);
  }
}
