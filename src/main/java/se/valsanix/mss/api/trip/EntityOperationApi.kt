/*
 * Declares add, edit and delete operations on a receipt line, each keyed by receiptId, posIdentity
 * and barcodeType and returning its own result type. Only editEntity takes a quantity instead of
 * loggableData.
 */
package se.valsanix.mss.api.trip

interface EntityOperationApi {

    fun addEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
    ): AddEntityResult

    fun editEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        quantity: Int,
    ): EditEntityResult

    fun deleteEntity(
        receiptId: Long,
        posIdentity: String,
        barcodeType: String,
        loggableData: Map<String, String>,
    ): DeleteEntityResult
}
