/*
 * Groups attribute id lists into static int arrays, one each for player, button, switch, image and
 * text views. Every array is in ascending numeric order, and an id may appear in more than one
 * array, as the first player id and the first text id do.
 */
package app.res.attrs;

/**
 * Class containing array of attribute ids for styleable attributes
 */
public final class StyleableIds {
    public static final int[] playerAttrs = new int[]{
            16843173,
            16843551,
            2130968622,
    };

    public static final int[] buttonAttrs = new int[]{
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968813,
    };

    public static final int[] switchAttrs = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968805,
            2130968814,
            2130968815,
            2130968816,
            2130969165,
    };

    public static final int[] imageAttrs = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    /**
     * Holds two ids; the first is the same value as the first entry of playerAttrs.
     */
    public static final int[] textAttrs = new int[]{
            16843173,
            16844052,
    };
}
