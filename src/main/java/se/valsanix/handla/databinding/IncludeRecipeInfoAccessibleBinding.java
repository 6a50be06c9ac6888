/*
 * Holds ten view references from the include_recipe_info_accessible layout: cooking time,
 * ingredients and level rows with their icons and wrappers. It also holds one bindable
 * RecipeDetailViewModel. setViewModel is abstract, so moving view model data into the views
 * happens in a subclass, and getViewModel returns the last stored value, null before any set. The
 * static inflate and bind overloads all use that layout id and pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;

@SuppressWarnings("deprecation")
public abstract class IncludeRecipeInfoAccessibleBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once, by the constructor, from the argument at the matching
     * position.
     */
    @NonNull
    public final TextView cookingTime;

    @NonNull
    public final LinearLayout cookingTimeWrapper;

    @NonNull
    public final LinearLayout infoBackground;

    @NonNull
    public final ImageView ingredientIcon;

    @NonNull
    public final LinearLayout ingredientWrapper;

    @NonNull
    public final TextView ingredientsText;

    @NonNull
    public final TextView level;

    @NonNull
    public final ImageView levelIndicator;

    @NonNull
    public final LinearLayout levelIndicatorWrapper;

    @NonNull
    public final ImageView timeIcon;

    @Bindable
    protected RecipeDetailViewModel mViewModel;

    /**
     * The constructor assigns its arguments by position, so swapping two same-typed views, such as
     * two TextViews or two ImageViews, compiles but wires the wrong view.
     */
    protected IncludeRecipeInfoAccessibleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cookingTime
        , LinearLayout cookingTimeWrapper
        , LinearLayout infoBackground
        , ImageView ingredientIcon
        , LinearLayout ingredientWrapper
        , TextView ingredientsText
        , TextView level
        , ImageView levelIndicator
        , LinearLayout levelIndicatorWrapper
        , ImageView timeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cookingTime = cookingTime;
        this.cookingTimeWrapper = cookingTimeWrapper;
        this.infoBackground = infoBackground;
        this.ingredientIcon = ingredientIcon;
        this.ingredientWrapper = ingredientWrapper;
        this.ingredientsText = ingredientsText;
        this.level = level;
        this.levelIndicator = levelIndicator;
        this.levelIndicatorWrapper = levelIndicatorWrapper;
        this.timeIcon = timeIcon;
    }

    /**
     * Abstract, so the subclass decides how a stored view model marks the views for rebinding.
     */
    public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

    @Nullable
    public RecipeDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeRecipeInfoAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeRecipeInfoAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeRecipeInfoAccessibleBinding)androidx.databinding.ViewDataBinding.<IncludeRecipeInfoAccessibleBinding>inflateInternal(inflater, R.layout.include_recipe_info_accessible, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeRecipeInfoAccessibleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeRecipeInfoAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return a detached view without parent layout parameters.
        return (IncludeRecipeInfoAccessibleBinding)androidx.databinding.ViewDataBinding.<IncludeRecipeInfoAccessibleBinding>inflateInternal(inflater, R.layout.include_recipe_info_accessible, null, false, component);
    }
    /**
     * Wraps a view already inflated from include_recipe_info_accessible, using the default
     * component.
     */
    public static IncludeRecipeInfoAccessibleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeRecipeInfoAccessibleBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeRecipeInfoAccessibleBinding)bind(component, view, R.layout.include_recipe_info_accessible);
    }
}
