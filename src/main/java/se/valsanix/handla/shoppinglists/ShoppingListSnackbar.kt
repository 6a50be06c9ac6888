/*
 * Models each snackbar message the shopping list can show as one sealed family, and turns the
 * chosen case into display data for a composable. Each case carries the callbacks its action
 * button runs. toSnackbarData maps a case to its title, its action label with click handler, its
 * icon with tint, its background and its text color, reading strings and theme colors during
 * composition. The two undoable cases share a once-only flag, so a click stops the
 * dismiss-without-action callback from running later.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.ClickableIcaSnackbar
import se.valsanix.handla.compose.ui.DismissableIcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbarData
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.ids.theme.icaColors

sealed class ShoppingListSnackbar : IcaSnackbar {
    /**
     * No subclass overrides this, so every case stays on screen for 2750 milliseconds.
     */
    override val delayTimeMillis: Duration
        get() = 2750.toDuration(DurationUnit.MILLISECONDS)

    /**
     * The title is shown as given, with no string resource appended, and the change-quantity
     * action runs onAdjust.
     */
    data class ArticleAdded(val title: String, private val onAdjust: () -> Unit) : ShoppingListSnackbar(),
        ClickableIcaSnackbar {
        override val actionStringRes: Int
            get() = R.string.label_change_quantity

        override fun onClick() {
            onAdjust()
        }
    }

    /**
     * Only item.name is read when building the title, which puts the name in front of the "exists"
     * text.
     */
    data class ArticleAlreadyAdded(val item: AddArticleItem, private val adjustAmount: () -> Unit) :
        ShoppingListSnackbar(), ClickableIcaSnackbar {
        override val actionStringRes: Int
            get() = R.string.label_change_quantity

        override fun onClick() {
            adjustAmount()
        }
    }

    data class ArticleRemoved(
        val articleName: String?,
        private val onUndo: () -> Unit = {},
        private val onDismissedWithoutAction: () -> Unit = {},
    ) :
        ShoppingListSnackbar(), DismissableIcaSnackbar {
        // Starts true and only ever moves to false, so the first of onDismiss or onClick to reach
        // it decides whether onDismissedWithoutAction may run.
        override var shouldPerformDismissAction: AtomicBoolean = AtomicBoolean(true)
        override val actionStringRes: Int =
            R.string.label_undo

        // getAndSet reads and clears the flag in one atomic step, so repeated dismiss calls run
        // onDismissedWithoutAction at most once; the first sees true, later ones see false.
        override fun onDismiss() {
            if (shouldPerformDismissAction.getAndSet(false)) {
                onDismissedWithoutAction()
            }
        }

        // The flag is cleared before onUndo, so any onDismiss that comes after the click skips
        // onDismissedWithoutAction.
        override fun onClick() {
            shouldPerformDismissAction.set(false)
            onUndo()
        }
    }

    /**
     * Has no action, so its snackbar data keeps the action from the IcaSnackbarData default.
     */
    data object ArticlesAdded : ShoppingListSnackbar()

    data class RestoreCheckedItems(private val regretRestoreCheckedItems: () -> Unit) :
        ShoppingListSnackbar(), ClickableIcaSnackbar {
        override val actionStringRes: Int =
            R.string.label_undo

        override fun onClick() {
            regretRestoreCheckedItems()
        }
    }

    data class CheckedItemsRemoved(
        private val onUndo: () -> Unit = {},
        private val onDismissedWithoutAction: () -> Unit = {},
    ) :
        ShoppingListSnackbar(), DismissableIcaSnackbar {
        // Follows the same once-only rule as ArticleRemoved: a click or the first dismiss clears
        // the flag, and only a dismiss that finds it true runs onDismissedWithoutAction.
        override var shouldPerformDismissAction: AtomicBoolean = AtomicBoolean(true)
        override val actionStringRes: Int =
            R.string.label_undo

        override fun onDismiss() {
            if (shouldPerformDismissAction.getAndSet(false)) {
                onDismissedWithoutAction()
            }
        }

        override fun onClick() {
            shouldPerformDismissAction.set(false)
            onUndo()
        }
    }

    data object ErrorSharing : ShoppingListSnackbar()

    /**
     * Must be called from composition, since stringResource and icaColors.current both read
     * composition locals.
     */
    @Composable
    override fun toSnackbarData() = object : IcaSnackbarData() {
        /**
         * Label ids repeat each case's actionStringRes, and the bound onClick is the case's own,
         * so ArticlesAdded and ErrorSharing fall back to the parent's action.
         */
        override val actionAndOnClick: Pair<Int, () -> Unit>? = when (this@ShoppingListSnackbar) {
            is ArticleAdded -> R.string.label_change_quantity to ::onClick
            is RestoreCheckedItems -> R.string.label_undo to ::onClick
            is ArticleRemoved -> R.string.label_undo to ::onClick
            is ArticleAlreadyAdded -> R.string.label_change_quantity to ::onClick
            is CheckedItemsRemoved -> R.string.label_undo to ::onClick
            else -> super.actionAndOnClick
        }

        override val title: String =
            when (this@ShoppingListSnackbar) {
                is ArticleAdded -> this@ShoppingListSnackbar.title
                is RestoreCheckedItems -> stringResource(R.string.label_snack_bar_restored_items)
                is ArticleRemoved -> "${this@ShoppingListSnackbar.articleName} ${
                    stringResource(
                        R.string.label_snack_bar_removed_item,
                    )
                }"

                is ArticleAlreadyAdded ->
                    "${this@ShoppingListSnackbar.item.name} ${
                        stringResource(
                            R.string.label_snack_bar_exists,
                        )
                    }"

                // Data objects match by equality here, while the data classes need an is check.
                ErrorSharing -> stringResource(R.string.label_error_sharing_list)
                ArticlesAdded -> {
                    "${stringResource(R.string.label_favourite_items)}  ${
                        stringResource(
                            R.string.label_snack_bar_add,
                        )
                    }"
                }

                is CheckedItemsRemoved -> stringResource(R.string.label_snack_bar_removed_items)
            }

        override val iconResAndTint: Pair<Int, Color> =
            when (this@ShoppingListSnackbar) {
                // Every success case gets the check icon, ArticleAlreadyAdded gets the purple info
                // icon, and ErrorSharing gets the warning icon in the error border color.
                ArticlesAdded,
                is CheckedItemsRemoved,
                is ArticleRemoved,
                is RestoreCheckedItems,
                is ArticleAdded,
                -> R.drawable.ic_check to icaColors.current.foregroundStatusPositiveSubtle

                is ArticleAlreadyAdded -> R.drawable.ic_info to icaColors.current.foregroundThemePurple
                ErrorSharing -> R.drawable.ic_warning to icaColors.current.inputFieldBorderError
            }

        /**
         * Uses the same three-way grouping as the icon, so every case that shares a tint also
         * shares a surface color.
         */
        override val backgroundColor: Color =
            when (this@ShoppingListSnackbar) {
                is ArticleAdded,
                is ArticlesAdded,
                is ArticleRemoved,
                is CheckedItemsRemoved,
                is RestoreCheckedItems,
                -> icaColors.current.surfaceStatusPositiveSubtle

                is ArticleAlreadyAdded -> icaColors.current.surfaceThemePurple

                ErrorSharing -> icaColors.current.surfaceThemeOrange
            }

        /**
         * Each case's text color is the same color as its icon tint.
         */
        override val textColor: Color =
            when (this@ShoppingListSnackbar) {
                is ArticleRemoved,
                is CheckedItemsRemoved,
                ArticlesAdded,
                is ArticleAdded,
                is RestoreCheckedItems,
                -> icaColors.current.foregroundStatusPositiveSubtle

                is ArticleAlreadyAdded -> icaColors.current.foregroundThemePurple

                ErrorSharing -> icaColors.current.inputFieldBorderError
            }
    }
}
