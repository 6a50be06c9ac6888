/*
 * Plays a card flip between two views using four animator resources. Each flipView call inflates
 * fresh animators, points them at the front and back views and starts one pair: with showFront the
 * back view plays left-in while the front plays right-out, otherwise the back plays left-out and
 * the front right-in.
 */
package se.valsanix.handla.utils

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import se.valsanix.handla.R

object FlipAnimator {
  private var leftIn: AnimatorSet? = null
  private var rightOut: AnimatorSet? = null
  private var leftOut: AnimatorSet? = null
  private var rightIn: AnimatorSet? = null

  fun flipView(context: Context, front: View, back: View, showFront: Boolean) {
    leftIn = AnimatorInflater.loadAnimator(context, R.animator.thumb_flip_left_in) as AnimatorSet
    rightOut =
      AnimatorInflater.loadAnimator(context, R.animator.thumb_flip_right_out) as AnimatorSet
    leftOut = AnimatorInflater.loadAnimator(context, R.animator.thumb_flip_left_out) as AnimatorSet
    rightIn = AnimatorInflater.loadAnimator(context, R.animator.thumb_flip_right_in) as AnimatorSet

    val showFrontSet = AnimatorSet()
    val showBackSet = AnimatorSet()

    // show front
    leftIn!!.setTarget(back)
    rightOut!!.setTarget(front)
    showFrontSet.playTogether(leftIn, rightOut)

    // show back
    leftOut!!.setTarget(back)
    rightIn!!.setTarget(front)
    showBackSet.playTogether(rightIn, leftOut)

    // Only the chosen set is started; the other set is built but not run.
    if (showFront) {
      showFrontSet.start()
    } else {
      showBackSet.start()
    }
  }
}
