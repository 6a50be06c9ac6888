/*
 * Exposes the views of the fragment_cooking_mode layout, including a nested binding for an
 * included timer sheet. It also declares two observable variables, a RecipeDetailViewModel and a
 * RecipeTimer, for the layout's expressions to read. The getters here return whatever the stored
 * fields hold, while the setters are left to a concrete subclass. As in the other bindings, the
 * inflate and bind overloads with no component use the library's default one and hand off to the
 * deprecated forms.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.timer.RecipeTimer;
import se.valsanix.handla.recipes.ui.CustomDrawerLayout;

public abstract class FragmentCookingModeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cookingStepsLinear;

  @NonNull
  public final ImageButton decrement;

  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageButton increment;

  @NonNull
  public final LinearLayout ingredients;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView portionText;

  @NonNull
  public final LinearLayout steps;

  @NonNull
  public final TextView textView;

  /**
   * A binding of its own for the included timer sheet, so its inner views are reached through this
   * field and not directly from this class.
   */
  @NonNull
  public final CookingTimerSheetBinding timerDrawer;

  /**
   * Marked bindable so that setting it can notify the layout's expressions that read it.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  @Bindable
  protected RecipeTimer mTimer;

  /**
   * Stores the views and the included binding; neither variable is set here, so both start as
   * null.
   */
  protected FragmentCookingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cookingStepsLinear, ImageButton decrement, CustomDrawerLayout drawerLayout,
      ImageView imageClose, ImageButton increment, LinearLayout ingredients, TextView labelTitle,
      TextView portionText, LinearLayout steps, TextView textView,
      CookingTimerSheetBinding timerDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cookingStepsLinear = cookingStepsLinear;
    this.decrement = decrement;
    this.drawerLayout = drawerLayout;
    this.imageClose = imageClose;
    this.increment = increment;
    this.ingredients = ingredients;
    this.labelTitle = labelTitle;
    this.portionText = portionText;
    this.steps = steps;
    this.textView = textView;
    this.timerDrawer = timerDrawer;
  }

  /**
   * getViewModel returns only what mViewModel holds, so an implementation of this setter has to
   * assign that field for the getter to see the new value.
   */
  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  /**
   * As with setViewModel, the value must end up in mTimer for getTimer to return it.
   */
  public abstract void setTimer(@Nullable RecipeTimer timer);

  @Nullable
  public RecipeTimer getTimer() {
    return mTimer;
  }

  @NonNull
  public static FragmentCookingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCookingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the cooking-mode layout and builds its binding; when attachToRoot is false, root
    // only provides layout parameters.
    return ViewDataBinding.<FragmentCookingModeBinding>inflateInternal(inflater, R.layout.fragment_cooking_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCookingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCookingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a tree with no parent, which the caller must attach itself.
    return ViewDataBinding.<FragmentCookingModeBinding>inflateInternal(inflater, R.layout.fragment_cooking_mode, null, false, component);
  }

  @NonNull
  public static FragmentCookingModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCookingModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_cooking_mode, because the library
    // selects the binding class by layout id.
    return (FragmentCookingModeBinding)bind(component, view, R.layout.fragment_cooking_mode);
  }
}
