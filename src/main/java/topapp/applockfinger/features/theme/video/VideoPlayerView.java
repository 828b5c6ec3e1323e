/*
 * Plays a muted, looping video into a scalable TextureView whose scale type comes from a layout
 * attribute. setDataSource releases any earlier MediaPlayer, creates a new one, attaches one
 * PlayerCallback for its events and starts asynchronous preparation; playback starts in
 * onPrepared. The player and the view's SurfaceTexture can become ready in either order, so
 * bindSurface runs both after setDataSource and from onSurfaceTextureAvailable and does nothing
 * until both exist. The player is released on detach or when a new source is set, and an optional
 * PlayBackListener hears when the first frame renders.
 */
package topapp.applockfinger.features.theme.video;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import unnamed.ScalableTextureView;
import unnamed.StringAppender;

public class VideoPlayerView extends ScalableTextureView implements TextureView.SurfaceTextureListener {
    /**
     * Tag used by this view and its callback for log output.
     */
    public String logTag = "SingleVideoPlayerView";

    /**
     * Null until setDataSource runs and again after releaseMediaPlayer; bindSurface and the
     * callbacks read it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Optional; notified only on the rendering-start info event, and skipped when null.
     */
    public PlayBackListener playBackListener;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In layout preview, attribute parsing and listener setup are skipped.
        if (isInEditMode()) {
            return;
        }

        // The first attribute of the styleable is read as a ScaleType constant name; valueOf
        // throws NullPointerException when the attribute is missing and IllegalArgumentException
        // for an unknown name.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VideoPlayerView);
        int typeIndex = 0;
        ScaleType scaleType = ScaleType.valueOf(a.getString(typeIndex));
        setScaleType(scaleType);
        a.recycle();

