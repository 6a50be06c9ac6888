/*
 * Holds a single count in an immutable data class with value equality.
 */
package se.valsanix.handla.shoppinglists.smartreminders

data class SmartReminderNotice(val count: Int)
