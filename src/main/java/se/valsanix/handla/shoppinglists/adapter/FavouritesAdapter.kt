/*
 * Shows a mixed list of favourite rows and an add-to-shopping button in a RecyclerView.
 * getItemViewType maps each element's runtime type to a layout id, onCreateViewHolder builds the
 * matching holder from that id, and onBindViewHolder casts the element back for the holder. A
 * favourite row lets the user edit its title in place. Focusing the title starts listening for the
 * IME Done action and the keyboard-back callback, and either one runs saveChangesAndClose, which
 * reports the new name to FavouriteListener or restores the stored text. Pressing the drag handle
 * reports the row's binding to the listener.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlin.NotImplementedError
import se.valsanix.handla.DetectKeyBoardEditText
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemAddShoppingButtonBinding
import se.valsanix.handla.databinding.ItemFavouriteBinding
import se.valsanix.handla.shoppinglists.FavouritesFragment
import timber.log.Timber

class FavouritesAdapter(
  private val listener: FavouriteListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Each element must be a FavouriteItemDragAble or an AddShoppingListener, otherwise
   * getItemViewType throws NotImplementedError.
   */
  var favourites : List<Any> = ArrayList()

  /**
   * Layout ids double as view type ids, so onCreateViewHolder can switch on the same constants
   * that are returned here.
   */
  override fun getItemViewType(position: Int): Int {
    return when (favourites[position]){
      is FavouritesFragment.FavouriteItemDragAble -> R.layout.item_favourite
      is AddShoppingListener -> R.layout.item_add_shopping_button
      else -> throw NotImplementedError("Type is not implemented")
    }
  }

  // Creates new views (invoked by the layout manager)
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Inflating with the parent gives the row correct layout params, and attachToRoot false leaves
    // attaching to RecyclerView.
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      R.layout.item_favourite -> {
        FavouriteViewHolder(ItemFavouriteBinding.inflate(layoutInflater, parent, false), listener)
      }
      R.layout.item_add_shopping_button -> {
        AddToShoppingListViewHolder(ItemAddShoppingButtonBinding.inflate(layoutInflater, parent, false))
      }
      else -> throw NotImplementedError("Type is not implemented")
    }
  }

  /**
   * The casts hold because the holder's type was chosen from the same element's type; a holder of
   * any other type falls through unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(holder){
      is FavouriteViewHolder -> {
        holder.bind(favourites[position] as FavouritesFragment.FavouriteItemDragAble)
      }
      is AddToShoppingListViewHolder -> {
        holder.bind(favourites[position] as AddShoppingListener)
      }
    }
  }

  // Return the size of your dataset (invoked by the layout manager)
  override fun getItemCount() = favourites.size

  /**
   * Each bind replaces the click listener, so a recycled holder calls only the most recently bound
   * listener.
   */
  class AddToShoppingListViewHolder(val viewBinding: ItemAddShoppingButtonBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(listener: AddShoppingListener) {
      viewBinding.buttonAddToShopping.setOnClickListener {
        listener.addToShoppingList()
      }
    }
  }

  class FavouriteViewHolder(
    val viewBinding: ItemFavouriteBinding,
    private val listener: FavouriteListener
  ) : RecyclerView.ViewHolder(viewBinding.root) {
    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: FavouritesFragment.FavouriteItemDragAble) {
      viewBinding.favourite = item.favourite
      viewBinding.isDraggAble = item.isDraggAble
      val text = item.favourite.text
      // Upper-cases only the first character with Locale.ROOT, so "mjölk" shows as "Mjölk". Empty
      // text is set as is, which avoids text[0] failing. The stored item text is untouched, but
      // the shown capitalised text is what a later save reports.
      viewBinding.favouriteTitle.setText(
        if (text.isNotEmpty()) {
          StringBuilder().insert(0, text[0].titlecase(Locale.ROOT))
            .append(text.substring(1))
        } else {
          text
        }
      )
      // While editing, the drag handle is hidden so a drag can't start. On losing focus, the frame
      // is restored and the handle comes back only for draggable items.
      viewBinding.favouriteTitle.setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
          startSubscription(item)
          view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_recipe_comments)
          viewBinding.dragIcon.visibility = View.GONE
          viewBinding.dragRoot.visibility = View.GONE
        } else {
          view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_white_frame)
          if (item.isDraggAble) {
            viewBinding.dragIcon.visibility = View.VISIBLE
            viewBinding.dragRoot.visibility = View.VISIBLE
          }
        }
      }
      // Returning false leaves the touch unconsumed, and only ACTION_DOWN starts a drag, once per
      // gesture.
      viewBinding.dragRoot.setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
          listener.onStartDrag(viewBinding)
        }
        return@setOnTouchListener false
      }
    }

    /**
     * Keeps the editor-action subscription so the Done handler can dispose it.
     */
    private var subscription: Disposable? = null
    private fun startSubscription(item: FavouritesFragment.FavouriteItemDragAble) {
      // Closing the keyboard with back saves through the same path as pressing Done.
      viewBinding.favouriteTitle.callback = (object : DetectKeyBoardEditText.KeyBoardBackEvent {
        override fun keyBoardClose(getKey: Boolean) {
          saveChangesAndClose(this@FavouriteViewHolder, item)
        }
      })
      // LATEST keeps only the newest editor action if the main thread falls behind, and observeOn
      // moves handling to the main thread because it touches views.
      subscription =
        RxTextView
          .editorActionEvents(viewBinding.favouriteTitle)
          .toFlowable(BackpressureStrategy.LATEST)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            // Other IME actions are ignored and the subscription stays active.
            if (it.actionId() == EditorInfo.IME_ACTION_DONE) {
              saveChangesAndClose(this, item)
              subscription!!.dispose()
            }
          }, { Timber.e("Failed to complete action") })
    }


    companion object {
      /**
       * A blank title such as "   " puts back the stored text instead of reporting it. Any other
       * title is sent untrimmed, so " Mjölk " is passed with its spaces. Hiding the keyboard and
       * clearing focus then trigger the focus listener's unfocused branch.
       */
      private fun saveChangesAndClose(
        holder: FavouriteViewHolder,
        item: FavouritesFragment.FavouriteItemDragAble
      ) {
        if (holder.viewBinding.favouriteTitle.text.toString().trim().isNotEmpty()) {
          holder.listener.nameChange(item, holder.viewBinding.favouriteTitle.text.toString())
        } else {
          holder.viewBinding.favouriteTitle.setText(item.favourite.text)
        }
        (holder.viewBinding.favouriteTitle.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
          .hideSoftInputFromWindow(holder.viewBinding.favouriteTitle.windowToken, 0)
        // Clearing focus fires the focus-change listener with hasFocus false, which restores the
        // frame and the drag handle.
        holder.viewBinding.favouriteTitle.clearFocus()
      }

    }
  }
}
