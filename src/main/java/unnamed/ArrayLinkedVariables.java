/*
 * Stores a sparse row of solver coefficients as a singly linked list in ascending variable-id
 * order. The list is threaded through three parallel slot arrays, which double when full. put and
 * add insert or update entries and remove unlinks them, each adjusting the variable's pivotCount
 * and calling addToRow or removeConstraint. Reads, index lookups and scaling walk from head for at
 * most size steps, so they cost time linear in the entry count. use substitutes another row's
 * definition into this one through get, remove and add.
 */
package unnamed;

import java.util.Arrays;

public class ArrayLinkedVariables implements ArrayRow.Variables {
  /**
   * Number of linked entries; traversals stop after this many steps as well as at a -1 link.
   */
  public int size = 0;
  /**
   * Capacity for the next growth; doubled together with the arrays, so it matches their length
   * after each growth.
   */
  public int currentSize = 8;
  public int[] variableIds = new int[currentSize];
  public int[] nextIndices = new int[currentSize];
  public float[] values = new float[currentSize];
  /**
   * Slot of the smallest-id entry, or -1 when the list is empty.
   */
  public int head = -1;
  /**
   * While the flag below is false the next insertion goes to lastIndex + 1; while it is true,
   * lastIndex names a slot to reuse if remove marked it -1.
   */
  public int lastIndex = -1;
  /**
   * Set once the arrays fill up; new entries then go into freed slots instead of being appended
   * after lastIndex.
   */
  public boolean doNotReuseOfLastIndex = false;
  public final ArrayRow arrayRow;
  public final ResourceCache cache;

  public ArrayLinkedVariables(ArrayRow arrayRow, ResourceCache cache) {
    this.arrayRow = arrayRow;
    this.cache = cache;
  }

  @Override
  public final void put(SolverVariable variable, float value) {
    if (value == 0.0f) {
      remove(variable, true);
      return;
    }
    // The first entry of an empty list always takes slot 0.
    if (head == -1) {
      head = 0;
      values[head] = value;
      variableIds[head] = variable.id;
      nextIndices[head] = -1;
      ++variable.pivotCount;
      variable.addToRow(arrayRow);
      ++size;
      if (!doNotReuseOfLastIndex) {
        ++lastIndex;
        if (lastIndex >= variableIds.length) {
          doNotReuseOfLastIndex = true;
          lastIndex = variableIds.length - 1;
        }
      }
      return;
    }
    int current = head;
    int previous = -1;
    int numElements = 0;
    // One pass both finds an existing entry and records the insertion point.
    while (current != -1 && numElements < size) {
      if (variableIds[current] == variable.id) {
        values[current] = value;
        return;
      }
      if (variableIds[current] < variable.id) {
        previous = current;
      }
      current = nextIndices[current];
      ++numElements;
    }
    // Slot choice: the slot after lastIndex, or the slot at lastIndex when reuse is on and it is
    // marked -1. If neither is free but size shows room, the first slot marked -1 is used.
    int availableIndex = lastIndex + 1;
    if (doNotReuseOfLastIndex) {
      availableIndex =
          variableIds[lastIndex] != -1 ? variableIds.length : lastIndex;
    }
    if (availableIndex >= variableIds.length && size < variableIds.length) {
      for (int i = 0; i < variableIds.length; i++) {
        if (variableIds[i] == -1) {
          availableIndex = i;
          break;
        }
      }
    }
    // No free slot, so the arrays double and the first new slot is used. Example: 8 entries in
    // capacity 8 give slot 8, capacity 16 and lastIndex 8 after the increment below.
    if (availableIndex >= variableIds.length) {
      availableIndex = variableIds.length;
      currentSize *= 2;
      doNotReuseOfLastIndex = false;
      lastIndex = availableIndex - 1;
      values = Arrays.copyOf(values, currentSize);
      variableIds = Arrays.copyOf(variableIds, currentSize);
      nextIndices = Arrays.copyOf(nextIndices, currentSize);
    }
    variableIds[availableIndex] = variable.id;
    values[availableIndex] = value;
    if (previous != -1) {
      nextIndices[availableIndex] = nextIndices[previous];
      nextIndices[previous] = availableIndex;
    } else {
      nextIndices[availableIndex] = head;
      head = availableIndex;
    }
    ++variable.pivotCount;
    variable.addToRow(arrayRow);
    ++size;
    if (!doNotReuseOfLastIndex) {
      ++lastIndex;
    }
    // A full array switches to slot reuse, so the next insertion searches or grows instead of
    // writing past the end.
    if (size >= variableIds.length) {
      doNotReuseOfLastIndex = true;
    }
    if (lastIndex >= variableIds.length) {
      doNotReuseOfLastIndex = true;
      lastIndex = variableIds.length - 1;
    }
  }

