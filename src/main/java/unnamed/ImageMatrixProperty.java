package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

/**
 * A subclass of Property that provides access to the image matrix of an ImageView.
 */
 public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    /**
     * get returns this same instance every time and overwrites it on the next call. Callers must
     * copy it to keep a value.
     */
    public final Matrix matrix = new Matrix();


    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView object) {
        // Copies the view's matrix instead of returning it directly.
        matrix.set(object.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView object, Matrix value) {
        object.setImageMatrix(value);
    }
}
