package text;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (kotlin-stdlib) under a readable alias. */
public final class StringUtils {

    private StringUtils() {}

    /** StringsKt.startsWith(String, String, ignoreCase). */
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** StringsKt.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
