/*
 * Exposes the views of the shop-online dialog as typed fields, plus one bindable
 * EShoppingViewModel slot. The inflate overloads build the tree from dialog_shop_online, and the
 * bind overloads wrap an existing one. Both fall back to DataBindingUtil.getDefaultComponent()
 * when no component is passed. Callers hand the view model in through setViewModel, which the
 * concrete subclass implements to store it and schedule a rebind. getViewModel only reads the
 * stored reference back.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.eshopping.EShoppingViewModel;

public abstract class DialogShopOnlineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ConstraintLayout cancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Declared as a plain View, so only View methods are reachable on it.
   */
  @NonNull
  public final View substitute;

  @NonNull
  public final TextView text;

  /**
   * Null until setViewModel runs. The subclass reads it on each binding pass, so a replacement
   * takes effect at the next rebind, not at once.
   */
  @Bindable
  protected EShoppingViewModel mViewModel;

  protected DialogShopOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonContainer, ConstraintLayout cancel, ConstraintLayout container,
      TextView header, RecyclerView list, NestedScrollView nestedScrollView, View substitute,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.cancel = cancel;
    this.container = container;
    this.header = header;
    this.list = list;
    this.nestedScrollView = nestedScrollView;
    this.substitute = substitute;
    this.text = text;
  }

  /**
   * Use this rather than writing mViewModel directly, since only the setter marks the binding
   * dirty and announces the change.
   */
  public abstract void setViewModel(@Nullable EShoppingViewModel viewModel);

  @Nullable
  public EShoppingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root may be null; then attachToRoot has no effect and the tree is returned unattached.
   */
  @NonNull
  public static DialogShopOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShopOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShopOnlineBinding>inflateInternal(inflater, R.layout.dialog_shop_online, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShopOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShopOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShopOnlineBinding>inflateInternal(inflater, R.layout.dialog_shop_online, null, false, component);
  }

  public static DialogShopOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShopOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShopOnlineBinding)bind(component, view, R.layout.dialog_shop_online);
  }
}
