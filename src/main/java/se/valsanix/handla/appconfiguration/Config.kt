/*
 * Holds app configuration as lists of domains and experiments.
 */
package se.valsanix.handla.appconfiguration

data class Config(
    val domains: List<Domain>,
    val experiments: List<Experiment>
)
