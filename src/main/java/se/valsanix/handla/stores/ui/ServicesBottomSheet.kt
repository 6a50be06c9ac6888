/*
 * Shows a modal bottom sheet that lists a store's services in two titled sections, online and
 * in-app, as square tappable tiles. ServicesBottomSheet hosts ServicesContent as the sheet body.
 * ServicesContent works out one tile width from the screen width, draws a drag handle and a
 * heading, then hands each list to ServiceSection. ServiceSection lays out a row of ServicesIcon
 * cards and pads short rows with blank slots. Every tile passes its own Service to the single
 * onClick callback supplied by the caller, and toClickLabel gives each tile its spoken click
 * label.
 */
package se.valsanix.handla.stores.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.ui.storecard.getServiceIcon
import se.valsanix.handla.stores.ui.storecard.getServiceTitle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServicesBottomSheet(
    sheetState: ModalBottomSheetState,
    onlineServices: List<Service>,
    appServices: List<Service>,
    onClick: (Service) -> Unit,
) {
    // The empty content lambda means the sheet overlays nothing of its own. Whether it is shown or
    // hidden depends only on the sheetState the caller owns.
    ModalBottomSheetLayout(
        sheetContent = { ServicesContent(onlineServices, appServices, onClick) },
        modifier = Modifier.background(color = Color.Transparent),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = bottomSheetCornerRadius, topEnd = bottomSheetCornerRadius),
        sheetBackgroundColor = Colors.icaWhite,
        content = {},
    )
}

@Composable
fun ServicesContent(
    onlineServices: List<Service>,
    appServices: List<Service>,
    onClick: (Service) -> Unit,
) {
    // With both lists empty the sheet body emits nothing at all, not even the handle or the
    // heading.
    if (onlineServices.isEmpty() && appServices.isEmpty()) {
        return
    }

    val configuration = LocalConfiguration.current
    // screenWidthDp is a plain Int, so it is turned into Dp below. On a 360dp screen the sum is
    // 360 − 64 = 296dp, which gives about 98.67dp per tile.
    val screenWidth = configuration.screenWidthDp
    // Three tiles per row: screen width minus the side margins and the gaps between tiles
    val itemWidth = (screenWidth.dp - (24.dp + 8.dp + 8.dp + 24.dp)) / 3

    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 5.dp,
                end = 24.dp,
                bottom = 24.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box stacks the drag handle at the top centre and the heading in the centre. The
            // heading's 19dp top padding pushes it below the handle so the two do not overlap.
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(R.drawable.drag_handle_single),
                    contentDescription = null,
                    modifier = Modifier
                        .sizeIn(
                            minWidth = 36.dp,
                            minHeight = 5.dp,
                        )
                        .align(Alignment.TopCenter),
                )
                Text(
                    text = stringResource(R.string.label_our_services),
                    modifier = Modifier
                        .semantics {
                            // Marking the title as a heading lets screen-reader users jump
                            // straight to it.
                            heading()
                        }
                        .align(Alignment.Center)
                        .padding(top = 19.dp),
                    color = Colors.icaGreyDark,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    lineHeight = 28.sp,
                )
            }
            // The online section is drawn before the in-app section. A section whose list is empty
            // is skipped inside ServiceSection, so one section can appear on its own.
            ServiceSection(R.string.services_online_title, onlineServices, itemWidth, onClick)
            ServiceSection(R.string.services_in_app_title, appServices, itemWidth, onClick)
        }
    }
}

@Composable
private fun ServiceSection(
    @StringRes title: Int,
    services: List<Service>,
    itemWidth: Dp,
    onClick: (Service) -> Unit,
) {
    // Returning early also drops the section title, so no heading appears without tiles under it.
    if (services.isEmpty()) {
        return
    }
    Text(
        stringResource(title),
        modifier = Modifier.padding(top = 16.dp).semantics { heading() },
        color = Colors.icaGreyDark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W800,
        fontFamily = ComposableFonts.icaTextFamily,
        lineHeight = 20.sp,
    )
    // isTraversalGroup keeps the tiles of this row together in screen-reader order, before the
    // next section is read.
    Row(
        modifier = Modifier.semantics { isTraversalGroup = true }.padding(top = 8.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        services.forEachIndexed { index, service ->
            ServicesIcon(
                modifier = Modifier
                    .width(itemWidth)
                    .height(itemWidth),
                service = service,
                onClick = onClick,
            )
            // A weighted Spacer goes only between tiles, never after the last one. The weights
            // share the leftover width equally, so the gaps between tiles stay the same size.
            if (index < services.size - 1) {
                Spacer(Modifier.weight(1f))
            }
        }
        // Fill up the row with empty slots so tiles keep the same size
        repeat(3 - services.size) {
            // Each missing slot adds a spacer and then a blank box the size of a tile. With two
            // services the row becomes tile, spacer, tile, spacer, blank, which lines the tiles up
            // with a full row of three. With three services no slots are added.
            Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .height(itemWidth),
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServicesIcon(
    modifier: Modifier,
    service: Service,
    onClick: (Service) -> Unit,
) {
    // The Card's own onClick handles the tap and passes this tile's Service to the shared
    // callback.
    Card(
        onClick = { onClick(service) },
        modifier = modifier.semantics(mergeDescendants = true) {
            // mergeDescendants folds the icon and title into one node announced as a button. This
            // line gives that node the click label from toClickLabel.
            onClick(label = service.toClickLabel(), action = null)
            role = Role.Button
        },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Colors.icaWhite,
        border = BorderStroke(1.dp, Colors.icaGreySpecial),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no description because the title text below already names the service.
            Image(
                painter = painterResource(getServiceIcon(service)),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 0.dp)
                    .size(32.dp),
            )
            // The fixed 44dp height, together with maxLines = 2, gives every tile the same text
            // area whether its title takes one line or two.
            Text(
                text = stringResource(getServiceTitle(service)),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp),
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                lineHeight = 15.sp,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }
    }
}

@Preview
@Composable
fun PreviewServicesContent() {
    // Three online and two in-app services preview both a full row and a row padded with one blank
    // slot.
    val onlineServices = listOf(
        Service.Online.OnlineShopping,
        Service.Online.Catering,
        Service.Online.GroceryBag,
    )
    val appServices = listOf(
        Service.InApp.FindItem,
        Service.InApp.StoreInfo,
    )
    ServicesContent(onlineServices, appServices, onClick = {})
}

/**
 * Each of the two in-app services has its own click label, and every online service shares one
 * label.
 */
private fun Service.toClickLabel(): String {
    return when (this) {
        Service.InApp.FindItem -> "hitta varor i butiken"
        Service.InApp.StoreInfo -> "se butiksinfo"
        is Service.Online -> "visa i webbläsaren"
    }
}
