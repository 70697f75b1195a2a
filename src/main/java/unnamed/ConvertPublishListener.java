/*
 * Publishes a chat as media when its form's button is clicked. The media form's fields are copied
 * from the User screen into the shared conversations adapter, the progress bar is shown, and a
 * publish coroutine is launched with the logged-in user's data and the chat row. The fields are
 * set before the coroutine is built, so it receives an adapter that already holds the form's
 * values.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.User;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The publish button of the "convert to publication" form of a chat (kind 0 a video, any other
 * kind a song): the form's fields go to the conversation list, which PublishConversationCoroutine
 * reads, and the chat is published under the logged-in user.
 */
public final class ConvertPublishListener implements View.OnClickListener {
    public final User user;
    public final ProgressBar progressBar;
    public final FirebaseUserConversation conversation;
    public final ChatBinding binding;
    public final byte kind;

    public ConvertPublishListener(User user, ProgressBar progressBar, FirebaseUserConversation conversation, ChatBinding binding, byte kind) {
        this.user = user;
        this.progressBar = progressBar;
        this.conversation = conversation;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        User user = this.user;
        ConversationAdapter adapter = user.conversationsAdapter;
        // The same kind test picks the chat type and which form is copied: kind 0 gives "video"
        // and the video fields, while kind 1 or any other value gives "audio" and the audio
        // fields.
        String chatType = this.kind == 0 ? "video" : "audio";
        if (this.kind == 0) {
            adapter.videoThumbnailUri = user.videoThumbUri;
            adapter.setVideoTrickPlayUri(user.videoSubsUri);
            // String.valueOf takes a String snapshot of the field's text, so later typing in the
            // form does not change the value stored on the adapter.
            adapter.videoTitle = String.valueOf(user.layoutMediaVideoTitleEditTextView.getText());
            adapter.videoDescription = String.valueOf(user.layoutMediaVideoDescriptionEditTextView.getText());
        } else {
            adapter.audioAlbumArtUri = user.audioArtUri;
            adapter.setAudioLyricsUri(user.audioLyricsUri);
            adapter.audioTitle = String.valueOf(user.layoutMediaAudioTitleEditTextView.getText());
            adapter.audioArtist = String.valueOf(user.layoutMediaAudioArtistsEditTextView.getText());
            adapter.audioGenre = String.valueOf(user.layoutMediaAudioGenreEditTextView.getText());
        }
        // The bar becomes visible here, and the same ProgressBar instance is handed to the
        // coroutine below.
        this.progressBar.setVisibility(View.VISIBLE);
        LoginData login = user.loginData;
        // The click time in milliseconds goes in as a decimal string, next to the chat's id and
        // message.
        PublishConversationCoroutine publish = new PublishConversationCoroutine(chatType, adapter,
                this.conversation.getConversationID(), login.getId(), login.getSubDomain(), login.getName(),
                login.getSurname(), login.getSex(), login.getProfileImage(), login.getAccountType(),
                this.conversation.getMessage(), String.valueOf(System.currentTimeMillis()), login.getCountry(),
                this.progressBar, this.conversation, this.binding);
        // The coroutine shows its dialogs itself, so it runs on the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> publish.invoke(continuation));
    }
}
