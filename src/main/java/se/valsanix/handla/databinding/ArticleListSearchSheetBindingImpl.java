/*
 * Keeps the search sheet's text field and description label in step with its view model and
 * validQuery flag. Setters and observed field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the views whose inputs changed. The view model's article field is observed in slot 0, so a
 * new article value marks the text for update without a new view model. The constructor maps the
 * views, clears their tags and calls invalidateAll so the first bind writes every view.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ArticleListSearchSheetBindingImpl extends ArticleListSearchSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices in the bindings array for views found by id; indices 0 to 2 (root,
     * search field, description label) are not listed here and have their tags cleared in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchConstraintLayout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.descriptionText, 5);
        sViewsWithIds.put(R.id.dividerUnder, 6);
        sViewsWithIds.put(R.id.searchResult, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ArticleListSearchSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArticleListSearchSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model's article observable, slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.articleSearchField.setTag(null);
        this.descriptionLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 3, so the first executeBindings treats every input as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 3 falls inside both masks that executeBindings
                // tests, so other bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one set by an observed field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 33 routes to setViewModel and 32 to setValidQuery; a value of the wrong type for
        // either id throws ClassCastException, and any other id returns false so the caller knows
        // nothing was set.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.stores.storemap.StoreMapViewModel) variable);
        }
        else if (32 == variableId) {
            setValidQuery((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable se.valsanix.handla.stores.storemap.StoreMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 makes the next bind fetch the article field from the new view model and
            // re-register it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setValidQuery(@Nullable java.lang.Boolean ValidQuery) {
        this.mValidQuery = ValidQuery;
        synchronized(this) {
            // Flag 2 only affects the description label's visibility, not the search text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArticle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArticle(androidx.databinding.ObservableField<java.lang.String> ViewModelArticle, int fieldId) {
        // True marks the binding dirty and leads to a rebind; other field ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set by a setter during this bind
            // stays in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.stores.storemap.StoreMapViewModel viewModel = mViewModel;
        java.lang.Boolean validQuery = mValidQuery;
        androidx.databinding.ObservableField<java.lang.String> viewModelArticle = null;
        java.lang.String viewModelArticleGet = null;
        boolean validQueryBoolean = false;

        // 0xb covers flags 0, 1 and 3: the article value, the view model, or full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.article
                    viewModelArticle = viewModel.getArticle();
                }
                // Runs even with a null article field, so slot 0 stops watching the field of a
                // previously bound view model.
                updateRegistration(0, viewModelArticle);

                if (viewModelArticle != null) {
                    // read viewModel.article.get()
                    viewModelArticleGet = viewModelArticle.get();
                }
        }
        // 0xc covers flags 2 and 3. Example: after setValidQuery(null) alone the flags are 0x4;
        // 0x4 & 0xb is 0, so the article is skipped, and safeUnbox turns null into false for the
        // label.
        if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(validQuery)
                validQueryBoolean = ViewDataBinding.safeUnbox(validQuery);
        }

        if ((dirtyFlags & 0xbL) != 0) {

            // With a null view model or article value, viewModelArticleGet stays null and is
            // passed on as the field's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleSearchField, viewModelArticleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            se.valsanix.handla.BindingAdapters.bindVisibility(this.descriptionLabel, validQueryBoolean, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.article
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): validQuery
        flag 3 (0x8L): null
    flag mapping end*/
}
