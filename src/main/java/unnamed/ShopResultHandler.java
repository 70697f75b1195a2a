/*
 * Receives the results of the Shop screen's activity-result launchers and applies each one to the
 * screen. kind, fixed at construction, says which launcher this instance serves. Kinds 0 to 3 take
 * a permission grant and pass it to the matching handler on shop. Kind 4 checks one picked image
 * and either sends it to cropping or hands it straight to the screen. Kind 5 loads up to five
 * picked images into the product preview, and any higher kind shows a picked GIF. All state read
 * or written lives on the shared Shop instance.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.view.Shop;
import com.valdera.zero.utils.CameraPermissionHandler;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.utils.VideoRecorderPermissionHandler;
import com.valdera.zero.utils.VoiceRecorderPermissionHandler;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import coil.Coil;
import coil.ImageLoader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import coil.request.ImageRequest;
import coil.decode.ImageDecoderDecoder;
import coil.decode.GifDecoder;
import androidx.activity.result.ActivityResultCallback;

public final class ShopResultHandler implements ActivityResultCallback {
    public final byte kind;
    public final Shop shop;

    @Override
    public final void onActivityResult(Object obj) {
        Shop shop = this.shop;
        switch (this.kind) {
            case 0:
                Boolean granted = (Boolean) obj;
                GPSCoordinates alert = shop.gpsCoordinates;
                if (alert == null) {
                    // These fields are lateinit-style properties. If a result arrives before the
                    // screen has set them, this throws UninitializedPropertyAccessException, and
                    // the following throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
                    throw null;
                }
                // A missing callback is allowed; the grant is then dropped silently.
                Function1 callback = (Function1) alert.getCallback();
                if (callback != null) {
                    callback.invoke(granted);
                    return;
                }
                return;
            case 1:
                // Kinds 1 to 3 unbox the Boolean, so they need a non-null grant result.
                boolean voiceGranted = (Boolean) obj;
                VoiceRecorderPermissionHandler voiceHandler = shop.voicePermissionHandler;
                if (voiceHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("voicePermissionHandler");
                    throw null;
                }
                voiceHandler.onPermissionResult(voiceGranted);
                return;
            case 2:
                boolean cameraGranted = (Boolean) obj;
                CameraPermissionHandler cameraHandler = shop.cameraPermissionHandler;
                if (cameraHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionHandler");
                    throw null;
                }
                cameraHandler.onPermissionResult(cameraGranted);
                return;
            case 3:
                boolean videoGranted = (Boolean) obj;
                VideoRecorderPermissionHandler videoHandler = shop.videoPermissionHandler;
                if (videoHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoPermissionHandler");
                    throw null;
                }
                videoHandler.onPermissionResult(videoGranted);
                return;
            case 4: {
                Uri uri = (Uri) obj;
                boolean visible = Shop.isVisible;
                // A null Uri, as when nothing was picked, leaves the screen untouched.
                if (uri != null) {
                    // mb stays 0.0 when the descriptor is null or opening it fails. A file whose
                    // size can't be read therefore moves on to the dimension check.
                    double mb = 0.0;
                    try {
                        ParcelFileDescriptor pfd = shop.getContentResolver().openFileDescriptor(uri, "r");
                        if (pfd != null) {
                            // The size is in mebibytes. For example, 2,621,440 bytes / 1,048,576 =
                            // 2.5, which alone marks the image for cropping.
                            mb = pfd.getStatSize() / 1048576.0d;
                            pfd.close();
                        }
                    } catch (Exception unused) {
                    }
                    // Images of 1 MB or more, or larger than 3000 px on a side, are cropped down first
                    boolean tooFat = mb >= 1.0d;
                    if (!tooFat) {
                        try {
                            InputStream input = shop.getContentResolver().openInputStream(uri);
                            if (input != null) {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                // Only the bounds are decoded, so no pixel memory is allocated;
                                // outWidth and outHeight are all that is read.
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(input, null, opts);
                                input.close();
                                // Either side over 3000 is enough. A 4000 x 2000 image is cropped,
                                // while a 3000 x 3000 one is not.
                                if (opts.outWidth > 3000 || opts.outHeight > 3000) {
                                    tooFat = true;
                                }
                            }
                        } catch (Exception unused2) {
                        }
                    }
                    if (tooFat) {
                        // The crop output goes to a fresh cache file named with the current time,
                        // so repeated crops don't overwrite each other. The crop is forced square
                        // and at most 1500 x 1500. The result comes back to shop under
                        // shop.requestCode, not through this handler.
                        UCrop.of(uri, Uri.fromFile(new File(shop.getCacheDir(), "shop_crop_" + System.currentTimeMillis() + ".jpg")))
                                .withAspectRatio(1.0f, 1.0f)
                                .withMaxResultSize(1500, 1500)
                                .start(shop, shop.requestCode);
                    } else {
                        // This branch is also reached when both checks failed with exceptions,
                        // since tooFat then stays false.
                        shop.handleImagePicked(uri);
                    }
                }
                return;
            }
            case 5: {
                List it3 = (List) obj;
                boolean visible = Shop.isVisible;
                ArrayList selected = shop.selectedImageUris;
                // The previous selection is replaced, not extended, and only the first five Uris
                // are kept. For example, seven picked images leave five in selectedImageUris.
                selected.clear();
                selected.addAll(CollectionsKt.take(it3, 5));
                if (!selected.isEmpty()) {
                    // The preview restarts at the first image.
                    shop.currentImageIndex = 0;
                    ShapeableImageView shapeableImageView = shop.shopPickProductImage;
                    if (shapeableImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shopPickProductImage");
                        throw null;
                    }
                    Object firstUri = selected.get(0);
                    ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                    ImageRequest.Builder builder2 = new ImageRequest.Builder(shapeableImageView.getContext());
                    builder2.data(firstUri);
                    builder2.target(shapeableImageView);
                    /*
                    builder2.resetResolvedValues();
                    */
                    builder2.placeholder(R.drawable.baseline_shopping_bag_24);
                    builder2.error(R.drawable.baseline_error_24);
                    // enqueue is asynchronous. The placeholder shows until the load ends, and the
                    // error drawable replaces it if the load fails.
                    imageLoader.enqueue(builder2.build());
                }
                // This runs even when the selection is empty, so the arrows are also refreshed for
                // a cleared list.
                shop.updateSlideArrows();
                return;
            }
            default: {
                Uri it4 = (Uri) obj;
                if (it4 != null) {
                    // The Uri is stored before the load is queued, whether or not the image later
                    // loads.
                    shop.itemGifUri = it4;
                    ShapeableImageView shapeableImageView2 = shop.itemImageGif;
                    if (shapeableImageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemImageGif");
                        throw null;
                    }
                    ImageLoader imageLoader2 = Coil.imageLoader(shapeableImageView2.getContext());
                    ImageRequest.Builder builder3 = new ImageRequest.Builder(shapeableImageView2.getContext());
                    builder3.data(it4);
                    builder3.target(shapeableImageView2);
                    /*
                    builder3.resetResolvedValues();
                    */
                    // API 28 and above get AnimatedDecoder, older versions StaticDecoder.
                    builder3.decoderFactory(Build.VERSION.SDK_INT >= 28 ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
                    imageLoader2.enqueue(builder3.build());
                    View view = shop.itemImageGif;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemImageGif");
                        throw null;
                    }
                    // 0 is View.VISIBLE. The GIF view and its close button are shown right after
                    // the load is queued, not when it completes.
                    view.setVisibility(0);
                    View view2 = shop.itemImageGifClose;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemImageGifClose");
                        throw null;
                    }
                    view2.setVisibility(0);
                } else {
                    boolean z = Shop.isVisible;
                }
                return;
            }
        }
    }

    public ShopResultHandler(Shop shop, byte b) {
        this.kind = b;
        this.shop = shop;
    }
}
