/*
 * Builds a bottom-anchored dialog where the user picks an existing shopping list or opens a second
 * dialog to create a new one. ShoppingListModalBottomSheet draws the lists inside AnimatedDialog,
 * which wraps its content in CollapseDialogAnimation and calls onDismiss only once the slide-out
 * exit has finished. The content receives a triggerAnimation lambda that starts that exit. Picking
 * a list calls it directly. Creating a list reaches it indirectly: CreateShoppingListDialog sets a
 * flag owned by the sheet, and the sheet's content checks that flag on its next recomposition.
 */
package se.valsanix.handla.stores.ui

import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import se.valsanix.handla.R
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.shoppinglists.DefaultShoppingListTitle
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListColorUtil
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * Shows every entry of shoppingLists as a tappable row, with a button below the list that opens
 * CreateShoppingListDialog over the sheet; the caller's onDismiss runs only after the closing
 * animation completes.
 */
@Composable
fun ShoppingListModalBottomSheet(
    shoppingLists: List<ShoppingList>,
    addToShoppingListCallback: (AddToShoppingListData) -> Unit,
    createShoppingListCallback: (CreateShoppingListData) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // True while the create dialog is shown; the create button sets it and the create dialog's
    // onDismiss clears it.
    val createShoppingList = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Set by the create dialog and never reset here, so once true every recomposition of the sheet
    // content calls triggerAnimation again, which just sets the same false target.
    val shouldTriggerAnimation = remember { mutableStateOf(false) }
    // The key is a constant, so the open event is logged once when the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = true) {
        logShoppingListOpen()
    }

    // The create dialog is composed alongside the sheet's own Dialog, so it appears on top while
    // the sheet stays open underneath.
    if (createShoppingList.value) {
        CreateShoppingListDialog(
            onDismiss = { createShoppingList.value = false },
            triggerAnimation = { shouldTriggerAnimation.value = true },
            createShoppingListCallback = createShoppingListCallback
        )
    }

    // Outside taps and back presses reach AnimatedDialog's triggerAnimation, so they animate the
    // sheet away instead of removing it at once.
    AnimatedDialog(
        onDismiss = onDismiss
    ) { triggerAnimation ->
        if (shouldTriggerAnimation.value) triggerAnimation()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.icaWhite)
                .padding(16.dp),

            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(id = R.string.label_add_list),
                style = ComposableFonts.aboutStoreTypography.h2,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // Capping the height keeps the create button below the list visible even when there
            // are many lists.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight(fraction = 0.7f), // Max at 70% of screen
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Both colours are derived from the list title alone, so two lists with the same
                // title get the same colours.
                itemsIndexed(shoppingLists) { index, shoppingList ->
                    val backgroundColorInt = ShoppingListColorUtil.backgroundColor(context,
                        shoppingList.title)
                    val foregroundColorInt = ShoppingListColorUtil.tintColor(context,
                        shoppingList.title)
                    // The count shown is the number of unchecked items, not the total.
                    ShoppingListButton(
                        name = shoppingList.title,
                        itemCount = shoppingList.uncheckedCount(),
                        shoppingListIconTintColor = Color(foregroundColorInt),
                        shoppingListIconCircleColor = Color(backgroundColorInt),
                        modifier = Modifier.clickable {
                            // The exit animation starts before the callback runs; the callback
                            // fires right away, while onDismiss waits roughly 200 ms for the
                            // slide-out to finish.
                            triggerAnimation()
                            // Only the chosen list is passed; the offer and discount lists are
                            // always empty from this sheet.
                            addToShoppingListCallback(
                                AddToShoppingListData(shoppingList = shoppingList,
                                    offerList = listOf(),
                                    discountList = listOf())
                            )
                        }
                    )
                    // Dividers go only between rows; with 11 lists, indices 0 to 9 get one and
                    // index 10 does not.
                    if (index != shoppingLists.lastIndex) {
                        // Add divider after the item
                        Divider(
                            modifier = Modifier.padding(top = 16.dp)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The Box clips the full-width button to rounded corners.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(30.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Opening the create dialog does not close or animate the sheet.
                Button(
                    onClick = { createShoppingList.value = true },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaRedSpecial),
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth(),
                ) {
                    Text(text = stringResource(id = R.string.label_create_scr),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button,
                    )
                }
            }
        }
    }
}

/**
 * Animation for showing/hiding the modal bottom sheet by using the AnimatedVisibility composable.
 */
@Composable
fun CollapseDialogAnimation(
    visible: MutableTransitionState<Boolean>,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Exit duration in milliseconds.
    val duration = 200
    // Only an exit transition is given; it slides the content down by its own full height
    // (targetOffsetY returns the height), so it leaves from the bottom edge.
    AnimatedVisibility(
        visibleState = visible,
        exit = slideOutVertically(
            animationSpec = tween(duration),
            targetOffsetY = { it }
        ),
        content = content
    )
}

/**
 * Animated dialog that can be closed by outside clicks or by back pressing.
 * Call the triggerAnimation function to start the closing animation.
 */
