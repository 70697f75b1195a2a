/*
 * Holds a k16 source and an nb4 state created empty with policy wk1.U. Z stores each received u14
 * into that state, and the constructor attaches a StateObserver of kind 3 through L0.
 */
package unnamed;

public final class StateViewModel extends va1 implements qq0, pb2 {
    public k16 source;
    public final nb4 state;

    public StateViewModel(k16 source) {
        this.source = source;
        wk1 policy = wk1.U;
        this.state = new nb4(null, policy);
        StateObserver observer = new StateObserver(this, (byte) 3);
        vj4 key = yv5.a;
        L0(new dw5(null, null, observer));
    }

    @Override
    public final void Z(u14 value) {
        this.state.setValue(value);
    }
}
