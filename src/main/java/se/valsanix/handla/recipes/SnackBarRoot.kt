/*
 * Requires each implementer to expose one root View.
 */
package se.valsanix.handla.recipes

import android.view.View

interface SnackBarRoot {
    val rootView: View
}
