/*
 * Renders a debug settings panel of four sliders that tune shopping list limits, each reading its
 * current value from ShoppingListLimitsState and reporting changes through onEvent. Data flows one
 * way: the state's integers are converted to Float for display, and each slider change is
 * converted back to Int and wrapped in a DebugSettingsEvent.UpdateShoppingListLimit tagged with
 * the ShoppingListLimitType it controls. The section holds no state of its own, so the caller must
 * apply each event and recompose it with the new state. A preview renders it with fixed sample
 * values.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.ShoppingListLimitType
import se.valsanix.handla.utils.debugsettings.ShoppingListLimitsState
import se.valsanix.handla.utils.debugsettings.components.SimpleSlider
import se.valsanix.handla.utils.debugsettings.components.SliderConfig

/**
 * The same modifier goes to the column and to every slider inside it, so any size or padding the
 * caller passes applies to each slider as well as to the container.
 */
@Composable
fun ShoppingListSection(
    modifier: Modifier = Modifier,
    state: ShoppingListLimitsState,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    ExpandedContent(
        content = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The event is sent on every value change, not when dragging ends, since
                // onValueChangeFinished is left empty. toInt() truncates the Float, so a slider
                // value of 42.9 is sent as 42. This slider drives ITEMS_IN_LIST.
                SimpleSlider(
                    modifier = modifier,
                    config =
                        SliderConfig(
                            "Sätt max antal varor i shoppinglistor",
                            state.limitInShoppingList.toFloat(),
                            1f,
                            250f,
                            0,
                        ),
                    onValueChangeFinished = {},
                    onValueChange = { event ->
                        onEvent(
                            DebugSettingsEvent.UpdateShoppingListLimit(
                                limitType = ShoppingListLimitType.ITEMS_IN_LIST,
                                value = event.toInt(),
                            ),
                        )
                    },
                )

                // This slider and the warning trigger below use the same numbers in their configs.
                // Nothing here keeps the trigger below the list limit, because each slider sends
                // only its own limit type.
                SimpleSlider(
                    modifier = modifier,
                    config =
                        SliderConfig(
                            "Sätt max antal shoppinglistor",
                            state.limitShoppingLists.toFloat(),
                            1f,
                            500f,
                            0,
                        ),
                    onValueChangeFinished = {},
                    onValueChange = { event ->
                        onEvent(
                            DebugSettingsEvent.UpdateShoppingListLimit(
                                limitType = ShoppingListLimitType.NUMBER_OF_LISTS,
                                value = event.toInt(),
                            ),
                        )
                    },
                )

                SimpleSlider(
                    modifier = modifier,
                    config =
                        SliderConfig(
                            "Sätt vid vilket antal användaren triggas för varning",
                            state.triggerLimitShoppingLists.toFloat(),
                            1f,
                            500f,
                            0,
                        ),
                    onValueChangeFinished = {},
                    onValueChange = { event ->
                        onEvent(
                            DebugSettingsEvent.UpdateShoppingListLimit(
                                limitType = ShoppingListLimitType.TRIGGER_LIMIT,
                                value = event.toInt(),
                            ),
                        )
                    },
                )

                // Going by its label, this value counts days, while the other three count items or
                // lists. It is sent as INACTIVE_LIMIT.
                SimpleSlider(
                    modifier = modifier,
                    config =
                        SliderConfig(
                            "Sätt limit för när en shoppinglista blir inaktiv (dagar)",
                            state.inactiveLimitShoppingLists.toFloat(),
                            1f,
                            180f,
                            0,
                        ),
                    onValueChangeFinished = {},
                    onValueChange = { event ->
                        onEvent(
                            DebugSettingsEvent.UpdateShoppingListLimit(
                                limitType = ShoppingListLimitType.INACTIVE_LIMIT,
                                value = event.toInt(),
                            ),
                        )
                    },
                )
            }
        },
    )
}

/**
 * The preview uses fixed sample limits, and onEvent discards every event, so the state passed in
 * never changes while you interact with the preview.
 */
@ScreenPreview
@Composable
fun ShoppingListSectionPreview() {
    val state = ShoppingListLimitsState(limitInShoppingList = 100, limitShoppingLists = 50, triggerLimitShoppingLists = 25, inactiveLimitShoppingLists = 30)
    ShoppingListSection(state = state, onEvent = {})
}
