/*
 * Holds the outcome of checking a bcrypt hash: the parsed hash data, whether its format was valid,
 * whether it verified, and a format error message. Equality and hashing use all four fields, so
 * two results match only when every field matches.
 */
package unnamed;

import java.util.Objects;
import at.favre.lib.crypto.bcrypt.BCrypt;

public final class ValidationResult {
    public final BCrypt.HashData details;
    public final boolean validFormat;
    public final boolean verified;
    public final String formatErrorMessage;

    public ValidationResult(BCrypt.HashData details, boolean validFormat, boolean verified, String formatErrorMessage) {
        this.details = details;
        this.validFormat = validFormat;
        this.verified = verified;
        this.formatErrorMessage = formatErrorMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class cls = o.getClass();
                // The classes must match exactly, so an object of another class is never equal,
                // even with the same values.
                if (ValidationResult.class == cls) {
                    ValidationResult other = (ValidationResult) o;
                    if (validFormat == other.validFormat) {
                        if (verified != other.verified) {
                            return false;
                        }
                        // Objects.equals treats two nulls as equal, so results with null details
                        // or a null message can still match.
                        if (Objects.equals(details, other.details) && Objects.equals(formatErrorMessage, other.formatErrorMessage)) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{details, validFormat, verified, formatErrorMessage});
    }

    @Override
    public final String toString() {
        // The message is shown in single quotes, and a null message prints as 'null'.
        return "Result{details=" + details + ", validFormat=" + validFormat + ", verified=" + verified + ", formatErrorMessage='" + formatErrorMessage + "'}";
    }
}
