package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

/**
 * Represents a control applied during checkout.
 *
 * @property controlType A freetext for representing the type of an applied control.
 * @property status A freetext for representing the status of an applied control.
 * @property succeeded Whether the control succeeded.
 * @property items The individual items of the control.
**/
@Serializable
public data class FrontendAPIModelsControlModelV2(
  val controlType: String,
  val status: String,
  val succeeded: Boolean,
  val items: kotlin.Array<FrontendAPIModelsControlItemModel>? = null,
)
