/*
 * Declares the view references, bindable state and factory methods for the offer variant of a
 * shopping-list row. Besides the check box, delete controls and nested title binding, it holds an
 * offer-condition text and a self-scan label. Subclasses supply the setters and the binding logic;
 * this class keeps the view model and row item in protected fields that those setters write and
 * the getters return. Each static factory either inflates the offer row layout or binds a view
 * already inflated from it. The overloads without a component argument pass the default binding
 * component to the deprecated ones that take it explicitly.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShoppingListRowBasicOfferBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout checkBoxContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout deleteBackgroundLayout;
    @NonNull
    public final android.widget.ImageButton deleteItem;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout foregroundLayout;
    @NonNull
    public final android.widget.TextView offerConditionText;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.CheckBox rowChecked;
    /**
     * The binding of the included title layout, so callers reach its views through this object
     * rather than by searching the tree.
     */
    @NonNull
    public final se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding rowTitleLayout;
    @NonNull
    public final android.widget.TextView selfScanLabel;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it may be null.
     */
    @Bindable
    protected se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel mViewModel;
    /**
     * Written by the subclass's setRowItem and returned by getRowItem; it may be null until a row
     * is bound.
     */
    @Bindable
    protected se.valsanix.handla.shoppinglists.ShoppingListItem mRowItem;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass will register.
     * The views arrive already located and are only stored.
     */
    protected ItemShoppingListRowBasicOfferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout checkBoxContainer, androidx.constraintlayout.widget.ConstraintLayout deleteBackgroundLayout, android.widget.ImageButton deleteItem, androidx.constraintlayout.widget.ConstraintLayout foregroundLayout, android.widget.TextView offerConditionText, android.widget.FrameLayout rootLayout, android.widget.CheckBox rowChecked, se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding rowTitleLayout, android.widget.TextView selfScanLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxContainer = checkBoxContainer;
        this.deleteBackgroundLayout = deleteBackgroundLayout;
        this.deleteItem = deleteItem;
        this.foregroundLayout = foregroundLayout;
        this.offerConditionText = offerConditionText;
        this.rootLayout = rootLayout;
        this.rowChecked = rowChecked;
        this.rowTitleLayout = rowTitleLayout;
        this.selfScanLabel = selfScanLabel;
    }
    /**
     * Abstract so the subclass decides whether a new view model marks anything dirty.
     */
    public abstract void setViewModel(@Nullable se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel viewModel);
    @Nullable
    public se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Abstract so the subclass stores the item and chooses which views must refresh.
     */
    public abstract void setRowItem(@Nullable se.valsanix.handla.shoppinglists.ShoppingListItem rowItem);
    @Nullable
    public se.valsanix.handla.shoppinglists.ShoppingListItem getRowItem() {
        return mRowItem;
    }
    @NonNull
    public static ItemShoppingListRowBasicOfferBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListRowBasicOfferBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the offer row layout and returns the binding created for its
        // root.
        return androidx.databinding.ViewDataBinding.<ItemShoppingListRowBasicOfferBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_shopping_list_row_basic_offer, root, attachToRoot, component);
    }
    @NonNull
    public static ItemShoppingListRowBasicOfferBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListRowBasicOfferBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemShoppingListRowBasicOfferBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_shopping_list_row_basic_offer, null, false, component);
    }
    @NonNull
    public static ItemShoppingListRowBasicOfferBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListRowBasicOfferBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the lookup is made with the offer row layout id.
        return (ItemShoppingListRowBasicOfferBinding)bind(component, view, se.valsanix.handla.R.layout.item_shopping_list_row_basic_offer);
    }
}
