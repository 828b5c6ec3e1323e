/*
 * Constraint-solver helpers. applyMatchParent pins a match-parent widget directly to its
 * container's edges on each axis where the container does not wrap its content. It writes both the
 * solver equalities and the widget's resolved position and size. hasFlag is a bitmask test.
 */
package unnamed;

public class LayoutConstraints {
    /**
     * Three flags, all false after class initialization.
     */
    public static boolean[] enabledFlags;

    static {
        enabledFlags = new boolean[3];
    }

    public static void applyMatchParent(ConstraintContainer container, LinearSystem system, ConstraintWidget widget) {
        int end;
        int begin;
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        // Both resolutions are reset to -1 first, so an axis that is skipped below ends up marked
        // unresolved.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        if (container.dimensionBehaviour[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.dimensionBehaviour[0] == matchParent) {
            begin = widget.left.margin;
            // Example: container width 500 with left margin 10 and right margin 20 gives begin 10
            // and end 480. The width becomes 470, or minWidth if that is larger.
            end = container.getWidth() - widget.right.margin;
            ConstraintAnchor anchor = widget.left;
            anchor.solverVariable = system.createObjectVariable(anchor);
            anchor = widget.right;
            anchor.solverVariable = system.createObjectVariable(anchor);
            system.addEquality(widget.left.solverVariable, begin);
            system.addEquality(widget.right.solverVariable, end);
            widget.horizontalResolution = 2;
            widget.horizontalPosition = begin;
            // The raw span is the value compared with minWidth. The right-edge equality stays at
            // end even when the width is raised.
            begin = end - begin;
            widget.width = begin;
            end = widget.minWidth;
            if (begin < end) {
                widget.width = end;
            }
        }
        if (container.dimensionBehaviour[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.dimensionBehaviour[1] == matchParent) {
            begin = widget.top.margin;
            end = container.getHeight() - widget.bottom.margin;
            ConstraintAnchor anchor = widget.top;
            anchor.solverVariable = system.createObjectVariable(anchor);
            anchor = widget.bottom;
            anchor.solverVariable = system.createObjectVariable(anchor);
            system.addEquality(widget.top.solverVariable, begin);
            system.addEquality(widget.bottom.solverVariable, end);
            // The baseline is pinned at top plus baselineDistance only when that distance is
            // positive or visibility equals 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                anchor = widget.baseline;
                anchor.solverVariable = system.createObjectVariable(anchor);
                system.addEquality(widget.baseline.solverVariable, begin + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.verticalPosition = begin;
            begin = end - begin;
            widget.height = begin;
            end = widget.minHeight;
            if (begin < end) {
                widget.height = end;
            }
        }
    }

    public static final boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags. Example: flags 6 with flag 2 gives
        // true, and flag 0 always gives true.
        if ((flags & flag) == flag) {
            return true;
        }
        return false;
    }
}
