/*
 * Background thread that waits 200 ms and then, if the preview's camera is set, marks the preview
 * stopped and takes a picture delivered to CameraPictureCallback.
 */
package unnamed;

import android.hardware.Camera;

public class CameraCaptureThread extends Thread {

    public final CameraPreview host;

    public CameraCaptureThread(CameraPreview cameraPreview) {
        super();
        this.host = cameraPreview;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the capture still goes ahead.
            e.printStackTrace();
        }
        Camera camera = host.camera;
        if (camera != null) {
            try {
                host.stopped = true;
                camera.takePicture(null, null, new CameraPictureCallback(host));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
