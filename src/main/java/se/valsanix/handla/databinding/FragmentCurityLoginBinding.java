/*
 * Base binding for the fragment_curity_login layout, holding its progress bar and web view and
 * offering static factories that either inflate the layout or attach to an existing view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class FragmentCurityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  protected FragmentCurityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    // _localFieldCount is passed up unchanged, and the two view fields are set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentCurityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCurityLoginBinding>inflateInternal(inflater, R.layout.fragment_curity_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout file's root layout parameters are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<FragmentCurityLoginBinding>inflateInternal(inflater, R.layout.fragment_curity_login, null, false, component);
  }

  public static FragmentCurityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, so the cast holds only for a view
    // inflated from fragment_curity_login.
    return (FragmentCurityLoginBinding)bind(component, view, R.layout.fragment_curity_login);
  }
}
