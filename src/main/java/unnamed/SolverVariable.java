/*
 * Variable of a linear constraint solver. It records which ArrayRows mention it, can be fixed to a
 * constant that is pushed into each of those rows, and can be reset for reuse. Variables order by
 * ascending id.
 */
package unnamed;

import java.util.Arrays;

public class SolverVariable implements Comparable {
    public static int idCounter = 1;
    public float constant;
    public boolean inPool;
    public int id;
    public int definitionId;
    public int strength;
    public boolean resolved;
    public float[] weights;
    public float[] scratchWeights;
    /**
     * Only slots below constraintCount are live; the array starts at 16 and grows by doubling.
     */
    public ArrayRow[] constraints;
    public int constraintCount;
    public int pivotCount;
    public int lastPivot;
    public Type type;

    public enum Type {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN
    }

    @Override
    public String toString() {
        return LogStrings.newBuilder("").append(this.id).toString();
    }

    /**
     * Returns the variable to an unassigned UNKNOWN state. Live row slots are nulled so those rows
     * are no longer reachable from here, and only scratchWeights is zeroed.
     */
    public void reset() {
        this.type = Type.UNKNOWN;
        this.strength = 0;
        this.id = -1;
        this.definitionId = -1;
        this.constant = 0.0f;
        this.resolved = false;
        this.lastPivot = -1;
        for (int i = 0; i < this.constraintCount; i++) {
            this.constraints[i] = null;
        }
        this.constraintCount = 0;
        this.pivotCount = 0;
        this.inPool = false;
        Arrays.fill(this.scratchWeights, 0.0f);
    }

    public SolverVariable(Type type2) {
        this.id = -1;
        this.definitionId = -1;
        this.strength = 0;
        this.resolved = false;
        this.weights = new float[9];
        this.scratchWeights = new float[9];
        this.constraints = new ArrayRow[16];
        this.constraintCount = 0;
        this.pivotCount = 0;
        this.lastPivot = -1;
        this.type = type2;
    }

    /**
     * The identity scan makes a duplicate add a no-op; when the array is full, capacity doubles,
     * so the 17th distinct row grows 16 slots to 32.
     */
    public final void addConstraint(ArrayRow row) {
        int h = 0;
        while (true) {
            int i = this.constraintCount;
            if (h < i) {
                if (this.constraints[h] == row) {
                    return;
                }
                h++;
            } else {
                ArrayRow[] arrayRowArr = this.constraints;
                if (i >= arrayRowArr.length) {
                    this.constraints = Arrays.copyOf(arrayRowArr, arrayRowArr.length * 2);
                }
                ArrayRow[] arrayRowArr2 = this.constraints;
                int i2 = this.constraintCount;
                arrayRowArr2[i2] = row;
                this.constraintCount = i2 + 1;
                return;
            }
        }
    }

    /**
     * Removes the first identical row and shifts later rows left, keeping their order: [a,b,c]
     * minus b gives [a,c] with count 2. An absent row changes nothing.
     */
    public final void removeConstraint(ArrayRow constraintRow) {
        int j = this.constraintCount;
        for (int k = 0; k < j; k++) {
            if (this.constraints[k] == constraintRow) {
                while (k < j - 1) {
                    ArrayRow[] arrayRowArr = this.constraints;
                    arrayRowArr[k] = arrayRowArr[k + 1];
                    k++;
                }
                this.constraintCount--;
                return;
            }
        }
    }

    /**
     * Lets every live row update itself from the given row, then empties the list without nulling
     * the slots.
     */
    public final void clearConstraints(ConstraintSystem system, ArrayRow row) {
        int h = this.constraintCount;
        for (int k = 0; k < h; k++) {
            this.constraints[k].updateFromRow(system, row, false);
        }
        this.constraintCount = 0;
    }

    public void resolveWithValue(ConstraintSystem system, float value) {
        this.constant = value;
        // These fields are set before the loop so each row is notified of a variable that is
        // already resolved.
        this.resolved = true;
        this.lastPivot = -1;
        int j = this.constraintCount;
        this.definitionId = -1;
        for (int k = 0; k < j; k++) {
            this.constraints[k].updateFromFinalVariable(system, this, false);
        }
        this.constraintCount = 0;
    }

    @Override
    public int compareTo(Object o) {
        // Orders ascending by id: ids 3 and 7 give -4.
        return this.id - ((SolverVariable) o).id;
    }
}
