/*
 * Backs the favourites screen: lists from the repository pass through a relay, which hides items
 * scheduled for deletion before publishing them as LiveData. Deletion has two steps:
 * softDeleteItem adds an item to scheduledForDelete and re-emits the relay's last list, deleteItem
 * later removes the first pending item in the repository, and undoDeletion can take it back out
 * before then. loadFavouriteList must run, and its first list must arrive, before refreshList,
 * softDeleteItem or undoDeletion, since those re-emit the relay's current value. Most other calls
 * pass straight to the repositories, and every subscription made here goes into one
 * CompositeDisposable that is released in onCleared.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import se.valsanix.handla.analytics.logAddFavouriteItem
import se.valsanix.handla.analytics.logFavouriteItemDelete
import se.valsanix.handla.analytics.logFavouriteItemEdit
import se.valsanix.handla.analytics.logFavouriteUndoDeletion
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.shoppinglists.data.api.Api
import se.valsanix.handla.shoppinglists.data.db.CommonArticle
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import timber.log.Timber

/**
 * Fallback for both group fields when the added item has no group ID.
 */
private const val DEFAULT_GROUP_ID = 12

class FavouritesViewModel @Inject constructor(
    private val articlesRepository: ArticlesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val commonArticlesRepository: CommonArticleRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Created on first access, so the repository query starts only when mostPurchasedArticles is
     * first read.
     */
    private val mostPurchasedArticlesDelegate: Lazy<Flowable<List<Api.MostPurchasedArticle>>> = lazy {
        commonArticlesRepository.mostPurchasedArticles().toFlowable()
    }

    /**
     * Only the first ten common articles are published; with LATEST, a slow consumer receives only
     * the newest list.
     */
    private val commonArticlesDelegate: Lazy<Flowable<List<CommonArticle>>> = lazy {
        commonArticlesRepository.articles()
            .map {
                it.take(10)
            }
            .toFlowable(BackpressureStrategy.LATEST)
    }
    val mostPurchasedArticles: Flowable<List<Api.MostPurchasedArticle>> by mostPurchasedArticlesDelegate
    val commonArticles: Flowable<List<CommonArticle>> by commonArticlesDelegate
    private val favouriteLiveData = MutableLiveData<List<Favourite>>()
    private val favouritesRelay: BehaviorRelay<List<Favourite>> = BehaviorRelay.create()

    /**
     * Favourites hidden from the list but not yet committed as deleted. Entries leave it through
     * undoDeletion, or when a repository emission no longer contains them.
     */
    var scheduledForDelete = mutableListOf<Favourite>()

    fun favourites(): LiveData<List<Favourite>> {
        return favouriteLiveData
    }

    fun loadFavouriteList() {
        val favouritesFlowable = favouritesRepository.favouriteList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables += favouritesFlowable.subscribe(
            { favouritesRelay.accept(it) },
            { Timber.e(it, "Failed to fetch favourites") }
        )
        // Every list, whether it comes from the repository or from refreshList, passes through
        // here, so pending deletions are reapplied on each emission.
        disposables += favouritesRelay
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favourites ->
                // Items pending deletion stay hidden from the published list
                scheduledForDelete =
                    scheduledForDelete.filter { favourites.contains(it) }.toMutableList()
                // For example, with favourites [A, B, C] and B pending, [A, C] is published; once
                // the repository emits [A, C], B is pruned above and the list is published
                // unchanged.
                if (scheduledForDelete.isNotEmpty()) {
                    favouriteLiveData.value = favourites.filter {
                        !scheduledForDelete.contains(it)
                    }
                } else favouriteLiveData.value = favourites
            }, { Timber.e(it, "Failed to fetch favourites") })
    }

    fun favouriteList(): Flowable<List<Favourite>> {
        return favouritesRepository.favouriteList
    }

    fun itemsRearranged(favourites: List<Favourite>) {
        // No subscribeOn or observeOn is applied here, unlike in loadFavouriteList.
        disposables += favouritesRepository.itemsRearranged(favourites)
            .subscribe(
                { Timber.d("Rearranged favourites internal order") },
                { Timber.d("Failed to rearragne favourites internal order") }
            )
    }

    fun softDeleteItem(item: Favourite) {
        // Commits the earlier pending deletion before hiding this item, so that item cannot be
        // undone afterwards.
        if (scheduledForDelete.isNotEmpty()) {
            deleteItem()
        }
        scheduledForDelete.add(item)
        refreshList()
    }

    fun deleteItem() {
        // Deletes only the first pending item and leaves it in scheduledForDelete; it drops out
        // when the repository's next list no longer contains it.
        val deletedItem = scheduledForDelete.firstOrNull() ?: return
        disposables += favouritesRepository.deleteFavouriteItem(deletedItem)
            .subscribe(
                {
                    logFavouriteItemDelete(deletedItem)
                    Timber.d("Favourite deleted successfully")
                },
                { Timber.d("Failed to delete favourite") }
            )
    }

    fun nameChange(item: Favourite, name: String) {
        // Saves a copy with the new text, so the passed item itself is not modified.
        disposables += favouritesRepository.changeItem(
            item.copy(text = name)
        )
            .subscribe(
                {
                    logFavouriteItemEdit(item.copy(text = name))
                    Timber.d("Favourite successfully changed")
                },
                { Timber.d("Failed to change favourite") }
            )
    }

    fun undoDeletion(item: AddArticleItem) {
        // Logging matches on either articleId or name, while the removal below requires both to
        // match.
        val itemToUndo = scheduledForDelete.firstOrNull {
            it.articleId == item.articleId || it.text == item.name
        }
        itemToUndo?.let { logFavouriteUndoDeletion(it) }
        scheduledForDelete = scheduledForDelete.filterNot {
            it.articleId == item.articleId && it.text == item.name
        }.toMutableList()
        refreshList()
    }

    fun addFavourite(item: AddArticleItem) {
        // New favourites get a random UUID, no EAN and sort order 0.
        val favourite = Favourite(
            id = UUID.randomUUID(),
            text = item.name,
            articleId = item.articleId,
            articleGroupId = item.groupId ?: DEFAULT_GROUP_ID,
            articleGroupIdExtended = item.groupIdExtended ?: DEFAULT_GROUP_ID,
            articleEan = null,
            sortOrder = 0
        )
        // IDs of the items pending deletion are handed to the repository along with the new
        // favourite.
        val scheduledForDeleteIds = scheduledForDelete.map { it.id }

        disposables += favouritesRepository.addFavouriteItem(favourite, scheduledForDeleteIds)
            .subscribe(
                {
                    logAddFavouriteItem(item)
                    Timber.d("Favourite added successfully")
                },
                { Timber.d("Failed to add favourite") }
            )
    }

    fun addFavorites(items: List<Favourite>): Single<List<Favourite>> = favouritesRepository.addFavourites(items)

    fun refreshList() {
        // Re-emits the last list so the relay subscriber filters it again against
        // scheduledForDelete; this throws if no list has arrived since loadFavouriteList.
        val list = favouritesRelay.value!!
        favouritesRelay.accept(list)
    }

    fun searchArticle(query: String): Flowable<List<Article>> {
        return articlesRepository.searchArticleSorted(query).toFlowable()
    }

    fun refreshFavourites() {
        // Reassigning the same value makes LiveData notify its observers again without changing
        // the list.
        favouriteLiveData.value = favouriteLiveData.value
    }

    fun isSyncingFavourites(): LiveData<List<WorkInfo>> = favouritesRepository.favouritesSyncStatus()

    fun syncFavourites() {
        favouritesRepository.syncFavourites(false)
    }

    fun deleteAllFavorites() {
        // Runs on the IO scheduler and observes on the main thread; success does nothing here and
        // errors are only logged.
        disposables += favouritesRepository.deleteAllFavorites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e("SETTINGS_ error deleted all favorites favorites") })
    }
}
