/*
 * A no-argument callback whose invocation has no effect at all.
 */
package se.valsanix.handla.utils.debugsettings

private class UserDirectoryNoOp : Function0<Unit> {
    override operator fun invoke() {
    }
}
