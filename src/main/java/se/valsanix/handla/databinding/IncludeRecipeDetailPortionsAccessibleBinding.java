/*
 * Declares the bound views and variables for the accessible recipe portions layout, plus static
 * methods that inflate or bind it. Variables are set through abstract setters implemented by a
 * subclass, which fill the protected fields that the getters return. Both inflate and bind go
 * through the layout resource include_recipe_detail_portions_accessible.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class IncludeRecipeDetailPortionsAccessibleBinding extends ViewDataBinding {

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
    /**
     * Bindable variables stay null until their setters run, so each getter can return null.
     */
    @Bindable
    protected Integer mIngredients;
    @Bindable
    protected String mPortionDescription;
    @Bindable
    protected Integer mPortion;
    @Bindable
    protected Boolean mHasExtraPortions;
    @Bindable
    protected Integer mDefaultPortion;

    /**
     * The view references are stored as given in final fields; _localFieldCount is passed to the
     * base class as the number of observable slots.
     */
    protected IncludeRecipeDetailPortionsAccessibleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           ImageButton decrement, TextView defaultPortions, ImageButton increment,
                                                           TextView ingredientsTextview, TextView portionText, TextView portionsTitle,
                                                           ConstraintLayout portionsWrapper) {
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
     * Declared without a body; storing the value and scheduling a rebind are left to the subclass.
     */
    public abstract void setIngredients(@Nullable Integer Ingredients);

    @Nullable
    public Integer getIngredients() {
        return mIngredients;
    }

    public abstract void setPortionDescription(@Nullable String PortionDescription);

    @Nullable
    public String getPortionDescription() {
        return mPortionDescription;
    }

    public abstract void setPortion(@Nullable Integer Portion);

    @Nullable
    public Integer getPortion() {
        return mPortion;
    }

    public abstract void setHasExtraPortions(@Nullable Boolean HasExtraPortions);

    @Nullable
    public Boolean getHasExtraPortions() {
        return mHasExtraPortions;
    }

    public abstract void setDefaultPortion(@Nullable Integer DefaultPortion);

    @Nullable
    public Integer getDefaultPortion() {
        return mDefaultPortion;
    }

    @NonNull
    public static IncludeRecipeDetailPortionsAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeRecipeDetailPortionsAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed through to inflateInternal together with the layout
        // resource.
        return ViewDataBinding.<IncludeRecipeDetailPortionsAccessibleBinding>inflateInternal(inflater, R.layout.include_recipe_detail_portions_accessible, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeRecipeDetailPortionsAccessibleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the layout is inflated with root null and attachToRoot false, so the
        // caller must add the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeRecipeDetailPortionsAccessibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false attach flag mean the returned binding's root view has no parent
        // yet.
        return ViewDataBinding.<IncludeRecipeDetailPortionsAccessibleBinding>inflateInternal(inflater, R.layout.include_recipe_detail_portions_accessible, null, false, component);
    }

    public static IncludeRecipeDetailPortionsAccessibleBinding bind(@NonNull View view) {
        // Binds an existing view that was inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeRecipeDetailPortionsAccessibleBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result for this layout resource is cast to this type.
        return (IncludeRecipeDetailPortionsAccessibleBinding) bind(component, view, R.layout.include_recipe_detail_portions_accessible);
    }
}
