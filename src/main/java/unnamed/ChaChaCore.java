/*
 * Provides the ChaCha block core: the constant words, a 32-bit rotate, the quarter round, and
 * twenty rounds over a 16-word state. It also packs bytes into ints in little-endian order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class ChaChaCore {

  // The four constant words of the ChaCha state
  public static final int[] keyWords =
          toIntArray(new byte[] {'e', 'x', 'p', 'a', 'n', 'd', ' ', '3', '2', '-', 'b', 'y', 't', 'e', ' ', 'k'});

  /**
   * Java masks int shift counts to five bits, so -shift acts as 32 - shift; for a shift of 12 that
   * is 20.
   */
  private static int rotl(int value, int shift) {
    return (value << shift) | (value >>> -shift);
  }

  public static void quarterRound(
          int[] arr, int aIndex, int bIndex, int cIndex, int dIndex) {
    arr[aIndex] += arr[bIndex];
    arr[dIndex] ^= arr[aIndex];

    arr[dIndex] = rotl(arr[dIndex], 16);

    arr[cIndex] += arr[dIndex];
    arr[bIndex] ^= arr[cIndex];

    arr[bIndex] = rotl(arr[bIndex], 12);

    arr[aIndex] += arr[bIndex];
    arr[dIndex] ^= arr[aIndex];

    arr[dIndex] = rotl(arr[dIndex], 8);

    arr[cIndex] += arr[dIndex];
    arr[bIndex] ^= arr[cIndex];

    arr[bIndex] = rotl(arr[bIndex], 7);
  }


  /**
   * Ten passes of four column rounds then four diagonal rounds make twenty rounds. arr needs at
   * least 16 words and is changed in place.
   */
  public static void performRounds(int[] arr) {
    for (int j = 0; j < 10; j++) {
      quarterRound(arr, 0, 4, 8, 12);
      quarterRound(arr, 1, 5, 9, 13);
      quarterRound(arr, 2, 6, 10, 14);
      quarterRound(arr, 3, 7, 11, 15);

      quarterRound(arr, 0, 5, 10, 15);
      quarterRound(arr, 1, 6, 11, 12);
      quarterRound(arr, 2, 7, 8, 13);
      quarterRound(arr, 3, 4, 9, 14);
    }
  }

  /**
   * asIntBuffer counts whole ints only, so 18 bytes give 4 ints and the last 2 bytes are dropped.
   */
  public static int[] toIntArray(byte[] bytes) {
    IntBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    var ints = new int[buffer.remaining()];
    buffer.get(ints);
    return ints;
  }

  }
