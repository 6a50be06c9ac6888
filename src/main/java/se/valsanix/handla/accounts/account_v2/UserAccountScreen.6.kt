package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * Card offering the feedback and customer service entries, each with an icon and texts.
 */
@Composable
fun IconTextCardBottom(modifier: Modifier, onClick: (ImprovementType) -> Unit) {
    // The background modifier and containerColor both use white with the same 4dp corners. The
    // minimum height keeps the card at least 161dp when the texts are short.
    Card(
        shape = RoundedCornerShape(4.dp),
        modifier = modifier
            .fillMaxWidth()
            .background(Colors.icaWhite, RoundedCornerShape(4.dp))
            .sizeIn(minHeight = 161.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            // The clickable modifier with Role.Button merges the two texts below into one
            // focusable button. Both taps call back with FEEDBACK.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        role = Role.Button,
                        onClick = { onClick(ImprovementType.FEEDBACK) }
                    )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(16.dp)
                ) {
                    // Clipping before the background keeps the fill circular. The 32dp icon
                    // centred in 48dp leaves an 8dp coloured ring.
                    Box(
                        Modifier
                            .clip(CircleShape)
                            .size(48.dp)
                            .background(Colors.icaRedSpecial)
                    ) {
                        // The icon is decorative. A null description keeps it out of what is
                        // announced.
                        Icon(
                            modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.Center),
                            painter = painterResource(R.drawable.handshake),
                            contentDescription = null,
                            tint = Colors.icaRed
                        )
                    }
                    Column(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.help_us_help_you_title),
                            style = TextStyle(
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = icaTextFamily,
                                lineHeight = 24.sp
                            ),
                            letterSpacing = 0.24.sp,
                            textAlign = TextAlign.Left
                        )
                        Text(
                            text = stringResource(R.string.label_feedback),
                            modifier = Modifier.padding(top = 4.dp),
                            style = TextStyle(
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = icaTextFamily,
                                lineHeight = 24.sp
                            ),
                            letterSpacing = 0.24.sp,
                            textAlign = TextAlign.Left,
                        )
                    }
                }

            }

            // The divider separates the feedback entry from the customer service entry.
            HorizontalDivider(color = Colors.windowBackground, thickness = 1.dp)

            // This is built here because stringResource can only be called while composing, not
            // inside the semantics lambda. It joins the title and subtitle with a space so screen
            // readers hear both texts the row hides.
            val contentDescription =
                stringResource(R.string.label_kundservice) + " " + stringResource(R.string.label_kundservice_about)
            // This is read outside the semantics block for the same reason and is used as the
            // accessibility action label.
            val openLinkPostfix = stringResource(R.string.accessibility_open_link_postfix)
            // Padding comes after the click and semantics modifiers, so the 16dp inset is part of
            // the touch target and the focus bounds.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = clickableModifier(
                    modifier = Modifier.fillMaxWidth(),
                    isClickable = true,
                    onClick = { onClick(ImprovementType.CUSTOMER_SERVICE) }
                )
                    .clearAndSetSemantics {
                        // Child semantics are cleared, so the whole row is read as one button with
                        // this joined description. The action label tells users the entry opens a
                        // link. Returning true reports the action as handled.
                        this.contentDescription = contentDescription
                        this.role = Role.Button
                        onClick(
                            label = openLinkPostfix,
                            action = {
                                onClick(ImprovementType.CUSTOMER_SERVICE)
                                true
                            }
                        )
                    }
                    .padding(16.dp),
            ) {
                Box(
                    Modifier
                        .clip(CircleShape)
                        .size(48.dp)
                        .background(Colors.icaRedSpecial)
                ) {
                    Icon(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        painter = painterResource(R.drawable.customer_service),
                        contentDescription = null,
                        tint = Colors.icaRed
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                ) {
                    // The text is shown but hidden from accessibility. Its content already appears
                    // in the row's description.
                    Text(
                        text = stringResource(R.string.label_kundservice),
                        modifier = Modifier.clearAndSetSemantics { },
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp
                        ),
                        letterSpacing = 0.24.sp,
                        textAlign = TextAlign.Left,
                    )
                    // This is hidden for the same reason. Removing it while keeping the parent's
                    // description would not make it readable on its own.
                    Text(
                        text = stringResource(R.string.label_kundservice_about),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .clearAndSetSemantics { },
                        style = TextStyle(
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaTextFamily,
                            lineHeight = 24.sp
                        ),
                        letterSpacing = 0.24.sp,
                        textAlign = TextAlign.Left,
                    )
                }
                // The weighted spacer takes the remaining width and pushes the trailing icon to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // This is a visual hint only. The link meaning reaches accessibility through the
                // action label set above.
                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    painter = painterResource(R.drawable.share_new_window),
                    contentDescription = null,
                    tint = Colors.icaSecondaryTextCtaLink
                )
            }
        }
    }
}
