/*
 * Declares the recipe step layout's view fields and its cookingStep variable, and offers static
 * factories that inflate item_recipe_step or attach to an existing view of it. Each public factory
 * fills in the default binding component and delegates to the deprecated overload taking an
 * Object. Subclasses decide how setCookingStep turns the step into view state.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.CheckableRecipeStep;

public abstract class ItemRecipeStepBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout timers;

  /**
   * Written only through setCookingStep and may be null; views reflect it only after a binding
   * pass.
   */
  @Bindable
  protected CheckableRecipeStep mCookingStep;

  /**
   * Views arrive already resolved from the inflated layout and are stored once in final fields.
   */
  protected ItemRecipeStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout timers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.timers = timers;
  }

  /**
   * Implementations record the step and schedule a rebind rather than writing views directly.
   */
  public abstract void setCookingStep(@Nullable CheckableRecipeStep cookingStep);

  @Nullable
  public CheckableRecipeStep getCookingStep() {
    return mCookingStep;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the binding returned is the class generated
    // for that layout.
    return ViewDataBinding.<ItemRecipeStepBinding>inflateInternal(inflater, R.layout.item_recipe_step, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemRecipeStepBinding>inflateInternal(inflater, R.layout.item_recipe_step, null, false, component);
  }

  /**
   * Unlike the inflate factories, this is not annotated NonNull.
   */
  public static ItemRecipeStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecipeStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_recipe_step, since the lookup is by
    // that layout id.
    return (ItemRecipeStepBinding)bind(component, view, R.layout.item_recipe_step);
  }
}
