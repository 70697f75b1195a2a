/*
 * Runs one of eleven handlers of the Publications screen, cases 0 to 9 plus a default, chosen by
 * the classId fixed at construction, on a single argument whose type depends on that case. The
 * handlers read and write fields on the shared screen, such as the selected account, the
 * coordinate texts, the vacancy being edited and the banner Uri. So one case sets state that
 * another reads later: case 9 sets vacancyId, which turns a completed payment in case 3 into an
 * update. Case 4 creates a case-5 callback, so a granted GPS request flows on to the location
 * handler. Every handler that finishes returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.utils.payment.PaymentOutcome;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import coil.Coil;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.UUID;
import kotlin.NoWhenBranchMatchedException;
import coil.request.ImageRequest;
import coil.ImageLoader;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;

// Callbacks of the Publications screen; classId selects which one runs.
public final class PublicationsCallback implements Function1 {
    /**
     * Selects the branch of invoke; any value outside 0 to 9 runs the default location handler.
     */
    public final byte classId;
    public final Publications screen;

    public PublicationsCallback(Publications publications, byte classId) {
        this.classId = classId;
        this.screen = publications;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each case casts the argument to its own expected type, so a callback built with one
        // classId must only receive that case's type, or the cast throws ClassCastException.
        switch (classId) {
            case 8: {
                Publications publications = screen;
                FirebaseFriends firebaseFriends = (FirebaseFriends) p0;
                // Nothing is launched when the friend is the logged-in user; otherwise
                // FriendAction runs in the screen's lifecycle scope and is cancelled when that
                // lifecycle ends.
                if (!Objects.equals(firebaseFriends.getId(), publications.loginData.getId())) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new FriendAction(firebaseFriends, publications, null));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Publications publications = screen;
                FirebaseFriends parcelable = (FirebaseFriends) p0;
                // Opens the profile screen with the friend and the current login as extras.
                Intent intent = new Intent(publications, User.class);
                intent.putExtra("User", parcelable);
                intent.putExtra("Login", publications.loginData);
                publications.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 6: {
                Publications publications2 = screen;
                FirebaseUserConversation firebaseUserConversation = (FirebaseUserConversation) p0;
                String authorID = firebaseUserConversation.getAuthorID();
                // Only conversations started by someone else are handled.
                if (authorID.length() != 0 && !authorID.equals(publications2.loginData.getId())
                        && !StringsKt.equals(firebaseUserConversation.getAuthorHandler(),
                        publications2.loginData.getSubDomain(), true)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new AppSuspendAction(publications2, firebaseUserConversation, authorID, null, (byte) 23));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Publications publications3 = screen;
                Location location = (Location) p0;
                // Both coordinates stay null for a null location, and the text is then left
                // unchanged.
                Double latitude = null;
                Double longitude = null;
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
                if (latitude != null && longitude != null) {
                    // formatCoordinate takes true for the latitude and false for the longitude.
                    // The joined text has the form "latitude, longitude" and is stored on the
                    // screen before the GPS field, which may be null here, is updated.
                    publications3.latitudeText = Publications.formatCoordinate(latitude, true);
                    String longitudeText = publications3.longitudeText = Publications.formatCoordinate(longitude, false);
                    publications3.coordinatesText = (publications3.latitudeText + ", " + longitudeText);
                    TextView addJobEditTextGps = publications3.addJobEditTextGps;
                    if (addJobEditTextGps != null) {
                        addJobEditTextGps.setText(Editable.Factory.getInstance().newEditable(publications3.coordinatesText));
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Publications publications4 = screen;
                // Stores the permission answer; only a granted one asks for the last known
                // location, and the result goes to a new case-5 callback.
                publications4.isGpsAccepted = (Boolean) p0;
                if ((Boolean) p0) {
                    publications4.gpsCoordinates.getLastKnownLocation(new PublicationsCallback(publications4, (byte) 5));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Publications publications6 = screen;
                PaymentOutcome paymentOutcome = (PaymentOutcome) p0;
                // Cancelled is matched by equality as a singleton, and Failed and Completed by
                // type; any other outcome throws NoWhenBranchMatchedException.
                if (paymentOutcome.equals(PaymentOutcome.Cancelled.INSTANCE)) {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(publications6).setTitle("Confirmation");
                    alertDialogBuilder.setMessage("Payment Cancelled.");
                    alertDialogBuilder.setPositiveButton("Ok", null);
                    alertDialogBuilder.show();
                } else if (paymentOutcome instanceof PaymentOutcome.Failed) {
                    NotificationHelper3 dataNotification = publications6.errorNotification;
                    // The error notification links to the User screen, and the dialog falls back
                    // to "Payment failed." when the outcome's message is blank.
                    dataNotification.showResultNotification(String.valueOf(R.drawable.baseline_error_24), "Error!",
                            "Payment failed! Please try again.", User.class);
                    MaterialAlertDialogBuilder alertDialogBuilder3 = new MaterialAlertDialogBuilder(publications6).setTitle("Confirmation");
                    String message = ((PaymentOutcome.Failed) paymentOutcome).getMessage();
                    String s = StringsKt.isBlank(message) ? "Payment failed." : message;
                    alertDialogBuilder3.setMessage(s);
                    alertDialogBuilder3.setPositiveButton("Ok", null);
                    alertDialogBuilder3.show();
                } else {
                    if (!(paymentOutcome instanceof PaymentOutcome.Completed)) {
                        if (true) throw new NoWhenBranchMatchedException();
                        return null;
                    }
                    NotificationHelper3 successNotification = publications6.successNotification;
                    successNotification.showResultNotification("@drawable/baseline_thumb_up_24", "Success!",
                            "Payment successful! Your bill was R" + String.valueOf(publications6.grandTotal), User.class);
                    // IntRange is inclusive, so the code is a six-digit number from 100000 to
                    // 999999.
                    String valueOf = String.valueOf(RangesKt.random(new IntRange(100000, 999999), Random.Default));
                    // A set vacancyId, put there by case 9, means an existing vacancy is updated;
                    // otherwise a new vacancy gets a random UUID and needs a banner.
                    if (publications6.vacancyId != null) {
                        publications6.submitJobVacancy(valueOf, true);
                    } else {
                        String id = UUID.randomUUID().toString();
                        // Uri.EMPTY stands for no chosen banner, so the launch is skipped and only
                        // a short toast shows. Visibility 0 (View.VISIBLE) shows the progress bar
                        // before the coroutine starts.
                        if (Objects.equals(publications6.jobBannerUri, Uri.EMPTY)) {
                            Toast.makeText(publications6, "Error: Missing banner image.", 0).show();
                        } else {
                            publications6.loadingProgressbar.setVisibility(0);
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new AppSuspendAction(publications6, id, valueOf, null, (byte) 24));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Publications publications10 = screen;
                // The argument is ignored. The dialog reports a failure, and visibility 8
                // (View.GONE) hides the progress bar.
                MaterialAlertDialogBuilder alertDialogBuilder5 = new MaterialAlertDialogBuilder(publications10).setTitle("Confirmation");
                alertDialogBuilder5.setMessage("Something went wrong.");
                alertDialogBuilder5.setPositiveButton("Ok", null);
                alertDialogBuilder5.show();
                publications10.loadingProgressbar.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 1: {
                Publications publications11 = screen;
                FirebaseFriends firebaseFriends2 = (FirebaseFriends) p0;
                Unit unit = Unit.INSTANCE;
                // The argument is the record that receives a member and is kept in friendsData;
                // friends holds the selected account to add, read from the screen.
                publications11.friendsData = firebaseFriends2;
                FirebaseFriends friends = publications11.friends;
                String accountType;
                // A missing selection or account type becomes an empty string, so it is not
                // treated as a channel.
                if (friends == null || (accountType = friends.getAccountType()) == null) {
                    accountType = "";
                }
                if (accountType.toLowerCase(Locale.ROOT).equals("channel")) {
                    // A channel can't be added to a channel. The add form is hidden, and the
                    // followers list, typing bar, FAB menu and search card are shown again (8 is
                    // View.GONE, 0 is View.VISIBLE). The selection and both text fields are then
                    // cleared.
                    publications11.includeViewAddChannelForm.setVisibility(8);
                    publications11.publicationFollowersRecyclerView.setVisibility(0);
                    publications11.includeViewLayoutTyping.setVisibility(0);
                    publications11.includeViewFabMenu.setVisibility(0);
                    publications11.followersSearchCard.setVisibility(0);
                    publications11.friends = null;
                    Editable text = publications11.channelNameEditText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    Editable text2 = publications11.channelPasswordEditText.getText();
                    if (text2 != null) {
                        text2.clear();
                    }
                    Toast.makeText(publications11, "You can't add a channel to a channel!", 0).show();
                    return unit;
                }
                FirebaseFriends friends2 = publications11.friends;
                // With no selected account the call ends here with no message.
                if (friends2 == null) {
                    return unit;
                }
                // The selected friend has to be among the publication's or the channel's followers.
                boolean isFollower = false;
                // Both lookups compare against friendsData, the incoming record, not against the
                // selected account. The channel followers list is searched only when the
                // publication followers have no match.
                ArrayList<FirebaseFriends> publicationFollowers = publications11.publicationFollowers;
                for (FirebaseFriends follower : publicationFollowers) {
                    if (Objects.equals(follower.getId(), publications11.friendsData.getId())) {
                        isFollower = true;
                        break;
                    }
                }
                if (!isFollower) {
                    ArrayList<FirebaseFriends> channelFollowersList = publications11.channelFollowersList;
                    for (FirebaseFriends follower : channelFollowersList) {
                        if (Objects.equals(follower.getId(), publications11.friendsData.getId())) {
                            isFollower = true;
                            break;
                        }
                    }
                    if (!isFollower) {
                        Toast.makeText(publications11, "Something went wrong!", 0).show();
                        return unit;
                    }
                }
                // Null entries are skipped. A follower ID equal to the selected account's ID stops
                // the add with a toast, so no duplicate is written.
                for (String firebaseFriends3 : firebaseFriends2.getFollowers()) {
                    if (firebaseFriends3 != null && Objects.equals(friends2.getId(), firebaseFriends3)) {
                        Toast.makeText(publications11, friends2.getFirstname() + " is already a member!", 0).show();
                        return unit;
                    }
                }
                // Only the ID of the new FirebaseFriends is appended; its other fields, including
                // the current time in milliseconds, are built and then dropped.
                firebaseFriends2.getFollowers()
                        .add(new FirebaseFriends(friends2.getId(), friends2.getProfileImage(),
                        friends2.getAccountType(), friends2.getFirstname(), friends2.getSurname(),
                        friends2.getSubDomain(), friends2.getSex(), friends2.getEmail(),
                        friends2.getPhoneNumber(), friends2.getPassword(), true, null,
                        String.valueOf(System.currentTimeMillis()), "", "").getId());
                // The map wraps the same followers list just extended, under the key "followers",
                // and is handed with both records to ShareCoroutine in the lifecycle scope.
                Map<String, Object> map = Collections.singletonMap("followers", firebaseFriends2.getFollowers());
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(publications11), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) new ShareCoroutine(publications11, firebaseFriends2, map, friends2));
                return unit;
            }
            case 0: {
                Context context = screen;
                FirebaseFriends firebaseFriends4 = (FirebaseFriends) p0;
                // Only accounts whose type is "channel", in any letter case, open the Channel
                // screen; others do nothing. Lowercasing with Locale.ROOT keeps the check
                // independent of the device language.
                if (firebaseFriends4.getAccountType().toLowerCase(Locale.ROOT).equals("channel")) {
                    Intent intent2 = new Intent(context, Channel.class);
                    intent2.putExtra("User", firebaseFriends4);
                    context.startActivity(intent2);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                FirebaseJobVacanciesData firebaseJobVacanciesData = (FirebaseJobVacanciesData) p0;
                Publications publications12 = screen;
                // Loads an existing vacancy into the form for editing; the vacancyId set here
                // later makes a completed payment in case 3 update rather than create.
                publications12.vacancyId = firebaseJobVacanciesData.getVacancyID();
                publications12.editingJobTitle = firebaseJobVacanciesData.getCampaignDuration();
                publications12.editingJobType = firebaseJobVacanciesData.getCampaignBanner();
                publications12.editingJobThreshold = firebaseJobVacanciesData.getJobThreshold();
                publications12.editingJobStatus = firebaseJobVacanciesData.getOrderStatus();
                // Uri.EMPTY means no new banner is picked; the current banner URL is shown through
                // Coil instead.
                publications12.jobBannerUri = Uri.EMPTY;
                publications12.addJobEditTextTitle.setText(firebaseJobVacanciesData.getJobTitle());
                publications12.addJobEditTextDescription.setText(firebaseJobVacanciesData.getJobDescription());
                publications12.addJobEditTextGps.setText(firebaseJobVacanciesData.getJobLocation());
                publications12.addJobEditTextTarget.setText(firebaseJobVacanciesData.getJobTarget());
                publications12.addJobEditTextApplicantsThreshold.setText(String.valueOf(firebaseJobVacanciesData.getJobThreshold()));
                publications12.addJobEditTextJobType.setText(firebaseJobVacanciesData.getJobType());
                publications12.addJobEditTextCampaignDuration.setText(firebaseJobVacanciesData.getCampaignDuration());
                ImageView addJobCampaignBanner = publications12.addJobCampaignBanner;
                String campaignBanner = firebaseJobVacanciesData.getCampaignBanner();
                // Coil loads the banner asynchronously into the image view, with the factory
                // placeholder until it arrives and a crossfade when it does.
                ImageLoader imageLoader = Coil.imageLoader(addJobCampaignBanner.getContext());
                ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(addJobCampaignBanner.getContext());
                imageRequestBuilder.data(campaignBanner);
                imageRequestBuilder.target(addJobCampaignBanner);
                imageRequestBuilder.crossfade(true);
                imageRequestBuilder.placeholder(R.drawable.baseline_factory_24);
                imageLoader.enqueue(imageRequestBuilder.build());
                // The form switches to update mode: new button text, a no-charge label, the
                // requirements shown and a close icon on the add button.
                publications12.addJobPublishButton.setText("Update Job");
                publications12.addJobGrandTotal.setText("Update is Free");
                publications12.addJobEmployerRequirements.setVisibility(0);
                ShapeableImageView addJobButton = publications12.addJobButton;
                addJobButton.setImageResource(R.drawable.baseline_close_24);
                return Unit.INSTANCE;
            }
            default: {
                // Same formatting as case 5, but a null location is the only guard and the GPS
                // field is written directly.
                Publications publications13 = screen;
                Location location = (Location) p0;
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    publications13.latitudeText = Publications.formatCoordinate(latitude, true);
                    String longitudeText = publications13.longitudeText = Publications.formatCoordinate(longitude, false);
                    publications13.coordinatesText = (publications13.latitudeText + ", " + longitudeText);
                    publications13.addJobEditTextGps.setText(Editable.Factory.getInstance().newEditable(publications13.coordinatesText));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
