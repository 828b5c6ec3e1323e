/*
 * A back toolbar that inflates a layout whose root is a FrameLayout containing a back icon, binds
 * both, and routes clicks on that root to a ToolbarBackClickListener built from this view.
 */
package com.obleria.billing.view;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ToolbarBackBinding;
import unnamed.ToolbarBackClickListener;

public class ToolbarBack extends FrameLayout {

    public OnClickListener clickListener;
    public ToolbarBackBinding binding;

    public ToolbarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.view_toolbar_back, this, false);
        addView(v);
        // The cast requires the layout's root to be a FrameLayout. Any other root type throws
        // ClassCastException here, before the icon check.
        FrameLayout root = (FrameLayout) v;
        int id = R.id.iv_back;
        AppCompatImageView back = v.findViewById(id);
        if (back == null) {
            String resourceName = v.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ToolbarBackBinding((FrameLayout) v, root, back);
        // The click listener is attached to the inflated child rather than to this view, because
        // this class's setOnClickListener is overridden and does not register listeners.
        root.setOnClickListener(new ToolbarBackClickListener(this));
    }

    // Only stores the listener; clicks arrive through the inflated root view
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }
}
