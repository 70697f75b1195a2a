/*
 * Enum with numbers 0 and 1. UNRECOGNIZED holds -1; asking it for its number calls
 * CoroutineErrors.s, and returns 0 if that call comes back.
 */
package unnamed;

public enum ArrayConfigMode implements zs2 {
    ARRAY_CONFIG_UNSPECIFIED(0),
    CONTAINS(1),
    UNRECOGNIZED(-1);
    
    public final int value;

    ArrayConfigMode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        CoroutineErrors.s("Can't get the number of an unknown enum value.");
        return 0;
    }
}
