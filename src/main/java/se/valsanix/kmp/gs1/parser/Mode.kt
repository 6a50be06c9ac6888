/*
 * Two parse modes; every GS1ParserResult variant carries one as mode.
 */
package se.valsanix.kmp.gs1.parser

/** Tolkningsläge */
public enum class Mode {
    Gtin,
    Complete,
}
