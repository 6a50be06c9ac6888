/*
 * Defines two fixed composable blocks that render DiscountDetailScreenContent with mock offer
 * data, a SUPERMARKET store type and a newly remembered scaffold state, so each block gets its own
 * scaffold state.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.OffersMockData

object ComposableSingletonsDiscountDetailScreenKt {
    /**
     * Renders discountUsedMock and passes false with two empty callbacks, so no action in the
     * content has any effect.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val state = rememberScaffoldState()
        val discountUsedMock = OffersMockData.discountUsedMock
        val type = StoreTypes.StoreType.SUPERMARKET
        DiscountDetailScreenContent(discountUsedMock, type, state, false, {}, {
        })
    }

    /**
     * Same setup as lambda_1, but uses discountMock instead of discountUsedMock.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val state = rememberScaffoldState()
        val discountMock = OffersMockData.discountMock
        val type = StoreTypes.StoreType.SUPERMARKET
        DiscountDetailScreenContent(discountMock, type, state, false, {}, {
        })
    }
}
