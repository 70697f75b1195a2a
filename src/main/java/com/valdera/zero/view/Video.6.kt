package com.valdera.zero.view

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.valdera.zero.controller.CommentsAdapter
import com.valdera.zero.controller.FollowersAdapter
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.VideoPublication

class Video : BaseActivity() {
    var loginData = LoginData("", "", "", "", "", "", "", "", "")
    private var recipientID: String? = null
    private var recipientName: String? = null
    private var recipientSurname: String? = null
    private var recipientHandler: String? = null
    private var recipientIsFriend: Boolean = false

    /**
     * A new random ID for each instance of this screen, so every fraud log written from one visit
     * shares the same sessionId.
     */
    private val sessionId: String = java.util.UUID.randomUUID().toString()

    ///////////////////////////////////////////////////////////////////////////
    //////// Video player view logs ///////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    private fun logViews(video: FirebaseVideoClip) {


        // Views are counted only for a logged-in viewer, and never for clips whose artist is
        // "Zer0".
        if (loginData.isLoggedIn() && video.artist != "Zer0") {

            val viewsRef = FirebaseDatabase.getInstance()
                .getReference("videoPublications")
                .child(video.id)
                .child("views")

            // A transaction is used so that concurrent viewers each add exactly one to the
            // counter.
            viewsRef.runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    // The handler can run more than once and may first see no cached value, so a
                    // missing count starts from 0. For example, an empty node becomes 1 and 41
                    // becomes 42.
                    val newValue = (currentData.getValue(Int::class.java) ?: 0) + 1
                    currentData.value = newValue
                    return Transaction.success(currentData)
                }

