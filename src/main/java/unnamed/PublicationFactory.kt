/*
 * Turns a fetched publication record into the app's publication model in a single expression. The
 * type test is a case-insensitive substring search, tried in a fixed order: video, then audio,
 * then image, then the fallback. As a result, a type containing several of these words takes the
 * earliest branch. All four constructors get the same shared fields by name, so a field added to
 * one branch has to be added to the others by hand.
 */
package unnamed

import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseBasePublication
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.VideoPublication

/**
 * Builds the publication class that matches publicationType: "video" gives a VideoPublication,
 * "audio" a SongPublication, "image" an ImagePublication and anything else a TextPublication. The
 * type is matched ignoring case. accountHandler becomes subDomain; reactions and comments are
 * copied into new mutable collections, so the caller may change them without touching this record.
 * Only a video takes the thumbnail and only a song takes the song fields; the callers fill the
 * remaining media fields themselves.
 */
fun FirebaseBasePublication.toBasePublication(): BasePublication {
    // Only the branch choice uses this local copy; the result keeps publicationType exactly as
    // stored, so "Video" is not normalised to "video".
    val type = publicationType
    // A when with no subject takes the first true branch and ignores the rest.
    return when {
        // This catches "video/mp4" or "VIDEO". Being tested first, it also takes a type such as
        // "video-audio", which would otherwise match the next branch.
        type.contains("video", ignoreCase = true) -> VideoPublication(
            publicationID = publicationID, authorID = authorID, subDomain = accountHandler,
            name = name, surname = surname, sex = sex, profileImage = profileImage,
            accountType = accountType, isMyFriend = isMyFriend,
            likesCount = likesCount, dislikesCount = dislikesCount, reactions = reactions.toMutableMap(),
            commentsCount = commentsCount, sharesCount = sharesCount, comments = comments.toMutableList(),
            publicationType = publicationType, content = content, timestamp = timestamp,
            dailyBudget = dailyBudget, campaignDurationStarts = campaignDurationStarts,
            campaignDurationEnds = campaignDurationEnds, targetGeographicalArea = targetGeographicalArea,
            sponsored = sponsored, views = views, link = link, thumbnail = thumbnail
        )

        // This is reached only when "video" is absent, so "audio/mpeg" gives a SongPublication.
        type.contains("audio", ignoreCase = true) -> SongPublication(
            publicationID = publicationID, authorID = authorID, subDomain = accountHandler,
            name = name, surname = surname, sex = sex, profileImage = profileImage,
            accountType = accountType, isMyFriend = isMyFriend,
            likesCount = likesCount, dislikesCount = dislikesCount, reactions = reactions.toMutableMap(),
            sharesCount = sharesCount, commentsCount = commentsCount, comments = comments.toMutableList(),
            publicationType = publicationType, content = content,
            songAlbumArt = songAlbumArt, songTitle = songTitle, artistName = artistName,
            songGenre = songGenre, songLyrics = songLyrics, timestamp = timestamp,
            dailyBudget = dailyBudget, campaignDurationStarts = campaignDurationStarts,
            campaignDurationEnds = campaignDurationEnds, targetGeographicalArea = targetGeographicalArea,
            sponsored = sponsored, views = views, link = link
        )

        // This catches "image/png". A type such as "text" or "poll" fails all three tests and
        // falls through to the TextPublication.
        type.contains("image", ignoreCase = true) -> ImagePublication(
            publicationID = publicationID, authorID = authorID, subDomain = accountHandler,
            name = name, surname = surname, sex = sex, profileImage = profileImage,
            accountType = accountType, isMyFriend = isMyFriend,
            likesCount = likesCount, dislikesCount = dislikesCount, reactions = reactions.toMutableMap(),
            sharesCount = sharesCount, commentsCount = commentsCount, comments = comments.toMutableList(),
            publicationType = publicationType, content = content, timestamp = timestamp,
            dailyBudget = dailyBudget, campaignDurationStarts = campaignDurationStarts,
            campaignDurationEnds = campaignDurationEnds, targetGeographicalArea = targetGeographicalArea,
            sponsored = sponsored, views = views, link = link
        )

        else -> TextPublication(
            publicationID = publicationID, authorID = authorID, subDomain = accountHandler,
            name = name, surname = surname, sex = sex, profileImage = profileImage,
            accountType = accountType, isMyFriend = isMyFriend,
            likesCount = likesCount, dislikesCount = dislikesCount, reactions = reactions.toMutableMap(),
            sharesCount = sharesCount, commentsCount = commentsCount, comments = comments.toMutableList(),
            publicationType = publicationType, content = content, timestamp = timestamp,
            dailyBudget = dailyBudget, campaignDurationStarts = campaignDurationStarts,
            campaignDurationEnds = campaignDurationEnds, targetGeographicalArea = targetGeographicalArea,
            sponsored = sponsored, views = views, link = link
        )
    }
}
