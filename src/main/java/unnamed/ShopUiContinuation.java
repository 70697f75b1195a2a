/*
 * Suspend lambdas that finish UI work after background tasks, with the kind chosen by variant and
 * the inputs stored in six general fields whose meaning depends on it. invoke builds a fresh copy
 * through create and runs its invokeSuspend at once, and each branch first rethrows a failure
 * passed in as p0. Variant 0 applies a saved aisle item to the Shop lists and resets the item
 * form. Variant 1 fills empty video fields on the User screen from stored values. Variant 2
 * re-enables a button and posts a one-comment merge to a list.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseAisleItem;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.VideoPublication;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.appcompat.app.AlertDialog;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Result;
import com.google.android.material.textfield.TextInputEditText;

public final class ShopUiContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create and invokeSuspend; set once by the constructor.
     */
    public final byte variant;
    /**
     * Variant 0: host is the Shop, source the edited index or null, extra the name shown in the
     * completion message, details the item ID, payload the item and attachment a result. Variant
     * 1: host is the User, source the publication, extra the title, details the description,
     * payload the thumbnail image source and attachment the subtitles value. Variant 2: host is
     * the button, source the new comment, extra the RecyclerView, details the comment list,
     * payload the publication and attachment the CommentAdapter.
     */
    public final Object host;
    public final Object source;
    public final Object extra;
    /**
     * Typed Serializable so it can hold either a String or an ArrayList.
     */
    public final Serializable details;
    public final Object payload;
    public final Object attachment;

    /**
     * Variant 0 constructor: the item is stored as payload, obj as attachment and the final String
     * as details, and create passes them back in this same order.
     */
    public ShopUiContinuation(Shop shop, Integer num, String str, FirebaseAisleItem firebaseAisleItem, Object obj, String str2, Continuation continuation) {
        super(2, continuation);
        this.variant = (byte) 0;
        this.host = shop;
        this.source = num;
        this.extra = str;
        this.payload = firebaseAisleItem;
        this.attachment = obj;
        this.details = str2;
    }

    /**
     * General constructor for the other variants; the caller passes the variant.
     */
    public ShopUiContinuation(Object host, Parcelable source, Object extra, Serializable details, Object payload, Object attachment, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.host = host;
        this.source = source;
        this.extra = extra;
        this.details = details;
        this.payload = payload;
        this.attachment = attachment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ShopUiContinuation((Shop) this.host, (Integer) this.source, (String) this.extra, (FirebaseAisleItem) this.payload, this.attachment, (String) this.details, continuation);
            case 1:
                return new ShopUiContinuation((User) this.host, (BasePublication) this.source, (String) this.extra, (String) this.details, (String) this.payload, (String) this.attachment, continuation, (byte) 1);
            case 2:
                return new ShopUiContinuation((MaterialButton) this.host, (FirebaseComment) this.source, (RecyclerView) this.extra, (ArrayList) this.details, (VideoPublication) this.payload, (CommentAdapter) this.attachment, continuation, (byte) 2);
            default:
                return new ShopUiContinuation((VideoPublication) this.host, (VideoPublication) this.source, (Videos) this.extra, (ArrayList) this.details, (CommentAdapter) this.payload, (RecyclerView) this.attachment, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ((ShopUiContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ShopUiContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ShopUiContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(unit);
                return unit;
            default:
                ((ShopUiContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        int i;
        switch (this.variant) {
            case 0:
                FirebaseAisleItem firebaseAisleItem = (FirebaseAisleItem) this.payload;
                Integer num = (Integer) this.source;
                // Rethrows when resumed with a failure, before any UI is touched.
                ResultKt.throwOnFailure(p0);
                Shop shop = (Shop) this.host;
                ArrayList<FirebaseAisleItem> arrayList = shop.isleItems;
                boolean z = Shop.isVisible;
                shop.refreshOnUiThread();
                UploadNotifier uploadNotifier = shop.uploadingProgressNotification;
                if (uploadNotifier == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadingProgressNotification");
                    throw null;
                }
                // A non-null index marks an edit, so a name Milk gives Updated "Milk"!, while a
                // null index gives Published "Milk"!.
                uploadNotifier.showCompleted(((num != null ? "Updated \"" : "Published \"") + (String) this.extra + "\"!"));
                updateOrAdd:
                {
                    // The edit path runs only for an index inside the adapter's range; null or out
                    // of range, such as 5 with three items, falls through to adding the item at
                    // the top.
                    if (num != null) {
                        AisleItemAdapter aisleItemAdapter = shop.shopNewItemAdapter;
                        if (aisleItemAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shopNewItemAdapter");
                            throw null;
                        }
                        int size = aisleItemAdapter.items.size();
                        if (num.intValue() >= 0 && num.intValue() < size) {
                            AisleItemAdapter aisleItemAdapter2 = shop.shopNewItemAdapter;
                            if (aisleItemAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shopNewItemAdapter");
                                throw null;
                            }
                            // Replaced at the same position, so notifyItemChanged on that index
                            // redraws just that row.
                            aisleItemAdapter2.items.set(num.intValue(), firebaseAisleItem);
                            AisleItemAdapter aisleItemAdapter3 = shop.shopNewItemAdapter;
                            if (aisleItemAdapter3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("shopNewItemAdapter");
                                throw null;
                            }
                            aisleItemAdapter3.notifyItemChanged(num.intValue());
                            String str = (String) this.details;
                            int itemCount = arrayList.size();
                            i = -1;
                            // Finds the first isleItems entry whose ID equals details; with no
                            // match isleItems stays unchanged even though the adapter already
                            // holds the new item.
                            for (int i2 = 0; i2 < itemCount; i2++) {
                                if (Intrinsics.areEqual(arrayList.get(i2).getItemID(), str)) {
                                    i = i2;
                                    break;
                                }
                            }
                            if (i != -1) {
                                arrayList.set(i, firebaseAisleItem);
                            }
                            AlertDialog.Builder dialog = new AlertDialog.Builder(shop).setTitle("Confirmation");
                            dialog.setMessage("Item updated successfully.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            // Leaves the labelled block so the add path below is skipped.
                            break updateOrAdd;
                        }
                    }
                    AisleItemAdapter aisleItemAdapter4 = shop.shopNewItemAdapter;
                    if (aisleItemAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopNewItemAdapter");
                        throw null;
                    }
                    // New items go to index 0 of both the adapter and isleItems, keeping their
                    // fronts in the same order, and the list scrolls up to show the item.
                    aisleItemAdapter4.items.add(0, firebaseAisleItem);
                    aisleItemAdapter4.notifyItemRangeInserted(0, 1);
                    RecyclerView recyclerView = shop.shopIsleItemsRecyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopIsleItemsRecyclerView");
                        throw null;
                    }
                    recyclerView.scrollToPosition(0);
                    arrayList.add(0, firebaseAisleItem);
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(shop).setTitle("Confirmation");
                    // A Result.Failure in attachment picks the saved-locally message; any other
                    // value picks the added message.
                    dialog2.setMessage(this.attachment instanceof Result.Failure ? "Item saved locally." : "Item added successfully.");
                    dialog2.setPositiveButton("Ok", null);
                    dialog2.show();
                }
                // Both paths clear the edit state so the next form use starts as a new item: no
                // index, no image name, an empty gif URI and empty URI lists.
                shop.clickedItemIndex = null;
                shop.itemImageName = "";
                Uri uri = Uri.EMPTY;
                uri.getClass();
                shop.itemGifUri = uri;
                shop.selectedImageUris.clear();
                shop.pendingItemUris.clear();
                View view = shop.shopAddItemFormCard;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddItemFormCard");
                    throw null;
                }
                // 8 is View.GONE, which hides the form card.
                view.setVisibility(8);
                TextView textView = shop.shopAddOrUpdateNewItemButton;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                    throw null;
                }
                // The shared button returns to Add, red and enabled; each access throws if that
                // view was never initialised.
                textView.setText("Add");
                MaterialButton materialButton = shop.shopAddOrUpdateNewItemButton;
                if (materialButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                    throw null;
                }
                materialButton.setBackgroundColor(ContextCompat.getColor(shop, R.color.red));
                View view2 = shop.shopAddOrUpdateNewItemButton;
                if (view2 != null) {
                    view2.setEnabled(true);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopAddOrUpdateNewItemButton");
                throw null;
            case 1:
                String str2 = (String) this.payload;
                String str3 = (String) this.details;
                String str4 = (String) this.extra;
                ResultKt.throwOnFailure(p0);
                User user = (User) this.host;
                // Fills fields only while the keyboard is open and the screen still shows the
                // publication this task was started for, so a late result cannot land on another
                // publication.
                if (user.isKeyboardOpen) {
                    BasePublication basePublication = user.publication2;
                    if (Intrinsics.areEqual(basePublication != null ? basePublication.getPublicationID() : null, ((BasePublication) this.source).getPublicationID())) {
                        TextInputEditText textInputField = user.layoutMediaVideoTitleEditTextView;
                        if (textInputField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoTitleEditTextView");
                            throw null;
                        }
                        Editable text = textInputField.getText();
                        // Only a blank title field receives the stored title, and only when that
                        // title is not blank, so text the user typed is never overwritten.
                        if ((text == null || StringsKt.isBlank(text)) && !StringsKt.isBlank(str4)) {
                            TextView textView2 = user.layoutMediaVideoTitleEditTextView;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoTitleEditTextView");
                                throw null;
                            }
                            textView2.setText(str4);
                        }
                        TextInputEditText textInputField2 = user.layoutMediaVideoDescriptionEditTextView;
                        if (textInputField2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoDescriptionEditTextView");
                            throw null;
                        }
                        Editable text2 = textInputField2.getText();
                        // The same rule applies to the description.
                        if ((text2 == null || StringsKt.isBlank(text2)) && !StringsKt.isBlank(str3)) {
                            TextView textView3 = user.layoutMediaVideoDescriptionEditTextView;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoDescriptionEditTextView");
                                throw null;
                            }
                            textView3.setText(str3);
                        }
                        // Uri.EMPTY means no thumbnail was picked locally; only then is the stored
                        // image loaded with Coil into the thumbnail view, with a crossfade.
                        if (Intrinsics.areEqual(user.videoThumbUri, Uri.EMPTY) && !StringsKt.isBlank(str2)) {
                            ShapeableImageView shapeableImageView = user.layoutMediaVideoThumbnailImage;
                            if (shapeableImageView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoThumbnailImage");
                                throw null;
                            }
                            ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                            ImageRequest.Builder builder = new ImageRequest.Builder(shapeableImageView.getContext());
                            builder.data(str2);
                            builder.target(shapeableImageView);
                            builder.crossfade(true);
                            imageLoader.enqueue(builder.build());
                        }
                        // The subtitles label changes only when no local file was chosen and a
                        // stored subtitles value exists; it shows fixed text, not the value
                        // itself.
                        if (Intrinsics.areEqual(user.videoSubsUri, Uri.EMPTY) && !StringsKt.isBlank((String) this.attachment)) {
                            TextView textView4 = user.layoutMediaVideoSubtitlesFileName;
                            if (textView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutMediaVideoSubtitlesFileName");
                                throw null;
                            }
                            textView4.setText("Current .srt attached (Tap to replace)");
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(p0);
                ((MaterialButton) this.host).setEnabled(true);
                RecyclerView recyclerView2 = (RecyclerView) this.extra;
                ArrayList<FirebaseComment> arrayList3 = (ArrayList) this.details;
                VideoPublication videoPublication = (VideoPublication) this.payload;
                CommentAdapter commentAdapter = (CommentAdapter) this.attachment;
                // The new comment is wrapped in a one-item list for the merge task.
                List comments1 = CollectionsKt.listOf((FirebaseComment) this.source);
                boolean z2 = Videos.isActivityVisible;
                // post queues the merge to run on the view's thread after current work, passing
                // false, the new list, the shared comment list, publication, adapter and view.
                recyclerView2.post(new CommentMergeTask(false, comments1, arrayList3, videoPublication, commentAdapter, recyclerView2));
                return Unit.INSTANCE;
            default:
                /*
                // Variant 3 refreshes the host publication from the source publication.
                RecyclerView recyclerView3 = (RecyclerView) this.attachment;
                ArrayList<FirebaseComment> arrayList4 = (ArrayList) this.details;
                ResultKt.throwOnFailure(p0);
                VideoPublication videoPublication2 = (VideoPublication) this.host;
                VideoPublication videoPublication3 = (VideoPublication) this.source;
                // Author ID, subdomain and name keep the old value when the new one is blank.
                // Counts and reactions are always overwritten, even with zero.
                String authorID = videoPublication3.getAuthorID();
                if (StringsKt.isBlank(authorID)) {
                    authorID = videoPublication2.getAuthorID();
                }
                videoPublication2.setAuthorID(authorID);
                String subDomain = videoPublication3.getSubDomain();
                if (StringsKt.isBlank(subDomain)) {
                    subDomain = videoPublication2.getSubDomain();
                }
                videoPublication2.setSubDomain(subDomain);
                String name = videoPublication3.getName();
                if (StringsKt.isBlank(name)) {
                    name = videoPublication2.getName();
                }
                videoPublication2.setName(name);
                videoPublication2.setLikesCount(videoPublication3.getLikesCount());
                videoPublication2.setDislikesCount(videoPublication3.getDislikesCount());
                videoPublication2.setReactions(videoPublication3.getReactions());
                videoPublication2.setSharesCount(videoPublication3.getSharesCount());
                Videos videos = (Videos) this.extra;
                List<FirebaseComment> comments = videoPublication3.getComments();
                boolean z3 = Videos.isActivityVisible;
                videos.getClass();
                // The merge must run before clear, because arrayList4 is one of its inputs. The
                // list is then refilled in place rather than replaced, so every holder of this
                // instance sees the result.
                List mergedComments = Videos.mergeComments(comments, arrayList4);
                arrayList4.clear();
                arrayList4.addAll(mergedComments);
                videoPublication2.setComments(arrayList4);
                // The count is taken after the merge so it matches the list size.
                videoPublication2.setCommentsCount(arrayList4.size());
                ((CommentAdapter) this.payload).c();
                recyclerView3.requestLayout();
                // Scrolls to the top only when there is at least one comment.
                if (!arrayList4.isEmpty()) {
                    recyclerView3.scrollToPosition(0);
                }
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch (Videos comments); nothing constructs the default variant
        }
    }
}
