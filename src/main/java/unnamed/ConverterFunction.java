package unnamed;

import com.valdera.zero.model.FirebaseVideoClip;

import java.util.ArrayList;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

/**
 * A Function1 whose behavior is chosen by opcode. Opcodes 0–8 drive an ii6 builder and return Unit.INSTANCE, 9
 * returns Unit.INSTANCE directly, 10–27 convert between value types, and 28 reads the videos table. Any
 * higher opcode expects a FirebaseVideoClip.
 */
public final class ConverterFunction implements Function1 {

    public final byte opcode;

    // Constructor
    public ConverterFunction(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every throwable, checked ones included, leaves unchanged through rethrowUnchecked.
        try {
            byte b = this.opcode;
            Unit unit = Unit.INSTANCE;
            switch (b) {
                case 0:
                    ii6 builder = (ii6) obj;
                    // getClass() fails with NullPointerException on a null argument before the
                    // builder is used.
                    builder.getClass();
                    wj0.m(builder, ':');
                    ii6.k(builder);
                    return unit;

                case 1:
                    ii6 builder2 = (ii6) obj;
                    builder2.getClass();
                    ii6.k(builder2);
                    return unit;

                case 2:
                    ii6 builder3 = (ii6) obj;
                    builder3.getClass();
                    ((p0) builder3).b().a(new ss0("z"));
                    return unit;

                case 3:
                    ii6 builder4 = (ii6) obj;
                    builder4.getClass();
                    // Opcodes 3 and 5 nest further ConverterFunctions, forming chains 3→6→0 and
                    // 5→7→8→1.
                    wj0.N(builder4, "Z", new ConverterFunction((byte) 6));
                    return unit;

                case 4:
                    ii6 builder5 = (ii6) obj;
                    builder5.getClass();
                    ((p0) builder5).b().a(new ss0("z"));
                    return unit;

                case 5:
                    ii6 builder6 = (ii6) obj;
                    builder6.getClass();
                    wj0.N(builder6, "Z", new ConverterFunction((byte) 7));
                    return unit;

                case 6:
                    ii6 builder7 = (ii6) obj;
                    builder7.getClass();
                    ii6.i(builder7);
                    wj0.m(builder7, ':');
                    ii6.j(builder7);
                    wj0.N(builder7, "", new ConverterFunction((byte) 0));
                    return unit;

                case 7:
                    ii6 builder8 = (ii6) obj;
                    builder8.getClass();
                    ii6.i(builder8);
                    wj0.N(builder8, "", new ConverterFunction((byte) 8));
                    return unit;

                case 8:
                    ii6 builder9 = (ii6) obj;
                    builder9.getClass();
                    ii6.j(builder9);
                    wj0.N(builder9, "", new ConverterFunction((byte) 1));
                    return unit;

                case 9:
                    og4 unused = (og4) obj;
                    return unit;

                case 10:
                    // A wrongly boxed argument, such as an Integer here, throws
                    // ClassCastException.
                    obj = new zj(((Float) obj).floatValue());
                    return obj;

                case 11:
                    obj = new zj(((Integer) obj).intValue());
                    return obj;

                case 12:
                    // The int cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
                    obj = Integer.valueOf((int) ((zj) obj).a);
                    return obj;

                case 13:
                    dg1 scalarValue = (dg1) obj;
                    obj = new zj(scalarValue.a);
                    return obj;

                case 14:
                    float value = ((zj) obj).a;
                    obj = new dg1(value);
                    return obj;

                case 15:
                    fg1 packedPair = (fg1) obj;
                    long bits = packedPair.a;
                    // The long holds two floats, the first in the high 32 bits. 0x3F80000040000000
                    // gives (1.0, 2.0).
                    obj = new ak(Float.intBitsToFloat((int) (bits >> 32)), Float.intBitsToFloat((int) (bits & 0xFFFFFFFFL)));
                    return obj;

                case 16:
                    ak vector = (ak) obj;
                    // The mask stops a negative second float from sign-extending over the high
                    // word. For -1.0f, 0xBF800000 would otherwise become 0xFFFFFFFFBF800000.
                    long packedBits = ((long) Float.floatToRawIntBits(vector.a) << 32) | (Float.floatToRawIntBits(vector.b) & 0xFFFFFFFFL);
                    obj = new fg1(packedBits);
                    return obj;

                case 17:
                    hj5 packedSize = (hj5) obj;
                    long bits2 = packedSize.a;
                    obj = new ak(Float.intBitsToFloat((int) (bits2 >> 32)), Float.intBitsToFloat((int) (bits2 & 0xFFFFFFFFL)));
                    return obj;

                case 18:
                    ak vector2 = (ak) obj;
                    long packedBits2 = ((long) Float.floatToRawIntBits(vector2.a) << 32) | (Float.floatToRawIntBits(vector2.b) & 0xFFFFFFFFL);
                    obj = new hj5(packedBits2);
                    return obj;

                case 19:
                    k44 packedPoint = (k44) obj;
                    long bits3 = packedPoint.a;
                    obj = new ak(Float.intBitsToFloat((int) (bits3 >> 32)), Float.intBitsToFloat((int) (bits3 & 0xFFFFFFFFL)));
                    return obj;

                case 20:
                    ak vector3 = (ak) obj;
                    long packedBits3 = ((long) Float.floatToRawIntBits(vector3.a) << 32) | (Float.floatToRawIntBits(vector3.b) & 0xFFFFFFFFL);
                    obj = new k44(packedBits3);
                    return obj;

                case 21:
                    hs2 intPair = (hs2) obj;
                    long bits4 = intPair.a;
                    // Each half is read back as a signed int, so negative components survive: high
                    // -1 and low 3 give (-1.0, 3.0).
                    obj = new ak((float) ((int) (bits4 >> 32)), (float) ((int) (bits4 & 0xFFFFFFFFL)));
                    return obj;

                case 22:
                    ak vector4 = (ak) obj;
                    // Math.round rounds halves up: (1.5, -2.5) packs as (2, -2).
                    long rounded = ((long) Math.round(vector4.b) & 0xFFFFFFFFL) | (((long) Math.round(vector4.a)) << 32);
                    obj = new hs2(rounded);
                    return obj;

                case 23:
                    ps2 intSize = (ps2) obj;
                    long bits5 = intSize.a;
                    return new ak((float) ((int) (bits5 >> 32)), (float) ((int) (bits5 & 0xFFFFFFFFL)));

                case 24:
                    ak vector5 = (ak) obj;
                    int roundX = Math.round(vector5.a);
                    // Negative components become 0 before packing: (-3.2, 4.6) gives (0, 5).
                    int clampedX = roundX < 0 ? 0 : roundX;
                    int roundY = Math.round(vector5.b);
                    int clampedY = roundY < 0 ? 0 : roundY;
                    long sizeBits = ((long) clampedY & 0xFFFFFFFFL) | (((long) clampedX) << 32);
                    ps2 size = new ps2(sizeBits);
                    return size;

                case 25:
                    ew4 rect = (ew4) obj;
                    // Opcodes 25 and 26 copy fields a, b, c and d in the same order each way.
                    return new ck(rect.a, rect.b, rect.c, rect.d);

                case 26:
                    ck vector4d = (ck) obj;
                    return new ew4(vector4d.a, vector4d.b, vector4d.c, vector4d.d);

                case 27:
                    return Float.valueOf(((zj) obj).a);

                case 28:
                    // Column indexes are resolved by name once, before the row loop. The statement
                    // is closed in finally even when a row read throws.
                    s45 statement = ((h45) obj).O("SELECT * FROM videos");
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
                        int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "videoMP4URL");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(statement, "thumbnailUrl");
                        int subtitlesIndex = CursorUtil.getColumnIndexOrThrow(statement, "subtitles");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(statement, "title");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(statement, "description");
                        int artistIndex = CursorUtil.getColumnIndexOrThrow(statement, "artist");
                        int artistIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "artistID");
                        int categoryIndex = CursorUtil.getColumnIndexOrThrow(statement, "category");
                        int likedIndex = CursorUtil.getColumnIndexOrThrow(statement, "isLiked");
                        int downloadedIndex = CursorUtil.getColumnIndexOrThrow(statement, "isDownloaded");
                        ArrayList arrayList = new ArrayList();
                        while (statement.I()) {
                            String category = null;
                            // SQL NULL in a text column stays null in the clip.
                            String id = statement.isNull(idIndex) ? null : statement.y(idIndex);
                            String videoUrl = statement.isNull(videoUrlIndex) ? null : statement.y(videoUrlIndex);
                            String thumbnailUrl = statement.isNull(thumbnailIndex) ? null : statement.y(thumbnailIndex);
                            String subtitles = statement.isNull(subtitlesIndex) ? null : statement.y(subtitlesIndex);
                            String title = statement.isNull(titleIndex) ? null : statement.y(titleIndex);
                            String description = statement.isNull(descriptionIndex) ? null : statement.y(descriptionIndex);
                            String artist = statement.isNull(artistIndex) ? null : statement.y(artistIndex);
                            String artistId = statement.isNull(artistIdIndex) ? null : statement.y(artistIdIndex);
                            if (!statement.isNull(categoryIndex)) {
                                category = statement.y(categoryIndex);
                            }
                            boolean isDownloaded = true;
                            // Any nonzero value in isLiked or isDownloaded counts as true.
                            boolean isLiked = ((int) statement.getLong(likedIndex)) != 0;
                            if (((int) statement.getLong(downloadedIndex)) == 0) {
                                isDownloaded = false;
                            }
                            arrayList.add(new FirebaseVideoClip(id, videoUrl, thumbnailUrl, subtitles, title, description, artist, artistId, category, isLiked, isDownloaded));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }

                default:
                    FirebaseVideoClip firebaseVideoClip = (FirebaseVideoClip) obj;
                    firebaseVideoClip.getClass();
                    // The result is kr5.x applied to the clip's MP4 URL and "LIVE_STREAM:".
                    return Boolean.valueOf(StringsKt.startsWith(firebaseVideoClip.getVideoMP4URL(), "LIVE_STREAM:", false));
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
