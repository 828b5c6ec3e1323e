/*
 * Gives a Chip's view the outline produced by its S_2 object when that object exists. Otherwise it
 * gives an outline with alpha 0.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void getOutline(View view, Outline outline) {
    if (chip.S_2 != null) {
      chip.S_2.getOutline(outline);
    } else {
      // Zero alpha makes the outline cast a fully transparent shadow.
      outline.setAlpha(0f);
    }
  }
}
