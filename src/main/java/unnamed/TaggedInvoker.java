/*
 * Dispatches a two-argument function call to one of several bodies chosen by the byte tag given at
 * construction, with the captured target cast to the type that body expects. Tag 1 switches the
 * User screen into edit mode for a publication: it resets the edit state, hides every media
 * preview, then fills in the image, audio, video or text form for the publication's type. Tag 2
 * passes two lists to the adapter's URL resolution. Tags 3 to 5 pack the result of an alignment
 * call into a long, and tag 0 and every other tag forward to Kotlin UI functions. Tags 1 and 2
 * return Unit; the rest return the delegate's result or a new hs2.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import android.widget.CheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.norbedor.android.ui.paymentchannels.transfer.takinglonger.TransferTakingLongerUiKt;
import com.norbedor.android.ui.paymentchannels.zap.ZapScreenKt;
import com.norbedor.android.ui.paymentchannels.zap.ZapSession;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

// Two-argument function that runs one of several lambda bodies, chosen by tag.
public final class TaggedInvoker implements Function2 {
   /**
    * Selects the branch of invoke; 0 to 5 have their own cases, and any other value, including a
    * negative byte, falls to the default case.
    */
   public final byte tag;
   /**
    * Captured receiver that invoke casts to the type the tag's branch needs, such as User for tag
    * 1 and PublicationsAdapter for tag 2; a target that does not match its tag fails with
    * ClassCastException on the first call, not here.
    */
   public final Object target;

   /**
    * Stores both values without checking them, so keeping target and tag matched is the caller's
    * job.
    */
   public TaggedInvoker(Object target, byte tag) {
      this.tag = tag;
      this.target = target;
   }

   /**
    * Casts p1 and p2 to the types the selected branch expects; the arguments are never checked in
    * advance, so a wrong argument type surfaces as a ClassCastException inside the branch.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.tag) {
         case 0:
            // Forwards the target and both arguments unchanged; p2 must be an Integer or null, or
            // the cast throws.
            return TransferTakingLongerUiKt.a((e82)this.target, (np0)p1, (Integer)p2);
         case 1: {
            boolean isActive = User.isActive;
            // Tag 1 expects a BasePublication and a PostViewHolder. Because it touches views
            // throughout, it must run on the main thread.
            BasePublication publication = (BasePublication)p1;
            PostViewHolder holder = (PostViewHolder)p2;
            User user = (User)this.target;
            // Edit state is reset before any view work. The publication being modified is stored,
            // and all five media URIs are set to Uri.EMPTY, so a file picked during an earlier
            // edit is not carried into this one.
            user.isKeyboardOpen = true;
            user.isMuted = false;
            user.publication2 = publication;
            Uri emptyUri = Uri.EMPTY;
            user.mediaUri = emptyUri;
            user.videoThumbUri = emptyUri;
            user.audioArtUri = emptyUri;
            user.videoSubsUri = emptyUri;
            user.audioLyricsUri = emptyUri;
            user.chatModeActive = false;
            // Each null check throws UninitializedPropertyAccessException naming the property if
            // that view has not been bound yet. The steps before it have already run, so a failure
            // partway leaves the screen half switched into edit mode.
            View view = user.typingLayout;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
               throw null;
            }

            // The typing layout and send card are shown and the send button enabled for every
            // publication type, before the type switch.
            view.setVisibility(View.VISIBLE);
            view = user.keyboardSendMessageCard;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
               throw null;
            }

            view.setVisibility(View.VISIBLE);
            view = user.sendMessageButton;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
               throw null;
            }

            view.setEnabled(true);
            CardView userCard = user.userCard;
            if (userCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }

            // The user card is animated out only while it is visible, so a repeated call when it
            // is already hidden does not replay the animation.
            if (userCard.getVisibility() == View.VISIBLE) {
               userCard = user.userCard;
               if (userCard == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userCard");
                  throw null;
               }

               user.animateOutView(userCard);
            }

            TextView messageView = user.keyboardTypingMessageView;
            if (messageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
               throw null;
            }

            // The message label and the close-media button are shown here; each case below writes
            // its own text into that label.
            messageView.setVisibility(View.VISIBLE);
            view = user.keyboardCloseMediaImageViewButton;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
               throw null;
            }

            view.setVisibility(View.VISIBLE);
            ImageView imageView = user.keyboardImage;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardImage");
               throw null;
            }

            // Both images, the three file rows and both media forms are hidden before the type
            // switch. Of these views, the only ones visible afterwards are those the matching case
            // turns back on.
            imageView.setVisibility(View.GONE);
            imageView = user.keyboardImageBG;
            if (imageView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardImageBG");
               throw null;
            }

            imageView.setVisibility(View.GONE);
            view = user.keyboardVideoClipFile;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardVideoClipFile");
               throw null;
            }

            view.setVisibility(View.GONE);
            view = user.keyboardAudioFile;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardAudioFile");
               throw null;
            }

            view.setVisibility(View.GONE);
            view = user.keyboardPDFFile;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardPDFFile");
               throw null;
            }

            view.setVisibility(View.GONE);
            view = user.mediaViewsVideoForm;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mediaViewsVideoForm");
               throw null;
            }

            view.setVisibility(View.GONE);
            view = user.mediaViewsAudioForm;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mediaViewsAudioForm");
               throw null;
            }

            view.setVisibility(View.GONE);
            // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the device
            // language, so "Audio" and "AUDIO" both reach the audio case. A type such as "pdf"
            // hits default and keeps only the common reset above.
            String publicationType = publication.getPublicationType().toLowerCase(Locale.ROOT);
            // Populate the media compose form for the chosen publication type.
            switch (publicationType) {
               case "image": {
                  // mediaType is set first in every case. Image edits clear and disable the text
                  // box, so the image is the only thing the user changes, and showImagePreview2
                  // runs before the current image is loaded.
                  user.mediaType = "image";
                  messageView = user.keyboardTypingMessageView;
                  if (messageView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                     throw null;
                  }

                  messageView.setText("🖼️ Modifying Image Publication (Tap image or 📎 to replace)");
                  EditText editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setText("");
                  editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setEnabled(false);
                  user.showImagePreview2();
                  // The current image loads only when content is non-blank. The same string goes
                  // to the foreground image and its background copy as two separate Coil requests,
                  // each enqueued with a crossfade, so this method returns before either image
                  // appears.
                  if (!StringsKt.isBlank(publication.getContent())) {
                     imageView = user.keyboardImage;
                     if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardImage");
                        throw null;
                     }

                     String content = publication.getContent();
                     ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                     ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
                     request.data(content);
                     request.target(imageView);
                     request.crossfade(true);
                     imageLoader.enqueue(request.build());
                     imageView = user.keyboardImageBG;
                     if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardImageBG");
                        throw null;
                     }

                     content = publication.getContent();
                     imageLoader = Coil.imageLoader(imageView.getContext());
                     request = new ImageRequest.Builder(imageView.getContext());
                     request.data(content);
                     request.target(imageView);
                     request.crossfade(true);
                     imageLoader.enqueue(request.build());
                  }

                  imageView = user.keyboardImage;
                  if (imageView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardImage");
                     throw null;
                  }

                  // Click handlers are UserActionListener instances bound to this User and a
                  // numeric tag: 14 for the image and 16 for the save button here.
                  imageView.setOnClickListener(new UserActionListener(user, (byte)14));
                  TextView publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  // The shared publish button is relabelled, shown and given a new listener in
                  // each media case, so a listener left from an earlier edit of another type is
                  // replaced.
                  publishButton.setText("Save Modified Image");
                  publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setVisibility(View.VISIBLE);
                  publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setOnClickListener(new UserActionListener(user, (byte)16));
                  // A long toast tells the user how to replace the image, since the image case
                  // shows no form fields.
                  Toast.makeText(
                        user,
                        "Tap the image or 📎 button to choose a new image, then tap Save.",
                        Toast.LENGTH_LONG
                     )
                     .show();
                  break;
               }
               case "audio": {
                  // Audio edits also disable the text box, then open the scrollable media area
                  // with the audio form and the audio file row, whose click listener uses tag 21.
                  user.mediaType = "audio";
                  messageView = user.keyboardTypingMessageView;
                  if (messageView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                     throw null;
                  }

                  messageView.setText("🎵 Modifying Music Publication (MP3, Album Art, Title, Artist, Genre, Lyrics)");
                  EditText editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setText("");
                  editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setEnabled(false);
                  view = user.mediaScrollView;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                     throw null;
                  }

                  view.setVisibility(View.VISIBLE);
                  view = user.mediaViewsAudioForm;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mediaViewsAudioForm");
                     throw null;
                  }

                  view.setVisibility(View.VISIBLE);
                  view = user.keyboardAudioFile;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardAudioFile");
                     throw null;
                  }

                  view.setVisibility(View.VISIBLE);
                  TextView audioFileName = user.keyboardAudioFileName;
                  if (audioFileName == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardAudioFileName");
                     throw null;
                  }

                  audioFileName.setText("Current Song MP3 (Tap 📎 or here to replace MP3)");
                  view = user.keyboardAudioFile;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardAudioFile");
                     throw null;
                  }

                  view.setOnClickListener(new UserActionListener(user, (byte)21));
                  // song is non-null only for a SongPublication. Each song field below prefers the
                  // song's own value and falls back to the matching audio getter on the base
                  // publication when that value is null or blank.
                  SongPublication song;
                  if (publication instanceof SongPublication) {
                     song = (SongPublication)publication;
                  } else {
                     song = null;
                  }

                  // Author fallback built from the publication's name and surname. When both are
                  // empty the result is a single space, which counts as blank, so the logged-in
                  // user's name and surname are used instead. The same value is later handed to
                  // the background task.
                  String fallbackArtist = (publication.getName() + " " + publication.getSurname());
                  if (StringsKt.isBlank(fallbackArtist)) {
                     fallbackArtist = (user.loginData.getName() + " " + user.loginData.getSurname());
                  }

                  // Worked title example: a song title of "  " is blank, so getAudioSongTitle() is
                  // used; if that is blank too, the video title is the last resort.
                  String songTitle;
                  if (song != null) {
                     songTitle = song.getSongTitle();
                     if (songTitle != null) {
                        if (StringsKt.isBlank(songTitle)) {
                           songTitle = publication.getAudioSongTitle();
                        }

                        if (songTitle == null) {
                           songTitle = publication.getAudioSongTitle();
                        }
                     } else {
                        songTitle = publication.getAudioSongTitle();
                     }
                  } else {
                     songTitle = publication.getAudioSongTitle();
                  }

                  if (StringsKt.isBlank(songTitle)) {
                     songTitle = publication.getVideoTitle();
                  }

                  // Artist follows the same song-then-audio order with the author fallback as the
                  // final step. For example, no song artist, a blank audio artist, name "A" and
                  // surname "B" give "A B".
                  String artistName;
                  if (song != null) {
                     artistName = song.getArtistName();
                     if (artistName != null) {
                        if (StringsKt.isBlank(artistName)) {
                           artistName = publication.getAudioArtistName();
                        }

                        if (artistName == null) {
                           artistName = publication.getAudioArtistName();
                        }
                     } else {
                        artistName = publication.getAudioArtistName();
                     }
                  } else {
                     artistName = publication.getAudioArtistName();
                  }

                  if (StringsKt.isBlank(artistName)) {
                     artistName = fallbackArtist;
                  }

                  // Genre has no fallback past the audio getter, so it can stay blank and leave
                  // the genre field empty.
                  String songGenre;
                  if (song != null) {
                     songGenre = song.getSongGenre();
                     if (songGenre != null) {
                        if (StringsKt.isBlank(songGenre)) {
                           songGenre = publication.getAudioGenre();
                        }

                        if (songGenre == null) {
                           songGenre = publication.getAudioGenre();
                        }
                     } else {
                        songGenre = publication.getAudioGenre();
                     }
                  } else {
                     songGenre = publication.getAudioGenre();
                  }

                  // Album art ends with the publication thumbnail when both the song value and the
                  // audio value are blank.
                  String songAlbumArt;
                  if (song != null) {
                     songAlbumArt = song.getSongAlbumArt();
                     if (songAlbumArt != null) {
                        if (StringsKt.isBlank(songAlbumArt)) {
                           songAlbumArt = publication.getAudioAlbumArt();
                        }

                        if (songAlbumArt == null) {
                           songAlbumArt = publication.getAudioAlbumArt();
                        }
                     } else {
                        songAlbumArt = publication.getAudioAlbumArt();
                     }
                  } else {
                     songAlbumArt = publication.getAudioAlbumArt();
                  }

                  if (StringsKt.isBlank(songAlbumArt)) {
                     songAlbumArt = publication.getThumbnail();
                  }

                  // Lyrics are resolved only to pick the attachment label further down; the lyric
                  // text itself is not put into any view here.
                  String songLyrics;
                  if (song != null) {
                     songLyrics = song.getSongLyrics();
                     if (songLyrics != null) {
                        if (StringsKt.isBlank(songLyrics)) {
                           songLyrics = publication.getAudioLyrics();
                        }

                        if (songLyrics == null) {
                           songLyrics = publication.getAudioLyrics();
                        }
                     } else {
                        songLyrics = publication.getAudioLyrics();
                     }
                  } else {
                     songLyrics = publication.getAudioLyrics();
                  }

                  // Genre suggestions come from the string-array resource, with each entry
                  // trimmed, so an entry " Rock " is offered as "Rock".
                  String[] genres = user.getResources().getStringArray(R.array.genre);
                  ArrayList<String> genreList = new ArrayList<>(genres.length);
                  for (String genre : genres) {
                     genreList.add(StringsKt.trim(genre).toString());
                  }

                  ArrayAdapter<String> genreAdapter = new ArrayAdapter<>(user, android.R.layout.simple_dropdown_item_1line, genreList);
                  MaterialAutoCompleteTextView genreInput = user.genreInput;
                  if (genreInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                     throw null;
                  }

                  genreInput.setAdapter(genreAdapter);
                  TextView textInput = user.layoutMediaAudioTitleEditTextView;
                  if (textInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioTitleEditTextView");
                     throw null;
                  }

                  textInput.setText(songTitle);
                  textInput = user.artistsInput;
                  if (textInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioArtistsEditTextView");
                     throw null;
                  }

                  textInput.setText(artistName);
                  genreInput = user.genreInput;
                  if (genreInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                     throw null;
                  }

                  // Passing false to setText fills the genre field without running the adapter's
                  // filter, so no dropdown pops up. Any error left from an earlier validation is
                  // cleared on the next line.
                  genreInput.setText(songGenre, false);
                  genreInput = user.genreInput;
                  if (genreInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioGenreEditTextView");
                     throw null;
                  }

                  genreInput.setError(null);
                  // Non-blank album art is loaded asynchronously through Coil; otherwise the
                  // microphone drawable is set as a placeholder.
                  if (!StringsKt.isBlank(songAlbumArt)) {
                     ShapeableImageView albumArtImage = user.layoutMediaAudioAlbumArtImage;
                     if (albumArtImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioAlbumArtImage");
                        throw null;
                     }

                     ImageLoader imageLoader = Coil.imageLoader(albumArtImage.getContext());
                     ImageRequest.Builder request = new ImageRequest.Builder(albumArtImage.getContext());
                     request.data(songAlbumArt);
                     request.target(albumArtImage);
                     request.crossfade(true);
                     imageLoader.enqueue(request.build());
                  } else {
                     ShapeableImageView albumArtImage = user.layoutMediaAudioAlbumArtImage;
                     if (albumArtImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioAlbumArtImage");
                        throw null;
                     }

                     albumArtImage.setImageResource(R.drawable.microphone);
                  }

                  TextView lyricsFileName = user.songLyricsFileNameView;
                  if (lyricsFileName == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioLyricsFileName");
                     throw null;
                  }

                  lyricsFileName.setText(!StringsKt.isBlank(songLyrics) ? "Current .txt lyrics attached (Tap to replace)"
                        : "Attach .txt lyrics (optional)");
                  CheckBox termsCheckBox = user.audioTermsConditionsCheckBox;
                  if (termsCheckBox == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("audioTermsConditionsCheckBox");
                     throw null;
                  }

                  // The terms checkbox starts checked when an existing song is edited, and its
                  // anchor view gets listener tag 22.
                  termsCheckBox.setChecked(true);
                  view = user.termsConditionsAnchorView;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("audioTermsConditionsAnchor");
                     throw null;
                  }

                  view.setOnClickListener(new UserActionListener(user, (byte)22));
                  // ShareCoroutine runs on the IO dispatcher inside the activity's lifecycle
                  // scope, so it is cancelled when that lifecycle is destroyed. It receives the
                  // publication, the song cast (possibly null) and the author fallback. The view
                  // wiring below continues without waiting for it.
                  LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(user);
                  CoroutineDispatcher dispatcher = Dispatchers.getIO();
                  BuildersKt.launch(scope,Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareCoroutine(user, publication, song, fallbackArtist));
                  view = user.layoutMediaAudioAlbumArtImage;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioAlbumArtImage");
                     throw null;
                  }

                  // Album art gets tag 23, the lyrics button tag 24 and the save button tag 15.
                  // The tags differ from the image and video cases, so each media type has its own
                  // handlers.
                  view.setOnClickListener(new UserActionListener(user, (byte)23));
                  view = user.attachLyricsFileButton;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaAudioLyricsImage");
                     throw null;
                  }

                  view.setOnClickListener(new UserActionListener(user, (byte)24));
                  TextView publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setText("Save Modified Song");
                  publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setVisibility(View.VISIBLE);
                  publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setOnClickListener(new UserActionListener(user, (byte)15));
                  break;
               }
               case "video": {
                  // Video edits follow the audio flow with the video form and clip row (listener
                  // tag 17). Title, description, thumbnail and subtitles come straight from the
                  // publication, with no song-style fallback chain.
                  user.mediaType = "video";
                  messageView = user.keyboardTypingMessageView;
                  if (messageView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                     throw null;
                  }

                  messageView.setText("🎥 Modifying Video Publication (MP4, Thumbnail, Title, Description, Subtitles)");
                  EditText editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setText("");
                  editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setEnabled(false);
                  view = user.mediaScrollView;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                     throw null;
                  }

                  view.setVisibility(View.VISIBLE);
                  view = user.mediaViewsVideoForm;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mediaViewsVideoForm");
                     throw null;
                  }

                  view.setVisibility(View.VISIBLE);
                  view = user.keyboardVideoClipFile;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardVideoClipFile");
                     throw null;
                  }

                  view.setVisibility(View.VISIBLE);
                  TextView clipFileName = user.keyboardVideoClipFileName;
                  if (clipFileName == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardVideoClipFileName");
                     throw null;
                  }

                  clipFileName.setText("Current MP4 Video (Tap 📎 or here to replace MP4)");
                  view = user.keyboardVideoClipFile;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardVideoClipFile");
                     throw null;
                  }

                  view.setOnClickListener(new UserActionListener(user, (byte)17));
                  String videoTitle = publication.getVideoTitle();
                  String videoDescription = publication.getVideoDescription();
                  String thumbnail = publication.getThumbnail();
                  String videoSubtitles = publication.getVideoSubtitles();
                  TextView titleInput = user.layoutMediaVideoTitleEditTextView;
                  if (titleInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoTitleEditTextView");
                     throw null;
                  }

                  titleInput.setText(videoTitle);
                  TextView descriptionInput = user.layoutMediaVideoDescriptionEditTextView;
                  if (descriptionInput == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoDescriptionEditTextView");
                     throw null;
                  }

                  descriptionInput.setText(videoDescription);
                  // A non-blank thumbnail is loaded through Coil with a crossfade; otherwise the
                  // same microphone drawable used for audio is the placeholder.
                  if (!StringsKt.isBlank(thumbnail)) {
                     ShapeableImageView thumbnailImage = user.layoutMediaVideoThumbnailImage;
                     if (thumbnailImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoThumbnailImage");
                        throw null;
                     }

                     ImageLoader imageLoader = Coil.imageLoader(thumbnailImage.getContext());
                     ImageRequest.Builder request = new ImageRequest.Builder(thumbnailImage.getContext());
                     request.data(thumbnail);
                     request.target(thumbnailImage);
                     request.crossfade(true);
                     imageLoader.enqueue(request.build());
                  } else {
                     ShapeableImageView thumbnailImage = user.layoutMediaVideoThumbnailImage;
                     if (thumbnailImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoThumbnailImage");
                        throw null;
                     }

                     thumbnailImage.setImageResource(R.drawable.microphone);
                  }

                  TextView subtitlesFileName = user.videoFileNameView;
                  if (subtitlesFileName == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoSubtitlesFileName");
                     throw null;
                  }

                  // The subtitle label depends only on whether the stored subtitles are non-blank;
                  // no subtitle file is loaded here.
                  subtitlesFileName.setText(!StringsKt.isBlank(videoSubtitles) ? "Current .srt attached (Tap to replace)"
                        : "Attach .srt subtitles (optional)");
                  LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(user);
                  CoroutineDispatcher dispatcher = Dispatchers.getIO();
                  // CoroutineTask2 with tag 9 receives this user and publication and runs on IO in
                  // the lifecycle scope. The thumbnail (18), subtitles button (19) and save button
                  // (20) are wired without waiting for it.
                  BuildersKt.launch(scope,Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineTask2(user, publication, null, (byte)9));
                  view = user.layoutMediaVideoThumbnailImage;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoThumbnailImage");
                     throw null;
                  }

                  view.setOnClickListener(new UserActionListener(user, (byte)18));
                  view = user.attachVideoFileButton;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoSubtitlesImage");
                     throw null;
                  }

                  view.setOnClickListener(new UserActionListener(user, (byte)19));
                  TextView publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setText("Save Modified Video");
                  publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setVisibility(View.VISIBLE);
                  publishButton = user.convertAndPublishButton;
                  if (publishButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  publishButton.setOnClickListener(new UserActionListener(user, (byte)20));
                  break;
               }
               case "text": {
                  // Text edits hide the media area and the publish button, and use the enabled
                  // text box instead, so no save button is shown in this case.
                  user.mediaType = "text";
                  view = user.mediaScrollView;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                     throw null;
                  }

                  view.setVisibility(View.GONE);
                  view = user.convertAndPublishButton;
                  if (view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
                     throw null;
                  }

                  view.setVisibility(View.GONE);
                  messageView = user.keyboardTypingMessageView;
                  if (messageView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                     throw null;
                  }

                  messageView.setText("✏️ Modifying Text Publication (All comments will be wiped)");
                  EditText editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setEnabled(true);
                  // Stored content keeps line breaks as the two characters backslash and n; each
                  // such pair becomes a real newline, so a stored "one\ntwo" shows as two lines.
                  // The false argument makes the match case-sensitive.
                  String content = StringsKt.replace(publication.getContent(), "\\n", "\n", false);
                  editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.setText(content);
                  editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  // Setting the selection to content.length() puts the cursor after the last
                  // character, for example at index 3 for "abc".
                  editText.setSelection(content.length());
                  editText = user.keyboardTypingEditText;
                  if (editText == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                     throw null;
                  }

                  editText.requestFocus();
                  // The instanceof check covers a null or unexpected service, so the keyboard is
                  // simply not shown instead of throwing. Flag 1 is
                  // InputMethodManager.SHOW_IMPLICIT.
                  Object systemService = user.getSystemService("input_method");
                  InputMethodManager inputManager;
                  if (systemService instanceof InputMethodManager) {
                     inputManager = (InputMethodManager)systemService;
                  } else {
                     inputManager = null;
                  }

                  if (inputManager != null) {
                     editText = user.keyboardTypingEditText;
                     if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
                        throw null;
                     }

                     inputManager.showSoftInput(editText, 1);
                  }
                  break;
               }
               default:
                  // Unmatched types keep the common reset above and get no form, label text or
                  // save button wiring.
                  break;
            }

            // Every path through tag 1 that does not throw ends here with Unit.
            return Unit.INSTANCE;
         }
         case 2: {
            // Tag 2 passes the p1 list to the adapter's resolveUrls together with a DispatchLambda
            // (tag 0) that captures the adapter and the p2 list. p2 is therefore used only through
            // that callback.
            PublicationsAdapter adapter = (PublicationsAdapter)this.target;
            List toResolve = (List)p1;
            List activeAdapterPath = (List)p2;
            adapter.resolveUrls(toResolve, new DispatchLambda(adapter, activeAdapterPath, (byte)0));
            return Unit.INSTANCE;
         }
         case 3: {
            // Tag 3 passes the high 32 bits of size.a, as an int, to horizontal.a with 0 and the
            // layout direction, then shifts the int result into the high half and leaves the low
            // half zero. A result of 20 gives 85899345920, which is 20 times 2^32. A negative
            // result such as -5 is sign-extended, but the shift drops the extra bits, leaving
            // 0xFFFFFFFB in the high half.
            q00 horizontal = (q00)this.target;
            ps2 size = (ps2)p1;
            f23 layoutDirection = (f23)p2;
            long offset = (long)horizontal.a(0, (int)(size.a >> 32), layoutDirection) << 32;
            return new hs2(offset);
         }
         case 4: {
            // Tag 4 passes the low 32 bits of size.a to vertical.a with 0 and masks the result, so
            // the high half of the offset is always zero. A result of -1 becomes 4294967295, not a
            // negative long.
            r00 vertical = (r00)this.target;
            ps2 size = (ps2)p1;
            f23 layoutDirection = (f23)p2;
            long offset = vertical.a(0, (int)(size.a & 0xffffffffL)) & 0xffffffffL;
            return new hs2(offset);
         }
         case 5: {
            // Tag 5 passes 0L and the whole of size.a unchanged, along with the layout direction,
            // and wraps the returned long as it is, with no splitting or masking.
            oa alignment = (oa)this.target;
            ps2 size = (ps2)p1;
            f23 layoutDirection = (f23)p2;
            long offset = alignment.a(0L, size.a, layoutDirection);
            return new hs2(offset);
         }
         default:
            // Every tag outside 0 to 5 ends here; p2 must be an Integer or null, and the target
            // must be a ZapSession, or the cast throws.
            return ZapScreenKt.a((ZapSession)this.target, (np0)p1, (Integer)p2);
      }
   }
}
