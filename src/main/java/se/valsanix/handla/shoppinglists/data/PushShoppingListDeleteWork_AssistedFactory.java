/*
 * Declares the assisted factory that builds a PushShoppingListDeleteWork from a Context and
 * WorkerParameters.
 */
package se.valsanix.handla.shoppinglists.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PushShoppingListDeleteWork_AssistedFactory extends WorkerAssistedFactory<PushShoppingListDeleteWork> {
}
