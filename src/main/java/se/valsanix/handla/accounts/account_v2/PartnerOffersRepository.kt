/*
 * Passes partner offer, carousel and advert banner requests straight to PartnerOffersAPI,
 * returning each as the API's Single without caching or mapping. Its companion object also holds a
 * fixed set of category filters.
 */
package se.valsanix.handla.accounts.account_v2

import io.reactivex.Single
import javax.inject.Inject
import se.valsanix.handla.accounts.api.AdvertBannerModel
import se.valsanix.handla.accounts.api.PartnerOffersAPI
import se.valsanix.handla.accounts.api.PartnerOffersModel
import se.valsanix.handla.common.ui.filters.Filter

class PartnerOffersRepository @Inject constructor(
    private val api: PartnerOffersAPI
) {

    fun getPartnerOffersCarousel(): Single<PartnerOffersModel.PartnerOfferWrapper> = api.getPartnerOffersCarousel()

    fun getPartnerOffersAll(): Single<PartnerOffersModel.PartnerOfferWrapper> = api.getPartnerOffersAll()

    fun getAdvertBanners(): Single<AdvertBannerModel.AdvertBannerWrapper> = api.getAdvertBanners()

    companion object {
        // Shared by every caller; each entry pairs an id string with a label, all with the same
        // false, false and 0 arguments, and the ids are not in numeric order.
        val filters = listOf(
            Filter("-1", false, false, 0, "Boende och spa"),
            Filter("3", false, false, 0, "Båtuflykter"),
            Filter("5", false, false, 0, "Nöjes- och djurparker"),
            Filter("4", false, false, 0, "Resor och kryssningar"),
            Filter("11", false, false, 0, "Träning och motion"),
            Filter("6", false, false, 0, "Underhållning"),
            Filter("7", false, false, 0, "Vardagstjänster"),
        )
    }
}
