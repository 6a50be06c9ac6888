/*
 * Marker annotation for fields, kept at runtime so reflection can find it.
 */
package se.valsanix.ids.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ColorName
