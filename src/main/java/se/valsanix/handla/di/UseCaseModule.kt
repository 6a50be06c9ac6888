/*
 * Supplies store use cases to the Dagger graph. The annotated providers have no scope, so each
 * injection point gets a new instance.
 */
package se.valsanix.handla.di

import dagger.Module
import dagger.Provides

import java.util.Calendar

import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase
import se.valsanix.handla.stores.usecases.IsStoreOpenUseCase
import se.valsanix.handla.stores.usecases.StoreOpeningHoursUseCase

@Module
object UseCaseModule {

    @Provides
    fun getStoreAvailabilityUseCase() = GetStoreAvailabilityUseCase()

    fun provideZipStoresWithOpeningHoursUseCase(
        storesApi: StoresApi,
        isStoreOpenUseCase: IsStoreOpenUseCase,
        zippedStoresAndOpeningHoursCache: ZippedStoresAndOpeningHoursCache
    ) = StoreOpeningHoursUseCase(storesApi, isStoreOpenUseCase, zippedStoresAndOpeningHoursCache)

    /**
     * The Calendar comes from another binding, so the moment and time zone this use case judges
     * opening hours against are decided there.
     */
    @Provides
    fun provideIsStoreOpenUseCase(calendar: Calendar) = IsStoreOpenUseCase(calendar)
}
