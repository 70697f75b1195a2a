/*
 * Runs one of four background jobs for the Feeds screen, chosen by the kind byte: a relationship
 * fetch through the user repository, loading the next page of publications with sponsored-ad
 * interleaving and local caching, a delayed login recheck, or reloading the followed ids. Each
 * branch reads and writes Feeds state directly.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.utils.PublicationDatabase
import com.valdera.zero.view.Feeds
import com.valdera.zero.view.Login
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.valdera.zero.model.ActivityData
import com.valdera.zero.utils.PublicationRepository
import kotlin.coroutines.Continuation

/**
 * Kinds 0, 1 and 2 pick their own jobs, and any other value, negative bytes included, falls to the
 * followed-ids reload.
 */
class FeedsFetchCoroutine(private val feeds: Feeds, private val kind: Byte) : suspend (CoroutineScope) -> Unit {

    /** The form Feeds and FeedsScrollListener build it in: (feeds, completion, kind). */
    constructor(feeds: Feeds, completion: Continuation<*>?, kind: Byte) : this(feeds, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Unit {
        when (kind.toInt()) {
            0 -> FirestoreUserRepository().fetchRelationships(feeds.loginData.id).getOrNull()
            1 -> feeds.run {
                val pool = sponsoredPool
                val shown = displayedPublications
                try {

                    // Refresh the network mode before loading more
                    updateNetworkMode()
                    // Neither early exit makes a fetch, and both clear the loading flag so a later
                    // scroll can try again.
                    if (networkMode == NetworkMode.NO_MEDIA) { feedsLoadingFlag = false; return Unit }
                    if (!networkMonitor.isNetworkAvailable()) { feedsLoadingFlag = false; return Unit }

                    // Fetch next page using last known timestamp cursor
                    val lastTs = lastTimestamp?.toString()
                        ?: shown.lastOrNull { !Feeds.isSystemPublication(it) && !it.sponsored }?.timestamp
                    val fetched = getPublicationsModel().fetchFeedsDualRead(
                        loginData.country, 50, lastTs
                    )

                    // ── Sponsored publication handling ─────────────────────
                    val filtered = fetched.filter { pub -> !Feeds.isSystemPublication(pub) && !pub.content.startsWith("LIVE_RADIO:") && !feeds.isHidden(pub) }
                    val now = System.currentTimeMillis()
                    // IDs of publications already shown in the feed
                    val shownIds = feeds.run { displayedPublications.map { it.publicationID }.toSet() }
                    // Merge only publications not shown yet, leaving out active sponsored ones
                    val fresh = filtered.filter { pub -> (!pub.sponsored || Feeds.isCampaignExpired(pub, now)) && pub.publicationID !in shownIds }
                    // Collect sponsored ads for interleaving (skip expired campaigns)
                    val activeSponsored = filtered.filter { pub -> pub.sponsored && !Feeds.isCampaignExpired(pub, now) }
                    feeds.mergePublications(fresh)
                    // Store sponsored ads for interleaving (deduplicated)
                    val poolIds = pool.map { it.publicationID }.toSet()
                    pool.addAll(activeSponsored.filter { it.publicationID !in poolIds })
                    feeds.run { removeExpiredSponsored(filtered.filter { it.sponsored }) }

                    if (fresh.isNotEmpty()) {
                        feeds.showDiscoveryCard(fresh)
                        if (feeds.currentFilter == "ALL" && searchQuery.isBlank()) {
                            // The old size is read before appending, so with 20 shown and 5 fresh
                            // the adapter is told of 5 items inserted at position 20. With another
                            // filter or a search active, the feed is rebuilt instead.
                            val insertAt = shown.size
                            shown.addAll(fresh)
                            publicationsAdapter.notifyItemRangeInserted(insertAt, fresh.size)
                        } else {
                            feeds.run { refreshFeed() }
                        }
                    }

                    scrollLoadCount++

                    // ── Interleave a sponsored ad every few loads ──
                    if (scrollLoadCount >= nextAdAfter && sponsoredPool.isNotEmpty()) {
                        feeds.insertSponsoredPublication()
                        scrollLoadCount = 0
                        nextAdAfter = (4..7).random() // Randomize next ad interval
                    }

                    // Cache the fetched publications locally in the background
                    if (filtered.isNotEmpty()) {
                        val v = PublicationRepository(PublicationDatabase.getInstance(feeds))
                        // Saving runs on the IO dispatcher in the activity's lifecycle scope, so
                        // this load does not wait for it.
                        lifecycleScope.launch(Dispatchers.IO) { v.savePublications(feeds, filtered) }
                    }

                } finally {
                    // This runs on every exit, exceptions included, so the flag is not left set.
                    feedsLoadingFlag = false
                }
                Unit
            }
            2 -> feeds.run {
                // It waits one minute. Then it calls handleLogin with the activity's intent if the
                // latest stored login is still marked logged in, and otherwise it starts Login
                // with clear-top and single-top flags.
                delay(60000)
                val v = loginRepository?.getLatestLogin()
                if (v != null && v.isLoggedIn) {
                    handleLogin(intent)
                } else {
                    val intent = Intent(feeds, Login::class.java); intent.putExtra("Data", intent.putExtra("Login", loginData).let { ActivityData(Feeds::class.java, "Feeds") }); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP); startActivity(intent)
                }
                Unit
            }
            else -> feeds.run {
                val relationships = getPublicationsModel().fetchRelationships(loginData.id)
                followingIds.clear()
                // The list is cleared and then refilled from the first element of the fetched
                // pair, cast without a check.
                followingIds.addAll(relationships.first as List<String>)
                Unit
            }
        }
    }
}
