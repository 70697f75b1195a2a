/*
 * Resolves a constraint widget's horizontal start, end and width nodes, turning anchor targets,
 * margins, ratios and min/max limits into concrete positions. applyConstraints does the main work.
 * It first tries to fix the width from a fraction of the parent run's dimension, an aspect ratio
 * or the space between targets, then places start and end using the horizontal bias once the width
 * is known. computeDimensions serves the ratio cases by writing into the static sizes array, which
 * the caller reads right after each call. applyResolvedPosition copies a resolved start into the
 * widget, and reset and invalidate clear the nodes so the run can be solved again.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalRun extends WidgetRun {
    /**
     * Shared by every instance as scratch output for computeDimensions. Slot 0 feeds this run's
     * dimension and slot 1 the widget's horizontalRun dimension.
     */
    public static final int[] sizes = new int[2];

    // Fits a box of the given ratio into the two spans; the result goes to dimensions[0] and dimensions[1].
    public static void computeDimensions(int[] dimensions, int parentStart, int parentEnd, int targetStart, int targetEnd, float ratio, int orientation) {
        int end = parentEnd - parentStart;
        int target = targetEnd - targetStart;
        // With -1, the first size comes from target times ratio if that fits the parent span.
        // Otherwise the second size comes from the parent span divided by ratio if that fits the
        // target span. If neither fits, and for any orientation other than -1, 0 and 1, dimensions
        // keeps its previous contents.
        if (orientation != -1) {
            if (orientation == 0) {
                dimensions[0] = (int) (target * ratio + 0.5f);
                dimensions[1] = target;
                return;
            }
            if (orientation == 1) {
                dimensions[0] = end;
                dimensions[1] = (int) (end * ratio + 0.5f);
                return;
            }
        } else {
            // Example with end 100, target 40 and ratio 2: temp1 = 80 fits in 100, giving [80,
            // 40]. With target 60, temp1 = 120 fails, but temp2 = 50 fits in 60, giving [100, 50].
            int temp1 = (int) (target * ratio + 0.5f);
            int temp2 = (int) (end / ratio + 0.5f);
            if (temp1 <= end) {
                dimensions[0] = temp1;
                dimensions[1] = target;
            } else if (temp2 <= target) {
                dimensions[0] = end;
                dimensions[1] = temp2;
            }
        }
    }

    @Override // unnamed.WidgetRun
    public final void reset() {
        this.runGroup = null;
        this.start.reset();
        this.end.reset();
        this.dimension.reset();
        this.dirty = false;
    }

    @Override // unnamed.WidgetRun
    public final boolean canResolveEarly() {
        return this.dimensionBehavior != 3 || this.widget.horizontalMode == 0;
    }

    @Override // unnamed.WidgetRun
    public final void applyConstraints(Measurer measurer) {
        // When kindOf reports 3, the run only wires its start and end through the left and right
        // anchors and skips all size and position solving.
        if (CodecUtils.kindOf(this.orientation) == 3) {
            ConstraintWidget constraintWidget = this.widget;
            applyAnchors(constraintWidget.leftAnchor, constraintWidget.rightAnchor, 0);
            return;
        }
        if (!this.dimension.resolved && this.dimensionBehavior == 3) {
            ConstraintWidget widget = this.widget;
            // In mode 2 the width is chainRatio times the parent run's dimension, rounded. It
            // stays unresolved until that dimension is resolved. For example, 400 * 0.25 + 0.5
            // truncates to 100.
            if (widget.horizontalMode == 2) {
                ConstraintWidget parent = widget.horizontalParent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.parentRun.dimension;
                    if (parentDimension.resolved) {
                        this.dimension.resolve((int) (parentDimension.value * widget.chainRatio + 0.5f));
                    }
                }
            } else if (widget.horizontalMode == 3) {
                // When horizontalResolution is neither 0 nor 3, the width comes straight from the
                // horizontalRun dimension and dimensionRatio. A matchConstraintMode other than -1,
                // 0 or 1 resolves the width to 0.
                if (widget.horizontalResolution != 0 && widget.horizontalResolution != 3) {
                    int value;
                    switch (widget.matchConstraintMode) {
                        case -1:
                        case 1:
                            value = (int) (widget.horizontalRun.dimension.value * widget.dimensionRatio + 0.5f);
                            break;
                        case 0:
                            value = (int) (widget.horizontalRun.dimension.value / widget.dimensionRatio + 0.5f);
                            break;
                        default:
                            value = 0;
                            break;
                    }
                    this.dimension.resolve(value);
                } else {
                    // The start and end nodes of the widget's horizontalRun supply the opposite
                    // span in the ratio cases below.
                    DependencyNode dependencyNode = widget.horizontalRun.start;
                    DependencyNode dependencyNode2 = widget.horizontalRun.end;
                    boolean leftConnected = widget.leftAnchor.target != null;
                    boolean topConnected = widget.topAnchor.target != null;
                    boolean rightConnected = widget.rightAnchor.target != null;
                    boolean bottomConnected = widget.bottomAnchor.target != null;
                    int matchConstraintMode = widget.matchConstraintMode;
                    // With all four anchors connected, the ratio box is fitted between two spans.
                    // Which nodes supply those spans depends on what is already resolved or ready.
                    if (leftConnected && topConnected && rightConnected && bottomConnected) {
                        float dimensionRatio3 = widget.dimensionRatio;
                        if (dependencyNode.resolved && dependencyNode2.resolved) {
                            if (this.start.readyToResolve && this.end.readyToResolve) {
                                computeDimensions(sizes, ((DependencyNode) this.start.targets.get(0)).value + this.start.margin, ((DependencyNode) this.end.targets.get(0)).value - this.end.margin, dependencyNode.value + dependencyNode.margin, dependencyNode2.value - dependencyNode2.margin, dimensionRatio3, matchConstraintMode);
                                this.dimension.resolve(sizes[0]);
                                this.widget.horizontalRun.dimension.resolve(sizes[1]);
                                return;
                            }
                            return;
                        }
                        // When this run's own nodes are resolved, their values form the first span
                        // and the other nodes' targets form the second. Execution then continues
                        // into the all-targets case below instead of returning.
                        if (this.start.resolved && this.end.resolved) {
                            if (!dependencyNode.readyToResolve || !dependencyNode2.readyToResolve) {
                                return;
                            }
                            computeDimensions(sizes, this.start.value + this.start.margin, this.end.value - this.end.margin, ((DependencyNode) dependencyNode.targets.get(0)).value + dependencyNode.margin, ((DependencyNode) dependencyNode2.targets.get(0)).value - dependencyNode2.margin, dimensionRatio3, matchConstraintMode);
                            this.dimension.resolve(sizes[0]);
                            this.widget.horizontalRun.dimension.resolve(sizes[1]);
                        }
                        if (!this.start.readyToResolve || !this.end.readyToResolve || !dependencyNode.readyToResolve || !dependencyNode2.readyToResolve) {
                            return;
                        }
                        computeDimensions(sizes, ((DependencyNode) this.start.targets.get(0)).value + this.start.margin, ((DependencyNode) this.end.targets.get(0)).value - this.end.margin, ((DependencyNode) dependencyNode.targets.get(0)).value + dependencyNode.margin, ((DependencyNode) dependencyNode2.targets.get(0)).value - dependencyNode2.margin, dimensionRatio3, matchConstraintMode);
                        this.dimension.resolve(sizes[0]);
                        this.widget.horizontalRun.dimension.resolve(sizes[1]);
                    } else if (leftConnected && rightConnected) {
                        if (!this.start.readyToResolve || !this.end.readyToResolve) {
                            return;
                        }
                        float dimensionRatio = widget.dimensionRatio;
                        int startPadding = ((DependencyNode) this.start.targets.get(0)).value + this.start.margin;
                        int endPadding = ((DependencyNode) this.end.targets.get(0)).value - this.end.margin;
                        switch (matchConstraintMode) {
                            case -1:
                            case 0: {
                                // Example in mode 0 with span 200 and ratio 0.5, assuming
                                // getLimited leaves 200 unchanged: the other size is 100. If
                                // getLimited(100, 1) returns 80, the width is recomputed as 80 /
                                // 0.5 = 160 so the ratio still holds.
                                int maxWidth = getLimited(endPadding - startPadding, 0);
                                int targetDimension = (int) (maxWidth * dimensionRatio + 0.5f);
                                int limitedOtherDim = getLimited(targetDimension, 1);
                                if (targetDimension != limitedOtherDim) {
                                    maxWidth = (int) (limitedOtherDim / dimensionRatio + 0.5f);
                                }
                                this.dimension.resolve(maxWidth);
                                this.widget.horizontalRun.dimension.resolve(limitedOtherDim);
                                break;
                            }
                            case 1: {
                                int maxHeight = getLimited(endPadding - startPadding, 0);
                                int targetDimension = (int) (maxHeight / dimensionRatio + 0.5f);
                                int limitedOtherDim2 = getLimited(targetDimension, 1);
                                if (targetDimension != limitedOtherDim2) {
                                    maxHeight = (int) (limitedOtherDim2 * dimensionRatio + 0.5f);
                                }
                                this.dimension.resolve(maxHeight);
                                this.widget.horizontalRun.dimension.resolve(limitedOtherDim2);
                                break;
                            }
                        }
                    } else if (topConnected && bottomConnected) {
                        if (!dependencyNode.readyToResolve || !dependencyNode2.readyToResolve) {
                            return;
                        }
                        float dimensionRatio2 = widget.dimensionRatio;
                        int startPadding2 = ((DependencyNode) dependencyNode.targets.get(0)).value + dependencyNode.margin;
                        int endPadding2 = ((DependencyNode) dependencyNode2.targets.get(0)).value - dependencyNode2.margin;
                        switch (matchConstraintMode) {
                            case -1:
                            case 1: {
                                int maxWidth2 = getLimited(endPadding2 - startPadding2, 1);
                                int targetDimension = (int) (maxWidth2 / dimensionRatio2 + 0.5f);
                                int limitedOtherDim3 = getLimited(targetDimension, 0);
                                if (targetDimension != limitedOtherDim3) {
                                    maxWidth2 = (int) (limitedOtherDim3 * dimensionRatio2 + 0.5f);
                                }
                                this.dimension.resolve(limitedOtherDim3);
                                this.widget.horizontalRun.dimension.resolve(maxWidth2);
                                break;
                            }
                            case 0: {
                                int maxHeight2 = getLimited(endPadding2 - startPadding2, 1);
                                int targetDimension = (int) (maxHeight2 * dimensionRatio2 + 0.5f);
                                int limitedOtherDim4 = getLimited(targetDimension, 0);
                                if (targetDimension != limitedOtherDim4) {
                                    maxHeight2 = (int) (limitedOtherDim4 / dimensionRatio2 + 0.5f);
                                }
                                this.dimension.resolve(limitedOtherDim4);
                                this.widget.horizontalRun.dimension.resolve(maxHeight2);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Positioning needs both start and end ready. It runs only while at least one of start,
        // end or dimension is still unresolved.
        if (this.start.readyToResolve) {
            ArrayList startTargets = this.start.targets;
            ArrayList endTargets = this.end.targets;
            if (this.end.readyToResolve && (!this.start.resolved || !this.end.resolved || !this.dimension.resolved)) {
                // A match-constraint width outside a chain spans its targets. Start and end each
                // take their target plus margin, the width is the difference between them, and the
                // method ends.
                if (!this.dimension.resolved && this.dimensionBehavior == 3 && this.widget.horizontalMode == 0 && !this.widget.isInHorizontalChain()) {
                    int targetStart = ((DependencyNode) startTargets.get(0)).value + this.start.margin;
                    int targetEnd = ((DependencyNode) endTargets.get(0)).value + this.end.margin;
                    this.start.resolve(targetStart);
                    this.end.resolve(targetEnd);
                    this.dimension.resolve(targetEnd - targetStart);
                    return;
                }
                // With matchState 1, the width is the smaller of the available space and
                // dimension.state, clamped below by minHorizontal and above by maxHorizontal only
                // when that limit is positive. For example, space 300, state 250, min 100 and max
                // 200 gives 200.
                if (!this.dimension.resolved && this.dimensionBehavior == 3 && this.matchState == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                    int startTarget2 = ((DependencyNode) startTargets.get(0)).value + this.start.margin;
                    int dimension = Math.min(((DependencyNode) endTargets.get(0)).value + this.end.margin - startTarget2, this.dimension.state);
                    int limit = this.widget.maxHorizontal;
                    int value2 = Math.max(this.widget.minHorizontal, dimension);
                    this.dimension.resolve(limit > 0 ? Math.min(limit, value2) : value2);
                }
                if (this.dimension.resolved) {
                    DependencyNode startNode = (DependencyNode) startTargets.get(0);
                    DependencyNode endNode = (DependencyNode) endTargets.get(0);
                    int startTarget3 = startNode.value;
                    int endTarget3 = endNode.value;
                    float bias = this.widget.horizontalChainBias;
                    // When both anchors target the same node, bias is forced to 0.5 and margins
                    // are skipped, so the widget is centred on that node's value.
                    if (startNode == endNode) {
                        bias = 0.5f;
                    } else {
                        startTarget3 = this.start.margin + startTarget3;
                        endTarget3 = this.end.margin + endTarget3;
                    }
                    // Start sits at bias times the free space left after the width. For example,
                    // targets 0 and 300, width 100 and bias 0.5 give start 100 and end 200. Adding
                    // 0.5 before the cast rounds positive results.
                    this.start.resolve((int) ((endTarget3 - startTarget3 - this.dimension.value) * bias + (startTarget3 + 0.5f)));
                    this.end.resolve(this.start.value + this.dimension.value);
                }
            }
        }
    }

    @Override // unnamed.WidgetRun
    public final void applyResolvedPosition() {
        // Leaves xPosition untouched until start has a value.
        if (this.start.resolved) {
            this.widget.xPosition = this.start.value;
        }
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + this.widget.debugName;
    }

    /**
     * Unlike reset, this keeps runGroup and only clears dimension's resolved flag rather than
     * resetting the node.
     */
    public final void invalidate() {
        this.dirty = false;
        this.start.reset();
        this.start.resolved = false;
        this.end.reset();
        this.end.resolved = false;
        this.dimension.resolved = false;
    }

    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
    }
}
