/*
 * Node action that records a result's key set against the node's first update record and queues
 * one update for it. collect returns at once when the key set is null. Otherwise it wraps the set,
 * creates the result's slot arrays if they are missing, stores the wrapper under the record and
 * enqueues an UpdateAction with -1.
 */
package unnamed;

import java.util.Set;

public final class TransformNodeAction extends BaseNodeAction {
  public static final TransformNodeAction DEFAULT = new TransformNodeAction(0, 1, 1);

  @Override
  public final void collect(
      ScopeContext node,
      LookupContext snapshot,
      ExecutionContext cursor,
      NodeState result,
      PagedSource onLeaf
  ) {
    ScopeUpdateRecord record = (ScopeUpdateRecord) node.getRecord(0);
    Set transitions = (Set) result.keySet;

    if (transitions == null) {
      return;
    }

    KeySetWrapper entryKeys = new KeySetWrapper(transitions);
    SlotArrays updateResult = (SlotArrays) result.slotArrays;

    if (updateResult == null) {
      long[] emptyArray = EmptyLongArrays.EMPTY;
      updateResult = new SlotArrays();
      result.slotArrays = updateResult;
    }

    updateResult.put(record, entryKeys);

    // The caller must have set result.queue; unlike slotArrays, it is not created here.
    UpdateQueue upsertSet = (UpdateQueue) result.queue;
    upsertSet.enqueue(new UpdateAction(entryKeys, -1));
  }

  public TransformNodeAction(int first, int second, int third) {
    super(first, second, third);
  }
}
