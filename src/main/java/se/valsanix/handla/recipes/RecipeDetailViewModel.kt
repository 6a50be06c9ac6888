/*
 * Drives a recipe detail screen: it loads one recipe, identified by the id in the saved state,
 * from RecipeRepository and mirrors it into LiveData, Compose state and StateFlow fields that the
 * UI reads. Construction starts every stream: the recipe detail flow, guarded by an eight-second
 * first-value timeout, fills rating, steps, portion and saved flag, then after a 500 ms quiet
 * period starts an offer lookup for the user's first favourite store. Separate streams keep the
 * saved flag, the similar recipes and the offer ids already in shopping lists current. The
 * selected portion drives the ingredient list through an observer, user actions update state, log
 * analytics and emit navigation or snackbar events, and onCleared tears down the Rx subscriptions,
 * the portion observer and stopped timers.
 */
package se.valsanix.handla.recipes

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import se.valsanix.handla.ActionLiveData
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logCookRecipe
import se.valsanix.handla.analytics.logRateRecipe
import se.valsanix.handla.analytics.logRecipeComment
import se.valsanix.handla.analytics.logRecipeCommentShowMore
import se.valsanix.handla.analytics.logRecipePortion
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.analytics.logUnsaveRecipe
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.managerecipe.ManageRecipe
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow
import se.valsanix.handla.recipes.timer.RecipeTimerManager
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.utils.SingleVoidLiveEvent
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import timber.log.Timber

/**
 * Also a LifecycleObserver, so that once registered with a lifecycle owner it can refresh the
 * timer notification on that owner's events.
 */
class RecipeDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val recipeRepository: RecipeRepository,
    private val offersRepository: OffersRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val storesRepository: StoresRepository,
    val recipeTimerManager: RecipeTimerManager,
    configStorage: ConfigStorage,
    featureStorage: FeatureStorage,
    @Named("UserPreferences") private val userPreferences: SharedPreferences,
    private val recipeNavigationFlow: RecipeNavigationFlow,
    private val crudSnackbarFlow: CrudSnackbarFlow,
) : IcaDevSettingsViewModel(configStorage), LifecycleObserver {
    /**
     * Data for the manage-recipe menu; the context string is passed to both analytics lambdas, so
     * each subclass decides how opens and saves are attributed.
     */
    sealed class ManageRecipeData(
        override val recipe: RecipeV2.Recipe,
        open val context: String
    ) : ManageRecipe() {
        /**
         * Built as a property initializer, so it reads recipe and context at call time from the
         * overridden subclass values.
         */
        override val logShoppingListOpen: () -> Unit = {
            logShoppingListOpen(recipe.id, recipe.title, context)
        }
        override val logSaveRecipe: () -> Unit = {
            logSaveRecipe(recipe.id, recipe.title, context = context)
        }
        data class RecipeDetail(
            override val context: String,
            override val recipe: RecipeV2.Recipe,
        ) : ManageRecipeData(recipe = recipe, context = context)

        /**
         * Used for recipes from the similar-recipes list, which always report the fixed context
         * given here instead of a caller-supplied one.
         */
        data class SimilarRecipe(override val recipe: RecipeV2.Recipe) :
            ManageRecipeData(recipe = recipe, context = "liknande recept")
    }

    /**
     * Data for the save/unsave sheet; sponsorship is null unless the caller passes one, as only
     * the detail variant does.
     */
    sealed class ManageSaveRecipeData(open val sponsorship: RecipeV2.SponsorShip? = null) :
        ManageSaveRecipe() {
        /**
         * Default logging lambdas include the sponsorship's supplier name and id, so sponsored
         * recipes are attributed to their supplier when saved, unsaved or restored by undo.
         */
        data class RecipeDetail(
            val context: String,
            override val sponsorship: RecipeV2.SponsorShip? = null,
            override val recipe: RecipeV2.Recipe,
            override val logUndoSavedRecipeRemoved: () -> Unit = {
                logSaveRecipe(
                    recipe.id,
                    recipe.title,
                    context = context,
                    supplierName = sponsorship?.supplierName,
                    supplierId = sponsorship?.supplierId
                )
            },
            override val logSavedRecipeRemoved: () -> Unit = {
                logUnsaveRecipe(
                    recipe.id,
                    recipe.title,
                    context = context,
                    supplierName = sponsorship?.supplierName,
                    supplierId = sponsorship?.supplierId
                )
            }
        ) : ManageSaveRecipeData(sponsorship = sponsorship)

        /**
         * Similar recipes carry no sponsorship; onHeartClicked passes the caller's context as
         * listName, replacing this default.
         */
        data class SimilarRecipe(
            override val recipe: RecipeV2.Recipe,
            override val listName: String = "liknande recept"
        ) : ManageSaveRecipeData()
    }

    /**
     * The non-null assertion makes construction throw when the fragment argument is missing, so
     * every later use of recipeId can assume a real id.
     */
    val recipeId = savedStateHandle.get<Long>(RecipeDetailFragment.RECIPE_ID_ARGUMENT)!!

    /**
     * Non-null only after a recipe was added to a shopping list while not yet saved; set through
     * setSaveRecipeAddedToShoppingListState, which delays the value.
     */
    val saveRecipeAddedToShoppingListState: MutableState<ManageRecipeData?> = mutableStateOf(null)
    /**
     * Set by both onHeartClicked variants to open the save sheet for the current or a similar
     * recipe.
     */
    val manageSaveRecipeState: MutableState<ManageSaveRecipeData?> = mutableStateOf(null)
    val happyReviewEvent = SingleVoidLiveEvent()
    /**
     * Raised when the user steps to a portion size other than the recipe's own, unless the warning
     * was dismissed.
     */
    val showPortionWarning = MutableStateFlow<Boolean>(false)

    /**
     * Once true, incrementPortion and decrementPortion no longer change showPortionWarning.
     */
    var hasDismissedPortionWarning = false

    var lastCookingModeContext: String? = null

    val stickyRecipeButtonsVariant = featureStorage.getStickyRecipeButtonsVariant()

    /**
     * Holds the Rx subscriptions for shopping lists and offers; cleared in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * The entire Recipe.
     */
    private val recipe = MutableLiveData<RecipeV2.Recipe>()

    /*
        Below is stuff used by the public interface
     */
    private val moreLikeThisMediator = MediatorLiveData<List<RecipeV2.MoreLikeThis>>()

    /**
     * Written with postValue, so setAccessibilityEnabled may be called from any thread.
     */
    private val accessibilityEnabled = MutableLiveData(false)

    /**
     * Expose errors to the UI.
     */
    private val error = ActionLiveData<Throwable>()

    /**
     * True if the recipe has been saved to the user's collection.
     */
    private val isFavourite = MutableLiveData<Boolean>().apply { value = false }

    /**
     * The currently selected portion count.
     */
    private val selectedPortion = MutableLiveData<Int>().apply { value = 0 }

    /**
     * The ingredients groups currently selected based on [selectedPortion]
     */
    private val ingredients = MutableLiveData<List<RecipeV2.IngredientGroup>>().apply { value = emptyList() }

    /**
     * The steps of the recipe.
     */
    private val steps = MutableLiveData<List<CheckableRecipeStep>>().apply { value = emptyList() }

    /**
     * True while comments are loading
     */
    private val _isLoadingComments = MutableLiveData<Boolean>().apply { value = true }

    private val comments = MutableLiveData<List<RecipeV2.RecipeComment>>()
    private val commentError = ActionLiveData<Throwable>()

    /**
     * Starts without a value; becomes true only through showAllComments.
     */
    private val _showAllComments = MutableLiveData<Boolean>()

    val showAllComments: LiveData<Boolean> = _showAllComments

    /**
     * Kept as a field so the same instance can be removed in onCleared; observeForever has no
     * lifecycle to remove it automatically.
     */
    private val portionObserver: (Int) -> Unit = {
        ingredients.value = reloadIngredients(it)
    }

    /**
     * True until the first recipe value arrives, since the rating comes from that value.
     */
    private val _isLoadingUserRating = MutableLiveData<Boolean>().apply { value = true }

    /**
     * The rating currently shown, possibly unsaved; initialUserRecipeRating holds the last value
     * known to the server and is what resetRating restores.
     */
    val userRating = MutableLiveData<Float>()
    private var initialUserRecipeRating: Float? = null

    /**
     * Stays null until fetchRecipeOffers finds an offer; an empty result leaves any earlier value
     * in place.
     */
    val recEngineOfferMutableState = mutableStateOf<RecEngineOfferViewData?>(null)
    val recEngineOfferState: State<RecEngineOfferViewData?> = recEngineOfferMutableState
    /**
     * Offer ids from every item of every shopping list, used to mark the fetched offer as already
     * added.
     */
    private val offerIdsInShoppingLists = MutableStateFlow<List<Long>>(mutableListOf())

    // BEGIN New Recipe Feedback Layout stuff

    val comment = ObservableField("")
    /**
     * The comment under edit; onCleared compares its text with the draft to decide whether to drop
     * the saved draft.
     */
    val selectedComment = ObservableField<RecipeV2.RecipeComment?>()
    val addingCommentInProgress = ObservableField(false)
    val updatingCommentInProgress = ObservableField(false)
    val deletingCommentInProgress = ObservableField(false)
    /**
     * Opened by onMorePressed and onMoreLikeThisRecipeMoreMenuClicked.
     */
    val manageRecipeState: MutableState<ManageRecipeData?> = mutableStateOf(null)

    init {
        // Keeps both isFavourite and the cached recipe's isSaved in step with the repository, so a
        // save or unsave elsewhere shows here too.
        recipeRepository.savedRecipeIds
            .onEach {
                val isSaved = (recipeId in it)
                isFavourite.value = isSaved
                // copy on a null recipe yields null, so before the first load this leaves recipe
                // empty.
                recipe.value = recipe.value?.copy(isSaved = isSaved)
            }
            .launchIn(viewModelScope)

        // The onStart block runs before the upstream is collected, so the detail request and the
        // comment load complete first and the eight-second timeout only starts counting
        // afterwards.
        recipeRepository.recipeDetailFlow(recipeId)
            .timeoutBeforeFirst(8.seconds)
            .catch { throwable ->
                Timber.e(throwable, "Error loading recipe ${recipeId}")
            }
            .onStart {
                // The result is not read here; the recipe itself reaches the screen through
                // recipeDetailFlow.
                recipeRepository.getRecipeDetail(recipeId)
                _isLoadingUserRating.value = true
                // loadComments suspends, so comments finish loading before recipe values are
                // collected.
                loadComments(recipeId)
                setupCommentDraftHandling(recipeId)
            }
            .onEach {
                _isLoadingUserRating.value = false
                userRating.value = it?.userRating?.toFloat() ?: 0f
                // Both start from the server value, so saveRating can tell an unchanged rating
                // from a new one.
                initialUserRecipeRating = it?.userRating?.toFloat() ?: 0f
                recipe.value = it
                steps.value = loadStepsWithTimers(it)
                // Resets the portion to the recipe's default on every emission, which through
                // portionObserver also reloads the ingredients.
                selectedPortion.value = it?.details?.portions ?: 0
                isFavourite.value = it.isSaved
            }
            .debounce(500)
            .map { fetchRecipeOffers(it.id) }
            .launchIn(viewModelScope)

        // Registered after the recipe flow is set up, but the first callback sees the initial
        // portion 0 and no recipe, so reloadIngredients returns null until data arrives.
        selectedPortion.observeForever(portionObserver)

        // Flattens every list's items to their non-null offer ids; e.g. lists with offer ids [12,
        // null] and [40] give [12, 40].
        disposables += shoppingListRepository.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { shoppingLists ->
                offerIdsInShoppingLists.value =
                    shoppingLists.flatMap { list -> list.items.mapNotNull { item -> item.offerId } }.toMutableList()
            }

        // Re-runs whenever the saved ids, the recipe or the user ratings change, so the similar
        // list stays current without a reload.
        combine(
            recipeRepository.savedRecipeIds,
            recipeRepository.recipeDetailFlow(recipeId),
            recipeRepository.allUserRatingsFlow(),
        ) { savedRecipeIds, recipe, userRatings ->
            recipe.details?.moreLikeThis.orEmpty().map { similar ->
                similar.copy(
                    isSaved = similar.id in savedRecipeIds,
                    currentUserRating = userRatings.firstOrNull { it.recipeId == similar.id }?.userRating?.toFloat()
                )
            }
        }.onEach {
            moreLikeThisMediator.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Makes later portion changes stop showing the warning, as well as hiding it now.
     */
    fun closePortionWarning() {
        hasDismissedPortionWarning = true
        showPortionWarning.update { false }
    }

    fun recipe(): LiveData<RecipeV2.Recipe> = recipe

    fun moreLikeThis(): LiveData<List<RecipeV2.MoreLikeThis>> = moreLikeThisMediator

    fun accessibility(): LiveData<Boolean> = accessibilityEnabled

    fun setAccessibilityEnabled(value: Boolean) {
        accessibilityEnabled.postValue(value)
    }

    fun errors(): LiveData<Throwable> = error

    fun isFavourite(): LiveData<Boolean> = isFavourite

    fun selectedPortion(): LiveData<Int> = selectedPortion

    fun ingredients(): LiveData<List<RecipeV2.IngredientGroup>> = ingredients

    fun steps(): LiveData<List<CheckableRecipeStep>> = steps

    fun isLoadingComments(): LiveData<Boolean> = _isLoadingComments

    fun comments(): LiveData<List<RecipeV2.RecipeComment>> = comments

    fun commentError(): LiveData<Throwable> = commentError

    fun isLoadingUserRating(): LiveData<Boolean> = _isLoadingUserRating

    // Restores a saved comment draft and stores every change to it
    private fun setupCommentDraftHandling(recipeId: Long) {
        // Drafts are stored under the recipe id as text; a blank stored value leaves the field
        // untouched.
        userPreferences.getString(recipeId.toString(), "").let {
            if (!it.isNullOrBlank()) {
                this.comment.set(it)
            }
        }
        // Every change, including the reset to an empty string after a comment is posted, is
        // written straight back to preferences.
        comment.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                userPreferences.edit()
                    .putString(recipeId.toString(), comment.get())
                    .apply()
            }
        })
    }

    /**
     * Removes the key built from the loaded recipe's id, which is the key the draft handler writes
     * when that id equals recipeId.
     */
    fun clearCurrentRecipeDraft() {
        userPreferences.edit()
            .remove(this.recipe.value?.id.toString())
            .apply()
    }

    /**
     * Returns null when the recipe has no steps with timers; otherwise one unchecked step per
     * input step, each with its timers registered.
     */
    private fun loadStepsWithTimers(recipe: RecipeV2.Recipe): List<CheckableRecipeStep>? {
        val steps = recipe.details?.cookingStepsWithTimers ?: return null
        val sponsorship = recipe.details?.sponsorship

        // Pairs each timer length with its step across all steps; e.g. step A with timers [5, 10]
        // and step B with [3] give (5,A), (10,A), (3,B).
        val timerIndexAndStep = steps.flatMap { step ->
            step.timers.map { Pair(it, step) }
        }

        return steps.map { step ->
            val timersFor = timerIndexAndStep.filter { it.second == step }
            // Each timer gets its position in the flat list as index, numbered across the whole
            // recipe: in the example above A's timers get 0 and 1 and B's gets 2.
            val timers = timersFor.map { timer ->
                val timerIndex = timerIndexAndStep.indexOfFirst { it === timer }
                // Minutes become milliseconds, so a 5-minute timer registers 300000 ms; a missing
                // title registers an empty label.
                recipeTimerManager.register(
                    recipeId = recipe.id,
                    idx = timerIndex,
                    label = recipe.title ?: "",
                    lengthMillis = TimeUnit.MINUTES.toMillis(timer.first.toLong()),
                    sponsorship = sponsorship
                )
            }

            CheckableRecipeStep(isChecked = false, step = step, timers = timers)
        }
    }

    // Recommendations
    internal fun fetchRecipeOffers(recipeId: Long) {
        viewModelScope.launch {
            // Only the first favourite store is used; with none, no offer is fetched.
            val favouriteStore = storesRepository.loadFavoriteStoresSuspend().firstOrNull() ?: return@launch

            disposables += offersRepository.fetchRecipeOffers(
                favoriteStoreId = favouriteStore.id,
                recipeId = recipeId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { recipeOffers ->
                        Timber.d("OFFERS_ RecipeOffers: $recipeOffers")

                        val favoriteStoreType =
                            StoreTypes.getStoreTypeFromProfileId(favouriteStore.profileId)
                        // Only the first returned offer is shown, marked as added when its id
                        // already appears in a shopping list.
                        val offer = recipeOffers.firstOrNull()?.let {
                            it.copy(
                                isAddedToShoppingList = offerIdsInShoppingLists.value.contains(it.id.toLong())
                            )
                        }

                        if (offer != null) {
                            recEngineOfferMutableState.value = RecEngineOfferViewData(
                                storeOffer = offer,
                                storeType = favoriteStoreType,
                                storeId = favouriteStore.id
                            )
                        }
                    },
                    { error ->
                        Timber.e("OFFERS_ RecipeOffers: Error $error")
                    }
                )
        }
    }

    /**
     * Drops an unsaved rating back to the last server-confirmed value.
     */
    fun resetRating() {
        userRating.value = initialUserRecipeRating
    }

    /**
     * Returns false when nothing is sent: the rating equals the saved one, or it is zero, which
     * resets the shown value. Otherwise the new value is shown at once and true is returned before
     * the request finishes.
     */
    fun saveRating(rating: Float, trackingContext: String): Boolean {
        if (rating == initialUserRecipeRating) return false
        if (rating == 0f) {
            resetRating()
            return false
        }

        userRating.value = rating

        // With no recipe loaded the rating is still shown and true returned, but nothing is sent.
        recipe.value?.let { recipe ->
            viewModelScope.launch {
                when (val result = recipeRepository.rateRecipe(recipe.id, rating.toInt())) {
                    is Result.Success -> {
                        logRateRecipe(recipe.id, rating, trackingContext, recipe.title)
                        // Only a successful request moves the baseline; on failure userRating
                        // keeps the new value while the baseline stays at the old one.
                        initialUserRecipeRating = rating
                    }
                    is Result.Failure -> {
                        Timber.d("Error saving rating!")
                    }
                }
            }
        }
        return true
    }

    /**
     * Attempt to load the comments for the recipe with the given [recipeId]
     */
    private suspend fun loadComments(recipeId: Long) {
        // On failure the earlier comment list stays as it was; only the loading flag changes.
        _isLoadingComments.value = true
        recipeRepository.recipeComments(recipeId).let { result ->
            when (result) {
                is Result.Success -> {
                    comments.value = result.value
                }
                is Result.Failure -> {
                }
            }
        }

        _isLoadingComments.value = false
    }

    fun addComment(comment: String) {
        viewModelScope.launch {
            // Does nothing before a recipe has loaded.
            val recipe = recipe.value ?: return@launch

            addingCommentInProgress.set(true)
            // The comment is trimmed before sending, so surrounding whitespace never reaches the
            // server.
            recipeRepository.addComment(recipe.id, comment.trim()).let { result ->
                when (result) {
                    is Result.Success -> {
                        // The server's reply is taken as the whole new comment list and replaces
                        // the current one.
                        val comments = result.value
                        val sponsorship = recipe.details?.sponsorship
                        logRecipeComment(
                            recipe.id,
                            recipe.title,
                            sponsorship?.supplierId,
                            sponsorship?.supplierName
                        )
                        this@RecipeDetailViewModel.comments.value = comments
                        // Clearing the field also writes an empty draft to preferences through the
                        // callback set up in setupCommentDraftHandling.
                        this@RecipeDetailViewModel.comment.set("")
                    }
                    is Result.Failure -> {
                        // Failures go to commentError rather than the general error stream, so the
                        // UI can report them apart.
                        commentError.value = result.value.error
                    }
                }
            }
        }
    }

    /**
     * Reload the ingredients based on the selected [portion].
     *
     * There are normally several ingredient groups, each for a certain number of portions.
     * Be sure to only select portions of sizes which is available for the ingredients.
     */
    private fun reloadIngredients(portion: Int): List<RecipeV2.IngredientGroup>? {
        // Returns null before a recipe is loaded; portionObserver then sets ingredients to null.
        val recipe = recipe.value ?: return null

        // If ingredientGroups is null, selectedGroup is null and the extra-portions fallback is
        // skipped.
        val selectedGroup = recipe.ingredientGroups?.filter { it.portions == portion }
        // E.g. ingredientGroups only for 4 portions and portion 6 selected: no match, so groups
        // for 6 are taken from extraPortions.
        if (selectedGroup?.isEmpty() == true) { // Fallback to the extra portions
            return recipe.details?.extraPortions?.filter { it.portions == portion }
        }

        return selectedGroup
    }

    /**
     * Select the next lower available portion size.
     *
     * If there is no lower portion size, do nothing.
     */
    fun decrementPortion() {
        val recipe = recipe().value ?: return
        // Steps follow the order of extraPortions, without duplicates; e.g. portions [2, 4, 6]
        // with 4 selected give 2 here.
        val portionsAvailable = recipe.details?.extraPortions?.map { it.portions }?.distinct()
        val sponsorship = recipe.details?.sponsorship
        if (portionsAvailable != null) {
            // A portion not in the list gives index -1, and getOrNull(-2) returns null, so nothing
            // changes.
            val currentIndex = portionsAvailable.indexOf(selectedPortion.value!!)
            val nextPortionSize = portionsAvailable.getOrNull(currentIndex - 1) ?: return

            // The warning shows when leaving the recipe's own portion size and hides when
            // returning to it; once dismissed, it is left alone.
            if (nextPortionSize != recipe.details?.portions && !hasDismissedPortionWarning) {
                showPortionWarning.update { true }
            } else if (nextPortionSize == recipe.details?.portions && !hasDismissedPortionWarning) {
                showPortionWarning.update { false }
            }
            // Through portionObserver this also reloads the ingredient list for the new size.
            selectedPortion.value = nextPortionSize
            logRecipePortion(
                nextPortionSize,
                recipe.id,
                recipe.title,
                sponsorship?.supplierId,
                sponsorship?.supplierName
            )
        }
    }

    /**
     * Select the next higher available portion size.
     *
     * If there is no larger portion size, do nothing.
     */
    fun incrementPortion() {
        // Unlike decrementPortion, this throws when no recipe is loaded.
        val recipe = recipe().value!!
        val portionsAvailable = recipe.details?.extraPortions?.map { it.portions }?.distinct()
        val sponsorship = recipe.details?.sponsorship
        if (portionsAvailable != null) {
            // A portion not in the list gives index -1, so getOrNull(0) picks the first size in
            // the list; e.g. [2, 4, 6] with 4 selected gives 6.
            val currentIndex = portionsAvailable.indexOf(selectedPortion.value!!)
            val nextPortionSize = portionsAvailable.getOrNull(currentIndex + 1) ?: return

            // Same warning rule as decrementPortion: shown when leaving the default size, hidden
            // on return, untouched after dismissal.
            if (nextPortionSize != recipe.details?.portions && !hasDismissedPortionWarning) {
                showPortionWarning.update { true }
            } else if (nextPortionSize == recipe.details?.portions && !hasDismissedPortionWarning) {
                showPortionWarning.update { false }
            }
            selectedPortion.value = nextPortionSize
            logRecipePortion(
                nextPortionSize,
                recipe.id,
                recipe.title,
                sponsorship?.supplierId,
                sponsorship?.supplierName
            )
        }
    }

    /**
     * Clears the state at once; a new value is set after a short delay.
     */
    fun setSaveRecipeAddedToShoppingListState(data: ManageRecipeData?) {
        // Null hides the prompt at once, while a value only appears after a two-second delay; each
        // call starts its own delayed update, which is not cancelled by a later call.
        if (data == null) {
            saveRecipeAddedToShoppingListState.value = data
            return
        } else {
            viewModelScope.launch {
                delay(2000.milliseconds)
                saveRecipeAddedToShoppingListState.value = data
            }
        }
    }

    fun onAddToShoppingListButtonClicked(context: String) {
        // With no recipe loaded the click does nothing.
        val recipe = recipe().value
        val ingredients = ingredients().value
        val sponsorship = recipe?.details?.sponsorship
        if (recipe != null) {
            logShoppingListOpen(
                recipe.id,
                recipe.title,
                context,
                sponsorship?.supplierName,
                sponsorship?.supplierId
            )
            // The callback runs once the recipe has been added: it shows the snackbar and, if the
            // recipe is not saved yet, queues the delayed prompt to save it.
            recipeNavigationFlow.trySend(
                RecipeNavigation.AddRecipeToShoppingList(
                    recipe = recipe,
                    ingredientGroups = ingredients,
                    onRecipeAddedCallback = { shoppingList ->
                        onRecipeAddedToShoppingList(shoppingList = shoppingList)
                        if (isFavourite().value != true) {
                            setSaveRecipeAddedToShoppingListState(
                                ManageRecipeData.RecipeDetail(
                                    context = context,
                                    recipe = recipe
                                )
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * emit suspends, so it runs in viewModelScope; the snackbar action opens the same shopping
     * list.
     */
    fun onRecipeAddedToShoppingList(shoppingList: ShoppingList) {
        viewModelScope.launch {
            // notify snackbar
            crudSnackbarFlow.emit(
                CrudSnackbar.AddedToShoppingList(
                    shoppingListTitle = shoppingList.title,
                    showShoppingList = {
                        recipeNavigationFlow.trySend(
                            RecipeNavigation.ShoppingListDetail(
                                shoppingList = shoppingList
                            )
                        )
                    }
                )
            )
        }
    }

    /**
     * Finds the step by equality, flips the checked state of the stored step and logs the new
     * state; all other steps are kept as they are.
     */
    fun setChecked(checkableStep: CheckableRecipeStep) {
        steps.value = steps.value!!.map { step ->
            if (step.step == checkableStep.step) {
                recipe.value?.let { recipe ->
                    val sponsorship = recipe.details?.sponsorship
                    logCookRecipe(
                        recipe.id,
                        !step.isChecked,
                        recipe.title,
                        sponsorship?.supplierId,
                        sponsorship?.supplierName
                    )
                }
                // The flag comes from the stored step, not from the argument, so a stale argument
                // cannot flip it twice.
                checkableStep.copy(isChecked = !step.isChecked)
            } else {
                step
            }
        }
    }

    fun showAllComments() {
        _showAllComments.value = true
        recipe().value?.let { recipe ->
            val sponsorship = recipe.details?.sponsorship
            logRecipeCommentShowMore(
                recipe.id,
                recipe.title,
                sponsorship?.supplierId,
                sponsorship?.supplierName
            )
        }
    }

    /**
     * ON_ANY makes this run for every lifecycle event of the owner it observes, keeping the timer
     * notification in step with the screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent() {
        recipeTimerManager.updateForegroundNotification()
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the draft when the field still holds exactly the text of the selected comment, so
        // that text is not restored as a new draft next time.
        if (selectedComment.get()?.text == comment.get()) {
            clearCurrentRecipeDraft()
        }
        disposables.clear()
        // Needed because observeForever is not tied to a lifecycle and would otherwise keep this
        // view model referenced.
        selectedPortion.removeObserver(portionObserver)
        // Only stopped timers are unregistered; timers that are still running stay with the
        // manager after the screen is gone.
        steps.value?.forEach { checkableStep ->
            checkableStep.timers.forEach { timer ->
                if (timer.isStopped) {
                    recipeTimerManager.unregister(timer)
                }
                // timers that are still running stay registered
            }
        }
    }

    fun hasNotificationPermission(): Boolean {
        return recipeTimerManager.hasPermission()
    }

    // Open the context menu
    fun onMoreLikeThisRecipeMoreMenuClicked(recipeId: Long) {
        viewModelScope.launch {
            // Fetches the full similar recipe first, because the menu needs a complete recipe; on
            // failure a generic error goes to the error stream.
            when (val result = recipeRepository.getRecipeDetail(recipeId)) {
                is Result.Success -> {
                    manageRecipeState.value = ManageRecipeData.SimilarRecipe(recipe = result.value)
                }
                is Result.Failure -> {
                    Timber.e("Error loading recipe ${result.value.error}")
                    error.value = Throwable("Error loading")
                }
            }
        }
    }

    // -- HEART --
    fun onHeartClicked(context: String) {
        // With no recipe loaded the click does nothing.
        val recipe = recipe().value
        if (recipe != null) {
            onHeartClicked(
                recipeId = recipe.id,
                recipeTitle = recipe.title,
                isSaved = isFavourite().value == true,
                context = context,
            )
        }
    }

    /**
     * isSaved is the state before the click. Unsaved recipes are saved here, logged and followed
     * by a review prompt; saved ones are not unsaved here, only the sheet is opened with the
     * recipe marked as saved.
     */
    fun onHeartClicked(recipeId: Long, recipeTitle: String?, isSaved: Boolean, context: String) {
        viewModelScope.launch {
            // If saving the current recipe then no need to call the api
            val currentRecipe = this@RecipeDetailViewModel.recipe.value
            // Another recipe, such as a similar one, must be fetched in full before it can be
            // saved.
            if (currentRecipe == null || recipeId != currentRecipe.id) {
                when (val result = recipeRepository.getRecipeDetail(recipeId)) {
                    is Result.Success -> {
                        val recipe = result.value
                        if (!isSaved) {
                            recipeRepository.saveRecipe(recipe)
                            logSaveRecipe(recipeId, recipeTitle, context)
                            // A child coroutine, so the review prompt does not hold up setting the
                            // sheet state below.
                            launch { happyReviewEvent.call() }
                        }
                        manageSaveRecipeState.value = ManageSaveRecipeData.SimilarRecipe(recipe = recipe.copy(isSaved = isSaved), listName = context)
                    }
                    is Result.Failure -> {
                        Timber.e("Error loading recipe ${result.value}")
                        error.value = Throwable("Error loading")
                    }
                }
            } else {
                // The current recipe is already loaded, so its sponsorship is used for logging and
                // passed on to the sheet.
                val sponsorship = currentRecipe.details?.sponsorship
                if (!isSaved) {
                    logSaveRecipe(
                        recipeId,
                        recipeTitle,
                        context = context,
                        supplierName = sponsorship?.supplierName,
                        supplierId = sponsorship?.supplierId
                    )
                    recipeRepository.saveRecipe(currentRecipe)
                    launch { happyReviewEvent.call() }
                }
                manageSaveRecipeState.value = ManageSaveRecipeData.RecipeDetail(context = context, sponsorship = sponsorship, recipe = currentRecipe.copy(isSaved = isSaved))
            }
        }
    }

    /**
     * Pressed "..."
     * @param context String the context in which the call was made
     */
    fun onMorePressed(context: String) {
        // Throws when no recipe is loaded.
        val changed = recipe().value!!
        val _ingredients = ingredients().value
        // Uses the ingredients of the selected portion when there are any, so the menu acts on the
        // portion the user sees; otherwise the recipe's own groups stay.
        val lastIngredientsRecipe = if (_ingredients?.isNotEmpty() == true) {
            changed.copy(ingredientGroups = _ingredients)
        } else changed

        manageRecipeState.value = ManageRecipeData.RecipeDetail(context, lastIngredientsRecipe)
    }

    /**
     * Bundles the shown offer with the store type and id it was fetched for.
     */
    data class RecEngineOfferViewData(
        val storeOffer: OfferModels.StoreOffer,
        val storeType: StoreTypes.StoreType,
        val storeId: Int
    )
}

/**
 * Fails with a timeout when the first value takes longer than [timeout]. Later values may come
 * at any time, so a recipe that stays unchanged for a while keeps receiving updates.
 */
private fun <T> Flow<T>.timeoutBeforeFirst(timeout: Duration): Flow<T> = flow {
    // produceIn starts collecting the source into a channel right away; only the wait for the
    // first value is bounded, and a late first value throws a TimeoutCancellationException. E.g.
    // with 8 seconds, a first value at 9 s fails, while values at 1 s and 60 s both pass.
    coroutineScope {
        val values = produceIn(this)
        emit(withTimeout(timeout) { values.receive() })
        // Forwards the rest of the channel with no time limit until the source completes.
        emitAll(values)
    }
}
