/*
 * Turns the text typed in a search field into suggestion rows for adding articles to a shopping
 * list. Each change to _searchState enters an Rx chain in init. The chain splits off a leading
 * quantity and loads either common articles or search matches. It pairs the result with the
 * unchecked items of the list from ShoppingListRelay, builds AddArticleItem rows and writes them
 * to _searchArticles on the main thread. searchArticles passes those rows on only while the field
 * is not blank, and the subscription is disposed in onCleared.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlowable
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.shoppinglists.data.db.CommonArticle
import se.valsanix.handla.shoppinglists.data.db.tryConvertToModel
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository
import se.valsanix.handla.shoppinglists.models.SearchItem
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListRelay

class AddArticlesViewModel @Inject constructor(
    private val articlesRepository: ArticlesRepository,
    private val commonArticlesRepository: CommonArticleRepository,
    private val shoppingListRelay: ShoppingListRelay
) : ViewModel() {

    /**
     * Holds the single search subscription made in init, so onCleared can dispose it.
     */
    private val disposables = CompositeDisposable()

    private val _searchState = MutableStateFlow("")

    val searchStateFlow = _searchState.asStateFlow()
    /**
     * True for "" or whitespace-only text, which makes searchArticles show nothing whatever
     * _searchArticles holds.
     */
    private val searchFieldIsEmptyFlow = _searchState.map(String::isBlank)
    /**
     * Written only by the subscription in init; searchArticles reads it while the field is not
     * blank.
     */
    internal val _searchArticles = MutableStateFlow<List<AddArticleItem>>(emptyList())

    /**
     * transformLatest cancels the previous emitAll whenever the blank flag changes. Because
     * _searchArticles is a StateFlow, switching back replays its latest rows at once. Lazily
     * starts collecting on the first subscriber and keeps running until viewModelScope ends.
     */
    val searchArticles: StateFlow<List<AddArticleItem>> = searchFieldIsEmptyFlow
        .transformLatest { isEmpty ->
            emitAll(
                if (isEmpty)
                    flowOf(emptyList())
                else
                    _searchArticles
            )
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    init {
        val texts = _searchState
            .asFlowable(viewModelScope.coroutineContext)
            .observeOn(Schedulers.computation())
            .switchMap {
                // For example "2kg bacon" yields a kg quantity and "bacon"; the quantity is
                // carried on every row built below.
                val (quantity, query) = splitQuery(it)
                // Common articles are listed when nothing is left after the quantity. A failed
                // load still emits a SearchItem without articles, so the chain keeps running.
                if (query.trim().isEmpty()) {
                    commonArticles()
                        .map { articles ->
                            SearchItem(query.trim(), articles, quantity = quantity)
                        }
                        .onErrorReturn {
                            SearchItem(query.trim(), quantity = quantity)
                        }
                } else {
                    // Errors here are not caught at this step; they reach the retry further down,
                    // which resubscribes the whole chain from _searchState.
                    searchArticle(query.trim())
                        .map { articles ->
                            SearchItem(query.trim(), articlesMatch = articles, quantity = quantity)
                        }
                }
            }
            .switchMap { searchItem ->
                shoppingListRelay.flowable.map {
                    // Emits again on every relay update, so checking or adding list items
                    // refreshes the rows without retyping. switchMap drops the previous query's
                    // relay subscription.
                    searchItem to it.items.filter { !it.isChecked }
                }
            }
            .retry()
            .map { (searchItem, existingItems) ->
                when {
                    searchItem.articlesMatch.isNotEmpty() -> {
                        val articles = searchItem.articlesMatch
                        // Case-insensitive match on singular or plural name; for example "Apples"
                        // matches an article whose pluralName is "apples".
                        val exactArticle = articles.find { matchingArticle ->
                            searchItem.rawQuery.equals(
                                other = matchingArticle.name,
                                ignoreCase = true
                            ) || searchItem.rawQuery.equals(
                                other = matchingArticle.pluralName,
                                ignoreCase = true
                            )
                        }
                        // The exact match goes first and is labelled with the form the user typed,
                        // plural or singular.
                        exactArticle?.let { article ->
                            val matchedPlural = searchItem.rawQuery.equals(
                                other = article.pluralName,
                                ignoreCase = true
                            )
                            // Linked to an unchecked list item with the same articleId, if one
                            // exists, so the row can reflect what is already on the list.
                            val exactMatch = existingItems
                                .find { it.articleId == article.id }
                                .let { shoppingListItem -> AddArticleItem.withArticle(article, shoppingListItem = shoppingListItem, quantity = searchItem.quantity) }
                                .copy(
                                    name = if (matchedPlural) {
                                        article.pluralName
                                    } else {
                                        article.name
                                    }
                                )
                            // The exact article is taken out of a copy so it is not listed a
                            // second time below.
                            val otherArticles = articles.toMutableList()
                            otherArticles.remove(article)
                            listOf(exactMatch) + otherArticles.map { mappedArticle ->
                                mappedArticle.let { searchedArticle ->
                                    val item = existingItems.find { it.articleId == searchedArticle.id }
                                    AddArticleItem.withArticle(searchedArticle, shoppingListItem = item, quantity = searchItem.quantity)
                                }
                            }
                        } ?: run {
                            // No exact match, return original articles
                            val query = searchItem.rawQuery
                            (listOf(existingItems.find { query.equals(it.title, ignoreCase = true) })
                                .let { (item) -> listOf(AddArticleItem.withQuery(query = query, shoppingListItem = item, quantity = searchItem.quantity)) }) + articles.map { mappedArticle ->
                                val item = existingItems.find { it.articleId == mappedArticle.id }
                                // With no exact match, the first row is the free-text query. It is
                                // linked to an unchecked item whose title equals the query
                                // ignoring case, and every matched article follows.
                                AddArticleItem.withArticle(mappedArticle, shoppingListItem = item, quantity = searchItem.quantity)
                            }
                        }
                    }

                    else -> {
                        // no articles match at all, add freeform item!
                        (listOf(existingItems.find { searchItem.rawQuery.equals(it.title, ignoreCase = true) })
                            .let { (item) -> AddArticleItem.withQuery(searchItem.rawQuery, shoppingListItem = item, quantity = searchItem.quantity) })
                            .takeIf { it.name.isNotBlank() }
                            ?.let(::listOf)
                            ?: listOf()
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                _searchArticles.value = items
            }

        // Tying the subscription to disposables stops it from outliving the ViewModel.
        disposables.plusAssign(texts)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the subscription but leaves the container usable.
        disposables.clear()
    }

    fun onQueryChanged(searchQuery: String) {
        // Each new value restarts the lookup; switchMap discards results still pending for the
        // older text.
        _searchState.value = searchQuery
    }

    private fun searchArticle(query: String): Flowable<List<Article>> = articlesRepository.searchArticleSorted(query).toFlowable()

    /**
     * With an active list, loads that list's filtered common articles and drops any that
     * tryConvertToModel cannot convert. If that load fails, it falls back to all common articles,
     * and with no active list it uses all of them directly. LATEST keeps only the newest list when
     * downstream lags.
     */
    private fun commonArticles(): Flowable<List<CommonArticle>> = shoppingListRelay.activeShoppingList()?.listId?.let { listId ->
        commonArticlesRepository.filteredArticles(listId)
            .map { articles -> articles.commonArticles.mapNotNull { it.tryConvertToModel() } }
            .toObservable()
            // If the items on a list could not be fetched, fallback on showing all available common articles
            .onErrorResumeNext(commonArticlesRepository.articles())
            .toFlowable(BackpressureStrategy.LATEST)
    } ?: commonArticlesRepository.articles().toFlowable(BackpressureStrategy.LATEST)

    /**
     * Takes a query string and splits out quantity information if set
     * "20 kisses"   => "kisses" and Quantity(20, "st")
     * "2kg bacon"   => "bacon" and Quantity(2, "kg")
     * "cornflakes" => "cornflakes" and null
     */
    fun splitQuery(query: String): Pair<Quantity?, String> {
        // No leading digit means no quantity, e.g. "cornflakes" comes back unchanged with null.
        if (query.isEmpty() || query.first().isDigit().not()) {
            return null to query
        }
        val numberPrefix = query.takeWhile { it.isDigit() }
        // Nothing follows the number, so there is no quantity to split out
        query.getOrNull(numberPrefix.length) ?: return null to query
        // A unit directly after the digits, as in "2kg bacon", gives possibleUnit "kg". If that
        // text is not in unitsMap, the whole query is returned unchanged with no quantity.
        if (query.getOrNull(numberPrefix.length)?.isWhitespace() == false) {
            val possibleUnit = query.substringAfter(numberPrefix).let { subString ->
                subString
                    .indexOfFirst { it.isWhitespace() }
                    .takeIf { it >= 0 }
                    ?.let { subString.substring(0, it) }
                    ?: subString
            }
            // The first unitsMap entry whose unit list contains the lowercased unit wins, and its
            // name becomes the Quantity unit.
            return ShoppingListDetailViewModel.unitsMap
                .firstNotNullOfOrNull { (units, name) ->
                    units.find { unit -> unit == possibleUnit.lowercase() }
                        ?.let { it to name }
                }
                ?.let { (unit, name) ->
                    val unformattedQuery = query
                        .removePrefix(numberPrefix)
                        .removePrefix(possibleUnit)
                        .trimStart()
                    Quantity(numberPrefix.toFloat(), name) to unformattedQuery
                }
                ?: (null to query)
        }
        // The number is followed by whitespace, so the unit, if any, is the next word. "20 kisses"
        // gives firstWord "kisses"; since that is not a unit, the quantity becomes (20, "st") and
        // the query stays "kisses".
        val preliminaryUnformattedQuery = query
            .removePrefix(numberPrefix)
            .trimStart()
        val firstWord = preliminaryUnformattedQuery.split(" ").first()
        val (unit, name) = ShoppingListDetailViewModel.unitsMap
            .firstNotNullOfOrNull { (units, name) ->
                units.find { unit -> firstWord.lowercase() == unit }
                    ?.let { it to name }
            }
            ?: (null to "st")
        // The first word is stripped only when it matched a unit; otherwise unit is null and
        // nothing is removed.
        val unformattedQuery = preliminaryUnformattedQuery.removePrefix(unit?.let { firstWord }.orEmpty()).trimStart()
        return Quantity(numberPrefix.toFloat(), name) to unformattedQuery
    }

    fun resetQuery() {
        // An empty value makes the blank flag true, so searchArticles drops to an empty list.
        _searchState.value = ""
    }
}
