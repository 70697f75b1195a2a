/*
 * Packs several unrelated helpers into one class, and its buffer and size fields change meaning
 * with the constructor used. A kind-2 instance lazily lists MediaCodecInfo entries. A kind-6
 * instance holds a session store and id for a(). The no-argument instance reads variable-length
 * integers through an 8-byte qb4 scratch. Other callers use buffer as a growable char array or as
 * a 1-based array of vq heap entries. Each method casts buffer to the type it expects, so a method
 * used in the wrong mode fails with ClassCastException.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Arrays;

public final class CodecBufferHelper implements rl3, z07 {
    /**
     * Only the value 1 changes behaviour in the shown code: it makes toString render the char
     * buffer.
     */
    public final byte kind;
    public Object buffer;
    public int size;

    public CodecBufferHelper() {
        this.kind = 5;
        this.buffer = new qb4(8);
    }

    @Override
    public Object a() {
        a17 store = (a17) this.buffer;
        int sessionId = this.size;
        x07 session = store.a(sessionId);
        tz6 storage = store.a;
        int index = session.b;
        w07 state = session.c;
        int status = state.d;
        long version = state.b;
        String key = state.a;
        // Only statuses 4, 5 and 6 pass. Any other status throws o07 carrying the session id.
        if (status == 5 || status == 6 || status == 4) {
            if (storage.c(index, version, key).exists()) {
                tz6.f(storage.c(index, version, key));
            }
            int currentStatus = state.d;
            // Status 4 skips this second path, so it is handled only for statuses 5 and 6. Each
            // path goes to tz6.f only when it exists.
            if ((currentStatus == 5 || currentStatus == 6) && storage.h(index, version, key).exists()) {
                tz6.f(storage.h(index, version, key));
            }
            return null;
        }
        throw new o07(String.format("Could not safely delete session %d because it is not in a terminal state.", Integer.valueOf(sessionId)), sessionId);
    }

    @Override
    public boolean g(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }

    @Override
    public boolean l() {
        return true;
    }

    /**
     * Grows only when the array length is not strictly greater than the needed size, and then to
     * at least double the old size. With oldSize 10, additional 3 and length 12, the need of 13
     * becomes 20. A length exactly equal to the need also triggers growth.
     */
    public void ensureCapacity(int oldSize, int additional) {
        int newSize = additional + oldSize;
        char[] chars = (char[]) this.buffer;
        if (chars.length <= newSize) {
            if (newSize < oldSize * 2) {
                newSize = oldSize * 2;
            }
            this.buffer = Arrays.copyOf(chars, newSize);
        }
    }

    @Override
    public MediaCodecInfo e(int index) {
        MediaCodecInfo[] mediaCodecInfos = (MediaCodecInfo[]) this.buffer;
        // The list is built once on first use, and later calls reuse the cached array, so size
        // must already hold the list kind before the first call.
        if (mediaCodecInfos == null) {
            mediaCodecInfos = new MediaCodecList(this.size).getCodecInfos();
            this.buffer = mediaCodecInfos;
        }
        return mediaCodecInfos[index];
    }

    /**
     * Removes task from the 1-based heap in buffer, where each entry records its slot in f and the
     * last slot is size. The last entry fills the hole, then moves down or up by the sign of
     * ou2.q(0L, lastTask.g - task.g). A task whose f is -1 is not in the heap and reaches the
     * failed-requirement call.
     */
    public void remove(vq task) {
        int index = task.f;
        if (index != -1) {
            int last = this.size;
            vq lastTask = ((vq[]) this.buffer)[last];
            task.f = -1;
            ((vq[]) this.buffer)[last] = null;
            this.size = last - 1;
            // Removing the last entry itself needs no reordering.
            if (task == lastTask) {
                return;
            }
            int order = ou2.q(0L, lastTask.g - task.g);
            if (order == 0) {
                ((vq[]) this.buffer)[index] = lastTask;
                lastTask.f = index;
                return;
            } else if (order < 0) {
                while (true) {
                    int left = index << 1;
                    int right = left + 1;
                    int count = this.size;
                    vq child;
                    // With both children present, the right one is chosen when ou2.q on their g
                    // difference is non-negative. With only a left child, that child is used; with
                    // none, the loop ends.
                    if (right <= count) {
                        child = ((vq[]) this.buffer)[left];
                        vq rightChild = ((vq[]) this.buffer)[right];
                        if (ou2.q(0L, rightChild.g - child.g) >= 0) {
                            child = rightChild;
                        }
                    } else {
                        if (left > count) {
                            break;
                        }
                        child = ((vq[]) this.buffer)[left];
                    }
                    // Stops when ou2.q of child.g minus lastTask.g is not positive. Otherwise the
                    // child moves up into the hole, and the hole moves to the child's old slot.
                    if (ou2.q(0L, child.g - lastTask.g) <= 0) {
                        break;
                    }
                    int childIndex = child.f;
                    child.f = index;
                    ((vq[]) this.buffer)[index] = child;
                    index = childIndex;
                }
                ((vq[]) this.buffer)[index] = lastTask;
                lastTask.f = index;
                return;
            } else {
                siftUp(index, lastTask);
                return;
            }
        }
        CoroutineErrors.s("Failed requirement.");
    }

    /**
     * Moves task toward slot 1 while ou2.q of its g minus the parent's g is positive, shifting
     * each parent down and updating its f. Slot 0 is never used: from index 5 the parents visited
     * are 2 and 1, and parent 0 ends the loop.
     */
    public void siftUp(int index, vq task) {
        while (true) {
            int parentIndex = index >> 1;
            if (parentIndex == 0) {
                break;
            }
            vq parent = ((vq[]) this.buffer)[parentIndex];
            if (ou2.q(0L, task.g - parent.g) <= 0) {
                break;
            }
            parent.f = index;
            ((vq[]) this.buffer)[index] = parent;
            index = parentIndex;
        }
        ((vq[]) this.buffer)[index] = task;
        task.f = index;
    }

    /**
     * The marker bit found below is masked off the value. For a first byte 0x41 the mask stops at
     * 0x40, so one extra byte follows and the value is 1 shifted left by 8 plus that byte. Eight
     * scratch bytes suffice, because a non-zero first byte allows at most 7 extra bytes. size
     * accumulates the bytes consumed.
     */
    public long readVarint(b61 input) {
        qb4 scratch = (qb4) this.buffer;
        input.c(scratch.a, 0, 1, false);
        int firstByte = scratch.a[0] & 255;
        // A zero first byte carries no length marker. It yields Long.MIN_VALUE without reading
        // further or advancing size.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // the position of the first set bit gives the number of extra bytes
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        long value = firstByte & (~mask);
        input.c(scratch.a, 1, extraBytes, false);
        int position = 0;
        while (position < extraBytes) {
            byte[] data = scratch.a;
            position++;
            value = (data[position] & 255) + (value << 8);
        }
        this.size = this.size + extraBytes + 1;
        return value;
    }

    @Override
    public boolean h(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }

    /**
     * The char array goes to the shared we0.c pool, under its lock, only while pool.b plus its
     * length stays below ep.a. Otherwise it is not kept.
     */
    public void release() {
        we0 pool = we0.c;
        char[] chars = (char[]) this.buffer;
        synchronized (pool) {
            int pooled = pool.b;
            if (chars.length + pooled < ep.a) {
                pool.b = pooled + chars.length;
                pool.a.addLast(chars);
            }
        }
    }

    public void write(String value) {
        int length = value.length();
        // An empty string returns before ensureCapacity, so nothing grows.
        if (length == 0) {
            return;
        }
        ensureCapacity(this.size, length);
        char[] chars = (char[]) this.buffer;
        int offset = this.size;
        value.getChars(0, value.length(), chars, offset);
        this.size += length;
    }

    @Override
    public int i() {
        MediaCodecInfo[] mediaCodecInfos = (MediaCodecInfo[]) this.buffer;
        if (mediaCodecInfos == null) {
            mediaCodecInfos = new MediaCodecList(this.size).getCodecInfos();
            this.buffer = mediaCodecInfos;
        }
        return mediaCodecInfos.length;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return new String((char[]) this.buffer, 0, this.size);
            default:
                return super.toString();
        }
    }

    public CodecBufferHelper(boolean secure, boolean tunneling) {
        this.kind = 2;
        // Secure or tunneling selects MediaCodecList.ALL_CODECS (1); otherwise REGULAR_CODECS (0)
        // is used by e and i.
        this.size = !secure && !tunneling ? 0 : 1;
    }

    public CodecBufferHelper(a17 store, int sessionId) {
        this.kind = 6;
        this.buffer = store;
        this.size = sessionId;
    }

    public CodecBufferHelper(byte kind) {
        this.kind = kind;
    }
}
