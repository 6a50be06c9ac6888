package se.valsanix.handla.recipes

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import se.valsanix.handla.analytics.logRecipeListCreate
import se.valsanix.handla.analytics.logRecipeListDelete
import se.valsanix.handla.analytics.logRecipeListOpen
import se.valsanix.handla.analytics.logRecipeListRename
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logSortRecipes
import se.valsanix.handla.analytics.logUnsaveRecipe
import se.valsanix.handla.appconfiguration.FeatureKey
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.appconfiguration.OffersOnRecipeConfig
import se.valsanix.handla.recipes.api2.Folders.Folder
import se.valsanix.handla.recipes.api2.Folders.FolderItem
import se.valsanix.handla.recipes.api2.Folders.RecipeId
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.recipes.api2.toRecipeV2Model
import se.valsanix.handla.recipes.collections.AlertUIState
import se.valsanix.handla.recipes.collections.BottomSheetDismissListener
import se.valsanix.handla.recipes.db.SavedRecipe
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.ui.SurveyDialogEvent
import se.valsanix.handla.surveys.SurveyManager
import se.valsanix.handla.utils.SingleLiveEvent
import se.valsanix.handla.utils.SingleVoidLiveEvent

import timber.log.Timber

@HiltViewModel
class UserSavedRecipesViewModel @Inject constructor(
    internal val recipesRepository: RecipeRepository,
    private val storesRepository: StoresRepository,
    private val surveyManager: SurveyManager,
    featureStorage: FeatureStorage,
) : ViewModel() {
    //region Hotjar Survey logic
    private val _showSurveyAgain = MutableStateFlow(surveyManager.getShouldShowSurvey(
        FeatureKey.RECIPE_SHARED_RECIPES_SURVEY.key,
        "LastDismissedRecipeSurveyUrl",
        FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key
    ))
    private val _hasShownSurveyThisSession = MutableStateFlow(
        surveyManager.getHasShownSurveyThisSession("hasShownRecipeSurveyThisSession")
    )
    
    private val openUrlChannel = Channel<String>()
    val openUrlEvent = openUrlChannel.receiveAsFlow()
    
    val isShowingSurvey = MutableStateFlow(false)

    fun handleHotjarSurveyDialog() {
        // Both flags are read once at construction. The session flag is persisted and also
        // mirrored in memory, so the survey shows at most once per session.
        if (_showSurveyAgain.value && _hasShownSurveyThisSession.value.not()) {
            isShowingSurvey.value = true
            surveyManager.setHasShownSurveyThisSession(
                true,
                "hasShownRecipeSurveyThisSession"
            )
            _hasShownSurveyThisSession.value = true
        }
    }

    fun dismissSurvey(event: SurveyDialogEvent) {
        isShowingSurvey.value = false
        when (event) {
            is SurveyDialogEvent.Dismiss -> {
                // Only an explicit false stores the dismissal. Any other value leaves the survey
                // eligible for later.
                if (event.showAgain == false) {
                    surveyManager.setShouldShowSurvey(
                        FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key,
                        "LastDismissedRecipeSurveyUrl"
                    )
                    _showSurveyAgain.value = false
                }
            }
            is SurveyDialogEvent.Accept -> {
                // Accepting records the same state as a permanent dismiss before the URL is
                // opened. An empty or null URL opens nothing.
                surveyManager.setShouldShowSurvey(
                    FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key,
                    "LastDismissedRecipeSurveyUrl"
                )
                val surveyUrl = surveyManager.getSurveyUrl(FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key)
                if (!surveyUrl.isNullOrEmpty()) {
                    // Channel() has no buffer, so trySend only delivers while a collector is
                    // waiting. Otherwise the URL is dropped without an exception.
                    openUrlChannel.trySend(surveyUrl)
                }
            }
        }
    }
    //endregion

    companion object {
        const val NOOP = -1L
        private const val NUMBER_OF_IMAGES_IN_COLLAGE = 4
        /**
         * Only one digit is matched, so "Pasta (12)" is not stripped and does not count as a copy
         * of "Pasta".
         */
        private val duplicatesPattern = Pattern.compile("\\([\\d]\\)\$") // Matches a name ending with a single digit in parentheses.

        /**
         * Suffixes a name that clashes with an existing folder, compared case-insensitively.
         * Example: with folders "Pasta" and "Pasta (2)", the name "Pasta" counts 3 and returns
         * "Pasta (3)". With only "Pasta (2)", there is no exact hit, so the count of 2 is bumped
         * and the result is "Pasta (3)". A null list or no match returns the name unchanged.
         */
        fun checkForDuplicates(folders: List<Folder>?, name: String): String {
            folders?.let {
                var count = 1
                var foundHit = false
                var endTampering = false
                for (f in it) {
                    if (name.lowercase() == f.name?.lowercase()) {
                        ++count
                        foundHit = true
                    } else {// check if the name matches once a trailing number in parentheses is stripped
                        // Splitting on the suffix and keeping the first part gives the base name.
                        // Example: "Pasta (2)" becomes "Pasta " and then, after trim, "Pasta".
                        if (name.lowercase() == f.name?.split(
                                duplicatesPattern
                            )?.first()?.lowercase()?.trim()
                        ) {
                            ++count
                            endTampering = true
                        }
                    }
                }

                if (count != 1) {
                    if (!foundHit && endTampering) {
                        return "$name (${count + 1})"
                    } else {
                        return "$name ($count)"
                    }
                }
            }

            return name
        }
    }

    private val disposables = CompositeDisposable()

    private val dismissListeners = ArrayList<BottomSheetDismissListener>()

    private val loadingLiveData =
        WorkManager.getInstance().getWorkInfosForUniqueWorkLiveData("SyncSavedRecipesWork")

    /**
     * Only ENQUEUED and RUNNING count as loading. Any other state, including finished or failed
     * work, ends the loading state.
     */
    private val loadingObserver: (List<WorkInfo>) -> Unit = { workInfoList ->
        // Check if any work is still being enqueued or running
        val isStillWorking = workInfoList.any { workInfo ->
            workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING
        }
        _isLoading.value = isStillWorking
    }

    /**
     * Starts true so the UI shows loading until WorkManager reports. An empty WorkInfo list turns
     * it off.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Kept lazy because the sources it registers (query, sorting, savedRecipes,
     * recipesScheduledForDelete, localSavedRecipesObserver) are declared further down. Property
     * initializers run in declaration order, so building this eagerly would touch them before they
     * exist. Reading favourites for the first time is what wires the sources and starts the
     * offline observation.
     */
    private val favouritesMediator: MediatorLiveData<List<SavedRecipe>> by lazy {
        val finalMediator = MediatorLiveData<List<SavedRecipe>>()

        // These locals hold the latest value from each source. Every source callback updates its
        // own local and then recomputes the list from all three.
        var query: String? = null
        var recipes: List<SavedRecipe>? = null
        var sorting: UserSavedRecipeSorting? = null

        fun updateFavourites() {
            recipes
                ?.filter { !recipesScheduledForDelete.contains(it.recipeId) }
                ?.filter {
                    query.isNullOrBlank() ||
                            it.title.contains(query!!, ignoreCase = true) ||
                            it.ingredients.contains(query!!, ignoreCase = true)
                }
                ?.let {
                    // While sorting is null the chain ends in null and no value is published.
                    // _sorting starts as NEWEST_FIRST, so in practice the first recompute that has
                    // recipes emits.
                    sorting?.let { sorting ->
                        when (sorting) {
                            UserSavedRecipeSorting.ALPHABETICALLY -> it.sortedBy { it.title }
                            // Ascending by sortOrder. The collection list below treats "newest
                            // first" as created descending instead.
                            UserSavedRecipeSorting.NEWEST_FIRST -> it.sortedBy { it.sortOrder }
                            UserSavedRecipeSorting.RATING -> it.sortedByDescending { it.rating }
                        }
                    }
                }?.let { filteredAndSorted -> finalMediator.value = filteredAndSorted }
        }

        finalMediator.addSource(this@UserSavedRecipesViewModel.query) {
            query = it
            updateFavourites()
        }
        finalMediator.addSource(this@UserSavedRecipesViewModel.sorting) {
            sorting = it
            updateFavourites()
        }
        // Every emission rebuilds the offer batches, including the forced re-emit from
        // refreshSavedRecipes. Any batch emptied after a fetch therefore becomes fetchable again.
        // Example: 45 ids give {0: ids 0–19, 1: ids 20–39, 2: ids 40–44}.
        finalMediator.addSource(savedRecipes) { savedList ->
            val recipeIds = savedList.map { it.toRecipeV2Model().id }
            val batchedRecipeIds = recipeIds.chunked(20)
                .withIndex()
                .associateTo(mutableMapOf<Int, List<Long>>()) { it.index to it.value }
            recipesToFetch.value = batchedRecipeIds
            recipes = savedList
            updateFavourites()
        }

        // The repository LiveData is bridged into savedRecipes. postValue is needed because the
        // builder block runs on Dispatchers.IO.
        val offlineLiveData = recipesRepository.savedRecipes()
            .switchMap {
                liveData<List<SavedRecipe>>(context = viewModelScope.coroutineContext + Dispatchers.IO) {
                    savedRecipes.postValue(it)
                }
            }

        // observeForever keeps this chain active even when no screen observes favourites. It is
        // detached only in onCleared.
        offlineLiveData.observeForever(localSavedRecipesObserver)
        offlineSavedRecipesLiveData = offlineLiveData

        finalMediator
    }

    val recipesWithOffers = MutableStateFlow<Set<Long>>(emptySet())

    // Map to hold the index based information of which recipes should be fetched for offers classifications
    private val recipesToFetch = MutableLiveData<MutableMap<Int, List<Long>>>()
    private val collectionRecipesToFetch = MutableLiveData<MutableMap<Int, List<Long>>>()

    val offersOnRecipeConfig: OffersOnRecipeConfig? = featureStorage.getOffersOnRecipesConfig()

    val isLoading: LiveData<Boolean>

    /**
     * Runs after _isLoading and loadingObserver are initialized, which are both declared above.
     * Moving the observer registration above them would observe with uninitialized fields.
     */
    init {
        isLoading = _isLoading
        loadingLiveData.observeForever(loadingObserver)
    }

    val query = MutableLiveData<String?>()

    private val _sorting = MutableLiveData<UserSavedRecipeSorting>().apply { value = UserSavedRecipeSorting.NEWEST_FIRST }
    val sorting: LiveData<UserSavedRecipeSorting> = _sorting
    val openCollection = SingleLiveEvent<Pair<Long, String>>()
    val openRecipeChooserBottomSheetListener =
        SingleLiveEvent<OpenRecipeChooserCommand>()
    val openSavedRecipesFragmentListener = SingleVoidLiveEvent()
    val actionMenuCommandListener = SingleLiveEvent<Long>()
    val crudListener = SingleLiveEvent<AlertUIState>().apply { value = AlertUIState.None }
    val crudResults = SingleLiveEvent<Pair<CrudResult, String>>()
    val flashUIForAlreadyAdded = MutableLiveData<List<Long>?>()
    val happyReviewEvent = SingleVoidLiveEvent()

    val favourites: LiveData<List<SavedRecipe>> by lazy { favouritesMediator }

    private val _errorLoadingListener = MutableLiveData<Pair<Throwable?, Boolean>>()
    private val _errorLoadingListenerItems = MutableLiveData<Pair<Throwable?, Boolean>>()

    fun errorLoadingListener(): LiveData<Pair<Throwable?, Boolean>> = _errorLoadingListener

    fun errorLoadingListenerItems(): LiveData<Pair<Throwable?, Boolean>> = _errorLoadingListenerItems

    private var _collections: MutableLiveData<List<Folder>?> = MutableLiveData(emptyList())
    val collections: LiveData<List<Folder>?> = _collections

    private val recipesScheduledForDelete = ArrayList<Long>()

    val recipeScheduledForDelete: List<Long>
        get() = recipesScheduledForDelete

    val savedRecipes = MutableLiveData<List<SavedRecipe>>()

    private var offlineSavedRecipesLiveData: LiveData<List<SavedRecipe>>? = null

    private val localSavedRecipesObserver = Observer<List<SavedRecipe>> { recipes ->
        savedRecipes.value = recipes
    }

    val collectionTitle = mutableStateOf("")
    val currentCollectionId = MutableLiveData<Long>()

    private val _collectionRecipes = MutableLiveData<List<FolderItem>>(emptyList())

    private val collectionRecipesMediator: MediatorLiveData<List<FolderItem>> by lazy {
        val finalMediator = MediatorLiveData<List<FolderItem>>().apply {
            var query: String? = null
            var folderItems: List<FolderItem>? = null
            var sorting: UserSavedRecipeSorting? = null

            fun updateCollectionRecipes() {
                folderItems
                    ?.filter { !recipesScheduledForDelete.contains(it.recipe.id) }
                    ?.filter { recipe ->
                        val recipeTitle = recipe.recipe.title ?: ""
                        // A blank query keeps every item. Otherwise the title or any ingredient
                        // text must contain the query, ignoring case.
                        query.isNullOrBlank() || recipeTitle.contains(query.orEmpty(), ignoreCase = true) ||
                                (isInIngredients(recipe.recipe, query.orEmpty()) && !recipesScheduledForDelete.contains(recipe.id))
                    }
                    ?.let {
                        sorting?.let { sorting ->
                            when (sorting) {
                                UserSavedRecipeSorting.ALPHABETICALLY -> it.sortedBy { it.recipe.title }
                                // Descending by created, so the most recently added item comes
                                // first.
                                UserSavedRecipeSorting.NEWEST_FIRST -> it.sortedByDescending { it.created }
                                UserSavedRecipeSorting.RATING -> it.sortedByDescending { it.recipe.averageRating }
                            }
                        }
                    }?.let { filteredAndSorted -> this@apply.value = filteredAndSorted }
            }

            addSource(this@UserSavedRecipesViewModel.query) {
                query = it
                updateCollectionRecipes()
            }
            addSource(this@UserSavedRecipesViewModel.sorting) {
                sorting = it
                updateCollectionRecipes()
            }
            addSource(_collectionRecipes) { updatedItems ->
                folderItems = updatedItems

                // For the recipe offer fetching
                val recipeIds = updatedItems.map { it.recipe.id }
                // The same 20-id batching as the saved recipes list, kept separately for the
                // collection screen.
                val batchedRecipeIds = recipeIds.chunked(20)
                    .withIndex()
                    .associateTo(mutableMapOf<Int, List<Long>>()) { it.index to it.value }
                collectionRecipesToFetch.value = batchedRecipeIds

                updateCollectionRecipes()
            }
        }

        finalMediator
    }

    val collectionRecipes: LiveData<List<FolderItem>> by lazy { collectionRecipesMediator }

    private fun getCollectionItems(collectionId: Long) {
        fun cacheCollectionItems(collection: List<FolderItem>) {
            recipesRepository.cacheCollectionItems(collectionId, collection)
        }

        // Pair(null, true) marks loading, and Pair(null, false) marks done. The loading flag is
        // cleared on success and on failure, where the error is passed along.
        _errorLoadingListenerItems.value = Pair(null, true)

        val disposable = recipesRepository.getCollectionItems(collectionId)
            .onErrorResumeNext { throwable ->
                Timber.d("COLLECTIONS_ Error fetching collection items for id: $collectionId")
                recipesRepository.getCachedCollectionItems(collectionId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _collectionRecipes.value = it
                cacheCollectionItems(it)
                _errorLoadingListenerItems.value = Pair(null, false)
            }, {
                Timber.d("COLLECTIONS_ Couldn't get remote folders items: $it")
                _errorLoadingListenerItems.value = Pair(it, false)
            })

        disposables += disposable
    }

    fun initCollections() {
        val disposable = recipesRepository.folders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _collections.value = it
            }, {
                Timber.e(it, "COLLECTIONS_ Error loading users collections.")
            })

        disposables += disposable
    }

    fun fetchRecipesWithOffer(index: Int, isCollectionsScreen: Boolean) {
        val batchIndex = getBatchIndex(index)

        val recipeIds = if (isCollectionsScreen) {
            collectionRecipesToFetch.value?.get(batchIndex) ?: emptyList()
        } else {
            recipesToFetch.value?.get(batchIndex) ?: emptyList()
        }

        // A batch that is missing or already emptied after a successful fetch sends no request.
        if(recipeIds.isEmpty().not()){
            fetchRecipesWithOffers(recipeIds, batchIndex, isCollectionsScreen)
        }
    }

    private fun fetchRecipesWithOffers(
        recipeIds: List<Long>,
        batchIndex: Int,
        isCollectionsScreen: Boolean
    ) {
        viewModelScope.launch {
            // The first favourite store is preferred, then the first visited store. With neither,
            // no offers are requested.
            val storeData = storesRepository.loadFavoriteStoresSuspend().firstOrNull()
                ?: storesRepository.loadVisitedStoresSuspend().firstOrNull()

            if (storeData != null) {
                val disposable = recipesRepository.recipesWithOffers(
                    storeData.id,
                    recipeIds
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Results accumulate across batches. Ids are added and never removed here.
                        recipesWithOffers.value += it.recipeIds
                        // Clean up the batch after fetching
                        if (isCollectionsScreen) {
                            // The batch is replaced with an empty list so scrolling back over the
                            // same range does not refetch it.
                            collectionRecipesToFetch.value?.put(
                                batchIndex,
                                emptyList()
                            )
                        } else {
                            recipesToFetch.value?.put(
                                batchIndex,
                                emptyList()
                            )
                        }
                    }, {  })
                disposables += disposable
            }
        }
    }

    // Recipes are fetched for offers in batches of 20.
    private fun getBatchIndex(index: Int): Int = index / 20

    fun onSortingClicked(newSorting: UserSavedRecipeSorting) {
        logSortRecipes(newSorting.toParameterName())
        _sorting.value = newSorting
    }

    fun getFolders() {
        _errorLoadingListener.value = Pair(null, true)
        recipesRepository.getFolders {
            _errorLoadingListener.value = Pair(it, false)
        }
    }

    /**
     * Retrieves a folder from the collection of folders by its unique ID.
     *
     * This function searches a list of folders for a folder with an ID that matches
     * the given [collectionId]. If a matching folder is found, it is returned; otherwise,
     * the function returns `null`.
     *
     * @param collectionId The unique identifier of the folder to retrieve.
     * @return The [Folder] with the matching ID, or `null` if no matching folder is found.
     */
    fun getCollection(
        collectionId: Long
    ) = collections.value?.find {
        it.id == collectionId
    }

    /**
     * Adds a recipe to a specific collection.
     *
     * This function logs the action of adding a recipe to a collection, dismisses any active listeners,
     * and then triggers a listener to handle the UI response for opening the recipe chooser bottom sheet.
     *
     * @param collectionId The unique identifier of the collection to which the recipe will be added.
     * @param isAutoOpened Indicates whether the action was triggered automatically.
     * @param shouldForwardToCollection Indicates whether the user should be forwarded to the collection.
     */
    fun addRecipeToCollection(
        collectionId: Long,
        isAutoOpened: Boolean,
        shouldForwardToCollection: Boolean
    ) {
        logRecipeListOpen(collectionId)
        dismissListenerCall()
        openRecipeChooserBottomSheetListener.value = OpenRecipeChooserCommand(
            collectionId = collectionId,
            isAutoOpened = isAutoOpened,
            shouldForwardToCollection = shouldForwardToCollection
        )
    }

    /**
     * Initiates the deletion of a collection.
     *
     * This function dismisses any active listeners and triggers a deletion request for a specific collection.
     * The actual deletion logic is handled elsewhere.
     *
     * @param collectionId The unique identifier of the collection to be deleted.
     */
    fun deleteCollection(
        collectionId: Long,
    ) {
        dismissListenerCall()
        // No alert is raised when the id is not in the loaded list. A missing size shows as 0.
        collections.value?.find {
            it.id == collectionId
        }?.let { folder ->
            crudListener.value = AlertUIState.DeleteData(
                collectionId = collectionId,
                collectionSize = folder.numberOfRecipes ?: 0,
                name = folder.name ?: ""
            )
        }
    }

    /**
     * Initiates the process of changing the name of a collection.
     *
     * This function dismisses any active listeners and triggers an update request for a specific collection.
     *
     * @param collectionId The unique identifier of the collection whose name will be changed.
     */
    fun changeName(
        collectionId: Long
    ) {
        dismissListenerCall()
        // No rename alert is raised when the folder or its name is missing.
        collections.value?.find {
            it.id == collectionId
        }?.name?.let { name ->
            crudListener.value = AlertUIState.UpdateData(
                collectionId = collectionId,
                name = name
            )
        }
    }

    /**
     * Cancels the current operation and dismisses any active listeners.
     *
     * This function stops any ongoing action related to the collection and resets the UI state
     * to indicate that no further actions are pending.
     */
    fun cancel() {
        dismissListenerCall()
        crudListener.value = AlertUIState.None
    }

    /**
     * Deletes a collection and removes it from the local list of collections.
     *
     * The callback receives true when the collection was deleted and false on failure.
     */
    fun executeDeleteCollectionConfirmed(
        collectionId: Long,
        callback: (delete: Boolean) -> Unit
    ) {
        // Hide the confirmation alert
        crudListener.value = AlertUIState.None
        val disposable =
            recipesRepository.deleteCollection(
                collectionId = collectionId,
                collections = collections.value ?: emptyList()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The name is read before the folder is removed from the list so the result
                    // message can show it. "Samling" is the fallback when it is missing.
                    val name =
                        _collections.value?.find { folder -> folder.id == collectionId }?.name
                            ?: "Samling"
                    _collections.value =
                        _collections.value?.filterNot { folder -> folder.id == collectionId }
                    crudResults.value = Pair(CrudResult.DELETED, name)
                    Timber.d("COLLECTIONS_: deleted folder with id $collectionId")
                    logRecipeListDelete(listId = collectionId)
                    callback(true)
                }, { e ->
                    Timber.e(e, "COLLECTIONS_: error deleting folders/collections with id $collectionId")
                    // The error is shown through crudListener, not crudResults, so it appears as
                    // an alert.
                    crudListener.value = AlertUIState.Error(e.message.toString())
                    callback(false)
                })
        disposables += disposable
    }

    /**
     * Dismisses all registered bottom sheet dismiss listeners.
     *
     * This function iterates through the list of registered dismiss listeners and
     * triggers their dismissal action, effectively closing any active bottom sheets.
     */
    private fun dismissListenerCall() {
        dismissListeners.forEach { listener ->
            listener.onDismiss()
        }
    }

    /**
     * Returns false when there are no ingredient groups or no ingredient text matches.
     */
    private fun isInIngredients(recipe: Recipe, query: String): Boolean {
        var foundIngredient = false
        recipe.ingredientGroups?.forEach { group ->
            group.ingredients.forEach { ingredient ->
                ingredient.text?.let {
                    foundIngredient = foundIngredient || it.contains(query, ignoreCase = true)
                }
            }
        }
        return foundIngredient
    }

    fun reloadRecipes() {
        recipesRepository.syncSavedRecipes()
    }

    fun fetchRecipesInCollection(collectionId: Long) {
        getCollectionItems(collectionId)
    }

    /**
     * Marks a recipe for deletion and refreshes the saved recipes list.
     *
     * This function adds the given recipe to the list of recipes scheduled for deletion
     * and triggers a refresh of the currently saved recipes.
     *
     * @param recipe The recipe to be marked for deletion.
     */
    fun softDeleteSavedRecipe(recipe: Recipe){
        recipesScheduledForDelete.add(recipe.id)
        logUnsaveRecipe(
            recipeId = recipe.id,
            recipeTitle = recipe.title,
            screenId = "dina recept"
        )
        refreshSavedRecipes()
    }

    /**
     * Permanently deletes one or more saved recipes.
     *
     * This function either deletes a single specified recipe or, if none is provided,
     * deletes all recipes currently scheduled for deletion.
     *
     * @param recipe Optional ID of a specific recipe to delete. If null, all recipes marked for deletion are removed.
     */
    fun hardDeleteSavedRecipes(recipe: Long?) {
        val deleteList = if(recipe != null){
            listOf(recipe)
        }else{
            // A copy is taken because the loop removes entries from recipesScheduledForDelete
            // while iterating.
            recipesScheduledForDelete.toList()
        }
        deleteList.forEach {
            recipesRepository.removeRecipe(it)
            recipesScheduledForDelete.remove(it)
            Timber.d("COLLECTIONS_ hardDeleteSavedRecipes() recipeId: $it")
        }
    }

    /**
     * Restores a previously marked-for-deletion saved recipe and refreshes the saved recipes list.
     *
     * This function removes the given recipe from the list of recipes scheduled for deletion
     * and triggers a refresh of the currently saved recipes.
     *
     * @param recipe The recipe to be restored from deletion.
     */
    fun undoDeleteSavedRecipe(recipe: Recipe) {
        logSaveRecipe(
            recipeId = recipe.id,
            recipeTitle = recipe.title,
            screenId = "dina recept"
        )
        recipesScheduledForDelete.remove(recipe.id)
        refreshSavedRecipes()
    }

    /**
     * Permanently removes a saved recipe and logs the unsave action.
     *
     * This function deletes the specified recipe from the repository and removes it
     * from the list of recipes scheduled for deletion. It also logs the event.
     *
     * @param recipe The recipe to be permanently deleted.
     */
    fun unsaveRecipe(recipe: Recipe) {
        logUnsaveRecipe(
            recipeId = recipe.id,
            recipeTitle = recipe.title,
            screenId = "dina recept"
        )
        recipesRepository.removeRecipe(recipe.id)
        recipesScheduledForDelete.remove(recipe.id)
    }

    fun saveRecipe(recipe: Recipe) {
        recipesRepository.saveRecipe(recipe)
        logSaveRecipe(
            recipeId = recipe.id,
            recipeTitle = recipe.title,
            screenId = "dina recept"
        )
        viewModelScope.launch {
            // Tied to viewModelScope, so the event is cancelled if the ViewModel is cleared within
            // the 2 seconds.
            delay(2000)
            happyReviewEvent.call()
        }
    }

    /**
     * Marks a recipe for deletion from the currently loaded collection.
     *
     * This function adds the given recipe ID to a list of recipes scheduled for
     * deletion and refreshes the list of recipes displayed in the collection UI.
     *
     * @param recipeId ID of the recipe to be marked for deletion.
     */
    fun softDeleteRecipeFromCollection(recipeId: Long) {
        recipesScheduledForDelete.add(recipeId)
        refreshCollectionRecipes()
    }

    /**
     * Undoes the soft deletion of a recipe, restoring it to the collection.
     *
     * This function removes the given recipe ID from the list of recipes
     * scheduled for deletion and refreshes the list of recipes displayed in the collection UI.
     *
     * @param recipeId ID of the recipe to be restored.
     */
    fun undoDeleteRecipeFromCollection(recipeId: Long) {
        recipesScheduledForDelete.remove(recipeId)
        refreshCollectionRecipes()
    }

    /**
     * Triggers a refresh of the saved recipes list.
     *
     * This function updates the `savedRecipes` LiveData with its current value, forcing
     * observers to receive a new event and potentially update the UI.
     */
    private fun refreshSavedRecipes() {
        // Re-setting the same list re-runs the favourites mediator. The soft-delete filter is then
        // applied again without reloading.
        savedRecipes.value = savedRecipes.value
    }

    /**
     * Triggers a refresh of the collection recipes list.
     *
     * This function updates the `_collectionRecipes` LiveData with its current value,
     * forcing observers to receive a new event and update the UI.
     */
    private fun refreshCollectionRecipes() {
        // Re-setting the same list re-runs the collection mediator. The soft-delete filter is then
        // applied again.
        _collectionRecipes.value = _collectionRecipes.value
    }

    /**
     * Permanently removes one or more recipes from a specific collection.
     *
     * This function can delete a single specified recipe by its ID, or if no ID is
     * provided, it will delete all recipes currently marked for deletion.
     *
     * @param collectionId The ID of the collection from which to remove the recipe.
     * @param recipe The ID of the specific recipe to remove. If null, all recipes marked
     * for deletion will be removed.
     */
    fun hardDeleteRecipesFromCollection(collectionId: Long, recipe: Long?) {
        val deleteList = if(recipe != null) {
            listOf(recipe)
        } else {
            recipesScheduledForDelete
        }
        deleteList.forEach { recipeId ->
            val deleteItem = _collectionRecipes.value?.find { it.recipe.id == recipeId }
            deleteItem?.let {
                val disposable = recipesRepository.removeRecipeFromFolder(
                    folderId = collectionId,
                    itemId = deleteItem.id,
                    collections = _collectionRecipes.value ?: emptyList()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _collectionRecipes.value =
                            _collectionRecipes.value?.filterNot { aFolderItem ->
                                aFolderItem.recipe.id == recipeId
                            }
                        // The recipe leaves the scheduled set only after the server confirms. On
                        // error it stays hidden by the filters.
                        recipesScheduledForDelete.remove(recipeId)
                        Timber.d("Successfully deleted recipe item $recipeId")
                    }, {
                        Timber.e(it, "Error deleting recipe:$recipeId from collection:$collectionId")
                        crudListener.value = AlertUIState.Error(it.message.toString())
                    })
                disposables += disposable
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        loadingLiveData.removeObserver(loadingObserver)
        offlineSavedRecipesLiveData?.removeObserver(localSavedRecipesObserver)
        disposables.clear()
    }

    /**
     * Creates a new collection or updates an existing one.
     *
     * This function acts as a dispatcher. It checks if the collectionId is valid.
     * - If collectionId is NOOP, it calls `createCollection`.
     * - For any other ID, it calls `updateCollection`.
     *
     * @param collectionId The ID of the collection to update, or NOOP to create a new one.
     * @param name The name for the collection.
     * @param isShared The shared status of the collection. This is only used when updating.
     */
    fun createUpdateCollection(
        collectionId: Long,
        name: String,
        isShared: Boolean = false,
    ) {
        // NOOP (-1) is the sentinel for "create". The create path adds no recipes.
        if (collectionId == NOOP) {
            createCollection(name) {
                logRecipeListCreate(it.id)
            }
        } else {
            updateCollection(collectionId, name, isShared)
        }
    }

    fun createCollectionAndAddRecipe(
        name: String,
        recipeIds: List<Long>,
        callback: (folder: Folder) -> Unit
    ) {
        // The duplicate check is skipped when there are no collections, since nothing can clash.
        val useName = if(collections.value.isNullOrEmpty()) name
        else
        {
            checkForDuplicates(collections.value, name)
        }

        val disposable = recipesRepository.createCollection(
            name = useName,
            recipeIds = recipeIds,
            shared = false
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The new folder is placed first, ahead of the existing ones.
                val useList = ArrayList<Folder>()
                useList.add(it)
                _collections.value?.let { existing ->
                    useList.addAll(existing)
                }
                _collections.value = useList
                addSingleRecipeToNewCollection(
                    it.id,
                    recipeIds
                ) {

                }
                callback(it)
            }, {
                Timber.e(it, "COLLECTIONS_ Error creating folder")
                crudResults.value = Pair(CrudResult.ERROR, "ERROR")
            })
        disposables += disposable
    }

    /**
     * Creates a new collection with the specified name.
     *
     * If the provided name is blank or only contains whitespace, an error is reported.
     * Otherwise, the function sends a request to create the collection and handles success or failure.
     *
     * On success, the newly created collection is added to the local list of collections.
     * On failure, an error state is reported.
     *
     * @param name The name for the new collection.
     */
    private fun createCollection(
        name: String,
        recipeIds: List<Long> = emptyList(),
        callback: (folder: Folder) -> Unit
    ) {
        // The open collection's items are cleared and earlier alert and result states are reset
        // before the new result is set.
        clearCurrentCollection()
        crudListener.value = AlertUIState.None
        crudResults.value = Pair(CrudResult.NONE, "")

        // A name that is empty after trimming is rejected before any request is sent.
        if (name.trim() == "") {
            crudResults.value = Pair(CrudResult.ERROR, "ERROR")
            return
        }

        val useName = checkForDuplicates(collections.value, name)

        val disposable = recipesRepository.createCollection(
            name = useName,
            recipeIds = recipeIds,
            shared = false
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val useList = ArrayList<Folder>()
                useList.add(it)
                _collections.value?.let { existing ->
                    useList.addAll(existing)
                }
                _collections.value = useList
                // With saved recipes present, the result tells the UI that the new folder is still
                // empty. The folder id is passed as a string.
                if (savedRecipes.value?.isNotEmpty() == true) {
                    crudResults.value = Pair(CrudResult.CREATED_NOT_YET_ADDED, it.id.toString())
                    callback(it)
                    return@subscribe
                }
                crudResults.value = Pair(CrudResult.CREATED, it.id.toString())
                callback(it)
            }, {
                Timber.e(it, "COLLECTIONS_ Error creating folder")
                crudResults.value = Pair(CrudResult.ERROR, "ERROR")
            })
        disposables += disposable
    }

    /**
     * Updates the name and shared status of an existing collection.
     *
     * This private function sends a request to the repository to update the collection
     * with the given ID. Upon success, it updates the local list of collections and
     * reports a successful update. On failure, an error is reported.
     *
     * @param collectionId The ID of the collection to update.
     * @param name The new name for the collection.
     * @param isShared The new shared status for the collection.
     */
    private fun updateCollection(
        collectionId: Long,
        name: String,
        isShared: Boolean,
    ) {
        // Reset the UI state so no alert is shown.
        crudListener.value = AlertUIState.None

        val disposable = recipesRepository.updateCollection(collectionId, name, isShared)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success, update the local list of collections.
                val updatedList = ArrayList<Folder>()
                // The list order is preserved, and only name and shared change on the matching
                // folder.
                _collections.value?.forEach { folder ->
                    if (folder.id == collectionId) {
                        updatedList.add(
                            Folder(
                                id = folder.id,
                                created = folder.created,
                                updated = folder.updated,
                                name = name,
                                shared = isShared,
                                numberOfRecipes = folder.numberOfRecipes,
                                imageUrls = folder.imageUrls
                            )
                        )
                    } else {
                        updatedList.add(folder)
                    }
                }
                _collections.value = updatedList
                crudResults.value = Pair(CrudResult.UPDATED, name)
                collectionTitle.value = name
                logRecipeListRename(listId = collectionId)
            }, {
                Timber.e(it, "COLLECTIONS_ Error updating folder")
                crudResults.value = Pair(CrudResult.ERROR, "ERROR")
            })
        disposables += disposable
    }

    /**
     * Resets the UI state for alerts after they have been handled.
     * This is used to prevent re-triggering alerts on configuration changes.
     */
    fun resetAlertUiState() {
        crudListener.value = AlertUIState.None
    }

    /**
     * Resets the state of CRUD result.
     *
     * This is used to clear old results, for instance, after showing a confirmation
     * to the user, preventing the same result from being handled again.
     */
    fun resetCrudState() {
        crudResults.value = Pair(CrudResult.NONE, "")
    }

    /**
     * Sets the UI state to prompt the user for a new collection name.
     */
    fun askToCreate() {
        crudListener.value = AlertUIState.CreateData("")
    }

    private fun addSingleRecipeToNewCollection(collectionId: Long, recipeIdsList: List<Long>, callback: (result: Boolean) -> Unit) {
        // An empty list sends no request and does not invoke the callback.
        if (recipeIdsList.isEmpty()) return
        recipesRepository.addRecipesToFolder(
            collectionId,
            recipeIdsList.map { RecipeId(it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ folder: List<FolderItem> ->
                callback(true)
            }, { throwable: Throwable ->
                callback(false)
                Timber.e(throwable, "COLLECTIONS_ Error adding recipes to folder")
                crudResults.value = Pair(CrudResult.ERROR, "ERROR")
            }).also {
                disposables += it
            }
    }

    private fun getRecipeIdsInCollection(): List<Long> {
        return _collectionRecipes.value.orEmpty().mapNotNull { it.recipe.id }
    }

    private fun getSplitSetOfNewExisting(chosenRecipeIds: List<Long>): Pair<ArrayList<Long>, ArrayList<Long>> {
        val existing = ArrayList<Long>(chosenRecipeIds.size)
        val new = ArrayList<Long>(chosenRecipeIds.size)
        val recipeIdsInCollection = getRecipeIdsInCollection()
        chosenRecipeIds.forEach { recipeToAdd ->
            if (recipeIdsInCollection.contains(recipeToAdd)) {
                existing.add(recipeToAdd)
            } else {
                new.add(recipeToAdd)
            }
        }
        // The order is (existing, new), and the caller reads first and second in that order.
        return Pair(existing, new)
    }

    fun triggerHappyReviewEvent() {
        viewModelScope.launch {
            delay(2000)
            happyReviewEvent.call()
        }
    }

    /**
     * Adds a list of recipes to a specific collection (folder).
     * It checks if 1 or more recipes already exist in the folder and provide feedback for the UI.
     *
     * @param addToVisibleCollection Whether the new collection is the collection allready visible in the view
     * @param collectionId The ID of the collection to which recipes will be added.
     * @param chosenRecipeIds A list of recipe IDs to add to the collection.
     * @param shouldForwardToCollection Whether to open the collection after the recipes have been added.
     * @param callback A callback function that receives true when the recipes were added, false on failure.
     *
     */
    fun addRecipesToThisCollection(
        addToVisibleCollection: Boolean,
        collectionId: Long,
        chosenRecipeIds: List<Long>,
        shouldForwardToCollection: Boolean,
        callback: (result: Boolean) -> Unit
    ) {
        // Reset first so a repeated add with the same existing ids still notifies observers.
        flashUIForAlreadyAdded.value = emptyList()

        // The already-present check uses _collectionRecipes, which only describes the collection
        // currently shown. That is why it is limited to addToVisibleCollection.
        val recipeIds = if (addToVisibleCollection) {
            val splitSet = getSplitSetOfNewExisting(chosenRecipeIds)
            val existingRecipeIds = splitSet.first
            val newRecipeIds = splitSet.second
            // Aid the UI for flashing these recipes already in the collection to indicate nothing have changed.
            flashUIForAlreadyAdded.value = existingRecipeIds

            // Everything chosen is already in the collection. The sheet is closed and no request
            // is sent.
            if (newRecipeIds.isEmpty()) {
                Timber.d("COLLECTIONS_ All recipes already exists. Nothing to do.")
                dismissListenerCall()
                return
            }

            newRecipeIds.map { RecipeId(it) }
        } else {
            chosenRecipeIds.map { RecipeId(it) }
        }

        val disposable = recipesRepository.addRecipesToFolder(collectionId, recipeIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ folderItems ->
                onRecipesAdded(
                    recipeIds,
                    shouldForwardToCollection,
                    collectionId,
                    addToVisibleCollection,
                    callback,
                    folderItems
                )
            }, { throwable: Throwable ->
                callback(false)
                Timber.e(throwable, "COLLECTIONS_ Error adding recipes to folder")
                crudResults.value = Pair(CrudResult.ERROR, "ERROR")
            })

        disposables += disposable
    }

    private fun onRecipesAdded(
        recipeIds: List<RecipeId>,
        shouldForwardToCollection: Boolean,
        collectionId: Long,
        addToVisibleCollection: Boolean,
        callback: (result: Boolean) -> Unit,
        folderItems: List<FolderItem>,
    ) {
        // Create new collections list, overwrite existing collection.
        val currentCollections = _collections.value ?: return
        // first throws if collectionId is not in the current collections list. Callers must only
        // add to a folder that is already loaded here.
        val currentFolder = currentCollections.first { it.id == collectionId }

        // Fill up the collage with images of the added recipes, max 4 images.
        val imageCapacity = NUMBER_OF_IMAGES_IN_COLLAGE
        val tpmImageUrlList = mutableListOf<String>()

        // A folder whose imageUrls is null ends up with an empty list and is not topped up. Only
        // an existing list is filled. Example: 2 existing images and 5 added recipes with images
        // add 2 more, giving 4.
        if (currentFolder.imageUrls != null) {
            tpmImageUrlList.addAll(currentFolder.imageUrls!!)

            if (tpmImageUrlList.size < imageCapacity) {
                val slotsRemaining = imageCapacity - tpmImageUrlList.size
                var added = 0
                folderItems.forEach { folderItem ->
                    folderItem.recipe.listImageUrl?.let { url ->
                        if (added < slotsRemaining) {
                            tpmImageUrlList.add(url)
                            added++
                        }
                    }
                }
            }
        }

        val updatedFolder = Folder(
            id = currentFolder.id,
            created = currentFolder.created,
            updated = currentFolder.updated,
            name = currentFolder.name,
            shared = currentFolder.shared,
            numberOfRecipes = currentFolder.numberOfRecipes?.plus(recipeIds.size) ?: recipeIds.size,
            imageUrls = tpmImageUrlList
        )
        _collections.value = currentCollections.map { folder ->
            if (folder.id == collectionId) {
                updatedFolder
            } else {
                folder
            }
        }
        // Added items are appended locally to the visible collection so the list updates before
        // any reload finishes.
        if (addToVisibleCollection) {
            _collectionRecipes.value =
                _collectionRecipes.value?.plus(folderItems)
        }
        crudResults.value = Pair(CrudResult.ADDED, currentFolder.name.orEmpty())

        // Forward to the collection if requested, otherwise refresh the visible collection or the folder list.
        if (shouldForwardToCollection) {
            // Forwarding takes priority. Otherwise the visible collection is reloaded or, if
            // another folder was changed, the folder list is.
            openCollection.value = Pair(collectionId, updatedFolder.name.orEmpty())
        } else {
            if (addToVisibleCollection) {
                fetchRecipesInCollection(collectionId)
            } else {
                getFolders()
            }
        }

        callback(true)
    }

    fun clearCurrentCollection() {
        _collectionRecipes.value = emptyList()
    }

    fun addBottomSheetDismissListener(dismissListener: BottomSheetDismissListener) {
        // A listener is added once, so dismissListenerCall notifies it once.
        if (dismissListeners.contains(dismissListener)) return
        dismissListeners.add(dismissListener)
    }

    fun removeDismissListener(dismissListener: BottomSheetDismissListener) {
        dismissListeners.remove(dismissListener)
    }

    /**
     * MediatorLiveData only listens to its sources while it has an active observer. Without one
     * this returns false.
     */
    fun hasFavorites(): Boolean {
        val favorites = favourites.value
        return favorites?.isNotEmpty() ?: false
    }
}
