/*
 * Static helpers over java.time and java.nio: the epoch-day bounds of LocalDate, ISO date
 * formatting, conversion to UTC offset and file deletion.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class DateTimeUtils {

    /**
     * The lowest epoch-day count any LocalDate can have, taken from LocalDate.MIN.
     */
    public static long minEpochDay() {
        LocalDate minDate = LocalDate.MIN;
        return minDate.toEpochDay();
    }

    /**
     * ISO_LOCAL_DATE drops the time part, leaving year-month-day with zero-padded fields.
     */
    public static String formatIsoDate(LocalDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void deleteIfExists(Path path) throws IOException {
        // No exception is raised for a missing file; the boolean result of Files.deleteIfExists is
        // discarded.
        Files.deleteIfExists(path);
    }

    public static long maxEpochDay() {
        LocalDate maxDate = LocalDate.MAX;
        return maxDate.toEpochDay();
    }

}
