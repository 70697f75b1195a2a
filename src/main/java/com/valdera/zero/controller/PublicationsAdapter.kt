/*
 * Binds a user's text, audio, image and video publications into RecyclerView rows and wires each
 * row's actions: reactions, comments, sharing to followers, a block/hide/report/delete menu, a
 * promotion form and a panel that turns views into store revenue. onBindViewHolder resets the
 * recycled row, reveals the card for publicationType, then sets listeners that update the row at
 * once and write through the models, repositories or Realtime Database on coroutineScope.
 * originalList keeps the full set and publications the shown subset, which filterByType refills.
 * The context must be the User screen and a LifecycleOwner, since user and coroutineScope are cast
 * from it during construction.
 */
package com.valdera.zero.controller

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.R
import com.valdera.zero.model.ActivityData
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.uploadMediaFirestoreDeferred
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.UserConversation
import com.valdera.zero.model.UserRelationships
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.utils.EXTRA_ACTIVITY_DATA
import com.valdera.zero.utils.FirebaseDatabaseManager
import com.valdera.zero.utils.KeyboardInputs
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Login
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.javaValue

/**
 * The constructor callbacks hand row events to the host: onItemClick for taps and panel openings,
 * onAudioPlay and onVideoPlay with the player that just started, onCommentToggle with "open" or
 * "close", and onPublicationPromotion with a promotion form that has passed the checks in the pay
 * button's listener. publications is the list the rows are drawn from, and filtering, hiding,
 * deleting and moving all change it in place.
 */
