/*
 * A stateless singleton marker with no members, usable as a placeholder value.
 */
package se.valsanix.mss.models

object HeaderItemPlaceholder
