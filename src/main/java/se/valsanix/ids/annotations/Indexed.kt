/*
 * Runtime function annotation holding any number of keyword strings, including none.
 */
package se.valsanix.ids.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Indexed(vararg val keywords: String)
