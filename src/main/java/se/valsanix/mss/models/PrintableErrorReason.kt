/*
 * Lets any type expose a reason string, as both PrintableError variants do by overriding it.
 */
package se.valsanix.mss.models

public interface PrintableErrorReason {
    public val reason: String
}
