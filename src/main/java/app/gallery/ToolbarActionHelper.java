/*
 * Implements an ID3 frame filter, a player listener event and a toolbar menu click handler. It
 * also adds static helpers for string building, a non-null check, map filling and fixed code
 * lookups, which share no state. The constructor's int argument is not stored.
 */
package app.gallery;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.Player;
import kotlinx.coroutines.CoroutineExceptionHandler;
import com.google.android.exoplayer2.util.ListenerSet;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinsupport.KotlinIntrinsics;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

public final class ToolbarActionHelper implements Id3Decoder.FramePredicate, ListenerSet.Event, Toolbar.OnMenuItemClickListener {

    /**
     * String.valueOf turns null into "null", so ("abc", 2) gives 5 and (null, 2) gives 6.
     */
    public static int lengthPlus(String s, int extra) {
        return String.valueOf(s).length() + extra;
    }

    public static String appendInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /** Throws a NullPointerException naming the calling method when the flag is zero. */
    public static void checkNotNullFlag(int flag, String paramName) {
        if (flag == 0) {
            StackTraceElement element;
            NullPointerException e = new NullPointerException("Parameter specified as non-null is null: method "
                    + (element = Thread.currentThread().getStackTrace()[4]).getClassName() + "."
                    + element.getMethodName() + ", parameter " + paramName);
            throw e;
        }
    }

    /**
     * Values are boxed to Integer and put in argument order, so a repeated key keeps the later
     * value; for example, key1 equal to key3 leaves value3.
     */
    public static void putFour(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The item id is read but not used. Returning false tells the toolbar the click was not
     * handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int state = TopSearchActivity.SEARCH_STATE;
        item.getItemId();
        return false;
    }

    public ToolbarActionHelper(int i) {}

    /**
     * Maps 1 to 3, 2 to 1 and 3 to 2; only these three codes return a value.
     */
    public static int mapCode(int code) {
        if (code == 1) {
            return 3;
        }
        if (code == 2) {
            return 1;
        }
        if (code != 3) {
            throw null;
        }
        return 2;
    }

    /**
     * Returns 96, 384 or -1 for types 1, 2 and 3. limitFor differs only in giving 512 for type 2.
     */
    public static int sizeFor(int type) {
        if (type == 1) {
            return 96;
        }
        if (type == 2) {
            return 384;
        }
        if (type != 3) {
            throw null;
        }
        return -1;
    }

    public static int limitFor(int type) {
        if (type == 1) {
            return 96;
        }
        if (type == 2) {
            return 512;
        }
        if (type != 3) {
            throw null;
        }
        return -1;
    }

    /**
     * Example: value 5, start 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleOffset(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Example: "ab" hashes to 3105, so add 1 and multiplier 2 give 6212. Large products wrap
     * around in int arithmetic.
     */
    public static int hashMix(String s, int add, int multiplier) {
        return (s.hashCode() + add) * multiplier;
    }

    /**
     * Yields one AndroidExceptionPreHandler. Any Throwable raised while building it is rethrown as
     * a ServiceConfigurationError that keeps its message and cause.
     */
    public static Iterator exceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void throwUnsupported(int from, int to, Class type) {
        throw null;
    }

    public static void throwFor(Object value) {
        throw null;
    }

    /**
     * Codes 1 to 3 map to their names; any other code returns the four-letter string "null", not a
     * null reference.
     */
    public static String operationName(int operation) {
        if (operation == 1) {
            return "NONE";
        }
        if (operation == 2) {
            return "ADDING";
        }
        if (operation == 3) {
            return "REMOVING";
        }
        return "null";
    }

    /**
     * Stages 1 to 6 map in order from INITIALIZE to FINISHED; any other value gives the string
     * "null".
     */
    public static String stageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        if (stage == 5) {
            return "ENCODE";
        }
        if (stage == 6) {
            return "FINISHED";
        }
        return "null";
    }

    /**
     * When majorVersion is 2, the fourth id is not compared, so only the first three ids must
     * match.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        int flag = Id3Decoder.ID3_HEADER_LENGTH;
        // Accepts the "COMM" and "MLLT" frame ids
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    /**
     * The listener must be a Player.Listener, which is told that the first frame has been
     * rendered.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

}
