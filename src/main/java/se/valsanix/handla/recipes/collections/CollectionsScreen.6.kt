package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.recipes.api2.Folders

/**
 * Both Rows share these sizes, so every card has the same height.
 */
private val cardHeight = 160.dp
private val cardContentWidth = 347.dp

// Card showing one recipe collection with its name, recipe count and image collage.
@Composable
fun Collection(folder: Folders.Folder, actionCallback: (Long) -> Unit, openCollectionCallback: (Pair<Long, String>) -> Unit) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 0.dp)
            .clickableModifier(true, onClick = { openCollectionCallback(Pair(folder.id, folder.name.toString())) }),
        elevation = 2.dp,
        shape = RoundedCornerShape(2.dp),
        backgroundColor = colorResource(
            R.color
                .ica_white
        )
    )
    {
        Row(
            modifier = Modifier
                .padding(0.dp)
                .size(cardContentWidth, cardHeight),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The text column width is the screen width minus 168dp, so a 360dp screen leaves
            // 192dp for the name and count. It follows the device width, not the card width.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(screenWidth - 144.dp - 24.dp, cardHeight),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Long names are cut to three lines with an ellipsis so the text fits the fixed
                // card height.
                Text(
                    text = "${folder.name}",
                    modifier = Modifier.padding(start = 22.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
                    color = Colors.textPrimaryDefault,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = ComposableFonts.typography.h2
                )
                Text(
                    text = folder.numberOfRecipes.toString() + " recept",
                    modifier = Modifier
                        .padding(0.dp),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    style = ComposableFonts.typography.subtitle1,
                )
            }
            // The outer Row has the same width and the column has already used part of it, so this
            // Row gets only the remaining width. Arrangement.End pushes the collage to the right
            // edge.
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .size(cardContentWidth, cardHeight)
                ,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                Box {
                    ImageCollage(folder)
                    // Declared after ImageCollage inside the Box, so the round button is drawn
                    // over the collage's top-right corner.
                    Box(modifier = Modifier
                        .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                        .size(40.dp)
                        .align(alignment = Alignment.TopEnd)

                    ) {
                        // Only the chevron button reports the folder id to actionCallback. Because
                        // the button handles its own taps, pressing it does not also trigger the
                        // card's open-collection click.
                        Button(
                            onClick = {
                                actionCallback(folder.id)
                            },
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.45.dp,
                            ),
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaWhite),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            Icon(Icons.Filled.ChevronRight, null, tint = Colors.primary, modifier = Modifier.size(48.dp))
                        }
                    }
                }
            }
        }
    }
}
