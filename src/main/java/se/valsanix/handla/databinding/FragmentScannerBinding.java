/*
 * Gives typed access to the five views of the fragment_scanner layout: the app bar, the toolbar,
 * the camera preview, the overlay image and the root frame layout. A caller gets an instance in
 * one of two ways: inflate the layout through an inflate overload, or wrap a view that is already
 * inflated with bind. The overloads without a component argument pass the default component on to
 * their deprecated counterparts. Those counterparts give the layout id to ViewDataBinding. The
 * view references are final and set once in the constructor.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.scanner.scannerv1.CameraSourcePreview;

public abstract class FragmentScannerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CameraSourcePreview cameraView;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final FrameLayout scannerRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments must already be resolved from the inflated layout. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CameraSourcePreview cameraView, ImageView overlay,
      FrameLayout scannerRoot, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cameraView = cameraView;
    this.overlay = overlay;
    this.scannerRoot = scannerRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so this path ends in the same inflateInternal call as
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentScannerBinding>inflateInternal(inflater, R.layout.fragment_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentScannerBinding>inflateInternal(inflater, R.layout.fragment_scanner, null, false, component);
  }

  public static FragmentScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a layout inflated from
    // fragment_scanner.
    return (FragmentScannerBinding)bind(component, view, R.layout.fragment_scanner);
  }
}
