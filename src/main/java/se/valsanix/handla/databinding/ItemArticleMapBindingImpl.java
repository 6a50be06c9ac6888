/*
 * Binds a store-map search-result article to the item_article_map layout by setting the article's
 * name as the text of articleText. Setting the article raises bit 0x2 and a full invalidate raises
 * 0x4, and a change reported for the selection observable in slot 0 raises 0x1. executeBindings
 * updates the text only when bit 0x2 or 0x4 is set. The selection state is stored and routed
 * through onFieldChange but does not affect any view here.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.stores.storemap.StoreMapActivity;

public class ItemArticleMapBindingImpl extends ItemArticleMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only dividerUnder is found by id, into slot 2; the root and articleText are found by tag.
    sViewsWithIds.put(R.id.dividerUnder, 2);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemArticleMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root at 0, articleText at 1 and dividerUnder at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemArticleMapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves slot 0, the id onFieldChange handles for the selection
    // observable.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    // Clears the lookup tag on articleText once mapBindings has found it.
    this.articleText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is inside mask 0x6, so a full invalidate sets the text even with a null article.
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
    // Id 3 goes to setArticle and id 25 to setSelectedState; any other id returns false.
    if (3 == variableId) {
      setArticle((se.valsanix.handla.stores.storemap.StoreMapActivity.SearchResultArticle) variable);
    }
    else    if (25 == variableId) {
      setSelectedState((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setArticle(@Nullable StoreMapActivity.SearchResultArticle Article) {
    this.mArticle = Article;
    synchronized(this) {
      // Bit 0x2 is inside mask 0x6, so a new article updates the text on the next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setSelectedState(@Nullable ObservableBoolean SelectedState) {
    // Only the field is written; no dirty bit is set and no rebind is requested.
    this.mSelectedState = SelectedState;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field; other slot ids return false and cause no rebind.
        return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean SelectedState,
      int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets bit 0x1 and returns true; other field ids leave the flags unchanged.
      case 0: {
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
    // Copying then clearing under the lock lets changes during the pass set new bits and schedule
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    se.valsanix.handla.stores.storemap.StoreMapActivity.SearchResultArticle article = mArticle;
    java.lang.String articleName = null;

    // Example: only the selection changed, so dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so the text is
    // left as it was.
    if ((dirtyFlags & 0x6L) != 0) {



        // A null article leaves articleName null, and that null is passed to the text adapter.
        if (article != null) {
          // read article.getName()
          articleName = article.getName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleText, articleName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): selectedState
      flag 1 (0x2L): article
      flag 2 (0x4L): null
  flag mapping end*/
}
