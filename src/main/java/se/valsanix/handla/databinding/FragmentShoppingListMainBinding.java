/*
 * Holds typed references to the views of the fragment_shopping_list_main layout, including a
 * nested binding for the article search sheet, plus the ToolbarViewModel bound to it. A subclass
 * passes the found views to the constructor and implements setToolbarViewModel. Static inflate and
 * bind methods build instances from R.layout.fragment_shopping_list_main, with the plain overloads
 * passing DataBindingUtil's default component to the deprecated ones.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.ToolbarViewModel;
import se.valsanix.handla.common.ui.NoScrollViewPager;

public abstract class FragmentShoppingListMainBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is a binding object for an included layout, not a view; its own fields give access to the
   * sheet's views.
   */
  @NonNull
  public final ShoppingListSearchSheetBinding articleSearchSheet;

  @NonNull
  public final View overLayView;

  @NonNull
  public final FrameLayout shoppingListFrameLayout;

  @NonNull
  public final ConstraintLayout shoppingListsConstraint;

  @NonNull
  public final CoordinatorLayout shoppingListsMainRoot;

  @NonNull
  public final CoordinatorLayout shoppingListsMainRootInner;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoScrollViewPager viewpager;

  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  /**
   * The parameters follow field-name order and must be passed in exactly this order. Several share
   * a type (two View, two CoordinatorLayout), so a swap would still compile but bind the wrong
   * views.
   */
  protected FragmentShoppingListMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchorView, AppBarLayout appBarLayout,
      ShoppingListSearchSheetBinding articleSearchSheet, View overLayView,
      FrameLayout shoppingListFrameLayout, ConstraintLayout shoppingListsConstraint,
      CoordinatorLayout shoppingListsMainRoot, CoordinatorLayout shoppingListsMainRootInner,
      TabLayout tabs, Toolbar toolbar, NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.appBarLayout = appBarLayout;
    this.articleSearchSheet = articleSearchSheet;
    this.overLayView = overLayView;
    this.shoppingListFrameLayout = shoppingListFrameLayout;
    this.shoppingListsConstraint = shoppingListsConstraint;
    this.shoppingListsMainRoot = shoppingListsMainRoot;
    this.shoppingListsMainRootInner = shoppingListsMainRootInner;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentShoppingListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingListMainBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static FragmentShoppingListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingListMainBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_shopping_list_main layout, since the layout
   * id decides which binding type the cast receives.
   */
  @NonNull
  public static FragmentShoppingListMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShoppingListMainBinding)bind(component, view, R.layout.fragment_shopping_list_main);
  }
}
