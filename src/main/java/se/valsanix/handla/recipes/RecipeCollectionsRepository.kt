package se.valsanix.handla.recipes

/**
 * A missing share status counts as private; a recipient is never private.
 */
fun ShareStatus?.isPrivate(): Boolean = when (this) {
    null -> true
    is ShareStatus.Owner -> shared.not()
    is ShareStatus.Recipient -> false
}

fun ShareStatus?.isShared(): Boolean = when (this) {
    null -> false
    is ShareStatus.Owner -> shared
    is ShareStatus.Recipient -> true
}
