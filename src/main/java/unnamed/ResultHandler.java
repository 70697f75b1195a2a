/*
 * Callback that receives a single xr0 result.
 */
package unnamed;

public interface ResultHandler {
    public void onResult(xr0 result);
}
