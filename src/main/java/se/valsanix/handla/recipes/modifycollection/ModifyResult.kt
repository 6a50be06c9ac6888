/*
 * A sealed marker for the results a collection sheet hands back; it has no members.
 */
package se.valsanix.handla.recipes.modifycollection

sealed interface ModifyResult {
}
