/*
 * Binds the popup action row, a ConstraintLayout holding an icon and a title, with plain view
 * binding and no variables. Both inflate overloads inflate detached, attach by hand when asked,
 * and pass the root to bind. bind looks up each required child by id and throws with that id's
 * resource name if one is missing.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.valsanix.handla.R;

public final class ItemShoppingListPopupActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private ItemShoppingListPopupActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListPopupActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag give a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListPopupActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. With true, LayoutInflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_shopping_list_popup_action, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListPopupActionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is set before each
    // lookup, so after a break it names the absent view; for example, a missing title leaves id at
    // R.id.title.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new ItemShoppingListPopupActionBinding((ConstraintLayout) rootView, icon, title);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
