package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashSet;

import securitylock.fingerlock.features.intruder.camera.EmailInRuderModel;

/**
 * The 1x1 preview added to a lock screen after too many wrong attempts. When its surface exists
 * it opens the front camera, starts the preview and lets CameraCaptureThread take one picture,
 * which IntruderPhotoSaveTask stores for the app named by label. Without a front camera, or when
 * the camera cannot be opened, nothing is taken.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final Context context;
    /** Package name of the locked app; IntruderPhotoSaveTask stores it with the photo. */
    public String label;
    public Camera camera;
    /** Set once the picture is requested, which also ends the preview. */
    public boolean stopped;

    public CameraPreview(Context context, String label) {
        super(context);
        this.context = context;
        this.label = label;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = openFrontCamera();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            new CameraCaptureThread(this).start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * The first front-facing camera, or null when there is none or it is in use.
     */
    public static Camera openFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    return Camera.open(id);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public void releaseCamera() {
        Camera current = camera;
        camera = null;
        if (current != null) {
            try {
                if (!stopped) {
                    current.stopPreview();
                }
                current.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mails the saved capture; a failed send queues the photo for the next connection.
     */
    public void sendIntruderReport(EmailInRuderModel model, String path) {
        HashSet<String> paths = new HashSet<>();
        paths.add(path);
        new IntruderReporter(context).send(model, paths);
    }
}
