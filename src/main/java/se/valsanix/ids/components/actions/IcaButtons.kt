/*
 * Gathers the public enums for a button's variant, state and filter-button state, plus a size
 * check for button components. Each enum overrides toString to give a capitalised display name.
 */
package se.valsanix.ids.components.actions

import se.valsanix.ids.foundation.Size
import se.valsanix.ids.sizes.Buttons

public object IcaButtons {
    public enum class FilterButtonState {
        DEFAULT,
        DISABLED;

        /**
         * String templates therefore show "Default" or "Disabled" rather than the constant name.
         */
        override fun toString(): String {
            return when (this) {
                DEFAULT -> "Default"
                DISABLED -> "Disabled"
            }
        }
    }

    public enum class ButtonVariant { PRIMARY, SECONDARY, TERTIARY, NEUTRAL
        ;

        override fun toString(): String {
            return when (this) {
                PRIMARY -> "Primary"
                SECONDARY -> "Secondary"
                TERTIARY -> "Tertiary"
                NEUTRAL -> "Neutral"
            }
        }

    }


    public enum class ButtonState {
        DEFAULT,
        PRESSED,
        DISABLED,
        SELECTED;

        override fun toString(): String {
            return when (this) {
                DEFAULT -> "Default"
                PRESSED -> "Pressed"
                DISABLED -> "Disabled"
                SELECTED -> "Selected"
            }
        }
    }

    /**
     * Throws IllegalArgumentException when size is not in Buttons.buttonSizes. buttonType only
     * labels the message, which also lists the accepted sizes.
     */
    internal fun throwIfInvalidSize(size: Size, buttonType: String) {
        val buttonSizes = Buttons.buttonSizes
        if (size !in buttonSizes) {
            throw IllegalArgumentException(
                "Invalid size for $buttonType: $size. Accepted sizes are $buttonSizes",
            )
        }
    }
}
