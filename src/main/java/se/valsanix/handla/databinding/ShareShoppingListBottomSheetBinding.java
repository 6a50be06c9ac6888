/*
 * Gives typed access to the six views of the share shopping list bottom sheet. It declares no
 * bound variables, so callers only inflate or bind it and then work with the public view fields.
 * The inflate overloads build the tree from R.layout.share_shopping_list_bottom_sheet, and bind
 * wraps an existing view of that layout.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ShareShoppingListBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView createShareDes;

  @NonNull
  public final TextView createShareHeader;

  @NonNull
  public final Button onlineButton;

  @NonNull
  public final Button shareListButton;

  @NonNull
  public final TextView shareListHeader;

  @NonNull
  public final TextView textView10;

  /**
   * The subclass passes views it has already located; each one is kept in a public final field, so
   * the references stay fixed for the life of the binding.
   */
  protected ShareShoppingListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView createShareDes, TextView createShareHeader, Button onlineButton,
      Button shareListButton, TextView shareListHeader, TextView textView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createShareDes = createShareDes;
    this.createShareHeader = createShareHeader;
    this.onlineButton = onlineButton;
    this.shareListButton = shareListButton;
    this.shareListHeader = shareListHeader;
    this.textView10 = textView10;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and only receives the view
   * when attachToRoot is true.
   */
  @NonNull
  public static ShareShoppingListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless variant, with the layout id fixed to
   * share_shopping_list_bottom_sheet.
   */
  @NonNull
  @Deprecated
  public static ShareShoppingListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareShoppingListBottomSheetBinding>inflateInternal(inflater, R.layout.share_shopping_list_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters until it is attached.
   */
  @NonNull
  public static ShareShoppingListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareShoppingListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareShoppingListBottomSheetBinding>inflateInternal(inflater, R.layout.share_shopping_list_bottom_sheet, null, false, component);
  }

  /**
   * Uses the default binding component; the view must come from share_shopping_list_bottom_sheet.
   */
  public static ShareShoppingListBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind looks the binding up by layout id, so a view from another layout cannot produce this
   * type.
   */
  @Deprecated
  public static ShareShoppingListBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShareShoppingListBottomSheetBinding)bind(component, view, R.layout.share_shopping_list_bottom_sheet);
  }
}
