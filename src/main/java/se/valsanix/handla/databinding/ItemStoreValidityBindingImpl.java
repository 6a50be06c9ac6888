/*
 * Draws a store's validity row by pushing one pair into the views. The store name becomes the row
 * text, and the flag chooses a check or close icon, its tint and the text colour.
 * setStoreAndValidity stores the pair, marks bit 0x1 dirty and schedules a rebind, while
 * invalidateAll marks bit 0x2. executeBindings reads and clears those flags under the object's
 * lock, computes values only if either bit is set, and then applies them. With a null pair the
 * flag unboxes to false, so the close icon and mid grey are used and the text is null.
 */
package se.valsanix.handla.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Pair;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

public class ItemStoreValidityBindingImpl extends ItemStoreValidityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id map is given, so the views are found through the tags placed on them in the layout.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Bit 0x1 means the pair changed and 0x2 means a full invalidation; the initial all-ones value
   * is replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemStoreValidityBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root layout in 0, the text view in 1 and the image view in 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemStoreValidityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        );
    this.imageView4.setTag(null);
    // The root and the text view are kept as private fields, since only the image view is exposed
    // on the parent.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x2 alone is enough, because executeBindings tests the mask 0x3, which covers
        // both bits.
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
    // Only variable id 35 is recognised, the same id setStoreAndValidity notifies; any other id
    // returns false, and the unchecked cast throws if the value is not a Pair.
    if (35 == variableId) {
      setStoreAndValidity((Pair<String, Boolean>) variable);
      variableSet = true;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setStoreAndValidity(@Nullable Pair<String, Boolean> StoreAndValidity) {
    // The field is written before the flag is raised, so the scheduled pass sees the new pair.
    this.mStoreAndValidity = StoreAndValidity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 35 learn of the change before the rebind runs.
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags in one locked step, so a set arriving during this pass marks the
    // binding dirty again and is drawn next time.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Pair<String, Boolean> storeAndValidity = mStoreAndValidity;
    Drawable androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstDrawableRAndroidxAppcompatResourcesGetDrawableImageView4GetContextAndroidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstIcCheckIcClose = null;
    Boolean mStoreAndValidityFirstBoolean = null;
    int colorStateListAfilterAndroidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstColorIcaGreyDarkColorIcaGreyMid = 0;
    int androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstColorIcaGreyDarkColorIcaGreyMid = 0;
    String mStoreAndValidityFirstString = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirst = false;

    // Example: a pair of a store name and true yields the check icon, a dark grey tint and dark
    // grey text showing that name; false or null yields the close icon and mid grey.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null pair both parts stay null, and safeUnbox turns the null Boolean into
                // false.
                if (storeAndValidity != null) {
                    // read store_and_validity.first
                    mStoreAndValidityFirstString = storeAndValidity.component1();
                    // read store_and_validity.second
                    mStoreAndValidityFirstBoolean = storeAndValidity.component2();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(store_and_validity.second)
                androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirst = ViewDataBinding.safeUnbox(mStoreAndValidityFirstBoolean);
        // Both branches set bits only in the local copy, after mDirtyFlags has already been
        // cleared.
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirst) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView4.getContext(),androidx.databinding.ViewDataBinding.safeUnbox(store_and_validity.second)?R.drawable.ic_check:R.drawable.ic_close)
                androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstDrawableRAndroidxAppcompatResourcesGetDrawableImageView4GetContextAndroidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstIcCheckIcClose = AppCompatResources.getDrawable(imageView4.getContext(), androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirst ? R.drawable.ic_check : R.drawable.ic_close);
                // read androidx.databinding.ViewDataBinding.safeUnbox(store_and_validity.second)?R.color.ica_grey_dark:R.color.ica_grey_mid
                colorStateListAfilterAndroidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstColorIcaGreyDarkColorIcaGreyMid = androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirst ? getColorFromResource(imageView4, R.color.ica_grey_dark) : getColorFromResource(imageView4, R.color.ica_grey_mid);
                // read androidx.databinding.ViewDataBinding.safeUnbox(store_and_validity.second)?R.color.ica_grey_dark:R.color.ica_grey_mid
                androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstColorIcaGreyDarkColorIcaGreyMid = androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirst ? getColorFromResource(mboundView1, R.color.ica_grey_dark) : getColorFromResource(mboundView1, R.color.ica_grey_mid);
    }
    // Views are updated only when the pair changed or everything was invalidated, using the values
    // computed above.
    if ((dirtyFlags & 0x3L) != 0) {

        // The tint colour is resolved against the image view's context and applied through the
        // app's own adapter.
        BindingAdapters.bindTint(this.imageView4, colorStateListAfilterAndroidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstColorIcaGreyDarkColorIcaGreyMid);
        // setImageDrawable is called with the drawable chosen above.
        ImageViewBindingAdapter.setImageDrawable(this.imageView4, androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstDrawableRAndroidxAppcompatResourcesGetDrawableImageView4GetContextAndroidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstIcCheckIcClose);
        // A null pair gives null here, so the text view receives null text.
        TextViewBindingAdapter.setText(this.mboundView1, mStoreAndValidityFirstString);
        // The colour matches the tint choice but is resolved against the text view.
        this.mboundView1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxMStoreAndValidityFirstColorIcaGreyDarkColorIcaGreyMid);
    }
  }
}
