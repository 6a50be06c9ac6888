package se.valsanix.handla.accounts.account_v2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.mss.ui.theme.icaTextFamily

// A tappable card that shows an icon, a title and an optional subtitle.
@Composable
fun IconTextCard(
    modifier: Modifier,
    @DrawableRes icon: Int,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit
){

    // Remembered so the ripple state survives recomposition instead of being recreated on every
    // redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Passed as the Card shape; the background modifier uses a matching 4dp shape so its corners
    // line up with the card.
    val shape = RoundedCornerShape(4.dp)
    // Modifier order matters: clickable comes before the size modifiers, so the ripple and tap
    // area cover the whole 56dp card. The fixed height fits a title and subtitle: 24sp + 4dp +
    // 24sp line heights = 52, within 56 at default font scale.
    Card(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                role = Role.Button,
                onClick = onClick
            )
            .fillMaxWidth()
            .background(Colors.icaWhite, shape = RoundedCornerShape(4.dp))
            .height(56.dp),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = Colors.icaWhite
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 1.dp
        ),
    ){
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Null contentDescription makes accessibility skip the icon; the title text carries
            // the meaning.
            Icon(
                modifier = Modifier
                    .padding(start=16.dp)
                    .size(24.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = Colors.icaGreyDark
            )

            // The Row's CenterVertically centres this whole column, so title and subtitle stay
            // together as a block.
            Column (
                modifier = Modifier
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // TextAlign.Center only centres wrapped lines within the text's own width; the
                // text itself sits at the column's start.
                Text(
                    text = title,
                    style = TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = icaTextFamily,
                        lineHeight = 24.sp
                    ),
                    letterSpacing = 0.24.sp,
                    textAlign = TextAlign.Center,
                )
                // With a null subtitle no second Text is emitted, and the title alone is centred
                // in the card.
                subtitle?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        text = it,
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp
                        ),
                        letterSpacing = 0.24.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
