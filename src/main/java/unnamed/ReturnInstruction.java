/*
 * An instruction that takes no operands. When executed it only calls ascend on the node applier.
 */
package unnamed;

public final class ReturnInstruction extends Instruction {
   public static final ReturnInstruction INSTANCE = new ReturnInstruction(0, 0, 3);

   public ReturnInstruction(int intCount, int objectCount, int code) {
      super(intCount, objectCount, code);
   }

   @Override
   public final void execute(Operands operands, NodeApplier applier, SlotWriter writer, ChangeRecorder recorder, OperationContext context) {
      applier.ascend();
   }
}
