/*
 * Holds three int option values and shared constants: a whitespace pattern and four fixed sets of
 * allowed keywords for style, mark shape, mark fill and position.
 */
package unnamed;

import java.util.regex.Pattern;

public final class TextStyleOptions {

  /**
   * Matches one or more whitespace characters, for example to split a space-separated value list.
   */
  public static final Pattern WHITESPACE = Pattern.compile("\\s+");

  public static final ImmutableValueSet<String> STYLE_VALUES;

  public static final ImmutableValueSet<String> MARK_SHAPE_VALUES;

  public static final ImmutableValueSet<String> MARK_FILL_VALUES;

  public static final ImmutableValueSet<String> POSITION_VALUES;

  public final int firstValue;

  public final int secondValue;

  public final int thirdValue;

  static {
    int i = ImmutableValueSet.limit;
    // construct takes a leading count, here 2, equal to the number of values given, while of takes
    // the values alone.
    STYLE_VALUES = ImmutableValueSet.construct(2, "auto", "none");
    MARK_SHAPE_VALUES = ImmutableValueSet.of("dot", "sesame", "circle");
    MARK_FILL_VALUES = ImmutableValueSet.construct(2, "filled", "open");
    POSITION_VALUES = ImmutableValueSet.of("after", "before", "outside");
  }

  public TextStyleOptions(int firstValue, int secondValue, int thirdValue) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

}
