package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

/**
 * Provides an overview of the controls and calculations.
 *
 * @property status Reflects the Control status.
 * @property basketUpdated Reflects if a basket update has been done.
 * @property basketControls Describes which controls that have been performed on Checkout.
**/
@Serializable
public data class FrontendAPIModelsControlsCalculationModel(
  val status: String,
  val basketUpdated: Boolean? = null,
  val basketControls: kotlin.Array<FrontendAPIModelsControlModelV2>? = null,
)
