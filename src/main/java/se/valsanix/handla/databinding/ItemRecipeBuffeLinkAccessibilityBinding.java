/*
 * Declares the view handles and the edition variable for the item_recipe_buffe_link_accessibility
 * layout. It also provides static factories that inflate that layout or attach to an existing
 * view. A subclass implements setEdition and binds the views. The overloads without a component
 * pass the default binding component, and each one points at this same layout resource.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

public abstract class ItemRecipeBuffeLinkAccessibilityBinding extends ViewDataBinding {
  /**
   * Each of the four view fields is final and non-null, stored once from the constructor's
   * arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView title;

  /**
   * Last edition given to setEdition; getEdition returns it, and it is null until one is set.
   */
  @Bindable
  protected RecipeV2.Edition mEdition;

  /**
   * Receives views already found in the inflated hierarchy; it only stores them after the parent
   * constructor runs.
   */
  protected ItemRecipeBuffeLinkAccessibilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView header, TextView link,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.link = link;
    this.title = title;
  }

  /**
   * An implementation must store the edition and request a rebind; setting the field alone leaves
   * the views unchanged.
   */
  public abstract void setEdition(@Nullable RecipeV2.Edition edition);

  @Nullable
  public RecipeV2.Edition getEdition() {
    return mEdition;
  }

  @NonNull
  public static ItemRecipeBuffeLinkAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeBuffeLinkAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeBuffeLinkAccessibilityBinding>inflateInternal(inflater, R.layout.item_recipe_buffe_link_accessibility, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeBuffeLinkAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeBuffeLinkAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<ItemRecipeBuffeLinkAccessibilityBinding>inflateInternal(inflater, R.layout.item_recipe_buffe_link_accessibility, null, false, component);
  }

  @NonNull
  public static ItemRecipeBuffeLinkAccessibilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeBuffeLinkAccessibilityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout, whose id is passed to bind.
    return (ItemRecipeBuffeLinkAccessibilityBinding)bind(component, view, R.layout.item_recipe_buffe_link_accessibility);
  }
}
