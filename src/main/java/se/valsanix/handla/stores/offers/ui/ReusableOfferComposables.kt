/*
 * Reusable Compose pieces for store offers: a select button, a grey notice label, a product image
 * with an optional badge, condition text with an optional background image, and the offer card
 * that combines them. OfferCard logs a view event when it is composed. It then shows the product
 * image and either the select button or the notice label, depending on whether the offer is used.
 * State such as selection and shopping-list membership comes in as parameters, and changes go back
 * out through callbacks; nothing here stores state.
 */
package se.valsanix.handla.stores.offers.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.ProductImageWithSplashAndLabel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StoreOfferCard
import se.valsanix.handla.stores.models.StoreTypes.StoreType
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.discounts.DiscountCard
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.tracking.OffersLogType
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * The text, icon and button state are all derived from selected, so they always switch together.
 * onSelect is passed straight through as the click handler, so the caller must change selected
 * itself for the button to update.
 */
@Composable
fun SelectOfferButton(
  modifier: Modifier = Modifier,
  selected: Boolean = false,
  onSelect: () -> Unit,
  label: String? = null,
) {
  val selectOfferText =
    stringResource(id = if (selected) R.string.label_selected else R.string.label_select)
  val iconResource = if (selected) R.drawable.ic_check else R.drawable.ic_shopping_list
  val state = if (selected) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT

  IcaButton(
    modifier = modifier,
    text = selectOfferText,
    icon = iconResource,
    size = Size.SMALL,
    buttonState = state,
    variant = IcaButtons.ButtonVariant.SECONDARY,
    onClick = onSelect,
  )
}

/**
 * The clip comes before the background so the grey fill follows the 4 dp rounded corners. The
 * border is drawn afterwards with the same shape, using the overlay colour at 10% alpha. The label
 * is at least 56 dp tall, and the icon sits 16 dp away from the text.
 */
@Composable
fun ExpiredLabel(modifier: Modifier = Modifier, text: String) {
  Box(
    contentAlignment = Alignment.CenterStart,
    modifier =
      modifier
        .clip(RoundedCornerShape(4.dp))
        .background(color = Colors.icaGreyLightest)
        .heightIn(min = 56.dp)
        .border(
          width = 1.dp,
          color = Colors.icaBlackOverlay.copy(alpha = 0.1f),
          shape = RoundedCornerShape(4.dp),
        ),
  ) {
    Row(
      modifier = Modifier.padding(16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
      content = {
        Icon(
          painterResource(id = R.drawable.ic_info),
          null,
          modifier = Modifier.size(24.dp),
          tint = Colors.icaGreyDark,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
          text = text,
          style =
            TextStyle(
              color = Colors.icaGreyDark,
              fontSize = 16.sp,
              fontWeight = FontWeight.W400,
              fontFamily = ComposableFonts.icaTextPSFamily,
              textAlign = TextAlign.Center,
              lineHeight = 24.sp,
            ),
        )
      },
    )
  }
}

/**
 * The box is 6 dp larger than the image, so 100 gives a 106 dp box holding a 100 dp image at its
 * left centre. The spinner is drawn first, so the loaded image, or the error placeholder on
 * failure, paints over it.
 */
@Composable
fun LoadImageWithUrl(productImageDimens: Int, url: String, offer: StoreOffer?) {
  Box(
    contentAlignment = Alignment.TopStart,
    modifier = Modifier.size((productImageDimens + 6).dp),
  ) {
    CircularProgressIndicator(
      color = colorResource(id = R.color.ica_red),
      modifier = Modifier.align(Alignment.Center),
    )
    val context = LocalContext.current
    // Coil loads url asynchronously; if the request fails, ic_placeholder_images is shown instead.
    val painter =
      rememberAsyncImagePainter(
        ImageRequest.Builder(context)
          .data(url)
          .apply { error(R.drawable.ic_placeholder_images) }
          .build()
      )
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier.size(productImageDimens.dp).align(Alignment.CenterStart),
    )
    // A badge is shown only for a non-null offer that requires a loyalty card or is personal. If
    // both are true, ic_stammis_pris wins because requiresLoyaltyCard is checked first. A null
    // offer shows the image with no badge.
    if ((offer?.requiresLoyaltyCard != null && offer.requiresLoyaltyCard) || offer?.isPersonal != null && offer.isPersonal) {
      Image(
        modifier = Modifier.width(50.dp).height(35.dp).align(Alignment.TopEnd),
        painter =
          painterResource(
            id =
              if (offer.requiresLoyaltyCard) {
                R.drawable.ic_stammis_pris
              } else {
                R.drawable.personligt_erbjudande
              }
          ),
        contentDescription = null,
      )
    }
  }
}

