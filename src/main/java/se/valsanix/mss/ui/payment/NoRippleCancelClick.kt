package se.valsanix.mss.ui.payment

/**
 * Click handler used with noRippleClickable; forwards the click to onCancelClicked.
 */

class NoRippleCancelClick(
  private val onCancelClicked: () -> Unit,
) : () -> Unit {

  /**
   * Implementing () -> Unit lets an instance be passed wherever a click lambda is expected.
   */
  override fun invoke() {
    onCancelClicked()
  }
}
