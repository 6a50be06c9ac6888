/*
 * Shows the saved-recipe collections screen as a Compose view backed by UserSavedRecipesViewModel,
 * and turns the view model's commands into navigation, bottom sheets and opened web pages.
 * onCreate starts the collection and recipe loads once per fragment instance, onCreateView fetches
 * folders and builds the Compose content with its event listeners, and onViewCreated attaches
 * LiveData observers tied to the view lifecycle. The open action-menu dialog lives in
 * _bottomSheet, which the dismiss listener registered on the view model reads when it fires, and
 * onDestroyView unregisters that listener and dismisses and clears the dialog.
 */
package se.valsanix.handla.recipes.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logLikedRecipeSelect
import se.valsanix.handla.analytics.logRecipeListSelect
import se.valsanix.handla.databinding.FragmentHandleCollectionBottomSheetBinding
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.recipes.RecipeAddBottomSheet
import se.valsanix.handla.recipes.RecipesEventChannelHolder
import se.valsanix.handla.recipes.RecipesMainFragment
import se.valsanix.handla.recipes.UserSavedRecipesFragment
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.utils.ui.ObserveEvent

@AndroidEntryPoint
class CollectionsFragment : BaseFragment() {

    companion object {
        const val TAG = "RecipesCollections"

        fun newInstance(): CollectionsFragment {
            return CollectionsFragment()
        }
    }

    override fun getScreenName(): String =
        "dina recept"
    /**
     * viewModels() scopes this view model to the fragment rather than its view, so it and the
     * loads started in onCreate survive a view being torn down and rebuilt from the back stack.
     */
    private val viewModel: UserSavedRecipesViewModel by viewModels()

    @Inject
    lateinit var recipesEventChannelHolder: RecipesEventChannelHolder
    private var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the most recent action-menu dialog from openActionMenu; it is null before the first
     * menu opens and after onDestroyView.
     */
    private var _bottomSheet: BottomSheetDialog? = null

    /**
     * Lets the view model close the current action menu; it reads _bottomSheet at call time, so it
     * closes whichever dialog was opened last, and does nothing if none is held.
     */
    private val dismissListener = object : BottomSheetDismissListener {
        override fun onDismiss() {
            _bottomSheet?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initCollections()
        viewModel.reloadRecipes()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs on every view creation, so folders are fetched again each time the fragment returns
        // from the back stack, unlike the onCreate loads.
        viewModel.getFolders()
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment may live on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The event's value is ignored; any event on the shared channel only asks the view
                // model to handle the survey dialog.
                ObserveEvent(recipesEventChannelHolder.events) {
                    viewModel.handleHotjarSurveyDialog()
                }

                ObserveEvent(viewModel.openUrlEvent) { url ->
                    MainActivity.getMainActivity(context)?.openWebPage(url)
                }

                CollectionsScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer uses viewLifecycleOwner, so it is removed with the view and added once
        // again when the view is rebuilt, never stacking up duplicates.
        viewModel.actionMenuCommandListener.observe(viewLifecycleOwner) { collectionId ->
            openActionMenu(collectionId)
        }

        // The pair's first value is logged and passed with the second to
        // CollectionFragment.newInstance.
        viewModel.openCollection.observe(viewLifecycleOwner) {
            logRecipeListSelect(it.first)
            val collectionFragment = CollectionFragment.newInstance(it.first, it.second)
            (activity as MainActivity).navigateTo(collectionFragment, "CollectionRecipesFragment")
        }

        viewModel.openSavedRecipesFragmentListener.observe(viewLifecycleOwner) {
            logLikedRecipeSelect()
            val userSavedRecipesFragment = UserSavedRecipesFragment.newInstance()
            (activity as MainActivity).navigateTo(
                userSavedRecipesFragment,
                "UserSavedRecipesFragment"
            )
        }

        viewModel.openRecipeChooserBottomSheetListener.observe(viewLifecycleOwner) { recipeChooserBottomSheetOpenCommand ->
            // -1 marks a command without a collection
            if (recipeChooserBottomSheetOpenCommand.collectionId == -1L) return@observe

            val fragment = RecipeAddBottomSheet.newInstance(
                recipeChooserBottomSheetOpenCommand.collectionId,
                recipeChooserBottomSheetOpenCommand.isAutoOpened,
                recipeChooserBottomSheetOpenCommand.shouldForwardToCollection
            )

            // dismiss previously opened bottom sheet, if any
            _bottomSheet?.dismiss()
            // Runs only when the add sheet reports a dismissal: it pops the activity's top
            // back-stack entry, then switches the parent to its recipes page when the parent is a
            // RecipesMainFragment.
            fragment.setDismissListener(object : RecipeAddBottomSheet.DismissListener {
                override fun onDismiss() {
                    activity?.supportFragmentManager?.popBackStack()

                    // go back to My Recipes
                    val parent = (this@CollectionsFragment).parentFragment

                    if (parent != null && parent is RecipesMainFragment) {
                        parent.goToRecipesFragment()
                    }
                }
            })
            // Using childFragmentManager ties the sheet to this fragment's lifecycle.
            fragment.show(childFragmentManager, "RecipeAddBottomSheet")
        }

        viewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }

        viewModel.addBottomSheetDismissListener(dismissListener)
    }

    private fun openActionMenu(collectionId: Long) {
        // A new dialog is built on each call and stored in _bottomSheet, where dismissListener and
        // onDestroyView can reach it.
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        _bottomSheet = dialog
        val binding: FragmentHandleCollectionBottomSheetBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_handle_collection_bottom_sheet,
                null,
                false
            )

        dialog.setContentView(binding.root)
        // With the view model bound, the layout's own actions call into it directly; forwarding to
        // the collection is fixed on for this menu.
        binding.viewModel = viewModel
        binding.shouldForwardToCollection = true
        binding.collectionId = collectionId

        // Cancel closes the dialog first and then notifies the view model.
        binding.cancel.setOnClickListener {
            dialog.dismiss()
            viewModel.cancel()
        }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering first stops the view model from calling into a dialog whose view is gone;
        // the dialog is then dismissed and dropped so it cannot outlive the view.
        viewModel.removeDismissListener(dismissListener)
        _bottomSheet?.dismiss()
        _bottomSheet = null
        disposable.clear()
    }
}
