/*
 * Reads and writes the app's Firestore data (users with their email_index and subdomain_index
 * lookup documents, publications and their embedded comments, conversations, followers, stores,
 * aisle items, orders, music favorites, videos and OTP codes), plus Firebase Storage uploads and
 * one Realtime Database write. Raw documents are mapped field by field into model objects, with a
 * default for every absent or mistyped field, and most suspend methods wrap the outcome in a
 * Result. The Firestore and Storage handles are lazy properties shared by every method. The
 * observe methods attach snapshot listeners and hand back a ListenerRegistration that the caller
 * must remove to stop callbacks. The batch and transaction helpers only queue writes; they take
 * effect when the surrounding runBatch or runTransaction commits.
 */
package com.valdera.zero.data

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.WriteBatch
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.valdera.zero.domain.User
import com.valdera.zero.domain.UserRepository
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseWithdrawal
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.tasks.await
import android.net.Uri
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.valdera.zero.model.ConversationMessage
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseJobVacanciesData
import com.valdera.zero.model.FirebaseMusicSong
import com.valdera.zero.model.FirebaseOrder
import com.valdera.zero.model.FirebaseStores
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.FirebaseVideoClip
import java.io.File

/**
 * Firestore implementation of UserRepository.
 * Every method returns failures as Result.failure instead of throwing.
 * Firestore-backed implementation of [UserRepository].
 */
class FirestoreUserRepository : UserRepository {

    /**
     * Created on first access and then shared by every method. FirebaseApp.getInstance() throws if
     * Firebase has not been initialized, so the first call into this repository must come after
     * app start-up has initialized Firebase. The instance opened is the database named "default"
     * on that app.
     */
    private val firestore by lazy {
        val app = FirebaseApp.getInstance()
        FirebaseFirestore.getInstance(app, "default")
    }
    /**
     * Firebase Storage handle, created on the first upload; only uploadDocument and
     * uploadProfileImage read it.
     */
    private val storage by lazy { FirebaseStorage.getInstance() }

    /**
     * Builds a FirebaseComment from one raw entry of a publication's comments array. Each field
     * accepts both a camelCase and a snake_case key, and the camelCase key wins when both are
     * present. Any absent field becomes an empty string. The comment listener and all three
     * publication parsers call this, so a change here alters every comment the app reads.
     */
    internal fun parseFirestoreCommentMap(map: Map<*, *>): FirebaseComment {
        // Trimmed here so that a URL made only of spaces counts as blank in the media type choice
        // below.
        val mediaUrl = (map["mediaUrl"] ?: map["media_url"])?.toString()?.trim().orEmpty()
        // Lowercased and trimmed, so a stored "Video " is accepted as the explicit type "video".
        val rawType = (map["mediaType"] ?: map["media_type"])
            ?.toString()?.trim()?.lowercase()
            .orEmpty()
        // An explicit image, video or audio type is kept. Otherwise the type is guessed from the
        // URL, and a comment with neither a known type nor a URL is "text". Example: type "gif"
        // with a URL ending in "/videos/a.mov" gives "video" through the path test; an empty type
        // with a URL ending in ".png" gives "image".
        val mediaType =
            if (rawType in listOf("image", "video", "audio")) {
                rawType
            } else if (mediaUrl.isNotBlank()) {
                when {
                    // The video test runs before the audio test, so a URL that contains "/videos/"
                    // and ends in ".mp3" is classed as video.
                    mediaUrl.lowercase().endsWith(".mp4") ||
                        mediaUrl.lowercase().contains("/videos/") -> "video"

                    mediaUrl.lowercase().endsWith(".mp3") ||
                        mediaUrl.lowercase().endsWith(".m4a") ||
                        mediaUrl.lowercase().contains("/songs/") -> "audio"

                    else -> "image"
                }
            } else {
                "text"
            }

        // Three key spellings are tried in order. A Boolean is used as is, any non-zero number is
        // true, and only the strings "true" (any case) and "1" are true; "yes", null or any other
        // type gives false.
        val isPinned =
            when (val value = map["isPinned"] ?: map["pinned"] ?: map["is_pinned"]) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value.equals("true", ignoreCase = true) || value == "1"
                else -> false
            }

