package se.valsanix.mss.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType

// Preview of the staff contact screen with no-op callbacks.
@Preview(showBackground = true)
@Composable
fun IcaContactStaffPreview() {
    // Sample staff contact
    val sampleStaffContact =
        StaffContact(
            messageType = ContactStaffScreenType.PurchaseConfirmationFailed,
            name = "ICA Supermarket Täby Kyrkby",
            registerNumber = "1234",
            registerQrCode = "4321"
        )

    // The sample contact goes to a separate instance; the previewed model keeps its initial state
    IcaContactStoreStaffViewModel().updateStaffContact(sampleStaffContact)
    // This is the only model given to IcaContactStaff, so the preview renders whatever state a
    // newly built IcaContactStoreStaffViewModel holds.
    val viewModel = IcaContactStoreStaffViewModel()

    // Every callback ignores its argument, so navigation, contact taps and dismiss reach nothing
    // outside the screen.
    IcaContactStaff(
        model = viewModel,
        onNavigate = { },
        onContactSelected = { },
        onExternalNavigation = { },
        onDismiss = { }
    )
}
