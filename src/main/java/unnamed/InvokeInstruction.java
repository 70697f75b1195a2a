/*
 * An instruction with no int operands and two object operands. Executing it calls the Callback2 in
 * object slot 0 with the Key in slot 1.
 */
package unnamed;

public final class InvokeInstruction extends Instruction {
   public static final InvokeInstruction INSTANCE = new InvokeInstruction(0, 2, 1);

   public InvokeInstruction(int intCount, int objectCount, int code) {
      super(intCount, objectCount, code);
   }

   @Override
   public final void execute(Operands operands, NodeApplier applier, SlotWriter writer, ChangeRecorder recorder, OperationContext context) {
      ((Callback2)operands.get(0)).invoke((Key)operands.get(1));
   }
}
