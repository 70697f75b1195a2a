/*
 * Suspension frame for ImageLoader.load: its fields hold locals across suspension, and
 * invokeSuspend records the result and re-enters load with this frame.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageLoadContinuation extends ContinuationImpl {
    public ImageLoadRequest callback;
    public ImageSource loader;
    public Object result;
    public final ImageLoader imageLoader;
    public int label;
    public ImageOptionsHolder decoder;
    public ImageLoader repository;
    public Bitmap bitmap;

    public ImageLoadContinuation(ImageLoader imageLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume, while the lower bits keep the
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.imageLoader.load(null, this);
    }
}
