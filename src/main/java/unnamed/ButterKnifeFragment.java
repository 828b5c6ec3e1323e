/*
 * Base fragment that inflates the layout chosen by the subclass, binds its views with ButterKnife,
 * then lets the subclass set them up. The Unbinder kept from onCreateView is released in
 * onDestroyView, so subclasses must not use bound views after that. startActivity goes through the
 * host activity and does nothing while the fragment is detached.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class ButterKnifeFragment extends Fragment {
    public abstract void setupViews(View view);

    public abstract Integer getLayoutResId();

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        onSaveInstanceState(savedInstanceState);
        View view = null;
        // Any failure in inflate, bind or setupViews is printed and rethrown. The method never
        // returns an unbound view.
        try {
            view = inflater.inflate(getLayoutResId(), parent, false);
            // Kept in a field because onDestroyView needs it to release the bindings; binding must
            // happen before setupViews so the subclass sees populated view fields.
            unbinder = ButterKnife.bind(this, view);
            setupViews(view);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        if (getActivity() != null) {
            Point screenSize = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // If onCreateView failed before binding, unbinder is null; the resulting exception is
            // printed here rather than thrown.
            unbinder.unbind();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Routed through the host activity, so when the fragment is not attached the intent is
        // silently dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
