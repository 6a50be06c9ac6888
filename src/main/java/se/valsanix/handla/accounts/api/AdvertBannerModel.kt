/*
 * Banner content holders where only the wrapper list and the image url are non-nullable.
 */
package se.valsanix.handla.accounts.api

object AdvertBannerModel {
    data class AdvertBannerWrapper(
        val content: List<AdvertBanner>
    )

    data class AdvertBanner(
        val contentId: String?,
        val image: BannerImage?,
        val imageText: String?,
        val navigationUrl: String?
    )

    data class BannerImage(
        val url: String
    )
}
