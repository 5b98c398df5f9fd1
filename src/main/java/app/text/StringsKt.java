package app.text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class StringsKt extends TextBase {
    /**
     * Returns the first index at or after startIndex where str occurs in charSequence, or -1. The
     * receiver is cast to String, so any other CharSequence type throws ClassCastException.
     */
    public static final int indexOf(CharSequence charSequence, String str, int startIndex, boolean ignoreCase) {
        if (ignoreCase) {
            int length = charSequence.length();
            // A negative start is treated as 0.
            if (startIndex < 0) {
                startIndex = 0;
            }
            IntProgression progression = new IntRange(startIndex, length);
            int last = progression.getLast();
            int step = progression.getStep();
            // An empty or reversed range has no candidate positions, so the method returns -1
            // without comparing anything.
            if (step <= 0 || startIndex > last) {
                if (step >= 0 || last > startIndex) {
                    return -1;
                }
            }
            while (true) {
                String other = (String) charSequence;
                int otherLength = str.length();
                // This loop runs only when ignoreCase is true, so the match ignores case.
                if (str.regionMatches(ignoreCase, 0, other, startIndex, otherLength)) {
                    return startIndex;
                }
                if (startIndex == last) {
                    return -1;
                }
                startIndex += step;
            }
        } else {
            return ((String) charSequence).indexOf(str, startIndex);
        }
    }

    /**
     * With mask bit 2 clear, the given missingDelimiterValue is used. For example, "a/b/c" with
     * '/' gives "c", and a string with no delimiter gives result.
     */
    public static String substringAfterLast$default(String str, char delimiter, String missingDelimiterValue, int mask) {
        String result;
        // Bit 2 of the mask selects the receiver itself as the missing-delimiter value
        if ((mask & 2) != 0) {
            result = str;
        } else {
            result = missingDelimiterValue;
        }
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(result, "missingDelimiterValue");
        // Searching back from lastIndex covers the whole string. For an empty string the start is
        // -1, so lastIndexOf returns -1.
        int lastIndexOf = str.lastIndexOf(delimiter, lastIndex(str));
        if (lastIndexOf == -1) {
            return result;
        }
        return str.substring(lastIndexOf + 1, str.length());
    }

    /**
     * An empty sequence gives -1.
     */
    public static final int lastIndex(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        return charSequence.length() - 1;
    }
}
