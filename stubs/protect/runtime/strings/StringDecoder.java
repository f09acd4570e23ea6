/*
 * Stand-in for the app's hidden-string decoder. The real decoder is not part of the first commit and is not
 * rebuilt: decode(key) returns the key's decimal text, so that code which parses, splits or joins the value
 * still runs. A test or run that needs the host to hold such a value sets it under the same decode(...) call.
 */
package protect.runtime.strings;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long key) {
        return String.valueOf(key);
    }
}
