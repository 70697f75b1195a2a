package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.R;
import com.valdera.zero.data.FirestoreUserRepository;
import com.valdera.zero.data.SqlUserRepository;
import com.valdera.zero.databinding.ItemConversationBinding;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The chat of the User screen: one ChatBinding row per message (text, image, video, audio, pdf or
 * a shared publication), with the message's status lights, its quoted message, the options
 * dialog (ConversationMenuListener), voice-note playback (MediaPlayer), video playback (one
 * ExoPlayer shared by the rows) and the "convert to publication" card of the media messages.
 *
 * The screen passes its callbacks, in the order of UserCallback kinds 7 to 14: reply, edit,
 * text collapsed, complaint filed, scroll to a message id, quoted message opened, pin, and row
 * hidden or deleted; then the media form of the "convert to publication" card
 * (UserMediaSetupFunction).
 */
public final class ConversationAdapter extends RecyclerView.Adapter<ChatBinding> {
    /** Texts longer than this show collapsed, with "Read more". */
    public static final int COLLAPSED_LENGTH = 300;

    public final User user;
    public final Context context;
    public final LoginData loginData;
    public final CoroutineScope scope;
    public final FirestoreUserRepository firestore;
    public final SqlUserRepository sql;

    /** The rows shown, after the type filter. */
    public List conversations;
    /** Every loaded conversation, before the type filter. */
    public List allConversations;
    private String typeFilter;

    public final Function1 onReplyClick;
    public final Function1 onShareClick;
    public final Function1 onReportClick;
    public final Function1 onHideClick;
    public final Function1 onConversationClick;
    public final Function1 activityContext;
    public final Function1 onPinClick;
    public final Function1 onCompleteClick;
    public final Function4 onConvertClick;
    /** A voice note's play button: (message, url, duration label). */
    public final Function3 onOptionsClick;
    /** Rebinds every row after a change the rows show (such as a chat's privacy). */
    public final Function0 onChanged;

    // Voice notes
    public MediaPlayer mediaPlayer;
    public boolean isPrepared;
    public String playingId;
    public ChatBinding activeHolder;
    public final HashMap durations;
    public final HashMap savedPositions;
    public final Handler mainHandler;
    private final HashMap boundHolders;

    // Videos
    public ExoPlayer exoPlayer;
    public ChatBinding activeBinding;
    public PlayerView activePlayerView;
    public String activeUrl;

    /** Chats made public: conversation id to the id of the publication made from it. */
    public final HashMap publicChats;

    // The "convert to publication" form
    public Uri videoThumbnailUri;
    /** The video's subtitles file (read from Kotlin as videoTrickPlayUri). */
    public Uri pendingAlbumArt;
    public String videoTitle;
    public String videoDescription;
    public Uri audioAlbumArtUri;
    /** The song's lyrics file (read from Kotlin as audioLyricsUri). */
    public Uri pendingThumbnail;
    public String audioTitle;
    public String audioArtist;
    public String audioGenre;

    public ConversationAdapter(User user, LoginData loginData, List conversations, Function1 onReplyClick, Function1 onShareClick, Function1 onReportClick, Function1 onHideClick, Function1 onConversationClick, Function1 activityContext, Function1 onPinClick, Function1 onCompleteClick, Function4 onConvertClick) {
        this.user = user;
        this.context = user;
        this.loginData = loginData;
        this.scope = LifecycleOwnerKt.getLifecycleScope(user);
        this.firestore = new FirestoreUserRepository();
        this.sql = new SqlUserRepository();
        this.conversations = new ArrayList(conversations);
        this.allConversations = new ArrayList(conversations);
        this.typeFilter = "all";
        this.onReplyClick = onReplyClick;
        this.onShareClick = onShareClick;
        this.onReportClick = onReportClick;
        this.onHideClick = onHideClick;
        this.onConversationClick = onConversationClick;
        this.activityContext = activityContext;
        this.onPinClick = onPinClick;
        this.onCompleteClick = onCompleteClick;
        this.onConvertClick = onConvertClick;
        this.onOptionsClick = (message, url, duration) -> {
            playAudio((FirebaseUserConversation) message, (String) url, (String) duration);
            return Unit.INSTANCE;
        };
        this.onChanged = () -> {
            notifyDataSetChanged();
            return Unit.INSTANCE;
        };
        this.playingId = "";
        this.durations = new HashMap();
        this.savedPositions = new HashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.boundHolders = new HashMap();
        this.activeUrl = "";
        this.publicChats = new HashMap();
        this.videoThumbnailUri = Uri.EMPTY;
        this.pendingAlbumArt = Uri.EMPTY;
        this.videoTitle = "";
        this.videoDescription = "";
        this.audioAlbumArtUri = Uri.EMPTY;
        this.pendingThumbnail = Uri.EMPTY;
        this.audioTitle = "";
        this.audioArtist = "";
        this.audioGenre = "";
    }

