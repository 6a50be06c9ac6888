/*
 * Groups SimulateError entries under one header text; the list may be empty.
 */
package se.valsanix.mss.configuration

data class SimulateErrorSection(val headerText: String, val items: List<SimulateError>)
