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
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun read(path: String): Any? {
        var value: Any? = "unread"
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return value
    }

    /** The rows the claim reads: the claim button, the views left, the amount slider, and the comment box PostViewHolder needs. */
    private fun row(user: User): FrameLayout {
        val context = ContextThemeWrapper(user, R.style.Theme_Zero)
        val typing = ConstraintLayout(context).apply { id = R.id.comments_layout_typing }
        typing.addView(MaterialCardView(context).apply { id = R.id.layout_typing_send_message_card })
        typing.addView(EditText(context).apply { id = R.id.layout_typing_editText })
        return FrameLayout(context).apply {
            addView(typing)
            addView(VideoView(context).apply { id = R.id.post_video })
            addView(MaterialTextView(context).apply { id = R.id.reactions_amount_text })
            addView(Slider(context).apply { id = R.id.reactions_slider; valueTo = 5000f })
        }
    }

    @Test
    fun claimMovesViewsIntoStoreRevenue() {
        val database = FirebaseDatabase.getInstance()
        database.getReference("stores").child("st1").child("revenue").setValue(2.5)
        database.getReference("videoPublications").child("p1").setValue(mapOf("publicationID" to "p1", "views" to 1200))
        idle()

        val user = Robolectric.buildActivity(User::class.java).get()
        val loginData = LoginData("o1", "", "Ada", "Lovelace", "ada", "F", "ada@zero.test", "0820000001", "pw", true)
        val publication = VideoPublication(publicationID = "p1", authorID = "o1", views = 1200)
        val adapter = PublicationsAdapter(user, loginData, mutableListOf(publication), ConstraintLayout(user),
            {}, {}, {}, {}, { _, _, _, _, _, _ -> })
        adapter.currentStoreID = "st1"

        val holder = PostViewHolder(row(user))
        holder.adapterPosition = 1000 // the amount chosen on the claim slider
        holder.rate = 0.05

        PublicationActionClickListener(holder, adapter, publication, 4.toByte()).onClick(holder.itemView)
        idle()
        idle()

        // 2.5 + 1000 x 0.05, and 1200 - 1000 views left.
        assertEquals(52.5, (read("stores/st1/revenue") as Number).toDouble(), 1e-9)
        assertEquals(200L, (read("videoPublications/p1/views") as Number).toLong())
        assertEquals("200", holder.reactionsAmountText.text.toString())
        assertEquals(0, holder.adapterPosition)
    }
}
