/*
 * Collects actions into a list and replays them in render. addContent wraps each action, with its
 * key and recall, in a ComposeState and appends it to actions. When P returns true, render invokes
 * every stored entry in insertion order with the scope and the composer; otherwise it calls S. It
 * then registers a restart block that renders again with the original flags.
 */
package unnamed;

public final class ContentList {

    public final ElementCollection actions = new ElementCollection();

    public static void addContent(ContentList contentList, u82 action, ComposeState key, ActionCallable recall, int mask) {
        ComposeState localKey;
        // Bit 8 of mask discards key, so a mask of 8 passes null in its place.
        if ((mask & 8) != 0) {
            localKey = null;
        } else {
            localKey = key;
        }
        ElementCollection collection = contentList.actions;
        collection.add(new ComposeState(-1789283891, true, new ContentLambda(action, contentList, localKey, recall)));
    }

    public final void render(DataStore scope, np0 composer, int changed) {
        int localChanged;
        s92 composer2 = (s92) composer;
        composer2.Y(-798501095);
        localChanged = ((composer2.g(scope) ? 4 : 2) | changed | (composer2.g(this) ? 32 : 16));
        int index = 0;
        if (composer2.P(localChanged & 1, (localChanged & 19) != 18)) {
            ElementCollection collection = this.actions;
            int length = collection.size();
            for (;
            index < length;
            index++) {
                TriFunction action = (TriFunction) collection.get(index);
                action.invoke(scope, composer2, localChanged & 14);
            }
        } else {
            composer2.S();
        }
        ScopeUpdateRecord endRestartGroup = composer2.s();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ApprovalStepsContent((byte) 4, changed, this, scope);
        }
    }
}
