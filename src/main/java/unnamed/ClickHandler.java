/*
 * Routes view clicks to one of several actions picked by a byte kind, using two objects whose
 * types depend on that kind and are cast inside onClick. A Settings first object takes precedence
 * over kind-based dispatch, and kind then only picks which settings section toggles. The other
 * branches do several jobs: toggle expandable panels, open a PDF, pause conversation audio, hide
 * or swap cards, and flip the music mic state. Others forward clicks to adapter callbacks, or
 * close a floating-button menu and navigate. Any kind without its own case falls through to the
 * friend-click branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseJobVacanciesData;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.BaseActivity;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Settings;

import java.util.Map;
import java.util.Set;
import coil.Coil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import coil.request.ImageRequest;
import coil.ImageLoader;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * Payload for the chosen action; onClick casts both to the types its branch expects, so a pair
     * that doesn't match kind fails with ClassCastException when clicked, not when constructed.
     */
    public final Object first, second;
    /**
     * Selects the onClick branch; when first is a Settings it instead selects the section, 0 for
     * theme and any other value for about.
     */
    public final byte kind;

    /**
     * Stores the values as given, with no check that they suit k.
     */
    public ClickHandler(Object o1, Object o2, byte k)
    {
        kind = k; first = o1; second = o2;
    }

    public ClickHandler(ShopItemViewHolder holder, FirebaseAisleItem model, AisleItemAdapter adapter)
    {
        // Kind 8, the shop row toggle, with the holder as first and the item as second.
        this(holder, model, (byte) 8);
    }

    /**
     * The settings screen's section arrows: kind 0 the theme options, 1 the about section.
     */
    public ClickHandler(Settings settings, byte k)
    {
        // With no second object, the Settings instance alone drives toggleSettingsSection.
        this(settings, null, k);
    }

    @Override
    public void onClick(View v)
    {
        // Checked before the switch because the Settings constructor reuses kinds 0 and 1, which
        // would otherwise run the submenu branch and cast a Settings to View.
        if (first instanceof Settings)
        {
            toggleSettingsSection((Settings) first);
            return;
        }
        switch (kind)
        {
        case 0:
            {
                // Kind 0: first is a submenu view that may be null, second its chevron ImageView.
                View subMenu = (View) first;
                ImageView img = (ImageView) second;

                // An open submenu collapses with a left chevron; otherwise it opens with a right
                // chevron. With a null submenu, only the chevron is set to right, on every click.
                if (subMenu != null && subMenu.getVisibility() == View.VISIBLE)
                {
                    subMenu.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.outline_chevron_left_24);
                    return;
                }

                if (subMenu != null)
                {
                    subMenu.setVisibility(View.VISIBLE);
                }
                img.setImageResource(R.drawable.outline_chevron_right_24);
                break;
            }
        case 1:
            {
                /*
                CommentAdapter adp = (CommentAdapter) first;
                String imgUrl = (String) second;

                Context context = adp.context;

                try
                {
                    // Full-screen image preview: a black root, the image fitted to the screen, and
                    // a close button in the top end corner.
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    FrameLayout root = new FrameLayout(context);
                    root.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    root.setBackgroundColor(Color.BLACK);

                    ImageView imageView = new ImageView(context);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                    );
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    ImageLoader loader = Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
                    request.data(imgUrl);
                    request.target(imageView);
                    request.crossfade(true);
                    request.error(R.drawable.baseline_error_24);
                    loader.enqueue(request.build());
                    // The image and the close button each get a DialogCloser for this dialog, each
                    // with its own kind.
                    imageView.setOnClickListener(new DialogCloser(dialog, (byte) 0));

                    float density = context.getResources().getDisplayMetrics().density;
                    ShapeableImageView closeButton = new ShapeableImageView(context);
                    // Sizes are in dp scaled by density. At density 2.0 the button is 80 px, with
                    // a 48 px top margin and a 40 px end margin.
                    int size = (int) (40 * density);
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                            size, size,
                            Gravity.TOP | Gravity.END
                    );
                    closeParams.topMargin = (int) (24 * density);
                    closeParams.setMarginEnd((int) (20 * density));

                    closeButton.setLayoutParams(closeParams);
                    closeButton.setImageResource(R.drawable.baseline_close_24);
                    closeButton.setColorFilter(Color.WHITE);
                    closeButton.setOnClickListener(new DialogCloser(dialog, (byte) 1));

                    root.addView(imageView);
                    root.addView(closeButton);

                    // Content is set only after both children are added, then the dialog is shown.
                    // Any exception along the way is swallowed, so a failure simply shows no
                    // preview.
                    dialog.setContentView(root);
                    dialog.show();
                }
                catch (Exception e)
                {
                    // Errors while showing the preview are ignored
                }
                break;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 1 (CommentAdapter.kt shows its image preview itself)
            }
        case 2:
            {
                FirebaseUserConversation model = (FirebaseUserConversation) first;
                ChatBinding holder = (ChatBinding) second;

                // Treats the message text as a document URI and asks the system to show it as a
                // PDF.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(model.getMessage()), "application/pdf");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A device with no PDF viewer throws ActivityNotFoundException; it is logged as a
                // warning so the click does nothing instead of crashing.
                try
                {
                    holder.itemView.getContext().startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    Log.w("ClickHandler", "No app can view this PDF", e);
                }
                break;
            }
        case 3:
            {
                ConversationAdapter adp = (ConversationAdapter) first;
                ChatBinding holder = (ChatBinding) second;

                // Only pauses: a playing player stops via setPlayWhenReady(false) and the play
                // button comes back, while a click on an idle player does nothing.
                if (adp.getExoPlayer().isPlaying())
                {
                    adp.getExoPlayer().setPlayWhenReady(false);
                    holder.playButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        case 4:
            {
                // Kind 4: hides the card and rewrites the Feeds activity's intent action to
                // ACTION_MAIN, so later reads of getIntent().getAction() no longer see the action
                // it was launched with.
                CardView view = (CardView) first;
                Feeds act = (Feeds) second;

                view.setVisibility(View.GONE);
                act.getIntent().setAction(Intent.ACTION_MAIN);
                break;
            }
        case 5:
            {
                // Kind 5 swaps which of the two cards is visible.
                CardView view = (CardView) first;
                CardView onMap = (CardView) second;

                view.setVisibility(View.GONE);
                onMap.setVisibility(View.VISIBLE);
                break;
            }
        case 6:
            {
                /*
                JobVacancyHolder h = (JobVacancyHolder) first;
                FirebaseJobVacanciesData model = (FirebaseJobVacanciesData) second;
                h.onVacancyClick.invoke(model);
                break;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 6
            }
        case 7:
            {
                Music music = (Music) first;
                RadioMixAction onChanged = (RadioMixAction) second;

                // The flag flips before onChanged runs, so the callback sees the new mute state;
                // the label update is skipped when micLabel is null.
                music.micMuted = !music.micMuted;
                if (music.micLabel != null)
                {
                    music.micLabel.setText(music.micMuted ? "Unmute" : "Mic ON");
                }

                onChanged.invoke();

                // Decks are pushed again only while the radio plays, so a toggle while stopped
                // only changes the flag and label.
                if (music.radioPlaying)
                {
                    music.pushRadioDecks();
                }
                break;
            }
        case 8:
            {
                // Kind 8: expands or collapses a shop row's description and image area together.
                ShopItemViewHolder holder = (ShopItemViewHolder) first;
                FirebaseAisleItem model = (FirebaseAisleItem) second;

                View desc = holder.description;
                ShapeableImageView itemImage = holder.itemImage;
                AppCompatImageView moreInfoImage = holder.moreInfoImage;
                View imageWrapper = holder.imageWrapper;

                // Collapsing shows the drop-up arrow and expanding the drop-down arrow; the image
                // loads only on expand, so every expand with an image URL enqueues a new request.
                if (desc.getVisibility() == View.VISIBLE)
                {
                    desc.setVisibility(View.GONE);
                    imageWrapper.setVisibility(View.GONE);
                    moreInfoImage.setImageResource(R.drawable.baseline_arrow_drop_up_24);
                }
                else
                {
                    desc.setVisibility(View.VISIBLE);
                    imageWrapper.setVisibility(View.VISIBLE);
                    moreInfoImage.setImageResource(R.drawable.baseline_arrow_drop_down_24);

                    // Only the first item image is shown; a missing or empty first entry shows the
                    // shopping-bag drawable with no request.
                    String firstMedia = (String) CollectionsKt.firstOrNull(model.getItemImages());
                    if (firstMedia == null || firstMedia.length() == 0)
                    {
                        itemImage.setImageResource(R.drawable.baseline_shopping_bag_24);
                    }
                    else
                    {
                        // Coil loads asynchronously into itemImage, showing the bag drawable while
                        // loading and the error drawable on failure.
                        ImageLoader loader = Coil.imageLoader(itemImage.getContext());
                        ImageRequest.Builder request = new ImageRequest.Builder(itemImage.getContext());
                        request.data(firstMedia);
                        request.target(itemImage);
                        request.placeholder(R.drawable.baseline_shopping_bag_24);
                        request.error(R.drawable.baseline_error_24);
                        loader.enqueue(request.build());
                    }
                    // Arrows are refreshed only after an expand, not after a collapse.
                    AisleItemAdapter.updateArrows(holder);
                }
                break;
            }
        case 9:
            {
                ShortVideoAdapter sva = (ShortVideoAdapter) first;
                ShortVideoViewHolder holder = (ShortVideoViewHolder) second;

                // Passes the clip, its current adapter position (NO_POSITION, -1, if the holder is
                // no longer bound) and null as the third argument.
                sva.onVideoClick.invoke(holder.clip, holder.getBindingAdapterPosition(), null);
                break;
            }
        case 10:
            {
                // Kind 10: closes the floating-button menu first, then optionally navigates with
                // the given intent.
                FabMenuController controller = (FabMenuController) first;
                Intent intent = (Intent) second;

                ((FloatingActionButton) controller.mainButton).setImageResource(R.drawable.baseline_add_24);

                // Every button in the menu map's key set becomes INVISIBLE, keeping its layout
                // space, and menuOpen is cleared to match.
                for (FloatingActionButton btn : (Set<FloatingActionButton>) ((Map) controller.menuButtons).keySet())
                {
                    btn.setVisibility(View.INVISIBLE);
                }

                controller.menuOpen = false;

                BaseActivity activity = (BaseActivity) controller.activity;
                ActivityData actData = (ActivityData) controller.activityData;

                if (intent != null)
                {
                    ComponentName c = intent.getComponent();
                    String className = (c != null) ? c.getClassName() : null;

                    // Launches only when the intent has no explicit component or targets a
                    // different class than the current activity; a Feeds screen clicking a Feeds
                    // intent just closes the menu.
                    if (className == null || !className.equals(activity.getClass().getName()))
                    {
                        Class<?> className1 = (actData != null) ? actData.getActivityName() : null;
                        String description = (actData != null) ? actData.getDescription() : null;
                        Log.d("Data", className1 + " " + description);

                        // SINGLE_TOP with REORDER_TO_FRONT brings an existing instance of the
                        // target forward instead of stacking a new one; activity and login data
                        // travel as the Data and Login extras.
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        );
                        intent.putExtra("Data", actData);
                        intent.putExtra("Login", (LoginData) controller.loginData);

                        activity.startActivity(intent);
                    }
                }
                break;
            }
        default:
            {
                // Every kind value without its own case, such as 11 or a negative byte, lands here
                // and must carry a FriendsAdapter and a FirebaseFriends.
                FriendsAdapter adapter = (FriendsAdapter) first;
                FirebaseFriends friend = (FirebaseFriends) second;

                ((Function1) adapter.onFriendClick).invoke(friend);
                break;
            }
        }
        return;
    }

    /**
     * Opens a closed section or closes an open one. An open section's arrow points up (180
     * degrees) in red, the state Settings.onRestoreInstanceState puts back.
     */
    private void toggleSettingsSection(Settings settings)
    {
        // Kind 0 picks the theme views; every other kind picks the about views.
        View options = kind == 0 ? settings.themeAppearanceOptions : settings.aboutAppInfoOptions;
        ShapeableImageView arrow = kind == 0 ? settings.themeAppearanceArrow : settings.aboutAppInfoArrow;
        // Collapsing resets rotation and tint, returning the arrow to its default look.
        if (options.getVisibility() == View.VISIBLE)
        {
            options.setVisibility(View.GONE);
            arrow.setRotation(0.0f);
            arrow.clearColorFilter();
        }
        else
        {
            options.setVisibility(View.VISIBLE);
            arrow.setRotation(180.0f);
            arrow.setColorFilter(androidx.core.content.ContextCompat.getColor(settings, R.color.red));
        }
    }
}
