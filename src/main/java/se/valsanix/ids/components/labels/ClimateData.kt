/*
 * Sealed choice between a text form whose text defaults to "Klimatsmart" and an icon-only object.
 */
package se.valsanix.ids.components.labels

sealed interface ClimateData {
	data class WithText(
		val text: String = "Klimatsmart",
	) :
		ClimateData

	data object IconOnly :
		ClimateData
}