        // The timestamp is kept as the text of whatever was stored, so a stored Long 42 becomes
        // "42". Sorting on this field elsewhere compares strings, not numbers.
        return FirebaseComment(
            commentID = (map["commentID"] ?: map["comment_id"])?.toString().orEmpty(),
            userID = (map["userID"] ?: map["user_id"])?.toString().orEmpty(),
            userProfileImage = (map["userProfileImage"] ?: map["user_profile_image"])?.toString().orEmpty(),
            accountType = (map["accountType"] ?: map["account_type"])?.toString().orEmpty(),
            userName = (map["userName"] ?: map["user_name"])?.toString().orEmpty(),
            subDomain = (map["subDomain"] ?: map["sub_domain"])?.toString().orEmpty(),
            sex = map["sex"]?.toString().orEmpty(),
            commentText = (map["commentText"] ?: map["comment_text"])?.toString().orEmpty(),
            timestamp = map["timestamp"]?.toString().orEmpty(),
            mediaUrl = mediaUrl,
            mediaType = mediaType,
            mediaPublicationID =
                (map["mediaPublicationID"] ?: map["media_publication_id"])?.toString().orEmpty(),
            isPinned = isPinned,
        )
    }

    /**
     * Listens to purchasedProducts for the store whose storeID equals userId and calls
     * onOrderAdded once for each order that arrives while listening and is recent. Orders already
     * present when the listener attaches are never reported. Nothing stops callbacks except
     * removing the returned registration.
     */
    fun observeStoreOrders(
        userId: String,
        sessionStartTimestamp: Long,
        onOrderAdded: (StoreOrderDto) -> Unit,
    ): ListenerRegistration {
        // Captured by the listener closure. Because the error check comes first, a failed first
        // delivery leaves the flag set and the next successful snapshot is the one skipped.
        var initialLoad = true
        return firestore.collection("purchasedProducts")
            .whereEqualTo("storeID", userId)
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                // The first snapshot holds orders that already existed
                if (initialLoad) {
                    initialLoad = false
                    return@addSnapshotListener
                }
                // Read once per snapshot, so every change in one delivery is judged against the
                // same clock.
                val now = System.currentTimeMillis()
                for (change in snapshot.documentChanges) {
                    // Modified and removed documents are ignored; only newly added ones can
                    // produce a callback.
                    if (change.type != DocumentChange.Type.ADDED) continue
                    val doc = change.document
                    // A purchaseDate stored as a string, or absent, skips the order entirely.
                    val rawTimestamp = doc["purchaseDate"] as? Number ?: continue
                    val ts = rawTimestamp.toLong()
                    // Only orders from this session and at most five minutes old
                    if (ts < sessionStartTimestamp - 10_000L) continue
                    // Together with the previous check: with a session start of 100_000 ms, an
                    // order stamped 89_000 is dropped (earlier than 90_000), one stamped 91_000
                    // passes, and that same order is dropped once the clock passes 391_000.
                    if (now - ts > 300_000L) continue

                    // orderedItems may be stored as a list or as a JSON string; both end up as a
                    // JSON string for StoreOrderDto.
                    val rawItems = doc["orderedItems"]
                    // A list is serialized with Gson, a string is taken as is, and any other shape
                    // falls back to orderedItemsString and finally to the literal "[]", so the DTO
                    // always holds a JSON array text.
                    val itemsJson = when (rawItems) {
                        is List<*> -> Gson().toJson(rawItems)
                        is String -> rawItems
                        else -> doc.getString("orderedItemsString") ?: "[]"
                    }

                    // orderKey falls back to the document id and orderNumber to "New Order".
                    // storeID is the listened userId, not the document's own field.
                    onOrderAdded(
                        StoreOrderDto(
                            orderKey = doc.getString("orderKey") ?: doc.id,
                            storeID = userId,
                            orderNumber = doc.getString("orderNumber") ?: "New Order",
                            customerID = doc.getString("customerID") ?: "",
                            customerName = doc.getString("customerName") ?: "",
                            customerSurname = doc.getString("customerSurname") ?: "",
                            purchaseDate = ts,
                            orderedItemsString = itemsJson,
                        )
                    )
                }
            }
    }

    /**
     * Watches a single publication document and, on every change, re-parses its whole comments
     * array and calls onUpdate with the sorted list and a count. A deleted or absent document and
     * any listener error produce no callback at all.
     */
    fun observePublicationComments(
        mediaPublicationId: String,
        onUpdate: (List<FirebaseComment>, Int) -> Unit,
    ): ListenerRegistration =
        firestore.collection("publications")
            .document(mediaPublicationId)
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null || !snapshot.exists()) return@addSnapshotListener

                // Entries that are not maps are dropped; a missing or non-list comments field
                // gives an empty list.
                val rawComments = (snapshot["comments"] as? List<*>)
                    ?.mapNotNull { entry ->
                        val map = entry as? Map<*, *> ?: return@mapNotNull null
                        parseFirestoreCommentMap(map)
                    }
                    ?: emptyList()

                // Pinned comments come first, then timestamps in descending order. The timestamps
                // are strings, so the order is textual: "9" sorts before "10" here, while
                // equal-length numeric strings order correctly.
                val comments = rawComments.sortedWith(
                    compareByDescending<FirebaseComment> { it.isPinned }.thenByDescending { it.timestamp }
                )
                // commentsCount wins when it is numeric, so the reported count can differ from the
                // list, for example 12 from the field with 10 parsed comments. Without the field
                // the list size is used.
                val countFromField = (snapshot["commentsCount"] as? Number)?.toInt() ?: comments.size
                onUpdate(comments, countFromField)
            }

    /**
     * Signals only that something under chats/<chatRoomId>/messages changed; no data is passed,
     * and errors are swallowed. The caller must fetch the contents itself and remove the
     * registration when done.
     */
    fun observeChatRoom(chatRoomId: String, onUpdate: () -> Unit): ListenerRegistration =
        firestore.collection("chats")
            .document(chatRoomId)
            .collection("messages")
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                onUpdate()
            }

    // Writes the user document together with its email and subdomain index entries
    private fun createUserBatch(user: User, batch: WriteBatch) {
        // Index document ids are the email and subdomain exactly as the User holds them, with no
        // trimming or lowercasing.
        val userRef = firestore.collection("users").document(user.id)
        val emailRef = firestore.collection("email_index").document(user.email)
        val subdomainRef = firestore.collection("subdomain_index").document(user.subDomain)
        // The User object is written whole, replacing any existing users document with this id.
        batch.set(userRef, user)
        // Each index document holds a single userId field, pointing back to the users document.
        batch.set(emailRef, Collections.singletonMap("userId", user.id))
        batch.set(subdomainRef, Collections.singletonMap("userId", user.id))
    }

    // Adds the references of all documents whose field equals the value; lookup errors are ignored
    private suspend fun collectMatchingDocs(
        refs: MutableSet<DocumentReference>,
        collection: String,
        field: String,
        value: String,
    ) {
        // A blank value adds nothing, so a blank uid produces no cleanup queries.
        if (value.isBlank()) return
        try {
            // One query per call, unbounded in size; a failure here is swallowed and the set
            // simply receives no references from this query.
            val result = firestore.collection(collection).whereEqualTo(field, value).get().await()
            for (doc in result.documents) {
                // Adding to a set means a document matched by two queries, such as a conversation
                // that has the user as both author and receiver, is deleted only once.
                refs.add(doc.reference)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Queues deletion of the user document and of up to two email_index and two subdomain_index
     * entries: the current value and a separately indexed one when they differ. Example: email
     * "A@x" with indexedEmail "a@x" queues both index deletes; equal values queue one. Blank
     * values are skipped. The caller commits the batch.
     */
    private fun deleteUserIndexBatch(
        userRef: DocumentReference,
        email: String,
        indexedEmail: String,
        subDomain: String,
        indexedSubDomain: String,
        batch: WriteBatch,
    ) {
        batch.delete(userRef)
        if (email.isNotBlank()) {
            batch.delete(firestore.collection("email_index").document(email))
        }
        if (indexedEmail.isNotBlank() && indexedEmail != email) {
            batch.delete(firestore.collection("email_index").document(indexedEmail))
        }
        if (subDomain.isNotBlank()) {
            batch.delete(firestore.collection("subdomain_index").document(subDomain))
        }
        if (indexedSubDomain.isNotBlank() && indexedSubDomain != subDomain) {
            batch.delete(firestore.collection("subdomain_index").document(indexedSubDomain))
        }
    }

    /**
     * Queues a delete for every reference given; the caller owns the batch and must commit it.
     */
    private fun deleteDocsBatch(refs: List<DocumentReference>, batch: WriteBatch) {
        for (ref in refs) {
            batch.delete(ref)
        }
    }

    // Reads a trimmed field from the snapshot, falling back to the map and then to the default
    private fun safeStr(
        snapshot: DocumentSnapshot?,
        fallback: Map<String, Any?>,
        field: String,
        default: String = "",
    ): String {
        // A read that throws is treated as an absent field rather than failing the caller.
        val raw = try {
            snapshot?.get(field)
        } catch (e: Exception) {
            null
        }
        val fromSnapshot = raw?.toString()?.trim().orEmpty()
        // A field whose text is literally "null" is treated as absent, so a stored "null" falls
        // through to the map value.
        if (fromSnapshot.isNotEmpty() && fromSnapshot != "null") return fromSnapshot
        val fromMap = fallback[field]?.toString()?.trim()
        // The map value is trimmed too, so a value made only of spaces becomes empty and the
        // default is returned.
        return if (!fromMap.isNullOrEmpty()) fromMap else default
    }

    // Deducts the amount from the store revenue and records the withdrawal; returns the new revenue
    private fun applyWithdrawal(
        storeRef: DocumentReference,
        withdrawal: FirebaseWithdrawal,
        amount: Double,
        withdrawalRef: DocumentReference,
        transaction: Transaction,
    ): Double {
        // Must run inside a Firestore transaction, and this read comes before both writes, which
        // Firestore transactions require.
        val snapshot = transaction.get(storeRef)
        // When the store document has no numeric revenue, the withdrawal's own storeRevenueBefore
        // is used as the balance.
        val revenue = (snapshot["revenue"] as? Number)?.toDouble() ?: withdrawal.storeRevenueBefore
        // Withdrawing exactly the whole revenue is allowed and leaves 0; anything more throws,
        // which aborts the whole transaction and leaves both documents unchanged.
        if (amount > revenue) {
            throw Exception("Insufficient balance")
        }
        val newRevenue = String.format(Locale.US, "%.2f", revenue - amount).toDouble()
        transaction.update(storeRef, "revenue", newRevenue)
        transaction.set(withdrawalRef, withdrawal)
        // The rounded value is returned so the caller can show the same figure that was written.
        return newRevenue
    }

    // Replaces the existing codes with a new one
    private fun replaceOtpBatch(
        existing: QuerySnapshot,
        otps: CollectionReference,
        email: String,
        code: String,
        expiresAt: Long,
        batch: WriteBatch,
    ) {
        // Every code document in the given snapshot is queued for deletion, so only the code added
        // below remains once the batch commits.
        for (doc in existing) {
            batch.delete(doc.reference)
        }
        // document() with no argument creates a reference with a new random id.
        val otpRef = otps.document()
        // The expiry is stored as expiresAt, the field verifyOtp compares against the current
        // time.
        batch.set(otpRef, mapOf("email" to email, "code" to code, "expiresAt" to expiresAt))
    }

    /**
     * Queues a merge of data into users/<userId> and points subdomain_index/<data's subDomain> at
     * that user; the caller commits the batch.
     */
    fun syncChannelBatch(userId: String, data: Map<String, Any?>, batch: WriteBatch) {
        val userRef = firestore.collection("users").document(userId)
        val subdomainRef = firestore.collection("subdomain_index").document(data["subDomain"].toString())
        // Merge keeps any existing fields of the user document that data does not name.
        batch.set(userRef, data, SetOptions.merge())
        // Written without merge, so the index document ends up holding only the userId field.
        batch.set(subdomainRef, Collections.singletonMap("userId", userId))
    }

    // Merges the user data and keeps the sub-domain and e-mail indexes in the same batch.
    fun updateUser(uid: String, data: Map<String, Any?>, batch: WriteBatch) {
        // Queues writes only; nothing reaches Firestore until the caller commits the batch, and
        // the user document and both index entries then commit together.
        val userRef = firestore.collection("users").document(uid)
        batch.set(userRef, data, SetOptions.merge())

        // The subdomain is trimmed but keeps its case, so "Shop" and "shop" get separate index
        // entries.
        val subDomain = data["subDomain"]?.toString()?.trim() ?: ""
        if (subDomain.isNotEmpty()) {
            val subDomainIndexRef = firestore.collection("subdomain_index").document(subDomain)
            batch.set(subDomainIndexRef, mapOf("userId" to uid), SetOptions.merge())
        }

        // The email is lowercased before becoming an index key, matching getUserByEmail, which
        // lowercases before reading email_index.
        val email = data["email"]?.toString()?.trim()?.lowercase() ?: ""
        // Compared after lowercasing, so "Channel" and "CHANNEL" are also left out of the email
        // index.
        val accountType = data["accountType"]?.toString()?.trim()?.lowercase() ?: ""
        // Channel accounts are not indexed by e-mail.
        if (email.isNotEmpty() && accountType != "channel") {
            val emailIndexRef = firestore.collection("email_index").document(email)
            batch.set(emailIndexRef, mapOf("userId" to uid), SetOptions.merge())
        }
    }

    suspend fun addPublicationComment(pubID: String, comment: FirebaseComment, comments: List<FirebaseComment>): Result<Unit> {
        // The map uses the camelCase keys that parseFirestoreCommentMap reads first. It carries no
        // "action" key, so syncComment treats this call as "add".
        val data = mapOf(
            "commentID" to comment.commentID,
            "userID" to comment.userID,
            "userProfileImage" to comment.userProfileImage,
            "accountType" to comment.accountType,
            "userName" to comment.userName,
            "subDomain" to comment.subDomain,
            "sex" to comment.sex,
            "commentText" to comment.commentText,
            "timestamp" to comment.timestamp,
            "mediaUrl" to comment.mediaUrl,
            "mediaType" to comment.mediaType,
            "mediaPublicationID" to comment.mediaPublicationID,
            "isPinned" to comment.isPinned
        )
        // The comments list parameter is not read; only this single comment is handed to
        // syncComment.
        return syncComment(pubID, data)
    }

    override suspend fun checkEmailExists(email: String): Result<Boolean> {
        return try {
            // Looks up the email exactly as given; callers that want a match with createUser's
            // lowercased key must lowercase first.
            val doc = firestore.collection("email_index").document(email).get().await()
            Result.success(doc.exists())
        } catch (e: Exception) { Result.failure(e) }
    }

    override suspend fun checkSubDomainExists(subDomain: String): Result<Boolean> {
        return try {
            // Existence of the index document is the only test; its userId value is not read.
            val doc = firestore.collection("subdomain_index").document(subDomain).get().await()
            Result.success(doc.exists())
        } catch (e: Exception) { Result.failure(e) }
    }

    /**
     * Writes the user and its index entries in one batch, so either all of them commit or none do.
     */
    override suspend fun createUser(user: User): Result<Unit> {
        return try {
            firestore.runBatch { batch ->
                val userRef = firestore.collection("users").document(user.userId)
                batch.set(userRef, user)

                // An empty subdomain writes no subdomain index entry.
                if (user.subDomain.isNotEmpty()) {
                    val subDomainRef = firestore.collection("subdomain_index").document(user.subDomain)
                    batch.set(subDomainRef, mapOf("userId" to user.userId))
                }

                if (user.email.isNotEmpty() && user.accountType.lowercase() != "channel") {
                    // The email is lowercased for the index key; the User object itself keeps the
                    // email as given.
                    val emailRef = firestore.collection("email_index").document(user.email.lowercase())
                    batch.set(emailRef, mapOf("userId" to user.userId))
                }
            }.await()
            Result.success(Unit)
        } catch (e: Exception) { Result.failure(e) }
    }


    /**
     * Archives a snapshot of the profile in deleted_accounts, deletes the users document, then
     * deletes related documents across several collections as a best effort. Only a failure to
     * delete the users document, or an unexpected error, returns a failure; archive and cleanup
     * errors are logged or ignored.
     */
    suspend fun deleteAccount(
        uid: String,
        email: String?,
        subDomain: String?,
        userProfile: Map<String, Any?>
    ): Result<Unit> {
        return try {
            // Read once so the archive's deletedAt and the createdAt fallback share the same
            // value.
            val deletedAt = System.currentTimeMillis()
            val userRef = firestore.collection("users").document(uid)
            // A failed read leaves userDoc null, and every field then comes from userProfile or a
            // default.
            val userDoc = try {
                userRef.get().await()
            } catch (e: Exception) {
                null
            }

            // Tries a numeric age, then a numeric string, then the caller's profile map, and
            // finally 18. Example: age stored as the string "25" gives 25.
            val ageValue = try {
                (userDoc?.get("age") as? Number)?.toInt()
                    ?: userDoc?.get("age")?.toString()?.toIntOrNull()
                    ?: userProfile["age"]?.toString()?.toIntOrNull()
                    ?: 18
            } catch (e: Exception) {
                18
            }

            // Tries timestamp as a number, then as numeric text, then a numeric createdAt, and
            // falls back to the deletion time.
            val createdAt = try {
                (userDoc?.get("timestamp") as? Number)?.toLong()
                    ?: userDoc?.get("timestamp")?.toString()?.toLongOrNull()
                    ?: (userDoc?.get("createdAt") as? Number)?.toLong()
                    ?: deletedAt
            } catch (e: Exception) {
                deletedAt
            }

            // The stored document, then the profile map, then the email parameter: a document
            // email "a@b" wins over a parameter "c@d".
            val safeEmail = safeStr(userDoc, userProfile, "email", email.orEmpty())
            // The resolved email and subdomain also choose which index entries the cleanup below
            // removes.
            val safeSubDomain = safeStr(userDoc, userProfile, "subDomain", subDomain.orEmpty())

            val deletedProfile = hashMapOf<String, Any?>(
                "id" to uid,
                "profileImage" to safeStr(userDoc, userProfile, "profileImage"),
                "firstname" to safeStr(userDoc, userProfile, "firstname"),
                "surname" to safeStr(userDoc, userProfile, "surname"),
                "subDomain" to safeSubDomain,
                "age" to ageValue,
                "sex" to safeStr(userDoc, userProfile, "sex", "None"),
                "email" to safeEmail,
                "accountType" to safeStr(userDoc, userProfile, "accountType", "basic"),
                "country" to safeStr(userDoc, userProfile, "country"),
                "phoneNumber" to safeStr(userDoc, userProfile, "phoneNumber"),
                "preferredLanguage" to safeStr(userDoc, userProfile, "preferredLanguage"),
                "createdAt" to createdAt,
                "deletedAt" to deletedAt
            )

            // Merge means deleting the same uid twice overwrites these fields and keeps any
            // others. The archive runs before the user document is deleted so the data is still
            // readable; a failed archive is only logged.
            try {
                firestore.collection("deleted_accounts").document(uid).set(deletedProfile, SetOptions.merge()).await()
            } catch (e: Exception) {
                Log.e("DeleteAccount", "Firestore deleted_accounts archive warning: ${e.message}")
            }

            // The users document is deleted on its own, before any cleanup. If this throws, the
            // outer catch returns a failure and no cleanup runs.
            firestore.runBatch { batch ->
                batch.delete(userRef)
            }.await()

            // A set, so a reference added both directly and through a query is deleted once.
            val cleanupDocs = mutableSetOf<DocumentReference>()
            cleanupDocs.add(firestore.collection("user_settings").document(uid))
            cleanupDocs.add(firestore.collection("user_tokens").document(uid))
            cleanupDocs.add(firestore.collection("chat_presence").document(uid))
            // The index entries sign-up wrote (createUser), so that the e-mail and subdomain are free again.
            if (safeEmail.isNotBlank()) cleanupDocs.add(firestore.collection("email_index").document(safeEmail))
            // Freeing the subdomain index entry lets checkSubDomainExists report the name as
            // available again.
            if (safeSubDomain.isNotBlank()) cleanupDocs.add(firestore.collection("subdomain_index").document(safeSubDomain))
            // Each call queries one field against the uid and adds every match. A failed query
            // adds nothing and the next one still runs, so cleanup may be partial.
            collectMatchingDocs(cleanupDocs, "publications", "authorID", uid)
            collectMatchingDocs(cleanupDocs, "conversations", "authorID", uid)
            collectMatchingDocs(cleanupDocs, "conversations", "receiverID", uid)
            collectMatchingDocs(cleanupDocs, "user_followers", "user_id", uid)
            collectMatchingDocs(cleanupDocs, "user_followers", "follower_id", uid)
            collectMatchingDocs(cleanupDocs, "stores", "storeOwnerID", uid)
            collectMatchingDocs(cleanupDocs, "isles", "storeOwnerID", uid)
            collectMatchingDocs(cleanupDocs, "job_vacancies", "employerID", uid)
            collectMatchingDocs(cleanupDocs, "musicFavorites", "userID", uid)
            // Both field spellings, userID and userId, are queried so favorites saved under either
            // name are found.
            collectMatchingDocs(cleanupDocs, "musicFavorites", "userId", uid)

            // Each runBatch holds at most 400 deletes; 950 references become batches of 400, 400
            // and 150, and each batch commits or fails on its own.
            cleanupDocs.toList().chunked(400).forEach { chunk ->
                try {
                    firestore.runBatch { batch ->
                        chunk.forEach { doc -> batch.delete(doc) }
                    }.await()
                } catch (e: Exception) {
                    // Best-effort cleanup; a failed chunk is skipped.
                }
            }

            // Success is returned even if some cleanup batches failed, because their errors are
            // swallowed above.
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("DeleteAccount", "Firestore deleteAccount error: ${e.message}", e)
            Result.failure(e)
        }
    }

    suspend fun deleteAisleItem(id: String): Result<Unit> = try {
        // Deleting a document that does not exist completes without error in Firestore, so an
        // unknown id still yields success.
        firestore.collection("isles").document(id).delete().await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deleteConversation(conversationId: String): Result<Unit> {
        return try {
            // A blank id returns success without touching Firestore.
            if (conversationId.isBlank()) {
                return Result.success(Unit)
            }

            // If this delete fails, the outer catch returns a failure and the linked deletes and
            // the tombstone are skipped.
            firestore.collection("conversations").document(conversationId).delete().await()

            // Removing linked documents is best effort; failures are ignored
            try {
                // Other documents in the same collection whose conversationID field equals this id
                // are deleted one at a time, in sequence; the first failure silently stops the
                // rest.
                val linkedMessages = firestore.collection("conversations")
                    .whereEqualTo("conversationID", conversationId)
                    .get()
                    .await()
                linkedMessages.documents.forEach { doc ->
                    doc.reference.delete().await()
                }
            } catch (e: Exception) {
            }

            // Recording the deletion is best effort as well
            try {
                // Tombstone record that fetchDeletedConversationIds reads back; it is written even
                // when the linked deletes above failed.
                firestore.collection("deleted_conversations")
                    .document(conversationId)
                    .set(
                        mapOf(
                            "conversationID" to conversationId,
                            "deletedAt" to System.currentTimeMillis(),
                        )
                    )
                    .await()
            } catch (e: Exception) {
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns nothing, so callers cannot tell whether the delete succeeded.
     */
    suspend fun deleteFollower(userId: String) {
        // Failures are ignored
        try {
            // The id is used as the document id directly, not as a user_id or follower_id field
            // value.
            firestore.collection("user_followers").document(userId).delete().await()
        } catch (e: Exception) {
        }
    }

    suspend fun deletePublication(publicationId: String): Result<Unit> {
        return try {
            // A blank id returns success without any Firestore call.
            if (publicationId.isBlank()) {
                return Result.success(Unit)
            }

            // A failure here returns a failure and skips the linked deletes.
            firestore.collection("publications").document(publicationId).delete().await()

            // Removing linked documents is best effort; failures are ignored
            try {
                // Deletes, one by one, other publications whose publicationID field equals this
                // id; any failure silently ends the loop.
                val linkedPublications = firestore.collection("publications")
                    .whereEqualTo("publicationID", publicationId)
                    .get()
                    .await()
                linkedPublications.documents.forEach { doc ->
                    doc.reference.delete().await()
                }
            } catch (e: Exception) {
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Matches aisle items on storeOwnerID. Documents toObject cannot map are skipped rather than
     * failing the call.
     */
    suspend fun fetchAisleItemsByOwner(ownerId: String): Result<List<FirebaseAisleItem>> = try {
        Result.success(
            firestore.collection("isles")
                .whereEqualTo("storeOwnerID", ownerId)
                .get()
                .await()
                .documents
                .mapNotNull { doc ->
                    try {
                        doc.toObject(FirebaseAisleItem::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
                .sortedBy { it.timestamp }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Matches on storeID rather than owner, and keeps Firestore's order with no client-side sort.
     */
    suspend fun fetchAisleItemsByStore(storeId: String): Result<List<FirebaseAisleItem>> = try {
        Result.success(
            firestore.collection("isles")
                .whereEqualTo("storeID", storeId)
                .get()
                .await()
                .documents
                .mapNotNull { doc ->
                    try {
                        doc.toObject(FirebaseAisleItem::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }


    /**
     * Fetches up to 300 stores from the "stores" collection.
     * Documents that fail to parse are skipped.
     */
    suspend fun fetchAllStores(): Result<List<FirebaseStores>> {
        return try {
            // No ordering is requested, so which 300 stores arrive is Firestore's default order,
            // by document id.
            val snap = firestore.collection("stores")
                .limit(300)
                .get()
                .await()

            val profiles = snap.documents.mapNotNull { doc ->
                try {
                    // Absent fields fall back to "Offline", "Local", "ZAR" and zero; storeID falls
                    // back to the document id. Numeric fields accept any stored number type.
                    FirebaseStores(
                        storeOwnerID          = doc.getString("storeOwnerID")     ?: "",
                        storeID               = doc.getString("storeID")          ?: doc.id,
                        storeProfileImage     = doc.getString("storeProfileImage") ?: "",
                        storeName             = doc.getString("storeName")        ?: "",
                        storeBio              = doc.getString("storeBio")         ?: "",
                        storeGeoAreaCoordinates = doc.getString("storeGeoAreaCoordinates") ?: "",
                        availability          = doc.getString("availability")      ?: "Offline",
                        categoryType          = doc.getString("categoryType")     ?: "Local",
                        billboard             = doc.getString("billboard")        ?: "",
                        rating                = (doc.get("rating") as? Number)?.toDouble() ?: 0.0,
                        totalVoters           = (doc.get("totalVoters") as? Number)?.toDouble() ?: 0.0,
                        timestamp             = (doc.get("timestamp") as? Number)?.toLong() ?: 0L,
                        revenue               = (doc.get("revenue") as? Number)?.toDouble() ?: 0.0,
                        currency              = doc.getString("currency")      ?: "ZAR"
                    )
                } catch (e: Exception) {
                    null
                }
            }
            Result.success(profiles)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Conversations ─────────────────────────────────────────────────────────

    /**
     * With [inbox] set, fetches every conversation authored by or sent to [myID];
     * otherwise fetches the chat room shared by [userID] and [myID].
     */
    suspend fun fetchConversations(
        userID: String,
        myID:   String,
        inbox:  Boolean
    ): Result<List<FirebaseUserConversation>> {
        return try {
            // Inbox mode runs two queries of at most 200 documents each, so at most 400
            // conversations are considered before duplicates are removed.
            val docs = if (inbox) {
                val authored = firestore.collection("conversations")
                    .whereEqualTo("authorID", myID)
                    .limit(200).get().await()
                    .documents

                // A failed receiver query still leaves the authored conversations.
                val received = try {
                    // Only this second query is guarded; a failed authored query fails the whole
                    // call.
                    firestore.collection("conversations")
                        .whereEqualTo("receiverID", myID)
                        .limit(200).get().await()
                        .documents
                } catch (e: Exception) {
                    emptyList<DocumentSnapshot>()
                }

                (received + authored).distinctBy { it.id }
            } else {
                // Chat room IDs are both user IDs, sorted and joined with "_".
                val chatRoomID = listOf(userID, myID).sorted().joinToString("_")
                // Example: userID "u2" and myID "u1" give the room id "u1_u2" whichever side
                // calls.
                firestore.collection("conversations")
                    .whereEqualTo("chatRoomID", chatRoomID)
                    .limit(200).get().await()
                    .documents
            }

        // getString throws when a field holds a non-string value, so such a document is skipped.
        // After mapping, duplicates by conversationID keep the first one seen (received before
        // authored in inbox mode), and the list is sorted oldest first by numeric timestamp;
        // non-numeric timestamps count as 0 and come first.
        val conversations = docs.mapNotNull { doc ->
                try {
                    val conversationID   = doc.getString("conversationID")    ?: doc.id
                    val message          = doc.getString("message")           ?: ""
                    val action           = doc.getString("action")            ?: ""
                    val status           = doc.getString("status")            ?: "Unread"
                    val mediaDescription = doc.getString("mediaDescription")  ?: ""

                    // Any of these markers means the message was deleted.
                    val isDeleted = message.trim().equals("deleted", ignoreCase = true) ||
                        message == "__DELETED__" ||
                        status.equals("Deleted", ignoreCase = true) ||
                        action.equals("delete", ignoreCase = true) ||
                        mediaDescription.equals("deleted", ignoreCase = true)

                    // A deleted message is normalized to message "deleted", mediaDescription
                    // "deleted" and type "text", so callers test a single marker whatever form the
                    // deletion took.
                    FirebaseUserConversation().also { c ->
                        c.conversationID    = conversationID
                        c.authorID          = doc.getString("authorID")          ?: ""
                        c.authorName        = doc.getString("authorName")        ?: ""
                        c.authorSurname     = doc.getString("authorSurname")     ?: ""
                        c.authorHandler     = doc.getString("authorHandler")     ?: ""
                        c.receiverID        = doc.getString("receiverID")        ?: ""
                        c.receiverName      = doc.getString("receiverName")      ?: ""
                        c.receiverSurname   = doc.getString("receiverSurname")   ?: ""
                        c.receiverHandler   = doc.getString("receiverHandler")   ?: ""
                        c.message           = if (isDeleted) "deleted" else message
                        c.action            = action
                        c.status            = status
                        c.type              = if (isDeleted) "text" else doc.getString("type") ?: "text"
                        c.mediaDescription  = if (isDeleted) "deleted" else mediaDescription
                        c.questionID        = doc.getString("questionID")        ?: ""
                        // Kept as text; an absent timestamp becomes "0", which sorts first.
                        c.timestamp         = doc.get("timestamp")?.toString() ?: "0"
                    }
                } catch (e: Exception) {
                    null
                }
            }
        .distinctBy { it.conversationID }
        .sortedWith(compareBy<FirebaseUserConversation> { it.timestamp?.toLongOrNull() ?: 0L })

            Result.success(conversations)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the IDs of deleted conversations, or an empty set if they cannot be read.
     */
    suspend fun fetchDeletedConversationIds(): Set<String> {
        // Never fails: any error yields an empty set, so callers cannot tell an error from having
        // no tombstones.
        return try {
            // At most 500 tombstones are read, so beyond that count some deleted ids are not
            // returned.
            val snap = firestore.collection("deleted_conversations")
                .limit(500).get().await()
            // The conversationID field wins, with the document id as fallback, matching how
            // deleteConversation writes both.
            val ids = snap.documents.map { doc ->
                doc.getString("conversationID") ?: doc.id
            }.toSet()
            ids
        } catch (e: Exception) {
            emptySet()
        }
    }

    /**
     * Returns up to limit publications for the feed, filtered by country, cursor time and content
     * kind, sponsored ones first and then newest. The query has no where or orderBy, so candidates
     * arrive in Firestore's default document-id order.
     */
    suspend fun fetchFeeds(country: String, limit: Int, startTime: Long): Result<List<FirebaseBasePublication>> {
        return try {
            // Fetch extra documents so enough remain after filtering
            val snapshot = firestore.collection("publications")
                .limit((limit * 2).toLong()) 
                .get()
                .await()

            val fetched = snapshot.documents.mapNotNull { doc ->
                try {
                    // Keys and values are turned into strings, and entries with a null key or
                    // value are dropped.
                    val rawReactions = doc.get("reactions") as? Map<*, *>
                    val reactions = LinkedHashMap<String, String>()
                    rawReactions?.forEach { (key, value) ->
                        if (key != null && value != null) {
                            reactions[key.toString()] = value.toString()
                        }
                    }
                    
                    val rawComments = doc.get("comments") as? List<*>
                    // Non-map entries are skipped; each map is parsed by parseFirestoreCommentMap.
                    val comments: List<FirebaseComment> = rawComments?.mapNotNull { item ->
                        (item as? Map<*, *>)?.let { parseFirestoreCommentMap(it) }
                    } ?: emptyList()
                    
                    // Absent fields fall back to empty strings, zero, false, "basic" or "text";
                    // songTitle falls back to title.
                    FirebaseBasePublication(
                        publicationID = doc.getString("publicationID") ?: doc.id,
                        authorID = doc.getString("authorID") ?: "",
                        accountHandler = doc.getString("accountHandler") ?: "",
                        name = doc.getString("name") ?: "",
                        surname = doc.getString("surname") ?: "",
                        sex = doc.getString("sex") ?: "",
                        profileImage = doc.getString("profileImage") ?: "",
                        accountType = doc.getString("accountType") ?: "basic",
                        isMyFriend = doc.getBoolean("isMyFriend") ?: false,
                        likesCount = (doc.get("likesCount") as? Number)?.toInt() ?: 0,
                        dislikesCount = (doc.get("dislikesCount") as? Number)?.toInt() ?: 0,
                        reactions = reactions,
                        sharesCount = (doc.get("sharesCount") as? Number)?.toInt() ?: 0,
                        commentsCount = (doc.get("commentsCount") as? Number)?.toInt() ?: 0,
                        comments = comments,
                        publicationType = doc.getString("publicationType") ?: "text",
                        content = doc.getString("content") ?: "",
                        timestamp = doc.get("timestamp")?.toString() ?: "0",
                        dailyBudget = (doc.get("dailyBudget") as? Number)?.toDouble() ?: 0.0,
                        campaignDurationStarts = doc.get("campaignDurationStarts")?.toString() ?: "",
                        campaignDurationEnds = doc.get("campaignDurationEnds")?.toString() ?: "",
                        targetGeographicalArea = doc.getString("targetGeographicalArea") ?: "",
                        sponsored = doc.getBoolean("sponsored") ?: false,
                        views = (doc.get("views") as? Number)?.toInt() ?: 0,
                        link = doc.getString("link") ?: "",
                        category = doc.getString("category") ?: "",
                        title = doc.getString("title") ?: "",
                        songTitle = doc.getString("songTitle") ?: doc.getString("title") ?: "",
                        description = doc.getString("description") ?: "",
                        thumbnail = doc.getString("thumbnail") ?: "",
                        subtitles = doc.getString("subtitles") ?: "",
                        songAlbumArt = doc.getString("songAlbumArt") ?: "",
                        artistName = doc.getString("artistName") ?: "",
                        songGenre = doc.getString("songGenre") ?: "",
                        songLyrics = doc.getString("songLyrics") ?: ""
                    )
                } catch (e: Exception) {
                    null
                }
            }

            // Filter, sort and trim to the requested size
            val filtered = fetched.filter { pub ->
                val matchesGeo = country.isBlank() || pub.targetGeographicalArea.isBlank() || pub.targetGeographicalArea.trim() == country.trim()
                // startTime works as a cursor: only publications strictly older pass, and 0 or
                // less disables the check. For geography, a blank country or a blank target
                // accepts everything; country "ZA" matches a target " ZA " after trimming.
                val matchesTime = startTime <= 0 || (pub.timestamp.toLongOrNull() ?: 0L) < startTime
                
                // Skip system-generated content and technical artifacts
                val isUserContent = pub.publicationType != "comment" && 
                                   !pub.publicationID.startsWith("SystemPubID") && 
                                   pub.accountHandler != "@system" &&
                                   !pub.content.startsWith("LIVE_RADIO:") &&
                                   !pub.content.startsWith("android.resource://")

                // Besides the filters above, a publication needs a non-blank id and non-blank
                // content to be shown.
                matchesGeo && matchesTime && isUserContent && pub.publicationID.isNotBlank() && pub.content.isNotBlank()
            }.sortedWith(
                compareByDescending<FirebaseBasePublication> { it.sponsored }
                    .thenByDescending { it.timestamp.toLongOrNull() ?: 0L }
            ).take(limit)

            Result.success(filtered)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchJobVacancies(): Result<List<FirebaseJobVacanciesData>> {
        return try {
            // Reads the whole collection with no limit.
            val snapshot = firestore.collection("job_vacancies").get().await()
            val jobs = snapshot.documents.mapNotNull { doc ->
                doc.toObject(FirebaseJobVacanciesData::class.java)
            }
            Result.success(jobs)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchMusicFavorites(userId: String): Result<List<FirebaseMusicSong>> {
        return try {
            // Reads the whole musicFavorites collection and filters on the client, so the cost
            // grows with every user's favorites.
            val snapshot = firestore.collection("musicFavorites").get().await()
            // syncMusicFavorite names documents "<userId>_<publicationID>", so this prefix finds
            // them even when the userID field is absent.
            val prefix = "${userId}_"
            val songs = snapshot.documents.mapNotNull { doc ->
                val docUserId = doc.getString("userID") ?: ""
                // Example: user "u1" matches document "u1_p9", and publicationID falls back to
                // "p9" when the field is absent.
                if (docUserId == userId || doc.id.startsWith(prefix)) {
                    try {
                        FirebaseMusicSong(
                            id = (doc.get("id") as? Number)?.toInt() ?: doc.id.hashCode(),
                            songMP3URL = doc.getString("songMP3URL") ?: "",
                            lyrics = doc.getString("lyrics") ?: "No lyrics",
                            title = doc.getString("title") ?: "",
                            artist = doc.getString("artist") ?: "",
                            genre = doc.getString("genre") ?: "",
                            isLiked = true,
                            albumArtUrl = doc.getString("albumArtUrl") ?: "",
                            isDownloaded = doc.getBoolean("isDownloaded") ?: false,
                            publicationID = doc.getString("publicationID") ?: doc.id.removePrefix(prefix)
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }
            Result.success(songs)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    // Fetches music-type publications for paging. Returns (songs, nextCursor) as a pair,
    // where nextCursor is the timestamp of the last returned song.
    suspend fun fetchMusicSongs(pageSize: Int, cursor: Long, query: String): Result<Pair<List<FirebaseMusicSong>, String?>> {
        // Reads twice the page size of audio publications, then filters, sorts and pages them on
        // the client.
        return try {
            val listBuffer = pageSize * 2
            // No orderBy is used, so the candidate set is Firestore's default document-id order,
            // not the newest songs.
            val snapshot = firestore.collection("publications")
                .whereEqualTo("publicationType", "audio")
                .limit(listBuffer.toLong())
                .get()
                .await()

            val queryLower = query.trim().lowercase()
            val filteredWithTimestamp = snapshot.documents.mapNotNull { doc ->
                val ts = doc.get("timestamp")?.toString()?.toLongOrNull() ?: 0L
                // Strictly older than the cursor, so a song sharing the cursor's exact timestamp
                // is excluded from the next page.
                if (cursor > 0 && ts >= cursor) return@mapNotNull null

                val id = doc.getString("publicationID") ?: doc.id
                val songTitle = (doc.getString("songTitle") ?: doc.getString("title")).orEmpty()
                val artistName = doc.getString("artistName").orEmpty()
                val songGenre = doc.getString("songGenre").orEmpty()
                // An empty query matches every song; otherwise a case-insensitive substring of the
                // title, artist or genre must match.
                val matchesQuery = queryLower.isEmpty() ||
                        songTitle.lowercase().contains(queryLower) ||
                        artistName.lowercase().contains(queryLower) ||
                        songGenre.lowercase().contains(queryLower)
                if (!matchesQuery) return@mapNotNull null

                // The first argument is the hash of the publication id and the last is the id
                // itself; blank or absent songLyrics becomes "No lyrics".
                val song = FirebaseMusicSong(
                    id.hashCode(),
                    doc.getString("content") ?: "",
                    doc.getString("songLyrics")?.takeIf { it.isNotBlank() } ?: "No lyrics",
                    songTitle,
                    artistName,
                    songGenre,
                    false,
                    doc.getString("songAlbumArt") ?: "",
                    false,
                    id
                )
                // The timestamp travels with each song so the page can be sorted and the next
                // cursor taken from it.
                Pair(song, ts)
            }

            // Newest first, so the last item's timestamp serves as the cursor for the next page
            val ordered = filteredWithTimestamp
                .sortedByDescending { it.second }
                .take(pageSize)

            // Example with pageSize 5: 10 documents read, 7 pass the filters, the 5 newest are
            // returned, and the fifth one's timestamp is the next cursor.
            val songs = ordered.map { it.first }
            val nextCursorRaw = ordered.lastOrNull()?.second
            // The cursor is null when no song passed the filters.
            Result.success(Pair(songs, nextCursorRaw?.toString()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchOrdersByStore(storeID: String): Result<List<StoreOrderDto>> {
        return try {
            // Thirty days are 2_592_000_000 ms, so only orders newer than that survive.
            val thirtyDaysAgoMs = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000)
            // Every order of the store is fetched; the 30-day window is applied on the client.
            val snapshot = firestore.collection("purchasedProducts")
                .whereEqualTo("storeID", storeID)
                .get()
                .await()

            val results = snapshot.documents.mapNotNull { doc ->
                try {
                    // A missing or non-numeric purchaseDate counts as 0 and is filtered out as too
                    // old.
                    val purchaseDate = (doc.get("purchaseDate") as? Number)?.toLong() ?: 0L
                    if (purchaseDate < thirtyDaysAgoMs) return@mapNotNull null

                    // Normalized to a JSON string the same way as in the store-order listener.
                    val orderedItemsRaw = when (val items = doc.get("orderedItems")) {
                        is String -> items
                        is List<*> -> Gson().toJson(items)
                        else -> doc.getString("orderedItemsString") ?: "[]"
                    }
                    StoreOrderDto(
                        orderKey = doc.getString("orderKey") ?: doc.id,
                        storeID = doc.getString("storeID") ?: storeID,
                        orderNumber = doc.getString("orderNumber") ?: "",
                        customerID = doc.getString("customerID") ?: "",
                        customerName = doc.getString("customerName") ?: "",
                        customerSurname = doc.getString("customerSurname") ?: "",
                        purchaseDate = purchaseDate,
                        orderedItemsString = orderedItemsRaw
                    )
                } catch (e: Exception) {
                    null
                }
            }
            // Newest purchase first.
            Result.success(results.sortedByDescending { it.purchaseDate })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Fetches up to 50 publications by the given author; comment-type posts are filtered out client-side.
    suspend fun fetchPublications(userID: String): Result<List<FirebaseBasePublication>> {
        return try {
            val snapshot = firestore.collection("publications")
                .whereEqualTo("authorID", userID)
                .limit(50)
                .get()
                .await()

            // Same field mapping and defaults as fetchFeeds; a document that fails to map is
            // logged and skipped.
            val publications = snapshot.documents.mapNotNull { doc ->
                try {
                    val reactionsMap = mutableMapOf<String, String>()
                    (doc.get("reactions") as? Map<*, *>)?.forEach { (k, v) ->
                        if (k != null && v != null) reactionsMap[k.toString()] = v.toString()
                    }

                    val comments = (doc.get("comments") as? List<*>)?.mapNotNull { item ->
                        (item as? Map<*, *>)?.let { parseFirestoreCommentMap(it) }
                    } ?: emptyList()

                    FirebaseBasePublication(
                        publicationID = doc.getString("publicationID") ?: doc.id,
                        authorID = doc.getString("authorID") ?: "",
                        accountHandler = doc.getString("accountHandler") ?: "",
                        name = doc.getString("name") ?: "",
                        surname = doc.getString("surname") ?: "",
                        sex = doc.getString("sex") ?: "",
                        profileImage = doc.getString("profileImage") ?: "",
                        accountType = doc.getString("accountType") ?: "basic",
                        isMyFriend = doc.getBoolean("isMyFriend") ?: false,
                        likesCount = (doc.get("likesCount") as? Number)?.toInt() ?: 0,
                        dislikesCount = (doc.get("dislikesCount") as? Number)?.toInt() ?: 0,
                        reactions = reactionsMap,
                        sharesCount = (doc.get("sharesCount") as? Number)?.toInt() ?: 0,
                        commentsCount = (doc.get("commentsCount") as? Number)?.toInt() ?: 0,
                        comments = comments,
                        publicationType = doc.getString("publicationType") ?: "text",
                        content = doc.getString("content") ?: "",
                        timestamp = doc.get("timestamp")?.toString() ?: "0",
                        dailyBudget = (doc.get("dailyBudget") as? Number)?.toDouble() ?: 0.0,
                        campaignDurationStarts = doc.get("campaignDurationStarts")?.toString() ?: "",
                        campaignDurationEnds = doc.get("campaignDurationEnds")?.toString() ?: "",
                        targetGeographicalArea = doc.getString("targetGeographicalArea") ?: "",
                        sponsored = doc.getBoolean("sponsored") ?: false,
                        views = (doc.get("views") as? Number)?.toInt() ?: 0,
                        link = doc.getString("link") ?: "",
                        category = doc.getString("category") ?: "",
                        title = doc.getString("title") ?: "",
                        songTitle = doc.getString("songTitle") ?: doc.getString("title") ?: "",
                        description = doc.getString("description") ?: "",
                        thumbnail = doc.getString("thumbnail") ?: "",
                        subtitles = doc.getString("subtitles") ?: "",
                        songAlbumArt = doc.getString("songAlbumArt") ?: "",
                        artistName = doc.getString("artistName") ?: "",
                        songGenre = doc.getString("songGenre") ?: "",
                        songLyrics = doc.getString("songLyrics") ?: ""
                    )
                } catch (e: Exception) {
                    Log.e("FirestoreRepo", "Doc parse error: ${e.message}")
                    null
                }
            }.filter { it.publicationType != "comment" }
                .sortedByDescending { it.timestamp.toLongOrNull() ?: 0L }

            // Sorted newest first by numeric timestamp; non-numeric timestamps count as 0 and go
            // last.
            Result.success(publications)
        } catch (e: Exception) {
            Log.e("FirestoreRepo", "fetchPublications failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Builds three lists from user_followers: for channel accounts, followers not followed back
     * plus an empty third list; otherwise friends and the remaining followers.
     */
    suspend fun fetchRelationships(userId: String): Result<RelationshipsFetchResponse> {
        return try {
            // A failed profile lookup only means the account is not treated as a channel.
            val userDoc = try {
                firestore.collection("users").document(userId).get().await()
            } catch (e: Exception) {
                null
            }
            // Case-insensitive match on "channel"; a missing document or field means a regular
            // account.
            val isChannelAccount = userDoc?.getString("accountType")?.equals("channel", ignoreCase = true) == true

            // Documents with this user as follower_id name, in user_id, the accounts this user
            // follows.
            val followingSnapshot = firestore.collection("user_followers")
                .whereEqualTo("follower_id", userId)
                .get()
                .await()
            // Documents with this user as user_id name, in follower_id, the accounts that follow
            // this user.
            val followersSnapshot = firestore.collection("user_followers")
                .whereEqualTo("user_id", userId)
                .get()
                .await()

            // Ids are trimmed, blanks and self-links removed, and duplicates collapsed while
            // keeping first-seen order.
            val following = followingSnapshot.documents
                .mapNotNull { doc -> doc.getString("user_id")?.trim() }
                .filter { it.isNotBlank() && it != userId }
                .toSet()
                .toList()

            val followers = followersSnapshot.documents
                .mapNotNull { doc -> doc.getString("follower_id")?.trim() }
                .filter { it.isNotBlank() && it != userId }
                .toSet()
                .toList()

            // For a channel, the second list is followers minus anyone the channel follows, and
            // the third is empty.
            if (isChannelAccount) {
                return Result.success(
                    RelationshipsFetchResponse(
                        true,
                        (followers - following).toSet().toList(),
                        emptyList()
                    )
                )
            }

            // Friends are followers whose relationship document uses the sorted pair id.
            val friends = (followersSnapshot.documents.mapNotNull { doc ->
                val otherId = doc.getString("follower_id")?.trim().orEmpty()
                if (otherId.isBlank() || otherId == userId) return@mapNotNull null
                // A follower counts toward friends only when this relationship document's id
                // equals the sorted pair id and differs from "<otherId>_<userId>"; anyone in
                // following is then removed from the friends list.
                val canonicalPairId = listOf(userId, otherId).sorted().joinToString("_")
                val mirroredPairId = "${otherId}_$userId"
                if (doc.id == canonicalPairId && doc.id != mirroredPairId) otherId else null
            } - following).toSet().toList()

            // The third list holds the followers who were not counted as friends.
            Result.success(
                RelationshipsFetchResponse(
                    true,
                    friends,
                    followers.filter { it !in friends }
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchSinglePublication(publicationId: String): Result<FirebaseBasePublication?> {
        return try {
            val doc = firestore.collection("publications").document(publicationId).get().await()
            // An absent document is a success with null, not a failure.
            if (!doc.exists()) return Result.success(null)
            Result.success(
                FirebaseBasePublication(
                    publicationID = doc.getString("publicationID") ?: doc.id,
                    authorID = doc.getString("authorID").orEmpty(),
                    accountHandler = doc.getString("accountHandler").orEmpty(),
                    name = doc.getString("name").orEmpty(),
                    surname = doc.getString("surname").orEmpty(),
                    sex = doc.getString("sex").orEmpty(),
                    profileImage = doc.getString("profileImage").orEmpty(),
                    accountType = doc.getString("accountType") ?: "basic",
                    isMyFriend = doc.getBoolean("isMyFriend") ?: false,
                    likesCount = (doc["likesCount"] as? Number)?.toInt() ?: 0,
                    dislikesCount = (doc["dislikesCount"] as? Number)?.toInt() ?: 0,
                    reactions = (doc["reactions"] as? Map<*, *>)?.mapNotNull { (k, v) ->
                        val key = k?.toString() ?: return@mapNotNull null
                        val value = v?.toString() ?: return@mapNotNull null
                        key to value
                    }?.toMap() ?: emptyMap(),
                    sharesCount = (doc["sharesCount"] as? Number)?.toInt() ?: 0,
                    commentsCount = (doc["commentsCount"] as? Number)?.toInt() ?: 0,
                    comments = (doc["comments"] as? List<*>)?.mapNotNull { (it as? Map<*, *>)?.let { map -> parseFirestoreCommentMap(map) } } ?: emptyList(),
                    publicationType = doc.getString("publicationType") ?: "video",
                    content = doc.getString("content").orEmpty(),
                    timestamp = doc["timestamp"]?.toString() ?: "0",
                    dailyBudget = (doc["dailyBudget"] as? Number)?.toDouble() ?: 0.0,
                    campaignDurationStarts = doc["campaignDurationStarts"]?.toString().orEmpty(),
                    campaignDurationEnds = doc["campaignDurationEnds"]?.toString().orEmpty(),
                    targetGeographicalArea = doc.getString("targetGeographicalArea").orEmpty(),
                    sponsored = doc.getBoolean("sponsored") ?: false,
                    views = (doc["views"] as? Number)?.toInt() ?: 0,
                    link = doc.getString("link").orEmpty(),
                    category = doc.getString("category").orEmpty(),
                    title = doc.getString("title").orEmpty(),
                    songTitle = doc.getString("songTitle") ?: doc.getString("title").orEmpty(),
                    description = doc.getString("description").orEmpty(),
                    thumbnail = doc.getString("thumbnail").orEmpty(),
                    subtitles = doc.getString("subtitles").orEmpty(),
                    songAlbumArt = doc.getString("songAlbumArt").orEmpty(),
                    artistName = doc.getString("artistName").orEmpty(),
                    songGenre = doc.getString("songGenre").orEmpty(),
                    songLyrics = doc.getString("songLyrics").orEmpty()
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchStoreByOwner(accountId: String): Result<FirebaseStores?> {
        return try {
            val snapshot = firestore.collection("stores")
                .whereEqualTo("storeOwnerID", accountId)
                .limit(1)
                .get()
                .await()
            // Only the first matching store is used; no match is a success with null.
            val doc = snapshot.documents.firstOrNull() ?: return Result.success(null)
            Result.success(
                FirebaseStores(
                    storeOwnerID = doc.getString("storeOwnerID") ?: accountId,
                    storeID = doc.getString("storeID") ?: doc.id,
                    storeProfileImage = doc.getString("storeProfileImage").orEmpty(),
                    storeName = doc.getString("storeName").orEmpty(),
                    storeBio = doc.getString("storeBio").orEmpty(),
                    storeGeoAreaCoordinates = doc.getString("storeGeoAreaCoordinates").orEmpty(),
                    availability = doc.getString("availability") ?: "Offline",
                    categoryType = doc.getString("categoryType") ?: "Local",
                    billboard = doc.getString("billboard").orEmpty(),
                    rating = (doc["rating"] as? Number)?.toDouble() ?: 0.0,
                    totalVoters = (doc["totalVoters"] as? Number)?.toDouble() ?: 0.0,
                    timestamp = (doc["timestamp"] as? Number)?.toLong() ?: 0L,
                    revenue = (doc["revenue"] as? Number)?.toDouble() ?: 0.0,
                    currency = doc.getString("currency") ?: "ZAR"
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchTownCoordinates(town: String): Result<String?> {
        return try {
            val snapshot = firestore.collection("towns").document(town).get().await()
            // An absent town document or coordinates field gives success with null.
            Result.success(snapshot.getString("coordinates"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchUsersByIds(ids: List<String>): Result<List<FirebaseFriends>> {
        // Returns at once for an empty list, with no query.
        if (ids.isEmpty()) return Result.success(emptyList())
        return try {
            val users = mutableListOf<FirebaseFriends>()
            // Ids are queried ten at a time; 25 ids make three queries of 10, 10 and 5, run one
            // after another.
            for (chunk in ids.chunked(10)) {
                // Matches the id field inside each document, not the document id. The result order
                // follows the chunks and Firestore, not the input order, and unknown ids are
                // simply absent.
                val snapshot = firestore.collection("users").whereIn("id", chunk).get().await()
                snapshot.documents.forEach { document ->
                    val user = document.toObject(FirebaseFriends::class.java)
                    if (user != null) users.add(user)
                }
            }
            Result.success(users)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchVideos(
        category: String,
        limit: Int,
        maxTimestamp: Long,
        query: String
    ): Result<Pair<List<FirebaseVideoClip>, String?>> {
        return try {
            // Fetches twice the limit of video publications in Firestore's default document-id
            // order, then filters, sorts and pages on the client.
            val snapshot = firestore
                .collection("publications")
                .whereEqualTo("publicationType", "video")
                .limit((limit * 2).toLong())
                .get()
                .await()

            val normalizedCategory = category.trim().lowercase()
            val normalizedQuery = query.trim().lowercase()
            
            val videosWithTimestamp = mutableListOf<kotlin.Pair<FirebaseVideoClip, Long>>()
            
            for (document in snapshot.documents) {
                val timestamp = document.get("timestamp")?.toString()?.toLongOrNull() ?: 0L
                
                // Apply maxTimestamp filter in code (for cursor pagination)
                if (maxTimestamp > 0 && timestamp >= maxTimestamp) {
                    // Strictly older than maxTimestamp, so a video with exactly the cursor's
                    // timestamp is excluded from the next page.
                    continue
                }
                
                // Videos without a category count as "long"; an empty category argument accepts
                // every category.
                val videoCategory = (document.getString("category") ?: "long").trim().lowercase()
                if (normalizedCategory.isNotEmpty() && videoCategory != normalizedCategory) continue

                val publicationId = document.getString("publicationID") ?: document.id
                val videoUrl = document.getString("content") ?: ""
                
                // A video with no URL in content is never returned.
                if (videoUrl.isNullOrBlank()) continue

                val title = document.getString("title") ?: "No title"
                val description = document.getString("description") ?: ""
                val channelName = document.getString("accountHandler") ?: "Unknown"
                val channelId = document.getString("authorID") ?: "Unknown"

                // Case-insensitive substring search over title, description and channel handle; an
                // empty query accepts all.
                if (normalizedQuery.isNotEmpty()) {
                    if (!title.lowercase().contains(normalizedQuery) &&
                        !description.lowercase().contains(normalizedQuery) &&
                        !channelName.lowercase().contains(normalizedQuery)
                    ) {
                        continue
                    }
                }

                val videoClip = FirebaseVideoClip(
                    id = publicationId,
                    videoMP4URL = videoUrl,
                    thumbnailUrl = document.getString("thumbnail") ?: "",
                    subtitles = document.getString("subtitles") ?: "",
                    title = title,
                    description = description,
                    artist = channelName,
                    artistID = channelId,
                    category = videoCategory,
                    isLiked = false,
                    isDownloaded = false
                )
                videosWithTimestamp.add(videoClip to timestamp)
            }
            
            // Sort by timestamp descending
            val sorted = videosWithTimestamp.sortedByDescending { it.second }.take(limit)
            
            // The cursor is the oldest returned video's timestamp as text, or null for an empty
            // page.
            val lastTimestamp = sorted.lastOrNull()?.second?.toString()
            
            Result.success(Pair(sorted.map { it.first }, lastTimestamp))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getUserByEmail(email: String): Result<User?> {
        // Trimmed and lowercased, matching the keys updateUser and createUser write into
        // email_index.
        val normalizedEmail = email.trim().lowercase()

        try {
            val indexSnapshot = firestore
                .collection("email_index")
                .document(normalizedEmail)
                .get()
                .await()
            // Fast path: resolve through the index. A channel account found this way is skipped
            // and the search falls through to the email query.
            if (indexSnapshot.exists()) {
                val userId = indexSnapshot.getString("userId")
                if (!userId.isNullOrBlank()) {
                    val indexedUserSnapshot = firestore
                        .collection("users")
                        .document(userId)
                        .get()
                        .await()
                    val indexedUser = indexedUserSnapshot.toObject(User::class.java)
                    if (indexedUser != null && !indexedUser.accountType.equals("channel", ignoreCase = true)) {
                        return Result.success(indexedUser)
                    }
                }
            }

            // Slow path: exact match on the stored email field, using the normalized value.
            val snapshot = firestore
                .collection("users")
                .whereEqualTo("email", normalizedEmail)
                .get()
                .await()

            // A non-channel account is preferred; only when every match is a channel is the first
            // channel document returned.
            val document = snapshot.documents.firstOrNull { doc ->
                !(doc.getString("accountType") ?: "").equals("channel", ignoreCase = true)
            } ?: snapshot.documents.firstOrNull()

            val user = document?.toObject(User::class.java)
                ?: return Result.failure(Exception("User not found"))
            // When the stored id is blank, the document id fills it in.
            val resolvedUser = if (user.id.isBlank()) user.copy(id = document.id) else user

            // Rewrites the index entry so the next lookup takes the fast path; a failure here does
            // not change the result.
            try {
                firestore
                    .collection("email_index")
                    .document(normalizedEmail)
                    .set(mapOf("userId" to resolvedUser.id), SetOptions.merge())
                    .await()
            } catch (_: Exception) {
            }

            return Result.success(resolvedUser)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }


    suspend fun logSongPlayFirestore(songId: String, planId: String, logData: Map<String, Any>): Result<Unit> {
        return try {
            val pubRef = firestore.collection("publications").document(songId)
            // The read and the increment run in one transaction, so concurrent plays are not lost.
            // numberOfPlays is stored as text: "41" becomes "42", and non-numeric text restarts at
            // "1".
            firestore.runTransaction { transaction ->
                val pubSnapshot = transaction.get(pubRef)
                val playsStr = pubSnapshot.getString("numberOfPlays") ?: "0"
                val plays = playsStr.toIntOrNull() ?: 0
                transaction.update(pubRef, "numberOfPlays", (plays + 1).toString())
            }.await()
            // The log is written after the transaction commits, not inside it, so a failed log
            // write returns failure while the play count stays incremented. A repeated planId
            // replaces the earlier log document.
            val logRef = firestore.collection("songFraudDetectionLogs").document(planId)
            logRef.set(logData).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun logVideoPlayFirestore(videoId: String, planId: String, logData: Map<String, Any>): Result<Unit> {
        return try {
            val pubRef = firestore.collection("publications").document(videoId)
            // Same counting as logSongPlayFirestore, on the video's publication document.
            firestore.runTransaction { transaction ->
                val pubSnapshot = transaction.get(pubRef)
                val playsStr = pubSnapshot.getString("numberOfPlays") ?: "0"
                val plays = playsStr.toIntOrNull() ?: 0
                transaction.update(pubRef, "numberOfPlays", (plays + 1).toString())
            }.await()
            // The log goes to videosFraudDetectionLogs under planId and replaces any earlier
            // document with that id.
            val logRef = firestore.collection("videosFraudDetectionLogs").document(planId)
            logRef.set(logData).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun observeChatRoom(userId: String, otherUserId: String, isSupport: Boolean, onRecordsUpdate: (List<ConversationMessage>?, Exception?) -> Unit): ListenerRegistration {
        // In support mode every conversation authored by the other user is watched; otherwise only
        // the shared room, keyed by the sorted pair of ids.
        val query = if (isSupport) {
            firestore.collection("conversations").whereEqualTo("authorID", otherUserId)
        } else {
            val chatRoomId = listOf(userId, otherUserId).sorted().joinToString("_")
            firestore.collection("conversations").whereEqualTo("chatRoomID", chatRoomId)
        }

        // Errors reach the callback as (null, error). Documents toObject cannot map are dropped,
        // and each message's id is replaced by its document id.
        return query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                onRecordsUpdate.invoke(null, error)
                return@addSnapshotListener
            }
            if (snapshot != null) {
                val docs = snapshot.documents.mapNotNull { doc ->
                    val message = try { doc.toObject(ConversationMessage::class.java) } catch (e: Exception) { null }
                    message?.copy(id = doc.id)
                }
                onRecordsUpdate.invoke(docs, null)
            }
        }
    }

    fun observeStoreOrders(storeId: String, onOrdersUpdate: (FirebaseOrder) -> Unit): ListenerRegistration {
        // The first delivery is skipped even when it carries an error, since this check runs
        // before the error check.
        var isFirstSnapshot = true
        // Orders must have been created after this moment, the time the listener is attached.
        val appStartTime = System.currentTimeMillis()

        return firestore.collection("purchasedProducts")
            .whereEqualTo("storeID", storeId)
            .addSnapshotListener { snapshot, error ->
                // The first snapshot only holds orders that already existed
                if (isFirstSnapshot) {
                    isFirstSnapshot = false
                    return@addSnapshotListener
                }

                if (snapshot == null || error != null) return@addSnapshotListener

                // Only the first qualifying change per snapshot is reported; other new orders in
                // the same delivery are not passed on.
                val newPendingOrder = snapshot.documentChanges
                    .asSequence()
                    .firstNotNullOfOrNull { change ->
                        val order = change.document.toObject(FirebaseOrder::class.java)
                        // A change qualifies when it is an addition of a "Pending" order by a
                        // "Customer" created after the listener started; a missing timeCreated
                        // counts as 0 and never qualifies.
                        order.storeID.takeIf { change.type == DocumentChange.Type.ADDED && order.status == "Pending" && order.userType == "Customer" && (order.timeCreated?.toDate()?.time ?: 0L) > appStartTime }
                            ?.let { order }
                    }

                if (newPendingOrder != null) {
                    onOrdersUpdate.invoke(newPendingOrder)
                }
            }
    }

    suspend fun processCheckoutFirestore(orderId: String, orderData: Map<String, Any?>, storeId: String, totalCost: Double, purchasedIsleItems: List<FirebaseAisleItem>): Result<Unit> {
        return try {
            val orderRef = firestore.collection("purchasedProducts").document(orderId)
            val storeRef = firestore.collection("stores").document(storeId)

            // The order write and the balance increment commit together; a concurrent change to
            // the store document makes Firestore retry the block.
            firestore.runTransaction { transaction ->
                val storeSnapshot = transaction.get(storeRef)
                // A missing storeBalance counts as 0.0.
                val currentBalance = storeSnapshot.getDouble("storeBalance") ?: 0.0
                transaction.set(orderRef, orderData)
                transaction.update(storeRef, "storeBalance", currentBalance + totalCost)
                // The block must return a value; nothing is needed from it.
                null
            }.await()

            // Stock updates run after the transaction, one item at a time; if one fails, the call
            // returns failure though the order is already saved.
            purchasedIsleItems.forEach { isleItem ->
                val newAvailable = (isleItem.availableStock - isleItem.amountPurchased).coerceAtLeast(0)
                firestore.collection("isles").document(isleItem.itemID).set(
                    mapOf("availableStock" to newAvailable, "amountPurchased" to 1, "isItemChecked" to false),
                    SetOptions.merge()
                ).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun processWithdrawalTransaction(storeId: String, currentStoreBalance: Double, withdrawal: FirebaseWithdrawal): Result<Double> {
        return try {
            val storeRef = firestore.collection("stores").document(storeId)
            val withdrawalRef = firestore.collection("withdrawals").document(withdrawal.withdrawalID)

            // Reads the store's storeBalance and writes the new balance and the withdrawal record
            // in one transaction; the value the block returns becomes updatedBalance.
            val updatedBalance = firestore.runTransaction { transaction ->
                val storeSnapshot = transaction.get(storeRef)
                val latestBalance = storeSnapshot.getDouble("storeBalance") ?: currentStoreBalance
                
                val actualNewBalance = if (latestBalance < currentStoreBalance) {
                    latestBalance
                } else {
                    currentStoreBalance - withdrawal.withdrawalAmount.toDouble()
                }

                transaction.update(storeRef, "storeBalance", actualNewBalance)
                // The withdrawal document id is withdrawal.withdrawalID, so a repeated id replaces
                // the earlier record.
                transaction.set(withdrawalRef, withdrawal)
                actualNewBalance
            }.await()

            Result.success(updatedBalance)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Adds one vote and the given rating to the store's running totals.
    private fun rateStoreTransaction(reference: DocumentReference, rating: Double): Transaction.Function<Any?> {
        // Adds one vote and the rating to the running totals: votes 4 and sumQualifying 18 with
        // rating 5 become 5 and 23. Missing fields start at 0.0.
        return Transaction.Function { transaction ->
            val snapshot = transaction.get(reference)
            val votes = snapshot.getDouble("votes") ?: 0.0
            val sumQualifying = snapshot.getDouble("sumQualifying") ?: 0.0
            val newVotes = votes + 1
            val newSum = sumQualifying + rating
            transaction.update(reference, mapOf(
                "votes" to newVotes,
                "sumQualifying" to newSum
            ))
            null
        }
    }

    suspend fun rateStoreFirestore(
        storeId: String,
        userId: String,
        rating: Double,
        commentId: String,
        comment: String
    ): Result<Unit> {
        return try {
            // Update the store's rating inside a transaction
            val reference = firestore.collection("stores").document(storeId)
            // Waits for the rating transaction before any review is written.
            val transaction = firestore.runTransaction(RateStoreTransaction(reference, rating))

            transaction.await()

            // A review is stored only for a non-blank comment, under
            // storesComments/<storeId>/reviews/<commentId>; a failed review write returns failure
            // though the rating has already committed.
            if (!comment.isBlank()) {
                val reviewRef = firestore.collection("storesComments").document(storeId)
                    .collection("reviews").document(commentId)
                val reviewData = mapOf(
                    "commentID" to commentId,
                    "storeID" to storeId,
                    "userID" to userId,
                    "rating" to rating,
                    "comment" to comment,
                    "timestamp" to System.currentTimeMillis()
                )
                reviewRef.set(reviewData).await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Stores the user's reaction on the publication inside a transaction.
    private fun reactVideoPublicationTransaction(
        reference: DocumentReference,
        userId: String,
        reaction: String
    ): Transaction.Function<Any?> {
        return Transaction.Function { transaction ->
            val snapshot = transaction.get(reference)
            @Suppress("UNCHECKED_CAST")
            val reactionsMap = snapshot.get("reactions") as? MutableMap<String, Any> ?: HashMap<String, Any>()
            reactionsMap[userId] = reaction
            transaction.update(reference, mapOf(
                "reactions" to reactionsMap
            ))
            null
        }
    }

    suspend fun reactVideoPublicationFirestore(publicationId: String, userId: String, reaction: String): Result<Unit> {
        return try {
            val reference = firestore.collection("publications").document(publicationId)
            val transaction = firestore.runTransaction(ReactVideoPublicationTransaction(reference, userId, reaction))

            transaction.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun resetPassword(email: String, newPassword: String): Result<Unit> {
        return try {
            // Resolve UID from index
            val indexSnap = firestore.collection("email_index").document(email).get().await()
            if (!indexSnap.exists()) return Result.failure(Exception("User not found in Firebase"))
            // An index document without a userId string fails with "Invalid index mapping".
            val uid = indexSnap.getString("userId") ?: return Result.failure(Exception("Invalid index mapping"))

            // update fails when the users document does not exist, and that error comes back as a
            // failure.
            firestore.collection("users").document(uid).update(
                "passwordHash", newPassword,
                "timestamp", System.currentTimeMillis()
            ).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun saveFcmToken(userId: String, fcmToken: String): Result<Unit> {
        return try {
            // A blank user id or token is a no-op success.
            if (userId.isBlank() || fcmToken.isBlank()) {
                return Result.success(Unit)
            }
            // One document per user, so a new token replaces the previous one.
            firestore.collection("user_tokens")
                .document(userId)
                .set(
                    mapOf(
                        "userId" to userId,
                        "fcmToken" to fcmToken,
                        "updatedAt" to System.currentTimeMillis()
                    ),
                    SetOptions.merge()
                )
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun saveOtpBatch(snapshot: QuerySnapshot, reference: CollectionReference, email: String, code: String, expiry: Long, batch: WriteBatch) {
            // Delete existing codes and write the new one in the same batch
            for (doc in snapshot.documents) {
                batch.delete(doc.reference)
            }
            val docRef = reference.document()
            batch.set(docRef, mapOf(
                "email" to email,
                "code" to code,
                "expiry" to expiry
            ))
    }

    suspend fun saveOtp(email: String, code: String, expiry: Long): Result<Unit> {
        return try {
            // Lowercased and trimmed the same way verifyOtp normalizes before querying.
            val normalizedEmail = email.lowercase().trim()
            val reference = firestore.collection("otp_codes")
            // Codes already stored for this address are read first; the batch then deletes them
            // and adds the new one, so after commit only this code remains for the address.
            val querySnap = reference.whereEqualTo("email", normalizedEmail).get().await()

            firestore.runBatch { batch ->
                replaceOtpBatch(querySnap, reference, normalizedEmail, code, expiry, batch)
            }.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun saveTownCoordinates(townId: String, coordinates: String): Result<Unit> {
        return try {
            // Merge keeps other fields of the town document; lastUpdated records the write time.
            firestore.collection("towns").document(townId)
                .set(
                    mapOf(
                        "coordinates" to coordinates,
                        "lastUpdated" to System.currentTimeMillis()
                    ),
                    SetOptions.merge()
                )
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun searchUsers(query: String): Result<List<FirebaseFriends>> {
        return try {
            // Prefix search on subDomain: "\uf8ff" sorts after every other character
            val snapshot = firestore.collection("users")
                .whereGreaterThanOrEqualTo("subDomain", query)
                .whereLessThan("subDomain", query + "\uf8ff")
                .limit(20)
                .get()
                .await()
            Result.success(snapshot.documents.mapNotNull { it.toObject(FirebaseFriends::class.java) })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun sharePublicationFirestore(publicationID: String): Result<Unit> {
        return try {
            val docRef = firestore.collection("publications").document(publicationID)
            firestore.runTransaction { transaction ->
                val snapshot = transaction.get(docRef)
                // Read and increment run in one transaction; a missing count starts at 0, and
                // update fails if the document does not exist.
                val currentShares = snapshot.getLong("shareCounts") ?: 0
                transaction.update(docRef, "shareCounts", currentShares + 1)
            }.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncAccountUpgrade(uid: String, data: Map<String, Any?>): Result<Unit> {
        return try {
            // Merge keeps fields of the upgrade document that data does not name.
            firestore.collection("accountUpgrades").document(uid)
                .set(data, SetOptions.merge())
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncAisleItem(id: String, aisleItem: FirebaseAisleItem): Result<Unit> {
        return try {
            // The whole object is merged into isles/<id>, leaving other existing fields in place.
            firestore.collection("isles").document(id).set(aisleItem, SetOptions.merge()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncChannel(publicationID: String, channelData: Map<String, Any>): Result<Unit> {
        return try {
            // The publicationID argument becomes the users document id, and the user merge and
            // subdomain index commit together.
            firestore.runBatch { syncChannelBatch(publicationID, channelData, it) }.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncComment(publicationID: String, commentData: Map<String, Any>): Result<Unit> {
        return try {
            val publicationRef = firestore.collection("publications").document(publicationID)
            // An absent action means "add"; the value is trimmed and lowercased before it is
            // passed on.
            val actionRaw = commentData["action"]?.toString() ?: "add"
            val action = actionRaw.trim().lowercase()
            // Accepts either key spelling and trims the id; an absent id becomes an empty string.
            val commentID = (commentData["commentID"] ?: commentData["comment_id"])?.toString()?.trim() ?: ""
            firestore.runTransaction(SyncCommentTransaction<Void?>(publicationRef, commentData, action, commentID, this, publicationID)).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CommentSync", "Firestore Error: ${e.message}")
            Result.failure(e)
        }
    }

    suspend fun syncConversation(id: String, data: Map<String, Any?>): Result<Unit> {
        return try {
            // Merge keeps other fields of the conversation; keys mapped to null are written as
            // null fields.
            firestore.collection("conversations").document(id).set(data, SetOptions.merge()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun syncFollower(id: String, data: Map<String, Any>): Result<Unit> {
        return try {
            // The caller chooses the document id; merge keeps fields that data does not name.
            firestore.collection("user_followers").document(id).set(data, SetOptions.merge()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Returns the same lazy instance used everywhere else.
     */
    private fun firestore(): FirebaseFirestore = firestore

    suspend fun syncJobVacancy(
        userId: String,
        data: Map<String, Any>
    ): Result<Unit> = try {
        // The document id is the user id, so each user has a single job vacancy document that
        // repeated saves merge into.
        firestore()
            .collection(COLLECTION_JOB_VACANCIES)
            .document(userId)
            .set(data, SetOptions.merge())
            .await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun syncMusicFavorite(
        userId: String,
        song: FirebaseMusicSong,
        isFavorite: Boolean
    ): Result<Unit> = try {
        // One document per user and song.
        val docId = "${userId}_${song.publicationID}"
        val docRef = firestore().collection(COLLECTION_MUSIC_FAVORITES).document(docId)
        // Unfavoriting deletes the document; deleting one that does not exist still succeeds.
        if (!isFavorite) {
            docRef.delete().await()
        } else {
            // The field is written as "userID", one of the spellings fetchMusicFavorites and
            // deleteAccount look for; timestamp is refreshed on every save.
            val data = mapOf(
                "userID" to userId,
                "id" to song.id,
                "publicationID" to song.publicationID,
                "songMP3URL" to song.songMP3URL,
                "lyrics" to song.lyrics,
                "title" to song.title,
                "artist" to song.artist,
                "genre" to song.genre,
                "albumArtUrl" to song.albumArtUrl,
                "isLiked" to true,
                "isDownloaded" to song.isDownloaded,
                "timestamp" to System.currentTimeMillis()
            )
            docRef.set(data, SetOptions.merge()).await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    // The name the feed's row adapter saves an edited publication under, as SqlUserRepository has it.
    suspend fun savePublication(pubID: String, data: Map<String, Any>): Result<Unit> = syncPublication(pubID, data)

    suspend fun syncPublication(
        pubID: String,
        data: Map<String, Any>
    ): Result<Unit> = try {
        // A copy, so the caller's map is never modified by the reaction cleanup.
        val mutable = HashMap<String, Any?>(data)

        // If the publication contains reactions, the key `__modified__` is remapped to
        // `is_modified` and all keys and values are stored as strings.
        val rawReactions = mutable["reactions"] as? Map<*, *>
        if (rawReactions != null) {
            val sanitizedReactions: HashMap<String, Any?> = HashMap()
            for ((k, v) in rawReactions) {
                // A null key becomes "" and is then dropped as blank; null values become empty
                // strings.
                val key = k?.toString() ?: ""
                val value = v?.toString() ?: ""
                when {
                    // Example: {"__modified__": true, "u1": "like", "__x": "y"} becomes
                    // {"is_modified": "true", "u1": "like"}.
                    key == "__modified__" -> {
                        sanitizedReactions["is_modified"] = value
                    }
                    key.isBlank() || key.startsWith("__") -> {
                        // Drop blank keys and other keys starting with "__"
                    }
                    else -> {
                        // Keep other keys as-is
                        sanitizedReactions[key] = value
                    }
                }
            }
            mutable["reactions"] = sanitizedReactions
        }

        // Only a real Boolean true counts; the string "true" leads to a merge.
        val isModified = (mutable["isModified"] as? Boolean) == true
        // A full replace removes every existing field not present in the map, including counts and
        // comments.
        if (isModified) {
            // Full replace instead of a merge.
            firestore()
                .collection(COLLECTION_PUBLICATIONS)
                .document(pubID)
                .set(mutable)
                .await()
        } else {
            firestore()
                .collection(COLLECTION_PUBLICATIONS)
                .document(pubID)
                .set(mutable, SetOptions.merge())
                .await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun syncStore(
        storeID: String,
        data: Map<String, Any>
    ): Result<Unit> = try {
        // Merge keeps store fields that data does not name.
        firestore()
            .collection(COLLECTION_STORES)
            .document(storeID)
            .set(data, SetOptions.merge())
            .await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun updateOrderItemChecked(
        orderID: String,
        itemIndex: Int,
        isChecked: Boolean
    ): Result<Unit> {
        return try {
            // Reads from the "orders" collection named by COLLECTION_ORDERS.
            val docRef = firestore().collection(COLLECTION_ORDERS).document(orderID)
            val snapshot = docRef.get().await()
            // A missing order, a missing items array or an out-of-range index all return success
            // without writing.
            if (!snapshot.exists()) return Result.success(Unit)

            val rawItems = snapshot.get("orderedItems") as? List<*> ?: return Result.success(Unit)

            // With 3 items, indexes 0 to 2 are valid; 3 or -1 return early.
            if (itemIndex < 0 || itemIndex >= rawItems.size) return Result.success(Unit)

            // The whole array is written back with the changed item; entries that are not maps are left out.
            val updatedItems = rawItems
                .mapNotNull { item -> (item as? Map<*, *>)?.let { LinkedHashMap<Any?, Any?>(it) } }
                .toMutableList()
            // Checked again because non-map entries were dropped: [map, "x", map] passes the first
            // check with index 2 but leaves only 2 maps, so it returns here.
            if (itemIndex < 0 || itemIndex >= updatedItems.size) return Result.success(Unit)
            updatedItems[itemIndex]["itemChecked"] = isChecked

            // The whole array is written back, replacing the stored one.
            docRef.update("orderedItems", updatedItems).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Collection names used by the methods that reach Firestore through firestore().
     */
    private companion object {
        const val COLLECTION_JOB_VACANCIES = "job_vacancies"
        const val COLLECTION_MUSIC_FAVORITES = "musicFavorites"
        const val COLLECTION_PUBLICATIONS = "publications"
        const val COLLECTION_STORES = "stores"
        const val COLLECTION_ORDERS = "orders"
    }

    /** Cập nhật document user */
    suspend fun updateUser(userId: String, data: Map<String, Any?>): Result<Unit> = try {
        // A blank id fails through the catch below instead of writing to a document with an empty
        // id.
        if (userId.isBlank()) throw Exception("Blank userId")
        // The id field is always written. Example: {"sub_domain":"x","name":"A"} writes id,
        // "name":"A", "subDomain":"x" and "firstname":"A"; "name" itself is kept because it is not
        // in the forbidden set.
        val updateData = mutableMapOf<String, Any?>("id" to userId)

        // Loại bỏ các key gây mâu thuẫn (snake_case)
        val forbiddenKeys = setOf(
            "sub_domain", "phone_number", "preferred_language",
            "account_type", "profile_image", "password_hash", "is_account_enabled"
        )

        // Chỉ lấy các key khác snake_case
        data.forEach { (key, value) ->
            if (key !in forbiddenKeys) updateData[key] = value
        }

        // Xử lý subDomain (camelCase)
        (data["subDomain"] ?: data["sub_domain"]).let { value -> if (value != null) updateData["subDomain"] = value }
        // Xử lý phoneNumber (camelCase)
        (data["phoneNumber"] ?: data["phone_number"]).let { value -> if (value != null) updateData["phoneNumber"] = value }
        // Xử lý preferredLanguage (camelCase)
        (data["preferredLanguage"] ?: data["preferred_language"]).let { value -> if (value != null) updateData["preferredLanguage"] = value }
        // Xử lý accountType (camelCase)
        (data["accountType"] ?: data["account_type"]).let { value -> if (value != null) updateData["accountType"] = value }
        // Xử lý profileImage (camelCase)
        (data["profileImage"] ?: data["profile_image"]).let { value -> if (value != null) updateData["profileImage"] = value }
        // Xử lý firstname (camelCase)
        (data["firstname"] ?: data["name"]).let { value -> if (value != null) updateData["firstname"] = value }

        // A single merge write; when both spellings are present the camelCase value wins, and keys
        // mapped to null that are not forbidden are written as null.
        firestore.runBatch { batch ->
            batch.set(firestore.collection("users").document(userId), updateData, SetOptions.merge())
        }.await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Upload tài liệu PDF */
    suspend fun uploadDocument(userId: String, file: File): Result<String> = try {
        // A fixed path per user, so a new upload replaces the previous file; the download URL is
        // fetched only after the upload completes.
        val ref = storage.reference.child("filesPDF/$userId.pdf")
        ref.putFile(Uri.fromFile(file)).await()
        Result.success(ref.downloadUrl.await().toString())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Upload ảnh đại diện */
    override suspend fun uploadProfileImage(userId: String, file: File): Result<String> = try {
        // One image per user at images/<userId>.jpg, replaced on every upload.
        val ref = storage.reference.child("images/$userId.jpg")
        ref.putFile(Uri.fromFile(file)).await()
        Result.success(ref.downloadUrl.await().toString())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Xác thực OTP */
    suspend fun verifyOtp(email: String, code: String): Result<Boolean> = try {
        // The email is normalized like saveOtp's; the code must match exactly.
        val snapshot = firestore.collection("otp_codes")
            .whereEqualTo("email", email.lowercase().trim())
            .whereEqualTo("code", code)
            .get()
            .await()
        // No matching code gives success with false, not a failure.
        if (snapshot.isEmpty) {
            Result.success(false)
        } else {
            // Only the first match is checked; a missing expiresAt counts as 0 and is treated as
            // expired. The comparison is inclusive, so a code is still valid at exactly its expiry
            // time.
            val expiresAt = snapshot.documents.first().getLong("expiresAt") ?: 0L
            Result.success(System.currentTimeMillis() <= expiresAt)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    /**
     * Publishes a publication to both stores: the Firestore document (through syncPublication)
     * and its Realtime Database copy under publications/<id>, whose values are all strings.
     * Neither failure stops the other write; each comes back in its own Result.
     */
    suspend fun publish(
        publicationId: String,
        firestoreFields: Map<String, Any>,
        realtimeFields: Map<String, String>
    ): Pair<Result<Unit>, Result<Unit>> {
        // The Firestore write completes, or fails, before the Realtime Database write starts.
        val firestoreResult = syncPublication(publicationId, firestoreFields)
        val realtimeResult = try {
            // setValue replaces the whole node, so children absent from realtimeFields are
            // removed.
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference("publications")
                .child(publicationId).setValue(realtimeFields).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
        return Pair(firestoreResult, realtimeResult)
    }

}
