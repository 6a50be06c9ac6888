/*
 * Supplies per-offer highlight resources through a composition local and draws an optional
 * background image behind offer card content. OfferHighlightTheme builds OfferHighlightResources
 * from the card variant, the store type and the offer's two highlight flags, then provides them to
 * its content. OfferHighlightBackground, called inside that content, reads them back. When a
 * background drawable is present, the content reports its measured height through the modifier it
 * is given, and the image is resized to that height on the next composition.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import se.valsanix.handla.appconfiguration.OfferCardType
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels

/**
 * Code outside any OfferHighlightTheme reads OfferHighlightResources.Default.
 */
val LocalOfferHighlightResources: ProvidableCompositionLocal<OfferHighlightResources> =
    compositionLocalOf { OfferHighlightResources.Default }

@Composable
fun OfferHighlightBackground(content: @Composable (Modifier) -> Unit) {
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        val resources = LocalOfferHighlightResources.current
        val cardBackgroundDrawable = resources.cardBackgroundDrawable

        // Without a drawable, the content gets a plain Modifier and no height is tracked.
        if (cardBackgroundDrawable != null) {
            // Height of the content, used to size the background image
            val scalable = remember { mutableIntStateOf(0) }
            // The font scale goes to conditionalBackgroundColor, so the colour behind the image
            // can depend on the user's text size setting.
            val fontScale = LocalContext.current.resources.configuration.fontScale
            Image(
                painter = painterResource(id = cardBackgroundDrawable),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) {
                        // The stored height is in pixels, and it is converted with the current
                        // density so the image matches the content. It is 0 until the content has
                        // been positioned, so the first frame draws the image at zero height.
                        scalable.intValue.toDp()
                    }
                    )
                    .background(resources.conditionalBackgroundColor(fontScale)),
                alignment = resources.backgroundAlignment,
                contentScale = ContentScale.FillHeight
            )

            // The caller must apply this modifier to its content root, or the height stays 0 and
            // the image never shows. Each new height written here recomposes the image.
            content(Modifier.onGloballyPositioned { coordinates ->
                scalable.intValue = coordinates.size.height
            })
        } else {
            content(Modifier)
        }
    }
}

@Composable
fun OfferHighlightTheme(
    offer: OfferModels.StoreOffer,
    storeType: StoreTypes.StoreType,
    offerCardType: OfferCardType,
    content: @Composable () -> Unit
) {
    // A new resources object is built each time this recomposes, from the offer's highlight flags
    // and the given card type.
    CompositionLocalProvider(
        LocalOfferHighlightResources provides OfferHighlightResources(
            offerCardVariant = offerCardType,
            storeType = storeType,
            isProfileHighlight = offer.isProfileHighlight,
            isStoreHighlight = offer.isStoreHighlight
        ),
        content = content
    )
}
