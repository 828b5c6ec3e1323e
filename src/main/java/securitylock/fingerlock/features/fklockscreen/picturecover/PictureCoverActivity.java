/*
 * Lets the user build a photo-based fake lock screen with a hidden unlock spot. onCreate loads the
 * image named in the launching intent, rotates it by its EXIF orientation, crops it to the screen
 * and shows it as the background. onTouchEvent splits the screen into a 3 by 3 grid of unlock
 * cells. In the first phase, a press and release inside one cell selects and highlights it and
 * shows the next button. Once secondPhase is true, three releases inside the selected cell reveal
 * the apply controls. Apply saves the chosen cell and the cropped bitmap.
 */
package securitylock.fingerlock.features.fklockscreen.picturecover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.ImageUtils;
import unnamed.NoInternetClickListener;
import unnamed.PictureCoverResetTask;

public class PictureCoverActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Cell numbers in row-major order, so unlockNumbers[i] == i + 1 and a cell number n maps back
     * to unlockCells[n - 1].
     */
    public final int[] unlockNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Must be true for a release to count; press handling turns it on.
     */
    public boolean gestureEnabled = true;
    /**
     * While false, touches choose a cell; while true, touches confirm the chosen one.
     */
    public boolean secondPhase = false;
    /**
     * Releases inside the selected cell counted during the second phase; any other release resets
     * it.
     */
    public int tapCount = 0;
    /**
     * 0 means no cell is chosen; otherwise it holds 1 to 9.
     */
    public int selectedCell = 0;
    public LinearLayout[] unlockCells = new LinearLayout[9];
    public FrameLayout backgroundFrame;
    public LinearLayout backgroundContainer = null;
    public LinearLayout nextButtonLayout = null;
    public LinearLayout descriptionLayout = null;
    public TextView titleText = null;
    /**
     * Scheduled 2000 ms after the selected cell is pressed in the second phase.
     */
    public Runnable resetRunnable = new PictureCoverResetTask(this);

    /**
     * Cropped background image, kept so apply can save it.
     */
    public Bitmap coverBitmap;

    public RelativeLayout suggestLayout;

    public LinearLayout applyLayout;

    @Override
    public int layout() {
        return R.layout.activity_picture_cover;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unlockCells[0] = findViewById(R.id.ll_unlock_0);
        unlockCells[1] = findViewById(R.id.ll_unlock_1);
        unlockCells[2] = findViewById(R.id.ll_unlock_2);
        unlockCells[3] = findViewById(R.id.ll_unlock_3);
        unlockCells[4] = findViewById(R.id.ll_unlock_4);
        unlockCells[5] = findViewById(R.id.ll_unlock_5);
        unlockCells[6] = findViewById(R.id.ll_unlock_6);
        unlockCells[7] = findViewById(R.id.ll_unlock_7);
        unlockCells[8] = findViewById(R.id.ll_unlock_8);

        backgroundFrame = findViewById(R.id.id0057);
        backgroundContainer = findViewById(R.id.view_container_bg);
        nextButtonLayout = findViewById(R.id.id00a7);
        titleText = findViewById(R.id.id0353);
        descriptionLayout = findViewById(R.id.view_description_unlock);

        TextView tvCancel = findViewById(R.id.tv_cancel_fk);
        tvCancel.setOnClickListener(this);
        TextView tvApply = findViewById(R.id.tv_apply_fk);
        tvApply.setOnClickListener(this);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        applyLayout = findViewById(R.id.view_apply_fk_screen);
        suggestLayout = findViewById(R.id.ll_view_suggest);

        Intent intent = getIntent();
        if (intent != null) {
            // Path of the picked image; the same file is read for its EXIF orientation and
            // decoded.
            String imagePath = intent.getStringExtra("crack_screen_path_image");
            Point screenSize = ImageUtils.getScreenSize(this);
            int exifOrientation = ImageUtils.getExifRotation(imagePath);
            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
            // Turns the decoded bitmap upright using the EXIF orientation.
            Bitmap bitmap = ImageUtils.rotateBitmap(exifOrientation, imageBitmap);
            // Cropped to the screen width and height so it fills the background.
            coverBitmap = ImageUtils.cropBitmap(this, bitmap, screenSize.x, screenSize.y, 0.5f);
            Drawable drawable = new BitmapDrawable(getResources(), coverBitmap);
            backgroundFrame.setBackground(drawable);
        }

        titleText.setText(getString(R.string.picture_cover_set_pics));

        TextView next = findViewById(R.id.tx_next);
        next.setText(getString(R.string.picture_cover_next));

        nextButtonLayout.setOnClickListener(new NoInternetClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fk) {
            Intent intent = new Intent(PictureCoverActivity.this, FkLockScreenManagerActivity.class);
            intent.putExtra("k_fk_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fk) {
            Prefs.getInstance(this).setFkScreenActive("Picture_Cover_Fk");
            Prefs.getInstance(this).setOnOffFkScreen(true);
            // Saves the chosen cell number, 1 to 9, or 0 if none is selected.
            Prefs.getInstance(this).setPositionPictureFk(selectedCell);

            String filename = "Picture_Cover_Fk";
            // Saves the same cropped bitmap shown in the preview, under this screen's key name.
            AppUtils.saveBitmapJpeg(this, coverBitmap, filename);

            Intent intent2 = new Intent(this, FkLockScreenManagerActivity.class);
            intent2.putExtra("k_fk_lock_screen_success", true);
            startActivity(intent2);
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean isTouchedBackground = false;
        switch (motionEvent.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN.
            case 0: { // Down
                float xPosition = motionEvent.getX();
                float yPosition = motionEvent.getY();

                int[] location1 = new int[2];
                int[] location2 = new int[2];
                int[] location4 = new int[2];
                int[] location7 = new int[2];

                // Grid boundaries in window coordinates: the left edges of cells 1 and 2 split the
                // columns, and the top edges of cells 4 and 7 split the rows.
                unlockCells[1].getLocationInWindow(location1);
                float f1b = (float)location1[0];
                unlockCells[2].getLocationInWindow(location2);
                float f2b = (float)location2[0];
                unlockCells[4].getLocationInWindow(location4);
                float f4a = (float)location4[1];
                unlockCells[7].getLocationInWindow(location7);
                float f7a = (float)location7[1];

                int touchedCell = 0;

                // Every point falls in one row and one column, so touchedCell is always 1 to 9,
                // and a point exactly on a boundary goes to the left column or upper row. Example:
                // with column edges at x 360 and 720 and row edges at y 800 and 1200, a press at
                // (500, 1000) is in the middle column and middle row, so it is cell 5.
                if (yPosition  <= f4a) {
                    if (xPosition <= f1b) {
                        touchedCell = unlockNumbers[0];
                    } else if (xPosition > f1b && xPosition <= f2b) {
                        touchedCell = unlockNumbers[1];
                    } else if (xPosition > f2b) {
                        touchedCell = unlockNumbers[2];
                    }
                } else if (yPosition > f4a && yPosition <= f7a) {
                    if (xPosition <= f1b) {
                        touchedCell = unlockNumbers[3];
                    } else if (xPosition > f1b && xPosition <= f2b) {
                        touchedCell = unlockNumbers[4];
                    } else if (xPosition > f2b) {
                        touchedCell = unlockNumbers[5];
                    }
                } else if (yPosition > f7a) {
                    if (xPosition <= f1b) {
                        touchedCell = unlockNumbers[6];
                    } else if (xPosition > f1b && xPosition <= f2b) {
                        touchedCell = unlockNumbers[7];
                    } else if (xPosition > f2b) {
                        touchedCell = unlockNumbers[8];
                    }
                }

                // In the second phase, pressing the selected cell re-enables counting and
                // schedules resetRunnable; pressing elsewhere changes nothing here.
                if (secondPhase) {
                    if (selectedCell == touchedCell) {
                        gestureEnabled = true;
                        new Handler().postDelayed(resetRunnable, 2000);
                    }

                } else {
                    // First phase: pressing another cell while one is chosen clears the highlight
                    // and selection and restores the description, so the next press can choose
                    // again.
                    if (selectedCell != touchedCell && selectedCell != 0) {
                        unlockCells[selectedCell - 1].setBackgroundColor(getResources().getColor(R.color.transparent));
                        nextButtonLayout.setVisibility(View.GONE);
                        descriptionLayout.setVisibility(View.VISIBLE);
                        selectedCell = 0;
                    } else {
                        // Choosing a cell, or pressing the same one again, makes it the selection
                        // and restarts the tap count.
                        selectedCell = touchedCell;
                        tapCount = 0;
                        gestureEnabled = true;
                    }
                }

                break;
            }

            // 1 is MotionEvent.ACTION_UP; a release counts only if a cell is selected and the
            // release lands within that cell's window bounds.
            case 1: // Up
                if (gestureEnabled && selectedCell != 0) {
                    float xPosition = motionEvent.getX();
                    float yPosition = motionEvent.getY();
                    int[] location = new int[2];
                    unlockCells[selectedCell - 1].getLocationInWindow(location);

                    // True when the release lies outside the selected cell's rectangle; points on
                    // its edges count as inside.
                    isTouchedBackground = !(xPosition >= (float)location[0] && xPosition <= (float)(location[0] + unlockCells[selectedCell - 1].getWidth()) && yPosition >= (float)location[1] && yPosition <= (float)(location[1] + unlockCells[selectedCell - 1].getHeight()));
                    if (!isTouchedBackground) {
                        if (secondPhase) {
                            // The third counted release inside the cell ends the second phase and
                            // swaps the suggestion for the apply controls.
                            if (++tapCount == 3) {
                                secondPhase = false;
                                if (suggestLayout != null) {
                                    suggestLayout.setVisibility(View.GONE);
                                }
                                if (applyLayout != null) {
                                    applyLayout.setVisibility(View.VISIBLE);
                                }
                                if (backgroundContainer != null) {
                                    // Removes the background container's click handler once the
                                    // spot is confirmed.
                                    backgroundContainer.setOnClickListener(null);
                                }
                            }
                        } else if (selectedCell > 0 && nextButtonLayout != null && descriptionLayout != null) {
                            nextButtonLayout.setVisibility(View.VISIBLE);
                            descriptionLayout.setVisibility(View.GONE);
                            // First phase: a release inside the chosen cell highlights it and
                            // offers the next button.
                            unlockCells[selectedCell - 1].setBackgroundResource(R.drawable.drawable0082);
                        }
                        // Returning here skips the reset below, so the count survives between
                        // counted releases.
                        return false;
                    }
                }
                // A release outside the selected cell, with no selection, or while gestures are
                // off clears the count.
                tapCount = 0;
                break;
        }
        return false;
    }
}
