/*
 * Shows a full-height bottom sheet where the user ticks saved recipes and adds them to one recipe
 * collection. newInstance stores the collection id and two flags in the arguments, and
 * onCreateDialog reads them back. onCreateDialog inflates the layout, wires the buttons and calls
 * setupRecyclerView, which must run after binding exists. Ticks go into checkedItems, which is
 * shared with the adapter, and a snackbar shows the running count. The ViewModel belongs to the
 * parent fragment, so the search query, favourites and crudResults are shared with it, and
 * onDismiss writes the closing state back there.
 */
package se.valsanix.handla.recipes

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logRecipeListAddRecipe
import se.valsanix.handla.analytics.logSearchRecipe
import se.valsanix.handla.databinding.DialogRecipeAddBinding
import se.valsanix.handla.databinding.SnackbarPositiveBinding
import se.valsanix.handla.recipes.adapters.RecipeAddAdapter
import se.valsanix.handla.recipes.db.SavedRecipe
import timber.log.Timber
import java.util.concurrent.TimeUnit
import android.content.DialogInterface

@AndroidEntryPoint
class RecipeAddBottomSheet : Hilt_RecipeAddBottomSheet() {

    /**
     * Lateinit, so setDismissListener must be called before buttonGoRecipes is tapped, or the
     * click throws UninitializedPropertyAccessException.
     */
    private lateinit var dismissListener: DismissListener
    private lateinit var binding: DialogRecipeAddBinding
    private lateinit var adapter: RecipeAddAdapter
    /**
     * Assigned in onCreateDialog, which runs before onStart reads it.
     */
    private lateinit var mBehavior: BottomSheetBehavior<View>
    private var snackBar: Snackbar? = null
    private var snackBarTextView: TextView? = null
    private var shouldForwardToCollection: Boolean = false

    /**
     * The owner is the parent fragment, so this sheet has to be shown as a child fragment or
     * requireParentFragment throws.
     */
    private val viewModel: UserSavedRecipesViewModel by viewModels({
        requireParentFragment()
    })

    private val disposable = CompositeDisposable()
    /**
     * Passed to the adapter in setupRecyclerView and toggled by its checkItem callback, so the
     * selection state is kept in this list.
     */
    val checkedItems = mutableListOf<SavedRecipe>()
    /**
     * Stays -1 when the argument is absent.
     */
    private var collectionId: Long = -1L

    companion object {
        const val TAG = "RecipeAddBottomSheet"
        private const val COLLECTION_ID_KEY = "collectionId"
        private const val SHOULD_FORWARD_TO_COLLECTION = "shouldForward"
        private const val AUTO_OPENED = "autoOpened"
        fun newInstance(collectionId: Long, autoOpened: Boolean, shouldForwardToCollection: Boolean): RecipeAddBottomSheet {
            Timber.d("COLLECTIONS_ RecipeAddBottomSheet.newInstance() shouldForward: $shouldForwardToCollection")
            return RecipeAddBottomSheet().apply {
                arguments = Bundle().apply {
                    putLong(COLLECTION_ID_KEY, collectionId)
                    putBoolean(AUTO_OPENED, autoOpened)
                    putBoolean(SHOULD_FORWARD_TO_COLLECTION, shouldForwardToCollection)
                }
            }
        }
    }

