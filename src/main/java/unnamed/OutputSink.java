/*
 * Writable target that reports its size and closes records with endRecord().
 */
package unnamed;

public interface OutputSink extends Writable
{

    int size();

    long endRecord();
}
