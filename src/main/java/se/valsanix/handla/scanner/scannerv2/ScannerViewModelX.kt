/*
 * Turns camera barcode scans into additions to either the active shopping list or the favourites
 * list. Each scan event accepted by the base camera model sends the barcode value to the scanner
 * API and matches the result against local articles. It then loads one snapshot of either the
 * favourites or the active shopping list, depending on the favourite-scan flag. On the main
 * thread, an existing entry produces an edit request or a "favourite exists" action, a new one is
 * added through the repositories, and failures become string codes on scannedItem. Camera feedback
 * fields inherited from the base class are set when a scan finishes and reset by one-second
 * timers.
 */
package se.valsanix.handla.scanner.scannerv2

import android.graphics.Rect
import androidx.lifecycle.LiveData
import com.google.mlkit.vision.barcode.common.Barcode
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import retrofit2.HttpException
import se.valsanix.handla.ActionLiveData
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logScanItemToShoppingList
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.articles.ArticlesRepository
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.camera.CameraUiEvent
import se.valsanix.handla.camera.CameraViewModel
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.scanner.ApiIcaSeResourceScanner
import se.valsanix.handla.scanner.api.ScanItem
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import timber.log.Timber

/**
 * Shares scan state with CameraViewModel through inherited fields (isScanPending, vibrateSignal,
 * scanResponse, barcodeBoundingBox, scannedEAN), which this class sets and resets around each
 * request.
 */
