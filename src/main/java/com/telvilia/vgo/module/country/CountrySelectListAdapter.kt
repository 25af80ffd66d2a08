package com.telvilia.vgo.module.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.CountryViewHolder
import app.alphabet.LetterScrollListener
import app.alphabet.ViewClickListener
import app.ui.binding.ImageTextBinding
import com.telvilia.vgo.R
import com.telvilia.appbase.repository.country.model.CountryInfo

/**
 * The country list of the country select screen. allCountries holds every country it was given;
 * visibleCountries is what the list shows (the search box narrows it, showingAll tells whether it
 * is the whole list). While the whole list shows, the first country of each letter gets a letter
 * header (see isFirstOfLetter) and the letter strip can scroll to it.
 */
class CountrySelectListAdapter : RecyclerView.Adapter<CountryViewHolder>() {
    interface OnItemClickListener {
        /**
         * Called with the country row the user tapped.
         */
        fun onCountryClicked(country: CountryInfo)
    }

    /** Told when a country row is tapped. */
    @JvmField
    var listener: OnItemClickListener? = null

    /** Told the letter whose first country the list was aligned to after a letter-strip jump. */
    var onLetterClick: ((Char) -> Unit)? = null

    val allCountries: ArrayList<CountryInfo> = ArrayList()

    @JvmField
    val visibleCountries: ArrayList<CountryInfo> = ArrayList()

    /** False while a search narrows the list: no letter headers, no letter jumps. */
    var showingAll: Boolean = true

    /** The list this adapter is attached to, or null. */
    var recyclerView: RecyclerView? = null
        private set

    /** Finishes a letter jump to a row that was off screen once the list has scrolled to it. */
    val scrollListener: LetterScrollListener = LetterScrollListener(this)

    /** Replaces every country; the list shows them all again. */
    fun setCountries(countries: List<CountryInfo>) {
        allCountries.clear()
        allCountries.addAll(countries)
        visibleCountries.clear()
        visibleCountries.addAll(countries)
        showingAll = true
        notifyDataSetChanged()
    }

    /** Whether the row at position starts a new first letter (position 0 always does). */
    fun isFirstOfLetter(position: Int): Boolean {
        if (!showingAll || position !in visibleCountries.indices) return false
        if (position == 0) return true
        return visibleCountries[position].name.firstOrNull() != visibleCountries[position - 1].name.firstOrNull()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.country_select_item, parent, false)
        return CountryViewHolder(ImageTextBinding.bind(view))
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = visibleCountries[position]
        holder.name.text = country.name
        val iconResId = country.iconResId
        if (iconResId != null) holder.icon.setImageResource(iconResId) else holder.icon.setImageDrawable(null)
        holder.itemView.setOnClickListener(ViewClickListener(this, position, 0))
    }

    override fun getItemCount(): Int = visibleCountries.size
}
