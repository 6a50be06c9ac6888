/*
 * Builds the screen state for one holiday suggestion, picked by an id read from the saved state.
 * The suggestion, its recipes and the article group names are each loaded once into replayed
 * shared flows. Three coroutines started in init each fill one part of a single
 * HolidaySuggestionsViewData StateFlow: the header texts, the recipes with their ingredient
 * selections, and the grouped articles. The select methods toggle entries in two selection maps
 * and log each change to analytics, and the combines then rebuild the affected part of the view
 * data.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logHolidaySuggestionItemSelected
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.data.api.Api
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository

class HolidayListViewModel @Inject constructor(
    commonArticleRepository: CommonArticleRepository,
    articlesRepository: ArticlesRepository,
    savedStateHandle: SavedStateHandle,
    private val recipeRepository: RecipeRepository,
    private val recipeCollectionsRepository: RecipeCollectionsRepository,
) : ViewModel() {
    /**
     * The !! throws on first access if the argument is missing, and apiSuggestionFlow reads this
     * value as soon as it is shared eagerly.
     */
    private val holidaySuggestionId by lazy { savedStateHandle.get<String>(HolidaySuggestionsFragment.ARG_HOLIDAY_SUGGESTION_ID)!! }
    private val holidaySuggestionContext by lazy { savedStateHandle.get<String>(HolidaySuggestionsFragment.ARG_HOLIDAY_SUGGESTION_CONTEXT)!! }

    /**
     * Emits nothing if the call fails or no suggestion has this id. In that case first() in init
     * and every flow derived from this one wait forever. Replay 1 lets later collectors still get
     * the suggestion.
     */
    private val apiSuggestionFlow = flow {
        val result = commonArticleRepository.getApiSuggestions()
        if (result is se.valsanix.handla.Result.Success) {
            result.value.firstOrNull { it.id == holidaySuggestionId }?.let { emit(it) }
        }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Maps article group id to its name; the article combine looks names up with
     * articleGroupId.toInt().
     */
    private val articleGroupNamesFlow =
        flow { articlesRepository.allArticleGroupsSuspend().also { emit(it) } }
            .map { items -> items.associate { it.id to it.name } }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * blockingGet waits for the Rx result, so flowOn(Dispatchers.IO) keeps that wait off the main
     * thread.
     */
    private val recipesFlow = apiSuggestionFlow
        .map { suggestion -> recipeRepository.recipes(suggestion.recipes.recipeIds).subscribeOn(Schedulers.io()).blockingGet() }
        .flowOn(Dispatchers.IO)
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val userSavedRecipeIdsFlow = recipeRepository.savedRecipeIds

    /**
     * Article id to selected flag; an id with no entry counts as unselected.
     */
    private val selectedArticlesFlow = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

    /**
     * Keyed by recipe id and the ingredient's running index across all of that recipe's groups, as
     * assigned in transformToRecipe.
     */
    private val selectedIngredientsFlow = MutableStateFlow<Map<Pair<Long, Int>, Boolean>>(emptyMap())

    private val _viewDataStateFlow = MutableStateFlow(HolidaySuggestionsViewData())
    val viewDataStateFlow: StateFlow<HolidaySuggestionsViewData> = _viewDataStateFlow

    init {
        viewModelScope.launch {
            apiSuggestionFlow.first().let { suggestion ->
                _viewDataStateFlow.update { it.copy(suggestedRecipesHeaderText = suggestion.recipes.header, title = suggestion.title, text = suggestion.text) }
            }
        }

        viewModelScope.launch {
            // combine waits until each source has emitted once, then rebuilds every recipe
            // whenever the recipes, the ingredient selection or the saved recipe ids change.
            combine(recipesFlow, selectedIngredientsFlow, userSavedRecipeIdsFlow) { recipes, ingredients, recipeIds ->
                recipes.map { recipe ->
                    transformToRecipe(recipe, recipeIds.contains(recipe.id), ingredients)
                }
            }.collect { recipes ->
                _viewDataStateFlow.update { it.copy(suggestedRecipes = recipes) }
            }
        }

        viewModelScope.launch {
            // Sorting by group id before groupBy puts the groups in id order: articles with group
            // ids 3, 1, 3 give group 1 first, then group 3. Articles whose group id has no known
            // name have a null key and are dropped by mapNotNull.
            combine(apiSuggestionFlow.map { it.articles }, articleGroupNamesFlow, selectedArticlesFlow) { articles, articleGroupNames, selectedArticles ->
                articles.sortedBy { it.articleGroupId }
                    .groupBy { article ->
                        articleGroupNames[article.articleGroupId.toInt()]
                    }
                    .mapNotNull { (key, value) ->
                        key?.let { ArticleGroup(name = key, articles = value.map { article -> transformToArticle(article, selectedArticles[article.id] ?: false) }) }
                    }
            }.collect { groups ->
                _viewDataStateFlow.update { it.copy(articleGroups = groups) }
            }
        }
    }

    fun selectArticle(article: Article) {
        selectedArticlesFlow.update {
            // Flips the current state, so a first click selects the article.
            val selected = !(it[article.id] ?: false)
            logHolidaySuggestionItemSelected(
                selected,
                itemId = article.id.toString(),
                itemName = article.name,
                context = holidaySuggestionContext,
            )

            it + (article.id to selected)
        }
    }

    /**
     * selectAllValue is the current all-selected state, and every article is set to its negation.
     * For example, true deselects all of them, overriding their individual states.
     */
    fun selectAllArticlesClicked(
        allArticles: List<Article>,
        selectAllValue: Boolean,
    ) {
        allArticles.forEach { article ->
            logHolidaySuggestionItemSelected(
                !selectAllValue,
                itemId = article.id.toString(),
                itemName = article.name,
                context = holidaySuggestionContext,
            )
        }
        selectedArticlesFlow.update { map ->
            map + allArticles.map { it.id to !selectAllValue }
        }
    }

    fun selectIngredientItem(recipeId: Long, ingredient: Ingredient) {
        selectedIngredientsFlow.update { map ->
            val key = recipeId to ingredient.index
            // Toggles only this ingredient in this recipe, so the same ingredient in another
            // recipe stays as it was.
            val selected = !(map[key] ?: false)

            logHolidaySuggestionItemSelected(
                selected,
                itemId = ingredient.ingredientId.toString(),
                itemName = ingredient.ingredient,
                context = holidaySuggestionContext,
            )

            map + (key to selected)
        }
    }

    /**
     * Sets every ingredient of the recipe to the opposite of the recipe's overall isSelected. The
     * keys use indices 0 to size-1, which match the running indices built by transformToRecipe.
     */
    fun selectRecipe(recipe: Recipe) {
        val selected = !recipe.isSelected
        recipe.ingredients.forEach { ingredient ->
            logHolidaySuggestionItemSelected(
                selected,
                itemId = ingredient.ingredientId.toString(),
                itemName = ingredient.ingredient,
                context = holidaySuggestionContext,
            )
        }
        selectedIngredientsFlow.update { map ->
            map + List(recipe.ingredients.size) { index -> (recipe.id to index) to selected }
        }
    }

    /**
     * Finds the full RecipeV2.Recipe in the loaded list to pass to saveRecipe; nothing happens if
     * the id is not there. The recipe's collection items are removed only when un-saving succeeds.
     */
    fun onRecipeHearted(recipe: Recipe) {
        viewModelScope.launch {
            recipesFlow.first().firstOrNull { it.id == recipe.id }?.let {
                if (!recipe.isUserSaved) {
                    recipeRepository.saveRecipe(it)
                } else {
                    if (recipeRepository.removeSavedRecipe(it.id) is se.valsanix.handla.Result.Success) {
                        recipeCollectionsRepository.removeRecipeCollectionItems(it.id)
                    }
                }
            }
        }
    }

    private fun transformToRecipe(
        recipe: RecipeV2.Recipe,
        isUserSaved: Boolean,
        selectedIngredients: Map<Pair<Long, Int>, Boolean>,
    ): Recipe {
        // Running position of the ingredient across all groups of the recipe
        var index = 0
        // Flattens all groups into one list and keeps each group's name with its ingredient.
        // Groups [A: x, y] and [B: z] give indices 0, 1, 2.
        val ingredients = recipe.ingredientGroups.orEmpty().flatMap { ingredientGroup ->
            ingredientGroup.ingredients.orEmpty().map { ingredient -> Pair(ingredient, ingredientGroup.groupName) }
        }.map { pair ->
            Ingredient(
                pair.second,
                pair.first.ingredientId,
                pair.first.ingredient,
                pair.first.quantity,
                pair.first.text,
                pair.first.unit,
                selectedIngredients[Pair(recipe.id, index).also { index += 1 }] ?: false,
                (index - 1),
            )
        }
        // A null image URL or title becomes an empty string.
        return Recipe(recipe.id, recipe.listImageUrl ?: "", ingredients, isUserSaved, recipe.title ?: "")
    }

    private fun transformToArticle(
        article: Api.SuggestionArticle,
        isChecked: Boolean,
    ): Article =
        Article(
            id = article.id,
            name = article.name,
            articleGroupId = article.articleGroupId,
            articleGroupIdExtended = article.articleGroupIdExtended,
            isSelected = isChecked,
        )
}
