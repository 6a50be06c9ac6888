/*
 * Declares the assisted factory that builds a PullShoppingListsWork from a Context and
 * WorkerParameters.
 */
package se.valsanix.handla.shoppinglists.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PullShoppingListsWork_AssistedFactory extends WorkerAssistedFactory<PullShoppingListsWork> {
}
