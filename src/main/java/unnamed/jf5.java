/*
 * Tracks one pending index against an if5. a claims it only while this.a is negative, storing
 * flow.s and lowering flow.t to it if needed. b resets this.a to -1, clears this.b, and returns
 * flow.t for the old index.
 */
package unnamed;

public final class jf5 extends x2 {
    public long a;
    public la0 b;

    @Override
    public final boolean a(w2 state) {
        if5 flow = (if5) state;
        long pendingPosition = this.a;
        if (pendingPosition >= 0) {
            return false;
        }
        long bufferedEnd = flow.s;
        if (bufferedEnd < flow.t) {
            flow.t = bufferedEnd;
        }
        this.a = bufferedEnd;
        return true;
    }

    @Override
    public final kw0[] b(w2 state) {
        if5 flow = (if5) state;
        long pendingPosition = this.a;
        this.a = -1L;
        this.b = null;
        return flow.t(pendingPosition);
    }
}
