package se.valsanix.handla

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A RecyclerView holder that keeps the binding of its item view. */
open class BindableViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
