/*
 * A dialog that hosts its content inside a bottom sheet. Every setContentView variant inflates a
 * fixed container layout once, places the caller's view in the sheet and sets up outside-tap
 * cancel, accessibility dismiss and, when the theme enables edge-to-edge, an insets-driven
 * callback. The sheet's behavior cancels the dialog when the sheet reaches state 5, and onStart
 * moves a state-5 sheet to state 4. Cancel flags are kept locally so the tap handler and the
 * accessibility delegate can read them. The edge-to-edge setting also changes window and decor
 * flags once the dialog is attached.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDialog extends CompatDialog {

    /**
     * Created by ensureContainer and null until the first setContentView or cancel, which is why
     * onStart and setCancelable check it.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout bottomSheet;
    /**
     * Holds the latest insets callback so it can be removed before its replacement is added on
     * each insets pass.
     */
    public BottomSheetBehavior.I edgeToEdgeCallback;
    /**
     * Read once from the theme in the constructor. Later theme changes do not affect it.
     */
    public boolean edgeToEdgeEnabled;
    /**
     * Root inflated from design_bottom_sheet_dialog. wrapInContainer returns it, so it, not the
     * caller's view, becomes the window content.
     */
    public FrameLayout container;
    public CoordinatorLayout coordinator;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Stays false until setCanceledOnTouchOutside runs or shouldWindowCloseOnTouchOutside reads
     * the theme default, and it guards that one-time read.
     */
    public boolean canceledOnTouchOutsideSet;

    /**
     * Added to the behavior in ensureContainer. It turns a swipe into the hidden state into a
     * normal cancel, so cancel listeners still run.
     */
    public BottomSheetBehavior.I defaultCallback =
            new BottomSheetBehavior.I() {
                @Override
                public void Code(View bottomSheet, float slideOffset) {}

                @Override
                public void V(View bottomSheet, int newState) {
                    // 5 is the hidden state
                    if (newState == 5) {
                        cancel();
                    }
                }
            };

    /**
     * A theme of 0 is replaced through resolveTheme before the super call, so the rest of the
     * constructor reads the resolved theme.
     */
    public BottomSheetDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));

        // Placed in the constructor so the feature is requested before any setContentView call.
        requestFeature(1);

        TypedArray a =
                getContext().getTheme().obtainStyledAttributes(new int[] {Attrs.enableEdgeToEdge});
        // Defaults to false when the theme lacks the attribute, and the TypedArray is recycled
        // right after the single read.
        edgeToEdgeEnabled = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * If theme is 0 and the context theme defines bottomSheetDialogTheme, that style's resource id
     * is returned. If theme is 0 and the attribute is missing, the light design style is returned.
     * Any non-zero theme is returned unchanged.
     */
    private static int resolveTheme(Context context, int theme) {
        if (theme == 0) {
            // If the provided theme is 0, then retrieve the bottomSheetDialogTheme from our theme
            TypedValue outValue = new TypedValue();
            if (context.getTheme()
                    .resolveAttribute(Attrs.bottomSheetDialogTheme, outValue, true)) {
                return outValue.resourceId;
            } else {
                return R.style.Theme_Design_Light_BottomSheetDialog;
            }
        } else {
            return theme;
        }
    }

    /**
     * All three overloads go through wrapInContainer, so the caller's content always ends up
     * inside the sheet.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInContainer(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInContainer(0, view, params));
    }

    @Override
    public void setContentView(int layoutResId) {
        // The view is passed as null so that wrapInContainer inflates layoutResId itself, using
        // the coordinator as the parent for layout params.
        super.setContentView(wrapInContainer(layoutResId, null, null));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Show a hidden (5) sheet again in the collapsed (4) state
        if (behavior != null && behavior.nUL == 5) {
            behavior.PrN(4);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.PRn(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Window window = getWindow();
        if (window != null) {
            // Edge-to-edge applies only when it is enabled and the navigation bar color is not
            // fully opaque. At alpha 128 the container and coordinator stop fitting system windows
            // and the decor lays out behind the bar; at alpha 255 nothing changes.
            boolean gestureInsetBottomIgnored =
                    edgeToEdgeEnabled && Color.alpha(window.getNavigationBarColor()) < 255;

            if (container != null) {
                container.setFitsSystemWindows(!gestureInsetBottomIgnored);
            }
            if (coordinator != null) {
                coordinator.setFitsSystemWindows(!gestureInsetBottomIgnored);
            }
            if (gestureInsetBottomIgnored) {
                // Lay the decor view out behind the navigation bar.
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void cancel() {
        // Builds the container and behavior even when no content was ever set, before the normal
        // cancel runs.
        if (behavior == null) {
            ensureContainer();
        }

        super.cancel();
    }

    /**
     * Inflates only on the first call and returns the same container afterwards. The behavior
     * receives defaultCallback and the cancelable value current at this moment, so a setCancelable
     * made before any content still takes effect.
     */
    public final FrameLayout ensureContainer() {
        if (container == null) {
            container =
                    (FrameLayout)
                            View.inflate(
                                    getContext(), R.layout.design_bottom_sheet_dialog, null);

            coordinator = container.findViewById(R.id.coordinator);

            bottomSheet = container.findViewById(R.id.design_bottom_sheet);
            behavior = BottomSheetBehavior.NUL(bottomSheet);
            behavior.Nul(defaultCallback);
            behavior.PRn(cancelable);
        }
        return container;
    }

    /**
     * Clearing the sheet first means each setContentView replaces the earlier content instead of
     * adding to it. The listeners and the accessibility delegate are installed again on every
     * call.
     */
    public final View wrapInContainer(int layoutResId, View view, ViewGroup.LayoutParams params) {
        ensureContainer();

        ViewGroup dialogContainer = (CoordinatorLayout) container.findViewById(R.id.coordinator);

        // If layoutResId was set, inflate that
        if (layoutResId != 0 && view == null) {
            // The id is used only when no view is passed; if both are passed, the view wins.
            view = getLayoutInflater().inflate(layoutResId, dialogContainer, false);
        }

        if (edgeToEdgeEnabled) {
            // Each insets pass builds a new EdgeToEdgeCallback from the fresh insets. The old
            // callback is first removed from behavior.com1, so only one is registered at a time.
            ViewSupport.Extras.setOnApplyInsetsListener(
                    bottomSheet,
                    new InsetsListener() {
                        @Override
                        public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
                            if (edgeToEdgeCallback != null) {
                                behavior.com1.remove(edgeToEdgeCallback);
                            }
                            edgeToEdgeCallback = new EdgeToEdgeCallback(bottomSheet, insets);
                            behavior.Nul(edgeToEdgeCallback);
                            return insets;
                        }
                    });
        }

        bottomSheet.removeAllViews();

        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        // We treat the CoordinatorLayout as outside the dialog though it is technically inside
        dialogContainer
                .findViewById(R.id.touch_outside)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap outside the sheet cancels only when three things hold: the
                                // dialog is cancelable, it is showing, and outside-tap cancel is
                                // on, either set explicitly or read from the theme.
                                if (cancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                                    cancel();
                                }
                            }
                        });

        // Dismiss is offered to accessibility services only while the dialog is cancelable. It is
        // carried out through cancel(), so the same listeners run as for a tap; other actions fall
        // back to the default handling.
        ViewSupport.setAccessibilityDelegate(
                bottomSheet,
                new AccessibilityHelper() {
                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        if (action == AccessibilityNodeInfo.ACTION_DISMISS
                                && cancelable) {
                            cancel();
                            return true;
                        }
                        return super.performAccessibilityAction(host, action, args);
                    }

                    @Override
                    public void onInitializeNodeInfo(View host, NodeInfoHolder info) {
                        platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
                        if (cancelable) {
                            info.info.addAction(
                                    AccessibilityNodeInfo.ACTION_DISMISS);
                            info.info.setDismissable(true);
                        } else {
                            info.info.setDismissable(false);
                        }
                    }
                });
        bottomSheet.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Consume the event and prevent it from propagating to the container
                        // that would cancel dialog.
                        return true;
                    }
                });
        return container;
    }

    /**
     * The first call without an explicit setting reads android:windowCloseOnTouchOutside,
     * defaulting to true, and caches the result. After that the cached or explicitly set value is
     * returned.
     */
    private boolean shouldWindowCloseOnTouchOutside() {
        if (!canceledOnTouchOutsideSet) {
            TypedArray a =
                    getContext()
                            .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            canceledOnTouchOutsideSet = true;
        }
        return canceledOnTouchOutside;
    }

    /**
     * Does nothing below M. Otherwise it sets or clears only the light-status-bar bit and leaves
     * every other visibility flag as it was.
     */
    public static void setLightStatusBar(View view, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            view.setSystemUiVisibility(flags);
        }
    }

    /**
     * Holds the insets from one insets pass plus two booleans worked out once at construction. On
     * every slide and state change it adjusts the status-bar icon style and the sheet's top
     * padding to match the sheet's position.
     */
    public static class EdgeToEdgeCallback extends BottomSheetBehavior.I {
        public final InsetsSnapshot insets;
        /**
         * Tells whether the sheet's background counts as light. When no source gives a color, it
         * falls back to lightStatusBar.
         */
        public final boolean lightBottomSheet;
        /**
         * Records the icon style in effect when the callback is built, so applyInsets can restore
         * it once the sheet moves down.
         */
        public final boolean lightStatusBar;

        public EdgeToEdgeCallback(View bottomSheet, InsetsSnapshot insets) {
            this.insets = insets;
            lightStatusBar =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && (bottomSheet.getSystemUiVisibility()
                            & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                            != 0;
            SheetBackground sheetBackground =
                    BottomSheetBehavior.NUL(bottomSheet).D_2;
            ColorStateList backgroundTint;
            if (sheetBackground != null) {
                // First check for a fill color on the sheet's background.
                backgroundTint = sheetBackground.state.fillColor;
            } else {
                // Then check for a background tint color set on the view
                backgroundTint = ViewSupport.Extras.getBackgroundTint(bottomSheet);
            }

            if (backgroundTint != null) {
                // Only the default color of the state list is tested, so colors for other view
                // states are ignored.
                lightBottomSheet = ColorResources.isLightColor(backgroundTint.getDefaultColor());
            } else {
                // Otherwise use a plain color background of the view.
                Drawable background = bottomSheet.getBackground();
                if (background instanceof ColorDrawable) {
                    lightBottomSheet =
                            ColorResources.isLightColor(((ColorDrawable) background).getColor());
                } else {
                    // And if we can't determine what is behind the bottom sheet fall back to
                    // whether or not the status bar is light.
                    lightBottomSheet = lightStatusBar;
                }
            }
        }

        @Override
        public void Code(View bottomSheet, float slideOffset) {
            applyInsets(bottomSheet);
        }

        @Override
        public void V(View bottomSheet, int newState) {
            applyInsets(bottomSheet);
        }

        /**
         * With a top inset of 63 and the sheet top at 20, the top padding becomes 43 and the icons
         * follow the sheet's color. With the top at 200, the padding becomes 0 and the original
         * icons return. If both the top and the inset are 0, neither branch runs. Any top padding
         * the sheet had before is overwritten.
         */
        public final void applyInsets(View bottomSheet) {
            if (bottomSheet.getTop() < insets.getTopInset()) {
                // The sheet reaches under the status bar: match its icons to the sheet.
                setLightStatusBar(bottomSheet, lightBottomSheet);
                bottomSheet.setPadding(
                        bottomSheet.getPaddingLeft(),
                        insets.getTopInset() - bottomSheet.getTop(),
                        bottomSheet.getPaddingRight(),
                        bottomSheet.getPaddingBottom());
            } else if (bottomSheet.getTop() != 0) {
                // Restore the original status bar icons and drop the extra padding.
                setLightStatusBar(bottomSheet, lightStatusBar);
                bottomSheet.setPadding(
                        bottomSheet.getPaddingLeft(),
                        0,
                        bottomSheet.getPaddingRight(),
                        bottomSheet.getPaddingBottom());
            }
        }
    }
}
