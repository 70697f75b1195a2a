/*
 * Runs one of three layout steps on a node holder, chosen by actionType. Case 0 re-lays out the
 * children of holder f's node. Case 1 passes K to f.a().u. Any other value places f.a() with
 * offset Q, alpha R and the optional block P. Case 0 works in passes: it resets each child's p
 * fields, runs f().z0().a(), then compares old and new values to decide which children need
 * follow-up. invoke always returns md6.a.
 */
package unnamed;

public final class LayoutNodeTask extends u13 implements e82 {
    public final byte actionType;
    public final qk3 nodeHolder;

    public LayoutNodeTask(qk3 nodeHolder, byte actionType) {
        super(0);
        this.actionType = actionType;
        this.nodeHolder = nodeHolder;
    }

    @Override
    public final Object invoke() {
        byte action = this.actionType;
        md6 unit = md6.a;
        qk3 nodeHolder = this.nodeHolder;
        switch (action) {
            case 0: {
                a33 layout = nodeHolder.f;
                // Before z0().a() runs, each child's p saves its old s in r and resets s to
                // Integer.MAX_VALUE. C is cleared, and an InLayoutBlock usage becomes NotUsed, so
                // r keeps the value from before this pass for the comparison below.
                layout.i = 0;
                tx3 children = layout.a.z();
                Object[] items = children.a;
                int count = children.c;
                int index = 0;
                for (; index < count; index++) {
                    qk3 p = ((w23) items[index]).Q.p;
                    p.r = p.s;
                    p.s = Integer.MAX_VALUE;
                    p.C = false;
                    if (p.v == u23.InLayoutBlock) {
                        p.v = u23.NotUsed;
                    }
                }
                w23 root = layout.a;
                w23 targetNode = layout.a;
                tx3 children2 = root.z();
                Object[] items2 = children2.a;
                int count2 = children2.c;
                int idx1 = 0;
                for (; idx1 < count2; idx1++) {
                    ((w23) items2[idx1]).Q.p.G.getClass();
                }
                // When f().u holds, the u flag on each child's P.e is set only while z0().a() runs
                // and is cleared right after it.
                if (nodeHolder.f().u) {
                    zw3 zw = (zw3) targetNode.n();
                    int count1 = ((tx3) zw.b).c;
                    for (int idx2 = 0; idx2 < count1; idx2++) {
                        ((u14) ((w23) zw.get(idx2)).P.e).u = true;
                    }
                }
                nodeHolder.f().z0().a();
                if (nodeHolder.f().u) {
                    zw3 zw = (zw3) targetNode.n();
                    int count1 = ((tx3) zw.b).c;
                    for (int idx2 = 0; idx2 < count1; idx2++) {
                        ((u14) ((w23) zw.get(idx2)).P.e).u = false;
                    }
                }
                tx3 children3 = targetNode.z();
                Object[] items3 = children3.a;
                int count3 = children3.c;
                int idx3 = 0;
                for (; idx3 < count3; idx3++) {
                    w23 node = (w23) items3[idx3];
                    a33 layoutNode = node.Q;
                    // Any child whose w() differs from its saved r makes targetNode run O() and
                    // C(), once per such child. Example: r was 2 and w() is now Integer.MAX_VALUE.
                    // Then the child also gets q.i0(false) when c or w80.C(node) holds, followed
                    // by p.j0().
                    if (layoutNode.p.r != node.w()) {
                        targetNode.O();
                        targetNode.C();
                        if (node.w() == Integer.MAX_VALUE) {
                            if (layoutNode.c || w80.C(node)) {
                                ve3 q = layoutNode.q;
                                q.getClass();
                                q.i0(false);
                            }
                            layoutNode.p.j0();
                        }
                    }
                }
                tx3 children4 = targetNode.z();
                Object[] items4 = children4.a;
                int count4 = children4.c;
                for (int idx4 = 0; idx4 < count4; idx4++) {
                    x23 x = ((w23) items4[idx4]).Q.p.G;
                    x.getClass();
                    x.getClass();
                }
                return unit;
            }

            case 1: {
                nodeHolder.f.a().u(nodeHolder.K);
                return unit;
            }

            default: {
                a33 layout2 = nodeHolder.f;
                // Takes the scope from v of a().A when A is non-null; otherwise it uses
                // getPlacementScope of z23.a(layout2.a) cast to rc.
                pe3 pe = layout2.a().A;
                og4 scope;
                if (pe != null) {
                    scope = pe.v;
                } else {
                    scope = ((rc) z23.a(layout2.a)).getPlacementScope();
                }
                // Both branches call scope.f(pg) and then pg.Z with offset Q combined with pg.e by
                // hs2.c and alpha R; they differ only in passing P or null.
                g82 block = nodeHolder.P;
                if (block == null) {
                    pg4 pg = layout2.a();
                    long offset = nodeHolder.Q;
                    float alpha = nodeHolder.R;
                    scope.f(pg);
                    pg.Z(hs2.c(offset, pg.e), alpha, null);
                } else {
                    pg4 pg = layout2.a();
                    long offset = nodeHolder.Q;
                    float alpha = nodeHolder.R;
                    scope.f(pg);
                    pg.Z(hs2.c(offset, pg.e), alpha, block);
                }
                return unit;
            }
        }
    }
}
