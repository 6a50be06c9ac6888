/*
 * Gives typed access to the views of the recipe timer bottom sheet and holds the RecipeTimer they
 * show. Callers get an instance in one of two ways: an inflate overload builds the view tree from
 * R.layout.recipe_timer_bottom_sheet, or bind wraps a view that is already inflated. Both paths
 * end in ViewDataBinding, which returns the concrete subclass. The timer is supplied through
 * setTimer, whose implementation stores it in mTimer and schedules a rebind, and getTimer reads it
 * back.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.timer.RecipeTimer;

public abstract class RecipeTimerBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton decrement;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageButton increment;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timerTitle;

  /**
   * Null until setTimer runs. The subclass reads it on every rebind and at click time, so assign
   * it only through setTimer; a direct write would not mark the binding dirty.
   */
  @Bindable
  protected RecipeTimer mTimer;

  /**
   * The subclass passes views it has already located; _localFieldCount tells ViewDataBinding how
   * many observable slots to reserve.
   */
  protected RecipeTimerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageButton decrement, View divider, TextView duration, ImageButton increment,
      ImageView timerIcon, TextView timerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.decrement = decrement;
    this.divider = divider;
    this.duration = duration;
    this.increment = increment;
    this.timerIcon = timerIcon;
    this.timerTitle = timerTitle;
  }

  /**
   * Implementations store the timer and request a rebind; null is accepted and makes every
   * timer-derived value fall back to its default.
   */
  public abstract void setTimer(@Nullable RecipeTimer timer);

  @Nullable
  public RecipeTimer getTimer() {
    return mTimer;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and only receives the view
   * when attachToRoot is true.
   */
  @NonNull
  public static RecipeTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the parentless variant, with the layout id fixed to
   * recipe_timer_bottom_sheet.
   */
  @NonNull
  @Deprecated
  public static RecipeTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecipeTimerBottomSheetBinding>inflateInternal(inflater, R.layout.recipe_timer_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters until it is attached
   * somewhere.
   */
  @NonNull
  public static RecipeTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecipeTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecipeTimerBottomSheetBinding>inflateInternal(inflater, R.layout.recipe_timer_bottom_sheet, null, false, component);
  }

  /**
   * The view must come from the recipe_timer_bottom_sheet layout, because bind resolves the
   * binding by that layout id.
   */
  public static RecipeTimerBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipeTimerBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecipeTimerBottomSheetBinding)bind(component, view, R.layout.recipe_timer_bottom_sheet);
  }
}
