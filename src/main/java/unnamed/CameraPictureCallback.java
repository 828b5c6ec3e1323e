package unnamed;

import android.hardware.Camera;

/**
 * Receives the JPEG taken by CameraCaptureThread, hands it to IntruderPhotoSaveTask and frees the
 * camera.
 */
public class CameraPictureCallback implements Camera.PictureCallback {
    public final CameraPreview host;

    public CameraPictureCallback(CameraPreview host) {
        this.host = host;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (data != null && data.length > 0) {
            new IntruderPhotoSaveTask(host, data).execute();
        }
        host.releaseCamera();
    }
}
