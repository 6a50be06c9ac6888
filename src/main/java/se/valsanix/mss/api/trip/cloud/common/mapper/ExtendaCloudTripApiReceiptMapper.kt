/*
 * Turns a cloud trip API basket into an MssReceipt, with merge as the entry point. merge drops
 * deleted items and can collapse matching each-priced items into one. It then builds an Each or
 * Weight entity for every remaining item, sorts them, and attaches totals, activated bonus and
 * bulk discounts, global discounts and status. Between calls the object keeps one receipt id and a
 * per-EAN created timestamp, and clears the map when a basket with a different id arrives. An
 * unknown status throws NetworkJsonDecodingException, as does an unknown unit type on any item
 * that reaches entity building.
 */
package se.valsanix.mss.api.trip.cloud.common.mapper

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsBasketModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsDepositModel
import se.valsanix.mss.api.trip.cloud.common.models.FrontendAPIModelsItemModel
import se.valsanix.mss.models.EntityId
import se.valsanix.mss.models.ReceiptId
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.GlobalDiscount
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.receipt.MergeResult
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssEntityDiscountItem
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.network.NetworkJsonDecodingException

object ExtendaCloudTripApiReceiptMapper {

    private enum class ItemUnit { Each, Kilogram }

    /**
     * Only "EA" and "KG" are accepted. Any other value throws, so every caller below that maps an
     * item fails on it.
     */
    private fun itemUnit(itemModel: FrontendAPIModelsItemModel): ItemUnit = when(itemModel.unitType) {
        "EA" -> ItemUnit.Each
        "KG" -> ItemUnit.Kilogram
        else -> throw NetworkJsonDecodingException("Unsupported unitType: ${itemModel.unitType}")
    }

    /**
     * Valid only for "EA" items. toInt truncates the Double quantity, so 2.0 gives 2 and 2.7 would
     * give 2.
     */
    private fun itemCount(itemModel: FrontendAPIModelsItemModel): Int =
        when(itemUnit(itemModel)) {
            ItemUnit.Each -> itemModel.quantity.toInt()
            ItemUnit.Kilogram -> throw NetworkJsonDecodingException("Unsupported itemCount ItemUnit.Kilogram")
        }
    /**
     * The mirror of itemCount: only "KG" items have a weight, and it is the raw quantity in
     * kilograms.
     */
    private fun weight(itemModel: FrontendAPIModelsItemModel): Double =
        when(itemUnit(itemModel)) {
            ItemUnit.Each -> throw NetworkJsonDecodingException("Unsupported weight ItemUnit.Each")
            ItemUnit.Kilogram -> itemModel.quantity
        }
    private fun unitPrice(itemModel: FrontendAPIModelsItemModel): Double = itemModel.actualUnitPrice

    /**
     * Drops item discounts whose externalId is in the excluded set (merge passes the activated
     * bulk discount ids). A null discounts array yields an empty list.
     */
    private fun discounts(itemModel: FrontendAPIModelsItemModel, excludeDiscountIds: Set<String>): List<MssEntityDiscountItem> =
        itemModel.discounts?.filterNot { excludeDiscountIds.contains(it.externalId) }?.map { discount ->
            MssEntityDiscountItem(text = discount.name, amount = discount.value)
        } ?: listOf()

    /**
     * True when any postponed validation has type "CONTROLFLAG"; a null list means no check.
     */
    private fun checkRequired(itemModel: FrontendAPIModelsItemModel): Boolean =
        itemModel.postponedValidations?.any { postponedValidation -> postponedValidation.validationType == "CONTROLFLAG" } ?: false

