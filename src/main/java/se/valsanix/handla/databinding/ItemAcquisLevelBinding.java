/*
 * Declares the binding for the item_acquis_level layout, holding its three TextViews and a
 * bindable BonusLevel. The static inflate and bind methods all resolve to the same layout
 * resource, and the overloads without a component use the default DataBindingComponent. Subclasses
 * implement setLevel to store the level and schedule the views to refresh.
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
import se.valsanix.handla.bonus.models.BonusLevel;

public abstract class ItemAcquisLevelBinding extends ViewDataBinding {
  /**
   * View references are final and set once by the constructor from the views the subclass mapped.
   */
  @NonNull
  public final TextView levelAcquis;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView span;

  /**
   * Level currently shown; it is written only by the subclass's setLevel, and getLevel returns it.
   */
  @Bindable
  protected BonusLevel mLevel;

  protected ItemAcquisLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView levelAcquis, TextView points, TextView span) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelAcquis = levelAcquis;
    this.points = points;
    this.span = span;
  }

  /**
   * Implementations must store the level and request a rebind so the views reflect it.
   */
  public abstract void setLevel(@Nullable BonusLevel level);

  @Nullable
  public BonusLevel getLevel() {
    return mLevel;
  }

  /**
   * Passes the default component to the four-argument overload, which inflates
   * R.layout.item_acquis_level.
   */
  @NonNull
  public static ItemAcquisLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcquisLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a binding typed to this class for the given layout, attaching it to
    // root only if attachToRoot is true.
    return ViewDataBinding.<ItemAcquisLevelBinding>inflateInternal(inflater, R.layout.item_acquis_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAcquisLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAcquisLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ItemAcquisLevelBinding>inflateInternal(inflater, R.layout.item_acquis_level, null, false, component);
  }

  public static ItemAcquisLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAcquisLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_acquis_level; the result is cast to this type.
    return (ItemAcquisLevelBinding)bind(component, view, R.layout.item_acquis_level);
  }
}
