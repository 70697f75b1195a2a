/*
 * Callback that Feeds hands to listeners and async results, with the byte kind choosing the
 * reaction: an SOS alert card, error and consent dialogs, token upload, conversation handling,
 * opening a profile, age-based limits, media switching, sponsored links, publication removal and
 * hidden checks. invoke casts its argument to the type the chosen kind expects, so pairing a kind
 * with the wrong value type fails with a ClassCastException. Cases read and change shared Feeds
 * state such as loginData, audioPlayer, videoView and the publication and bookmark collections.
 */
package unnamed;

import com.google.android.play.agesignals.AgeSignalsResult;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.google.firebase.database.DatabaseError;
import com.valdera.zero.R;
import com.valdera.zero.model.AlertData;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.User;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;

public final class FeedsEventHandler implements Function1 {
   /**
    * Selects the branch of invoke; any kind outside 0 to 12 falls to the default branch, which
    * behaves like 11 and 12.
    */
   public final byte kind;
   public final Feeds feeds;

   public FeedsEventHandler(Feeds feeds, byte kind) {
      this.kind = kind;
      this.feeds = feeds;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      String sex = null;
      boolean show = true;
      switch(kind) {
      case 0: {
         Feeds feeds = this.feeds;
         AlertData data = (AlertData)value;
         boolean foreground = Feeds.isForeground;
         Unit unit = Unit.INSTANCE;
         // getClass throws a NullPointerException on a null alert before any view is touched; the
         // other cases use the same check on their values.
         data.getClass();
         // Alerts raised by the logged-in user are ignored, so nobody sees their own SOS card.
         if (!Intrinsics.areEqual(data.getId(), feeds.loginData.getId())) {
            View sosCard = (CardView)feeds.findViewById(R.id.view_sos_card);
            ImageView profileImageView = (ImageView)feeds.findViewById(R.id.sos_profile_image);
            TextView nameView = (TextView)feeds.findViewById(R.id.sos_distressed_individual_name);
            TextView handlerView = (TextView)feeds.findViewById(R.id.sos_distressed_individual_account_handler);
            View declineButton = (Button)feeds.findViewById(R.id.sos_decline_button);
            View helpButton = (Button)feeds.findViewById(R.id.sos_help_button);
            sosCard.setVisibility(0);
            nameView.setText(data.getName() + " " + data.getSurname());
            String subDomain = data.getSubDomain();
            handlerView.setText(subDomain == null ? "unknown" : subDomain);
            profileImageView.getClass();
            String profileImage = data.getProfileImage();
            ImageLoader imageLoader = Coil.imageLoader(profileImageView.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(profileImageView.getContext());
            request.data(profileImage);
            request.target(profileImageView);
            request.crossfade(true);
            String rawSex = data.getSex();
            if (rawSex != null) {
               // Lower-casing with Locale.ROOT keeps the "male" comparison independent of the
               // device language; a null sex leaves sex null and picks the second placeholder.
               sex = rawSex.toLowerCase(Locale.ROOT);
               sex.getClass();
            }
            request.placeholder(Intrinsics.areEqual(sex, "male") ? R.drawable.baseline_person_24 : R.drawable.baseline_person_2_24);
            request.error(R.drawable.baseline_error_24);
            // Coil loads the profile image asynchronously into the ImageView with a crossfade,
            // showing the error drawable if loading fails.
            imageLoader.enqueue(request.build());
            // Both buttons receive the card view so their listeners can act on this card; the help
            // listener also receives the alert data.
            declineButton.setOnClickListener(new SosCardDismissListener(sosCard, (byte)2));
            helpButton.setOnClickListener(new ActionClickListener2(feeds, data, sosCard, (byte)3));
         }

         return unit;
      }
      case 1: {
         Feeds feeds = this.feeds;
         DatabaseError error = (DatabaseError)value;
         boolean foreground = Feeds.isForeground;
         error.getClass();
         // Every DatabaseError yields the same generic dialog; none of the error's details are
         // shown.
         MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(feeds).setTitle("Confirmation");
         dialogBuilder.setMessage("Something went wrong. Please try again.");
         dialogBuilder.setNeutralButton("Ok", null);
         dialogBuilder.show();
         return Unit.INSTANCE;
      }
      case 2: {
         Feeds feeds = this.feeds;
         String token = (String)value;
         String id = feeds.loginData.getId();
         token.getClass();
         // The new token is sent along with the user id and also stored for that id; kind 10 does
         // the same.
         feeds.sendNotificationEvent(id, token);
         feeds.saveFcmToken(feeds.loginData.getId(), token);
         return Unit.INSTANCE;
      }
      case 3: {
         Feeds feeds = this.feeds;
         FirebaseUserConversation conversation = (FirebaseUserConversation)value;
         boolean foreground = Feeds.isForeground;
         Unit unit = Unit.INSTANCE;
         conversation.getClass();
         String authorID = conversation.getAuthorID();
         // The coroutine starts only for a non-empty author id that differs from the logged-in
         // user's id and whose handler differs from the user's sub-domain, ignoring case.
         if (authorID.length() != 0 && !authorID.equals(feeds.loginData.getId())
               && !StringsKt.equals(conversation.getAuthorHandler(), feeds.loginData.getSubDomain(), true)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSuspendAction(feeds, conversation, authorID, null, (byte)9));
         }

         return unit;
      }
      case 4: {
         Feeds feeds = this.feeds;
         FirebaseFriends friends = (FirebaseFriends)value;
         boolean foreground = Feeds.isForeground;
         friends.getClass();
         Intent intent = new Intent(feeds, User.class);
         // The profile screen inherits this intent's action, type and extras (an empty Bundle when
         // there are none) plus the friend and login data; finish then closes Feeds.
         intent.setAction(feeds.getIntent().getAction());
         intent.setType(feeds.getIntent().getType());
         Bundle extras = feeds.getIntent().getExtras();
         intent.putExtras(extras == null ? new Bundle() : extras);
         intent.putExtra("User", friends);
         intent.putExtra("Login", feeds.loginData);
         feeds.startActivity(intent);
         feeds.finish();
         return Unit.INSTANCE;
      }
      case 5: {
         Feeds feeds = this.feeds;
         AgeSignalsResult ageStatus = (AgeSignalsResult)value;
         boolean foreground = Feeds.isForeground;
         ageStatus.getClass();
         Integer status = ageStatus.userStatus();
         Integer age = ageStatus.ageLower();
         // Read together, the branches mean status 2 always takes the consent path whatever the
         // age, while any other status, null included, triggers MinorRestrictionRunnable only when
         // the lower age bound is under 18. Example: status 1 with age 15 restricts, status 1 with
         // age 20 does nothing, status 2 with age 20 still shows consent.
         if ((status == null || status.intValue() != 0) && (status == null || status.intValue() != 5)
               && (status == null || status.intValue() != 1)) {
            if (status == null || status.intValue() != 2) {
               if (age != null && age.intValue() < 18) {
                  // runOnUiThread posts the restriction to the main thread, or runs it at once
                  // when already there.
                  feeds.runOnUiThread(new MinorRestrictionRunnable(feeds, (byte)3));
               }
            } else {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParentConsentCoroutine(feeds, null, (byte)0));
               View recyclerView = feeds.publicationsRecyclerView;
               if (recyclerView == null) {
                  // The lateinit check throws if the recycler view has not been set up yet.
                  Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                  throw null;
               }
               // Publications stop taking clicks and focus while consent is pending; the dialog is
               // not cancelable, so only its button closes it.
               recyclerView.setClickable(false);
               View sameRecyclerView = feeds.publicationsRecyclerView;
               if (sameRecyclerView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                  throw null;
               }
               sameRecyclerView.setFocusable(false);
               MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(feeds).setTitle("\ud83d\udd12 Parent Consent Required");
               MaterialAlertDialogBuilder params = dialogBuilder;
               params.setMessage("To comply with local safety regulations, some features on Zer0 have been limited pending verification.\n\nTo unlock full access, a parent or legal guardian must grant verified consent. Please complete one of the following options:\n\n\ud83d\udcac Option 1: Ask your guardian to send a direct chat message to any verified official @zer0 profile within the platform.\n\n\u2709\ufe0f Option 2: Ask your guardian to email a formal parental consent request directly to support@company.example with your account details.\n\nThank you for helping us keep our community safe!");
               params.setCancelable(false);
               dialogBuilder.setPositiveButton("Got It", new DialogClickListener2((byte)13));
               dialogBuilder.show();
            }
         } else if (age != null && age.intValue() < 18) {
            feeds.runOnUiThread(new MinorRestrictionRunnable(feeds, (byte)3));
         }

         return Unit.INSTANCE;
      }
      case 6: {
         Feeds feeds = this.feeds;
         MediaPlayer player = (MediaPlayer)value;
         boolean foreground = Feeds.isForeground;
         player.getClass();
         MediaPlayer current = feeds.audioPlayer;
         // Only one MediaPlayer is tracked: a different player that is playing is paused before
         // the new one is stored, and passing the same player changes nothing.
         if (current != player && current != null) {
            // isPlaying can throw IllegalStateException on a player in a bad state; any error is
            // swallowed so the new player is still stored.
            try {
               if (current.isPlaying()) {
                  MediaPlayer playing = feeds.audioPlayer;
                  if (playing != null) {
                     playing.pause();
                  }
               }
            } catch (Exception e) {
            }
         }

         feeds.audioPlayer = player;
         return Unit.INSTANCE;
      }
      case 7: {
         Feeds feeds = this.feeds;
         VideoView view = (VideoView)value;
         boolean foreground = Feeds.isForeground;
         view.getClass();
         VideoView current = feeds.videoView;
         // Same single-active rule for videos, except that a different playing VideoView is
         // stopped instead of paused.
         if (current != view && current != null) {
            try {
               if (current.isPlaying()) {
                  VideoView playing = feeds.videoView;
                  if (playing != null) {
                     playing.stopPlayback();
                  }
               }
            } catch (Exception e) {
            }
         }

         feeds.videoView = view;
         return Unit.INSTANCE;
      }
      case 8: {
         Context context = this.feeds;
         BasePublication publication = (BasePublication)value;
         boolean foreground = Feeds.isForeground;
         publication.getClass();
         // Only sponsored image or video publications with a non-blank link open a browser; all
         // others return without doing anything.
         if ((Intrinsics.areEqual(publication.getPublicationType(), "image")
               || Intrinsics.areEqual(publication.getPublicationType(), "video")) && publication.getSponsored()
               && !StringsKt.isBlank(publication.getLink())) {
            String link = StringsKt.trim(publication.getLink()).toString();
            String url = !StringsKt.startsWith(link, "http://", true) && !StringsKt.startsWith(link, "https://", true)
                  ? "https://".concat(link) : link;
            try {
               context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url).normalizeScheme()));
            } catch (ActivityNotFoundException e) {
               MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context).setTitle("Confirmation");
               dialogBuilder.setMessage("Oops! Something went wrong. Could not open the website.");
               dialogBuilder.setNeutralButton("OK", null);
               dialogBuilder.show();
            }
         }

         return Unit.INSTANCE;
      }
      case 9: {
         Feeds feeds = this.feeds;
         String publicationId = (String)value;
         boolean foreground = Feeds.isForeground;
         publicationId.getClass();
         // A blank id skips removal, but the scroll step below still runs.
         if (!StringsKt.isBlank(publicationId)) {
            // The id is removed from both the full list and the sponsored pool, and bookmarks are
            // saved only when the id was actually bookmarked.
            CollectionsKt.removeAll(feeds.allPublications, new ContentMatcher(publicationId, (byte)0));
            CollectionsKt.removeAll(feeds.sponsoredPool, new ContentMatcher(publicationId, (byte)1));
            if (feeds.bookmarkedIds.remove(publicationId)) {
               feeds.saveBookmarks();
            }
         }

         // show stays true only when at most one publication is displayed; with 3 displayed, false
         // goes to scrollToTopOrShow.
         if (feeds.displayedPublications.size() > 1) {
            show = false;
         }

         feeds.scrollToTopOrShow(show);
         return Unit.INSTANCE;
      }
      case 10: {
         Feeds feeds = this.feeds;
         String token = (String)value;
         String id = feeds.loginData.getId();
         token.getClass();
         feeds.sendNotificationEvent(id, token);
         feeds.saveFcmToken(feeds.loginData.getId(), token);
         return Unit.INSTANCE;
      }
      case 11: {
         Feeds feeds = this.feeds;
         BasePublication publication = (BasePublication)value;
         boolean foreground = Feeds.isForeground;
         // Kinds 11, 12 and every unmatched kind return whatever Feeds.isHidden reports for the
         // publication.
         return feeds.isHidden(publication);
      }
      case 12: {
         Feeds feeds = this.feeds;
         BasePublication publication = (BasePublication)value;
         boolean foreground = Feeds.isForeground;
         return feeds.isHidden(publication);
      }
      default: {
         Feeds feeds = this.feeds;
         BasePublication publication = (BasePublication)value;
         boolean foreground = Feeds.isForeground;
         return feeds.isHidden(publication);
      }
      }
   }
}
