package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * One store row. distanceToStore is already formatted and is shown and spoken exactly as passed.
 */
@Composable
fun StoreItem(
    name: String,
    street: String,
    city: String,
    distanceToStore: String,
    showSelfscanIcon: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors: IcaColors = localIcaColors.current

    Row(
        modifier = modifier
            .background(colors.surfaceDefault),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16 dp gap is added only with the icon, so without it the text starts at the row's
        // leading edge.
        if (showSelfscanIcon) {
            MobileSelfscanIcon()
            Spacer(modifier = Modifier.width(16.dp))
        }
        // weight(1f) gives the text column all the width left after the optional icon and spacer.
        Column(
            Modifier
                .weight(1f)
                .clearAndSetSemantics {
                    // The whole text column is read as this one sentence. clearAndSetSemantics
                    // drops the semantics of every Text below, so changes to their labels never
                    // reach screen readers. Street and city are spoken without the comma shown on
                    // screen.
                    contentDescription =
                        "Du är $distanceToStore ifrån $name $street $city"
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                Modifier.semantics(mergeDescendants = true) {
                    contentDescription = ""
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = name,
                    color = colors.foregroundPrimary,
                    style = mssTypography.h4,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "$street, $city",
                    color = colors.foregroundSecondary,
                    style = mssTypography.body1,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_location,
                        ),
                        contentDescription = null,
                        tint = colors.foregroundSecondary,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = distanceToStore,
                        color = colors.foregroundSecondary,
                        style = mssTypography.body1,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            invisibleToUser()
                        },
                    )
                }
            }
        }
    }
}
