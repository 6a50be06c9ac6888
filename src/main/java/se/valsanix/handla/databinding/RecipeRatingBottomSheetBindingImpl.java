/*
 * Binds the rating bar of the recipe rating bottom sheet in both directions to
 * RecipeDetailViewModel's userRating LiveData. Setting the view model, or a change in userRating's
 * value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, re-registers the observer on the current userRating and pushes its value into the
 * bar. In the other direction, the bar's rating-change listener writes the bar's rating back into
 * userRating.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class RecipeRatingBottomSheetBindingImpl extends RecipeRatingBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices into the bindings array for views found by id alone (2 to 7); index 0 (root) and
        // 1 (rating bar) carry expressions and are not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_title, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.star, 4);
        sViewsWithIds.put(R.id.what_did_you_think_title, 5);
        sViewsWithIds.put(R.id.save_button, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener ratingBarandroidRatingAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the bar's current rating into viewModel.userRating whenever the bar reports a
        // change, doing nothing while the view model or its userRating is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.userRating.getValue()
            float callbackArg_0 = ratingBar.getRating();
            // viewModel.userRating
            androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelUserRating = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
            // viewModel.userRating != null
            boolean viewModelUserRatingJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserRating = viewModel.getUserRating();

                viewModelUserRatingJavaLangObjectNull = (viewModelUserRating) != (null);
                if (viewModelUserRatingJavaLangObjectNull) {

                    viewModelUserRating.setValue((callbackArg_0));
                }
            }
        }
    };

    public RecipeRatingBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, covering indices 0 to 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecipeRatingBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only userRating, registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (se.valsanix.handla.common.ui.CircularProgressButton) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used only to find these views during mapBindings are cleared once the views are
        // captured.
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings both sets the rating and attaches
        // the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone already passes every 0x7 and 0x4 check in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
            // 33 is the variable id this binding uses for viewModel, the same one passed to
            // notifyPropertyChanged in setViewModel; any other id returns false.
            if (33 == variableId) {
                setViewModel((se.valsanix.handla.recipes.RecipeDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in 0x7, so the next pass re-reads userRating from the new view model
            // and re-registers its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the userRating LiveData registered in executeBindings; other
                // ids report no change.
                return onChangeViewModelUserRating((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserRating(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelUserRating, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets bit 0x1 and reports the change by
        // returning true.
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
            // Takes and clears the flags under the lock, so changes arriving while views are
            // updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        // read viewModel.userRating.getValue()
        float viewModelUserRatingGetValue = 0.0f;
        if ((dirtyFlags & 0x7L) != 0) {

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.userRating != null
                boolean viewModelUserRatingJavaLangObjectNull = false;
                // viewModel.userRating
                androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelUserRating = null;

                // viewModel.userRating.getValue()
                java.lang.Float viewModelUserRatingGetValueJavaLangObjectNull = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelUserRating = viewModel.getUserRating();
                }
                // Moves observation to the current userRating, or drops it when there is none, so
                // a replaced view model no longer drives this bar.
                updateLiveDataRegistration(0, viewModelUserRating);

                viewModelUserRatingJavaLangObjectNull = (viewModelUserRating) != (null);
                if (viewModelUserRatingJavaLangObjectNull) {

                    viewModelUserRatingGetValueJavaLangObjectNull = viewModelUserRating.getValue();
                }

                // safeUnbox turns a missing value into 0.0f, so with no view model or no rating
                // set the bar shows 0.
                viewModelUserRatingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserRatingGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelUserRatingGetValue);
        }
        // The listener is attached only on a full invalidation (0x4), not on each value or view
        // model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratingBar, null, this.ratingBarandroidRatingAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userRating
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