@Composable
fun AnimatedDialog(
    onDismiss: () -> Unit,
    alignment: Alignment = Alignment.BottomCenter,
    content: @Composable (triggerAnimation: () -> Unit) -> Unit
) {

    // Starts with both current and target state true, so the content is visible at once without an
    // enter animation.
    var animateTrigger = remember { MutableTransitionState(true) }

    // Triggers animation when closing dialog
    val triggerAnimation: () -> Unit = { animateTrigger.targetState = false }

    // onDismiss fires only when the target and the settled state are both false. Example: a tap
    // outside sets target to false, current stays true during the 200 ms slide, then becomes
    // false, and this check calls onDismiss. Because the state stays false, it is called again on
    // any later recomposition until the caller removes the dialog.
    if (animateTrigger.targetState || animateTrigger.currentState) {} else onDismiss()

    // Set alignment of dialog, bottom of screen default
    Dialog(
        onDismissRequest = triggerAnimation,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {

        // The dialog's root view is cast to DialogWindowProvider to reach its platform window,
        // which is pinned to the bottom regardless of the alignment argument; alignment only
        // positions content inside the full-width Box. The cast throws if the parent is not a
        // DialogWindowProvider.
        val view = LocalView.current

        (view.parent as DialogWindowProvider).window.apply {
            setGravity(Gravity.BOTTOM)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = alignment
        ) {
            // Content composes inside the AnimatedVisibility scope, so flipping animateTrigger
            // hides it with the slide-out.
            CollapseDialogAnimation(visible = animateTrigger) {
                // Pass triggerAnimation to content
                content(triggerAnimation)
            }
        }

    }
}

/**
 * Asks for a title and reports it through createShoppingListCallback; triggerAnimation lets the
 * caller close its own sheet after a list has been created.
 */
@Composable
fun CreateShoppingListDialog(
    onDismiss: () -> Unit,
    triggerAnimation: () -> Unit,
    createShoppingListCallback: (CreateShoppingListData) -> Unit,
) {

    val context = LocalContext.current
    // Built on every recomposition, but only its first get() value seeds the remembered field
    // below.
    val title = DefaultShoppingListTitle(context)
    // Keeps the full TextFieldValue (text plus selection) so editing survives recomposition; the
    // field starts filled with the default title.
    val shoppingListTitle = remember { mutableStateOf(TextFieldValue(title.get())) }

    // Dismissing from outside or with back closes only this dialog; the sheet behind it stays open
    // without animating.
    Dialog(onDismissRequest = onDismiss) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.background(Colors.icaWhite)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.label_create_new),
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.W600,
                    color = Colors.icaGreyDark
                )
                Text(
                    text = stringResource(id = R.string.label_type_shoppinglist_name),
                    fontFamily = icaTextFamily,
                    color = Colors.icaGreySpecialDark
                )

                val colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Colors.icaWhite,
                    focusedIndicatorColor = Colors.icaSecondaryTextCtaLink,
                    cursorColor = Colors.icaSecondaryTextCtaLink,
                    errorCursorColor = Colors.icaSecondaryTextCtaLink,
                    unfocusedIndicatorColor = Colors.icaSecondaryTextCtaLink
                )

                // Starts from the ambient text style so only the listed properties change.
                val textStyle = LocalTextStyle.current.copy(
                    color = Colors.icaGreyDark,
                    fontFamily = icaTextFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 55.sp
                )

                // With singleLine set, the field stays on one line and does not grow.
                TextField(value = shoppingListTitle.value,
                    onValueChange = { shoppingListTitle.value = it },
                    singleLine = true,
                    textStyle = textStyle,
                    colors = colors
                )
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer takes the leftover width, pushing both buttons to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1.0f))
                    TextButton(
                        onClick = onDismiss,
                    ) {
                        Text(text = stringResource(id = android.R.string.cancel),
                            fontFamily = icaTextFamily,
                            color = Colors.icaRedSpecial,
                        )
                    }
                    // The title is passed exactly as typed, even if blank. The step order then
                    // sets the sheet's animation flag and closes this dialog; the sheet slides
                    // away on its next recomposition.
                    TextButton(
                        onClick = {
                            createShoppingListCallback.invoke(
                                CreateShoppingListData(
                                    shoppingListTitle.value.text, listOf(),
                                    listOf()
                                )
                            )
                            triggerAnimation()
                            onDismiss()
                        },
                    ) {
                        Text(text = "Create",
                            fontFamily = icaTextFamily,
                            color = Colors.icaRedSpecial
                        )
                    }
                }
            }
        }
    }
}


@Preview(name = "Add shoppinglist modal bottom sheet")
@Composable
fun PreviewAddShoppingListDialog() {
    // The range 0..10 is inclusive, so the preview has 11 lists, enough to fill the height-capped
    // list.
    val shoppingLists = ArrayList<ShoppingList>()
    for (i in 0..10) {
        shoppingLists.add(ShoppingList.createWith("ShoppingList $i"))
    }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // In the preview, onDismiss keeps its empty default and both callbacks do nothing.
        ShoppingListModalBottomSheet(
            shoppingLists = shoppingLists,
            addToShoppingListCallback = {},
            createShoppingListCallback = {}
        )
    }
}

@Preview(name = "Create shoppinglist modal bottom sheet")
@Composable
fun PreviewCreateShoppingListDialog() {
    // Previews the create dialog alone, with no-op handlers.
    CreateShoppingListDialog(onDismiss = {}, triggerAnimation = {}, createShoppingListCallback = {})
}
