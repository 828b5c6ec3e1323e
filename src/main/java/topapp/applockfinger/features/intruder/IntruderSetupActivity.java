/*
 * Lets the user pick one of four options, numbered 1 to 4, as the intruder count, and on
 * confirmation stores it and turns intruder detection on. initView wires the four text views to
 * onClick, which restyles them through highlightOption and records the choice in USED_INTRUDER.
 * setup then checks the camera permission: if granted it goes straight to saveAndOpenList,
 * otherwise it asks for the permission and reaches saveAndOpenList from onRequestPermissionsResult
 * once granted. saveAndOpenList persists both settings, broadcasts each, and replaces this screen
 * with IntruderListActivity.
 */
package topapp.applockfinger.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.ContextColors;
import unnamed.PermissionRequester;

public class IntruderSetupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four option views in order, so option n sits at index n - 1; filled by initView and read
     * by highlightOption.
     */
    public List<TextView> listTextView;
    /**
     * The chosen option, 1 to 4; it starts at 3 when nothing is clicked and is the value
     * saveAndOpenList stores and broadcasts.
     */
    public int USED_INTRUDER = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_setup);
        // Runs after setContentView, since the findViewById lookups in initView need the inflated
        // layout.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        getSupportActionBar().setTitle(R.string.intruder_selfie);
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setOnClickListener(this);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setOnClickListener(this);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setOnClickListener(this);
        TextView textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setOnClickListener(this);
        listTextView = new ArrayList<>(Arrays.asList(textView1, textView2, textView3, textView4));
    }

   @Override
    public void onClick(View v) {
        // highlightOption is called before USED_INTRUDER is updated, so its early-return test
        // compares the clicked option with the previous choice.
        if (v.getId() == R.id.textView1) {
            highlightOption(1);
            USED_INTRUDER = 1;
        } else if (v.getId() == R.id.textView2) {
            highlightOption(2);
            USED_INTRUDER = 2;
        } else if (v.getId() == R.id.textView3) {
            highlightOption(3);
            USED_INTRUDER = 3;
        } else if (v.getId() == R.id.textView4) {
            highlightOption(4);
            USED_INTRUDER = 4;
        }
    }

   // Does nothing when the option is already the selected one
   public final void highlightOption(int position) {
       if (position == USED_INTRUDER && listTextView.get(position - 1).getCurrentTextColor() == getResources().getColor(R.color.white)) {
           return;
       }
       // Styles every option in one pass; e.g. for position 2, index 1 gets white text and the
       // selector background while indices 0, 2 and 3 get gray text and the gray stroke
       // background.
       for (int i = 1; i <= listTextView.size(); i++) {
            TextView textView = listTextView.get(i - 1);
           if (position == i) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getDrawable(R.drawable.selector_button_boder_app));
            } else {
                textView.setTextColor(getResources().getColor(R.color.secondary_text_gray));
                textView.setBackground(getDrawable(R.drawable.btn_stroke_gray_boder));
            }
        }
    }

   public void setup(View view) {
       // Without the camera grant the request goes out with code 100 and nothing is saved here;
       // the flow resumes in onRequestPermissionsResult.
       if (ContextColors.checkPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
           PermissionRequester.requestPermissions(this, new String[]{
                   Manifest.permission.CAMERA
           }, 100);
       } else {
            saveAndOpenList();
       }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only for this screen's request code and a granted first result; a denial or an
        // empty result array, as when the request is cancelled, leaves the screen open with
        // nothing saved.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveAndOpenList();
        }
    }

    public final void saveAndOpenList() {
       // Each setting is written to preferences and also broadcast under its own action, with the
       // value carried as an extra.
       PrefsUtils.getInstance(this).setPreIntruderCount(USED_INTRUDER);
       Intent intent = new Intent("topapp_applockfinger_action_intruder_attempt");
       intent.putExtra("IntruderAttempts", USED_INTRUDER);
       sendBroadcast(intent);

       PrefsUtils.getInstance(this).enabledDetectingIntruder(true);
       Intent intent1 = new Intent("topapp_applockfinger_action_intruder_enable");
       intent1.putExtra("IntruderEnabled", true);
       sendBroadcast(intent1);

       // Calling finish after starting the list removes this screen from the back stack, so Back
       // from the list does not return to setup.
       startActivity(new Intent(this, IntruderListActivity.class));
        overridePendingTransition(-1, -1);
        finish();
    }

}
