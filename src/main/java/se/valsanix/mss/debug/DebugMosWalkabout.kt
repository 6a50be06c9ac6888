/*
 * Downloads a CSV list of stores over HTTP and splits its activated rows into two lists, one for
 * rows flagged as MssStore and one for the rest. mosWalkaboutStoresAsync runs fetch and then parse
 * on the IO dispatcher. fetch sends a GET request asking for text/csv and returns the body as a
 * string. parse checks the header against the Column constants before reading each data row by
 * fixed index. Any exception from either step is logged and turned into a null result, so callers
 * see null instead of an error.
 */
package se.valsanix.mss.debug

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.toStoreType
import se.valsanix.mss.network.generateCorrelationId
import se.valsanix.mss.network.toRequestBuilder
import timber.log.Timber

/**
 * Reads the store list from the fixed URL in the companion object; the OkHttpClient is built on
 * the first fetch and reused by this instance after that.
 */
class DebugMosWalkabout : MosWalkabout {
    private val client by lazy { OkHttpClient.Builder().build() }

    override suspend fun mosWalkaboutStoresAsync(): Deferred<Pair<List<MssStore>, List<NonMssStore>>?> {
        return withContext(Dispatchers.IO) {
            async {
                // Catches every Exception from fetch and parse, including IOException, number
                // format errors and index errors from short rows, so one bad row makes the whole
                // result null.
                val storeLists = try {
                    val csvResult = fetch()

                    parse(csvResult)
                } catch (e: Exception) {
                    null.also { Timber.e(DebugMosWalkaboutException(e)) }
                }

                Timber.d("mosWalkaboutStoresAsync - return: $storeLists")

                storeLists
            }
        }
    }

    /**
     * Expects the first line to be the header and each later non-blank line to hold at least 13
     * comma-separated fields. Fields are split on every comma with no quoting, so a value that
     * contains a comma shifts all later columns. Empty input still yields one empty line, so the
     * header becomes a single empty field and verifyColumns throws on the count.
     */
    internal fun parse(input: String): Pair<List<MssStore>, List<NonMssStore>> {
        val header = input.lines().first().split(",")
        verifyColumns(header)

        // Drops the header row and blank lines. Every remaining line is treated as a data row.
        val fixed = input.lines().subList(1, input.lines().size).filter { it.isNotBlank() }

        val mssStores = mutableListOf<MssStore>()
        val nonMssStores = mutableListOf<NonMssStore>()

        fixed.forEach { line ->
            val column = line.split(",")

            // toBoolean is true only for the text "true" in any letter case, so "TRUE" activates a
            // row while "1" or "yes" skips it; inactive rows are skipped before any numeric field
            // is parsed.
            val activated = column[COLUMN_12_ACTIVATED.index].toBoolean()

            if (activated) {
                val storeId = column[COLUMN_0_STORE_ID.index].toInt()
                val extendaStoreId = column[COLUMN_1_EXTENDA_STORE_ID.index]
                val realStoreName = verifyNotNull(column[COLUMN_2_REAL_STORE_NAME.index])
                val displayName = verifyNotNull(column[COLUMN_3_STORE_NAME.index])
                val isMssStore = column[COLUMN_4_MSS_STORE.index].toBoolean()
                val hasIcaScanna = column[COLUMN_5_HAS_ICA_SCANNA.index].toBoolean()
                val storeType = column[COLUMN_6_STORE_TYPE.index].toStoreType()
                val latitude = column[COLUMN_7_LATITUDE.index].toDouble()
                val longitude = column[COLUMN_8_LONGITUDE.index].toDouble()
                val address = verifyNotNull(column[COLUMN_9_STREET.index])
                val zipCode = verifyNotNull(column[COLUMN_10_ZIP.index])
                val city = verifyNotNull(column[COLUMN_11_CITY.index])

                // Rows with MssStore true keep the ExtendaStoreId and drop HasIcaScanna, while
                // other rows keep HasIcaScanna and carry no ExtendaStoreId. Both kinds take the
                // RealStoreName column as storeName.
                if (isMssStore) {
                    mssStores.add(
                        MssStore(
                            storeId = storeId,
                            extendaStoreId = verifyNotNull(extendaStoreId),
                            street = address,
                            storeName = realStoreName,
                            zip = zipCode,
                            city = city,
                            latitude = latitude,
                            longitude = longitude,
                            storeType = storeType
                        )
                    )
                } else {
                    nonMssStores.add(
                        NonMssStore(
                            storeId = storeId,
                            street = address,
                            storeName = realStoreName,
                            zip = zipCode,
                            city = city,
                            latitude = latitude,
                            longitude = longitude,
                            hasIcaScanna = hasIcaScanna,
                            storeType = storeType
                        )
                    )
                }
            }
        }

        // Returns read-only lists, with the MssStore list first in the pair.
        return mssStores.toList() to nonMssStores.toList()
    }

