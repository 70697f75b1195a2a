/*
 * Runnable that acts only while its owner's a field still points at this task, so a task that has
 * been replaced does nothing.
 */
package unnamed;

public final class CompareAndSetTask implements Runnable {
    public final zd5 owner;
    public final e93 value;

    public CompareAndSetTask(zd5 owner, e93 value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.owner.a == this) {
            Object e = a1.e(this.value);
            // a1.b is called on the owner only when a1.f.l, given owner, this task and the
            // converted value, returns true.
            if (a1.f.l(this.owner, this, e)) {
                a1.b(this.owner);
            }
        }
    }
}
