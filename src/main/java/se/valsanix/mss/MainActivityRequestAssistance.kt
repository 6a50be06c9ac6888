/*
 * Extension that lets suspending callers forward an assistance request to the activity's
 * viewModel.
 */
package se.valsanix.mss

suspend fun MainActivity.requestAssistance() {
    viewModel.requestAssistance()
}
