/*
 * Compensation check where every field may be null, including the integer amount.
 */
package se.valsanix.handla.bonus.models

data class CompensationCheck(
    val amount: Int?,
    val title:String?,
    val text: String?,
    val disclaimer: String?,
    val valid: String?
)
