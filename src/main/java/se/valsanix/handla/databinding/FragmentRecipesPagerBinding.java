/*
 * Holds the single NoScrollViewPager of the recipes pager layout and offers static factories that
 * inflate fragment_recipes_pager or bind to an existing tree. Every factory goes through
 * ViewDataBinding with R.layout.fragment_recipes_pager, and the library returns the concrete
 * subclass, which supplies the pager to the protected constructor. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.common.ui.NoScrollViewPager;

public abstract class FragmentRecipesPagerBinding extends ViewDataBinding {
  /**
   * Typed as the project's NoScrollViewPager, so its own API is available without a cast.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  protected FragmentRecipesPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRecipesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false with a non-null root only applies root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding for fragment_recipes_pager, typed as this abstract class.
    return ViewDataBinding.<FragmentRecipesPagerBinding>inflateInternal(inflater, R.layout.fragment_recipes_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view has no parent layout params yet.
    return ViewDataBinding.<FragmentRecipesPagerBinding>inflateInternal(inflater, R.layout.fragment_recipes_pager, null, false, component);
  }

  @NonNull
  public static FragmentRecipesPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipesPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_recipes_pager tree; the base bind result is cast to this
    // type.
    return (FragmentRecipesPagerBinding)bind(component, view, R.layout.fragment_recipes_pager);
  }
}
