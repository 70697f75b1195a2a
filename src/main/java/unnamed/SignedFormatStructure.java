/*
 * Wraps a format hz and gathers the signs carried by the fields built from it. Construction fails
 * when no field has a sign. Equality and hashing depend only on the wrapped format. b() puts a
 * sign accessor, labelled with the gathered signs, ahead of the format's own b() result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.Set;

public final class SignedFormatStructure implements b24 {
   public final hz a;
   public final Set b;

   public SignedFormatStructure(hz format) {
      this.a = format;
      f83 builder = wj0.t();
      kj6.p(builder, format);
      f83 fields = wj0.l(builder);
      Collection signs = new ArrayList();
      ListIterator iterator = fields.listIterator(0);

      while (iterator.hasNext()) {
         // A field whose c().d() is null has no sign and is skipped.
         p44 sign = ((tv1) iterator.next()).c().d();
         if (sign != null) {
            signs.add(sign);
         }
      }

      // Since b is a Set, a sign shared by several fields is kept only once.
      this.b = vj0.R0(signs);
      if (this.b.isEmpty()) {
         ti1.s("Signed format must contain at least one field with a sign");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof SignedFormatStructure) {
         hz other = ((SignedFormatStructure) o).a;
         if (this.a.equals(other)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode(true) is the constant 1231, so two instances hash alike exactly when
      // their formats do.
      return Boolean.hashCode(true) + this.a.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "SignedFormatStructure(" + this.a + ")";
   }

   @Override
   public final o42 a() {
      this.a.a.a();
      return new br0();
   }

   @Override
   public final zb4 b() {
      // The accessor's label shows the gathered signs as text after "sign for ".
      zb4[] parts = new zb4[]{new zb4(wj0.H(new ai5(new FieldAccessorLambda(this, (byte) 22), "sign for " + this.b)), sm1.a), this.a.a.b()};
      return yd5.l(wj0.I(parts));
   }
}