        // Calls the superclass setter directly because this class overrides
        // setSurfaceTextureListener to drop every listener.
        super.setSurfaceTextureListener(this);
    }

    /**
     * Connects the player to the texture only when both exist; otherwise returns and relies on the
     * other caller to bind later.
     */
    public final void bindSurface() {
        SurfaceTexture surface = getSurfaceTexture();
        if (mediaPlayer == null || surface == null) {
            return;
        }
        Surface playerSurface = new Surface(surface);
        mediaPlayer.setSurface(playerSurface);
        playerSurface.release();
    }

    public void setDataSource(String path) {
        try {
            // Any earlier player is freed first, so the view holds at most one.
            releaseMediaPlayer();
            mediaPlayer = new MediaPlayer();
            // Looping plus zero volume on both channels gives a silent loop.
            mediaPlayer.setLooping(true);
            PlayerCallback callback = new PlayerCallback();
            mediaPlayer.setOnPreparedListener(callback);
            mediaPlayer.setOnCompletionListener(callback);
            mediaPlayer.setOnErrorListener(callback);
            mediaPlayer.setOnVideoSizeChangedListener(callback);
            mediaPlayer.setOnInfoListener(callback);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setVolume(0, 0);
            // prepareAsync returns at once; playback begins later in PlayerCallback.onPrepared.
            mediaPlayer.prepareAsync();
            // Binds now if the texture already exists; if not, onSurfaceTextureAvailable binds
            // once it appears.
            bindSurface();
        } catch (IOException e) {
            Log.e(logTag, "setDataSource failed", e);
            releaseMediaPlayer();
        }
    }


    @Override
    public final void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // intercept external listeners to avoid conflict with local callback
    }

    /**
     * Calling this with no player just leaves the field null, so repeated calls do nothing extra.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    /**
     * Callback for the host to learn that video frames have started to render.
     */
    public interface PlayBackListener {
        public void onInfo();
    }

    /**
     * Frees the player when the view leaves the window, after the superclass detach work.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseMediaPlayer();
    }

    public void setPlayBackListener(PlayBackListener playBackListener) {
        this.playBackListener = playBackListener;
    }

    /**
     * One instance is created per player in setDataSource and handles all five event types for it.
     */
    public class PlayerCallback implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public void onCompletion(MediaPlayer mp) {

        }

        /**
         * Returning false makes MediaPlayer go on to call onCompletion, which here does nothing.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Only the rendering-start event reaches the PlayBackListener; every other code below
            // is just logged.
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                if (playBackListener != null) {
                    playBackListener.onInfo();
                }
            }

            if (what == MediaPlayer.MEDIA_INFO_UNKNOWN) {
                Log.i(logTag, "onInfo, MEDIA_INFO_UNKNOWN");
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                Log.i(logTag, "onInfo, MEDIA_INFO_VIDEO_TRACK_LAGGING");
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                Log.i(logTag, "onInfo, MEDIA_INFO_VIDEO_RENDERING_START");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                Log.i(logTag, "onInfo, MEDIA_INFO_BUFFERING_START");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                Log.i(logTag, "onInfo, MEDIA_INFO_BUFFERING_END");
            } else if (what == MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
                Log.i(logTag, "onInfo, MEDIA_INFO_BAD_INTERLEAVING");
            } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                Log.i(logTag, "onInfo, MEDIA_INFO_NOT_SEEKABLE");
            } else if (what == MediaPlayer.MEDIA_INFO_METADATA_UPDATE) {
                Log.i(logTag, "onInfo, MEDIA_INFO_METADATA_UPDATE");
            } else if (what == MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE) {
                Log.i(logTag, "onInfo, MEDIA_INFO_UNSUPPORTED_SUBTITLE");
            } else if (what == MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT) {
                Log.i(logTag, "onInfo, MEDIA_INFO_SUBTITLE_TIMED_OUT");
            }

            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Starts playback as soon as asynchronous preparation completes.
            mediaPlayer.start();
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // A width or height of 0 means the size is not known yet, so nothing is stored.
            if (width == 0 || height == 0) {
                return;
            }
            setContentWidth(width);
            setContentHeight(height);

            Log.i("a", ">> updateTextureViewSize");
            // Both sizes were just set, so this check throws only if the superclass setters leave
            // them null.
            if (contentWidth == null || contentHeight == null) {
                throw new RuntimeException("null content size");
            }
            float viewWidth = getMeasuredWidth();
            float viewHeight = getMeasuredHeight();
            float videoWidth = contentWidth.intValue();
            float videoHeight = contentHeight.intValue();
            Log.i("a",
                    StringAppender.builderOf("updateTextureViewSize, mContentWidth ").append(contentWidth)
                    .append(", mContentHeight ").append(contentHeight).append(", mScaleType ").append(scaleType)
                    .toString());
            Log.i("a", "updateTextureViewSize, viewWidth " + viewWidth + ", viewHeight " + viewHeight);

            // the scale values computed below are not applied to the view
            int ordinal = scaleType.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal != 3) {
                        return;
                    }
                    Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
                    return;
                }
                if (!(videoWidth <= viewWidth) && !(videoHeight <= viewHeight) || videoWidth >= viewWidth) {
                    return;
                }
            } else if (!(videoWidth <= viewWidth) && !(videoHeight <= viewHeight) || videoWidth >= viewWidth) {
                return;
            }
            int heightComparison = videoHeight > viewHeight ? 1 : videoHeight == viewHeight ? 0 : -1;
        }

    }

    /**
     * Covers the case where setDataSource ran before the texture existed.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        bindSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Releases the texture here and returns false, which tells TextureView the client has taken
     * care of release.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surface.release();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Class simple name plus hash code, without the View's default detail.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "@" + hashCode();
    }

    /**
     * Same setup as the path overload but reads only the descriptor's offset and length slice; afd
     * is not closed here, so the caller keeps that job.
     */
    public void setDataSource(AssetFileDescriptor afd) {
        try {
            releaseMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            PlayerCallback callback = new PlayerCallback();
            mediaPlayer.setOnPreparedListener(callback);
            mediaPlayer.setOnCompletionListener(callback);
            mediaPlayer.setOnErrorListener(callback);
            mediaPlayer.setOnVideoSizeChangedListener(callback);
            mediaPlayer.setOnInfoListener(callback);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.prepareAsync();
            bindSurface();
        } catch (IOException e) {
            Log.e(logTag, "setDataSource failed", e);
            releaseMediaPlayer();
        }
    }
}
