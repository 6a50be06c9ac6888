package se.valsanix.handla.stores.aboutstore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.AboutStoreItem

/**
 * Shows the store's services in an accordion, one text line per row, in the order of content.rows.
 */
@Composable
fun AboutStoreServices(
    modifier: Modifier = Modifier,
    content: AboutStoreItem.RowContent,
) {
    // A non-empty title wins over the title resource; with neither the title is empty
    val title = if (!content.title.isNullOrEmpty()) {
        content.title!!
    } else if (content.titleResId != null) {
        stringResource(id = content.titleResId!!)
    } else {
        ""
    }
    // The five accessibility strings are passed by position, so their order must match
    // AccordionAccessibilityInfo's parameters.
    AboutStoreAccordion(
        modifier,
        title,
        AccordionAccessibilityInfo(
            "stänga listan med butikens tjänster",
            "Visa butikens tjänster",
            "Butikens tjänster",
            "Utfälld",
            "ej utfälld"
        )
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only rowItem.text is read here, so a row without text still takes a line, shown
            // empty.
            content.rows.forEach { rowItem ->
                Text(
                    text = rowItem.text ?: "",
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}

/**
 * Shows the store's contacts in an accordion, one linked row per entry, and passes clicks on to
 * onClick.
 */
@Composable
fun AboutStoreContacts(
    modifier: Modifier = Modifier,
    contacts: AboutStoreItem.RowContent,
    onClick: (AboutStoreItem.Action) -> Unit,
) {
    // A non-empty title wins over the title resource; with neither the title is empty
    val title = if (!contacts.title.isNullOrEmpty()) {
        contacts.title!!
    } else if (contacts.titleResId != null) {
        stringResource(id = contacts.titleResId!!)
    } else {
        ""
    }

    AboutStoreAccordion(
        modifier,
        title,
        AccordionAccessibilityInfo(
            "stänga listan med butikens kontaktinformation",
            "Visa butikens kontaktinformation",
            "Butikens kontaktinformation",
            "Utfälld",
            "ej utfälld"
        )
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            contacts.rows.forEach { rowItem ->
                val text = if (rowItem.textResId != null) {
                    stringResource(id = rowItem.textResId!!)
                } else {
                    rowItem.text ?: ""
                }
                HyperlinkWithIcon(
                    text,
                    rowItem.drawableResId,
                    rowItem.action,
                    { onClick(it) }
                )
            }
        }
    }
}
