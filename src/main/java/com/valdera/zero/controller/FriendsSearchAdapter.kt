/*
 * Shows friends in a RecyclerView and narrows them by a name query. fullList is what queries
 * search and friendsList is what is shown. updateList refills both with only the entries whose
 * aFriend flag is set, and filter rebuilds friendsList from fullList. Each bind loads the profile
 * image with Coil and colours the initials card by sex.
 */
package com.valdera.zero.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseFriends
import java.util.ArrayList

class FriendsSearchAdapter(
    private val context: Context,
    private var friendsList: MutableList<FirebaseFriends>, // Currently displayed list
    private val onItemClick: (FirebaseFriends) -> Unit // Lambda to handle item click
) : RecyclerView.Adapter<FriendsSearchAdapter.FriendViewHolder>() {
    // Keep a full list to reset the filter
    private var fullList = ArrayList(friendsList)

    class FriendViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val initialsCard: CardView = view.findViewById(R.id.layout_initials_card)
        val profileImage: ImageView = view.findViewById(R.id.profile_image)
        val userName: TextView = view.findViewById(R.id.name)
        val userHandler: TextView = view.findViewById(R.id.account_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_friends_initials, parent, false)
        return FriendViewHolder(view)
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // position indexes the displayed, possibly filtered list, never fullList.
        val friend = friendsList[position]

        val profileImage = holder.profileImage
        val imageLoader = Coil.imageLoader(profileImage.context)
        // The placeholder uses the same case-insensitive check as the card colour: "Male" or
        // "MALE" gets baseline_person_24, and any other value, including an empty one, gets
        // baseline_person_2_24.
        val request = ImageRequest.Builder(profileImage.context)
            .data(friend.profileImage)
            .target(profileImage)
            .crossfade(true)
            .placeholder(
                if(friend.sex.lowercase() == "male") R.drawable.baseline_person_24
                else R.drawable.baseline_person_2_24
            )
            .error(R.drawable.baseline_error_24)
            .build()
        // The load runs asynchronously, and the image appears in profileImage once the request
        // finishes.
        imageLoader.enqueue(request)

        holder.userName.text = "${friend.firstname} ${friend.surname}"
        holder.userHandler.text = friend.subDomain

        // Set background color based on gender
        val backgroundColor = when(friend.sex.lowercase()) {
            "male" -> R.color.blue_60_percent
            else -> R.color.pink_60_percent // Default color for others
        }
        holder.initialsCard.setCardBackgroundColor(context.getColor(backgroundColor))

        // Handle item click
        holder.itemView.setOnClickListener { onItemClick(friend) }
    }

    override fun getItemCount(): Int = friendsList.size

    // Update the list of friends
    fun updateList(newFriends: List<FirebaseFriends>) {
        // Clears and refills the list objects in place. Until the first filter call, friendsList
        // is the list passed to the constructor.
        this.fullList.clear()
        this.fullList.addAll(newFriends.filter { it.aFriend})
        this.friendsList.clear()
        // The displayed list always restarts unfiltered, so any active query is dropped until
        // filter runs again.
        this.friendsList.addAll(fullList)
        notifyDataSetChanged()
    }

    // Filter the list based on a query
    fun filter(query: String) {
        val lowercaseQuery = query.lowercase()
        this.friendsList = if (lowercaseQuery.isEmpty()) {
            ArrayList(this.fullList) // Reset to the full list if query is empty
        } else {
            // Each query starts from fullList, so typing "jo" and then "j" widens the result
            // again. The query "an" matches firstname "Joanna" or surname "Bryant".
            fullList.filter { friend ->
                friend.firstname.lowercase().contains(lowercaseQuery) ||
                        friend.surname.lowercase().contains(lowercaseQuery)
            }.toMutableList()
        }
        notifyDataSetChanged() // Refresh the adapter
    }
}
