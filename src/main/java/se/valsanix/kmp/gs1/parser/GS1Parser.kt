package se.valsanix.kmp.gs1.parser

/**
 * Parses GS1 Digital Link and Element String structures from barcode raw values.
 *
 * The parser recognizes both GS1 Digital Link URIs (path, compressed and query forms) and bare
 * Element Strings. A successful parse returns a [GS1ParserResult.Gtin] in [Mode.Gtin] or
 * [GS1ParserResult.Complete] in [Mode.Complete]; unrecognized, failing, or too
 * short input returns [GS1ParserResult.None].
 *
 * Input normalization is performed first in [parseGs1Structure]: the raw value is trimmed and
 * length-checked against [rawMinLength] before any extraction is attempted.
 * Dispatch order is Digital Link detection first, then Element String extraction.
 *
 * ### Configuration
 * - [shouldEnableLog]: emits debug and error logs via platform Timber sinks when `true`.
 * - [shouldValidateEan8]: passed on to [shrinkByLeadingZeros] when normalizing an extracted GTIN-14.
 * - [shouldValidateEan13]: passed on to [shrinkByLeadingZeros] when normalizing an extracted GTIN-14.
 * - [shouldValidateUpcA]: UPC-A validation flag; not used by the parsing itself.
 * - [rawMinLength]: input shorter than this threshold is rejected immediately (default: 16).
 *
 * @property shouldEnableLog Emits debug and error logs when `true`.
 * @property shouldValidateEan8 EAN-8 validation flag handed to [shrinkByLeadingZeros].
 * @property shouldValidateEan13 EAN-13 validation flag handed to [shrinkByLeadingZeros].
 * @property shouldValidateUpcA UPC-A validation flag.
 * @property rawMinLength Input shorter than this threshold is rejected immediately.
 */
