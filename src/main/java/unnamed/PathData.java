/*
 * Collects path pieces into one list; kind 2 starts it with capacity 32 and other kinds use the
 * default. addElement takes a single PathCommand or flattens a PathCommandGroup into its commands.
 * addProperty appends name=value strings and curveTo appends CurveCommand objects, so the list
 * mixes strings and commands. toString prints the list only for kind 1.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;

public final class PathData {


   public final byte kind;

   public final ArrayList commands;


   public PathData(byte kind) {
      this.kind = kind;
      switch(kind) {
         case 1:
            this.commands = new ArrayList<>();
            break;
         case 2:
            this.commands = new ArrayList<>(32);
            break;
         default:
            this.commands = new ArrayList<>();
      }
   }

   public void addElement(PathElement element) {
      if (element instanceof PathCommand) {
         commands.add(element);
         return;
      }
      // A group contributes each of its commands.
      if (element instanceof PathCommandGroup) {
         ArrayList groupCommands = ((PathCommandGroup) element).commands;
         int size = groupCommands.size();
         for (int i = 0; i < size; i++) {
            commands.add((PathCommand) groupCommands.get(i));
         }
         return;
      }
      // Any other PathElement subtype, or null (instanceof is false for null), ends here.
      throw new NoWhenBranchMatchedException();
   }

   public void addProperty(Object value, String name) {
      // For example, name "width" with value 2 gives "width=2"; a null value gives "width=null".
      String entry = new StringBuilder(name).append("=").append(value).toString();
      commands.add(entry);
   }

   public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      CurveCommand command = new CurveCommand(x1, y1, x2, y2, x3, y3);
      commands.add(command);
   }

   @Override
   public String toString() {
      switch(this.kind) {
         case 1:
            return this.commands.toString();
         default:
            // Other kinds fall back to Object's identity text, because the class has no other
            // superclass.
            return super.toString();
      }
   }
}
