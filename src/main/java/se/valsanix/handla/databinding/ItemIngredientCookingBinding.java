/*
 * Declares the three view references and the single bindable ingredient for the cooking ingredient
 * row, item_ingredient_cooking. Callers get an instance through inflate or bind and then pass an
 * IngredientItem to setIngredient. The subclass implements that setter to store the item, mark the
 * binding dirty and write the views on the next pass. getIngredient returns whatever was last
 * stored, or null if nothing has been set. The static factories default the binding component and
 * delegate to ViewDataBinding.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIngredientCookingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ingredientGroup;
    @NonNull
    public final android.widget.TextView ingredientTitle;
    @NonNull
    public final android.widget.TextView quantity;
    @Bindable
    protected se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem mIngredient;
    protected ItemIngredientCookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ingredientGroup
        , android.widget.TextView ingredientTitle
        , android.widget.TextView quantity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ingredientGroup = ingredientGroup;
        this.ingredientTitle = ingredientTitle;
        this.quantity = quantity;
    }
    /**
     * Abstract so the implementation can set its dirty bit and request a rebind along with storing
     * the field.
     */
    public abstract void setIngredient(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem Ingredient);
    @Nullable
    public se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem getIngredient() {
        // Returns null until setIngredient has been called, and after a null is passed to it.
        return mIngredient;
    }
    @NonNull
    public static ItemIngredientCookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientCookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemIngredientCookingBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_ingredient_cooking, root, attachToRoot, component);
    }
    @NonNull
    public static ItemIngredientCookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientCookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached view tree that the caller must add to a
        // container itself.
        return ViewDataBinding.<ItemIngredientCookingBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_ingredient_cooking, null, false, component);
    }
    @NonNull
    public static ItemIngredientCookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientCookingBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_ingredient_cooking; the result is cast to this type.
        return (ItemIngredientCookingBinding)bind(component, view, se.valsanix.handla.R.layout.item_ingredient_cooking);
    }
}
