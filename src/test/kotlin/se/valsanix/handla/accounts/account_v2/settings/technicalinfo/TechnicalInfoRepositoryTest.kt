/*
 * Calls validateCustomerSupportTicketId with accepted and rejected ticket ids and compares each
 * result with UiState.None or UiState.Error.InvalidFormat.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import org.junit.Assert.assertEquals
import org.junit.Test

class TechnicalInfoRepositoryTest {
    private fun validate(id: String) = TechnicalInfoRepository.validateCustomerSupportTicketId(id)

    @Test
    fun ticketWithCsPrefixInAnyCaseAndSevenDigitsIsAccepted() {
        assertEquals(UiState.None, validate("CS1234567"))
        // A lowercase prefix with 18 digits passes, so together with the case above, ids with 7
        // and with 18 digits are both accepted.
        assertEquals(UiState.None, validate("cs123456789012345678"))
    }

    @Test
    fun wrongPrefixLettersInNumberAndWrongLengthAreRejected() {
        assertEquals(UiState.Error.InvalidFormat, validate("ab1234567"))
        assertEquals(UiState.Error.InvalidFormat, validate("cs12345a7"))
        // Six digits are rejected here and 19 digits below, which bounds the accepted digit counts
        // as far as these cases show.
        assertEquals(UiState.Error.InvalidFormat, validate("cs123456"))
        assertEquals(UiState.Error.InvalidFormat, validate("cs1234567890123456789"))
    }
}
