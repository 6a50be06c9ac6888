/*
 * Looks up the progress bar and web view by id during mapping and keeps the root frame in a
 * private field. Nothing is bound, so a binding pass only clears the dirty flag.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

/**
 * A binding with no data variables: the sign-in page's progress bar and web view in the root frame.
 */
public class FragmentCurityLoginBindingImpl extends FragmentCurityLoginBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // progressBar takes slot 1 and webView slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.webView, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentCurityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array, indices 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCurityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields; slot 1 is cast to ProgressBar and slot 2 to WebView, so a layout whose
    // views with these ids have other types fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that was used to find the root during mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and just marks that a pass is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist; every id returns true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
