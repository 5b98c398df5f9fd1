/*
 * Adds no members; StringsKt inherits from TextRoot through it.
 */
package app.text;

import app.core.TextRoot;

public class TextBase extends TextRoot {
}
