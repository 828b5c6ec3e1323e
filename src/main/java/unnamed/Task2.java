/*
 * A single-method interface for a unit of work started through execute.
 */
package unnamed;

public interface Task2 {
    void execute();
}
