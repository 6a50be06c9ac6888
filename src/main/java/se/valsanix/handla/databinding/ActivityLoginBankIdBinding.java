/*
 * Wraps the activity_login_bank_id layout, exposing its single FrameLayout as a final field filled
 * once by the constructor. The inflate overloads create the views from the layout, and the bind
 * overloads wrap an existing root view. Every path that takes no component uses DataBindingUtil's
 * default component and routes through ViewDataBinding's inflateInternal or bind with this
 * layout's id.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

/**
 * The class is abstract: the concrete instance comes from the data binding library's lookup for
 * R.layout.activity_login_bank_id.
 */
public abstract class ActivityLoginBankIdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentViewSwish;

  protected ActivityLoginBankIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentViewSwish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentViewSwish = contentViewSwish;
  }

  @NonNull
  public static ActivityLoginBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root gives the inflated view its layout params and, only when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBankIdBinding>inflateInternal(inflater, R.layout.activity_login_bank_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBankIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and without being attached, so adding it to the screen
    // is left to the caller.
    return ViewDataBinding.<ActivityLoginBankIdBinding>inflateInternal(inflater, R.layout.activity_login_bank_id, null, false, component);
  }

  public static ActivityLoginBankIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBankIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_login_bank_id, since the layout
    // id selects which binding class is built.
    return (ActivityLoginBankIdBinding)bind(component, view, R.layout.activity_login_bank_id);
  }
}
