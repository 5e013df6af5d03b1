package app.res.styles;

/**
 * Class containing array of attribute ids of theme attributes
 */
public final class ThemeAttrs {
    /**
     * Kept in ascending order like the styleable arrays; an entry's position in the array is its
     * index.
     */
    public static final int[] themeAttrs = new int[]{
            16842948,
            16842987,
            16842993,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968850,
            2130969030,
            2130969067,
            2130969078,
    };
}
