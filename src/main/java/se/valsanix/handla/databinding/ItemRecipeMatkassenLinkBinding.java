package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

/**
 * Holds the views of the item_recipe_matkassen_link layout and the grocery bag it
 * refers to. Which views depend on the bag is decided in the subclass.
 */
public abstract class ItemRecipeMatkassenLinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView matkasse;

  @NonNull
  public final TextView title;

  /**
   * Set only through setGroceryBag and may be null. The views it feeds are updated on a later
   * binding pass, not when it is set.
   */
  @Bindable
  protected RecipeV2.Bag mGroceryBag;

  /**
   * The views arrive already resolved from the inflated layout. Each is stored once and never
   * reassigned, so callers can keep references.
   */
  protected ItemRecipeMatkassenLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView header, TextView link,
      ImageView matkasse, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.link = link;
    this.matkasse = matkasse;
    this.title = title;
  }

  /**
   * Implementations store the bag and request a rebind rather than writing views directly.
   */
  public abstract void setGroceryBag(@Nullable RecipeV2.Bag groceryBag);

  @Nullable
  public RecipeV2.Bag getGroceryBag() {
    return mGroceryBag;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeMatkassenLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if there
   * is no valid DataBindingComponent class provided.
   *
   * <p>The DataBindingComponent instance has to be either type-casted to the valid
   * type inside the method or an overriding method needs to be created with the
   * correct type so that the there is no loss of type safety.
   *
   * @deprecated
   *   The recommendation is to pre-compile your app with a valid DataBindingComponent class.
   *   For more information, see <a
   *   href="https://developer.android.com/topic/libraries/data-binding/databinding-with-xml#generated-binding">here</a>..
   */
  @NonNull
  @Deprecated
  public static ItemRecipeMatkassenLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeMatkassenLinkBinding>inflateInternal(inflater, R.layout.item_recipe_matkassen_link, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemRecipeMatkassenLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if there
   * is no valid DataBindingComponent class provided.
   *
   * <p>The DataBindingComponent instance has to be either type-casted to the valid
   * type inside the method or an overriding method needs to be created with the
   * correct type so that the there is no loss of type safety.
   *
   * @deprecated
   *   The recommendation is to pre-compile your app with a valid DataBindingComponent class.
   *   For more information, see <a
   *   href="https://developer.android.com/topic/libraries/data-binding/databinding-with-xml#generated-binding">here</a>..
   */
  @NonNull
  @Deprecated
  public static ItemRecipeMatkassenLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeMatkassenLinkBinding>inflateInternal(inflater, R.layout.item_recipe_matkassen_link, null, false, component);
  }

  /**
   * The view must have been inflated from item_recipe_matkassen_link, since the
   * overload below casts by that layout id.
   */
  @NonNull
  public static ItemRecipeMatkassenLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if there
   * is no valid DataBindingComponent class provided.
   *
   * <p>The DataBindingComponent instance has to be either type-casted to the valid
   * type inside the method or an overriding method needs to be created with the
   * correct type so that the there is no loss of type safety.
   *
   * @deprecated
   *   The recommendation is to pre-compile your app with a valid DataBindingComponent class.
   *   For more information, see <a
   *   href="https://developer.android.com/topic/libraries/data-binding/databinding-with-xml#generated-binding">here</a>..
   */
  @NonNull
  @Deprecated
  public static ItemRecipeMatkassenLinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecipeMatkassenLinkBinding)bind(component, view, R.layout.item_recipe_matkassen_link);
  }
}
