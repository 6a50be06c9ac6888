/*
 * Checks how store availability is worked out from two fixed opening periods, with the clock
 * pinned to chosen instants in UTC, and how a store is joined with its opening hours. For the
 * join, a dynamic proxy of StoresApi answers every gateway call with the test's reply. The same
 * proxy backs a new ZipStoreWithOpeningHoursUseCase in each test, so no test depends on another.
 */
package se.valsanix.handla.stores

import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.StoresApi
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase
import se.valsanix.handla.stores.usecases.IsStoreOpenUseCase
import se.valsanix.handla.stores.usecases.ZipStoreWithOpeningHoursUseCase

/** A store card's open/closed line comes from the store's opening periods and the current time. */
class StoreAvailabilityTest {
    // Monday 10 March and Tuesday 11 March 2025, 07:00-21:00 UTC
    private val periods = listOf(
        Api.OpeningHoursByDate("2025-03-10T07:00:00Z", "2025-03-10T21:00:00Z", true, "Öppet", "Stänger 22:00"),
        Api.OpeningHoursByDate("2025-03-11T07:00:00Z", "2025-03-11T21:00:00Z", true, "Stängt", "Öppnar tis 08:00"),
    )

    /**
     * Each call builds a new use case with a fixed UTC clock, so the instant is the only input
     * that varies; the result is then invoked on the periods list.
     */
    private fun at(instant: String) = GetStoreAvailabilityUseCase().apply {
        setClock(Clock.fixed(Instant.parse(instant), ZoneOffset.UTC))
    }

    @Test
    fun openInsideAPeriodClosedBetweenPeriodsWithTheNextLabelSpoken() {
        // 12:00 on 10 March lies inside 07:00–21:00, so the store is open with that period's
        // label, and the spoken label writes out "klockan".
        val open = at("2025-03-10T12:00:00Z")(periods)
        assertEquals(true, open.isOpen)
        assertEquals("Stänger 22:00", open.label)
        assertEquals("Stänger klockan 22:00", open.accessibilityLabel)

        // 23:00 lies after the first period ends and before the second starts at 07:00 the next
        // day, so the expected status and spoken label come from the second period's texts.
        val closed = at("2025-03-10T23:00:00Z")(periods)
        assertEquals(false, closed.isOpen)
        assertEquals("Stängt", closed.status)
        assertEquals("Öppnar på tisdag klockan 08:00", closed.accessibilityLabel)
    }

    @Test
    fun unknownBeforeTheFirstAndAfterTheLastPeriod() {
        // 9 March comes before the first period and 12 March after the last, so availability is
        // unknown (null), as it is with no periods at all.
        assertNull(at("2025-03-09T12:00:00Z")(periods).isOpen)
        assertNull(at("2025-03-12T12:00:00Z")(periods).isOpen)
        assertNull(at("2025-03-10T12:00:00Z")(null).isOpen)
    }

    /** A store that the gateway's opening-hours list does not name keeps the hours it had. */
    @Test
    fun aStoreMissingFromTheOpeningHoursListKeepsItsOwnHours() {
        // The reply lists no hours, so zipping is expected to return the store unchanged.
        val useCase = zipWith { Response.success(Api.StoreOpeningHours(emptyList())) }
        val store = getPrefilledDebugStore("Butiken Hamnen", "04")
        assertEquals(store, runBlocking { useCase zip store })
    }

    /** After one failed opening-hours request the next call asks the gateway again and gets the store's hours. */
    @Test
    fun aFailedOpeningHoursRequestIsFetchedAgainOnTheNextCall() {
        // Counts the requests: the first gets a 503 with an empty body, and every later one gets a
        // single entry with the hours "08-22".
        var calls = 0
        val useCase = zipWith {
            if (calls++ == 0) Response.error(503, "".toResponseBody())
            else Response.success(Api.StoreOpeningHours(listOf(Api.StoreOpeningHour(99, "08-22", null))))
        }
        val store = getPrefilledDebugStore("Butiken Hamnen", "04")
        // After the failed request the store comes back as it was.
        assertEquals(store, runBlocking { useCase zip store })
        // The second zip makes a new request and now gets "08-22" as today's hours.
        assertEquals("08-22", runBlocking { useCase zip store }.openHoursToday)
    }

    /** The use case over a gateway whose every opening-hours request gets [reply]. */
    private fun zipWith(reply: () -> Response<Api.StoreOpeningHours>) = ZipStoreWithOpeningHoursUseCase(
        Proxy.newProxyInstance(StoresApi::class.java.classLoader, arrayOf(StoresApi::class.java)) { _, _, _ -> reply() } as StoresApi,
        IsStoreOpenUseCase(Calendar.getInstance()),
        ZippedStoresAndOpeningHoursCache(),
    )
}
