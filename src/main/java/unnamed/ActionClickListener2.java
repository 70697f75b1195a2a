package unnamed;

import android.app.AlertDialog;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.button.MaterialButton;
import com.valdera.zero.R;
import com.valdera.zero.model.AlertData;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LifecycleCoroutineScope;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import java.util.UUID;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Shared click listener; kind picks the branch in onClick and fixes what first, second and third
 * must hold. A payload that doesn't match its kind fails with a ClassCastException when clicked.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Kinds 0 to 9 have their own branches. Every other value runs the default branch, including
     * the 10 set by the Settings constructor.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Settings link action. The url goes into third and the description into second, where the
     * default branch reads them back.
     */
    public ActionClickListener2(String url, Settings settings, String description) {
        this.kind = (byte) 10;
        this.third = url;
        this.first = settings;
        this.second = description;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                /*
                // Kind 0 toggles the inline video of a comment row. first is the view holder,
                // second the adapter and third the video url.
                CommentViewHolder commentViewHolder = (CommentViewHolder) this.first;
                ShapeableImageView commentImageGIFHolder = commentViewHolder.gifHolder;
                CommentAdapter commentAdapter = (CommentAdapter) this.second;
                String url = (String) this.third;

                try {
                    VideoView commentVideoView = commentViewHolder.videoView;
                    if (commentVideoView.isPlaying()) {
                        commentVideoView.pause();
                        commentImageGIFHolder.setImageResource(R.drawable.baseline_play_circle_24);
                        commentImageGIFHolder.setVisibility(View.VISIBLE);
                    } else {
                        // Any other active comment video is stopped first, so only one plays
                        // across the list.
                        commentAdapter.stopActiveVideo();

                        commentImageGIFHolder.setVisibility(View.GONE);

                        // This branch only sets the source and the prepared, completion and error
                        // listeners; nothing here calls start on the view.
                        commentVideoView.setVideoURI(Uri.parse(url));

                        commentVideoView.setOnPreparedListener(new VideoPreparedListener(commentViewHolder));
                        commentVideoView.setOnCompletionListener(new VideoCompletionListener(commentViewHolder, (byte) 1));
                        commentVideoView.setOnErrorListener(new VideoErrorListener(commentViewHolder, commentAdapter, (byte) 1));
                    }
                } catch (Exception e) {
                    // On any failure the overlay is shown again, so the row is not left blank.
                    commentImageGIFHolder.setVisibility(View.VISIBLE);
                }
                return;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 0 (CommentAdapter.kt plays comment videos itself)
            }
            case 1: {
                // Kind 1: first is the adapter, second the conversation and third its id. The id
                // callback runs before the conversation callback.
                ConversationAdapter conAdapter = (ConversationAdapter) this.first;

                String conversationID = (String) this.third;
                FirebaseUserConversation friend = (FirebaseUserConversation) this.second;
                conAdapter.onConversationClick.invoke(conversationID);
                conAdapter.activityContext.invoke(friend);
                return;
            }
            case 2: {
                // Kind 2 plays chat media in one player shared by the adapter's rows. second is
                // the row binding and third the media uri.
                ConversationAdapter conAdapter = (ConversationAdapter) this.first;

                ChatBinding currentBinding = (ChatBinding) this.second;
                Uri resourceUrl = (Uri) this.third;

                // Only a click on a different row rebinds the player. A click on the same row
                // skips this block and only toggles playback below.
                if (!Intrinsics.areEqual(conAdapter.activeBinding, currentBinding)) {
                    // Detach old surface before new attach
                    conAdapter.getExoPlayer().setPlayWhenReady(false);
                    // The previous binding is null on the first click, and it may also lack a
                    // player view.
                    if (conAdapter.activeBinding != null && conAdapter.activeBinding.playerView != null) {
                        conAdapter.activeBinding.playerView.setPlayer(null);
                        conAdapter.activeBinding.playButton.setVisibility(View.VISIBLE);
                    }
                    // The adapter's binding is updated before attaching, so the next click
                    // compares against this row.
                    conAdapter.activeBinding = currentBinding;
                    conAdapter.activePlayerView = currentBinding.playerView;
                    conAdapter.activePlayerView.setPlayer(conAdapter.getExoPlayer());
                    String s = resourceUrl.toString();
                    // The same url in a new row reuses the loaded media. Only a new url stops,
                    // clears and re-queues the player.
                    if (!Intrinsics.areEqual(conAdapter.activeUrl, s)) {
                        conAdapter.activeUrl = s;

                        // Stop playback and reset the cues
                        ExoPlayer stoppedPlayer = conAdapter.getExoPlayer();
                        stoppedPlayer.stop();
                        /*
                        stoppedPlayer.verifyApplicationThread();
                        stoppedPlayer.audioFocusManager.updateAudioFocus(1, stoppedPlayer.getPlayWhenReady());
                        stoppedPlayer.stopInternal(null);
                        Object emptyCues = CueSnapshot.EMPTY;
                        SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                        ArraySequence emptySequence = ArraySequence.EMPTY;
                        long positionUs = stoppedPlayer.playbackInfo.positionUs;
                        // Cues are reset so text from the previous media doesn't stay on screen.
                        stoppedPlayer.currentCues = new CueSnapshot(emptySequence);
                        */

                        // Remove every queued media source
                        ExoPlayer clearedPlayer = conAdapter.getExoPlayer();
                        clearedPlayer.clearMediaItems();
                        /*
                        ArrayList holders = clearedPlayer.mediaSourceHolders;
                        clearedPlayer.verifyApplicationThread();
                        int size = holders.size();
                        // Math.min with Integer.MAX_VALUE always yields size, so every holder is
                        // removed. An empty list skips the whole block.
                        int removeCount = Math.min(Integer.MAX_VALUE, size);
                        if (size > 0 && removeCount != 0) {
                            PlaybackState oldState = clearedPlayer.playbackInfo;
                            int windowIndex = clearedPlayer.getCurrentWindowIndex(oldState);
                            long contentPosition = clearedPlayer.getContentPosition(oldState);
                            MediaTimeline oldTimeline = oldState.timeline;
                            int oldSize = holders.size();
                            // Counts one more operation whose acknowledgement from the internal
                            // player is still pending.
                            clearedPlayer.pendingOperationAcks++;
                            clearedPlayer.removeMediaSourceHolders(removeCount);
                            ArrayList remainingHolders = clearedPlayer.mediaSourceHolders;
                            PlaylistShuffle shuffle = clearedPlayer.shuffleOrder;
                            QueueTimeline newTimeline = new QueueTimeline(remainingHolders, shuffle);
                            TimelinePeriod period = clearedPlayer.period;
                            Pair pair;
                            // When both timelines have content, the old position is kept if its
                            // period survives. Otherwise the next period is resolved using the
                            // repeat and shuffle modes.
                            if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                                pair = oldTimeline.getPeriodPosition(clearedPlayer.window, clearedPlayer.period, windowIndex, MediaUtil.msToUs(contentPosition));
                                Object periodUid = pair.first;
                                if (newTimeline.getIndexOfPeriod(periodUid) == -1) {
                                    Object nextPeriodUid = PlayerInternals.resolveSubsequentPeriod(clearedPlayer.window, clearedPlayer.period, clearedPlayer.repeatMode, clearedPlayer.shuffleModeEnabled, periodUid, oldTimeline, newTimeline);
                                    if (nextPeriodUid != null) {
                                        newTimeline.getPeriodByUid(nextPeriodUid, period);
                                        int nextWindowIndex = period.windowIndex;
                                        TimelineWindow window = clearedPlayer.window;
                                        newTimeline.getWindow(nextWindowIndex, window, 0L);
                                        pair = clearedPlayer.resolvePeriodPosition(newTimeline, nextWindowIndex, MediaUtil.usToMs(window.defaultPositionUs));
                                    } else {
                                        // With no following period, the position resolves with
                                        // window index -1 and time -9223372036854775807L
                                        // (Long.MIN_VALUE + 1).
                                        pair = clearedPlayer.resolvePeriodPosition(newTimeline, -1, -9223372036854775807L);
                                    }
                                }
                            } else {
                                // Going from content to empty uses index -1 and that same time. In
                                // every other case the old window index and content position are
                                // kept.
                                boolean timelineEmptied = !oldTimeline.isEmpty() && newTimeline.isEmpty();
                                pair = clearedPlayer.resolvePeriodPosition(newTimeline, timelineEmptied ? -1 : windowIndex, timelineEmptied ? -9223372036854775807L : contentPosition);
                            }
                            PlaybackState newState = clearedPlayer.maskTimelineAndPosition(oldState, newTimeline, pair);
                            int playbackState = newState.playbackState;
                            // If all holders were removed and the old window index is past the new
                            // window count, the state becomes 4 unless it is already 1 or 4.
                            if (playbackState != 1 && playbackState != 4 && removeCount > 0 && removeCount == oldSize && windowIndex >= newState.timeline.getWindowCount()) {
                                newState = newState.copyWithPlaybackState(4);
                            }
                            PlayerInternals internals = clearedPlayer.internalPlayer;
                            PlaylistShuffle currentShuffle = clearedPlayer.shuffleOrder;
                            MessageHandler handler = internals.handler;
                            PendingMessage pending = MessageHandler.obtainPendingMessage();
                            // The removal goes to the internal player with its count and shuffle
                            // order. The masked state below is reported at once, without waiting
                            // for it.
                            pending.message = handler.systemHandler.obtainMessage(20, 0, removeCount, currentShuffle);
                            pending.sendToTarget();
                            clearedPlayer.updatePlaybackInfo(newState, 0, 1, !newState.periodId.periodUid.equals(clearedPlayer.playbackInfo.periodId.periodUid), 4, clearedPlayer.getCurrentPositionUs(newState), -1, false);
                        }
                        */

                        // Queue a media item for the new url
                        ExoPlayer player = conAdapter.getExoPlayer();
                        // ExoPlayer.setMediaItem: one entry with an empty id and the new uri.
                        player.setMediaItem(MediaItem.fromUri(resourceUrl));
                        /*
                        int unsetValue = MediaEntry.UNSET;
                        ClippingBuilder clippingBuilder = new ClippingBuilder();
                        new DrmBuilder();
                        List emptyList = Collections.EMPTY_LIST;
                        SequenceIterator noIterator = ImmutableSequence.EMPTY_ITERATOR;
                        ArraySequence noSubtitles = ArraySequence.EMPTY;
                        LiveBuilder liveBuilder = new LiveBuilder();
                        RequestInfo requestInfo = RequestInfo.EMPTY;
                        LocalMediaInfo localInfo = new LocalMediaInfo(resourceUrl, null, null, emptyList, noSubtitles, -9223372036854775807L);
                        ClippingInfo clippingInfo = new ClippingInfo(clippingBuilder);
                        LiveInfo liveInfo = new LiveInfo(liveBuilder);
                        MediaDetails metadata = MediaDetails.EMPTY;
                        // Exactly one entry: an empty id, the new uri, and default clipping, live
                        // and metadata settings.
                        ArraySequence mediaItems = ImmutableSequence.of(new MediaEntry("", clippingInfo, localInfo, liveInfo, metadata, requestInfo));
                        player.verifyApplicationThread();
                        ArrayList sources = new ArrayList<>();
                        for (int index = 0; index < mediaItems.count; index++) {
                            sources.add(player.mediaSourceFactory.createMediaSource((MediaEntry) mediaItems.get(index)));
                        }
                        player.verifyApplicationThread();
                        player.getCurrentWindowIndex(player.playbackInfo);
                        player.getCurrentPosition();
                        player.pendingOperationAcks++;
                        ArrayList holderList = player.mediaSourceHolders;
                        // Any remaining holders are removed, so the new source replaces the
                        // playlist instead of adding to it.
                        if (!holderList.isEmpty()) {
                            player.removeMediaSourceHolders(holderList.size());
                        }
                        ArrayList sourceHolders = new ArrayList<>();
                        for (int index = 0; index < sources.size(); index++) {
                            BaseSource source = (BaseSource) sources.get(index);
                            boolean lazyPreparation = player.useLazyPreparation;
                            SourceHolder holder = new SourceHolder(source, lazyPreparation);
                            sourceHolders.add(holder);
                            Object uid = holder.uid;
                            MaskedSource maskedSource = holder.mediaSource;
                            // Each snapshot is inserted at its source's index, so the holder list
                            // lines up with the new sources from the front.
                            holderList.add(index, new SourceHolderSnapshot(uid, maskedSource));
                        }
                        // The shuffle order grows by the same count inserted at the front;
                        // otherwise its indices would no longer match the holder list.
                        player.shuffleOrder = player.shuffleOrder.insertAtStart(sourceHolders.size());
                        ArrayList playlist = player.mediaSourceHolders;
                        PlaylistShuffle shuffleOrder = player.shuffleOrder;
                        QueueTimeline timeline = new QueueTimeline(playlist, shuffleOrder);
                        if (!timeline.isEmpty() && -1 >= timeline.windowCount) {
                            throw new SeekPositionException();
                        }
                        int startWindowIndex = timeline.getFirstWindowIndex(player.shuffleModeEnabled);
                        PlaybackState maskedState = player.maskTimelineAndPosition(player.playbackInfo, timeline, player.resolvePeriodPosition(timeline, startWindowIndex, -9223372036854775807L));
                        int maskedPlaybackState = maskedState.playbackState;
                        // The state is kept when there is no start window or it is 1. Otherwise it
                        // becomes 2 if the start index lies inside a non-empty timeline, else 4.
                        PlaybackState preparedState = maskedState.copyWithPlaybackState(startWindowIndex != -1 && maskedPlaybackState != 1 ? !timeline.isEmpty() && startWindowIndex < timeline.windowCount ? 2 : 4 : maskedPlaybackState);
                        PlayerInternals internalPlayer = player.internalPlayer;
                        long startPositionUs = MediaUtil.msToUs(-9223372036854775807L);
                        PlaylistShuffle newShuffle = player.shuffleOrder;
                        internalPlayer.handler.obtainMessage(17, new PlaylistUpdateMessage(sourceHolders, newShuffle, startWindowIndex, startPositionUs)).sendToTarget();
                        player.updatePlaybackInfo(preparedState, 0, 1, !player.playbackInfo.periodId.periodUid.equals(preparedState.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(), 4, player.getCurrentPositionUs(preparedState), -1, false);
                        */

                        // prepare runs only after the new source has been queued.
                        conAdapter.getExoPlayer().prepare();
                    }

                    // A row switch always restarts from the beginning, even when the url is
                    // unchanged.
                    conAdapter.getExoPlayer().seekTo(0L);

                }

                // A playing player pauses and shows the row's play button. Otherwise playback is
                // requested and the button is hidden.
                if (conAdapter.getExoPlayer().isPlaying()) {
                    conAdapter.getExoPlayer().setPlayWhenReady(false);
                    currentBinding.playButton.setVisibility(View.VISIBLE);
                } else {
                    conAdapter.getExoPlayer().setPlayWhenReady(true);
                    currentBinding.playButton.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                // Kind 3 handles an SOS alert in Feeds. second is the alert and third the loading
                // card.
                Feeds feeds = (Feeds) this.first;
                final AlertData alert = (AlertData) this.second;
                final CardView loadingCard = (CardView) this.third;
                boolean foreground = Feeds.isForeground;

                List<String> recipients = alert.getAttachments();

                // Null attachments count as an empty list.
                if (recipients == null) {
                    recipients = new ArrayList<>();
                }

                // With no attachments, the loading card is hidden and handed to a background task,
                // and a dialog tells the user. No message is sent.
                if (recipients.isEmpty()) {

                    loadingCard.setVisibility(View.GONE);

                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendLambdaTask(loadingCard, null, (byte) 7));

                    new AlertDialog.Builder(feeds)
                            .setTitle("You’re a Good Person!")
                            .setMessage("Oops!\n\nNo evidence of distress has been found yet. If you’d like to try again, please wait a minute and then reload Feeds.")
                            .setPositiveButton("OK", new DialogClickListener2((byte) 12))
                            .show();
                } else {
                    // A missing id, name, surname or subdomain ends the click silently. Nothing is
                    // sent and the loading card is left as it is.
                    String alertId = alert.getId();
                    if (alertId == null) {
                        return;
                    }
                    String name = alert.getName();
                    if (name == null) {
                        return;
                    }
                    String surname = alert.getSurname();
                    if (surname == null) {
                        return;
                    }
                    String handler = alert.getSubDomain();
                    if (handler == null) {
                        return;
                    }

                    // The two ids are sorted before joining, so both participants derive the same
                    // chat room id; e.g. "b" and "a" give "a_b".
                    String conversationWithoutSpace = CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{feeds.loginData.getId(), alertId})), "_", "", "", -1, "...", null);
                    // Built from the login id and then the alert id, without the sorting used for
                    // the chat room id.
                    String conversationWithSpace = (feeds.loginData.getId() + "_" + alertId);

                    // One voice message per attachment, each with a fresh conversation id and its
                    // own coroutine. The attachment value goes into the message field.
                    for (String recipientId : recipients) {

                        String conversationId = UUID.randomUUID().toString();
                        IntRange recordRange = new IntRange(1000, 9999);
                        Random.Default defaultRandom = Random.Default;
                        // A four-digit number from 1000 to 9999 that becomes part of the media
                        // description.
                        int recordNumber = RangesKt.random(recordRange, Random.Default);

                        // The alert's owner is stored as author and the logged-in user as
                        // receiver.
                        Map<String, String> map = MapsKt.mapOf(new kotlin.Pair[]{

                                // Message info
                                new kotlin.Pair("conversationID", conversationId),
                                new kotlin.Pair("chatRoomID", conversationWithoutSpace),

                                new kotlin.Pair("authorID", alertId),
                                new kotlin.Pair("authorName", name),
                                new kotlin.Pair("authorSurname", surname),
                                new kotlin.Pair("authorHandler", handler),

                                new kotlin.Pair("receiverID", feeds.loginData.getId()),
                                new kotlin.Pair("receiverName", feeds.loginData.getName()),
                                new kotlin.Pair("receiverSurname", feeds.loginData.getSurname()),
                                new kotlin.Pair("receiverHandler", feeds.loginData.getSubDomain()),

                                new kotlin.Pair("message", recipientId),
                                new kotlin.Pair("action", "Question"),
                                new kotlin.Pair("status", "Sending"),
                                new kotlin.Pair("type", "audio"),
                                new kotlin.Pair("mediaDescription", ("SOS_voice_record_" + recordNumber)),
                                new kotlin.Pair("questionID", ""),
                                new kotlin.Pair("timestamp", String.valueOf(System.currentTimeMillis()))
                        });

                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundActionCoroutine(feeds, conversationId, map, conversationWithSpace, alertId, loadingCard, name, alert, null));
                    }

                    // The location message is sent once, not per attachment, and only when both
                    // coordinates are present.
                    Double latitude = alert.getLatitude();
                    Double longitude = alert.getLongitude();

                    if (latitude != null && longitude != null) {
                        // Coordinates are appended in Double string form; e.g. 51.5 and -0.12 give
                        // "q=51.5,-0.12".
                        String googleMapsUrl = "https://maps.google.com/?q=" + latitude + "," + longitude;
                        String uberUrl = "https://m.uber.com/ul/?action=setPickup&dropoff%5Blatitude%5D=" + latitude + "&dropoff%5Blongitude%5D=" + longitude;
                        String bingMapsUrl = "https://www.bing.com/maps?q=" + latitude + "," + longitude;

                        StringBuilder builder = new StringBuilder("\n        \ud83d\udea8 SOS ALERT \ud83d\udea8\n\n        The distress call originated from the following location:\n\n        \ud83d\udccd Latitude: ");
                        builder.append(latitude);
                        builder.append("\n        \ud83d\udccd Longitude: ");
                        builder.append(longitude);
                        builder.append("\n\n        Please respond immediately. The sender may be in danger.\n\n        \ud83c\udf0d Google Maps: \n        ");
                        StringsKt.append(builder, googleMapsUrl, "\n        \n        \ud83d\ude97 Uber: \n        ", uberUrl,
                                "\n        \n        \ud83d\uddfa\ufe0f Alternative Map: \n        ");
                        // trimIndent strips the indent shared by the template lines, so the text
                        // arrives left aligned.
                        String message = StringsKt.trimIndent(builder.append(bingMapsUrl)
                                .append("\n        \n        \ud83d\udcde Try calling the person to assess the situation quickly\n        \ud83d\ude94 Assess the situation first, contact local law enforcement immediately if necessary\n        \ud83d\ude91 Call an ambulance if there\u2019s any sign of injury\n        \ud83d\ude92 Reach out to emergency services for urgent assistance\n\n        Your quick response could save a life.\n\n        Stay safe and act quickly \ud83d\ude4f\n        ")
                                .toString());

                        // The location message gets its own conversation id, separate from every
                        // voice message.
                        String alertConversationId = UUID.randomUUID().toString();

                        Map<String, String> map = MapsKt.mapOf(new kotlin.Pair[]{

                                // Message info
                                new kotlin.Pair("conversationID", alertConversationId),
                                new kotlin.Pair("chatRoomID", conversationWithoutSpace),

                                new kotlin.Pair("authorID", alertId),
                                new kotlin.Pair("authorName", name),
                                new kotlin.Pair("authorSurname", surname),
                                new kotlin.Pair("authorHandler", handler),

                                new kotlin.Pair("receiverID", feeds.loginData.getId()),
                                new kotlin.Pair("receiverName", feeds.loginData.getName()),
                                new kotlin.Pair("receiverSurname", feeds.loginData.getSurname()),
                                new kotlin.Pair("receiverHandler", feeds.loginData.getSubDomain()),

                                new kotlin.Pair("message", message),
                                new kotlin.Pair("action", "Alert"),
                                new kotlin.Pair("status", "Sending"),
                                new kotlin.Pair("type", "text"),
                                new kotlin.Pair("mediaDescription", "SOS_location_message"),
                                new kotlin.Pair("questionID", ""),
                                new kotlin.Pair("timestamp", String.valueOf(System.currentTimeMillis()))
                        });


                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSuspendAction(feeds, alertConversationId, map, null, (byte) 8));
                    } else {
                        // Without coordinates the voice messages are still sent; only the location
                        // message is skipped.
                        Toast.makeText(feeds, "Location data unavailable", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 4: {
                // Kind 4: first is the card to hide, second the share card to show, third the
                // Feeds screen.
                CardView item = (CardView) this.first;
                CardView shareFriendsInfo = (CardView) this.second;
                Feeds feeds3 = (Feeds) this.third;
                boolean foreground = Feeds.isForeground;

                item.setVisibility(View.GONE);
                shareFriendsInfo.setVisibility(View.VISIBLE);

                RecyclerView recyclerView = feeds3.findViewById(R.id.shareFriendsRecyclerView);
                ProgressBar pb = feeds3.findViewById(R.id.shareFriendsProgressBar);
                pb.setVisibility(View.VISIBLE);


                Event friendsEvent = new Event(feeds3, (byte) 1);

                LifecycleCoroutineScope coroutineScope2 = LifecycleOwnerKt.getLifecycleScope(feeds3);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

                // Friends load on the IO dispatcher inside the Feeds lifecycle scope, so the work
                // is cancelled when that screen is destroyed.
                BuildersKt.launch(coroutineScope2,
                        Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (Function2) new SuspendActionLambda(friendsEvent, feeds3, recyclerView, pb, null, (byte) 5));
                return;
            }
            case 5: {

                // Kind 5: first is Feeds, second maps filter tags to their buttons, third is the
                // chosen tag.
                Feeds feeds1 = (Feeds) this.first;
                String tag = (String) this.third;
                Map<String, MaterialButton> buttonMap = (Map<String, MaterialButton>) this.second;

                // The filter is stored first, because the buttons and the refreshed feed both read
                // it.
                feeds1.currentFilter = tag;
                feeds1.updateFilterButtons(buttonMap);
                feeds1.refreshFeed();
                feeds1.scheduleRefresh();
                return;
            }
            case 6: {
                // Kind 6 opens the more menu anchored at the row's more button. The menu action
                // receives the friend, adapter and holder.
                FriendsAdapter friendsAdapter = (FriendsAdapter) this.first;
                FriendViewHolder friendViewHolder = (FriendViewHolder) this.second;
                FirebaseFriends friend1 = (FirebaseFriends) this.third;
                PopupMenu menuPopup = new PopupMenu(friendsAdapter.context, friendViewHolder.moreButton);
                menuPopup.inflate(R.menu.user_more_popup_item);
                menuPopup.setOnMenuItemClickListener(new EventStoreTask(friend1, friendsAdapter, friendViewHolder, (byte) 3));
                menuPopup.show();
                return;
            }
            case 7: {
                /*
                // Kind 7 expands or collapses an aisle item. The click callback runs in both
                // directions.
                MarketsIslesAdapter marketsIslesAdapter = (MarketsIslesAdapter) this.first;
                FirebaseAisleItem item2 = (FirebaseAisleItem) this.second;
                AisleViewHolder aisleBinding = (AisleViewHolder) this.third;

                // Notify the item click callback
                marketsIslesAdapter.onItemClick.invoke(item2);

                // Get views
                MaterialTextView descriptionView = aisleBinding.descriptionView;
                View infoLayout = aisleBinding.infoLayout;
                AppCompatImageView imageView = aisleBinding.imageView;
                View outControlLayout = aisleBinding.outControlLayout;

                // Check if description is currently visible
                boolean isDescriptionVisible = descriptionView.getVisibility() == View.VISIBLE;

                // Collapsing hides only the description and controls. Image, gif and info layouts
                // keep their state and no animation runs.
                if (isDescriptionVisible) {
                    // Hide description and related views
                    descriptionView.setVisibility(View.GONE);
                    outControlLayout.setVisibility(View.GONE);
                } else {
                    // Show description and image
                    descriptionView.setVisibility(View.VISIBLE);
                    outControlLayout.setVisibility(View.VISIBLE);

                    // Set description text
                    descriptionView.setText(item2.getItemDescription());

                    // firstOrNull yields null for an empty image list, so an item without images
                    // shows the placeholder.
                    String imageUrl = (String) CollectionsKt.firstOrNull(item2.getItemImages());

                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                        Context context = imageView.getContext();

                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                        requestBuilder.data(imageUrl);
                        requestBuilder.target(imageView);
                        requestBuilder.crossfade(true);
                        requestBuilder.placeholder(R.drawable.baseline_shopping_bag_24);
                        requestBuilder.error(R.drawable.baseline_error_24);

                        imageLoader.enqueue(requestBuilder.build());
                    } else {
                        imageView.setImageResource(R.drawable.baseline_shopping_bag_24);
                    }

                    // An empty gif string hides both the gif and info layouts.
                    if (item2.getItemImageGif().length() == 0) {
                        aisleBinding.gifLayout.setVisibility(View.GONE);
                        infoLayout.setVisibility(View.GONE);
                    } else {
                        aisleBinding.gifLayout.setVisibility(View.VISIBLE);
                        infoLayout.setVisibility(View.VISIBLE);
                    }

                    // Animate the open/close state
                    MarketsIslesAdapter.animateToggle(aisleBinding);
                }

                return;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 7
            }
            case 8: {
                // Kind 8: first is the holder, second the adapter, third the item bound to this
                // listener.
                CartItemViewHolder hold = (CartItemViewHolder) this.first;
                AisleItemAdapter adapter = (AisleItemAdapter) this.second;
                MarketsCallback listener = (MarketsCallback) adapter.listener;
                ArrayList<FirebaseAisleItem> items = adapter.items;
                FirebaseAisleItem item = (FirebaseAisleItem) this.third;

                final int pos = hold.getBindingAdapterPosition();

                // NO_POSITION is -1, so pos >= 0 already excludes it. A position outside the
                // current list falls back to the bound item instead of throwing.
                if (pos != RecyclerView.NO_POSITION && pos >= 0 && pos < items.size()) {
                    FirebaseAisleItem clickedChat = items.get(pos);
                    listener.invoke(clickedChat);
                } else {
                    listener.invoke(item);
                }
                return;
            }
            case 9: {
                // Kind 9: first is the suggestion list, second the shared index holder, third the
                // Music screen.
                List list = (List) this.first;
                IntHolder intHolder = (IntHolder) this.second;
                Music music = (Music) this.third;
                boolean foreground = Music.isForeground;

                // An empty list makes the click a no-op.
                if (list.isEmpty()) {
                    return;
                }

                // The index wraps once it passes the end, which also covers a list that shrank.
                // E.g. with 3 suggestions and value 3, it resets, shows entry 0 and leaves 1.
                if (intHolder.value >= list.size()) {
                    intHolder.value = 0;
                }

                String currentSuggestion = (String) list.get(intHolder.value++);

                View songSearchString = music.songSearchString;

                // songSearchString must be set before any click; otherwise an uninitialized
                // property error is thrown.
                if (songSearchString == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songSearchString");
                    throw null;
                }

                songSearchString.requestFocus();
                TextView textView = music.songSearchString;

                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songSearchString");
                    throw null;
                }

                textView.setText(currentSuggestion);
                EditText editText = music.songSearchString;

                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songSearchString");
                    throw null;
                }

                // The caret moves to the end of the new text; null text gives position 0.
                CharSequence text = editText.getText();

                editText.setSelection(text != null ? text.length() : 0);
                View view2 = music.songSearchString;

                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songSearchString");
                    throw null;
                }

                view2.clearFocus();
                MusicAdapter musicAdapter = music.songAdapter;

                if (musicAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                    throw null;
                }

                // Locale.ROOT keeps lowercasing independent of the device locale, e.g. for the
                // Turkish dotted and dotless i.
                String lowerCase = currentSuggestion.toLowerCase(Locale.ROOT);
                musicAdapter.filter(lowerCase);
                return;
            }
            default: {

                // Default branch: first is Settings, second a description, third a url.
                final String finalUrl = (String) this.third;
                Settings settings = (Settings) this.first;
                String parentDescription = (String) this.second;
                boolean foreground = Settings.isInForeground;

                // A null or empty url shows the description in a confirmation dialog instead of
                // opening a link.
                if (finalUrl == null || finalUrl.isEmpty()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settings).setTitle("Confirmation");
                    builder.setMessage(parentDescription);
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                } else {
                    Uri parseUrl = Uri.parse(finalUrl);
                    // ACTION_VIEW leaves the choice of app for the uri to the system.
                    Intent intent = new Intent(Intent.ACTION_VIEW, parseUrl);
                    try {
                        settings.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        // No installed app opens the link; the description is shown instead.
                        Toast.makeText(settings, parentDescription, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }

    /**
     * Argument order differs from the other constructor: the second parameter fills third and must
     * be a String.
     */
    public ActionClickListener2(Object first, String third, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fields are stored as given; kind must match the types its branch casts to.
     */
    public ActionClickListener2(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
