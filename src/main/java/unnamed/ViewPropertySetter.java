/*
 * A two-argument function whose fixed mode picks one small action. Modes 0 to 6 push a value from
 * a LayoutNode onto its view. Mode 7 builds a spring spec, 8 tests for the post-exit phase, and 9
 * joins values into a string. Modes 10 to 13 skip an empty composable group when it need not run,
 * and 14 to 17 act on the LayoutNode itself. Modes 18 to 29 combine two property values by
 * returning the first, concatenating lists or throwing. Callers pick the shared constant that
 * carries the mode they need.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ViewPropertySetter extends Lambda implements Function2 {

    /**
     * Each constant is one shared instance, and its mode number matches a case label in invoke.
     */
    public static final ViewPropertySetter SET_UPDATE_BLOCK = new ViewPropertySetter(2, (byte) 0);
    public static final ViewPropertySetter SET_RELEASE_BLOCK = new ViewPropertySetter(2, (byte) 1);
    public static final ViewPropertySetter MODIFIER;
    public static final ViewPropertySetter SET_DENSITY = new ViewPropertySetter(2, (byte) 3);
    public static final ViewPropertySetter SET_LIFECYCLE_OWNER = new ViewPropertySetter(2, (byte) 4);
    public static final ViewPropertySetter SET_SAVED_STATE_REGISTRY_OWNER = new ViewPropertySetter(2, (byte) 5);
    public static final ViewPropertySetter SET_LAYOUT_DIRECTION = new ViewPropertySetter(2, (byte) 6);
    public static final ViewPropertySetter SIZE_ANIMATION_SPEC = new ViewPropertySetter(2, (byte) 7);
    public static final ViewPropertySetter IS_POST_EXIT_TRANSITION = new ViewPropertySetter(2, (byte) 8);
    public static final ViewPropertySetter ELEMENT_TO_STRING = new ViewPropertySetter(2, (byte) 9);
    public static final ViewPropertySetter EMPTY_CONTENT = new ViewPropertySetter(2, (byte) 10);
    public static final ViewPropertySetter BLANK_CONTENT = new ViewPropertySetter(2, (byte) 11);
    public static final ViewPropertySetter NO_OP_CONTENT = new ViewPropertySetter(2, (byte) 12);
    public static final ViewPropertySetter SKIPPED_CONTENT = new ViewPropertySetter(2, (byte) 13);
    public static final ViewPropertySetter IGNORE_INT_VALUE = new ViewPropertySetter(2, (byte) 14);
    public static final ViewPropertySetter SET_MEASURE_POLICY = new ViewPropertySetter(2, (byte) 15);
    public static final ViewPropertySetter SET_NODE_MODIFIER = new ViewPropertySetter(2, (byte) 16);
    public static final ViewPropertySetter SET_COMPOSITION_LOCAL_MAP = new ViewPropertySetter(2, (byte) 17);
    public static final ViewPropertySetter MERGE_LIST_WITH_PARENT = new ViewPropertySetter(2, (byte) 18);
    public static final ViewPropertySetter KEEP_PARENT = new ViewPropertySetter(2, (byte) 19);
    public static final ViewPropertySetter CONCAT_LISTS = new ViewPropertySetter(2, (byte) 20);
    public static final ViewPropertySetter KEEP_PARENT_VALUE = new ViewPropertySetter(2, (byte) 21);
    public static final ViewPropertySetter KEEP_PARENT_ENTRY = new ViewPropertySetter(2, (byte) 22);
    public static final ViewPropertySetter KEEP_PARENT_UNIT = new ViewPropertySetter(2, (byte) 23);
    public static final ViewPropertySetter KEEP_FIRST_UNIT = new ViewPropertySetter(2, (byte) 24);
    public static final ViewPropertySetter UNMERGEABLE_IS_DIALOG = new ViewPropertySetter(2, (byte) 25);
    public static final ViewPropertySetter UNMERGEABLE_IS_POPUP = new ViewPropertySetter(2, (byte) 26);
    public static final ViewPropertySetter KEEP_EXISTING_UNIT = new ViewPropertySetter(2, (byte) 27);
    public static final ViewPropertySetter UNMERGEABLE_PANE_TITLE = new ViewPropertySetter(2, (byte) 28);
    public static final ViewPropertySetter KEEP_PARENT_CODE = new ViewPropertySetter(2, (byte) 29);
    /**
     * Set once in the constructor and read by every invoke call to choose the branch; all
     * instances pass 2 to Lambda as the arity.
     */
    public final byte mode;

    static {
        // MODIFIER is the only constant set in the static block, and it takes mode 2.
        ViewPropertySetter viewPropertySetter = new ViewPropertySetter(2, (byte) 2);
        MODIFIER = viewPropertySetter;
    }

    public ViewPropertySetter(int i, byte b) {
        super(i);
        this.mode = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            // Modes 0 to 5 cast the first argument to LayoutNode and pass the second, cast to the
            // type each setter expects, to that setter on the view from ViewsKt.asView; a wrong
            // argument type throws ClassCastException.
            case 0:
                LayoutNode layoutNode = (LayoutNode) obj;
                Function1 updateBlock = (Function1) obj2;
                ViewsKt.asView(layoutNode).setUpdateBlock(updateBlock);
                return unit;
            case 1:
                LayoutNode layoutNode2 = (LayoutNode) obj;
                Function1 releaseBlock = (Function1) obj2;
                ViewsKt.asView(layoutNode2).setReleaseBlock(releaseBlock);
                return unit;
            case 2:
                LayoutNode layoutNode3 = (LayoutNode) obj;
                ChainedFilter chainedFilter = (ChainedFilter) obj2;
                ViewsKt.asView(layoutNode3).setModifier(chainedFilter);
                return unit;
            case 3:
                LayoutNode layoutNode4 = (LayoutNode) obj;
                Density density = (Density) obj2;
                ViewsKt.asView(layoutNode4).setDensity(density);
                return unit;
            case 4:
                LayoutNode layoutNode5 = (LayoutNode) obj;
                LifecycleHost2 lifecycleHost2 = (LifecycleHost2) obj2;
                ViewsKt.asView(layoutNode5).setLifecycleOwner(lifecycleHost2);
                return unit;
            case 5:
                LayoutNode layoutNode6 = (LayoutNode) obj;
                SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) obj2;
                ViewsKt.asView(layoutNode6).setSavedStateRegistryOwner(savedStateRegistryOwner);
                return unit;
            case 6:
                LayoutNode layoutNode7 = (LayoutNode) obj;
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                View view = ViewsKt.asView(layoutNode7);
                // Ordinal 0 stays 0 (View.LAYOUT_DIRECTION_LTR) and ordinal 1 becomes 1
                // (View.LAYOUT_DIRECTION_RTL). Any other ordinal calls CoroutineErrors.fail and
                // returns null, and the view's direction is not set.
                int ordinal = layoutDirection.ordinal();
                int i = 0;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        CoroutineErrors.fail();
                        return null;
                    }
                    i = 1;
                }
                view.setLayoutDirection(i);
                return unit;
            // Both arguments are ignored, and a new spring spec is built on every call.
            case 7: {
                Map thresholds = Thresholds.map;
                // Spring whose visibility threshold is the packed size (1, 1)
                return AnimationSpecs.spring(0.0F, 400.0F, new Offset(4294967297L), 1);
            }
            case 8:
                // True only when both arguments are the same reference and that reference is
                // TransitionPhase.PostExit; for example, (PostExit, PostExit) gives true, while
                // PostExit paired with any other phase gives false.
                return obj == obj2 && obj2 == TransitionPhase.PostExit;
            case 9: {
                String acc = (String) obj;
                // Folds values into a comma-separated string, and the first argument must be a
                // String. For example, an empty accumulator and 1 give "1", then "1" and 2 give
                // "1, 2".
                return acc.length() == 0 ? obj2.toString() : new StringBuilder(acc).append(", ").append(obj2).toString();
            }
            case 10: {
                Composer composer = (Composer) obj;
                // The changed flags arrive as a boxed Number, so changed = 2 passes (0, false) to
                // shouldExecute and changed = 3 passes (1, true).
                int changed = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Nothing to emit: skip the group when it need not run
                if (!composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Modes 11, 12 and 13 behave the same as mode 10.
            case 11: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Only casts the first argument and calls getClass on it, so a null or a
            // non-LayoutNode throws; the second argument is ignored and the node is left as it
            // was.
            case 14:
                ((LayoutNode) obj).getClass();
                return unit;
            // Modes 15 and 16 set the measure policy and the modifier on the LayoutNode itself,
            // while mode 2 sets the modifier on the node's view.
            case 15:
                ((LayoutNode) obj).setMeasurePolicy((MeasurePolicy) obj2);
                return unit;
            case 16:
                ((LayoutNode) obj).setModifier((ChainedFilter) obj2);
                return unit;
            // Stores the new composition-local map on the node, then reads density, layout
            // direction and view configuration from it and applies each one.
            case 17: {
                ComposeUiNode uiNode = (ComposeUiNode) obj;
                CompositionLocalMap localMap = (CompositionLocalMap) obj2;
                LayoutNode node = (LayoutNode) uiNode;
                node.compositionLocalMap = localMap;
                NodeChain nodes = node.nodes;
                PersistentLocalMap locals = (PersistentLocalMap) localMap;
                node.setDensity((Density) LocalMaps.read(locals, CompositionLocals.density));
                LayoutDirection direction = (LayoutDirection) LocalMaps.read(locals, CompositionLocals.layoutDirection);
                // Density is set on every call, but the layout direction does work only when it
                // differs from the node's current one.
                if (node.layoutDirection != direction) {
                    node.layoutDirection = direction;
                    // After a direction change the node re-measures and the parent's layer is
                    // invalidated, or the owner view's when there is no parent. The node's own
                    // layers follow, then every modifier node from the chain head gets
                    // onLayoutDirectionChange.
                    node.invalidateMeasurements();
                    LayoutNode parent = node.getParent();
                    if (parent != null) {
                        parent.invalidateLayer();
                    } else {
                        NodeOwner owner = node.owner;
                        if (owner != null) {
                            ((OwnerView) owner).invalidate();
                        }
                    }
                    node.invalidateLayers();
                    for (ModifierNode child = (ModifierNode) nodes.head; child != null; child = child.child) {
                        child.onLayoutDirectionChange();
                    }
                }
                node.setViewConfiguration((ViewConfig) LocalMaps.read(locals, CompositionLocals.viewConfiguration));
                // Notify every node of kind 0x8000 (composition-local readers), including delegated ones
                ModifierNode head = (ModifierNode) nodes.head;
                // When the head's aggregateKindSet lacks the bit, the whole walk is skipped.
                if ((head.aggregateKindSet & 0x8000) != 0) {
                    for (; head != null; head = head.child) {
                        if ((head.kindSet & 0x8000) != 0) {
                            // Walks a node and its delegates depth first. A delegating node with
                            // one matching delegate goes on to it directly, and with two or more,
                            // current is pushed first and then each matching delegate is pushed,
                            // so none is dropped.
                            ModifierNode current = head;
                            NodeVector stack = null;
                            while (current != null) {
                                if (current instanceof LocalConsumerNode) {
                                    ModifierNode consumer = current.node;
                                    // Attached consumers are invalidated at once, while detached
                                    // ones only get invalidatePending set.
                                    if (consumer.attached) {
                                        NodeInvalidator.invalidate(consumer);
                                    } else {
                                        consumer.invalidatePending = true;
                                    }
                                } else if ((current.kindSet & 0x8000) != 0 && current instanceof DelegatingNode) {
                                    ModifierNode delegate = ((DelegatingNode) current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x8000) != 0) {
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeVector(new ModifierNode[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With one matching delegate, current already points to it, so
                                    // the loop goes on without popping.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Otherwise the next node comes from the stack, and the inner loop
                                // ends once current is null.
                                current = NodeStacks.pop(stack);
                            }
                        }
                        // Checked after each node and before moving to its child, so the outer
                        // walk stops once no node further down has the bit in its aggregate set.
                        if ((head.aggregateKindSet & 0x8000) == 0) {
                            return unit;
                        }
                    }
                }
                return unit;
            }
            case 18: {
                List list = (List) obj;
                // Returns the second list followed by the first, and a null first list counts as
                // empty; for example, first [a] and second [b] give [b, a].
                return CollectionsKt.plus((List) obj2, list == null ? CollectionsKt.emptyList() : list);
            }
            // Modes 19, 21 to 24 and 27 return the first argument unchanged, as does the default
            // branch for any mode without its own case.
            case 19:
                return obj;
            case 20: {
                List list = (List) obj;
                List list1 = (List) obj2;
                // Returns the first list followed by the second in a new ArrayList. A null first
                // list returns the second list itself, so [a] and [b] give [a, b].
                if (list != null) {
                    ArrayList list2 = new ArrayList<>(list);
                    list2.addAll(list1);
                    list1 = list2;
                }
                return list1;
            }
            case 21:
                return obj;
            case 22:
                return obj;
            case 23:
                return obj;
            case 24:
                return obj;
            // Modes 25, 26 and 28 throw IllegalStateException on every call, so combining values
            // of these properties always fails.
            case 25:
                throw new IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.");
            case 26:
                throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
            case 27:
                return obj;
            case 28:
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            default:
                return obj;
        }
    }
}
