/*
 * Turns checkout-control API models into domain models by matching the backend's status and type
 * strings exactly. An unrecognised string throws NetworkJsonDecodingException instead of falling
 * back to a default. The calculation mapper combines the mapped controls, their status and a JSON
 * copy of the raw control list into one summary.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlModelV2
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsCalculationModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsControlsDeterminationModel
import se.valsanix.mss.models.controls.BasketControl
import se.valsanix.mss.models.controls.BasketControlStatus
import se.valsanix.mss.models.controls.BasketControlType
import se.valsanix.mss.models.controls.BasketControlsStatus
import se.valsanix.mss.models.controls.BasketControlsSummary
import se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus
import se.valsanix.mss.network.NetworkJsonDecodingException

fun FrontendAPIModelsControlsDeterminationModel.map(): CheckoutControlsDeterminationStatus = when (status) {
  "NotDetermined" -> CheckoutControlsDeterminationStatus.NotDetermined
  "ControlNotNeeded" -> CheckoutControlsDeterminationStatus.ControlNotNeeded
  "Error" -> CheckoutControlsDeterminationStatus.Error
  "ControlNeeded" -> CheckoutControlsDeterminationStatus.ControlNeeded
  else -> throw NetworkJsonDecodingException("Unsupported checkoutControlsDeterminationStatus: $status", null)
}

fun FrontendAPIModelsControlsCalculationModel.map(): BasketControlsSummary {
  // A null control array becomes an empty list here, but the JSON copy below stays null for the
  // same input.
  val controls = basketControls?.let { mapBasketControls(it) } ?: emptyList()
  val jsonRepresentation = basketControlsToJsonString(this)
  val controlsStatus = when (status) {
    "NotDetermined" -> BasketControlsStatus.NotDetermined
    "PerformingControl" -> BasketControlsStatus.PerformingControl
    "Canceled" -> BasketControlsStatus.Canceled
    "Error" -> BasketControlsStatus.Error
    "Completed" -> BasketControlsStatus.Completed(basketUpdated = basketUpdated == true)
    "CheckingForRescan" -> BasketControlsStatus.CheckingForRescan
    else -> throw NetworkJsonDecodingException("Unsupported checkoutControlsCalculationStatus: $status", null)
  }
  return BasketControlsSummary(controlsStatus, controls, jsonRepresentation)
}

/**
 * The mapping is all-or-nothing: one control with an unknown type or status throws for the whole
 * array.
 */
private fun mapBasketControls(backendBasketControls: Array<FrontendAPIModelsControlModelV2>) =
  backendBasketControls.map {
    BasketControl(
      type = when (it.controlType) {
        "PartialRescan" -> BasketControlType.PartialRescan
        "ControlFlag" -> BasketControlType.ControlFlag
        "FullRescan" -> BasketControlType.FullRescan
        "AgeVerification" -> BasketControlType.AgeVerification
        else -> throw NetworkJsonDecodingException("Unsupported FrontendAPIModelsControlModelV2.controlType: ${it.controlType}", null)
      },
      status = when (it.status) {
        "Cancelled" -> BasketControlStatus.Canceled
        "Started" -> BasketControlStatus.Started
        "Error" -> BasketControlStatus.Error
        "Completed" -> BasketControlStatus.Completed
        else -> throw NetworkJsonDecodingException("Unsupported FrontendAPIModelsControlModelV2.status: ${it.status}", null)
      },
      succeeded = it.succeeded
    )
  }

private fun basketControlsToJsonString(calculation: FrontendAPIModelsControlsCalculationModel): String? {
  return calculation.basketControls?.toList()?.let { basketControls ->
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    // An encoding failure yields a null JSON copy rather than failing the mapping, unlike the
    // string checks above.
    try {
      json.encodeToString(basketControls)
    } catch (ex: Exception) {
      null
    }
  }
}
