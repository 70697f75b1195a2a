package unnamed;

/**
 * The music screen's repeat setting, stepped by its repeat button: no repeat, repeat the current
 * song, repeat the whole list.
 */
public enum RepeatMode {
    NO_REPEAT,
    REPEAT_ONE,
    REPEAT_ALL
}
