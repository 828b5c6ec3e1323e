/*
 * Four priority levels whose ordinal order runs from LOW to IMMEDIATE.
 */
package unnamed;

public enum Priority {
  LOW, MEDIUM, HIGH, IMMEDIATE;
}
