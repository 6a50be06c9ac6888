/*
 * Abstract holder for the preparation advice layout's bindings; the concrete subclass supplies
 * setViewModel and the code that fills the views. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with the include_preparation_advice layout id. The
 * overloads without a component pass DataBindingUtil's default component.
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
import se.valsanix.handla.recipes.RecipeDetailViewModel;

/**
 * Base type for the preparation advice layout. It holds the title view and the view model, and offers
 * factories that inflate or bind R.layout.include_preparation_advice.
 */
public abstract class IncludePreparationAdviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView preparationAdviceTitle;

  /**
   * Set by the subclass's setViewModel and read back by getViewModel; it is null until a model is
   * set.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * The local field count tells ViewDataBinding how many observables this binding may watch; the
   * subclass passes 1.
   */
  protected IncludePreparationAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView preparationAdviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preparationAdviceTitle = preparationAdviceTitle;
  }

  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludePreparationAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludePreparationAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePreparationAdviceBinding>inflateInternal(inflater, R.layout.include_preparation_advice, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePreparationAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludePreparationAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays unattached.
    return ViewDataBinding.<IncludePreparationAdviceBinding>inflateInternal(inflater, R.layout.include_preparation_advice, null, false, component);
  }

  public static IncludePreparationAdviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePreparationAdviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from include_preparation_advice, since bind
    // looks up the binding by that layout id.
    return (IncludePreparationAdviceBinding)bind(component, view, R.layout.include_preparation_advice);
  }
}
