/*
 * When run, it copies a response's entries into a form controller's selection. It records the
 * first entry and the listener when entries exist, computes the resolved value once, then
 * refreshes the selection from a source snapshot.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ResultRunnable implements Runnable {
   public final EntryLists.Response response;
   public final FormEvent.Entry listener;
   public final FormController request;

   @Override
   public final void run() {
      FormState state = this.request.state;
      List entries = this.response.getEntries();
      FormState.Selection selection = state.selection;
      FormSource source = state.source;
      // Fails with NullPointerException before any selection field is written.
      Objects.requireNonNull(source);
      Objects.requireNonNull(selection);
      selection.entries = EntryLists.wrap(entries);
      if (!entries.isEmpty()) {
         selection.firstEntry = (FormEvent.Entry) entries.get(0);
         // The listener is only required when entries exist, so an empty response leaves
         // firstEntry and currentEntry as they were.
         Objects.requireNonNull(this.listener);
         selection.currentEntry = this.listener;
      }
      // Resolution runs only while resolved is null, so later runs keep the first computed value.
      if (selection.resolved == null) {
         selection.resolved = FormState.Selection.resolve(source, selection.entries, selection.firstEntry, selection.options);
      }
      selection.update(source.snapshot());
   }

   public ResultRunnable(FormController request, EntryLists.Response response, FormEvent.Entry listener) {
      this.request = request;
      this.response = response;
      this.listener = listener;
   }
}
