/*
 * Shows the first active stamp card from the view model and sends user actions back to it.
 * StampCardScreen reads the live card list and the loading and error flags, logs a view event, and
 * keeps opt-out confirmation state in remembered Compose state. Opt-in calls the view model at
 * once, while opt-out first opens a confirmation dialog. StoreCardScreenContent picks the layout
 * from the card's activation flag: an opt-in card before activation, a stamp-progress card after.
 * OptOutAlert fills the shared alert dialog with the opt-out strings.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.ACTION
import se.valsanix.handla.compose.ui.AlertDialog
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.handla.stores.tracking.StampCardLogEvent
import se.valsanix.handla.stores.tracking.StampCardLogType
import se.valsanix.ids.components.cards.stampcards.ErrorCard
import se.valsanix.ids.components.cards.stampcards.OPT
import se.valsanix.ids.components.cards.stampcards.OptInOutCard
import se.valsanix.ids.components.cards.stampcards.Reward
import se.valsanix.ids.components.cards.stampcards.StampCard
import se.valsanix.ids.components.cards.stampcards.StampCardDialogType
import se.valsanix.ids.components.cards.stampcards.StampInfoData

@Composable
fun StampCardScreen(modifier: Modifier = Modifier, viewModel: StoresViewModel) {

    val stampCardLiveData = viewModel.activeStampCardsLiveData.observeAsState()
    // A null value (nothing observed yet) and an empty list both count as no content, so the else
    // branch runs and shows at most the error card.
    val showContent: Boolean = stampCardLiveData.value?.isNotEmpty() ?: false
    val showError: Boolean = viewModel.stampCardsLoadError.value
    // Remembered so the dialog stays open across recompositions; OPT.OUT sets it, and any dialog
    // result clears it.
    val showOptOutAlert = remember { mutableStateOf(false) }
    val showLoading: Boolean = viewModel.isLoadingStampCard.value

    if (showContent) {
        stampCardLiveData.value?.let { stampCard ->
            val stampCardId = stampCard.first().id
            // A missing store account number becomes "-1", and that value goes to logging, opt-in
            // and opt-out alike.
            val storeAccountNumber = stampCard.first().storeAccountNumber ?: "-1"
            // Logged once when this branch enters composition or the shown card changes,
            // not on every recomposition.
            LaunchedEffect(stampCardId, storeAccountNumber) {
                viewModel.logStampCardEvent(StampCardLogEvent(StampCardLogType.Viewed, stampCardId, storeAccountNumber, null))
            }
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                // The whole list is passed on, but only its first card is rendered.
                StoreCardScreenContent(showLoading, stampCard, { opt ->
                    when (opt) {
                        OPT.IN -> {
                            // Opt-in needs no confirmation, unlike opt-out.
                            viewModel.stampCardsOptIn(stampCardId, storeAccountNumber)
                        }

                        OPT.OUT -> {
                            showOptOutAlert.value = true
                        }
                    }
                }, { infoWrapper ->
                    viewModel.showInfoBottomSheet(infoWrapper)
                })
                // The dialog closes on every action, but only ACTION.DELETE triggers the opt-out
                // call.
                if (showOptOutAlert.value) OptOutAlert {
                    if (it == ACTION.DELETE) {
                        viewModel.stampCardsOptOut(stampCardId, storeAccountNumber)
                    }
                    showOptOutAlert.value = false
                }
            }
        }
    } else {
        // Drawn only when there is no card content and the load error flag is set; otherwise the
        // screen draws nothing.
        if (showError) ErrorCard(
            Modifier.padding(
                start = 8.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 8.dp
            )
        )
    }
}

@Composable
fun StoreCardScreenContent(
    isLoading: Boolean,
    stampCards: List<Model.StampCard>,
    callback: (OPT) -> Unit,
    infoCallback: (StampInfoData) -> Unit,
) {
    // Precondition: the list must not be empty, since first() throws on an empty list;
    // StampCardScreen only calls this after checking isNotEmpty.
    stampCards.first().apply {
        val display = Reward.getDisplayText(this.rewardType, this.rewardValue.toString())
        val onlineText = this.isValidOnline
        val inStoreText = this.isValidInStore
        // Only an exact match on the "GAVA" reward type marks the reward as a gift.
        val isGrocery: Boolean = (this.rewardType == "GAVA")
        if (!this.isActivated) {
            // Keep only the date part of the timestamp
            val activationDate = this.activationEndDate.substring(0, this.activationEndDate.indexOf('T'))
            // A null image URL is passed on as an empty string.
            val imageUrl: String = this.rewardImageUrl ?: ""
            OptInOutCard(
                title = this.title,
                amount = display,
                isGift = isGrocery,
                imageUrl = imageUrl,
                isLoading = isLoading,
                message = this.description,
                activationDate = activationDate,
                isValidOnline = onlineText,
                isValidInStore = inStoreText,
                callback = callback
            )
        } else {
            val collectDaysLeftDescription = this.collectDaysLeftDescription
            val totalStamps: Int = this.requiredStamps
            val collectedStamps: Int = this.stampCount
            // Uses the same test as isGrocery and feeds the isGift flag of the activated card.
            val isCollected: Boolean = (this.rewardType == "GAVA")
            val imageUrl: String = this.rewardImageUrl ?: ""
            val hasOnlineRewards: Boolean = this.isValidOnline
            val hasInStoreRewards: Boolean = this.isValidInStore
            // stampHolders takes the required stamp count and stamps takes the collected count.
            // The info lambda builds StampInfoData only on a tap, and it passes rewardImageUrl as
            // is, possibly null, unlike the empty-string fallback above.
            StampCard(
                title = this.title,
                customerDescription = this.customerDescription,
                durationText = collectDaysLeftDescription,
                stampHolders = totalStamps,
                stamps = collectedStamps,
                rewardAmount = display,
                rewardImageUrl = imageUrl,
                isGift = isCollected,
                isValidOnline = hasOnlineRewards,
                isValidInStore = hasInStoreRewards,
                infoCallback = {
                    val storeName = this.storeName ?: ""
                    val type = StampCardDialogType.INFO
                    infoCallback(
                        StampInfoData(
                            null,
                            storeName,
                            null,
                            type,
                            null,
                            this.rewardImageUrl,
                            this.rewardDetails,
                            Reward.getRewardType(this.rewardType, this.rewardValue.toString()),
                            this.rewardId,
                            this.details,
                            this.smallPrint,
                            null
                        )
                    )
                }
            )
        }
    }
}

@Composable
fun OptOutAlert(
    deleteCallBack: (ACTION) -> Unit
) {
    // Arguments are positional: title, message and action string resources, then the callback that
    // receives the chosen ACTION.
    AlertDialog(
        R.string.stamp_cards_opt_out_title,
        R.string.stamp_cards_opt_out_message,
        R.string.stamp_cards_opt_out_action,
        deleteCallBack
    )
}
