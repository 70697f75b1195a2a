/*
 * Supplies the YearMonth serializer and parses year-month text into a YearMonthValue. Parse
 * failures from java.time are wrapped in ValidationException.
 */
package unnamed;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;

import kotlinx.serialization.KSerializer;

public final class YearMonthSerializers {
    public final KSerializer serializer() {
        return YearMonthSerializer.INSTANCE;
    }

    public static YearMonthValue parseYearMonth(YearMonthSerializers serializers, String value) {
        DefaultCodec defaultCodec = InputValidation.DEFAULT_CODEC;
        YearMonthFormat currentValues = (YearMonthFormat) defaultCodec.getValue();
        // The default format is parsed with java.time; any other format parses the text itself.
        if (currentValues == (YearMonthFormat) defaultCodec.getValue()) {
            try {
                final String obj = value.toString();
                // The text goes through DataKt.normalize with 3 before YearMonth.parse, which
                // reads the ISO uuuu-MM form.
                String result = DataKt.normalize(3, obj.toString());
                return new YearMonthValue(YearMonth.parse(result));
            } catch (DateTimeParseException e) {
                // Only DateTimeParseException is converted here; any exception from normalize
                // passes through unchanged.
                throw new ValidationException(e);
            }
        }
        // Any other format parses the raw value itself and casts its result to YearMonthValue.
        return (YearMonthValue) currentValues.parse(value);
    }
}
