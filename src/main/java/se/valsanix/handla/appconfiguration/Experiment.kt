/*
 * Holds an experiment's name, numeric id and assigned variant number.
 */
package se.valsanix.handla.appconfiguration

data class Experiment(
    val name: String,
    val id: Int,
    val variant: Int,
)
