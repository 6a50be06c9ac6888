/*
 * Sealed types naming how a barcode lays out GS1 data.
 */
package se.valsanix.kmp.gs1.parser

/* Hur GS1-datat är strukturerat i streckkoden */
public sealed class GS1Structure {
    public data object ElementString : GS1Structure()
    /**
     * Sealed grouping lets one is-check match all three Digital Link forms.
     */
    public sealed class DigitalLink : GS1Structure() {
        public data object Path : DigitalLink()
        public data object Query : DigitalLink()
        public data object Compressed : DigitalLink()
    }
}
