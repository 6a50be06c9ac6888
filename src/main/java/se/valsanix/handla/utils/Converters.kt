package se.valsanix.handla.utils

/**
 * Handles conversion between different units and calculation of the quantity depending on the
 * conversion.
 */
object Converters {

  val SET_VOLUME = listOf("krm", "tsk", "msk", "ml", "cl", "dl", "l")
  val SET_WEIGHT = listOf("g", "hg", "kg")
  val SET_OTHER = listOf("st", "förp")

  /**
   * Determines if a unit can be transformed to another unit, basically we can make sure that
   * different volume units can be transformed to each other and the same applied to weight units.
   *
   * @param unit the unit that is tried as a starting point for the transformation.
   * @param unitToTransformTo the unit that is tried as an endpoint for the transformation.
   */
  fun checkIfConvertible(unit: String, unitToTransformTo: String): Boolean {
    // Units in different groups never convert, for example "g" to "ml". An identical unit,
    // including an unknown one, always does.
    if (unit == unitToTransformTo) {
      return true
    } else if (SET_VOLUME.contains(unit) && SET_VOLUME.contains(unitToTransformTo)) {
      return true
    } else if (SET_OTHER.contains(unit) && SET_OTHER.contains(unitToTransformTo)) {
      return true
    } else if (SET_WEIGHT.contains(unit) && SET_WEIGHT.contains(unitToTransformTo)) {
      return true
    }

    return false
  }

  /**
   * Calculates the new quantity based on the conversion, it provides several conversions between
   * various measurement units such as volume (liter, deciliters) and weight (gram, kilogram).
   *
   * @param quantity the current quantity for the transformation.
   * @param unit the unit that is tried as a starting point for the transformation.
   * @param unitToTransformTo the unit that is tried as an endpoint for the transformation.
   * @return the unchanged quantity if the units are equal, the unit is empty or the units can't be
   *   converted, otherwise the quantity multiplied by the appropriate factor.
   */
  fun getConvertedQuantity(quantity: Float, unit: String, unitToTransformTo: String): Float {
    // An empty unit or an identical unit returns the quantity unchanged. Units that cannot be
    // converted also fall through to the final return of the quantity unchanged.
    if (unit == unitToTransformTo || unit == "") {
      /* Do nothing */
    } else if (checkIfConvertible(unit, unitToTransformTo)) {
      if (SET_VOLUME.contains(unit) and SET_VOLUME.contains(unitToTransformTo)) {
        // Factors treat 1 krm as 1 ml, 1 tsk as 5 ml and 1 msk as 15 ml. For example, 2 dl to tsk
        // is 2 * 20 = 40, and 30 ml to msk is 30 / 15 = 2.
        when (unit) {
          "krm" ->
            when (unitToTransformTo) {
              "tsk" -> return quantity.div(5)
              "msk" -> return quantity.div(15)
              "ml" -> return quantity
              "cl" -> return quantity.times(0.1f)
              "dl" -> return quantity.times(0.01f)
              "l" -> return quantity.times(0.001f)
            }
          "tsk" ->
            when (unitToTransformTo) {
              "krm" -> return quantity.times(5)
              "msk" -> return quantity.div(3)
              "ml" -> return quantity.times(5)
              "cl" -> return quantity.times(0.5f)
              "dl" -> return quantity.times(0.05f)
              "l" -> return quantity.times(0.005f)
            }
          "msk" ->
            when (unitToTransformTo) {
              "krm" -> return quantity.times(15)
              "tsk" -> return quantity.times(3)
              "ml" -> return quantity.times(15)
              "cl" -> return quantity.times(1.5f)
              "dl" -> return quantity.times(0.15f)
              "l" -> return quantity.times(0.015f)
            }
          "ml" ->
            when (unitToTransformTo) {
              "krm" -> return quantity
              "tsk" -> return quantity.div(5)
              "msk" -> return quantity.div(15)
              "cl" -> return quantity.times(0.1f)
              "dl" -> return quantity.times(0.01f)
              "l" -> return quantity.times(0.001f)
            }
          "cl" ->
            when (unitToTransformTo) {
              "krm" -> return quantity.times(10)
              "tsk" -> return quantity.times(2)
              "msk" -> return quantity.div(1.5f)
              "ml" -> return quantity.times(10)
              "dl" -> return quantity.times(0.1f)
              "l" -> return quantity.times(0.01f)
            }
          "dl" ->
            when (unitToTransformTo) {
              "krm" -> return quantity.times(100.0f)
              "tsk" -> return quantity.times(20.0f)
              "msk" -> return quantity.times(6.6f)
              "ml" -> return quantity.times(100.0f)
              "cl" -> return quantity.times(10.0f)
              "l" -> return quantity.times(0.1f)
            }
          "l" ->
            when (unitToTransformTo) {
              "krm" -> return quantity.times(1000.0f)
              "tsk" -> return quantity.times(200.0f)
              "msk" -> return quantity.times(66.6f)
              "ml" -> return quantity.times(1000.0f)
              "cl" -> return quantity.times(100.0f)
              "dl" -> return quantity.times(10.0f)
            }
        }
      } else if (SET_WEIGHT.contains(unit) && SET_WEIGHT.contains(unitToTransformTo)) {
        // For example, 250 g to hg is 250 * 0.01 = 2.5, and 1.5 kg to g is 1500.
        when (unit) {
          "g" ->
            when (unitToTransformTo) {
              "hg" -> return quantity.times(0.01f)
              "kg" -> return quantity.times(0.001f)
            }
          "hg" ->
            when (unitToTransformTo) {
              "g" -> return quantity.times(100.0f)
              "kg" -> return quantity.times(0.1f)
            }
          "kg" ->
            when (unitToTransformTo) {
              "g" -> return quantity.times(1000.0f)
              "hg" -> return quantity.times(10.0f)
            }
        }
      } else if (SET_OTHER.contains(unit) && SET_OTHER.contains(unitToTransformTo)) {
        // "st" and "förp" are counted one to one, so the quantity is returned as is.
        return quantity
      }
      // This is reached only when a convertible pair has no factor listed above.
      return 0.0f
    }
    return quantity
  }
}
