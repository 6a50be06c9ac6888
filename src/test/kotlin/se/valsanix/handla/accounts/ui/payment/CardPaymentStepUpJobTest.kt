package se.valsanix.handla.accounts.ui.payment

import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.accounts.swish.stepUpWithBankId
import se.valsanix.handla.accounts.swish.webView
import se.valsanix.handla.camera.CameraUiEvent
import se.valsanix.handla.recipes.roots

/**
 * A card payment from My cards steps up with BankID for a temporary token first: the till's QR code is scanned,
 * the temp-token sheet asks for BankID (the sign-in stand-in's), and only then is the payment started at the gateway
 * for that till and card.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class CardPaymentStepUpJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The gateway's card payments (those started at a till) of the customer. */
    private fun tillPayments() = synchronized(LocalServers.app.data.lock) {
        (LocalServers.app.data.userState(1001)["payments"] as Map<*, *>?).orEmpty().values.filterIsInstance<Map<*, *>>().filter { "posId" in it }
    }

    /** What the camera's QR scanner hands on for a till's code: a QR code with [value] as its text. */
    private fun qrCode(value: String) = Barcode(
        Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getDisplayValue", "getRawValue", "toString" -> value
                "getFormat" -> Barcode.FORMAT_QR_CODE
                "getValueType" -> Barcode.TYPE_URL
                "hashCode" -> value.hashCode()
                "equals" -> false
                else -> null
            }
        } as BarcodeSource,
    )

    @Test
    fun aCardPaymentStepsUpWithBankIdBeforeItStarts() = compose.openAccountTab { main ->
        compose.tapText("Mina kort")
        compose.tapText("Betala")
        var payment: PaymentViewModel? = null
        compose.await {
            main.onActivity { a -> a.supportFragmentManager.findFragmentByTag("PaymentFragment")?.let { payment = ViewModelProvider(it)[PaymentViewModel::class.java] } }
            payment != null
        }
        payment!!.onEvent(CameraUiEvent.OnCameraScan(qrCode("https://kassa.example/betala?pos=42"), 640 to 480))
        var web: WebView? = null
        compose.await { main.onActivity { a -> web = roots(a).firstNotNullOfOrNull { webView(it) } }; web?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(emptyList<Map<*, *>>(), tillPayments())
        stepUpWithBankId(web!!)
        compose.await { tillPayments().any { it["posId"] == "42" && it["cardId"] == "c-1" } }
    }
}
