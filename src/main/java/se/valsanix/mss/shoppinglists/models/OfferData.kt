/*
 * Models an offer lookup result as a serializable sealed hierarchy: a full Offer with display
 * fields, or an Error, Expired or Unknown variant holding only the id. Offer builds two display
 * strings from its own fields, a short summary and a longer text with validity, reference price
 * and quantity details.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
sealed class OfferData{
    /**
     * Every variant carries the id, so callers can key results without checking the subtype.
     */
    abstract val id: String
    @Serializable
    data  class Offer(
        override val id: String,
        val name: String,
        val brand: String,
        val imageUrl: String?,
        val validTo: String,
        val isValidInStore: Boolean,
        val isUsed: Boolean,
        val isSelfScan: Boolean,
        val isPersonal: Boolean,
        val requiresLoyaltyCard: Boolean,
        val packageInformation: String,
        val referenceInfo: String,
        val referencePriceText: String,
        val customerInformation: String,
        val restriction: String,
        val disclaimer: String,
        val condition: String,
        val includedArticles: List<OfferArticle>,
        val parsedMechanics: ParsedMechanics?,
        val validInStores: List<OfferStore>
    ):OfferData(){
        public fun toStringOfferSummary(): String{
            // An offer not valid in the store returns this fixed notice instead of any field text.
            if (!isValidInStore) return "Erbjudandet gäller inte i butiken."
            // Empty fields are skipped; each non-empty one is followed by ". ".
            return (   (if (brand.length>0) "$brand. " else "" )
                    + (if (packageInformation.length>0) "$packageInformation. " else "")
                    + (if (customerInformation.length>0) "$customerInformation. " else "")
                    + (if (restriction.length>0) "$restriction. " else "")
                    + (if (condition.length>0) "$condition. " else "")
                    )
        }
        public fun toStringOfferMoreInformation(): String{
            val part5: String= if (validTo!!.length>0          ) "Giltigt till ${validTo}. " else ""
            val part6: String= if (referencePriceText!!.length>0 ) "$referencePriceText " else ""
            val part7: String= if (referenceInfo        !!.length>0 ) "$referenceInfo "        else ""
            val part8 = if (parsedMechanics!=null){
                // A quantity of 1 or less adds nothing; for example, quantity 3 yields "Gäller vid
                // köp av 3 varor. ".
                if   (parsedMechanics!!.quantity>1)"Gäller vid köp av ${parsedMechanics!!.quantity} varor. " else ""
            }else ""

            // The disclaimer is appended last, as it stands and with no separator.
            return       "" +                                             part5 + part6 + part7 + part8 + disclaimer
        }


    }
    @Serializable
    data  class Error (override val id:String): OfferData()
    @Serializable
    data  class Expired (override val id:String): OfferData()
    @Serializable
    data  class Unknown(override val id: String): OfferData()


}
