package com.valdera.zero.view

import android.content.Intent
import android.net.Uri
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.norbedor.android.ui.PaymentSheetViewModel
import com.norbedor.android.ui.SheetDestination
import com.norbedor.android.ui.paymentchannels.card.CardDetailsStep
import com.norbedor.android.ui.paymentchannels.card.CardStep
import com.valdera.zero.Hosts
import com.valdera.zero.model.waitFor
import com.valdera.zero.R
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User as Account
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.eventually
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import unnamed.FriendViewHolder
import unnamed.PostViewHolder2
import zero.pay.PayServer
import zero.server.ZeroServer

/** The Publications screen: publish (job 8), follow and search friends (job 12), job vacancies (job 16). */
@RunWith(RobolectricTestRunner::class)
// The stand-in layouts stack the screen's lists in one column: a tall screen leaves room for their rows.
@Config(qualifiers = "w360dp-h4000dp")
class PublicationsJobsTest {
    private lateinit var server: ZeroServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val ada = adaLogin()

    @Before
    fun startServers() {
        server = startWithAdaFollowedByBo(ada, "Lovelace", "Ng")
    }

    @After
    fun stopServers() = server.stop()

    @Test
    fun textAndImagePostsArePublishedStoredListedAndFollowersNotified() {
        // A text post typed into the composer, by Ada who lets the app notify her.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val screen = start()
        screen.typingEditText.setText("Hello from Ada")
        screen.binding.layoutTyping.layoutTypingSendMessageButton.performClick()
        val text = waitForPost { it["content"] == "Hello from Ada" }
        assertEquals("text", text["publicationType"])
        // Ada is told it went out.
        waitFor { shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.any { it.extras.getString("android.text") == "Published successfully" } }
        // An image shared into the app (Feeds hands share intents on to this screen).
        val picture = Uri.parse("android.resource://${app.packageName}/drawable/pstk_amex")
        val share = start(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture))
        waitFor { share.publicationType == "image" }
        share.binding.layoutTyping.layoutTypingSendMessageButton.performClick()
        val image = waitForPost { it["publicationType"] == "image" }
        assertTrue(image["content"].toString().startsWith("http"))

