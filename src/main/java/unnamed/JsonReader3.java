/*
 * Base for streaming JSON readers that track nesting so errors can name a JsonPath-style location.
 * Subclasses push one scope code per level onto parallel arrays; getPath walks them, push grows
 * them up to a fixed depth, and syntaxError appends the path to messages. Options turns names into
 * quoted, escaped byte forms held in a trie for selectName.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

/**
 * JSON 流式读取器的抽象基类，记录当前的嵌套路径。
 */
public abstract class JsonReader3 implements Closeable {

  /**
   * ASCII 字符的转义表，不需要转义的字符为 null。
   */
  public static final String[] REPLACEMENT_CHARS;

  static {
    REPLACEMENT_CHARS = new String[128];
    for (int i = 0; i <= 0x1f; i++) {
      REPLACEMENT_CHARS[i] = String.format("\\u%04x", (int) i);
    }
    REPLACEMENT_CHARS[34] = "\\\"";
    REPLACEMENT_CHARS[92] = "\\\\";
    REPLACEMENT_CHARS[9] = "\\t";
    REPLACEMENT_CHARS[8] = "\\b";
    REPLACEMENT_CHARS[10] = "\\n";
    REPLACEMENT_CHARS[13] = "\\r";
    REPLACEMENT_CHARS[12] = "\\f";
  }

  /**
   * Count of open levels; array slots at or above it are ignored by getPath.
   */
  public int stackSize;
  /**
   * These three arrays are indexed by nesting depth and resized together in push, so they keep one
   * length.
   */
  public int[] stack = new int[32];
  public String[] pathNames = new String[32];
  public int[] pathIndices = new int[32];

  /**
   * Returns a JsonPath to the current location in the JSON value.
   */
  public final String getPath() {
    StringBuilder result = new StringBuilder().append('$');
    for (int i = 0; i < stackSize; i++) {
      // With stackSize 0 the result is just "$"; codes outside 1 to 5 add nothing. Example: stack
      // {3, 1}, pathNames[0] "a", pathIndices[1] 2 gives "$.a[2]".
      int scope = stack[i];
      if (scope == 1 || scope == 2) {
        // 数组：追加下标
        result.append('[').append(pathIndices[i]).append(']');
      } else if (scope == 3 || scope == 4 || scope == 5) {
        // 对象：追加名字
        result.append('.');
        if (pathNames[i] != null) {
          result.append(pathNames[i]);
        }
      }
    }
    return result.toString();
  }

  public final JsonException syntaxError(String message) throws JsonException {
    // Never returns normally; the declared return type lets callers write the call as a throw
    // statement.
    throw new JsonException(message + " at path " + getPath());
  }

  public final void push(int newTop) {
    // Capacities go 32, 64, 128, 256; a push onto a full 256-entry stack throws, capping depth at
    // 256.
    if (stackSize == stack.length) {
      if (stackSize == 256) {
        throw new JsonDataException("Nesting too deep at " + getPath());
      }
      stack = Arrays.copyOf(stack, stack.length * 2);
      pathNames = Arrays.copyOf(pathNames, pathNames.length * 2);
      pathIndices = Arrays.copyOf(pathIndices, pathIndices.length * 2);
    }
    stack[stackSize++] = newTop;
  }

  public abstract void endArray() throws IOException;

  public abstract String nextName() throws IOException;

  public abstract JsonToken peek() throws IOException;

  public abstract void beginArray() throws IOException;

  public abstract int nextInt() throws IOException;

  public abstract void endObject() throws IOException;

  public abstract void beginObject() throws IOException;

  public abstract String nextString() throws IOException;

  public abstract int selectName(Options options) throws IOException;

  public abstract void skipValue() throws IOException;

  public abstract void skipName() throws IOException;

  public abstract boolean hasNext() throws IOException;

  public abstract double nextDouble() throws IOException;

  public abstract boolean nextBoolean() throws IOException;

  /**
   * 在 {@link #peek}中返回表示JSON文档中下一个标记的类型的常量。
   */
  public enum JsonToken {

    /**
     * 数组的开头
     */
    BEGIN_ARRAY,

    /**
     * 数组结尾
     */
    END_ARRAY,

    /**
     * 对象的开头
     */
    BEGIN_OBJECT,

    /**
     * 对象的结尾
     */
    END_OBJECT,

    /**
     * 对象中的一个名字
     */
    NAME,

    /**
     * 字符串值
     */
    STRING,

    /**
     * 数字值
     */
    NUMBER,

    /**
     * 布尔值
     */
    BOOLEAN,

    /**
     * 空值
     */
    NULL,

    /**
     * 文档末尾
     */
    END_DOCUMENT;

  }

  /**
   * Keeps the names and a trie of their encoded forms at matching positions.
   */
  public static final class Options  {

    public final String[] strings;
    public final ByteTrie trie;

    public Options(String[] strings, ByteTrie trie) {
      this.strings = strings;
      this.trie = trie;
    }

    /**
     * Each name is written as a quoted JSON string, the opening quote is consumed with readByte,
     * and readByteString supplies the trie entry.
     */
    public static Options of(String... strings) {
      try {
        ByteStringSegment[] trieBytes = new ByteStringSegment[strings.length];
        Buffer2 buffer = new Buffer2();
        for (int i = 0; i < strings.length; i++) {
          String s = strings[i];
          String[] replacements = REPLACEMENT_CHARS;
          // 以带引号并转义的 JSON 字符串形式写入
          buffer.writeByte('"');
          int length = s.length();
          int last = 0;
          for (int j = 0; j < length; j++) {
            char c = s.charAt(j);
            String replacement;
            // ASCII characters are escaped only when the table has an entry; non-ASCII characters
            // other than U+2028 and U+2029 stay in the run unchanged.
            if (c < 128) {
              replacement = replacements[c];
              if (replacement == null) {
                continue;
              }
            } else if (c == '\u2028') {
              replacement = "\\u2028";
            } else if (c == '\u2029') {
              replacement = "\\u2029";
            } else {
              continue;
            }
            if (last < j) {
              buffer.writeSubstring(s, last, j);
            }
            buffer.writeString(replacement);
            last = j + 1;
          }
          if (last < length) {
            buffer.writeSubstring(s, last, length);
          }
          buffer.writeByte('"');
          buffer.readByte(); //跳过开头的引号
          trieBytes[i] = buffer.readByteString();
        }
        // Cloning keeps later changes to the caller's array out of strings.
        return new Options(strings.clone(), ByteTrie.Companion.of(trieBytes));
      } catch (IOException e) {
        throw new AssertionError(e); // No I/O writing a string to a buffer.
      }
    }
  }
}
