/*
 * Wraps one PathData and sends both date and time format parts to the same addItem call, so parts
 * are stored in call order whatever their kind. createEmpty returns a fresh holder over a new
 * PathData built with (byte) 0, so no parts are shared with this one.
 */
package unnamed;

public final class ComposerBuilderHolder implements FormatBuilder, DatePartsBuilder, TimePartsBuilder, DayPartsBuilder, DateTimePartsBuilder {
   public final PathData builder;

   public ComposerBuilderHolder(PathData builder) {
      this.builder = builder;
   }

   @Override
   public final PathData getBuilder() {
      return this.builder;
   }

   @Override
   public final void addTimeFormat(FormatPart segment) {
      this.builder.addItem(segment);
   }

   @Override
   public final void addDateFormat(FormatPart segment) {
      this.builder.addItem(segment);
   }

   @Override
   public final FormatBuilder createEmpty() {
      return new ComposerBuilderHolder(new PathData((byte) 0));
   }
}
