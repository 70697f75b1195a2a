/*
 * Coroutine body that applies a result string on the User screen, choosing its work by the mode
 * byte kept through create. Mode 0 hides the loading bar, queues Coil loads of $imageUrl into
 * three image views, and shows a confirmation dialog. Mode 1 passes the string to appendTypedText.
 * Any other mode shows a long toast naming it. Every mode returns Unit. A required view that is
 * still unset stops the work with an UninitializedPropertyAccessException naming it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.view.User;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import androidx.appcompat.app.AlertDialog;
import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Precision;
import coil.ImageLoader;

public final class UserProfileUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte mode;
    /**
     * Used as image data in mode 0, as appended text in mode 1, and as part of the toast message
     * in other modes.
     */
    public final String $imageUrl;
    public final User this$0;

    public UserProfileUpdateContinuation(User user, String imageUrl, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.this$0 = user;
        this.$imageUrl = imageUrl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Keeps modes 0 and 1; any other value becomes 2, which invokeSuspend handles in its
        // default branch.
        switch (mode) {
            case 0:
                return new UserProfileUpdateContinuation(this.this$0, this.$imageUrl, continuation, (byte) 0);
            case 1:
                return new UserProfileUpdateContinuation(this.this$0, this.$imageUrl, continuation, (byte) 1);
            default:
                return new UserProfileUpdateContinuation(this.this$0, this.$imageUrl, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) t1;
        Continuation continuation2 = (Continuation) t2;
        // All three branches discard invokeSuspend's value and return Unit, so callers never see a
        // mode-specific result.
        switch (mode) {
            case 0:
                ((UserProfileUpdateContinuation) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((UserProfileUpdateContinuation) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
            default:
                ((UserProfileUpdateContinuation) create(coroutineScope, continuation2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String imageUrl = this.$imageUrl;
        switch (mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure; invoke passes Unit.
                ResultKt.throwOnFailure(obj);
                User user = this.this$0;

                // The progress bar is hidden before the image views are checked, so it stays
                // hidden even if a later view is unset and this branch throws.
                View view = user.loadingProgressbar;
                if (view != null) {
                    view.setVisibility(8);

                    ShapeableImageView shapeableImageView = user.profileImage;
                    if (shapeableImageView != null) {
                        // enqueue returns without waiting, so the confirmation dialog can appear
                        // before any image finishes loading.
                        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                        imageRequestBuilder.data(imageUrl);
                        imageRequestBuilder.target(shapeableImageView);
                        imageRequestBuilder.precision(Precision.INEXACT);
                        imageLoader.enqueue(imageRequestBuilder.build());

                        // The same string is loaded into the settings image and then its
                        // background image, each with its own loader for that view's context.
                        ShapeableImageView shapeableImageView2 = user.profileProfileSettingsImage;
                        if (shapeableImageView2 != null) {
                            ImageLoader imageLoader2 = Coil.imageLoader(shapeableImageView2.getContext());
                            ImageRequest.Builder imageRequestBuilder2 = new ImageRequest.Builder(shapeableImageView2.getContext());
                            imageRequestBuilder2.data(imageUrl);
                            imageRequestBuilder2.target(shapeableImageView2);
                            imageRequestBuilder2.precision(Precision.INEXACT);
                            imageLoader2.enqueue(imageRequestBuilder2.build());

                            ShapeableImageView shapeableImageView3 = user.profileProfileSettingsBGImage;
                            if (shapeableImageView3 != null) {
                                ImageLoader imageLoader3 = Coil.imageLoader(shapeableImageView3.getContext());
                                ImageRequest.Builder imageRequestBuilder3 = new ImageRequest.Builder(shapeableImageView3.getContext());
                                imageRequestBuilder3.data(imageUrl);
                                imageRequestBuilder3.target(shapeableImageView3);
                                imageRequestBuilder3.precision(Precision.INEXACT);
                                imageLoader3.enqueue(imageRequestBuilder3.build());

                                // The User instance is cast to Context to build the dialog.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder((Context) this.this$0).setTitle("Confirmation");
                                alertDialogBuilder.setMessage("Profile image updated and synced successfully.");
                                alertDialogBuilder.setPositiveButton("Ok", null);
                                alertDialogBuilder.show();
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsBGImage");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsImage");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                throw null;

            case 1:
                ResultKt.throwOnFailure(obj);
                User user2 = this.this$0;
                boolean z = User.isActive;
                user2.appendTypedText(imageUrl);
                return Unit.INSTANCE;

            default:
                ResultKt.throwOnFailure(obj);
                // Duration 1 is Toast.LENGTH_LONG; the captured string is inserted between the
                // fixed message parts.
                Toast.makeText(this.this$0, "Friendship request notification sent to " + imageUrl + "!", 1).show();
                return Unit.INSTANCE;
        }
    }
}
