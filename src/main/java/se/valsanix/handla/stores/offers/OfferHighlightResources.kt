/*
 * Picks the colours, alignment, text style and padding for drawing an offer card, from the
 * configured card variant and the store's type. The companion invoke turns an OfferCardType plus
 * two highlight flags into one of three cases: Default, Store or Profile. Store and Profile
 * override the open colour and layout properties by store type, and fall back to the base values
 * for any type they don't list. The shared derived getters (title style, splash, modifiers, bottom
 * select) branch on the subclass and on the variant. Every member is a read-only value or getter,
 * so an instance holds no changing state.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.appconfiguration.OfferCardType
import se.valsanix.handla.appconfiguration.OfferCardType.Variant
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.StoreTypes.StoreType

/**
 * defaultVariant only seeds the open variant property; Store and Profile pass their own variant
 * here and also override variant, so both agree.
 */
sealed class OfferHighlightResources(defaultVariant: Variant) {
    /**
     * Default is fixed to Variant.A, so it never gets the B or C behaviour below.
     */
    data object Default : OfferHighlightResources(Variant.A)

    data class Store(
        override val variant: Variant,
        val storeType: StoreType
    ) : OfferHighlightResources(variant) {
        /**
         * MAXI, KVANTUM and SUPERMARKET get red price text; any other store type inherits null,
         * meaning no price colour is set.
         */
        override val priceTextColor: Color?
            get() = when (storeType) {
                StoreType.MAXI -> Colors.icaRed
                StoreType.KVANTUM -> Colors.icaRed
                StoreType.SUPERMARKET -> Colors.icaRed
                else -> super.priceTextColor
            }

        override val priceBackgroundColor: Color?
            get() = when (storeType) {
                StoreType.MAXI -> Colors.icaYellowMid
                StoreType.KVANTUM -> Colors.icaYellowMid
                StoreType.SUPERMARKET -> Colors.icaYellowMid
                else -> super.priceBackgroundColor
            }
    }

    data class Profile(
        override val variant: Variant,
        val storeType: StoreType
    ) : OfferHighlightResources(variant) {
        override val priceTextColor: Color?
            get() = when (storeType) {
                StoreType.MAXI -> Colors.icaRed
                StoreType.KVANTUM -> Colors.icaRed
                StoreType.NARA -> Colors.icaRed
                // SUPERMARKET reverses the pairing used by the other listed types: yellow-mid text
                // here with a red background below.
                StoreType.SUPERMARKET -> Colors.icaYellowMid
                else -> super.priceTextColor
            }

        override val priceBackgroundColor: Color?
            get() = when (storeType) {
                StoreType.MAXI -> Colors.icaYellowMid
                StoreType.KVANTUM -> Colors.icaYellowMid
                StoreType.NARA -> Colors.icaYellowMid
                StoreType.SUPERMARKET -> Colors.icaRed
                else -> super.priceBackgroundColor
            }

        /**
         * SUPERMARKET and MAXI align the background to the start and NARA to the end; KVANTUM and
         * unlisted types keep the base Center.
         */
        override val backgroundAlignment: Alignment
            get() {
                return when (storeType) {
                    StoreType.SUPERMARKET, StoreType.MAXI -> Alignment.CenterStart
                    StoreType.NARA -> Alignment.CenterEnd
                    else -> super.backgroundAlignment
                }
            }
        override val offerTitleColor: Color
            get() {
                return when (storeType) {
                    StoreType.KVANTUM, StoreType.NARA, StoreType.MAXI -> Colors.icaWhite
                    // SUPERMARKET keeps the same dark grey as the base default, while the three
                    // types above switch to white.
                    StoreType.SUPERMARKET -> Colors.icaGreyDark
                    else -> super.offerTitleColor
                }
            }
        override val offerDescColor: Color
            get() {
                return when (storeType) {
                    StoreType.KVANTUM, StoreType.NARA, StoreType.MAXI -> Colors.icaWhite
                    else -> super.offerDescColor
                }
            }
        override val cardBackgroundColor: Color
            get() {
                return when (storeType) {
                    // KVANTUM is the only type given a solid card colour, and its drawable below
                    // is null, so its background comes from this colour alone.
                    StoreType.KVANTUM -> Color(0xFFDB000B)
                    else -> super.cardBackgroundColor
                }
            }
        override val cardBackgroundDrawable: Int?
            get() {
                return when (storeType) {
                    StoreType.KVANTUM -> null
                    StoreType.NARA -> R.drawable.offer_profile_nara
                    StoreType.MAXI -> R.drawable.offer_profile_maxi
                    StoreType.SUPERMARKET -> R.drawable.offer_profile_supermarket
                    else -> super.cardBackgroundDrawable
                }
            }
    }

