/*
 * Declares the views and the voucher variable of the voucher list item, plus static factories that
 * inflate R.layout.item_voucher or attach to an already inflated view. A concrete subclass
 * implements setVoucher and the view updates. Callers get an instance from inflate or bind, call
 * setVoucher, and reach the views through the public final fields.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.bonus.models.Voucher;

public abstract class ItemVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final TextView hiddenRewardValue;

  @NonNull
  public final TextView validFor;

  @NonNull
  public final TextView validTo;

  @NonNull
  public final TextView value;

  @NonNull
  public final View view;

  /**
   * Holds the last voucher passed to setVoucher. It may be null, and the subclass reads it when
   * bindings execute.
   */
  @Bindable
  protected Voucher mVoucher;

  /**
   * The view arguments arrive already cast from the mapped layout. _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected ItemVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, TextView hiddenRewardValue, TextView validFor, TextView validTo,
      TextView value, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.hiddenRewardValue = hiddenRewardValue;
    this.validFor = validFor;
    this.validTo = validTo;
    this.value = value;
    this.view = view;
  }

  @Nullable
  public Voucher getVoucher() {
    return mVoucher;
  }

  /**
   * An implementation stores the voucher and requests a rebind. The views change only when the
   * pending binding executes.
   */
  public abstract void setVoucher(@Nullable Voucher Voucher);

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoucherBinding>inflateInternal(inflater, R.layout.item_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemVoucherBinding>inflateInternal(inflater, R.layout.item_voucher, null, false, component);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_voucher.
    return (ItemVoucherBinding)bind(component, view, R.layout.item_voucher);
  }
}
