/*
 * Single-method callback that receives a view and an lb value and returns an lb value.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
  
  public abstract lb onApplyWindowInsets(View view, lb insets);
}
