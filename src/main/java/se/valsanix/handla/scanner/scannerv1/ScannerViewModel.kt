/*
 * Connects a camera barcode scanner to either the active shopping list or the favourites list.
 * Each barcode from Scanner is throttled and looked up through the scanner API. The result is
 * matched to an article and paired with the current snapshot of the shopping list or the
 * favourites. On the main thread it is then added, or an outcome is reported through one-shot
 * LiveData actions. For shopping-list scans, setActiveShoppinglist must be called before a barcode
 * arrives. scanDisposable holds the one scan subscription, disposables holds the add and delete
 * calls, and onCleared releases both.
 */
package se.valsanix.handla.scanner.scannerv1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.vision.barcode.Barcode

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import kotlin.math.abs

import retrofit2.HttpException

import se.valsanix.handla.ActionLiveData
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logScanItemToShoppingList
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.scanner.ApiIcaSeResourceScanner
import se.valsanix.handla.scanner.api.ScanItem
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository

import timber.log.Timber

class ScannerViewModel @Inject constructor(
    private val scannerApi: ApiIcaSeResourceScanner,
    private val accountRepository: AccountRepository,
    private val articleRepository: ArticlesRepository,
    private val shoppinglistRepository: ShoppingListRepository,
    private val favouritesRepository: FavouritesRepository
) : ViewModel() {

    /**
     * Read only when a barcode is processed in shopping-list mode or when getShoppingList is
     * called; reading it before setActiveShoppinglist throws UninitializedPropertyAccessException.
     */
    private lateinit var shoppingListId: UUID
    private val scanner = Scanner()
    private val disposables = CompositeDisposable()
    /**
     * Holds at most one live scan subscription; scanOnce replaces it and onCleared disposes it.
     */
    private var scanDisposable: Disposable? = null
    private val flashOn = MutableLiveData(false)
    fun flash(): LiveData<Boolean> = flashOn

    /**
     * Emits either the name of an item that was added or one of the companion codes.
     */
    private val scannedItem = ActionLiveData<String>()
    fun scannedItem(): LiveData<String> = scannedItem

    private val favouriteExists = ActionLiveData<String>()
    fun favouriteExists(): LiveData<String> = favouriteExists

    /**
     * The flag is true when the item was just created and false when an existing unchecked item
     * matched the scan.
     */
    private val editRequest = ActionLiveData<Pair<Boolean, ShoppingListItem>>()
    fun editRequest(): LiveData<Pair<Boolean, ShoppingListItem>> = editRequest


    companion object {
        const val NO_MATCH = "NO_MATCH"
        const val MAX_LIMIT_REACHED = "MAX_LIMIT_REACHED"
        const val SCAN_ERROR = "SCAN_ERROR"
        const val DEBUG_SETTING = "DEBUG_SETTING"
    }

    fun pauseScanner() {
        scanner.stopScanner()
    }

    fun resumeScanner() {
        scanner.startScanner()
    }

    /**
     * An error ends the scan subscription, so no further barcodes are handled until this is
     * called.
     */
    fun reSubscribe(isFavouriteScan: Boolean) {
        scanOnce(isFavouriteScan)
    }

    fun initScanner(
        preview: CameraSourcePreview?,
        lifecycle: Lifecycle,
        isFavouriteScan: Boolean
    ) {
        // The scanner lives in the view model, so only the first call with no surface set does the
        // setup; later calls are ignored.
        if (scanner.surfaceView == null) {
            scanner.surfaceView = preview
            scanner.setupScanner()
            lifecycle.addObserver(scanner)
            scanner.startScanner()
            scanOnce(isFavouriteScan)
        }
    }

    private fun scanOnce(isFavouriteScan: Boolean) {
        // Disposing the old subscription first stops two subscriptions from both handling every
        // barcode.
        scanDisposable?.dispose()
        // throttleFirst lets the first barcode through and drops others for 2750 ms; barcodes at
        // 0, 1000 and 3000 ms pass at 0 and 3000. Lookups run in flatMapSingle, so several can be
        // in flight and finish out of order.
        scanDisposable = scanner.barcodes()
            .throttleFirst(2750, TimeUnit.MILLISECONDS)
            .flatMapSingle { barcode ->
                getApiCall(barcode).subscribeOn(Schedulers.io())
                    .flatMap { scannedItem ->
                        articleRepository.matchAndReturnArticle(scannedItem)
                            .map { Triple(barcode, it.first, it.second) }
                            .subscribeOn(Schedulers.computation())
                    }
            }
            .flatMapSingle { scannedItem ->
                if (isFavouriteScan) {
                    // firstOrError takes only the current favourites; an empty source becomes an
                    // error and ends scanning with SCAN_ERROR.
                    favouritesRepository.favouriteList.firstOrError()
                        .map { Triple(scannedItem, null, it) }
                } else {
                    shoppinglistRepository.shoppingList(shoppingListId).firstOrError()
                        .map { Triple(scannedItem, it, null) }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (item, shoppingList, favourites) ->
                Timber.w("SCAN_ success")
                // The triple holds the barcode, the matched article and the scan API item, as
                // built in the first flatMapSingle.
                val (barcode, articleItem, sirsItem) = item
                when {
                    // The scan API item wins over the article, and the article wins over the debug
                    // barcode check.
                    sirsItem != null -> {
                        val scannerItem = MappedScanItem(
                            sirsItem.name,
                            sirsItem.id,
                            sirsItem.parentId.toString(),
                            sirsItem.parentIdExtended.toString(),
                            articleItem.gtin,
                            articleItem.consumerItemId
                        )
                        // Only one of favourites and shoppingList is non-null, depending on
                        // isFavouriteScan.
                        when {
                            favourites != null -> {
                                addToFavourites(scannerItem, favourites)
                            }
                            shoppingList != null -> {
                                addToShoppingList(scannerItem, shoppingList)
                            }
                        }
                    }
                    articleItem != null -> {
                        val scannerItem = MappedScanItem(
                            articleItem.name,
                            articleItem.articleId,
                            articleItem.articleGroupId.toString(),
                            articleItem.expandedArticleGroupId.toString(),
                            articleItem.gtin,
                            articleItem.consumerItemId
                        )
                        when {
                            favourites != null -> {
                                addToFavourites(scannerItem, favourites)
                            }
                            shoppingList != null -> {
                                addToShoppingList(scannerItem, shoppingList)
                            }
                        }
                    }
                    // Scanning this barcode unlocks the debug settings
                    barcode.displayValue == AccountRepository.DEBUG_EAN -> {
                        accountRepository.enableDebugSettings()
                        scannedItem.sendAction(DEBUG_SETTING)
                    }
                    else -> {
                        scannedItem.sendAction(NO_MATCH)
                    }
                }
            }, { error ->
                if (error is HttpException) {
                    // A 404 from the lookup counts as an unknown product; any other HTTP code or
                    // non-HTTP failure is SCAN_ERROR.
                    if (error.code() == 404)
                        scannedItem.sendAction(NO_MATCH)
                    else scannedItem.sendAction(SCAN_ERROR)
                } else scannedItem.sendAction(SCAN_ERROR)
                Timber.w("SCAN_ scanOnce Error scanning barcode or parsing json: $error")
            })
    }

    /**
     * The barcode's display value is sent unchanged as the lookup key.
     */
    private fun getApiCall(barcode: Barcode): Single<ScanItem> {
        return scannerApi.scanItems(barcode.displayValue)
    }

    /**
     * Subscribes nothing itself; callers get the repository stream for the id set by
     * setActiveShoppinglist.
     */
    fun getShoppingList(): Flowable<ShoppingList> {
        return shoppinglistRepository.shoppingList(shoppingListId)
    }

    private fun addToShoppingList(
        scannerItem: MappedScanItem,
        shoppingList: ShoppingList
    ) {
        // A match is an unchecked item with the same non-zero articleId and EAN, or an unchecked
        // item with the same title. Checked items never match, so scanning something already
        // ticked off adds it again.
        val item = shoppingList.items.firstOrNull { item ->
            (item.articleId != 0 &&
                    item.articleId == scannerItem.articleId &&
                    item.productEan == scannerItem.gtin &&
                    !item.isChecked) || (item.title == scannerItem.name && !item.isChecked)
        }
        if (item != null)
            // A duplicate is not added again; the UI is asked to edit the existing item instead.
            editRequest.sendAction(false to item)
        else {
            // The limit is checked only when a new item would be created, so matching an existing
            // item still works on a full list.
            if (shoppingList.isMaxLimit)
                scannedItem.sendAction(MAX_LIMIT_REACHED)
            else {
                shoppinglistRepository
                    .addItems(
                        shoppingList.listId,
                        listOf(
                            ShoppingListItem.createWith(
                                title = scannerItem.name,
                                articleId = scannerItem.articleId,
                                groupId = scannerItem.groupId,
                                groupIdExtended = scannerItem.groupIdExtended,
                                productEan = scannerItem.gtin
                            )
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list ->
                        scannedItem.sendAction(scannerItem.name)
                        // The first element of the list emitted by addItems is offered for
                        // editing, flagged as new.
                        editRequest.sendAction(true to list.first())
                        Timber.d("Item was successfully added to shopping list")
                    }, {
                        scannedItem.sendAction(SCAN_ERROR)
                        Timber.d("Failed to add item to shopping list")
                    })
                // Logged as soon as the add is requested, before its outcome is known.
                logScanItemToShoppingList(
                    shoppingList.listId,
                    scannerItem.name,
                    scannerItem.articleId,
                    scannerItem.consumerItemId
                )
            }
        }
    }

    private fun addToFavourites(
        scannerItem: MappedScanItem,
        favourites: List<Favourite>
    ) {
        // A match is a favourite with the same non-null articleId and EAN, or one with the same
        // text.
        val favouriteItem = favourites.firstOrNull { favourite ->
            (favourite.articleId == scannerItem.articleId &&
                    scannerItem.articleId != null &&
                    favourite.articleEan == scannerItem.gtin)
                    || favourite.text == scannerItem.name
        }

        if (favouriteItem != null) {
            favouriteExists.sendAction(favouriteItem.text)
        } else {
            // With the name-derived id, "Milk" and "milk" get the same negative id, and an
            // articleId of 0 is also replaced. A blank ordinal and no extra rows are passed.
            val disposable = favouritesRepository.addFavouriteItem(
                Favourite(
                    UUID.randomUUID(), scannerItem.name,
                    // Items without an article id get a negative id derived from their name
                    if (scannerItem.articleId != null && scannerItem.articleId > 0) scannerItem.articleId else -abs(scannerItem.name.lowercase().hashCode()),
                    scannerItem.groupId.toInt(),
                    scannerItem.groupIdExtended.toInt(),
                    scannerItem.gtin,
                    0
                ),
                emptyList()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                scannedItem.sendAction(scannerItem.name)
                Timber.d("Favourite added successfully")
            }, {
                scannedItem.sendAction(SCAN_ERROR)
                Timber.d("Failed to add favourite")
            })
            // Tracked so onCleared can cancel a write that is still pending.
            disposables += disposable
        }
    }

    /**
     * The new state comes from the scanner, not the LiveData, so the two realign on every toggle;
     * the return value is whatever turnFlashOn reports.
     */
    fun toggleFlash(): Boolean {
        flashOn.value = !scanner.isFlashOn()
        return scanner.turnFlashOn(flashOn.value ?: false)
    }

    fun deleteCheckedItems(shoppingList: ShoppingList) {
        // The ids of checked items are sent in one call; with nothing checked, the call is still
        // made with an empty list.
        val disposable = shoppinglistRepository.deleteItems(
            shoppingList.listId,
            shoppingList.items.filter { it.isChecked }.map { it.itemId }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("successfully deleted checked items")
            }, {
                Timber.d("Failed to delete checked items")
            })
        disposables += disposable
    }

    /**
     * Must run before initScanner or reSubscribe in shopping-list mode, and before
     * getShoppingList.
     */
    fun setActiveShoppinglist(offlineId: UUID) {
        this.shoppingListId = offlineId
    }

    override fun onCleared() {
        scanDisposable?.dispose()
        // clear disposes every tracked call but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    /**
     * A common shape for results from both the scan API and the article match, with group ids kept
     * as strings.
     */
    data class MappedScanItem(
        val name: String,
        val articleId: Int?,
        val groupId: String,
        val groupIdExtended: String,
        val gtin: String?,
        val consumerItemId: Int?
    )

}
