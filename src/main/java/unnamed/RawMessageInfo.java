package unnamed;

/**
 * Encapsulates the raw information of a message.
 *
 */
public final class RawMessageInfo {

  public final x1 defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(
      x1 defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    // The flags are read from the leading chars of info: a char >= 0xD800 carries 13 bits
    // and continues into the next char.
    char first = info.charAt(0);
    // Example: chars 0xE001 then 0x0005 give 1 | (5 << 13) = 40961. Empty info throws; a chain
    // with no terminating char below 0xD800 runs past the end.
    if (first < 0xD800) {
      this.flags = first;
    } else {
      int result = first & 0x1FFF;
      int pos = 13;
      for (int i = 1; ; ++i) {
        char c = info.charAt(i);
        if (c >= 0xD800) {
          result |= (c & 0x1FFF) << pos;
          pos += 13;
        } else {
          result |= c << pos;
          break;
        }
      }
      this.flags = result;
    }
  }
}
