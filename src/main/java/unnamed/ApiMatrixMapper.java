/*
 * Maps a matrix between a view's local and global coordinates using View's own transform methods.
 * Each direction has a static flag, shared by every instance, that switches off after the first
 * NoSuchMethodError. Runtimes without the method then skip the call, and the matrix is left
 * unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ApiMatrixMapper extends MatrixMapper {
    public static boolean localAvailable = true;
    public static boolean globalAvailable = true;

    @Override
    @SuppressLint("NewApi")
    public void mapToLocal(View view, Matrix matrix) {
        if (localAvailable) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localAvailable = false;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void mapToGlobal(View view, Matrix matrix) {
        if (globalAvailable) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalAvailable = false;
            }
        }
    }

}
