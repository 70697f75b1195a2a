/*
 * Value holder pairing a fade with its PlaybackListener animation spec; alpha is fixed at 0.0, so
 * equality depends on the spec alone and, since Float.hashCode(0.0F) is 0, the hash equals the
 * spec's hash.
 */
package unnamed;

public final class FadeSpec {
   public final PlaybackListener animationSpec;

   public FadeSpec(PlaybackListener animationSpec) {
      this.animationSpec = animationSpec;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FadeSpec) {
            FadeSpec spec = (FadeSpec)other;
            if (Float.compare(0.0F, 0.0F) == 0 && ou2.j(this.animationSpec, spec.animationSpec)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = Float.hashCode(0.0F) * 31;
      return this.animationSpec.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "Fade(alpha=0.0, animationSpec=" + this.animationSpec + ")";
   }
}
