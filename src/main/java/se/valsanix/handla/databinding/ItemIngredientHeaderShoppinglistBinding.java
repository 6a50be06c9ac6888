/*
 * Declares the two views and two bindable values, an item count and an all-marked flag, for the
 * shopping-list ingredient header layout item_ingredient_header_shoppinglist. Callers inflate or
 * bind the layout, then set the count and the flag. Each abstract setter is implemented by the
 * subclass, which marks its own dirty bit and rebuilds the label text from both values. The
 * getters return the last value set, or null before any set.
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

public abstract class ItemIngredientHeaderShoppinglistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView checkAll;
    @NonNull
    public final android.widget.CheckBox checkBox;
    /**
     * A boxed Integer, so it can be null; the subclass passes it straight to String.format as the
     * format argument.
     */
    @Bindable
    protected java.lang.Integer mCount;
    /**
     * A boxed Boolean; when the subclass unboxes a null value, it reads it as false.
     */
    @Bindable
    protected java.lang.Boolean mAllMarked;
    protected ItemIngredientHeaderShoppinglistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView checkAll
        , android.widget.CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkAll = checkAll;
        this.checkBox = checkBox;
    }
    /**
     * Implemented with property id 7 and dirty bit 0x1.
     */
    public abstract void setCount(@Nullable java.lang.Integer Count);
    @Nullable
    public java.lang.Integer getCount() {
        return mCount;
    }
    /**
     * Implemented with property id 2 and dirty bit 0x2.
     */
    public abstract void setAllMarked(@Nullable java.lang.Boolean allMarked);
    @Nullable
    public java.lang.Boolean getAllMarked() {
        // Returns null until setAllMarked has been called, and after a null is passed to it.
        return mAllMarked;
    }
    @NonNull
    public static ItemIngredientHeaderShoppinglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientHeaderShoppinglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the header is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemIngredientHeaderShoppinglistBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_ingredient_header_shoppinglist, root, attachToRoot, component);
    }
    @NonNull
    public static ItemIngredientHeaderShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientHeaderShoppinglistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached header that the caller must add to a
        // container itself.
        return ViewDataBinding.<ItemIngredientHeaderShoppinglistBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_ingredient_header_shoppinglist, null, false, component);
    }
    @NonNull
    public static ItemIngredientHeaderShoppinglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIngredientHeaderShoppinglistBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_ingredient_header_shoppinglist; the result is cast to
        // this type.
        return (ItemIngredientHeaderShoppinglistBinding)bind(component, view, se.valsanix.handla.R.layout.item_ingredient_header_shoppinglist);
    }
}
