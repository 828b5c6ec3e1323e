/*
 * Wires up a lock screen's views inside the given root. The fingerprint icon is shown, with a
 * retry click handler, only when the helper reports needPermission and the fingerprint preference
 * is on. When a password exists, the pattern and PIN views are connected to one shared
 * PasswordController, one of them is shown according to the stored lock type and the current
 * theme, and the guide, fingerprint and forgot-password views are tinted with the text colour
 * stored for the current wallpaper. With no password, the password container is hidden and
 * guideText and forgetText stay null.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import securitylock.fingerlock.core.PasswordController;
import securitylock.fingerlock.features.lockscreen.fingerprint.FingerprintAuthHelper;
import securitylock.fingerlock.features.theme.PatternTheme;
import securitylock.fingerlock.features.theme.PinTheme;
import securitylock.fingerlock.features.theme.Theme;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockPatternView;
import securitylock.fingerlock.views.LockPinView;

public class LockScreenViewController {

    public View root;

    public Context context;
    public LockScreenOverlay callback;

    public ImageView fingerprintIcon;
    public TextView guideText;
    public TextView forgetText;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this class must be
     * built on a thread that has one.
     */
    public Handler handler = new Handler();
    public boolean hasPassword;

    public LockScreenViewController(LockScreenOverlay callback, View root, Context context, boolean hasPassword) {
        this.callback = callback;
        this.root = root;
        this.context = context;
        this.hasPassword = hasPassword;

        this.fingerprintIcon = this.root.findViewById(R.id.iv_fingerprint);
        //enable fingerprint auth
        boolean needPermission = FingerprintAuthHelper.instance(context).needPermission();
        if (needPermission && Prefs.getInstance(context).isEnabledFingerprint()) {
            this.fingerprintIcon.setVisibility(View.VISIBLE);
            this.fingerprintIcon.setOnClickListener(new FingerprintRetryListener(this));
        } else {
            this.fingerprintIcon.setVisibility(View.INVISIBLE);
        }

        if (!this.hasPassword) {
            RelativeLayout passwordLayoutView = this.root.findViewById(R.id.password_container);
            passwordLayoutView.setVisibility(View.GONE);
        } else {
            this.guideText = root.findViewById(R.id.tv_guide);

            LockPatternView lockPatternView = root.findViewById(R.id.lockPatternView);
            LockPinView lockPinView = root.findViewById(R.id.lockPinView);
            this.forgetText = root.findViewById(R.id.tv_forget_psw);

            // Both views report to the same controller, which calls back into this class through
            // PasswordCheckListener; a view missing from the layout is simply not attached.
            PasswordController passwordController = new PasswordController(context, new PasswordCheckListener(this));
            if (lockPatternView != null) {
                passwordController.patternView = lockPatternView;
                lockPatternView.patternListener = passwordController;
            }
            if (lockPinView != null) {
                passwordController.pinView = lockPinView;
                lockPinView.pinListener = passwordController;
            }
            ThemeManager themeManager = ThemeManager.instance();
            Theme theme = themeManager.getTheme();
            // The theme is initialised lazily on first use, so getTheme is read again after
            // initTheme.
            if (theme == null) {
                themeManager.initTheme(context);
                theme = themeManager.getTheme();
            }
            // Lock type 1 is the pattern lock, otherwise the PIN lock is shown.
            if (Prefs.getInstance(context).lockType() == 1) {
                // Both branches use both views, so this path expects the layout to hold both the
                // pattern and the PIN view.
                lockPatternView.setVisibility(View.VISIBLE);
                lockPatternView.applyTheme(new PatternTheme(theme, context));
                lockPinView.setVisibility(View.INVISIBLE);
                // The hidden PIN view releases its images while the pattern view is shown.
                lockPinView.releaseImages();
                this.guideText.setText(R.string.wrong_pattern);
            } else {
                lockPinView.applyTheme(new PinTheme(theme, context));
                lockPatternView.setVisibility(View.INVISIBLE);
                lockPinView.setVisibility(View.VISIBLE);
                this.guideText.setText(R.string.wrong_pincode);
            }

            String slotColor = Prefs.getInstance(this.context).getSlotTextColor(Prefs.getInstance(this.context).getWallpaperAtPosition());
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse; for example, "#FF0000" gives opaque red.
            int color = Color.parseColor(slotColor);


            this.guideText.setTextColor(color);
            this.fingerprintIcon.setColorFilter(color);
            this.forgetText.setTextColor(color);

        }


    }

}
