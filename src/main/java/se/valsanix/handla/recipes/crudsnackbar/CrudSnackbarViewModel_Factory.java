/*
 * Creates a CrudSnackbarViewModel from one injected CrudSnackbarFlow. get resolves the flow
 * provider on each call and passes the result to newInstance. The create overloads differ only in
 * provider type: javax.inject providers are wrapped with Providers.asDaggerProvider.
 */
package se.valsanix.handla.recipes.crudsnackbar;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CrudSnackbarViewModel_Factory implements Factory<CrudSnackbarViewModel> {
  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  public CrudSnackbarViewModel_Factory(Provider<CrudSnackbarFlow> crudSnackbarFlowProvider) {
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
  }

  @Override
  public CrudSnackbarViewModel get() {
    // Resolving at call time means the view model receives whichever flow instance the provider's
    // scoping yields.
    return newInstance(crudSnackbarFlowProvider.get());
  }

  public static CrudSnackbarViewModel_Factory create(
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider) {
    return new CrudSnackbarViewModel_Factory(Providers.asDaggerProvider(crudSnackbarFlowProvider));
  }

  public static CrudSnackbarViewModel_Factory create(
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider) {
    return new CrudSnackbarViewModel_Factory(crudSnackbarFlowProvider);
  }

  public static CrudSnackbarViewModel newInstance(CrudSnackbarFlow crudSnackbarFlow) {
    return new CrudSnackbarViewModel(crudSnackbarFlow);
  }
}
