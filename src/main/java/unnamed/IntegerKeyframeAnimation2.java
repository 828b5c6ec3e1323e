/*
 * Integer keyframe list whose createAnimation builds a new IntegerKeyframeAnimation over these
 * same keyframes on each call.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation2 extends KeyframeValues<Integer, Integer>
{
    public IntegerKeyframeAnimation2(final List<Keyframe<Integer>> keyframes) {
        super((List)keyframes);
    }
    
    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
