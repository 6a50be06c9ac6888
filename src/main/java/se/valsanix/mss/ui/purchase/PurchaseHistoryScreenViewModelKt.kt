/*
 * Holds a fixed two-entry sample receipt list, exposed to Java callers under the
 * PurchaseHistoryScreenViewModelKt class name.
 */
@file:JvmName("PurchaseHistoryScreenViewModelKt")

package se.valsanix.mss.ui.purchase

import se.valsanix.mss.models.PurchaseReceipt

val purchaseHistoryReceiptsMock = listOf(
  PurchaseReceipt(receiptId = 0, purchaseDate = "2022-03-07", storeName = "Sample Grocery Lakeside"),
  PurchaseReceipt(receiptId = 1, purchaseDate = "2022-02-07", storeName = "Sample Grocery Lakeside"),
)
