/*
 * Groups layout widgets into a chain with an orientation and an id drawn from a static counter.
 * measureSpan builds a fresh solver problem from the chain's widgets and their parent container,
 * solves it, and returns the container's width or height. joinChain and mergeIntoList fold a chain
 * into the chain its headId points to, retagging each widget's group id.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetChain {
    public static int nextId;
    public ArrayList<LayoutWidget> widgets = new ArrayList<>();
    public int id = -1;
    public int orientation = 0;
    public ArrayList<Link> links = null;
    /**
     * Stays -1 until joinChain records the id of the chain this one was folded into.
     */
    public int headId = -1;

    public WidgetChain(int orientation2) {
        this.id = nextId++;
        this.orientation = orientation2;
    }

    /**
     * Rejects a widget already present by equals, returning false.
     */
    public boolean addWidget(LayoutWidget widget) {
        if (this.widgets.contains(widget)) {
            return false;
        }
        this.widgets.add(widget);
        return true;
    }

    public class Link {
        public Link(LayoutWidget widget, ConstraintSystem system, int orientation) {
            new WeakReference<>(widget);
            system.getObjectValue(widget.leftAnchor);
            system.getObjectValue(widget.topAnchor);
            system.getObjectValue(widget.rightAnchor);
            system.getObjectValue(widget.bottomAnchor);
            system.getObjectValue(widget.baselineAnchor);
        }
    }

    // Solves the chain's widgets on their own and returns the resulting span for the orientation.
    public int measureSpan(ConstraintSystem system, int orientation2) {
        int count = this.widgets.size();
        int k = 0;
        // An empty chain measures 0 without touching the system.
        if (count == 0) {
            return 0;
        }
        ArrayList<LayoutWidget> list = this.widgets;
        // Only the first widget's parent is used, and it must be a LayoutContainer or the cast
        // throws.
        LayoutContainer container = (LayoutContainer) list.get(0).parent;
        // The system is reset first so that only the container and this chain's widgets take part.
        system.reset();
        container.addToSolver(system, false);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addToSolver(system, false);
        }
        if (orientation2 == 0 && container.horizontalChainCount > 0) {
            Support.Compat.applyChainConstraints(container, system, list, 0);
        }
        if (orientation2 == 1 && container.verticalChainCount > 0) {
            Support.Compat.applyChainConstraints(container, system, list, 1);
        }
        try {
            // A solver failure is printed rather than rethrown, and the span is still read
            // afterward.
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.links = new ArrayList<>();
        for (; k < list.size(); k++) {
            LayoutWidget widget = list.get(k);
            Link link = new Link(widget, system, orientation2);
            this.links.add(link);
        }
        int start;
        int end;
        if (orientation2 == 0) {
            start = system.getObjectValue(container.leftAnchor);
            end = system.getObjectValue(container.rightAnchor);
            system.reset();
        } else {
            start = system.getObjectValue(container.topAnchor);
            end = system.getObjectValue(container.bottomAnchor);
            system.reset();
        }
        // For example, left 0 and right 320 give a span of 320.
        return end - start;
    }

    public void mergeIntoList(ArrayList<WidgetChain> listChains) {
        int count = this.widgets.size();
        // Joins every listed chain whose id matches headId. count is taken beforehand, and joining
        // leaves this chain's own list intact.
        if (this.headId != -1 && count > 0) {
            int k = 0;
            while (k < listChains.size()) {
                WidgetChain chain2 = listChains.get(k);
                if (this.headId == chain2.id) {
                    joinChain(this.orientation, chain2);
                }
                k++;
            }
        }
        if (count == 0) {
            // Only an empty chain removes itself from the list.
            listChains.remove(this);
        }
    }

    /**
     * Copies each widget into toChain, where addWidget skips duplicates, retags the widget with
     * toChain's id for the given orientation, and records that id as headId.
     */
    public void joinChain(int orientation2, WidgetChain toChain) {
        Iterator<LayoutWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            LayoutWidget widget = it.next();
            toChain.addWidget(widget);
            if (orientation2 == 0) {
                widget.horizontalGroupId = toChain.id;
            } else {
                widget.verticalGroupId = toChain.id;
            }
        }
        this.headId = toChain.id;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int i = this.orientation;
        // Orientations 0, 1 and 2 print as Horizontal, Vertical and Both; any other value prints
        // as Unknown.
        String description = LogStrings.appendIntAndString(builder.append(i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown").append(" ["), this.id, "] <");
        Iterator<LayoutWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            description = LogStrings.newBuilderPair(description, " ").append(it.next().debugName).toString();
        }
        return LogStrings.concat(description, " >");
    }
}
