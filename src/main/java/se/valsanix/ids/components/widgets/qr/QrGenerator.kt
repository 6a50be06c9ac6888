/*
 * Renders a styled QR code bitmap. BitMatrixer encodes the text into a 53×53 matrix, and
 * drawQrCode paints each dark module as a dot, leaving out the three corner finder blocks, a
 * middle square and a bottom-right triangle. drawLogo then draws the logo over the center.
 * drawAlignment draws the top-left finder as rounded shapes, and getQrImage reuses it for two more
 * corners by rotating the canvas. All drawing shares one Paint that drawQrCode and drawAlignment
 * each reconfigure before they draw.
 */
package se.valsanix.ids.components.widgets.qr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.graphics.createBitmap
import androidx.core.graphics.withTranslation

import com.google.zxing.common.BitMatrix

class QrGenerator(
  private val imageSize: Int = 500,
  private val logo: Drawable
) {
  /**
   * Pixels per module, floored: the default size of 500 gives 9, so the grid spans 477 px and is
   * centered with an 11 px qrGridOffset.
   */
  private val markerSize = imageSize / BitMatrixer.COLUMNS
  private val paint: Paint =
    Paint().apply {
      isAntiAlias = true
      color = Color.BLACK
      strokeCap = Paint.Cap.ROUND
      strokeWidth = markerSize.toFloat()
    }

  fun getQrImage(cid: String): Bitmap {
    require(imageSize != 0) {
      "QrGenerator: You need to supply image size upon creation"
    }
    val bitMatrix = BitMatrixer.generateQRCode(cid)

    val bitmap = createBitmap(imageSize, imageSize)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)

    // The logo is drawn after the dots so it sits on top of them; the finder shapes fill the
    // corner blocks that drawQrCode leaves empty.
    drawQrCode(bitMatrix, canvas)
    drawLogo(canvas)
    drawAlignment(canvas)

    // The finder pattern is drawn top-left; rotate the canvas to reuse it for the other corners
    canvas.withTranslation(0f, canvas.height.toFloat()) {
      // Translating to the bottom edge and then rotating by -90° maps the top-left drawing to the
      // bottom-left corner; the next block uses the right edge and 90° to place it top-right.
      rotate(-90f, 0f, 0f)
      drawAlignment(canvas)
    }
    canvas.withTranslation(canvas.width.toFloat(), 0f) {
      rotate(90f, 0f, 0f)
      drawAlignment(canvas)
    }

    return bitmap
  }

  /**
   * Draws a finder as a stroked outer ring with one rounded corner and a filled quarter-disc
   * center. With markerSize 9, halfStrokeWidth 4 and an offset of 11, the rect runs from 15 to 97
   * after shrinking by six modules. The arc therefore goes from (15,56) to (56,15), and the lines
   * reach (69,15), (69,69) and (15,69). The 9 px stroke widens the ring to about 7 modules.
   */
  private fun drawAlignment(canvas: Canvas) {
    val qrGridOffset = (imageSize - BitMatrixer.COLUMNS * markerSize) / 2
    val halfStrokeWidth = (paint.strokeWidth / 2).toInt()

    val rect =
      RectF().apply {
        set(
          halfStrokeWidth + qrGridOffset.toFloat(),
          halfStrokeWidth + qrGridOffset.toFloat(),
          halfStrokeWidth + (markerSize * (SQUARE_SIZE * 2)) - (2 * halfStrokeWidth) +
            qrGridOffset.toFloat(),
          halfStrokeWidth + (markerSize * (SQUARE_SIZE * 2)) - (2 * halfStrokeWidth) +
            qrGridOffset.toFloat()
        )
        right -= markerSize * 6
        bottom -= markerSize * 6
      }

    val path =
      Path().apply {
        arcTo(rect, 180f, 90f)
        rLineTo((markerSize + halfStrokeWidth).toFloat(), 0f)
        rLineTo(0f, (markerSize * 6).toFloat())
        rLineTo(-(markerSize * 6).toFloat(), 0f)
        close()
      }

    // Rounds the ring's straight corners with a radius of a quarter module.
    paint.pathEffect =
      CornerPathEffect(
        (markerSize / 4).toFloat()
      )
    paint.style = Paint.Style.STROKE

    canvas.drawPath(path, paint)

    // Shrinks the rect by three modules (27 px) to 15..70, giving the inner arc a radius of about
    // three modules.
    rect.right -= markerSize * (SQUARE_SIZE / 2) - markerSize
    rect.bottom -= markerSize * (SQUARE_SIZE / 2) - markerSize

    path.reset()
    path.arcTo(rect, 180f, 90f)
    // Drops from the arc's end to the rect's center height, so closing the path forms a quarter
    // disc.
    path.rLineTo(0f, (markerSize * 2 + markerSize).toFloat())
    path.close()

    // The center is filled with a 1 px stroke. The width is restored afterwards because the next
    // call derives halfStrokeWidth from it; style and pathEffect are not restored, so each caller
    // sets them again.
    val strokeWidth = paint.strokeWidth
    paint.strokeWidth = 1f
    paint.pathEffect = null
    paint.style = Paint.Style.FILL_AND_STROKE

    // Shifts the quarter disc by two modules minus half the stroke (14 px), so it lands at 29..56,
    // the finder's 3×3 center.
    canvas.withTranslation(
      (markerSize * 2 - halfStrokeWidth).toFloat(),
      (markerSize * 2 - halfStrokeWidth).toFloat()
    ) {
      drawPath(path, paint)
    }

    paint.strokeWidth = strokeWidth
  }

  private fun drawQrCode(
    bitMatrix: BitMatrix,
    canvas: Canvas
  ) {
    val qrGridOffset = (imageSize - BitMatrixer.COLUMNS * markerSize) / 2
    // Integer division happens first: 500/53 = 9, times 0.5 gives a 4.5 px half module that
    // centers each dot; the radius of 3.5 leaves a gap between neighbouring dots.
    val squareSize = imageSize / BitMatrixer.COLUMNS * 0.5f

    for (y in 0 until BitMatrixer.COLUMNS) {
      for (x in 0 until BitMatrixer.COLUMNS) {
        if (shouldRender(x, y)) {
          val point = bitMatrix[x, y]
          if (point) {
            val xPos = (x * markerSize + qrGridOffset).toFloat()
            val yPos = (y * markerSize + qrGridOffset).toFloat()
            // Finder modules are skipped here because drawAlignment draws those corners as shapes.
            if (!isAlignmentMarker(x, y)) {
              paint.style = Paint.Style.FILL
              canvas.drawCircle(
                xPos + squareSize,
                yPos + squareSize,
                squareSize - 1,
                paint
              )
            }
          }
        }
      }
    }
  }

  private fun drawLogo(canvas: Canvas) {
    // The logo spans 35% to 65% of the image, so it is centered: 175..325 px at size 500.
    val startXY = (imageSize * 0.35).toInt()
    val endXY = (imageSize * LOGO_PROPORTION).toInt() + startXY
    logo.setBounds(startXY, startXY, endXY, endXY)
    logo.draw(canvas)
  }

  private fun shouldRender(x: Int, y: Int): Boolean {
    // With HIDE_MIDDLE the end is 32.19, so modules 20 through 32 on both axes stay blank; at size
    // 500 that is 191..308 px, inside the logo's bounds.
    val hideMiddleStart = 20
    val hideMiddleEnd = hideMiddleStart + HIDE_MIDDLE
    val skipMiddle =
      x >= hideMiddleStart && x < hideMiddleEnd && y >= hideMiddleStart && y < hideMiddleEnd
    return !isWithinSafeZone(x, y) && !skipMiddle
  }

  // Point-in-triangle test against the bottom-right corner triangle spanned by p0, p1 and p2
  private fun isWithinSafeZone(x: Int, y: Int): Boolean {
    // pAB1 and pAB2 are signed areas against two edges, and differing signs put the point outside.
    // pAB3 is twice the triangle's area, -81 here, flipped to 81 together with the other two. For
    // (52,52), pAB1 is -63 and pAB2 is -9, which flip to 63 and 9; both are positive and 72 ≤ 81,
    // so the point is skipped. Points on an edge give 0 and are not skipped.
    var pAB1 =
      (p0.y * p2.x) - (p0.x * p2.y) + (p2.y - p0.y) * x + (p0.x - p2.x) * y
    var pAB2 =
      (p0.x * p1.y) - (p0.y * p1.x) + (p0.y - p1.y) * x + (p1.x - p0.x) * y
    if ((pAB1 < 0).xor(pAB2 < 0)) {
      return false
    }
    var pAB3 =
      -p1.y * p2.x + p0.y * (p2.x - p1.x) + p0.x * (p1.y - p2.y) + p1.x * p2.y
    if (pAB3 < 0) {
      pAB1 = -pAB1
      pAB2 = -pAB2
      pAB3 = -pAB3
    }
    return (pAB1 > 0 && pAB2 > 0) && (pAB1 + pAB2 <= pAB3)
  }

  /**
   * Marks the 8×8 top-left, bottom-left and top-right blocks, whose modules drawAlignment paints
   * instead.
   */
  private fun isAlignmentMarker(
    x: Int,
    y: Int
  ): Boolean =
    when {
      x < SQUARE_SIZE && y < SQUARE_SIZE -> true
      x < SQUARE_SIZE && y >= BitMatrixer.COLUMNS - SQUARE_SIZE -> true
      x >= BitMatrixer.COLUMNS - SQUARE_SIZE && y < SQUARE_SIZE -> true
      else -> false
    }

  companion object {
    private const val LOGO_PROPORTION = 0.3
    private const val HIDE_MIDDLE = 12.190000000000001
    /**
     * Corners of the bottom-right triangle in module units are (44,53), (53,53) and (53,44), so
     * its two legs along the matrix edges are nine modules long.
     */
    private val p0 = Point(BitMatrixer.COLUMNS - SQUARE_SIZE - 1, BitMatrixer.COLUMNS)
    private val p1 = Point(BitMatrixer.COLUMNS, BitMatrixer.COLUMNS)
    private val p2 = Point(BitMatrixer.COLUMNS, BitMatrixer.COLUMNS - SQUARE_SIZE - 1)
    private const val SQUARE_SIZE = 8
  }
}
