/*
 * Logs the recipe list create-open analytics event for any collection except
 * ModifyCollection.Rename, which logs nothing.
 */
package se.valsanix.handla.recipes.modifycollection

import se.valsanix.handla.analytics.logRecipeListCreateOpen

internal suspend fun trackModifyCollectionSheetOpen(collection: ModifyCollection<*>) {
    if (collection !is ModifyCollection.Rename) {
        logRecipeListCreateOpen()
    }
}
