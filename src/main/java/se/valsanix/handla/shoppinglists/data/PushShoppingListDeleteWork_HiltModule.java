/*
 * Registers the PushShoppingListDeleteWork assisted factory in a map, keyed by the worker's fully
 * qualified class name. The Hilt worker factory looks up that map when it has to construct this
 * worker.
 */
package se.valsanix.handla.shoppinglists.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface PushShoppingListDeleteWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.shoppinglists.data.PushShoppingListDeleteWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      PushShoppingListDeleteWork_AssistedFactory factory);
}
