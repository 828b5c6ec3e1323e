/*
 * Attaches and detaches a BadgeDrawable on an anchor view. The badge goes either to the foreground
 * of its custom parent FrameLayout or, when it has none, to the anchor's overlay.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

public class BadgeUtils {

  public static void attachBadgeDrawable(BadgeDrawable badgeDrawable, View anchor,
      FrameLayout customBadgeParent) {
    // Bounds are set before attaching, so the drawable is already positioned from the anchor's
    // drawing rect and the custom parent.
    updateBadgeBounds(badgeDrawable, anchor, customBadgeParent);
    if (badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
    } else {
      anchor.getOverlay().add(badgeDrawable);
    }
  }

  public static void updateBadgeBounds(
      BadgeDrawable badgeDrawable, View anchor, FrameLayout customBadgeParent) {
    Rect rect = new Rect();
    anchor.getDrawingRect(rect);

    badgeDrawable.setBounds(rect);
    badgeDrawable.updateBadgeCoordinates(anchor, customBadgeParent);
  }

  public static void detachBadgeDrawable(BadgeDrawable badgeDrawable, View anchor) {
    // A null badge is a no-op; otherwise detach picks the same host as attach by checking
    // getCustomBadgeParent again.
    if (badgeDrawable == null) {
      return;
    }

    if (badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(null);
    } else {
      anchor.getOverlay().remove(badgeDrawable);
    }
  }
}
