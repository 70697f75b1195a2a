/*
 * Shows channel members in a RecyclerView. Each row gets a name, a sub-domain and a profile
 * picture loaded with Coil, and a tap on a row is passed to a callback from the caller. The
 * adapter holds the current list and a set of members marked as banned, and the view holder checks
 * both on every bind, so a banned member's row is red even after the holder is recycled. Each
 * row's popup menu either adds the member to that set or removes the member through updateMembers,
 * which redraws every row. A failed image load triggers one delayed retry.
 */
package com.valdera.zero.controller

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.ChannelMembersData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChannelMembersAdapter(
    private var membersList: List<ChannelMembersData>,
    private val onItemClick: (ChannelMembersData) -> Unit
) : RecyclerView.Adapter<ChannelMembersAdapter.ChannelMemberViewHolder>() {

    /**
     * Membership uses ChannelMembersData's equality, and nothing in this adapter ever removes
     * entries, so a ban lasts as long as the adapter.
     */
    private val bannedMembers = mutableSetOf<ChannelMembersData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelMemberViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_channel_member, parent, false)
        return ChannelMemberViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChannelMemberViewHolder, position: Int) {
        holder.bind(membersList[position])
    }

    override fun getItemCount(): Int = membersList.size

    /**
     * Replaces the list outright and redraws every row. The list is kept as passed, so the delete
     * path hands over a fresh copy.
     */
    fun updateMembers(newMembersList: List<ChannelMembersData>) {
        membersList = newMembersList
        notifyDataSetChanged()
    }

    inner class ChannelMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImage: ShapeableImageView = itemView.findViewById(R.id.profile_image)
        private val memberName: TextView = itemView.findViewById(R.id.name)
        private val memberHandler: TextView = itemView.findViewById(R.id.account_type)
        private val moreOptions: ImageView = itemView.findViewById(R.id.more_options)
        /**
         * Saved at creation so that an unbanned member bound to a holder that last showed a banned
         * one gets the normal background back.
         */
        private val defaultBackground = itemView.background
        /**
         * Records the member this reused holder currently shows, so the delayed retry can tell
         * whether the row has since been rebound.
         */
        private var boundMember: ChannelMembersData? = null

        fun bind(channelMember: ChannelMembersData) {
            boundMember = channelMember
            // This runs on every bind because holders are reused. Without the else branch, a
            // recycled red row would stay red for an unbanned member.
            if (channelMember in bannedMembers) {
                itemView.setBackgroundColor(itemView.context.getColor(R.color.red))
            } else {
                itemView.background = defaultBackground
            }
            // Use Coil to load the image
            val imageLoader = Coil.imageLoader(profileImage.context)
            val request = ImageRequest.Builder(profileImage.context)
                .data(channelMember.profileImage)
                .target(profileImage)
                .apply {
                    crossfade(true)
                    // Lowercasing with Locale.ROOT makes "Male" and "MALE" both pick the person
                    // icon, and every other value picks the alternate icon.
                    when (channelMember.sex.lowercase(Locale.ROOT)) {
                        "male" -> placeholder(R.drawable.baseline_person_24)
                        else -> placeholder(R.drawable.baseline_person_2_24)
                    }
                    error(R.drawable.baseline_error_24)
                    listener(
                        onStart = { request ->
                        },
                        onSuccess = { request, result ->
                        },
                        onCancel = { request ->
                        },
                        onError = { request, result ->
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(5000) // Retry after 5 seconds
                                // After five seconds the retry goes ahead only if the holder still
                                // shows the same member, otherwise it would paint this image over
                                // another member's row. The retry request has no listener, so a
                                // second failure shows the error drawable and stops.
                                if (boundMember != channelMember) return@launch
                                val retryLoader = Coil.imageLoader(profileImage.context)
                                val retryRequest = ImageRequest.Builder(profileImage.context)
                                    .data(channelMember.profileImage)
                                    .target(profileImage)
                                    .apply {
                                        crossfade(true)
                                        error(R.drawable.baseline_error_24)
                                    }.build()
                                retryLoader.enqueue(retryRequest)
                            }
                        }
                    )
                }.build()
            imageLoader.enqueue(request)

            memberName.text = channelMember.firstname
            memberHandler.text = channelMember.subDomain

            // Listeners are set again on each bind so they capture the member now shown, not the
            // one bound first.
            itemView.setOnClickListener {
                onItemClick(channelMember)
            }

            moreOptions.setOnClickListener {
                val popupMenu = PopupMenu(itemView.context, moreOptions)
                popupMenu.inflate(R.menu.channel_members_more_popup_item)
                popupMenu.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_item_report_member -> {
                            true
                        }
                        R.id.menu_item_ban_member -> {
                            // Handle ban action
                            bannedMembers.add(channelMember)
                            // Colors the row at once without a rebind, and the set entry added
                            // above keeps it red on later binds.
                            itemView.setBackgroundColor(itemView.context.getColor(R.color.red))
                            true
                        }
                        R.id.menu_item_delete_member -> {
                            // Handle delete action
                            val adapterPosition = bindingAdapterPosition
                            // bindingAdapterPosition is NO_POSITION while the holder is detached
                            // or being removed, and in that case the delete is skipped. For
                            // example, deleting index 2 of five members copies the list, drops
                            // that entry and rebinds the remaining four rows.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val mutableMembersList = membersList.toMutableList()
                                mutableMembersList.removeAt(adapterPosition)
                                updateMembers(mutableMembersList)
                            }
                            true
                        }
                        else -> false
                    }
                }
                popupMenu.show()
            }
        }
    }
}
