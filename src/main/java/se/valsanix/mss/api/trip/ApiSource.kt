/*
 * Closed set of backend sources, each a singleton with fixed identifier.
 */
package se.valsanix.mss.api.trip

sealed class ApiSource(val identifier: String) {

    object MssCloud : ApiSource("MssCloud")

    object MssCloudWso2v4Azure : ApiSource("MssCloudWso2v4Azure")

    object ExtendaCloud : ApiSource("ExtendaCloud")
}