class PublicationsAdapter(
    private val context: Context,
    // Fields for the Java row listeners (PublicationMenuHandler, PublicationActionClickListener)
    @JvmField
    val loginData: LoginData,
    @JvmField
    val publications: MutableList<BasePublication>,
    private val root: ConstraintLayout,
    private val onItemClick: (BasePublication) -> Unit,
    private val onAudioPlay: (MediaPlayer) -> Unit,
    private val onVideoPlay: (VideoView) -> Unit,
    private val onCommentToggle: (String) -> Unit,
    private val onPublicationPromotion: (BasePublication, Double, Int, String, String, PublicationViewHolder) -> Unit
) : RecyclerView.Adapter<PublicationsAdapter.PublicationViewHolder>() {

    /**
     * The full unfiltered set. filterByType rebuilds publications from it, and hide and delete
     * drop the publication here too, so a later filter does not bring the row back.
     * allPublications exposes it.
     */
    private var originalList: List<BasePublication> = emptyList() // Store original data

    /**
     * Chooses "Answer" or "Question" as the shared message's kind in sendConversation, which sets
     * it back to false after building a message.
     */
    private var isReply: Boolean = false

    /**
     * The recipient fields are filled together by the share list's click callback just before
     * sendConversation reads them. These lateinit properties throw if they are read before the
     * first share pick.
     */
    private lateinit var recipientID: String
    /**
     * sendConversation builds a message only while this is true. The share callback sets it to
     * true before each send.
     */
    private var recipientIsFriend = false
    private lateinit var recipientName: String
    private lateinit var recipientSurname: String
    private lateinit var recipientHandler: String

    /**
     * The media kind and URI attached to each shared conversation. sendConversation lowercases the
     * kind and sends the URI as a string.
     */
    private var mediaType: String = "publication"
    private var mediaTypeURI: Uri = Uri.EMPTY

    // The Java row listener (PublicationActionClickListener) reads the store id as a field.
    @JvmField
    var currentStoreID: String = ""
    /**
     * Taken from the fetched store. A store created by this adapter is written with this value, so
     * a new store gets "ZAR" unless a store was read first.
     */
    var storeCurrency: String = "ZAR"
    /**
     * Lets fetchAndDisplayStoreDetails create a store at most once per adapter instance, even
     * though it runs on every bind and retries itself after a second.
     */
    private var storeCreationAttempted = false

    /**
     * Set on each comment send to the Realtime Database node for the publication's class, then
     * used to mint the comment's key.
     */
    private var publicationRealTDBRef: DatabaseReference? = null

    /**
     * Replaced with an instance built from loginData at the end of each bind. The notification
     * senders read AppInfo through it.
     */
    private var dbManager: FirebaseDatabaseManager = FirebaseDatabaseManager()

    /**
     * Holds one row's views from item_user_publications together with its per-row state: the audio
     * player and its seek updater, the comment and share adapters, the local reaction map, and the
     * stats settings loaded from AppInfo.
     */
    inner class PublicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Recreated for the signed-in user on every bind. The block action edits its maps and
        // mirrors one entry to the database.
        lateinit var userRelationships: UserRelationships

        val moreCard: CardView = itemView.findViewById(R.id.more_card)
        val publicationTime: TextView = itemView.findViewById(R.id.date_text)

        val imageCard: CardView = itemView.findViewById(R.id.image_card)
        val textCard: CardView = itemView.findViewById(R.id.text_card)
        val videoCard: CardView = itemView.findViewById(R.id.video_card)
        val audioCard: CardView = itemView.findViewById(R.id.audio_card)

        val publicationText: TextView = itemView.findViewById(R.id.post_text)
        val publicationImage: ImageView = itemView.findViewById(R.id.post_image)
        val publicationVideo: VideoView = itemView.findViewById(R.id.post_video)
        val videoPlayButton: ImageView = itemView.findViewById(R.id.video_play_button)
        val albumArt: ImageView = itemView.findViewById(R.id.layout_post_albumart)
        val audioTitle: TextView = itemView.findViewById(R.id.audio_title)
        val audioArtist: TextView = itemView.findViewById(R.id.audio_artist)
        val seekBar: SeekBar = itemView.findViewById(R.id.seek_bar)
        // The row owns this player. onBindViewHolder releases it before reuse, so a recycled row
        // does not go on playing the previous publication's audio.
        var mediaPlayer: MediaPlayer? = null
        // The repeating seek bar task for the current audio. It is removed together with the
        // player at the start of each bind.
        var seekBarUpdater: Runnable? = null

        val commentsCard: CardView = itemView.findViewById(R.id.comments_card)
        // Replaced by the type branch of each bind. The send button builds one over
        // publication.comments when it is still null.
        var commentsAdapter: CommentsAdapter? = null
        val commentsRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_comments)

        val interactionsCard: CardView = itemView.findViewById(R.id.interactions_card)
        val likesButton: ImageView = itemView.findViewById(R.id.interactions_likes_image)
        val likesCount: TextView = itemView.findViewById(R.id.interactions_likes_count)
        val dislikesButton: ImageView = itemView.findViewById(R.id.interactions_dislikes_image)
        val dislikesCount: TextView = itemView.findViewById(R.id.interactions_dislikes_count)
        val sharesButton: ImageView = itemView.findViewById(R.id.interactions_share_image)
        val sharesCount: TextView = itemView.findViewById(R.id.interactions_share_count)
        val commentsButton: ImageView = itemView.findViewById(R.id.interactions_comments_image)
        val commentsCount: TextView = itemView.findViewById(R.id.interactions_comments_count)

        val sharesCard: View = itemView.findViewById(R.id.shares_card)
        val searchBar: SearchView = itemView.findViewById(R.id.searchView)
        val sharesRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_shares)
        // Recreated on every bind over a fresh list that the relationship fetch fills later. The
        // share search box filters it.
        var sharesAdapter: FollowersAdapter? = null

        private val commentsLayoutTyping: ConstraintLayout = itemView.findViewById(R.id.comments_layout_typing)
        private val sendMessageCard: CardView = itemView.findViewById(R.id.layout_typing_send_message_card)
        val typingEditText: EditText = itemView.findViewById(R.id.layout_typing_editText)
        val keyboardInputs: KeyboardInputs = KeyboardInputs(commentsLayoutTyping, sendMessageCard, typingEditText)

        val attachFileButton: ImageButton = itemView.findViewById(R.id.layout_attach_file_button)
        val sendMessageButton: ImageButton = itemView.findViewById(R.id.layout_typing_send_message_button)

        @JvmField
        val promotionCard: CardView = itemView.findViewById(R.id.promotion_card)
        val promotionQuitButton: ShapeableImageView = itemView.findViewById(R.id.promote_close_card)
        val promotionButton: MaterialButton = itemView.findViewById(R.id.promotion_button)
        val durationDays: EditText = itemView.findViewById(R.id.duration_size_input_edit_text)
        val targetGeoArea: EditText = itemView.findViewById(R.id.target_country_edit_text)
        val targetWebsiteURLLabel: TextView = itemView.findViewById(R.id.target_website_url_label)
        val targetWebsiteLayout: TextInputLayout = itemView.findViewById(R.id.target_website_url_layout)
        val targetWebsite: EditText = itemView.findViewById(R.id.target_website_url_edit_text)
        val dailyBudgetLabel: TextView = itemView.findViewById(R.id.daily_budget_label)
        val dailyBudgetSlider: Slider = itemView.findViewById(R.id.budget_slider)
        val proceedToPayButton: MaterialButton = itemView.findViewById(R.id.confirm_promotion_button)

        val statsCard: CardView = itemView.findViewById(R.id.stats_card)
        val statsQuitButton: ShapeableImageView = itemView.findViewById(R.id.stats_close_card)
        val statsButton: MaterialButton = itemView.findViewById(R.id.stats_button)
        // AppInfo's media views threshold, loaded on every bind. It stays 0 until that read
        // succeeds, and the claim button refuses to run while it is 0.
        var statsMediaViewsThresholdAmount: Int = 0
        // Revenue credited per claimed view. It is 0.0 until AppInfo is read, which also blocks
        // claims. Example: a rate of 0.02 turns 500 claimed views into 10.0.
        var statsMediaViewsConversionRate: Double = 0.0
        // The whole number of views picked on the stats slider. It is reset to 0 when the
        // publication is below the threshold.
        var statsClaimedReactions: Int = 0
        val reactionsAmount: TextView = itemView.findViewById(R.id.reactions_amount_text)
        val statsSlider: Slider = itemView.findViewById(R.id.reactions_slider)
        val proceedToClaimButton: MaterialButton = itemView.findViewById(R.id.confirm_claim_button)

        val realTimeDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
        // Kept per holder rather than on the publication, so another holder bound to the same
        // publication starts from 0.
        val userReactions = mutableMapOf<String, Int>() // postID to 1 for like, -1 for dislike, default is 0

        // Mints a fresh conversation key for each share. push() creates the key on the device
        // without writing anything.
        val conversationsRealTDBRef: DatabaseReference = realTimeDatabase.getReference("conversations")

    }

    /**
     * The row is inflated without being attached to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_user_publications, parent, false)
        return PublicationViewHolder(itemView)
    }

    /**
     * Runs on every bind of a row. The setOnClickListener calls below replace the previous
     * publication's handlers, and the relationship, store and AppInfo reads are started again each
     * time.
     */
    override fun onBindViewHolder(holder: PublicationViewHolder, position: Int) {
        val publication = publications[position]

        // Captured once at bind. The hide and delete actions remove at this index, and they then
        // rebind the rows after it with notifyItemRangeChanged so those rows capture their
        // positions again.
        val adapterPosition = holder.bindingAdapterPosition

        holder.userRelationships = UserRelationships(loginData.id)

        // Stops the previous publication's seek updates and frees its player before this row is
        // set up, so no old callback touches the reused views.
        holder.seekBarUpdater?.let { holder.seekBar.removeCallbacks(it) }
        holder.seekBarUpdater = null
        holder.mediaPlayer?.release()
        holder.mediaPlayer = null

        // The four cards and the comments panel start hidden. The type branch below reveals one
        // card, and a type it does not recognise leaves the row without content.
        holder.imageCard.visibility = View.GONE
        holder.textCard.visibility = View.GONE
        holder.videoCard.visibility = View.GONE
        holder.audioCard.visibility = View.GONE

        holder.commentsCard.visibility = View.GONE

        // The timestamp is read as epoch milliseconds and shown as "HH:mm dd/MM/yy" in the
        // device's locale and time zone. Sponsored rows show the word Sponsored instead.
        val milliSeconds = publication.timestamp.toLong()
        val dateObject = Date(milliSeconds)
        val dateFormatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = dateFormatter.format(dateObject)
        val time = timeFormatter.format(dateObject)

        if (publication.sponsored) {
            holder.publicationTime.setText("Sponsored")
        } else {
            holder.publicationTime.setText("${time} ${date}")
        }

        // The stats panel's amount shows the publication's views, shortened by
        // shortenNumberString, so 1500 reads 1.5K.
        val reactions = publication.views.toString()
        holder.reactionsAmount.setText(shortenNumberString(reactions))

        // Tints and panels are reset here because a recycled row can still carry the green tint or
        // an open panel from another publication.
        holder.likesButton.setColorFilter(context.resources.getColor(R.color.black))
        holder.dislikesButton.setColorFilter(context.resources.getColor(R.color.black))
        holder.sharesButton.setColorFilter(context.resources.getColor(R.color.black))
        holder.commentsButton.setColorFilter(context.resources.getColor(R.color.black))
        holder.sharesCard.visibility = View.GONE
        holder.promotionCard.visibility = View.GONE
        holder.statsCard.visibility = View.GONE

        // The signed-in user's saved reaction, compared without regard to case, turns the like or
        // dislike icon green. Any other value leaves both icons black.
        if (publication.reactions.containsKey(loginData.id)) {
            val currentUserReaction = publication.reactions[loginData.id] as String?
            if (currentUserReaction != null) {
                if (currentUserReaction.lowercase(Locale.ROOT) == "like") {
                    holder.likesButton.setColorFilter(context.resources.getColor(R.color.green))
                } else if (currentUserReaction.lowercase(Locale.ROOT) == "dislike") {
                    holder.dislikesButton.setColorFilter(context.resources.getColor(R.color.green))
                }
            }
        }

        // The type is lowercased for this choice. The share, comment, promotion and stats code
        // below compares the raw publicationType with lowercase words.
        when (publication.publicationType.lowercase()) {
            "text" -> {
                holder.textCard.visibility = View.VISIBLE

                val jointPostText: String = publication.content
                // Strips an optional leading format prefix: an alignment word and a slash, then a
                // size word with an optional slash. "CENTER/LARGE/Hello" becomes "Hello" and
                // "SMALL/Hi" becomes "Hi". "CENTER/Hi" stays as it is, because the size part is
                // required and the regex is anchored at the start.
                val regex = "^(?:(START|CENTER|END)/)?(SMALL|LARGE)/?".toRegex()
                val match = regex.find(jointPostText)
                val prefixAlignment = match?.groups?.get(1)?.value
                val prefixSize = match?.groups?.get(2)?.value
                val postText = jointPostText.replace(regex, "")
                // Text longer than 1000 characters is cut to its first 1000 and followed by "...".
                val cleanedPostText = if (postText.length > 1000) postText.substring(0, 1000) + "..." else postText

                // Short posts are shown large and centred, longer ones small and aligned to the
                // start. A 99-character text gives 18sp centred; a 100-character text gives 14sp
                // at the start. The length counted is that of the text after the prefix is removed
                // and before truncation.
                val determineTextSize = if (postText.length < 100) "LARGE" else "SMALL"
                val determineTextAlignment = if (postText.length < 100) "CENTER" else "START"

                // Stored text carries line breaks as the two characters backslash and n. They are
                // turned into real newlines for display.
                holder.publicationText.setText(cleanedPostText.replace("\\n","\n"))
                holder.publicationText.setTextSize(
                    if (determineTextSize == "LARGE") 18f
                    else if (determineTextSize == "SMALL") 14f
                    else 11f)

                holder.publicationText.gravity = when(determineTextAlignment) {
                    "START" -> android.view.Gravity.START
                    "CENTER" -> android.view.Gravity.CENTER
                    else -> android.view.Gravity.START
                }

                // The comments adapter wraps the publication's own comments list, so comments
                // added to publication.comments appear after a notify without a new adapter.
                holder.commentsAdapter = CommentsAdapter(context, publication.comments, loginData, publication)
                holder.commentsRecyclerView.adapter = holder.commentsAdapter
                holder.commentsRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            "audio" -> {
                holder.audioCard.visibility = View.VISIBLE

                // A row typed "audio" that is not a SongPublication falls back to "Untitled",
                // "Unknown Artist" and the microphone drawable.
                val audioObj = publication as? SongPublication

                holder.audioTitle.text = audioObj?.songTitle ?: "Untitled"
                holder.audioArtist.text = audioObj?.artistName ?: "Unknown Artist"

                val imageLoader = Coil.imageLoader(holder.albumArt.context)
                val imageRequest = ImageRequest.Builder(holder.albumArt.context)
                    .data(audioObj?.songAlbumArt ?: R.drawable.microphone)
                    .target(holder.albumArt)
                    .build()
                imageLoader.enqueue(imageRequest)

                // The player prepares in the background. Once it is ready, the seek bar's maximum
                // becomes the track length in milliseconds, so bar progress equals playback
                // position.
                val mediaPlayer = MediaPlayer().apply {
                    setDataSource(context, Uri.parse(audioObj?.content))
                    prepareAsync()
                    setOnPreparedListener {
                        holder.seekBar.max = duration
                    }
                }

                // Copies the playback position onto the seek bar, then schedules itself one second
                // later only while audio is playing. After a pause it runs one last time and
                // stops.
                val seekBarUpdater = object: Runnable {
                    override fun run() {
                        holder.seekBar.progress = mediaPlayer.currentPosition
                        if (mediaPlayer.isPlaying) {
                            holder.seekBar.postDelayed(this, 1000)
                        }
                    }
                }

                holder.mediaPlayer = mediaPlayer
                holder.seekBarUpdater = seekBarUpdater

                // A tap toggles playback, and starting also hands the player to onAudioPlay. The
                // updater is posted in both cases; after a pause it ends after its single run.
                holder.albumArt.setOnClickListener {
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                    } else {
                        mediaPlayer.start()
                        onAudioPlay(mediaPlayer)
                    }

                    holder.seekBar.postDelayed(seekBarUpdater, 1000)
                }

                // When the track ends, the bar returns to 0 and the player is reset and prepared
                // again from the same source, so the next tap on the art replays it. The updater
                // posted after preparing sees a stopped player and ends.
                mediaPlayer.setOnCompletionListener {
                    holder.seekBar.progress = 0
                    mediaPlayer.reset()
                    mediaPlayer.apply {
                        setDataSource(context, Uri.parse(audioObj?.content))
                        prepareAsync()
                        setOnPreparedListener {
                            holder.seekBar.postDelayed(seekBarUpdater, 1000)
                        }
                    }
                }

                holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            val duration = mediaPlayer.duration
                            // Maps bar progress to a position in the track. Since max equals the
                            // duration after preparing, progress 30000 on a 60000 ms track seeks
                            // to 30000 * 60000 / 60000 = 30000 ms. Only drags by the user seek;
                            // the updater's own progress changes are ignored.
                            val desiredPosition = progress * duration / holder.seekBar.max
                            mediaPlayer.seekTo(desiredPosition)
                        }
                    }

                    // The updater is held off while the thumb is dragged, so it does not pull the
                    // thumb back. It is restarted a second after release.
                    override fun onStartTrackingTouch(p0: SeekBar?) {
                        holder.seekBar.removeCallbacks(seekBarUpdater)
                    }

                    override fun onStopTrackingTouch(p0: SeekBar?) {
                        holder.seekBar.postDelayed(seekBarUpdater, 1000)
                    }
                })

                holder.commentsAdapter = CommentsAdapter(context, publication.comments, loginData, publication)
                holder.commentsRecyclerView.adapter = holder.commentsAdapter
                holder.commentsRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            "image" -> {
                holder.imageCard.visibility = View.VISIBLE

                // Coil loads the image URL held in content into the row. It shows the person
                // drawable while loading and the error drawable when loading fails.
                val imageLoader = Coil.imageLoader(holder.publicationImage.context)
                val imageRequest = ImageRequest.Builder(holder.publicationImage.context)
                    .data(publication.content)
                    .target(holder.publicationImage)
                    .placeholder(R.drawable.baseline_person_24)
                    .error(R.drawable.baseline_error_24)
                    .build()

                imageLoader.enqueue(imageRequest)

                holder.commentsAdapter = CommentsAdapter(context, publication.comments, loginData, publication)
                holder.commentsRecyclerView.adapter = holder.commentsAdapter
                holder.commentsRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            "video" -> {
                holder.videoCard.visibility = View.VISIBLE

                val videoUri = Uri.parse(publication.content)

                holder.publicationVideo.setVideoURI(videoUri)

                // Tapping the card toggles playback. Pausing shows the play icon and reports the
                // publication to onItemClick; starting hides the icon and hands the VideoView to
                // onVideoPlay.
                holder.videoCard.setOnClickListener {
                    if (holder.publicationVideo.isPlaying) {
                        holder.publicationVideo.pause()
                        holder.videoPlayButton.visibility = View.VISIBLE

                        onItemClick(publication)
                    } else {
                        holder.videoPlayButton.visibility = View.GONE
                        holder.publicationVideo.start()

                        onVideoPlay(holder.publicationVideo)
                    }
                }

                // The play icon toggles playback the same way as the card, but without the
                // onItemClick report on pause.
                holder.videoPlayButton.setOnClickListener {
                    if (holder.publicationVideo.isPlaying) {
                        holder.publicationVideo.pause()
                        holder.videoPlayButton.visibility = View.VISIBLE
                    } else {
                        holder.videoPlayButton.visibility = View.GONE
                        holder.publicationVideo.start()

                        onVideoPlay(holder.publicationVideo)
                    }
                }

                // When the video ends the play icon comes back, and a sponsored video also reports
                // its publication to onItemClick.
                holder.publicationVideo.setOnCompletionListener {
                    holder.videoPlayButton.visibility = View.VISIBLE

                    if (publication.sponsored) onItemClick(publication)
                }

                holder.commentsAdapter = CommentsAdapter(context, publication.comments, loginData, publication)
                holder.commentsRecyclerView.adapter = holder.commentsAdapter
                holder.commentsRecyclerView.layoutManager = LinearLayoutManager(context)
            }
        }

        // At bind, the promote button is shown for the author of an unsponsored publication. The
        // stats button is added when the raw type is exactly "video" or "audio".
        if (publication.authorID == loginData.id && !publication.sponsored) {
            holder.promotionButton.visibility = View.VISIBLE

            if (publication.publicationType == "video" || publication.publicationType == "audio") {
                holder.statsButton.visibility = View.VISIBLE
            } else {
                holder.statsButton.visibility = View.GONE
            }
        } else {
            holder.promotionButton.visibility = View.GONE
            holder.statsButton.visibility = View.GONE
        }

        // The menu is built on each tap of the more card. Its actions use the publication and
        // position captured by this bind.
        holder.moreCard.setOnClickListener {
            val refUserRelationships = holder.realTimeDatabase.getReference("userRelationships")

            val popup = PopupMenu(context, holder.moreCard)
            popup.inflate(R.menu.publication_more_popup_item)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_item_block_user -> {
                        // Blocking oneself is refused with a dialog, and returning false tells the
                        // menu the item was not handled.
                        if (publication.authorID == loginData.id) {
                            AlertDialog.Builder(context)
                                .setTitle("Hold up! \uD83D\uDEAB")
                                .setMessage("You can’t block yourself — that would be self-sabotage!")
                                .setPositiveButton("Got it") { dialog, _ -> dialog.dismiss() }
                                .show()

                            return@setOnMenuItemClickListener false
                        }

                        // The follows both ways are dropped where the app keeps them (user_followers, through the model).
                        holder.userRelationships.relationshipRequestsPending.remove(publication.authorID)
                        // Together with the pending-request removal above, these edits touch only
                        // the local UserRelationships maps. They are not written back here.
                        holder.userRelationships.relationshipFriends.remove(loginData.id)
                        // Both directions are unfollowed one after the other, and the dialog
                        // reports the result of the second call.
                        coroutineScope.launch {
                            publicationsModel.unfollowUserDualWrite("${loginData.id}_${publication.authorID}", publication.authorID, loginData.name)
                            if (publicationsModel.unfollowUserDualWrite("${publication.authorID}_${loginData.id}", loginData.id, loginData.name).isSuccess) {
                                AlertDialog.Builder(context)
                                    .setTitle("Success!")
                                    .setMessage("You have successfully blocked ${publication.name}. \n\nYou will no longer see ${publication.name} in your followers list.")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            } else {
                                AlertDialog.Builder(context)
                                    .setTitle("Failed!")
                                    .setMessage("Failed to block user!")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        }

                        // Runs at once, without waiting for the unfollow calls. Unless the local
                        // map already holds the author, the author is marked deleted locally and
                        // at userRelationships/<current user>/relationshipsDeleted/<author> =
                        // true.
                        if (!holder.userRelationships.relationshipsDeleted.contains(publication.authorID)) {
                            holder.userRelationships.relationshipsDeleted.put(publication.authorID, true)
                            refUserRelationships.child(loginData.id)
                                .child("relationshipsDeleted")
                                .child(publication.authorID).setValue(true)
                        }

                        true
                    }
                    R.id.menu_item_hide_publication -> {
                        // Hiding changes the screen only: the publication leaves both lists and
                        // nothing is written to any store.
                        originalList = originalList.filter { it.publicationID != publication.publicationID }
                        publications.removeAt(adapterPosition)

                        notifyItemRemoved(adapterPosition)
                        // Rebinds every row after the removed one so each captures its new
                        // position. Example: with 5 rows, hiding index 1 leaves 4, and the range
                        // (1, 3) rebinds positions 1 to 3.
                        notifyItemRangeChanged(adapterPosition, publications.size - adapterPosition)

                        true
                    }
                    R.id.menu_item_report_publication -> {

                        // The report is pushed under a fresh key in publicationsViolations. It
                        // holds the reporter's ID, the reporter's full name and the whole
                        // publication object.
                        val data = mapOf(
                            "reporterID" to loginData.id,
                            "reporterName" to loginData.name + " "+ loginData.surname,
                            "publication" to publication
                        )

                        FirebaseDatabase.getInstance().getReference("publicationsViolations").push()
                            .setValue(data).addOnSuccessListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Report Submitted")
                                    .setMessage(
                                        "Thank you for reporting this issue.\n\n" +
                                                "Our team will securely log your report and carefully analyze it to ensure a safe environment for everyone."
                                    )
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()

                            }.addOnFailureListener {
                                AlertDialog.Builder(context)
                                    .setTitle("Failed to submit!")
                                    .setMessage("Failed to report publication!")
                                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }

                        true
                    }
                    R.id.menu_item_delete_publication -> {
                        // Only the author may delete. Other users get a dialog, and false is
                        // returned to the menu.
                        if (publication.authorID != loginData.id) {
                            MaterialAlertDialogBuilder(context)
                                .setTitle("Confirmation")
                                .setMessage("You can only delete your own publications.")
                                .setNeutralButton("Ok", null)
                                .show()
                            return@setOnMenuItemClickListener false
                        }

                        AlertDialog.Builder(context)
                            .setTitle("Confirm Deletion!")
                            .setMessage("Are you sure you want to delete this publication?")
                            .setNegativeButton("NO!") { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton("YES!") { dialog, _ ->
                                originalList = originalList.filter { it.publicationID != publication.publicationID }
                                // On YES the row leaves both lists before the stores are called.
                                // It is not put back if both calls fail.
                                publications.removeAt(adapterPosition)

                                notifyItemRemoved(adapterPosition)
                                notifyItemRangeChanged(adapterPosition, publications.size - adapterPosition)

                                // The publication is deleted where the User screen and Feeds read it (the app's server
                                // and Firestore), as the Feeds rows delete one: done when either store has dropped it.
                                coroutineScope.launch {
                                    // The SQL sync runs first, with action delete and placeholder
                                    // content. The Firestore delete is the left operand of ||, so
                                    // it runs even when the SQL call has already succeeded.
                                    val sqlResult = sqlRepository.syncPublication(mapOf("action" to "delete", "publicationID" to publication.publicationID,
                                        "authorID" to publication.authorID, "publicationType" to publication.publicationType, "content" to "__DELETED__"))
                                    if (firestoreRepository.deletePublication(publication.publicationID).isSuccess || sqlResult.isSuccess) {
                                        AlertDialog.Builder(context)
                                            .setTitle("Success!")
                                            .setMessage("The publication has been successfully deleted.")
                                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                            .show()
                                    } else {
                                        AlertDialog.Builder(context)
                                            .setTitle("Error!")
                                            .setMessage("Failed to delete this publication!")
                                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                            .show()
                                    }
                                }
                            }
                            .show()
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }

        // Counts are shown shortened: 12 stays 12, 2000 becomes 2K and 1500000 becomes 1.5M.
        holder.likesCount.text = shortenNumberString(publication.likesCount.toString())
        holder.dislikesCount.text = shortenNumberString(publication.dislikesCount.toString())
        holder.sharesCount.text = shortenNumberString(publication.sharesCount.toString())
        holder.commentsCount.text = shortenNumberString(publication.commentsCount.toString())

        holder.likesButton.setOnClickListener {
            // Returns at once when the loaded reactions already contain this user, so a reaction
            // saved before this load cannot be changed from the row. storeReaction does not put
            // the new reaction into publication.reactions, so taps made here keep toggling.
            if (publication.reactions.contains(loginData.id)) return@setOnClickListener

            // The counts start from the publication's fields, which storeReaction updated on the
            // previous tap. The current state comes from the holder's userReactions.
            var likes = publication.likesCount
            var dislikes = publication.dislikesCount
            val currentReaction = holder.userReactions[publication.publicationID] ?: 0

            // Example with 5 likes and 2 dislikes. From state 0, a tap gives 6 and 2 and stores
            // "like". From -1 it gives 6 and 1. From 1 it gives 4 and 2, sets state 0 and stores
            // no reaction for this user. maxOf keeps counts from going below 0.
            when (currentReaction) {
                1 -> {
                    likes = maxOf(0, likes - 1)
                    holder.userReactions[publication.publicationID] = 0
                    holder.likesButton.setColorFilter(context.resources.getColor(R.color.black))
                }
                else -> {
                    likes += 1
                    // The author is notified with the new total unless they liked their own
                    // publication. Taking a like back sends nothing.
                    if (publication.authorID != loginData.id) sendLikeNotification(publication.authorID, "${loginData.name} ${loginData.surname}", likes)

                    if (currentReaction == -1) {
                        dislikes -= 1
                        dislikes = maxOf(0, dislikes)
                    }
                    holder.userReactions[publication.publicationID] = 1
                    holder.likesButton.setColorFilter(context.resources.getColor(R.color.green))
                    holder.dislikesButton.setColorFilter(context.resources.getColor(R.color.black))
                }
            }
            holder.likesCount.text = shortenNumberString(likes.toString())
            holder.dislikesCount.text = shortenNumberString(dislikes.toString())

            // A null reaction means the like was taken back, so storeReaction leaves this user out
            // of the stored map.
            storeReaction(publication, likes, dislikes, if (currentReaction == 1) null else "like")
        }

        // Mirrors the like handler with the signs swapped and no notification. Example from state
        // 1 with 5 likes and 2 dislikes: the result is 4 likes and 3 dislikes, with "dislike"
        // stored.
        holder.dislikesButton.setOnClickListener {
            if (publication.reactions.contains(loginData.id)) return@setOnClickListener

            var likes = publication.likesCount
            var dislikes = publication.dislikesCount
            val currentReaction = holder.userReactions[publication.publicationID] ?: 0

            when (currentReaction) {
                -1 -> {
                    dislikes = maxOf(0, dislikes - 1)
                    holder.userReactions[publication.publicationID] = 0
                    holder.dislikesButton.setColorFilter(context.resources.getColor(R.color.black))
                }
                else -> {
                    dislikes += 1
                    if (currentReaction == 1) {
                        likes -= 1
                        likes = maxOf(0, likes)
                    }
                    holder.userReactions[publication.publicationID] = -1
                    holder.dislikesButton.setColorFilter(context.resources.getColor(R.color.green))
                    holder.likesButton.setColorFilter(context.resources.getColor(R.color.black))
                }
            }
            holder.likesCount.text = shortenNumberString(likes.toString())
            holder.dislikesCount.text = shortenNumberString(dislikes.toString())

            storeReaction(publication, likes, dislikes, if (currentReaction == -1) null else "dislike")
        }

        // Opening the share panel hides the content card and the comments panel, turns the share
        // icon green, and freezes the parent list's layout and scrolling. Closing it reverses
        // these steps.
        holder.sharesButton.setOnClickListener {
            if (holder.sharesCard.visibility == View.GONE) {
                when (publication.publicationType) {
                    "text" -> holder.textCard.visibility = View.GONE
                    "audio" -> holder.audioCard.visibility = View.GONE
                    "image" -> holder.imageCard.visibility = View.GONE
                    "video" -> holder.videoCard.visibility = View.GONE
                }

                holder.commentsCard.visibility = View.GONE
                holder.commentsButton.setColorFilter(context.resources.getColor(R.color.black))

                holder.sharesCard.visibility = View.VISIBLE
                holder.sharesButton.setColorFilter(context.resources.getColor(R.color.green))
                holder.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(p0: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(p0: String?): Boolean {
                        holder.sharesAdapter!!.filter(p0.toString())
                        return true
                    }
                })

                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(true)
            } else {
                holder.sharesCard.visibility = View.GONE

                when (publication.publicationType) {
                    "text" -> holder.textCard.visibility = View.VISIBLE
                    "audio" -> holder.audioCard.visibility = View.VISIBLE
                    "image" -> holder.imageCard.visibility = View.VISIBLE
                    "video" -> holder.videoCard.visibility = View.VISIBLE
                }

                holder.sharesButton.setColorFilter(context.resources.getColor(R.color.black))
                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
            }
        }

        // A fresh list is made on each bind. The share adapter holds it, and the relationship
        // fetch fills it after the adapter is built.
        val sharesDataSet = mutableListOf<FirebaseFriends>()

        // Picking a user fills the recipient fields and sends, under a newly pushed conversation
        // key, a text naming the author's subDomain and ID and the publication ID.
        // sendConversation then counts the share. The author is notified unless they shared their
        // own publication.
        holder.sharesAdapter = FollowersAdapter(context, sharesDataSet, loginData, { user ->
            recipientID = user.id
            recipientName = user.firstname
            recipientSurname = user.surname
            recipientHandler = user.subDomain
            recipientIsFriend = true
            sendConversation(
                publication.subDomain + " " + publication.authorID + " \n Check out this publication "+ publication.publicationID,
                holder.conversationsRealTDBRef.push().key,
                holder,
                publication
            )

            //--------------------------------------------------
            // User shared publication, send notification to post author
            //--------------------------------------------------

            if (publication.authorID != loginData.id) {
                sendShareNotification(publication.authorID, "${loginData.name} ${loginData.surname}")
            }
        })

        holder.sharesRecyclerView.adapter = holder.sharesAdapter
        holder.sharesRecyclerView.layoutManager = LinearLayoutManager(context)

        // The list is built in this order: the signed-in user first (marked a friend), then
        // friends, then pending users marked as not friends. The adapter is notified once the
        // second lookup has finished.
        fetchUserRelationships(loginData.id, { friendIds, pendingRequestIds ->
            fetchUserDetailsByIds(friendIds) { userData ->
                val user = userData.map { it.copy(aFriend = true).copy() }

                sharesDataSet.add(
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
                        timestamp = System.currentTimeMillis().toString()
                    )
                )

                sharesDataSet.addAll(user)

                fetchUserDetailsByIds(pendingRequestIds) { data ->
                    val user = data.map { it.copy(aFriend = false) }

                    sharesDataSet.addAll(user)

                    holder.sharesAdapter!!.notifyDataSetChanged()
                }
            }
        },
            { exception ->
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Could not fetch followers list!")
                    .setNeutralButton("Ok", null)
                    .show()
        })

        // The store is looked up again on every bind; fetchAndDisplayStoreDetails handles the
        // one-time store creation.
        fetchAndDisplayStoreDetails()

        // Loads the claim threshold and conversion rate into this holder. A missing AppInfo node
        // leaves the holder's previous values, and missing children become 0.
        val mediaViewsThresholdsAmountRef = holder.realTimeDatabase.getReference("AppInfo")
        mediaViewsThresholdsAmountRef.get().addOnSuccessListener { appInfoSnapshot ->
            if (appInfoSnapshot.exists()) {
                holder.statsMediaViewsThresholdAmount = appInfoSnapshot.child("media_views_threshold_amount").getValue(Int::class.java)?: 0
                holder.statsMediaViewsConversionRate = appInfoSnapshot.child("media_views_conversion_rate").getValue(Double::class.java)?: 0.0
            }
        }.addOnFailureListener {
            MaterialAlertDialogBuilder(context)
                .setTitle("Confirmation")
                .setMessage("Failed to fetch media critical capital related info!!!!!")
                .setNeutralButton("Ok", null)
                .show()
        }

        // Opening the comments hides the content card and the share panel, tells the host "open",
        // freezes the parent list and refreshes the comments. Closing tells the host "close" and
        // brings the content card back.
        holder.commentsButton.setOnClickListener {
            if (holder.commentsCard.visibility == View.GONE) {
                when (publication.publicationType) {
                    "text" -> holder.textCard.visibility = View.GONE
                    "audio" -> holder.audioCard.visibility = View.GONE
                    "image" -> holder.imageCard.visibility = View.GONE
                    "video" -> holder.videoCard.visibility = View.GONE
                }

                onCommentToggle("open")

                holder.typingEditText.setHint("Type your comment here...")

                holder.sharesCard.visibility = View.GONE
                holder.sharesButton.setColorFilter(context.resources.getColor(R.color.black))

                holder.commentsCard.visibility = View.VISIBLE
                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(true)
                holder.commentsButton.setColorFilter(context.resources.getColor(R.color.green))
                holder.commentsAdapter?.notifyDataSetChanged()
            } else {
                holder.commentsCard.visibility = View.GONE

                onCommentToggle("close")

                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                when (publication.publicationType) {
                    "text" -> holder.textCard.visibility = View.VISIBLE
                    "audio" -> holder.audioCard.visibility = View.VISIBLE
                    "image" -> holder.imageCard.visibility = View.VISIBLE
                    "video" -> holder.videoCard.visibility = View.VISIBLE
                }
                holder.commentsButton.setColorFilter(context.resources.getColor(R.color.black))
            }
        }

        holder.sendMessageButton.setOnClickListener {
            // The node is picked by the publication's class. A class other than the four throws
            // IllegalArgumentException inside the click handler.
            publicationRealTDBRef = holder.realTimeDatabase.getReference(
                when (publication) {
                    is TextPublication -> "textPublications"
                    is ImagePublication -> "imagePublications"
                    is VideoPublication -> "videoPublications"
                    is SongPublication -> "audioPublications"
                    else -> throw IllegalArgumentException("Unknown publication type")
                })

            val messageContent = holder.typingEditText.text?.toString()?.trim()
            if (!messageContent.isNullOrEmpty()) {
                // The key pushed under this publication's comments becomes the new comment's ID,
                // the first FirebaseComment argument. push() mints it on the device and writes
                // nothing. A null or empty key stops the send with a dialog.
                val publicationID = publicationRealTDBRef!!.child(publication.publicationID).child("comments").push().key
                if (publicationID.isNullOrEmpty()) {
                    MaterialAlertDialogBuilder(context)
                        .setTitle("Confirmation")
                        .setMessage("Something went wrong.")
                        .setNeutralButton("Ok", null)
                        .show()
                    return@setOnClickListener
                }

                val conversation = FirebaseComment(
                    publicationID,
                    loginData.id,
                    loginData.profileImage,
                    loginData.accountType,
                    loginData.name,
                    loginData.subDomain,
                    loginData.sex,
                    messageContent,
                    System.currentTimeMillis().toString(),
                )

                // The comment is appended and counted before it is stored, so the row shows it at
                // once. A failed store leaves it shown and counted.
                publication.comments.add(conversation)
                publication.commentsCount += 1
                holder.commentsCount.text = shortenNumberString(publication.commentsCount.toString())

                // This branch runs when the row has no comments adapter yet; a new one is built
                // over publication.comments.
                if (holder.commentsAdapter == null) {
                    holder.commentsAdapter = CommentsAdapter(context, publication.comments, loginData, publication)
                    holder.commentsRecyclerView.adapter = holder.commentsAdapter
                } else {
                    holder.commentsAdapter?.notifyDataSetChanged()
                }

                // The 100 ms delay lets the list take in the new item before scrolling to the last
                // position, where the appended comment sits.
                holder.commentsRecyclerView.postDelayed({
                    val itemCount = holder.commentsAdapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        holder.commentsRecyclerView.smoothScrollToPosition(itemCount - 1)
                    }
                }, 100)

                // The comment (and so the count) is stored where the User screen and Feeds read the
                // publication: Firestore and the app's server, through the model's comment call.
                coroutineScope.launch {
                    // The stored map is the comment's toMap plus the publication's ID. The success
                    // and failure dialogs and the author's notification wait for this call.
                    val stored = publicationsModel
                        .syncCommentDualWrite(publication.publicationID, conversation.toMap() + ("publicationID" to publication.publicationID))
                    if (stored.isSuccess) {
                        MaterialAlertDialogBuilder(context)
                            .setTitle("Confirmation")
                            .setMessage("Comment uploaded successfully")
                            .setNeutralButton("Ok", null)
                            .show()

                        //--------------------------------------------------
                        // User commented publication, send notification to post author
                        //--------------------------------------------------

                        if (publication.authorID != loginData.id) {
                            sendCommentNotification(publication.authorID, "${loginData.name} ${loginData.surname}", messageContent)
                        }
                    } else {
                        MaterialAlertDialogBuilder(context)
                            .setTitle("Confirmation")
                            .setMessage("Failed to upload comment. Please try again.")
                            .setNeutralButton("Ok", null)
                            .show()
                    }
                }

                // The box is cleared right after the store call is launched; the coroutine keeps
                // its own copy of the text in messageContent.
                holder.typingEditText.setText("")
                holder.keyboardInputs.closeKeyboard()
            } else {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Please type a message before sending")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        }

        holder.attachFileButton.setOnClickListener {
            // The context is cast to Activity for the file picker, so this adapter must be created
            // with an Activity context.
            holder.keyboardInputs.openFilePicker(context as Activity)
        }

        holder.publicationText.setOnClickListener {
            onItemClick(publication)
        }

        // A long press makes this text view selectable from then on.
        holder.publicationText.setOnLongClickListener {
            holder.publicationText.setTextIsSelectable(true)
            true
        }

        // The promotion panel cannot open while the stats panel is shown. Opening it hides the
        // promote button, reports the publication to onItemClick, and shows the website field only
        // for "image" and "video".
        holder.promotionButton.setOnClickListener {
            if (holder.statsCard.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            holder.promotionCard.visibility = if (holder.promotionCard.visibility == View.GONE) View.VISIBLE else View.GONE

            holder.promotionButton.visibility = View.GONE
            if (holder.promotionCard.visibility == View.VISIBLE) {
                onItemClick(publication)

                if (publication.publicationType == "image" || publication.publicationType == "video") {
                    holder.targetWebsiteURLLabel.visibility = View.VISIBLE
                    holder.targetWebsiteLayout.visibility = View.VISIBLE
                } else {
                    holder.targetWebsiteURLLabel.visibility = View.GONE
                    holder.targetWebsiteLayout.visibility = View.GONE
                }
            }
        }

        // Mirrors the promotion button: stats cannot open while the promotion panel is shown, and
        // opening hides the stats button and reports the publication.
        holder.statsButton.setOnClickListener {
            if (holder.promotionCard.visibility == View.VISIBLE) {
                return@setOnClickListener
            }

            holder.statsCard.visibility = if (holder.statsCard.visibility == View.GONE) View.VISIBLE else View.GONE

            holder.statsButton.visibility = View.GONE
            if (holder.statsCard.visibility == View.VISIBLE) {
                onItemClick(publication)
            }
        }

        // The label shows the slider's value cut to a whole number, so 25.7 reads "Daily Budget:
        // ZAR 25".
        holder.dailyBudgetSlider.addOnChangeListener { _, value, _ ->
            holder.dailyBudgetLabel.text = "Daily Budget: ZAR ${value.toInt()}"
        }

        // Below the threshold, the slider is moved back to 0, disabled, and a dialog names the
        // minimum; for example, a threshold of 100 with 80 views does this. Otherwise the picked
        // amount is kept as a whole number for the claim button. Views are read through toString,
        // and a value that is not a number counts as 0.
        holder.statsSlider.addOnChangeListener { _, value, _ ->
            val currentPublicationMediaViews = publication.views.toString().toIntOrNull()

            if ((currentPublicationMediaViews?: 0) < holder.statsMediaViewsThresholdAmount) {
                holder.statsSlider.value = 0f
                holder.statsClaimedReactions = 0
                holder.statsSlider.isEnabled = false

                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage(
                        "Oops! \n\n" +
                                "You don't have enough reactions to claim! \n\n" +
                                " You need a minimum of ${holder.statsMediaViewsThresholdAmount} reactions to claim.")
                    .setNeutralButton("Ok", null)
                    .show()
                return@addOnChangeListener
            }

            holder.statsClaimedReactions = value.toInt()
        }

        // Flags an empty duration while the field has focus.
        val inputValidation1: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.isBlank() == true && holder.durationDays.hasFocus())
                    holder.durationDays.error = "Enter campaign duration"
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }

        holder.durationDays.addTextChangedListener(inputValidation1)

        val inputValidation2: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.isBlank() == true && holder.targetGeoArea.hasFocus())
                    holder.targetGeoArea.error = "Enter area of interest"
            }

            override fun afterTextChanged(p0: Editable?) {
                // Once more than four characters are entered, the country is checked against the
                // list. validateCountry sets its own error, which this watcher then replaces with
                // "Invalid location".
                if (p0?.isNotEmpty() == true && p0.length > 4 && holder.targetGeoArea.hasFocus()) {
                    if (!validateCountry(p0.toString(), holder.targetGeoArea)) {
                        holder.targetGeoArea.error = "Invalid location"
                    }
                }
            }
        }

        holder.targetGeoArea.addTextChangedListener(inputValidation2)

        val inputValidation3: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.isBlank() == true && holder.targetWebsite.hasFocus())
                    holder.targetWebsite.error = "URL is required"
            }

            override fun afterTextChanged(p0: Editable?) {
                // The website follows the same pattern: past four characters the URL is checked,
                // and validateWebsiteURL's message is replaced by "Invalid URL".
                if (p0?.isNotEmpty() == true && p0.length > 4 && holder.targetWebsite.hasFocus()) {
                    if (!validateWebsiteURL(p0.toString(), holder.targetWebsite)) {
                        holder.targetWebsite.error = "Invalid URL"
                    }
                }
            }
        }

        holder.targetWebsite.addTextChangedListener(inputValidation3)

        // The checks run in order and stop at the first failure: duration present, duration 1 to
        // 30, country present and in the list, website present and valid for image or video, and
        // budget at least 10. If all pass, the values and the row go to onPublicationPromotion.
        holder.proceedToPayButton.setOnClickListener {
            val amount = holder.dailyBudgetSlider.value.toDouble()
            // Text that is not a number, such as "ten", becomes 0 here and fails the 1 to 30 check
            // below; "45" fails it too.
            val duration = holder.durationDays.text.toString().trim().toIntOrNull() ?: 0
            val geoArea = holder.targetGeoArea.text.toString().trim()
            val website = holder.targetWebsite.text.toString().trim()

            if (holder.durationDays.text.toString().trim().isEmpty()) {
                holder.durationDays.error = "Please enter campaign duration"
                return@setOnClickListener
            }

            if (duration < 1 || duration > 30) {
                holder.durationDays.error = "Enter 1 to 30 days only"
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Duration should be between 1 and 30 days.")
                    .setNeutralButton("Ok", null)
                    .show()
                return@setOnClickListener
            }

            if (geoArea.isEmpty()) {
                holder.targetGeoArea.error = "Enter a valid country"
                return@setOnClickListener
            }

            if (!validateCountry(geoArea, holder.targetGeoArea)) {
                return@setOnClickListener
            }

            // Text and audio promotions skip both website checks, matching the panel, which hides
            // that field for them.
            if (website.isEmpty() && (publication.publicationType == "image" || publication.publicationType == "video")) {
                holder.targetWebsite.error = "Enter a valid URL"
                return@setOnClickListener
            }

            if (!validateWebsiteURL(website, holder.targetWebsite)
                && (publication.publicationType == "image"
                        || publication.publicationType == "video")) {
                return@setOnClickListener
            }

            // The slider value is compared as is: 9.5 is refused and 10 passes.
            if (amount < 10) {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Enter a valid daily budget.")
                    .setNeutralButton("Ok", null)
                    .show()
                return@setOnClickListener
            }

            onPublicationPromotion(publication, amount, duration, geoArea, website, holder)
        }

        // Claims turn views into store revenue. A claim needs a store ID and a loaded threshold
        // and rate, then a picked amount between 1 and the publication's views. claimAmount is
        // claimed views × rate; for example, 500 × 0.02 = 10.0.
        holder.proceedToClaimButton.setOnClickListener {
            val store = currentStoreID
            val threshold = holder.statsMediaViewsThresholdAmount
            val freeRate = holder.statsMediaViewsConversionRate

            if (store.isEmpty() || threshold == 0 || freeRate == 0.0) {
                MaterialAlertDialogBuilder(context)
                    .setTitle("System Error")
                    .setMessage("Configuration missing. Please check your internet connection or contact support.")
                    .setNeutralButton("Ok", null)
                    .show()
                return@setOnClickListener
            }

            val mediaViews = publication.views.toString().toIntOrNull() ?: 0
            val claimedReactions = holder.statsClaimedReactions
            if (claimedReactions <= 0) {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Please select an amount to claim first.")
                    .setNeutralButton("Ok", null)
                    .show()
                return@setOnClickListener
            }
            else if (claimedReactions > mediaViews) {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage(
                        "Insufficient balance! \n\n" +
                        "You cannot claim more reactions than you have.")
                    .setNeutralButton("Ok", null)
                    .show()
                return@setOnClickListener
            }

            val claimAmount = claimedReactions * holder.statsMediaViewsConversionRate

            showToast("Claiming ${claimedReactions} reactions...")

            // The store's revenue is credited, and the claimed views taken off the publication, where the
            // Shop and the claim read them (Firestore and the app's server, through the models).
            coroutineScope.launch {
                // The revenue is read, the claim is added and the total is written back. If that
                // write fails, a dialog is shown and nothing else changes.
                val currentRevenue = shopModel.fetchStoreDualRead(loginData.id)?.revenue ?: 0.0
                val credited = shopModel.syncStoreDualWrite(store, mapOf("storeID" to store, "storeOwnerID" to loginData.id, "revenue" to currentRevenue + claimAmount))
                if (!credited.isSuccess) {
                    AlertDialog.Builder(context)
                        .setTitle("Failed")
                        .setMessage("Failed to complete transaction. Please try again!")
                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        .show()
                    return@launch
                }

                // The views left after the claim (for example 1200 − 500 = 700) are written to the
                // publication. On success, the local views of a video or song publication are
                // updated and the slider is re-enabled at 0.
                val currentReactionsValue = mediaViews - claimedReactions
                val taken = publicationsModel.publishFeedDualWrite(publication.publicationID,
                    mapOf("publicationID" to publication.publicationID, "views" to currentReactionsValue))
                if (taken.isSuccess) {
                    (publication as? VideoPublication)?.views = currentReactionsValue
                    (publication as? SongPublication)?.views = currentReactionsValue
                    holder.reactionsAmount.text = shortenNumberString(currentReactionsValue.toString())
                    holder.statsSlider.value = 0f
                    holder.statsSlider.isEnabled = true

                    AlertDialog.Builder(context)
                        .setTitle("Success!")
                        .setMessage("You have successfully claimed ${claimedReactions} reactions.\n\n The equivalence of the claimed amount will be credited into your profile automatically.")
                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        .show()

                    // After a successful claim, the app opens the Feeds screen with its
                    // ActivityData.
                    val activityData = ActivityData(Feeds::class.java, "Feeds")
                    val intent = Intent(context, Feeds::class.java).apply {
                        putExtra(EXTRA_ACTIVITY_DATA, activityData)
                    }
                    context.startActivity(intent)
                } else {
                    // If the views write fails, the store's revenue is written back to the value
                    // read before the claim.
                    shopModel.syncStoreDualWrite(store, mapOf("storeID" to store, "storeOwnerID" to loginData.id, "revenue" to currentRevenue))
                    AlertDialog.Builder(context)
                        .setTitle("Failed")
                        .setMessage("Failed to complete raw transaction at profits!")
                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }

        // Closing the promotion panel resets the budget slider to 10, resets the label, and clears
        // the duration and country fields with their errors. It then shows the promote button
        // again for the author.
        holder.promotionQuitButton.setOnClickListener {
            holder.dailyBudgetSlider.value = 10f
            holder.dailyBudgetLabel.text = "Daily Budget: 0.00"

            holder.durationDays.text.clear()
            holder.durationDays.error = null
            holder.durationDays.clearFocus()

            holder.targetGeoArea.text.clear()
            holder.targetGeoArea.error = null
            holder.targetGeoArea.clearFocus()

            holder.promotionCard.visibility = View.GONE

            if (publication.authorID == loginData.id) {
                holder.promotionButton.visibility = View.VISIBLE
            } else {
                holder.promotionButton.visibility = View.GONE
            }
        }

        // Closing the stats panel shows the stats button again for the author.
        holder.statsQuitButton.setOnClickListener {
            holder.statsCard.visibility = View.GONE

            if (publication.authorID == loginData.id) {
                holder.statsButton.visibility = View.VISIBLE
            } else {
                holder.statsButton.visibility = View.GONE
            }
        }

        // A tap anywhere else on the row reports the publication.
        holder.itemView.setOnClickListener {
            onItemClick(publication)
        }

        // dbManager is replaced here, so the notification senders called from this row's handlers
        // use an instance built from loginData.
        dbManager = FirebaseDatabaseManager(loginData)
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun getItemCount(): Int = publications.size

    /**
     * Saves a copy of newData as the full set but does not change the shown list. Call
     * filterByType, or use setPublications, to show it.
     */
    fun setData(newData: List<BasePublication>) {
        originalList = newData.toList()  // Save a copy
        notifyDataSetChanged()
    }

    // The names the User screen's callbacks (UserCallback, UserLoadCallback) use for the list and its filter
    /** The whole list the filters choose from (PublicationUpdateTask swaps an updated publication in). */
    var allPublications: List<BasePublication>
        get() = originalList
        set(value) { originalList = value }

    /**
     * Refers to the same list object passed in as publications, so a change made through either
     * name is a change to both.
     */
    @JvmField val items: MutableList<BasePublication> = publications

    /** Replaces the list and shows all of it. */
    fun setPublications(newData: List<BasePublication>) {
        // setData runs first so that filterByType copies from the new set.
        setData(newData)
        filterByType("all")
    }

    fun applyFilter(type: String) = filterByType(type)

    fun filter(type: String) = filterByType(type)

    /**
     * Rebuilds the shown list from originalList and redraws all rows. Exactly "all" copies
     * everything. Any other value keeps publications whose type matches it regardless of case, so
     * "VIDEO" shows videos, "ALL" is treated as a type, and an unknown type shows nothing.
     */
    fun filterByType(type: String) {
        publications.clear()
        if (type == "all") {
            publications.addAll(originalList)
        } else {
            val filtered = originalList.filter {
                it.publicationType.equals(type, ignoreCase = true)
            }
            publications.addAll(filtered)
        }
        notifyDataSetChanged()
    }

    /**
     * The callback runs on the lifecycle scope, which is bound to the main thread. Example:
     * friends [a, b], followers [b, c] and requests [d] give pending [c, d]. An ID found in both
     * followers and requests appears twice.
     */
    private fun fetchUserRelationships(userId: String, onResult: (List<String>, List<String>) -> Unit, onError: (Exception) -> Unit) {
        // Read where the app's follows are kept (user_followers in Firestore and the app's server):
        // the friends are the accounts the user follows, the pending requests his followers not among
        // them; the model answers a failed read with empty lists.
        coroutineScope.launch {
            val friendIds = publicationsModel.fetchFollowing(userId)
            val (followers, requests) = publicationsModel.fetchRelationships(userId)
            onResult(friendIds, (followers + requests).filter { it !in friendIds })
        }
    }

    /**
     * onComplete receives the users found for the IDs, on the lifecycle scope's main thread.
     */
    private fun fetchUserDetailsByIds(userIds: List<String>, onComplete: (List<FirebaseFriends>) -> Unit) {
        // The users are read where the app keeps them (Firestore and the app's server), as the
        // Video screen's share list reads them; missing users are dropped.
        coroutineScope.launch { onComplete(publicationsModel.fetchUsersByIds(userIds)) }
    }

    /**
     * Sends one share message to the chosen recipient. A null conversation key, or a recipient not
     * marked as a friend, stops it with dialogs; a non-friend sees the relationship dialog and
     * then the creation dialog.
     */
    private fun sendConversation(message: String, conversationID: String? = null, holder: PublicationViewHolder, publication: BasePublication) {
        val generatedConversationID: String? = conversationID

        if (generatedConversationID == null) {
            AlertDialog.Builder(context)
                .setTitle("Connection Error!")
                .setMessage("Failed to connect to the server!")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }

        val userConversation = when {
            recipientIsFriend -> {
                UserConversation(
                    generatedConversationID,
                    loginData.id,
                    loginData.name,
                    loginData.surname,
                    loginData.subDomain,
                    recipientID,
                    recipientName,
                    recipientSurname,
                    recipientHandler,
                    message,
                    if (isReply) "Answer" else "Question",
                    "Sending",
                    mediaType.lowercase(),
                    mediaTypeURI.toString()
                ).also {
                    // The reply flag lasts for a single message.
                    isReply = false
                }
            }
            else -> {
                AlertDialog.Builder(context)
                    .setTitle("Relationship Error!")
                    .setMessage("You are not linked with $recipientName")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
                null
            }
        }

        if (userConversation == null) {
            AlertDialog.Builder(context)
                .setTitle("Connection Error!")
                .setMessage("Could not create conversation")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }

        // Send the message to the conversations the friend's chat reads (Firestore and the app's server,
        // in the chat's fields), under the conversation ID; the share count is stored with the publication.
        coroutineScope.launch {
            // When the message is sent, the share count grows by one in memory, in storage and on
            // the row, the share panel closes and the content card comes back. On failure the
            // panel closes with the icon black, and nothing is counted.
            val sent = publicationsModel.sendConversationDualWrite(generatedConversationID, userConversation.toChatData())
            if (sent.isSuccess) {
                val totalShares = publication.sharesCount + 1

                publication.sharesCount = totalShares
                // The count write is launched separately, and its result is not checked.
                storeFields(publication, mapOf("sharesCount" to totalShares))

                holder.sharesCount.text = shortenNumberString(totalShares.toString())

                holder.sharesCard.visibility = View.GONE
                holder.sharesButton.setColorFilter(context.resources.getColor(R.color.green))
                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                when (publication.publicationType) {
                    "text" -> holder.textCard.visibility = View.VISIBLE
                    "audio" -> holder.audioCard.visibility = View.VISIBLE
                    "image" -> holder.imageCard.visibility = View.VISIBLE
                    "video" -> holder.videoCard.visibility = View.VISIBLE
                }
            } else {
                AlertDialog.Builder(context)
                    .setTitle("Connection Error!")
                    .setMessage("Failed to share the publication")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()

                // Revert the sharing on failure to store the message
                holder.sharesButton.setColorFilter(context.resources.getColor(R.color.black))
                holder.sharesCard.visibility = View.GONE
                (holder.itemView.parent as? RecyclerView)?.setLayoutFrozen(false)
                when (publication.publicationType) {
                    "text" -> holder.textCard.visibility = View.VISIBLE
                    "audio" -> holder.audioCard.visibility = View.VISIBLE
                    "image" -> holder.imageCard.visibility = View.VISIBLE
                    "video" -> holder.videoCard.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stores the row's changed fields where the User screen and Feeds read the publication
     * (Firestore and the app's server, through the model's write of a publication).
     */
    private fun storeFields(publication: BasePublication, fields: Map<String, Any>) {
        // The result of the write is not read. publicationID is added to the fields so the stored
        // record names its publication.
        coroutineScope.launch {
            publicationsModel
                .publishFeedDualWrite(publication.publicationID, fields + ("publicationID" to publication.publicationID))
        }
    }

    /** Stores the row's reaction counts with the user's reaction (none when taken back), as the Feeds rows keep them. */
    private fun storeReaction(publication: BasePublication, likes: Int, dislikes: Int, reaction: String?) {
        // The counts go onto the publication first, so the next tap starts from them. The stored
        // reactions map keeps the other users' entries plus this user's non-null reaction: {u1:
        // like, me: dislike} with "like" gives {u1: like, me: like}, and with null gives {u1:
        // like}. publication.reactions itself is not changed.
        publication.likesCount = likes
        publication.dislikesCount = dislikes
        val reactions = publication.reactions.filterKeys { it != loginData.id } + listOfNotNull(reaction?.let { loginData.id to it })
        storeFields(publication, mapOf("likesCount" to likes, "dislikesCount" to dislikes, "reactions" to reactions))
    }

    /**
     * Moves the publication with this ID to the top of the shown list. It does nothing when the ID
     * is absent or already first, and originalList keeps its order.
     */
    fun setPublicationIndexToZero(publicationIdentification: String) {
        var publicationIndex = -1

        // Find the index of the publication with the specified ID
        for ((index, publication) in publications.withIndex()) {
            if (publication.publicationID == publicationIdentification) {
                publicationIndex = index
                break
            }
        }

        // Check if the publication was found and the index is not already 0
        if (publicationIndex > 0) {
            // Remove the publication from the list
            val publicationToMove = publications.removeAt(publicationIndex)

            // Add the publication to the start of the list (index 0)
            publications.add(0, publicationToMove)

            // Notify the adapter that the data has changed
            notifyItemRemoved(publicationIndex)
            // The removal and the insertion are reported to the list as two separate changes.
            notifyItemInserted(0)
        }
    }

    /**
     * Text that is not a number comes back unchanged. From 1000 upward, one decimal is kept with
     * K, M or B, and a ".0" is removed: "999" stays as it is, "1500" gives "1.5K", "2000" gives
     * "2K" and "3400000" gives "3.4M".
     */
    fun shortenNumberString(numberString: String): String {
        val number = numberString.toDoubleOrNull() ?: return numberString

        return when {
            number >= 1_000_000_000 -> String.format("%.1fB", number / 1_000_000_000) // Billions
            number >= 1_000_000 -> String.format("%.1fM", number / 1_000_000) // Millions
            number >= 1_000 -> String.format("%.1fK", number / 1_000) // Thousands
            else -> numberString
        }.replace(".0", "") // Removing unnecessary ".0"
    }

    /**
     * Matches the whole name, ignoring case, against R.array.countries, which is read again on
     * each call. A match clears the field's error; a miss sets it.
     */
    fun validateCountry(country: String, targetGeoAreaEditTextField: EditText): Boolean {
        val countriesArray = context.resources.getStringArray(R.array.countries)
            .map { it.lowercase(Locale.ROOT) }

        val countryLower = country.lowercase(Locale.ROOT)

        return if (countryLower in countriesArray) {
            targetGeoAreaEditTextField.error = null
            true
        } else {
            targetGeoAreaEditTextField.error = "Invalid country name!"
            false
        }
    }

    fun validateWebsiteURL(value: String, targetWebsiteEditTextField: EditText): Boolean {
        val urlPattern = "^https://(?!www\\.)([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}(/.*)?$".toRegex()

        val url = value.trim()

        return if (url.matches(urlPattern)) {
            targetWebsiteEditTextField.error = null
            true
        } else {
            targetWebsiteEditTextField.error = "URL must start with https:// and not contain www!"
            false
        }
    }

    /**
     * Writes a paid promotion onto the publication's Realtime Database node with updateChildren,
     * so the node's other fields stay. Start and end are epoch-millisecond strings, and the end
     * adds campaignDuration × 86,400,000 ms; for example, 7 days adds 604,800,000. The panel is
     * hidden right away, and a dialog appears on success only.
     */
    fun capturePromotionAtFirebase(publication: BasePublication, dailyBudget: Double, campaignDuration: Int, targetGeographicalArea: String, link: String, holder: PublicationViewHolder) {
        val data = mapOf<String, Any>(
            "dailyBudget" to dailyBudget,
            "campaignDurationStarts" to System.currentTimeMillis().toString(),
            "campaignDurationEnds" to (System.currentTimeMillis() + (campaignDuration * 1000L * 60L * 60L * 24L)).toString(),
            "targetGeographicalArea" to targetGeographicalArea,
            "sponsored" to true,
            "link" to link
        )

        val publicationRef = holder.realTimeDatabase.getReference(
            when (publication) {
                is TextPublication -> "textPublications"
                is ImagePublication -> "imagePublications"
                is VideoPublication -> "videoPublications"
                is SongPublication -> "audioPublications"
                else -> throw IllegalArgumentException("Unknown publication type")
            })

        publicationRef.child(publication.publicationID).updateChildren(data)
            .addOnSuccessListener {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Successfully updated publication's information. \nYour campaign is now sponsored.")
                    .setNeutralButton("Ok", null)
                    .show()
            }

        holder.promotionCard.visibility = View.GONE
    }

    /**
     * Reads the owner's store on every bind, and a found store sets currentStoreID and
     * storeCurrency. Otherwise, once per adapter, it keeps or mints a store ID, starts
     * createNewStoreInFirebase and reads again a second later. If that later read is still empty,
     * it stops because the attempt flag is set.
     */
    private fun fetchAndDisplayStoreDetails() {
        // The owner's store is looked up where the Shop keeps it (Firestore and the app's server).
        coroutineScope.launch {
            val store = shopModel.fetchStoreDualRead(loginData.id)
            store?.let {
                currentStoreID = it.storeID
                storeCurrency = it.currency
                return@launch
            }

            if (storeCreationAttempted) return@launch
            storeCreationAttempted = true

            // An ID already held is reused; otherwise push() mints a key on the device.
            val storeID = currentStoreID.ifEmpty { FirebaseDatabase.getInstance().reference.push().key!! }
            currentStoreID = storeID

            createNewStoreInFirebase()

            // Handler() takes the looper of the thread running this coroutine, which is the main
            // thread under lifecycleScope.
            val handler = Handler()
            handler.postDelayed({
                fetchAndDisplayStoreDetails()
            }, 1000)
        }
    }

    /**
     * A signed-out user is sent to Login with ActivityData pointing to Feeds, and no store is
     * written.
     */
    private fun createNewStoreInFirebase() {
        if (!loginData.isLoggedIn) {
            val intent = Intent(context, Login::class.java)
            val activityData = ActivityData(Feeds::class.java, "Feeds")
            intent.putExtra(EXTRA_ACTIVITY_DATA, activityData)
            context.startActivity(intent)

            return
        }

        // Create the new store data structure, where the Shop keeps it (through ShopModel.syncStoreDualWrite)
        coroutineScope.launch {
            // The new store starts with placeholder text, rating, voters and revenue set to 0, and
            // the adapter's currency. The dialog reports whether the write succeeded.
            val saved = shopModel.syncStoreDualWrite(currentStoreID,
                mapOf<String, Any>(
                    "storeOwnerID" to loginData.id,
                    "storeID" to currentStoreID,
                    "storeProfileImage" to loginData.profileImage,
                    "storeName" to "${loginData.name}'s Online Shop",
                    "storeBio" to "Street No, Town Name, Country Name",
                    "storeGeoAreaCoordinates" to "Update this store location!",
                    "availability" to "Offline",
                    "billboard" to "Music, Videos",
                    "rating" to 0,
                    "totalVoters" to 0,
                    "timestamp" to System.currentTimeMillis(),
                    "revenue" to 0, // Initialize revenue
                    "currency" to storeCurrency,
                )
            )
            if (saved.isSuccess) {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Store details saved successfully.")
                    .setNeutralButton("Ok", null)
                    .show()
            } else {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Failed to save store details.")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        }
    }

    /**
     * Reads AppInfo's notification endpoint through dbManager; if there is no endpoint, nothing is
     * sent. The POST is a form with the target user, a title, a body with the liker's name and the
     * new total (such as "• 6 likes"), activity Feeds and type new_like. OkHttp runs it off the
     * main thread.
     */
    fun sendLikeNotification(targetUserID: String, likerName: String, totalLikes: Int) {
        dbManager.fetchOnce(
            path = "AppInfo",
            onSuccess = { appInfoSnapshot ->
                val endpoint = appInfoSnapshot
                    .child("messaging_api_send_notification")
                    .getValue(String::class.java) ?: return@fetchOnce

                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "New Like ❤️")
                    .add("body", "$likerName liked your publication • $totalLikes likes")
                    .add("activity", "Feeds")
                    .add("type", "new_like")
                    .add("resource_id", "")
                    .build()

                val request = Request.Builder()
                    .url(endpoint)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request).enqueue(
                    object : okhttp3.Callback {

                        // A network failure only prints the stack trace; the user is not told.
                        override fun onFailure(
                            call: okhttp3.Call,
                            e: IOException
                        ) {
                            e.printStackTrace()
                        }

                        override fun onResponse(
                            call: okhttp3.Call,
                            response: okhttp3.Response
                        ) {
                            // Closing the response frees its connection; the status and body are
                            // not read.
                            response.close()
                        }
                    }
                )
            },
            onFailure = {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Error")
                    .setMessage("Failed to contact messaging API")
                    .setNeutralButton("Ok", null)
                    .show()
            }
        )
    }

    /**
     * Sends the same request as the like notification, with type new_share and a body naming the
     * sender. A failure to read AppInfo shows its dialog through the main looper.
     */
    fun sendShareNotification(
        targetUserID: String,
        senderName: String
    ) {
        dbManager.fetchOnce(
            path = "AppInfo",
            onSuccess = { appInfoSnapshot ->

                val endpoint = appInfoSnapshot
                    .child("messaging_api_send_notification")
                    .getValue(String::class.java)
                    ?: return@fetchOnce

                // Form body (x-www-form-urlencoded)
                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "Publication Shared 🔄")
                    .add(
                        "body",
                        "$senderName shared your publication"
                    )
                    .add("activity", "Feeds")
                    .add("type", "new_share")
                    .add("resource_id", "")
                    .build()

                val request = Request.Builder()
                    .url(endpoint)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request).enqueue(
                    object : okhttp3.Callback {

                        override fun onFailure(
                            call: okhttp3.Call,
                            e: IOException
                        ) {
                            e.printStackTrace()
                        }

                        override fun onResponse(
                            call: okhttp3.Call,
                            response: okhttp3.Response
                        ) {
                            response.close()
                        }
                    }
                )
            },
            onFailure = {
                Handler(Looper.getMainLooper()).post {
                    MaterialAlertDialogBuilder(context)
                        .setTitle("Confirmation")
                        .setMessage("Failed to contact messaging API")
                        .setNeutralButton("Ok", null)
                        .show()
                }
            }
        )
    }

    /**
     * Sends the same request with type new_comment. The body is the commenter's name and the first
     * 40 characters of the comment.
     */
    fun sendCommentNotification(
        targetUserID: String,
        commenterName: String,
        commentText: String
    ) {
        dbManager.fetchOnce(
            path = "AppInfo",
            onSuccess = { appInfoSnapshot ->
                val endpoint = appInfoSnapshot
                    .child("messaging_api_send_notification")
                    .getValue(String::class.java)
                    ?: return@fetchOnce

                val formBody = FormBody.Builder()
                    .add("user_id", targetUserID)
                    .add("title", "New Comment 💬")
                    .add("body", "$commenterName: ${commentText.take(40)}")
                    .add("activity", "Feeds")
                    .add("type", "new_comment")
                    .add("resource_id", "")
                    .build()

                val request = Request.Builder()
                    .url(endpoint)
                    .post(formBody)
                    .build()

                OkHttpClient().newCall(request).enqueue(object: okhttp3.Callback {
                    override fun onFailure(
                        call: okhttp3.Call,
                        e: IOException
                    ) {
                        e.printStackTrace()
                    }

                    override fun onResponse(
                        call: okhttp3.Call,
                        response: okhttp3.Response
                    ) {
                        response.close()
                    }
                })
            },
            onFailure = {
                Handler(Looper.getMainLooper()).post {
                    MaterialAlertDialogBuilder(context)
                        .setTitle("Confirmation")
                        .setMessage("Failed to contact messaging API")
                        .setNeutralButton("Ok", null)
                        .show()
                }
            }
        )
    }

    // ── The names the Java row listeners use (TaskDispatcher, PublicationMenuHandler,
    // PublicationActionClickListener, PublicationActionContinuation) ──
    /** The screen the adapter lives on. */
    @JvmField val user: com.valdera.zero.view.User = context as com.valdera.zero.view.User
    /** Scope of the comment, share and menu jobs the rows start; it ends with the screen. */
    @JvmField val coroutineScope: androidx.lifecycle.LifecycleCoroutineScope =
        (context as androidx.lifecycle.LifecycleOwner).lifecycleScope
    /** A paused row video hands its publication on; a started one its VideoView. */
    @JvmField val onAttachClick: (BasePublication) -> Unit = onItemClick
    /**
     * Holds the constructor's onVideoPlay under this name, just as onAttachClick holds
     * onItemClick.
     */
    @JvmField val onDeleteClick: (VideoView) -> Unit = onVideoPlay

    // ── The rest PublicationActionClickListener reads (the User screen's publication rows, as
    // unnamed.PostViewHolder): the User screen's callbacks (UserCallback 18 comment panel
    // open/close, 19 promotion opened, 20 promotion shown/hidden), the promotion's payment host,
    // and the comment attachment kept per publication, as the feed adapter keeps it. ──
    @JvmField val onEditClick: unnamed.UserCallback = unnamed.UserCallback(user, 18)
    @JvmField val onReportClick: unnamed.UserCallback = unnamed.UserCallback(user, 19)
    @JvmField val onCommentClick: unnamed.UserCallback? = unnamed.UserCallback(user, 20)
    @JvmField val onNavigate: unnamed.NavigationListener = unnamed.NavigationListener(user)
    /**
     * The kept attachment for each publication ID, in insertion order. resetAttachment removes an
     * entry and restoreMediaFromUser reads one.
     */
    @JvmField val pendingAttachments = LinkedHashMap<String, unnamed.PendingCommentAttachment>()
    /** The row and publication the comment box (and so a picked file) belongs to. */
    @JvmField var attachmentHolder: unnamed.PostViewHolder? = null
    @JvmField var pendingAttachmentKey: String? = null
    @JvmField var attachmentLoading: Boolean = false

    fun formatCount(numberString: String): String = shortenNumberString(numberString)

    fun isValidCountry(country: String, field: EditText): Boolean = validateCountry(country, field)

    /** Shows the publication's kept attachment on the row again, when the row holds no media of its own. */
    fun restoreMediaFromUser(holder: unnamed.PostViewHolder, postId: String) {
        // Nothing happens when no attachment is kept for postId, or when the row already holds a
        // URI or a file, so a newer pick is not replaced.
        val attachment = pendingAttachments[postId] ?: return
        if (holder.mediaUri == Uri.EMPTY && holder.mediaFile == null) bindAttachment(holder, attachment, postId)
    }

    /** Puts the attachment on the row's comment box; tapping its label drops it. */
    fun bindAttachment(holder: unnamed.PostViewHolder, attachment: unnamed.PendingCommentAttachment, postId: String) {
        // Copies the attachment into the row's send state and shows a label with the uppercased
        // media type and the first 28 characters of the file name. Tapping the label calls
        // resetAttachment with file deletion, and the attach icon turns green.
        holder.mediaUri = attachment.uri
        holder.mediaFile = attachment.cachedFile
        holder.messageType = attachment.mediaType
        holder.messageText = attachment.fileName
        holder.typingMessageText?.apply {
            text = "📎 Attached ${attachment.mediaType.uppercase(Locale.ROOT)}: ${attachment.fileName.take(28)}  ✕"
            visibility = View.VISIBLE
            setOnClickListener { resetAttachment(holder, postId, true) }
        }
        holder.attachFileButton?.setColorFilter(context.getColor(R.color.green))
    }

    /** The row goes back to a plain text comment; the kept attachment is dropped (and its file, if asked). */
    fun resetAttachment(holder: unnamed.PostViewHolder, postId: String, deleteFile: Boolean) {
        // Failures to delete files are ignored. The row's file is deleted first; then, for a
        // non-blank postId, the kept entry is removed, and its cached file is also deleted when
        // deletion was asked for.
        if (deleteFile) {
            try { holder.mediaFile?.delete() } catch (_: Exception) { }
        }
        if (postId.isNotBlank()) {
            val attachment = pendingAttachments.remove(postId)
            if (deleteFile && attachment != null) {
                try { attachment.cachedFile?.delete() } catch (_: Exception) { }
            }
        }
        // The row returns to a plain text comment with no media: the label, media preview and
        // close icon are hidden, and the attach icon turns black.
        holder.mediaUri = Uri.EMPTY
        holder.mediaFile = null
        holder.messageType = "text"
        holder.messageText = ""
        holder.typingMessageText?.apply {
            visibility = View.GONE
            text = ""
        }
        holder.mediaScrollView?.visibility = View.GONE
        holder.closeMediaImageView?.visibility = View.GONE
        holder.attachFileButton?.setColorFilter(context.getColor(R.color.black))
    }

    companion object {
        /** Drops the row's pending "hide the video controls" task, if one is posted. */
        @JvmStatic
        fun clearPendingHide(holder: unnamed.PostViewHolder) {
            // The pending task is removed from videoCard's message queue, and the reference is
            // cleared.
            holder.mediaController?.let { holder.videoCard.removeCallbacks(it) }
            holder.mediaController = null
        }

        /**
         * Stores a paid promotion's fields (sponsored, budget, campaign dates, area, link) on the
         * publication's node, as capturePromotionAtFirebase does, and where the feed and the profile
         * read them (Firestore and the SQL server, through the model's write of a publication); hands
         * the result to onStored once those hold them.
         * The last argument stands for the defaults of the User screen's call and is not read.
         */
        @JvmStatic
        fun trackPublication(adapter: PublicationsAdapter, publication: BasePublication, data: Map<String, Any?>?, onStored: ((Any?) -> Unit)?, @Suppress("UNUSED_PARAMETER") defaults: Int) {
            // The node is chosen the same way as in the adapter's other writes, and an unknown
            // class throws IllegalArgumentException.
            val node = when (publication) {
                is TextPublication -> "textPublications"
                is ImagePublication -> "imagePublications"
                is VideoPublication -> "videoPublications"
                is SongPublication -> "audioPublications"
                else -> throw IllegalArgumentException("Unknown publication type")
            }
            // Without fields (a like or dislike of the row listener) the publication's reaction counts and
            // reactions are stored on that node only (the row's own like/dislike buttons use storeReaction).
            val written = FirebaseDatabase.getInstance().getReference(node).child(publication.publicationID).updateChildren(data
                ?: mapOf("likesCount" to publication.likesCount, "dislikesCount" to publication.dislikesCount, "reactions" to publication.reactions))
            // With null data, only the reaction fields go to the Realtime Database, and onStored
            // receives the write's result on success. With data, the fields go to the node and,
            // separately, to publishFeedDualWrite; onStored then gets Unit once that call
            // succeeds, without waiting for the node write.
            if (data == null) {
                written.addOnSuccessListener { onStored?.invoke(it) }
                return
            }
            adapter.coroutineScope.launch {
                // Nulls become empty strings before the dual write, so {"link": null} is stored as
                // {"link": ""}; publicationID is added.
                val fields = data.mapValues { it.value ?: "" } + ("publicationID" to publication.publicationID)
                val stored = adapter.publicationsModel.publishFeedDualWrite(publication.publicationID, fields)
                if (stored.isSuccess) onStored?.invoke(Unit)
            }
        }

        /** A media position or length in ms as m:ss ("0:00" for none), like the players' time texts. */
        @JvmStatic
        fun formatDuration(ms: Long): String {
            // Zero and negative lengths give "0:00". 125000 ms is 125 s and gives "2:05". Minutes
            // are not folded into hours, so 3725000 ms gives "62:05".
            if (ms <= 0) return "0:00"
            val totalSeconds = ms / 1000
            return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    /** The models that keep the rows' publications, follows and chats, and the owner's store. */
    val publicationsModel by lazy { com.valdera.zero.model.PublicationsModel(user.application) }
    /**
     * Built on first use from the User screen's application, like publicationsModel.
     */
    private val shopModel by lazy { com.valdera.zero.model.ShopModel(user.application) }

    // ── The comment flow of FeedCommentSubmitter (job 6) ──
    val sqlRepository = com.valdera.zero.data.SqlUserRepository()
    @JvmField val firestoreRepository = com.valdera.zero.data.FirestoreUserRepository()
    val gson = com.google.gson.Gson()

    /** Copies picked media into the cache, so it can be uploaded; null when it can't be read. */
    fun copyToCache(uri: Uri, mediaType: String): java.io.File? {
        // The file extension follows mediaType: mp4, mp3, or jpg for anything else. The name
        // carries the current time in milliseconds. A null stream or any exception gives null, and
        // both streams are closed by use.
        return try {
            val extension = when (mediaType) { "video" -> "mp4"; "audio" -> "mp3"; else -> "jpg" }
            val output = java.io.File(context.cacheDir, "comment_${System.currentTimeMillis()}.$extension")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> output.outputStream().use { source.copyTo(it) } }
            output
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Passes the SQL repository's upload Result straight through.
     */
    suspend fun uploadMedia(file: java.io.File, mediaId: String, category: String): Result<String> =
        sqlRepository.uploadMedia(mediaId, file, category)

    /**
     * Passes through the model's Firestore-side upload Result, from the imported
     * uploadMediaFirestoreDeferred extension.
     */
    suspend fun uploadMediaToStorage(file: java.io.File, mediaId: String, category: String): Result<String> =
        publicationsModel.uploadMediaFirestoreDeferred(mediaId, file, category)

    /**
     * Saves the fields to Firestore under the publication's ID and returns that Result unchanged.
     */
    suspend fun saveFields(publicationId: String, fields: Map<String, Any>): Result<Unit> =
        firestoreRepository.savePublication(publicationId, fields)

    /**
     * Saves the fields through the SQL repository; null values are passed as they are.
     */
    suspend fun saveFieldsToSql(fields: Map<String, Any?>): Result<Unit> = sqlRepository.savePublication(fields)

    /** The media could not be uploaded: the row is ready to send again. */
    fun fallbackPublish(holder: unnamed.PostViewHolder) {
        // Hides the spinner and re-enables the send button so the user can try again, and a long
        // toast explains what happened.
        holder.loadingIndicator.visibility = View.GONE
        holder.sendMessageButton.isEnabled = true
        Toast.makeText(context, "Failed to upload the attached media. Please try again.", Toast.LENGTH_LONG).show()
    }

    /** Shows the new comment in its row before it is stored. */
    fun trackPublication(holder: unnamed.PostViewHolder, publication: BasePublication, comment: FirebaseComment, commentId: String) {
        // Re-enables sending, then adds the comment at the top unless a comment with this ID is
        // already there, so a repeated call does not double the comment or the count. The count
        // text is refreshed, and the list scrolls to position 0, where the newest comment sits.
        holder.loadingIndicator.visibility = View.GONE
        holder.sendMessageButton.isEnabled = true
        if (publication.comments.none { it.commentID == commentId }) {
            publication.comments.add(0, comment)
            publication.commentsCount += 1
        }
        holder.commentsCount.text = shortenNumberString(publication.commentsCount.toString())
        holder.adapter?.notifyDataSetChanged()
        holder.commentsRecycler.scrollToPosition(0)
    }

    /**
     * Switches to the main thread to notify the list. indexOf compares by equals, and a
     * publication not in the shown list changes nothing.
     */
    suspend fun refreshPublication(publication: BasePublication) =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            val position = publications.indexOf(publication)
            if (position != -1) notifyItemChanged(position)
        }

    /** Tells everyone involved about the comment once at least one store holds it (CommentPostSuspendLambda's mode 0). */
    fun notifyAuthor(
        sqlResult: Result<Unit>, firestoreResult: Result<Unit>, recipients: List<String>,
        commenterName: String, commentText: String, publication: BasePublication, commentId: String
    ) {
        // Both Results are turned into their Java form with javaValue and handed, with the
        // recipients and comment details, to unnamed.CommentPostSuspendLambda, which is invoked
        // with this adapter's coroutineScope.
        unnamed.CommentPostSuspendLambda(sqlResult.javaValue(), firestoreResult.javaValue(), recipients, this,
            commentId, commenterName, publication, commentText, null).invoke(coroutineScope, null)
    }
}
