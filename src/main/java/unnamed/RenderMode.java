/*
 * Three render choices, automatic, hardware or software, in declaration order.
 */
package unnamed;

public enum RenderMode {
  AUTOMATIC,

  HARDWARE,

  SOFTWARE,
}
