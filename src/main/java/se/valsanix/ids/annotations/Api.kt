package se.valsanix.ids.annotations

/**
 * Annotation to mark API functions for IDS component consumers.
 * Functions marked with @Api are considered the public/external API surface
 * of the IDS design system and are intended for use by consuming applications.
 *
 * Functions without this annotation are considered internal implementation details.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Api
