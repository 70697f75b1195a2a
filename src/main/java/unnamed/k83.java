/*
 * Works on list fields held at raw offsets inside message objects. It can freeze a list, merge one
 * message's list into another's, or return a list that can be written to. A list whose mutable
 * flag is false is never added to in place. It is first swapped for the list that getSublistFrom
 * returns for a larger size, and the result is written back into the field.
 */
package unnamed;

import java.util.List;

public final class k83 extends ListFieldHelper {
   @Override
   public final void freezeList(Object message, long fieldOffset) {
      IndexedList list = (IndexedList)FieldAccess.getObjectField(message, fieldOffset);
      if (((FreezableList)list).mutable) {
         ((FreezableList)list).mutable = false;
      }

   }

   @Override
   public final void mergeList(Object target, long fieldOffset, Object source) {
      IndexedList targetList = (IndexedList)FieldAccess.getObjectField(target, fieldOffset);
      List sourceList = (IndexedList)FieldAccess.getObjectField(source, fieldOffset);
      int targetSize = targetList.size();
      int sourceSize = sourceList.size();
      // The lists are joined only when both are non-empty. If the target is empty, the source list
      // object itself is stored into the target, so both messages then hold the same list.
      // Example: sizes 3 and 2 leave 5 elements in the target, and a frozen target is first
      // replaced through getSublistFrom(5).
      if (targetSize > 0 && sourceSize > 0) {
         if (!((FreezableList)targetList).mutable) {
            targetList = targetList.getSublistFrom(sourceSize + targetSize);
         }

         targetList.addAll(sourceList);
      }

      FieldAccess.putObjectField(target, fieldOffset, targetSize > 0 ? targetList : sourceList);
   }

   @Override
   public final List mutableList(Object message, long fieldOffset) {
      IndexedList list = (IndexedList)FieldAccess.getObjectField(message, fieldOffset);
      if (!((FreezableList)list).mutable) {
         int size = list.size();
         // A frozen empty list is replaced through getSublistFrom(10), and any other frozen list
         // through twice its size, so 4 becomes 8. The replacement is stored back, so later calls
         // find it mutable.
         list = list.getSublistFrom(size == 0 ? 10 : size * 2);
         FieldAccess.putObjectField(message, fieldOffset, list);
      }

      return list;
   }
}
