/*
 * Places a helper line at the outermost edge, in one of four directions, of the widgets it holds,
 * offset by margin. resolveBarrier computes that line directly once every counted widget has a
 * final position on the barrier's axis, and sets isComputed. addToSolver then either pins the line
 * to that position, or adds solver rows that keep the line on the correct side of each widget's
 * matching anchor. A widget is counted when allowsGoneWidgets is true or its isIncludedInBarrier()
 * returns true. addToSolver clears isComputed after using it, so each solver pass resolves again.
 */
package unnamed;

/**
 * A virtual line placed at the outermost edge of the widgets it references.
 */
public class Barrier extends HelperWidget {

    // 0 = left, 1 = right, 2 = top, 3 = bottom
    public int barrierDirection = 0;
    /**
     * When true every widget is counted; when false only widgets whose isIncludedInBarrier()
     * returns true.
     */
    public boolean allowsGoneWidgets = true;
    /**
     * Added to the extreme edge value in resolveBarrier and used as the offset in every solver
     * row.
     */
    public int margin = 0;
    /**
     * Set by resolveBarrier on success, reported by both isHorizontallyResolved and
     * isVerticallyResolved, and cleared by addToSolver once used.
     */
    public boolean isComputed = false;

    // 0 = horizontal, 1 = vertical, -1 = unknown direction
    public int getOrientation() {
        if (barrierDirection == 0
                || barrierDirection == 1) {
            return 0;
        } else if (barrierDirection == 2
                || barrierDirection == 3) {
            return 1;
        }
        return -1;
    }

    @Override
    public boolean isVerticallyResolved() {
        return isComputed;
    }

    @Override
    public boolean isIncludedInBarrier() {
        // A barrier always reports itself as included, so a barrier listed in another barrier is
        // counted even when that barrier has allowsGoneWidgets false.
        return true;
    }

    public boolean resolveBarrier() {
        Anchor.AnchorType top = Anchor.AnchorType.TOP;
        Anchor.AnchorType bottom = Anchor.AnchorType.BOTTOM;
        Anchor.AnchorType right = Anchor.AnchorType.RIGHT;
        Anchor.AnchorType left = Anchor.AnchorType.LEFT;
        boolean resolved = true;
        // First pass: a counted widget not yet resolved on the barrier's axis stops resolution at
        // once.
        for (int i = 0; i < widgetCount; i++) {
            Widget target = widgets[i];
            if (allowsGoneWidgets || target.isIncludedInBarrier()) {
                if ((barrierDirection == 0 || barrierDirection == 1) && !target.isHorizontallyResolved()) {
                    resolved = false;
                    break;
                } else if ((barrierDirection == 2 || barrierDirection == 3) && !target.isVerticallyResolved()) {
                    resolved = false;
                    break;
                }
            }
        }
        if (resolved) {
            // With no widgets the method returns false and leaves isComputed unchanged, even
            // though nothing blocked resolution.
            if (widgetCount > 0) {
                int value = 0;
                boolean foundNullBarrier = false;
                for (int i = 0; i < widgetCount; i++) {
                    Widget target = widgets[i];
                    if (allowsGoneWidgets || target.isIncludedInBarrier()) {
                        // The first counted widget seeds value, so the min/max starts from a real
                        // edge; a left edge of 40 would otherwise lose to the initial 0.
                        if (!foundNullBarrier) {
                            if (barrierDirection == 0) {
                                value = target.getAnchor(left).getFinalValue();
                            } else if (barrierDirection == 1) {
                                value = target.getAnchor(right).getFinalValue();
                            } else if (barrierDirection == 2) {
                                value = target.getAnchor(top).getFinalValue();
                            } else if (barrierDirection == 3) {
                                value = target.getAnchor(bottom).getFinalValue();
                            }
                            foundNullBarrier = true;
                        }
                        // Left and top take the minimum, right and bottom the maximum. Example: a
                        // left barrier over widgets with left edges 40 and 25 and margin 8 ends at
                        // 25 + 8 = 33.
                        if (barrierDirection == 0) {
                            value = Math.min(value, target.getAnchor(left).getFinalValue());
                        } else if (barrierDirection == 1) {
                            value = Math.max(value, target.getAnchor(right).getFinalValue());
                        } else if (barrierDirection == 2) {
                            value = Math.min(value, target.getAnchor(top).getFinalValue());
                        } else if (barrierDirection == 3) {
                            value = Math.max(value, target.getAnchor(bottom).getFinalValue());
                        }
                    }
                }
                value += margin;
                // Both ends get the same value, giving a zero-size line; directions 2 and 3, and
                // any other value, take the vertical branch.
                if (barrierDirection == 0
                        || barrierDirection == 1) {
                    setFinalHorizontal(value, value);
                } else {
                    setFinalVertical(value, value);
                }
                isComputed = true;
            } else {
                return false;
            }
        }
        return resolved;
    }

