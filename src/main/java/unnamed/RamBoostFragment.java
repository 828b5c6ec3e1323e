package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * What the RAM boost screen shows while it scans the running apps.
 */
public class RamBoostFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ram_boost, container, false);
    }
}