    /**
     * Weight entities carry no item count, deposit or collapsed flag; only Each entities get those
     * fields. A missing deposit becomes 0.0.
     */
    private fun toMssEntity(itemModel: FrontendAPIModelsItemModel, excludeDiscountIds: Set<String>, isCollapsedItem: Boolean): MssEntity =
        when(val unit = itemUnit(itemModel)) {
            ItemUnit.Each -> MssEntity.Each(
                entityId = itemModel.id,
                eanCode = itemModel.ean,
                name = itemModel.name,
                discounts = discounts(itemModel, excludeDiscountIds),
                checkRequired = checkRequired(itemModel),
                createdTime = itemModel.createdTimestamp,
                modifiedTime = itemModel.modifiedTimestamp,
                itemCount = itemCount(itemModel),
                actualItemPrice = unitPrice(itemModel),
                depositAmount = itemModel.deposit?.extendedAmount ?: 0.0,
                isCollapsedItem = isCollapsedItem,
            )
            ItemUnit.Kilogram -> MssEntity.Weight(
                entityId = itemModel.id,
                eanCode = itemModel.ean,
                name = itemModel.name,
                discounts = discounts(itemModel, excludeDiscountIds),
                checkRequired = checkRequired(itemModel),
                createdTime = itemModel.createdTimestamp,
                modifiedTime = itemModel.modifiedTimestamp,
                itemWeight = weight(itemModel),
                actualItemPrice = unitPrice(itemModel),
            )
        }

    /**
     * Receipt id that the map below belongs to; merge compares it against each incoming basket id.
     */
    private var initialCreatedTimestampReceiptId: ReceiptId = 0L
    /**
     * First created timestamp seen per EAN for the current receipt. It is used only with the
     * CreatedTimestamp sort order, so a collapsed line keeps its first position as items are
     * added.
     */
    private val initialCreatedTimestampForEan = mutableMapOf<String, LocalDateTime>()

    // Items with the same EAN, unit price and unit type are collapsed into one entity
    private data class CollapseItemsGroupKey(val ean: String, val actualUnitPrice: Double, val unitType: String)

