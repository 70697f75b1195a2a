/*
 * An immutable value that holds every option for one image load: source data, target, listener,
 * decode config, transformations, size resolution, headers, parameters, the three cache policies,
 * placeholder and error images, scale, precision, lifecycle, decoder and fetcher. The constructor
 * stores each argument as given, with no checks or defaults. equals compares the fields one by
 * one, and hashCode folds them with multipliers of 31 in a fixed order. This lets requests serve
 * as map or cache keys when they carry the same options.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

import okhttp3.Headers;

/**
 * Describes a request to load an image.
 */
public final class ImageLoadRequest {

    public final Context context;

    /**
     * Compared with equals and hashed directly, so it must be non-null whenever the request is
     * compared or hashed.
     */
    public final Object data;

    public final ImageTarget target;

    public final ImageListener listener;

    public final Bitmap.Config config;
    public final MatchMode colorSpace;

    public final TransformationList transformations;

    public final ImageSizeResolver sizeResolver;

    /**
     * Only the namesAndValues array of these headers feeds hashCode.
     */
    public final Headers headers;
    public final RequestParameters parameters;

    public final boolean allowConversion;
    public final boolean allowHardware;

    /**
     * The three cache policies are compared by reference in equals.
     */
    public final RequestCachePolicy memoryCachePolicy;
    public final RequestCachePolicy diskCachePolicy;
    public final RequestCachePolicy networkCachePolicy;

    public final ImageResource transitionFactory;

    public final ImageResource placeholder;
    public final ImageResource errorImage;
    public final ImageResource fallbackImage;
    public final ImageScale scale;
    public final ImagePrecision precision;


    public final RequestLifecycle lifecycle;

    public final SizeSpec sizeSpec;

    /**
     * A nullable resource id: equals uses the null-tolerant helper, and hashCode counts null as 0.
     */
    public final Integer placeholderResId;
    public final Integer errorResId;

    public final RequestDecoder decoder;
    public final ImageCacheKey2 fetcher;

