/*
 * Holds typed references to the five text views of the fragment_handle_collection_bottom_sheet
 * layout. It also holds three bindable variables: a collection id, a forwarding flag and the
 * UserSavedRecipesViewModel. Callers inflate or bind through the static methods, then set the
 * variables through the abstract setters that the subclass implements. The getters return whatever
 * was last stored, and all three variables start as null.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.UserSavedRecipesViewModel;

public abstract class FragmentHandleCollectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView addRecipeToCollection;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView changeName;

  @NonNull
  public final TextView deleteCollection;

  @NonNull
  public final TextView header;

  /**
   * Boxed, so it stays null until setCollectionId is called.
   */
  @Bindable
  protected Long mCollectionId;

  /**
   * Boxed like mCollectionId; null means no value has been set yet.
   */
  @Bindable
  protected Boolean mShouldForwardToCollection;

  @Bindable
  protected UserSavedRecipesViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for this binding.
   */
  protected FragmentHandleCollectionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addRecipeToCollection, TextView cancel, TextView changeName,
      TextView deleteCollection, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRecipeToCollection = addRecipeToCollection;
    this.cancel = cancel;
    this.changeName = changeName;
    this.deleteCollection = deleteCollection;
    this.header = header;
  }

  public abstract void setCollectionId(@Nullable Long collectionId);

  @Nullable
  public Long getCollectionId() {
    return mCollectionId;
  }

  public abstract void setShouldForwardToCollection(@Nullable Boolean shouldForwardToCollection);

  @Nullable
  public Boolean getShouldForwardToCollection() {
    return mShouldForwardToCollection;
  }

  public abstract void setViewModel(@Nullable UserSavedRecipesViewModel viewModel);

  @Nullable
  public UserSavedRecipesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to the given parent. With false, the parent
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentHandleCollectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandleCollectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHandleCollectionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_handle_collection_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandleCollectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandleCollectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHandleCollectionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_handle_collection_bottom_sheet, null, false, component);
  }

  /**
   * The view must be the root of a fragment_handle_collection_bottom_sheet layout, because the
   * result is cast to this type.
   */
  public static FragmentHandleCollectionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandleCollectionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHandleCollectionBottomSheetBinding)bind(component, view, R.layout.fragment_handle_collection_bottom_sheet);
  }
}
