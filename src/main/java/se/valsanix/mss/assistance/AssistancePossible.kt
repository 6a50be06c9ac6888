/*
 * Exposes an object's assistance category, or null when it has none.
 */
package se.valsanix.mss.assistance

interface AssistancePossible {
    val assistanceCategory: AssistanceCategory?
}
