package app.security.strings;

/**
 * Pass-through used by StringLookup: returns its argument unchanged.
 */
public class StringDecoder {

    /**
     * Returns the reference it is given unchanged, so null comes back as null.
     */
    public static String decode(String code) {
        return code;
    }
}
