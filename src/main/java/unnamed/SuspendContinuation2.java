/*
 * Resumes a suspended Editor.awaitResult call by storing the delivered result, setting the top bit
 * of label, and calling awaitResult again with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;
   public final Editor editor;

   public SuspendContinuation2(Editor editor, ContinuationImpl completion) {
      super(completion);
      this.editor = editor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.editor.awaitResult(this);
   }
}
