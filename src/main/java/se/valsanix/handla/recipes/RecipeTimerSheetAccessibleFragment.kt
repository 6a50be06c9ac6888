/*
 * Shows a bottom-sheet dialog for one recipe timer, looked up by the id stored in its arguments.
 * The timer is bound to the data-bound layout. Its state LiveData makes the icon wobble while the
 * timer is MISSED. A single button starts, pauses or resets the timer depending on its current
 * state. When the sheet is dismissed, a stopped timer that has partly counted down is reset.
 * Create it through newInstance: without arguments, no timer is bound and the button gets no
 * listener.
 */
package se.valsanix.handla.recipes

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.R
import se.valsanix.handla.databinding.RecipeTimerBottomSheetAccessibleBinding
import se.valsanix.handla.recipes.timer.RecipeTimer
import se.valsanix.handla.recipes.timer.RecipeTimerManager

@AndroidEntryPoint
class RecipeTimerSheetAccessibleFragment : Hilt_RecipeTimerSheetAccessibleFragment() {

    companion object {
        const val TAG = "RecipeTimerSheetAccessibleFragment"
        private const val EXTRA_TIMER_ID = "timerId"

        fun newInstance(timerId: Long): RecipeTimerSheetAccessibleFragment {
            return RecipeTimerSheetAccessibleFragment().apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_TIMER_ID, timerId)
                }
            }
        }
    }

    private lateinit var bindings: RecipeTimerBottomSheetAccessibleBinding

    @Inject
    lateinit var recipeTimerManager: RecipeTimerManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super builds the dialog, so that the bottom-sheet theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = RecipeTimerBottomSheetAccessibleBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the layout observe the timer's LiveData and stop observing when the view is
        // destroyed.
        bindings.lifecycleOwner = viewLifecycleOwner

        arguments?.let {
            val timerId = it.getLong(EXTRA_TIMER_ID)

            // The bound timer is nullable, so every later use goes through safe calls.
            bindings.timer = recipeTimerManager.timer(timerId)

            bindings.timer?.state?.observe(viewLifecycleOwner, { value ->
                if (value == RecipeTimer.State.MISSED) {
                    bindings.timerIcon.apply {
                        // The animator is kept in the icon's tag so that a later non-MISSED state
                        // can cancel it. It swings between 5 and -5 degrees, reversing every 150
                        // ms, until cancelled.
                        tag = ObjectAnimator.ofFloat(bindings.timerIcon, "rotation", 5f, -5f).apply {
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.REVERSE
                            duration = 150L
                            start()
                        }
                    }
                } else {
                    bindings.timerIcon.apply {
                        (tag as ObjectAnimator?)?.cancel()
                        // Cancelling leaves the icon at whatever angle it had reached, so the
                        // rotation is put back to upright.
                        bindings.timerIcon.rotation = 0f
                    }
                }
            })

            bindings.button.setOnClickListener {
                bindings.timer?.let {
                    // Any state other than RUNNING or MISSED counts as idle. An idle timer with
                    // negative remaining time is reset; otherwise it starts and the sheet closes.
                    // A running or missed timer is paused.
                    if (it.currentState != RecipeTimer.State.RUNNING && it.currentState != RecipeTimer.State.MISSED) {
                        if (it.remainingTime < 0) {
                            it.reset()
                        } else {
                            it.start()
                            dismiss()
                        }
                    } else {
                        it.pause()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bindings.timer?.let {
            if (it.currentState == RecipeTimer.State.STOPPED) {
                // Only a stopped timer whose remaining time differs from its length, meaning it
                // has partly counted down, is reset.
                if (it.length != it.remainingTime) {
                    it.reset()
                }
            }
        }
    }
}