class GS1Parser(
    var shouldEnableLog: Boolean = true,
    val shouldValidateEan8: Boolean = true,
    val shouldValidateEan13: Boolean = true,
    val shouldValidateUpcA: Boolean = true,
    val rawMinLength: Int = 16,
) {

    /**
     * Conditionally executes a logging block based on a flag.
     *
     * This helper centralizes "debug mode" checks to avoid duplicating `if (mode) { ... }` logic
     * throughout [parseGs1Structure]. Only when [shouldEnableLog] is `true`, the provided lambda is invoked
     * and logging occurs; otherwise, it is a no-op. The lambda is only evaluated if logging is enabled,
     * which means expensive string formatting is skipped in production.
     */
    private fun log(block: () -> Unit) {
        // shouldEnableLog is a var and is read on every call, so toggling it takes effect on the
        // next log statement.
        if (shouldEnableLog) block()
    }

    /**
     * Parses a raw value and returns a structured result describing any recognized GS1 GTIN content.
     *
     * @param raw       Unparsed barcode string.
     * @param barcodeType Type of barcode ([BarcodeType]).
     * @param mode      Output mode: [Mode.Gtin] for GTIN-only, [Mode.Complete] for full structured results.
     * @return A [GS1ParserResult] indicating the recognized structure, payload details, or [GS1ParserResult.None].
     */
    fun parseGs1Structure(raw: String, barcodeType: BarcodeType, mode: Mode): GS1ParserResult = try {
        log {
            GS1Log.d(
                "parseGs1Structure - mode: $mode barcodeType: $barcodeType raw: $raw",
            )
        }
        // The length check and all regexes see the trimmed value: two leading spaces plus 15
        // characters is 15, which is below 16 and gives None.
        val trimmedRaw = raw.trim()
        if (trimmedRaw.length < rawMinLength) {
            val none = GS1ParserResult.None(barcodeType, mode)
            log {
                GS1Log.d(
                    "parseGs1Structure - raw length: ${trimmedRaw.length} is below rawMinLength: $rawMinLength - return $none",
                )
            }
            none
        } else {
            // Digital Link detection runs before Element String extraction. A URI that is detected
            // never reaches the Element String regex.
            val dl = isGs1DigitalLinkUri(trimmedRaw)
            if (dl != null) {
                log {
                    GS1Log.d("parseGs1Structure - detected as GS1 Digital Link URI")
                }
                // Step 1 of 3: extract gtin14
                val extractedGtin14 = extractGtin14FromDigitalLink(trimmedRaw)
                // Step 2 of 3: shrink gtin14 by leading zeros
                val (gtin14, shrunkGtin) = if (extractedGtin14 == null) {
                    // Both values stay null together, so shrinkByLeadingZeros only runs on a real
                    // 14-digit value.
                    null to null
                } else {
                    extractedGtin14 to shrinkByLeadingZeros(
                        gtin14 = extractedGtin14,
                        shouldValidateEan8 = shouldValidateEan8,
                        shouldValidateEan13 = shouldValidateEan13,
                    )
                }
                // Step 3 of 3: construct result based on mode and available data
                when (mode) {
                    // Complete is returned even when gtin14 is null, because the Digital Link
                    // structure itself was recognised.
                    Mode.Complete -> {
                        val complete =
                            GS1ParserResult.Complete(
                                barcodeType = barcodeType,
                                mode = mode,
                                structure = dl,
                                raw = trimmedRaw,
                                gtin14 = gtin14,
                                gtinNormalized = shrunkGtin,
                            )
                        log {
                            GS1Log.d("parseGs1Structure - mode Complete - return $complete")
                        }
                        complete
                    }

                    Mode.Gtin -> {
                        // Gtin mode needs both values; a detected Digital Link without a GTIN-14
                        // falls through to None.
                        if (gtin14 != null && shrunkGtin != null) {
                            log {
                                GS1Log.d("parseGs1Structure - mode Gtin - extracted gtin14: $gtin14")
                            }
                            val gtin =
                                GS1ParserResult.Gtin(
                                    barcodeType = barcodeType,
                                    mode = mode,
                                    structure = dl,
                                    gtin14 = gtin14,
                                    gtinNormalized = shrunkGtin,
                                )
                            log {
                                GS1Log.d(
                                    "parseGs1Structure - mode Gtin - normalized gtin: $shrunkGtin - return Gtin",
                                )
                            }
                            gtin
                        } else {
                            val none = GS1ParserResult.None(barcodeType, mode)
                            log {
                                GS1Log.d(
                                    "parseGs1Structure - mode Gtin - no gtin14 found in Digital Link - return $none",
                                )
                            }
                            none
                        }
                    }
                }
            } else {
                // Only an AI 01 match counts here. An Element String without one is reported as
                // None.
                val extractedGtin14 = extractGtin14FromElementString(trimmedRaw)
                if (extractedGtin14 != null) {
                    log {
                        GS1Log.d(
                            "parseGs1Structure - detected as GS1 Element String - extracted gtin14: $extractedGtin14",
                        )
                    }
                    val shrunkGtin = shrinkByLeadingZeros(
                        gtin14 = extractedGtin14,
                        shouldValidateEan8 = shouldValidateEan8,
                        shouldValidateEan13 = shouldValidateEan13,
                    )
                    when (mode) {
                        Mode.Complete -> {
                            val complete = GS1ParserResult.Complete(
                                barcodeType = barcodeType,
                                mode = mode,
                                structure = GS1Structure.ElementString,
                                raw = trimmedRaw,
                                gtin14 = extractedGtin14,
                                gtinNormalized = shrunkGtin,
                            )
                            log {
                                GS1Log.d("parseGs1Structure - mode Complete - return $complete")
                            }
                            complete
                        }

                        Mode.Gtin -> {
                            val gtin = GS1ParserResult.Gtin(
                                barcodeType = barcodeType,
                                mode = mode,
                                structure = GS1Structure.ElementString,
                                gtin14 = extractedGtin14,
                                gtinNormalized = shrunkGtin,
                            )
                            log {
                                GS1Log.d(
                                    "parseGs1Structure - mode Gtin - extracted gtin14: $extractedGtin14 - return $gtin",
                                )
                            }
                            gtin
                        }
                    }
                } else {
                    val none = GS1ParserResult.None(barcodeType, mode)
                    log {
                        GS1Log.d("parseGs1Structure - no GS1 match - return $none")
                    }
                    none
                }
            }
        }
    } catch (e: Exception) {
        // Any Exception from trimming, regex matching or normalization becomes None. The failure
        // is recorded only when logging is enabled.
        val none = GS1ParserResult.None(barcodeType, mode)
        log {
            // The original exception is kept as the cause, so its stack trace survives the
            // wrapping.
            logException(GS1ParserException("parseGs1Structure - Exception - return $none", e))
        }
        none
    }

    /**
     * Detects whether the input str looks like a GS1 Digital Link URI.
     *
     * Supports canonical paths with AIs from:
     * - 01 / 8006 / 8013 / 8010
     * - 414 / 415 / 417
     * - 8017 / 8018
     * - 255 / 00 / 253 / 401 / 402 / 8003
     * - 8004
     *
     * Also supports compressed URIs (a trailing token of ≥ 10 alphanumeric, `_` or `-` characters)
     * and query-based GTIN (`01`).
     */
    private fun isGs1DigitalLinkUri(str: String): GS1Structure.DigitalLink? = when {
        // RE1 — alternative canonical Digital Link pattern.
        // Uses a capturing group for the canonical AI token instead of a non-capturing (?:...) group.
        // Breakdown (nested group structure with captures):
        //   ^                    — start-of-string anchor; forces match to begin at the first character
        //   (https?|HTTPS?):     — capture group 1: literal scheme ("http", "https", "HTTP", "HTTPS") followed by ":"
        //   (//                  — capture group 2: start of the authority component; always begins with "//"
        //     (                  — capture group 3: userinfo + host + port compound (user@host:port)
        //       (                — capture group 4: optional userinfo including the trailing "@"
        //         ([^/?#]*)      — capture group 5: userinfo component — any chars except /?# (e.g. "user")
        //         @              — literal "@" separator between userinfo and host (required if userinfo present)
        //       )?               — end optional userinfo group 4 (can be omitted if no user@ part)
        //       ([^/?#:]*)       — capture group 6: hostname — any chars except /?#: (e.g. "example.com")
        //       (                — capture group 7: optional port wrapper including the colon
        //         :              — literal colon introducing the port
        //         ([^/?#]*)      — capture group 8: port number digits — any chars except /?# (e.g. "8080")
        //       )?               — end optional group 7; whole port part may be absent
        //     )                  — end capture group 3 (userinfo + host + port)
        //   )?                   — end optional group 2; whole authority may be absent (scheme-only URIs)
        //   ([^?#]*)             — capture group 9: path portion (optional authority case) — any chars except ?#
        //   (                    — capture group 10: full routing suffix beginning with canonical AI path segment
        //     (/                 — capture group 11: literal slash + canonical AI + slash (e.g. "/01/" or "/8006/")
        //       (01|8006|8013|8010|414|415|417|8017|8018|255|00|253|401|402|8003|8004)
        //                        — capture group 12: one of the accepted Application Identifiers
        //     /)                 — literal trailing slash after AI; end capture group 11
        //     (\d{4}             — capture group 13: four digits
        //       [^/]+)           — capture group 13 (cont.): one or more any chars except '/'
        //     (/[^/]+/[^/]+)?    — capture group 14: optional two further segments, each "/" + one+ chars excluding '/'
        //     [/]?               — optional trailing slash directly after the code / optional segments
        //     (\?([^?\n]*))?     — capture group 15: optional query component starting with '?' and any chars except '?' or newline
        //     (#([^\n]*))?       — capture group 17: optional fragment component starting with '#' and any chars except newline
        //   )                    — end capture group 10 (routing + code + optional segments + query + fragment)
        RE1.containsMatchIn(str) -> GS1Structure.DigitalLink.Path

        // RE2 — Compressed Digital Link detection (trailing token of ≥ 10 Base64URL-style characters).
        // Detects URIs like: https://id.example/AbCdEfGhIjKlMnOpQrStUv
        //
        // Breakdown (named / meaningful groups):
        //   ^                    — start anchor
        //   (https?|HTTPS?):     — SCHEME including trailing ':' (e.g. "http:" / "https:")
        //   (//                  — authority prefix
        //     (                  — credentials + host + port segment
        //       (                — optional USERINFO PART including '@'
        //         ([^/?#]*)      — USERINFO
        //         @              — '@' separator (only if userinfo present)
        //       )?
        //       ([^/?#:]*)       — HOST (domain / IP literal)
        //       (                — optional PORT wrapper
        //         :              — ':' before port
        //         ([^/?#]*)      — PORT (numeric digits expected)
        //       )?
        //     )
        //   )?                   — end optional authority
        //   ([^?#]*)             — PATH PART BEFORE COMPRESSED CODE (may be empty or multi-segment)
        //   (                    — COMPRESSED DATA SEGMENT INCLUDING LEADING SLASH
        //     /                  — leading slash introducing the compressed code token
        //     [0-9A-Za-z_-]{10,} — 10 or more alnum, underscore or hyphen chars
        //   )
        //   $                    — end-of-string (no trailing path segments after compressed code)
        //
        // Notes: no attempt to validate DEFLATE/Base64URL.
        RE2.containsMatchIn(str) -> GS1Structure.DigitalLink.Compressed

        // QUERY_01 — Query GTIN mode detection / extraction of "01=<14 digits>" inside query components.
        // Uses LOOKAHEAD (?=[&#;]|$) so the extraction group (DL_QUERY_EXTRACT_GTIN_14) excludes delimiters.
        //
        // Breakdown:
        //   (?i)      — case-insensitive
        //   [?&;]     — start of a key/value boundary (question mark, ampersand, or semicolon)
        //   01=       — literal AI key (GTIN 01)
        //   \d{14}    — exactly 14 consecutive digits (captured group for extraction regex)
        //   (?=[&#;]|$) — POSITIVE LOOKAHEAD: next char is one of [&#;] OR end-of-string (group not consumed)
        DL_QUERY_01.containsMatchIn(str) -> GS1Structure.DigitalLink.Query

        else -> null
    }

    /**
     * Extracts a 14-digit GTIN-14 (01) value from a Digital Link URI.
     *
     * The path form `/01/<14 digits>` is tried first, then the query form `01=<14 digits>`.
     */
    private fun extractGtin14FromDigitalLink(input: String): String? {
        // Try path first: /01/<14>(?=[/?#]|$)
        DL_PATH_EXTRACT_GTIN_14.find(input)?.groups?.get(1)?.value?.let { return it }
        // Then query: [?&;]01=<14>(?=[&#;]|$)
        DL_QUERY_EXTRACT_GTIN_14.find(input)?.groups?.get(1)?.value?.let { return it }
        // Null when neither form holds exactly 14 digits before a boundary: "/01/123456789012345"
        // (15 digits) fails the path lookahead.
        return null
    }

    /**
     * Extracts an Element String containing 14-digit GTIN-14 (01) at natural barcode boundaries.
     *
     * Left boundary: {@code (?<!\d)} — ensures the '01' is not preceded by another digit.
     * Right boundary: {@code (?:[\u001D\|\^~]|(?=\d{2,4})|$)} — any of:
     *  - explicit GS1 separator characters ({@code |}, {@code ^}, {@code ~}, {@code \u001D})
     *  - lookahead for the digits of a following AI
     *  - end of input
     *
     * Captures: group 1 = GTIN-14
     */
    private fun extractGtin14FromElementString(input: String): String? {
        // find returns the leftmost match, so only the first AI 01 occurrence is used.
        val m = ES_EXTRACT_GTIN14.find(input)
        // Group 1 always exists on a match, so null here means no match.
        return m?.groupValues?.getOrNull(1)
    }

    /**
     * The regexes are compiled lazily on first use and shared by all parser instances.
     */
    companion object {
        // Explicit GS1 separators allowed after fixed-length AI: pipe, caret, tilde, GS (ASCII 29)
        private const val GS = "[\\u001D\\|\\^~\\x1D]"

        /**
         * Regexp 1.
         *
         * Lazy regex for canonical GS1 Digital Link URIs (path form).
         */
        private val RE1: Regex by lazy {
            // Only the start is anchored, and the scheme must be all lower or all upper case:
            // "Https:" fails. The code segment needs 4 digits plus at least one more character, so
            // "/01/12345" is detected even though extraction needs 14 digits.
            Regex(
                "^(https?|HTTPS?):(//((([^/?#]*)@)?([^/?#:]*)(:([^/?#]*))?))?([^?#]*)((/(01|8006|8013|8010|414|415|417|8017|8018|255|00|253|401|402|8003|8004)/)(\\d{4}[^/]+)(/[^/]+/[^/]+)?[/]?(\\?([^?\\n]*))?(#([^\\n]*))?)",
            )
        }

        /**
         * Regexp 2.
         *
         * Lazy regex for Compressed GS1 Digital Link URIs (partially).
         */
        private val RE2: Regex by lazy {
            Regex(
                "^(https?|HTTPS?):(//((([^/?#]*)@)?([^/?#:]*)(:([^/?#]*))?))?([^?#]*)(/[0-9A-Za-z_-]{10,}$)",
            )
        }

        // Query-based GTIN detection (fast match) -- used by isGs1DigitalLinkUri
        // (?i) case-insensitive; key boundary [?&;]; key 01=; 14 digits; lookahead boundary (?=[&#;]|$)
        private val DL_QUERY_01: Regex by lazy { Regex("(?i)[?&;]01=\\d{14}(?=[&#;]|$)") }

        // Path extraction for GTIN-14 (prefix boundary + lookahead) -- used only for extraction
        // Boundary before /01 and lookahead [/?#]|$ to exclude separator from matched value
        private val DL_PATH_EXTRACT_GTIN_14: Regex by lazy {
            // The lookahead leaves the separator unconsumed: "/01/12345678901234/10/ABC" yields
            // "12345678901234".
            Regex("(?i)/01/(\\d{14})(?=[/?#]|$)")
        }

        // Query extraction for GTIN-14 (key boundary + lookahead) -- used only for extraction
        // key boundary [?&;] then 01=, 14 digits, safe lookahead boundary (?=[&#;]|$)
        private val DL_QUERY_EXTRACT_GTIN_14: Regex by lazy {
            // The key must follow ?, & or ;, so "x01=12345678901234" is not a match, while
            // "?01=12345678901234&a=1" is.
            Regex("(?i)[?&;]01=(\\d{14})(?=[&#;]|$)")
        }

        // Single pass:
        //  - Group 1: GTIN (14 digits following AI 01)
        //  Left boundary: (?<!\\d) => 01 not preceded by another digit (prevents matching inside longer digit runs)
        //  Right boundary alternatives (match ends right after GTIN):
        //    1. GS1 separators: \u001D | ^ ~
        //    2. Lookahead to next AI: (?=\d{2,4}) (2-digit plain AI like 02.., or 4-digit like 7130)
        //    3. End of input: $
        private val ES_EXTRACT_GTIN14: Regex by lazy {
            // "0112345678901234" followed by "10ABC" ends at the lookahead on "10".
            // "0112345678901234X" does not match at that position. In "990112345678901234" the
            // lookbehind rejects the 01 at offset 2. Digits beyond the 14 are treated as the next
            // AI.
            Regex(
                "(?<!\\d)01(\\d{14})(?:$GS|(?=\\d{2,4})|$)",
            )
        }
    }
}
