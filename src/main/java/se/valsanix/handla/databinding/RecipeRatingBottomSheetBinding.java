/*
 * Declares the typed view fields and the bound RecipeDetailViewModel for the recipe rating bottom
 * sheet, and leaves setViewModel to RecipeRatingBottomSheetBindingImpl. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the recipe_rating_bottom_sheet layout, and both
 * bind overloads go through ViewDataBinding.bind for that layout. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.common.ui.CircularProgressButton;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

/**
 * A view binding class for the bottom sheet from which the user enters their opinion on a recipe and can submit that
 * opinion.
 */
public abstract class RecipeRatingBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecipeRatingBar ratingBar;

    @NonNull
    public final TextView ratingTitle;

    @NonNull
    public final CircularProgressButton saveButton;

    @NonNull
    public final ImageView star;

    @NonNull
    public final TextView whatDidYouThinkTitle;

    /**
     * Holds the view model last stored by setViewModel in the Impl subclass; getViewModel returns
     * null until one is set.
     */
    @Bindable
    protected RecipeDetailViewModel mViewModel;

    protected RecipeRatingBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelButton, View divider, RecipeRatingBar ratingBar, TextView ratingTitle,
            CircularProgressButton saveButton, ImageView star, TextView whatDidYouThinkTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.ratingBar = ratingBar;
        this.ratingTitle = ratingTitle;
        this.saveButton = saveButton;
        this.star = star;
        this.whatDidYouThinkTitle = whatDidYouThinkTitle;
    }

    /**
     * RecipeRatingBottomSheetBindingImpl implements this by storing the value in mViewModel,
     * marking it dirty and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

    @Nullable
    public RecipeDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RecipeRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload with the default component, so the root has no
        // parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecipeRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecipeRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // All inflate paths end here or in the next overload, always naming the
        // recipe_rating_bottom_sheet layout.
        return ViewDataBinding.<RecipeRatingBottomSheetBinding>inflateInternal(inflater, R.layout.recipe_rating_bottom_sheet, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static RecipeRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and no attaching.
        return ViewDataBinding.<RecipeRatingBottomSheetBinding>inflateInternal(inflater, R.layout.recipe_rating_bottom_sheet, null, false, component);
    }

    @NonNull
    public static RecipeRatingBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecipeRatingBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type for the
        // given layout id.
        return (RecipeRatingBottomSheetBinding)bind(component, view, R.layout.recipe_rating_bottom_sheet);
    }
}
