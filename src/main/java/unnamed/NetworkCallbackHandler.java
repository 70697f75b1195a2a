/*
 * Declares callbacks for binding a source, attaching attributes, updating with status and stage,
 * and releasing.
 */
package unnamed;

public interface NetworkCallbackHandler {
    void bindListener(h62 source);

    void attach(nq3 attributes);

    void release();

    void update(sp5 status, wh0 stage, nq3 attributes);
}
