/*
 * Firestore listener that chooses its work from the kind byte given with its target. Only kinds
 * other than 0 and 1 do anything. For those, the target is a Music screen and each event is a
 * DocumentSnapshot whose comments array is turned into FirebaseComment objects. Each array entry
 * is read through a chain of key lookups, camelCase first and then snake_case, with defaults for
 * missing fields. The finished list is posted to the screen's decor view, so MusicListRunnable
 * applies it outside this callback.
 */
package unnamed;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.valdera.zero.data.FirestoreUserRepository;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.view.Music;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class CommentsSnapshotListener implements EventListener {
    /**
     * Set once by the constructor and tested at the top of onEvent. Kinds 0 and 1 throw; every
     * other value runs the comments branch.
     */
    public final byte kind;
    /**
     * Cast only in the default branch, where it must be a Music instance or a ClassCastException
     * follows.
     */
    public final Object target;

    public CommentsSnapshotListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Firestore's own snapshots-in-sync listener: built code never uses kind 0.
                throw new UnsupportedOperationException();
                /*
                FirebaseFirestore.h((Runnable) target, (Void) value, firebaseFirestoreException);
                return;
                */
            case 1:
                /*
                FirestoreUserRepository.observeChatRoom2((Function0) target, (QuerySnapshot) value, firebaseFirestoreException);
                return;
                */
                throw new UnsupportedOperationException(); // the Kotlin FirestoreUserRepository registers its own listener; nothing constructs kind 1
            default:
                Music music = (Music) target;
                // value must be a DocumentSnapshot here; any other event type fails this cast
                // before any check runs.
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) value;
                boolean flag = Music.flag;
                // An error, a null snapshot or a document that does not exist leaves the screen
                // untouched, and no empty list is posted in those cases.
                if (!(firebaseFirestoreException != null || documentSnapshot == null || !documentSnapshot.exists())) {
                    Object commentsValue = documentSnapshot.get("comments");
                    List list;
                    // If the comments field is absent or of another type, list is null and the
                    // handler returns without posting. An empty List still posts an empty result.
                    if (commentsValue instanceof List) {
                        list = (List) commentsValue;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Keeps the stored order of the comments, minus any skipped entries.
                        ArrayList arrayList = new ArrayList();
                        for (Object next : list) {
                            Map map;
                            // Entries that are not Maps, including null elements, become null and
                            // are dropped before the add, so one malformed entry does not stop the
                            // rest.
                            if (next instanceof Map) {
                                map = (Map) next;
                            } else {
                                map = null;
                            }
                            FirebaseComment firebaseComment;
                            if (map == null) {
                                firebaseComment = null;
                            } else {
                                // Only the first non-null of the three keys is used, even if its
                                // type is not understood below. For example, isPinned set to the
                                // string yes leaves pinned false without ever looking at pinned.
                                Object pinnedValue = map.get("isPinned");
                                if (pinnedValue == null) {
                                    pinnedValue = map.get("pinned");
                                    if (pinnedValue == null) {
                                        pinnedValue = map.get("is_pinned");
                                    }
                                }
                                boolean pinned = false;
                                // Booleans are taken as they are. Any Number whose intValue is
                                // non-zero counts, so 2 or -1 give true, while 0.5 truncates to 0
                                // and gives false. A String counts only if it is true in any
                                // letter case or exactly 1. Anything else stays false.
                                if (pinnedValue instanceof Boolean) {
                                    pinned = (Boolean) pinnedValue;
                                } else if (pinnedValue instanceof Number) {
                                    if (((Number) pinnedValue).intValue() != 0) {
                                        pinned = true;
                                    }
                                } else if (pinnedValue instanceof String) {
                                    if (((String) pinnedValue).equalsIgnoreCase("true") || pinnedValue.equals("1")) {
                                        pinned = true;
                                    }
                                }
                                // A URL missing under both keys becomes an empty string. A present
                                // one is trimmed, so a value made only of spaces also ends up
                                // empty.
                                Object mediaUrlValue = map.get("mediaUrl");
                                if (mediaUrlValue == null) {
                                    mediaUrlValue = map.get("media_url");
                                }
                                String mediaUrlText;
                                if (mediaUrlValue == null) {
                                    mediaUrlText = null;
                                } else {
                                    mediaUrlText = mediaUrlValue.toString();
                                }
                                String mediaUrl;
                                if (mediaUrlText == null) {
                                    mediaUrl = "";
                                } else {
                                    // StringsKt.trim strips leading and trailing whitespace, and
                                    // toString turns the result back into a String.
                                    mediaUrl = StringsKt.trim(mediaUrlText).toString();
                                }
                                Object mediaTypeValue = map.get("mediaType");
                                if (mediaTypeValue == null) {
                                    mediaTypeValue = map.get("media_type");
                                }
                                String mediaType = null;
                                // The type is trimmed and lowercased with Locale.ROOT, so " Video
                                // " becomes video; a blank result is treated as absent.
                                if (mediaTypeValue != null) {
                                    String mediaTypeText = mediaTypeValue.toString();
                                    if (mediaTypeText != null) {
                                        mediaType = StringsKt.trim(mediaTypeText).toString().toLowerCase(Locale.ROOT);
                                        if (StringsKt.isBlank(mediaType)) {
                                            mediaType = null;
                                        }
                                    }
                                }
                                // Without an explicit type, the presence of a media URL decides it
                                if (mediaType == null) {
                                    // Example: with no type, a URL of three spaces trims to an
                                    // empty string and gives text, while any non-blank URL gives
                                    // image.
                                    if (!StringsKt.isBlank(mediaUrl)) {
                                        mediaType = "image";
                                    } else {
                                        mediaType = "text";
                                    }
                                }
                                // The text fields from here on share one pattern: camelCase key,
                                // then snake_case key, then toString, with an empty string when
                                // both keys miss. A number stored as the id is therefore kept as
                                // its decimal text.
                                Object commentIdValue = map.get("commentID");
                                if (commentIdValue == null) {
                                    commentIdValue = map.get("comment_id");
                                }
                                String commentId = commentIdValue == null ? null : commentIdValue.toString();
                                if (commentId == null) {
                                    commentId = "";
                                }
                                Object userIdValue = map.get("userID");
                                if (userIdValue == null) {
                                    userIdValue = map.get("user_id");
                                }
                                String userId = userIdValue == null ? null : userIdValue.toString();
                                if (userId == null) {
                                    userId = "";
                                }
                                Object profileImageValue = map.get("userProfileImage");
                                if (profileImageValue == null) {
                                    profileImageValue = map.get("user_profile_image");
                                }
                                String profileImage = profileImageValue == null ? null : profileImageValue.toString();
                                if (profileImage == null) {
                                    profileImage = "";
                                }
                                Object accountTypeValue = map.get("accountType");
                                if (accountTypeValue == null) {
                                    accountTypeValue = map.get("account_type");
                                }
                                String accountType = accountTypeValue == null ? null : accountTypeValue.toString();
                                if (accountType == null) {
                                    accountType = "";
                                }
                                Object userNameValue = map.get("userName");
                                if (userNameValue == null) {
                                    userNameValue = map.get("user_name");
                                }
                                String userName = userNameValue == null ? null : userNameValue.toString();
                                if (userName == null) {
                                    userName = "";
                                }
                                Object subDomainValue = map.get("subDomain");
                                if (subDomainValue == null) {
                                    subDomainValue = map.get("sub_domain");
                                }
                                String subDomain = subDomainValue == null ? null : subDomainValue.toString();
                                if (subDomain == null) {
                                    subDomain = "";
                                }
                                Object emptyKeyValue = map.get("");
                                String emptyKeyText = emptyKeyValue == null ? null : emptyKeyValue.toString();
                                if (emptyKeyText == null) {
                                    emptyKeyText = "";
                                }
                                Object commentTextValue = map.get("commentText");
                                if (commentTextValue == null) {
                                    commentTextValue = map.get("comment_text");
                                }
                                String commentText = commentTextValue == null ? null : commentTextValue.toString();
                                if (commentText == null) {
                                    commentText = "";
                                }
                                // timestamp has a single key and defaults to the string 0 rather
                                // than an empty one. A stored number 42 arrives as the text 42.
                                Object timestampValue = map.get("timestamp");
                                String timestamp = timestampValue == null ? null : timestampValue.toString();
                                if (timestamp == null) {
                                    timestamp = "0";
                                }
                                Object publicationIdValue = map.get("mediaPublicationID");
                                if (publicationIdValue == null) {
                                    publicationIdValue = map.get("media_publication_id");
                                }
                                String publicationId = publicationIdValue == null ? null : publicationIdValue.toString();
                                if (publicationId == null) {
                                    publicationId = "";
                                }
                                // The arguments follow the FirebaseComment constructor order, and
                                // the defaults above make every string among them non-null.
                                firebaseComment = new FirebaseComment(commentId, userId, profileImage, accountType, userName, subDomain, emptyKeyText, commentText, timestamp, mediaUrl, mediaType, publicationId, pinned);
                            }
                            if (firebaseComment != null) {
                                arrayList.add(firebaseComment);
                            }
                        }
                        // The listener does not touch the UI itself. The list goes to
                        // MusicListRunnable through View.post, which runs it later on the UI
                        // thread that owns the view.
                        View view = music.getWindow().getDecorView();
                        // With no decor view the parsed comments are dropped without notice.
                        if (view != null) {
                            view.post(new MusicListRunnable(music, arrayList, (byte) 0));
                        }
                    }
                }
                return;
        }
    }
}
