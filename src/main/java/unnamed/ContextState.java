/*
 * AutoValue template whose generated subclass holds a context, a name and two v61 values.
 */
package unnamed;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ContextState {

  public abstract Context context();

  public abstract v61 executor();

  public abstract String name();

  public abstract v61 clock();
}
