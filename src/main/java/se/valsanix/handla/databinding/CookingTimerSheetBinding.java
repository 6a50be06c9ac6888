/*
 * Holds the views of the cooking timer sheet (duration text, increment and decrement buttons, an
 * action button, a clickable text and decorations) plus the RecipeTimer bound to them. The static
 * inflate and bind methods hand the layout resource cooking_timer_sheet to the data binding
 * library, which creates the concrete subclass and passes the located views to the protected
 * constructor. The timer is set through the abstract setTimer, whose implementation stores it and
 * requests a rebind; getTimer returns that stored value.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.timer.RecipeTimer;

public abstract class CookingTimerSheetBinding extends ViewDataBinding {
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
  public final ConstraintLayout recipeTimerRoot;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timerTitle;

  /**
   * Null until setTimer is called; the subclass reads it both when rebinding and when a click
   * arrives, and skips the action when it is null.
   */
  @Bindable
  protected RecipeTimer mTimer;

  /**
   * _localFieldCount is the number of observed slots the subclass watches: the timer's remaining
   * time and its state.
   */
  protected CookingTimerSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageButton decrement, View divider, TextView duration, ImageButton increment,
      ConstraintLayout recipeTimerRoot, TextView textView3, ImageView timerIcon, TextView timerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.decrement = decrement;
    this.divider = divider;
    this.duration = duration;
    this.increment = increment;
    this.recipeTimerRoot = recipeTimerRoot;
    this.textView3 = textView3;
    this.timerIcon = timerIcon;
    this.timerTitle = timerTitle;
  }

  public abstract void setTimer(@Nullable RecipeTimer timer);

  @Nullable
  public RecipeTimer getTimer() {
    return mTimer;
  }

  /**
   * root and attachToRoot are handed on unchanged; the overloads without a component use the
   * default one.
   */
  @NonNull
  public static CookingTimerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CookingTimerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CookingTimerSheetBinding>inflateInternal(inflater, R.layout.cooking_timer_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CookingTimerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and does not attach the sheet.
   */
  @NonNull
  @Deprecated
  public static CookingTimerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CookingTimerSheetBinding>inflateInternal(inflater, R.layout.cooking_timer_sheet, null, false, component);
  }

  public static CookingTimerSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from cooking_timer_sheet.
   */
  @Deprecated
  public static CookingTimerSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (CookingTimerSheetBinding)bind(component, view, R.layout.cooking_timer_sheet);
  }
}
