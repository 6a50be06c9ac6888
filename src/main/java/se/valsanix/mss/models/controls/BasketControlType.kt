/*
 * Four singleton control kinds in a closed hierarchy, each with data-object equality and toString.
 */
package se.valsanix.mss.models.controls

sealed class BasketControlType {
    data object FullRescan: BasketControlType()

    data object PartialRescan: BasketControlType()

    data object ControlFlag: BasketControlType()

    data object AgeVerification: BasketControlType()
}
