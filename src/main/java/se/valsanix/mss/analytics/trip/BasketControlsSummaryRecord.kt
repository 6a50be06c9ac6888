/*
 * Writes a basket-controls summary into a preferences edit: the control count, the class name of
 * the overall status and, for Completed, whether the basket was updated. For age verification,
 * partial rescan and full rescan, only the first matching control is kept, and its presence flag,
 * success and status name are stored. Control-flag controls are summarised instead by their count,
 * whether all of them succeeded, and their status names joined by commas.
 */
package se.valsanix.mss.analytics.trip

import androidx.datastore.preferences.core.MutablePreferences

import se.valsanix.mss.models.controls.BasketControlType
import se.valsanix.mss.models.controls.BasketControlsStatus
import se.valsanix.mss.models.controls.BasketControlsSummary

internal fun MutablePreferences.recordBasketControlsSummary(summary: BasketControlsSummary) {
    this[TripAnalytics.controlsCountKey] = summary.basketControls.size
    this[TripAnalytics.controlsStatusKey] = summary.status.javaClass.simpleName
    // The basket-updated key is written only for Completed, so under any other status a value
    // already in this edit stays as it was.
    if (summary.status is BasketControlsStatus.Completed) {
        this[TripAnalytics.controlsBasketUpdatedKey] =
            (summary.status as BasketControlsStatus.Completed).basketUpdated
    }

    // Track individual control details
    if (summary.basketControls.isNotEmpty()) {
        // Track age verification control
        summary.basketControls
            .filter { it.type is BasketControlType.AgeVerification }
            .firstOrNull()
            ?.let { ageVerificationControl ->
                this[TripAnalytics.controlsHasAgeVerificationKey] = true
                // The presence flags are only ever set to true. When no control of a type exists,
                // its keys are left as they were rather than cleared.
                this[TripAnalytics.controlAgeVerificationSucceededKey] = ageVerificationControl.succeeded
                this[TripAnalytics.controlAgeVerificationStatusKey] =
                    ageVerificationControl.status.javaClass.simpleName
            }

        // Track control flag controls
        val controlFlagControls =
            summary.basketControls
                .filter { it.type is BasketControlType.ControlFlag }
        if (controlFlagControls.isNotEmpty()) {
            this[TripAnalytics.controlsHasControlFlagsKey] = true
            this[TripAnalytics.controlControlFlagsCountKey] = controlFlagControls.size
            // The list is non-empty here, so this is a real check: three controls with one failure
            // store a count of 3 and false.
            this[TripAnalytics.controlControlFlagsAllSucceededKey] =
                controlFlagControls.all { it.succeeded }
            // The names follow list order; for example, two controls give A,B.
            this[TripAnalytics.controlControlFlagsStatusKey] =
                controlFlagControls.joinToString(",") { it.status.javaClass.simpleName }
        }

        // Track partial rescan controls
        summary.basketControls
            .filter { it.type is BasketControlType.PartialRescan }
            .firstOrNull()
            ?.let { partialRescanControl ->
                this[TripAnalytics.controlsHasPartialRescanKey] = true
                this[TripAnalytics.controlPartialRescanSucceededKey] = partialRescanControl.succeeded
                this[TripAnalytics.controlPartialRescanStatusKey] =
                    partialRescanControl.status.javaClass.simpleName
            }

        // Track full rescan controls
        summary.basketControls
            .filter { it.type is BasketControlType.FullRescan }
            .firstOrNull()
            ?.let { fullRescanControl ->
                this[TripAnalytics.controlsHasFullRescanKey] = true
                this[TripAnalytics.controlFullRescanSucceededKey] = fullRescanControl.succeeded
                this[TripAnalytics.controlFullRescanStatusKey] =
                    fullRescanControl.status.javaClass.simpleName
            }
    }
}
