/*
 * Drives the recipe collections screen by merging saved-recipe images and counts, the collection
 * list and a refreshing flag into one view state, and decides when to show a survey dialog.
 * Refreshes of saved recipes and of collections both start from a flow that passes only "not soft
 * deleting" signals. Construction, onResume and regained connectivity trigger both refreshes, and
 * refresh() also sets the refreshing flag around them. Survey state is read from SurveyManager at
 * construction and updated as the dialog is shown and dismissed.
 */
package se.valsanix.handla.recipes.recipecollections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.appconfiguration.FeatureKey
import se.valsanix.handla.recipes.NetworkConnectivityCallbackOwner
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.RecipeCollection
import se.valsanix.handla.stores.ui.SurveyDialogEvent
import se.valsanix.handla.surveys.SurveyManager

class RecipeCollectionsViewModel @Inject constructor(
    internal val recipeCollectionsRepository: RecipeCollectionsRepository,
    internal val recipeRepository: RecipeRepository,
    private val surveyManager: SurveyManager,
    private val networkConnectivityCallbackOwner: NetworkConnectivityCallbackOwner,
) : ViewModel() {

    /**
     * Keeps only false values, so each emission acts as a go signal. While the repository flow
     * holds true, collectors of the refresh flows below stay suspended.
     */
    private val isNotSoftDeletingFlow: Flow<Boolean> = recipeCollectionsRepository
        .isSoftDeletingRecipeCollectionItemFlow
        .filterNot { it }

    private val _showSurveyAgain: MutableStateFlow<Boolean> = MutableStateFlow(
        surveyManager.getShouldShowSurvey(
            FeatureKey.RECIPE_SHARED_RECIPES_SURVEY.key,
            SurveyManager.KEY_RECIPE_LAST_DISMISSED_SURVEY,
            FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key,
        ),
    )
    private val _hasShownSurveyThisSession: MutableStateFlow<Boolean> = MutableStateFlow(
        surveyManager.getHasShownSurveyThisSession(SurveyManager.KEY_HAS_SHOWN_RECIPE_SURVEY_THIS_SESSION),
    )
    private val isShowingSurvey = MutableStateFlow(false)

    private val refreshingStateFlow = MutableStateFlow(false)

    internal val _recipeCollectionsViewState = MutableStateFlow(RecipeCollectionsViewState())
    val recipeCollectionsViewState: StateFlow<RecipeCollectionsViewState> = _recipeCollectionsViewState.asStateFlow()

    /**
     * Each collection of this cold flow subscribes afresh, so every first() call makes its own
     * repository call once a false value arrives. With transformLatest, a newer signal cancels a
     * refresh that is still running.
     */
    private val refreshSavedRecipesFlow: Flow<Result<RecipeV2.SavedRecipesResponse, IcaError>> =
        isNotSoftDeletingFlow.transformLatest {
            emitAll(
                flow { emit(recipeRepository.refreshSavedRecipes()) },
            )
        }

    private val refreshRecipeCollectionsFlow: Flow<Result<List<RecipeCollection>, IcaError>> =
        isNotSoftDeletingFlow.transformLatest {
            emitAll(
                flow { emit(recipeCollectionsRepository.refreshRecipeCollections()) },
            )
        }

    init {
        // combine waits until both flows have emitted once, then updates the state on every later
        // change of either one.
        recipeRepository.savedRecipesImageUrls
            .combine(recipeRepository.totalSavedRecipeCountStateFlow) { list, count ->
                _recipeCollectionsViewState.update {
                    it.copy(
                        images = list,
                        totalFavoritesCount = count,
                    )
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // A regained connection runs the same two refreshes as returning to the screen.
            networkConnectivityCallbackOwner.connectionRegainedFlow.collect {
                onResume()
            }
        }

        viewModelScope.launch {
            refreshingStateFlow.collect { isRefreshing ->
                _recipeCollectionsViewState.update {
                    it.copy(
                        isRefreshing = isRefreshing,
                    )
                }
            }
        }

        // Starts the first load. It runs after the state collectors above are launched, so refresh
        // results reach the view state.
        onResume()

        viewModelScope.launch {
            // The list is observed only after the first collections refresh emits, whether that
            // result is a success or an error. Each new refresh result restarts collection of
            // collectionsFlow, and its values replace recipeCollections.
            refreshRecipeCollectionsFlow
                .transformLatest {
                    emitAll(recipeCollectionsRepository.collectionsFlow)
                }
                .collect { collections ->
                    _recipeCollectionsViewState.update {
                        it.copy(
                            recipeCollections = collections,
                        )
                    }
                }
        }
    }

    fun isShowingSurvey() = isShowingSurvey

    /**
     * Runs the two refreshes in separate coroutines so neither waits for the other. Their results
     * are discarded here.
     */
    fun onResume() {
        viewModelScope.launch {
            refreshRecipeCollectionsFlow.first()
        }
        viewModelScope.launch {
            refreshSavedRecipesFlow.first()
        }
    }

    fun refresh() {
        refreshingStateFlow.value = true

        viewModelScope.launch {
            // combine emits once both refresh flows have produced a value, and first() then
            // cancels both. The flag is cleared only after both finish. For example, if saved
            // recipes return quickly but collections wait on a soft delete, isRefreshing stays
            // true until that delete ends.
            combine(
                refreshSavedRecipesFlow,
                refreshRecipeCollectionsFlow,
            ) { _, _ ->
            }
                .first()
            refreshingStateFlow.value = false
        }
    }

    fun handleHotjarSurveyDialog() {
        // The survey is shown at most once per session, and only if the manager allowed it at
        // construction or no dismissal has cleared it since.
        if (_showSurveyAgain.value && !_hasShownSurveyThisSession.value) {
            isShowingSurvey.value = true
            // Stores the session mark in the manager as well as locally, so the manager's session
            // check can see it.
            surveyManager.setHasShownSurveyThisSession(true, SurveyManager.KEY_HAS_SHOWN_RECIPE_SURVEY_THIS_SESSION)
            _hasShownSurveyThisSession.value = true
        }
    }

    fun dismissSurvey(
        event: SurveyDialogEvent,
        openUrlChannel: (String) -> Unit,
    ) {
        isShowingSurvey.value = false
        // The dialog is hidden first for every event. Dismiss with showAgain leaves the stored
        // settings unchanged. Dismiss without it, and Accept, both record the dismissal through
        // setShouldShowSurvey.
        when (event) {
            is SurveyDialogEvent.Dismiss -> {
                if (!event.showAgain) {
                    surveyManager.setShouldShowSurvey(
                        FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key,
                        SurveyManager.KEY_RECIPE_LAST_DISMISSED_SURVEY,
                    )
                    _showSurveyAgain.value = false
                }
            }
            is SurveyDialogEvent.Accept -> {
                surveyManager.setShouldShowSurvey(
                    FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key,
                    SurveyManager.KEY_RECIPE_LAST_DISMISSED_SURVEY,
                )
                val surveyUrl = surveyManager.getSurveyUrl(FeatureKey.RECIPE_SHARED_RECIPES_SURVEY_URL.key)
                // The URL is passed to the callback only when it is present and non-empty.
                // Otherwise Accept just records the dismissal.
                if (!surveyUrl.isNullOrEmpty()) {
                    openUrlChannel(surveyUrl)
                }
            }
        }
    }
}
