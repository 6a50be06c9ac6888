package se.valsanix.ids.components.forms

object OptionButtonGroup {

    /**
     * Test tag shared by every option button. Tests must match it exactly.
     */
    const val TEST_TAG_OPTION_BUTTON = "Button"
}
