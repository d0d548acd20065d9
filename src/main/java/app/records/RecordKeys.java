package app.records;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * EXIF tag ids whose values are file offsets (IFD pointers, thumbnail and strip offsets); they
 * change whenever a file is rewritten, so comparisons leave them out.
 */
public final class RecordKeys {
    public static final Set<Short> skippedKeys = new HashSet<Short>(Arrays.asList(
            (short) 0x8769, // Exif IFD pointer
            (short) 0x8825, // GPS IFD pointer
            (short) 0xA005, // Interoperability IFD pointer
            (short) 0x0201, // JPEG thumbnail offset
            (short) 0x0111)); // strip offsets
}
