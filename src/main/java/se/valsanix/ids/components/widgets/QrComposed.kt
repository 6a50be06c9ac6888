/*
 * Renders a rounded card that shows a QR code built from pid, with the user's name below it, a
 * spinner while loading, or Swedish error texts when the caller flags an error or generation
 * fails. QrComposed converts the requested Dp size to pixels, builds the bitmap through
 * QrGenerator with a logo drawable, and caches it with remember keyed on pid, error and that pixel
 * size. The loadError state set during generation, together with the error and loading flags,
 * picks which branch of the layout appears and what the single accessibility description says. A
 * helper renders a tinted warning drawable into a bitmap, and two previews call QrComposed in a
 * normal and a forced-error state.
 */
package se.valsanix.ids.components.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import se.valsanix.ids.R
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.components.widgets.qr.QrGenerator
import se.valsanix.ids.extensions.dpToPx
import se.valsanix.ids.fonts.TextStandard
import se.valsanix.ids.fonts.TextStandardBold
import se.valsanix.ids.fonts.icaTextFamily

@Composable
fun QrComposed(
    modifier: Modifier,
    size: Dp,
    pid: String,
    userName: String,
    error: Boolean = false,
    loading: Boolean = false,
) {
    val context = LocalContext.current
    // The pixel count is truncated toward zero; it sizes the QR and is a remember key, so a new
    // size regenerates the bitmap.
    val pixelSize = dpToPx(size).toInt()
    // Held as Compose state so a write during generation recomposes the card and switches between
    // the name text and the error texts.
    var loadError by remember {
        mutableStateOf(false)
    }

    /**
     * A lambda defining the action to be taken when loading the QR feature image.
     *
     * This property is used to encapsulate the logic to handle the loading of
     * the QR image. The QR contains the PID.
     */
    val onQrImageLoad: () -> Bitmap? = {
        if (error) {
            // With error set, no QR is generated and null comes back, so only the error texts
            // show.
            loadError = false
            null
        } else {
            try {
                // requireNotNull throws IllegalArgumentException when the drawable can't be
                // resolved, which the catch below handles like any generation failure.
                val imageDrawable =
                    requireNotNull(ContextCompat.getDrawable(context, R.drawable.ids_ica_logo)) { "Drawable not found" }
                val qrCode = QrGenerator(pixelSize, imageDrawable)
                // Cleared before getQrImage so a success after an earlier failure shows the QR; if
                // getQrImage throws, the catch sets it back to true.
                loadError = false
                val qrCodeBitmap = qrCode.getQrImage(pid)

                qrCodeBitmap
            } catch (e: Exception) {
                // Any Exception yields a null bitmap, so the Image is skipped and the error texts
                // appear.
                loadError = true
                null
            }
        }
    }

    /**
     * Generates and holds the Bitmap QR image. The resource image is
     * the ICA logotype.
     */
    val feature = remember(pid, error, pixelSize) {
        // Runs on first composition and again only when pid, error or pixelSize change; a new
        // loading flag or userName reuses the cached bitmap.
        onQrImageLoad()
    }

    /*
    * Accessibility support.
    */
    val contentDesc = when {
        // Branch order matters: loading wins even when error is also set, and only the fallback
        // reads pid, exposing just its first 8 characters, so a 12-character pid is announced
        // without its last 4.
        loading -> "Laddar Digitalt ID"
        loadError || error -> "Fel vid laddning av digitalt ID"
        else -> "Digitalt ID för $userName, personnummer: ${pid.take(8)}"
    }

    // clearAndSetSemantics replaces the semantics of all children, so screen readers announce only
    // contentDesc, not the Image or Text descriptions.
    Box(
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = contentDesc
            }
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            // A box of the QR's height keeps the card roughly the same height while loading, with
            // the 48 dp spinner centered in it.
            Box(modifier = Modifier.height(size), contentAlignment = Alignment.TopStart) {
                IcaCircularProgressIndicator(modifier = Modifier.align(Alignment.Center).size(48.dp))
            }
        }

        if (!loading) {
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                feature?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = if (loadError) "Error" else "Digitalt ID",
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                }

                // This condition and the one below are exact opposites, so either the name or the
                // error block is shown, never both.
                if (!loadError && !error) {
                    Text(
                        modifier = Modifier.padding(top = 24.dp),
                        text = userName,
                        color = Color(0xFF3A3A3A),
                        fontSize = 24.sp,
                        fontFamily = icaTextFamily,
                        fontWeight = FontWeight.W400,
                    )
                }

                if (loadError || error) {
                    // Given the QR's height so the card keeps its size when the image is missing.
                    Column(
                        modifier = Modifier.height(size),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        TextStandardBold(
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            text = "Något gick fel",
                            color = Color(0xFF593D32),
                        )
                        TextStandard(
                            modifier = Modifier.padding(top = 8.dp).wrapContentWidth(),
                            text = "Vi kan inte ladda QR-koden just nu.",
                            color = Color(0xFF593D32),
                            textAlign = TextAlign.Center,
                        )
                        TextStandard(
                            modifier = Modifier.padding(top = 2.dp).wrapContentWidth(),
                            text = "Försök igen om en stund.",
                            color = Color(0xFF593D32),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tints the warning drawable, then draws it at its intrinsic size into an ARGB_8888 bitmap; it
 * throws if the drawable is missing, and createBitmap rejects a drawable that reports no intrinsic
 * size (-1).
 */
@Composable
private fun getErrorImage(context: Context): Bitmap {
    val drawable =
        requireNotNull(ContextCompat.getDrawable(context, R.drawable.ids_ic_warning)) { "Drawable not found" }
    val errorTint = 0xFFE3000B.toInt()

    drawable.setTint(errorTint)

    // Render the tinted drawable into a bitmap.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // Bounds equal the bitmap's own size, so the drawable fills it without scaling.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}

@Composable
fun QrComposedPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        QrComposed(
            modifier = Modifier.align(Alignment.Center),
            size = 300.dp,
            pid = PID,
            userName = "Elvis Presley",
            loading = false,
        )
    }
}

/**
 * Sample personal identity number used by the previews.
 */
private const val PID = "198010105544"

/**
 * Passing error = true skips QR generation, so this preview shows only the error texts inside a
 * 300 dp high box.
 */
@Composable
fun QrComposedErrorPreview() {
    Box(
        modifier = Modifier
            .height(300.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        QrComposed(
            modifier = Modifier.align(Alignment.Center),
            size = 300.dp,
            pid = PID,
            userName = "Elvis Presley",
            error = true,
            loading = false,
        )
    }
}
