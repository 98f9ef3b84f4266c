// What the databinding compiler's runtime provides from 3.x on; library 1.3.1 lacks it, and the
// bindings call it to unbox nullable values.
package android.databinding;

public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
