package unnamed;

/**
 * Memoizes the delegate's position for repeated calls that have the same inputs.
 */
public final class RangeCachingSource implements ml4 {
    public final LayoutConstraints delegate;
    public hs2 cachedPosition;
    public f23 cachedLayoutDirection;
    public ps2 cachedWindowSize;
    public ps2 cachedContentSize;
    private ls2 cachedAnchorBounds;

    public RangeCachingSource(LayoutConstraints delegate) {
        this.delegate = delegate;
    }

    // Returns the previous result when all inputs match the last call.
    @Override
    public final long i(ls2 anchorBounds, long windowSize, f23 layoutDirection, long contentSize) {
        // A cache hit depends on anchor bounds, window size, layout direction and content size.
        if (this.cachedPosition != null && java.util.Objects.equals(this.cachedAnchorBounds, anchorBounds)) {
            ps2 lastWindowSize = this.cachedWindowSize;
            if ((lastWindowSize == null ? false : ps2.a(lastWindowSize.a, windowSize)) && this.cachedLayoutDirection == layoutDirection) {
                ps2 lastContentSize = this.cachedContentSize;
                if (lastContentSize != null ? ps2.a(lastContentSize.a, contentSize) : false) {
                    return this.cachedPosition.a;
                }
            }
        }
        long i = this.delegate.i(anchorBounds, windowSize, layoutDirection, contentSize);
        // On a miss, all five cached fields are replaced in the same call, so a non-null
        // cachedPosition means the others match it.
        this.cachedAnchorBounds = anchorBounds;
        this.cachedWindowSize = new ps2(windowSize);
        this.cachedLayoutDirection = layoutDirection;
        this.cachedContentSize = new ps2(contentSize);
        this.cachedPosition = new hs2(i);
        return i;
    }
}
