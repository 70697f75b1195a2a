/*
 * Bundles several unrelated suspending jobs behind one callable object. Each secondary constructor
 * packs its arguments into the same nine untyped slots and stores a case byte, and invoke uses
 * that byte to pick the routine that casts the slots back to their real types. The jobs are
 * checking a password against stored credentials, emailing order and withdrawal receipts,
 * confirming a relationship between two users from their shared conversation, creating a channel
 * account, and running a block under a MutatorMutex. A slot means something different in each
 * case, so a routine only works on an object built by its matching constructor. Read through the
 * wrong case, a slot's cast fails with ClassCastException. invoke returns Any?, so callers must
 * cast the result, for example to Boolean for the password and relationship checks.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.BasePublication
import com.valdera.zero.view.Markets
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Shop
import com.valdera.zero.view.User
import java.io.File
import java.io.FileOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import at.favre.lib.crypto.bcrypt.BCrypt
import at.favre.lib.crypto.bcrypt.LongPasswordStrategies

/**
 * caseIndex is fixed at construction and selects the branch in invoke. The other slots are var but
 * are only read here, and their meaning depends on caseIndex. For example, password holds the API
 * key in case 0, the withdrawal amount in case 3 and the known password in case 5.
 */
class MarketActionCoroutine private constructor(
    private val caseIndex: Byte,
    private var target: Any?,
    private var email: Any?,
    private var token: Any?,
    private var password: Any?,
    private var subDomain: Any?,
    private var payload: Any?,
    private var extra: Any?,
    private var options: Any?,
    private var userInput: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Case 0 slot mapping: target is the market, email the sender, token the buyer address,
     * password the API key, subDomain the receipt HTML, payload the optional seller address, extra
     * the seller name, options the seller id, and userInput the order number.
     */
    constructor(
        orderNumber: String,
        market: Markets,
        sender: String,
        buyerEmail: String,
        apiKey: String,
        receiptHtml: String,
        sellerEmail: String?,
        sellerName: String,
        sellerId: String,
    ) : this(0, market, sender, buyerEmail, apiKey, receiptHtml, sellerEmail, sellerName, sellerId, orderNumber)

    /**
     * Case 1 stores the receiver in target and the priority, mutex and block in payload, extra and
     * options, which runTask casts back in that order.
     */
    constructor(
        priority: MutatePriority,
        mutatorMutex: MutatorMutex,
        block: suspend Any?.() -> Any?,
        receiver: Any?,
    ) : this(1, receiver, null, null, null, null, priority, mutatorMutex, block, null)

    /**
     * Case 2 maps channelId, channelName, channelSubDomain and channelPassword to token, password,
     * subDomain and payload, with the Publications screen in target.
     */
    constructor(
        publications: Publications,
        channelId: String,
        channelName: String,
        channelSubDomain: String,
        channelPassword: String,
    ) : this(2, publications, null, channelId, channelName, channelSubDomain, channelPassword, null, null, null)

    /**
     * Case 3 maps amount, userEmail, receiptHtml, bankName and accountNumber to password,
     * subDomain, payload, extra and options.
     */
    constructor(
        shop: Shop,
        amount: String,
        userEmail: String,
        receiptHtml: String,
        bankName: String,
        accountNumber: String,
    ) : this(3, shop, null, null, amount, userEmail, receiptHtml, bankName, accountNumber, null)

    /**
     * Case 4 puts the other user's id in token; fetchAisleData reads it as the buyer id.
     */
    constructor(
        user: User,
        otherUserId: String,
    ) : this(4, user, null, otherUserId, null, null, null, null, null, null)

    /**
     * Case 5 maps candidate, knownPassword, userId and accountEmail to token, password, subDomain
     * and payload. verifyPassword reads these under other local names, so follow the slots rather
     * than the local variable names.
     */
    constructor(
        candidate: String,
        knownPassword: String,
        userId: String,
        accountEmail: String,
    ) : this(5, null, null, candidate, knownPassword, userId, accountEmail, null, null, null)

/*
    constructor(
        service: PublicationService,
        publication: BasePublication,
        data: Map<String, Any?>,
        shareId: String,
        listener: ShareResultListener,
    ) : this(6, listener, null, null, null, null, service, publication, data, shareId)
*/

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The shown constructors pass only 0 through 5. Any other index falls to runPublication,
        // which throws UnsupportedOperationException.
        return when (caseIndex.toInt()) {
            0x0 -> sendOrderReceipt()
            0x1 -> runTask(scope)
            0x2 -> publishChannel()
            0x3 -> sendPaymentReceipt()
            0x4 -> fetchAisleData()
            0x5 -> verifyPassword()
            else -> runPublication(scope)
        }
    }

    /**
     * Collects every known credential of the account and checks the entered
     * password against the known password as plain text and against each
     * credential as a hash.
     */
    suspend fun verifyPassword(): Boolean {
        // company is the user id passed to the constructor, used as the lookup key for both
        // repositories.
        val company = subDomain as String
        val enteredPassword = password as String
        val hashSet = mutableListOf<String>()
        val text = token as String
        // text is the candidate password. Trimming means leading or trailing spaces never count,
        // and a blank candidate fails at once without any repository call.
        val normalized = text.trim()
        if (normalized.isEmpty()) return false

        val firestoreUserRepository = FirestoreUserRepository()
        val sqliteUserRepository = SqlUserRepository()

        // The known password is added as a plain candidate for the equality check further down,
        // and is skipped when blank.
        val knownCredential = enteredPassword.trim()
        if (!enteredPassword.isBlank()) hashSet.add(knownCredential)

        // Each lookup swallows exceptions and yields null, so an unreachable store just
        // contributes no credential instead of failing the check.
        val storeUserDoc = try {
            firestoreUserRepository.fetchUsersByIds(listOf(company)).getOrNull()?.firstOrNull()
        } catch (_: Exception) {
            null
        }
        val storedUserPassword = storeUserDoc?.password
        if (storedUserPassword != null && !storedUserPassword.isBlank()) hashSet.add(
            storedUserPassword.trim()
        )

        val sqliteStoreUserDoc = try {
            sqliteUserRepository.fetchUsersByIds(listOf(company)).getOrNull()?.firstOrNull()
        } catch (_: Exception) {
            null
        }
        val sqliteStoredUserPassword = sqliteStoreUserDoc?.password
        if (sqliteStoredUserPassword != null &&
            !sqliteStoredUserPassword.isBlank()) hashSet.add(sqliteStoredUserPassword.trim())

        // The email lookups run only when the account email is non-blank after trimming and
        // lowercasing with the root locale, which avoids locale-specific case rules.
        val email = (payload as String).trim().lowercase(Locale.ROOT)
        if (!email.isBlank()) {
            val firestoreAuthDoc = try {
                firestoreUserRepository.getUserByEmail(email).getOrNull()
            } catch (ignored: Exception) {
                null
            }
            val firestoreAuthPassword = firestoreAuthDoc?.passwordHash
            if (firestoreAuthPassword != null && !firestoreAuthPassword.isBlank()) hashSet.add(firestoreAuthPassword.trim())

            val authDoc = try {
                sqliteUserRepository.getUserByEmail(email).getOrNull()
            } catch (ignored: Exception) {
                null
            }
            val authPassword = authDoc?.passwordHash
            if (authPassword != null && !authPassword.isBlank()) hashSet.add(authPassword.trim())
        }

        // distinct drops duplicates, for example when Firestore and SQLite hold the same hash, so
        // each value is verified once. With nothing collected the result is false.
        val credentialHashes = hashSet.distinct()
        if (credentialHashes.isEmpty()) {
            return false
        }
        for (hash in credentialHashes) {
            // Plain match path: with known password "abc" and candidate " abc ", the first entry
            // "abc" equals both and the method returns true before any bcrypt work.
            val sameUserCredential = hash == knownCredential && hash == normalized
            if (sameUserCredential) return true
            val verified = try {
                // A non-bcrypt entry, such as the plain known password when it differs from the
                // candidate, makes verify throw or fail. That is caught as false and the loop
                // moves on to the next entry.
                BCrypt.verifyer().verify(normalized.toCharArray(), hash).verified
            } catch (ignored: Exception) {
                false
            }
            if (verified) return true
        }
        return false
    }

    /**
     * Sends the buyer receipt, then an optional seller notice, then starts a seller notification
     * without waiting for it.
     */
    private suspend fun sendOrderReceipt() {
        val sellerName = extra as String
        val market = target as Markets
        val orderNumber = userInput as String
        val orderReceiptSubjectLine = "Your Order Receipt (#$orderNumber)"

        // order receipt for the buyer
        market.sendEmail(email as String, token as String, password as String,
            subDomain as String, orderReceiptSubjectLine)

        // The seller email slot may hold null. Both null and empty skip the seller email, but the
        // notification at the end still runs.
        val sellerEmail = payload as String?
        if (!sellerEmail.isNullOrEmpty()) {
            // The buyer names go into the HTML, so they are HTML-escaped first; toString turns a
            // null name into the text "null" instead of throwing.
            val buyerFirstName = TextUtils.htmlEncode(market.user.name.toString())
            val buyerSurname = TextUtils.htmlEncode(market.user.surname.toString())
            // Both formatters use the device's default locale and time zone, so the month name and
            // clock in the seller email follow the phone's settings.
            val formatter = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
            val timeNow = formatter.format(Date())

            val yearFormatter = SimpleDateFormat("yyyy", Locale.getDefault())
            val currentYear = yearFormatter.format(Date())

            val html = """
                            <div style="font-family: Arial, sans-serif; color: #333; line-height: 1.6; max-width: 600px; margin: 0 auto; border: 1px solid #ddd; border-top: 4px solid #ff7a18; border-radius: 8px; overflow: hidden; background-color: #ffffff;">
                                <div style="background-color: #f9f9f9; padding: 20px; text-align: center; border-bottom: 1px solid #eee;">
                                    <h1 style="margin: 0; color: #ff7a18; font-size: 24px;">Example Mobile</h1>
                                    <h3 style="margin: 5px 0 0 0; color: #555; font-size: 16px;">New Order Received</h3>
                                </div>
                                <div style="padding: 30px;">
                                    <p style="color: #333333; font-size: 14px; margin-top: 0;">Hello ${sellerName},</p>
                                    <p style="color: #333333; font-size: 14px;">Great news! You have received a new paid order from <strong>${buyerFirstName} ${buyerSurname}</strong> on the Acme Market.</p>
                                    <div style="background-color: #f8f9fa; padding: 15px; border-left: 4px solid #ff7a18; margin-top: 20px; margin-bottom: 20px;">
                                        <p style="margin: 0; font-size: 14px; color: #333;"><strong>Order Number:</strong> #${orderNumber}</p>
                                        <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Status:</strong> Pending</p>
                                        <p style="margin: 8px 0 0 0; font-size: 14px; color: #333;"><strong>Date & Time:</strong> $timeNow</p>
                                    </div>
                                    <p style="color: #333333; font-size: 14px; line-height: 1.5;">
                                        Log into your dashboard to confirm, prepare, and fulfill this order.
                                    </p>
                                    <a href="https://www.store.example/products.html" style="display: block; text-align: center; background-color: #ff7a18; color: #ffffff; text-decoration: none; padding: 12px; border-radius: 6px; font-weight: bold; margin-top: 25px; font-size: 15px;">
                                        Open Dashboard
                                    </a>
                                    <p style="font-size: 11px; color: #999; margin-top: 30px; border-top: 1px solid #eee; padding-top: 10px; line-height: 1.5;">
                                        <strong>Disclaimer:</strong> This email is a system-generated notification intended for the store owner. Please ensure timely processing of customer orders to maintain service quality. Acme (Pty) LTD is not responsible for delays caused by unprocessed orders.
                                    </p>
                                </div>
                                <div style="background-color: #f1f1f1; padding: 15px; text-align: center; font-size: 0.85em; color: #777;">
                                    &copy; $currentYear Example Mobile. All rights reserved.
                                </div>
                            </div>
                            """.trimIndent()
            // The seller email reuses the sender and API key from the buyer receipt, with the
            // seller address as recipient and the generated HTML as body.
            val orderReceiptSellerSubject = "New Order Received (#$orderNumber)"
            // order receipt for the seller
            market.sendEmail(email as String,
                sellerEmail,
                password as String,
                html,
                orderReceiptSellerSubject
            )
        }
        val sellerId = options as String
        // notifySeller runs on the market screen's lifecycleScope on the IO dispatcher and is not
        // awaited. This method can return before it finishes, and the lifecycle can cancel it when
        // the screen is destroyed.
        market.lifecycleScope.launch(Dispatchers.IO) {
            market.notifySeller(orderNumber, sellerId, sellerName)
        }
    }

    /**
     * Emails the user a withdrawal receipt and the finance address a request built from the bank
     * details; any failure ends in a toast.
     */
    private suspend fun sendPaymentReceipt() {
        val amount = password as String
        val storeReference = target as Shop
        try {
            val appInfo = storeReference.settingsModel.getAppInfo()
            val apiKey = appInfo.zeptoPublicKey
            val generalEmail = appInfo.emailGeneral
            val capitalEmail = appInfo.emailCapital
            // All three settings must be non-empty. Throwing here lands in the catch below, so no
            // email is sent and the user sees the toast.
            if (apiKey.isEmpty() || capitalEmail.isEmpty() || generalEmail.isEmpty()) {
                throw IllegalStateException("Missing email configuration.")
            }
            // receipt for the user
            val subject = "Withdrawal Receipt (${storeReference.currency} $amount)"
            // The receipt goes from the capital address to the user's email with the
            // caller-supplied HTML.
            storeReference.sendEmail(capitalEmail, subDomain as String, apiKey, payload as String, subject)

            // request for the finance team
            val requestSubject = "New Withdrawal Request (${storeReference.currency} $amount)"
            // User-typed values (names, bank name, account number, withdrawal details) are
            // HTML-escaped before going into the request body. The email, amount and currency are
            // passed as they are.
            val requestBody = Shop.buildWithdrawalRequest(
                TextUtils.htmlEncode(storeReference.user.name),
                TextUtils.htmlEncode(storeReference.user.surname),
                subDomain as String,
                amount,
                TextUtils.htmlEncode(extra as String),
                TextUtils.htmlEncode(options as String),
                TextUtils.htmlEncode(storeReference.withdrawalDetails),
                storeReference.currency
            )
            // The second email is sent from the general address to the capital address. If it
            // fails after the first one succeeded, the user has a receipt but still sees the error
            // toast.
            storeReference.sendEmail(generalEmail, capitalEmail, apiKey, requestBody, requestSubject)
        } catch (e: Exception) {
            // Every exception, including the configuration check above, is reduced to this toast,
            // and the method returns normally.
            Toast.makeText(storeReference, "Withdrawal error!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Checks whether both users are related; pending relations are confirmed
     * once both users have written in their shared conversation.
     */
    private suspend fun fetchAisleData(): Boolean {
        // The result is true for mutual friends, false when no link exists in either direction,
        // and otherwise depends on the conversation check below.
        val buyerID = token as String
        val user = target as User
        val firestoreUserRepository = FirestoreUserRepository()

        // A failed Firestore fetch gives null. Friends then fall back to the local user model,
        // whose Pair's first element is taken as the friend list, while pending falls back to an
        // empty list.
        val ownRelationships = firestoreUserRepository.fetchRelationships(user.currentUser.id).getOrNull()
        val buyerRelationships = firestoreUserRepository.fetchRelationships(buyerID).getOrNull()

        val ownFriends = ownRelationships?.friends
            ?: user.userModel.fetchRelationships(user.currentUser.id).first
        val ownPending = ownRelationships?.pending ?: emptyList()
        val buyerFriends = buyerRelationships?.friends
            ?: user.userModel.fetchRelationships(buyerID).first
        val buyerPending = buyerRelationships?.pending ?: emptyList()

        // Mutual friendship in both lists counts at once, with no conversation or write needed.
        if (ownFriends.contains(buyerID) && buyerFriends.contains(user.currentUser.id)) {
            return true
        }
        // Only when no friend or pending entry links the two users in either direction is the
        // answer a plain false. One-sided or pending links continue to the conversation check.
        if (!ownFriends.contains(buyerID) && !buyerFriends.contains(user.currentUser.id) &&
            !ownPending.contains(buyerID) && !buyerPending.contains(user.currentUser.id)) {
            return false
        }

        try {
            // The room id is the two user ids sorted and joined with an underscore, so both users
            // compute the same id: "b7" and "a3" give "a3_b7".
            val chatRoomID = listOf(user.currentUser.id, buyerID).sorted().joinToString("_")
            // One query per author, each capped at 20 documents, is enough because only the
            // presence of each author matters.
            val chatDocs = listOf(user.currentUser.id, buyerID).flatMap { authorID ->
                User.getFirestoreInstance()
                    .collection("conversations")
                    .whereEqualTo("chatRoomID", chatRoomID)
                    .whereEqualTo("authorID", authorID)
                    .limit(20)
                    .get()
                    .await()
                    .documents
            }
            // Both users must have written at least one message in the room; otherwise the pending
            // link stays unconfirmed and the result is false.
            val unique = chatDocs.mapNotNull { it.getString("authorID") }.toSet()
            if (!unique.contains(user.currentUser.id) || !unique.contains(buyerID)) {
                return false
            }

            // Both follower records share this timestamp, so the pair appears as created together.
            val sellerTimestampData = System.currentTimeMillis().toString()
            val sellerFollowerUserId = "${user.currentUser.id}_${buyerID}"
            val buyerFollowerUserId = "${buyerID}_${user.currentUser.id}"
            // Record id "current_buyer": the buyer is user_id and the current user is follower_id.
            // The second record mirrors this in the other direction.
            val sellerFollowersData = mapOf(
                Pair("id", sellerFollowerUserId),
                Pair("user_id", buyerID),
                Pair("follower_id", user.currentUser.id),
                Pair("timestamp", sellerTimestampData)
            )
            firestoreUserRepository.syncFollower(
                sellerFollowerUserId,
                sellerFollowersData
            )
            val buyerFollowersData = mapOf(
                Pair("id", buyerFollowerUserId),
                Pair("user_id", user.currentUser.id),
                Pair("follower_id", buyerID),
                Pair("timestamp", sellerTimestampData)
            )
            firestoreUserRepository.syncFollower(
                buyerFollowerUserId,
                buyerFollowersData
            )
            // Reaching here means both syncFollower calls returned. Any exception from the queries
            // or writes is turned into false by the catch.
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Creates a channel account, uploads its picture and makes the current
     * user and the signed-in profile follow it.
     */
    private suspend fun publishChannel() {
        // The profile image defaults to the signed-in user's image and is replaced only by a
        // successful upload of a chosen picture.
        val system = target as Publications
        val channelId = token as String
        val channelName = password as String
        val channelSubDomain = subDomain as String
        var profileImage: Any? = system.loginData.profileImage

        if (system.channelImageUri != Uri.EMPTY) {
            // The picture is copied into a cache file first because the upload takes a File, not a
            // content Uri. The timestamp in the name keeps repeated attempts from sharing a file.
            val file = File(system.cacheDir, "channel_" + System.currentTimeMillis() + ".jpg")
            system.contentResolver.openInputStream(system.channelImageUri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            val upload = system.publicationsModel.uploadMediaDualUpload(channelId, file, "image")
            file.delete()
            // On upload failure profileImage keeps the login image, and channel creation still
            // goes ahead.
            upload.onSuccess { profileImage = it }
        }

        val localTimestamp = System.currentTimeMillis().toString()
        // The channel password is stored as a bcrypt 2a hash with cost 12. The strict
        // long-password strategy rejects inputs longer than bcrypt accepts, instead of truncating
        // them.
        val userObject: Map<String, Any?> = mapOf(
            "id" to channelId,
            "profileImage" to profileImage,
            "firstname" to channelName,
            "surname" to "Channel Bio",
            "subDomain" to channelSubDomain,
            "sex" to "None",
            "email" to system.loginData.email,
            "accountType" to "channel",
            "country" to system.loginData.country,
            "phoneNumber" to system.loginData.phoneNumber,
            "preferredLanguage" to system.loginData.preferredLanguage,
            "password" to BCrypt.with(BCrypt.Version.VERSION_2A, SecureRandom(), LongPasswordStrategies.strict(BCrypt.Version.VERSION_2A)).hashToString(12, (payload as String).toCharArray()),
            "timestamp" to localTimestamp,
            "created_at" to localTimestamp,
            "updated_at" to localTimestamp
        )
        // The unchecked cast hides the nullable values, such as profileImage or the login fields,
        // which can still be null inside the map.
        val created = system.publicationsModel.createChannelDualWrite(
            channelId,
            userObject as Map<String, Any>
        )

        if (created.isSuccess) {
            // Follow ids are the two ids sorted and joined with an underscore, like the room ids
            // elsewhere. The current user and the friends profile each get one follow record.
            val followId = listOf(system.loginData.id, channelId).sorted().joinToString("_")
            // system.friends must be non-null here. The !! throws otherwise, after the channel
            // document has already been written.
            val friendFollowId = listOf(system.friends!!.id, channelId).sorted().joinToString("_")
            system.publicationsModel.followUserDualWrite(
                followId,
                mapOf(
                    "id" to followId,
                    "user_id" to channelId,
                    "follower_id" to system.loginData.id,
                    "timestamp" to localTimestamp,
                    "created_at" to localTimestamp
                )
            )
            system.publicationsModel.followUserDualWrite(
                friendFollowId,
                mapOf(
                    "id" to friendFollowId,
                    "user_id" to channelId,
                    "follower_id" to system.friends!!.id,
                    "timestamp" to localTimestamp,
                    "created_at" to localTimestamp
                )
            )
        }

        // The callback runs on the main thread. The error is null on success, and the raw channel
        // password from payload is handed over with the other fields.
        withContext(Dispatchers.Main) {
            system.onChannelCreated(created.exceptionOrNull(), channelId, profileImage, channelName, channelSubDomain, payload as String)
        }
    }

    /**
     * Runs the block with the receiver while holding the mutex, after
     * cancelling the mutation currently in progress.
     */
    private suspend fun runTask(scope: CoroutineScope): Any? {
        // The casts undo the slot packing of the case 1 constructor; the scope parameter is not
        // used.
        val priority = payload as MutatePriority
        val mutatorMutex = extra as MutatorMutex
        @Suppress("UNCHECKED_CAST")
        val block = options as suspend Any?.() -> Any?
        val receiver = target
        // MutatorMutex decides by priority whether the running mutation is cancelled or this call
        // fails with CancellationException. The block then runs with the receiver while the mutex
        // is held, and its result is returned.
        return mutatorMutex.mutateWith(receiver, priority) {
                block(receiver)
            /*
            } finally {
                val currentMutator = mutatorMutex.a
                while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                }
            }
            */
        }
    }

    /**
     * Shares the publication and records a "share" reaction unless both
     * share requests failed.
     */
    private suspend fun runPublication(scope: CoroutineScope) {
/*
        val service = payload as PublicationService
        val post = extra as BasePublication
        @Suppress("UNCHECKED_CAST")
        val data = options as Map<String, Any?>
        val shareId = userInput as String
        val loginData = service.loginData

        val firstShare = scope.async { service.shareToFirestore(data) }
        val secondShare = scope.async { service.shareToSql(shareId, data) }
        val firstResult = firstShare.await()
        val secondResult = secondShare.await()

        if (!(firstResult.isFailure && secondResult.isFailure)) {
            service.sqlRepository.reactVideoPublication(mapOf(
                Pair("publicationID", post.publicationID),
                Pair("publication_id", post.publicationID),
                Pair("userID", loginData.id),
                Pair("user_id", loginData.id),
                Pair("reaction", "share"),
                Pair("reaction_type", "share")))
            service.firestoreRepository.sharePublicationFirestore(post.publicationID)
        }

        val listener = target as ShareResultListener
        withContext(Dispatchers.Main) {
            listener.onShareFinished(firstResult, secondResult, post, service)
        }
*/
        throw UnsupportedOperationException() // another version's branch; nothing constructs kind 6 (PublicationService, ShareResultListener have no file)
    }
}
