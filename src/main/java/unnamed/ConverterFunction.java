package unnamed;

import com.valdera.zero.model.FirebaseVideoClip;

import java.util.ArrayList;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.ui.geometry.Rect;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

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
                    // kotlinx-datetime format builders (not on the class path): built code never uses kinds 0 to 8.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    throw new UnsupportedOperationException();
                    /*
                    ii6 builder = (ii6) obj;
                    // getClass() fails with NullPointerException on a null argument before the
                    // builder is used.
                    builder.getClass();
                    wj0.m(builder, ':');
                    ii6.k(builder);
                    return unit;
                    */
                    /*
                    ii6 builder2 = (ii6) obj;
                    builder2.getClass();
                    ii6.k(builder2);
                    return unit;
                    */
                    /*
                    ii6 builder3 = (ii6) obj;
                    builder3.getClass();
                    ((p0) builder3).b().a(new ss0("z"));
                    return unit;
                    */
                    /*
                    ii6 builder4 = (ii6) obj;
                    builder4.getClass();
                    // Opcodes 3 and 5 nest further ConverterFunctions, forming chains 3→6→0 and
                    // 5→7→8→1.
                    wj0.N(builder4, "Z", new ConverterFunction((byte) 6));
                    return unit;
                    */
                    /*
                    ii6 builder5 = (ii6) obj;
                    builder5.getClass();
                    ((p0) builder5).b().a(new ss0("z"));
                    return unit;
                    */
                    /*
                    ii6 builder6 = (ii6) obj;
                    builder6.getClass();
                    wj0.N(builder6, "Z", new ConverterFunction((byte) 7));
                    return unit;
                    */
                    /*
                    ii6 builder7 = (ii6) obj;
                    builder7.getClass();
                    ii6.i(builder7);
                    wj0.m(builder7, ':');
                    ii6.j(builder7);
                    wj0.N(builder7, "", new ConverterFunction((byte) 0));
                    return unit;
                    */
                    /*
                    ii6 builder8 = (ii6) obj;
                    builder8.getClass();
                    ii6.i(builder8);
                    wj0.N(builder8, "", new ConverterFunction((byte) 8));
                    return unit;
                    */
                    /*
                    ii6 builder9 = (ii6) obj;
                    builder9.getClass();
                    ii6.j(builder9);
                    wj0.N(builder9, "", new ConverterFunction((byte) 1));
                    return unit;
                    */

                case 9:
                    return unit;
                    /*
                    og4 unused = (og4) obj;
                    */

                case 10:
                    // A wrongly boxed argument, such as an Integer here, throws
                    // ClassCastException.
                    obj = new AnimationVector1D(((Float) obj).floatValue());
                    return obj;

                case 11:
                    obj = new AnimationVector1D(((Integer) obj).intValue());
                    return obj;

                case 12:
                    // The int cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
                    obj = Integer.valueOf((int) ((AnimationVector1D) obj).getValue());
                    return obj;

                case 13:
                    // Compose value classes (Dp, Offset, Size, IntOffset, IntSize) have no Java-callable boxing: built code never uses kinds 13 to 24.
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    throw new UnsupportedOperationException();
                    /*
                    dg1 scalarValue = (dg1) obj;
                    obj = new zj(scalarValue.a);
                    return obj;
                    */
                    /*
                    float value = ((zj) obj).a;
                    obj = new dg1(value);
                    return obj;
                    */
                    /*
                    fg1 packedPair = (fg1) obj;
                    long bits = packedPair.a;
                    // The long holds two floats, the first in the high 32 bits. 0x3F80000040000000
                    // gives (1.0, 2.0).
                    obj = new ak(Float.intBitsToFloat((int) (bits >> 32)), Float.intBitsToFloat((int) (bits & 0xFFFFFFFFL)));
                    return obj;
                    */
                    /*
                    ak vector = (ak) obj;
                    // The mask stops a negative second float from sign-extending over the high
                    // word. For -1.0f, 0xBF800000 would otherwise become 0xFFFFFFFFBF800000.
                    long packedBits = ((long) Float.floatToRawIntBits(vector.a) << 32) | (Float.floatToRawIntBits(vector.b) & 0xFFFFFFFFL);
                    obj = new fg1(packedBits);
                    return obj;
                    */
                    /*
                    hj5 packedSize = (hj5) obj;
                    long bits2 = packedSize.a;
                    obj = new ak(Float.intBitsToFloat((int) (bits2 >> 32)), Float.intBitsToFloat((int) (bits2 & 0xFFFFFFFFL)));
                    return obj;
                    */
                    /*
                    ak vector2 = (ak) obj;
                    long packedBits2 = ((long) Float.floatToRawIntBits(vector2.a) << 32) | (Float.floatToRawIntBits(vector2.b) & 0xFFFFFFFFL);
                    obj = new hj5(packedBits2);
                    return obj;
                    */
                    /*
                    k44 packedPoint = (k44) obj;
                    long bits3 = packedPoint.a;
                    obj = new ak(Float.intBitsToFloat((int) (bits3 >> 32)), Float.intBitsToFloat((int) (bits3 & 0xFFFFFFFFL)));
                    return obj;
                    */
                    /*
                    ak vector3 = (ak) obj;
                    long packedBits3 = ((long) Float.floatToRawIntBits(vector3.a) << 32) | (Float.floatToRawIntBits(vector3.b) & 0xFFFFFFFFL);
                    obj = new k44(packedBits3);
                    return obj;
                    */
                    /*
                    hs2 intPair = (hs2) obj;
                    long bits4 = intPair.a;
                    // Each half is read back as a signed int, so negative components survive: high
                    // -1 and low 3 give (-1.0, 3.0).
                    obj = new ak((float) ((int) (bits4 >> 32)), (float) ((int) (bits4 & 0xFFFFFFFFL)));
                    return obj;
                    */
                    /*
                    ak vector4 = (ak) obj;
                    // Math.round rounds halves up: (1.5, -2.5) packs as (2, -2).
                    long rounded = ((long) Math.round(vector4.b) & 0xFFFFFFFFL) | (((long) Math.round(vector4.a)) << 32);
                    obj = new hs2(rounded);
                    return obj;
                    */
                    /*
                    ps2 intSize = (ps2) obj;
                    long bits5 = intSize.a;
                    return new ak((float) ((int) (bits5 >> 32)), (float) ((int) (bits5 & 0xFFFFFFFFL)));
                    */
                    /*
                    ak vector5 = (ak) obj;
                    int roundX = Math.round(vector5.a);
                    // Negative components become 0 before packing: (-3.2, 4.6) gives (0, 5).
                    int clampedX = roundX < 0 ? 0 : roundX;
                    int roundY = Math.round(vector5.b);
                    int clampedY = roundY < 0 ? 0 : roundY;
                    long sizeBits = ((long) clampedY & 0xFFFFFFFFL) | (((long) clampedX) << 32);
                    ps2 size = new ps2(sizeBits);
                    return size;
                    */

                case 25:
                    Rect rect = (Rect) obj;
                    // Opcodes 25 and 26 copy fields a, b, c and d in the same order each way.
                    return new AnimationVector4D(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());

                case 26:
                    AnimationVector4D vector4d = (AnimationVector4D) obj;
                    return new Rect(vector4d.getV1(), vector4d.getV2(), vector4d.getV3(), vector4d.getV4());

                case 27:
                    return Float.valueOf(((AnimationVector1D) obj).getValue());

                case 28:
                    // Column indexes are resolved by name once, before the row loop. The statement
                    // is closed in finally even when a row read throws.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM videos");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int videoUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoMP4URL");
                        int thumbnailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnailUrl");
                        int subtitlesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitles");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int artistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
                        int artistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artistID");
                        int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                        int likedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLiked");
                        int downloadedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDownloaded");
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            String category = null;
                            // SQL NULL in a text column stays null in the clip.
                            String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                            String videoUrl = statement.isNull(videoUrlIndex) ? null : statement.getText(videoUrlIndex);
                            String thumbnailUrl = statement.isNull(thumbnailIndex) ? null : statement.getText(thumbnailIndex);
                            String subtitles = statement.isNull(subtitlesIndex) ? null : statement.getText(subtitlesIndex);
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                            String artist = statement.isNull(artistIndex) ? null : statement.getText(artistIndex);
                            String artistId = statement.isNull(artistIdIndex) ? null : statement.getText(artistIdIndex);
                            if (!statement.isNull(categoryIndex)) {
                                category = statement.getText(categoryIndex);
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
