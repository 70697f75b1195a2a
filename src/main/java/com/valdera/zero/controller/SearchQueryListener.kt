/*
 * Filters the holder's share list on every text change and on submit, treating null text as empty;
 * returning true marks each event as handled.
 */
package com.valdera.zero.controller

import androidx.appcompat.widget.SearchView

class SearchQueryListener(
    private val holder: FeedsAdapter.PostViewHolder,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        holder.sharesAdapter?.filterFriends(query ?: "")
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        holder.sharesAdapter?.filterFriends(newText ?: "")
        return true
    }
}
