/*
 * Declares Retrofit GET endpoints of the content service for partner offers and advert banners,
 * each returning an RxJava Single of a wrapper model.
 */
package se.valsanix.handla.accounts.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface PartnerOffersAPI {

    /**
     * Each endpoint sends the same non-standard Custom-Cache-Control header.
     */
    @GET("contentservice/v1/content/partneroffers/carousel")
    @Headers("Custom-Cache-Control: 3600")
    fun getPartnerOffersCarousel(): Single<PartnerOffersModel.PartnerOfferWrapper>

    @GET("contentservice/v1/content/partneroffers/all")
    @Headers("Custom-Cache-Control: 3600")
    fun getPartnerOffersAll(): Single<PartnerOffersModel.PartnerOfferWrapper>

    @GET("contentservice/v1/content/advertbanners")
    @Headers("Custom-Cache-Control: 3600")
    fun getAdvertBanners(): Single<AdvertBannerModel.AdvertBannerWrapper>

}
