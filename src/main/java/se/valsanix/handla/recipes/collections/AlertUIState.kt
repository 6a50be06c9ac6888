/*
 * Models the one alert shown at a time: None, an Error with its message, or the data a create,
 * update or delete dialog needs.
 */
package se.valsanix.handla.recipes.collections

sealed class AlertUIState {
    object None: AlertUIState()
    data class Error(val message: String): AlertUIState()

    data class CreateData(val name: String) : AlertUIState()
    data class UpdateData(val collectionId: Long, val name: String) : AlertUIState()
    data class DeleteData(
        val collectionId: Long,
        val numberOfRecipes: Int,
        val name: String
    ) : AlertUIState()
}
