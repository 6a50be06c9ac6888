/*
 * Puts a PayCard with several null fields into a Bundle, writes the bundle to a Parcel and reads
 * it back, as saving and restoring state does. It then checks which fields come back null and
 * which come back as defaults.
 */
package se.valsanix.handla.accounts.ui.payment

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.payment.PaymentFragment
import se.valsanix.handla.payment.PaymentFragment.Companion.getParcelableWrapper

@RunWith(RobolectricTestRunner::class)
class PayCardParcelTest {
    @Test
    fun cardSavedByThePaymentFragmentComesBackWithItsDocumentedDefaults() {
        val card = PayCard(null, "C1", "IcaKort", null, "1234", null, "27", null)
        val bundle = Bundle().apply { putParcelable(PaymentFragment.PAY_CARD, card) }

        val parcel = android.os.Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        // The read position must go back to 0 after writing, or reading would start at the end of
        // the data.
        parcel.setDataPosition(0)
        // The restored bundle needs PayCard's class loader set before the card can be read out of
        // it.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = PayCard::class.java.classLoader }
            .getParcelableWrapper<PayCard>(PaymentFragment.PAY_CARD)!!
        parcel.recycle()

        // cardId stays null, while the display name and expiry month come back as empty strings
        // and the design version comes back as 0.
        assertNull(restored.cardId)
        assertEquals("", restored.cardDisplayName)
        assertEquals("", restored.expireMonth)
        assertEquals(0, restored.cardDesignVersion)
        assertEquals("1234", restored.maskedPan)
    }
}
