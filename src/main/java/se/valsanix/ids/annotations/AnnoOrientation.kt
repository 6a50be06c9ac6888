/*
 * Class annotation kept at runtime for reflection, carrying one required horizontal flag.
 */
package se.valsanix.ids.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AnnoOrientation(val horizontal: Boolean)
