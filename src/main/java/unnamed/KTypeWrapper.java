/*
 * Wraps a yy2 and forwards a, b, d and hashCode to it. Equality needs a KTypeWrapper whose type
 * passes ou2.j and whose classifier maps to an equal value under ik3.y.
 */
package unnamed;

import java.util.List;

public final class KTypeWrapper implements yy2 {
    public final yy2 type;

    public KTypeWrapper(yy2 type) {
        this.type = type;
    }

    @Override
    public final boolean a() {
        return this.type.a();
    }

    @Override
    public final List b() {
        return this.type.b();
    }

    @Override
    public final my2 d() {
        return this.type.d();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        KTypeWrapper kTypeWrapper = null;
        if (obj instanceof KTypeWrapper) {
            kTypeWrapper = (KTypeWrapper) obj;
        }
        yy2 otherType = kTypeWrapper != null ? kTypeWrapper.type : null;
        yy2 type = this.type;
        // A non-wrapper argument gives a null otherType, so the result then rests entirely on
        // ou2.j.
        if (!ou2.j(type, otherType)) {
            return false;
        }
        my2 classifier = type.d();
        // classifier's static type is already my2, so this check fails only when d() returned
        // null; the same holds for the other side below.
        if (!(classifier instanceof my2)) {
            return false;
        }
        yy2 other = obj instanceof yy2 ? (yy2) obj : null;
        my2 otherClassifier = other != null ? other.d() : null;
        if (!(otherClassifier instanceof my2) || !ik3.y(classifier).equals(ik3.y(otherClassifier))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "KTypeWrapper: " + this.type;
    }
}
