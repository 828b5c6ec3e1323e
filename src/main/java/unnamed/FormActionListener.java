/*
 * Reacts to every form event by sending event code 22 through the holder's target, which must be a
 * FormTarget.
 */
package unnamed;

public final class FormActionListener implements FormEvent.Listener {

  public final FormHolder holder;

  public FormActionListener(FormHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onFormEvent(FormEvent event, Timeline timeline) {
    ((FormTarget) holder.target).eventHandler.sendEvent(22);
  }
}
