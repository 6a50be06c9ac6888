package se.valsanix.mss.barcode

import com.google.mlkit.vision.barcode.common.Barcode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import se.valsanix.kmp.gs1.parser.GS1Parser
import se.valsanix.kmp.gs1.parser.GS1ParserResult
import se.valsanix.kmp.gs1.parser.Mode
import se.valsanix.kmp.gs1.parser.toLoggableMap
import se.valsanix.mss.analytics.logGS1ParserResult
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.CurrentConfiguration

/**
 * Manages barcode processing pipeline, orchestrating ML Kit barcode result processing.
 *
 * This class centralizes all the barcode processing logic including GS1 parsing,
 * barcode type mapping, and analytics logging.
 *
 * @param applicationIoScope The coroutine scope for background processing
 * @param currentConfigFlow Flow providing current configuration state for GS1 settings
 */
class BarcodeManager(
    applicationIoScope: CoroutineScope,
    currentConfigFlow: Flow<CurrentConfiguration>,
) {
    /**
     * These defaults apply until the config flow first emits. It is collected on
     * applicationIoScope, so early scans may still use them.
     */
    private var isGS1ParserEnabled: Boolean = true
    private var mode: Mode = Mode.Gtin
    private val gs1Parser: GS1Parser by lazy { GS1Parser() }

    init {
        // Each flag is cast with as Boolean, which throws if the configured value is not a
        // Boolean.
        currentConfigFlow
            .map { config ->
                Config(
                    isGS1ParserEnabled = config[Configuration.GS1ParserEnabled] as Boolean,
                    isGS1ModeCompleteEnabled = config[Configuration.GS1ModeCompleteEnabled] as Boolean,
                    isGS1LogEnabled = config[Configuration.GS1LogEnabled] as Boolean,
                )
            }
            .distinctUntilChanged()
            .onEach { config ->
                isGS1ParserEnabled = config.isGS1ParserEnabled
                mode = if (config.isGS1ModeCompleteEnabled) Mode.Complete else Mode.Gtin
                gs1Parser.shouldEnableLog = config.isGS1LogEnabled
            }.launchIn(applicationIoScope)
    }

    /**
     * Processes a barcode from ML Kit scanning result.
     * Handles GS1 parsing (if enabled) and returns structured barcode data.
     *
     * @param barcode The ML Kit barcode result
     * @return BarcodeData with processed result, or null if the value is blank,
     *         GS1 parsing is disabled for a QR code or Data Matrix, or parsing yielded no result
     */
    fun process(barcode: Barcode): BarcodeData? {
        // A null or blank display value yields null.
        val rawValue =
            barcode.displayValue
                ?.takeIf { it.isNotBlank() } ?: return null
        val barcodeType = barcode.format.mlKitFormatToBarcodeType()

        // Determine barcode type for GS1 parsing
        val gs1BarcodeType =
            when (barcodeType) {
                BarcodeType.QRCODE -> se.valsanix.kmp.gs1.parser.BarcodeType.QrCode
                BarcodeType.DATAMATRIX -> se.valsanix.kmp.gs1.parser.BarcodeType.DataMatrix
                else -> {
                    // Barcodes other than QR and Data Matrix skip GS1 handling and keep their raw
                    // value, even when the parser is disabled.
                    return BarcodeData(
                        posIdentity = rawValue,
                        barcodeType = barcodeType,
                    )
                }
            }

        // With the parser disabled, QR and Data Matrix codes are dropped rather than passed
        // through raw.
        if (!isGS1ParserEnabled) {
            return null
        }

        val result = gs1Parser.parseGs1Structure(rawValue, gs1BarcodeType, mode)
        // Logging runs before the result is checked, so a None result is still logged.
        val loggableData = if (gs1Parser.shouldEnableLog) {
            result.toLoggableMap(rawValue)
                .also { logGS1ParserResult(it) }
        } else {
            emptyMap()
        }

        // Complete results keep the raw value and Gtin results the normalized GTIN; None drops the
        // scan.
        val posIdentity =
            when (result) {
                is GS1ParserResult.Complete -> result.raw
                is GS1ParserResult.Gtin -> result.gtinNormalized
                is GS1ParserResult.None -> return null
            }

        return BarcodeData(
            posIdentity = posIdentity,
            barcodeType = barcodeType,
            loggableData = loggableData,
        )
    }
}