        // Both are on the SQL server too, and the feed of Ada's country lists them.
        waitFor { server.backend().rows("publications").size == 2 }
        val feed = withMainLooper { PublicationsModel(app).fetchFeedsDualRead("ZA", 10) }
        assertEquals(setOf(text["publicationID"], image["publicationID"]), feed.map { it.publicationID }.toSet())
        // Bo, Ada's friend, was told of each post; Ada was not.
        withMainLooper { eventually { server.sentNotifications().size >= 2 } }
        assertEquals(listOf("pb", "pb"), server.sentNotifications().map { it["user_id"] })
        assertEquals("Ada Lovelace published something", server.sentNotifications()[0]["title"])
    }

    @Test
    fun aSongPickedThroughTheAttachButtonIsPublished() {
        val screen = start()
        // The composer's attach button opens the file picker; it hands back one of the app's own songs.
        screen.binding.layoutTyping.layoutAttachFileButton.performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1001, request.requestCode)
        val song = Uri.parse("android.resource://${app.packageName}/raw/greeting_song")
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setDataAndType(song, "audio/ogg"))
        assertEquals(View.VISIBLE, screen.audioView.visibility)
        // Album art from the gallery, the song's fields, the terms accepted, send.
        screen.songAlbumArt.performClick()
        pick(screen, picture())
        screen.songTitleEditText.setText("Piano Phase")
        screen.songArtistsEditText.setText("Ada")
        screen.songGenreEditText.setText("Pop")
        screen.songTermsAndConditionsCheckBox.isChecked = true
        screen.binding.layoutTyping.layoutTypingSendMessageButton.performClick()
        val post = waitForPost { it["publicationType"] == "audio" }
        assertEquals(listOf("Piano Phase", "Ada", "Pop"), listOf(post["title"], post["artistName"], post["songGenre"]))
        assertTrue(post["content"].toString().startsWith("http") && post["songAlbumArt"].toString().startsWith("http"))
        withMainLooper { eventually { server.sentNotifications().any { it["user_id"] == "pb" && it["type"] == "new_publication" && it["title"] == "Ada Lovelace dropped new audio" && it["resource_id"] == post["publicationID"] } } }
        waitFor { server.backend().rows("publications").any { it.toString().contains(post["publicationID"].toString()) } }
    }

    @Test
    fun aSongGenreOutsideTheAppsListIsRefused() {
        val screen = start()
        screen.binding.layoutTyping.layoutAttachFileButton.performClick()
        val song = Uri.parse("android.resource://${app.packageName}/raw/greeting_song")
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setDataAndType(song, "audio/ogg"))
        screen.songGenreEditText.setText("Polka")
        assertEquals("Enter valid genre (e.g., Spiritual, Gqom, Pop, RnB, etc.)", screen.songGenreInputLayout.error)
        screen.songGenreEditText.setText("jazz")
        assertEquals(null, screen.songGenreInputLayout.error)
    }

    @Test
    fun aVideoPickedThroughTheAttachButtonIsPublishedAsLongOrShortByItsShape() {
        val screen = start()
        val clip = Uri.fromFile(File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) })
        // What the media library reads from the picked file: 1920x1080, turned by 0 then by 90 degrees.
        DataSource.setFileDescriptorTransform { _, _ -> clip.toString() }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.toString()), 18, "1920")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.toString()), 19, "1080")
        for ((rotation, format) in listOf("0" to "Long", "90" to "Short")) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.toString()), 24, rotation)
            screen.binding.layoutTyping.layoutAttachFileButton.performClick()
            val request = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setDataAndType(clip, "video/mp4"))
            assertEquals(View.VISIBLE, screen.videoViewLayout.visibility)
            // A thumbnail from the gallery, a title and a description, send.
            screen.videoViewImageView.performClick()
            pick(screen, picture())
            screen.videoTitleEditText.setText("Clip $rotation")
            screen.videoDescriptionEditText.setText("Ada's clip")
            screen.binding.layoutTyping.layoutTypingSendMessageButton.performClick()
            val post = waitForPost { it["title"] == "Clip $rotation" }
            assertEquals(listOf("video", format, "Ada's clip"), listOf(post["publicationType"], post["category"], post["description"]))
            assertTrue(post["content"].toString().startsWith("http") && post["thumbnail"].toString().startsWith("http"))
            waitFor { server.backend().rows("publications").any { it.toString().contains(post["publicationID"].toString()) } }
        }
    }

    @Test
    fun aUserFoundByNameIsFollowedAndAFriendIsUnfollowed() {
        withMainLooper { account("pc", "Cyra", "Okafor", "@cyra") }
        // The friends search: a name of four letters or more lists the users it finds.
        val screen = start()
        screen.binding.followersSearchBar.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = "Cyra"
        val found = screen.subdomainsFollowersListRecyclerView
        waitFor { found.childCount == 1 }
        assertEquals("Cyra Okafor", found.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        // Its follow switch follows her: "follower_followed" in Firestore and on the SQL server.
        val follow = found.getChildAt(0).findViewById<SwitchCompat>(R.id.follow_switch)
        waitFor { follow.isEnabled }
        follow.performClick()
        withMainLooper { eventually { followStored("pa_pc") && server.backend().rows("followers").any { it["follower_id"].asString == "pa" && it["user_id"].asString == "pc" } } }

        // Unfollow: a friend's menu, "delete", confirmed.
        chooseOnBosRow(R.id.menu_item_delete)
        withMainLooper { eventually { !followStored("pa_pb") && server.backend().rows("followers").none { it["id"].asString == "pa_pb" } } }
        assertTrue(withMainLooper { followStored("pa_pc") })
    }

    @Test
    fun aUserFollowedOnFeedsShowsFollowedInTheSearchRows() {
        // Cyra's post is in Ada's feed; Ada follows her from its row.
        withMainLooper {
            account("pc", "Cyra", "Okafor", "@cyra")
            check(PublicationsModel(app).publishFeedDualWrite("c1", mapOf("publicationID" to "c1", "authorID" to "pc", "accountHandler" to "@cyra",
                "name" to "Cyra", "surname" to "Okafor", "sex" to "female", "profileImage" to "", "accountType" to "basic", "likesCount" to 0,
                "dislikesCount" to 0, "sharesCount" to 0, "commentsCount" to 0, "publicationType" to "text", "content" to "Hello from Cyra",
                "category" to "", "title" to "", "description" to "", "thumbnail" to "", "subtitles" to "", "songAlbumArt" to "", "artistName" to "",
                "songGenre" to "", "songLyrics" to "", "timestamp" to 1_700_000_000_000L, "dailyBudget" to 0.0, "campaignDurationStarts" to "",
                "campaignDurationEnds" to "", "targetGeographicalArea" to "ZA", "sponsored" to false, "views" to 0, "link" to "")).isSuccess)
        }
        Hosts.onValidatedWifi()
        val feeds = Robolectric.buildActivity(Feeds::class.java, Intent(app, Feeds::class.java).putExtra("Login", ada)).setup().get()
        waitFor { feeds.displayedPublications.any { it.publicationID == "c1" } }
        // (The feed's search box narrows it to her post.)
        feeds.searchInput.setText("Cyra")
        shadowOf(Looper.getMainLooper()).idle()
        val rows = feeds.publicationsRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        (rows.findViewHolderForAdapterPosition(0) as PostViewHolder2).followSwitch.performClick()
        withMainLooper { eventually { followStored("pa_pc") } }
        // Found by her handle on the Publications screen, her row shows her followed, its switch locked.
        val screen = start()
        screen.binding.followersSearchBar.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = "@cyra"
        val found = screen.subdomainsFollowersListRecyclerView
        waitFor { found.childCount == 1 }
        val follow = found.getChildAt(0).findViewById<SwitchCompat>(R.id.follow_switch)
        waitFor({ "checked ${follow.isChecked} enabled ${follow.isEnabled}" }) { follow.isChecked && !follow.isEnabled }
    }

    @Test
    fun aFriendIsMutedFromHisRowMenu() {
        chooseOnBosRow(R.id.menu_item_mute)
        // Ada's relationship with Bo (sorted pair id) is marked muted by her in the Realtime Database, and she is told.
        val relationship = FirebaseDatabase.getInstance().getReference("userRelationships").child("pa_pb")
        withMainLooper { eventually { Tasks.await(relationship.get()).value == mapOf("muted" to true, "mutedBy" to "pa") } }
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("Bo has been muted successfully.") }
    }

    /** The friends list of a share into Feeds: Bo's row menu, [item] chosen and confirmed. */
    private fun chooseOnBosRow(item: Int) {
        val intent = Intent(app, Feeds::class.java).setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi")
        val feeds = Robolectric.buildActivity(Feeds::class.java, intent).setup().get()
        // (The stand-in layout stacks the feed above the share card: the feed is put aside to leave the card room.)
        feeds.findViewById<View>(R.id.recycler_view_posts).visibility = View.GONE
        feeds.findViewById<View>(R.id.btnRouteUsers).performClick()
        val friends = feeds.findViewById<RecyclerView>(R.id.shareFriendsRecyclerView)
        waitFor({ "adapter ${friends.adapter?.itemCount} rows ${friends.childCount} shown ${friends.isShown} ${friends.height} pb ${feeds.findViewById<View>(R.id.shareFriendsProgressBar).visibility} ${feeds.findViewById<View>(R.id.shareFriendsListContainer).visibility}" }) { friends.childCount == 1 }
        (friends.findViewHolderForAdapterPosition(0) as FriendViewHolder).moreButton.performClick()
        val menu = generateSequence(shadowOf(app).latestPopupWindow.contentView) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ListView } as ListView
        menu.performItemClick(null, (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).itemId == item }, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun anEmployerPaysTheFeeThenTheVacancyIsListedACvIsEmailedAndItIsReported() {
        val pay = PayServer().start()
        // The app's settings (Firestore's app_info): the gateway's key and ZAR initialise URL, the job fee per day and
        // applicant, the mail key, the push URL.
        withMainLooper {
            Tasks.await(firestore().collection("app_info").document("config").set(mapOf("paystackPk" to "pk_test_zero",
                "paystackSkZar" to pay.initializeUrl(), "jobVacancyBasicFee" to 10.0, "zeptoPublicKey" to "zk_test",
                "fcmSendUrl" to server.backend().fcmSendUrl())))
        }
        // The device is on a validated Wi-Fi network (the payment sheet asks).
        Hosts.onValidatedWifi()
        val boss = ada.copy(accountType = "enterprise")
        val screen = start(login = boss)
        waitFor { screen.jobPrice.toInt() == 10 }
        screen.addJobButton.performClick()
        assertEquals(View.VISIBLE, screen.addJobEmployerRequirements.visibility)
        fillJobForm(screen, "Barista")
        screen.addJobCampaignBanner.performClick()
        pick(screen, picture())
        screen.addJobPublishButton.performClick()
        // 10 a day x 7 days x 10 applicants x 1/(1 + 10/50).
        assertEquals("R583.33", screen.addJobGrandTotal.text.toString())

        // The fee goes to the payment sheet; the gateway answers unpaid: the card is declined and nothing is posted.
        val sheetIntent = waitForStarted(screen) { it.component?.className?.contains("PaymentSheet") == true }
        val sheet = Robolectric.buildActivity(Class.forName(sheetIntent.component!!.className) as Class<Activity>, sheetIntent).setup().get()
        payByCard(sheet)
        waitFor { card(sheet).state.value is CardStep.Error }
        assertTrue(server.backend().rows("job_vacancies").isEmpty())
        // Told to answer paid, the retried card succeeds: the vacancy is stored and listed.
        PayServer.answerPaid(true)
        try {
            card(sheet).restartCardPayment()
            payByCard(sheet)
            waitFor { sheet.isFinishing }
        } finally {
            PayServer.answerPaid(false)
            pay.stop()
        }
        shadowOf(screen).receiveResult(sheetIntent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        waitFor { screen.vacanciesListRecyclerView.childCount == 1 }
        assertEquals("Barista", screen.vacanciesListRecyclerView.getChildAt(0).findViewById<TextView>(R.id.job_vacancy_title).text.toString())
        val stored = server.backend().rows("job_vacancies").single()
        assertEquals(listOf("Barista", "pa", "583.33"), listOf("job_title", "employer_id", "grand_total").map { stored[it].asString })
        assertTrue(stored["campaign_banner"].asString.startsWith("http"))
        withMainLooper { eventually { server.backend().rows("conversations").any { it["receiverID"]?.asString == "pa" && it["mediaDescription"]?.asString == "Update Receipt" } } }

        // Bo applies with a PDF: the employer is e-mailed (kept by the mail stand-in) and the threshold drops.
        val bo = LoginData("pb", "", "Bo", "Ng", "@bo", "male", "bo@zero.test", "+27820000002", "hash", isLoggedIn = true, country = "ZA")
        val applicant = start(login = bo, friends = 0)
        waitFor { applicant.vacanciesListRecyclerView.childCount == 1 }
        applicant.vacanciesListRecyclerView.getChildAt(0).findViewById<View>(R.id.job_vacancy_upload_send_cv).performClick()
        val cv = File(app.cacheDir, "cv.pdf").apply { writeText("%PDF-1.4 Bo's CV") }
        pick(applicant, Uri.fromFile(cv))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        withMainLooper { eventually { server.sentEmails().any { it["to"] == "ada@zero.test" } } }
        val mail = server.sentEmails().first { it["to"] == "ada@zero.test" }
        assertTrue(mail["body"], mail["body"]!!.contains("CV.pdf") && mail["body"]!!.contains("Barista"))
        withMainLooper { eventually { server.backend().rows("job_vacancies").single()["job_threshold"].asString == "9" } }

        // Bo reports the vacancy from its row menu: the report is stored with the vacancy and its employer.
        applicant.vacanciesListRecyclerView.getChildAt(0).findViewById<View>(R.id.Job_vacancy_more_options).performClick()
        val menu = generateSequence(shadowOf(app).latestPopupWindow.contentView) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ListView } as ListView
        menu.performItemClick(null, (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).itemId == R.id.menu_item_report_vacancy }, 0)
        val report = withMainLooper {
            var found = emptyList<Map<String, Any?>>()
            eventually { found = Tasks.await(firestore().collection("vacanciesViolations").get()).documents.map { it.data!! }; found.isNotEmpty() }
            found.single()
        }
        assertEquals(listOf("pb", stored["vacancyID"].asString, "pa"), listOf("reporterID", "vacancyID", "employerID").map { report[it] })
    }

    @Test
    fun theVacancyFormTakesTheDevicesLocationAndOffersItAgainWhenTheFieldIsEdited() {
        // The employer lets the app read the location; the device's GPS last fixed Johannesburg.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = -26.2041; longitude = 28.0473; accuracy = 5f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(fix)
        val boss = start(login = ada.copy(accountType = "enterprise"))
        boss.addJobButton.performClick()
        waitFor { boss.addJobEditTextGps.text.toString() == "26.204100 S, 28.047300 E" }
        // Typing another place into the field offers the current location.
        boss.addJobEditTextGps.requestFocus()
        boss.addJobEditTextGps.setText("Soweto")
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Use Current Location?", prompt.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun refusalsPostNothing() {
        // An empty text post is refused.
        val screen = start()
        screen.binding.layoutTyping.layoutTypingSendMessageButton.performClick()
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast())
        // A basic account may not open the vacancy form.
        screen.addJobButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Access Restricted", refused.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(View.GONE, screen.addJobEmployerRequirements.visibility)
        // An employer's form with a bad threshold (under 10 applicants) is sent back to be filled in, unpriced.
        val boss = start(login = ada.copy(accountType = "enterprise"))
        boss.addJobButton.performClick()
        fillJobForm(boss, "Barista", applicants = "5")
        boss.addJobPublishButton.performClick()
        assertEquals("Publish", boss.addJobPublishButton.text.toString())
        val sentBack = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please fill-in all form-fields!", sentBack.findViewById<TextView>(android.R.id.message)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(server.backend().rows("publications").isEmpty() && server.backend().rows("job_vacancies").isEmpty())
    }

    // ---- helpers

    private fun fillJobForm(screen: Publications, title: String, applicants: String = "10", days: String = "7") {
        screen.addJobEditTextGps.setText("-26.204100, 28.047300")
        screen.addJobEditTextTitle.setText(title)
        screen.addJobEditTextDescription.setText("Coffee and smiles")
        screen.addJobEditTextTarget.setText("Students")
        screen.addJobEditTextApplicantsThreshold.setText(applicants)
        screen.addJobEditTextJobType.setText("Part-time")
        screen.addJobEditTextCampaignDuration.setText(days)
    }

    /** A picture the gallery hands back (one of the app's own PNGs). */
    private fun picture(): Uri = Uri.parse("android.resource://${app.packageName}/drawable/pstk_amex")

    /** Answers the screen's open file picker with [uri]. */
    private fun pick(screen: Activity, uri: Uri) {
        shadowOf(Looper.getMainLooper()).idle()
        val request = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForStarted(screen: Activity, match: (Intent) -> Boolean): Intent {
        var started: Intent? = null
        waitFor { started = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull(match); started != null }
        return started!!
    }

    // The payment sheet, driven as its card form is.
    private fun card(sheet: Activity) =
        (ViewModelProvider(sheet as ComponentActivity)[PaymentSheetViewModel::class.java].destination.value as SheetDestination.Card).session

    private fun payByCard(sheet: Activity) {
        val model = ViewModelProvider(sheet as ComponentActivity)[PaymentSheetViewModel::class.java]
        waitFor({ "sheet ${model.destination.value}" }) { model.destination.value.let { it is SheetDestination.SelectChannel || it is SheetDestination.Card } }
        // The channel menu: "Card".
        (model.destination.value as? SheetDestination.SelectChannel)?.menu?.first { it.name == "Card" }?.let { model.onChannelSelected(it.paymentChannel, it.providerKey) }
        waitFor({ "sheet ${model.destination.value}" }) { (model.destination.value as? SheetDestination.Card)?.session?.state?.value is CardDetailsStep }
        com.valdera.zero.view.payByCard(sheet)
    }

    private fun followStored(id: String) = Tasks.await(firestore().collection("user_followers").document(id).get()).exists()

    private fun start(intent: Intent = Intent(), login: LoginData = ada, friends: Int = 1): Publications {
        // The user logged in (the app keeps the login), then opened the screen.
        if (login != ada) LoginLogsRepository(app).insertLogin(login)
        intent.setClass(app, Publications::class.java).putExtra("Login", login)
        val screen = Robolectric.buildActivity(Publications::class.java, intent).setup().get()
        waitFor { screen.publicationFollowers.size == 1 + friends }
        return screen
    }

    private fun waitForPost(match: (Map<String, Any?>) -> Boolean): Map<String, Any?> {
        var found: Map<String, Any?>? = null
        withMainLooper {
            eventually {
                found = Tasks.await(firestore().collection("publications").get()).documents.map { it.data!! }.firstOrNull(match)
                found != null
            }
        }
        return found!!
    }

    private fun firestore() = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
}

