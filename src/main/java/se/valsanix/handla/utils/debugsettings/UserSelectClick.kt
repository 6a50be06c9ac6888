/*
 * Binds one user to a selection callback, giving a no-argument handler that passes it.
 */
package se.valsanix.handla.utils.debugsettings

private class UserSelectClick(
    private val onPnrSelected: Function1<VerUser, Unit>,
    private val user: VerUser,
) : Function0<Unit> {
    override operator fun invoke() {
        this.onPnrSelected.invoke(this.user)
    }
}
