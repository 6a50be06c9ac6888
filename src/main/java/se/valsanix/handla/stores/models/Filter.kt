/*
 * Named filter holding the list of service strings it covers.
 */
package se.valsanix.handla.stores.models

data class Filter(val name: String, val services: List<String>)
