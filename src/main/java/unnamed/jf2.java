/*
 * Builds six shared cf2 constants once, at class load, each pairing a key with a text value: two
 * schemes, two methods, a gRPC content type and the te/trailers pair.
 */
package unnamed;

public abstract class jf2 {
    public static final cf2 a;
    public static final cf2 b;
    public static final cf2 c;
    public static final cf2 d;
    public static final cf2 e;
    public static final cf2 f;

    static {
        s70 scheme = cf2.g;
        a = new cf2(scheme, "https");
        b = new cf2(scheme, "http");
        s70 method = cf2.e;
        c = new cf2(method, "POST");
        d = new cf2(method, "GET");
        e = new cf2(qd2.i.a, "application/grpc");
        f = new cf2("te", "trailers");
    }
}