                override fun onComplete(
                    databaseError: com.google.firebase.database.DatabaseError?,
                    committed: Boolean,
                    dataSnapshot: DataSnapshot?
                ) {
                    // The fraud log row is written only after the view transaction finishes
                    // without a database error.
                    if (databaseError != null) {
                        Toast.makeText(this@Video, "Oops! Something went wrong.", Toast.LENGTH_SHORT).show()
                    } else {
                        logVideoPlayFraudDetection(video)
                    }
                }
            })
        }

    }

    private fun logVideoLikes(publicationID: String) {

        val rootRef = FirebaseDatabase.getInstance().getReference("videoPublications").child(publicationID)
        val reactionRef = rootRef.child("reactions").child(loginData.id)

        // The user's current reaction is read first so that each user holds at most one reaction.
        // The branches below adjust the counters to match.
        reactionRef.get().addOnSuccessListener { snapshot ->
            val currentReaction = snapshot.getValue(String::class.java)

            // The reaction is "like", "dislike" or absent. Absent or any other value falls into
            // else and is treated as a first reaction.
            when (currentReaction) {
                "like" -> {
                    Toast.makeText(this, "You already liked this video.", Toast.LENGTH_SHORT).show()
                }

                "dislike" -> {
                    // Switching from dislike moves one vote between the counters. For example,
                    // likes 3 and dislikes 2 become 4 and 1. The reaction value and each counter
                    // are separate writes.
                    reactionRef.setValue("like")
                    rootRef.child("likesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })

                    rootRef.child("dislikesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            // The dislike count is floored at 0. A stored 0 is left as 0 instead
                            // of becoming -1.
                            if (value > 0) mutableData.value = value - 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                    Toast.makeText(this, "Changed to like.", Toast.LENGTH_SHORT).show()                }

                else -> {
                    reactionRef.setValue("like")
                    rootRef.child("likesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                }
            }
        }
    }

    private fun logVideoDislikes(publicationID: String) {

        val rootRef = FirebaseDatabase.getInstance().getReference("videoPublications").child(publicationID)
        val reactionRef = rootRef.child("reactions").child(loginData.id)

        reactionRef.get().addOnSuccessListener { snapshot ->
            val currentReaction = snapshot.getValue(String::class.java)

            // This mirrors logVideoLikes with the roles swapped, except that switching shows no
            // toast.
            when (currentReaction) {
                "dislike" -> {
                    Toast.makeText(this, "You already disliked this video.", Toast.LENGTH_SHORT).show()
                }

                "like" -> {
                    reactionRef.setValue("dislike")
                    rootRef.child("likesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            // The like count is floored at 0, so it never goes negative.
                            if (value > 0) mutableData.value = value - 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })

                    rootRef.child("dislikesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                }

                else -> {
                    reactionRef.setValue("dislike")
                    rootRef.child("dislikesCount").runTransaction(object : Transaction.Handler {
                        override fun doTransaction(mutableData: MutableData): Transaction.Result {
                            val value = mutableData.getValue(Int::class.java) ?: 0
                            mutableData.value = value + 1
                            return Transaction.success(mutableData)
                        }
                        override fun onComplete(databaseError: com.google.firebase.database.DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {}
                    })
                }
            }
        }
    }

    private fun logVideoPlayFraudDetection(video: FirebaseVideoClip) {
        // push() creates a new child with a unique, time-ordered key, so each play adds its own
        // row and never overwrites an earlier one.
        val logRef = FirebaseDatabase.getInstance()
            .getReference("videosFraudDetectionLogs")
            .push()

        val payload = mapOf(
            "publicationId" to video.id,
            "authorId" to video.artistID,
            "viewerId" to loginData.id,
            "viewerAccountType" to loginData.accountType,
            "viewerCountry" to loginData.country,
            "viewerAge" to loginData.age,
            "viewerSex" to loginData.sex,
            "viewerSubDomain" to loginData.subDomain,
            "sessionId" to sessionId,
            "playbackSource" to if (video.videoMP4URL.startsWith("http")) "cached_http" else "local",
            "title" to video.title,
            "description" to video.description,
            "appTimestamp" to System.currentTimeMillis().toString()
        )

        logRef.setValue(payload)
    }

    ///////////////////////////////////////////////////////////////////////////
    //////// Video player comments ////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    private fun toggleCommentsCard(
        publicationID: String,
        recyclerView: RecyclerView,
        sendNewCommentButton: ImageButton,
        typingEditText: EditText
    ) {

        val rootRef = FirebaseDatabase.getInstance()
            .getReference("videoPublications").child(publicationID)

        // The whole publication node is read once to build the object the adapter needs. Comments
        // are then followed live below.
        rootRef.get()
            .addOnSuccessListener { snapshot ->
                val map = snapshot.value as? Map<String, Any?>

                // "comments" is stripped before the Gson round trip (map to JSON to
                // VideoPublication) so the comment subtree is not mapped into the publication. A
                // missing node fails the Map cast and yields null.
                val publicationObject = map
                    ?.toMutableMap()
                    ?.apply { remove("comments") }
                    ?.let { Gson().fromJson(Gson().toJson(it), VideoPublication::class.java) }

                if (publicationObject == null) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Confirmation")
                        .setMessage("Failed to load publication.")
                        .setNeutralButton("Ok", null)
                        .show()

                    return@addOnSuccessListener
                }

                val commentsRef = rootRef.child("comments")
                val commentsList = mutableListOf<FirebaseComment>()
                val adapter =
                    CommentsAdapter(this, commentsList, loginData, publicationObject)

                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(this)

                // Listener for live updates
                commentsRef.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // Each change delivers the full comments node, so the list is rebuilt from
                        // scratch rather than patched.
                        commentsList.clear()

                        for (commentSnapshot in snapshot.children) {
                            val comment =
                                commentSnapshot.getValue(FirebaseComment::class.java)
                            // Children that cannot be read as FirebaseComment come back null and
                            // are skipped.
                            comment?.let { commentsList.add(it) }
                        }

                        adapter.notifyDataSetChanged()

                        // Scroll to bottom (latest comment)
                        if (commentsList.isNotEmpty()) {
                            // Children arrive in key order, and push keys sort by creation time,
                            // so the last index holds the newest comment.
                            recyclerView.scrollToPosition(commentsList.size - 1)
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {}
                })

                // Send new comment
                sendNewCommentButton.setOnClickListener {
                    // Surrounding whitespace is trimmed, so a message of only spaces counts as
                    // empty.
                    val messageText = typingEditText.text?.toString()?.trim()

                    if (messageText.isNullOrEmpty()) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Please type a message before sending.")
                            .setNeutralButton("Ok", null)
                            .show()
                        return@setOnClickListener
                    }

                    // push().key is generated on the client without a network round trip. The same
                    // key becomes the comment's id and its node name.
                    val key =
                        rootRef.child("comments").push().key

                    if (key.isNullOrEmpty()) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Something went wrong.")
                            .setNeutralButton("Ok", null)
                            .show()
                        return@setOnClickListener
                    }

                    val newComment = FirebaseComment(
                        id = key,
                        authorID = loginData.id,
                        profileImage = loginData.profileImage,
                        accountType = loginData.accountType,
                        authorName = loginData.name,
                        accountHandler = loginData.subDomain,
                        accountSex = loginData.sex,
                        content = messageText,
                        date = System.currentTimeMillis().toString()
                    )

                    // Instant UI update
                    commentsList.add(newComment)
                    // The comment is shown before the upload. The local write then fires
                    // onDataChange, which rebuilds the list from the database, so the comment is
                    // not listed twice.
                    adapter.notifyItemInserted(commentsList.size - 1)
                    recyclerView.scrollToPosition(commentsList.size - 1)

                    // Upload to Firebase
                    rootRef.child("comments").child(key).setValue(newComment)
                        .addOnSuccessListener {
                            Toast.makeText(
                                this,
                                "Comment uploaded successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .addOnFailureListener {
                            MaterialAlertDialogBuilder(this)
                                .setTitle("Confirmation")
                                .setMessage("Failed to upload comment.")
                                .setNeutralButton("Ok", null)
                                .show()
                        }

                    // The input is cleared and the keyboard hidden as soon as the upload starts,
                    // whether or not it later succeeds.
                    typingEditText.setText("")
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(typingEditText.windowToken, 0)
                }
            }
            .addOnFailureListener {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load publication.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
    }


    ///////////////////////////////////////////////////////////////////////////
    //////// Video publication reach//////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////


    private fun sharePublication(
        publicationID: String,
        sharesRecyclerView: RecyclerView,
        searchBar: SearchView,
        sharesCard: CardView
    ) {

        val rootRef = FirebaseDatabase.getInstance()
            .getReference("videoPublications").child(publicationID)

        rootRef.get()
            .addOnSuccessListener { snapshot ->
                val map = snapshot.value as? Map<String, Any?>

                // accountHandler is read from the raw map before conversion. If it is absent, the
                // string template below inserts the literal "null".
                val accountHandler =
                    map?.get("accountHandler") as? String

                val publicationObject = map
                    ?.toMutableMap()
                    ?.apply { remove("comments") }
                    ?.let { Gson().fromJson(Gson().toJson(it), VideoPublication::class.java) }

                if (publicationObject == null) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Confirmation")
                        .setMessage("Failed to load publication.")
                        .setNeutralButton("Ok", null)
                        .show()

                    return@addOnSuccessListener
                }

                val followersList = mutableListOf<FirebaseFriends>()

                val adapter =
                    FollowersAdapter(
                        this,
                        followersList,
                        loginData,
                        { clickedUser ->

                            recipientID = clickedUser.id
                            recipientName = clickedUser.firstname
                            recipientSurname = clickedUser.surname
                            recipientHandler = clickedUser.subDomain
                            // This is set to true for every clicked user, including ones listed
                            // from pendingIDs.
                            recipientIsFriend = true

                            // Message format: "<handler> <authorID> \n Check out this publication
                            // <publicationID>".
                            val message =
                                "${accountHandler} ${publicationObject.authorID} \n Check out this publication ${publicationObject.publicationID}"

                            val newConversationRef =
                                FirebaseDatabase.getInstance()
                                    .getReference("conversations")
                                    .push()

                            // If push() yields no key, nothing is sent and the click is ignored.
                            val newConversationID =
                                newConversationRef.key ?: return@FollowersAdapter

                            // This points to the same location as newConversationRef, rebuilt from
                            // its key.
                            val conversationRef =
                                FirebaseDatabase.getInstance()
                                    .getReference("conversations")
                                    .child(newConversationID)

                            sendConversation(
                                message,
                                newConversationID,
                                conversationRef,
                                publicationObject,
                                sharesCard
                            )
                        }
                    )

                sharesRecyclerView.layoutManager =
                    LinearLayoutManager(this)
                sharesRecyclerView.adapter = adapter

                // ===== FRIENDS =====
                fetchUserRelationships(
                    loginData.id,
                    { acceptedIDs, pendingIDs ->

                        fetchUserDetailsByIds(acceptedIDs) { friends ->

                            // Add login user
                            followersList.add(
                                FirebaseFriends(
                                    id = loginData.id,
                                    profileImage = loginData.profileImage,
                                    accountType = loginData.accountType,
                                    firstname = loginData.name,
                                    surname = loginData.surname,
                                    subDomain = loginData.subDomain,
                                    sex = loginData.sex,
                                    email = loginData.email,
                                    phoneNumber = loginData.phoneNumber,
                                    password = loginData.password,
                                    aFriend = true,
                                    timeAdded = System.currentTimeMillis().toString()
                                )
                            )

                            // List order is: the logged-in user first, then accepted friends
                            // (aFriend = true), then pending users (aFriend = false).
                            friends.forEach { friend ->
                                followersList.add(friend.copy(aFriend = true))
                            }

                            fetchUserDetailsByIds(pendingIDs) { pending ->
                                pending.forEach { user ->
                                    followersList.add(user.copy(aFriend = false))
                                }

                                // The adapter is refreshed only once, after the pending lookup
                                // finishes, so the list never appears with only accepted friends.
                                adapter.notifyDataSetChanged()
                            }

                        }

                    },
                    {
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Confirmation")
                            .setMessage("Error fetching data.")
                            .setNeutralButton("Ok", null)
                            .show()
                    }
                )

                // ===== SEARCH =====
                searchBar.setOnQueryTextListener(
                    object :
                        androidx.appcompat.widget.SearchView.OnQueryTextListener {

                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // The query is passed as a single-element list, or an empty list when
                            // null. Submit and every keystroke filter the same way.
                            adapter.performFilter(
                                query?.let { listOf(it) } ?: emptyList()
                            )
                            // Returning false lets SearchView still perform its default submit
                            // handling.
                            return false
                        }

                        override fun onQueryTextChange(
                            newText: String?
                        ): Boolean {

                            adapter.performFilter(
                                newText?.let { listOf(it) } ?: emptyList()
                            )

                            return false
                        }
                    }
                )

            }
            .addOnFailureListener {
                MaterialAlertDialogBuilder(this)
                    .setTitle("Confirmation")
                    .setMessage("Failed to load publication.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
    }
}
