/*
 * Wraps the dialog_single_edit_text_item layout, whose one view reachable here is editText, held
 * as a final field set by the protected constructor. The inflate overloads create the tree and the
 * binding together, and the bind overloads wrap an existing tree. Both use
 * DataBindingUtil.getDefaultComponent() unless a component is given.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class DialogSingleEditTextItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  protected DialogSingleEditTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  @NonNull
  public static DialogSingleEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSingleEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads are the only ones that call into ViewDataBinding. The others just
    // supply the default component and forward here or to the matching bind.
    return ViewDataBinding.<DialogSingleEditTextItemBinding>inflateInternal(inflater, R.layout.dialog_single_edit_text_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root view and give it layout params.
   */
  @NonNull
  public static DialogSingleEditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSingleEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSingleEditTextItemBinding>inflateInternal(inflater, R.layout.dialog_single_edit_text_item, null, false, component);
  }

  public static DialogSingleEditTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSingleEditTextItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSingleEditTextItemBinding)bind(component, view, R.layout.dialog_single_edit_text_item);
  }
}
