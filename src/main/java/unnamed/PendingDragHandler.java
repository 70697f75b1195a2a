/*
 * Runs two separate pending-gesture trackers on top of b0: t drives one from the hp2 list in
 * seVar.c and keeps pendingDrag, and u drives the other from vj4 events and keeps pendingPointer.
 * On the Main pass each tracker starts a gesture, completes it by calling S0 and then G, or
 * cancels it. On the Final pass each one cancels when a pointer other than its own has been
 * claimed. clearPending(true) resets the drag side, clearPending(false) resets the pointer side,
 * and both then call R0 with that flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PendingDragHandler extends b0 {
    public ck4 pendingPointer;
    public hp2 pendingDrag = null;

    @Override
    public final void G() {
        super.G();
        clearPending(false);
    }

    /**
     * The flag chooses which tracker is reset, and R0 is told which one; completion paths null the
     * field directly and skip R0.
     */
    public final void clearPending(boolean z) {
        if (z) {
            this.pendingDrag = null;
        } else {
            this.pendingPointer = null;
        }
        R0(z);
    }

    @Override
    public final void b0() {
        // b0 resets only the drag side, while G resets only the pointer side.
        clearPending(true);
    }

    @Override
    public final void t(se seVar, wj4 pass) {
        boolean pastSlop;
        ArrayList<hp2> list = (ArrayList) seVar.c;
        V0();
        // J is created and registered through L0 at most once, while F is true and J is still
        // null.
        if (this.F && this.J == null) {
            ab2 ab2Var = new ab2(this);
            L0(ab2Var);
            this.J = ab2Var;
        }
        wj4 mainPass = wj4.Main;
        if (pass == mainPass) {
            int i = 0;
            if (this.pendingDrag == null) {
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    if (ik3.i(list.get(i2))) {
                        // A match only triggers the start: the entry stored and marked is always
                        // index 0, not the one that passed ik3.i.
                        hp2 dragPointer = list.get(0);
                        dragPointer.i = true;
                        this.pendingDrag = dragPointer;
                        if (this.F) {
                            T0(dragPointer);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            int size2 = list.size();
            int i3 = 0;
            while (true) {
                if (i3 < size2) {
                    DragPointerCheck:
                    {
                        hp2 dragPointer2 = list.get(i3);
                        // A pointer already marked i, with h false, or with d set stops this scan
                        // and falls through to the slop check below.
                        if (dragPointer2.i || !dragPointer2.h || dragPointer2.d) {
                            break;
                        }
                    }
                    i3++;
                } else {
                    // Every pointer is still pressed and unconsumed: complete the pending gesture
                    list.get(0).i = true;
                    if (this.F) {
                        hp2 dragPointer3 = this.pendingDrag;
                        dragPointer3.getClass();
                        S0(dragPointer3.c, true);
                        this.G.invoke();
                    }
                    this.pendingDrag = null;
                    return;
                }
            }
            // Cancels when any pointer is marked i or its k44.c distance from the pending
            // pointer's c exceeds slop; with slop 8, a magnitude of 10 cancels and 5 keeps
            // waiting.
            float slop = ((pp6) ik3.r(this, vq0.t)).f();
            int size3 = list.size();
            while (true) {
                if (i < size3) {
                    hp2 dragPointer4 = list.get(i);
                    long j = dragPointer4.c;
                    hp2 dragPointer5 = this.pendingDrag;
                    dragPointer5.getClass();
                    if (Math.abs(k44.c(k44.d(j, dragPointer5.c))) > slop) {
                        pastSlop = true;
                    } else {
                        pastSlop = false;
                    }
                    if (dragPointer4.i || pastSlop) {
                        break;
                    }
                    i++;
                } else {
                    return;
                }
            }
            // A pointer was consumed or moved beyond the touch slop: cancel
            clearPending(true);
        } else if (pass == wj4.Final && this.pendingDrag != null) {
            // Final pass: a pointer other than the pending one that is marked i cancels the drag
            // side.
            int size4 = list.size();
            for (int i5 = 0; i5 < size4; i5++) {
                hp2 dragPointer6 = list.get(i5);
                if (dragPointer6.i && dragPointer6 != this.pendingDrag) {
                    clearPending(true);
                    return;
                }
            }
        }
    }

    @Override
    public final void u(vj4 pointerEventData, wj4 pass, long j) {
        super.u(pointerEventData, pass, j);
        if (pass == wj4.Main) {
            if (this.pendingPointer != null) {
                List<ck4> list2 = pointerEventData.a;
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    // Any change that fails is0.j switches to the cancel check; the gesture
                    // completes below only when every change passes.
                    if (!is0.j(list2.get(i))) {
                        // limit comes from Q0 of the same j passed to is0.A; a change with b()
                        // true or failing that test cancels, otherwise the pending pointer keeps
                        // waiting.
                        long limit = Q0(j);
                        int size2 = list2.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            ck4 pointerInputChange = list2.get(i2);
                            if (pointerInputChange.b() || is0.A(pointerInputChange, j, limit)) {
                                clearPending(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                // Completion consumes the first change through a(), reports the pending pointer's
                // c to S0 with false (t passes true), and clears the field without R0.
                list2.get(0).a();
                if (this.F) {
                    ck4 pointerInputChange2 = this.pendingPointer;
                    pointerInputChange2.getClass();
                    S0(pointerInputChange2.c, false);
                    this.G.invoke();
                }
                this.pendingPointer = null;
                return;
            }
            // With no gesture pending, an event that fy5.d accepts has its first change consumed
            // and stored as the new pending pointer.
            if (fy5.d(pointerEventData, true)) {
                ck4 pointerInputChange3 = (ck4) pointerEventData.a.get(0);
                pointerInputChange3.a();
                this.pendingPointer = pointerInputChange3;
                if (this.F) {
                    U0(pointerInputChange3);
                    return;
                }
                return;
            }
            return;
        }
        if (pass == wj4.Final && this.pendingPointer != null) {
            List<ck4> list5 = pointerEventData.a;
            int size3 = list5.size();
            for (int i3 = 0; i3 < size3; i3++) {
                ck4 pointerInputChange4 = list5.get(i3);
                // Mirrors t's Final pass: a change with b() true that is not the pending one
                // cancels the pointer side.
                if (pointerInputChange4.b() && pointerInputChange4 != this.pendingPointer) {
                    clearPending(false);
                    return;
                }
            }
        }
    }

    public PendingDragHandler(mw3 cacheKey, cp2 sourceRef, boolean z, boolean z2, String str, h25 densityValue, e82 actionCallable) {
        super(cacheKey, sourceRef, z, z2, str, densityValue, actionCallable);
    }
}
