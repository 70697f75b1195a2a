/*
 * Builds one page of the feed by reading posts from an SQL source and a Firebase source at once,
 * along with the banned IDs, then merging the copies that share a publicationID. Each merged post
 * uses the first non-live-stream copy as its base. It takes the union of the copies' comments and
 * reactions and the highest engagement counts. Posts that lack key fields, are banned or target
 * another area are dropped. The rest are converted to BasePublication, sorted by the given
 * comparator and cut to limit.
 */
package com.valdera.zero.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.CommentHelper
import unnamed.toBasePublication

internal class FetchFeedsDualReadContinuation(
        private val lastTimestamp: String?,
        private val limit: Int,
        private val model: PublicationsModel,
        private val country: String
) {
    /**
     * The three fetches start in scope and run in parallel, and this call suspends until all three
     * have finished.
     */
    suspend fun invoke(scope: CoroutineScope): List<BasePublication> {
      // A null or non-numeric cursor becomes 0, and that value is passed to every fetch helper.
      val lastTsLong = lastTimestamp?.toLongOrNull() ?: 0L
      // Fetch the SQL posts, the Firebase posts and the banned IDs concurrently
      val sqlDeferred = scope.async { fetchFeedsDualRead2SqlDeferred1(model, country, limit, lastTsLong) }
      val fbDeferred = scope.async { fetchFeedsDualRead2FbDeferred1(model, country, limit, lastTsLong) }
      val bannedDeferred = scope.async { fetchFeedsDualRead2BannedDeferred1(model) }

      // A failed fetch counts as an empty list, so the feed can still be built from the other
      // backend.
      val sqlPosts = sqlDeferred.await().getOrDefault(emptyList())
      val fbPosts = fbDeferred.await().getOrDefault(emptyList())
      // Unlike the two post lists, this result has no fallback, so an exception from the banned
      // lookup is rethrown here.
      val bannedIds = bannedDeferred.await()

      // Deduplicate: combine and group by publicationID
      val allRaw = fbPosts + sqlPosts
      // Firebase copies come first and the map keeps insertion order, so in each group Firebase
      // items come before SQL items.
      val grouped = mutableMapOf<String, MutableList<FirebaseBasePublication>>()
      for (pub in allRaw) {
        grouped.getOrPut(pub.publicationID) { mutableListOf() }.add(pub)
      }

      // Merge the copies of each publication into one
      val merged =
              grouped
                      .mapNotNull { (pid, items) ->
                        // The first copy that is not a live stream placeholder is the base
                        val basePub =
                                items.find { !it.content.startsWith("LIVE_STREAM:") }
                                        ?: return@mapNotNull null

                        // Banned publications are hidden from the post stream
                        val isBanned = bannedIds.contains(pid)
                        if (isBanned) return@mapNotNull null

                        // Merge comments: concatenate all, deduplicate by commentID or by
                        // user + timestamp + text
                        val allComments = items.flatMap { it.comments }
                        // Comments that the helper reports as deleted for this application are
                        // removed before deduplication.
                        val filteredComments =
                                allComments.filter { c -> !CommentHelper.KIND_ZERO.isDeleted(model.getApplication(), c) }
                        val seenCommentKeys = HashSet<String>()
                        // HashSet.add returns false for a key it has already seen, so only the
                        // first copy of each comment is kept. A blank commentID falls back to a
                        // user, timestamp and text key. For example, two copies with commentID c1
                        // keep only the first.
                        val uniqueComments =
                                filteredComments.filter { c ->
                                  val key =
                                          c.commentID.takeIf { it.isNotBlank() }
                                                  ?: "${c.userID}_${c.timestamp}_${c.commentText}"
                                  seenCommentKeys.add(key)
                                }
                        // The newest comment comes first, and the size of this list also sets the
                        // lower bound for commentsCount below.
                        val sortedComments = uniqueComments.sortedByDescending { it.timestamp }

                        // Merge reactions: merge maps, but preserve the true modified state
                        // if either source indicates it.
                        val mergedReactions = mutableMapOf<String, String>()
                        // Later items overwrite earlier ones, so for a shared key the SQL entry
                        // wins over the Firebase entry.
                        for (item in items) mergedReactions.putAll(item.reactions)

                        // Lift the internal marker before exposing reactions publicly.
                        if (mergedReactions.remove("__modified__") == "true" ||
                                        mergedReactions["is_modified"] == "true"
                        ) {
                          // Either marker becomes is_modified, and __modified__ never reaches the
                          // output map.
                          mergedReactions["is_modified"] = "true"
                        }

                        // Take the maximum engagement counts across backends
                        val mergedLikesCount = items.maxOf { it.likesCount }
                        // The number of like values in the merged reactions acts as a floor. For
                        // example, stored counts of 3 and 5 with 6 like reactions give 6 likes.
                        val mergedLikesCountFallback =
                                mergedReactions.values.count { it.equals("like", ignoreCase = true) }
                        val mergedLikes = maxOf(mergedLikesCount, mergedLikesCountFallback)

                        val mergedDislikesCount = items.maxOf { it.dislikesCount }
                        val mergedDislikesCountFallback =
                                mergedReactions.values.count { it.equals("dislike", ignoreCase = true) }
                        val mergedDislikes =
                                maxOf(mergedDislikesCount, mergedDislikesCountFallback)

                        // The type decides which media fields are kept. For any other type both
                        // flags are false and every video and audio field becomes empty.
                        val isAudio = basePub.publicationType.equals("audio", ignoreCase = true)
                        val isVideo = basePub.publicationType.equals("video", ignoreCase = true)

                        // Each text field takes the first non-blank value across the copies, in
                        // Firebase-then-SQL order, or empty if there is none. An audio title
                        // prefers songTitle over title, and album art falls back to thumbnail.
                        // commentsCount is the larger of the highest stored count and the merged
                        // comment list size.
                        basePub.copy(
                                likesCount = mergedLikes,
                                dislikesCount = mergedDislikes,
                                sharesCount = items.maxOf { it.sharesCount },
                                commentsCount = maxOf(items.maxOf { it.commentsCount }, sortedComments.size),
                                comments = sortedComments,
                                reactions = mergedReactions,
                                category = if (isVideo) items.firstNotNullOfOrNull { it.category.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                title = if (isAudio) items.firstNotNullOfOrNull { it.songTitle.takeIf { c -> c.isNotBlank() } ?: it.title.takeIf { c -> c.isNotBlank() } } ?: "" else items.firstNotNullOfOrNull { it.title.takeIf { c -> c.isNotBlank() } } ?: "",
                                songTitle = if (isAudio) items.firstNotNullOfOrNull { it.songTitle.takeIf { c -> c.isNotBlank() } ?: it.title.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                description = if (isVideo) items.firstNotNullOfOrNull { it.description.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                thumbnail = if (isVideo) items.firstNotNullOfOrNull { it.thumbnail.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                subtitles = if (isVideo) items.firstNotNullOfOrNull { it.subtitles.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                songAlbumArt = if (isAudio) items.firstNotNullOfOrNull { it.songAlbumArt.takeIf { c -> c.isNotBlank() } } ?: items.firstNotNullOfOrNull { it.thumbnail.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                artistName = if (isAudio) items.firstNotNullOfOrNull { it.artistName.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                songGenre = if (isAudio) items.firstNotNullOfOrNull { it.songGenre.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                                songLyrics = if (isAudio) items.firstNotNullOfOrNull { it.songLyrics.takeIf { c -> c.isNotBlank() } } ?: "" else "",
                        )
                      }

      // Drop incomplete, banned or out-of-area publications, then convert them
      return merged
              .filter { p ->
                p.authorID.isNotBlank() &&
                        p.name.isNotBlank() &&
                        p.publicationID.isNotBlank() &&
                        p.content.isNotBlank() &&
                        !bannedIds.contains(p.publicationID) &&
                        (country.isBlank() ||
                                p.targetGeographicalArea.isBlank() ||
                                p.targetGeographicalArea.trim().equals(country.trim(), ignoreCase = true))
              }
              .map { p ->
                val isModifiedMarker = p.reactions["is_modified"] == "true" || p.reactions["__modified__"] == "true"
                // The media fields are copied onto the converted object, with video fields blanked
                // for non-video posts and audio fields blanked for non-audio posts.
                val isAudio = p.publicationType.equals("audio", ignoreCase = true)
                val isVideo = p.publicationType.equals("video", ignoreCase = true)
                val publication = p.toBasePublication()
                // Banned posts have already been removed, so every remaining post is marked as not
                // banned.
                publication.isBanned = false
                publication.isModified = isModifiedMarker
                publication.thumbnail = if (isVideo) p.thumbnail else ""
                publication.videoCategory = if (isVideo) p.category else ""
                publication.videoTitle = if (isVideo) p.title else ""
                publication.videoDescription = if (isVideo) p.description else ""
                publication.videoSubtitles = if (isVideo) p.subtitles else ""
                publication.audioSongTitle = if (isAudio) p.songTitle.takeIf { c -> c.isNotBlank() } ?: p.title else ""
                publication.audioAlbumArt = if (isAudio) p.songAlbumArt else ""
                publication.audioArtistName = if (isAudio) p.artistName else ""
                publication.audioGenre = if (isAudio) p.songGenre else ""
                publication.audioLyrics = if (isAudio) p.songLyrics else ""
                // For a SongPublication the song fields are also set, with songTitle falling back
                // to title, and its thumbnail is cleared.
                if (publication is SongPublication) {
                  publication.songTitle = p.songTitle.takeIf { c -> c.isNotBlank() } ?: p.title
                  publication.songAlbumArt = p.songAlbumArt
                  publication.artistName = p.artistName
                  publication.songGenre = p.songGenre
                  publication.songLyrics = p.songLyrics
                  publication.thumbnail = ""
                }
                // The list is then ordered by the nested comparator, and only the first limit
                // entries are returned.
                publication
              }
              .sortedWith(PublicationsModelFetchFeedsDualRead2InvokeSuspendInlinedThenByDescending1(PublicationsModelFetchFeedsDualRead2InvokeSuspendInlinedCompareByDescending1<BasePublication>()))
              .take(limit)
    }

}
