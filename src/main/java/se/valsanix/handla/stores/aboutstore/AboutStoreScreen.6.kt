package se.valsanix.handla.stores.aboutstore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.AboutStoreItem

/**
 * Each RowContent becomes one section, an optional heading followed by its rows, all inside an
 * accordion.
 */
@Composable
fun AboutStoreOpeningHours(modifier: Modifier = Modifier, openingHours: List<AboutStoreItem.RowContent>) {
    val accordionAccessibilityInfo =
        AccordionAccessibilityInfo(
            listExpandedText = "stänga listan med butikens öppetider",
            listCollapsedText = "Visa butikens alla öppetider",
            listText = "Butikens alla öppetider",
            accordionSelectedText = "Utfälld",
            accordionUnselectedText = "ej utfälld",
        )

    // The accordion takes the screen's modifier; the inner content uses its own padding.
    AboutStoreAccordion(modifier = modifier, trailingHeadline = stringResource(R.string.label_all_opening_hours), accordionAccessibilityInfo = accordionAccessibilityInfo) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            openingHours.forEach { content ->
                Column(horizontalAlignment = Alignment.Start) {
                    // A literal title wins over titleResId; when both are null the section is
                    // shown with no heading.
                    content.title?.let {
                        Text(
                            modifier = Modifier.semantics { heading() },
                            text = it,
                            color = Colors.icaGreyDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaTextPSFamily,
                            lineHeight = 24.sp,
                        )
                    } ?: run {
                        content.titleResId?.let {
                            Text(
                                modifier = Modifier.semantics { heading() },
                                text = stringResource(it),
                                color = Colors.icaGreyDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = ComposableFonts.icaTextPSFamily,
                                lineHeight = 24.sp,
                            )
                        }
                    }
                    Column(horizontalAlignment = Alignment.Start) {
                        // A null text or subText becomes an empty string, so the row is still laid
                        // out at its 24dp minimum height.
                        content.rows.forEachIndexed { index, it ->
                            val dayText = it.text ?: ""
                            val hourText = it.subText ?: ""
                            // A row with a closure notice gets 12dp above it, setting it off from
                            // the row before; the first row never gets this top gap.
                            OpeningHoursRow(
                                dayText,
                                hourText,
                                Modifier.padding(top = if (index > 0 && it.temporarilyClosed != null) 12.dp else 0.dp).fillMaxWidth().heightIn(min = 24.dp),
                            )
                            // A closure adds a second row with its hours in parentheses, and 12dp
                            // below it keeps the next day apart.
                            it.temporarilyClosed?.let { temporarilyClosed ->
                                OpeningHoursRow(
                                    temporarilyClosed.title,
                                    "(${temporarilyClosed.hours})",
                                    Modifier.padding(bottom = 12.dp).fillMaxWidth().heightIn(min = 24.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
