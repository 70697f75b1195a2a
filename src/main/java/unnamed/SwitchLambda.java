package unnamed;

import kotlin.Pair;
import androidx.core.app.NotificationManagerCompat;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import android.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.norbedor.android.core.api.models.TransactionEvent;
import com.norbedor.android.ui.paymentchannels.capitecpay.identifierform.CapitecPayIdentifierFormUiKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.FirebaseStores;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;

import java.util.ArrayList;
import java.util.List;


import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

/**
 * One callback type whose behaviour is picked by caseIndex. The types of first and second depend
 * on the case, as does the type expected of the invoke argument, and a mismatch fails with
 * ClassCastException.
 */
public final class SwitchLambda implements Function1 {
    public final byte caseIndex;
    public final Object first;
    public final Object second;

    public SwitchLambda(Object first, Object second, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        final byte b = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 0.
                throw new UnsupportedOperationException();
            case 1: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 1.
                throw new UnsupportedOperationException();
            }
            case 2:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 2.
                throw new UnsupportedOperationException();
            case 3:
                ContentDrawScope contentDrawer = (ContentDrawScope) obj;
                // Content is drawn first so the path lands on top of it.
                contentDrawer.drawContent();
                PathPainter.drawPath(contentDrawer, (PathWrapper) this.first, (PaintBrush) this.second, 0.0F, null, 60);
                return unit;
            case 4:
                ContentDrawScope contentDrawer2 = (ContentDrawScope) obj;
                // Same order as the case above, using the outline holder's path.
                contentDrawer2.drawContent();
                PathPainter.drawPath(contentDrawer2, ((OutlineHolder) this.first).path, (PaintBrush) this.second, 0.0F, null, 60);
                return unit;
            case 5:
                ((HasherStore) ((PasswordHasher) this.first).store).remove((HashRequest) this.second);
                return unit;
            case 6:
                return CapitecPayIdentifierFormUiKt.b((Function1) this.first, (ComposeSelector) this.second, (Integer) obj);
            case 7: {
                Channel channel = (Channel) this.first;
                ArrayList channelMembers = channel.channelMembers;
                String channelId = (String) this.second;
                List friendsList = (List) obj;
                // Only the first entry of the lookup is used, and an empty list counts as no
                // e-mail.
                FirebaseFriends channelFriend = (FirebaseFriends) CollectionsKt.firstOrNull(friendsList);
                // Falls back to the channel's own e-mail when the looked-up one is missing or blank
                String email = channelFriend != null ? channelFriend.getEmail() : null;
                if (email == null || StringsKt.isBlank(email)) {
                    FirebaseFriends channelInfo = channel.channelInfoFromPublicationsActivity;
                    // If the lookup gave no e-mail and channelInfoFromPublicationsActivity is
                    // unset, the handler stops with an uninitialized-field error.
                    if (channelInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelInfoFromPublicationsActivity");
                        throw null;
                    }
                    email = channelInfo.getEmail();
                }
                // The user counts as a member only when an entry carries the user's id and
                // isAFriend() is true. An entry with the id that is not a friend does not count.
                boolean isMember = false;
                int memberCount = channelMembers.size();
                for (int i = 0; i < memberCount; i++) {
                    FirebaseFriends member = (FirebaseFriends) channelMembers.get(i);
                    if (Intrinsics.areEqual(member.getId(), channel.loginData.getId()) && member.isAFriend()) {
                        isMember = true;
                        break;
                    }
                }
                // The request is refused only when the user is neither such a member nor the
                // holder of the resolved e-mail. Matching the e-mail alone is enough to proceed.
                if (!isMember && !StringsKt.equals(email, channel.loginData.getEmail(), true)) {
                    new AlertDialog.Builder(channel).setTitle("Confirmation!")
                            .setMessage("You do not have authority to remove or delete this channel because you are not a member/administrator of this channel.")
                            .setPositiveButton("OK", new DialogClickListener2((byte) 0)).show();
                    return unit;
                }
                // Counts members other than the user. An entry is counted only when both its id
                // and its e-mail differ from the user's.
                int otherMembers = 0;
                for (int i = 0; i < memberCount; i++) {
                    FirebaseFriends member = (FirebaseFriends) channelMembers.get(i);
                    if (!Intrinsics.areEqual(member.getId(), channel.loginData.getId())
                            && !StringsKt.equals(member.getEmail(), channel.loginData.getEmail(), true)
                            && ++otherMembers < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                // Deletion is launched only when no other member remains; otherwise the user is
                // told to remove them first.
                if (otherMembers == 0) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelTask(channel, channelId, null, (byte) 1));
                } else {
                    new AlertDialog.Builder(channel).setTitle("Confirmation!")
                            .setMessage("Please manually remove all channel members before deleting the channel.")
                            .setPositiveButton("OK", new DialogClickListener2((byte) 1)).show();
                }
                return unit;
            }
            case 8:
                Channel channel2 = (Channel) this.first;
                FirebaseUserConversation firebaseUserConversation = (FirebaseUserConversation) this.second;
                // Only the first entry of the lookup is taken. With an empty list, every sender
                // field below is sent as an empty string.
                FirebaseFriends firebaseFriends = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair = new TypedHolder3(channel2, (byte) 7).resolve();
                String friendId2 = firebaseFriends != null ? firebaseFriends.getId() : null;
                // The notification tracked by the resolved pair is cancelled only when its id
                // equals the sender's id. A missing sender id compares as "".
                if (Intrinsics.areEqual(idCountPair.getSecond(), friendId2 == null ? "" : friendId2)) {
                    NotificationManagerCompat.from(channel2).cancel(((Number) idCountPair.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper2 = channel2.chatClient;
                // Posting needs the helper field to be set. If it is unset, the handler fails with
                // an uninitialized-field error before anything is posted.
                if (notificationHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage2 = firebaseFriends != null ? firebaseFriends.getProfileImage() : null;
                String sex2 = firebaseFriends != null ? firebaseFriends.getSex() : null;
                String conversationID = firebaseUserConversation.getConversationID();
                String id2 = channel2.loginData.getId();
                String name = channel2.loginData.getName();
                String surname2 = channel2.loginData.getSurname();
                String subDomain2 = channel2.loginData.getSubDomain();
                String senderId2 = firebaseFriends != null ? firebaseFriends.getId() : null;
                String firstname2 = firebaseFriends != null ? firebaseFriends.getFirstname() : null;
                String senderSurname2 = firebaseFriends != null ? firebaseFriends.getSurname() : null;
                String senderSubDomain2 = firebaseFriends != null ? firebaseFriends.getSubDomain() : null;
                notificationHelper2.postMessageNotification(profileImage2 == null ? "" : profileImage2, sex2 == null ? "" : sex2, conversationID, id2, name, surname2, subDomain2, senderId2 == null ? "" : senderId2, firstname2 == null ? "" : firstname2, senderSurname2 == null ? "" : senderSurname2, senderSubDomain2 == null ? "" : senderSubDomain2, firebaseUserConversation.getMessage(), null);
                return unit;
            case 9:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 9.
                throw new UnsupportedOperationException();
            case 10:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 10.
                throw new UnsupportedOperationException();
            case 11:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 11.
                throw new UnsupportedOperationException();
            case 12:
                Feeds feeds = (Feeds) this.first;
                FirebaseUserConversation firebaseUserConversation2 = (FirebaseUserConversation) this.second;
                // Same flow as the Channel notification case: a matching notification is
                // cancelled, then a new one is posted with missing sender fields sent as empty
                // strings.
                FirebaseFriends firebaseFriends2 = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair2 = new TypedHolder3(feeds, (byte) 7).resolve();
                String friendId3 = firebaseFriends2 != null ? firebaseFriends2.getId() : null;
                if (Intrinsics.areEqual(idCountPair2.getSecond(), friendId3 == null ? "" : friendId3)) {
                    NotificationManagerCompat.from(feeds).cancel(((Number) idCountPair2.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper22 = feeds.messageRepository;
                if (notificationHelper22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage3 = firebaseFriends2 != null ? firebaseFriends2.getProfileImage() : null;
                String sex3 = firebaseFriends2 != null ? firebaseFriends2.getSex() : null;
                String conversationID2 = firebaseUserConversation2.getConversationID();
                String id3 = feeds.loginData.getId();
                String name2 = feeds.loginData.getName();
                String surname4 = feeds.loginData.getSurname();
                String subDomain4 = feeds.loginData.getSubDomain();
                String senderId3 = firebaseFriends2 != null ? firebaseFriends2.getId() : null;
                String firstname3 = firebaseFriends2 != null ? firebaseFriends2.getFirstname() : null;
                String senderSurname3 = firebaseFriends2 != null ? firebaseFriends2.getSurname() : null;
                String senderSubDomain3 = firebaseFriends2 != null ? firebaseFriends2.getSubDomain() : null;
                notificationHelper22.postMessageNotification(profileImage3 == null ? "" : profileImage3, sex3 == null ? "" : sex3, conversationID2, id3, name2, surname4, subDomain4, senderId3 == null ? "" : senderId3, firstname3 == null ? "" : firstname3, senderSurname3 == null ? "" : senderSurname3, senderSubDomain3 == null ? "" : senderSubDomain3, firebaseUserConversation2.getMessage(), null);
                return unit;
            case 13:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 13.
                throw new UnsupportedOperationException();
            case 14: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 14.
                throw new UnsupportedOperationException();
            }
            case 15:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 15.
                throw new UnsupportedOperationException();
            case 16:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 16.
                throw new UnsupportedOperationException();
            case 17:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 17.
                throw new UnsupportedOperationException();
            case 18:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 18.
                throw new UnsupportedOperationException();
            case 19: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 19.
                throw new UnsupportedOperationException();
            }
            case 20:
                Login login = (Login) this.first;
                LoginData loginData = (LoginData) this.second;
                String fcmToken = (String) obj;
                String userId = loginData.getId();
                // These calls throw NullPointerException on a null token or user id before any
                // request is built.
                fcmToken.getClass();
                userId.getClass();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("user_id", userId);
                builder.add("fcm_token", fcmToken);
                FormBody formBody = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(com.valdera.zero.data.ServerConfig.url("https://app.example/content/api/save_fcm_token.php"));
                requestBuilder.method("POST", formBody);
                Request request = requestBuilder.build();
                // A new OkHttpClient is created on every call. The POST is queued asynchronously,
                // and its outcome goes to the callback built with login.
                OkHttpClient okHttpClient = new OkHttpClient();
                okHttpClient.newCall(request).enqueue(new FlowCollector2(login));
                return unit;
            case 21:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 21.
                throw new UnsupportedOperationException();
            case 22:
                Markets markets = (Markets) this.first;
                FirebaseUserConversation firebaseUserConversation3 = (FirebaseUserConversation) this.second;
                // Same flow as the Channel notification case, using the Markets helper field.
                FirebaseFriends firebaseFriends3 = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair3 = new TypedHolder3(markets, (byte) 7).resolve();
                String friendId4 = firebaseFriends3 != null ? firebaseFriends3.getId() : null;
                if (Intrinsics.areEqual(idCountPair3.getSecond(), friendId4 == null ? "" : friendId4)) {
                    NotificationManagerCompat.from(markets).cancel(((Number) idCountPair3.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper23 = markets.chatClient2;
                if (notificationHelper23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage4 = firebaseFriends3 != null ? firebaseFriends3.getProfileImage() : null;
                String sex4 = firebaseFriends3 != null ? firebaseFriends3.getSex() : null;
                String conversationID3 = firebaseUserConversation3.getConversationID();
                String id5 = markets.loginData.getId();
                String name3 = markets.loginData.getName();
                String surname6 = markets.loginData.getSurname();
                String subDomain6 = markets.loginData.getSubDomain();
                String senderId4 = firebaseFriends3 != null ? firebaseFriends3.getId() : null;
                String firstname4 = firebaseFriends3 != null ? firebaseFriends3.getFirstname() : null;
                String senderSurname4 = firebaseFriends3 != null ? firebaseFriends3.getSurname() : null;
                String senderSubDomain4 = firebaseFriends3 != null ? firebaseFriends3.getSubDomain() : null;
                notificationHelper23.postMessageNotification(profileImage4 == null ? "" : profileImage4, sex4 == null ? "" : sex4, conversationID3, id5, name3, surname6, subDomain6, senderId4 == null ? "" : senderId4, firstname4 == null ? "" : firstname4, senderSurname4 == null ? "" : senderSurname4, senderSubDomain4 == null ? "" : senderSubDomain4, firebaseUserConversation3.getMessage(), null);
                return unit;
            case 23:
                Markets markets2 = (Markets) this.first;
                FirebaseStores firebaseStores = (FirebaseStores) this.second;
                List storeItems = (List) obj;
                // An empty list leaves the screen unchanged. Otherwise the coroutine is launched
                // before the list is shown.
                if (!storeItems.isEmpty()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(markets2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(markets2, storeItems, firebaseStores, null, (byte) 19));
                    markets2.showStoreList(storeItems, firebaseStores);
                }
                return unit;
            case 24:
                return MobileMoneySession.b((Awaitable) this.first, (MobileMoneySession) this.second, (TransactionEvent) obj);
            case 25:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 25.
                throw new UnsupportedOperationException();
            case 26: {
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind 26.
                throw new UnsupportedOperationException();
            }
            case 27: {
                Music music = (Music) this.first;
                String publicationId = (String) this.second;
                DataSnapshot snapshot = (DataSnapshot) obj;
                // A missing snapshot, or one not judged a live broadcast, removes the
                // publication's song; otherwise live radio starts.
                if (!snapshot.exists() || !music.isLiveBroadcast(snapshot)) {
                    ArrayList songs = music.songs;
                    int songCount = songs.size();
                    FirebaseMusicSong matchingSong = null;
                    for (int i = 0; i < songCount; i++) {
                        FirebaseMusicSong song = (FirebaseMusicSong) songs.get(i);
                        // Only the first song of this publication whose URL lacks the
                        // "LIVE_RADIO:" prefix is removed, so a live entry under the same id
                        // stays.
                        if (Intrinsics.areEqual(song.getPublicationID(), publicationId)
                                && !StringsKt.startsWith(song.getSongMP3URL(), "LIVE_RADIO:", false)) {
                            matchingSong = song;
                            break;
                        }
                    }
                    if (matchingSong != null) {
                        MusicAdapter songAdapter = music.songAdapter;
                        // songAdapter must be set, but this is checked only when a song matched.
                        if (songAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                            throw null;
                        }
                        songAdapter.removeSong(matchingSong);
                        MusicService musicService = music.musicService;
                        // The music service is optional, and the list refresh and now-playing
                        // update run either way.
                        if (musicService != null) {
                            musicService.removeSong(matchingSong);
                        }
                        music.refreshSongs();
                        music.updateNowPlaying();
                    }
                } else {
                    String title = snapshot.child("title").getValue(String.class);
                    // A missing title falls back to "Live Radio" and a missing author to "DJ".
                    String liveTitle = title == null ? "Live Radio" : title;
                    String authorName = snapshot.child("authorName").getValue(String.class);
                    String liveAuthor = authorName == null ? "DJ" : authorName;
                    music.playLiveRadio(publicationId, "\ud83d\udcfb LIVE: ".concat(liveTitle), liveAuthor);
                }
                return unit;
            }
            case 28:
                Music music2 = (Music) this.first;
                FirebaseUserConversation firebaseUserConversation4 = (FirebaseUserConversation) this.second;
                // Same flow as the Channel notification case, using the Music helper field.
                FirebaseFriends firebaseFriends4 = (FirebaseFriends) CollectionsKt.firstOrNull((List) obj);
                Pair idCountPair4 = new TypedHolder3(music2, (byte) 7).resolve();
                String friendId5 = firebaseFriends4 != null ? firebaseFriends4.getId() : null;
                if (Intrinsics.areEqual(idCountPair4.getSecond(), friendId5 == null ? "" : friendId5)) {
                    NotificationManagerCompat.from(music2).cancel(((Number) idCountPair4.getFirst()).intValue());
                }
                NotificationHelper2 notificationHelper24 = music2.newMessageNotification;
                if (notificationHelper24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newMessageNotification");
                    throw null;
                }
                String profileImage5 = firebaseFriends4 != null ? firebaseFriends4.getProfileImage() : null;
                String sex5 = firebaseFriends4 != null ? firebaseFriends4.getSex() : null;
                String conversationID4 = firebaseUserConversation4.getConversationID();
                String id6 = music2.loginData.getId();
                String name4 = music2.loginData.getName();
                String surname8 = music2.loginData.getSurname();
                String subDomain8 = music2.loginData.getSubDomain();
                String senderId5 = firebaseFriends4 != null ? firebaseFriends4.getId() : null;
                String firstname5 = firebaseFriends4 != null ? firebaseFriends4.getFirstname() : null;
                String senderSurname5 = firebaseFriends4 != null ? firebaseFriends4.getSurname() : null;
                String senderSubDomain5 = firebaseFriends4 != null ? firebaseFriends4.getSubDomain() : null;
                notificationHelper24.postMessageNotification(profileImage5 == null ? "" : profileImage5, sex5 == null ? "" : sex5, conversationID4, id6, name4, surname8, subDomain8, senderId5 == null ? "" : senderId5, firstname5 == null ? "" : firstname5, senderSurname5 == null ? "" : senderSurname5, senderSubDomain5 == null ? "" : senderSubDomain5, firebaseUserConversation4.getMessage(), null);
                return unit;
            // Handles every caseIndex not listed above. When visible, the layout is placed
            // relatively; otherwise it is placed absolutely. Both use the rounded offset and size.
            default:
                // Library internals (Compose, kotlinx.serialization and others): built code never uses kind default.
                throw new UnsupportedOperationException();
        }
    }
}
