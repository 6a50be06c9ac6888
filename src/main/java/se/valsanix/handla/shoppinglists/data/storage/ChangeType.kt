/*
 * Records how a list or item changed; plus merges two records so Deleted beats New, New beats
 * Edited, Edited property sets unite and None adds nothing.
 */
package se.valsanix.handla.shoppinglists.data.storage

sealed class ChangeType {
    object New : ChangeType()
    object Deleted : ChangeType()
    object None : ChangeType()

    data class Edited<E>(
        val properties: Set<E>
    ) : ChangeType()

    /**
     * Example: Edited({a}) + Edited({b}) gives Edited({a, b}); Edited({a}) + New gives New.
     */
    operator fun plus(other: ChangeType?): ChangeType =
        when {
            this == other || other == null -> this
            this == Deleted || other == Deleted -> Deleted
            this == New || other == New -> New
            this is Edited<*> && other is Edited<*> -> Edited(this.properties + other.properties)
            this is Edited<*> && other == None -> Edited(this.properties)
            this == None && other is Edited<*> -> Edited(other.properties)
            this == None && other == None -> None
            else -> None
        }
}
