package se.valsanix.handla.stores.aboutstore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.time.LocalDate
import java.util.Locale

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun TextWithIcon(modifier: Modifier = Modifier, text: String, icon: Int?, iconTint: Color = Colors.icaRed) {
    // Set from onTextLayout, so a wrapped text triggers a second composition that switches the row
    // to top alignment and keeps the icon beside the first line.
    var isMultiline by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (isMultiline) { Alignment.Top } else { Alignment.CenterVertically }
    ) {

        if (icon != null) {
            // Decorative icon. The 32dp size includes a 7dp end gap, leaving a 25dp-wide drawing
            // area.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 7.dp),
                tint = iconTint
            )
        }

        Text(
            text = text,
            style = TextStyle(
                color = Colors.icaSecondaryTextCtaLink,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 24.sp
            ),
            onTextLayout = {
                isMultiline = it.lineCount > 1
            }
        )
    }
}

fun parseAndFormatDateString(input: String): String {
    // Matches "(day/month)" with one or two digits each, day first, for example "(3/4)".
    val regex = """\((\d{1,2})/(\d{1,2})\)""".toRegex()
    var result = input

    regex.find(input)?.let { match ->
        try {
            // An impossible date such as "(31/2)" or "(5/13)" makes LocalDate.of throw. The catch
            // then leaves the input unchanged.
            val (day, month) = match.destructured
            val dayNum = day.toInt()
            val monthNum = month.toInt()
            // Year 2000 is a leap year, so "(29/2)" is accepted. Only the month name is used from
            // the date.
            val yearNum = 2000

            // Create a LocalDate instance
            val date = LocalDate.of(yearNum, monthNum, dayNum)

            // Get the full month name
            val monthName = date.month.getDisplayName(java.time.format.TextStyle.FULL, Locale.getDefault())

            // Replace the pattern in the string
            result = input.replace(regex, "($day $monthName)")
        } catch (e: Exception) {
            // If parsing fails, return the original string
        }
    }

    return result
}

@Composable
fun OpeningHoursRow(
    days: String,
    openingHours: String,
    modifier: Modifier = Modifier
) {
    // Both texts are replaced by one spoken description. "(3/4)" is read as "(3 April)" in an
    // English locale instead of the raw slash form.
    FlowRow(
        modifier = modifier.then(
            Modifier.clearAndSetSemantics {
                // Custom description for all of the texts read by screen readers.
                contentDescription = "${parseAndFormatDateString(days)} $openingHours"
            }
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = days,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp
        )
        Text(
            text = openingHours,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextPSFamily,
            lineHeight = 24.sp
        )
    }
}
