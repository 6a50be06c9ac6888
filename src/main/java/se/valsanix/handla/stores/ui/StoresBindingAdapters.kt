/*
 * Data binding adapters that turn views into click targets for store actions. Each adapter only
 * installs a click listener, and the work runs on tap using the view's context. Two adapters
 * navigate inside the app, while the two link adapters log the click with their own label and then
 * open the URL through the main activity.
 */
package se.valsanix.handla.stores.ui

import android.view.View
import androidx.databinding.BindingAdapter
import se.valsanix.handla.MainActivity
import se.valsanix.handla.analytics.logStoreLinkClick
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.stores.aboutstore.AboutStoreFragment
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.storemap.StoreMapActivity

object StoresBindingAdapters {
    @JvmStatic
    @BindingAdapter("bindNavigateAboutStore")
    fun View.navigateToAboutStore(storeId: Int) {
        setOnClickListener {
            // If the context does not resolve to the main activity, the tap does nothing.
            MainActivity.getMainActivity(context)
                ?.navigateTo(AboutStoreFragment.newInstance(storeId), "AboutStoreFragment")
        }
    }

    @JvmStatic
    @BindingAdapter("bindNavigateToFindArticle")
    fun View.navigateToFindArticle(selectedStore: DB.Store?) {
        setOnClickListener {
            StoreMapActivity.showMap(
                context,
                selectedStore?.storeName,
                selectedStore?.id,
                selectedStore?.profileId,
                null,
                null
            )
        }
    }

    @JvmStatic
    @BindingAdapter("bindNavigateToOnlineShopping", "bindOnlineTracking", requireAll = true)
    fun View.navigateToOnlineShopping(url: String?, store: DB.Store?) {
        setOnClickListener {
            // requireAll means both attributes must be set in the layout, but either value can
            // still be null; in that case the tap is ignored and nothing is logged.
            if (url != null && store != null) {
                logStoreLinkClick(store.id, "handla online", url)
                MainActivity.getMainActivity(context)?.openWebPage(url)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindNavigateToGroceryBag", "bindGroceryTracking", requireAll = true)
    fun View.navigateToWebPage(url: String?, store: DB.Store?) {
        setOnClickListener {
            if (url != null && store != null) {
                logStoreLinkClick(store.id, "matkasse", url)
                MainActivity.getMainActivity(context)?.openWebPage(url)
            }
        }
    }
}