    private fun verifyNotNull(value: String?): String {
        return value!!
    }

    /**
     * Fails fast with IllegalArgumentException. It first rejects a column count other than
     * COLUMNS_SIZE, then the first header name that does not equal the expected name at its
     * position. Names are compared exactly, so extra spaces or a different letter case fail.
     */
    private fun verifyColumns(header: List<String>) {
        if (header.size != COLUMNS_SIZE) {
            throw IllegalArgumentException("Column count mismatch - ${header.size} instead of $COLUMNS_SIZE")
        }
        if (header[0] != COLUMN_0_STORE_ID.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[0]} instead of $COLUMN_0_STORE_ID")
        }
        if (header[1] != COLUMN_1_EXTENDA_STORE_ID.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[1]} instead of $COLUMN_1_EXTENDA_STORE_ID")
        }
        if (header[2] != COLUMN_2_REAL_STORE_NAME.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[2]} instead of $COLUMN_2_REAL_STORE_NAME")
        }
        if (header[3] != COLUMN_3_STORE_NAME.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[3]} instead of $COLUMN_3_STORE_NAME")
        }
        if (header[4] != COLUMN_4_MSS_STORE.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[4]} instead of $COLUMN_4_MSS_STORE")
        }
        if (header[5] != COLUMN_5_HAS_ICA_SCANNA.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[5]} instead of $COLUMN_5_HAS_ICA_SCANNA")
        }
        if (header[6] != COLUMN_6_STORE_TYPE.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[6]} instead of $COLUMN_6_STORE_TYPE")
        }
        if (header[7] != COLUMN_7_LATITUDE.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[7]} instead of $COLUMN_7_LATITUDE")
        }
        if (header[8] != COLUMN_8_LONGITUDE.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[8]} instead of $COLUMN_8_LONGITUDE")
        }
        if (header[9] != COLUMN_9_STREET.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[9]} instead of $COLUMN_9_STREET")
        }
        if (header[10] != COLUMN_10_ZIP.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[10]} instead of $COLUMN_10_ZIP")
        }
        if (header[11] != COLUMN_11_CITY.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[11]} instead of $COLUMN_11_CITY")
        }
        if (header[12] != COLUMN_12_ACTIVATED.name) {
            throw IllegalArgumentException("COLUMN name mismatch - ${header[12]} instead of $COLUMN_12_ACTIVATED")
        }
    }

    /**
     * Blocks the calling thread until the response body is read, so it must run off the main
     * thread, as mosWalkaboutStoresAsync does. A response without a body throws
     * NullPointerException from the final assertion.
     */
    @Throws(IOException::class)
    internal fun fetch(): String {
        return client.newCall(
            mosWalkaboutRequest(
                url = URL,
                correlationId = generateCorrelationId()
            )
        )
            .execute()
            .body
            ?.string()!!
    }

    /**
     * Builds a GET request for the given URL with an Accept header of text/csv, starting from the
     * builder that toRequestBuilder returns for the correlation id.
     */
    private fun mosWalkaboutRequest(url: HttpUrl, correlationId: String): Request {
        return url
            .newBuilder()
            .build()
            .toRequestBuilder(correlationId)
            .addHeader("Accept", "text/csv")
            .get()
            .build()
    }

    /**
     * Pairs a column position with the exact header text expected at that position.
     */
    private data class Column(
        val index: Int,
        val name: String
    )

    private companion object {
        // Column mapping
        private val COLUMN_0_STORE_ID = Column(0, "StoreId")
        private val COLUMN_1_EXTENDA_STORE_ID = Column(1, "ExtendaStoreId")
        private val COLUMN_2_REAL_STORE_NAME = Column(2, "RealStoreName")
        private val COLUMN_3_STORE_NAME = Column(3, "StoreName")
        private val COLUMN_4_MSS_STORE = Column(4, "MssStore")
        private val COLUMN_5_HAS_ICA_SCANNA = Column(5, "HasIcaScanna")
        private val COLUMN_6_STORE_TYPE = Column(6, "StoreType")
        private val COLUMN_7_LATITUDE = Column(7, "Latitude")
        private val COLUMN_8_LONGITUDE = Column(8, "Longitude")
        private val COLUMN_9_STREET = Column(9, "Street")
        private val COLUMN_10_ZIP = Column(10, "Zip")
        private val COLUMN_11_CITY = Column(11, "City")
        private val COLUMN_12_ACTIVATED = Column(12, "Activated")

        /**
         * Must match the count of Column constants, because verifyColumns rejects any header with
         * a different number of fields, even when the first 13 names match.
         */
        private const val COLUMNS_SIZE = 13

        // Published CSV export of the store sheet
        private val URL =
            "https://docs.google.com/spreadsheets/d/e/SHEET_ID_PLACEHOLDER/pub?gid=1924334351&single=true&output=csv".toHttpUrl()
    }
}
