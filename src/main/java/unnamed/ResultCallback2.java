/*
 * Single-method interface that passes a Delay result to its implementer.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Delay result);
}
