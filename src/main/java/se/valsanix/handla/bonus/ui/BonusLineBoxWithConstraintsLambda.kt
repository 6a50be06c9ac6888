/*
 * Draws a bonus progress bar and places level markers over it inside a `BoxWithConstraints`. A
 * grey full-width track is drawn first. A pink segment on top runs to a pixel position derived
 * from either animated or static points. Each `Level` except TWENTY gets a `BonusLevelIndicator`,
 * and TWENTY is added only when the extra level is active. During each draw the canvas width is
 * written into the shared `canvasWidthInPx` state.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import se.valsanix.handla.compose.Colors

internal class BonusLineBoxWithConstraintsLambda(
    private val noAnimations: Boolean,
    private val bonusPointsValue: Int,
    private val isExtraBonusLevelActive: Boolean,
    private val animatedBonusPoints: State<Int>,
    private val canvasWidthInPx: MutableFloatState,
    private val startBonusAnimation: Boolean,
    private val shouldAnimateExtraBonusLevel: Boolean
) {
    @Composable
    fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        Canvas(
            modifier =
                with(boxWithConstraintsScope) {
                    Modifier.fillMaxWidth().height(15.dp).align(Alignment.BottomCenter)
                },
            onDraw = { drawBonusLine() }
        )
        val items = Level.entries
        for (item in items) {
            // Equivalent to `item != TWENTY || isExtraBonusLevelActive`.
            if ((item == Level.TWENTY && isExtraBonusLevelActive) || item != Level.TWENTY) {
                // The points passed here must match those in `drawBonusLine` so markers and bar
                // agree.
                BonusLevelIndicator(
                    level = item,
                    currentBonusPoints = bonusPointsValue,
                    currentAnimatedBonusPoints =
                        if (noAnimations)
                            bonusPointsValue.getVisibilityAdjustedPointsValue(
                                isExtraBonusLevelActive
                            )
                        else animatedBonusPoints.value,
                    boxMaxWidth = boxWithConstraintsScope.maxWidth,
                    isExtraBonusLevelActive = isExtraBonusLevelActive,
                    startBonusAnimation = startBonusAnimation,
                    shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel
                )
            }
        }
    }

    private fun DrawScope.drawBonusLine() {
        // Set before the pink line's end is computed, so that calculation uses this frame's width.
        canvasWidthInPx.floatValue = this.size.width
        drawLine(
            color = Colors.icaGreySpecial,
            start = Offset(0f, 0f),
            end = Offset(this.size.width, 0f),
            strokeWidth = 10.dp.toPx(),
            cap = StrokeCap.Round
        )
        // Drawn after the grey track so it overlays it; with both at y = 0 and round caps, the
        // pink fill sits inside the track.
        drawLine(
            color = Colors.icaPink,
            start = Offset(0f, 0f),
            end =
                Offset(
                    getAnimatedBonusPointsInPx(
                        if (noAnimations)
                            bonusPointsValue.getVisibilityAdjustedPointsValue(
                                isExtraBonusLevelActive
                            )
                        else animatedBonusPoints.value,
                        isExtraBonusLevelActive,
                        canvasWidthInPx.floatValue
                    ),
                    0f
                ),
            strokeWidth = 10.dp.toPx(),
            cap = StrokeCap.Round
        )
    }
}
