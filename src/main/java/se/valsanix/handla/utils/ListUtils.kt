package se.valsanix.handla.utils

/**
 * Returns true if there are duplicates in the given list.
 */
fun <T> List<T>.containsDuplicate(): Boolean {
    // Compares with equals and hashCode. An empty list gives false.
    return this.distinct().size != this.size
}