    @Override
    public boolean isHorizontallyResolved() {
        return isComputed;
    }

    @Override
    public void addToSolver(EquationSystem system, boolean optimize) {
        // Fills anchors in left, right, top, bottom order so the index equals barrierDirection and
        // anchors[barrierDirection] is the active edge.
        anchors[0] = leftAnchor;
        anchors[2] = topAnchor;
        anchors[1] = rightAnchor;
        anchors[3] = bottomAnchor;
        for (int i = 0; i < anchors.length; i++) {
            anchors[i].solverVariable = system.createObjectVariable(anchors[i]);
        }
        // An out-of-range direction gets only its solver variables and no constraints.
        if (barrierDirection >= 0 && barrierDirection < 4) {
            Anchor barrierAnchor = anchors[barrierDirection];

            // A direct resolution is tried first; when it succeeds the solver only needs
            // constants.
            if (!isComputed) {
                resolveBarrier();
            }
            if (isComputed) {
                // Resetting here makes the next pass resolve again instead of reusing an old
                // position; both edges are pinned as constants to x for horizontal barriers or y
                // for vertical ones.
                isComputed = false;
                if (barrierDirection == 0 || barrierDirection == 1) {
                    system.addConstantEquality(leftAnchor.solverVariable, x);
                    system.addConstantEquality(rightAnchor.solverVariable, x);
                } else if (barrierDirection == 2 || barrierDirection == 3) {
                    system.addConstantEquality(topAnchor.solverVariable, y);
                    system.addConstantEquality(bottomAnchor.solverVariable, y);
                }
                return;
            }

            // minimize is set when some counted widget on the barrier's axis is MATCH_CONSTRAINT
            // with both of its anchors on that axis connected.
            boolean minimize = false;
            for (int i = 0; i < widgetCount; i++) {
                Widget target = widgets[i];
                if (allowsGoneWidgets || target.isIncludedInBarrier()) {
                    if ((barrierDirection == 0 || barrierDirection == 1)
                            && target.getHorizontalBehaviour() == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                            && target.leftAnchor.target != null
                            && target.rightAnchor.target != null) {
                        minimize = true;
                        break;
                    }
                    if ((barrierDirection == 2 || barrierDirection == 3)
                            && target.getVerticalBehaviour() == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                            && target.topAnchor.target != null
                            && target.bottomAnchor.target != null) {
                        minimize = true;
                        break;
                    }
                }
            }

            boolean isHorizontalTargetAttached = leftAnchor.isConnected()
                    || rightAnchor.isConnected();
            boolean isVerticalTargetAttached = topAnchor.isConnected()
                    || bottomAnchor.isConnected();
            boolean hasME = false;
            // hasME holds only when minimize is false and the barrier itself has a connection on
            // its axis; it raises the equality strength from 4 to 5.
            if (!minimize) {
                if ((barrierDirection == 0 && isHorizontalTargetAttached)
                        || (barrierDirection == 1 && isHorizontalTargetAttached)
                        || (barrierDirection == 2 && isVerticalTargetAttached)
                        || (barrierDirection == 3 && isVerticalTargetAttached)) {
                    hasME = true;
                }
            }

            int type = hasME ? 5 : 4;
            for (int i = 0; i < widgetCount; i++) {
                Widget target = widgets[i];
                if (allowsGoneWidgets || target.isIncludedInBarrier()) {
                    // Each counted widget's anchor on the barrier's side gets a solver variable,
                    // which is stored back on that anchor.
                    SolverVariable targetVariable = system.createObjectVariable(target.anchors[barrierDirection]);

                    target.anchors[barrierDirection].solverVariable = targetVariable;
                    int targetMargin = 0;
                    // The widget's own margin counts only when that anchor is connected to this
                    // barrier.
                    if (target.anchors[barrierDirection].target != null
                            && target.anchors[barrierDirection].target.owner == this) {
                        targetMargin = target.anchors[barrierDirection].margin;
                    }
                    EquationRow row = system.createRow();
                    SolverVariable slack = system.createSlackVariable();
                    slack.strength = 0;
                    // Left and top rows use createRowLowerThan with margin - targetMargin; right
                    // and bottom rows use createRowGreaterThan with margin + targetMargin. The
                    // slack has strength 0.
                    if (barrierDirection == 0 || barrierDirection == 2) {
                        row.createRowLowerThan(barrierAnchor.solverVariable, targetVariable, slack, margin - targetMargin);
                    } else {
                        row.createRowGreaterThan(barrierAnchor.solverVariable, targetVariable, slack, margin + targetMargin);
                    }
                    system.addConstraint(row);
                    // Besides the inequality, an equality at strength type pulls the barrier
                    // toward each widget's edge.
                    system.addEquality(barrierAnchor.solverVariable, targetVariable, targetMargin + margin, type);
                }
            }
            // Three equalities follow: the two edges on the axis are tied at strength 8, and the
            // left (or top) edge is related to both of the parent's edges on that axis at
            // strengths 4 and 0. parent must be non-null here.
            if (barrierDirection == 0) {
                system.addEquality(rightAnchor.solverVariable, leftAnchor.solverVariable, 0, 8);
                system.addEquality(leftAnchor.solverVariable, parent.rightAnchor.solverVariable, 0, 4);
                system.addEquality(leftAnchor.solverVariable, parent.leftAnchor.solverVariable, 0, 0);
            } else if (barrierDirection == 1) {
                system.addEquality(leftAnchor.solverVariable, rightAnchor.solverVariable, 0, 8);
                system.addEquality(leftAnchor.solverVariable, parent.leftAnchor.solverVariable, 0, 4);
                system.addEquality(leftAnchor.solverVariable, parent.rightAnchor.solverVariable, 0, 0);
            } else if (barrierDirection == 2) {
                system.addEquality(bottomAnchor.solverVariable, topAnchor.solverVariable, 0, 8);
                system.addEquality(topAnchor.solverVariable, parent.bottomAnchor.solverVariable, 0, 4);
                system.addEquality(topAnchor.solverVariable, parent.topAnchor.solverVariable, 0, 0);
            } else if (barrierDirection == 3) {
                system.addEquality(topAnchor.solverVariable, bottomAnchor.solverVariable, 0, 8);
                system.addEquality(topAnchor.solverVariable, parent.topAnchor.solverVariable, 0, 4);
                system.addEquality(topAnchor.solverVariable, parent.bottomAnchor.solverVariable, 0, 0);
            }
        }
    }

    @Override
    public String toString() {
        // Example output: [Barrier] b {w1, w2}, with the names taken from each widget's debugName.
        String result = "[Barrier] " + debugName + " {";
        for (int i = 0; i < widgetCount; i++) {
            Widget target = widgets[i];
            if (i > 0) {
                result += ", ";
            }
            result += "" + target.debugName;
        }
        result += "}";
        return result;
    }
}