    public final LoginData getCurrentUser() {
        return this.loginData;
    }

    public final FirestoreUserRepository getFirestoreUserRepository() {
        return this.firestore;
    }

    public final Uri getVideoTrickPlayUri() {
        return this.pendingAlbumArt;
    }

    public final void setVideoTrickPlayUri(Uri uri) {
        this.pendingAlbumArt = uri;
    }

    public final Uri getAudioLyricsUri() {
        return this.pendingThumbnail;
    }

    public final void setAudioLyricsUri(Uri uri) {
        this.pendingThumbnail = uri;
    }

    /** The shared video player, built on first use. */
    public final ExoPlayer getExoPlayer() {
        if (this.exoPlayer == null) {
            this.exoPlayer = new ExoPlayer.Builder(this.context).build();
        }
        return this.exoPlayer;
    }

    /** The voice-note player, built on first use. */
    public final MediaPlayer getMediaPlayer() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        return this.mediaPlayer;
    }

    // ---------- the list ----------

    /** Replaces every conversation and shows them through the current type filter. */
    public final void setConversations(List list) {
        this.allConversations = new ArrayList(list);
        applyFilter();
    }

    public final void updateConversations(List list) {
        setConversations(list);
    }

    /** Shows only the messages of one type ("text", "image", ...), or all of them for "all". */
    public final void filterByType(String filter) {
        this.typeFilter = filter;
        applyFilter();
    }

    private void applyFilter() {
        ArrayList shown = new ArrayList();
        for (Object item : this.allConversations) {
            FirebaseUserConversation conversation = (FirebaseUserConversation) item;
            if (this.typeFilter.equals("all") || StringsKt.equals(conversation.getType(), this.typeFilter, true)) {
                shown.add(conversation);
            }
        }
        this.conversations = shown;
        notifyDataSetChanged();
    }

    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * A quoted message's preview was tapped (QuotedMessageListener): the screen scrolls to the
     * quoted message's id, as ActionClickListener2 kind 1 does before onAppendedChatClick.
     */
    public final void scrollToAppendedChat(String messageId) {
        this.onConversationClick.invoke(messageId);
    }

    /** Then the quoted conversation is handed to the screen's "quoted message opened" callback. */
    public final void onAppendedChatClick(FirebaseUserConversation chat) {
        this.activityContext.invoke(chat);
    }

    /**
     * Scrolls to the message with this id and flashes its row once the row is laid out. A message
     * that is not in the shown list only shows a toast.
     */
    public final void scrollToMessage(String messageId, RecyclerView recyclerView) {
        int position = -1;
        for (int i = 0; i < this.conversations.size(); i++) {
            if (Intrinsics.areEqual(((FirebaseUserConversation) this.conversations.get(i)).getConversationID(), messageId)) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            Toast.makeText(this.context, "Message not found.", Toast.LENGTH_SHORT).show();
            return;
        }
        recyclerView.smoothScrollToPosition(position);
        BooleanHolder state = new BooleanHolder();
        if (!flashHighlight(state, recyclerView, position, this)) {
            recyclerView.addOnScrollListener(new ScrollStateListener(state, recyclerView, position, this));
        }
    }

    /**
     * Flashes the row at the position when it is laid out. Returns false while it is not, so the
     * caller tries again after the next scroll; a state already flashed returns true.
     */
    public static boolean flashHighlight(BooleanHolder state, RecyclerView recyclerView, int position, ConversationAdapter owner) {
        if (state.enabled) {
            return true;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return false;
        }
        state.enabled = true;
        View row = holder.itemView;
        row.animate().alpha(0.3F).setDuration(200L).withEndAction(() -> row.animate().alpha(1.0F).setDuration(200L).start()).start();
        return true;
    }

    // ---------- rows ----------

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    @Override
    public ChatBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatBinding(ItemConversationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ChatBinding holder, int position) {
        FirebaseUserConversation conversation = (FirebaseUserConversation) this.conversations.get(position);
        ItemConversationBinding views = holder.views;
        String id = conversation.getConversationID();
        String type = conversation.getType().toLowerCase(Locale.ROOT);
        boolean mine = Intrinsics.areEqual(conversation.getAuthorID(), this.loginData.getId());
        boolean deleted = isDeleted(conversation);
        this.boundHolders.put(id, holder);
        holder.status = conversation.getStatus();
        holder.expanded = false;

        views.subDomainText.setText(conversation.getAuthorHandler());
        views.dateText.setText(formatTimestamp(conversation.getTimestamp()));

        // The traffic lights show the state of the user's own messages only.
        views.trafficLightRedCard.setVisibility(mine && Intrinsics.areEqual(holder.status, "Sending") ? View.VISIBLE : View.GONE);
        views.trafficLightOrangeCard.setVisibility(mine && Intrinsics.areEqual(holder.status, "Unread") ? View.VISIBLE : View.GONE);
        views.trafficLightGreenCard.setVisibility(mine && Intrinsics.areEqual(holder.status, "Read") ? View.VISIBLE : View.GONE);
        views.trafficLightOrangeCard.setOnClickListener(new ToastClickListener(holder, (byte) 0));
        views.trafficLightGreenCard.setOnClickListener(new ToastClickListener(holder, (byte) 1));
        views.trafficLightRedCard.setOnClickListener(new ToastClickListener(holder, (byte) 2));

        // The quoted message is one of this chat's loaded messages; one not loaded shows the placeholder.
        String questionId = conversation.getQuestionID();
        holder.preview.setTag(questionId);
        if (!deleted && !StringsKt.isBlank(questionId)) {
            holder.preview.setVisibility(View.VISIBLE);
            holder.preview.setText("\ud83d\udcac");
            for (Object item : this.allConversations) {
                FirebaseUserConversation quoted = (FirebaseUserConversation) item;
                if (quoted.getConversationID().equals(questionId)) {
                    holder.preview.setText(typeIcon(quoted.getType(), quoted.getMessage(), quoted.getMediaDescription()));
                }
            }
            holder.preview.setOnClickListener(new ActionClickListener2(this, questionId, conversation, (byte) 1));
        } else {
            holder.preview.setVisibility(View.GONE);
            holder.preview.setOnClickListener(null);
        }

        views.textCard.setVisibility(View.GONE);
        views.imageCard.setVisibility(View.GONE);
        views.messageTypeImage.setVisibility(View.GONE);
        views.videoCard.setVisibility(View.GONE);
        views.audioCard.setVisibility(View.GONE);
        views.pdfCard.setVisibility(View.GONE);
        views.publicationCard.setVisibility(View.GONE);
        views.convertToPublicationCard.setVisibility(View.GONE);
        views.userLoadingProgressbar.setVisibility(View.GONE);

        String message = conversation.getMessage();
        if (deleted) {
            views.textCard.setVisibility(View.VISIBLE);
            holder.messageText.setText("\ud83d\udeab This message was deleted.");
            holder.messageText.setOnClickListener(null);
        } else {
            switch (type) {
                case "image": {
                    views.imageCard.setVisibility(View.VISIBLE);
                    views.messageTypeImage.setVisibility(View.VISIBLE);
                    Coil.imageLoader(this.context).enqueue(new ImageRequest.Builder(this.context).data(message).target(views.messageTypeImage).error(R.drawable.baseline_error_24).build());
                    break;
                }
                case "video": {
                    views.videoCard.setVisibility(View.VISIBLE);
                    views.videoName.setText(conversation.getMediaDescription());
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.playButton.setOnClickListener(new ActionClickListener2(this, holder, Uri.parse(message), (byte) 2));
                    holder.playerView.setOnClickListener(new ClickHandler(this, holder, (byte) 3));
                    break;
                }
                case "audio": {
                    views.audioCard.setVisibility(View.VISIBLE);
                    String label = StringsKt.isBlank(conversation.getMediaDescription()) ? "\ud83c\udfb5 Voice Note" : "\ud83c\udfb5 " + conversation.getMediaDescription();
                    holder.timeText.setText(label);
                    Integer saved = (Integer) this.savedPositions.get(id);
                    holder.progressBar.setProgress(saved != null ? saved.intValue() : 0);
                    views.audioImage.setOnClickListener(new AudioClickListener(this, conversation, message, label));
                    // A rebound row of the playing note keeps its progress running.
                    if (Intrinsics.areEqual(this.playingId, id) && this.isPrepared) {
                        this.activeHolder = holder;
                        this.mainHandler.post(new MultiTask(holder, this, id));
                    }
                    break;
                }
                case "pdf": {
                    views.pdfCard.setVisibility(View.VISIBLE);
                    views.pdfName.setText(StringsKt.isBlank(conversation.getMediaDescription()) ? "Document" : conversation.getMediaDescription());
                    views.pdfCard.setOnClickListener(new ClickHandler(conversation, holder, (byte) 2));
                    break;
                }
                case "publication": {
                    views.publicationCard.setVisibility(View.VISIBLE);
                    views.publicationTypeText.setText(describeMessage(type, message, conversation.getMediaDescription()));
                    break;
                }
                default: {
                    views.textCard.setVisibility(View.VISIBLE);
                    ArrayList handles = new ArrayList();
                    handles.add(conversation.getAuthorHandler());
                    handles.add(conversation.getReceiverHandler());
                    boolean collapsible = message.length() > COLLAPSED_LENGTH;
                    bindTextContent(collapsible, holder, message, handles, COLLAPSED_LENGTH);
                    holder.messageText.setOnClickListener(collapsible ? new ConversationClickListener(holder, this, conversation, collapsible, message, handles, COLLAPSED_LENGTH) : null);
                    break;
                }
            }
        }

        // The user's own video and audio messages can be published, or made private again.
        if (!deleted && mine && (type.equals("video") || type.equals("audio"))) {
            boolean isPublic = this.publicChats.containsKey(id);
            views.convertToPublicationCard.setVisibility(View.VISIBLE);
            holder.lockIcon.setImageResource(isPublic ? R.mipmap.ic_action_lock_key_open_icon : R.mipmap.ic_action_lock_key_closed_icon);
            views.convertToPublicationCard.setOnClickListener(v -> onConvertCardClick(holder, conversation, type));
        }

        views.replyCard.setOnClickListener(v -> this.onReplyClick.invoke(conversation));

        // The options dialog's labels; ConversationMenuListener matches them in lower case.
        ArrayList options = new ArrayList();
        options.add("Share");
        options.add("Pin");
        options.add("Hide");
        if (mine) {
            if (type.equals("text")) {
                options.add("Edit");
            }
            options.add("Delete");
        } else {
            options.add("Report");
            options.add("Complain");
        }
        if (type.equals("video") || type.equals("audio") || type.equals("image") || type.equals("pdf")) {
            options.add("Download");
        }
        holder.options = (String[]) options.toArray(new String[0]);
        View.OnClickListener showOptions = v -> new AlertDialog.Builder(this.context).setItems(holder.options, new ConversationMenuListener(holder, this, position, conversation, position, type, conversation)).show();
        views.moreCard.setOnClickListener(showOptions);
        holder.itemView.setOnLongClickListener(v -> {
            showOptions.onClick(v);
            return true;
        });
    }

    private void onConvertCardClick(ChatBinding holder, FirebaseUserConversation conversation, String type) {
        ProgressBar progressBar = holder.views.userLoadingProgressbar;
        String id = conversation.getConversationID();
        String publicationId = (String) this.publicChats.get(id);
        if (publicationId == null) {
            // Private: the screen's form collects the publication's details.
            this.onConvertClick.invoke(type, progressBar, conversation, holder);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        BuildersKt.launch(this.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChatPrivateCoroutine(this, conversation, holder, progressBar, true, this.loginData.getId(), conversation.getReceiverID(), conversation.getReceiverName(), type, publicationId, conversation.getMessage(), type, null));
    }

    /**
     * Shows a text collapsed to its first collapsedLength characters, or whole once the row is
     * expanded; "@handle" mentions of the given handles are set in bold.
     */
    public static void bindTextContent(boolean collapsible, ChatBinding binding, String text, List handles, int collapsedLength) {
        String shown = text;
        if (collapsible) {
            shown = binding.expanded ? text + "\nShow less" : StringsKt.take(text, collapsedLength) + "\u2026 Read more";
        }
        SpannableString spannable = new SpannableString(shown);
        for (Object handle : handles) {
            String mention = "@" + handle;
            if (StringsKt.isBlank((String) handle)) {
                continue;
            }
            int start = shown.indexOf(mention);
            while (start >= 0) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + mention.length(), 0);
                start = shown.indexOf(mention, start + mention.length());
            }
        }
        binding.messageText.setText(spannable);
    }

    // ---------- playback ----------

    /**
     * Plays, pauses or resumes a voice note. A new note releases the previous one; a note played
     * before resumes from where it stopped.
     */
    public final void playAudio(FirebaseUserConversation message, String url, String label) {
        String id = message.getConversationID();
        ChatBinding holder = (ChatBinding) this.boundHolders.get(id);
        if (Intrinsics.areEqual(this.playingId, id) && this.isPrepared) {
            MediaPlayer player = getMediaPlayer();
            if (player.isPlaying()) {
                player.pause();
                this.savedPositions.put(id, player.getCurrentPosition());
            } else {
                player.start();
                this.activeHolder = holder;
                if (holder != null) {
                    this.mainHandler.post(new MultiTask(holder, this, id));
                }
            }
            return;
        }
        releasePlayback();
        this.playingId = id;
        this.activeHolder = holder;
        MediaPlayer player = getMediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                this.isPrepared = true;
                this.durations.put(id, mp.getDuration());
                Integer saved = (Integer) this.savedPositions.get(id);
                if (saved != null) {
                    mp.seekTo(saved.intValue());
                }
                mp.start();
                ChatBinding active = this.activeHolder;
                if (active != null) {
                    this.mainHandler.post(new MultiTask(active, this, id));
                }
            });
            player.setOnCompletionListener(mp -> {
                this.savedPositions.remove(id);
                releasePlayback();
                notifyDataSetChanged();
            });
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayback();
            Toast.makeText(this.context, "Could not play this voice note.", Toast.LENGTH_SHORT).show();
        }
    }

    /** Releases the voice-note player. */
    public final void releasePlayback() {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.isPrepared = false;
        MediaPlayer player = this.mediaPlayer;
        this.mediaPlayer = null;
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                // already released
            }
        }
        this.playingId = "";
        this.activeHolder = null;
    }

    /** Stops the voice note and the video, when the screen is left. */
    public final void stopAllPlayback() {
        releasePlayback();
        ExoPlayer player = this.exoPlayer;
        this.exoPlayer = null;
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        PlayerView view = this.activePlayerView;
        if (view != null) {
            view.setPlayer(null);
        }
        this.activeBinding = null;
        this.activePlayerView = null;
        this.activeUrl = "";
    }

    // ---------- publishing ----------

    /** Marks a chat public (with the id of its publication) or private, and rebinds its row. */
    public final void updatePrivacy(FirebaseUserConversation conversation, boolean isPublic, String publicationId) {
        String id = conversation.getConversationID();
        if (isPublic) {
            this.publicChats.put(id, StringsKt.isBlank(publicationId) ? id : publicationId);
        } else {
            this.publicChats.remove(id);
        }
        int position = this.conversations.indexOf(conversation);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public final void setChatPublic(FirebaseUserConversation conversation, boolean isPublic, String publicationId) {
        updatePrivacy(conversation, isPublic, publicationId);
    }

    /** "Long" for a landscape video, else "Short" (ActionCoroutine kind 4 reads the video). */
    public final String detectCategory(String path) {
        return (String) new ActionCoroutine(this, path, null, (byte) 4).invokeSuspend(Unit.INSTANCE);
    }

    /** Closes the screen's "convert to publication" form. */
    public final void onDismiss() {
        this.user.convertAndPublishButton.setVisibility(View.GONE);
        this.user.mediaScrollView.setVisibility(View.GONE);
        this.user.keyboardCloseMediaImageViewButton.setVisibility(View.GONE);
        this.user.mediaViewsVideoForm.setVisibility(View.GONE);
        this.user.mediaViewsAudioForm.setVisibility(View.GONE);
    }

    /** Posts an event line (such as a privacy change) into the chat, from the given sender. */
    public final void sendSystemMessage(String senderId, String recipientId, String recipientName, String text) {
        postMessage(senderId, this.loginData.getName(), this.loginData.getSurname(), this.loginData.getSubDomain(), recipientId, recipientName, text);
    }

    /** Posts an event line about the author's publication into the chat. */
    public final void sendChannelReport(String authorId, String authorName, String authorHandler, String text) {
        postMessage(authorId, authorName, "", authorHandler, this.user.receiverId, "", text);
    }

    private void postMessage(String authorId, String authorName, String authorSurname, String authorHandler, String recipientId, String recipientName, String text) {
        String key = FirebaseDatabase.getInstance().getReference("conversations").push().getKey();
        FirebaseUserConversation event = new FirebaseUserConversation();
        event.setConversationID(key == null ? "" : key);
        event.setAuthorID(authorId);
        event.setAuthorName(authorName);
        event.setAuthorSurname(authorSurname);
        event.setAuthorHandler(authorHandler);
        event.setReceiverID(recipientId);
        event.setReceiverName(recipientName);
        event.setMessage(text);
        event.setStatus("Sending");
        event.setType("text");
        event.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // Stored where the chat reads its messages (Firestore and the server), as User.sendMessage stores them.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UserSuspendTask(this.user, event.getConversationID(), MapsKt.mapOf(
                new Pair("conversationID", event.getConversationID()), new Pair("chatRoomID", this.user.getChatId()),
                new Pair("authorID", authorId), new Pair("authorName", authorName), new Pair("authorSurname", authorSurname), new Pair("authorHandler", authorHandler),
                new Pair("receiverID", recipientId), new Pair("receiverName", recipientName), new Pair("message", text),
                new Pair("type", "text"), new Pair("status", "Sending"), new Pair("timestamp", event.getTimestamp())), null, (byte) 1));
        this.allConversations.add(0, event);
        applyFilter();
    }

    // ---------- texts ----------

    /** A deleted message stays as a placeholder row. */
    public static boolean isDeleted(FirebaseUserConversation conversation) {
        return StringsKt.equals(StringsKt.trim(conversation.getMessage()).toString(), "deleted", true)
                || Intrinsics.areEqual(conversation.getMessage(), "__DELETED__")
                || StringsKt.equals(conversation.getMediaDescription(), "deleted", true)
                || StringsKt.equals(conversation.getStatus(), "Deleted", true);
    }

    /** A one-line preview of a message, as a pinned message shows it. */
    public static String describeMessage(String type, String message, String mediaDescription) {
        boolean noDescription = mediaDescription == null || StringsKt.isBlank(mediaDescription);
        switch (type.toLowerCase(Locale.ROOT)) {
            case "publication":
                return "\ud83d\udcf0 Shared Publication";
            case "pdf":
                return "\ud83d\udcc4 PDF (" + (noDescription ? "Document" : mediaDescription) + ")";
            case "audio":
                return "\ud83c\udfb5 Audio (" + (noDescription ? "Voice Note" : mediaDescription) + ")";
            case "image":
                return "\ud83d\uddbc\ufe0f Image";
            case "video":
                return "\ud83c\udfa5 Video (" + (noDescription ? "Clip" : mediaDescription) + ")";
            default:
                return StringsKt.take(StringsKt.trim(StringsKt.replace(message, "\n", " ", false)).toString(), 60);
        }
    }

    public static String typeIcon(String type, String message, String mediaDescription) {
        return describeMessage(type, message, mediaDescription);
    }

    /** "m:ss / m:ss" of a position and a duration in milliseconds. */
    public static String formatTimeRange(int position, int duration) {
        return formatTime(position) + " / " + formatTime(duration);
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private static String formatTimestamp(String timestamp) {
        Long millis = StringsKt.toLongOrNull(timestamp);
        if (millis == null) {
            return timestamp;
        }
        return new SimpleDateFormat("HH:mm dd/MM/yy", Locale.getDefault()).format(new Date(millis.longValue()));
    }
}
