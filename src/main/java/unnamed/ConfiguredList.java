/*
 * Sequential transition group: a fade with mode 2, a bounds change, then a fade with mode 1, run
 * in turn since playTogether is false.
 */
package unnamed;

public final class ConfiguredList extends TransitionGroup {
    public ConfiguredList() {
        this.playTogether = false;
        addTransition(new FadeEffect(2));
        addTransition(new BoundsChange());
        addTransition(new FadeEffect(1));
    }
}