  @Override
  public void add(SolverVariable variable, float value, boolean removeFromDefinition) {
    if (value > -0.001f && value < 0.001f) {
      return;
    }
    if (head == -1) {
      head = 0;
      values[head] = value;
      variableIds[head] = variable.id;
      nextIndices[head] = -1;
      ++variable.pivotCount;
      variable.addToRow(arrayRow);
      ++size;
      if (!doNotReuseOfLastIndex) {
        ++lastIndex;
        if (lastIndex >= variableIds.length) {
          doNotReuseOfLastIndex = true;
          lastIndex = variableIds.length - 1;
        }
      }
      return;
    }
    int current = head;
    int previous = -1;
    for (int i = 0; current != -1 && i < size; i++) {
      if (variableIds[current] == variable.id) {
        float newValue = values[current] + value;
        if (newValue > -0.001f && newValue < 0.001f) {
          newValue = 0;
        }
        values[current] = newValue;
        // Here previous is the entry just before current, because ids ascend and only smaller ids
        // update it.
        if (newValue == 0) {
          if (current == head) {
            head = nextIndices[current];
          } else {
            nextIndices[previous] = nextIndices[current];
          }
          if (removeFromDefinition) {
            variable.removeConstraint(arrayRow);
          }
          if (doNotReuseOfLastIndex) {
            lastIndex = current;
          }
          --variable.pivotCount;
          --size;
        }
        return;
      }
      if (variableIds[current] < variable.id) {
        previous = current;
      }
      current = nextIndices[current];
    }
    // Same slot choice and growth as in put.
    int availableIndex = lastIndex + 1;
    if (doNotReuseOfLastIndex) {
      availableIndex =
          variableIds[lastIndex] != -1 ? variableIds.length : lastIndex;
    }
    if (availableIndex >= variableIds.length && size < variableIds.length) {
      for (int i = 0; i < variableIds.length; i++) {
        if (variableIds[i] == -1) {
          availableIndex = i;
          break;
        }
      }
    }
    if (availableIndex >= variableIds.length) {
      availableIndex = variableIds.length;
      currentSize *= 2;
      doNotReuseOfLastIndex = false;
      lastIndex = availableIndex - 1;
      values = Arrays.copyOf(values, currentSize);
      variableIds = Arrays.copyOf(variableIds, currentSize);
      nextIndices = Arrays.copyOf(nextIndices, currentSize);
    }
    variableIds[availableIndex] = variable.id;
    values[availableIndex] = value;
    if (previous != -1) {
      nextIndices[availableIndex] = nextIndices[previous];
      nextIndices[previous] = availableIndex;
    } else {
      nextIndices[availableIndex] = head;
      head = availableIndex;
    }
    ++variable.pivotCount;
    variable.addToRow(arrayRow);
    ++size;
    if (!doNotReuseOfLastIndex) {
      ++lastIndex;
    }
    if (lastIndex >= variableIds.length) {
      doNotReuseOfLastIndex = true;
      lastIndex = variableIds.length - 1;
    }
  }

  @Override
  public final float get(SolverVariable variable) {
    int current = head;
    for (int count = 0; current != -1 && count < size; count++) {
      if (variableIds[current] == variable.id) {
        return values[current];
      }
      current = nextIndices[current];
    }
    return 0f;
  }

  @Override
  public final float remove(SolverVariable variable, boolean removeFromDefinition) {
    int current = head;
    if (current == -1) {
      return 0f;
    }
    int previous = -1;
    for (int count = 0; current != -1 && count < size; count++) {
      if (variableIds[current] == variable.id) {
        if (current == head) {
          head = nextIndices[current];
        } else {
          nextIndices[previous] = nextIndices[current];
        }
        if (removeFromDefinition) {
          variable.removeConstraint(arrayRow);
        }
        --variable.pivotCount;
        --size;
        variableIds[current] = -1;
        if (doNotReuseOfLastIndex) {
          lastIndex = current;
        }
        return values[current];
      }
      previous = current;
      current = nextIndices[current];
    }
    return 0f;
  }

  @Override
  public float getValueAt(int index) {
    int current = head;
    if (current == -1) {
      return 0;
    }
    int count = 0;
    while (current != -1 && count < size) {
      if (count == index) {
        return values[current];
      }
      current = nextIndices[current];
      count++;
    }
    return 0f;
  }

  @Override
  public SolverVariable getVariable(int index) {
    int current = head;
    if (current == -1) {
      return null;
    }
    int count = 0;
    while (current != -1 && count < size) {
      if (count == index) {
        return cache.fontPool[variableIds[current]];
      }
      current = nextIndices[current];
      count++;
    }
    return null;
  }

  @Override
  public void invert() {
    int current = head;
    if (current == -1) {
      return;
    }
    int count = 0;
    while (current != -1 && count < size) {
      values[current] *= -1f;
      current = nextIndices[current];
      count++;
    }
  }

  @Override
  public void divide(float value) {
    int current = head;
    if (current == -1) {
      return;
    }
    int count = 0;
    while (current != -1 && count < size) {
      values[current] /= value;
      current = nextIndices[current];
      count++;
    }
  }

  @Override
  public boolean contains(SolverVariable variable) {
    int current = head;
    if (current == -1) {
      return false;
    }
    int count = 0;
    while (current != -1 && count < size) {
      if (variableIds[current] == variable.id) {
        return true;
      }
      current = nextIndices[current];
      count++;
    }
    return false;
  }

  @Override
  public float use(ArrayRow definition, boolean removeFromDefinition) {
    float value = this.get(definition.constantVariable);
    this.remove(definition.constantVariable, removeFromDefinition);
    ArrayRow.Variables slaveVariables = definition.variables;
    for (int k = 0, variablesSize = slaveVariables.size(); k < variablesSize; k++) {
      SolverVariable variable = slaveVariables.getVariable(k);
      this.add(variable, slaveVariables.get(variable) * value, removeFromDefinition);
    }
    return value;
  }

  @Override
  public final void clear() {
    int currentIndex = head;
    for (int count = 0; currentIndex != -1 && count < size; count++) {
      SolverVariable variable = cache.fontPool[variableIds[currentIndex]];
      if (variable != null) {
        variable.removeConstraint(arrayRow);
      }
      currentIndex = nextIndices[currentIndex];
    }
    head = -1;
    lastIndex = -1;
    doNotReuseOfLastIndex = false;
    size = 0;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public String toString() {
    String result = "";
    int currentIndex = head;
    for (int count = 0; currentIndex != -1 && count < size; count++) {
      result += " -> ";
      result += values[currentIndex];
      result += " : ";
      result += cache.fontPool[variableIds[currentIndex]];
      currentIndex = nextIndices[currentIndex];
    }
    return result;
  }
}
