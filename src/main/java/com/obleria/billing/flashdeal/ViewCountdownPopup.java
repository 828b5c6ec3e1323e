/*
 * Inflates a countdown layout into this LinearLayout and binds its hours, minutes and seconds text
 * views. updateCountdown then splits a millisecond value into three strings and writes them into
 * those views. The constructor must finish binding before updateCountdown is called, because
 * updateCountdown reads the views through the binding.
 */
package com.obleria.billing.flashdeal;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AppUtils;
import unnamed.CountdownPopupBinding;

public class ViewCountdownPopup extends LinearLayout {

    public CountdownPopupBinding binding;

    public ViewCountdownPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added with addView, so the inflated root sits
        // as a child of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_countdown_popup, this, false);
        addView(view);
        // id is reassigned before each lookup so that, when one returns null, the exception after
        // the checks names the first missing view.
        int id = R.id.tvHours;
        AppCompatTextView hours = view.findViewById(id);
        if (hours != null) {
            id = R.id.tvMin;
            AppCompatTextView minutes = view.findViewById(id);
            if (minutes != null) {
                id = R.id.tvSec;
                AppCompatTextView seconds = view.findViewById(id);
                if (seconds != null) {
                    binding = new CountdownPopupBinding((LinearLayout) view, hours, minutes, seconds);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void updateCountdown(long millis) {
        // Indexes 0 to 2 are read as hours, minutes and seconds, so an array shorter than three
        // would throw ArrayIndexOutOfBoundsException.
        String[] timeVal = AppUtils.formatTimeParts(millis);
        binding.hours.setText(timeVal[0]);
        binding.minutes.setText(timeVal[1]);
        binding.seconds.setText(timeVal[2]);
    }
}
