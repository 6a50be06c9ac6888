/*
 * Declares the binding for the sponsored-recipe item layout, exposing its image view and two text
 * views and holding one bindable sponsorship value whose setter a subclass implements. Every
 * static inflate and bind overload resolves to item_sponsored_recipe. The overloads without a
 * component pass DataBindingUtil's default component, and the inflate overloads without a parent
 * return a root that is attached to nothing.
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
import se.valsanix.handla.recipes.api2.RecipeV2;

public abstract class ItemSponsoredRecipeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView sponsoredImage;

  @NonNull
  public final TextView sponsoredTitle;

  @NonNull
  public final TextView title;

  /**
   * The subclass's setSponsorship writes this field and getSponsorship returns it, so it stays
   * null until a sponsorship is set.
   */
  @Bindable
  protected RecipeV2.SponsorShip mSponsorship;

  /**
   * The three views come from the subclass after it has mapped the inflated layout, and this
   * constructor only stores them.
   */
  protected ItemSponsoredRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView sponsoredImage, TextView sponsoredTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sponsoredImage = sponsoredImage;
    this.sponsoredTitle = sponsoredTitle;
    this.title = title;
  }

  public abstract void setSponsorship(@Nullable RecipeV2.SponsorShip sponsorship);

  @Nullable
  public RecipeV2.SponsorShip getSponsorship() {
    return mSponsorship;
  }

  @NonNull
  public static ItemSponsoredRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, and attachToRoot decides whether the inflated
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSponsoredRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSponsoredRecipeBinding>inflateInternal(inflater, R.layout.item_sponsored_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSponsoredRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSponsoredRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout's own root is returned without being added
    // to any view group.
    return ViewDataBinding.<ItemSponsoredRecipeBinding>inflateInternal(inflater, R.layout.item_sponsored_recipe, null, false, component);
  }

  public static ItemSponsoredRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSponsoredRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is the binding associated with the view for item_sponsored_recipe, cast to this
    // type.
    return (ItemSponsoredRecipeBinding)bind(component, view, R.layout.item_sponsored_recipe);
  }
}