// The start that ChannelJobsTest and PublicationsJobsTest share: Ada logged in, Bo her friend.

internal fun adaLogin() = LoginData("pa", "", "Ada", "Lovelace", "@ada", "female", "ada@zero.test", "+27820000001", "hash",
    isLoggedIn = true, country = "ZA")

/** Starts the servers, keeps [ada]'s login and stores Ada ("pa") and Bo ("pb") under the surnames given. */
internal fun startWithAdaFollowedByBo(ada: LoginData, adaSurname: String, boSurname: String): ZeroServer {
    val app = RuntimeEnvironment.getApplication()
    val server = Hosts.start()
    Hosts.bindPlaybackServices()
    // The app's database outlives a test here (one instance per run): an earlier test's cached settings go.
    withMainLooper { AppDatabase.getDatabase(app).clearAllTables() }
    LoginLogsRepository(app).insertLogin(ada)
    withMainLooper {
        account("pa", "Ada", adaSurname, "@ada")
        account("pb", "Bo", boSurname, "@bo")
        // Bo follows Ada under the pair id "pa_pb": the store counts him among Ada's friends.
        check(PublicationsModel(app).followUserDualWrite("pa_pb", mapOf("id" to "pa_pb", "user_id" to "pa", "follower_id" to "pb",
            "timestamp" to "1700000000000")).isSuccess)
    }
    return server
}

/** An account of type "basic" in both user stores (Firestore and the SQL server). */
internal suspend fun account(id: String, name: String, surname: String, handle: String) {
    val user = Account(id, "", name, surname, handle, 30, "female", "${name.lowercase()}@zero.test", "ZA", "+2782000000${id.length}",
        "English", accountType = "basic")
    check(FirestoreUserRepository().createUser(user).isSuccess && SqlUserRepository().createUser(user).isSuccess)
}
