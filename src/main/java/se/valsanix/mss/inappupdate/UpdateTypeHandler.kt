/*
 * Stores the chosen update type on the activity before starting the update with that stored value.
 */
package se.valsanix.mss.inappupdate

internal class UpdateTypeHandler(
    private val activity: InAppUpdateActivity,
) {
    suspend fun invoke(appUpdateType: Int) {
        activity.appUpdateType = appUpdateType
        activity.initiateUpdate(activity.appUpdateType)
    }
}
