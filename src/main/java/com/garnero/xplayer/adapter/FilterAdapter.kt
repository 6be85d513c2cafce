/*
 * Backs a string suggestion dropdown that narrows as the user types. On its first run, ListFilter
 * copies the shown list into allItems, and every later query is matched against that copy.
 * publishResults swaps displayItems for the matches and notifies the view. Because the source copy
 * is kept apart from the shown list, a narrow query does not shrink what later queries search.
 */
package com.garnero.xplayer.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.garnero.xplayer.R
import java.util.Locale

/**
 * displayItems is replaced by each filter result, and getCount, getItem and getView read it rather
 * than the adapter's original list.
 */
class FilterAdapter(context: Context, private var displayItems: ArrayList<String>) : ArrayAdapter<String>(context, R.layout.item_suggestion, displayItems) {
    /**
     * Guards allItems, because performFiltering runs on a worker thread while the adapter is used
     * on the UI thread.
     */
    private val lock = Any()
    private val mFilterDelegate by lazy {
        ListFilter()
    }
    /**
     * Stays null until the first filtering pass copies the list shown at that moment; later passes
     * search only that copy.
     */
    private var allItems: ArrayList<String>? = null

    override fun getCount(): Int {
        return displayItems.size
    }

    override fun getItem(position: Int): String? {
        return displayItems[position]
    }

    override fun getFilter(): Filter {
        return getMFilter()
    }

    private fun getMFilter(): Filter {
        return mFilterDelegate
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val newView = LayoutInflater.from(this.context).inflate(R.layout.item_suggestion, parent, false) as TextView
        newView.text = this.displayItems[position]
        return newView
    }

    private inner class ListFilter : Filter() {
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            // Only the first pass takes the snapshot, before any result has replaced displayItems.
            if (this@FilterAdapter.allItems == null) {
                synchronized(this@FilterAdapter.lock) { this@FilterAdapter.allItems = ArrayList(this@FilterAdapter.displayItems) }
            }
            // A null or empty query restores the whole snapshot.
            if (prefix == null || prefix.isEmpty()) {
                val list = synchronized(this@FilterAdapter.lock) {
                    this@FilterAdapter.allItems ?: ArrayList()
                }
                results.values = list
                results.count = list.size
            } else {
                val prefixString = prefix.toString().lowercase(Locale.getDefault())
                val values = synchronized(this@FilterAdapter.lock) {
                    this@FilterAdapter.allItems ?: ArrayList()
                }

                val count = values.size
                val newValues = ArrayList<String>()
                for (i in 0 until count) {
                    val value = values[i]
                    val valueText = value.lowercase(Locale.getDefault())
                    // Matching is case-insensitive substring search, for example query "Ab"
                    // becomes "ab" and matches "My Tab" because "my tab" contains it.
                    if (valueText.contains(prefixString)) {
                        newValues.add(value)
                    } else {
                        val words = valueText.split(" ")
                        val wordCount = words.size
                        for (j in 0 until wordCount) {
                            if (words[j].contains(prefixString)) {
                                newValues.add(value)
                                break
                            }
                        }
                    }
                }
                results.values = newValues
                results.count = newValues.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                // A results value that is not an ArrayList leaves an empty list shown.
                displayItems = results.values as? ArrayList<String> ?: ArrayList()
                // An empty result invalidates the list instead of reporting a data change.
                if (displayItems.size > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
