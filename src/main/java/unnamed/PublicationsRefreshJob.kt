/*
 * Fills the feed from the local publication cache first, then fetches fresh publications and
 * merges them into the lists the Feeds screen holds. It skips the network stage when restored from
 * saved state, when offline, or in no-media mode. run turns cached entities into typed
 * publications and drops system, live radio, hidden and deleted posts. It then puts running
 * sponsored posts into sponsoredPool and shows the regular ones in displayedPublications. The
 * network stage adds banned ids to the hidden set and purges them, then filters fresh posts by
 * network mode, updates engagement on posts already shown, appends new ones and may insert an ad.
 * It ends by handing the filtered batch to FetchFeedsCoroutine on the screen's lifecycle scope so
 * the batch is written to the cache, while the extensions at the end supply the short names run
 * reads.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.VideoPublication
import com.valdera.zero.view.Feeds
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import androidx.appcompat.app.AlertDialog
import com.valdera.zero.utils.PublicationEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.valdera.zero.utils.MediaLoadState
import com.valdera.zero.utils.PublicationDao_Impl
import com.valdera.zero.utils.PublicationRepository

/**
 * Shows the cached publications in the feed, then refreshes them from the network.
 */
class PublicationsRefreshJob(
    private val feeds: Feeds,
    private val savedState: Bundle?,
    private val scope: PublicationRepository,
) : suspend (CoroutineScope) -> Unit {

    /** The form Feeds launches it in: (feeds, savedState, repository, completion). */
    constructor(feeds: Feeds, savedState: Bundle?, scope: PublicationRepository, completion: Continuation<*>?) : this(feeds, savedState, scope)

    /**
     * Lets the job be passed wherever a suspend (CoroutineScope) -> Unit block is expected; the
     * scope argument is not read and all the work happens in run.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    /**
     * Adapter notifications and the AlertDialog happen outside withContext, so the caller's
     * dispatcher has to be the main thread; only the cache read, the cache size check and the
     * clearing step move to Dispatchers.IO.
     */
    suspend fun run() {
        // ── Phase 0: Show cached content instantly ──────────────────────────
        val cachedPublications: List<PublicationEntity> = withContext(Dispatchers.IO) {
            // Reads the cached rows off the main thread; an empty result leads to the welcome
            // branch further down.
            PublicationLoader(scope).load()
        }
        // One timestamp is used for both cached campaign checks, so the same post can't be judged
        // expired in one pass and running in the other.
        val cachedNow = System.currentTimeMillis()

        // Map cached entries to publications by type, reading the extra payload
        val allCachedFromDb: MutableList<BasePublication> = run {
            val list = mutableListOf<BasePublication>()
            for (e in cachedPublications) {
                // Other types are shown as text posts, as fresh ones are (toBasePublication).
                val pub: BasePublication = when (e.type.takeIf { it == "image" || it == "video" || it == "audio" } ?: "text") {
                    "text" -> TextPublication().apply {
                        publicationID = e.id; authorID = e.authorId; subDomain = e.subDomain
                        name = e.name; surname = e.surname; sex = e.sex; profileImage = e.profileImage
                        accountType = e.accountType; myFriend = e.myFriend
                        likesCount = e.likesCount; dislikesCount = e.dislikesCount
                        reactions = e.reactions; sharesCount = e.sharesCount
                        commentsCount = e.commentsCount; comments = e.comments
                        publicationType = e.type; content = e.content; timestamp = e.timestamp
                        dailyBudget = e.dailyBudget; campaignDurationStarts = e.campaignStart
                        campaignDurationEnds = e.campaignEnd; targetGeographicalArea = e.targetArea
                        sponsored = e.sponsored; views = e.views; link = e.link
                    }
                    "image" -> ImagePublication().apply {
                        publicationID = e.id; authorID = e.authorId; subDomain = e.subDomain
                        name = e.name; surname = e.surname; sex = e.sex; profileImage = e.profileImage
                        accountType = e.accountType; myFriend = e.myFriend
                        likesCount = e.likesCount; dislikesCount = e.dislikesCount
                        reactions = e.reactions; sharesCount = e.sharesCount
                        commentsCount = e.commentsCount; comments = e.comments
                        publicationType = e.type; content = e.content; timestamp = e.timestamp
                        dailyBudget = e.dailyBudget; campaignDurationStarts = e.campaignStart
                        campaignDurationEnds = e.campaignEnd; targetGeographicalArea = e.targetArea
                        sponsored = e.sponsored; views = e.views; link = e.link
                    }
                    "video" -> VideoPublication().apply {
                        publicationID = e.id; authorID = e.authorId; subDomain = e.subDomain
                        name = e.name; surname = e.surname; sex = e.sex; profileImage = e.profileImage
                        accountType = e.accountType; myFriend = e.myFriend
                        likesCount = e.likesCount; dislikesCount = e.dislikesCount
                        reactions = e.reactions; sharesCount = e.sharesCount
                        commentsCount = e.commentsCount; comments = e.comments
                        publicationType = e.type; content = e.content
                        // The thumbnail comes from the extra JSON: "thumbnail" first, then
                        // "thumbnailUrl" when that is blank; optString yields an empty string for
                        // a missing key, so a payload with neither leaves the thumbnail empty, and
                        // unparsable JSON is skipped without logging.
                        if (e.payload != null) {
                            try { val js = JSONObject(e.payload)
                                thumbnail = js.optString("thumbnail").ifBlank { js.optString("thumbnailUrl") } }
                            catch (_: Exception) {}
                        }
                        timestamp = e.timestamp; dailyBudget = e.dailyBudget
                        campaignDurationStarts = e.campaignStart; campaignDurationEnds = e.campaignEnd
                        targetGeographicalArea = e.targetArea; sponsored = e.sponsored
                        views = e.views; link = e.link
                    }
                    "audio" -> SongPublication().apply {
                        publicationID = e.id; authorID = e.authorId; subDomain = e.subDomain
                        name = e.name; surname = e.surname; sex = e.sex; profileImage = e.profileImage
                        accountType = e.accountType; myFriend = e.myFriend
                        likesCount = e.likesCount; dislikesCount = e.dislikesCount
                        reactions = e.reactions; sharesCount = e.sharesCount
                        commentsCount = e.commentsCount; comments = e.comments
                        publicationType = e.type; content = e.content
                        // Each song field becomes an empty string when its key is missing; if the
                        // JSON can't be parsed, the stack trace is printed and none of the five
                        // fields are set.
                        if (e.payload != null) {
                            try { val js = JSONObject(e.payload)
                                songAlbumArt = js.optString("songAlbumArt"); songTitle = js.optString("songTitle")
                                artistName = js.optString("artistName"); songGenre = js.optString("songGenre")
                                songLyrics = js.optString("songLyrics") }
                            catch (ex: Exception) { ex.printStackTrace() }
                        }
                        timestamp = e.timestamp; dailyBudget = e.dailyBudget
                        campaignDurationStarts = e.campaignStart; campaignDurationEnds = e.campaignEnd
                        targetGeographicalArea = e.targetArea; sponsored = e.sponsored
                        views = e.views; link = e.link
                    }
                    else -> TextPublication()
                }
                list.add(pub)
            }
            list
        }

        // Drop system, live radio, hidden and deleted posts; split regular and sponsored
        val cachedReal = { val list = mutableListOf<BasePublication>(); for (pub in allCachedFromDb) {
            // These are the same exclusion rules the fresh batch gets later, so cached and fresh
            // posts are filtered alike.
            if (Feeds.isSystemPublication(pub) || pub.content.contains("LIVE_RADIO:") || feeds.isHidden(pub) || feeds.isDeleted(pub.publicationID)) continue
            list.add(pub) }; list }()
        val cachedRegular = { val list = mutableListOf<BasePublication>(); for (pub in cachedReal) {
            // Each post lands in exactly one of the two lists: posts A (plain), B (sponsored,
            // running) and C (sponsored, expired) give regular [A, C] and sponsored [B], since an
            // expired campaign is shown as a normal post.
            if (pub.sponsored && !Feeds.isCampaignExpired(pub, cachedNow)) continue; list.add(pub) }; list }()
        val cachedSponsored = { val list = mutableListOf<BasePublication>(); for (pub in cachedReal) {
            if (pub.sponsored && !Feeds.isCampaignExpired(pub, cachedNow)) list.add(pub) }; list }()

        // Only regular posts decide whether the cache is used; a cache holding nothing but running
        // ads shows the welcome content and leaves sponsoredPool as it was.
        if (cachedRegular.isNotEmpty()) {
            // The pool is replaced rather than appended to, and distinctBy keeps the first copy of
            // each publicationID.
            feeds.sponsoredPool.clear(); feeds.sponsoredPool.addAll(cachedSponsored.distinctBy { it.publicationID })
            // A restored screen keeps the cached order, while a fresh start shuffles it.
            val displayList = if (savedState != null) cachedRegular else cachedRegular.shuffled()
            feeds.displayedPublications.clear(); feeds.displayedPublications.addAll(displayList)
            feeds.mergePublications(displayList); feeds.updateLastTimestamp(cachedRegular)

            feeds.publicationsAdapter.notifyDataSetChanged()
        } else {
            // Welcome posts are merged like real ones, but updateLastTimestamp is not called for
            // them.
            val welcomeContent = feeds.createWelcomePublications(feeds)
            feeds.displayedPublications.clear(); feeds.displayedPublications.addAll(welcomeContent)
            feeds.mergePublications(welcomeContent)
            feeds.publicationsAdapter.notifyDataSetChanged()
        }
        feeds.handleShareIntent(feeds.intent)

        // ── Restored from saved state: keep the cached list ─────────────────
        if (savedState != null) { feeds.handleShareIntent(feeds.intent); return }

        val isOnline = feeds.networkMonitor.isNetworkAvailable()
        val cacheDir = feeds.cacheDir
        // The result is treated as a byte count; 1,610,612,736 bytes is 1536 MB, which reaches the
        // 1500 MB threshold below.
        val cacheSize = withContext(Dispatchers.IO) { ActionCoroutine(feeds, cacheDir, null, 10).invokeSuspend(Unit) as Long }
        val cacheSizeMB = cacheSize / (1024.0 * 1024.0)
        // Clearing happens only when online, and the dialog appears after the clearing step has
        // returned.
        if (cacheSizeMB >= 1500 && isOnline) {
            withContext(Dispatchers.IO) { ShowDialogCoroutine(cacheDir).invoke() }
            AlertDialog.Builder(feeds).setTitle("Confirmation \u2728")
                .setMessage("We are currently clearing up some temporary app storage to make room for fresh new content! \uD83D\uDE80\n\nThis helps ensure a smoother experience and gives you more space for offline viewing. Thank you for your patience! \uD83D\uDE4F")
                .setPositiveButton("Got It \uD83D\uDC4D", null).show()
        }

        // Detect network mode for filtering fresh results
        feeds.updateNetworkMode()

        // updateNetworkMode has to run before this check because networkMode is read here and
        // again in the type filter.
        if (feeds.networkMode == NetworkMode.NO_MEDIA || !isOnline) {
            feeds.handleShareIntent(feeds.intent); return
        }

        // ── Refresh banned publications ─────────────────────────────────────
        val publicationsModel = feeds.getPublicationsModel()
        // When the fetch returns ids, all three lists are purged against the whole
        // hiddenPublicationIds set, not only the new ids, and a redraw follows only if something
        // left displayedPublications.
        val freshBannedIds = publicationsModel.fetchBannedPublicationIds()
        if (freshBannedIds.isNotEmpty()) {
            feeds.hiddenPublicationIds.addAll(freshBannedIds)
            // Purge any currently-displayed publications that are now banned
            val purgedFromDisplay = feeds.displayedPublications.removeAll { it.publicationID in feeds.hiddenPublicationIds }
            feeds.allPublications.removeAll { it.publicationID in feeds.hiddenPublicationIds }
            feeds.sponsoredPool.removeAll { it.publicationID in feeds.hiddenPublicationIds }
            if (purgedFromDisplay) {
                feeds.publicationsAdapter.notifyDataSetChanged()
            }
        }

        // Fetch fresh publications; fewer when cached ones are already shown
        val freshPublications = feeds.getPublicationsModel().fetchFeedsDualRead(
            feeds.loginData.country, if (cachedRegular.isNotEmpty()) 50 else 100, null)

        // Filter system, live radio, hidden and deleted posts
        val filtered = mutableListOf<BasePublication>()
        for (pub in freshPublications) {
            if (Feeds.isSystemPublication(pub)) continue
            if (pub.content.contains("LIVE_RADIO:")) continue
            if (feeds.isHidden(pub)) continue
            if (feeds.isDeleted(pub.publicationID)) continue
            filtered.add(pub)
        }
        // Network mode filter
        val networkFiltered = mutableListOf<BasePublication>()
        // The type is lowercased before comparing, so "Image" passes on MOBILE_TEXT_IMAGES;
        // WIFI_ALL_MEDIA allows everything, and NO_MEDIA or any other mode allows only text, so a
        // video is dropped on mobile.
        for (pub in filtered) {
            val type = pub.publicationType.lowercase(Locale.ROOT)
            val allowed = when (feeds.networkMode) {
                NetworkMode.MOBILE_TEXT_IMAGES -> type == "text" || type == "image"
                NetworkMode.WIFI_ALL_MEDIA -> true
                NetworkMode.NO_MEDIA -> type == "text"
                else -> type == "text"
            }
            if (allowed) networkFiltered.add(pub)
        }
        // Split into regular posts and running sponsored posts
        val now = System.currentTimeMillis()
        // Same regular/sponsored split as the cached pass, with a fresh timestamp.
        val deltaRegular = { val l = mutableListOf<BasePublication>(); for (p in networkFiltered) { if (p.sponsored && !Feeds.isCampaignExpired(p, now)) continue; l.add(p) }; l }()
        val deltaSponsored = { val l = mutableListOf<BasePublication>(); for (p in networkFiltered) { if (p.sponsored && !Feeds.isCampaignExpired(p, now)) l.add(p) }; l }()

        // All sponsored posts, running or not
        val freshSponsoredAll = { val l = mutableListOf<BasePublication>(); for (p in networkFiltered) { if (p.sponsored) l.add(p) }; l }()
        feeds.removeExpiredSponsored(freshSponsoredAll)

        // Sync sponsoredPool (dedup: skip posts already in pool)
        val existingIds = feeds.sponsoredPool.map { it.publicationID }.toSet()
        val newPoolAds = mutableListOf<BasePublication>(); for (p in deltaSponsored) { if (p.publicationID !in existingIds) newPoolAds.add(p) }
        feeds.sponsoredPool.addAll(newPoolAds)

        // Also refresh engagement data in displayedPublications
        val freshMap = LinkedHashMap<String, BasePublication>()
        // Keyed by id, so if the batch repeats an id the last copy wins; only regular posts go in,
        // so a displayed ad's counts are not refreshed here.
        for (p in deltaRegular) freshMap[p.publicationID] = p
        var engagementUpdated = false
        for (i in 0 until feeds.displayedPublications.size) {
            val disp = feeds.displayedPublications[i]
            val fresh = freshMap[disp.publicationID]
            if (fresh != null) {
                // Displayed objects are updated in place; commentsCount takes the larger of the
                // reported count and the loaded list, so a count of 3 with 5 comments becomes 5.
                disp.comments = fresh.comments; disp.commentsCount = max(fresh.commentsCount, fresh.comments.size)
                disp.likesCount = fresh.likesCount; disp.dislikesCount = fresh.dislikesCount
                disp.reactions = fresh.reactions; disp.sharesCount = fresh.sharesCount
                engagementUpdated = true
            }
        }
        if (engagementUpdated) {
            // Only refresh if user is NOT interacting with comments
            val adapter = feeds.publicationsAdapter
            // While a publication id is pending in the adapter or the current holder's comments
            // card is visible, the full redraw is skipped, though the objects already hold the new
            // values.
            val isBusy = !adapter.pendingPublicationId.isNullOrBlank() || adapter.currentHolder?.commentsCard?.visibility == View.VISIBLE
            if (!isBusy) feeds.publicationsAdapter.notifyDataSetChanged()
        }

        // Merge new regular to displayedPublications list (skip already merged)
        val displayedIds = feeds.displayedPublications.map { it.publicationID }.toSet()
        // displayedIds is taken after the ban purge, so a post that was just purged and comes back
        // in the fetch is not treated as shown.
        val newPubs = mutableListOf<BasePublication>(); for (p in deltaRegular) { if (p.publicationID !in displayedIds) newPubs.add(p) }
        // The last timestamp is updated from every fresh regular post, including ones already
        // displayed.
        feeds.updateLastTimestamp(deltaRegular)

        if (newPubs.isNotEmpty()) {
            feeds.mergePublications(newPubs)
            // With no filter and no search, new posts go to the end with a range notification,
            // e.g. 20 shown plus 3 new inserts at position 20 with count 3; otherwise refreshFeed
            // is called instead.
            if (feeds.currentFilter == "ALL" && feeds.searchQuery.isBlank()) {
                val size = feeds.displayedPublications.size
                feeds.displayedPublications.addAll(newPubs); feeds.publicationsAdapter.notifyItemRangeInserted(size, newPubs.size)
            } else feeds.refreshFeed()
        }
        // An ad is inserted once the displayed count reaches nextAdAfter and the pool has entries;
        // the threshold then resets to a random value from 4 to 7 inclusive.
        if (feeds.displayedPublications.size >= feeds.nextAdAfter && feeds.sponsoredPool.isNotEmpty()) {
            feeds.insertSponsoredPublication(); feeds.scrollLoadCount = 0
            feeds.nextAdAfter = (4..7).random()
        }

        // Deep data fetch in the Feeds lifecycle scope
        if (networkFiltered.isNotEmpty()) {
            // Launched on the screen's lifecycleScope, not the caller's scope; the batch saved
            // includes sponsored posts and posts already on screen.
            feeds.lifecycleScope.launch(Dispatchers.IO) { FetchFeedsCoroutine(scope, feeds, networkFiltered).invoke() }
        }
        feeds.handleShareIntent(feeds.intent)
    }
}

