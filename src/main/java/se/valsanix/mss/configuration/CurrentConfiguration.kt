package se.valsanix.mss.configuration

/**
 * Gives typed access to configuration values stored in a map. The default value of a configuration is used
 * when the map holds no value of the same runtime type as that default value.
 */
data class CurrentConfiguration(private val configs: Map<Configuration<*>, Any?>) {

    operator fun <T> get(configuration: Configuration<T>): T {
        val value = configs[configuration]
        // A stored value is only used if it matches the runtime type of the default value.
        return when (configuration.defaultValue) {
            is String -> (value as? String ?: configuration.defaultValue) as T
            is Boolean -> (value as? Boolean ?: configuration.defaultValue) as T
            is Long -> (value as? Long ?: (configuration.defaultValue as Long)) as T
            is Float -> (value as? Float ?: (configuration.defaultValue as Float)) as T
            else -> configuration.defaultValue
        }
    }
}