/**
 * Condition text is drawn in red, on top of a stretched background image when the offer requires a
 * loyalty card. The box is at least 130 dp wide.
 */
@Composable
fun OfferTextPinkBackground(
  offer: StoreOffer?,
  isUsedInBounView: Boolean,
  textSize: Int,
) {
  // Text is centred when the offer requires a loyalty card or isUsedInBounView is true. Otherwise
  // it sits at the start, for example when offer is null.
  Box(
    contentAlignment =
      if ((offer?.requiresLoyaltyCard != null && offer.requiresLoyaltyCard) || isUsedInBounView) {
        Alignment.Center
      } else {
        Alignment.CenterStart
      },
    modifier = Modifier.defaultMinSize(minWidth = 130.dp),
  ) {
    // A null offer or null condition gives empty text, so the box still renders at its minimum
    // width.
    val text = offer?.condition ?: ""
    if (offer?.requiresLoyaltyCard != null && offer.requiresLoyaltyCard) {
      // matchParentSize keeps the image out of the box's measurement, so the box is sized by the
      // Text plus its padding, and FillBounds stretches the image to fit. isUsedInBounView only
      // picks which drawable is used here.
      Image(
        modifier =
          Modifier
            .matchParentSize()
            .padding(top = 2.dp, bottom = 2.dp),
        contentScale = ContentScale.FillBounds,
        painter =
          painterResource(
            id =
              if (isUsedInBounView) {
                R.drawable.bg_price_brush
              } else {
                R.drawable.ic_tousch_offer_price
              }
          ),
        contentDescription = "textBackground",
      )
    }
    // With a background image, 16 dp of side padding keeps the text off the image edges. Without
    // one, only 4 dp of vertical padding is used.
    val itemPadding =
      if (offer?.requiresLoyaltyCard != null && offer.requiresLoyaltyCard) {
        Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
      } else {
        Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
      }
    // The size comes in as a plain Int read as sp. Text longer than two lines is cut with an
    // ellipsis.
    Text(
      text = text,
      fontSize = textSize.sp,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = ComposableFonts.typography.h2,
      modifier = itemPadding,
      color = colorResource(id = R.color.ica_red),
    )
  }
}

/**
 * The card shows the product image and the optional self-scan note. Below them it shows either the
 * select button or, once the offer is used, the used-offer label. Selection and shopping-list
 * state come only from the parameters.
 */
