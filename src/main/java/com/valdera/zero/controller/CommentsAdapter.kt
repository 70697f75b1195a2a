/*
 * Shows the comments on one publication in a RecyclerView and lets the viewer open a commentator's
 * profile, follow or unfollow them, report the comment, hide it or delete their own comment. Each
 * bind tags the row with its comment. The bind then hands row filling to a single-thread executor,
 * which posts it back to the row's UI thread. The follow state is loaded in a coroutine on the
 * context's lifecycleScope, and the tag check drops results for rows rebound meanwhile. Follow
 * changes go through PublicationsModel and are also recorded in the Realtime Database. The context
 * must be a LifecycleOwner, and cleanup should run only when no more binds will happen.
 */
package com.valdera.zero.controller

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.UserRelationships
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.utils.EXTRA_ACTIVITY_DATA
import com.valdera.zero.utils.EXTRA_COMMENTS_DATA
import com.valdera.zero.utils.EXTRA_LOGIN_DATA
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Login
import com.valdera.zero.view.User
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

class CommentsAdapter(
    private val context: Context,
    private val commentList: MutableList<FirebaseComment>,
    private val loginData: LoginData,
    private val publication: BasePublication
) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

    /**
     * Holds the row's views plus the backgrounds and icon captured at inflation, before any bind
     * has recoloured them, so a rebind can restore them.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //view elements found in this layout
        val commentUserProfileImage: ImageView = itemView.findViewById(R.id.commentator_profile_image)
        val commentatorNameWrapper: LinearLayout = itemView.findViewById(R.id.layout_commentator_wrapper)

        val commentUserName: TextView = itemView.findViewById(R.id.commentator_name)
        val commentUserHandler: TextView = itemView.findViewById(R.id.commentator_account_handler)
        val commentTime: TextView = itemView.findViewById(R.id.comment_time)
        val commentFollowSwitch: SwitchCompat = itemView.findViewById(R.id.commentator_follow_switch)
        val commentMoreOptions: ImageView = itemView.findViewById(R.id.commentator_more_options)
        val commentText: TextView = itemView.findViewById(R.id.comment_text)
        // Backgrounds and icon from the layout, put back when a row is rebound
        val defaultNameWrapperBackground = commentatorNameWrapper.background
        val defaultCommentTextBackground = commentText.background
        val defaultMoreOptionsIcon = commentMoreOptions.drawable


        /**
         * Passed to the User screen as EXTRA_ACTIVITY_DATA when the profile image is tapped.
         */
        val theActivity = ActivityData(Feeds::class.java, "Feeds")
        val realTimeDatabase = FirebaseDatabase.getInstance()
        /**
         * Assigned anew in every bind's posted runnable and read by the follow switch listener, so
         * its pending and deleted maps only cover the current binding.
         */
        lateinit var userRelationships: UserRelationships
    }

    /** Follows are read and written where the app keeps them (user_followers). */
    private val publicationsModel = PublicationsModel(context.applicationContext as android.app.Application)

    // Single-thread executor used before binding on the UI thread
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
        return CommentViewHolder(view)
    }

    /**
     * Sets the row's tag and visibility at once, fills the views later through the executor and UI
     * thread post, and attaches click listeners again on every bind because onViewRecycled removes
     * them.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = commentList[position]
        // Captured once per bind; the delete and hide handlers below use this value for removeAt
        // and the notify calls.
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // The comment object is the identity check for the asynchronous follow lookup: if the row
        // is rebound, the tag changes and stale results are ignored.
        holder.itemView.tag = comment
        // Undoes the GONE set by the hide or delete menu actions, because recycled rows keep their
        // last visibility.
        holder.itemView.visibility = View.VISIBLE
        // onViewRecycled clears this icon, so it is restored from the drawable captured at
        // inflation.
        holder.commentMoreOptions.setImageDrawable(holder.defaultMoreOptionsIcon)


        //go through the background executor, then bind the data on the UI thread
        executorService.execute {
            holder.itemView.post {
                //this is the first render, set basic data here, then override based on the user action, in the next if block
                //set user male or female
                if(comment.sex.lowercase() == "male" ) {
                    holder.commentatorNameWrapper.setBackgroundResource(R.color.blue_60_percent)
                    holder.commentText.setBackgroundResource(R.color.blue_70_percent)
                } else {
                    holder.commentatorNameWrapper.background = holder.defaultNameWrapperBackground
                    holder.commentText.background = holder.defaultCommentTextBackground
                }

                //load the profile image with coil
                holder.commentUserProfileImage.run {
                    // The request is queued asynchronously and draws into this ImageView, with a
                    // sex-based placeholder while loading and an error icon on failure.
                    val imageLoader: ImageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(comment.userProfileImage)
                        .target(this)
                        .crossfade(true)
                        .placeholder(if (comment.sex.lowercase() == "male") R.drawable.baseline_person_24 else R.drawable.baseline_person_2_24)
                        .error(R.drawable.baseline_error_24)
                        .build()
                    imageLoader.enqueue(request)
                }

                holder.commentUserName.text = comment.userName
                holder.commentUserHandler.text = comment.subDomain
                // The stored timestamp is parsed as epoch milliseconds; a non-numeric string makes
                // toLong throw inside the posted runnable, on the UI thread.
                val timeSinceUploadInMilliseconds = comment.timestamp.toLong()
                val date = Date(timeSinceUploadInMilliseconds)
                val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                val formattedDate = dateFormat.format(date)
                val formattedTime = timeFormat.format(date)
                // Shown in the device's default locale as "HH:mm dd/MM/yy", for example "09:30
                // 05/11/23".
                holder.commentTime.text = "$formattedTime $formattedDate" // time first, then date
                holder.commentText.text = comment.commentText




                // A fresh relationships object per bind resets the duplicate-follow and deletion
                // guards used by the switch listener.
                holder.userRelationships = UserRelationships(loginData.id)

                // The viewer's own comment gets no follow switch; checking and disabling it as
                // well keeps a stray click from acting.
                if(comment.userID == loginData.id) {
                    holder.commentFollowSwitch.isChecked = true
                    holder.commentFollowSwitch.isEnabled = false
                    holder.commentFollowSwitch.visibility = View.GONE
                }
                else {
                    holder.commentFollowSwitch.isEnabled = true
                    holder.commentFollowSwitch.visibility = View.VISIBLE
                    var isLoggedInUserAFriendOfCommentUser = false
                    //the user follows the commentator when he is among the commentator's followers (friends or requests)
                    (context as LifecycleOwner).lifecycleScope.launch {
                        // Both followers and pending requests of the commentator are loaded; the
                        // viewer counts as following if their id is in either list, so a pending
                        // request also hides the switch.
                        val (followers, requests) = publicationsModel.fetchRelationships(comment.userID)
                        // Identity check against the tag: if the row now shows another comment,
                        // this result belongs to the old one and is dropped.
                        if (holder.itemView.tag !== comment) return@launch
                        isLoggedInUserAFriendOfCommentUser = loginData.id in followers + requests
                        holder.commentFollowSwitch.isChecked = isLoggedInUserAFriendOfCommentUser
                        if(isLoggedInUserAFriendOfCommentUser) holder.commentFollowSwitch.visibility = View.GONE
                    }
                }
            }
        }

        //event listeners
        holder.commentUserProfileImage.setOnClickListener {
            val intent = Intent(holder.itemView.context, User::class.java).apply {
                putExtra(EXTRA_LOGIN_DATA , loginData)
                putExtra(EXTRA_COMMENTS_DATA, comment)
                putExtra(EXTRA_ACTIVITY_DATA, holder.theActivity)
            }
            holder.itemView.context.startActivity(intent)
        }

        // Runs on every switch click. The switch has already toggled, so isChecked reflects the
        // state the user just chose.
        holder.commentFollowSwitch.setOnClickListener {
            if(!loginData.isLoggedIn) {
                // A logged-out user is sent to Login with Feeds as the activity to return to, and
                // no follow data is written.
                val intent = Intent(context, Login::class.java)
                intent.putExtra(EXTRA_ACTIVITY_DATA, ActivityData(Feeds::class.java, "Feeds"))
                context.startActivity(intent)
            }
            else {
                val relationshipDBRef = holder.realTimeDatabase.getReference("userRelationships")
                // The follow is kept as the other follow switches keep it: "followerId_followedId"
                // in user_followers (Firestore and the app's server).
                val followId = "${loginData.id}_${comment.userID}"

                if (holder.commentFollowSwitch.isChecked) {
                    //we have clicked successfully
                    if (!holder.userRelationships.relationshipRequestsPending.containsKey(comment.userID)) {
                        holder.userRelationships.relationshipRequestsPending[comment.userID] = true
                        //we've not requested BEFORE
                        (context as LifecycleOwner).lifecycleScope.launch {
                            // The follow record stores the followed user, the follower and the
                            // current time in milliseconds as a string.
                            val followData = mapOf<String, Any>("id" to followId, "user_id" to comment.userID,
                                "follower_id" to loginData.id, "timestamp" to System.currentTimeMillis().toString())
                            // The suspend call returns a Result; only isSuccess picks which
                            // confirmation dialog is shown, and the switch is not reverted on
                            // failure.
                            if (publicationsModel.followUserDualWrite(followId, followData).isSuccess) {
                                MaterialAlertDialogBuilder(context)
                                    .setTitle("Confirmation")
                                    .setMessage("Informing ${comment.userName} that you have started following them.")
                                    .setNeutralButton("Ok", null)
                                    .show()
                            } else {
                                MaterialAlertDialogBuilder(context)
                                    .setTitle("Confirmation")
                                    .setMessage("Failed to inform ${comment.userName} that you have started following them.")
                                    .setNeutralButton("Ok", null)
                                    .show()
                            }
                        }

                        // If this binding had unfollowed the commentator, the local deletion
                        // marker is dropped and the node
                        // userRelationships/<viewerId>/relationshipsDeleted/<commentatorId> is
                        // removed.
                        if (holder.userRelationships.relationshipsDeleted.containsKey(comment.userID)) {
                            //this means we have BEFORE deleted them, we should also delete this from the deleted relationships
                            holder.userRelationships.relationshipsDeleted.remove(comment.userID)
                            relationshipDBRef
                                .child(loginData.id)
                                .child("relationshipsDeleted")
                                .child(comment.userID)
                                .removeValue()
                        }
                    }
                } else {
                    // Unfollow removes the follow from user_followers. It records the deletion only
                    // once per binding.
                    Toast.makeText(context, "Unfollowing ${comment.userName}", Toast.LENGTH_SHORT).show()
                    //we have clicked to cancel followship
                    holder.userRelationships.relationshipRequestsPending.remove(comment.userID)
                    holder.userRelationships.relationshipFriends.remove(loginData.id)
                    (context as LifecycleOwner).lifecycleScope.launch {
                        publicationsModel.unfollowUserDualWrite(followId, comment.userID, "${loginData.name} ${loginData.surname}", comment.userName)
                    }

                    // The deletion marker is written only once per binding; later unfollows still
                    // call unfollowUserDualWrite but skip this write.
                    if (!holder.userRelationships.relationshipsDeleted.containsKey(comment.userID)) {
                        holder.userRelationships.relationshipsDeleted[comment.userID] = true
                        //we didn't delete them before
                        relationshipDBRef
                            .child(loginData.id)
                            .child("relationshipsDeleted")
                            .child(comment.userID)
                            .setValue(true)
                    }
                }
            }
        }

        holder.commentMoreOptions.setOnClickListener {
            val popupMenu = PopupMenu(holder.itemView.context, holder.commentMoreOptions)
            popupMenu.inflate(R.menu.comment_more_popup_item) // Inflate menu items
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Pushes a report under commentsViolations with a generated key, holding the
                    // reporter's id and full name plus the whole publication and comment objects.
                    R.id.menu_item_report_comment -> {
                        // Report the comment
                        val reportData = mapOf(
                            "reporterID" to loginData.id,
                            "reporterName" to loginData.name + " " + loginData.surname,
                            "publication" to publication,
                            "comment" to comment
                        )
                        val reference = FirebaseDatabase.getInstance().getReference("commentsViolations").push()
                        reference.setValue(reportData)
                            .addOnSuccessListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Report Submitted")
                                    .setMessage("Thank you for reporting this comment.\n\nOur team has securely logged your report and will carefully review the comment to help maintain a safe environment for everyone.")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                            .addOnFailureListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Failed to submit!")
                                    .setMessage("Failed to report comment!")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        true
                    }
                    // Hides the row only; the comment stays in commentList and in the database,
                    // and the next bind of this row makes it visible again.
                    R.id.menu_item_hide_comment -> {
                        holder.itemView.visibility = View.GONE
                        true
                    }
                    R.id.menu_item_delete_comment -> {
                        //check if the current logged in user is owner
                        if(comment.userID ==  loginData.id) {
                            //update database
                            val comRefNode = when (publication) {
                                is TextPublication -> "textPublications"
                                is ImagePublication -> "imagePublications"
                                is VideoPublication -> "videoPublications"
                                is SongPublication -> "audioPublications"
                                else -> "Unknown"
                            }

                            val commentRemovalTask = FirebaseDatabase.getInstance()
                                .getReference(comRefNode).child(publication.publicationID).child("comments").child(comment.commentID)
                                .removeValue()
                            commentRemovalTask.addOnSuccessListener {
                                MaterialAlertDialogBuilder(context)
                                    .setTitle("Confirmation")
                                    .setMessage("Comment deleted from database.")
                                    .setNeutralButton("Ok", null)
                                    .show()
                            }.addOnFailureListener{
                                MaterialAlertDialogBuilder(context)
                                    .setTitle("Confirmation")
                                    .setMessage("Failed to delete comment from database.")
                                    .setNeutralButton("Ok", null)
                                    .show()
                            }
                            //update UI
                            commentList.removeAt(bindingAdapterPosition) // Remove the item from the list
                            notifyItemRemoved(bindingAdapterPosition) // Notify adapter to update the layout immediately
                            // Rebinds the rows that moved up so their captured positions are
                            // current; with 5 comments and position 1 deleted, 4 remain and
                            // positions 1 to 3 are rebound.
                            notifyItemRangeChanged(bindingAdapterPosition, commentList.size - bindingAdapterPosition) // Update positions

                            holder.itemView.visibility = View.GONE
                            true
                        }
                        else {
                            // A non-author sees a notice; the row is hidden and then rebound by
                            // notifyItemChanged, which makes it visible again, and the menu
                            // returns false.
                            MaterialAlertDialogBuilder(context)
                                .setTitle("Confirmation")
                                .setMessage("You are not the author of this comment!")
                                .setNeutralButton("Ok", null)
                                .show()

                            holder.itemView.visibility = View.GONE
                            notifyItemChanged(bindingAdapterPosition)
                            false
                        }
                    }
                    else -> false
                }
            }
            popupMenu.show()
        }
    }

    override fun getItemCount(): Int {
        return commentList.size
    }

    /**
     * Empties the views and removes the listeners so a reused row shows nothing from its last
     * comment until the next bind fills it again.
     */
    override fun onViewRecycled(holder: CommentViewHolder) {
        super.onViewRecycled(holder)
        // Clear old data and listeners

        holder.commentUserProfileImage.setImageDrawable(null)
        holder.commentUserName.text = ""
        holder.commentUserHandler.text = ""
        holder.commentText.text = ""
        holder.commentFollowSwitch.isChecked = false
        holder.commentMoreOptions.setImageDrawable(null)

        holder.itemView.setOnClickListener(null)
        holder.commentFollowSwitch.setOnClickListener(null)
        holder.commentMoreOptions.setOnClickListener(null)
        holder.commentUserProfileImage.setOnClickListener(null)
    }

    /**
     * Stops the bind executor; the hosting screen calls this when the list will not be bound
     * again.
     */
    fun cleanup() {
        executorService.shutdown()
    }
}
