/*
 * Binds the activity_main layout to a MainViewModel. The constructor collects the layout's views
 * into a nine-slot array through mapBindings, hands them to the superclass in parameter order, and
 * schedules a first pass with invalidateAll. setViewModel stores the model, sets a dirty bit and
 * requests a rebind. executeBindings then reads and clears the bits under the object's lock and,
 * when either bit is set, passes navigationView and the model to
 * BindingAdapters.bindNavigationItemListener. No observable fields are registered, so
 * onFieldChange reports no change.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root ConstraintLayout
        // and the BottomNavigationView, are not listed here and are found through their layout
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view_wrapper, 2);
        sViewsWithIds.put(R.id.mss_active_trip_card, 3);
        sViewsWithIds.put(R.id.content_wrapper, 4);
        sViewsWithIds.put(R.id.content_view, 5);
        sViewsWithIds.put(R.id.urgentMessagesCompose, 6);
        sViewsWithIds.put(R.id.debugSettingsPanel, 7);
        sViewsWithIds.put(R.id.snackBarLayout, 8);
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
        sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 0 is the count of locally observed fields. Arguments follow the superclass parameter
        // order, not the slot order; for example, slot 5 (content_view) is the second view
        // argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            );
        // Clears the tags that were used to locate these two views, then tags root as belonging to
        // this binding.
        this.activityMain.setTag(null);
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Plain assignment is enough because 0x2 alone
                // already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 33 is the only variable id this binding accepts. Any other id returns false, leaving the
        // caller to know that the variable was not set.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model dirty. The flags are read and cleared under the same
            // lock in executeBindings, so a bit set here is never lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        // Only schedules a rebind; the listener is applied later, in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        se.valsanix.handla.MainViewModel viewModel = mViewModel;

        // 0x3 covers the view-model bit and the invalidate-all bit. For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is bound even while
        // the view model is still null.
        if ((dirtyFlags & 0x3L) != 0) {


            se.valsanix.handla.BindingAdapters.bindNavigationItemListener(this.navigationView, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
