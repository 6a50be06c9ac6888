/*
 * Extends AssistancePossible so that every implementer must also expose a PrintableError.
 */
package se.valsanix.mss.assistance

import se.valsanix.mss.models.PrintableError

interface AssistanceErrorPossible: AssistancePossible {
    val printableError: PrintableError
}
