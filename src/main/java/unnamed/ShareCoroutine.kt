/*
 * Provides one suspend function object that stands for many different coroutine bodies used by the
 * channel, login, shop, profile, video and publication screens. Each constructor stores a kind
 * code and up to five arguments in generic slots, and invoke switches on that code, casts the
 * slots back to their real types and runs the matching private function. Most bodies do network or
 * database work first, often writing the same record to a Firestore repository and a SQL
 * repository, then switch to Dispatchers.Main with a helper object that carries the results to the
 * screen. An instance is only usable when built through the constructor for its kind, since invoke
 * reads each kind's arguments from fixed slots. The helpers at the end supply share links and the
 * feed post written before a live stream is announced.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import at.favre.lib.crypto.bcrypt.BCrypt
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseAisleItem
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SongPublication
import com.valdera.zero.utils.PublicationDatabase
import com.valdera.zero.view.Channel
import com.valdera.zero.view.Login
import com.valdera.zero.view.Publications
import com.valdera.zero.view.Shop
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel as CoroutineChannel
import com.valdera.zero.controller.PublicationsAdapter
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.UserModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies launched by several screens; [kind] selects the one that runs.
 */
class ShareCoroutine private constructor(
    private val kind: Byte,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?
) : suspend (Any?) -> Any? {

    /**
     * Kind 0 keeps the user id in the third slot, the channel in the fourth and the image Uri in
     * the fifth; the first and second slots stay null, and invoke reads them back from exactly
     * these positions.
     */
    constructor(channel: Channel, userId: String, imageUri: Uri) :
        this(0, null, null, userId, channel, imageUri)

    /**
     * Kind 1 fills slots two to five; the Ref holder is written by the body, so the caller reads
     * the download URL from it after the coroutine completes.
     */
    constructor(
        reference: StorageReference,
        editor: PublicationEditor,
        metadata: StorageMetadata,
        downloadUrl: Ref.ObjectRef<String>
    ) : this(1, null, reference, editor, metadata, downloadUrl)

    /**
     * Kind 2 puts the publication id in the second slot and the editor in the third, the reverse
     * of the order of the parameters.
     */
    constructor(
        editor: PublicationEditor,
        publicationId: String,
        publicationData: Map<String, Any?>,
        rows: LinkedHashMap<String, Any?>
    ) : this(2, null, publicationId, editor, publicationData, rows)

    /**
     * Kind 3 places the adapter in the fourth slot and the publication type in the fifth, which
     * the delete body reads in that order.
     */
    constructor(viewModel: PublicationAdapter, publicationId: String, authorId: String, publicationType: String) :
        this(3, null, publicationId, authorId, viewModel, publicationType)

    /**
     * Kind 4 is the only shape besides kinds 5, 9, 13, 14 and 15 that uses the first slot, here
     * for the file to upload.
     */
    constructor(
        mediaType: Ref.ObjectRef<String>,
        fileName: Ref.ObjectRef<String>,
        file: File,
        viewModel: PublicationAdapter
    ) : this(4, file, null, mediaType, fileName, viewModel)

    constructor(publication: BasePublication, viewModel: PublicationAdapter, authorName: String, authorHandle: String) :
        this(5, publication, null, authorName, viewModel, authorHandle)

    /**
     * Kind 6 stores the row id in the third slot although it is the last parameter; invoke passes
     * it last again.
     */
    constructor(
        viewModel: ChannelMembersViewModel,
        followId: String,
        followData: Map<String, Any?>,
        member: FirebaseFriends,
        rowId: String
    ) : this(6, viewModel, followId, rowId, followData, member)

    /**
     * Kind 7 keeps the Login screen in the fifth slot, so the screen is reached only through
     * invoke's cast.
     */
    constructor(login: Login, email: String, password: String) :
        this(7, null, email, password, null, login)

    constructor(publications: Publications, owner: FirebaseFriends, updates: Map<String, Any?>, member: FirebaseFriends) :
        this(8, publications, null, owner, updates, member)

    /**
     * Kind 9 puts the title and message in slots two and three and the nullable position in the
     * fifth; a null position passes through the Int? cast unchanged.
     */
    constructor(shop: Shop, item: FirebaseAisleItem, position: Int?, titleText: String, messageText: String) :
        this(9, shop, titleText, messageText, item, position)

    /**
     * Kind 10 uses only the fifth slot; its collector comes from invoke's argument, not from a
     * slot.
     */
    constructor(block: () -> Any?) :
        this(10, null, null, null, null, block)

    constructor(user: User, publication: BasePublication, song: SongPublication?, fallbackArtist: String) :
        this(11, null, fallbackArtist, user, publication, song)

    constructor(user: User, visitedProfile: String) :
        this(12, null, visitedProfile, null, null, user)

    constructor(
        mediaType: Ref.ObjectRef<String>,
        fileName: Ref.ObjectRef<String>,
        file: File,
        viewModel: PublicationsAdapter
    ) : this(13, file, null, mediaType, fileName, viewModel)

    constructor(publication: BasePublication, viewModel: PublicationsAdapter, authorName: String, authorHandle: String) :
        this(14, publication, null, authorName, viewModel, authorHandle)

    constructor(
        videos: Videos,
        streamTitle: String,
        streamId: String,
        streamInfo: String,
        streamData: LinkedHashMap<String, Any?>
    ) : this(15, videos, streamTitle, streamId, streamInfo, streamData)

    /** Java callers pass the continuation slot of the coroutine constructor; it is unused. */
    constructor(channel: Channel, userId: String, imageUri: Uri, continuation: Continuation<*>?) :
        this(channel, userId, imageUri)

    /**
     * Same as the kind 3 constructor; the continuation argument is dropped.
     */
    constructor(
        viewModel: PublicationAdapter,
        publicationId: String,
        authorId: String,
        publicationType: String,
        continuation: Continuation<*>?
    ) : this(viewModel, publicationId, authorId, publicationType)

    /** Kinds 5 and 14, chosen by the caller: the adapter is a PublicationAdapter or a PublicationsAdapter. */
    constructor(
        publication: BasePublication,
        viewModel: Any,
        authorName: String,
        authorHandle: String,
        continuation: Continuation<*>?,
        kind: Byte
    ) : this(kind, publication, null, authorName, viewModel, authorHandle)

    /**
     * Same as the kind 15 constructor; the continuation argument is dropped.
     */
    constructor(
        videos: Videos,
        streamTitle: String,
        streamId: String,
        streamInfo: String,
        streamData: LinkedHashMap<String, Any?>,
        continuation: Continuation<*>?
    ) : this(videos, streamTitle, streamId, streamInfo, streamData)

    /**
     * The argument is only read for kind 10, where it is the flow collector; every other kind
     * ignores it and returns whatever its body returns, such as Unit, a Pair, a Result or a
     * Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? {
        // Any kind outside 0 to 14 falls through to the live-stream body, so kind 15 is reached by
        // the else branch.
        return when (kind.toInt()) {
            0 -> uploadChannelAvatar(fourthArg as Channel, thirdArg as String, fifthArg as Uri)
            1 -> uploadWithMetadata(
                secondArg as StorageReference,
                thirdArg as PublicationEditor,
                fourthArg as StorageMetadata,
                fifthArg as Ref.ObjectRef<String>
            )
            2 -> syncPublication(
                thirdArg as PublicationEditor,
                secondArg as String,
                fourthArg as Map<String, Any?>,
                fifthArg as LinkedHashMap<String, Any?>
            )
            3 -> deletePublication(fourthArg as PublicationAdapter, secondArg as String, thirdArg as String, fifthArg as String)
            // Kinds 4 and 13 run the same upload body and differ only in the adapter class whose
            // Firestore repository handles the non-media case.
            4 -> uploadMedia(
                thirdArg as Ref.ObjectRef<String>,
                fourthArg as Ref.ObjectRef<String>,
                firstArg as File,
                (fifthArg as PublicationAdapter).firestoreRepository
            )
            // Kinds 5 and 14 call different overloads of sharePublication, chosen by the static
            // type of the cast adapter.
            5 -> sharePublication(firstArg as BasePublication, fourthArg as PublicationAdapter, thirdArg as String, fifthArg as String)
            6 -> addChannelFollower(
                firstArg as ChannelMembersViewModel,
                secondArg as String,
                fourthArg as Map<String, Any?>,
                fifthArg as FirebaseFriends,
                thirdArg as String
            )
            7 -> signIn(fifthArg as Login, secondArg as String, thirdArg as String)
            8 -> addChannelMember(
                firstArg as Publications,
                thirdArg as FirebaseFriends,
                fourthArg as Map<String, Any?>,
                fifthArg as FirebaseFriends
            )
            9 -> syncAisleItem(firstArg as Shop, fourthArg as FirebaseAisleItem, fifthArg as Int?, secondArg as String, thirdArg as String)
            10 -> collectSnapshots(scope as FlowCollector<Any?>, fifthArg as () -> Any?)
            11 -> refreshSongDetails(thirdArg as User, fourthArg as BasePublication, fifthArg as SongPublication?, secondArg as String)
            // Returns the Boolean from canViewProfile as the coroutine's result, the one kind
            // whose value a caller is expected to use.
            12 -> canViewProfile(fifthArg as User, secondArg as String)
            13 -> uploadMedia(
                thirdArg as Ref.ObjectRef<String>,
                fourthArg as Ref.ObjectRef<String>,
                firstArg as File,
                (fifthArg as PublicationsAdapter).firestoreRepository
            )
            14 -> sharePublication(firstArg as BasePublication, fourthArg as PublicationsAdapter, thirdArg as String, fifthArg as String)
            else -> announceLiveStream(
                firstArg as Videos,
                secondArg as String,
                thirdArg as String,
                fourthArg as String,
                fifthArg as LinkedHashMap<String, Any?>
            )
        }
    }

    /**
     * Copies the picked image into a cache file, uploads it, then writes the new profile image URL
     * for the user; every outcome ends with a step on the main thread, tag 0 when the upload fails
     * and tag 1 when anything throws.
     */
    private suspend fun uploadChannelAvatar(channel: Channel, userId: String, imageUri: Uri) {
        try {
            // The millisecond timestamp gives each call its own file name, for example
            // channel_avatar_<millis>.jpg, so a second upload does not reuse an earlier file.
            val file = File(channel.cacheDir, "channel_avatar_" + System.currentTimeMillis() + ".jpg")
            // withContext suspends until this IO step returns, so it finishes before the next line
            // uploads the same file.
            withContext(Dispatchers.IO, UploadRequest(channel, imageUri, file, null, 1) as suspend CoroutineScope.() -> Any?)
            // If the model's current value is null, this cast throws and control goes to the catch
            // below, which shows the tag 1 dialog.
            val upload = (channel.publicationsModel.value as PublicationsModel).uploadMediaDualUpload(userId, file, "image")
            if (upload.isFailure) {
                withContext(Dispatchers.Main, ChannelDialogContinuation(channel, null, 0) as suspend CoroutineScope.() -> Any?)
                return
            }
            // A success holding null gives an empty URL, which is still written as the profile
            // image.
            val imageUrl = upload.getOrNull() ?: ""
            val updates = mapOf("id" to userId, "profileImage" to imageUrl)
            val result = (channel.userModel.value as UserModel).updateUserDualWrite(userId, updates)
            // The main-thread step receives the write result together with the channel and the URL
            // it stored.
            withContext(Dispatchers.Main, UploadRequest(result.javaValue(), channel, imageUrl, null, 2) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            withContext(Dispatchers.Main, ChannelDialogContinuation(channel, null, 1) as suspend CoroutineScope.() -> Any?)
        }
    }

    private suspend fun uploadWithMetadata(
        reference: StorageReference,
        editor: PublicationEditor,
        metadata: StorageMetadata,
        downloadUrl: Ref.ObjectRef<String>
    ) {
        // The put must complete before the download URL is requested, since the reference has no
        // object to link to until then.
        reference.putFile(editor.mediaUri, metadata).await()
        downloadUrl.element = reference.downloadUrl.await().toString()
    }

    private suspend fun syncPublication(
        editor: PublicationEditor,
        publicationId: String,
        publicationData: Map<String, Any?>,
        rows: LinkedHashMap<String, Any?>
    ): Pair<Any?, Any?> {
        // Firestore is written first and the SQL repository second; neither result is checked
        // here, both go back to the caller as a pair.
        val firestoreResult = editor.firestoreRepository.syncPublication(publicationId, publicationData as Map<String, Any>)
        val sqlResult = editor.sqlRepository.syncPublication(rows)
        return Pair(firestoreResult, sqlResult)
    }

    /**
     * Removes a publication from four places in a fixed order: the local Room database, the SQL
     * repository through a delete action, Firestore, and the Realtime Database, then reports on
     * the main thread.
     */
    private suspend fun deletePublication(
        viewModel: PublicationAdapter,
        publicationId: String,
        authorId: String,
        publicationType: String
    ) {
        try {
            // Runs raw SQL through the Room open helper with a bound argument, so the id is never
            // spliced into the statement text.
            PublicationDatabase.getInstance(viewModel.appContext).openHelper.writableDatabase
                .execSQL("DELETE FROM publications WHERE publicationID = ?", arrayOf(publicationId))
        } catch (e: Exception) {
            // The local copy may be missing; the remote deletes still run.
        }
        // The delete travels as a sync call whose action field is "delete" and whose content is
        // replaced by a marker string.
        val sqlResult = viewModel.sqlRepository.syncPublication(
            mapOf(
                "action" to "delete",
                "publicationID" to publicationId,
                "authorID" to authorId,
                "publicationType" to publicationType,
                "content" to "__DELETED__"
            )
        )
        val firestoreResult = viewModel.firestoreRepository.deletePublication(publicationId)
        try {
            // removeValue returns a task that is not awaited, so this catch only sees errors
            // thrown while starting the call.
            FirebaseDatabase.getInstance().getReference("publications").child(publicationId).removeValue()
        } catch (e: Exception) {
            // Realtime Database cleanup is best effort.
        }
        // Both repository results go to the main-thread step with tag 4, whatever their outcome.
        withContext(Dispatchers.Main, UploadRequest(sqlResult.javaValue(), firestoreResult.javaValue(), viewModel, null, 4) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Chooses the storage location from the media type: "video" with file name abc goes to
     * videos/abc.mp4, "audio" to songs/abc.mp3, and any other type goes to the repository's
     * profile image upload. Any exception becomes a failed Result instead of escaping.
     */
    private suspend fun uploadMedia(
        mediaType: Ref.ObjectRef<String>,
        fileName: Ref.ObjectRef<String>,
        file: File,
        repository: FirestoreUserRepository
    ): Result<String> {
        return try {
            when (mediaType.element) {
                "video" -> {
                    val videoRef = FirebaseStorage.getInstance().reference.child("videos/${fileName.element}.mp4")
                    videoRef.putFile(Uri.fromFile(file)).await()
                    Result.success(videoRef.downloadUrl.await().toString())
                }
                "audio" -> {
                    val songRef = FirebaseStorage.getInstance().reference.child("songs/${fileName.element}.mp3")
                    songRef.putFile(Uri.fromFile(file)).await()
                    Result.success(songRef.downloadUrl.await().toString())
                }
                else -> repository.uploadProfileImage(fileName.element, file)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Lowercases the type with Locale.ROOT so "Video" and "VIDEO" take the same branch, builds the
     * text, then hands the result to the main thread with tag 4.
     */
    private suspend fun sharePublication(
        publication: BasePublication,
        viewModel: PublicationAdapter,
        authorName: String,
        authorHandle: String
    ) {
        val type = publication.publicationType.lowercase(Locale.ROOT)
        // Text posts never get a link; other types take the online address, which may itself be
        // empty.
        val link = if (type == "text") "" else viewModel.buildShareLink(publication)
        val shareText = buildShareText(type, publication, authorName, authorHandle, link)
        withContext(Dispatchers.Main, PublicationActionContinuation(type, link, viewModel, authorHandle, shareText, null, 4) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Same steps as the PublicationAdapter overload, except that the main-thread step gets tag 13.
     */
    private suspend fun sharePublication(
        publication: BasePublication,
        viewModel: PublicationsAdapter,
        authorName: String,
        authorHandle: String
    ) {
        val type = publication.publicationType.lowercase(Locale.ROOT)
        val link = if (type == "text") "" else viewModel.buildShareLink(publication)
        val shareText = buildShareText(type, publication, authorName, authorHandle, link)
        withContext(Dispatchers.Main, PublicationActionContinuation(type, link, viewModel, authorHandle, shareText, null, 13) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Builds the share message for one of four cases; any type other than video, image or audio,
     * including "text", takes the last branch and shares the post body.
     */
    private fun buildShareText(
        type: String,
        publication: BasePublication,
        authorName: String,
        authorHandle: String,
        link: String
    ): String {
        val builder = StringBuilder()
        when (type) {
            "video" -> {
                val videoTitle = publication.videoTitle
                // A blank title becomes "Featured Video".
                val title = if (videoTitle.isBlank()) "Featured Video" else videoTitle
                builder.append("\uD83C\uDFAC Check out this Video Publication by $authorName on Zer0!\n\n")
                builder.append("Title: $title")
                if (!publication.videoDescription.isBlank()) {
                    // Only the first 140 characters of the description are kept, so a
                    // 300-character description is cut to 140.
                    builder.append("\n" + publication.videoDescription.take(140))
                }
                // The "Watch here" line is added only when a link exists.
                if (!link.isBlank()) {
                    builder.append("\n\nWatch here: $link")
                }
            }
            "image" -> {
                builder.append("\uD83D\uDDBC\uFE0F Check out this Photo Publication by $authorName on Zer0!")
                if (!link.isBlank()) {
                    builder.append("\n\nView photo: $link")
                }
            }
            "audio" -> {
                // A SongPublication supplies its own title and artist; for any other publication,
                // or a null field, the audio fields of the base publication are used.
                val song = publication as? SongPublication
                var songTitle = song?.songTitle ?: publication.audioSongTitle
                if (songTitle.isBlank()) {
                    songTitle = "Untitled Track"
                }
                val artistName = song?.artistName ?: publication.audioArtistName
                // When no artist is stored, the author's handle is shown instead.
                val artist = if (artistName.isBlank()) authorHandle else artistName
                builder.append("\uD83C\uDFB5 Check out this Song Publication by $authorName on Zer0!\n\n")
                builder.append("Track: $songTitle\n")
                builder.append("Artist: $artist")
                if (!link.isBlank()) {
                    builder.append("\n\nListen here: $link")
                }
            }
            else -> {
                // Turns the two-character sequence backslash-n stored in the content into real
                // line breaks before trimming.
                val content = publication.content.replace("\\n", "\n").trim()
                builder.append("\uD83D\uDCDD Check out this Text Publication by $authorName on Zer0!\n\n")
                builder.append(content)
            }
        }
        // The final trim drops the trailing blank lines left when the text content is empty.
        return builder.toString().trim()
    }

    /**
     * Writes the follow record to Firestore, then a copy with an added id to the SQL repository,
     * and finally posts a report line into the channel.
     */
    private suspend fun addChannelFollower(
        viewModel: ChannelMembersViewModel,
        followId: String,
        followData: Map<String, Any?>,
        member: FirebaseFriends,
        rowId: String
    ) {
        viewModel.firestoreRepository.syncFollower(followId, followData as Map<String, Any>)
        // Copying into a new map keeps followData unchanged while the SQL row gains its id.
        val row = LinkedHashMap<String, Any?>(followData)
        row["id"] = rowId
        viewModel.sqlRepository.syncFollower(row)
        // trim applies only to the first part, so an empty surname leaves no trailing space before
        // " (handle)".
        val message = "\uD83D\uDEE1\uFE0F ${viewModel.loginData.subDomain} added ${member.firstname} ${member.surname}".trim() +
            " (${member.subDomain}) to the channel."
        viewModel.postChannelReport(viewModel.channelId, message)
    }

    /**
     * Signs in on the calling context, updating the status view directly, so it is expected to run
     * where views can be touched. The user is looked up by email, the password is checked with
     * bcrypt, disabled accounts are refused, and on success login data is saved, synced and the
     * target screen started.
     */
    private suspend fun signIn(login: Login, email: String, password: String) {
        val authHelper = login.lastActivityStore
        login.statusMsgTv.visibility = View.VISIBLE
        login.statusMsgTv.text = "Authenticating securely..."
        val user = login.loginModel.fetchUser(email)
        // The stored email must match the typed one after trimming and ignoring case; a missing
        // user and a mismatch give the same message.
        if (user == null || !user.email.trim().equals(email.trim(), ignoreCase = true)) {
            showLoginFailure(login, email)
            return
        }
        var passwordMatches = false
        try {
            // verify hashes the typed password with the salt and cost stored in the hash and
            // compares the results.
            passwordMatches = BCrypt.verifyer().verify(password.toCharArray(), user.passwordHash).verified
        } catch (e: Exception) {
            // A malformed hash counts as a wrong password.
        }
        if (!passwordMatches) {
            showLoginFailure(login, email)
            return
        }
        // The password field is cleared only after the password matched, for both the suspended
        // and the successful path.
        login.textInputEditTextPassword.text?.clear()
        // A suspended account still counts as a failed attempt even though the password was right.
        if (!user.isAccountEnabled) {
            login.textInputLayoutEmail.error = null
            login.textInputLayoutPassword.error = null
            login.incrementFailedAttempts(email)
            login.handleFailedAttempt(email)
            AlertDialog.Builder(login).setTitle("Account Suspended")
                .setMessage("Oops!\n\nIt seems your account has been intentionally suspended. Please visit our website to review our Privacy Policy and Terms & Conditions. After that, you may email us to inquire about this suspension.")
                .setPositiveButton("OK", DialogClickListener2(2)).show()
            return
        }
        // The failure counter is reset only after both checks pass and the account is enabled.
        login.clearFailedAttempts(email)
        val loginTime = System.currentTimeMillis().toString()
        val accountType = user.accountType
        // The email is stored trimmed and lowercased, and a blank account type is saved as
        // "basic".
        val loginData = LoginData(
            user.id,
            user.profileImage,
            user.firstname,
            user.surname,
            user.subDomain,
            user.sex,
            user.email.trim().lowercase(Locale.ROOT),
            user.phoneNumber,
            "",
            true,
            loginTime,
            if (accountType.isBlank()) "basic" else accountType,
            user.isAccountEnabled.toString(),
            user.age.toString(),
            user.country,
            user.preferredLanguage
        )
        login.loginData = loginData
        login.topBarMenu?.loginData = loginData
        login.invalidateOptionsMenu()
        login.loginRepository.saveLoginLog(loginData)
        try {
            // The IO sync runs before preferences are written; an exception there is swallowed and
            // sign-in continues.
            withContext(Dispatchers.IO, LoginSync(login, user))
        } catch (e: Exception) {
            // Sign-in goes on even if the background sync fails.
        }

        // apply writes the preferences asynchronously, so the next screen may start before they
        // reach disk.
        val sharedPreferences = login.getSharedPreferences("zer0_prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("userID", user.id)
        editor.putString("userEmail", loginData.email)
        editor.putString("accountType", loginData.accountType)
        editor.apply()
        // The token listener runs later on success only; sign-in does not wait for it.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(SuccessListenerAdapter(SwitchLambda(login, loginData, 20), 16))
        authHelper.clearLogs()
        authHelper.logActivity(login.activityData.activityName, login.activityData.description)
        login.statusMsgTv.text = "Success!"
        val intent = Intent(login, login.redirectTarget.activityName)
        intent.putExtra("Login", loginData)
        intent.putExtra("Data", login.activityData)
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target activity is brought
        // forward and the screens above it are removed, rather than a new copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        login.startActivity(intent)
        // finish removes the login screen so Back does not return to it.
        login.finish()
    }

    /**
     * Sets the same message on both fields, so the user is not told which one was wrong, and
     * counts the attempt.
     */
    private fun showLoginFailure(login: Login, email: String) {
        login.textInputLayoutEmail.error = "Incorrect email or password!"
        login.textInputLayoutPassword.error = "Incorrect email or password!"
        login.statusMsgTv.text = "Authentication failed."
        login.incrementFailedAttempts(email)
        login.handleFailedAttempt(email)
    }

    /**
     * Writes the owner's updates, creates the follow record, sends a report message to the owner
     * and then updates the screen on the main thread.
     */
    private suspend fun addChannelMember(
        publications: Publications,
        owner: FirebaseFriends,
        updates: Map<String, Any?>,
        member: FirebaseFriends
    ) {
        publications.userModel.updateUserDualWrite(owner.id, updates)

        // Sorting makes the id independent of direction: owner u2 and member u1 both give u1_u2.
        val followId = listOf(owner.id, member.id).sorted().joinToString("_")
        val timestamp = System.currentTimeMillis().toString()
        val followersUpdate = mapOf(
            "id" to followId,
            "user_id" to owner.id,
            "follower_id" to member.id,
            "timestamp" to timestamp
        )
        publications.publicationsModel.followUserDualWrite(followId, followersUpdate)

        // Report the new member in the owner's own chat room
        val conversationId = UUID.randomUUID().toString()
        // Both ids are the owner's, so owner a gives room a_a.
        val chatRoomId = listOf(owner.id, owner.id).sorted().joinToString("_")
        val message = "\uD83D\uDEE1\uFE0F ${publications.loginData.subDomain} added ${member.firstname} ${member.surname}".trim() +
            " (${member.subDomain}) to the channel."
        val notification = mapOf(
            "conversationID" to conversationId,
            "chatRoomID" to chatRoomId,
            "authorID" to owner.id,
            "authorName" to owner.firstname,
            "authorSurname" to "",
            "authorHandler" to publications.loginData.subDomain,
            "receiverID" to owner.id,
            "receiverName" to owner.firstname,
            "receiverSurname" to "",
            "receiverHandler" to owner.subDomain,
            "message" to message,
            "action" to "Answer",
            "status" to "Unread",
            "type" to "text",
            "mediaDescription" to "Channel Report",
            "questionID" to "",
            "timestamp" to timestamp
        )
        // The message uses a fresh random id, so repeated adds create separate messages.
        publications.publicationsModel.sendConversationDualWrite(conversationId, notification)

        withContext(Dispatchers.Main, UploadRequest(publications, member, owner, null, 12) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Runs the repository step on IO, writes the item to both stores, then updates the shop
     * screen; any exception shows the tag 4 step on the main thread instead.
     */
    private suspend fun syncAisleItem(
        shop: Shop,
        item: FirebaseAisleItem,
        position: Int?,
        titleText: String,
        messageText: String
    ) {
        try {
            val repository = shop.profileRepository
            // The item is wrapped in a one-element list for the tagged IO step, which completes
            // before the dual write begins.
            withContext(Dispatchers.IO, TaggedSuspendTask(repository, listOf(item), null, 12) as suspend CoroutineScope.() -> Any?)
            val result = shop.shopModel.syncAisleItemDualWrite(item)
            withContext(Dispatchers.Main, ShopUiContinuation(shop, position, titleText, item, result.javaValue(), messageText, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            withContext(Dispatchers.Main, TaggedSuspendTask(shop, position, null, 4) as suspend CoroutineScope.() -> Any?)
        }
    }

    /** Emits the block's value, then each changed value after the tracker signals a change. */
    private suspend fun collectSnapshots(collector: FlowCollector<Any?>, block: () -> Any?): Nothing {
        /*
        val tracker = SnapshotReadTracker()
        tracker.observer = SnapshotReadObserver()
        // With a capacity of one, a single change signal can wait here while the block is being
        // read again.
        val changes = CoroutineChannel<Any?>(1)
        try {
            var last = tracker.read(changes, block)
            collector.emit(last)
            while (true) {
                changes.receive()
                val next = tracker.read(changes, block)
                // A value equal to the previous one is not emitted again. So a change signal that
                // leaves the result unchanged produces no emission.
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } finally {
            // Unregister comes before dispose and before the observer is cleared. Once the
            // observer is null, the next line fails instead of disposing twice.
            tracker.observer?.unregister(changes)
            val observer = tracker.observer ?: error("Called dispose on a manager that has been disposed of")
            observer.dispose()
            tracker.observer = null
        }
        */
        throw UnsupportedOperationException() // Compose runtime (snapshotFlow) internals, not on the class path; nothing constructs kind 10
    }

    /**
     * Reloads a song's details, Firestore first and the local SQL copy second, and copies every
     * non-blank value onto the publication and the optional song before the screen is updated.
     */
    private suspend fun refreshSongDetails(
        user: User,
        publication: BasePublication,
        song: SongPublication?,
        fallbackArtist: String
    ) {
        try {
            val doc = User.firestore.collection("publications").document(publication.publicationID).get().await()
            // A result that is not a FirebaseBasePublication makes this cast throw, which lands in
            // the catch and leaves the shown details as they are.
            val stored = SqlUserRepository().fetchSingleVideoPublication(publication.publicationID)
                .getOrNull() as FirebaseBasePublication?

            var title = doc.getString("songTitle") ?: doc.getString("title") ?: ""
            if (title.isBlank()) {
                // Title order: Firestore songTitle, Firestore title, stored songTitle, then stored
                // title when that songTitle is blank.
                title = stored?.songTitle?.let { if (it.isBlank()) stored.title else it } ?: ""
            }
            var storedArtist = doc.getString("artistName") ?: ""
            if (storedArtist.isBlank()) {
                storedArtist = stored?.artistName ?: ""
            }
            // The artist passed in is used only when neither store has one.
            var artistName = fallbackArtist
            if (!storedArtist.isBlank()) {
                artistName = storedArtist
            }
            var genre = doc.getString("songGenre") ?: ""
            if (genre.isBlank()) {
                genre = stored?.songGenre ?: ""
            }
            var albumArt = doc.getString("songAlbumArt") ?: ""
            if (albumArt.isBlank()) {
                albumArt = stored?.songAlbumArt ?: ""
            }
            // A Firestore thumbnail is the last choice for album art, after both album-art fields.
            if (albumArt.isBlank()) {
                albumArt = doc.getString("thumbnail") ?: ""
            }
            var lyrics = doc.getString("songLyrics") ?: ""
            if (lyrics.isBlank()) {
                lyrics = stored?.songLyrics ?: ""
            }

            // Blank values never overwrite existing details; the main-thread step below still
            // receives them, blank or not.
            if (!title.isBlank()) {
                publication.audioSongTitle = title
                song?.songTitle = title
            }
            if (!artistName.isBlank()) {
                publication.audioArtistName = artistName
                song?.artistName = artistName
            }
            if (!genre.isBlank()) {
                publication.audioGenre = genre
                song?.songGenre = genre
            }
            if (!albumArt.isBlank()) {
                publication.audioAlbumArt = albumArt
                song?.songAlbumArt = albumArt
            }
            if (!lyrics.isBlank()) {
                publication.audioLyrics = lyrics
                song?.songLyrics = lyrics
            }

            withContext(Dispatchers.Main, PublicationChannelTask(user, publication, title, artistName, genre, albumArt, lyrics, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            // Keep the details already shown.
        }
    }

    /**
     * Grants access when the viewer appears in any of the visited profile's following, follower,
     * pending or friend lists, or when the visited profile is among the viewer's own friends.
     */
    private suspend fun canViewProfile(user: User, visitedProfile: String): Boolean {
        val repository = FirestoreUserRepository()
        val visited = repository.fetchRelationships(visitedProfile).getOrNull()
        // getOrNull turns a failed fetch into null, and the checks below treat null as no
        // relations.
        val own = repository.fetchRelationships(user.loginData.id).getOrNull()

        // If the model's fetch throws, both lists are empty and only the friend and pending lists
        // decide.
        val (followingIds, followerIds) = try {
            user.userModel.fetchRelationships(visitedProfile)
        } catch (e: Exception) {
            Pair(emptyList<String>(), emptyList<String>())
        }
        val friends = visited?.friends ?: emptyList()
        val pending = visited?.pending ?: emptyList()

        // distinct does not change the result of contains; it only removes repeats from the
        // combined list.
        return (followerIds + (followingIds + (pending + friends))).distinct().contains(user.loginData.id) ||
            own?.friends?.contains(visitedProfile) == true
    }

    private suspend fun announceLiveStream(
        videos: Videos,
        streamTitle: String,
        streamId: String,
        streamInfo: String,
        streamData: LinkedHashMap<String, Any?>
    ) {
        // The feed post is published on IO and finished before any notification goes out.
        withContext(Dispatchers.IO, LiveStreamSetup(videos, streamId, streamData, 14))
        val relationships = videos.publicationsModel().fetchRelationships(videos.currentLogin.id)
        // The broadcaster is skipped if their own id is in the list.
        for (followerId in relationships.first) {
            if (followerId != videos.currentLogin.id) {
                videos.sendVideoNotification(
                    followerId,
                    "\uD83D\uDD34 ${videos.currentLogin.name} is Live!",
                    "$streamTitle \u2014 Tap to watch & comment live",
                    "live_stream",
                    "$streamId|$streamInfo"
                )
            }
        }
    }
}

/** The adapter's screen, used where the share and delete paths need a Context. */
private val PublicationAdapter.appContext: Context
    get() = activity

/** The adapter keeps no Firestore repository of its own; a fresh one reaches the same store. */
private val PublicationsAdapter.firestoreRepository: FirestoreUserRepository
    get() = FirestoreUserRepository()

/**
 * The online address of a media publication is its content URL. A local path (a copy kept for
 * offline use) gives no link, and the share step then tells the user so.
 */
private fun onlineLinkOf(publication: BasePublication): String {
    val content = publication.content.trim()
    return if (content.startsWith("http://") || content.startsWith("https://")) content else ""
}

/**
 * The two adapter classes are unrelated types, so each gets its own extension that shares the same
 * rule.
 */
private fun PublicationAdapter.buildShareLink(publication: BasePublication): String = onlineLinkOf(publication)

private fun PublicationsAdapter.buildShareLink(publication: BasePublication): String = onlineLinkOf(publication)

/**
 * The stream step of kind 15 (kind 14 here): publishes the live stream's feed post under the
 * stream id, before the followers are told.
 */
private class LiveStreamSetup(
    private val videos: Videos,
    private val streamId: String,
    private val streamData: Map<String, Any?>,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    // Ignores the scope; the kind passed to the constructor is stored but not read here.
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val values = streamData.filterValues { it != null } as Map<String, Any>
        videos.publicationsModel().publishFeedDualWrite(streamId, values)
    }
}
