/*
 * Pairs a list of MssStore with a list of NonMssStore in one value.
 */
package se.valsanix.mss.ui.storeselection

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

data class DebugStores(
    val mssStores: List<MssStore>,
    val nonMssStores: List<NonMssStore>,
)
