/*
 * Shows a bottom-sheet dialog for a single recipe timer, whose id comes from the fragment
 * arguments. The timer is handed to the data-bound layout. An observer on its state wobbles the
 * icon while the timer is MISSED. One button starts, pauses or resets the timer based on its
 * current state. On dismiss, a stopped timer that has partly run is reset. When the view is
 * destroyed, any running wobble is cancelled. Use newInstance so that the id argument exists.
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
import se.valsanix.handla.databinding.RecipeTimerBottomSheetBinding
import se.valsanix.handla.recipes.timer.RecipeTimer
import se.valsanix.handla.recipes.timer.RecipeTimerManager

@AndroidEntryPoint
class RecipeTimerSheetFragment : Hilt_RecipeTimerSheetFragment() {

    companion object {
        const val TAG = "RecipeTimerSheetFragment"
        private const val EXTRA_TIMER_ID = "timerId"

        fun newInstance(timerId: Long): RecipeTimerSheetFragment {
            return RecipeTimerSheetFragment().apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_TIMER_ID, timerId)
                }
            }
        }
    }

    private lateinit var bindings: RecipeTimerBottomSheetBinding

    @Inject
    lateinit var recipeTimerManager: RecipeTimerManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be applied before super creates the dialog, or the bottom-sheet theme
        // would not take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = RecipeTimerBottomSheetBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding expressions on the timer's LiveData follow the view lifecycle and stop when the
        // view goes away.
        bindings.lifecycleOwner = viewLifecycleOwner

        arguments?.let {
            val timerId = it.getLong(EXTRA_TIMER_ID)

            // The timer binding is nullable, so everything below reaches it only through safe
            // calls.
            bindings.timer = recipeTimerManager.timer(timerId)

            bindings.timer?.state?.observe(viewLifecycleOwner, { value ->
                if (value == RecipeTimer.State.MISSED) {
                    bindings.timerIcon.apply {
                        // The animator is stored in the icon's tag so that it can be found and
                        // cancelled later. It rotates between 5 and -5 degrees, reversing every
                        // 150 ms, indefinitely.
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
                        // Cancelling an animator freezes it mid-swing, so the icon is set back to
                        // zero rotation.
                        bindings.timerIcon.rotation = 0f
                    }
                }
            })

            bindings.button.setOnClickListener {
                bindings.timer?.let {
                    // RUNNING and MISSED timers are paused. Any other state counts as idle: with
                    // negative remaining time the timer is reset, otherwise it starts and the
                    // sheet is dismissed.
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

    override fun onDestroyView() {
        (bindings.timerIcon.tag as ObjectAnimator?)?.cancel()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bindings.timer?.let {
            if (it.currentState == RecipeTimer.State.STOPPED) {
                // A stopped timer is reset only if its remaining time no longer equals its length,
                // that is, after it has partly run.
                if (it.length != it.remainingTime) {
                    it.reset()
                }
            }
        }
    }
}
