package unnamed;

import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.InputType;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ViewTextUtils
{
    public static final void appendUrl(final UrlParts rc, final StringBuilder sb)
    {
        // The scheme name is written first in every case; what follows depends on whether it is
        // file, mailto or anything else.
        sb.append(rc.scheme.name);

        if (rc.scheme.name.equals("file"))
        {
            String host = rc.host;
            String path = buildPath(rc);

            sb.append("://");
            sb.append(host);
            if (!(path.length() > 0 && CharEquality.equal(path.charAt(0), '/', false))) {
                sb.append('/');
            }
            sb.append(path);
        }
        else if (rc.scheme.name.equals("mailto"))
        {
            // mailto takes ':', an optional user[:password]@ and the host, with no slashes, path,
            // query or fragment; username a and host b give mailto:a@b.
            StringBuilder hostPort = new StringBuilder();
            String username = rc.username;
            String password = rc.password;

            if (username != null)
            {
                hostPort.append(username);
                if (password != null)
                {
                    hostPort.append(':');
                    hostPort.append(password);
                }
                hostPort.append("@");
            }

            String userInfo = hostPort.toString();
            String host = rc.host;

            sb.append(':');
            sb.append(userInfo);
            sb.append(host);
        }
        else
        {
            sb.append("://");

            // authority = [userInfo@]host[:port]
            sb.append(buildAuthority(rc));

            String path = buildPath(rc);
            ValueStore query = rc.query;
            boolean forceQuery = rc.forceQuery;

            if (!StringUtils.isEmpty(path) && !kr5.x(path, "/", false)) {
                sb.append('/');
            }

            sb.append(path);

            // An empty query still produces a trailing '?' when forceQuery is set.
            if (!((Map) query.values).isEmpty() || forceQuery)
            {
                sb.append("?");
            }

            // key1=value1&key2=value2&...keyN=valueN
            Iterable<Map.Entry<String, List<String>>> entries = (Iterable<Map.Entry<String, List<String>>>) query.getEntries();
            ArrayList<KeyValue> destination = new ArrayList<>();

            // Each key yields one pair per value; a key with an empty value list still yields one
            // pair with a null value instead of none.
            for (Map.Entry<String, List<String>> element : entries)
            {
                String key = element.getKey();
                List<String> values = element.getValue();

                List<KeyValue> keyValues;
                if (values.isEmpty())
                {
                    keyValues = wj0.H(new KeyValue(key, null));
                }
                else
                {
                    ArrayList<KeyValue> pairs = new ArrayList<>(wj0.n(values, 10));

                    for (String value : values)
                    {
                        pairs.add(new KeyValue(key, value));
                    }
                    keyValues = pairs;
                }

                ListSorter.addAll(keyValues, destination);

            }

            vj0.v0(destination, sb, "&", ValueFormatter.FORMATTER, 60);

            // The fragment must be non-null, and an empty one adds no '#'. The file and mailto
            // branches never write a query or fragment.
            if (rc.fragment.length() > 0)
            {
                sb.append('#');
                sb.append(rc.fragment);
            }
        }
    }

    /**
     * Builds [user[:password]@]host[:port]. A password without a username is dropped. The port is
     * written only when it is non-zero and differs from the scheme's defaultPort, so with default
     * 80, port 80 is omitted while 8080 gives host:8080.
     */
    public static final String buildAuthority(final UrlParts rc)
    {
        StringBuilder hostPort = new StringBuilder();

        String username = rc.username;
        String password = rc.password;

        if (username != null)
        {
            hostPort.append(username);
            if (password != null)
            {
                hostPort.append(':');
                hostPort.append(password);
            }
            hostPort.append("@");
        }
        String userInfo = hostPort.toString();

        StringBuilder authority = new StringBuilder(userInfo);

        authority.append(rc.host);

        if (rc.port != 0 && rc.port != rc.scheme.defaultPort)
        {
            authority.append(":");
            authority.append(String.valueOf(rc.port));
        }

        return authority.toString();

    }

    /**
     * No segments give "", a single empty segment gives "/", one non-empty segment is returned as
     * is, and longer lists go to vj0.w0 with "/" as separator.
     */
    public static final String buildPath(final UrlParts rc)
    {
        List<String> pathSegments = rc.pathSegments;

        if (pathSegments.isEmpty())
        {
            return "";
        }
        else if (pathSegments.size() == 1)
        {
            // Single segment may refer to special "/" path
            if (((CharSequence) vj0.r0(pathSegments)).length() == 0)
            {
                return "/";
            }
            else
            {
                return (String) vj0.r0(pathSegments);
            }
        }

        return vj0.w0(pathSegments, "/", null, null, null, 62);
    }

    /**
     * From API 28 on, the params come from TextViewApi; on older releases they are rebuilt from a
     * copy of the view's paint, its break strategy, hyphenation frequency and a text-direction
     * heuristic.
     */
    public static TextLayoutParams createTextParams(final AppCompatTextView appCompatTextView)
    {
        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.P)
        {
            return new TextLayoutParams(TextViewApi.getTextParams(appCompatTextView));
        }
        else
        {
            // A copy, so the params do not share the view's mutable paint.
            TextPaint textPaint = new TextPaint(appCompatTextView.getPaint());
            // First-strong LTR stays when the view asks for FIRST_STRONG_LTR, or for an unmapped
            // direction in an LTR layout.
            TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            int breakStrategy = appCompatTextView.getBreakStrategy();
            int hyphenationFrequency = appCompatTextView.getHyphenationFrequency();

            // Masked password text is always laid out LTR, ahead of any direction setting.
            if (appCompatTextView.getTransformationMethod() instanceof PasswordTransformationMethod)
            {
                textDir = TextDirectionHeuristics.LTR;
            }
            else if(sdk >= Build.VERSION_CODES.P && (appCompatTextView.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE)
            {
                // Phone numbers follow the directionality of the locale's digits
                int digitsLayoutDirection =
                        Character.getDirectionality(
                                TextViewApi.getDigitStrings(DecimalFormatSymbols.getInstance(appCompatTextView.getTextLocale()))[0].codePointAt(0));
                switch (digitsLayoutDirection)
                {
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        textDir = TextDirectionHeuristics.RTL;
                        break;
                    default:
                        textDir = TextDirectionHeuristics.LTR;
                }
            }
            else
            {
                boolean shouldAdhereToLocale = appCompatTextView.getLayoutDirection()== View.LAYOUT_DIRECTION_RTL;

                switch (appCompatTextView.getTextDirection())
                {
                    case View.TEXT_DIRECTION_ANY_RTL:
                        textDir = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case View.TEXT_DIRECTION_LTR:
                        textDir = TextDirectionHeuristics.LTR;
                        break;
                    case View.TEXT_DIRECTION_RTL:
                        textDir = TextDirectionHeuristics.RTL;
                        break;
                    case View.TEXT_DIRECTION_LOCALE:
                        textDir = TextDirectionHeuristics.LOCALE;
                        break;
                    case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                        break;
                    case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    // Unmapped directions, such as inherit, become first-strong RTL only when the
                    // layout direction is RTL.
                    default:
                        if (shouldAdhereToLocale)
                        {
                            textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        }
                }
            }

            return new TextLayoutParams(textPaint, textDir, breakStrategy, hyphenationFrequency);
        }
    }

    public static px5 readTableSchema(final String tableName, final SqlDatabase db)
    {
        Map columns;

        SqlCursor cursor = db.query("PRAGMA table_info(`" + tableName + "`)");

        try
        {
            // No table_info rows, as for a missing table, give the shared empty map.
            if (cursor.moveToNext())
            {
                int nameIndex = CursorUtils.getColumnIndex(cursor, "name");
                int typeIndex = CursorUtils.getColumnIndex(cursor, "type");
                int notNullIndex = CursorUtils.getColumnIndex(cursor, "notnull");
                int pkIndex = CursorUtils.getColumnIndex(cursor, "pk");
                int dfltValueIndex = CursorUtils.getColumnIndex(cursor, "dflt_value");

                wg3 builder = new wg3();
                do {
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    boolean notNull = cursor.getLong(notNullIndex) != 0;
                    // pk is 0 for columns outside the primary key and otherwise the column's
                    // 1-based place in it; a SQL NULL default stays null rather than becoming a
                    // string.
                    int primaryKeyPosition = (int) cursor.getLong(pkIndex);
                    String defaultValue = cursor.isNull(dfltValueIndex) ? null : cursor.getString(dfltValueIndex);

                    builder.put(name, new ColumnInfo(primaryKeyPosition, name, type, 2, notNull, defaultValue));
                } while (cursor.moveToNext());
                columns = builder.b();
            }
            else
            {
                columns = EmptyMapHolder.INSTANCE;
            }
        }
        catch (Throwable th)
        {
            // On any failure, the cursor is closed with the throwable passed along and the same
            // throwable propagates; the success path closes it with null after the try.
            try {
                throw th;
            } finally {
                CursorUtils.closeCursor(cursor, th);
            }
        }
        CursorUtils.closeCursor(cursor, null);

        SqlCursor cursor2 = db.query("PRAGMA foreign_key_list(`" + tableName + "`)");

        ObjectCollection foreignKeys;
        try
        {
            int idIndex = CursorUtils.getColumnIndex(cursor2, "id");
            int seqIndex = CursorUtils.getColumnIndex(cursor2, "seq");
            int tableIndex = CursorUtils.getColumnIndex(cursor2, "table");
            int onDeleteIndex = CursorUtils.getColumnIndex(cursor2, "on_delete");
            int onUpdateIndex = CursorUtils.getColumnIndex(cursor2, "on_update");

            // foreign_key_list gives one row per column of each key; all rows are read first, then
            // the cursor is reset for a second pass.
            Iterable fkRows = EmptySerializers.readForeignKeyRows(cursor2);

            cursor2.reset();

            ObjectCollection buffer = new ObjectCollection();

            while (cursor2.moveToNext())
            {
                // Only seq 0 rows start a key, with columns gathered from every read row sharing
                // its id, so a two-column key (a to x, b to y) becomes one entry with [a, b] and
                // [x, y].
                if (!(cursor2.getLong(seqIndex) != 0)) {
                    int currId = (int) cursor2.getLong(idIndex);

                    List columnsList = new ArrayList();
                    List referenceColumnsList = new ArrayList();
                    List rowsForKey = new ArrayList();

                    for (Object next : fkRows)
                    {
                        if (((ForeignKeyRow) next).id == currId)
                        {
                            rowsForKey.add(next);
                        }
                    }

                    for (Object row : rowsForKey)
                    {
                        ForeignKeyRow fkRow = (ForeignKeyRow) row;

                        columnsList.add(fkRow.from);
                        referenceColumnsList.add(fkRow.to);
                    }

                    buffer.add(new ForeignKeyInfo(cursor2.getString(tableIndex), cursor2.getString(onDeleteIndex), cursor2.getString(onUpdateIndex), columnsList, referenceColumnsList));
                }
            }

            foreignKeys = CollectionUtils.copyOf(buffer);
        }
        catch (Throwable th2)
        {
            try
            {
                throw th2;
            }
            finally
            {
                CursorUtils.closeCursor(cursor2, th2);
            }
        }
        CursorUtils.closeCursor(cursor2, null);

        SqlCursor cursor3 = db.query("PRAGMA index_list(`" + tableName + "`)");

        ObjectCollection collection2;
        try
        {
            l3:
            {
                int nameIndex2 = CursorUtils.getColumnIndex(cursor3, "name");
                int originIndex = CursorUtils.getColumnIndex(cursor3, "origin");
                int uniqueIndex = CursorUtils.getColumnIndex(cursor3, "unique");

                // If index_list lacks any of these columns, the whole index result is null rather
                // than empty.
                if (nameIndex2 == -1 || originIndex == -1 || uniqueIndex == -1)
                {
                    collection2 = null;
                    break l3;
                }

                ObjectCollection buffer2 = new ObjectCollection();

                while (cursor3.moveToNext())
                {
                    // Only origin c, indexes made by CREATE INDEX, are read, skipping those behind
                    // UNIQUE or PRIMARY KEY constraints; unique is true only for exactly 1.
                    if ("c".equals(cursor3.getString(originIndex)))
                    {
                        IndexInfo indexInfo = EmptySerializers.readIndexInfo(db, cursor3.getString(nameIndex2), cursor3.getLong(uniqueIndex) == 1);

                        // One unreadable index makes the whole result null, not a partial list.
                        if (indexInfo == null)
                        {
                            collection2 = null;
                            break l3;
                        }

                        buffer2.add(indexInfo);
                    }
                }
                collection2 = CollectionUtils.copyOf(buffer2);
            }
        }
        catch (Throwable th3)
        {
            try
            {
                throw th3;
            }
            finally
            {
                CursorUtils.closeCursor(cursor3, th3);
            }
        }
        CursorUtils.closeCursor(cursor3, null);

        return new px5(tableName, columns, foreignKeys, collection2);
    }

    /**
     * Counterpart of buildPath: an empty string gives the shared empty list, "/" gives
     * RootPathHolder.ROOT_PATH, and anything else a new ArrayList of the parts split on '/'.
     */
    public static final void setPath(UrlParts rc, String std)
    {
        List progress = StringUtils.isEmpty(std)
                ? EmptyListHolder.INSTANCE
                : std.equals("/")
                        ? RootPathHolder.ROOT_PATH
                        : new ArrayList<>(StringUtils.split(std, new char[]{'/'}));

        rc.pathSegments = progress;
    }

    /**
     * Sets top padding from a first-baseline target i in pixels; negative i goes to
     * Logger3.rejectNegative. Before API 28, padding becomes i minus the extent of the font's top
     * (with font padding) or ascent, and only when i exceeds it; ascent -20 and i 30 give 10 px.
     */
    public static void setFirstBaselineHeight(TextView textView, int i)
    {
        if (i >= 0)
        {
            int sdk = Build.VERSION.SDK_INT;

            if (sdk >= Build.VERSION_CODES.P)
            {
                TextViewApi.setFirstBaselineToTopHeight(textView, i);
            }
            else
            {
                Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();

                int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;

                if (i > Math.abs(top))
                {
                    int offset = top + i;

                    int paddingLeft = textView.getPaddingLeft();
                    textView.setPadding(paddingLeft, offset, textView.getPaddingRight(), textView.getPaddingBottom());
                }

            }
        }
        else
        {
            Logger3.rejectNegative();
        }
    }

    /**
     * Mirrors the top case at the bottom on every API level: bottom padding becomes i minus the
     * font's bottom or descent when i exceeds it, so descent 5 and i 12 give 7 px.
     */
    public static void setLastBaselineHeight(TextView textView, int i)
    {
        if (i >= 0)
        {
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();

            int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;

            if (i > Math.abs(bottom))
            {
                int offset = i - bottom;

                int paddingLeft = textView.getPaddingLeft();
                textView.setPadding(paddingLeft, textView.getPaddingTop(), textView.getPaddingRight(), offset);
            }

        }
        else
        {
            Logger3.rejectNegative();
        }
    }

    public static void setLineHeight(TextView textView, int i)
    {
        if (i >= 0)
        {
            // getFontMetricsInt(null) gives the font's recommended line spacing, and the
            // difference is added as extra spacing; 19 px spacing and i 24 add 5 px, while a
            // smaller i subtracts.
            int height = textView.getPaint().getFontMetricsInt(null);
            if (i != height) {
                textView.setLineSpacing(i - height, 1.0f);
            }
        }
        else
        {
            Logger3.rejectNegative();
        }
    }

    /**
     * Returns the callback inside an ActionCallbackWrapper on API 26 and up, otherwise the
     * argument unchanged, so wrapCallback followed by this gives back the original.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback text)
    {
        if (text instanceof ActionCallbackWrapper && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            return ((ActionCallbackWrapper) text).callback;
        }
        else
        {
            return text;
        }
    }

    public static TaggedValue createTagged(int i, String s)
    {
        return new TaggedValue(new TextInsets(0,0,0,0), s);
    }

    /**
     * Wraps only on API 26 and 27, never wraps null and never wraps an existing wrapper a second
     * time; other cases return the argument as is.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView)
    {
        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.O && sdk <= 27 && !(callback instanceof ActionCallbackWrapper))
        {
            if (callback != null)
            {
                return new ActionCallbackWrapper(callback, textView);
            }
            else
            {
                return callback;
            }
        }
        else
        {
            return callback;
        }
    }

    public static final boolean areEqual(final long j, final long j2)
    {
        return j == j2;
    }
}
