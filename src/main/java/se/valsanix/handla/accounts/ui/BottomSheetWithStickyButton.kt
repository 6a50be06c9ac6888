/*
 * Keeps a container view pinned to the visible bottom edge of a bottom sheet dialog while the
 * sheet lays out, is dragged or settles. The dialog's show listener captures the sheet view and
 * registers a behavior callback. That callback and a one-shot layout listener on the list both
 * feed calculateOffset, which moves the container between the subclass's root view and the sheet
 * itself. Subclasses provide the views and the click action.
 */
package se.valsanix.handla.accounts.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.valsanix.handla.R

abstract class BottomSheetWithStickyButton : BottomSheetDialogFragment() {
    /**
     * Assigned only in the dialog's show listener, so anything reading it earlier must check
     * isInitialized first, as the layout listener does.
     */
    private lateinit var sheet: ViewGroup

    protected abstract val sheetRoot: ViewGroup
    protected abstract val addContainer: View
    protected abstract val button: View
    protected abstract val list: View

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Positions the sticky container once the list has been laid out and the sheet exists
        list.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The list can finish layout before the dialog is shown, so until the sheet is
                    // captured the listener stays registered and retries on later layout passes.
                    if (this@BottomSheetWithStickyButton::sheet.isInitialized) {
                        calculateOffset(sheet)
                        // Removing itself makes this a single initial placement; later positioning
                        // comes from the sheet callback.
                        list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            },
        )

        button.setOnClickListener {
            handleButtonClick()
        }
    }

    /**
     Sets the sheet style to 0 with the BottomSheetDialog theme
     **/
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before super.onCreateDialog, since the dialog is built with the theme in effect
        // at that moment.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { di ->
            sheet = dialog.findViewById(R.id.design_bottom_sheet)
            calculateOffset(sheet)
            BottomSheetBehavior.from<View>(sheet)
                .addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int,
                        ) {
                            // State changes and every slide frame both reposition the container so
                            // it tracks the sheet continuously.
                            calculateOffset(bottomSheet as ViewGroup)
                        }

                        override fun onSlide(
                            bottomSheet: View,
                            slideOffset: Float,
                        ) {
                            calculateOffset(bottomSheet as ViewGroup)
                        }
                    },
                )
        }
        return dialog
    }

    private fun calculateOffset(bottomSheet: ViewGroup) {
        val pos = bottomSheet.top
        // A top of 0 means the sheet reaches the top of its parent; the container then moves into
        // the sheet and is shifted down to the sheet's bottom with translationY.
        if (pos == 0) {
            // The parent check keeps repeated calls from moving the view again once it is already
            // inside the sheet.
            if (addContainer.parent == sheetRoot) {
                sheetRoot.removeView(addContainer)
                bottomSheet.addView(addContainer, 0)
                addContainer.translationY = (bottomSheet.height - addContainer.height).toFloat()
            }
        } else {
            // diff is the visible height of the sheet, e.g. a parent of 2000 px with the sheet top
            // at 800 gives 1200, so a 150 px container gets y 1050 and sits on the visible bottom
            // edge.
            val diff = (bottomSheet.parent as View).height - pos
            addContainer.y = (diff - addContainer.height).toFloat()

            if (addContainer.parent != sheetRoot) {
                bottomSheet.removeView(addContainer)
                try {
                    sheetRoot.addView(addContainer)
                } catch (e: Exception) {
                    sheetRoot.removeView(addContainer)
                    sheetRoot.addView(addContainer)
                }
            }
        }
    }

    /**
     * Invoked on each click of button, wired up in onViewCreated.
     */
    protected abstract fun handleButtonClick()
}