    fun setDismissListener(listener: DismissListener) {
        this.dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = DialogRecipeAddBinding.inflate(LayoutInflater.from(context))
        // Sets the content height to the full device screen height in pixels, so the sheet fills
        // the screen when expanded.
        binding.linearRoot.layoutParams = binding.linearRoot.layoutParams.apply {
            this.height = Resources.getSystem().displayMetrics.heightPixels
        }
        dialog.setContentView(binding.root)
        // The behavior is attached to the sheet container that wraps rootParent, not to the
        // inflated root.
        mBehavior = BottomSheetBehavior.from(binding.rootParent.parent as View)

        setupRecyclerView()

        // Together with STATE_EXPANDED in onStart, dragging down hides the sheet instead of
        // stopping at a collapsed height.
        mBehavior.skipCollapsed = true

        val autoOpened = arguments?.getBoolean(AUTO_OPENED, false) ?: false
        shouldForwardToCollection = arguments?.getBoolean(SHOULD_FORWARD_TO_COLLECTION, false) ?: false

        binding.add.setOnClickListener {
            // The recipe ids go in as an ArrayList, and the trailing lambda logs one analytics
            // event per checked recipe. dismiss runs right after the call and does not wait for
            // that callback.
            viewModel.addRecipesToThisCollection(
                true,
                collectionId,
                adapter.checkedItems.map { it.recipeId }.toCollection(ArrayList()),
                shouldForwardToCollection
            ) {
                adapter.checkedItems.forEach {
                    logRecipeListAddRecipe(collectionId, it.recipeId, it.title)
                }
            }
            this.dismiss()
        }

        if (autoOpened) {
            binding.close.setText(R.string.label_jump_over)
        } else {
            binding.close.setText(R.string.label_avbryt)
        }
        // Calls this class's onDismiss override directly, so the crudResults handling runs.
        binding.close.setOnClickListener {
            this.onDismiss(dialog)
        }

        // Read after the add listener is set, but the listener reads the field only when clicked,
        // so it sees this value.
        collectionId = arguments?.getLong(COLLECTION_ID_KEY, -1L) ?: -1L

        // The emptiness check happens once, when the dialog is created, and does not update later.
        if (!viewModel.hasFavorites()) {
            binding.noFavoritesEmptyState.visibility = View.VISIBLE
            binding.resultsList.visibility = View.GONE
        } else {
            binding.noFavoritesEmptyState.visibility = View.GONE
            binding.resultsList.visibility = View.VISIBLE
        }

        binding.buttonGoRecipes.setOnClickListener {
            this.dismiss()
            dismissListener.onDismiss()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A CREATED_NOT_YET_ADDED result becomes CREATED and posts a command to reopen the recipe
     * chooser. Any other non-null result is reset to NONE with an empty message. A null result is
     * left as it is, and the shared query is cleared in every case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val result = viewModel.crudResults.value
        if (result != null) {
            if (result.first == CrudResult.CREATED_NOT_YET_ADDED) {
                viewModel.crudResults.value = Pair(CrudResult.CREATED, result.second)
                viewModel.openRecipeChooserBottomSheetListener.value = OpenRecipeChooserCommand(-1, false, shouldForwardToCollection)
            } else {
                viewModel.crudResults.value = Pair(CrudResult.NONE, "")
            }
        }
        viewModel.query.value = null
    }

    /**
     * The first call builds an indefinite snackbar, strips its default views and adds the custom
     * layout. Later calls only rewrite the text. For example, with 2 checked items the text is "2
     * " followed by the plural quantity string for 2.
     */
    private fun permanentSnackBar() {
        if (snackBar == null) {
            snackBar = Snackbar.make(binding.snackBarLayout, "", Snackbar.LENGTH_INDEFINITE)
            (snackBar?.view as ViewGroup).apply {
                setPadding(0, 0, 0, 0)
                removeAllViews()
            }
            val binding: SnackbarPositiveBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.snackbar_positive,
                null,
                false
            )
            snackBarTextView = binding.snackBarTitle
            snackBarTextView?.let { textView: TextView ->
                textView.text = "${checkedItems.size} ${
                    textView.resources.getQuantityString(
                        R.plurals.snack_bar_amount,
                        checkedItems.size
                    )
                }"
            }
            binding.snackBarImage.visibility = View.GONE

            (snackBar?.view as ViewGroup).apply {
                addView(binding.root)
            }

            snackBar?.show()
        } else {
            snackBarTextView?.let { tv ->
                tv.text = "${checkedItems.size} ${resources.getQuantityString(R.plurals.snack_bar_amount, checkedItems.size)}"
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = RecipeAddAdapter(object : RecipeAddAdapter.RecipeAddCallback {
            // Toggles by _id: if any checked entry has the same _id, every entry with it is
            // removed; otherwise the recipe is added.
            override fun checkItem(recipe: SavedRecipe) {
                // Check if item is already checked
                if (checkedItems.map { it._id }.contains(recipe._id)) {
                    checkedItems.removeAll { it._id == recipe._id }
                } else {
                    checkedItems.add(recipe)
                }
                binding.add.isEnabled = checkedItems.isNotEmpty()

                if (checkedItems.isNotEmpty()) {
                    permanentSnackBar()
                } else {
                    // Clearing both references makes the next tick build a fresh snackbar.
                    snackBar?.dismiss()
                    snackBar = null
                    snackBarTextView = null
                }
            }

        }, checkedItems)

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        // Each emission replaces the whole adapter list. When the list is empty it becomes
        // INVISIBLE, so it keeps its layout space.
        viewModel.favourites.observe(this) { favourites ->
            adapter.recipes.clear()
            adapter.recipes.addAll(favourites)
            adapter.notifyDataSetChanged()
            binding.list.visibility = if (favourites.isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        // Search input waits 250 ms after the last keystroke. debounce emits on a background
        // scheduler, so observeOn brings the result back to the main thread before the LiveData
        // value is set.
        disposable += RxTextView.afterTextChangeEvents(binding.searchTextField)
            .debounce(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                viewModel.query.value = event.view().text.toString()
                // Only queries of 3 or more characters are logged. itemCount is read at this
                // moment, before the new query has filtered the list.
                if (event.view().text.length >= 3) {
                    logSearchRecipe(event.view().text.toString(), "dina recept", "modal", adapter.itemCount)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the search subscription together with the fragment.
        disposable.dispose()
    }

    /**
     * Implemented by the host and called only from the buttonGoRecipes path, after dismiss.
     */
    interface DismissListener {
        fun onDismiss()
    }
}
