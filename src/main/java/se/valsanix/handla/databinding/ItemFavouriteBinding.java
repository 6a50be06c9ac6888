/*
 * Gives typed access to the item_favourite layout and the seven views a favourite row uses: the
 * outer FrameLayout, a delete background and delete button, a foreground layout, the title edit
 * field, and a drag icon with its root layout. It also holds two bound values, the Favourite and
 * the draggable flag. A subclass supplies their setters, while the getters read the protected
 * fields. All inflate and bind overloads go through the item_favourite layout id.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.DetectKeyBoardEditText;
import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.Favourite;

public abstract class ItemFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout deleteBackgroundLayout;

  @NonNull
  public final ImageButton deleteItem;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ConstraintLayout dragRoot;

  /**
   * Typed as the app's DetectKeyBoardEditText, so callers reach its own methods without a cast.
   */
  @NonNull
  public final DetectKeyBoardEditText favouriteTitle;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected Favourite mFavourite;

  /**
   * A boxed Boolean, so it may be null; ItemFavouriteBindingImpl unboxes it with safeUnbox, which
   * turns null into false.
   */
  @Bindable
  protected Boolean mIsDraggAble;

  protected ItemFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deleteBackgroundLayout, ImageButton deleteItem, ImageView dragIcon,
      ConstraintLayout dragRoot, DetectKeyBoardEditText favouriteTitle,
      ConstraintLayout foregroundLayout, FrameLayout rootLayout) {
    // Each view is stored as given; the subclass decides which mapped slot feeds each parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBackgroundLayout = deleteBackgroundLayout;
    this.deleteItem = deleteItem;
    this.dragIcon = dragIcon;
    this.dragRoot = dragRoot;
    this.favouriteTitle = favouriteTitle;
    this.foregroundLayout = foregroundLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setFavourite(@Nullable Favourite favourite);

  @Nullable
  public Favourite getFavourite() {
    return mFavourite;
  }

  public abstract void setIsDraggAble(@Nullable Boolean isDraggAble);

  @Nullable
  public Boolean getIsDraggAble() {
    return mIsDraggAble;
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavouriteBinding>inflateInternal(inflater, R.layout.item_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFavouriteBinding>inflateInternal(inflater, R.layout.item_favourite, null, false, component);
  }

  public static ItemFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class bind result for the item_favourite layout.
    return (ItemFavouriteBinding)bind(component, view, R.layout.item_favourite);
  }
}
