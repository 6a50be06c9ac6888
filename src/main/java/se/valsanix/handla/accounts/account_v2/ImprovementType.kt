/*
 * Lists two kinds of improvement: feedback and customer service.
 */
package se.valsanix.handla.accounts.account_v2

enum class ImprovementType {
    FEEDBACK,
    CUSTOMER_SERVICE
}
