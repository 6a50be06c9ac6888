/*
 * Qualifier for telling same-typed Dagger bindings apart, kept in class files but not visible at
 * runtime.
 */
package se.valsanix.handla.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
