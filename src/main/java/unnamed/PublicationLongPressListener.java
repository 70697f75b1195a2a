/*
 * Handles long presses on the Publications screen's followers list. It hit-tests the press against
 * the list's visible rows. When a row with a valid adapter position is hit, it shows the
 * add-channel form and hides the list, the typing layout, the fab menu and the search card. It
 * then records the pressed follower on the screen and loads the profile image from loginData into
 * the channel image view. A press that misses every row, or lands on a row without a position,
 * changes nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.controller.SubDomainsAdapter;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Publications;
import kotlin.jvm.internal.Intrinsics;
import coil.Coil;
import coil.request.ImageRequest;
import coil.ImageLoader;

public final class PublicationLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final Publications publications;

    public PublicationLongPressListener(final Publications publications) {
        super();
        this.publications = publications;
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
        // Each Publications view field is checked before use, and an unset one is reported through
        // Intrinsics under the property name given.
        final RecyclerView recyclerView = this.publications.publicationFollowersRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
            throw null;
        }

        // The hit test treats these as coordinates in the RecyclerView's own space, comparing them
        // directly with child bounds.
        final float x = event.getX();
        final float y = event.getY();

        // Find the topmost child under the touch point
        View targetView = null;
        // Walking from the last child down returns the child drawn on top. Edges are inclusive, so
        // a press exactly on the shared edge of two rows picks the later child.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            final View child = recyclerView.getChildAt(i);
            // Adding the translation tests a row where it appears mid-animation. Example: left 0,
            // right 100 and translationX 50 give a hit for x from 50 to 150.
            final float translationX = child.getTranslationX();
            final float translationY = child.getTranslationY();
            if (x >= translationX + child.getLeft() && x <= translationX + child.getRight()
                && y >= translationY + child.getTop() && y <= translationY + child.getBottom()) {
                targetView = child;
                break;
            }
        }

        if (targetView != null) {
            if (this.publications.publicationFollowersRecyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                throw null;
            }
            final RecyclerView.ViewHolder viewHolder = this.publications.publicationFollowersRecyclerView.getChildViewHolder(targetView);
            // A missing holder is treated like RecyclerView's NO_POSITION value of -1. The adapter
            // position can also be -1 itself, for example while the item is being removed.
            final int position = viewHolder != null
                    ? viewHolder.getAbsoluteAdapterPosition()
                    : -1;
            // Only a real adapter position leads on to the form swap and to indexing
            // publicationFollowers.
            if (position != -1) {
                // Show the add-channel form in place of the followers list
                final View addChannelForm = this.publications.includeViewAddChannelForm;
                if (addChannelForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("includeViewAddChannelForm");
                    throw null;
                }
                addChannelForm.setVisibility(View.VISIBLE);

                final View followersList = this.publications.publicationFollowersRecyclerView;
                if (followersList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                    throw null;
                }
                // GONE removes the list from layout as well as hiding it, so the form can take its
                // space.
                followersList.setVisibility(View.GONE);

                final View layoutTyping = this.publications.includeViewLayoutTyping;
                if (layoutTyping == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                    throw null;
                }
                layoutTyping.setVisibility(View.GONE);
                final View fabMenu = this.publications.includeViewFabMenu;
                if (fabMenu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("includeViewFabMenu");
                    throw null;
                }
                fabMenu.setVisibility(View.GONE);

                final View searchCard = this.publications.followersSearchCard;
                if (searchCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("followersSearchCard");
                    throw null;
                }
                searchCard.setVisibility(View.GONE);

                final RecyclerView followersRecycler = this.publications.publicationFollowersRecyclerView;
                if (followersRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("publicationFollowersRecyclerView");
                    throw null;
                }
                // friends becomes null when the adapter is not a SubDomainsAdapter. Otherwise
                // position indexes publicationFollowers, the list the adapter shows.
                this.publications.friends =
                        (FirebaseFriends) (followersRecycler.getAdapter() instanceof SubDomainsAdapter
                                ? this.publications.publicationFollowers.get(position)
                                : null);

                final ShapeableImageView profileImageView = this.publications.channelProfileImage;
                if (profileImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelProfileImage");
                    throw null;
                }
                // The image comes from loginData, not from the follower just stored in friends.
                final String profileImage = this.publications.loginData.getProfileImage();
                // Coil's shared loader for this context runs the request asynchronously. The
                // placeholder shows until the image arrives and crossfades in.
                ImageLoader imageLoader = Coil.imageLoader(profileImageView.getContext());
                ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(profileImageView.getContext());
                imageRequestBuilder.data(profileImage);
                imageRequestBuilder.target(profileImageView);
                imageRequestBuilder.crossfade(true);
                imageRequestBuilder.placeholder(R.drawable.baseline_person_24);
                imageLoader.enqueue(imageRequestBuilder.build());
            }
        }
    }
}
