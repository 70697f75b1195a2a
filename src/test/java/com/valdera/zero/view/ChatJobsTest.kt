/*
 * Drives the User chat screen with Robolectric against a ZeroServer that is started before each
 * test and stopped after it. Before each test, ada and bob are created in both Firestore and SQL.
 * Each test opens one or more User activities through open, acts on their views, then polls with
 * waitFor until the server's conversations rows, the Firestore conversations collection, the
 * Realtime Database or the screen reaches the expected state. The helpers build on each other:
 * attachAndSend answers the file picker, send types a message and waits for its server row, row
 * and rowOf find a message's view holder, and convert publishes a message from its card.
 * PickedDocuments serves cache files by name to the tests that register it under
 * zero.test.documents.
 */
package com.valdera.zero.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdera.zero.Hosts
import com.valdera.zero.domain.User as Account
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SignupModel
import com.valdera.zero.model.firestoreCreateUserWithTimeout
import com.valdera.zero.model.sqlCreateUser
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.KeyboardInputs
import com.valdera.zero.utils.LoginLogsRepository
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.MicrophoneStandIn
import org.robolectric.annotation.Config
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ChatBinding
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zero.server.ZeroServer

/** Job 10 beyond plain text: media, typing, pinned message, read state, channel chat; driven from the User screen. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private lateinit var server: ZeroServer
    /**
     * A getter, so the Robolectric application is read on each use rather than captured when the
     * test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Logged-in sender; its id c10a is the receiverID of bob's screens and the child key under
     * typing_status, and its subDomain ada is the name the other side's header shows.
     */
    private val ada = LoginData("c10a", "", "Ada", "Lovelace", "ada", "Female", "ada@chat.test", "+254700000020", "hash", isLoggedIn = true, country = "UK", preferredLanguage = "English")
    /**
     * Second party; every one-to-one test opens one screen per side, each naming the other's id as
     * receiverID.
     */
    private val bob = LoginData("c10b", "", "Bob", "Byron", "bob", "Male", "bob@chat.test", "+254700000021", "hash", isLoggedIn = true, country = "UK", preferredLanguage = "English")

    @Before
    fun startServers() {
        // The server is started and playback services bound before any account is created;
        // onValidatedWifi is called only after both accounts exist.
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        for (l in listOf(ada, bob)) {
            // Builds the domain user from the login fields with age 36 and country UK fixed; sex
            // is lowercased, so Female becomes female.
            val account = Account(l.id, "", l.name, l.surname, l.subDomain, 36, l.sex.lowercase(), l.email, "UK", l.phoneNumber, "English", l.password)
            // Both creates run on the main looper and each result is unwrapped with getOrThrow, so
            // a failure in either store fails set-up before the test body runs.
            withMainLooper { SignupModel(app).firestoreCreateUserWithTimeout(account).getOrThrow(); SignupModel(app).sqlCreateUser(account).getOrThrow() }
        }
        Hosts.onValidatedWifi()
    }

    /**
     * Runs after every test, pass or fail, and stops the server this test's startServers returned.
     */
    @After
    fun stopServers() = server.stop()

    /**
     * Logs the login, then builds and sets up a User activity whose intent carries the login under
     * Login and the other party's ID under receiverID. It returns only once recipientIsFriend is
     * true, within waitFor's default 30 seconds. It also drains every activity started so far, so
     * a test's later nextStartedActivity calls see only what the test itself causes.
     */
    private fun open(login: LoginData, receiver: String): User {
        LoginLogsRepository(app).insertLogin(login)
        val intent = Intent(app, User::class.java).putExtra("Login", login).putExtra("receiverID", receiver)
        val screen = Robolectric.buildActivity(User::class.java, intent).setup().get()
        waitFor { screen.recipientIsFriend }
        // Its start-up asks for the location permission, which is set aside (the app settings open).
        while (shadowOf(screen).nextStartedActivity != null) Unit
        return screen
    }

    /**
     * Reorders the arguments of model.waitFor so the condition can be a trailing lambda. The state
     * lambda supplies a text of the current state, such as the latest dialog's message, and the
     * timeout defaults to 30 000 ms.
     */
    private fun waitFor(timeoutMs: Long = 30_000, state: () -> String = { "" }, done: () -> Boolean) = com.valdera.zero.model.waitFor(state, timeoutMs, done)

    /** The rows the chat list shows (after its type filter). */
    private fun shown(screen: User) = screen.conversationsAdapter.conversations.map { it as FirebaseUserConversation }

    /**
     * Blocks on the main looper with Tasks.await for the whole conversations collection of the
     * Firestore database named default, so counts include documents written by either side.
     */
    private fun storedConversations() = withMainLooper {
        Tasks.await(FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default").collection("conversations").get()).documents
    }

    /** The attach button opens the file picker; the picker answers [uri] of [mime]; send is tapped. */
    private fun attachAndSend(screen: User, uri: Uri, mime: String) {
        screen.findViewById<View>(com.valdera.zero.R.id.layout_attach_file_button).performClick()
        // The click must start an activity for a result; checking for ACTION_GET_CONTENT and the
        // file picker request code makes a change to either fail here rather than later in the
        // upload.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals(KeyboardInputs.FILE_PICKER_REQUEST_CODE, picker.requestCode)
        // Answers the picker's own intent with RESULT_OK and an intent carrying the URI and MIME
        // type; the following send tap is what uploads it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setDataAndType(uri, mime))
        screen.sendMessageButton.performClick()
    }

    /**
     * Returns the first server row whose type field equals the given type, or null while none has
     * arrived; the ?. keeps rows without a type from throwing.
     */
    private fun sentOfType(type: String) = server.backend().rows("conversations").firstOrNull { it.get("type")?.asString == type }

    private fun raw(name: String): Uri = Uri.parse("android.resource://${app.packageName}/raw/$name")

    /**
     * Reads every byte through the content resolver; the !! throws if the resolver returns no
     * stream.
     */
    private fun bytes(uri: Uri) = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    @Test
    fun filesPickedWithTheAttachButtonAreUploadedStoredAndShown() {
        val screen = open(ada, bob.id)
        // The PDF is written to the cache folder and picked by file URI; the other three come from
        // raw resources.
        val pdf = java.io.File(screen.cacheDir, "notes.pdf").apply { writeBytes("%PDF-1.4 zero".toByteArray()) }
        // Each entry is type, URI, MIME type and storage folder. The folder is matched as
        // /o/<folder>%2F because the slash in the object path appears percent-encoded in the URL,
        // e.g. /o/images%2F.
        val picks = listOf(
            listOf("image", raw("greeting_image"), "image/png", "images"),
            listOf("pdf", Uri.fromFile(pdf), "application/pdf", "pdfs"),
            listOf("audio", raw("greeting_song"), "audio/ogg", "audios"),
            listOf("video", raw("greeting_video"), "video/mp4", "videos"))
        // Destructuring a List<Any> yields Any, hence the casts to Uri and String below.
        for ((type, uri, mime, folder) in picks) {
            // The composer is back once the previous send is through.
            waitFor { screen.loadingProgressbar.visibility == View.GONE && screen.sendMessageButton.isEnabled }
            attachAndSend(screen, uri as Uri, mime as String)
            // The state shows the type and the latest alert dialog's message, so a timeout reports
            // any error dialog the upload raised.
            waitFor(state = { "$type " + (ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } ?: "") }) { sentOfType(type as String) != null }
            val url = sentOfType(type as String)!!.get("message").asString
            assertTrue(url, "/o/$folder%2F" in url)
            // Byte-for-byte comparison of the picked file with what the stored URL serves, so any
            // change to the content fails.
            assertArrayEquals(type as String, bytes(uri), java.net.URL(url).readBytes())
        }
        // associate keeps the last document for each type, so with one of each the map has four
        // entries.
        val stored = storedConversations().associate { it.getString("type") to it.getString("message") }
        for (type in listOf("image", "pdf", "audio", "video")) assertEquals(sentOfType(type)!!.get("message").asString, stored[type])
        // Compares sets, so the order and any repeats in the list do not matter; only these four
        // types may appear.
        waitFor(state = { shown(screen).map { it.type }.toString() }) { shown(screen).map { it.type }.toSet() == setOf("image", "pdf", "audio", "video") }
        // The next typed message goes as text, not as the last file once more.
        send(screen, "All four sent")
    }

    /**
     * Waits until the progress bar is gone and send is enabled, types the text, taps send, and
     * returns once any server row carries that exact text. Texts within a test must therefore
     * differ for this wait to prove the new send arrived.
     */
    private fun send(screen: User, text: String) {
        waitFor { screen.loadingProgressbar.visibility == View.GONE && screen.sendMessageButton.isEnabled }
        screen.keyboardTypingEditText.setText(text)
        screen.sendMessageButton.performClick()
        waitFor { server.backend().rows("conversations").any { it.get("message")?.asString == text } }
    }

    /**
     * Waits for the text in the shown list, takes its adapter position once, then polls until the
     * recycler view has a holder bound at that position. Unlike rowOf, it never scrolls.
     */
    private fun row(screen: User, text: String): ChatBinding {
        waitFor { text in shown(screen).map { it.message } }
        val position = screen.conversationsAdapter.conversations.indexOfFirst { (it as FirebaseUserConversation).message == text }
        var holder: ChatBinding? = null
        val list = screen.conversationsRecyclerView
        // The assignment inside the lambda lets the holder found by the successful poll be
        // returned.
        waitFor { holder = list.findViewHolderForAdapterPosition(position) as ChatBinding?; holder != null }
        return holder!!
    }

    @Test
    fun theOtherSideSeesWhoIsTypingUntilTheyStop() {
        val bobs = open(bob, ada.id)
        val adas = open(ada, bob.id)
        adas.keyboardTypingEditText.setText("Hel")
        waitFor(state = { bobs.userSubDomainView.text.toString() }) { bobs.userSubDomainView.text.toString() == "ada is typing..." }
        // The chat ID comes from ada's screen, and the read blocks on the main looper.
        val stored = withMainLooper { Tasks.await(FirebaseDatabase.getInstance().getReference("typing_status").child(adas.getChatId()).child(ada.id).get()) }
        assertEquals(true, stored.child("isTyping").value)
        // Three seconds without a key stroke end it.
        waitFor { !bobs.userSubDomainView.text.contains("typing") }
        // The typed text survives the end of typing; only the status changes.
        assertEquals("Hel", adas.keyboardTypingEditText.text.toString())
    }

    @Test
    fun aSendEndsTyping() {
        val bobs = open(bob, ada.id)
        val adas = open(ada, bob.id)
        adas.keyboardTypingEditText.setText("Hi Bob")
        waitFor { bobs.userSubDomainView.text.toString() == "ada is typing..." }
        adas.sendMessageButton.performClick()
        val typing = FirebaseDatabase.getInstance().getReference("typing_status").child(adas.getChatId()).child(ada.id)
        waitFor(state = { bobs.userSubDomainView.text.toString() }) {
            // The value must be exactly the Boolean false; a missing child gives null and keeps
            // the wait going.
            !bobs.userSubDomainView.text.contains("typing") && withMainLooper { Tasks.await(typing.get()).child("isTyping").value } == false
        }
    }

    @Test
    fun aSentMessageIsEditedFromItsMenuAndTheNextOneIsSentAsNew() {
        val adas = open(ada, bob.id)
        send(adas, "Helo Bob")
        row(adas, "Helo Bob").itemView.performLongClick()
        val options = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        // Options are picked by their label; an absent label gives index -1.
        shadowOf(options).clickOnItem(shadowOf(options).items.indexOf("Edit"))
        assertEquals("Helo Bob", adas.keyboardTypingEditText.text.toString())
        adas.keyboardTypingEditText.setText("Hello Bob")
        adas.sendMessageButton.performClick()
        // single() requires the server to hold exactly one row; modified is compared as the string
        // true.
        waitFor { server.backend().rows("conversations").single().let { it.get("message").asString == "Hello Bob" && it.get("modified").asString == "true" } }
        waitFor { storedConversations().single().getString("message") == "Hello Bob" }
        send(adas, "See you")
        waitFor { storedConversations().size == 2 }
        // The set shows both texts are on the server, and the Firestore count of two shows the
        // edit added no document.
        assertEquals(setOf("Hello Bob", "See you"), server.backend().rows("conversations").map { it.get("message").asString }.toSet())
    }

    @Test
    fun aPinnedMessageIsStoredShownAboveBothChatsScrolledToAndUnpinnedWithItsCloseIcon() {
        val adas = open(ada, bob.id)
        send(adas, "Meet at noon")
        row(adas, "Meet at noon").itemView.performLongClick()
        val options = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        shadowOf(options).clickOnItem(shadowOf(options).items.indexOf("Pin"))
        // The pin's document ID is the chat ID rather than the message's, so a chat holds at most
        // one pin.
        val pin = User.firestore.collection("pinned_messages").document(adas.getChatId())
        waitFor { withMainLooper { Tasks.await(pin.get()).exists() } }
        waitFor { adas.replyPreviewText.isShown && adas.replyPreviewText.text.toString() == "📌 ada: Meet at noon" }
        // Eight more messages make nine rows, enough that scrolling to the far end unbinds the
        // pinned row's holder.
        for (i in 1..8) send(adas, "Later $i")
        val list = adas.conversationsRecyclerView
        // Both stores hold all nine, and the list has rested a second, before it is moved: a late reload scrolls it to the top.
        var changed = System.currentTimeMillis()
        // Records the time of each full adapter change; only onChanged is overridden, so
        // item-range notifications do not reset it.
        adas.conversationsAdapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changed = System.currentTimeMillis() }
        })
        waitFor { storedConversations().size == 9 && shown(adas).size == 9 && System.currentTimeMillis() - changed > 1000 }
        val pinned = shown(adas).indexOfFirst { it.message == "Meet at noon" }
        // Scrolls to the end away from the pin: to position 8 if the pin is first, otherwise to 0,
        // e.g. a pin at 8 scrolls to 0.
        list.scrollToPosition(if (pinned == 0) 8 else 0)
        // A null holder shows the pinned row is off screen before the card is tapped.
        waitFor { list.findViewHolderForAdapterPosition(pinned) == null }
        // A tap on the card brings the pinned message into view.
        adas.pinnedMessageCard.performClick()
        waitFor { list.findViewHolderForAdapterPosition(pinned) != null }

        val bobs = open(bob, ada.id)
        // Bob's screen, opened only after the pin was stored, must show the same card and text.
        waitFor(state = { bobs.replyPreviewText.text.toString() }) { bobs.pinnedMessageCard.visibility == View.VISIBLE && bobs.replyPreviewText.text.toString() == "📌 ada: Meet at noon" }
        // Its close icon unpins it: the stored pin goes, the card hides on both screens.
        adas.findViewById<View>(com.valdera.zero.R.id.pinned_message_unpin_button).performClick()
        waitFor { !withMainLooper { Tasks.await(pin.get()).exists() } }
        waitFor { adas.pinnedMessageCard.visibility == View.GONE && bobs.pinnedMessageCard.visibility == View.GONE }
        assertEquals("Pinned message removed.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPickedFileIsStoredUnderItsNameAndItsRowShowsTheName() {
        Robolectric.setupContentProvider(PickedDocuments::class.java, "zero.test.documents")
        java.io.File(app.cacheDir, "Minutes.pdf").writeBytes("%PDF-1.4 minutes".toByteArray())
        val adas = open(ada, bob.id)
        attachAndSend(adas, Uri.parse("content://zero.test.documents/Minutes.pdf"), "application/pdf")
        waitFor { sentOfType("pdf") != null }
        assertEquals("Minutes.pdf", sentOfType("pdf")!!.get("mediaDescription").asString)
        assertEquals("Minutes.pdf", storedConversations().single().getString("mediaDescription"))
        // The row is found by the uploaded URL, which is the row's message, not by the file name.
        assertEquals("Minutes.pdf", row(adas, sentOfType("pdf")!!.get("message").asString).views.pdfName.text.toString())
    }

    /** The image picker answers [image]; uCrop's own screen opens on it and, shown, is answered as it does: cropped. */
    private fun pickAndCrop(screen: User, image: java.io.File) {
        // Answers the image picker started by the preceding click with the file URI; the screen
        // then starts uCrop on it.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(screen).nextStartedActivity
        // Builds UCropActivity from the captured intent, so it must be able to open on that input;
        // isShown then requires its crop view to be laid out.
        val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        assertTrue(cropper.findViewById(com.yalantis.ucrop.R.id.ucrop).isShown)
        val cropped = crop.getParcelableExtra<Uri>(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI)!!
        // Writes the uncropped image to the output path uCrop was given, so the result URI points
        // at real bytes equal to the original.
        java.io.File(cropped.path!!).writeBytes(image.readBytes())
        // Returns that output URI under EXTRA_OUTPUT_URI with RESULT_OK, as a successful crop
        // does.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped))
    }

    /** The [message]'s row, scrolled into view. */
    private fun rowOf(screen: User, message: FirebaseUserConversation): ChatBinding {
        // Matches by conversationID and scrolls on every poll, since the list may change between
        // polls; it succeeds only when the message is present and a holder is bound at its
        // position.
        var holder: ChatBinding? = null
        waitFor(state = { shown(screen).map { it.conversationID to it.type }.toString() }) {
            val position = shown(screen).indexOfFirst { it.conversationID == message.conversationID }
            screen.conversationsRecyclerView.scrollToPosition(position)
            holder = screen.conversationsRecyclerView.findViewHolderForAdapterPosition(position) as ChatBinding?
            position >= 0 && holder != null
        }
        return holder!!
    }

    /** The [message]'s convert card opens the form; [pick] fills it; publish; its stored publication. */
    private fun convert(screen: User, message: FirebaseUserConversation, pick: () -> Unit): com.google.firebase.firestore.DocumentSnapshot {
        rowOf(screen, message).views.convertToPublicationCard.performClick()
        pick()
        screen.convertAndPublishButton.performClick()
        // The publication's document ID is the message's conversationID, so publishing the same
        // message again writes the same document.
        val publication = User.firestore.collection("publications").document(message.conversationID)
        waitFor { withMainLooper { Tasks.await(publication.get()).exists() } }
        // Waits until the document exists, then fetches it once more to return its stored fields.
        return withMainLooper { Tasks.await(publication.get()) }
    }

    @Test
    fun aVideoAndASongMadePublicAreStoredWithTheirPicksAndTheProfilePictureStays() {
        Robolectric.setupContentProvider(PickedDocuments::class.java, "zero.test.documents")
        // The subtitle and lyrics files are served from the cache folder by name through
        // PickedDocuments.
        val srt = java.io.File(app.cacheDir, "movie.en.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHello\n") }
        val txt = java.io.File(app.cacheDir, "song.en.txt").apply { writeText("La la la") }
        val thumbnail = java.io.File(app.cacheDir, "thumbnail.png").apply { writeBytes(bytes(raw("greeting_image"))) }
        val albumArt = java.io.File(app.cacheDir, "album_art.png").apply { writeBytes(bytes(raw("greeting_album_art"))) }
        val adas = open(ada, bob.id)
        // The same video is sent twice, so two video rows exist: one converted with picks, one
        // without.
        for ((uri, mime) in listOf(raw("greeting_video") to "video/mp4", raw("greeting_song") to "audio/ogg", raw("greeting_video") to "video/mp4")) {
            waitFor { adas.loadingProgressbar.visibility == View.GONE && adas.sendMessageButton.isEnabled }
            attachAndSend(adas, uri, mime)
        }
        waitFor { shown(adas).count { it.type == "video" } == 2 && shown(adas).any { it.type == "audio" } }
        // Destructures the first two video rows; fewer than two would throw
        // IndexOutOfBoundsException.
        val (first, second) = shown(adas).filter { it.type == "video" }

        val video = convert(adas, first) {
            adas.layoutMediaVideoThumbnailImage.performClick()
            pickAndCrop(adas, thumbnail)
            adas.attachVideoFileButton.performClick()
            shadowOf(adas).receiveResult(shadowOf(adas).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.parse("content://zero.test.documents/movie.en.srt")))
        }
        val song = convert(adas, shown(adas).single { it.type == "audio" }) {
            adas.layoutMediaAudioAlbumArtImage.performClick()
            pickAndCrop(adas, albumArt)
            adas.attachLyricsFileButton.performClick()
            shadowOf(adas).receiveResult(shadowOf(adas).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.parse("content://zero.test.documents/song.en.txt")))
        }
        // Each pair is a stored URL and the file whose bytes it must serve; the file name labels a
        // failed comparison.
        for ((url, file) in listOf(video.getString("thumbnail") to thumbnail, video.getString("subtitles") to srt, song.getString("songAlbumArt") to albumArt, song.getString("songLyrics") to txt)) {
            assertArrayEquals(file.name, file.readBytes(), java.net.URL(url).readBytes())
        }
        // A new conversion starts from empty picks.
        val other = convert(adas, second) {}
        assertEquals(listOf("", ""), listOf(other.getString("thumbnail"), other.getString("subtitles")))
        // The crop flow must leave the profile picture alone: loginData and the users document
        // both keep an empty profileImage, and orEmpty treats a missing field as empty.
        assertEquals("", adas.loginData.profileImage)
        assertEquals("", withMainLooper { Tasks.await(User.firestore.collection("users").document(ada.id).get()) }.getString("profileImage").orEmpty())
    }

    @Test
    fun messagesArrivingInAnOpenChatAreShownAndEachSeenOneIsStoredReadAndShownReadToItsAuthor() {
        val adas = open(ada, bob.id)
        send(adas, "Read me")
        // single() in both checks requires exactly one row on the server and one document in
        // Firestore.
        waitFor { server.backend().rows("conversations").single().get("status").asString == "Unread" && storedConversations().single().getString("status") == "Unread" }
        waitFor { row(adas, "Read me").views.trafficLightOrangeCard.visibility == View.VISIBLE }

        // Bob has the chat open when Ada sends two more: they appear without his sending anything.
        val bobs = open(bob, ada.id)
        row(bobs, "Read me")
        send(adas, "And me"); send(adas, "Me too")
        row(bobs, "Me too")
        // He scrolls down through them; each time the list comes to rest, the first of Ada's unread messages in view is marked.
        val list = bobs.conversationsRecyclerView
        // Server statuses followed by Firestore statuses, so three messages held by both stores
        // give six entries.
        fun statuses() = server.backend().rows("conversations").map { it.get("status").asString } + storedConversations().map { it.getString("status") }
        var next = 0
        // Each poll smooth-scrolls to positions 0, 1, 2 in turn, e.g. polls one to four go to 0,
        // 1, 2, 0, then idles the main looper for one second so the list comes to rest.
        waitFor(state = { "${statuses()}" }) {
            list.smoothScrollToPosition(next++ % 3)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            statuses().size == 6 && statuses().all { it == "Read" }
        }
        // Ada's chat, loaded once both stores hold them (her open list reloads on Firestore's change and reads the
        // server first, which may not have it yet), shows them read.
        val again = open(ada, bob.id)
        // Scrolls to positions 0, 1 and 2 in turn, and finds each row by its text wherever it is
        // bound.
        for ((position, text) in listOf("Me too", "And me", "Read me").withIndex()) {
            again.conversationsRecyclerView.scrollToPosition(position)
            waitFor { row(again, text).views.trafficLightGreenCard.visibility == View.VISIBLE }
        }
    }

    @Test
    fun aChannelsOwnerPostsToTheChannelAndItsReadersSeeThePosts() {
        val channel = Account("c10ch", "", "Zero", "News", "@zeronews", 1, "female", ada.email, "UK", "+254700000029", "English", accountType = "channel")
        withMainLooper { check(FirestoreUserRepository().createUser(channel).isSuccess && SqlUserRepository().createUser(channel).isSuccess) }
        val adas = open(ada, channel.id)
        send(adas, "Channel news")
        send(adas, "More news")
        // Checks every server row, so any row missing the channel ID in one of the three fields
        // fails the test.
        for (row in server.backend().rows("conversations")) {
            assertEquals(listOf(channel.id, channel.id, channel.id), listOf("authorID", "receiverID", "chatRoomID").map { row.get(it).asString })
        }
        waitFor(state = { shown(adas).map { it.message }.toString() }) { shown(adas).map { it.message }.toSet() == setOf("Channel news", "More news") }
        // Bob is one of its members (added on the Publications screen, ChannelJobsTest).
        joinChannel(channel.id, bob.id)
        val bobs = open(bob, channel.id)
        waitFor { shown(bobs).map { it.message }.toSet() == setOf("Channel news", "More news") }
    }

    /** The channel's member list as the Publications screen stores it on the channel's record. */
    private fun joinChannel(channelId: String, memberId: String) = withMainLooper {
        // SetOptions.merge keeps the channel's other fields; followers is replaced by a list
        // holding only this member.
        Tasks.await(User.firestore.collection("users").document(channelId).set(mapOf("followers" to listOf(memberId)), com.google.firebase.firestore.SetOptions.merge()))
    }

    /** The filter's [option] is picked from the filter button's dialog. */
    private fun filter(screen: User, option: String) {
        screen.userFilterMessagesButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.indexOf(option))
    }

    @Test
    fun aChannelsConversationIsShownToItsMembersAndRefusedToOthers() {
        val channel = Account("c10cm", "", "Zero", "Club", "@zeroclub", 1, "female", ada.email, "UK", "+254700000028", "English", accountType = "channel")
        withMainLooper { check(FirestoreUserRepository().createUser(channel).isSuccess && SqlUserRepository().createUser(channel).isSuccess) }
        send(open(ada, channel.id), "Members only")
        joinChannel(channel.id, bob.id)
        // Bob, a member, sees it and its composer; from its publications, "Conversation" brings it back.
        val bobs = open(bob, channel.id)
        waitFor { "Members only" in shown(bobs).map { it.message } }
        assertEquals(View.VISIBLE, bobs.typingLayout.visibility)
        filter(bobs, "Publication")
        waitFor { bobs.publicationsRecyclerView.visibility == View.VISIBLE }
        filter(bobs, "Conversation")
        waitFor { bobs.conversationsRecyclerView.visibility == View.VISIBLE && "Members only" in shown(bobs).map { it.message } }
        // Cyra, who is not one, sees its publications, no composer, and is refused its conversation.
        val cyra = LoginData("c10c", "", "Cyra", "Lee", "cyra", "Female", "cyra@chat.test", "+254700000022", "hash", isLoggedIn = true, country = "UK", preferredLanguage = "English")
        val cyras = open(cyra, channel.id)
        waitFor { cyras.publicationsRecyclerView.visibility == View.VISIBLE }
        filter(cyras, "Conversation")
        assertEquals("Only channel members can view channel conversations. Showing channel publications.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(View.GONE, View.GONE), listOf(cyras.conversationsRecyclerView.visibility, cyras.typingLayout.visibility))
        assertTrue(shown(cyras).isEmpty())
    }

    @Test
    @Config(shadows = [MicrophoneStandIn::class])
    fun aVoiceNoteIsRecordedUploadedStoredAndShown() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val bobs = open(bob, ada.id)
        val adas = open(ada, bob.id)
        // Send with nothing typed starts the microphone; the other side sees the recording.
        adas.sendMessageButton.performClick()
        waitFor { adas.isRecording2 }
        waitFor(state = { bobs.userSubDomainView.text.toString() }) { bobs.userSubDomainView.text.toString() == "ada is recording..." }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Send again stops it and sends the note.
        adas.sendMessageButton.performClick()
        waitFor { sentOfType("audio") != null }
        val url = sentOfType("audio")!!.get("message").asString
        assertTrue(url, "/o/audios%2F" in url)
        // The note must be at least 2 × 128 000 / 8 = 32 000 bytes.
        assertTrue(java.net.URL(url).readBytes().size >= 2 * 128_000 / 8)
        assertEquals(url, storedConversations().single().getString("message"))
        waitFor { shown(adas).any { it.type == "audio" && it.message == url } }
        waitFor { !bobs.userSubDomainView.text.contains("recording") }
    }

    @Test
    fun anOpenChatShowsEachSideOnlineInTheOthersHeader() {
        val adas = open(ada, bob.id)
        val bobs = open(bob, ada.id)
        waitFor(state = { bobs.userSubDomainView.text.toString() }) { bobs.userSubDomainView.text.toString() == "ada · online" }
        waitFor(state = { adas.userSubDomainView.text.toString() }) { adas.userSubDomainView.text.toString() == "bob · online" }
    }

    @Test
    fun aReplyShowsTheQuotedMessage() {
        val adas = open(ada, bob.id)
        send(adas, "Meet at noon")
        row(adas, "Meet at noon").views.replyCard.performClick()
        send(adas, "Or at one")
        waitFor(state = { row(adas, "Or at one").preview.text.toString() }) { row(adas, "Or at one").preview.text.toString() == "Meet at noon" }
    }

    /** Ada sends a video and makes it public from its card's form; the line it posts, as Bob's chat and both stores hold it. */
    private fun videoMadePublic(adas: User): FirebaseUserConversation {
        attachAndSend(adas, raw("greeting_video"), "video/mp4")
        waitFor { shown(adas).any { it.type == "video" } }
        // also runs convert with no picks and still returns the video row itself.
        return shown(adas).single { it.type == "video" }.also { convert(adas, it) {} }
    }

    /**
     * Opens bob's screen, waits for the line in his list, then requires it both in the server rows
     * and in the Firestore documents.
     */
    private fun assertPostedToTheChat(line: String) {
        val bobs = open(bob, ada.id)
        waitFor(state = { shown(bobs).map { it.message }.toString() }) { line in shown(bobs).map { it.message } }
        assertTrue(server.backend().rows("conversations").any { it.get("message").asString == line } && storedConversations().any { it.getString("message") == line })
    }

    @Test
    fun aChatMadePublicSaysSoInTheChat() {
        videoMadePublic(open(ada, bob.id))
        assertPostedToTheChat("🔓 ada made a video chat public.")
    }

    @Test
    fun aPublicChatMadePrivateAgainSaysSoInTheChat() {
        val adas = open(ada, bob.id)
        val video = videoMadePublic(adas)
        // Its card, now public, makes it private again.
        rowOf(adas, video).views.convertToPublicationCard.performClick()
        assertPostedToTheChat("🔒 ada updated a video chat to private and deleted its public publication.")
    }

    @Test
    fun theContentFilterIsShownOnAFriendsChatAndStaysInAChannel() {
        send(open(ada, bob.id), "Hello Bob")
        val bobs = open(bob, ada.id)
        waitFor { "Hello Bob" in shown(bobs).map { it.message } }
        assertTrue(bobs.userFilterMessagesButton.isShown)
        filter(bobs, "Image")
        waitFor { shown(bobs).isEmpty() }
        filter(bobs, "Text")
        waitFor { shown(bobs).map { it.message } == listOf("Hello Bob") }
        // In a channel he is no member of, where picking a filter hides the composer, the filter stays.
        val channel = Account("c10cf", "", "Zero", "Daily", "@zerodaily", 1, "female", ada.email, "UK", "+254700000027", "English", accountType = "channel")
        withMainLooper { check(FirestoreUserRepository().createUser(channel).isSuccess && SqlUserRepository().createUser(channel).isSuccess) }
        val readers = open(bob, channel.id)
        filter(readers, "All")
        waitFor { readers.publicationsRecyclerView.visibility == View.VISIBLE }
        assertTrue(readers.userFilterMessagesButton.isShown)
    }

    @Test
    @Config(shadows = [MicrophoneStandIn::class])
    fun aVoiceNoteCancelledWithTheCloseButtonSendsNothing() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val adas = open(ada, bob.id)
        adas.sendMessageButton.performClick()
        waitFor { adas.isRecording2 }
        // Captured before cancelling, since the check below needs the file the recording wrote to.
        val note = adas.voiceNoteFile!!
        adas.keyboardCloseMediaImageViewButton.performClick()
        assertEquals("Voice note cancelled.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!note.exists() && adas.keyboardTypingEditText.isEnabled)
        // Lets delayed main-looper work run, so a send queued after the cancel would have reached
        // the stores before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertTrue(server.backend().rows("conversations").isEmpty() && storedConversations().isEmpty())
    }
}

/** Stand-in for the device's documents provider the file picker answers from: files of the cache folder, with their names. */
class PickedDocuments : android.content.ContentProvider() {
    private fun file(uri: Uri) = java.io.File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    /**
     * Returns one row with the file's name and byte length under the OpenableColumns names,
     * whatever projection or selection is asked; a missing file reports length 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE))
            .apply { addRow(arrayOf<Any>(file(uri).name, file(uri).length())) }
    /**
     * Opens the file read-only, whatever mode is asked.
     */
    override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Every URI reports application/pdf, including the .srt and .txt files served here.
     */
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * Writes are refused: insert returns null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}
