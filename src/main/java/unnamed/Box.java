/*
 * Models a tree of tagged boxes: every box carries a 32-bit tag, leaves add an er1 payload, and
 * containers keep a declared size plus ordered lists of child leaves and child containers that the
 * find methods scan by tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Box {
    public final int tag;

    public Box(int type) {
        this.tag = type;
    }

    /**
     * Emits the tag's four bytes from most to least significant as one char each, so 0x41424344
     * becomes "ABCD".
     */
    public static String tagToString(int tag) {
        return new StringBuilder()
                .append((char) ((tag >> 24) & 0xFF))
                .append((char) ((tag >> 16) & 0xFF))
                .append((char) ((tag >> 8) & 0xFF))
                .append((char) (tag & 0xFF))
                .toString();
    }

    @Override
    public String toString() {
        return tagToString(tag);
    }

    /**
     * A leaf box with data stored in an {@link er1}.
     */
    public static final class Leaf extends Box {
        public final er1 payload;

        public Leaf(int type, er1 payload) {
            super(type);
            this.payload = payload;
        }
    }

    /**
     * A container box.
     */
    public static final class Container extends Box {

        public final long size;
        public final List<Leaf> leaves;
        public final List<Container> containers;

        public Container(int type, long size) {
            super(type);
            this.size = size;
            leaves = new ArrayList<>();
            containers = new ArrayList<>();
        }

        /**
         * Linear scan in insertion order: with duplicate tags the earliest-added leaf wins, and
         * null means none matched.
         */
        public Leaf findLeaf(int tag) {
            for (int i = 0, size = leaves.size(); i < size; i++) {
                Leaf leaf = leaves.get(i);
                if (leaf.tag == tag) {
                    return leaf;
                }
            }
            return null;
        }

        /**
         * Searches child containers only, so a leaf with the same tag is never returned here.
         */
        public Container findContainer(int tag) {
            for (int i = 0, size = containers.size(); i < size; i++) {
                Container container = containers.get(i);
                if (container.tag == tag) {
                    return container;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            // Leaves print only their tag, while nested containers expand recursively through
            // their own toString.
            return Box.tagToString(tag) + " leaves: " + Arrays.toString(leaves.toArray())
                    + " containers: " + Arrays.toString(containers.toArray());
        }
    }

}
