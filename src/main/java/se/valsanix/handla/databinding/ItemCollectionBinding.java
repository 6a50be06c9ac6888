/*
 * Holds typed references to the views of the item_collection layout: text views, image views
 * arranged under two row containers of a collage, and the cards around them. It also holds a
 * Folders.Folder variable for the layout. The static inflate and bind methods go through
 * ViewDataBinding, which inflates or looks up the layout and returns a subclass implementing
 * setFolder. getFolder returns whatever that setter last stored, or null before any call.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.Folders;

public abstract class ItemCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView bottom1;

  @NonNull
  public final ImageView bottom2;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView collectionHeader;

  @NonNull
  public final ConstraintLayout collectionItemCard;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final LinearLayout imageCollage;

  @NonNull
  public final ImageView top1;

  @NonNull
  public final ImageView top2;

  @NonNull
  public final LinearLayout topRow;

  /**
   * Only the subclass setFolder writes this field, so it stays null until a folder is set.
   */
  @Bindable
  protected Folders.Folder mFolder;

  /**
   * _localFieldCount is passed up unchanged and sets how many observable slots the base class
   * reserves. The views are stored once and never reassigned.
   */
  protected ItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, ImageView bottom1, ImageView bottom2, LinearLayout bottomRow,
      TextView collectionHeader, ConstraintLayout collectionItemCard,
      ConstraintLayout constraintLayout5, LinearLayout imageCollage, ImageView top1, ImageView top2,
      LinearLayout topRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.bottom1 = bottom1;
    this.bottom2 = bottom2;
    this.bottomRow = bottomRow;
    this.collectionHeader = collectionHeader;
    this.collectionItemCard = collectionItemCard;
    this.constraintLayout5 = constraintLayout5;
    this.imageCollage = imageCollage;
    this.top1 = top1;
    this.top2 = top2;
    this.topRow = topRow;
  }

  public abstract void setFolder(@Nullable Folders.Folder folder);

  @Nullable
  public Folders.Folder getFolder() {
    return mFolder;
  }

  /**
   * With attachToRoot true, the inflated root is added to the parent. With false, the parent is
   * only used for layout parameters.
   */
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, R.layout.item_collection, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not attached anywhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionBinding>inflateInternal(inflater, R.layout.item_collection, null, false, component);
  }

  /**
   * The view must be the root of an item_collection layout, because the base class bind result is
   * cast to this type.
   */
  public static ItemCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectionBinding)bind(component, view, R.layout.item_collection);
  }
}
