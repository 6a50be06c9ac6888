/*
 * Holds one voucher's display texts, code, type, sender and amount.
 */
package se.valsanix.handla.bonus.models

data class Voucher(
    val title: String,
    val subTitle: String,
    val description: String,
    val voucherCode: String,
    val voucherType: String,
    val sender: String,
    val voucherAmount: Int
) {
    /**
     * Named string values grouped by prefix into codes, senders and types; nothing in this class
     * checks its fields against them.
     */
    companion object {
        const val CODE_ADHOC = "AdHoc"
        const val CODE_MONTHLY = "Monthly"
        const val SENDER_APH = "ApotekHjartat"
        const val SENDER_BANK = "IcaBanken"
        const val SENDER_ICA = "Ica"
        const val SENDER_INSURANCE = "IcaForsakring"
        const val SENDER_MONTHLY = "MonthlyBatch"
        const val TYPE_COMMON = "Common"
        const val TYPE_HIDDEN_REWARD = "HiddenReward"
    }
}
