/*
 * Sets the filter-view flag to false, marking the filter view closed.
 */
package se.valsanix.handla.stores.findstores

import androidx.compose.runtime.MutableState

suspend fun resetFilterViewActive(isFilterViewActive: MutableState<Boolean>) {
    isFilterViewActive.value = false
}
