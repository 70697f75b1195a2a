/*
 * Process-wide singleton e holding one sorted concurrent map a and two concurrent hash maps b and
 * c, which several threads can use at once. The static block creates the class-named logger d
 * before e.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

public final class nt2 {
    public static final nt2 e;
    public static final Logger d;
    public final ConcurrentSkipListMap a;
    public final ConcurrentHashMap b;
    public final ConcurrentHashMap c;

    static {
        d = Logger.getLogger(nt2.class.getName());
        e = new nt2();
    }

    public nt2() {
        new ConcurrentSkipListMap();
        this.a = new ConcurrentSkipListMap();
        this.b = new ConcurrentHashMap();
        this.c = new ConcurrentHashMap();
        new ConcurrentHashMap();
    }
}