class ScannerViewModelX @Inject constructor(
    configStorage: ConfigStorage,
    private val scannerApi: ApiIcaSeResourceScanner,
    private val accountRepository: AccountRepository,
    private val articleRepository: ArticlesRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val favouritesRepository: FavouritesRepository,
) : CameraViewModel(configStorage) {

    /**
     * Uninitialised until setActiveShoppingList runs, so a non-favourite scan or getShoppingList
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var shoppingListId: UUID

    /**
     * Carries either one of the companion code strings or, after a successful favourite add, the
     * favourite's name, so observers must tell the two apart by value.
     */
    private val scannedItem = ActionLiveData<String>()
    fun scannedItem(): LiveData<String> = scannedItem

    private val disposables = CompositeDisposable()

    /**
     * Carries the text of the favourite that a scan matched, instead of adding a duplicate.
     */
    private val favouriteExists = ActionLiveData<String>()
    fun favouriteExists(): LiveData<String> = favouriteExists

    /**
     * The Boolean is true when the item was just created and false when an existing unchecked item
     * matched the scan.
     */
    private val editRequest = ActionLiveData<Pair<Boolean, ShoppingListItem>>()
    fun editRequest(): LiveData<Pair<Boolean, ShoppingListItem>> = editRequest

    /**
     * Read once when a scan starts, so changing it while a request is in flight does not affect
     * that request.
     */
    private var isFavoriteScan: Boolean = false

    /**
     * Events reach the base class only while isReadyForScan holds; only OnCameraScan starts a
     * lookup here.
     */
    override fun onEvent(event: CameraUiEvent) {
        if (isReadyForScan()) {
            super.onEvent(event)
            when (event) {
                is CameraUiEvent.OnCameraScan -> {
                    // Set before the request starts and cleared only by the timer in
                    // signalToCameraItemHandled, about a second after the request ends.
                    isScanPending = true
                    onBarcodeScanned(event.barcode, isFavoriteScan)
                }
                else -> {}
            }
        }
    }

    private fun onBarcodeScanned(barcode: Barcode, isFavouriteScan: Boolean) {
        // The API call runs on io and article matching on computation. The result is a Triple of
        // (barcode, scan item, article), which is then paired with exactly one of shopping list or
        // favourites; the other slot is null.
        disposables += getApiCall(barcode).subscribeOn(Schedulers.io())
            .flatMap { item ->
                articleRepository.matchAndReturnArticle(item)
                    .map { article -> Triple(barcode, article.first, article.second) }
                    .subscribeOn(Schedulers.computation())
            }
            .flatMap { scannerResult ->
                if (isFavouriteScan) {
                    // firstOrError takes only the current favourites, so later list changes do not
                    // re-run handling; an empty stream ends as an error and so as SCAN_ERROR.
                    favouritesRepository.favouriteList.firstOrError()
                        .map { favList ->
                            Triple(scannerResult, null, favList)
                        }
                } else {
                    shoppingListRepository.shoppingList(shoppingListId).firstOrError()
                        .map { shoppingList -> Triple(scannerResult, shoppingList, null) }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { signalToCameraItemHandled(barcode) }
            .subscribe({ scannedItem ->
                handleScannedItem(scannedItem)
            }) { error ->
                Timber.i("$TAG Error scanning barcode or parsing json: $error")

                // A 404 means the scanner API has no item for the code (NO_MATCH). Other HTTP
                // codes and all other errors, including a barcode without a display value, report
                // SCAN_ERROR.
                when (error) {
                    is HttpException -> {
                        if (error.code() == 404) {
                            scannedItem.sendAction(NO_MATCH)
                        } else {
                            scannedItem.sendAction(SCAN_ERROR)
                        }
                    }

                    else -> {
                        scannedItem.sendAction(SCAN_ERROR)
                    }
                }
                // Stays FAILED only until the reset timer sets it back to NONE.
                scanResponse = ScanResponse.FAILED
            }
    }

    /**
     * Each call creates a new Timer whose task runs on that timer's own thread after 1000 ms.
     */
    private fun signalToCameraItemHandled(barcode: Barcode?) {
        vibrateSignal = true
        // Highlight and scannedEAN are set only when the barcode has a display value; vibration is
        // signalled regardless.
        barcode?.displayValue?.let { barcodeValue ->
            highlightBoundingBox(barcode.boundingBox)
            scannedEAN = barcodeValue
        }
        Timer().schedule(object : TimerTask() {
            override fun run() {
                isScanPending = false
                vibrateSignal = false
                scanResponse = ScanResponse.NONE
            }
        }, 1000)
    }

    private fun highlightBoundingBox(boundingBox: Rect?) {
        // Cleared by a separate one-second timer, independent of the reset in
        // signalToCameraItemHandled.
        barcodeBoundingBox = boundingBox

        Timer().schedule(object : TimerTask() {
            override fun run() {
                barcodeBoundingBox = null
            }
        }, 1000)
    }

    /**
     * A matched local article takes priority over the raw scan item, though gtin and
     * consumerItemId still come from the scan item. Example: article with parentId 12 gives
     * groupId "12". With neither article nor scan item, the result is NO_MATCH.
     */
    private fun handleScannedItem(scannerData: Triple<Triple<Barcode, ScanItem?, Article?>, ShoppingList?, List<Favourite>?>) {
        val favList = scannerData.third
        val shoppingList = scannerData.second
        val scannerResult = scannerData.first

        val scannedArticle = scannerResult.third
        val scanItem = scannerResult.second

        if (scannedArticle != null) {
            val mapped = MappedScanItem(
                name = scannedArticle.name,
                articleId = scannedArticle.id,
                groupId = scannedArticle.parentId.toString(),
                groupIdExtended = scannedArticle.parentIdExtended.toString(),
                gtin = scanItem?.gtin,
                consumerItemId = scanItem?.consumerItemId,
            )

            // The favourites list is non-null only for favourite scans, and the return keeps the
            // shopping-list branch from also running.
            favList?.let {
                addToFavourites(mapped, it)
                return
            }

            shoppingList?.let {
                addToShoppingList(mapped, it)
                return
            }
        } else if (scanItem != null) {
            val mapped = MappedScanItem(
                name = scanItem.name,
                articleId = scanItem.articleId,
                groupId = scanItem.articleGroupId.toString(),
                groupIdExtended = scanItem.expandedArticleGroupId.toString(),
                gtin = scanItem.gtin,
                consumerItemId = scanItem.consumerItemId
            )

            favList?.let {
                addToFavourites(mapped, it)
                return
            }

            shoppingList?.let {
                addToShoppingList(mapped, it)
            }
        } else {
            scannedItem.sendAction(NO_MATCH)
        }
    }

    /**
     * Common shape for both sources, so the add paths need not know whether data came from a local
     * article or the API. Group ids are kept as strings and parsed back to Int in addToFavourites.
     */
    data class MappedScanItem(
        val name: String,
        val articleId: Int?,
        val groupId: String,
        val groupIdExtended: String,
        val gtin: String?,
        val consumerItemId: Int?,
    )

    /**
     * A barcode with no display value yields a failed Single, ending the scan as SCAN_ERROR.
     */
    private fun getApiCall(barcode: Barcode): Single<ScanItem> {
        val barcodeValue = barcode.displayValue
            ?: return Single.error(IllegalArgumentException("$TAG empty scan value"))
        return scannerApi.scanItems(barcodeValue)
    }

    /**
     * Returns the repository stream for the list set by setActiveShoppingList.
     */
    fun getShoppingList(): Flowable<ShoppingList> {
        val shoppingList = shoppingListRepository.shoppingList(shoppingListId)

        return shoppingList
    }

    private fun addToShoppingList(scannerItem: MappedScanItem, shoppingList: ShoppingList) {
        // An unchecked item matches on article id and EAN, or otherwise on its title
        val item = shoppingList.items.firstOrNull {
            (it.articleId != 0 &&
                    it.articleId == scannerItem.articleId &&
                    it.productEan == scannerItem.gtin &&
                    !it.isChecked) ||
                    (it.title == scannerItem.name && !it.isChecked)
        }

        // Example: an unchecked "Milk" entry matches a scan named "Milk" even with a different
        // article id, whereas a checked entry never matches, so it gets a new item.
        item?.let {
            editRequest.sendAction(Pair(false, item))
            return
        }

        // Checked after the duplicate lookup, so a full list still lets existing items be edited.
        if (shoppingList.isMaxLimit) {
            scannedItem.sendAction(MAX_LIMIT_REACHED)
            return
        } else {
            disposables += shoppingListRepository.addItems(
                listId = shoppingList.listId,
                items = listOf(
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
                .subscribe(
                    { items ->
                        editRequest.sendAction(Pair(true, items.first()))
                        Timber.d("$TAG Item was successfully added to shopping list")
                    },
                    { Timber.d("$TAG Failed to add item to shopping list") }
                )
            // Logged when the add is submitted, before its outcome is known.
            logScanItemToShoppingList(
                shoppingList.listId,
                scannerItem.name,
                scannerItem.articleId,
                scannerItem.consumerItemId
            )
        }
    }

    private fun addToFavourites(scannerItem: MappedScanItem, favourites: List<Favourite>) {
        // An item with a null article id can match only by text; otherwise the article id and EAN
        // must both be equal.
        val item = favourites.firstOrNull { favouriteItem ->
            (favouriteItem.articleId == scannerItem.articleId &&
                    scannerItem.articleId != null &&
                    favouriteItem.articleEan == scannerItem.gtin) ||
                    favouriteItem.text == scannerItem.name
        }

        item?.let {
            favouriteExists.sendAction(item.text)
            return
        } ?: run {
            // The article id is kept only when positive. Otherwise it is the negated absolute hash
            // of the lower-cased name, so the same name in any case yields the same id.
            disposables += favouritesRepository.addFavouriteItem(
                Favourite(
                    id = UUID.randomUUID(),
                    text = scannerItem.name,
                    // Items without an article id get a negative id derived from their name
                    articleId = if ((scannerItem.articleId ?: 0) > 0) scannerItem.articleId!! else -abs(scannerItem.name.lowercase(
                        Locale.ROOT
                    ).hashCode()),
                    articleGroupId = scannerItem.groupId.toInt(),
                    articleGroupIdExtended = scannerItem.groupIdExtended.toInt(),
                    articleEan = scannerItem.gtin,
                    0,
                ),
                emptyList(),
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    // The name is sent on scannedItem, the same channel as the error codes.
                    scannedItem.sendAction(scannerItem.name)
                    Timber.d("$TAG Favourite added successfully")
                },
                {
                    Timber.d("$TAG Failed to add favourite")
                    scannedItem.sendAction(SCAN_ERROR)
                }
            )
        }
    }

    /**
     * Deletes every checked item of the list passed in, which need not be the active list.
     */
    fun deleteCheckedItems(shoppingList: ShoppingList) {
        disposables += shoppingListRepository
            .deleteItems(
                shoppingList.listId,
                shoppingList.items.filter { it.isChecked }.map { it.itemId }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("successfully deleted checked items") },
                { Timber.d("Failed to delete checked items") }
            )
    }

    override fun onCleared() {
        // Disposes pending requests; clear keeps the container usable, unlike dispose.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Must be called before any non-favourite scan or getShoppingList.
     */
    fun setActiveShoppingList(offlineId: UUID) {
        shoppingListId = offlineId
    }

    fun setIsFavoriteScan(favouriteState: Boolean) {
        isFavoriteScan = favouriteState
    }

    /**
     * String codes sent through scannedItem, alongside names of added favourites.
     */
    companion object {
        const val TAG = "SHOPPING_LIST_SCANNER"
        const val MAX_LIMIT_REACHED = "MAX_LIMIT_REACHED"
        const val NO_MATCH = "NO_MATCH"
        const val SCAN_ERROR = "SCAN_ERROR"
    }
}
