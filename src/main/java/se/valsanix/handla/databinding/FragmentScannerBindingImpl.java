/*
 * Concrete binding for fragment_scanner that resolves its views once and tracks whether a rebind
 * is pending. Slot 0 of the bindings array is the root FrameLayout. The static table maps the
 * other four view ids to slots 1 to 4. No variables or observable fields are bound, so a rebind
 * only resets the dirty flags.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class FragmentScannerBindingImpl extends FragmentScannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.cameraView, 3);
        sViewsWithIds.put(R.id.overlay, 4);
    }

    public FragmentScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for five slots, one for the root plus the four id-mapped views. No included layouts
        // are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (se.valsanix.handla.scanner.scannerv1.CameraSourcePreview) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears any tag on the root view before setRootTag marks it with this binding.
        this.scannerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because there is no per-variable state to mark dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so returning false means a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views. Zeroing the flags makes hasPendingBindings
            // report false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
