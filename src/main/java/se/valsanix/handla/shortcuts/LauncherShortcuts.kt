/*
 * Publishes and updates the app's launcher shortcuts through ShortcutManagerCompat, each tied to
 * LauncherActivity and opening a deep link. Each shortcut has a fixed id ("digitalId",
 * "shoppingList", "store"), so calling a setter again replaces the earlier shortcut with that id
 * instead of adding another. enableDefault publishes all three, with the list and store shortcuts
 * in their empty placeholder form. The setters later swap in real content, and disable clears
 * every dynamic shortcut at once.
 */
package se.valsanix.handla.shortcuts

import android.content.ComponentName
import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import se.valsanix.handla.ImageRes
import se.valsanix.handla.R
import se.valsanix.handla.accounts.widget.DigitalIdAppWidgetProvider
import se.valsanix.handla.launcher.LauncherActivity
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.stores.StoresFeedFragment
import se.valsanix.handla.stores.models.DB

object LauncherShortcuts {

    /**
     * Both setters run here with null, so calling this after a setter resets the shopping list and
     * store shortcuts to their placeholders and loses that setter's content.
     */
    fun enableDefault(context: Context) {
        ShortcutManagerCompat.addDynamicShortcuts(
            context,
            listOf(
                ShortcutInfoCompat.Builder(context, "digitalId")
                    .setActivity(ComponentName(context, LauncherActivity::class.java))
                    .setIcon(IconCompat.createWithResource(context, R.drawable.ic_qr))
                    .setShortLabel(context.getString(R.string.label_digital_id))
                    .setLongLabel(context.getString(R.string.label_my_digit_id))
                    .setIntent(DigitalIdAppWidgetProvider.deepLink().intent(context))
                    .build(),
            )
        )
        setActiveShoppinglist(shoppingList = null, context)
        setFavouriteStore(store = null, context)
    }

    fun disable(context: Context) {
        // The digital ID, shopping list and store shortcuts are all dynamic, so all three are
        // removed together.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    /**
     * A non-null list gives a shortcut with its title and the list icon that links to that list.
     * With null, it becomes a "create" shortcut with a plus icon, and the deep link gets a null
     * list id.
     */
    fun setActiveShoppinglist(shoppingList: ShoppingList?, context: Context) {
        ShortcutManagerCompat.addDynamicShortcuts(
            context, listOf(
                ShortcutInfoCompat.Builder(context, "shoppingList")
                    .setActivity(ComponentName(context, LauncherActivity::class.java))
                    .setIcon(
                        IconCompat.createWithResource(
                            context, if (shoppingList != null) R.drawable.ic_shopping_list
                            else R.drawable.ic_plus
                        )
                    )
                    .setShortLabel(shoppingList?.title ?: context.getString(R.string.label_create))
                    .setLongLabel(shoppingList?.title ?: context.getString(R.string.label_create_new))
                    .setIntent(
                        ShoppingListDetailsFragment.deepLink(shoppingList?.listId)
                            .intent(context)
                    )
                    .build()
            )
        )
    }

    /**
     * A non-null store gives a shortcut named after the store, with an icon picked from its
     * profileId, that links to the store by id. With null, it falls back to the shop icon, the
     * stores label and the stores feed.
     */
    fun setFavouriteStore(store: DB.Store?, context: Context) {
        ShortcutManagerCompat.addDynamicShortcuts(
            context, listOf(
                ShortcutInfoCompat.Builder(context, "store")
                    .setActivity(ComponentName(context, LauncherActivity::class.java))
                    .setIcon(
                        IconCompat.createWithResource(
                            context, if (store != null)
                                ImageRes.getResourceFromProfileId(store.profileId)
                            else R.drawable.ic_shop
                        )
                    )
                    .setShortLabel(store?.storeName ?: context.getString(R.string.label_stores))
                    .setLongLabel(store?.storeName ?: context.getString(R.string.label_stores))
                    .setIntent(
                        (if (store != null) StoreFragment.deepLink(store.id)
                        else StoresFeedFragment.deepLink())
                            .intent(context)
                    )
                    .build()
            )
        )
    }
}
