package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for screens that set their own layout (intruder alert).
 */
public abstract class CompatActivity extends AppCompatActivity {
}
