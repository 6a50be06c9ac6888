/*
 * Binds a sponsorship to the sponsored-recipe item, loading the supplier's image URL into the
 * image view and showing the supplier name in the sponsoredTitle text. setSponsorship sets bit 0x1
 * and invalidateAll sets bit 0x2, each under the object lock, before requesting a rebind.
 * executeBindings takes and clears the mask, and if either bit is set it reads both fields, which
 * stay null when there is no sponsorship, and applies them together. The title view is located by
 * id and is never written here.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ItemSponsoredRecipeBindingImpl extends ItemSponsoredRecipeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Mapping R.id.title to slot 3 lets mapBindings find that view by its id, while the other
        // views are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemSponsoredRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold 0 the root layout, 1 the image, 2 the supplier-name text and 3 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSponsoredRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the two views that carry bindings had tags to clear, because title was
        // found by id.
        this.rootLayout.setTag(null);
        this.sponsoredImage.setTag(null);
        this.sponsoredTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but the 0x3 mask in executeBindings includes it, so a full
                // invalidation reapplies both the image and the text.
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
        // Id 27 is the sponsorship variable. Any other id returns false and changes nothing.
        if (27 == variableId) {
            setSponsorship((se.valsanix.handla.recipes.api2.RecipeV2.SponsorShip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSponsorship(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.SponsorShip Sponsorship) {
        this.mSponsorship = Sponsorship;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
        se.valsanix.handla.recipes.api2.RecipeV2.SponsorShip sponsorship = mSponsorship;

        // 0x3 covers both the sponsorship bit and the invalidation bit. For example, a mask of 0x1
        // or 0x2 ANDs to a nonzero value and updates both views.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read sponsorship.supplierName
        java.lang.String sponsorshipSupplierName = null;
        // read sponsorship.supplierUrl
        java.lang.String sponsorshipSupplierUrl = null;

        if((dirtyFlags & 0x3L) != 0) {
            // With no sponsorship both values stay null, so bindImageUrl receives a null URL and
            // the text is cleared.
            if(sponsorship != null) {
                // read sponsorship.supplierName
                sponsorshipSupplierName = sponsorship.getSupplierName();
                // read sponsorship.supplierUrl
                sponsorshipSupplierUrl = sponsorship.getSupplierUrl();
            }
        }
            if ((dirtyFlags & 0x3L) != 0) {

                se.valsanix.handla.BindingAdapters.bindImageUrl(this.sponsoredImage, sponsorshipSupplierUrl, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponsoredTitle, sponsorshipSupplierName);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sponsorship
        flag 1 (0x2L): null
    flag mapping end*/
}
