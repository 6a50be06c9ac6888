/*
 * Renders one shopping list row whose item carries an offer, turning the offer's state, the item's
 * checked flag and the current store into an offer icon, a styled offer line and the self-scan
 * label's visibility. bind first fills the shared row parts through the inherited
 * ShoppingListItemBase helpers, then picks the icon and text by offer state. All offer text comes
 * from getSpannableOfferString, which joins condition and description and styles each by character
 * range. setStrikethrough and the grey recolouring add spans over the condition part of that
 * result, and notValidOffer is the shared last step for expired and error offers.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemShoppingListRowBasicOfferBinding
import se.valsanix.handla.extensions.dpToPx
import se.valsanix.handla.extensions.setInvisible
import se.valsanix.handla.extensions.setVisible
import se.valsanix.handla.shoppinglists.decoration.CustomSpaceSpan
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.OfferData.State.ERROR
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.OfferData.State.EXPIRED
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.OfferData.State.USED
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.OfferData.State.VALID

/**
 * The same binding is reused across items, so a view set in one bind call keeps that state until a
 * later call sets it again.
 */
class ShoppingListItemWithOfferViewHolder(
    private val viewBinding: ItemShoppingListRowBasicOfferBinding
) : ShoppingListItemBase<ItemShoppingListRowBasicOfferBinding>(viewBinding) {

    /**
     * A currentStore of -1 turns off the store check for valid offers; null is not -1, so with
     * null the check still runs.
     */
    fun bind(
        item: ShoppingListItemWithOffer,
        callback: Callback,
        currentStore: Int?
    ) {

        // This default line, condition then size or quantity, stays only for a valid, unchecked
        // offer in the current store; every other branch below replaces it.
        val spannableOfferString = getSpannableOfferString(
            item.offerData.offerCondition,
            item.offerData.sizeOrQuantity
        )
        viewBinding.rowTitleLayout.offerImage.setVisible()
        viewBinding.offerConditionText.text = spannableOfferString

        with(viewBinding) {
            rowItem = item.viewData.item

            bindRowTitle(
                item.viewData,
                rowTitleLayout,
                checkBoxContainer
            )

            bindForegroundClickListener(
                item.shoppingListId,
                item.viewData,
                checkBoxContainer,
                foregroundLayout,
                rowChecked,
                rowTitleLayout.rowTitle,
                rowTitleLayout.rowQuantityAndAisle,
                callback
            )

            val context = root.context

            // The recipe icon shows only when the item has at least one recipe, tinted dark grey
            // once checked and turquoise otherwise.
            if (!item.viewData.item.recipes.isNullOrEmpty()) {
                rowTitleLayout.recipeImage.setVisible()
                if (item.viewData.item.isChecked) {
                    rowTitleLayout.recipeImage.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.ica_grey_special_dark
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    rowTitleLayout.recipeImage.setColorFilter(
                        ContextCompat.getColor(context, R.color.ica_turquoise_dark),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                rowTitleLayout.recipeImage.setInvisible()
            }

            when (item.offerData.state) {
                VALID -> {
                    item.offerData.selfScan.let {
                        // When selfScan is null the label is hidden, the same as when it is false.
                        selfScanLabel.visibility = if (it == true) View.VISIBLE else View.GONE
                    }
                    // A current store of -1 skips the store check
                    if (item.viewData.item.isChecked) {
                        // Checked items match currentStore against the ids in offerData.stores,
                        // while unchecked items below use viewData.validStores. Example:
                        // currentStore 12 with ids [3, 12] gives the inactive icon and a grey
                        // condition, while ids [3] give the invalid icon and the not-valid-store
                        // label.
                        if (currentStore == -1 ||
                            item.offerData.stores?.map { it.id }?.contains(currentStore) == true
                        ) {
                            rowTitleLayout.offerImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_offer_inactive_new
                                )
                            )

                            // The text is rebuilt rather than reused so the grey span can be added
                            // over the condition range after the link colour already set there.
                            val spannableOfferString = getSpannableOfferString(
                                item.offerData.offerCondition ?: "",
                                item.offerData.sizeOrQuantity ?: ""
                            )
                            spannableOfferString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.ica_grey_special_dark
                                    )
                                ),
                                0,
                                item.offerData.offerCondition?.length ?: 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            offerConditionText.text = spannableOfferString
                        } else {
                            rowTitleLayout.offerImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_offer_invalid_new
                                )
                            )
                            offerConditionText.text =
                                setStrikethrough(
                                    item.offerData.offerCondition ?: "",
                                    context.getString(R.string.label_shopping_list_not_valid_store)
                                )
                        }
                    } else {
                        // The != true test treats a null validStores the same as a list without
                        // the store, so the offer is marked invalid unless currentStore is -1.
                        if (currentStore != -1 &&
                            item.viewData.validStores?.contains(currentStore) != true
                        ) {
                            rowTitleLayout.offerImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_offer_invalid_new
                                )
                            )
                            offerConditionText.text =
                                setStrikethrough(
                                    item.offerData.offerCondition ?: " ",
                                    context.getString(R.string.label_shopping_list_not_valid_store)
                                )
                        } else {
                            rowTitleLayout.offerImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_offer_new
                                )
                            )
                        }
                    }
                }

                EXPIRED -> {
                    // The expired label becomes the description, with no strikethrough;
                    // notValidOffer sets this same icon again and hides the self-scan label.
                    rowTitleLayout.offerImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_offer_invalid_new
                        )
                    )
                    notValidOffer(
                        offerConditionText,
                        getSpannableOfferString(
                            item.offerData.offerCondition ?: "",
                            context.getString(R.string.label_shopping_list_offer_expired)
                        )
                    )
                }

                // A used offer strikes and greys its condition through setStrikethrough instead of
                // notValidOffer.
                USED -> {
                    rowTitleLayout.offerImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_offer_invalid_new
                        )
                    )
                    offerConditionText.text =
                        setStrikethrough(
                            item.offerData.offerCondition ?: "",
                            context.getString(R.string.label_shopping_list_offer_used)
                        )
                }

                // Error offers get their icon only from notValidOffer.
                ERROR -> {
                    notValidOffer(
                        offerConditionText,
                        getSpannableOfferString(
                            item.offerData.offerCondition ?: "",
                            context.getString(R.string.label_shopping_list_offer_error)
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the condition part is struck and greyed, so the description stays plain. With "ABC" and
     * "DE", both spans cover indexes 0 to 3 of "ABC DE"; a null condition gives spans of zero
     * length.
     */
    private fun setStrikethrough(offerCondition: String?, description: String): SpannableStringBuilder {
        val spannableString = getSpannableOfferString(offerCondition, description)
        val greyColor = ContextCompat.getColor(viewBinding.root.context, R.color.ica_grey_special_dark)
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            offerCondition?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(greyColor),
            0,
            offerCondition?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Condition and description are joined with one space, and null or empty parts are dropped.
     * The condition range gets IcaText_Black_Medium and the link colour; the rest gets
     * IcaText_Regular_Medium and ica_grey_mid. Example: "ABC" and "DE" give "ABC DE", with the
     * condition at indexes 0 to 3, the space plus description at 3 to 6, and a CustomSpaceSpan
     * sized from 6 dp on the space at index 3.
     */
    private fun getSpannableOfferString(offerCondition: String?, description: String?): SpannableStringBuilder {
        val spaceSpanInPixels = viewBinding.root.context.dpToPx(6f)
        // Every range splits at offerCondition's length, which matches the joined text because the
        // condition comes first; a null or empty condition splits at 0, so the whole text is
        // styled as description.
        val offerString = listOfNotNull(offerCondition, description).filter { it.isNotEmpty() }.joinToString(" ")
        val spannableString = SpannableStringBuilder(offerString)
        val descriptionColor = ContextCompat.getColor(viewBinding.root.context, R.color.ica_grey_mid)
        spannableString.setSpan(
            ForegroundColorSpan(descriptionColor),
            offerCondition?.length ?: 0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val offerTextAppearanceSpan = TextAppearanceSpan(itemView.context, R.style.IcaText_Black_Medium)
        val noOfferTextAppearanceSpan = TextAppearanceSpan(itemView.context, R.style.IcaText_Regular_Medium)
        spannableString.setSpan(offerTextAppearanceSpan, 0, offerCondition?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(noOfferTextAppearanceSpan, offerCondition?.length ?: 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only when both parts are present does index offerCondition.length hold the joining
        // space.
        if (!offerCondition.isNullOrEmpty() && !description.isNullOrEmpty()) {
            spannableString.setSpan(
                CustomSpaceSpan(spaceSpanInPixels),
                offerCondition.length,
                offerCondition.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val offerConditionColor = ContextCompat.getColor(viewBinding.root.context, R.color.ica_secondary_text_cta_link)
        spannableString.setSpan(ForegroundColorSpan(offerConditionColor), 0, offerCondition?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Shows the given text, hides the self-scan label and sets the invalid icon, taking the
     * context from the text view.
     */
    private fun notValidOffer(textView: TextView, offerText: Spannable) {
        textView.text = offerText
        viewBinding.selfScanLabel.visibility = View.GONE
        viewBinding.rowTitleLayout.offerImage.setImageDrawable(
            ContextCompat.getDrawable(
                textView.context,
                R.drawable.ic_offer_invalid_new
            )
        )
    }
}
