package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import app.main.model.PasswordModel;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.PasswordDatabase;

/**
 * Adds or edits a password safe entry. Opened with an entry in the extra
 * k_password_manager_activity it edits that entry (request 1207), otherwise it adds one (1206).
 * Save stores the entry and returns it under the same extra.
 */
public class ChangePasswordSafeActivity extends BaseActivity2 {

    public EditText etHint;
    public EditText etPassword;
    public EditText etQuestion;
    public EditText etAnswer;
    /** The entry being edited; null when adding. */
    public PasswordModel editing;

    @Override
    public int layout() {
        return R.layout.activity_change_password_safe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.password_safe);
        etHint = findViewById(R.id.et_hint);
        etPassword = findViewById(R.id.et_password);
        etQuestion = findViewById(R.id.et_question);
        etAnswer = findViewById(R.id.et_answer);
        editing = getIntent().getParcelableExtra("k_password_manager_activity");
        if (editing != null) {
            etHint.setText(editing.hint);
            etPassword.setText(editing.password);
            etQuestion.setText(editing.question);
            etAnswer.setText(editing.answer);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.e, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** An entry needs a password; without one nothing is saved and the screen stays. */
    public void save() {
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            AppUtils.showToast(this, getString(R.string.password_safe_empty));
            return;
        }
        PasswordModel model = new PasswordModel();
        model.hint = etHint.getText().toString();
        model.password = password;
        model.question = etQuestion.getText().toString();
        model.answer = etAnswer.getText().toString();
        PasswordDatabase database = PasswordDatabase.getInstance(this);
        if (editing != null) {
            model.version = editing.version;
            database.store.update(model);
        } else {
            model.version = (int) database.store.insert(model);
        }
        setResult(RESULT_OK, new Intent().putExtra("k_password_manager_activity", model));
        finish();
    }
}
