/*
 * Turns a transform description into live keyframe animations and combines their current values
 * into a Matrix. The constructor builds one animation per property present in the TransformData
 * and leaves the others null. applyValueCallback lets callers override a property, creating a
 * default-valued animation for some missing ones. addListener reaches only the animations that
 * exist when it is called. getMatrix and getMatrixForRatio both reset and return the one matrix
 * field, so each call overwrites the previous result.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public class TransformKeyframeAnimation {
    /**
     * Reused output of both matrix builders: callers get this instance, so a later call overwrites
     * a result still in use.
     */
    public final Matrix matrix = new Matrix();
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    public BaseKeyframeAnimation<?, PointF> position;
    public BaseKeyframeAnimation<ScaleFactor, ScaleFactor> scale;
    public BaseKeyframeAnimation<Float, Float> rotation;
    public BaseKeyframeAnimation<?, Float> startOpacity;
    public BaseKeyframeAnimation<?, Float> endOpacity;
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    public FloatKeyframeAnimation skew;
    public FloatKeyframeAnimation skewAngle;
    /**
     * Scratch buffers for the skew calculation; they are allocated only when a skew animation
     * exists and are null otherwise, so getMatrix uses them only inside its skew branch.
     */
    public final float[] matrixValues;
    public final Matrix rotationMatrix;
    public final Matrix skewMatrix;
    public final Matrix skewRotationMatrix;

    public TransformKeyframeAnimation(TransformData transformData) {
        // A property becomes an animation only when its source is present; the matrix builders and
        // addListener check for null before use.
        this.anchorPoint = transformData.anchorPoint == null ? null : transformData.anchorPoint.createAnimation();
        this.position = transformData.position == null ? null : transformData.position.createAnimation();
        this.scale = transformData.scale == null ? null : transformData.scale.createAnimation();
        if (transformData.rotation == null) {
            this.rotation = null;
        } else {
            this.rotation = transformData.rotation.createAnimation();
        }
        this.skew = transformData.skew == null ? null : (FloatKeyframeAnimation) transformData.skew.createAnimation();
        if (this.skew != null) {
            this.rotationMatrix = new Matrix();
            this.skewMatrix = new Matrix();
            this.skewRotationMatrix = new Matrix();
            this.matrixValues = new float[9];
        } else {
            this.rotationMatrix = null;
            this.skewMatrix = null;
            this.skewRotationMatrix = null;
            this.matrixValues = null;
        }
        this.skewAngle = transformData.skewAngle == null ? null : (FloatKeyframeAnimation) transformData.skewAngle.createAnimation();
        if (transformData.opacity != null) {
            this.opacity = transformData.opacity.createAnimation();
        }
        if (transformData.startOpacity != null) {
            this.startOpacity = transformData.startOpacity.createAnimation();
        } else {
            this.startOpacity = null;
        }
        if (transformData.endOpacity != null) {
            this.endOpacity = transformData.endOpacity.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Installs a value callback for one property and returns true if the property was handled,
     * false if nothing matched. For anchor point, position, scale, rotation and opacity, a missing
     * animation is replaced by a SimpleKeyframeAnimation driven by the callback, with the origin,
     * a new ScaleFactor, 0 or 100 as default; an existing one has its valueCallback swapped. This
     * method doesn't add replacements to a layer or give them listeners.
     */
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> lottieValueCallback) {
        if (property == LottieProperty.ANCHOR_POINT) {
            BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
            if (anchorPointAnimation == null) {
                this.anchorPoint = new SimpleKeyframeAnimation<>((LottieValueCallback<PointF>) lottieValueCallback, new PointF());
            } else {
                anchorPointAnimation.valueCallback = (LottieValueCallback<PointF>) lottieValueCallback;
            }
        } else if (property == LottieProperty.POSITION) {
            BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
            if (positionAnimation == null) {
                this.position = new SimpleKeyframeAnimation<>((LottieValueCallback<PointF>) lottieValueCallback, new PointF());
            } else {
                positionAnimation.valueCallback = (LottieValueCallback<PointF>) lottieValueCallback;
            }
        } else {
            // POSITION_X and POSITION_Y apply only when position is split into separate x and y
            // animations; otherwise no later check matches and false is returned.
            if (property == LottieProperty.POSITION_X) {
                BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
                if (positionAnimation instanceof SplitDimensionPathKeyframeAnimation) {
                    ((SplitDimensionPathKeyframeAnimation) positionAnimation).xValueCallback = (LottieValueCallback<Float>) lottieValueCallback;
                    return true;
                }
            }
            if (property == LottieProperty.POSITION_Y) {
                BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
                if (positionAnimation instanceof SplitDimensionPathKeyframeAnimation) {
                    ((SplitDimensionPathKeyframeAnimation) positionAnimation).yValueCallback = (LottieValueCallback<Float>) lottieValueCallback;
                    return true;
                }
            }
            if (property == LottieProperty.SCALE) {
                BaseKeyframeAnimation<ScaleFactor, ScaleFactor> scaleAnimation = this.scale;
                if (scaleAnimation == null) {
                    this.scale = new SimpleKeyframeAnimation<>((LottieValueCallback<ScaleFactor>) lottieValueCallback, new ScaleFactor());
                } else {
                    scaleAnimation.valueCallback = (LottieValueCallback<ScaleFactor>) lottieValueCallback;
                }
            } else if (property == LottieProperty.ROTATION) {
                BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
                if (rotationAnimation == null) {
                    this.rotation = new SimpleKeyframeAnimation<>((LottieValueCallback<Float>) lottieValueCallback, 0.0f);
                } else {
                    rotationAnimation.valueCallback = (LottieValueCallback<Float>) lottieValueCallback;
                }
            } else {
                // Every property except opacity is tested in this block; opacity skips it and is
                // handled after it.
                if (property != LottieProperty.OPACITY) {
                    // Start opacity, end opacity, skew and skew angle take a callback only when
                    // their animation already exists; with a null animation control moves on and
                    // ends at return false.
                    if (property == LottieProperty.START_OPACITY) {
                        BaseKeyframeAnimation<?, Float> startOpacityAnimation = this.startOpacity;
                        if (startOpacityAnimation != null) {
                            if (startOpacityAnimation == null) {
                                this.startOpacity = new SimpleKeyframeAnimation(lottieValueCallback, 100);
                                return true;
                            }
                            startOpacityAnimation.valueCallback = (LottieValueCallback<Float>) lottieValueCallback;
                            return true;
                        }
                    }
                    if (property == LottieProperty.END_OPACITY) {
                        BaseKeyframeAnimation<?, Float> endOpacityAnimation = this.endOpacity;
                        if (endOpacityAnimation != null) {
                            if (endOpacityAnimation == null) {
                                this.endOpacity = new SimpleKeyframeAnimation(lottieValueCallback, 100);
                                return true;
                            }
                            endOpacityAnimation.valueCallback = (LottieValueCallback<Float>) lottieValueCallback;
                            return true;
                        }
                    }
                    if (property == LottieProperty.SKEW) {
                        FloatKeyframeAnimation skewAnimation = this.skew;
                        if (skewAnimation != null) {
                            if (skewAnimation == null) {
                                this.skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(Float.valueOf(0.0f))));
                            }
                            BaseKeyframeAnimation target = this.skew;
                            target.valueCallback = lottieValueCallback;
                            return true;
                        }
                    }
                    if (property == LottieProperty.SKEW_ANGLE) {
                        FloatKeyframeAnimation skewAngleAnimation = this.skewAngle;
                        if (skewAngleAnimation != null) {
                            if (skewAngleAnimation == null) {
                                this.skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<Float>(Float.valueOf(0.0f))));
                            }
                            BaseKeyframeAnimation target = this.skewAngle;
                            target.valueCallback = lottieValueCallback;
                            return true;
                        }
                    }
                    return false;
                }
                BaseKeyframeAnimation<Integer, Integer> opacityAnimation = this.opacity;
                if (opacityAnimation == null) {
                    this.opacity = new SimpleKeyframeAnimation<>((LottieValueCallback<Integer>) lottieValueCallback, 100);
                } else {
                    opacityAnimation.valueCallback = (LottieValueCallback<Integer>) lottieValueCallback;
                }
            }
        }
        return true;
    }

    /**
     * Builds the current transform by pre-concatenating, so a point goes through the steps in
     * reverse code order: shift by minus the anchor, scale, skew, rotate, then translate by
     * position. Anchor (10,10), scale 2 and position (100,50) map (20,10) to (10,0), then (20,0),
     * then (120,50). Zero offsets, zero rotation and unit scale are skipped.
     */
    public Matrix getMatrix() {
        this.matrix.reset();
        BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
        if (positionAnimation != null) {
            PointF pointF = positionAnimation.getValue();
            if (pointF.x != 0.0f || pointF.y != 0.0f) {
                this.matrix.preTranslate(pointF.x, pointF.y);
            }
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            // A callback-driven SimpleKeyframeAnimation is read through getValue; any other
            // rotation animation is cast to FloatKeyframeAnimation, and a different type would
            // throw ClassCastException.
            float rotationValue = rotationAnimation instanceof SimpleKeyframeAnimation ? rotationAnimation.getValue().floatValue() : ((FloatKeyframeAnimation) rotationAnimation).getFloatValue();
            if (rotationValue != 0.0f) {
                this.matrix.preRotate(rotationValue);
            }
        }
        if (this.skew != null) {
            // Cosine and sine of 90 minus the skew angle, in degrees; with no skew-angle animation
            // they default to 0 and 1, the same as an angle of zero.
            float cos = this.skewAngle == null ? 0.0f : (float) Math.cos(Math.toRadians(-this.skewAngle.getFloatValue() + 90.0f));
            float sin = this.skewAngle == null ? 1.0f : (float) Math.sin(Math.toRadians(-this.skewAngle.getFloatValue() + 90.0f));
            float tan = (float) Math.tan(Math.toRadians(this.skew.getFloatValue()));
            this.clearMatrixValues();
            // setValues takes row-major order, so indices 0, 1, 3 and 4 hold the 2x2 linear part
            // and 8 keeps the matrix affine; this fill is the rotation R = [[c, s], [-s, c]].
            this.matrixValues[0] = cos;
            this.matrixValues[1] = sin;
            float negativeSin = -sin;
            this.matrixValues[3] = negativeSin;
            this.matrixValues[4] = cos;
            this.matrixValues[8] = 1.0f;
            this.rotationMatrix.setValues(this.matrixValues);
            // The buffer is cleared before each fill because each fill writes only five of the
            // nine entries; this one is the shear K = [[1, 0], [tan, 1]].
            this.clearMatrixValues();
            this.matrixValues[0] = 1.0f;
            this.matrixValues[3] = tan;
            this.matrixValues[4] = 1.0f;
            this.matrixValues[8] = 1.0f;
            this.skewMatrix.setValues(this.matrixValues);
            // This third fill is the inverse of R, [[c, -s], [s, c]].
            this.clearMatrixValues();
            this.matrixValues[0] = cos;
            this.matrixValues[1] = negativeSin;
            this.matrixValues[3] = sin;
            this.matrixValues[4] = cos;
            this.matrixValues[8] = 1.0f;
            this.skewRotationMatrix.setValues(this.matrixValues);
            // The product is inverse(R)·K·R: rotate, shear, then rotate back, which shears along
            // the axis set by the skew angle. Skew 45 with no skew angle gives [[1, -1], [0, 1]],
            // so (0,10) maps to (-10,10).
            this.skewMatrix.preConcat(this.rotationMatrix);
            this.skewRotationMatrix.preConcat(this.skewMatrix);
            this.matrix.preConcat(this.skewRotationMatrix);
        }
        BaseKeyframeAnimation<ScaleFactor, ScaleFactor> scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            ScaleFactor scaleFactor = scaleAnimation.getValue();
            if (scaleFactor.scaleX != 1.0f || scaleFactor.scaleY != 1.0f) {
                this.matrix.preScale(scaleFactor.scaleX, scaleFactor.scaleY);
            }
        }
        BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
        if (anchorPointAnimation != null) {
            PointF pointF = anchorPointAnimation.getValue();
            if (pointF.x != 0.0f || pointF.y != 0.0f) {
                // Shifting by the negated anchor makes scale, skew and rotation pivot on the
                // anchor point.
                this.matrix.preTranslate(-pointF.x, -pointF.y);
            }
        }
        return this.matrix;
    }

    /**
     * Builds a partial transform that starts as identity at amount 0: translation is multiplied by
     * amount, each scale factor is raised to the power amount, and rotation is multiplied by
     * amount about the anchor point. Position (100,50) at 0.5 gives (50,25), and scale 4 gives 2.
     * Skew and the anchor shift are not applied.
     */
    public Matrix getMatrixForRatio(float amount) {
        BaseKeyframeAnimation<?, PointF> positionAnimation = this.position;
        PointF anchorPointValue = null;
        PointF pointF = positionAnimation == null ? null : positionAnimation.getValue();
        BaseKeyframeAnimation<ScaleFactor, ScaleFactor> scaleAnimation = this.scale;
        ScaleFactor scaleFactor = scaleAnimation == null ? null : scaleAnimation.getValue();
        this.matrix.reset();
        if (pointF != null) {
            this.matrix.preTranslate(pointF.x * amount, pointF.y * amount);
        }
        if (scaleFactor != null) {
            Matrix matrix = this.matrix;
            double scaleX = scaleFactor.scaleX;
            // A power keeps amount 0 at scale 1, where multiplying would shrink the scale to 0.
            double exponent = amount;
            matrix.preScale((float) Math.pow(scaleX, exponent), (float) Math.pow(scaleFactor.scaleY, exponent));
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            // Rotation is read through getValue here, with no FloatKeyframeAnimation cast.
            float rotationValue = rotationAnimation.getValue().floatValue();
            BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
            if (anchorPointAnimation != null) {
                anchorPointValue = anchorPointAnimation.getValue();
            }
            // Without an anchor animation, the rotation pivots on the origin.
            this.matrix.preRotate(rotationValue * amount, anchorPointValue == null ? 0.0f : anchorPointValue.x, anchorPointValue != null ? anchorPointValue.y : 0.0f);
        }
        return this.matrix;
    }

    /**
     * Hands all nine property animations to the layer in a fixed order, passing null for any
     * property that has none.
     */
    public void addAnimationsToLayer(BaseLayer baseLayer) {
        baseLayer.addAnimation(this.opacity);
        baseLayer.addAnimation(this.startOpacity);
        baseLayer.addAnimation(this.endOpacity);
        baseLayer.addAnimation(this.anchorPoint);
        baseLayer.addAnimation(this.position);
        baseLayer.addAnimation(this.scale);
        baseLayer.addAnimation(this.rotation);
        baseLayer.addAnimation(this.skew);
        baseLayer.addAnimation(this.skewAngle);
    }

    /**
     * Only animations that exist now get the listener; one created later by applyValueCallback
     * doesn't get it from this call.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener animationListener) {
        if (this.opacity != null) {
            this.opacity.listeners.add(animationListener);
        }
        if (this.startOpacity != null) {
            this.startOpacity.listeners.add(animationListener);
        }
        if (this.endOpacity != null) {
            this.endOpacity.listeners.add(animationListener);
        }
        if (this.anchorPoint != null) {
            this.anchorPoint.listeners.add(animationListener);
        }
        if (this.position != null) {
            this.position.listeners.add(animationListener);
        }
        if (this.scale != null) {
            this.scale.listeners.add(animationListener);
        }
        if (this.rotation != null) {
            this.rotation.listeners.add(animationListener);
        }
        if (this.skew != null) {
            this.skew.listeners.add(animationListener);
        }
        if (this.skewAngle != null) {
            this.skewAngle.listeners.add(animationListener);
        }
    }

    /**
     * Zeros all nine scratch entries. It needs a skew animation, since matrixValues is null
     * otherwise and this would throw NullPointerException.
     */
    public final void clearMatrixValues() {
        for (int i = 0; i < 9; ++i) {
            this.matrixValues[i] = 0.0f;
        }
    }
}
