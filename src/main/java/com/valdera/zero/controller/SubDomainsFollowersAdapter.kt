/*
 * Shows FirebaseFriends as rows with a name, subdomain, join date, avatar and follow switch, and
 * passes row taps and follow toggles to the two callbacks given at construction.
 * onCreateViewHolder inflates a row. onBindViewHolder fills it, then starts a coroutine that asks
 * PublicationsModel for the row user's followers and requests before it sets up the switch. The
 * adapter edits friendsList in place, and updateList replaces its contents and redraws every row.
 */
package com.valdera.zero.controller

import android.annotation.SuppressLint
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
 * Binds FirebaseFriends rows. The follow switch state is read where the app keeps follows
 * (user_followers, through PublicationsModel.fetchRelationships), and a row counts as followed
 * when loginData.id is among the user's followers (friends or requests).
 */
class SubDomainsFollowersAdapter(
    private val context: Context,
    val loginData: LoginData,
    private val friendsList: MutableList<FirebaseFriends>,
    private val onItemClickListener: (FirebaseFriends) -> Unit,
    private val onFollowSwitchClickListener: (FirebaseFriends) -> Unit
) :
    RecyclerView.Adapter<SubDomainsFollowersAdapter.SubDomainViewHolder>() {

    /**
     * Looks up the views of one row once at creation, so every later bind reuses them.
     */
    inner class SubDomainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImage: ShapeableImageView = itemView.findViewById(R.id.profile_image)
        val accountTypeTag: ShapeableImageView = itemView.findViewById(R.id.account_type_tag)
        val name: TextView = itemView.findViewById(R.id.name)
        val subDomain: TextView = itemView.findViewById(R.id.account_type)
        val publicationTime: TextView = itemView.findViewById(R.id.publication_time)
        val followSwitch: SwitchCompat = itemView.findViewById(R.id.follow_switch)
        val moreOptions: ShapeableImageView = itemView.findViewById(R.id.more_options)
    }

    /**
     * One PublicationsModel, built on the application context, serves the relationship lookup of
     * every row.
     */
    private val publicationsModel = PublicationsModel(context.applicationContext as android.app.Application)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubDomainViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subdomains_initials, parent, false)
        return SubDomainViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SubDomainViewHolder, position: Int) {
        val user = friendsList[position]

        holder.subDomain.text = user.subDomain

        // Timestamp is either epoch millis or an ISO-8601 instant
        val timestamp = try {
            // A numeric string is read directly as epoch millis. Otherwise Instant.parse is tried,
            // and if that also fails the timestamp is null.
            user.timestamp.toLong()
        } catch (e: NumberFormatException) {
            try {
                Instant.parse(user.timestamp).toEpochMilli()
            } catch (e: Exception) {
                null
            }
        }

        if (timestamp != null) {
            val date = Date(timestamp)
            val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val dateStr = dateFormat.format(date)
            val timeStr = timeFormat.format(date)
            // Only the day is shown, as dd/MM/yy in the device locale.
            holder.publicationTime.text = "Joined $dateStr"
        } else {
            // Shown when neither parse succeeds.
            holder.publicationTime.text = "Joined —"
        }

        holder.profileImage.load(user.profileImage) {
            placeholder(R.drawable.ic_action_user_icon)
            error(R.drawable.ic_action_user_icon)
        }

        // Handle visibility for account type tag and name
        when (user.accountType.lowercase()) {
            "basic" -> {
                // The type is lowercased before matching, so "Pro" and "PRO" both take the pro
                // branch. Basic rows hide the tag and show the full name.
                holder.accountTypeTag.visibility = View.GONE
                holder.name.text = "${user.firstname} ${user.surname}"
            }
            "pro" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_star_border_24)
                holder.accountTypeTag.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.light_grey)
                )
                holder.accountTypeTag.visibility = View.VISIBLE
                holder.name.text = "${user.firstname} ${user.surname}"
            }
            "enterprise" -> {
                holder.accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24)
                holder.accountTypeTag.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.orange)
                )
                holder.accountTypeTag.visibility = View.VISIBLE
                // Enterprise and channel rows show only firstname.
                holder.name.text = user.firstname
            }
            "channel" -> {
                holder.accountTypeTag.visibility = View.GONE
                // A type that matches no branch leaves the tag visibility and name text as the
                // previous bind left them.
                holder.name.text = user.firstname
            }
        }

        // Control moreOptions visibility
        holder.moreOptions.visibility = View.GONE

        // Kept so the code can check, after the suspending fetch, that this holder still shows the
        // same user.
        val friendsId = friendsList[position].id
        val followSwitch = holder.followSwitch
        // Removing the listener first keeps the reset below from firing the listener of an earlier
        // bind.
        followSwitch.setOnCheckedChangeListener(null)
        // The switch stays disabled and off until the lookup answers.
        followSwitch.isEnabled = false
        followSwitch.isChecked = false

        (context as LifecycleOwner).lifecycleScope.launch {
                // Suspends during the fetch, so by the time it returns the holder may have been
                // recycled for another row.
                val (followers, requests) = publicationsModel.fetchRelationships(user.id)
                // Applies the answer only if the holder still sits at a position holding the same
                // user id. Otherwise the answer is dropped, and the newer bind's own lookup fills
                // the switch.
                if (holder.adapterPosition != RecyclerView.NO_POSITION && friendsList.getOrNull(holder.adapterPosition)?.id == friendsId) {
                    val isSelf = loginData.id == user.id
                    // followers + requests joins both lists, so a pending request counts as
                    // following.
                    val isFollowing = loginData.id in followers + requests

                    // Cases: self gives on and disabled; following or requested gives on and
                    // disabled; neither gives off and enabled, the only state a user can toggle.
                    followSwitch.isChecked = isFollowing || isSelf
                    followSwitch.isEnabled = !isSelf && !isFollowing

                    // Only turning the switch on does anything: checking disables it and calls
                    // onFollowSwitchClickListener with this row's user, and unchecking is undone
                    // by forcing it back on.
                    followSwitch.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            followSwitch.isEnabled = false
                            onFollowSwitchClickListener.invoke(user)
                        } else {
                            followSwitch.isChecked = true
                        }
                    }
                }
        }


        // A row tap reports the bound user whatever the switch state.
        holder.itemView.setOnClickListener {
            onItemClickListener.invoke(user)
        }
    }

    override fun getItemCount(): Int {
        return friendsList.size
    }

    /**
     * Copies newList's elements into the adapter's own list, then redraws all rows without
     * item-level change events.
     */
    fun updateList(newList: List<FirebaseFriends>) {
        friendsList.clear()
        friendsList.addAll(newList)
        notifyDataSetChanged()
    }
}
