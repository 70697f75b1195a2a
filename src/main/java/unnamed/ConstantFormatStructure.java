/*
 * Describes a fixed text as a Structure for formatting, paired with an EmptyDecoder. getStructure
 * cuts the text into parts: a whitespace prefix and a whitespace suffix, each wrapped as a Group
 * holding one Literal, and the text between them as a Segment. Equality, hashing and the text form
 * all rest on the text field alone.
 */
package unnamed;

import java.util.List;

public final class ConstantFormatStructure implements SignedStructure {
   public final String text;

   public ConstantFormatStructure(String text) {
      this.text = text;
   }

   @Override
   public final Decoder createDecoder() {
      // A new EmptyDecoder is made on every call, so callers never share one.
      return new EmptyDecoder();
   }

   // Splits leading and trailing whitespace into their own groups around the literal text.
   @Override
   public final Structure getStructure() {
      String text = this.text;
      int length = text.length();
      EmptyListHolder empty = EmptyListHolder.value;
      List list;
      // Empty text yields no parts and reuses the EmptyListHolder list that is also the
      // Structure's second argument.
      if (length == 0) {
         list = empty;
      } else {
         f83 builder = wj0.t();
         String body = "";
         if (DataKt.isWhitespace(text.charAt(0))) {
            int textLength = text.length();
            int i = 0;
            String leading;
            while (true) {
               // Reaching the end means the text is all whitespace, so the whole text becomes the
               // leading literal.
               if (i >= textLength) {
                  leading = text;
                  break;
               }

               if (!DataKt.isWhitespace(text.charAt(i))) {
                  leading = text.substring(0, i);
                  break;
               }

               i++;
            }

            List leadingGroup = wj0.H(new Literal(leading));
            builder.add(new Group(leadingGroup));
            int strippedLength = text.length();
            // Cuts the prefix off; all-whitespace text becomes empty here, so the trailing step is
            // skipped and the result is a single Group.
            stripLeading: {
               for (int j = 0; j < strippedLength; j++) {
                  if (!DataKt.isWhitespace(text.charAt(j))) {
                     text = text.substring(j);
                     break stripLeading;
                  }
               }

               text = "";
            }
         }

         if (text.length() > 0) {
            // Example: "  ab " gives Group(Literal("  ")), Segment("ab"), Group(Literal(" "));
            // "ab" gives just Segment("ab"). The backward scans always find a non-whitespace
            // character, because either the prefix was removed or the first character was not
            // whitespace.
            if (DataKt.isWhitespace(text.charAt(text.length() - 1))) {
               for (int i = text.length() - 1; -1 < i; i--) {
                  if (!DataKt.isWhitespace(text.charAt(i))) {
                     i++;
                     body = text.substring(0, i);
                     break;
                  }
               }
               builder.add(new Segment(body));
               for (int i = text.length() - 1; -1 < i; i--) {
                  if (!DataKt.isWhitespace(text.charAt(i))) {
                     i++;
                     text = text.substring(i);
                     break;
                  }
               }
               List trailingGroup = wj0.H(new Literal(text));
               builder.add(new Group(trailingGroup));
            } else {
               builder.add(new Segment(text));
            }
         }

         list = wj0.l(builder);
      }

      return new Structure(list, empty);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      label32: {
         if (other instanceof ConstantFormatStructure) {
            String otherText = ((ConstantFormatStructure)other).text;
            if (ou2.j(this.text, otherText)) {
               break label32;
            }
         }

         result = false;
         return result;
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ConstantFormatStructure(");
      StringBuilder finished = FileNameUtils.finish(builder, this.text, ')');
      return finished.toString();
   }

}
