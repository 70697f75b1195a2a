/*
 * Three consent states: Yes, No, and a distinct NotInitialized value.
 */
package unnamed;

public enum ConsentState {
    Yes,
    No,
    NotInitialized
}
