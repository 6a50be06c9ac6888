/*
 * Exposes the two text views of the bottom content shown with the shopping lists, a scan header
 * and a scan description. It has no bindable variables, so it holds only view references and ways
 * to obtain an instance. Callers either inflate the layout or bind an already inflated view. The
 * overloads without a component argument pass the default binding component on to the deprecated
 * ones that take it.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShoppingListsBottomContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView scanDescription;
    @NonNull
    public final android.widget.TextView scanHeader;

    /**
     * Stores the two located views; the local field count goes to the base class unchanged.
     */
    protected ItemShoppingListsBottomContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView scanDescription, android.widget.TextView scanHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanDescription = scanDescription;
        this.scanHeader = scanHeader;
    }



    @NonNull
    public static ItemShoppingListsBottomContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListsBottomContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the bottom content layout and returns the binding created for
        // its root.
        return androidx.databinding.ViewDataBinding.<ItemShoppingListsBottomContentBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_shopping_lists_bottom_content, root, attachToRoot, component);
    }
    @NonNull
    public static ItemShoppingListsBottomContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListsBottomContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the returned root is not attached, and the caller must
        // add it.
        return androidx.databinding.ViewDataBinding.<ItemShoppingListsBottomContentBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_shopping_lists_bottom_content, null, false, component);
    }
    @NonNull
    public static ItemShoppingListsBottomContentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShoppingListsBottomContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the lookup uses the bottom content layout id.
        return (ItemShoppingListsBottomContentBinding)bind(component, view, se.valsanix.handla.R.layout.item_shopping_lists_bottom_content);
    }
}
