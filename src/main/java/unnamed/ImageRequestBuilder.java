/*
 * Collects the settings for an image load and turns them into an ImageLoadRequest, filling in
 * every setting left unset. One constructor starts from ImageDefaults.standard with every option
 * null. The other copies an existing request, and keeps its view-bound settings only when the
 * context is the same. The setters each change one field, and setTarget also clears the lifecycle,
 * size and scale settings. build then replaces each null field with a default, often derived from
 * the target ImageView's context and scale type.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.LinkedHashMap;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final Context context;
    public ImageCacheKey2 defaults;
    public Object data;
    public RequestTarget target;
    public RequestListener listener;
    public DecoderSource decoder;
    /**
     * Holds the transition. While it is null, build falls back to TransitionSpec.defaultSpec.
     */
    public TransitionSpec precision;
    public final Headers.Builder headers;
    public final LinkedHashMap tags;
    /**
     * Null means unset, and build then treats it as true.
     */
    public Boolean allowHardware;
    public final CacheHeaders extras;
    public Integer width;
    public Integer height;
    /**
     * These three view-bound settings may be null. build then derives them from the target and
     * context.
     */
    public LifecycleRef lifecycle;
    public SizeSource sizeResolver;
    public ScaleMode scale;

    public ImageRequestBuilder(ImageLoadRequest request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.target = request.target;
        this.listener = request.listener;
        ExplicitOptions explicitOptions = request.explicitOptions;
        this.decoder = request.decoder;
        // The precision and hardware flag come from the request's explicit options, not from its
        // resolved values. Options the source request left unset therefore stay null here and are
        // defaulted again in build.
        this.precision = explicitOptions.precision;
        // Headers.newBuilder gives a builder seeded with the request's headers. Adding headers
        // here leaves the source request's immutable Headers as they were.
        this.headers = request.headers.newBuilder();
        this.tags = MapCopies.toLinkedMap(request.tags.values);
        this.allowHardware = explicitOptions.allowHardware;
        this.extras = new CacheHeaders(request.extras);
        this.width = request.width;
        this.height = request.height;
        // View-bound settings are only reused when the request keeps the same context
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.sizeResolver = request.sizeResolver;
            this.scale = request.scale;
            return;
        }
        this.lifecycle = null;
        this.sizeResolver = null;
        this.scale = null;
    }

    public final ImageLoadRequest build() {
        LifecycleRef lifecycle;
        Object data = this.data;
        // A null data value is replaced by the shared ImageTarget.nullData object, so the built
        // request never carries null data.
        if (data == null) {
            data = ImageTarget.nullData;
        }
        Object requestData = data;
        RequestTarget requestTarget = this.target;
        RequestListener requestListener = this.listener;
        ImageCacheKey2 defaults = this.defaults;
        DecoderSource decoderSource = this.decoder;
        TransitionSpec transition = this.precision;
        if (transition == null) {
            transition = TransitionSpec.defaultSpec;
        }
        Headers.Builder builder = this.headers;
        // The builder is null only after the context-only constructor. In that case the shared
        // empty header set is used.
        Headers requestHeaders = builder != null ? builder.build() : null;
        if (requestHeaders == null) {
            requestHeaders = ImageUtils.emptyHeaders;
        } else {
            Bitmap.Config defaultConfig = ImageUtils.defaultConfig;
        }
        LinkedHashMap linkedHashMap = this.tags;
        TagMap tagMap = linkedHashMap != null ? new TagMap(Assertions.toImmutableMap(linkedHashMap)) : null;
        if (tagMap == null) {
            tagMap = TagMap.empty;
        }
        Boolean bool = this.allowHardware;
        boolean booleanValue = bool != null ? bool.booleanValue() : true;
        TaskDispatcher interceptDispatcher = defaults.interceptDispatcher;
        TaskDispatcher fetchDispatcher = defaults.fetchDispatcher;
        TaskDispatcher decodeDispatcher = defaults.decodeDispatcher;
        TaskDispatcher transformDispatcher = defaults.transformDispatcher;
        LifecycleRef currentLifecycle = this.lifecycle;
        Context context = this.context;
        // With no explicit lifecycle, the search starts from the target ImageView's context when
        // the target is one, and otherwise from the builder's context.
        if (currentLifecycle == null) {
            RequestTarget lifecycleTarget = this.target;
            Context baseContext = lifecycleTarget instanceof ImageViewRequestTarget ? ((ImageViewRequestTarget) lifecycleTarget).view.getContext() : context;
            // Unwraps ContextWrapper layers until it reaches a LifecycleHost2. A context that is
            // neither ends the search with no lifecycle. For example, a wrapper around a
            // LifecycleHost2 yields that host's lifecycle after one unwrap.
            while (true) {
                if (baseContext instanceof LifecycleHost2) {
                    lifecycle = ((LifecycleHost2) baseContext).getLifecycle();
                    break;
                } else if (baseContext instanceof ContextWrapper) {
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                } else {
                    lifecycle = null;
                    break;
                }
            }
            if (lifecycle == null) {
                // When no host was found, the shared DefaultLifecycle is used.
                lifecycle = DefaultLifecycle.instance;
            }
        } else {
            lifecycle = currentLifecycle;
        }
        SizeSource sizeSource = this.sizeResolver;
        if (sizeSource == null) {
            RequestTarget sizeTarget = this.target;
            if (sizeTarget instanceof ImageViewRequestTarget) {
                ImageView imageView = ((ImageViewRequestTarget) sizeTarget).view;
                if (imageView != null) {
                    ImageView.ScaleType scaleType = imageView.getScaleType();
                    // The CENTER and MATRIX scale types get a FixedSizeSource. Every other scale
                    // type measures the view through ViewSizeSource.
                    if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                        Pair2 originalSize = Pair2.original;
                        sizeSource = new FixedSizeSource();
                    } else {
                        sizeSource = new ViewSizeSource(imageView);
                    }
                } else {
                    sizeSource = new ViewSizeSource(imageView);
                }
            } else {
                // A target that is not an ImageView gets a DisplaySizeSource built from the
                // builder's context.
                sizeSource = new DisplaySizeSource(context);
            }
        }
        ScaleMode scaleMode = this.scale;
        if (scaleMode == null) {
            RequestTarget scaleTarget = this.target;
            ImageViewRequestTarget viewTarget = scaleTarget instanceof ImageViewRequestTarget ? (ImageViewRequestTarget) scaleTarget : null;
            ImageView imageView2 = viewTarget != null ? viewTarget.view : null;
            if (imageView2 instanceof ImageView) {
                Bitmap.Config defaultConfig = ImageUtils.defaultConfig;
                ImageView.ScaleType scaleType2 = imageView2.getScaleType();
                if (scaleType2 != null) {
                    // Only the four listed types map to FIT. For example, FIT_XY and CENTER_CROP
                    // fall to the default branch and become FILL.
                    switch (scaleType2) {
                        case CENTER_INSIDE:
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            scaleMode = ScaleMode.FIT;
                            break;
                        default:
                            scaleMode = ScaleMode.FILL;
                            break;
                    }
                } else {
                    scaleMode = ScaleMode.FILL;
                }
            } else {
                // Without an ImageView target, the scale defaults to FIT.
                scaleMode = ScaleMode.FIT;
            }
        }
        CacheHeaders cacheHeaders = this.extras;
        ExtrasMap extrasMap = cacheHeaders != null ? new ExtrasMap(Assertions.toImmutableMap(cacheHeaders.headers)) : null;
        if (extrasMap == null) {
            extrasMap = ExtrasMap.empty;
        }
        ExtrasMap map = extrasMap;
        Integer requestWidth = this.width;
        Integer requestHeight = this.height;
        // Records the raw, unresolved precision and hardware flag. A builder later copied from
        // this request can then tell which of them were set explicitly.
        ExplicitOptions explicitOptions = new ExplicitOptions(this.precision, this.allowHardware);
        ImageCacheKey2 finalDefaults = this.defaults;
        // The match mode is always AUTOMATIC, the three cache settings are always ENABLED, and the
        // boolean after the hardware flag is always false. None of these can be changed through
        // this builder.
        return new ImageLoadRequest(
                context,
                requestData,
                requestTarget,
                requestListener,
                finalDefaults.bitmapConfig,
                MatchMode.AUTOMATIC,
                decoderSource,
                transition,
                requestHeaders,
                tagMap,
                booleanValue,
                false,
                CacheMode.ENABLED,
                CacheMode.ENABLED,
                CacheMode.ENABLED,
                interceptDispatcher,
                fetchDispatcher,
                decodeDispatcher,
                transformDispatcher,
                lifecycle,
                sizeSource,
                scaleMode,
                map,
                requestWidth,
                requestHeight,
                explicitOptions,
                finalDefaults
        );
    }

    /**
     * Replaces the transition with a FadeTransitionFactory constructed with 100, which build then
     * uses instead of the default spec.
     */
    public final void setInexact() {
        this.precision = new FadeTransitionFactory(100);
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Clears the view-derived settings, so build derives the lifecycle, size source and scale from
     * this ImageView rather than from a previous target.
     */
    public final void setTarget(ImageView imageView) {
        this.target = new ImageViewRequestTarget(imageView);
        this.lifecycle = null;
        this.sizeResolver = null;
        this.scale = null;
    }

    /**
     * Starts from ImageDefaults.standard with every option null, so build supplies all the
     * defaults. The headers stay null, which gives the empty header set.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageDefaults.standard;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.decoder = null;
        this.precision = null;
        this.headers = null;
        this.tags = null;
        this.allowHardware = null;
        this.extras = null;
        this.width = null;
        this.height = null;
        this.lifecycle = null;
        this.sizeResolver = null;
        this.scale = null;
    }
}
