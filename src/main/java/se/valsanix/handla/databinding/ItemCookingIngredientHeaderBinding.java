/*
 * Gives typed access to the item_cooking_ingredient_header layout, whose one exposed view is the
 * title TextView. Every inflate overload ends in inflateInternal with that layout id, and the bind
 * overloads narrow the base-class result for an existing view. The shorter overloads supply
 * DataBindingUtil's default component.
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

public abstract class ItemCookingIngredientHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected ItemCookingIngredientHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    // Subclasses pass in the view they mapped; the local field count tells the base class how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemCookingIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCookingIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCookingIngredientHeaderBinding>inflateInternal(inflater, R.layout.item_cooking_ingredient_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCookingIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the view is never attached and gets no
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCookingIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCookingIngredientHeaderBinding>inflateInternal(inflater, R.layout.item_cooking_ingredient_header, null, false, component);
  }

  public static ItemCookingIngredientHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCookingIngredientHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(Object, View, int) is the base-class method keyed by this layout id; the cast narrows
    // its result to this type.
    return (ItemCookingIngredientHeaderBinding)bind(component, view, R.layout.item_cooking_ingredient_header);
  }
}
