/*
 * One-argument function object whose behaviour is chosen by the operation byte set at
 * construction; it applies the argument together with the captured value string. Most operations
 * are predicates that compare the id of a publication, song, video clip or comment with value. Two
 * write accessibility semantics into a receiver, and four run database work on a SQLite
 * connection, either through DAO helpers or by querying videos by category. invoke casts the
 * argument to the type its case expects and passes any failure on unchanged through rethrow.
 */
package unnamed;

import com.valdera.zero.data.UserDao_Impl;
import com.valdera.zero.model.SettingsDao_Impl;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ContentMatcher implements Function1 {
    /**
     * The captured string: depending on operation, an id to match, a content description, a DAO
     * lookup key or a video category.
     */
    public final String value;
    /**
     * Selects the branch in invoke; values 0 to 15 have their own case and any other value falls
     * to the comment-id match.
     */
    public final byte operation;

    // Constructor principal
    public ContentMatcher(String value, byte operation) {
        this.operation = operation;
        this.value = value;
    }

    /**
     * The argument must be of the type the chosen case casts to, for example a SQLiteConnection
     * for 7, 9, 10 and 11; a mismatch raises ClassCastException, which the catch passes on as it
     * is.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            // Both fields are final, so the branch an instance takes never changes between calls.
            byte op = operation;
            String val = value;

            switch (op) {
                case 0:
                    return invoke_Case0((com.valdera.zero.model.BasePublication) arg, val);
                case 1:
                    return invoke_Case1((com.valdera.zero.model.BasePublication) arg, val);
                case 2:
                    return invoke_Case2((com.valdera.zero.model.BasePublication) arg, val);
                case 3:
                    return invoke_Case3((SemanticsPropertyReceiver) arg, val);
                case 4:
                    return invoke_Case4((SemanticsPropertyReceiver) arg, val);
                case 5:
                    return invoke_Case5((com.valdera.zero.model.FirebaseMusicSong) arg, val);
                case 6:
                    return invoke_Case6((com.valdera.zero.model.FirebaseMusicSong) arg, val);
                case 7:
                    return invoke_Case7((SQLiteConnection) arg, val);
                case 8:
                    return invoke_Case8((String) arg, val);
                case 9:
                    return invoke_Case9((SQLiteConnection) arg, val);
                case 10:
                    return invoke_Case10((SQLiteConnection) arg, val);
                case 11:
                    return invoke_Case11((SQLiteConnection) arg, val);
                case 12:
                    return invoke_Case12((com.valdera.zero.model.FirebaseVideoClip) arg, val);
                case 13:
                    return invoke_Case13((com.valdera.zero.model.FirebaseVideoClip) arg, val);
                case 14:
                    return invoke_Case14((com.valdera.zero.model.FirebaseVideoClip) arg, val);
                case 15:
                    return invoke_Case15((com.valdera.zero.model.FirebaseVideoClip) arg, val);
                default:
                    return invoke_Default((com.valdera.zero.model.FirebaseComment) arg, val);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // --- DISPATCHER: Funções para tratar o 'case 0' ---

    private boolean invoke_Case0(com.valdera.zero.model.BasePublication pub, String val) {
        // Kotlin's areEqual is null-safe: two null ids match, and a null id never matches a
        // non-null value. Cases 1, 2, 6, 14, 15 and the default compare the same way.
        return Intrinsics.areEqual(pub.getPublicationID(), val);
    }

    // --- DISPATCHER: Funções para tratar o 'case 1' ---

    private boolean invoke_Case1(com.valdera.zero.model.BasePublication pub, String val) {
        return Intrinsics.areEqual(pub.getPublicationID(), val);
    }

    // --- DISPATCHER: Funções para tratar o 'case 2' ---

    private boolean invoke_Case2(com.valdera.zero.model.BasePublication pub, String val) {
        return Intrinsics.areEqual(pub.getPublicationID(), val);
    }

    // --- DISPATCHER: Funções para tratar o 'case 3' ---

    private Unit invoke_Case3(SemanticsPropertyReceiver transaction, String val) {
        // Sets the content description to a one-element list holding value, then sets the role;
        // case 4 does exactly the same.
        transaction.set(SemanticsProperties.INSTANCE.getContentDescription(), CollectionsKt.listOf(val));

        xb5Setters(transaction);
        return Unit.INSTANCE;
    }

    // --- DISPATCHER: Funções para tratar o 'case 4' ---

    private Unit invoke_Case4(SemanticsPropertyReceiver transaction, String val) {
        transaction.set(SemanticsProperties.INSTANCE.getContentDescription(), CollectionsKt.listOf(val));

        xb5Setters(transaction);
        return Unit.INSTANCE;
    }

    /**
     * Looks the setter up on every call and passes role 5 as a raw int; a missing method or a
     * failed call is rethrown unchanged.
     */
    private static void xb5Setters(SemanticsPropertyReceiver transaction) {
        // Role is a Kotlin value class, whose setter Java can reach only by its JVM name.
        try { SemanticsPropertiesKt.class.getMethod("setRole-kuIjeqM", SemanticsPropertyReceiver.class, int.class).invoke(null, transaction, 5); } catch (ReflectiveOperationException e) { throw rethrow(e); }
    }

    // --- DISPATCHER: Funções para tratar o 'case 5' ---

    private boolean invoke_Case5(com.valdera.zero.model.FirebaseMusicSong song, String val) {
        // A song matches only when its id equals value and its MP3 URL starts with the exact,
        // case-sensitive prefix "LIVE_RADIO:". The id check runs first, so the URL is not read
        // when the ids differ. For example, a song with id "x" and URL "LIVE_RADIO:abc" matches
        // value "x", but one with URL "live_radio:abc" does not.
        return Intrinsics.areEqual(song.getPublicationID(), val) && StringsKt.startsWith(song.getSongMP3URL(), "LIVE_RADIO:", false);
    }

    // --- DISPATCHER: Funções para tratar o 'case 6' ---

    private boolean invoke_Case6(com.valdera.zero.model.FirebaseMusicSong song, String val) {
        // Unlike case 5, any song whose id equals value matches, whatever its URL.
        return Intrinsics.areEqual(song.getPublicationID(), val);
    }

    // --- DISPATCHER: Funções para tratar o 'case 7' ---

    private Object invoke_Case7(SQLiteConnection h, String val) throws Exception {
        // In all three DAO delegations (7, 9 and 10), value goes first and the connection second,
        // and the DAO's result is returned unchanged.
        return SettingsDao_Impl.wrapGetUserSettings(val, h);
    }

    // --- DISPATCHER: Funções para tratar o 'case 8' ---

    private String invoke_Case8(String newValue, String currentRef) {
        /*
        String r = newValue;
        String s = currentRef;

        // A complete text replaces the current one unless it is shorter; anything else is appended
        boolean isCompleteText = StringUtils.isCompleteText(r);
        // Example: current "abc" with incomplete "xy" gives "abcxy". A complete "abcd" replaces
        // it. A complete "ab" keeps "abc".
        String result;
        if (!isCompleteText) {
            result = s.concat(r);
        } else if (r.length() >= s.length()) {
            result = r;
        } else {
            result = s;
        }
        return result;
        */
        throw new UnsupportedOperationException(); // StringUtils.isCompleteText has no file (renamed helper, unidentified); nothing constructs kind 8
    }

    // --- DISPATCHER: Funções para tratar o 'case 9' ---

    private Object invoke_Case9(SQLiteConnection h, String val) throws Exception {
        return UserDao_Impl.runGetUserByEmail(val, h);
    }

    // --- DISPATCHER: Funções para tratar o 'case 10' ---

    private Object invoke_Case10(SQLiteConnection h, String val) throws Exception {
        return UserDao_Impl.runGetUserById(val, h);
    }

    // --- DISPATCHER: Funções para tratar o 'case 11' ---

    private List invoke_Case11(SQLiteConnection h, String val) {
        String val_cat = val;
        SQLiteConnection statement = h;
        
        // Column positions are resolved once by name before stepping. A missing column makes
        // getColumnIndexOrThrow throw before any row is read, and the finally block still closes
        // the statement.
        SQLiteStatement s = statement.prepare("SELECT * FROM videos WHERE category = ?");
        try {
            // Binds the category to the query's single placeholder; parameter indexes start at 1.
            s.bindText(1, val_cat);
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(s, "id");
            int _cursorIndexOfVideoMp4Url = SQLiteStatementUtil.getColumnIndexOrThrow(s, "videoMP4URL");
            int _cursorIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(s, "thumbnailUrl");
            int _cursorIndexOfSubtitles = SQLiteStatementUtil.getColumnIndexOrThrow(s, "subtitles");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(s, "title");
            int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(s, "description");
            int _cursorIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(s, "artist");
            int _cursorIndexOfArtistId = SQLiteStatementUtil.getColumnIndexOrThrow(s, "artistID");
            int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(s, "category");
            int _cursorIndexOfIsLiked = SQLiteStatementUtil.getColumnIndexOrThrow(s, "isLiked");
            int _cursorIndexOfIsDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(s, "isDownloaded");
            List result = new ArrayList();
            // Each step maps one row into a FirebaseVideoClip, kept in query order; with no
            // matching rows the loop never runs and an empty list is returned.
            while (s.step()) {
                String _tmpId = null;
                if (!s.isNull(_cursorIndexOfId)) {
                    _tmpId = s.getText(_cursorIndexOfId);
                }
                String _tmpVideoMP4URL = null;
                if (!s.isNull(_cursorIndexOfVideoMp4Url)) {
                    _tmpVideoMP4URL = s.getText(_cursorIndexOfVideoMp4Url);
                }
                String _tmpThumbnailUrl = null;
                if (!s.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = s.getText(_cursorIndexOfThumbnailUrl);
                }
                String _tmpSubtitles = null;
                if (!s.isNull(_cursorIndexOfSubtitles)) {
                    _tmpSubtitles = s.getText(_cursorIndexOfSubtitles);
                }
                String _tmpTitle = null;
                if (!s.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = s.getText(_cursorIndexOfTitle);
                }
                String _tmpDescription = null;
                if (!s.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = s.getText(_cursorIndexOfDescription);
                }
                String _tmpArtist = null;
                if (!s.isNull(_cursorIndexOfArtist)) {
                    _tmpArtist = s.getText(_cursorIndexOfArtist);
                }
                String _tmpArtistID = null;
                if (!s.isNull(_cursorIndexOfArtistId)) {
                    _tmpArtistID = s.getText(_cursorIndexOfArtistId);
                }
                String _tmpCategory = null;
                if (!s.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = s.getText(_cursorIndexOfCategory);
                }
                // Flags are stored as integers: any non-zero value, such as 2, reads as true, and
                // only 0 reads as false.
                int _tmp = (int) s.getLong(_cursorIndexOfIsLiked);
                boolean _tmpIsLiked = _tmp != 0;
                int _tmp_1 = (int) s.getLong(_cursorIndexOfIsDownloaded);
                boolean _tmpIsDownloaded = _tmp_1 != 0;
                com.valdera.zero.model.FirebaseVideoClip _item = new com.valdera.zero.model.FirebaseVideoClip(_tmpId, _tmpVideoMP4URL, _tmpThumbnailUrl, _tmpSubtitles, _tmpTitle, _tmpDescription, _tmpArtist, _tmpArtistID, _tmpCategory, _tmpIsLiked, _tmpIsDownloaded);
                result.add(_item);
            }
            return result;
        } finally {
            s.close();
        }
    }

    // --- DISPATCHER: Funções para tratar o 'case 12' ---

    private boolean invoke_Case12(com.valdera.zero.model.FirebaseVideoClip clip, String val) {
        // Verifica se é placeholder ou igual ao ID do valor
        boolean isPlaceholder = Intrinsics.areEqual(clip.getId(), "default_short_placeholder");
        // A clip passes when its id is the short placeholder or equals value: id
        // "default_short_placeholder" passes for any value, while id "a" passes only for value
        // "a".
        boolean isEqual = Intrinsics.areEqual(clip.getId(), val);

        if (!isPlaceholder && !isEqual) {
            return false;
        }
        return true;
    }

    // --- DISPATCHER: Funções para tratar o 'case 13' ---

    private boolean invoke_Case13(com.valdera.zero.model.FirebaseVideoClip clip, String val) {
        // Same rule as case 12, but with the long placeholder id.
        boolean isPlaceholder = Intrinsics.areEqual(clip.getId(), "default_long_placeholder");
        boolean isEqual = Intrinsics.areEqual(clip.getId(), val);

        if (!isPlaceholder && !isEqual) {
            return false;
        }
        return true;
    }

    // --- DISPATCHER: Funções para tratar o 'case 14' ---

    private boolean invoke_Case14(com.valdera.zero.model.FirebaseVideoClip clip, String val) {
        // Plain id match with no placeholder exception, unlike cases 12 and 13.
        return Intrinsics.areEqual(clip.getId(), val);
    }

    // --- DISPATCHER: Funções para tratar o 'case 15' ---

    private boolean invoke_Case15(com.valdera.zero.model.FirebaseVideoClip clip, String val) {
        return Intrinsics.areEqual(clip.getId(), val);
    }

    // --- DISPATCHER: Funções para tratar o 'default' ---

    private boolean invoke_Default(com.valdera.zero.model.FirebaseComment comment, String val) {
        // Matches a comment by its comment id rather than by a publication id.
        return Intrinsics.areEqual(comment.getCommentID(), val);
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable, such as one
     * from the DAO calls or from reflection, leaves without a throws clause. The method always
     * throws, and its return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