@Composable
fun OfferCard(
  offer: StoreOffer,
  position: Int,
  isSelected: Boolean,
  isAddedToShoppingList: Boolean,
  storeType: StoreType,
  onSelectOffer: () -> Unit,
  openOfferDetail: (StoreOffer) -> Unit,
  modifier: Modifier = Modifier,
  offerLogHandler: (OffersLogEvent) -> Unit,
) {
  // This runs in an effect keyed on the offer id and position, so an OfferViewed event is sent
  // once per id and position while the card stays composed.
  LaunchedEffect(offer.id, position) {
    // storeId falls back to -1 when offer.stores is null or empty. Position only serves as an
    // effect key.
    offerLogHandler(
      OffersLogEvent(
        type = OffersLogType.OfferViewed,
        offerId = offer.id,
        // The event carries the store, not the card's position.
        storeId = offer.stores?.firstOrNull()?.id ?: -1,
      ),
    )
  }

  StoreOfferCard(
    modifier = modifier,
    content = {
      Column(
        modifier =
          Modifier
            .background(Colors.icaWhite)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        ProductImageWithSplashAndLabel(
          offer = offer,
          showAddedLabel = isAddedToShoppingList,
          storeType = storeType,
          onClick = {
            if (!offer.isUsed) {
              // Taps do nothing on used offers. The detail screen receives a copy whose
              // isAddedToShoppingList comes from this card's parameter, rather than the value held
              // in offer.
              openOfferDetail(offer.copy(isAddedToShoppingList = isAddedToShoppingList))
            }
          },
        )
        // The weighted spacer takes any spare column height. When the card is taller than its
        // content, the note and the button sink to the bottom, which lines up buttons across cards
        // of equal height.
        Spacer(Modifier.weight(1f))
        if (offer.isSelfScan) {
          Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.label_self_scanning_offer),
            style =
              TextStyle(
                color = Colors.icaGreySpecialDark,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
              ),
          )
        }
        // Used offers swap the button for a label, matching the disabled image tap above.
        if (!offer.isUsed) {
          SelectOfferButton(
            modifier = Modifier.padding(top = 16.dp),
            selected = isSelected,
            onSelect = onSelectOffer,
          )
        } else {
          val text =
            stringResource(R.string.label_shopping_list_offer_used)
          ExpiredLabel(
            modifier =
              Modifier.padding(
                start = 8.dp,
                top = 16.dp,
                end = 8.dp,
              ),
            text = text,
          )
        }
      }
    },
  )
}

/**
 * Four DiscountCards use the same mock across store types. Two OfferCards then show a selected
 * card and a card already added to the shopping list.
 */
@Preview(apiLevel = 33)
@Composable
private fun PreviewOfferCard() {
  Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    DiscountCard(
      discount = StoreDiscountWrapper(OffersMockData.discountMock),
      storeType = StoreType.MAXI,
      highlighted = false,
    )
    DiscountCard(
      discount = StoreDiscountWrapper(OffersMockData.discountMock),
      storeType = StoreType.KVANTUM,
      highlighted = false,
    )
    DiscountCard(
      discount = StoreDiscountWrapper(OffersMockData.discountMock),
      storeType = StoreType.NARA,
      highlighted = false,
    )
    DiscountCard(
      discount = StoreDiscountWrapper(OffersMockData.discountMock),
      storeType = StoreType.SUPERMARKET,
      highlighted = false,
    )
    // IntrinsicSize.Max with fillMaxHeight gives both cards the taller card's height, and the 0.5
    // weights split the width evenly.
    Row(
      modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Top,
    ) {
      OfferCard(
        OffersMockData.offerMock,
        position = 15,
        isSelected = true,
        storeType = StoreType.KVANTUM,
        isAddedToShoppingList = false,
        onSelectOffer = {},
        openOfferDetail = {},
        modifier = Modifier.fillMaxHeight().weight(0.5f),
        offerLogHandler = {},
      )
      OfferCard(
        OffersMockData.offerMock2,
        isSelected = false,
        position = 15,
        storeType = StoreType.KVANTUM,
        isAddedToShoppingList = true,
        onSelectOffer = {},
        openOfferDetail = {},
        modifier = Modifier.fillMaxHeight().weight(0.5f),
        offerLogHandler = {},
      )
    }
  }
}

/**
 * Shows the label on a white full-width background with the used-discount text.
 */
@Composable
@Preview
private fun PreviewExpiredLabel() {
  Box(
    contentAlignment = Alignment.Center,
    modifier = Modifier.fillMaxWidth().background(Colors.icaWhite),
  ) { ExpiredLabel(text = stringResource(id = R.string.label_discount_used)) }
}

/**
 * Shows the selected and unselected button states one above the other.
 */
@Composable
@Preview
private fun PreviewSelectOfferButton() {
  Column(
    horizontalAlignment = Alignment.Start,
  ) {
    SelectOfferButton(selected = true, onSelect = {})
    SelectOfferButton(selected = false, onSelect = {})
  }
}
