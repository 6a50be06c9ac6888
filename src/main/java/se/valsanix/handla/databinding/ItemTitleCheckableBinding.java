/*
 * Declares the binding for the checkable title item layout, exposing its state icon, title text
 * and root ConstraintLayout and holding one bindable title string. A subclass implements setTitle,
 * and getTitle reads the stored field. Every static inflate and bind overload resolves to
 * item_title_checkable, and the shorter forms pass DataBindingUtil's default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemTitleCheckableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconState;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This field is null until a subclass's setTitle stores a value, and getTitle returns it
   * unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass passes the three views after mapping the layout and is responsible for their
   * order: icon, title, root.
   */
  protected ItemTitleCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconState, TextView itemTitle, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconState = iconState;
    this.itemTitle = itemTitle;
    this.rootLayout = rootLayout;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemTitleCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component and delegates to the four-argument overload, which every
    // inflate with a parent ends in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTitleCheckableBinding>inflateInternal(inflater, R.layout.item_title_checkable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent view group is given and attachToRoot is false, so the inflated root is returned
    // unattached.
    return ViewDataBinding.<ItemTitleCheckableBinding>inflateInternal(inflater, R.layout.item_title_checkable, null, false, component);
  }

  public static ItemTitleCheckableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleCheckableBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is the binding associated with the view for item_title_checkable, cast to this
    // type.
    return (ItemTitleCheckableBinding)bind(component, view, R.layout.item_title_checkable);
  }
}
