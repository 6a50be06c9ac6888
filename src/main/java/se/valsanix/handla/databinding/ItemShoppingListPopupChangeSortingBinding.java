/*
 * Binds the popup row used to change sorting: a ConstraintLayout root with one title TextView.
 * Both inflate overloads inflate the layout detached, add it to the parent only on request, and
 * pass it to bind. bind checks that the title exists before building the binding.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.valsanix.handla.R;

public final class ItemShoppingListPopupChangeSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private ItemShoppingListPopupChangeSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListPopupChangeSortingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag give a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListPopupChangeSortingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_shopping_list_popup_change_sorting, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListPopupChangeSortingBinding bind(@NonNull View rootView) {
    // Only one view is required here, so a single null check takes the place of a labeled block.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the layout root to be a ConstraintLayout.
    return new ItemShoppingListPopupChangeSortingBinding((ConstraintLayout) rootView, title);
  }
}
