/*
 * An immutable key made of a uid, a group index, an index within the group, a sequence number and
 * a next-group index, where -1 marks an unset int. The shorter constructors fill the unset fields
 * with -1, and equals and hashCode cover all five fields.
 */
package unnamed;

public final class MediaPeriodKey {
   public final Object uid;
   public final int groupIndex;
   public final int indexInGroup;
   public final long sequenceNumber;
   public final int nextGroupIndex;

   /**
    * A uid-only key also gets sequence number -1.
    */
   public MediaPeriodKey(Object uid) {
      this(uid, -1L);
   }

   public MediaPeriodKey(Object uid, long sequenceNumber) {
      this(uid, -1, -1, sequenceNumber, -1);
   }

   /**
    * The parameter order here is uid, nextGroupIndex, sequenceNumber, which differs from the full
    * constructor.
    */
   public MediaPeriodKey(Object uid, int nextGroupIndex, long sequenceNumber) {
      this(uid, -1, -1, sequenceNumber, nextGroupIndex);
   }

   public MediaPeriodKey(Object uid, int groupIndex, int indexInGroup, long sequenceNumber, int nextGroupIndex) {
      this.uid = uid;
      this.groupIndex = groupIndex;
      this.indexInGroup = indexInGroup;
      this.sequenceNumber = sequenceNumber;
      this.nextGroupIndex = nextGroupIndex;
   }

   /**
    * Returns this same instance when the uid is equal; otherwise it returns a copy that differs
    * only in its uid.
    */
   public final MediaPeriodKey withUid(Object newUid) {
      return this.uid.equals(newUid) ? this : new MediaPeriodKey(newUid, this.groupIndex, this.indexInGroup, this.sequenceNumber, this.nextGroupIndex);
   }

   public final boolean hasGroupIndex() {
      return this.groupIndex != -1;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaPeriodKey)) {
         return false;
      } else {
         MediaPeriodKey key = (MediaPeriodKey)other;
         // uid is dereferenced, so a key must never hold a null uid.
         if (!this.uid.equals(key.uid)) {
            return false;
         } else if (this.groupIndex != key.groupIndex) {
            return false;
         } else if (this.indexInGroup != key.indexInGroup) {
            return false;
         } else if (this.sequenceNumber != key.sequenceNumber) {
            return false;
         } else if (this.nextGroupIndex != key.nextGroupIndex) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Only the low 32 bits of sequenceNumber enter the hash; keys that differ only in the high
      // bits hash alike but are still unequal.
      return ((((527 + this.uid.hashCode()) * 31 + this.groupIndex) * 31 + this.indexInGroup) * 31 + (int)this.sequenceNumber) * 31 + this.nextGroupIndex;
   }
}
