/*
 * Lets the user set up and test the picture-cover fake lock screen: a chosen photo fills the
 * screen and one of nine invisible cells over it becomes the secret spot. onCreate decodes the
 * image path from the intent into coverBitmap and shows it behind the grid. In setup mode a press
 * selects a cell, and a release inside it highlights the cell and shows the next button. Once
 * patternMode is true, three releases in a row inside that cell reveal the apply panel. Apply
 * stores the fake screen, the cell number and the bitmap, then returns to
 * FakeLockScreenManagerActivity.
 */
package topapp.applockfinger.features.fakelockscreen.picturecover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.features.fakelockscreen.FakeLockScreenManagerActivity;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.BitmapUtils;
import unnamed.PictureCoverResetRunnable;
import unnamed.PictureCoverNextClickListener;

public class PictureCoverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps grid positions 0 to 8 to cell numbers 1 to 9, which leaves 0 free to mean no cell.
     */
    public final int[] digits = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    public RelativeLayout suggestLayout;
    public LinearLayout applyFakeScreenView;

    /**
     * While patternMode is on, this counts consecutive releases inside the selected cell; any
     * other release resets it to 0.
     */
    public int wrongCount = 0;
    /**
     * Gates ACTION_UP: a release is checked against the selected cell only while this is true.
     */
    public boolean canTouch = true;
    /**
     * Selected cell number from 1 to 9, or 0 for none; unlockCells is always indexed with
     * selectedIndex - 1.
     */
    public int selectedIndex = 0;

    public LinearLayout[] unlockCells = new LinearLayout[9];
    public LinearLayout containerBg = null;
    public boolean patternMode = false;
    public LinearLayout nextButton = null;
    public LinearLayout descriptionView = null;
    public TextView titleText = null;
    public FrameLayout coverFrame;

    /**
     * Stays null when the intent is missing; apply passes it to zzbfr.CoM9.
     */
    public Bitmap coverBitmap;

    /**
     * Posted two seconds after each press on the selected cell in patternMode.
     */
    public Runnable resetRunnable = new PictureCoverResetRunnable(this);

    @Override
    public void initView() {
        super.initView();
        unlockCells[0] = findViewById(R.id.ll_unlock_0);
        unlockCells[1] = findViewById(R.id.ll_unlock_1);
        unlockCells[2] = findViewById(R.id.ll_unlock_2);
        unlockCells[3] = findViewById(R.id.ll_unlock_3);
        unlockCells[4] = findViewById(R.id.ll_unlock_4);
        unlockCells[5] = findViewById(R.id.ll_unlock_5);
        unlockCells[6] = findViewById(R.id.ll_unlock_6);
        unlockCells[7] = findViewById(R.id.ll_unlock_7);
        unlockCells[8] = findViewById(R.id.ll_unlock_8);

        coverFrame = (FrameLayout) findViewById(R.id.id0057);
        containerBg = (LinearLayout) findViewById(R.id.view_container_bg);
        nextButton = (LinearLayout) findViewById(R.id.id00a7);
        titleText = (TextView) findViewById(R.id.id0353);
        descriptionView = (LinearLayout) findViewById(R.id.view_description_unlock);
        ((TextView) findViewById(R.id.tv_cancel_fake)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_apply_fake)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        applyFakeScreenView = (LinearLayout) findViewById(R.id.view_apply_fake_screen);
        suggestLayout = findViewById(R.id.ll_view_suggest);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fake) {
            Intent intent = new Intent(PictureCoverActivity.this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success",false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fake) {
            PrefsUtils.getInstance(this).setFakeScreenActive("Picture_Cover_Fake");
            PrefsUtils.getInstance(this).setOnOffFakeScreen(true);
            // Stores the cell number, from 1 to 9, or 0 if nothing is selected.
            PrefsUtils.getInstance(this).setPositionPictureFake(selectedIndex);
            // Hands the decoded cover bitmap to zzbfr.CoM9 under the same key that was just saved
            // as the active fake screen.
            zzbfr.CoM9(this,coverBitmap, "Picture_Cover_Fake");
            Intent intent = new Intent(PictureCoverActivity.this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success",true);
            startActivity(intent);
            finish();        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_picture_cover);
        initView();
        Intent intent = getIntent();
        // Without an intent no image is read, and the cover frame keeps its layout background.
        if (intent != null) {

            String backgroundImagePath = intent.getStringExtra("crach_screen_path_image");
            Point size = BitmapUtils.getScreenSize(this);
            // The file at the path is decoded, rotated by the orientation read from the same path,
            // then scaled against the screen size from getScreenSize, with the extra argument
            // 0.5f.
            coverBitmap = BitmapUtils.scaleBitmap(this, BitmapUtils.applyOrientation(BitmapUtils.readOrientation(backgroundImagePath), BitmapFactory.decodeFile(backgroundImagePath)), size.x, size.y, 0.5f);
            coverFrame.setBackground(new BitmapDrawable(getResources(), coverBitmap));
        }
        this.titleText.setText(this.getString(R.string.picture_cover_set_pics));
        ((TextView) this.findViewById(R.id.tx_next)).setText(this.getString(R.string.picture_cover_next));
        // Handling for the next button lives in PictureCoverNextClickListener, which receives this
        // activity.
        nextButton.setOnClickListener(new PictureCoverNextClickListener(this));
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();

                // Column and row borders of the 3x3 grid of cells
                int[] location0 = new int[2];
                int[] location1 = new int[2];
                int[] location3 = new int[2];
                int[] location6 = new int[2];
                // The left edge of cell 2 is the border between the first and second columns, and
                // the left edge of cell 3 the border between the second and third. The tops of
                // cells 5 and 8 are the row borders.
                unlockCells[1].getLocationInWindow(location0);
                float secondColumnX = location0[0];
                unlockCells[2].getLocationInWindow(location1);
                float thirdColumnX = location1[0];
                unlockCells[4].getLocationInWindow(location3);
                float secondRowY = location3[1];
                unlockCells[7].getLocationInWindow(location6);
                float thirdRowY = location6[1];

                // Example: a touch right of thirdColumnX and below thirdRowY ends in the last
                // branch and yields digits[8], cell 9. A touch left of secondColumnX and above
                // secondRowY yields cell 1. A point exactly on a border counts toward the earlier
                // row or column.
                int currentIndex = 0;
                if (y > secondRowY) {
                    if (y <= thirdRowY) {

                        if (x <= secondColumnX) {
                            currentIndex = digits[3];
                        } else if (x > secondColumnX && x <= thirdColumnX) {
                            currentIndex = digits[4];
                        } else if (x > thirdColumnX) {
                            currentIndex = digits[5];
                        }
                    } else if (y > thirdRowY) {
                        if (x <= secondColumnX) {
                            currentIndex = this.digits[6];
                        } else if (x > secondColumnX && x <= thirdColumnX) {
                            currentIndex = this.digits[7];
                        } else if (x > thirdColumnX) {
                            currentIndex = this.digits[8];
                        }
                    }

                } else if (y <= secondRowY) {
                    if (x <= secondColumnX) {
                        currentIndex = digits[0];
                    } else if (x > secondColumnX && x <= thirdColumnX) {
                        currentIndex = this.digits[1];
                    } else if (x > thirdColumnX) {
                        currentIndex = this.digits[2];
                    }
                }

                // In patternMode a press matters only when it hits the selected cell; any other
                // press leaves the state unchanged.
                if (patternMode) {
                    if (selectedIndex == currentIndex) {
                        canTouch = true;
                        // A new Handler is created for each matching press, so each press queues
                        // its own run of resetRunnable.
                        new Handler().postDelayed(resetRunnable, 2000L);
                    }
                } else {

                    // In setup, pressing the selected cell again, or pressing any cell while none
                    // is selected, keeps or sets the selection and restarts the count.
                    if (selectedIndex == currentIndex || selectedIndex == 0) {
                        selectedIndex = currentIndex;
                        wrongCount = 0;
                        canTouch = true;
                    } else {
                        // Pressing a different cell clears the old cell's highlight, hides next,
                        // shows the instructions again and drops the selection. The following
                        // press then picks a fresh cell.
                        unlockCells[selectedIndex - 1].setBackgroundColor(getResources().getColor(R.color.transparent));
                        nextButton.setVisibility(View.GONE);
                        descriptionView.setVisibility(View.VISIBLE);
                        selectedIndex = 0;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // The release is tested against the bounds of the selected cell in window
                // coordinates, edges included.
                if (this.canTouch) {
                    if (this.selectedIndex != 0) {
                        float touchX = event.getX();
                        float touchY = event.getY();
                        int[] cellLocation = new int[2];
                        this.unlockCells[this.selectedIndex - 1].getLocationInWindow(cellLocation);
                        boolean outside = true;
                        if (touchX >= (float) cellLocation[0]) {

                            if (touchX <= (float) (cellLocation[0] + this.unlockCells[this.selectedIndex - 1].getWidth())) {

                                if (touchY >= (float) cellLocation[1]) {
                                    if (touchY <= (float) (cellLocation[1] + this.unlockCells[this.selectedIndex - 1].getHeight()))
                                        outside = false;
                                }
                            }
                        }
                        if (!outside) {
                            if (this.patternMode) {
                                // Each release inside the selected cell counts. Because a release
                                // elsewhere resets the count below, three in a row are needed.
                                this.wrongCount = this.wrongCount + 1;
                                if (this.wrongCount == 3) {
                                    // Leaving patternMode stops further counting, and the apply
                                    // panel replaces the suggestion panel.
                                    this.patternMode = false;

                                    if (suggestLayout != null) {
                                        suggestLayout.setVisibility(View.GONE);
                                    }
                                    if (applyFakeScreenView != null) {
                                        applyFakeScreenView.setVisibility(View.VISIBLE);
                                    }
                                    if (containerBg != null) {
                                        containerBg.setOnClickListener(null);
                                    }
                                    // Returns before the reset below, so wrongCount stays at 3.
                                    return false;
                                }
                            } else if (this.selectedIndex > 0 && this.nextButton != null) {
                                if (this.descriptionView != null) {
                                    this.nextButton.setVisibility(View.VISIBLE);
                                    this.descriptionView.setVisibility(View.GONE);
                                    this.unlockCells[this.selectedIndex - 1].setBackgroundResource(R.drawable.drawable0082);
                                }
                            }
                            // Returning here skips the reset, so a counted release keeps the run
                            // going.
                            return false;
                        }
                    }
                }
                // Reached when the release falls outside the selected cell, when nothing is
                // selected, or when canTouch is false; any of these breaks the run.
                this.wrongCount = 0;
            }
        }
        // Every path returns false, so the event is reported as not consumed.
        return false;
    }

}
