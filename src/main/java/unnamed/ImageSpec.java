/*
 * Immutable size record that exposes its width, height, extras map and Callback2 through the
 * SizedContent getters; release() is empty, so calling it changes nothing and the fields stay
 * readable afterwards.
 */
package unnamed;

import java.util.Map;

public final class ImageSpec implements SizedContent {
    public final int width;
    public final int height;
    public final Map extras;
    public final Callback2 config;

    public ImageSpec(int width, int height, Map extras, Callback2 config) {
        this.width = width;
        this.height = height;
        this.extras = extras;
        this.config = config;
    }

    @Override
    public void release() {
    }

    @Override
    public Map getExtras() {
        return this.extras;
    }

    @Override
    public Callback2 getConfig() {
        return this.config;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }
}
