package unnamed;

import android.graphics.drawable.Drawable;

/** {@link android.graphics.drawable.Drawable.ConstantState} that always hands out the shared {@link EmptyDrawable}. */
public final class EmptyConstantState extends Drawable.ConstantState {
  @Override
  public final Drawable newDrawable() {
    // Every call returns the same shared instance, never a new drawable.
    return EmptyDrawable.INSTANCE;
  }

  @Override
  public final int getChangingConfigurations() {
    return 0;
  }
}
