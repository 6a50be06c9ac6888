/*
 * Renders one shopping list as a clickable card: a round badge with an icon, then the title and
 * subtitle stacked beside it. The badge's background and icon tint both come from
 * ShoppingListColorUtil, given the context and the list title. The composable keeps no state; a
 * click only hands the list's id back through the caller's callback. A preview feeds it sample
 * values.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes
import se.valsanix.mss.ui.utils.ShoppingListColorUtil

/**
 * The overlong title shows how the title line is cut off with an ellipsis.
 */
@Preview
@Composable
fun IcaShoppingCartListPreview() {
    IcaShoppingList(
        "1",
        "Title, very long, long, long, long, long, long, long, long, long!",
        "SubTitle",
        R.drawable.ic_shopping_list,
        onClick = {}
    )
}

/**
 * The opt-in is needed because the Card overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IcaShoppingList(
    id: String,
    title: String,
    subTitle: String,
    icon: Int,
    onClick: (shoppingListId: String) -> Unit,
) {
    // The colors come from the composition local, so whichever theme provider sits above this call
    // decides them.
    val colors = localIcaColors.current
    // The lambda binds the id, so the callback gets the list id and never the title or subtitle.
    Card(
        onClick = { onClick(id) },
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault,
        content = {
            Row(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge colors are looked up from the title, not the id, so they follow the
                // list's name. The TopStart alignment is overridden by the icon's own Center
                // alignment.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(
                            Color(
                                ShoppingListColorUtil.backgroundColor(
                                    LocalContext.current,
                                    title,
                                )
                            ),
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A 30 dp icon in the 48 dp circle leaves 9 dp on each side. The title doubles
                    // as the accessibility description.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = title,
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        tint = Color(ShoppingListColorUtil.tintColor(LocalContext.current, title)),
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With one line and an ellipsis, a long title never pushes the card taller.
                    Text(
                        text = title,
                        style = mssTypography.h4,
                        color = colors.foregroundPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The subtitle has no line limit, so a long subtitle wraps and makes the card
                    // taller.
                    Text(
                        text = subTitle,
                        style = mssTypography.body1,
                        color = colors.foregroundSecondary,
                    )
                }
            }
        }
    )
}
