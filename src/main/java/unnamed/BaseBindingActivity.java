package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens built from a LayoutBinding: onCreate inflates it through getBinding(), shows
 * its root and calls initViews(). Screens that return true from useEventBus() are registered
 * with EventBus while they exist.
 */
public abstract class BaseBindingActivity<T extends LayoutBinding> extends AppCompatActivity {

    public T binding;

    public abstract T getBinding();

    public abstract void initViews(Bundle savedInstanceState);

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        setContentView(binding.getRoot());
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
