/*
 * Declares the binding for the total-balance item, exposing an image view and a points text view
 * and holding one bindable BalanceGroup whose setter a subclass implements. getBalance returns the
 * stored value, which is null until it is set. Every static inflate and bind overload resolves to
 * item_total_balance, and the shorter ones use DataBindingUtil's default component.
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
import se.valsanix.handla.bonus.models.BalanceGroup;

public abstract class ItemTotalBalanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView points;

  /**
   * Only a subclass's setBalance writes this field, and getBalance returns it as it is.
   */
  @Bindable
  protected BalanceGroup mBalance;

  /**
   * The subclass passes the image view and then the points text view, and this constructor only
   * stores them.
   */
  protected ItemTotalBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView points) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.points = points;
  }

  public abstract void setBalance(@Nullable BalanceGroup balance);

  @Nullable
  public BalanceGroup getBalance() {
    return mBalance;
  }

  @NonNull
  public static ItemTotalBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, and attachToRoot decides whether the inflated
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTotalBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTotalBalanceBinding>inflateInternal(inflater, R.layout.item_total_balance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTotalBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTotalBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout's root without adding it to any
    // view group.
    return ViewDataBinding.<ItemTotalBalanceBinding>inflateInternal(inflater, R.layout.item_total_balance, null, false, component);
  }

  public static ItemTotalBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTotalBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is the binding associated with the view for item_total_balance, cast to this
    // type.
    return (ItemTotalBalanceBinding)bind(component, view, R.layout.item_total_balance);
  }
}
