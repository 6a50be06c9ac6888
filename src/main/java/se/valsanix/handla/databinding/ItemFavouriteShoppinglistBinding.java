/*
 * Gives typed access to the item_favourite_shoppinglist layout: a check box, a check mark image, a
 * checkRoot ConstraintLayout and the item text view, plus the bound Favourite. A subclass supplies
 * setFavourite; getFavourite returns the stored field, which is null until set. Each inflate
 * overload ends in inflateInternal with the layout id, and bind narrows the base-class result. The
 * shorter forms supply DataBindingUtil's default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.Favourite;

public abstract class ItemFavouriteShoppinglistBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ConstraintLayout checkRoot;

  @NonNull
  public final TextView item;

  @Bindable
  protected Favourite mFavourite;

  protected ItemFavouriteShoppinglistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ImageView checkMark, ConstraintLayout checkRoot,
      TextView item) {
    // The base constructor receives the root and local field count before the four views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkMark = checkMark;
    this.checkRoot = checkRoot;
    this.item = item;
  }

  public abstract void setFavourite(@Nullable Favourite favourite);

  @Nullable
  public Favourite getFavourite() {
    return mFavourite;
  }

  @NonNull
  public static ItemFavouriteShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavouriteShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemFavouriteShoppinglistBinding>inflateInternal(inflater, R.layout.item_favourite_shoppinglist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavouriteShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavouriteShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout with no parent, so the view is never attached.
    return ViewDataBinding.<ItemFavouriteShoppinglistBinding>inflateInternal(inflater, R.layout.item_favourite_shoppinglist, null, false, component);
  }

  public static ItemFavouriteShoppinglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavouriteShoppinglistBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemFavouriteShoppinglistBinding)bind(component, view, R.layout.item_favourite_shoppinglist);
  }
}
