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

                case 9:
                    return unit;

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
