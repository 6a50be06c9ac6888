/*
 * Declares the typed view fields and the bound RecipeTimer for the accessible timer-edit bottom
 * sheet, leaving setTimer to RecipeTimerBottomSheetAccessibleBindingImpl. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the recipe_timer_bottom_sheet_accessible layout,
 * and both bind overloads go through ViewDataBinding.bind for that layout. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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

/**
 * A view binding class for a bottom sheet in which the user can edit a recipe timer's duration.
 */
public abstract class RecipeTimerBottomSheetAccessibleBinding extends ViewDataBinding {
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
     * Timer last stored by setTimer in the Impl subclass; getTimer returns null until one is set.
     */
    @Bindable
    protected RecipeTimer mTimer;

    protected RecipeTimerBottomSheetAccessibleBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
     * RecipeTimerBottomSheetAccessibleBindingImpl implements this by storing the timer in mTimer,
     * marking it dirty and requesting a rebind.
     */
    public abstract void setTimer(@Nullable RecipeTimer timer);

    @Nullable
    public RecipeTimer getTimer() {
        return mTimer;
    }

    @NonNull
    public static RecipeTimerBottomSheetAccessibleBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload with the default component, so there is no
        // parent and nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipeTimerBottomSheetAccessibleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecipeTimerBottomSheetAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // All inflate paths end here or in the next overload, always naming the
        // recipe_timer_bottom_sheet_accessible layout.
        return ViewDataBinding.<RecipeTimerBottomSheetAccessibleBinding>inflateInternal(inflater, R.layout.recipe_timer_bottom_sheet_accessible, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static RecipeTimerBottomSheetAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and no attaching.
        return ViewDataBinding.<RecipeTimerBottomSheetAccessibleBinding>inflateInternal(inflater, R.layout.recipe_timer_bottom_sheet_accessible, null, false, component);
    }

    @NonNull
    public static RecipeTimerBottomSheetAccessibleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecipeTimerBottomSheetAccessibleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type for the
        // given layout id.
        return (RecipeTimerBottomSheetAccessibleBinding)bind(component, view, R.layout.recipe_timer_bottom_sheet_accessible);
    }
}
