/*
 * Renders the transactions screen body for one UI state inside an animated content transition,
 * choosing the layout from the state's runtime type. Loading, Empty and Error each build a fixed
 * Column with a KivraCard first, then either a loading placeholder or an empty-state message with
 * an image. Success builds a scrolling LazyColumn whose content lambda is remembered across
 * recompositions and filled in by the companion's lazyColumnContent. The padding, KivraState and
 * click callback given at construction reach every branch, while the view model is used only by
 * the Success list. Each branch opens and closes its own replace group, markers and layout node in
 * matched pairs, so the composer's group stack is unchanged once a branch finishes.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Intrinsics

import se.valsanix.handla.R
import se.valsanix.handla.digitalreceipts.KivraState
import se.valsanix.mss.ui.external.purchasehistory.PurchaseHistoryItemViewModel

/**
 * Takes the four parameters of AnimatedContent's content lambda: scope, target state, composer and
 * change flags. It holds the screen's padding, Kivra state, click callback and view model, so each
 * call can lay out whichever state is targeted.
 */
internal class TransactionScreenContentLambda3(
    private val paddingValues: PaddingValues,
    private val kivraState: KivraState,
    private val onClick: () -> Unit,
    private val mssViewModel: PurchaseHistoryItemViewModel
) : Function4<AnimatedContentScope, UiState, Composer, Int, Unit> {
    /**
     * The branch is picked with is-checks on targetState's class, so any UiState type other than
     * the four handled ones ends in NoWhenBranchMatchedException. The flag word i is read only in
     * the Success branch, where it decides whether targetState counts as changed.
     */
    override fun invoke(animatedContentScope: AnimatedContentScope, targetState: UiState, composer: Composer, i: Int) {
        // Tracing runs only while a trace is in progress; the matching traceEventEnd at the end of
        // invoke is guarded by the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -777341093, i, -1,
                "se.valsanix.handla.accounts.ui.account.transactions.TransactionScreenContent.<anonymous>.<anonymous> (TransactionsScreen.kt:277)"
            )
        }
        // Loading shows the card above a loading placeholder, in a full-width column whose
        // children are centred horizontally.
        if (targetState is UiState.Loading) {
            // Each branch uses its own group key, so switching from one state type to another
            // replaces the previous branch's slots instead of trying to reuse them.
            composer.startReplaceGroup(633245186)
            // Padding is applied first and fillMaxWidth wraps it. The mask 1 makes fillMaxWidth
            // ignore the 0.0f argument and use its default fraction, which is the full width.
            val mPadding: Modifier = SizeKt.`fillMaxWidth$default`(
                PaddingKt.padding(
                    Modifier.Companion,
                    paddingValues
                ),
                0.0f,
                1,
                null
            )
            val alignment: Alignment.Horizontal = Alignment.Companion.getCenterHorizontally()
            // Opens the first of three nested markers (Column, Layout, ReusableComposeNode). A
            // fourth marker is opened inside the node and closed just before endNode, and the
            // three are closed in reverse order after it.
            ComposerKt.sourceInformationMarkerStart(
                composer, -483455358,
                "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo"
            )
            // Top arrangement stacks the children from the column's top edge with no spacing
            // between them.
            val vertical: Arrangement.Vertical = Arrangement.INSTANCE.getTop()
            // The measure policy is built from the arrangement and alignment above and is
            // installed on the node through the updater further down.
            val measurePolicy: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(
                    vertical,
                    alignment,
                    composer,
                    48
                )
            ComposerKt.sourceInformationMarkerStart(
                composer, -1323940314,
                "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
            )
            // The composite key hash identifies this node's place in the composition. It is
            // written to the node only on insertion or when it differs from the remembered value.
            val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            // Materializing resolves any composed elements in the padded modifier against this
            // composer before the modifier is set on the node.
            val materialized: Modifier = ComposedModifierKt.materializeModifier(composer, mPadding)
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
            ComposerKt.sourceInformationMarkerStart(
                composer, -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
            )
            // The check only tests that the applier is an Applier, and calls invalidApplier
            // otherwise, before any node is started.
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            // startReusableNode is paired with endNode after the children. In between, createNode
            // builds a fresh node during insertion, and useNode reuses the existing node on
            // recomposition.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The updater wraps the same composer. Each set_impl_2 call applies its setter when
            // the node is new or the value differs from the one stored last time.
            val updater: Composer = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> =
                ComposeUiNode.Companion.getSetCompositeKeyHash()
            // The same rule, written out for the key hash. On insertion or a changed hash, the new
            // value is remembered and applied; otherwise the node keeps its current hash.
            if (updater.getInserting() || !Intrinsics.areEqual(
                    updater.rememberedValue(),
                    Integer.valueOf(compositeKeyHash)
                )
            ) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash))
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
            }
            // The modifier is set last among the node properties, after the measure policy, locals
            // and hash, and before any child is emitted.
            Updater.set_impl_2(updater, materialized, ComposeUiNode.Companion.getSetModifier())
            // Children emitted between this marker and endNode become children of the node just
            // created or reused.
            ComposerKt.sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            val mFillMaxWidth: Modifier = SizeKt.`fillMaxWidth$default`(
                Modifier.Companion,
                0.0f,
                1,
                null
            )
            // One 8 dp value serves as the card's start and end padding and the placeholder's
            // horizontal padding, so both sit at the same side inset.
            val horizontal: Float = Dp.constructor_impl(8.0f)
            // The padding arguments are start, top, end and bottom. Mask 8 leaves bottom at its
            // default, so the card gets 8 dp on start, top and end and nothing extra below.
            TransactionsScreenKt.KivraCard(
                PaddingKt.`padding_qDBjuR0$default`(
                    mFillMaxWidth,
                    horizontal,
                    Dp.constructor_impl(8.0f),
                    horizontal,
                    0.0f,
                    8,
                    null
                ),
                kivraState,
                onClick,
                composer,
                0,
                0
            )
            // padding_VpY3zN4 takes horizontal then vertical values, giving the placeholder 8 dp
            // left and right and 16 dp above and below.
            TransactionsScreenKt.TransactionLoadingContent(
                PaddingKt.padding_VpY3zN4(Modifier.Companion, horizontal, Dp.constructor_impl(16.0f)),
                composer,
                6,
                0
            )
            // Closes the content marker. After endNode, the three closes undo the
            // ReusableComposeNode, Layout and Column markers in that order.
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            // Ends the Loading group before the shared trace end runs; every branch must close the
            // group it started.
            composer.endReplaceGroup()
        } else if (targetState is UiState.Empty) {
            // Empty differs from Loading in three ways: the column does not fill the width,
            // children align to the start edge, and the second child is an empty-state message.
            composer.startReplaceGroup(633806224)
            val mPadding: Modifier = PaddingKt.padding(
                Modifier.Companion,
                paddingValues
            )
            ComposerKt.sourceInformationMarkerStart(
                composer, -483455358,
                "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo"
            )
            // Children are stacked from the top, as in Loading, but no horizontal centring is
            // applied in this branch.
            val vertical2: Arrangement.Vertical = Arrangement.INSTANCE.getTop()
            val measurePolicy2: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(
                    vertical2,
                    Alignment.Companion.getStart(),
                    composer,
                    0
                )
            ComposerKt.sourceInformationMarkerStart(
                composer, -1323940314,
                "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
            )
            val compositeKeyHash2: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized2: Modifier = ComposedModifierKt.materializeModifier(composer, mPadding)
            val factory2: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
            ComposerKt.sourceInformationMarkerStart(
                composer, -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
            )
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }
            val updater2: Composer = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater2, measurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater2, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            val setCompositeKeyHash2: Function2<ComposeUiNode, Int, Unit> =
                ComposeUiNode.Companion.getSetCompositeKeyHash()
            if (updater2.getInserting() || !Intrinsics.areEqual(
                    updater2.rememberedValue(),
                    Integer.valueOf(compositeKeyHash2)
                )
            ) {
                updater2.updateRememberedValue(Integer.valueOf(compositeKeyHash2))
                updater2.apply(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2)
            }
            Updater.set_impl_2(updater2, materialized2, ComposeUiNode.Companion.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            val mFillMaxWidth2: Modifier = SizeKt.`fillMaxWidth$default`(
                Modifier.Companion,
                0.0f,
                1,
                null
            )
            val horizontal2: Float = Dp.constructor_impl(8.0f)
            // Card padding matches the Loading branch: 8 dp on start, top and end, with the bottom
            // left at its default.
            TransactionsScreenKt.KivraCard(
                PaddingKt.`padding_qDBjuR0$default`(
                    mFillMaxWidth2,
                    horizontal2,
                    Dp.constructor_impl(8.0f),
                    horizontal2,
                    0.0f,
                    8,
                    null
                ),
                kivraState,
                onClick,
                composer,
                0,
                0
            )
            // The message is inset 32 dp on each side and 40 dp from the top, with the bottom at
            // its default through mask 8. Its title and body come from string resources, and the
            // drawable is the same one the Error branch uses.
            TransactionsScreenKt.TransactionsEmptyState(
                PaddingKt.`padding_qDBjuR0$default`(
                    Modifier.Companion,
                    Dp.constructor_impl(32.0f),
                    Dp.constructor_impl(40.0f),
                    Dp.constructor_impl(32.0f),
                    0.0f,
                    8,
                    null
                ),
                StringResources_androidKt.stringResource(R.string.my_discounts_empty_title, composer, 6),
                StringResources_androidKt.stringResource(R.string.purchase_history_empty_text, composer, 6),
                R.drawable.crashpot,
                composer,
                3072,
                0
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceGroup()
        } else if (targetState is UiState.Error) {
            // Error takes the Loading layout, full width with centred children, but shows the same
            // empty-state composable as Empty with error texts.
            composer.startReplaceGroup(634510296)
            val mPadding: Modifier = SizeKt.`fillMaxWidth$default`(
                PaddingKt.padding(
                    Modifier.Companion,
                    paddingValues
                ),
                0.0f,
                1,
                null
            )
            val alignment2: Alignment.Horizontal = Alignment.Companion.getCenterHorizontally()
            ComposerKt.sourceInformationMarkerStart(
                composer, -483455358,
                "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo"
            )
            val vertical3: Arrangement.Vertical = Arrangement.INSTANCE.getTop()
            val measurePolicy3: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(
                    vertical3,
                    alignment2,
                    composer,
                    48
                )
            ComposerKt.sourceInformationMarkerStart(
                composer, -1323940314,
                "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh"
            )
            val compositeKeyHash3: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap3: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized3: Modifier = ComposedModifierKt.materializeModifier(composer, mPadding)
            val factory3: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
            ComposerKt.sourceInformationMarkerStart(
                composer, -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp"
            )
            if (!(composer.getApplier() is Applier<*>)) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(factory3)
            } else {
                composer.useNode()
            }
            val updater3: Composer = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater3, measurePolicy3, ComposeUiNode.Companion.getSetMeasurePolicy())
            Updater.set_impl_2(updater3, localMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals())
            val setCompositeKeyHash3: Function2<ComposeUiNode, Int, Unit> =
                ComposeUiNode.Companion.getSetCompositeKeyHash()
            if (updater3.getInserting() || !Intrinsics.areEqual(
                    updater3.rememberedValue(),
                    Integer.valueOf(compositeKeyHash3)
                )
            ) {
                updater3.updateRememberedValue(Integer.valueOf(compositeKeyHash3))
                updater3.apply(Integer.valueOf(compositeKeyHash3), setCompositeKeyHash3)
            }
            Updater.set_impl_2(updater3, materialized3, ComposeUiNode.Companion.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            val mFillMaxWidth3: Modifier = SizeKt.`fillMaxWidth$default`(
                Modifier.Companion,
                0.0f,
                1,
                null
            )
            // Same 8 dp side and top inset for the card as in the other two column branches.
            val horizontal3: Float = Dp.constructor_impl(8.0f)
            TransactionsScreenKt.KivraCard(
                PaddingKt.`padding_qDBjuR0$default`(
                    mFillMaxWidth3,
                    horizontal3,
                    Dp.constructor_impl(8.0f),
                    horizontal3,
                    0.0f,
                    8,
                    null
                ),
                kivraState,
                onClick,
                composer,
                0,
                0
            )
            // Only the two string resources differ from the Empty branch's call; the padding,
            // drawable and flags are the same.
            TransactionsScreenKt.TransactionsEmptyState(
                PaddingKt.`padding_qDBjuR0$default`(
                    Modifier.Companion,
                    Dp.constructor_impl(32.0f),
                    Dp.constructor_impl(40.0f),
                    Dp.constructor_impl(32.0f),
                    0.0f,
                    8,
                    null
                ),
                StringResources_androidKt.stringResource(R.string.error_title_general, composer, 6),
                StringResources_androidKt.stringResource(R.string.purchase_history_error_text, composer, 6),
                R.drawable.crashpot,
                composer,
                3072,
                0
            )
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceGroup()
        } else if (targetState is UiState.Success) {
            // Success is the only branch that scrolls. The card item, the fixed items and all
            // transaction rows go into one LazyColumn instead of a fixed Column.
            composer.startReplaceGroup(635347389)
            val topArrangement: Arrangement.Vertical = Arrangement.INSTANCE.getTop()
            // fillMaxSize comes before the padding, so the list fills its parent and the padding
            // is taken out of that area.
            val mFillMaxSize: Modifier = SizeKt.`fillMaxSize$default`(
                Modifier.Companion,
                0.0f,
                1,
                null
            )
            val contentModifier: Modifier = PaddingKt.padding(
                mFillMaxSize,
                paddingValues
            )
            // Inner group around the remembered list content. Worked cases for the flag test
            // below: (i and 0x70) equal to 0x00 or 0x40 makes the xor exceed 32, so
            // composer.changed(targetState) is asked. With 0x20, the test (i and 0x30) == 32 marks
            // it changed without asking. With 0x10 or 0x30, it counts as unchanged.
            composer.startReplaceGroup(20500833)
            // Bits 0x70 of i carry targetState's change flags from the caller
            val changed =
                composer.changed(kivraState) or composer.changed(onClick) or
                    ((((i and 0x70) xor 0x30) > 32 && composer.changed(targetState)) || (i and 0x30) == 32)
            // Kotlin's or does not short-circuit, so the changed checks for kivraState, onClick
            // and mssViewModel run on every recomposition. Each of these calls reads and updates a
            // slot in a fixed order.
            val changed2 = changed or composer.changedInstance(mssViewModel)
            var rememberedValue: Any? = composer.rememberedValue()
            // The lambda is rebuilt when any input changed, or on first composition when the slot
            // still holds Composer.Empty. Otherwise the instance from the earlier composition is
            // reused and passed to LazyColumn again.
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                // The lambda captures the current targetState and the other three inputs, which is
                // why a change to any of them forces a new lambda.
                val function1: Function1<LazyListScope, Unit> =
                    { lazyListScope: LazyListScope ->
                        lazyColumnContent(
                            targetState,
                            kivraState,
                            onClick,
                            mssViewModel,
                            lazyListScope
                        )
                    }
                // Stores the new lambda in the slot read above, and updates the local so this
                // composition uses it too.
                composer.updateRememberedValue(function1)
                rememberedValue = function1
            }
            // Closes the remember group before LazyColumn is called, keeping its slot apart from
            // the list's own groups.
            composer.endReplaceGroup()
            // Only the modifier, the top arrangement and the remembered content are chosen here;
            // the mask makes the other parameters take LazyColumn's defaults. The cast holds
            // because the slot value is either the lambda just stored or one stored by an earlier
            // composition.
            @Suppress("UNCHECKED_CAST")
            LazyDslKt.LazyColumn(
                contentModifier,
                null,
                null,
                false,
                topArrangement,
                null,
                null,
                false,
                rememberedValue as Function1<LazyListScope, Unit>,
                composer,
                24576,
                238
            )
            // Ends the Success group opened at the start of this branch.
            composer.endReplaceGroup()
        } else {
            // Any other UiState subtype opens and closes an empty group, keeping start and end
            // balanced, and then throws.
            composer.startReplaceGroup(20429675)
            composer.endReplaceGroup()
            throw NoWhenBranchMatchedException()
        }
        // Closes the trace section opened at the top of invoke, under the same in-progress check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    companion object {
        /**
         * Declares the list items in a fixed order: an item built from kivraState and onClick, a
         * fixed item, one row per transaction, and a trailing fixed item.
         */
        @Suppress("UNCHECKED_CAST")
        private fun lazyColumnContent(
            state: UiState,
            kivraState: KivraState,
            onClick: () -> Unit,
            mssViewModel: PurchaseHistoryItemViewModel,
            lazyColumn: LazyListScope
        ) {
            // Mask 3 leaves key and contentType at their defaults, so this item is identified by
            // its position in the list.
            LazyListScope.`item$default`(
                lazyColumn, null, null,
                ComposableLambdaKt.composableLambdaInstance(
                    -222677170, true,
                    `TransactionsScreenKt$TransactionScreenContent$2$3$4$1$1`(kivraState, onClick)
                ) as Function3<LazyItemScope, Composer, Int, Unit>,
                3, null
            )
            // The content lambda is held by the ComposableSingletons object, so the same instance
            // is passed each time the list content is declared.
            LazyListScope.`item$default`(
                lazyColumn, null, null,
                `ComposableSingletons$TransactionsScreenKt`.INSTANCE.`getLambda_6$handla_release`(),
                3, null
            )
            // The cast to Success holds because this private function is only reached through the
            // lambda built in invoke's Success branch.
            val transactions = (state as UiState.Success).transactions
            // The content-type function is passed together with the transactions list into the
            // per-index content-type factory below.
            val contentTypeOf =
                `TransactionsScreenKt$TransactionScreenContent$2$3$invoke$lambda$7$lambda$6$$inlined$items$default$1`.INSTANCE as Function1<Any?, Any?>
            // The row count is the list size when the content lambda runs, so an empty list adds
            // no rows but keeps the items before and after. The key is null, so rows are
            // identified by index. The row content lambda captures the same list and the view
            // model.
            lazyColumn.items(
                transactions.size,
                null,
                `TransactionsScreenKt$TransactionScreenContent$2$3$invoke$lambda$7$lambda$6$$inlined$items$default$3`(
                    contentTypeOf,
                    transactions
                ) as Function1<Int, Any?>,
                ComposableLambdaKt.composableLambdaInstance(
                    -632812321, true,
                    `TransactionsScreenKt$TransactionScreenContent$2$3$invoke$lambda$7$lambda$6$$inlined$items$default$4`(
                        transactions,
                        mssViewModel
                    )
                ) as Function4<LazyItemScope, Int, Composer, Int, Unit>
            )
            // Added after the rows, so this fixed item always comes last, even when there are no
            // transactions.
            LazyListScope.`item$default`(
                lazyColumn, null, null,
                `ComposableSingletons$TransactionsScreenKt`.INSTANCE.`getLambda_7$handla_release`(),
                3, null
            )
        }
    }
}
