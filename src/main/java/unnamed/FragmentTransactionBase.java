/*
 * Abstract base for a fragment transaction that records a list of operations plus animation, back
 * stack and breadcrumb settings, and leaves commit and op creation to subclasses. Each op added
 * through addOp copies the four animation values current at that moment, so animations must be set
 * before the ops they should apply to.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class FragmentTransactionBase {
   public int enterAnim;
   public int exitAnim;
   public int popEnterAnim;
   public int popExitAnim;
   public CharSequence breadCrumbShortTitleText;
   public CharSequence breadCrumbTitleText;
   public int breadCrumbShortTitleRes;
   public int breadCrumbTitleRes;
   /**
    * Kept in insertion order, since addOp only appends.
    */
   public ArrayList<Op> ops = new ArrayList<>();
   public boolean addToBackStack;
   public String name;
   public boolean committed = false;
   public int transition;
   public ArrayList<String> sharedTargetNames;
   public ArrayList<String> sharedSourceNames;

   public FragmentTransactionBase(FragmentFactory factory, ClassLoader classLoader) {
   }

   public abstract void commit();

   public abstract void doAddOp(int containerViewId, Fragment fragment, String tag, int opcode);

   public abstract int getTransitionStyle();

   public abstract FragmentTransactionBase setMaxLifecycle(Fragment fragment, Lifecycle.State maxState);

   /**
    * Takes a snapshot of the animation fields; later changes to them do not reach ops that were
    * already added.
    */
   public void addOp(FragmentTransactionBase.Op op) {
      this.ops.add(op);
      op.enterAnim = this.enterAnim;
      op.popEnterAnim = this.popEnterAnim;
      op.exitAnim = this.exitAnim;
      op.popExitAnim = this.popExitAnim;
   }

   public static final class Op {
      public int cmd;
      public Fragment fragment;
      public int enterAnim;
      public int exitAnim;
      public int popEnterAnim;
      public int popExitAnim;
      public Lifecycle.State oldState;
      public Lifecycle.State newState;

      public Op() {
      }

      /**
       * Both lifecycle states start as RESUMED here, so old and new match.
       */
      public Op(int cmd, Fragment fragment) {
         this.cmd = cmd;
         this.fragment = fragment;
         this.oldState = Lifecycle.State.RESUMED;
         this.newState = Lifecycle.State.RESUMED;
      }

      /**
       * Records the fragment's current maximum state as the old state so the change runs from old
       * to new; the fragment must not be null.
       */
      public Op(int cmd, Fragment fragment, Lifecycle.State newState) {
         this.cmd = cmd;
         this.fragment = fragment;
         this.oldState = fragment.mMaxState;
         this.newState = newState;
      }
   }
}
