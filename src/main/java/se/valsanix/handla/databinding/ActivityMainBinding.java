/*
 * Declares typed fields for the nine id-bearing views of activity_main and a MainViewModel
 * variable, while a subclass supplies setViewModel and the binding logic. The static inflate and
 * bind methods go through ViewDataBinding with the default DataBindingComponent and return that
 * subclass typed as this class.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.valsanix.handla.MainViewModel;
import se.valsanix.handla.R;

/**
 * Typed references to the views in R.layout.activity_main, and its viewModel variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout activityMain;

  @NonNull
  public final android.widget.FrameLayout contentView;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat contentViewWrapper;

  @NonNull
  public final android.widget.FrameLayout contentWrapper;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView debugSettingsPanel;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView mssActiveTripCard;

  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView navigationView;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout snackBarLayout;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView urgentMessagesCompose;

  /**
   * Holds the value returned by getViewModel; it stays null until setViewModel stores one.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields passed to ViewDataBinding; each view
   * argument is stored unchanged in its field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout activityMain, android.widget.FrameLayout contentView, androidx.appcompat.widget.LinearLayoutCompat contentViewWrapper, android.widget.FrameLayout contentWrapper, androidx.compose.ui.platform.ComposeView debugSettingsPanel, androidx.compose.ui.platform.ComposeView mssActiveTripCard, com.google.android.material.bottomnavigation.BottomNavigationView navigationView, androidx.coordinatorlayout.widget.CoordinatorLayout snackBarLayout, androidx.compose.ui.platform.ComposeView urgentMessagesCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.contentView = contentView;
    this.contentViewWrapper = contentViewWrapper;
    this.contentWrapper = contentWrapper;
    this.debugSettingsPanel = debugSettingsPanel;
    this.mssActiveTripCard = mssActiveTripCard;
    this.navigationView = navigationView;
    this.snackBarLayout = snackBarLayout;
    this.urgentMessagesCompose = urgentMessagesCompose;
  }

  /**
   * An implementation must write mViewModel for getViewModel to return the new value.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any view group.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_main layout for the cast to hold.
    return (ActivityMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
