/*
 * Groups constant attribute id arrays and the index constants 0 to 4 as public static fields with
 * no behaviour. Every non-empty array lists its values in ascending order, so adding or removing
 * an entry shifts the position of each entry after it.
 */
package styleables;

public abstract class StyleableIds {

    /**
     * The INDEX constants are the plain values 0 through 4, not ids.
     */
    public static final int INDEX_ZERO = 0;

    public static final int INDEX_ONE = 1;

    public static final int INDEX_TWO = 2;

    public static final int INDEX_THREE = 3;

    public static final int INDEX_FOUR = 4;

    /**
     * Holds 29 ids; only attrSet23, with 30, is longer.
     */
    public static final int[] attrSet1 = new int[]{
            2130968696, 2130968703, 2130968704, 2130968989, 2130968990, 2130968991,
            2130968992, 2130968993, 2130968994, 2130969034, 2130969056, 2130969057,
            2130969090, 2130969230, 2130969238, 2130969246, 2130969247, 2130969251,
            2130969272, 2130969296, 2130969448, 2130969578, 2130969631, 2130969638,
            2130969639, 2130969801, 2130969805, 2130969946, 2130969960
    };

    /**
     * Single-entry array whose value is also the first entry of attrSet11.
     */
    public static final int[] attrSet2 = new int[]{16842931};

    public static final int[] attrSet3 = new int[]{16843071};

    /**
     * Has length zero, so any read by position throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrSet4 = new int[]{};

    /**
     * Holds six ids; its first two match the first two entries of attrSet1.
     */
    public static final int[] attrSet5 = new int[]{
            2130968696, 2130968703, 2130968904, 2130969230, 2130969805, 2130969960
    };

    /**
     * Holds two ids.
     */
    public static final int[] attrSet6 = new int[]{2130969117, 2130969278};

    /**
     * Holds eight ids.
     */
    public static final int[] attrSet7 = new int[]{
            16842994, 2130968791, 2130968794, 2130969424, 2130969425, 2130969574,
            2130969727, 2130969745
    };

    /**
     * Holds 22 ids.
     */
    public static final int[] attrSet8 = new int[]{
            16842804, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969076, 2130969077,
            2130969078, 2130969079, 2130969094, 2130969171, 2130969207, 2130969216,
            2130969327, 2130969417, 2130969855, 2130969910
    };

    /**
     * Holds eight ids.
     */
    public static final int[] attrSet9 = new int[]{
            2130968683, 2130968684, 2130968722, 2130968916, 2130969075, 2130969222,
            2130969761, 2130969921
    };

    /**
     * Holds nine ids.
     */
    public static final int[] attrSet10 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969057,
            2130969062, 2130969510, 2130969723
    };

    /**
     * Holds four ids; the first equals the only entry of attrSet2.
     */
    public static final int[] attrSet11 = new int[]{16842931, 16842996, 16842997, 16843137};

    /**
     * Holds two ids.
     */
    public static final int[] attrSet12 = new int[]{16843436, 16843437};

    /**
     * Holds six ids; five of them also appear in attrSet14.
     */
    public static final int[] attrSet13 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * Holds 23 ids.
     */
    public static final int[] attrSet14 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
            2130968611, 2130968613, 2130968666, 2130968988, 2130969257, 2130969258,
            2130969585, 2130969721, 2130969969
    };

    /**
     * Holds nine ids.
     */
    public static final int[] attrSet15 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969636, 2130969795
    };

    /**
     * Holds three ids.
     */
    public static final int[] attrSet16 = new int[]{16843126, 16843465, 2130969595};

    /**
     * Single-entry array.
     */
    public static final int[] attrSet17 = new int[]{2130969781};

    /**
     * Holds 27 ids.
     */
    public static final int[] attrSet18 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968670, 2130968671, 2130968688, 2130968897, 2130968978, 2130969044,
            2130969225, 2130969229, 2130969237, 2130969261, 2130969329, 2130969643,
            2130969644, 2130969694, 2130969695, 2130969696, 2130969800, 2130969809,
            2130970007, 2130970020
    };

    /**
     * Holds five consecutive values.
     */
    public static final int[] attrSet19 = new int[]{
            2130968678, 2130968679, 2130968680, 2130968681, 2130968682
    };

    /**
     * Holds five ids.
     */
    public static final int[] attrSet20 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969631
    };

    /**
     * Holds 14 ids.
     */
    public static final int[] attrSet21 = new int[]{
            16843044, 16843045, 16843074, 2130969726, 2130969764, 2130969811,
            2130969812, 2130969814, 2130969930, 2130969931, 2130969932, 2130969975,
            2130969985, 2130969986
    };

    /**
     * Holds 16 ids; its last four also appear in attrSet8.
     */
    public static final int[] attrSet22 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130969207, 2130969216, 2130969855, 2130969910
    };

    /**
     * Holds 30 ids, the longest array here.
     */
    public static final int[] attrSet23 = new int[]{
            16842927, 16843072, 2130968789, 2130968905, 2130968906, 2130968989,
            2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969448,
            2130969450, 2130969503, 2130969511, 2130969575, 2130969576, 2130969631,
            2130969801, 2130969803, 2130969804, 2130969946, 2130969950, 2130969951,
            2130969952, 2130969953, 2130969954, 2130969955, 2130969957, 2130969958
    };

    /**
     * Holds five ids.
     */
    public static final int[] attrSet24 = new int[]{
            16842752, 16842970, 2130969599, 2130969602, 2130969920
    };

    /**
     * Holds three ids.
     */
    public static final int[] attrSet25 = new int[]{16842960, 16842994, 16842995};
}
