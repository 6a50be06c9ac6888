/*
 * Declares the view fields and the edition variable for a binding of the item_recipe_buffe_link
 * layout, plus static factories that inflate that layout or attach to an existing view. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the same layout
 * id, using DataBindingUtil's default component when none is given. A concrete subclass such as
 * ItemRecipeBuffeLinkBindingImpl then implements setEdition and fills the views from the edition.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecipeBuffeLinkBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView header;
    @NonNull
    public final android.widget.TextView link;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Written only by a subclass's setEdition. getEdition returns it as stored, which may be null.
     */
    @Bindable
    protected se.valsanix.handla.recipes.api2.RecipeV2.Edition mEdition;

    /**
     * The views arrive already cast by the subclass. _localFieldCount is the number of observable
     * fields the subclass tracks, which is 0 for ItemRecipeBuffeLinkBindingImpl.
     */
    protected ItemRecipeBuffeLinkBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView header, android.widget.TextView link, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.link = link;
        this.title = title;
    }

    public abstract void setEdition(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Edition Edition);
    public se.valsanix.handla.recipes.api2.RecipeV2.Edition getEdition() {
        return mEdition;
    }

    @NonNull
    public static ItemRecipeBuffeLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecipeBuffeLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters, as with LayoutInflater.
        return androidx.databinding.ViewDataBinding.<ItemRecipeBuffeLinkBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_recipe_buffe_link, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecipeBuffeLinkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecipeBuffeLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the layout is inflated without parent layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<ItemRecipeBuffeLinkBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_recipe_buffe_link, null, false, component);
    }
    @NonNull
    public static ItemRecipeBuffeLinkBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecipeBuffeLinkBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast succeeds only when the binding returned for this layout id is of this type.
        return (ItemRecipeBuffeLinkBinding)bind(component, view, se.valsanix.handla.R.layout.item_recipe_buffe_link);
    }
}
