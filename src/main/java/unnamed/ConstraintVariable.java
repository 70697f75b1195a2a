/*
 * Represents one solver variable that keeps its value, its id and strength data, and the list of
 * rows it appears in. addToRow and removeFromRow maintain that list with no duplicates.
 * setFinalValue and replaceInRows push a settled value or a defining row into every listed row and
 * then empty the list. reset returns the object to a blank state so it can be reused.
 */
package unnamed;

import java.util.Arrays;

public final class ConstraintVariable implements Comparable {
   public boolean isMarked;
   public float computedValue;
   public int id = -1;
   public int definitionId = -1;
   public int strength = 0;
   public boolean isFinalValue = false;
   /**
    * Both vectors have a fixed length of 9; reset clears goalStrengthVector but leaves
    * strengthVector untouched.
    */
   public final float[] strengthVector = new float[9];
   public final float[] goalStrengthVector = new float[9];
   /**
    * Only the first rowCount slots are live; the array starts at 16 and doubles when full.
    */
   public SolverRow[] rows = new SolverRow[16];
   public int rowCount = 0;
   public int usageCount = 0;
   public int type;

   public ConstraintVariable(int type) {
      this.type = type;
   }

   /**
    * The linear scan compares by identity, so a row already present is ignored and each row
    * appears at most once; when a 17th distinct row arrives, the array grows from 16 to 32.
    */
   public final void addToRow(SolverRow row) {
      int index;
      for(index = 0; index < this.rowCount; ++index) {
         if (this.rows[index] == row) {
            return;
         }
      }

      index = this.rowCount;
      SolverRow[] current = this.rows;
      if (index >= current.length) {
         this.rows = (SolverRow[])Arrays.copyOf(current, current.length * 2);
      }

      current = this.rows;
      index = this.rowCount;
      current[index] = row;
      this.rowCount = index + 1;
   }

   public final void removeFromRow(SolverRow row) {
      int count = this.rowCount;

      // Only the first matching entry is removed, and the later rows keep their order; the last
      // old slot keeps its reference until it is overwritten.
      for(int index = 0; index < count; ++index) {
         if (this.rows[index] == row) {
            // shift the remaining rows down by one
            while(index < count - 1) {
               SolverRow[] current = this.rows;
               int next = index + 1;
               current[index] = current[next];
               index = next;
            }

            --this.rowCount;
            break;
         }
      }

   }

   public final void reset() {
      // type becomes 5 here, whatever value the constructor received.
      this.type = 5;
      this.strength = 0;
      this.id = -1;
      this.definitionId = -1;
      this.computedValue = 0.0F;
      this.isFinalValue = false;
      int count = this.rowCount;

      // Only live slots are nulled; the array keeps whatever length it has grown to.
      for(int index = 0; index < count; ++index) {
         this.rows[index] = null;
      }

      this.rowCount = 0;
      this.usageCount = 0;
      this.isMarked = false;
      Arrays.fill(this.goalStrengthVector, 0.0F);
   }

   /**
    * Orders by ascending id by subtraction; for example, ids 3 and 7 give -4.
    */
   @Override
   public final int compareTo(Object other) {
      return this.id - ((ConstraintVariable)other).id;
   }

   /**
    * count is read before the loop, and definitionId is cleared before any row is told to absorb
    * this variable; afterwards the row list is emptied by zeroing rowCount, without nulling the
    * slots.
    */
   public final void setFinalValue(EquationSystem system, float value) {
      this.computedValue = value;
      this.isFinalValue = true;
      int count = this.rowCount;
      this.definitionId = -1;

      for(int index = 0; index < count; ++index) {
         this.rows[index].updateFromFinalVariable(system, this, false);
      }

      this.rowCount = 0;
   }

   /**
    * Each listed row is rewritten in terms of the defining row, and then this variable's row list
    * is emptied the same way setFinalValue does.
    */
   public final void replaceInRows(EquationSystem system, SolverRow definition) {
      int count = this.rowCount;

      for(int index = 0; index < count; ++index) {
         this.rows[index].updateFromRow(system, definition, false);
      }

      this.rowCount = 0;
   }

   @Override
   public final String toString() {
      // The text is the id alone, for example "7".
      StringBuilder builder = new StringBuilder();
      builder.append(this.id);
      return builder.toString();
   }
}
