/*
 * Gives typed access to the item_extra_bonus layout: it exposes the totalBalance ConstraintLayout
 * and holds the Balance shown in the row. setBalance is abstract; ItemExtraBonusBindingImpl stores
 * the value in mBalance and schedules a rebind, and getBalance reads that field back. All inflate
 * and bind overloads resolve through the item_extra_bonus layout id, and the shorter ones supply
 * DataBindingUtil's default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.bonus.models.Balance;

public abstract class ItemExtraBonusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout totalBalance;

  @Bindable
  protected Balance mBalance;

  protected ItemExtraBonusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout totalBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalBalance = totalBalance;
  }

  public abstract void setBalance(@Nullable Balance balance);

  @Nullable
  public Balance getBalance() {
    return mBalance;
  }

  @NonNull
  public static ItemExtraBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExtraBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExtraBonusBinding>inflateInternal(inflater, R.layout.item_extra_bonus, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExtraBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExtraBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExtraBonusBinding>inflateInternal(inflater, R.layout.item_extra_bonus, null, false, component);
  }

  public static ItemExtraBonusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExtraBonusBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class bind result for the item_extra_bonus layout.
    return (ItemExtraBonusBinding)bind(component, view, R.layout.item_extra_bonus);
  }
}
