/*
 * Records tree edits as a flat stream of int opcodes and operands, with object operands kept in a
 * second list in the same order. applyChanges replays the stream in order onto a TreeApplier. It
 * requires every recorded object to be consumed, then clears both lists. The opcodes are: 0 clear,
 * 1 down, 2 remove, 3 move, 4 up, 5 insertTopDown, 6 insertBottomUp, 7 apply and 8 reuse.
 * getCurrent always reports the root given at construction.
 */
package unnamed;

public final class OperationRecorder implements NodeApplier {
    /**
     * Each opcode is followed by its int operands, for example 2, a, b for remove.
     */
    public final IntList ops = new IntList();
    /**
     * Object operands are stored in the order replay consumes them.
     */
    public final MultiValueList objects = new MultiValueList();
    public final Object root;

    public OperationRecorder(Object root) {
        this.root = root;
    }

    // Replays the recorded operations onto the applier and then clears the recording.
    public final void applyChanges(TreeApplier applier, ReleaseTracker tracker) {
        IntList ops = this.ops;
        int opCount = ops.size;
        // Collects the node that was current at each reuse step. It is passed to
        // ApplyChangesException if replay fails.
        MultiValueList reusedNodes = new MultiValueList();
        int opIndex = 0;
        int objIndex = 0;
        try {
            while (true) {
                MultiValueList objectList = this.objects;
                try {
                    if (opIndex >= opCount) {
                        // After the last opcode, the object cursor must equal the list size. For
                        // example, one recorded down adds one object, and replaying it moves
                        // objIndex to 1.
                        if (objIndex != objectList.size) {
                            RuntimeErrors.fail("Applier operation size mismatch");
                        }
                        // Clearing happens only on success; when an exception is thrown, the
                        // recording is left intact.
                        objectList.clear();
                        ops.size = 0;
                        return;
                    }
                    switch (ops.get(opIndex++)) {
                        case 0:
                            applier.clear();
                            break;
                        case 1:
                            applier.down(objectList.get(objIndex++));
                            break;
                        case 2:
                            // Java evaluates arguments left to right, so the operands are read in
                            // the order they were recorded.
                            applier.remove(ops.get(opIndex++), ops.get(opIndex++));
                            break;
                        case 3:
                            applier.move(ops.get(opIndex++), ops.get(opIndex++), ops.get(opIndex++));
                            break;
                        case 4:
                            applier.up();
                            break;
                        case 5:
                            applier.insertTopDown(ops.get(opIndex++), objectList.get(objIndex++));
                            break;
                        case 6: {
                            // Bottom-up inserts are not replayed; only their operands are consumed.
                            ops.get(opIndex++);
                            // Reads its operands without calling the applier. This keeps the int
                            // and object cursors aligned with the recording.
                            RecordedValue skipped = (RecordedValue) objectList.get(objIndex++);
                            break;
                        }
                        case 7: {
                            // apply() stores the function before the value, so the function sits
                            // at objIndex and the value at objIndex + 1. The function must take
                            // two arguments.
                            Object operation = objectList.get(objIndex);
                            operation.getClass();
                            TypeChecks.checkFunctionArity(2, operation);
                            TwoArgFunction function = (TwoArgFunction) operation;
                            int valueIndex = objIndex + 1;
                            objIndex += 2;
                            applier.apply(objectList.get(valueIndex), function);
                            break;
                        }
                        case 8: {
                            Object current = applier.current;
                            if (current instanceof ReleasableNode) {
                                ReleasableNode node = (ReleasableNode) current;
                                // The node is released only when the tracker still lists it as
                                // pending; a successful remove takes it off that list.
                                if (((TrackedSet) tracker.pending).remove(node)) {
                                    node.release();
                                }
                            }
                            reusedNodes.add(current);
                            applier.reuse();
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // opIndex is stepped back to the last int read. For example, a failing remove
                    // whose opcode is at k reports k + 2, while an operand-less opcode reports its
                    // own position.
                    throw new ApplyChangesException(objectList, reusedNodes, ops, --opIndex, e);
                }
            }
        } finally {
            // onEndChanges runs after both successful and failed replays.
            applier.onEndChanges();
        }
    }

    @Override
    public final void insertTopDown(int index, Object value) {
        IntList ops = this.ops;
        ops.add(5);
        ops.add(index);
        objects.add(value);
    }

    @Override
    public final void down(Object value) {
        ops.add(1);
        objects.add(value);
    }

    @Override
    public final void reuse() {
        // Reuse takes no operands; replay acts on whatever node the applier holds at that point.
        ops.add(8);
    }

    @Override
    public final void move(int a, int b, int c) {
        IntList ops = this.ops;
        ops.add(3);
        ops.add(a);
        ops.add(b);
        ops.add(c);
    }

    @Override
    public final void remove(int a, int b) {
        IntList ops = this.ops;
        ops.add(2);
        ops.add(a);
        ops.add(b);
    }

    @Override
    public final void clear() {
        ops.add(0);
    }

    @Override
    public final void insertBottomUp(int index, Object value) {
        IntList ops = this.ops;
        ops.add(6);
        ops.add(index);
        objects.add(value);
    }

    @Override
    public final Object getCurrent() {
        // Down and up moves are not tracked while recording, so this is always the root.
        return root;
    }

    @Override
    public final void apply(Object value, TwoArgFunction operation) {
        ops.add(7);
        // The operation is added before the value to match the replay order in opcode 7.
        objects.add(operation);
        objects.add(value);
    }
}
