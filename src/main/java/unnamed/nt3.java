/*
 * Splits a byte stream into frames with a three-state machine kept in g. State 0 scans for a sync
 * pattern, state 1 collects a 4-byte header into scratch a, and state 2 passes the frame's l bytes
 * to output e and then goes back to 0. b may receive chunks that end mid-state: h counts bytes
 * done in the current state, and j carries "last byte was 0xFF" across calls. g must run before b,
 * since it assigns e. f sets the timestamp m for the next frame, each finished frame advances m by
 * k, and d drops back to searching.
 */
package unnamed;

public final class nt3 implements il1 {
    /**
     * Output for the format, header and frame bytes; assigned only in g and used throughout b.
     */
    public h76 e;
    public String f;
    /**
     * Bytes already consumed in the current state; after a sync it starts at 2, and after a valid
     * header it stays at 4.
     */
    public int h;
    public boolean i;
    /**
     * True when the last byte scanned was 0xFF, so a sync pair split across two b calls is still
     * found.
     */
    public boolean j;
    /**
     * Time added to m for each frame; computed once, together with the format, from the first
     * valid header.
     */
    public long k;
    /**
     * Full frame length from the header; it includes the 4 header bytes already written.
     */
    public int l;
    /**
     * Parser state: 0 searching, 1 reading header, 2 passing body.
     */
    public byte g = 0;
    public final qb4 a = new qb4(4);
    public final ot3 b;
    /**
     * Timestamp for the frame in progress; -9223372036854775807 marks it as unset.
     */
    public long m;
    public final String c;
    public final int d;

    public nt3(String language, int flags) {
        // Index 0 is preset to -1 (0xFF) because the sync scan consumes that byte without copying
        // it; header reads after a sync rely on index 0 already holding it.
        a.a[0] = -1;
        b = new ot3();
        m = -9223372036854775807L;
        c = language;
        d = flags;
    }

    @Override // unnamed.il1
    public final void b(qb4 qb) {
        he0.k(this.e);
        while (true) {
            // Each pass handles one state with the bytes available, and the loop repeats until the
            // source chunk is used up.
            int available = qb.a();
            if (available <= 0) {
                return;
            }
            byte state = this.g;
            qb4 scratch = this.a;
            if (state != 0) {
                if (state == 1) {
                    // Collect the remaining bytes of the 4-byte frame header
                    int min = Math.min(available, 4 - this.h);
                    // Bytes are copied at offset h, so a header split over calls keeps filling
                    // where it stopped; after a sync this copies at most 2 bytes into indexes 2
                    // and 3.
                    qb.e(scratch.a, this.h, min);
                    int read = this.h + min;
                    this.h = read;
                    if (read >= 4) {
                        scratch.F(0);
                        int headerData = scratch.g();
                        ot3 header = this.b;
                        // On an invalid header h resets to 0 and the state stays 1, so the next
                        // four bytes are read as a new header without scanning for sync again.
                        if (!header.a(headerData)) {
                            this.h = 0;
                            this.g = 1;
                        } else {
                            this.l = header.c;
                            // The format goes out only once; d does not clear i.
                            if (!this.i) {
                                // Multiplying by 1000000 before the integer division keeps
                                // precision: with g = 1152 and d = 44100, 1152000000 / 44100 gives
                                // 26122.
                                this.k = (header.g * 1000000L) / header.d;
                                l42 formatBuilder = new l42();
                                formatBuilder.a = this.f;
                                formatBuilder.l = br3.j(header.b);
                                formatBuilder.m = 4096;
                                formatBuilder.y = header.e;
                                formatBuilder.z = header.d;
                                formatBuilder.d = this.c;
                                formatBuilder.f = this.d;
                                m42 format = new m42(formatBuilder);
                                this.e.d(format);
                                this.i = true;
                            }
                            scratch.F(0);
                            // The four header bytes go to the output first; the body follows in
                            // state 2.
                            this.e.b(scratch, 4, 0);
                            this.g = 2;
                        }
                    }
                } else if (state != 2) {
                    l45.i();
                    return;
                } else {
                    // Pass the frame body through to the output
                    int min2 = Math.min(available, this.l - this.h);
                    this.e.b(qb, min2, 0);
                    int read2 = this.h + min2;
                    this.h = read2;
                    if (read2 >= this.l) {
                        // The check passed here is that m holds a time set by f.
                        he0.j(this.m != -9223372036854775807L);
                        this.e.a(this.m, 1, this.l, 0, null);
                        // The next frame's time follows on: with m = 0 and k = 26122, the next
                        // frame gets 26122.
                        this.m += this.k;
                        this.h = 0;
                        this.g = 0;
                    }
                }
            } else {
                // Search for the frame sync word (0xFF followed by three set bits)
                byte[] data = qb.a;
                int position = qb.b;
                int limit = qb.c;
                while (true) {
                    if (position >= limit) {
                        // No sync in this chunk: the whole chunk is consumed, and j carries a
                        // trailing 0xFF into the next call.
                        qb.F(limit);
                        break;
                    }
                    byte value = data[position];
                    int unsignedValue = value & 255;
                    // A match needs the previous byte to be 0xFF and the current byte's top three
                    // bits set: FF E3 matches, FF 7F does not.
                    boolean found = this.j && (value & 224) == 224;
                    this.j = unsignedValue == 255;
                    if (found) {
                        qb.F(position + 1);
                        this.j = false;
                        // Stores the second sync byte at index 1 and counts both sync bytes as
                        // read, so the header read needs 2 more.
                        scratch.a[1] = data[position];
                        this.h = 2;
                        this.g = 1;
                        break;
                    }
                    position++;
                }
            }
        }
    }

    @Override // unnamed.il1
    public final void d() {
        // Drops any partial frame and the timestamp, and goes back to searching; e, i and k are
        // kept, so the format isn't sent again.
        this.g = 0;
        this.h = 0;
        this.j = false;
        this.m = -9223372036854775807L;
    }

    @Override // unnamed.il1
    public final void e() {
    }

    @Override // unnamed.il1
    public final void f(int flags, long timeUs) {
        // Sets the time for the next frame completed in b; later frames add k to it.
        this.m = timeUs;
    }

    @Override // unnamed.il1
    public final void g(ls1 extractorOutput, ra6 trackIdGenerator) {
        trackIdGenerator.a();
        trackIdGenerator.b();
        this.f = trackIdGenerator.e;
        trackIdGenerator.b();
        this.e = extractorOutput.n(trackIdGenerator.d, 1);
    }
}
