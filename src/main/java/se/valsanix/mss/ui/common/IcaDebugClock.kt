/*
 * Draws a small debug tab with a bug icon, today's date and a millisecond clock. A coroutine keeps
 * writing the current time into remembered state, and each write recomposes the readers. The
 * launched effect lives as long as the composable stays in the composition and is cancelled when
 * it leaves.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.receipt

@Composable
fun IcaDebugClock(
    modifier: Modifier = Modifier
) {
    val icaColors = LocalIcaColors.current
    // Snapshot state makes every write to now.value trigger recomposition of the code that reads
    // it below.
    val now = remember {
        mutableStateOf(LocalDateTime.now())
    }

    // Both formatters are remembered so they are built once, not on each of the frequent
    // recompositions.
    val dtfDate = remember { DateTimeFormatter.ofPattern("yyyy-MM-dd") }
    val dtfTime = remember { DateTimeFormatter.ofPattern("HH:mm:ss.SSS") }
    // Refresh the displayed time every 10 ms
    LaunchedEffect(now) {
        // The loop never ends by itself: waiting 10 ms per pass writes the time about 100 times a
        // second, and delay is where cancellation stops it.
        while (true) {
            delay(10L)
            now.value = LocalDateTime.now()
        }
    }

    // The shape is rounded only on top. The border is applied before clip with the same shape, so
    // the outline follows those corners, while the background is drawn clipped inside them.
    val shape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    Row(
        modifier = modifier
            .offset(y = 1.dp)
            .border(
                border = BorderStroke(width = 1.dp, color = icaColors.borderDivider),
                shape = shape
            )
            .clip(shape)
            .background(icaColors.surfaceDefault)
            .padding(start = 2.dp, end = 4.dp, top = 1.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(12.dp),
            tint = icaColors.foregroundSecondary,
            imageVector = Icons.Outlined.BugReport,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The date reads the clock directly, not now.value, but it sits in the same scope that
        // reads now.value, so it is re-evaluated on each tick too.
        Text(
            text = LocalDateTime.now().format(dtfDate),
            fontSize = 10.sp,
            color = icaColors.foregroundSecondary,
            style = mssTypography.receipt
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = now.value.format(dtfTime),
            fontSize = 10.sp,
            color = icaColors.foregroundSecondary,
            style = mssTypography.receipt
        )
    }
}
