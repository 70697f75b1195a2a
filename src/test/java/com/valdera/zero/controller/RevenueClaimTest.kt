/*
 * Tests that claiming media-view revenue moves a publication's views into its store's revenue,
 * both through the claim listener driven directly and through a laid-out PublicationsAdapter row.
 * Each test starts the local servers with Hosts.start and stops them afterwards. The first test
 * seeds the Realtime Database, fires PublicationActionClickListener on a hand-built row and reads
 * the values back with read. The later tests seed a store and the claim settings inside
 * withMainLooper, build a real row with adasRow and claim through claim, checking the dialog text,
 * the store revenue and the comment box. Main-looper callbacks run only when a test idles the
 * looper, so every action is followed by an idle or a wait.
 */
package com.valdera.zero.controller

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.VideoView
import com.google.android.material.card.MaterialCardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.valdera.zero.Hosts
import com.valdera.zero.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Tasks
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.ShopModel
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.model.waitFor
import com.valdera.zero.model.withMainLooper
import org.robolectric.shadows.ShadowDialog
import com.valdera.zero.view.User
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
import unnamed.PostViewHolder
import unnamed.PublicationActionClickListener
import zero.server.ZeroServer

/**
 * Claim media-view revenue (job 30): the row's claim (PublicationActionClickListener kind 4) adds
 * claimed views x rate to the store's revenue and leaves the publication the views not claimed,
 * both in the Realtime Database, as RevenueClaimTransaction computes them.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueClaimTest {
    private lateinit var server: ZeroServer

    @Before
    fun startServers() {
        server = Hosts.start()
    }

    @After
    fun stopServers() = server.stop()

    /**
     * Runs the tasks queued on the main looper, where the database listeners in this test deliver
     * their callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun read(path: String): Any? {
        // If no callback arrives during idle, the sentinel string is returned, so a caller's cast
        // to Number fails instead of quietly passing a null.
        var value: Any? = "unread"
        // A one-shot listener; onCancelled leaves the sentinel in place.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        // Without this idle, onDataChange would not have run yet and value would still be the
        // sentinel.
        idle()
        return value
    }

    /** The rows the claim reads: the claim button, the views left, the amount slider, and the comment box PostViewHolder needs. */
    private fun row(user: User): FrameLayout {
        // Material widgets such as MaterialCardView and Slider expect a Material theme when they
        // are built, so the activity is wrapped in the app theme first.
        val context = ContextThemeWrapper(user, R.style.Theme_Zero)
        // These ids must match the ones PostViewHolder looks up, or it cannot find its views.
        val typing = ConstraintLayout(context).apply { id = R.id.comments_layout_typing }
        typing.addView(MaterialCardView(context).apply { id = R.id.layout_typing_send_message_card })
        typing.addView(EditText(context).apply { id = R.id.layout_typing_editText })
        return FrameLayout(context).apply {
            addView(typing)
            addView(VideoView(context).apply { id = R.id.post_video })
            addView(MaterialTextView(context).apply { id = R.id.reactions_amount_text })
            // A top value of 5000 lets the slider hold the 1000 views claimed below.
            addView(Slider(context).apply { id = R.id.reactions_slider; valueTo = 5000f })
        }
    }

    @Test
    fun claimMovesViewsIntoStoreRevenue() {
        val database = FirebaseDatabase.getInstance()
        // Seeds revenue 2.5 and 1200 views, the starting figures the asserts below count from.
        database.getReference("stores").child("st1").child("revenue").setValue(2.5)
        database.getReference("videoPublications").child("p1").setValue(mapOf("publicationID" to "p1", "views" to 1200))
        // Lets the local writes settle before the claim reads them.
        idle()

        // get() returns the activity without running its lifecycle; it is used only as a Context.
        val user = Robolectric.buildActivity(User::class.java).get()
        val loginData = LoginData("o1", "", "Ada", "Lovelace", "ada", "F", "ada@zero.test", "0820000001", "pw", true)
        val publication = VideoPublication(publicationID = "p1", authorID = "o1", views = 1200)
        val adapter = PublicationsAdapter(user, loginData, mutableListOf(publication), ConstraintLayout(user),
            {}, {}, {}, {}, { _, _, _, _, _, _ -> })
        // Set directly so the claim credits store st1 without waiting for the adapter to look the
        // store up.
        adapter.currentStoreID = "st1"

        val holder = PostViewHolder(row(user))
        holder.adapterPosition = 1000 // the amount chosen on the claim slider
        // The rate per claimed view: 1000 views × 0.05 = 50 added to revenue.
        holder.rate = 0.05

        // Kind 4 selects the claim action of the listener.
        PublicationActionClickListener(holder, adapter, publication, 4.toByte()).onClick(holder.itemView)
        idle()
        // A second idle lets callbacks that were queued while the first idle ran get their turn.
        idle()

        // 2.5 + 1000 x 0.05, and 1200 - 1000 views left.
        assertEquals(52.5, (read("stores/st1/revenue") as Number).toDouble(), 1e-9)
        // Realtime Database returns whole numbers as Long, so the value is compared as a Long.
        assertEquals(200L, (read("videoPublications/p1/views") as Number).toLong())
        // The row shows the views left, and the next line checks that the chosen amount was reset
        // to zero.
        assertEquals("200", holder.reactionsAmountText.text.toString())
        assertEquals(0, holder.adapterPosition)

        // The same 1000 views claimed again are refused: only 200 are left.
        holder.adapterPosition = 1000
        // A second claim of 1000 against the 200 left; the revenue must stay at 52.5.
        PublicationActionClickListener(holder, adapter, publication, 4.toByte()).onClick(holder.itemView)
        idle()
        assertEquals(52.5, (read("stores/st1/revenue") as Number).toDouble(), 1e-9)
    }

    // ---- the User screen's own rows (PublicationsAdapter's stats card and comment box)

    private val ada = LoginData("o1", "", "Ada", "Lovelace", "ada", "F", "ada@zero.test", "0820000001", "pw", true)

    /** Ada's store and the app's claim settings (100 views at least, 0.05 a view), then her row of [publication], bound and laid out. */
    private fun adasRow(publication: VideoPublication): PublicationsAdapter.PublicationViewHolder {
        // Seeding runs inside withMainLooper because the models post to the main looper while the
        // body waits off it.
        val app = RuntimeEnvironment.getApplication()
        withMainLooper {
            // getOrThrow makes a failed store seed fail the test here rather than at a later
            // assert.
            ShopModel(app).syncStoreDualWrite("st2", mapOf("storeOwnerID" to "o1", "storeID" to "st2", "storeName" to "Ada's",
                "storeProfileImage" to "", "currency" to "ZAR", "revenue" to 0.0, "timestamp" to 1L)).getOrThrow()
            // Tasks.await blocks this IO thread until the AppInfo update finishes, so the row
            // reads the threshold and rate once it binds.
            Tasks.await(FirebaseDatabase.getInstance().getReference("AppInfo")
                .updateChildren(mapOf("media_views_threshold_amount" to 100, "media_views_conversion_rate" to 0.05)))
        }
        val user = Robolectric.buildActivity(User::class.java).get()
        val adapter = PublicationsAdapter(user, ada, mutableListOf(publication), ConstraintLayout(user), {}, {}, {}, {}, { _, _, _, _, _, _ -> })
        // Measuring and laying out at 1080×1920 makes the list create and bind position 0; without
        // a layout pass the lookup below finds no holder.
        val list = RecyclerView(user).apply { layoutManager = LinearLayoutManager(user); this.adapter = adapter; measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val row = list.findViewHolderForAdapterPosition(0) as PublicationsAdapter.PublicationViewHolder
        // The store ID and the conversion rate both arrive asynchronously, so the row is not used
        // until both are set.
        waitFor { adapter.currentStoreID == "st2" && row.statsMediaViewsConversionRate > 0 }
        // Opens the stats card that holds the claim slider and the proceed button.
        row.statsButton.performClick()
        return row
    }

    /** Claims [views] through the row's stats card; answers the message of the dialog shown last. */
    private fun claim(row: PublicationsAdapter.PublicationViewHolder, views: Int): String {
        row.statsSlider.value = views.toFloat()
        row.proceedToClaimButton.performClick()
        // When no dialog is shown, the nullable text's toString() gives the string "null", which
        // the callers' startsWith checks then reject.
        return ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString()
    }

    @Test
    fun aRowUnderTheThresholdClaimsNothingAndAClaimedRowRefusesTheSameViewsAgain() {
        // 50 views sit below the threshold of 100, so a claim of 40 is expected to be turned down
        // with the select-an-amount message.
        val few = adasRow(VideoPublication(publicationID = "p2", authorID = "o1", views = 50, timestamp = "1700000000000"))
        claim(few, 40).let { assertTrue(it, it.startsWith("Please select an amount to claim first.")) }

        // 1200 views, 1000 claimed: 200 should be left, and 1000 × 0.05 = 50.0 should end up as
        // the store's revenue.
        val row = adasRow(VideoPublication(publicationID = "p3", authorID = "o1", views = 1200, timestamp = "1700000000000"))
        claim(row, 1000)
        // The claim lands asynchronously, so the test waits for the row to show 200 before
        // claiming again.
        waitFor { row.reactionsAmount.text.toString() == "200" }
        claim(row, 1000).let { assertTrue(it, it.startsWith("Insufficient balance!")) }
        // The revenue is read back through ShopModel by owner o1; it starts at 0.0, so 50.0 means
        // that only the first claim counted.
        assertEquals(50.0, withMainLooper { ShopModel(RuntimeEnvironment.getApplication()).fetchStoreDualRead("o1")!!.revenue }, 1e-9)
    }

    @Test
    fun aCommentSentUnderAnotherIsListedWithIt() {
        // One existing comment by another user, so a sent reply must bring the list to two.
        val first = FirebaseComment("c1", "o2", "", "basic", "Bo", "bo", "male", "First", "1700000000000")
        val row = adasRow(VideoPublication(publicationID = "p4", authorID = "o1", comments = mutableListOf(first), commentsCount = 1,
            timestamp = "1700000000000"))
        row.commentsButton.performClick()
        // The comments list is laid out so its adapter has rows before the count is checked.
        row.commentsRecyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        row.typingEditText.setText("Second")
        row.sendMessageButton.performClick()
        // The list and the shown count both go to 2 right after the send, before the upload dialog
        // appears.
        assertEquals(2, row.commentsAdapter!!.itemCount)
        assertEquals("2", row.commentsCount.text.toString())
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text == "Comment uploaded successfully" }
    }
}
