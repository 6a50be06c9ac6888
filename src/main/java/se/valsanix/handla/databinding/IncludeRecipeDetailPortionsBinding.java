/*
 * Declares the seven view references and five bindable values of the recipe portions layout and
 * leaves every setter abstract, so a subclass decides how a new value reaches the views. Getters
 * return the last stored value, which is null until a setter runs. All static inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.include_recipe_detail_portions. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

@SuppressWarnings("deprecation")
public abstract class IncludeRecipeDetailPortionsBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once from the constructor argument at the same
     * position.
     */
    @NonNull
    public final ImageButton decrement;

    @NonNull
    public final TextView defaultPortions;

    @NonNull
    public final ImageButton increment;

    @NonNull
    public final TextView ingredientsTextview;

    @NonNull
    public final TextView portionText;

    @NonNull
    public final TextView portionsTitle;

    @NonNull
    public final ConstraintLayout portionsWrapper;

    @Bindable
    protected Integer mIngredients;

    @Bindable
    protected String mPortionDescription;

    @Bindable
    protected Integer mPortion;

    @Bindable
    protected Integer mDefaultPortion;

    @Bindable
    protected Boolean mHasExtraPortions;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The view
     * arguments are taken positionally, so a subclass must pass them in exactly this order.
     */
    protected IncludeRecipeDetailPortionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton decrement
        , TextView defaultPortions
        , ImageButton increment
        , TextView ingredientsTextview
        , TextView portionText
        , TextView portionsTitle
        , ConstraintLayout portionsWrapper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decrement = decrement;
        this.defaultPortions = defaultPortions;
        this.increment = increment;
        this.ingredientsTextview = ingredientsTextview;
        this.portionText = portionText;
        this.portionsTitle = portionsTitle;
        this.portionsWrapper = portionsWrapper;
    }

    /**
     * Abstract, so storing the value, marking it dirty and scheduling a rebind are all left to the
     * subclass.
     */
    public abstract void setIngredients(@Nullable Integer ingredients);

    @Nullable
    public Integer getIngredients() {
        return mIngredients;
    }

    public abstract void setPortionDescription(@Nullable String portionDescription);

    @Nullable
    public String getPortionDescription() {
        return mPortionDescription;
    }

    public abstract void setPortion(@Nullable Integer portion);

    @Nullable
    public Integer getPortion() {
        return mPortion;
    }

    public abstract void setDefaultPortion(@Nullable Integer defaultPortion);

    @Nullable
    public Integer getDefaultPortion() {
        return mDefaultPortion;
    }

    public abstract void setHasExtraPortions(@Nullable Boolean hasExtraPortions);

    @Nullable
    public Boolean getHasExtraPortions() {
        return mHasExtraPortions;
    }

    @NonNull
    public static IncludeRecipeDetailPortionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeRecipeDetailPortionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeRecipeDetailPortionsBinding)androidx.databinding.ViewDataBinding.<IncludeRecipeDetailPortionsBinding>inflateInternal(inflater, R.layout.include_recipe_detail_portions, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeRecipeDetailPortionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeRecipeDetailPortionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back unattached and without parent
        // layout parameters.
        return (IncludeRecipeDetailPortionsBinding)androidx.databinding.ViewDataBinding.<IncludeRecipeDetailPortionsBinding>inflateInternal(inflater, R.layout.include_recipe_detail_portions, null, false, component);
    }
    /**
     * Wraps a view already inflated from include_recipe_detail_portions, using the default
     * component.
     */
    public static IncludeRecipeDetailPortionsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeRecipeDetailPortionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeRecipeDetailPortionsBinding)bind(component, view, R.layout.include_recipe_detail_portions);
    }
}