/**
 * The names the feed's cache code reads the network mode under (MediaLoadState), and a cached
 * row's short names for PublicationEntity's columns.
 */
typealias NetworkMode = MediaLoadState
typealias PublicationDaoImpl = PublicationDao_Impl

/**
 * Read-only short names for entity columns that the cache mapping in run uses.
 */
val PublicationEntity.id: String get() = publicationID
val PublicationEntity.authorId: String get() = authorID
val PublicationEntity.author: String get() = subDomain
val PublicationEntity.type: String get() = publicationType
val PublicationEntity.myFriend: Boolean get() = isMyFriend
val PublicationEntity.campaignStart: String get() = campaignDurationStarts
val PublicationEntity.campaignEnd: String get() = campaignDurationEnds
val PublicationEntity.targetArea: String get() = targetGeographicalArea
val PublicationEntity.payload: String? get() = extraJson

/**
 * A read-write alias for isMyFriend, so the mapping's assignment of myFriend writes through to it.
 */
var BasePublication.myFriend: Boolean
    get() = isMyFriend
    set(value) { isMyFriend = value }

/**
 * Stores a batch of fetched publications in the local cache (media cached on the device first),
 * so the next start can show them before the network answers. Feeds' loads run it on the IO
 * dispatcher after the batch is shown; kind is the load that built it.
 */
class FetchFeedsCoroutine(
    private val cache: PublicationRepository,
    private val feeds: Feeds,
    private val publications: List<BasePublication>,
    private val kind: Int = 0,
) {
    /**
     * Passes the whole list, together with the screen, to savePublications on whatever dispatcher
     * the caller uses.
     */
    suspend fun invoke() {
        cache.savePublications(feeds, publications)
    }

    /**
     * Same as invoke.
     */
    suspend fun run() = invoke()
}
