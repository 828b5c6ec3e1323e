/*
 * A layer owning an ordered list of child layers. Resource attachment runs on this layer first and
 * then on each child; clearing empties the children before the base content is cleared;
 * updateChildren recurses only into child groups.
 */
package unnamed;

import java.util.ArrayList;

public class GroupLayer extends Layer {
    public ArrayList<Layer> children = new ArrayList<>();

    @Override
    public void attachResources(ResourceCache cache) {
        super.attachResources(cache);
        // Size is read once, so children added during the loop are not visited.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).attachResources(cache);
        }
    }

    @Override // unnamed.Layer
    public void clearContent() {
        this.children.clear();
        super.clearContent();
    }

    public void updateChildren() {
        if (this.children == null) {
            return;
        }
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            Layer layer = this.children.get(i);
            if (layer instanceof GroupLayer) {
                ((GroupLayer) layer).updateChildren();
            }
        }
    }
}
