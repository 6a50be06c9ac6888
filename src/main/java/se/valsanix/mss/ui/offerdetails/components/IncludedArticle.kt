/*
 * Shows one article included in an offer as a row, with a 48 dp thumbnail loaded by barcode and
 * the article name above its barcode in a secondary colour. A preview renders it with the first
 * mocked offer article.
 */
package se.valsanix.mss.ui.offerdetails.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.debug.imagesBaseUrl
import se.valsanix.mss.ui.preview.offerdetails.offerArticlesMock
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Composable
internal fun IncludedArticle(
    modifier: Modifier = Modifier,
    name: String,
    barcode: String
) {
    val colors = localIcaColors.current

    // The caller's modifier goes on the inner Row, not on this Column, so the preview's vertical
    // padding surrounds the row.
    Column {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(if (LocalInspectionMode.current) null else "$imagesBaseUrl$barcode")
                    .crossfade(true)
                    .error(R.drawable.ic_article_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
            )

            Spacer(Modifier.width(10.dp))

            // Weight 1f gives the text column all the width left after the image and spacer, so
            // long names wrap inside the row.
            Column(Modifier.weight(1f)) {
                Text(
                    text = name,
                    color = colors.foregroundPrimary,
                    style = mssTypography.body1
                )

                Spacer(Modifier.height(5.dp))

                Text(
                    text = barcode,
                    color = colors.foregroundSecondary,
                    style = mssTypography.body1
                )
            }
        }
    }
}

@Preview
@Composable
fun IncludedArticlePreview() {
    IncludedArticle(
        modifier = Modifier
            .padding(vertical = 10.dp),
        name = offerArticlesMock.first().description,
        barcode = offerArticlesMock.first().barcode
    )
}
