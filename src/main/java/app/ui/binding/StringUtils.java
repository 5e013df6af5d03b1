package app.ui.binding;

public final class StringUtils {

    /**
     * Concatenates a string with the string form of another value.
     *
     * @param first The first String to concat
     * @param second Anything that has to be appended to the first {@link String}
     * @return A concatenated string
     */
    public static String concat(String first, Object second){
        // Java concatenation turns a null on either side into "null".
        return first + second;
    }
}
