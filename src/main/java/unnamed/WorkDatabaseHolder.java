/*
 * Holds one WorkDatabase reference, fixed at construction because the field is final.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class WorkDatabaseHolder {
  public final WorkDatabase database;

  public WorkDatabaseHolder(WorkDatabase workDatabase) {
    this.database = workDatabase;
  }
}
