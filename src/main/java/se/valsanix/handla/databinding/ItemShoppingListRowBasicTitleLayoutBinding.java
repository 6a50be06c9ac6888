/*
 * Declares the title part of a shopping-list row. It holds references to the title text, the
 * quantity-and-aisle text and the recipe and offer images, plus the bindable row item that a
 * subclass's setRowItem writes and getRowItem returns. The static factories inflate the title
 * layout or bind an existing view of it. The overloads without a component argument pass the
 * default binding component to the deprecated ones that take it.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShoppingListRowBasicTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView offerImage;
    @NonNull
    public final android.widget.ImageView recipeImage;
    @NonNull
    public final android.widget.TextView rowQuantityAndAisle;
    @NonNull
    public final android.widget.TextView rowTitle;
    /**
     * Protected so the subclass's setter can store the item; it may be null.
     */
    @Bindable
    protected se.valsanix.handla.shoppinglists.ShoppingListItem mRowItem;

    /**
     * The four views come from the subclass's view mapping and are only stored here.
     */
    protected ItemShoppingListRowBasicTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView offerImage, android.widget.ImageView recipeImage, android.widget.TextView rowQuantityAndAisle, android.widget.TextView rowTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerImage = offerImage;
        this.recipeImage = recipeImage;
        this.rowQuantityAndAisle = rowQuantityAndAisle;
        this.rowTitle = rowTitle;
    }
    /**
     * Abstract: the subclass stores the item and marks the title for rebinding.
     */
    public abstract void setRowItem(@Nullable se.valsanix.handla.shoppinglists.ShoppingListItem rowItem);
    @Nullable
    public se.valsanix.handla.shoppinglists.ShoppingListItem getRowItem() {
        return mRowItem;
    }
    @NonNull
    public static ItemShoppingListRowBasicTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListRowBasicTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the title layout and returns the binding created for its root.
        return androidx.databinding.ViewDataBinding.<ItemShoppingListRowBasicTitleLayoutBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_shopping_list_row_basic_title_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemShoppingListRowBasicTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the returned root view is not attached to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListRowBasicTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemShoppingListRowBasicTitleLayoutBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_shopping_list_row_basic_title_layout, null, false, component);
    }
    @NonNull
    public static ItemShoppingListRowBasicTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListRowBasicTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup being made with the title layout id.
        return (ItemShoppingListRowBasicTitleLayoutBinding)bind(component, view, se.valsanix.handla.R.layout.item_shopping_list_row_basic_title_layout);
    }
}
