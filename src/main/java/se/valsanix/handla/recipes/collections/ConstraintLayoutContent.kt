/*
 * Builds the content of a ConstraintLayout that shows a header image, a centred column with a
 * title and a saved-recipe count, and a heart icon. Each pass first writes contentTracker and may
 * set compositionSource. It then resets the shared scope, so the three references made by
 * createRefs are created from a freshly reset scope. Each child gets its constraint lambda from
 * the composer's remembered slots and is bound to its reference through constrainAs. Last, a
 * remembered effect built from the scope, start, end and channel is handed to SideEffect to run
 * after the composition is applied.
 */
package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.HeartIcon

/**
 * Content of the saved recipes card's ConstraintLayout:
 *   Image  (recipe_card_header_bg)
 *   Column → Text "Sparade Recept" + Text "$numberOfSaved recept"
 *   HeartIcon
 * followed by a SideEffect that hands the layout scope over to the measurer.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val numberOfSaved: Int
) : Function2<Composer, Int, kotlin.Unit> {

    /**
     * Called as the layout's content lambda, with i holding the change flags from the caller.
     */
    override fun invoke(composer: Composer, i: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body is skipped only when the composer is skipping and the low two bits of i equal
        // 2; otherwise every child is emitted again.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    i,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // The measure policy reads this same state inside measure, so each pass of the content
            // writes to a state that measuring depends on.
            this.contentTracker.value = kotlin.Unit
            // Only the initial Unknown value is replaced, so any other source already recorded is
            // kept.
            if (this.compositionSource.value == CompositionSource.Unknown) {
                this.compositionSource.value = CompositionSource.Content
            }

            // The reset has to come before createRefs, so the references below are made from a
            // freshly reset scope and not added to the previous pass.
            this.scope.reset()
            val scopeRef = this.scope

            // Create ConstrainedLayoutReferences for the three layout elements
            composer.startReplaceGroup(-797093236)
            // The destructured references keep a fixed order: the first is for the image, the
            // second for the column and the third for the heart icon.
            var component1Local = scopeRef.createRefs()
            val component1 = component1Local.component1()   // background image
            val component2 = component1Local.component2()   // Column (text)
            val component3 = component1Local.component3()   // heart icon

            // ── Background image ─────────────────────────────────────────────────
            val painter = painterResource(R.drawable.recipe_card_header_bg, composer, 6)
            // Padding is applied before clip, so the 4 dp rounded clip is drawn on the area inset
            // by 8 dp on every side.
            val imageBaseModifier = Modifier.padding(8.dp, 8.dp, 8.dp, 8.dp).clip(RoundedCornerShape(4.dp))
            composer.startReplaceGroup(112844653)
            var cacheBox1 = composer.rememberedValue()
            // This slot has no keys, so ImageConstraints is stored once and the same value is
            // reused on every later pass.
            if (cacheBox1 == Composer.Empty) {
                cacheBox1 = ImageConstraints
                composer.updateRememberedValue(cacheBox1)
            }
            val function1Box1 = cacheBox1 as ConstrainScope.() -> kotlin.Unit
            composer.endReplaceGroup()

            // Binds the image to the first reference with the remembered constraint lambda.
            val imageModifier = with(scopeRef) { imageBaseModifier.constrainAs(component1, function1Box1) }
            Image(
                painter,
                null as String?,
                imageModifier,
                null as Alignment?,
                ContentScale.FillWidth,
                0f,
                null as ColorFilter?,
                composer,
                24624,
                104
            )

            // ── Column: "Sparade Recept" + numberOfSaved count ───────────────────
            val columnModifier = Modifier
            composer.startReplaceGroup(112856321)
            // The non-short-circuit or makes sure both changed calls run, so both references are
            // recorded in the slot table on every pass.
            val refsChanged = composer.changed(component1) or composer.changed(component3)
            var cacheColumn = composer.rememberedValue()
            // The column's constraints are rebuilt whenever either the image or the heart
            // reference differs from the last pass.
            if (refsChanged || cacheColumn == Composer.Empty) {
                // Placed relative to the background image and the heart icon
                cacheColumn = TextColumnConstraints(component1, component3)
                composer.updateRememberedValue(cacheColumn)
            }
            val function1Column = cacheColumn as ConstrainScope.() -> kotlin.Unit
            composer.endReplaceGroup()

            val columnModifier2 = with(scopeRef) { columnModifier.constrainAs(component2, function1Column) }
            sourceInformationMarkerStart(composer, -483455358, "CC(Column)P(2,3,1)86@4330L61,87@4396L133:Column.kt#2w3rfo")
            // Children are centred both vertically and horizontally inside the column.
            val columnPolicy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
            sourceInformationMarkerStart(composer, -1323940314, "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh")
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(columnModifier2)
            val nodeFactory = ComposeUiNode.Constructor
            sourceInformationMarkerStart(composer, -692256719, "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            composer.startReusableNode()
            // A new layout node is created only while inserting; on later passes the existing node
            // is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            // The measure policy, composition locals, key hash and modifier are passed to the node
            // through the updater.
            updater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -384784025, "C88@4444L9:Column.kt#2w3rfo")
            val h2 = ComposableFonts.typography.h2
            // The explicit 20 sp font size takes precedence over the size in the h2 style.
            Text(
                "Sparade Recept", null, Colors.TextPrimaryDefault, 20.sp, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, h2, composer, 3078, 0, 65522
            )
            val subtitle1 = ComposableFonts.typography.subtitle1
            // The count is placed directly before the word, so a numberOfSaved of 3 shows as "3
            // recept" and 0 shows as "0 recept".
            Text(
                "$numberOfSaved recept", null, Colors.IcaGreySpecialDark, 16.sp, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, subtitle1, composer, 3072, 0, 65522
            )
            // The markers close in reverse order of opening: the column body, the reusable node,
            // Layout and then Column.
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // ── Heart icon ────────────────────────────────────────────────────────
            val heartBaseModifier = Modifier.width(144.dp)
            composer.startReplaceGroup(112880640)
            // The heart's constraints depend only on the image reference, so they are rebuilt only
            // when that reference changes.
            val imageRefChanged = composer.changed(component1)
            var cacheHeart = composer.rememberedValue()
            if (imageRefChanged || cacheHeart == Composer.Empty) {
                cacheHeart = HeartIconConstraints(component1)
                composer.updateRememberedValue(cacheHeart)
            }
            val function1Heart = cacheHeart as ConstrainScope.() -> kotlin.Unit
            composer.endReplaceGroup()

            val heartModifier = with(scopeRef) { heartBaseModifier.constrainAs(component3, function1Heart) }
            HeartIcon(heartModifier, 64.dp, 32.dp, false, composer, 432, 8)
            // Closes the replace group opened just before the references were created, which wraps
            // all three children.
            composer.endReplaceGroup()

            // ── SideEffect: runs after every successful composition ──────────────
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The effect is rebuilt only when the scope or channel instance changes; start and end
            // are not used as keys, and only their state objects are captured.
            val effectInvalid = composer.changedInstance(this.scope) or composer.changedInstance(this.channel)
            val layoutScope = this.scope
            val startRef = this.start
            val endRef = this.end
            val channelRef = this.channel
            var cacheEffect = composer.rememberedValue()
            if (effectInvalid || cacheEffect == Composer.Empty) {
                cacheEffect = LayoutSideEffect(layoutScope, startRef, endRef, channelRef)
                composer.updateRememberedValue(cacheEffect)
            }
            val function0Effect = cacheEffect as () -> kotlin.Unit
            sourceInformationMarkerEnd(composer)
            // The effect runs after this composition has been applied.
            SideEffect(function0Effect, composer, 0)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
