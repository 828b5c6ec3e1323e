package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment that inflates the layout given by getLayoutId(), binds its views with ButterKnife and
 * then calls initViews() with the inflated root.
 */
public abstract class BaseFragment extends Fragment {

    public abstract Integer getLayoutId();

    public abstract void initViews(View root);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        initViews(root);
        return root;
    }
}
