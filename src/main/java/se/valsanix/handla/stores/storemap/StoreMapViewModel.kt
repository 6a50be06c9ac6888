/*
 * Holds the state of the store-map screen and the RxJava pipelines that fill it. Data-bound
 * ObservableFields carry the searched article name and the selected and highlighted format groups.
 * The floors LiveData carries the loaded map, and two relays push common articles and format-group
 * picks to observers. setActiveShoppingList subscribes internally and keeps that subscription
 * until onCleared. loadMap, loadStoreName and searchArticle return streams that the caller must
 * subscribe to.
 */
package se.valsanix.handla.stores.storemap

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import javax.inject.Inject

import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.shoppinglists.data.db.tryConvertToModel
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.storemap.scene.Floor

class StoreMapViewModel @Inject constructor(
        private val storesRepository: StoresRepository,
        private val articlesRepository: ArticlesRepository,
        private val commonArticleRepository: CommonArticleRepository,
) : ViewModel() {

    val article = ObservableField("")

    val floors = MutableLiveData<List<Floor>>(listOf())

    val selectedFormatGroup = ObservableField("")
    val highlightedFormatGroups = ObservableField<List<String>>(listOf())

    /**
     * Starts with an empty list so that each new subscriber gets a value before any shopping list
     * has loaded.
     */
    val commonArticles: BehaviorRelay<List<Article>> = BehaviorRelay.createDefault(listOf())

    /**
     * A PublishRelay does not replay, so only subscribers present at the time of the click see the
     * format group.
     */
    val storeMapSelectedFormatGroup = PublishRelay.create<String>()

    private val disposables = CompositeDisposable()

    fun setActiveShoppingList(shoppinglistId: UUID?) {
        // With a list ID, entries that tryConvertToModel cannot convert are dropped. Without one,
        // only the first emission of all common articles is taken, or an empty list if none
        // arrives.
        val st = if (shoppinglistId != null) {
            commonArticleRepository.filteredArticles(shoppinglistId)
                .map { response ->
                    response.commonArticles.mapNotNull { art -> art.tryConvertToModel() }
                }
        } else {
            commonArticleRepository.articles().first(listOf())
        }

        // Each common article is looked up by its ID, and a failed lookup completes empty and is
        // skipped. Only a failure of the whole chain yields an empty list, and flatMapMaybe does
        // not promise the input order.
        disposables += st
            .flatMap { common ->
                Observable.fromIterable(common)
                    .flatMapMaybe { common -> articlesRepository.loadArticle(common.articleId).onErrorComplete() }
                    .toList()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(listOf())
            .subscribe { articles ->
                commonArticles.accept(articles)
            }
    }

    fun updateSelectedFormatGroup(formatGroup: String?) {
        this.selectedFormatGroup.set(formatGroup?:"")
    }

    fun updateHighlightedFormatGroups(formatGroups: List<String>) {
        highlightedFormatGroups.set(formatGroups)
    }

    fun loadStoreName(storeId: Int): Single<String> {
        return storesRepository.fetchStore(storeId).map { store -> store.storeName }
    }

    fun loadMap(storeId: Int): Single<List<Floor>> {
        return storesRepository.getMap(storeId)
            .doOnEvent { s, err ->
                if (err == null) {
                    floors.postValue(s ?: listOf())
                } else {
                    floors.postValue(listOf())
                }
            }
    }

    fun searchArticle(query: String) : Flowable<List<Article>> {
        return articlesRepository.searchArticleSorted(query).toFlowable()
    }

    fun onFindArticleClick(profileId: String?, article: StoreMapActivity.SearchResultArticle) {
        if (profileId != null) {
            // A null or non-numeric profile ID, such as "abc", skips both updates. The ID "12"
            // passes 12 to formatGroup, and a null group is sent as an empty string.
            val id = profileId.toIntOrNull()
            if (id != null) {
                storeMapSelectedFormatGroup.accept(article.formatGroup(id)?:"")
                this.article.set(article.name)
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
