package se.valsanix.mss.ui.cart

import android.graphics.RectF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.debug.imagesBaseUrl
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * Lists every click-to-scan product as a fixed-width card. A tap sends OnClickToScanProductClick
 * with that product.
 */
@Composable
internal fun ClickToScanProducts(
    modifier: Modifier = Modifier,
    onEvent: (CartScreenEvent) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(clickToScanProducts) { clickToScanProduct ->
            ClickToScanItem(clickToScanProduct, onEvent)
        }
    }
}

@Composable
internal fun ClickToScanItem(
    clickToScanProduct: ClickToScanProduct,
    onEvent: (CartScreenEvent) -> Unit,
) {
    val colors = localIcaColors.current

    // The click lambda is remembered per callback and product, so the Card keeps the same onClick
    // across recompositions.
    Card(
        onClick = remember(onEvent, clickToScanProduct) { { onEvent(CartScreenEvent.OnClickToScanProductClick(clickToScanProduct)) } },
        modifier =
            Modifier
                .width(180.dp)
                .defaultMinSize(minHeight = 60.dp),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceElevatedDefault,
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = clickToScanProduct.name,
                style = mssTypography.h4,
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(4.dp))

            // imageName must not carry an extension: base "…/img/" with name "milk" loads
            // "…/img/milk.webp". A failed load shows the placeholder. There is no content
            // description because the product name is already shown above the image.
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(imagesBaseUrl + clickToScanProduct.imageName + ".webp")
                        .crossfade(true)
                        .error(R.drawable.ic_article_placeholder)
                        .build(),
                modifier = Modifier.width(80.dp),
                contentDescription = null,
            )
        }
    }
}

/**
 * Dims the camera preview and leaves a fully transparent rounded window at scanBoxRect.
 */
@Composable
fun CameraPreviewOverlay(
    scanBoxRect: RectF,
    cornerRadius: Float,
) {
    val colors = localIcaColors.current

    // The draw lambda is rebuilt only when the colors, scan box or radius change. The scan box and
    // radius are in canvas pixels, not dp.
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw =
            remember(colors, scanBoxRect, cornerRadius) {
                {
                    // The gradient runs from opaque black at y = 0 to 20% black at y = 500 px, and
                    // past 500 px it holds the end color, so the lower part of the screen stays
                    // dimmed at 20%.
                    drawRect(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        colors.constantBlack,
                                        colors.constantBlack.copy(alpha = 0.2f),
                                    ),
                                startY = 0f,
                                endY = 500f,
                            ),
                        topLeft = Offset.Zero,
                        size = Size(size.width, size.height),
                    )

                    // BlendMode.Clear cuts the scan box out of the gradient
                    drawRoundRect(
                        color = colors.constantBlack.copy(alpha = 0.2f),
                        topLeft = Offset(scanBoxRect.left, scanBoxRect.top),
                        size = Size(scanBoxRect.width(), scanBoxRect.height()),
                        cornerRadius = CornerRadius(cornerRadius),
                        blendMode = BlendMode.Clear,
                    )
                }
            },
    )
}

@Preview(name = "Default")
@Composable
fun ShoppingCartRemoveItemPreview() {
    // The remembered no-op keeps the same onRemove instance across preview recompositions.
    val onRemove = remember { { } }

    ShoppingCartRemoveItem(
        visible = true,
        title = "1 st Godis Snickers50g har tagits bort",
        text = "",
        flag = false,
        onRemove = onRemove,
        modifier = Modifier.height(200.dp),
    )
}
