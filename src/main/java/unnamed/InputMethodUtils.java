/*
 * Static helpers for input method text handling. One tests a character for a surrogate half; the
 * other writes surrounding text and selection values into an EditorInfo's extras under the
 * androidx EditorInfoCompat keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class InputMethodUtils {
  
  public static final String[] EMPTY_STRINGS = new String[0];
  
  // type 0 tests for a low surrogate and type 1 for a high surrogate. Any other value returns
  // false without reading the text.
  public static boolean isSurrogate(CharSequence text, int index, int type) {
    if (type != 0) {
      if (type != 1)
        return false; 
    } else {
      return Character.isLowSurrogate(text.charAt(index));
    } 
    return Character.isHighSurrogate(text.charAt(index));
  }
  
  public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionHead, int selectionEnd) {
    // Extras may be null, so a Bundle is created before the puts.
    if (editorInfo.extras == null)
      editorInfo.extras = new Bundle(); 
    SpannableStringBuilder spannableStringBuilder = null;
    // A null text stores a null entry under the key rather than leaving the key out.
    if (text != null)
      spannableStringBuilder = new SpannableStringBuilder(text); 
    editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", (CharSequence)spannableStringBuilder);
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
  }
}