    /**
     * Rebuilds the full receipt from the basket on every call, apart from the per-EAN timestamps
     * kept above. The default sort order is ModifiedTimestamp.
     */
    fun merge(newReceipt: FrontendAPIModelsBasketModel, mergeOptions: Set<MergeOption>): MergeResult {
        // A new receipt id means the remembered timestamps belong to another basket, so they are
        // discarded.
        if(initialCreatedTimestampReceiptId != newReceipt.id) {
            initialCreatedTimestampReceiptId = newReceipt.id
            initialCreatedTimestampForEan.clear()
        }

        val sortOrder = mergeOptions.filterIsInstance<MergeOption.SortOrder>().firstOrNull() ?: MergeOption.SortOrder.ModifiedTimestamp

        // Ignore deleted items from the new receipt
        var items = newReceipt.items?.filterNot { it.deleted }.orEmpty()

        // Forgets EANs no longer in the basket. If an EAN is removed and added back, it gets its
        // new created timestamp instead of the old one.
        val currentEans = items.map { it.ean }.toSet()
        initialCreatedTimestampForEan.keys.retainAll(currentEans)

        // Maps each original item id to the id of the item kept for its collapsed group, so the
        // basket's selectedEntity can still be resolved after collapsing.
        val entityIdCollapsedItemsSelectedItemIdMapping = mutableMapOf<EntityId, EntityId>()

        // Ids of kept items that stand for more than one original item; toMssEntity marks these as
        // collapsed.
        val collapsedItemEntityIDs = mutableSetOf<EntityId>()

        // Groups are keyed by EAN, unit price and unit type, so items with one EAN but different
        // prices stay separate lines.
        if(MergeOption.CollapseItems in mergeOptions) {
            val itemsByEan = items.groupBy {
                CollapseItemsGroupKey(it.ean, it.actualUnitPrice, it.unitType)
            }
            // Because unitType is part of the key, a group holds only "EA" items or only "KG"
            // items. Groups of any other unit type produce no output here.
            items = itemsByEan.values.flatMap { groupItemModels ->
                val eachItems = groupItemModels.filter { it.unitType == "EA" }
                val weightItems = groupItemModels.filter { it.unitType == "KG" }
                val listToReturn = if(eachItems.isNotEmpty()) {
                    // With CreatedTimestamp the item with the smallest createdTimestamp is kept;
                    // otherwise the one with the largest modifiedTimestamp is kept. Its id, name
                    // and price represent the group.
                    val latestItemInGroup = if (sortOrder == MergeOption.SortOrder.CreatedTimestamp)
                        eachItems.minBy { it.createdTimestamp }
                    else
                        eachItems.maxBy { it.modifiedTimestamp }

                    // getOrPut keeps the timestamp stored on an earlier merge of this receipt, so
                    // the line's creation time does not move as more units are scanned.
                    val initialCreated = if (sortOrder == MergeOption.SortOrder.CreatedTimestamp)
                        initialCreatedTimestampForEan.getOrPut(latestItemInGroup.ean) { latestItemInGroup.createdTimestamp }
                    else
                        latestItemInGroup.createdTimestamp

                    val latestItemId = latestItemInGroup.id
                    // A single-item group is passed through with its own values and is not flagged
                    // as collapsed.
                    if(eachItems.size > 1) {
                        collapsedItemEntityIDs += latestItemId
                    }
                    // Every member id maps to the kept id, including the kept item's own.
                    entityIdCollapsedItemsSelectedItemIdMapping += eachItems.associate { it.id to latestItemId }

                    // Example: two "EA" items at price 10.0, each with quantity 1 and
                    // extendedAmount 10.0, become one item with quantity 2 and extendedAmount
                    // 20.0. Discounts are concatenated and zero-valued ones are dropped.
                    listOf(
                        latestItemInGroup.copy(
                            extendedAmount = eachItems.sumOf { it.extendedAmount },
                            quantity = eachItems.sumOf { it.quantity },
                            createdTimestamp = initialCreated,
                            deposit = eachItems.mapNotNull { it.deposit }.takeIf { it.isNotEmpty() }?.run {
                                // Deposits of the members are summed field by field, and the unit
                                // type comes from the first one. If no member had a deposit, the
                                // result stays null.
                                FrontendAPIModelsDepositModel(
                                    extendedAmount = sumOf { it.extendedAmount },
                                    amount = sumOf { it.amount },
                                    quantity = sumOf { it.quantity },
                                    unitType = first().unitType,
                                )
                            },
                            discounts = eachItems.flatMap { it.discounts?.toList() ?: emptyList() }.filterNot { it.value == 0.0 }.toTypedArray(),
                        )
                    )
                } else {
                    emptyList()
                }
                // "KG" items are never merged, and each one is kept as its own entry.
                listToReturn + weightItems
            }
        }

        // Only optional discounts of the requested voucher type are kept. Each is marked
        // Activated.
        val bonusDiscounts = activatedOptionalDiscounts(newReceipt, VoucherType.Bonus)
        val bulkDiscounts = activatedOptionalDiscounts(newReceipt, VoucherType.Bulk)

        // Keyed by item id; if two items shared an id, associate would keep the last one. The bulk
        // discount ids are excluded so that per-item discounts do not repeat activated bulk
        // vouchers.
        val mssEntities = items.associate { itemModel ->
            Pair(itemModel.id, toMssEntity(itemModel, bulkDiscounts.map { it.id }.toSet(), isCollapsedItem = itemModel.id in collapsedItemEntityIDs))
        }

        // Newest first by the chosen timestamp. The entities map keeps its insertion order
        // separately.
        val mssEntitiesSorted = mssEntities.values.toList().sortedByDescending { entity -> when(sortOrder) {
                MergeOption.SortOrder.CreatedTimestamp -> entity.createdTime
                MergeOption.SortOrder.ModifiedTimestamp -> entity.modifiedTime
            }
        }

        // The selected entity is looked up through the collapse mapping. It becomes null if the
        // selected item was deleted or is missing. An abandoned basket reports Abandoned whatever
        // its status string.
        return MergeResult.Success(
            MssReceipt(
                id = newReceipt.id,
                extendaStoreId = newReceipt.storeId,
                pinCode = if(MergeOption.PrefixPinCodeWithZeros in mergeOptions) newReceipt.pincode.pinCodePrefixWithZeroToLength4() else newReceipt.pincode,
                itemCount = newReceipt.totalNoOfItems,
                totals = newReceipt.toMssTotals(),
                selectedEntity = mssEntities[entityIdCollapsedItemsSelectedItemIdMapping[newReceipt.selectedEntity] ?: newReceipt.selectedEntity]?.entityId,
                entitiesMap = mssEntities.toMap(),
                entitiesSorted = mssEntitiesSorted,
                activatedBonusDiscounts = bonusDiscounts,
                activatedBulkDiscounts = bulkDiscounts,
                globalDiscounts = globalDiscounts(newReceipt),
                status = if (newReceipt.isAbandoned) MssReceipt.Status.Abandoned else when(newReceipt.status) {
                    "Shopping" -> MssReceipt.Status.Shopping
                    "Locked" -> MssReceipt.Status.Locked
                    else -> throw NetworkJsonDecodingException("Unknown status: ${newReceipt.status}")
                },
                createdTimeMs = newReceipt.createdTimestamp.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            )
        )
    }

