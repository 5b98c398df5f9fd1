/*
 * Pins StringsKt.indexOf with its start index and case flag, substringAfterLast$default with its
 * mask argument, and lastIndex.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class StringsKtTest {
  @Test
  public void indexOfFindsWithOrWithoutCase() {
    // A start of -3 acts as 0, and true ignores case, so WORLD matches at 6. Starting at 9 is past
    // the last o at 7, and a start past the length gives -1.
    assertEquals(6, StringsKt.indexOf("Hello World", "WORLD", -3, true));
    assertEquals(-1, StringsKt.indexOf("Hello World", "o", 9, true));
    assertEquals(-1, StringsKt.indexOf("abc", "a", 5, true));
    assertEquals(5, StringsKt.indexOf("abcabc", "c", 3, false));
  }

  @Test
  public void substringAfterLastAndLastIndex() {
    // With mask 2 the missing-delimiter value falls back to the receiver, so abc comes back whole.
    // With mask 0 the given value is used, so null throws and x is returned.
    assertEquals("c", StringsKt.substringAfterLast$default("a/b/c", '/', null, 2));
    assertEquals("abc", StringsKt.substringAfterLast$default("abc", '/', null, 2));
    assertThrows(NullPointerException.class,
        () -> StringsKt.substringAfterLast$default("ab", '/', null, 0));
    assertEquals("x", StringsKt.substringAfterLast$default("ab", '/', "x", 0));
    assertEquals(2, StringsKt.lastIndex("abc"));
  }
}
