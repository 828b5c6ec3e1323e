package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for small screens that set their own layout (guides, screen-off).
 */
public abstract class BaseSimpleActivity extends AppCompatActivity {
}
