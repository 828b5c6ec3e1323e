/*
 * Holds two int bit sets: combined ORs them, and reset clears second when given 1 and first for
 * any other value.
 */
package unnamed;

public class PairedFlags {
   public int first;
   public int second;

   public int combined() {
      return this.first | this.second;
   }

   public void reset(int which) {
      if (which == 1) {
         this.second = 0;
      } else {
         this.first = 0;
      }

   }
}