    public ImageLoadRequest(Context context, Object data, ImageTarget target, ImageListener listener, Bitmap.Config config, MatchMode colorSpace, TransformationList transformations, ImageSizeResolver sizeResolver, Headers headers, RequestParameters parameters, boolean allowConversion, boolean allowHardware, RequestCachePolicy memoryCachePolicy, RequestCachePolicy diskCachePolicy, RequestCachePolicy networkCachePolicy, ImageResource transitionFactory, ImageResource placeholder, ImageResource errorImage, ImageResource fallbackImage, ImageScale scale, ImagePrecision precision, RequestLifecycle lifecycle, SizeSpec sizeSpec, Integer placeholderResId, Integer errorResId, RequestDecoder decoder, ImageCacheKey2 fetcher) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.listener = listener;
        this.config = config;
        this.colorSpace = colorSpace;
        this.transformations = transformations;
        this.sizeResolver = sizeResolver;
        this.headers = headers;
        this.parameters = parameters;
        this.allowConversion = allowConversion;
        this.allowHardware = allowHardware;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.transitionFactory = transitionFactory;
        this.placeholder = placeholder;
        this.errorImage = errorImage;
        this.fallbackImage = fallbackImage;
        this.scale = scale;
        this.precision = precision;
        this.lifecycle = lifecycle;
        this.sizeSpec = sizeSpec;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.decoder = decoder;
        this.fetcher = fetcher;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ImageLoadRequest g) {
            // Fields that may be null go through EqualityUtils.areEqual. data, parameters,
            // precision, sizeSpec and decoder call equals on this side, so they must be non-null
            // here. config, colorSpace, the cache policies and lifecycle are compared by
            // reference.
            if (EqualityUtils.areEqual(this.context, g.context) && this.data.equals(g.data) && EqualityUtils.areEqual(this.target, g.target) && EqualityUtils.areEqual(this.listener, g.listener) && this.config == g.config && this.colorSpace == g.colorSpace && EqualityUtils.areEqual(this.transformations, g.transformations) && EmptyListHolder.INSTANCE.equals(EmptyListHolder.INSTANCE) && EqualityUtils.areEqual(this.sizeResolver, g.sizeResolver) && EqualityUtils.areEqual(this.headers, g.headers) && this.parameters.equals(g.parameters) && this.allowConversion == g.allowConversion && this.allowHardware == g.allowHardware && this.memoryCachePolicy == g.memoryCachePolicy && this.diskCachePolicy == g.diskCachePolicy && this.networkCachePolicy == g.networkCachePolicy && EqualityUtils.areEqual(this.transitionFactory, g.transitionFactory) && EqualityUtils.areEqual(this.placeholder, g.placeholder) && EqualityUtils.areEqual(this.errorImage, g.errorImage) && EqualityUtils.areEqual(this.fallbackImage, g.fallbackImage) && EqualityUtils.areEqual(this.placeholderResId, g.placeholderResId) && EqualityUtils.areEqual(this.errorResId, g.errorResId) && EqualityUtils.areEqual(this.scale, g.scale) && this.precision.equals(g.precision) && this.lifecycle == g.lifecycle && this.sizeSpec.equals(g.sizeSpec) && this.decoder.equals(g.decoder) && EqualityUtils.areEqual(this.fetcher, g.fetcher)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // context, data, config, colorSpace, sizeResolver, headers, the policies, the images,
        // scale, precision, lifecycle, sizeSpec, decoder and fetcher are dereferenced without null
        // checks. Hashing a request where any of them is null throws NullPointerException.
        int result = this.context.hashCode() * 31;
        result = (this.data.hashCode() + result) * 31;
        result = (result + (this.target != null ? this.target.hashCode() : 0)) * 31;
        // 29791 is 31³, the same as three plain ×31 steps with nothing added at the two skipped
        // positions.
        result = (result + (this.listener != null ? this.listener.hashCode() : 0)) * 29791;
        // 961 is 31², so one position is skipped with nothing added.
        result = (this.config.hashCode() + result) * 961;
        result = (this.colorSpace.hashCode() + result) * 961;
        // At this position the constant 1 is added rather than a field, so it is the same for
        // every request.
        result = ((result + (this.transformations != null ? this.transformations.hashCode() : 0)) * 31 + 1) * 31;
        // Arrays.hashCode hashes the header names and values by content, so two headers objects
        // with the same pairs hash alike.
        result = ((this.sizeResolver.hashCode() + result) * 31 + Arrays.hashCode(this.headers.namesAndValues)) * 31;
        // Working from the innermost call outward, this folds in parameters.values, then a
        // constant true, allowConversion, allowHardware and another constant true, each with
        // multiplier 31.
        result = HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(StringFormat2.hashObject(this.parameters.values, result, 31), 31, true), 31, this.allowConversion), 31, this.allowHardware), 31, true);
        result = (this.memoryCachePolicy.hashCode() + result) * 31;
        result = (this.diskCachePolicy.hashCode() + result) * 31;
        result = (this.networkCachePolicy.hashCode() + result) * 31;
        result = (this.transitionFactory.hashCode() + result) * 31;
        result = (this.placeholder.hashCode() + result) * 31;
        result = (this.errorImage.hashCode() + result) * 31;
        result = (this.fallbackImage.hashCode() + result) * 31;
        result = (this.scale.hashCode() + result) * 31;
        result = (this.precision.hashCode() + result) * 31;
        result = (this.lifecycle.hashCode() + result) * 31;
        // Only sizeSpec.size feeds the hash, while equals compares the whole sizeSpec. Specs that
        // are equal still hash alike, because they share that size.
        result = StringFormat2.hashObject(this.sizeSpec.size, result, 961);
        Integer placeholderResId = this.placeholderResId;
        result = (result + (placeholderResId != null ? placeholderResId.hashCode() : 0)) * 961;
        Integer errorResId = this.errorResId;
        // 923521 is 31⁴, which skips three positions before the decoder is mixed in.
        result = (result + (errorResId != null ? errorResId.hashCode() : 0)) * 923521;
        result = (this.decoder.hashCode() + result) * 31;
        return this.fetcher.hashCode() + result;
    }
}
