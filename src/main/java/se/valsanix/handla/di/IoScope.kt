package se.valsanix.handla.di

import javax.inject.Qualifier

/**
 * Qualifier of the process-wide scope that runs on the IO dispatcher (AppModule.ioScope).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoScope
