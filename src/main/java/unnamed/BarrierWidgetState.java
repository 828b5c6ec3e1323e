/*
 * Places a Barrier widget in the dependency graph. resolveBarrier links the barrier's start node
 * to one edge of each referenced widget, chosen by direction. apply then sets start to the
 * smallest or largest of those edge values plus the margin, and applyBarrierDirection copies that
 * value to the widget's x or y position. reset clears the run group and unresolves start so the
 * sequence can run again.
 */
package unnamed;

public class BarrierWidgetState extends WidgetRun {
    public BarrierWidgetState(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Copies the start value to the widget: directions 0 and 1 set xPosition, and any other
     * direction sets yPosition.
     */
    @Override
    public void applyBarrierDirection() {
        ConstraintWidget w = this.widget;
        if (w instanceof Barrier) {
            int barrierDirection = ((Barrier) w).barrierDirection;
            if (barrierDirection != 0 && barrierDirection != 1) {
                w.yPosition = this.start.value;
            } else {
                w.xPosition = this.start.value;
            }
        }
    }

    @Override
    public void reset() {
        this.runGroup = null;
        // The barrier's start is marked unresolved on reset so its position is computed again.
        this.start.resolved = false;
    }

    /**
     * Sets start from the edge values linked by resolveBarrier: directions 0 and 2 take the
     * smallest, others the largest, then add the margin. Values 10, 40 and 25 with margin 5 give
     * 15 for direction 0 and 45 for direction 1. With no dependencies min stays -1 and max stays
     * 0, so the result is margin - 1 or margin.
     */
    @Override
    public void apply(Callback callback) {
        Barrier barrierRef = (Barrier) this.widget;
        int barrierDirection = barrierRef.barrierDirection;
        int max = 0;
        int min = -1;
        for (WidgetDependency dependency : this.start.dependencies) {
            int value = dependency.value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        if (barrierDirection != 0 && barrierDirection != 2) {
            this.start.setValue(max + barrierRef.margin);
        } else {
            this.start.setValue(min + barrierRef.margin);
        }
    }

    /**
     * Marks start resolved and builds its edges. Directions 0 to 3 give LEFT, RIGHT, TOP or BOTTOM
     * and link start both ways to each referenced widget's start edge (LEFT, TOP) or end edge
     * (RIGHT, BOTTOM). Any other direction links nothing.
     */
    @Override
    public void resolveBarrier() {
        ConstraintWidget w = this.widget;
        if (!(w instanceof Barrier)) {
            return;
        }
        this.start.resolved = true;
        Barrier barrier = (Barrier) w;
        int barrierDirection = barrier.barrierDirection;
        boolean allowsGoneWidgets = barrier.allowsGoneWidgets;
        if (barrierDirection == 0) {
            this.start.type = WidgetDependency.Type.LEFT;
            for (int i = 0; i < barrier.referencedCount; i++) {
                ConstraintWidget referenced = barrier.referencedWidgets[i];
                // Widgets with visibility 8 are skipped unless the barrier allows gone widgets.
                if (allowsGoneWidgets || referenced.visibility != 8) {
                    WidgetDependency target = referenced.horizontalRun.start;
                    target.dependents.add(this.start);
                    this.start.dependencies.add(target);
                }
            }
            // The barrier's own start and end nodes are made to depend on start, so they come
            // after it in the graph.
            this.addDependency(this.widget.horizontalRun.start);
            this.addDependency(this.widget.horizontalRun.end);
        } else if (barrierDirection == 1) {
            this.start.type = WidgetDependency.Type.RIGHT;
            for (int i = 0; i < barrier.referencedCount; i++) {
                ConstraintWidget referenced = barrier.referencedWidgets[i];
                if (allowsGoneWidgets || referenced.visibility != 8) {
                    WidgetDependency target = referenced.horizontalRun.end;
                    target.dependents.add(this.start);
                    this.start.dependencies.add(target);
                }
            }
            this.addDependency(this.widget.horizontalRun.start);
            this.addDependency(this.widget.horizontalRun.end);
        } else if (barrierDirection == 2) {
            this.start.type = WidgetDependency.Type.TOP;
            for (int i = 0; i < barrier.referencedCount; i++) {
                ConstraintWidget referenced = barrier.referencedWidgets[i];
                if (allowsGoneWidgets || referenced.visibility != 8) {
                    WidgetDependency target = referenced.verticalRun.start;
                    target.dependents.add(this.start);
                    this.start.dependencies.add(target);
                }
            }
            this.addDependency(this.widget.verticalRun.start);
            this.addDependency(this.widget.verticalRun.end);
        } else if (barrierDirection == 3) {
            this.start.type = WidgetDependency.Type.BOTTOM;
            for (int i = 0; i < barrier.referencedCount; i++) {
                ConstraintWidget referenced = barrier.referencedWidgets[i];
                if (allowsGoneWidgets || referenced.visibility != 8) {
                    WidgetDependency target = referenced.verticalRun.end;
                    target.dependents.add(this.start);
                    this.start.dependencies.add(target);
                }
            }
            this.addDependency(this.widget.verticalRun.start);
            this.addDependency(this.widget.verticalRun.end);
        }
    }

    /**
     * Makes dependencyNode wait on start: start lists it as a dependent, and it lists start as a
     * dependency.
     */
    public final void addDependency(WidgetDependency dependencyNode) {
        this.start.dependents.add(dependencyNode);
        dependencyNode.dependencies.add(this.start);
    }

    @Override
    public boolean supportsWrapping() {
        return false;
    }
}
