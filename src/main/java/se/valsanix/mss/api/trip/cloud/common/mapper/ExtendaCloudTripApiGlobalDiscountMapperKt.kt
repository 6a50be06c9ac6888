/*
 * Maps frontend global discount models to GlobalDiscount, rounding each value to two decimals with
 * HALF_UP before converting it to Float; for example, 12.345 becomes 12.35.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

import java.math.BigDecimal
import java.math.RoundingMode

import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsGlobalDiscountModel
import se.valsanix.mss.models.discount.GlobalDiscount

fun Array<FrontendAPIModelsGlobalDiscountModel>.map(): List<GlobalDiscount> =
  map { it.map() }

fun FrontendAPIModelsGlobalDiscountModel.map(): GlobalDiscount =
  GlobalDiscount(
    id = externalId,
    name = name,
    value = value().toFloat(),
  )

fun FrontendAPIModelsGlobalDiscountModel.value(): BigDecimal =
  value.toBigDecimal().setScale(2, RoundingMode.HALF_UP)
