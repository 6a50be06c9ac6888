/*
 * Holds the views of the recipe timer row and the RecipeTimer it shows, and builds instances
 * either by inflating the item_recipe_timer layout or by attaching to a view already inflated from
 * it. Every inflate and bind overload ends in the library's inflateInternal or bind with that
 * layout id. The overloads without a component pass DataBindingUtil's default component. The timer
 * is written by the concrete subclass's setTimer into mTimer and read back through getTimer.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.timer.RecipeTimer;

/**
 * The view fields are fixed at construction; only the timer can change afterwards.
 */
public abstract class ItemRecipeTimerBinding extends ViewDataBinding {
  @NonNull
  public final Button action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button open;

  @NonNull
  public final TextView time;

  /**
   * Java leaves this null until a timer is stored, so getTimer can return null and callers must
   * check for it.
   */
  @Bindable
  protected RecipeTimer mTimer;

  /**
   * The four views are assigned once and are final, so a binding stays tied to one set of views
   * for its whole life.
   */
  protected ItemRecipeTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button action, ImageView icon, Button open, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.icon = icon;
    this.open = open;
    this.time = time;
  }

  /**
   * Abstract here; the binding object that inflate or bind returns supplies the body.
   */
  public abstract void setTimer(@Nullable RecipeTimer timer);

  @Nullable
  public RecipeTimer getTimer() {
    return mTimer;
  }

  @NonNull
  public static ItemRecipeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeTimerBinding>inflateInternal(inflater, R.layout.item_recipe_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is created detached, so the caller
    // must add it to a parent itself.
    return ViewDataBinding.<ItemRecipeTimerBinding>inflateInternal(inflater, R.layout.item_recipe_timer, null, false, component);
  }

  public static ItemRecipeTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecipeTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the view must come from item_recipe_timer for the cast to
    // hold.
    return (ItemRecipeTimerBinding)bind(component, view, R.layout.item_recipe_timer);
  }
}
