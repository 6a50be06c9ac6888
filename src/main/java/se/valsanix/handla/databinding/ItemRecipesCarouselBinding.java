/*
 * Exposes the three views of item_recipes_carousel (a RecyclerView, a title TextView and the
 * ConstraintLayout) as public final fields. Its static inflate and bind methods create or attach
 * the binding through the data binding library. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;

public abstract class ItemRecipesCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layout;

  protected ItemRecipesCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView carouselRecyclerView, TextView labelTitle,
      ConstraintLayout layout) {
    // _localFieldCount is passed on so the base class can size its slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselRecyclerView = carouselRecyclerView;
    this.labelTitle = labelTitle;
    this.layout = layout;
  }

  @NonNull
  public static ItemRecipesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent is used only for layout parameters and the caller adds
    // the view.
    return ViewDataBinding.<ItemRecipesCarouselBinding>inflateInternal(inflater, R.layout.item_recipes_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipesCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters come only from the layout itself
    // and the view stays detached.
    return ViewDataBinding.<ItemRecipesCarouselBinding>inflateInternal(inflater, R.layout.item_recipes_carousel, null, false, component);
  }

  @NonNull
  public static ItemRecipesCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipesCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // bind attaches to an already inflated view of this layout; the cast holds only if that view
    // came from item_recipes_carousel.
    return (ItemRecipesCarouselBinding)bind(component, view, R.layout.item_recipes_carousel);
  }
}
