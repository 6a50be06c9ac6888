/*
 * Enumerates thirteen size steps in ascending order, so ordinal and compareTo follow size;
 * toString gives mixed-case display names.
 */
package se.valsanix.ids.foundation

enum class Size {
    XXXXSMALL,
    XXXSMALL,
    XXSMALL,
    XSMALL,
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE,
    XXLARGE,
    XXXLARGE,
    XXXXLARGE,
    XXXXXLARGE,
    XXXXXXLARGE;

    /**
     * Exhaustive when: a new constant won't compile until it gets a name here.
     */
    override fun toString() = when(this) {
        XXXXSMALL    -> "XXXXSmall"
        XXXSMALL     -> "XXXSmall"
        XXSMALL      -> "XXSmall"
        XSMALL       -> "XSmall"
        SMALL        -> "Small"
        MEDIUM       -> "Medium"
        LARGE        -> "Large"
        XLARGE       -> "XLarge"
        XXLARGE      -> "XXLarge"
        XXXLARGE     -> "XXXLarge"
        XXXXLARGE    -> "XXXXLarge"
        XXXXXLARGE   -> "XXXXXLarge"
        XXXXXXLARGE   -> "XXXXXXLarge"
    }
}
