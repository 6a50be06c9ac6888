package se.valsanix.ids.components.forms

object Stepper {

    /**
     * The tag text contains a space, so finders must include it.
     */
    const val TEST_TAG_DECREASE_BUTTON = "Decrease Button"

    const val TEST_TAG_INCREASE_BUTTON = "Increase Button"
}
