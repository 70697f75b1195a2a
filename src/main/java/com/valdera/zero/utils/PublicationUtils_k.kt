/*
 * Builds one typed publication model from a Firebase Realtime Database snapshot, with the concrete
 * class chosen by a Class argument from the caller. The single extension function matches that
 * argument against four publication classes and reads one shared set of child keys into named
 * constructor arguments, adding extra fields only for songs. Missing children fall back to empty
 * strings, zero, false or empty collections, so a sparse node still yields an object. Only a
 * snapshot without a key, or an unmatched class, gives null.
 */
package com.valdera.zero.utils

import com.google.firebase.database.DataSnapshot
import com.valdera.zero.model.BasePublication
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.ImagePublication
import com.valdera.zero.model.SongPublication
import com.valdera.zero.model.TextPublication
import com.valdera.zero.model.VideoPublication

/**
 * Callers get null in two cases: a keyless snapshot, or a dataClass that is not exactly one of the
 * four handled classes, so they must null-check the result. Defaults come only from the elvis
 * operators, which catch absent or null children. A present child that the Firebase mapper cannot
 * convert to the requested Int, Double, Boolean or String is not defaulted, and whatever getValue
 * throws reaches the caller.
 */
fun DataSnapshot.toBasePublication(dataClass: Class<out BasePublication>): BasePublication? {
    // The node's key becomes publicationID instead of any stored field, so the same data read
    // under another key gets another ID. A snapshot of the database root has no key, and mapping
    // stops here.
    val publicationId = this.key ?: return null

    // Matching uses Class equality, not subtyping, so a subclass of one of these models, or
    // BasePublication itself, falls through to the else branch and returns null.
    return when (dataClass) {
        // The text, image and video branches read the same child keys in the same way and differ
        // only in the class they construct. A field added to the stored schema therefore needs the
        // same line in every branch, the song branch included.
        TextPublication::class.java -> {
            // Plain string fields use value?.toString(), so a stored number such as 42 becomes
            // "42" and does not fail. subDomain is read from the "accountHandler" child.
            // isMyFriend goes through String.toBoolean, which is true only for "true" in any
            // letter case: "TRUE" gives true, while "yes" or "1" give false. commentsCount is read
            // from its own child and is not counted from the comments list, so the two can
            // disagree. mapNotNull drops comment children whose value is null.
            TextPublication(
                publicationID = publicationId,
                authorID = child("authorID").value?.toString() ?: "",
                subDomain = child("accountHandler").value?.toString() ?: "",
                name = child("name").value?.toString() ?: "",
                surname = child("surname").value?.toString() ?: "",
                sex = child("sex").value?.toString() ?: "",
                profileImage = child("profileImage").value?.toString() ?: "",
                accountType = child("accountType").value?.toString() ?: "",
                isMyFriend = child("isMyFriend").value?.toString()?.toBoolean() ?: false,

                // Social metrics
                likesCount = child("likesCount").getValue(Int::class.java) ?: 0,
                dislikesCount = child("dislikesCount").getValue(Int::class.java) ?: 0,
                reactions = child("reactions").children.associate {
                    (it.key ?: "") to (it.getValue(String::class.java) ?: "")
                }.toMutableMap(),
                sharesCount = child("sharesCount").getValue(Int::class.java) ?: 0,
                commentsCount = child("commentsCount").getValue(Int::class.java) ?: 0,
                comments = child("comments").children.mapNotNull { dataSnapshot: DataSnapshot ->
                    dataSnapshot.getValue(FirebaseComment::class.java)
                }.toMutableList(),

                // General metadata
                publicationType = child("publicationType").value?.toString() ?: "",
                content = child("content").value?.toString() ?: "",
                timestamp = child("timestamp").value?.toString() ?: "",

                // Advertising metadata
                dailyBudget = child("dailyBudget").getValue(Double::class.java) ?: 0.0,
                campaignDurationStarts = child("campaignDurationStarts").value?.toString() ?: "",
                campaignDurationEnds = child("campaignDurationEnds").value?.toString() ?: "",
                targetGeographicalArea = child("targetGeographicalArea").value?.toString() ?: "",
                sponsored = child("sponsored").getValue(Boolean::class.java) ?: false,
                views = child("views").getValue(Int::class.java) ?: 0,
                link = child("link").value?.toString() ?: "",
            )
        }

        // Image publications are read exactly like text ones; only the constructed class differs.
        ImagePublication::class.java -> {
            // As an example, a node keyed "p1" that holds likesCount 5 and no dislikesCount maps
            // to likesCount 5 and dislikesCount 0, and a missing reactions child gives an empty
            // map.
            ImagePublication(
                publicationID = publicationId,
                authorID = child("authorID").value?.toString() ?: "",
                subDomain = child("accountHandler").value?.toString() ?: "",
                name = child("name").value?.toString() ?: "",
                surname = child("surname").value?.toString() ?: "",
                sex = child("sex").value?.toString() ?: "",
                profileImage = child("profileImage").value?.toString() ?: "",
                accountType = child("accountType").value?.toString() ?: "",
                isMyFriend = child("isMyFriend").value?.toString()?.toBoolean() ?: false,

                // Social metrics
                likesCount = child("likesCount").getValue(Int::class.java) ?: 0,
                dislikesCount = child("dislikesCount").getValue(Int::class.java) ?: 0,
                reactions = child("reactions").children.associate {
                    (it.key ?: "") to (it.getValue(String::class.java) ?: "")
                }.toMutableMap(),
                sharesCount = child("sharesCount").getValue(Int::class.java) ?: 0,
                commentsCount = child("commentsCount").getValue(Int::class.java) ?: 0,
                comments = child("comments").children.mapNotNull { dataSnapshot: DataSnapshot ->
                    dataSnapshot.getValue(FirebaseComment::class.java)
                }.toMutableList(),

                // General metadata
                publicationType = child("publicationType").value?.toString() ?: "",
                content = child("content").value?.toString() ?: "",
                timestamp = child("timestamp").value?.toString() ?: "",

                // Advertising metadata
                dailyBudget = child("dailyBudget").getValue(Double::class.java) ?: 0.0,
                campaignDurationStarts = child("campaignDurationStarts").value?.toString() ?: "",
                campaignDurationEnds = child("campaignDurationEnds").value?.toString() ?: "",
                targetGeographicalArea = child("targetGeographicalArea").value?.toString() ?: "",
                sponsored = child("sponsored").getValue(Boolean::class.java) ?: false,
                views = child("views").getValue(Int::class.java) ?: 0,
                link = child("link").value?.toString() ?: "",
            )
        }

        // Video publications follow the same reading rules as text and image ones.
        VideoPublication::class.java -> {
            // The reactions and comments collections are built as new mutable copies, so later
            // changes to them affect only the returned object and never the snapshot.
            VideoPublication(
                publicationID = publicationId,
                authorID = child("authorID").value?.toString() ?: "",
                subDomain = child("accountHandler").value?.toString() ?: "",
                name = child("name").value?.toString() ?: "",
                surname = child("surname").value?.toString() ?: "",
                sex = child("sex").value?.toString() ?: "",
                profileImage = child("profileImage").value?.toString() ?: "",
                accountType = child("accountType").value?.toString() ?: "",
                isMyFriend = child("isMyFriend").value?.toString()?.toBoolean() ?: false,

                // Social metrics
                likesCount = child("likesCount").getValue(Int::class.java) ?: 0,
                dislikesCount = child("dislikesCount").getValue(Int::class.java) ?: 0,
                reactions = child("reactions").children.associate {
                    (it.key ?: "") to (it.getValue(String::class.java) ?: "")
                }.toMutableMap(),
                sharesCount = child("sharesCount").getValue(Int::class.java) ?: 0,
                commentsCount = child("commentsCount").getValue(Int::class.java) ?: 0,
                comments = child("comments").children.mapNotNull { dataSnapshot: DataSnapshot ->
                    dataSnapshot.getValue(FirebaseComment::class.java)
                }.toMutableList(),

                // General metadata
                publicationType = child("publicationType").value?.toString() ?: "",
                content = child("content").value?.toString() ?: "",
                timestamp = child("timestamp").value?.toString() ?: "",

                // Advertising metadata
                dailyBudget = child("dailyBudget").getValue(Double::class.java) ?: 0.0,
                campaignDurationStarts = child("campaignDurationStarts").value?.toString() ?: "",
                campaignDurationEnds = child("campaignDurationEnds").value?.toString() ?: "",
                targetGeographicalArea = child("targetGeographicalArea").value?.toString() ?: "",
                sponsored = child("sponsored").getValue(Boolean::class.java) ?: false,
                views = child("views").getValue(Int::class.java) ?: 0,
                link = child("link").value?.toString() ?: "",
            )
        }

        // Songs are the only type with extra children, and those children use the same
        // empty-string default, so a song node lacking songTitle still maps, with an empty title.
        SongPublication::class.java -> {
            // dailyBudget is read as Double, so a whole number stored as 10 comes back as 10.0.
            // When the advertising children are absent, sponsored is false and views is 0.
            SongPublication(
                publicationID = publicationId,
                authorID = child("authorID").value?.toString() ?: "",
                subDomain = child("accountHandler").value?.toString() ?: "",
                name = child("name").value?.toString() ?: "",
                surname = child("surname").value?.toString() ?: "",
                sex = child("sex").value?.toString() ?: "",
                profileImage = child("profileImage").value?.toString() ?: "",
                accountType = child("accountType").value?.toString() ?: "",
                isMyFriend = child("isMyFriend").value?.toString()?.toBoolean() ?: false,

                // Social metrics
                likesCount = child("likesCount").getValue(Int::class.java) ?: 0,
                dislikesCount = child("dislikesCount").getValue(Int::class.java) ?: 0,
                reactions = child("reactions").children.associate {
                    (it.key ?: "") to (it.getValue(String::class.java) ?: "")
                }.toMutableMap(),
                sharesCount = child("sharesCount").getValue(Int::class.java) ?: 0,
                commentsCount = child("commentsCount").getValue(Int::class.java) ?: 0,
                comments = child("comments").children.mapNotNull { dataSnapshot: DataSnapshot ->
                    dataSnapshot.getValue(FirebaseComment::class.java)
                }.toMutableList(),

                // General metadata
                publicationType = child("publicationType").value?.toString() ?: "",
                content = child("content").value?.toString() ?: "",
                songAlbumArt = child("songAlbumArt").value?.toString() ?: "",
                songTitle = child("songTitle").value?.toString() ?: "",
                artistName = child("artistName").value?.toString() ?: "",
                songGenre = child("songGenre").value?.toString() ?: "",
                songLyrics = child("songLyrics").value?.toString() ?: "",
                timestamp = child("timestamp").value?.toString() ?: "",

                // Advertising metadata
                dailyBudget = child("dailyBudget").getValue(Double::class.java) ?: 0.0,
                campaignDurationStarts = child("campaignDurationStarts").value?.toString() ?: "",
                campaignDurationEnds = child("campaignDurationEnds").value?.toString() ?: "",
                targetGeographicalArea = child("targetGeographicalArea").value?.toString() ?: "",
                sponsored = child("sponsored").getValue(Boolean::class.java) ?: false,
                views = child("views").getValue(Int::class.java) ?: 0,
                link = child("link").value?.toString() ?: "",
            )
        }

        else -> null
    }
}
