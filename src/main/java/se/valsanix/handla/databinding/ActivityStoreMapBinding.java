/*
 * Exposes typed references to the views of the activity_store_map layout, including two nested
 * bindings for included sheets. It also holds the StoreMapViewModel the layout is bound to. All
 * view fields are final and filled once by the constructor that a subclass calls. The view model
 * is read through getStoreMapViewModel and changed only through the abstract setter, whose
 * implementation also marks bindings dirty. The static inflate and bind factories supply the
 * layout id and, in the short forms, DataBindingUtil's default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.ui.CustomDrawerLayout;
import se.valsanix.handla.stores.storemap.StoreMapView;
import se.valsanix.handla.stores.storemap.StoreMapViewModel;

public abstract class ActivityStoreMapBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is a nested binding for an included layout, not a view; the sheet's own views are reached
   * through its fields.
   */
  @NonNull
  public final ArticleListSearchSheetBinding articleSearchSheet;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView enterFloorOne;

  @NonNull
  public final TextView enterFloorTwo;

  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * May be null, unlike the other fields: the subclass builds it only when the view for it exists
   * in the inflated layout, so callers must check it before use.
   */
  @Nullable
  public final StoreMapHelpSheetBinding helpSheet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View storeDivider;

  @NonNull
  public final StoreMapView storeMap;

  /**
   * The drawer layout is the root view of this layout, as the subclass takes it from slot 0 of its
   * bindings.
   */
  @NonNull
  public final CustomDrawerLayout storeMapDrawerLayout;

  @NonNull
  public final TextView storeNameTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @Bindable
  protected StoreMapViewModel mStoreMapViewModel;

  protected ActivityStoreMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ArticleListSearchSheetBinding articleSearchSheet, LinearLayout emptyState,
      TextView enterFloorOne, TextView enterFloorTwo, ConstraintLayout frameLayout,
      StoreMapHelpSheetBinding helpSheet, ProgressBar progressBar, View storeDivider,
      StoreMapView storeMap, CustomDrawerLayout storeMapDrawerLayout, TextView storeNameTitle,
      Toolbar toolbar, ConstraintLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.articleSearchSheet = articleSearchSheet;
    this.emptyState = emptyState;
    this.enterFloorOne = enterFloorOne;
    this.enterFloorTwo = enterFloorTwo;
    this.frameLayout = frameLayout;
    this.helpSheet = helpSheet;
    this.progressBar = progressBar;
    this.storeDivider = storeDivider;
    this.storeMap = storeMap;
    this.storeMapDrawerLayout = storeMapDrawerLayout;
    this.storeNameTitle = storeNameTitle;
    this.toolbar = toolbar;
    // Fields are assigned once here, so a binding never points at a different view later.
    this.toolbarContainer = toolbarContainer;
  }

  @Nullable
  public StoreMapViewModel getStoreMapViewModel() {
    return mStoreMapViewModel;
  }

  /**
   * Implementations must store the model and schedule a rebind; storing it alone would leave the
   * store map showing old data.
   */
  public abstract void setStoreMapViewModel(@Nullable StoreMapViewModel storeMapViewModel);

  @NonNull
  public static ActivityStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root is used for layout params, and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreMapBinding>inflateInternal(inflater, R.layout.activity_store_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree; the caller attaches it, for example with setContentView.
    return ViewDataBinding.<ActivityStoreMapBinding>inflateInternal(inflater, R.layout.activity_store_map, null, false, component);
  }

  public static ActivityStoreMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_store_map, because the layout id
    // selects the binding class.
    return (ActivityStoreMapBinding)bind(component, view, R.layout.activity_store_map);
  }
}
