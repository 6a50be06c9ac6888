package se.valsanix.mss.ui.common

import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType

/**
 * The contact shown when no staff contact was handed over: no screen variant, no store or basket.
 */
fun getDefaultStaffContact(): StaffContact = StaffContact(ContactStaffScreenType.None, "", "", "")
