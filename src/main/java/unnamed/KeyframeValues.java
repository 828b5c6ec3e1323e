/*
 * Holds the keyframes of an animatable value, taken either from a given list or from one value
 * wrapped as a single keyframe.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class KeyframeValues<V, O>
implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    /**
     * Static when there are no keyframes, or when there is exactly one keyframe and it is static
     * itself.
     */
    @Override
    public boolean isStatic() {
        return this.keyframes.isEmpty() || this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    public KeyframeValues(List<Keyframe<V>> list) {
        this.keyframes = list;
    }

    /**
     * Wraps the value in an immutable one-element list.
     */
    public KeyframeValues(V value) {
        this.keyframes = Collections.singletonList(new Keyframe<V>(value));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // With no keyframes, toString returns an empty string.
        if (!this.keyframes.isEmpty()) {
            stringBuilder.append("values=");
            stringBuilder.append(Arrays.toString(this.keyframes.toArray()));
        }
        return stringBuilder.toString();
    }
}
