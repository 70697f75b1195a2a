package unnamed

import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.AlertData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Publications
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds

/**
 * Background work started from several screens; [variant] selects which action runs.
 */
class BackgroundActionCoroutine private constructor(
    private val variant: Byte,
    private val host: Any?,
    private val primaryId: Any?,
    private val payload: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val last: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each public constructor fixes a variant number and a slot layout. invoke casts the slots
     * back by that same layout, so moving an argument to another slot without changing the
     * matching branch throws ClassCastException at run time.
     */
    constructor(
        feeds: Feeds,
        conversationId: String,
        conversationUpdate: Map<String, Any>,
        followedId: String,
        userId: String,
        card: CardView,
        message: String,
        alert: AlertData
    ) : this(0, feeds, conversationId, conversationUpdate, followedId, userId, card, message, alert)

    // The form Java callers launch it in; the continuation slot is not read.
    constructor(feeds: Feeds, conversationId: String, conversationUpdate: Map<String, Any>, followedId: String, userId: String, card: CardView, message: String, alert: AlertData, completion: kotlin.coroutines.Continuation<Any?>?) :
            this(feeds, conversationId, conversationUpdate, followedId, userId, card, message, alert)

    // nothing constructs kind 1 (another version's branch; ProfileDataHolder stands nowhere in this program)
/*
    constructor(
        firstId: String,
        secondId: String,
        holder: ProfileDataHolder,
        followerDocumentId: String,
        friend: FirebaseFriends
    ) : this(1, null, null, null, firstId, secondId, holder, followerDocumentId, friend)
*/

    constructor(
        publications: Publications,
        orderNumber: String,
        jobTitle: String,
        recipient: String
    ) : this(2, publications, null, orderNumber, null, null, jobTitle, null, recipient)

    constructor(
        profile: LinkedHashMap<String, Any>,
        user: User,
        userId: String,
        accountType: String,
        message: String
    ) : this(3, null, userId, null, accountType, message, profile, null, user)

    // nothing constructs kind 4 (another version's branch; ClickCallback, VideoSyncLambda and ShortVideoLambda stand nowhere in this program)
/*
    constructor(
        callback: ClickCallback,
        fields: LinkedHashMap<String, Any>,
        publication: BasePublication,
        changes: LinkedHashMap<String, Any>,
        resultCallback: ResultCallback
    ) : this(4, null, null, publication, null, callback, changes, fields, resultCallback)
*/

    constructor(
        videos: Videos,
        videoId: String,
        video: VideoPublication,
        items: ArrayList<VideoPublication>,
        adapter: VideoListAdapter,
        recyclerView: RecyclerView,
        friend: FirebaseFriends,
        card: MaterialCardView
    ) : this(5, videos, videoId, recyclerView, video, items, friend, adapter, card)

    /**
     * Each branch reads the slots in the layout its constructor filled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val feeds = host as Feeds
                val followedId = target as String
                val conversationId = primaryId as String
                val result = feeds.userModel.syncConversationDualWrite(
                    conversationId,
                    payload as Map<String, Any>
                )
                // If the first conversation write fails, the follow and the notification are both
                // skipped, and return ends the whole action.
                if (result.isFailure) {
                    withContext(Dispatchers.Main, UiUpdateTask(feeds, null, 1))
                    return
                }
                val follow = mapOf(
                    "id" to followedId,
                    "user_id" to (extra as String),
                    "follower_id" to feeds.loginData.id,
                    "timestamp" to System.currentTimeMillis()
                )
                // The result of the follow write is not checked, so the notification below runs
                // either way.
                feeds.publicationsModel.followUserDualWrite(followedId, follow)
                withContext(
                    Dispatchers.Main,
                    NotificationRequest(
                        secondary as CardView,
                        feeds,
                        tertiary as String,
                        last as AlertData,
                        null,
                        2
                    )
                )
                // The Unread status is written only after the notification and a 5 s wait. delay
                // is cancellable, so if the scope is cancelled during the wait, the status write
                // never happens.
                delay(5000.milliseconds)
                feeds.userModel.syncConversationDualWrite(
                    conversationId,
                    mapOf(
                        "conversationID" to conversationId,
                        "status" to "Unread"
                    )
                )
            }
            1 -> {
/*
                val followerDocumentId = tertiary as String
                val holder = secondary as ProfileDataHolder
                // distinct() stops the same id from being deleted twice. For example, ("a", "a")
                // gives one pass.
                for (id in listOf(target as String, extra as String).distinct()) {
                    // The local SQL delete comes before the remote one and sits outside the try.
                    // If it throws, the loop and the follower document step both stop.
                    holder.sqlUserRepo.syncFollower(
                        mapOf(
                            "action" to "delete",
                            "id" to id
                        )
                    )
                    try {
                        holder.firestoreUserRepo.deleteFollower(id)
                    } catch (e: Exception) {
                        // A failed remote delete does not stop the remaining ids
                    }
                }
                try {
                    val snapshot = holder.firestore
                        .collection("user_followers")
                        .document(followerDocumentId)
                        .get()
                        .await()
                    // Only the follower itself, or a channel account, removes the follower document
                    if (snapshot.exists() && (snapshot.getString("follower_id") == holder.currentUser.id ||
                                (last as FirebaseFriends).accountType.equals("channel", ignoreCase = true))
                    ) {
                        // As in the loop, the local row is deleted before the remote document.
                        holder.sqlUserRepo.syncFollower(
                            mapOf(
                                "action" to "delete",
                                "id" to followerDocumentId
                            )
                        )
                        holder.firestoreUserRepo.deleteFollower(followerDocumentId)
                    }
                } catch (e: Exception) {
                    // Errors while removing the follower document are ignored
                }
*/
throw UnsupportedOperationException() // another version's branch (ProfileDataHolder stands nowhere); nothing constructs kind 1
            }
            2 -> {
/*
                val publications = host as Publications
                val orderNumber = payload as String
                val jobTitle = secondary as String
                val recipient = last as String
                try {
                    val appInfo = publications.settingsModel.getAppInfo()
                    val publicKey = appInfo.zeptoPublicKey
                    val senderEmail = appInfo.emailCapital
                    // A missing key or sender address ends the action quietly, and no mail is
                    // sent.
                    if (publicKey.isEmpty()) return
                    if (senderEmail.isEmpty()) return
                    val receiptSubject = "Your Job Vacancy Receipt (#" + orderNumber + ")"
                    val reviewSubject = "Action Required: Job Ad Pending Review (#" + orderNumber + ")"
                    // The total is formatted to two decimals in the default locale. For example,
                    // 1234.5 gives "1234.50", or "1234,50" where the locale uses a comma
                    // separator.
                    val amount = String.format(Locale.getDefault(), "%.2f", publications.grandTotal)
                    // The title is encoded once and reused in both mail bodies.
                    val safeJobTitle = TextUtils.htmlEncode(jobTitle)
                    // trimIndent drops the blank first and last lines and the shared leading
                    // indentation. The date is taken when the mail is built, in the default
                    // locale.
                    val receiptHtml = ("\n                        <html>\n                        <head></head>\n                        <body style=\"font-family: Arial, sans-serif; background-color: #f4f6f8; margin: 0; padding: 20px;\">\n                            <div style=\"max-width: 600px; margin: auto; background: #ffffff; border-radius: 12px; overflow: hidden; border: 1px solid #e0e0e0;\">\n                                <div style=\"background: linear-gradient(90deg, #0d6efd, #4dabf7); color: white; padding: 18px; text-align: center;\">\n                                    <div style=\"font-size: 20px; font-weight: bold;\">\ud83e\uddfe Job Vacancy Receipt</div>\n                                </div>\n                                <div style=\"padding: 20px;\">\n                                    <div style=\"display: inline-block; padding: 6px 12px; background-color: #d1e7ff; color: #084298; border-radius: 20px; font-size: 12px; font-weight: bold; margin-bottom: 15px;\">PAYMENT SUCCESSFUL</div>\n                                    <table style=\"width: 100%; font-size: 14px; text-align: left; border-collapse: collapse;\">\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee; width: 40%;\">Order Number</td><td style=\"padding: 8px 0; border-bottom: 1px solid #eee;\">#"
                            + orderNumber
                            + "</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee;\">Date</td><td style=\"padding: 8px 0; border-bottom: 1px solid #eee;\">"
                            + SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date())
                            + "</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee;\">Job Title</td><td style=\"padding: 8px 0; border-bottom: 1px solid #eee;\">"
                            + safeJobTitle
                            + "</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee;\">Status</td><td style=\"padding: 8px 0; border-bottom: 1px solid #eee;\">Pending Review</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0;\">Total Paid</td><td style=\"color: #0d6efd; font-weight: bold; padding: 8px 0;\">R"
                            + amount
                            + "</td></tr>\n                                    </table>\n                                    <div style=\"margin: 20px 0; height: 1px; background: #eaeaea;\"></div>\n                                    <p style=\"font-size: 14px; color: #333; line-height: 1.5;\">Your job vacancy ad is currently undergoing a standard review process. It will be marked as <b>'Pending'</b> until approved by our team. Once approved, it will go live immediately.</p>\n                                </div>\n                                <div style=\"padding: 15px; font-size: 12px; color: #777; text-align: center; background-color: #fafafa;\">\n                                    Example Company (Pty) LTD<br>Contact sales@company.example\n                                </div>\n                            </div>\n                        </body>\n                        </html>\n                    ").trimIndent()
                    // The employer name, surname and sub domain are encoded together as one
                    // string.
                    val reviewHtml = ("\n                        <html>\n                        <head></head>\n                        <body style=\"font-family: Arial, sans-serif; background-color: #f4f6f8; margin: 0; padding: 20px;\">\n                            <div style=\"max-width: 600px; margin: auto; background: #ffffff; border-radius: 12px; overflow: hidden; border: 1px solid #e0e0e0;\">\n                                <div style=\"background: linear-gradient(90deg, #ff7a18, #ffb347); color: white; padding: 18px; text-align: center;\">\n                                    <div style=\"font-size: 20px; font-weight: bold;\">\ud83d\udccb Action Required: Ad Review</div>\n                                </div>\n                                <div style=\"padding: 20px;\">\n                                    <div style=\"display: inline-block; padding: 6px 12px; background-color: #fff3cd; color: #856404; border-radius: 20px; font-size: 12px; font-weight: bold; margin-bottom: 15px;\">PENDING APPROVAL</div>\n                                    <p style=\"font-size: 14px; color: #333;\">A new or modified job vacancy has been paid for and is awaiting your review.</p>\n                                    <table style=\"width: 100%; font-size: 14px; text-align: left; border-collapse: collapse;\">\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee; width: 40%;\">Order Number</td><td style=\"font-weight:bold; color: #ff7a18; padding: 8px 0; border-bottom: 1px solid #eee;\">#"
                            + orderNumber
                            + "</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee;\">Employer</td><td style=\"padding: 8px 0; border-bottom: 1px solid #eee;\">"
                            + TextUtils.htmlEncode(
                                publications.loginData.name + " " + publications.loginData.surname +
                                        " (" + publications.loginData.subDomain + ")"
                            )
                            + "</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0; border-bottom: 1px solid #eee;\">Job Title</td><td style=\"padding: 8px 0; border-bottom: 1px solid #eee;\">"
                            + safeJobTitle
                            + "</td></tr>\n                                        <tr><td style=\"font-weight: bold; color: #555; padding: 8px 0;\">Amount Paid</td><td style=\"padding: 8px 0;\">R"
                            + amount
                            + "</td></tr>\n                                    </table>\n                                    <div style=\"margin: 20px 0; height: 1px; background: #eaeaea;\"></div>\n                                    <p style=\"font-size: 14px; line-height: 1.5;\">\n                                        Please review the content to ensure it complies with platform policies and approve it via the admin dashboard.\n                                    </p>\n                                    <p style=\"font-size: 14px; line-height: 1.5;\">\n                                        Update the payment status to \"Approved\" or \"Banned\".\n                                    </p>\n                                </div>\n                            </div>\n                        </body>\n                        </html>\n                    ").trimIndent()
                    // Receipt to the employer, then the review request to the admin address
                    publications.sendApplicantMessage(senderEmail, recipient, publicKey, receiptHtml, receiptSubject)
                    // This send shares a try with the receipt. If the receipt send throws, this
                    // review mail to the sender address is never sent.
                    publications.sendApplicantMessage(senderEmail, senderEmail, publicKey, reviewHtml, reviewSubject)
                } catch (e: Exception) {
                    // Mail failures are ignored
                }
*/
throw UnsupportedOperationException() // another version's branch (Publications lacks settingsModel/grandTotal/sendApplicantMessage); nothing constructs kind 2
            }
            3 -> {
/*
                val user = last as User
                val userId = primaryId as String
                val profile = secondary as LinkedHashMap<String, Any>
                // Fresh repository instances are created on every call to this variant.
                val repository = FirestoreUserRepository()
                val sqlRepository = SqlUserRepository()
                // SQL receives every value as a string. For example, 3 becomes "3" and true
                // becomes "true".
                val sqlProfile = profile.mapValues { it.value.toString() }
                // Both updates start before either is awaited, so they run at the same time on IO.
                // If either fails, await rethrows, and the account type write and the notification
                // below are skipped.
                val firestoreUpdate = scope.async(
                    Dispatchers.IO,
                    block = ShortVideoLambda(repository, userId, profile, null, 7)
                )
                val sqlUpdate = scope.async(
                    Dispatchers.IO,
                    block = SqlProfileSyncTask(sqlRepository, sqlProfile, null, 23)
                )
                val firestoreResult = firestoreUpdate.await()
                val sqlResult = sqlUpdate.await()
                // A failure here is swallowed, so the notification still reports the two results
                // above.
                try {
                    user.realtimeDatabase.submit(
                        "users/" + userId + "/accountType",
                        target as String,
                        { },
                        { }
                    )
                } catch (e: Exception) {
                    // The account type mirror is best effort
                }
                withContext(
                    Dispatchers.Main,
                    NotificationRequest(user, firestoreResult, sqlResult, extra as String, null)
                )
*/
throw UnsupportedOperationException() // another version's branch (ShortVideoLambda, SqlProfileSyncTask and NotificationRequest stand nowhere); nothing constructs kind 3
            }
            4 -> {
/*
                val callback = extra as ClickCallback
                // No dispatcher is given, so both async blocks run on the dispatcher of the
                // calling scope.
                val fieldsUpdate = scope.async(
                    block = VideoSyncLambda(callback, tertiary as LinkedHashMap<String, Any>, null, 1)
                )
                val publicationUpdate = scope.async(
                    block = ShortVideoLambda(
                        callback,
                        payload as BasePublication,
                        secondary as LinkedHashMap<String, Any>,
                        null,
                        11
                    )
                )
                val fieldsResult = fieldsUpdate.await()
                val publicationResult = publicationUpdate.await()
                withContext(
                    Dispatchers.Main,
                    UploadRequest(fieldsResult, publicationResult, last as ResultCallback, null, 18)
                )
*/
throw UnsupportedOperationException() // another version's branch (VideoSyncLambda and ShortVideoLambda stand nowhere); nothing constructs kind 4
            }
            else -> {
                // Only the last constructor produces variant 5, and the private constructor admits
                // no other values, so this else branch serves variant 5 alone.
/*
                val recyclerView = payload as RecyclerView
                val adapter = tertiary as VideoListAdapter
                val items = extra as ArrayList<VideoPublication>
                val videos = host as Videos
                val video = target as VideoPublication
                // The loader runs on IO. An empty result leaves the list and the adapter
                // untouched.
                val loaded = withContext(Dispatchers.IO, VideoListLoader(videos, null, 5))
                if (!loaded.isEmpty()) {
                    withContext(
                        Dispatchers.Main,
                        NotificationRequest(items, loaded, adapter, recyclerView, null, 11)
                    )
                }
                // The single video is fetched only after the list update, and primaryId holds the
                // video id here.
                val publication = videos.videosModel.fetchSingleVideoPublicationDualRead(primaryId as String)
                if (publication != null) {
                    // Keep the local values where the fetched ones are blank
                    val authorId = publication.authorID
                    // A blank fetched author or sub domain keeps the local value, but sharesCount
                    // is always replaced.
                    video.authorID = if (authorId.isBlank()) video.authorID else authorId
                    val subDomain = publication.subDomain
                    video.subDomain = if (subDomain.isBlank()) video.subDomain else subDomain
                    video.sharesCount = publication.sharesCount
                }
                val currentUserId = videos.currentUser.id
                // Scrollable receives the same video object that was merged above, so it sees the
                // merged values.
                val action = Scrollable(
                    videos,
                    items,
                    secondary as FirebaseFriends,
                    adapter,
                    recyclerView,
                    video,
                    last as MaterialCardView
                )
                val holder = DeferredHolder(3)
                // This is launched in the lifecycleScope of videos, not in the scope passed to
                // invoke. It outlives this invocation and is cancelled with the Videos lifecycle
                // instead.
                videos.lifecycleScope.launch(
                    block = CoroutineTask(videos, currentUserId, action, holder, null, 15)
                )
*/
throw UnsupportedOperationException() // another version's branch (VideoListLoader, NotificationRequest and the Scrollable/DeferredHolder it builds stand nowhere); nothing constructs kind 5
            }
        }
    }

}

// Kind 0's notice on the main thread is BackgroundSyncCoroutine's kind 2 (hide the card, say who is
// informed, open the chat with the SOS); that body does not suspend.
private fun NotificationRequest(card: CardView, feeds: Feeds, message: String, alert: AlertData, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int): suspend CoroutineScope.() -> Any? =
    { BackgroundSyncCoroutine(card, feeds, message, alert, completion, kind.toByte()).invokeSuspend(Unit) }

// Kind 0's failure view on the main thread is Feeds' notice of a failed SOS step (the dialog of
// FeedsEventHandler's kind 1); the SOS card stays up for another try.
private fun UiUpdateTask(feeds: Feeds, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int): suspend CoroutineScope.() -> Any? =
    { MaterialAlertDialogBuilder(feeds).setTitle("Confirmation").setMessage("Something went wrong. Please try again.").setNeutralButton("Ok", null).show() }
