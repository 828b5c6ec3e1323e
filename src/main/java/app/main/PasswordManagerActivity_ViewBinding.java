/*
 * Binds PasswordManagerActivity's view fields from a source view and wires its add button,
 * following ButterKnife's binding pattern. The constructor looks up each required view by id and
 * fails with the quoted field description if one is missing or of the wrong type. unbind nulls the
 * same fields and detaches the button listener. Tapping the add button launches
 * ChangePasswordSafeActivity with request code 1206, which the activity's onActivityResult treats
 * as a new entry.
 */
package app.main;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

public class PasswordManagerActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    public PasswordManagerActivity target;

    public View viewFabAdd;

    public PasswordManagerActivity_ViewBinding(final PasswordManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvDataPassw = Utils.findRequiredViewAsType(source, R.id.rv_data_passw, "field 'rvDataPassw'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onViewClicked'");
        FloatingActionButton fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
        // The add button's view is kept here rather than on the activity, so that unbind can
        // remove its click listener.
        viewFabAdd = view;
        // ButterKnife's debouncing listener ignores a burst of rapid repeat clicks, so a double
        // tap does not start two edit screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                ComponentActivity activity = target;
                Objects.requireNonNull(activity);
                // Only the add button's id triggers the launch; the id check guards any other view
                // reaching this handler.
                if (clicked.getId() == R.id.fab_add) {
                    activity.startActivityForResult(new Intent(activity, ChangePasswordSafeActivity.class), 1206);
                }
            }
        });
        // This is a required lookup: the layout must contain this view of this type, or binding
        // throws.
        ConstraintLayout constrainLayout = Utils.findRequiredViewAsType(source, R.id.constrain_layout, "field 'constrainLayout'", ConstraintLayout.class);
        target.ivEmptyData = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'ivEmptyData'", ImageView.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.ivArrowGuidline = Utils.findRequiredViewAsType(source, R.id.iv_arrow_guidline, "field 'ivArrowGuidline'", ImageView.class);
        target.viewContainerAd = Utils.findRequiredViewAsType(source, R.id.view_container_ad, "field 'viewContainerAd'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PasswordManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind call hits the "already
        // cleared" check.
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.rvDataPassw = null;
        target.ivEmptyData = null;
        target.tvEmptyData = null;
        target.ivArrowGuidline = null;
        target.viewContainerAd = null;

        viewFabAdd.setOnClickListener(null);
        viewFabAdd = null;
    }
}
