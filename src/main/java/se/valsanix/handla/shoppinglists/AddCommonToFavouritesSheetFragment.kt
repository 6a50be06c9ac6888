/*
 * Shows a sheet that loads the most purchased articles from FavouritesViewModel on an IO thread
 * and lists them as checkable Favourite items. The add button is enabled only while at least one
 * item is checked. Pressing it saves the checked items through the view model, logs analytics,
 * passes the saved texts to an optional listener and dismisses the sheet. Both subscriptions share
 * one CompositeDisposable, which is cleared when the view is destroyed.
 */
package se.valsanix.handla.shoppinglists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logMostPurchasedAddedToFavourites
import se.valsanix.handla.analytics.logMostPurchasedItemAddedToFavourites
import se.valsanix.handla.databinding.FragmentAddFavouritesToShoppinglistSheetBinding
import se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel
import timber.log.Timber

@AndroidEntryPoint
class AddCommonToFavouritesSheetFragment : Hilt_AddCommonToFavouritesSheetFragment() {
    /**
     * Holds the load and save subscriptions; it is cleared rather than disposed, so it can still
     * accept subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: FragmentAddFavouritesToShoppinglistSheetBinding
    private val viewModel: FavouritesViewModel by viewModels()
    /**
     * Optional: if it was never set, a successful save still dismisses the sheet but passes the
     * texts to no one.
     */
    private var dialogDismissListener: OnDialogDismissListener? = null

    /**
     * These getters give the superclass the bound views; each reads binding, so it works only
     * after onCreateView has run.
     */
    override val list: View get() = binding.list

    override val button: View get() = binding.add

    override val addContainer: View get() = binding.addContainer

    override val sheetRoot: ViewGroup get() = binding.container

    /**
     * The cast succeeds only after onViewCreated has installed this adapter type on the list.
     */
    override fun handleButtonClick() {
        val adapter = binding.list.adapter as AddFavouritesToShoppingListSheetFragment.FavouriteShoppingListAdapter
        handleButtonClick(adapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddFavouritesToShoppinglistSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button stays disabled until the adapter's checked-items callback reports a non-empty
        // selection.
        binding.add.isEnabled = false
        binding.title.text = context?.getString(R.string.label_suggestions_favourites_title)
        binding.descriptionText.visibility = View.VISIBLE
        binding.addText.text = context?.getString(R.string.label_save_as_favourites)
        binding.addText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus_large, 0, 0, 0)

        // The first lambda receives the current checked items, and an empty selection turns the
        // button off again; the second callback does nothing here.
        val adapter =
            AddFavouritesToShoppingListSheetFragment.FavouriteShoppingListAdapter(requireContext(), {
                binding.add.isEnabled = it.isNotEmpty()
            }, {})
        binding.list.adapter = adapter
        // The progress view stays visible until the first emission or an error hides it.
        disposables += viewModel.mostPurchasedArticles
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { commonArticles ->
                    binding.progress.visibility = View.GONE
                    adapter.initializeAdapterWithoutNonAddable(
                        commonArticles
                            .map {
                                // Each article gets a fresh random UUID, so the ids change every
                                // time the list is emitted.
                                Favourite.createWith(
                                    UUID.randomUUID(),
                                    it.name,
                                    it.articleId,
                                    it.articleGroupId,
                                    it.expandedArticleGroupId,
                                    it.gtin
                                )
                            }
                    )
                },
                { error ->
                    setErrorState()
                    Timber.e(error, "Error reading commonArticles.")
                })
    }

    private fun handleButtonClick(adapter: AddFavouritesToShoppingListSheetFragment.FavouriteShoppingListAdapter) {
        // Unlike the load, this chain has no subscribeOn; only the result is moved to the main
        // thread.
        disposables += viewModel.addFavorites(adapter.checkedItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { favourites ->
                    Timber.d("Favourite items is successfully added.")
                    // Logs the number saved against the number offered, for example 3 of 10.
                    logMostPurchasedAddedToFavourites(favourites.size, adapter.totalAddableItems)
                    favourites.forEach { purchasedItem -> logMostPurchasedItemAddedToFavourites(purchasedItem) }
                    dialogDismissListener?.let {
                        it.onDismiss(favourites.map(Favourite::text))
                    }
                    // The listener runs before the sheet closes; on error the sheet stays open and
                    // the failure is only logged.
                    dismiss()
                },
                { error ->
                    Timber.e(error, "Failed to add favourite items.")
                }
            )
    }

    override fun onDestroyView() {
        // Clearing the disposables drops a pending save, so the listener is never told about it.
        disposables.clear()
        super.onDestroyView()
    }

    fun setDialogDismissListener(listener: OnDialogDismissListener) {
        dialogDismissListener = listener
    }

    interface OnDialogDismissListener {
        fun onDismiss(favourites: List<String>)
    }

    /**
     * The add button stays disabled because no items were loaded to check.
     */
    private fun setErrorState() {
        binding.progress.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.descriptionText.text = context?.getString(R.string.label_suggestions_favourites_failed)
    }

    companion object {
        const val TAG = "AddCommonToFavouritesSheetFragment"

        /**
         * Takes no arguments, so the listener must be set afterwards; as a plain field, it is lost
         * if the fragment is recreated.
         */
        fun newInstance(): AddCommonToFavouritesSheetFragment = AddCommonToFavouritesSheetFragment()
    }
}
