/*
 * Computes an alpha for a time from mutable timing fields. It returns zero before startTime and a
 * linear fade-in capped at 0.5. Once a non-negative fadeOutStart is reached, it ramps linearly
 * from 1 - finalAlpha up to 1.
 */
package unnamed;

public final class FadeAnimation {
    public long startTime;
    public long holdEndTime;
    public long fadeOutStart;

    public float startAlpha;
    public float endAlpha;
    public float finalAlpha;

    public short fadeInDuration;
    public int fadeOutDuration;
    public short holdDuration;

    public final float alphaAt(final long time) {
        // Before the start
        if (time < startTime) {
            return 0.0f;
        }

        // Fading out
        if (fadeOutStart >= 0 && time >= fadeOutStart) {
            // Example: fadeOutStart 1000, fadeOutDuration 200, finalAlpha 0.8 and time 1100 give
            // progress 0.5 and alpha 0.2 + 0.4 = 0.6.
            float fadeProgress = (float) (time - fadeOutStart) / fadeOutDuration;
            fadeProgress = MathHelpers.clamp(fadeProgress, 0.0f, 1.0f);
            return (1.0f - finalAlpha) + fadeProgress * finalAlpha;

        } else {
            // Fading in
            float fadeProgress = (float) (time - startTime) / fadeInDuration;
            fadeProgress = MathHelpers.clamp(fadeProgress, 0.0f, 1.0f);
            // Example: fadeInDuration 400 at 200 ms after startTime gives progress 0.5 and alpha
            // 0.25.
            return 0.5f * fadeProgress;
        }
    }
}
