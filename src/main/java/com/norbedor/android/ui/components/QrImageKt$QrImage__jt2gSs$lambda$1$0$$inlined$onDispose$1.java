/*
 * Shuts down an image loader once the composable that owns it no longer uses it. dispose casts the
 * captured loader to its implementation and atomically flips its shutdown flag. Only on the first
 * call does it cancel the loader's scope, stop its system callbacks and clear its memory cache
 * when one exists.
 */
package com.norbedor.android.ui.components;

import unnamed.DiskCacheEditor;
import unnamed.Disposable;
import unnamed.ImageLoader;
import unnamed.ImageLoaderImpl;
import unnamed.JobUtils;

public final class QrImageKt$QrImage__jt2gSs$lambda$1$0$$inlined$onDispose$1 implements Disposable {
    final ImageLoader $imageLoader$inlined;

    public QrImageKt$QrImage__jt2gSs$lambda$1$0$$inlined$onDispose$1(ImageLoader $receiver) {
        this.$imageLoader$inlined = $receiver;
    }

    @Override
    public void dispose() {
        ImageLoaderImpl $this$dispose_u24lambda_u241 = (ImageLoaderImpl) this.$imageLoader$inlined;
        // Shuts the loader down only once
        if (ImageLoaderImpl.shutdownFlag.getAndSet($this$dispose_u24lambda_u241, 1) != 1) {
            JobUtils.cancel($this$dispose_u24lambda_u241.scope, null);
            $this$dispose_u24lambda_u241.systemCallbacks.shutdown();
            DiskCacheEditor ev = $this$dispose_u24lambda_u241.memoryCache();
            if (ev != null) {
                ev.clear();
            }
        }
    }
}
