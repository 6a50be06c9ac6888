/*
 * Declares the three view references and the single bindable ingredient for the shopping-list
 * ingredient row, item_ingredient_shoppinglist. Callers get an instance through inflate or bind
 * and then pass an IngredientItem to setIngredient. The subclass implements that setter to store
 * the item, mark the binding dirty and write the name and quantity on the next pass. getIngredient
 * returns the last item stored, or null before any set. The static factories default the binding
 * component and delegate to ViewDataBinding.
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

public abstract class ItemIngredientShoppinglistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView item;
    @NonNull
    public final android.widget.TextView quantity;
    @Bindable
    protected se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem mIngredient;
    protected ItemIngredientShoppinglistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView item
        , android.widget.TextView quantity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.item = item;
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
    public static ItemIngredientShoppinglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientShoppinglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemIngredientShoppinglistBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_ingredient_shoppinglist, root, attachToRoot, component);
    }
    @NonNull
    public static ItemIngredientShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientShoppinglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached row that the caller must add to a
        // container itself.
        return ViewDataBinding.<ItemIngredientShoppinglistBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_ingredient_shoppinglist, null, false, component);
    }
    @NonNull
    public static ItemIngredientShoppinglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientShoppinglistBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_ingredient_shoppinglist; the result is cast to this
        // type.
        return (ItemIngredientShoppinglistBinding)bind(component, view, se.valsanix.handla.R.layout.item_ingredient_shoppinglist);
    }
}
