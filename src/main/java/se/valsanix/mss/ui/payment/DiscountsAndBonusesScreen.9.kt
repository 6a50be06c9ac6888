package se.valsanix.mss.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.dialogCornerRadius
import se.valsanix.mss.ui.theme.mssTypography

// Dialog panel with a title, body text and two text buttons, shown over a dimmed background.
@Composable
fun LeavePaymentPanel(
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    onCancelClicked: () -> Unit = {},
    onLeaveClicked: () -> Unit = {}
) {
    val colors = LocalIcaColors.current
    // Tapping outside the dialog behaves as cancel.
    Box(
        modifier
            .background(color = Color(0x80000000))
            .noRippleClickable { onCancelClicked() }
    ) {
        Column(columnModifier) {
            // Rotated square drawn as the panel's pointer arrow.
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .offset(x = 11.dp, y = 11.dp)
                    .rotate(45f)
                    .background(colors.surfaceElevatedDefault)
            )
            // The panel is composed after the arrow, so it draws over the arrow's lower half. The
            // 15dp square's rotated diagonal is about 21dp; offset 11dp, its centre sits at 18.5dp
            // against the panel's 15dp top, so about 7dp of tip shows above the panel.
            Column(
                Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(colors.surfaceElevatedDefault)
                    .padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 4.dp),
            ) {
                // The explicit fontSize overrides the size from mssTypography.h4.
                Text(
                    text = stringResource(R.string.leave_payment_title),
                    fontSize = 17.sp,
                    style = mssTypography.h4,
                    color = colors.foregroundPrimary,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The 8dp end padding plus the column's 8dp end padding matches the 16dp start
                // inset, so body text has equal margins.
                Text(
                    text = stringResource(id = R.string.leave_payment_text),
                    modifier = Modifier.padding(end = 8.dp),
                    color = colors.foregroundPrimary,
                    style = mssTypography.body1,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.align(Alignment.End),
                ) {
                    // This button calls onCancelClicked, the same callback as a tap on the
                    // backdrop.
                    TextButton(
                        onClick = onCancelClicked,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colors.backgroundOverlay,
                        ),
                        content = {
                            Text(
                                text = stringResource(id = R.string.leave_payment_okay_action).uppercase(
                                    Locale.ROOT,
                                ),
                                color = colors.linkPrimaryDefault,
                                style = mssTypography.h6,
                            )
                        },
                    )
                    Spacer(Modifier.width(12.dp))
                    // This button is the only one that calls onLeaveClicked.
                    TextButton(
                        onClick = onLeaveClicked,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colors.backgroundOverlay,
                        ),
                    ) {
                        Text(
                            text = stringResource(id = R.string.leave_payment_cancel_action).uppercase(
                                Locale.ROOT,
                            ),
                            color = colors.linkPrimaryDefault,
                            style = mssTypography.h6,
                        )
                    }
                }
            }
        }
    }
}
