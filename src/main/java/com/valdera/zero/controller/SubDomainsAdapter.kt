/*
 * Lists friends in a RecyclerView with each one's sub-domain, join date, profile image,
 * account-type tag and a follow switch, and passes row taps and follow actions to the constructor
 * callbacks. Binding fills the static fields at once. The switch stays disabled while a coroutine
 * in the host's lifecycleScope asks PublicationsModel for the friend's followers and requests. The
 * answer is applied only if the holder still shows the same friend, and a listener is then
 * attached that lets the switch turn on but not off.
 */
package com.valdera.zero.controller

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * context must also be a LifecycleOwner, since binding casts it to one; updateList changes
 * friendsList in place, so the caller's list changes too.
 */
class SubDomainsAdapter(
    private val context: Context,
    private val loginData: LoginData,
    private var friendsList: MutableList<FirebaseFriends>,
    private val onItemClickListener: (FirebaseFriends) -> Unit,
    private val onFollowSwitchClickListener: (FirebaseFriends) -> Unit
) : RecyclerView.Adapter<SubDomainsAdapter.SubDomainViewHolder>() {

    inner class SubDomainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImage: ShapeableImageView = itemView.findViewById(R.id.profile_image)
        val accountTypeTag: ShapeableImageView = itemView.findViewById(R.id.account_type_tag)
        val name: TextView = itemView.findViewById(R.id.name)
        val subDomain: TextView = itemView.findViewById(R.id.account_type)
        val publicationTime: TextView = itemView.findViewById(R.id.publication_time)
        val followSwitch: SwitchCompat = itemView.findViewById(R.id.follow_switch)
        val moreOptions: ShapeableImageView = itemView.findViewById(R.id.more_options)
    }

    /** The follow-state lookup reads the follows where the app keeps them (user_followers). */
    private val publicationsModel = PublicationsModel(context.applicationContext as android.app.Application)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubDomainViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_initials, parent, false)
        return SubDomainViewHolder(view)
    }

    override fun getItemCount(): Int = friendsList.size

    override fun onBindViewHolder(holder: SubDomainViewHolder, position: Int) {
        val friends = friendsList[position]
        holder.subDomain.text = friends.subDomain

        // Time handling code: epoch millis first, then ISO-8601
        val timestampMillis = try {
            friends.timestamp.toLong()
        } catch (e: NumberFormatException) {
            try {
                Instant.parse(friends.timestamp).toEpochMilli()
            } catch (e: Exception) {
                null
            }
        }

        if (timestampMillis != null) {
            // Formatting uses the device's default locale and time zone.
            val date = Date(timestampMillis)
            val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val datePart = dateFormat.format(date)
            val timePart = timeFormat.format(date)
            holder.publicationTime.text = "Joined $datePart"
        } else {
            holder.publicationTime.text = "Joined —"
        }

        // Load the profile image
        holder.profileImage.load(friends.profileImage) {
            placeholder(R.drawable.ic_action_user_icon)
            error(R.drawable.ic_action_user_icon)
        }

        // Set account type tag visibility, color, and icon
        when (friends.accountType.lowercase(Locale.ROOT)) {
            "pro" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_star_border_24)
                holder.accountTypeTag.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey))
                holder.accountTypeTag.visibility = View.VISIBLE
                holder.name.text = "${friends.firstname} ${friends.surname}"
            }
            "enterprise" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24)
                holder.accountTypeTag.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange))
                holder.accountTypeTag.visibility = View.VISIBLE
                holder.name.text = friends.firstname
            }
            "channel" -> {
                holder.accountTypeTag.visibility = View.GONE
                holder.name.text = friends.firstname
            }
            "basic" -> {
                holder.accountTypeTag.visibility = View.GONE
                holder.name.text = "${friends.firstname} ${friends.surname}"
            }
        }

        // Set more options visibility
        holder.moreOptions.visibility = View.GONE

        // Kept so the coroutine can tell whether the holder was rebound to another friend before
        // the lookup finished.
        val currentFriendId = friends.id

        // Set initial state to ensure UI consistency
        holder.followSwitch.setOnCheckedChangeListener(null) // Disable listener
        // Stays disabled and unchecked until the lookup answers.
        holder.followSwitch.isEnabled = false
        // Clearing the listener first keeps these programmatic changes from calling
        // onFollowSwitchClickListener.
        holder.followSwitch.isChecked = false

        // The current user follows this friend when he is among the friend's followers (friends
        // or requests, PublicationsModel.fetchRelationships), as the feed rows' switches read it
        (context as LifecycleOwner).lifecycleScope.launch {
                    // lifecycleScope dispatches on the main thread, so the holder's views can be
                    // set once fetchRelationships returns, and the job ends when the host's
                    // lifecycle is destroyed.
                    val (followers, requests) = publicationsModel.fetchRelationships(friends.id)
                    // Check if the adapter position is still valid
                    val currentPosition = holder.adapterPosition
                    // Recycling may move the holder to another friend or detach it while the fetch
                    // is pending; the old result is then dropped so it cannot set another friend's
                    // switch.
                    if (currentPosition == RecyclerView.NO_POSITION || currentFriendId != friendsList.getOrNull(currentPosition)?.id) {
                        return@launch // Exit if the position or data has changed
                    }

                    val isSameUser = loginData.id == friends.id
                    // Being in either list counts as following, so a pending request also checks
                    // the switch.
                    val isFollowing = loginData.id in followers + requests

                    // Set the switch state and enable logic
                    holder.followSwitch.isChecked = isFollowing || isSameUser
                    // The switch is usable only on a row for someone else who is not yet followed
                    // or requested; the user's own row shows it checked and locked.
                    holder.followSwitch.isEnabled = !isSameUser && !isFollowing

                    // Re-enable the default listener logic after initial state is set
                    holder.followSwitch.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Disabling right away leaves the switch on and locked, so one tap
                            // fires the callback once.
                            holder.followSwitch.isEnabled = false
                            onFollowSwitchClickListener(friends)
                        } else {
                            // Prevent unchecking
                            holder.followSwitch.isChecked = true
                        }
                    }
        }

        holder.itemView.setOnClickListener {
            onItemClickListener(friends)
        }
    }

    /**
     * Clears and refills the list given to the constructor, then rebinds every row, which starts a
     * fresh lookup for each visible friend.
     */
    fun updateList(newList: List<FirebaseFriends>) {
        friendsList.clear()
        friendsList.addAll(newList)
        notifyDataSetChanged()
    }
}
