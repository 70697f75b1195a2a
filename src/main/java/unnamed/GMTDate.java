/*
 * Immutable broken-down date and time that also carries the instant in timestamp. Ordering looks
 * only at timestamp, while equals and hashCode use every field. So two values with the same
 * timestamp but different fields compare as 0 yet are not equal. toString prints dayOfWeek and
 * month as upper-case English names.
 */
package unnamed;

public final class GMTDate implements Comparable {
   public final int seconds;
   public final int minutes;
   public final int hours;
   /**
    * toString reads 1 as Monday through 7 as Sunday, and prints any other value as "null".
    */
   public final int dayOfWeek;
   public final int dayOfMonth;
   public final int dayOfYear;
   /**
    * toString reads 1 as January through 12 as December, and prints any other value as "null".
    */
   public final int month;
   public final int year;
   /**
    * The only field used for ordering in compareTo.
    */
   public final long timestamp;

   static {
      // Runs DateFactory.create(0L) once when the class loads. The returned value is not stored in
      // this class.
      DateFactory.create(0L);
   }

   public GMTDate(int seconds, int minutes, int hours, int dayOfWeek, int dayOfMonth, int dayOfYear, int month, int year, long timestamp) {
      this.seconds = seconds;
      this.minutes = minutes;
      this.hours = hours;
      this.dayOfWeek = dayOfWeek;
      this.dayOfMonth = dayOfMonth;
      this.dayOfYear = dayOfYear;
      this.month = month;
      this.year = year;
      this.timestamp = timestamp;
   }

   @Override
   public final int compareTo(Object other) {
      // A non-GMTDate argument throws ClassCastException. For example, timestamps 1000 and 2000
      // give a negative result, and equal timestamps give 0 even if the other fields differ.
      GMTDate date = (GMTDate) other;
      return Intrinsics.compare(this.timestamp, date.timestamp);
   }

   @Override
   public final boolean equals(Object other) {
      // The identity check comes first and returns true at once. Otherwise all nine fields must
      // match, and any other type gives false.
      if (this != other) {
         if (other instanceof GMTDate) {
            GMTDate date = (GMTDate) other;
            if (this.seconds == date.seconds && this.minutes == date.minutes && this.hours == date.hours
                  && this.dayOfWeek == date.dayOfWeek && this.dayOfMonth == date.dayOfMonth
                  && this.dayOfYear == date.dayOfYear && this.month == date.month && this.year == date.year
                  && this.timestamp == date.timestamp) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Folds each field in with multiplier 31, in the same order and over the same fields that
      // equals compares, and adds the timestamp hash last without a final multiply.
      int result = Integer.hashCode(this.seconds) * 31;
      result = HashUtils.combine(this.minutes, result, 31);
      result = HashUtils.combine(this.hours, result, 31);
      result = (CommonUtils.codeHash(this.dayOfWeek) + result) * 31;
      result = HashUtils.combine(this.dayOfMonth, result, 31);
      result = HashUtils.combine(this.dayOfYear, result, 31);
      result = (CommonUtils.codeHash(this.month) + result) * 31;
      result = HashUtils.combine(this.year, result, 31);
      return Long.hashCode(this.timestamp) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("GMTDate(seconds=").append(this.seconds).append(", minutes=")
            .append(this.minutes).append(", hours=").append(this.hours).append(", dayOfWeek=");
      // Set before both switches, so the month switch leaves it "null" for any value outside 1 to
      // 12.
      String monthName = "null";
      String dayName;
      switch (this.dayOfWeek) {
         case 1:
            dayName = "MONDAY";
            break;
         case 2:
            dayName = "TUESDAY";
            break;
         case 3:
            dayName = "WEDNESDAY";
            break;
         case 4:
            dayName = "THURSDAY";
            break;
         case 5:
            dayName = "FRIDAY";
            break;
         case 6:
            dayName = "SATURDAY";
            break;
         case 7:
            dayName = "SUNDAY";
            break;
         // A dayOfWeek outside 1 to 7 still formats, as "null", instead of throwing.
         default:
            dayName = "null";
            break;
      }
      StringBuilder builder1 = builder.append(dayName).append(", dayOfMonth=").append(this.dayOfMonth)
            .append(", dayOfYear=").append(this.dayOfYear).append(", month=");
      switch (this.month) {
         case 1:
            monthName = "JANUARY";
            break;
         case 2:
            monthName = "FEBRUARY";
            break;
         case 3:
            monthName = "MARCH";
            break;
         case 4:
            monthName = "APRIL";
            break;
         case 5:
            monthName = "MAY";
            break;
         case 6:
            monthName = "JUNE";
            break;
         case 7:
            monthName = "JULY";
            break;
         case 8:
            monthName = "AUGUST";
            break;
         case 9:
            monthName = "SEPTEMBER";
            break;
         case 10:
            monthName = "OCTOBER";
            break;
         case 11:
            monthName = "NOVEMBER";
            break;
         case 12:
            monthName = "DECEMBER";
            break;
         default:
            break;
      }
      return builder1.append(monthName).append(", year=").append(this.year).append(", timestamp=")
            .append(this.timestamp).append(')').toString();
   }
}
