/*
 * Holds typed references to the three views of the item_favourites_add layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * shorter overload fills in the default binding component from DataBindingUtil and delegates to
 * the deprecated overload that takes an explicit component. That overload then calls into
 * ViewDataBinding to do the inflation or lookup. No bindable variables are declared, so the
 * binding carries view references only.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Its fields are final and set once in the constructor, so the view references never change for
 * the life of the binding.
 */
public abstract class ItemFavouritesAddBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout articleRoot;
    @NonNull
    public final android.widget.ImageView checkedMark;
    @NonNull
    public final android.widget.TextView title;
    protected ItemFavouritesAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout articleRoot
        , android.widget.ImageView checkedMark
        , android.widget.TextView title
    ) {
        // The local field count tells the base class how many observable fields to track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.articleRoot = articleRoot;
        this.checkedMark = checkedMark;
        this.title = title;
    }
    @NonNull
    public static ItemFavouritesAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFavouritesAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters and may be null.
        return ViewDataBinding.<ItemFavouritesAddBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_favourites_add, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFavouritesAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFavouritesAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give a detached view tree that the caller must add to a
        // container itself.
        return ViewDataBinding.<ItemFavouritesAddBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_favourites_add, null, false, component);
    }
    @NonNull
    public static ItemFavouritesAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFavouritesAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_favourites_add; the result is cast to this type.
        return (ItemFavouritesAddBinding)bind(component, view, se.valsanix.handla.R.layout.item_favourites_add);
    }
}
