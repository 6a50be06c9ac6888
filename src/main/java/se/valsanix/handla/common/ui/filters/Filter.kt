/*
 * Immutable filter entry whose category can be of any type; order defaults to 0.
 */
package se.valsanix.handla.common.ui.filters

data class Filter(val category: Any, val isSelected: Boolean, val isChecked: Boolean, val count: Int, val name: String, val order: Long = 0)
