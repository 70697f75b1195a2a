/*
 * Filters the share adapter's friend list on every text change and on submit, using an empty
 * string for null text.
 */
package com.valdera.zero.view

import androidx.appcompat.widget.SearchView
import com.valdera.zero.controller.FollowersAdapter

internal class SharePublicationQueryListener(private val sharesAdapter: FollowersAdapter) : SearchView.OnQueryTextListener {
    /**
     * Returning true marks the event handled, so SearchView takes no default action.
     */
    override fun onQueryTextSubmit(query: String?) = true.also { sharesAdapter.filterFriends(query.orEmpty()) }
    override fun onQueryTextChange(newText: String?) = true.also { sharesAdapter.filterFriends(newText.orEmpty()) }
}
