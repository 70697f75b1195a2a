/*
 * Wraps the stream a so that reads stop at the end of period c. While c.k() holds, reads and skips
 * return -3 and b() reports false. Once a read reaches period.f, flag b is set, and from then on
 * every read returns -4 with buffer.b set to 4, without calling a.
 */
package unnamed;

public final class fi0 implements l55 {
   public boolean b;
   public final gi0 c;
   public final l55 a;

   public fi0(gi0 period, l55 stream) {
      this.c = period;
      this.a = stream;
   }

   @Override
   public final boolean b() {
      return !c.k() && a.b();
   }

   @Override
   public final void g() {
      a.g();
   }

   @Override
   public final int i(long positionUs) {
      if (c.k()) {
         return -3;
      }
      return a.i(positionUs);
   }

   @Override
   public final int l(yv6 holder, k41 buffer, int readFlags) {
      gi0 period = this.c;
      if (period.k()) {
         return -3;
      }
      // b is set only by the end check below and is never cleared.
      if (this.b) {
         buffer.b = 4;
         return -4;
      }
      // This position is taken before a.l runs, so the end check sees the buffered position from
      // before this read.
      long bufferedPosition = period.p();
      int result = a.l(holder, buffer, readFlags);
      if (result == -5) {
         m42 format = (m42) holder.b;
         int encoderPadding = format.D;
         int encoderDelay = format.C;
         // When both values are already 0, the format in holder is left as it is.
         if (encoderDelay == 0 && encoderPadding == 0) {
            return -5;
         }
         // Clipped edges drop the encoder delay/padding they no longer contain
         int delay = period.e != 0L ? 0 : encoderDelay;
         int padding = period.f != Long.MIN_VALUE ? 0 : encoderPadding;
         l42 builder = format.a();
         builder.B = delay;
         builder.C = padding;
         holder.b = new m42(builder);
         return -5;
      }
      long endUs = period.f;
      // The stream ends when a read sample's time reaches endUs. It also ends when nothing was
      // read, the buffered position was MIN_VALUE and buffer.t is false.
      if (endUs != Long.MIN_VALUE && (result == -4 && buffer.u >= endUs || result == -3 && bufferedPosition == Long.MIN_VALUE && !buffer.t)) {
         buffer.u();
         buffer.b = 4;
         this.b = true;
         return -4;
      }
      return result;
   }
}
