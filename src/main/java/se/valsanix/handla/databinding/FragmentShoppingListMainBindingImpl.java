/*
 * Keeps the toolbar title in step with the toolbar view model's titleResource observable, and
 * drives the included search sheet binding along with its own. Setting the view model, a change in
 * the observable, or invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads titleResource,
 * re-registers the listener on it, sets the title and runs the sheet's pending bindings. Lifecycle
 * owner, invalidation and pending checks are all passed on to the sheet as well.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

/**
 * Binds the toolbar title to ToolbarViewModel.titleResource. The search sheet is an included
 * binding; the other views are only looked up by id and never bound.
 */
public class FragmentShoppingListMainBindingImpl extends FragmentShoppingListMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The inner coordinator (slot 2) holds the included search sheet, which takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The three arrays are parallel: each include has one layout name, one slot in the
        // bindings array and one layout resource.
        sIncludes.setIncludes(2,
            new String[] {"shopping_list_search_sheet"},
            new int[] {3},
            new int[] {R.layout.shopping_list_search_sheet});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions, so they take slots 4 to 10 of the bindings
        // array. Slots 0 and 1 hold the root and the toolbar, which are bound.
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.shoppingListFrameLayout, 7);
        sViewsWithIds.put(R.id.shoppingListsConstraint, 8);
        sViewsWithIds.put(R.id.anchorView, 9);
        sViewsWithIds.put(R.id.overLayView, 10);
    }

    public FragmentShoppingListMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings has already walked the view tree and filled every slot. The 1 passed to super is
     * the count of observable fields this binding can listen to, which matches the single local
     * field id 0 that onFieldChange handles.
     */
    private FragmentShoppingListMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (se.valsanix.handla.databinding.ShoppingListSearchSheetBinding) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (se.valsanix.handla.common.ui.NoScrollViewPager) bindings[6]
            );
        // mapBindings locates these views by their layout tags, and the tags are reset to null
        // once the views are stored.
        this.shoppingListsMainRoot.setTag(null);
        this.shoppingListsMainRootInner.setTag(null);
        this.toolbar.setTag(null);
        // Registers the sheet as a contained binding of this one.
        setContainedBinding(this.articleSearchSheet);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind. Without it the title stays unset until a setter or the
        // observable fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: executeBindings reads
                // everything whenever any of the three bits is set.
                mDirtyFlags = 0x4L;
        }
        // The included sheet is invalidated too, as hasPendingBindings and executeBindings cover it.
        articleSearchSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (articleSearchSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the variable id for toolbarViewModel, the same id passed to notifyPropertyChanged
        // below. Any other id returns false, so the caller can tell the variable was not handled
        // here.
        if (31 == variableId) {
            setToolbarViewModel((se.valsanix.handla.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable se.valsanix.handla.ToolbarViewModel ToolbarViewModel) {
        // The listener on titleResource is not moved here. executeBindings registers the new view
        // model's observable on its next pass.
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included sheet observes its LiveData with the same lifecycle owner as
        // this binding.
        articleSearchSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is the titleResource observable registered in executeBindings.
            case 0 :
                return onChangeToolbarViewModelTitleResource((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleResource(androidx.databinding.ObservableInt ToolbarViewModelTitleResource, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the observable sets 0x1. Any other field id returns
            // false and triggers no rebind.
            case se.valsanix.handla.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during the rest of
        // this method sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        int toolbarViewModelTitleResourceGet = 0;
        androidx.databinding.ObservableInt toolbarViewModelTitleResource = null;

        // 0x7 covers all three bits, so any change re-reads the title. The second check below uses
        // the same mask.
        if ((dirtyFlags & 0x7L) != 0) {



                if (toolbarViewModel != null) {
                    // read toolbarViewModel.titleResource
                    toolbarViewModelTitleResource = toolbarViewModel.getTitleResource();
                }
                // Re-registering on every pass moves the listener for local field 0 to whichever
                // observable was just read.
                updateRegistration(0, toolbarViewModelTitleResource);


                if (toolbarViewModelTitleResource != null) {
                    // read toolbarViewModel.titleResource.get()
                    toolbarViewModelTitleResourceGet = toolbarViewModelTitleResource.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The title is set from a string resource id. That id stays 0 when the view model or
            // its titleResource is null.
            this.toolbar.setTitle(toolbarViewModelTitleResourceGet);
        }
        // The sheet's pending bindings run after the toolbar title, in the same pass.
        executeBindingsOn(articleSearchSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.titleResource
        flag 1 (0x2L): toolbarViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
