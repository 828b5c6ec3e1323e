/*
 * Declares an empty abstract base that is typed over any Date subclass and adds no members.
 */
package unnamed;

import java.util.Date;

public abstract class DateBase<T extends Date> {
}
