/*
 * Declares an empty marker interface that types implement purely as a tag.
 */
package se.valsanix.handla

interface TopLevelView
