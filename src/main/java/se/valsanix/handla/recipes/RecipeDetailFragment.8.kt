package se.valsanix.handla.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.util.Locale
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.BindableViewHolder
import se.valsanix.handla.BindingAdapters
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.databinding.ListItemRecipeCommentBinding
import se.valsanix.handla.extensions.hideKeyboard
import se.valsanix.handla.extensions.showNegativeSnackBar
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment
import se.valsanix.handla.recipes.ui.RecipeCommentsDiffUtil

@AndroidEntryPoint
class RecipeDetailFragment : Hilt_RecipeDetailFragment(), BackPressedListener, SnackBarRoot {

    private lateinit var bindings: FragmentRecipeDetailsBinding
    inner class RecipeCommentAdapter(val viewModel: RecipeDetailViewModel) :
        RecyclerView.Adapter<BindableViewHolder<out ListItemRecipeCommentBinding>>() {

        private var selectedPosition = RecyclerView.NO_POSITION

        private var comments: List<RecipeComment> = listOf()

        init {
            val maxAmountCommentsOnStart = 3
            // Combines the comment list with the show-all flag. Either source re-emits, so the
            // list shown stays in step with both. With 10 comments and showAll false, only the
            // first 3 are shown.
            MediatorLiveData<List<RecipeComment>?>().apply {
                var comments: List<RecipeComment>? = null
                var showAll = false
                fun update() {
                    // A null list stays null here, and the observer below turns it into an empty
                    // list.
                    value = if (showAll) comments else comments?.take(maxAmountCommentsOnStart)
                }

                addSource(viewModel.comments()) {
                    comments = it
                    update()
                }
                addSource(viewModel.showAllComments) {
                    showAll = it
                    update()
                }
                // Reading viewLifecycleOwner throws when the fragment has no view, so this adapter
                // must only be built while the view exists.
                observe(viewLifecycleOwner) {
                    setComments(it ?: listOf())

                    // Each emission shows at most one confirmation, checked in the order add,
                    // update, delete. The flag is cleared first so a later emission does not
                    // repeat the message.
                    if (viewModel.addingCommentInProgress.get() == true) {
                        viewModel.addingCommentInProgress.set(false)
                        val confirmationBarMessage = context!!.getString(R.string.recipe_comments_added)
                        resetViewStateAndShowConfirmationBar(confirmationBarMessage)
                    } else if (viewModel.updatingCommentInProgress.get() == true) {
                        viewModel.updatingCommentInProgress.set(false)
                        val confirmationBarMessage = context!!.getString(R.string.recipe_comments_updated)
                        resetViewStateAndShowConfirmationBar(confirmationBarMessage)
                    } else if (viewModel.deletingCommentInProgress.get() == true) {
                        viewModel.deletingCommentInProgress.set(false)
                        val confirmationBarMessage = context!!.getString(R.string.recipe_comments_deleted)
                        resetViewStateAndShowConfirmationBar(confirmationBarMessage)
                    }
                }
            }
            viewModel.commentError().observe(viewLifecycleOwner, {
                bindings.coordinatorLayout.showNegativeSnackBar(
                    bindings.root.context,
                    getString(R.string.recipe_comments_error_text)
                )
                // An error clears only the adding flag. The updating and deleting flags keep their
                // value.
                viewModel.addingCommentInProgress.set(false)
            })
        }

        private fun setComments(updatedComments: List<RecipeComment>) {
            // The old list is kept so the diff compares the previous contents with the new ones.
            // If no adapter is attached, no change is dispatched.
            val oldList = comments
            comments = updatedComments
            bindings.comments.adapter?.let {
                RecipeCommentsDiffUtil
                    .calculateDiff(oldList, updatedComments)
                    .dispatchUpdatesTo(it)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableViewHolder<ListItemRecipeCommentBinding> {
            val binding = ListItemRecipeCommentBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return BindableViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return comments.size
        }

        /**
         * Returns an empty string when created cannot be parsed or parse yields null. The
         * description keeps only the date part, without the time.
         */
        private fun getContentDescription(comment: RecipeComment): String {
            val incomingCommentDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val soundDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                incomingCommentDateFormat.parse(comment.created)?.let { date ->
                    return String.format(
                        "Kommentar av %s. Från %s. %s",
                        comment.commenter,
                        soundDateFormat.format(date),
                        comment.text
                    )
                }
            } catch (e: ParseException) {
                // A bad date is reported to Crashlytics instead of being thrown, so binding goes
                // on.
                val exception = BindingAdapters.ParseDateException("Unable to parse date: ${comment.created}")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            return ""
        }

        override fun onBindViewHolder(
            holder: BindableViewHolder<out ListItemRecipeCommentBinding>,
            position: Int
        ) {
            val comment = comments[position]
            holder.binding.commentLayout.setOnClickListener {
                // The position is read when clicked, since the bound position may be stale after
                // diff updates.
                onCommentClicked(holder, comment, holder.bindingAdapterPosition)
            }
            holder.binding.commentLayout.contentDescription = getContentDescription(comment)
            holder.binding.isSelected = selectedPosition == position
            holder.binding.isEditable = viewModel.shouldEnableUpdateDeleteRecipeComments
            holder.binding.comment = comment
            holder.binding.reply = comment.replies.firstOrNull()
            holder.binding.executePendingBindings()
        }

        private fun onCommentClicked(
            holder: BindableViewHolder<out ListItemRecipeCommentBinding>,
            comment: RecipeComment,
            position: Int
        ) {
        }

        private fun resetViewStateAndShowConfirmationBar(confirmationBarMessage: String) {
            viewModel.clearCurrentRecipeDraft()
            // Rebinds the previously selected row so its highlight is removed.
            if (selectedPosition != RecyclerView.NO_POSITION) {
                val oldSelected = selectedPosition
                selectedPosition = RecyclerView.NO_POSITION
                notifyItemChanged(oldSelected)
            }
            context?.let {
                it.hideKeyboard(bindings.commentField)
            }
            bindings.commentField.clearFocus()

            // The bar is posted 300 ms after the keyboard hide and focus clear are requested.
            bindings.root.postDelayed({
                bindings.coordinatorLayout.showNegativeSnackBar(
                    bindings.root.context,
                    confirmationBarMessage
                )
            }, 300)
        }
    }
}