    /**
     * Each amount is rounded half-up to two decimals before becoming a Float. For example, 12.345
     * becomes 12.35. The discount total is made positive first, so -5.0 becomes 5.00.
     */
    private fun FrontendAPIModelsBasketModel.toMssTotals(): MssTotals = MssTotals(
        amountDue = BigDecimal.valueOf(amountDue).setScale(2, RoundingMode.HALF_UP).toFloat(),
        discountAmount = BigDecimal.valueOf(abs(totalDiscount)).setScale(2, RoundingMode.HALF_UP).toFloat(),
        discountableOrderAmount = BigDecimal.valueOf(discountableOrderAmount).setScale(2, RoundingMode.HALF_UP).toFloat(),
    )

    /**
     * Returns an empty list when the basket has no optional discounts. Results are ordered by
     * expire date, then value, then id, so the order does not depend on the order in the basket.
     */
    private fun activatedOptionalDiscounts(basket: FrontendAPIModelsBasketModel, type: VoucherType) =
        basket.optionalDiscounts?.mapNotNull { optionalDiscountModel ->
            when(val optionalDiscountType = optionalDiscountModel.voucherType()) {
                type -> Discount(
                    id = optionalDiscountModel.discountId,
                    name = optionalDiscountModel.name,
                    description = optionalDiscountModel.description,
                    expireDate = optionalDiscountModel.expireDate,
                    expireDateFormatted = optionalDiscountModel.expireDateFormatted(),
                    value = optionalDiscountModel.faceValue().toFloat(),
                    minimumRequiredTransactionAmount = optionalDiscountModel.minimumRequiredTransactionAmount().toFloat(),
                    type = optionalDiscountModel.discountType(),
                    voucherType = optionalDiscountType,
                    status = DiscountStatus.Activated
                )
                else -> null
            }
        }?.sortedWith(compareBy(
            Discount::expireDate,
            Discount::value,
            Discount::id
        )) ?: emptyList()

    /**
     * A null list of global discounts gives an empty list.
     */
    private fun globalDiscounts(basket: FrontendAPIModelsBasketModel): List<GlobalDiscount> =
        basket.globalDiscounts?.map() ?: emptyList()

    /**
     * Left-pads to four characters, so "42" becomes "0042". Codes of four or more characters are
     * returned unchanged.
     */
    private fun String.pinCodePrefixWithZeroToLength4(): String = padStart(4, '0')
}