    open val variant: Variant = defaultVariant

    open val priceTextColor: Color? = null

    open val priceBackgroundColor: Color? = null

    open val backgroundAlignment: Alignment = Alignment.Center

    open val offerTitleColor = Colors.icaGreyDark
    open val offerDescColor = Colors.icaGreySpecialDark
    open val cardBackgroundColor = Colors.icaWhite
    open val cardBackgroundDrawable: Int? = null

    /**
     * True only for a Store with Variant.B; Profile and Default never show this title.
     */
    val showStoreHighlightTitle: Boolean
        get() = this is Store && variant is Variant.B

    // Text styling conditions:
    val offerTitleTextStyle: TextStyle
        get() {
            // Store with Variant.C gets a larger 20sp title in the heading font with no explicit
            // alignment; every other case uses 16sp bold body text aligned to the start.
            return if (this is Store && variant is Variant.C) {
                TextStyle(
                    color = offerTitleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    lineHeight = 28.sp
                )
            } else {
                TextStyle(
                    color = offerTitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextFamily,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Start
                )
            }
        }

    val showSplash: Boolean
        get() = variant is Variant.C

    val imageModifier: Modifier
        get() {
            // Under Variant.C a Store image is lifted 36dp and inset 16dp from the end, while
            // splashModifier mirrors this with top and start padding; the Default branch exists
            // for exhaustiveness, since Default's variant is A.
            return if (variant is Variant.C) {
                when (this) {
                    is Store -> Modifier.padding(bottom = 36.dp,end=16.dp)
                    is Profile -> Modifier.padding(bottom = 36.dp)
                    Default -> Modifier
                }
            } else {
                Modifier
            }
        }

    val splashModifier: Modifier
        get() {
            return if (variant is Variant.C) {
                when (this) {
                    is Store -> Modifier.padding(top = 36.dp,start=16.dp)
                    is Profile -> Modifier.padding(top = 36.dp)
                    Default -> Modifier
                }
            } else {
                Modifier
            }
        }

    /**
     * Uses the same condition as the larger title style, so both change together.
     */
    val offerSelectAtBottom: Boolean
        get() = this is Store && variant is Variant.C

    // NARA profile cards get a solid background at large font scales
    fun conditionalBackgroundColor(fontScale: Float): Color {
        // The 1.3 threshold is inclusive: a NARA Profile at fontScale 1.3 gets the solid colour,
        // while at 1.29 it returns cardBackgroundColor, which for NARA is the base white.
        return if (
            fontScale >= 1.3f && this is Profile && storeType == StoreType.NARA
        ) {
            Color(0xFFDB000B)
        } else {
            cardBackgroundColor
        }
    }

    companion object {
        /**
         * As an operator invoke, callers build an instance with constructor-like syntax,
         * OfferHighlightResources(type, store, profileFlag, storeFlag).
         */
        operator fun invoke(
            offerCardVariant: OfferCardType,
            storeType: StoreType,
            isProfileHighlight: Boolean,
            isStoreHighlight: Boolean
        ): OfferHighlightResources {
            return when (offerCardVariant) {
                // The Default card type ignores both flags and the store type.
                OfferCardType.Default -> Default
                is OfferCardType.ProfileHighlight -> {
                    // When the flag is false the result is Default, which drops the configured
                    // variant and uses A.
                    if (isProfileHighlight) {
                        Profile(offerCardVariant.variant, storeType)
                    } else {
                        Default
                    }
                }

                is OfferCardType.StoreHighlight -> {
                    if (isStoreHighlight) {
                        Store(offerCardVariant.variant, storeType)
                    } else {
                        Default
                    }
                }

                is OfferCardType.ProfileStoreHighlight -> {
                    // The profile flag wins: with both flags true this returns Profile, and Store
                    // is chosen only when the profile flag is false and the store flag is true.
                    if (isProfileHighlight) {
                        Profile(offerCardVariant.variant, storeType)
                    } else if (isStoreHighlight) {
                        Store(offerCardVariant.variant, storeType)
                    } else {
                        Default
                    }
                }
            }
        }
    }
}
