/*
 * Declares the assisted factory that builds a PushShoppingListWork from a Context and
 * WorkerParameters.
 */
package se.valsanix.handla.shoppinglists.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PushShoppingListWork_AssistedFactory extends WorkerAssistedFactory<PushShoppingListWork> {
}
