/*
 * Seven plain constants with no fields or behaviour; ordinals follow declaration order.
 */
package se.valsanix.handla.recipes

enum class CrudResult {
  CREATED,
  ADDED,
  NONE,
  DELETED,
  UPDATED,
  ERROR,
  CREATED_NOT_YET_ADDED
}
