/*
 * Gives typed access to the five views of the fragment_viewpager layout (app bar, coordinator
 * root, tabs, toolbar and a NoScrollViewPager) and holds the ToolbarViewModel bound to them. The
 * static inflate and bind overloads create the binding through ViewDataBinding, which picks the
 * concrete subclass. That subclass fills the view fields in the constructor and implements
 * setToolbarViewModel. Create the binding before setting the model; until then getToolbarViewModel
 * returns null.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.ToolbarViewModel;
import se.valsanix.handla.common.ui.NoScrollViewPager;

public abstract class FragmentViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout recipesMainRoot;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Written only through setToolbarViewModel and may be null.
   */
  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  protected FragmentViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout recipesMainRoot, TabLayout tabs, Toolbar toolbar,
      NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.recipesMainRoot = recipesMainRoot;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * getToolbarViewModel returns mToolbarViewModel, so an implementation has to store the value
   * there for the getter to see it.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewpagerBinding>inflateInternal(inflater, R.layout.fragment_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentViewpagerBinding>inflateInternal(inflater, R.layout.fragment_viewpager, null, false, component);
  }

  @NonNull
  public static FragmentViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_viewpager layout, because the layout id picks the
    // binding class before the cast.
    return (FragmentViewpagerBinding)bind(component, view, R.layout.fragment_viewpager);
  }
}
