/*
 * Holds two kinds of static lookup data for reading styled attributes: int index constants and int
 * arrays of ids. A caller pairs one array with one index constant and reads that element, so each
 * constant stands for a position and each array for an ordered set of ids. Nothing in this class
 * ties a given constant to a given array, so that pairing has to be right at each place of use.
 * The class is abstract and has no methods or instance state, so every member is reached through
 * the class name. The array elements are the only state that could change, and there is no call
 * order to keep.
 */
package ui.attr;

/**
 * Styleable attribute id arrays and the index constants used to read them.
 */
public abstract class AttrIds {
    /**
     * Each int here is a compile-time constant, so the Java compiler copies its value into every
     * class that reads it. After changing a value, recompile those readers as well, or they keep
     * using the old number.
     */
    public static final int attr_upper__A = 14;
    /**
     * The upper _0 series counts 0, 1, 2 for A to C, drops back to 0 at D, climbs to M_0=7, then
     * jumps to N_0=15. Neighbouring letters are therefore not neighbouring positions.
     */
    public static final int attr_upper__A_0 = 0;
    /**
     * Many constants share a value; A_1, D_1 and attr_upper__W_1 are all 2. Java rejects two case
     * labels of equal value in one switch, so a switch over these indices can name only one
     * constant per value.
     */
    public static final int attr_upper__A_1 = 2;
    public static final int attr_upper__A_2 = 7;
    public static final int attr_upper__A_3 = 8;
    /**
     * The upper _4 series rises by one per letter, from 36 here to X_4=59. An index of 36 is only
     * in range for an array of at least 37 entries; in styleable_upper_c_group2, which has 42,
     * element 36 is 2130969664.
     */
    public static final int attr_upper__A_4 = 36;
    /**
     * The bare upper constants run 14 to 21 for A to H, skip 22, give I 23, then restart at 0 with
     * J and end with Z at 16.
     */
    public static final int attr_upper__B = 15;
    public static final int attr_upper__B_0 = 1;
    public static final int attr_upper__B_1 = 3;
    public static final int attr_upper__B_2 = 8;
    public static final int attr_upper__B_3 = 9;
    public static final int attr_upper__B_4 = 37;
    public static final int attr_upper__C = 16;
    public static final int attr_upper__C_0 = 2;
    /**
     * The upper _1 series does not rise steadily: A_1 and B_1 are 2 and 3, C_1 falls to 1, and the
     * count resumes from D_1=2.
     */
    public static final int attr_upper__C_1 = 1;
    public static final int attr_upper__C_2 = 9;
    /**
     * The upper _3 series wraps to 0 here after A_3=8 and B_3=9, then adds one per letter up to
     * M_3=10.
     */
    public static final int attr_upper__C_3 = 0;
    public static final int attr_upper__C_4 = 38;
    public static final int attr_upper__D = 17;
    public static final int attr_upper__D_0 = 0;
    public static final int attr_upper__D_1 = 2;
    /**
     * The upper _2 series adds one per letter with no wrap, from A_2=7 up to U_2=27. Any other
     * value in that stretch would break the pattern.
     */
    public static final int attr_upper__D_2 = 10;
    public static final int attr_upper__D_3 = 1;
    public static final int attr_upper__D_4 = 39;
    public static final int attr_upper__E = 18;
    public static final int attr_upper__E_0 = 1;
    public static final int attr_upper__E_1 = 3;
    public static final int attr_upper__E_2 = 11;
    public static final int attr_upper__E_3 = 2;
    public static final int attr_upper__E_4 = 40;
    public static final int attr_upper__F = 19;
    public static final int attr_upper__F_0 = 0;
    /**
     * F_1 ends a run at 4 and G_1 below jumps to 6. Y_1 and Z_1 make the same jump, while P_1 in
     * the middle run does hold 5.
     */
    public static final int attr_upper__F_1 = 4;
    public static final int attr_upper__F_2 = 12;
    public static final int attr_upper__F_3 = 3;
    public static final int attr_upper__F_4 = 41;
    public static final int attr_upper__G = 20;
    public static final int attr_upper__G_0 = 1;
    public static final int attr_upper__G_1 = 6;
    public static final int attr_upper__G_2 = 13;
    public static final int attr_upper__G_3 = 4;
    public static final int attr_upper__G_4 = 42;
    public static final int attr_upper__H = 21;
    public static final int attr_upper__H_0 = 2;
    public static final int attr_upper__H_1 = 7;
    public static final int attr_upper__H_2 = 14;
    public static final int attr_upper__H_3 = 5;
    public static final int attr_upper__H_4 = 43;
    /**
     * attr_upper__I is 23 rather than 22; no bare upper constant holds 22, and J wraps back to 0
     * next.
     */
    public static final int attr_upper__I = 23;
    public static final int attr_upper__I_0 = 3;
    public static final int attr_upper__I_1 = 8;
    public static final int attr_upper__I_2 = 15;
    public static final int attr_upper__I_3 = 6;
    public static final int attr_upper__I_4 = 44;
    /**
     * From here the bare upper constants restart at 0. attr_upper__J therefore equals
     * attr_lower__A, attr_lower__J and attr_lower__M, and comparing an index value cannot tell
     * which of them was meant.
     */
    public static final int attr_upper__J = 0;
    public static final int attr_upper__J_0 = 4;
    public static final int attr_upper__J_1 = 9;
    public static final int attr_upper__J_2 = 16;
    public static final int attr_upper__J_3 = 7;
    public static final int attr_upper__J_4 = 45;
    public static final int attr_upper__K = 1;
    public static final int attr_upper__K_0 = 5;
    /**
     * The upper _1 series wraps to 0 here after J_1=9 and wraps again at U_1, so K_1 and U_1 are
     * both 0.
     */
    public static final int attr_upper__K_1 = 0;
    public static final int attr_upper__K_2 = 17;
    public static final int attr_upper__K_3 = 8;
    public static final int attr_upper__K_4 = 46;
    public static final int attr_upper__L = 2;
    public static final int attr_upper__L_0 = 6;
    public static final int attr_upper__L_1 = 1;
    public static final int attr_upper__L_2 = 18;
    public static final int attr_upper__L_3 = 9;
    public static final int attr_upper__L_4 = 47;
    public static final int attr_upper__M = 3;
    public static final int attr_upper__M_0 = 7;
    public static final int attr_upper__M_1 = 2;
    public static final int attr_upper__M_2 = 19;
    public static final int attr_upper__M_3 = 10;
    public static final int attr_upper__M_4 = 48;
    public static final int attr_upper__N = 4;
    /**
     * N_0 leaps from M_0=7 to 15. No upper _0 constant takes any of the positions 8 to 14.
     */
    public static final int attr_upper__N_0 = 15;
    public static final int attr_upper__N_1 = 3;
    public static final int attr_upper__N_2 = 20;
    /**
     * The upper _3 series skips 11 here and 13 at O_3. After that, P_3 and Q_3 both drop to 0, so
     * those two hold the same value.
     */
    public static final int attr_upper__N_3 = 12;
    public static final int attr_upper__N_4 = 49;
    public static final int attr_upper__O = 5;
    public static final int attr_upper__O_0 = 16;
    public static final int attr_upper__O_1 = 4;
    public static final int attr_upper__O_2 = 21;
    public static final int attr_upper__O_3 = 14;
    public static final int attr_upper__O_4 = 50;
    public static final int attr_upper__P = 6;
    public static final int attr_upper__P_0 = 17;
    public static final int attr_upper__P_1 = 5;
    public static final int attr_upper__P_2 = 22;
    public static final int attr_upper__P_3 = 0;
    public static final int attr_upper__P_4 = 51;
    public static final int attr_upper__Q = 7;
    public static final int attr_upper__Q_0 = 18;
    public static final int attr_upper__Q_1 = 6;
    public static final int attr_upper__Q_2 = 23;
    public static final int attr_upper__Q_3 = 0;
    public static final int attr_upper__Q_4 = 52;
    public static final int attr_upper__R = 8;
    public static final int attr_upper__R_0 = 19;
    public static final int attr_upper__R_1 = 7;
    public static final int attr_upper__R_2 = 24;
    public static final int attr_upper__R_3 = 1;
    public static final int attr_upper__R_4 = 53;
    public static final int attr_upper__S = 9;
    /**
     * S_0 skips 20 and 21 after R_0=19. T_0 follows at 23, and then U_0 wraps to 0.
     */
    public static final int attr_upper__S_0 = 22;
    public static final int attr_upper__S_1 = 8;
    public static final int attr_upper__S_2 = 25;
    public static final int attr_upper__S_3 = 2;
    public static final int attr_upper__S_4 = 54;
    public static final int attr_upper__T = 10;
    public static final int attr_upper__T_0 = 23;
    public static final int attr_upper__T_1 = 9;
    public static final int attr_upper__T_2 = 26;
    public static final int attr_upper__T_3 = 3;
    public static final int attr_upper__T_4 = 55;
    public static final int attr_upper__U = 11;
    /**
     * U_0, U_1 and V_0 are all 0: three upper constants with the same value, close together.
     */
    public static final int attr_upper__U_0 = 0;
    public static final int attr_upper__U_1 = 0;
    public static final int attr_upper__U_2 = 27;
    public static final int attr_upper__U_3 = 4;
    public static final int attr_upper__U_4 = 56;
    public static final int attr_upper__V = 12;
    public static final int attr_upper__V_0 = 0;
    public static final int attr_upper__V_1 = 1;
    /**
     * V_2 skips 28 and 29 after U_2=27, then the series runs on to Z_2=34 with no further gap.
     */
    public static final int attr_upper__V_2 = 30;
    public static final int attr_upper__V_3 = 5;
    public static final int attr_upper__V_4 = 57;
    public static final int attr_upper__W = 13;
    public static final int attr_upper__W_0 = 1;
    public static final int attr_upper__W_1 = 2;
    public static final int attr_upper__W_2 = 31;
    public static final int attr_upper__W_3 = 6;
    public static final int attr_upper__W_4 = 58;
    public static final int attr_upper__X = 14;
    public static final int attr_upper__X_0 = 2;
    public static final int attr_upper__X_1 = 3;
    public static final int attr_upper__X_2 = 32;
    public static final int attr_upper__X_3 = 7;
    public static final int attr_upper__X_4 = 59;
    public static final int attr_upper__Y = 15;
    public static final int attr_upper__Y_0 = 0;
    public static final int attr_upper__Y_1 = 4;
    public static final int attr_upper__Y_2 = 33;
    public static final int attr_upper__Y_3 = 8;
    /**
     * Y_4 skips 60 and 61 after X_4=59. Taken together, the lower _4 series (10 to 35), the upper
     * _4 series and lower A_5 to H_5 (64 to 71) hold every value from 10 to 71 except 60 and 61,
     * and none of those values repeats.
     */
    public static final int attr_upper__Y_4 = 62;
    public static final int attr_upper__Z = 16;
    public static final int attr_upper__Z_0 = 1;
    /**
     * Z_1 is 6 after Y_1=4, the same jump over 5 as between F_1 and G_1.
     */
    public static final int attr_upper__Z_1 = 6;
    public static final int attr_upper__Z_2 = 34;
    public static final int attr_upper__Z_3 = 9;
    public static final int attr_upper__Z_4 = 63;
    /**
     * The bare lower constants run 0 to 8 for A to I, wrap to 0 to 2 for J to L, and wrap again to
     * 0 to 13 for M to Z.
     */
    public static final int attr_lower__A = 0;
    /**
     * The lower _0 series runs 17 to 37 for A to U, skips 38, gives V to X 39 to 41, and wraps Y
     * and Z to 0 and 1. X_0=41 is the largest _0 value in either family.
     */
    public static final int attr_lower__A_0 = 17;
    /**
     * The lower _1 series runs 2 to 5 for A to D, wraps to 0 at E, and climbs to U_1=16. It then
     * skips 17 and 18, gives V to X 19 to 21, and wraps Y and Z to 0 and 1.
     */
    public static final int attr_lower__A_1 = 2;
    /**
     * The lower _2 series runs 7 to 10 for A to D, then restarts at 0 in short runs: 0 to 1 twice,
     * 0 to 2 twice, 0 to 4, then 0 to 6 ending at Z_2.
     */
    public static final int attr_lower__A_2 = 7;
    /**
     * A_3 through D_3 are all 0, four equal constants in a row. From E_3=1 the series adds one per
     * letter to M_3=9, before N_3 drops to 2.
     */
    public static final int attr_lower__A_3 = 0;
    /**
     * The lower _4 series adds one for every letter from A to Z, 10 to 35, with no wrap. As a
     * result attr_lower__Z_4 + 1 equals attr_upper__A_4, which is 36.
     */
    public static final int attr_lower__A_4 = 10;
    /**
     * Only the lower letters A to K have a _5 constant. A_5 to H_5 run 64 to 71, and I_5 to K_5
     * wrap to 0, 1 and 2.
     */
    public static final int attr_lower__A_5 = 64;
    public static final int attr_lower__B = 1;
    public static final int attr_lower__B_0 = 18;
    public static final int attr_lower__B_1 = 3;
    public static final int attr_lower__B_2 = 8;
    public static final int attr_lower__B_3 = 0;
    public static final int attr_lower__B_4 = 11;
    public static final int attr_lower__B_5 = 65;
    public static final int attr_lower__C = 2;
    public static final int attr_lower__C_0 = 19;
    public static final int attr_lower__C_1 = 4;
    public static final int attr_lower__C_2 = 9;
    public static final int attr_lower__C_3 = 0;
    public static final int attr_lower__C_4 = 12;
    public static final int attr_lower__C_5 = 66;
    public static final int attr_lower__D = 3;
    public static final int attr_lower__D_0 = 20;
    public static final int attr_lower__D_1 = 5;
    public static final int attr_lower__D_2 = 10;
    public static final int attr_lower__D_3 = 0;
    public static final int attr_lower__D_4 = 13;
    public static final int attr_lower__D_5 = 67;
    public static final int attr_lower__E = 4;
    public static final int attr_lower__E_0 = 21;
    public static final int attr_lower__E_1 = 0;
    public static final int attr_lower__E_2 = 0;
    public static final int attr_lower__E_3 = 1;
    public static final int attr_lower__E_4 = 14;
    public static final int attr_lower__E_5 = 68;
    public static final int attr_lower__F = 5;
    public static final int attr_lower__F_0 = 22;
    public static final int attr_lower__F_1 = 1;
    public static final int attr_lower__F_2 = 1;
    public static final int attr_lower__F_3 = 2;
    public static final int attr_lower__F_4 = 15;
    public static final int attr_lower__F_5 = 69;
    public static final int attr_lower__G = 6;
    public static final int attr_lower__G_0 = 23;
    public static final int attr_lower__G_1 = 2;
    public static final int attr_lower__G_2 = 0;
    public static final int attr_lower__G_3 = 3;
    public static final int attr_lower__G_4 = 16;
    public static final int attr_lower__G_5 = 70;
    public static final int attr_lower__H = 7;
    public static final int attr_lower__H_0 = 24;
    public static final int attr_lower__H_1 = 3;
    public static final int attr_lower__H_2 = 1;
    public static final int attr_lower__H_3 = 4;
    public static final int attr_lower__H_4 = 17;
    public static final int attr_lower__H_5 = 71;
    public static final int attr_lower__I = 8;
    public static final int attr_lower__I_0 = 25;
    public static final int attr_lower__I_1 = 4;
    public static final int attr_lower__I_2 = 0;
    public static final int attr_lower__I_3 = 5;
    public static final int attr_lower__I_4 = 18;
    /**
     * I_5 is 0 even though H_5 above is 71. Read against styleable_lower__a_group5, it therefore
     * gives the first element, 2130968696, whereas H_5=71 is past that array's last index, 28.
     */
    public static final int attr_lower__I_5 = 0;
    public static final int attr_lower__J = 0;
    public static final int attr_lower__J_0 = 26;
    public static final int attr_lower__J_1 = 5;
    public static final int attr_lower__J_2 = 1;
    public static final int attr_lower__J_3 = 6;
    public static final int attr_lower__J_4 = 19;
    public static final int attr_lower__J_5 = 1;
    public static final int attr_lower__K = 1;
    public static final int attr_lower__K_0 = 27;
    public static final int attr_lower__K_1 = 6;
    public static final int attr_lower__K_2 = 2;
    public static final int attr_lower__K_3 = 7;
    public static final int attr_lower__K_4 = 20;
    public static final int attr_lower__K_5 = 2;
    /**
     * From L onward the lower letters stop at _4; there is no _5 constant for them.
     */
    public static final int attr_lower__L = 2;
    public static final int attr_lower__L_0 = 28;
    public static final int attr_lower__L_1 = 7;
    public static final int attr_lower__L_2 = 0;
    public static final int attr_lower__L_3 = 8;
    public static final int attr_lower__L_4 = 21;
    /**
     * attr_lower__M restarts at 0 and then adds one per letter, without gaps, up to
     * attr_lower__Z=13.
     */
    public static final int attr_lower__M = 0;
    public static final int attr_lower__M_0 = 29;
    public static final int attr_lower__M_1 = 8;
    public static final int attr_lower__M_2 = 1;
    public static final int attr_lower__M_3 = 9;
    public static final int attr_lower__M_4 = 22;
    public static final int attr_lower__N = 1;
    public static final int attr_lower__N_0 = 30;
    public static final int attr_lower__N_1 = 9;
    public static final int attr_lower__N_2 = 2;
    /**
     * N_3 drops from M_3=9 to 2, so N_2 and N_3 are equal. The series then adds one per letter up
     * to R_3=6.
     */
    public static final int attr_lower__N_3 = 2;
    public static final int attr_lower__N_4 = 23;
    public static final int attr_lower__O = 2;
    public static final int attr_lower__O_0 = 31;
    public static final int attr_lower__O_1 = 10;
    public static final int attr_lower__O_2 = 0;
    public static final int attr_lower__O_3 = 3;
    public static final int attr_lower__O_4 = 24;
    public static final int attr_lower__P = 3;
    public static final int attr_lower__P_0 = 32;
    public static final int attr_lower__P_1 = 11;
    public static final int attr_lower__P_2 = 1;
    public static final int attr_lower__P_3 = 4;
    public static final int attr_lower__P_4 = 25;
    public static final int attr_lower__Q = 4;
    public static final int attr_lower__Q_0 = 33;
    public static final int attr_lower__Q_1 = 12;
    public static final int attr_lower__Q_2 = 2;
    public static final int attr_lower__Q_3 = 5;
    public static final int attr_lower__Q_4 = 26;
    public static final int attr_lower__R = 5;
    public static final int attr_lower__R_0 = 34;
    public static final int attr_lower__R_1 = 13;
    public static final int attr_lower__R_2 = 3;
    public static final int attr_lower__R_3 = 6;
    public static final int attr_lower__R_4 = 27;
    public static final int attr_lower__S = 6;
    public static final int attr_lower__S_0 = 35;
    public static final int attr_lower__S_1 = 14;
    public static final int attr_lower__S_2 = 4;
    /**
     * S_3 wraps to 0 again, and the series then climbs one per letter to Z_3=7.
     */
    public static final int attr_lower__S_3 = 0;
    public static final int attr_lower__S_4 = 28;
    public static final int attr_lower__T = 7;
    public static final int attr_lower__T_0 = 36;
    public static final int attr_lower__T_1 = 15;
    public static final int attr_lower__T_2 = 0;
    public static final int attr_lower__T_3 = 1;
    public static final int attr_lower__T_4 = 29;
    public static final int attr_lower__U = 8;
    public static final int attr_lower__U_0 = 37;
    public static final int attr_lower__U_1 = 16;
    public static final int attr_lower__U_2 = 1;
    public static final int attr_lower__U_3 = 2;
    public static final int attr_lower__U_4 = 30;
    public static final int attr_lower__V = 9;
    /**
     * V_0 skips 38 after U_0=37, so no lower _0 constant holds 38.
     */
    public static final int attr_lower__V_0 = 39;
    public static final int attr_lower__V_1 = 19;
    public static final int attr_lower__V_2 = 2;
    public static final int attr_lower__V_3 = 3;
    public static final int attr_lower__V_4 = 31;
    public static final int attr_lower__W = 10;
    public static final int attr_lower__W_0 = 40;
    public static final int attr_lower__W_1 = 20;
    public static final int attr_lower__W_2 = 3;
    public static final int attr_lower__W_3 = 4;
    public static final int attr_lower__W_4 = 32;
    public static final int attr_lower__X = 11;
    public static final int attr_lower__X_0 = 41;
    public static final int attr_lower__X_1 = 21;
    public static final int attr_lower__X_2 = 4;
    public static final int attr_lower__X_3 = 5;
    public static final int attr_lower__X_4 = 33;
    public static final int attr_lower__Y = 12;
    /**
     * Y and Z wrap the _0 and _1 series to 0 and 1 together, so Y_0 equals Y_1 and Z_0 equals Z_1.
     */
    public static final int attr_lower__Y_0 = 0;
    public static final int attr_lower__Y_1 = 0;
    public static final int attr_lower__Y_2 = 5;
    public static final int attr_lower__Y_3 = 6;
    public static final int attr_lower__Y_4 = 34;
    public static final int attr_lower__Z = 13;
    public static final int attr_lower__Z_0 = 1;
    public static final int attr_lower__Z_1 = 1;
    public static final int attr_lower__Z_2 = 6;
    public static final int attr_lower__Z_3 = 7;
    public static final int attr_lower__Z_4 = 35;
    /**
     * The final modifier on these arrays fixes only the reference; elements can still be written,
     * and since all readers share one array, such a write changes what every reader sees. This
     * array holds 29 ids in ascending order, so valid indices are 0 to 28; index 28 reads
     * 2130969960, and 29 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable_lower__a_group5 = new int[] {2130968696, 2130968703, 2130968704, 2130968989,
            2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969034, 2130969056, 2130969057, 2130969090,
            2130969230, 2130969238, 2130969246, 2130969247, 2130969251, 2130969272, 2130969296, 2130969448, 2130969578,
            2130969631, 2130969638, 2130969639, 2130969801, 2130969805, 2130969946, 2130969960};
    /**
     * This array has one element, so only index 0 is valid. Its id, 16842931, is also the first
     * entry of styleable_upper_q_group3, styleable_lower_p0_group3 and styleable_upper_w0_group2.
     */
    public static final int[] styleable_lower__b_group4 = new int[] {16842931};
    /**
     * Its single id, 16843071, also occurs in styleable_upper_a_group2, styleable_upper_b1_group2
     * and styleable_upper_e1_group2, each time at a different position.
     */
    public static final int[] styleable_lower__c_group4 = new int[] {16843071};
    /**
     * This array is empty, with length 0. A loop over it runs zero times, and reading any index,
     * even a constant equal to 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable_lower__d_group4 = new int[] {};
    /**
     * Of its six ids, five also appear in styleable_lower__a_group5. Only 2130968904, at index 2,
     * is not shared.
     */
    public static final int[] styleable_lower__e_group4 = new int[] {2130968696, 2130968703, 2130968904, 2130969230,
            2130969805, 2130969960};
    public static final int[] styleable_lower__f_group3 = new int[] {2130969117, 2130969278};
    /**
     * There are eight ids: 16842994 at index 0, then seven ids from the larger numeric range. As
     * in the other mixed arrays, the smaller values come first.
     */
    public static final int[] styleable_lower__g_group3 = new int[] {16842994, 2130968791, 2130968794, 2130969424,
            2130969425, 2130969574, 2130969727, 2130969745};
    /**
     * It holds the same six ids in the same order as styleable_lower_s1_group3, but as a separate
     * array object. Comparing the two with == gives false, and a write to one leaves the other
     * unchanged.
     */
    public static final int[] styleable_lower__h_group3 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    /**
     * 16843161 sits at index 1 here but at index 0 in styleable_lower__j_group3 and
     * styleable_lower_t1_group3. The same id can sit at a different index in each array.
     */
    public static final int[] styleable_lower__i_group4 = new int[] {16842960, 16843161};
    public static final int[] styleable_lower__j_group3 = new int[] {16843161, 16843849, 16843850, 16843851};
    /**
     * Of nine ids, 2130969090 at index 3 recurs in many other arrays. A shared id does not mean a
     * shared index.
     */
    public static final int[] styleable_lower__k_group3 = new int[] {16842964, 16843919, 16844096, 2130969090,
            2130969118, 2130969411, 2130969412, 2130969413, 2130969791};
    /**
     * With four ids, index 3 reads 2130969788, and index 4 or higher throws.
     */
    public static final int[] styleable_lower__l_group4 = new int[] {2130969782, 2130969783, 2130969787, 2130969788};
    /**
     * The three ids are consecutive, so element k equals 2130969398 + k for k from 0 to 2; for
     * example, index 2 gives 2130969400.
     */
    public static final int[] styleable_lower__m_group3 = new int[] {2130969398, 2130969399, 2130969400};
    /**
     * This is a second empty array and behaves like styleable_lower__d_group4: it has length 0 and
     * no index can be read.
     */
    public static final int[] styleable_lower__n_group3 = new int[] {};
    public static final int[] styleable_lower__o_group3 = new int[] {16843033, 2130969770, 2130969943, 2130969944};
    public static final int[] styleable_lower__p_group3 = new int[] {16843074, 2130969936, 2130969937, 2130969938};
    /**
     * All seven ids come from the smaller numeric range, starting at 16842804, which also opens
     * several other arrays.
     */
    public static final int[] styleable_lower__q_group3 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    /**
     * Its 22 ids include 2130969207, 2130969216, 2130969855 and 2130969910 at indices 16, 17, 20
     * and 21. The same four ids end styleable_lower_z1_group3, where they sit at indices 12 to 15.
     */
    public static final int[] styleable_lower__r_group3 = new int[] {16842804, 2130968689, 2130968690, 2130968691,
            2130968692, 2130968693, 2130969071, 2130969072, 2130969073, 2130969074, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969094, 2130969171, 2130969207, 2130969216, 2130969327, 2130969417, 2130969855, 2130969910};
    /**
     * At well over a hundred ids, this array exceeds the largest index constant in the class (71),
     * so every constant here falls inside it. Element 0 is 16842839.
     */
    public static final int[] styleable_lower__s_group3 = new int[] {16842839, 16842926, 2130968578, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
            2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968610, 2130968614, 2130968660, 2130968661, 2130968662, 2130968663, 2130968687,
            2130968745, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968796, 2130968797, 2130968843,
            2130968854, 2130968917, 2130968918, 2130968919, 2130968921, 2130968922, 2130968923, 2130968924, 2130968949,
            2130968951, 2130968973, 2130969004, 2130969053, 2130969054, 2130969055, 2130969059, 2130969064, 2130969083,
            2130969084, 2130969087, 2130969088, 2130969089, 2130969246, 2130969266, 2130969420, 2130969421, 2130969422,
            2130969423, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433,
            2130969434, 2130969605, 2130969606, 2130969607, 2130969630, 2130969632, 2130969646, 2130969648, 2130969649,
            2130969650, 2130969699, 2130969701, 2130969702, 2130969703, 2130969762, 2130969763, 2130969813, 2130969878,
            2130969880, 2130969881, 2130969882, 2130969884, 2130969885, 2130969886, 2130969887, 2130969898, 2130969899,
            2130969963, 2130969964, 2130969966, 2130969967, 2130970014, 2130970028, 2130970029, 2130970030, 2130970031,
            2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037};
    /**
     * Of 22 ids, those at indices 1 to 14 form a dense run from 2130968707 to 2130968721;
     * 2130968712 is the only value in that run that is absent.
     */
    public static final int[] styleable_lower__t_group3 = new int[] {2130968697, 2130968707, 2130968708, 2130968709,
            2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968721, 2130969248, 2130969249, 2130969504, 2130969584, 2130969586, 2130970012, 2130970013};
    public static final int[] styleable_lower__u_group3 = new int[] {16843065, 2130969235, 2130969273, 2130969518,
            2130969720, 2130969722, 2130969976, 2130969979, 2130969984};
    /**
     * It holds 17 ids. Three of its last four, 2130969598, 2130969600 and 2130969601, also appear
     * in styleable_lower__x_group3 and styleable_lower_h0_group3.
     */
    public static final int[] styleable_lower__v_group3 = new int[] {2130968620, 2130968705, 2130969090, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969143, 2130969239, 2130969512, 2130969577,
            2130969598, 2130969600, 2130969601, 2130969660};
    public static final int[] styleable_lower__w_group3 = new int[] {16843072, 2130968979, 2130969289};
    /**
     * Of its 24 ids, 2130969707 and 2130969715 sit at indices 21 and 22; together that pair forms
     * the whole of styleable_upper_e0_group2.
     */
    public static final int[] styleable_lower__x_group3 = new int[] {16843039, 16843040, 16843840, 2130968705,
            2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968739,
            2130969223, 2130969453, 2130969454, 2130969455, 2130969598, 2130969600, 2130969601, 2130969604, 2130969707,
            2130969715, 2130969719};
    public static final int[] styleable_lower__y_group3 = new int[] {2130968664};
    public static final int[] styleable_lower__z_group3 = new int[] {2130969645, 2130969718};
    /**
     * Of 13 ids, five come from the run 2130968995 to 2130969001 that opens
     * styleable_lower_l1_group3. This array lacks 2130968997 and 2130969000 from that run.
     */
    public static final int[] styleable_upper_a_group2 = new int[] {16843071, 16843072, 2130968800, 2130968801,
            2130968802, 2130968804, 2130968805, 2130968806, 2130968995, 2130968996, 2130968998, 2130968999, 2130969001};
    public static final int[] styleable_upper_b_group2 = new int[] {16843016, 2130968840, 2130968841, 2130968842};
    /**
     * It holds 42 ids, so 41 is the last valid index. This is the array in the _4 example, where
     * index 36 reads 2130969664.
     */
    public static final int[] styleable_upper_c_group2 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039,
            16843087, 16843237, 2130968846, 2130968847, 2130968851, 2130968852, 2130968855, 2130968856, 2130968857,
            2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968870, 2130968871,
            2130968872, 2130968874, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903,
            2130969106, 2130969236, 2130969252, 2130969256, 2130969664, 2130969707, 2130969715, 2130969724, 2130969900,
            2130969915};
    public static final int[] styleable_upper_d_group2 = new int[] {2130968845, 2130968866, 2130968867, 2130968868,
            2130969704, 2130969746, 2130969747};
    public static final int[] styleable_upper_e_group3 = new int[] {2130969274, 2130969276, 2130969277};
    public static final int[] styleable_upper_f_group3 = new int[] {2130968893, 2130968896};
    /**
     * The middle id, 2130969484, is also the only id of styleable_lower_c1_group3.
     */
    public static final int[] styleable_upper_g_group2 = new int[] {2130968894, 2130969484, 2130969705};
    /**
     * Of 24 ids, indices 4 to 11 hold the consecutive ids 2130969120 to 2130969127, so in that
     * stretch element k equals 2130969116 + k.
     */
    public static final int[] styleable_upper_h_group3 = new int[] {2130968908, 2130968909, 2130968910, 2130969002,
            2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969135,
            2130969218, 2130969507, 2130969675, 2130969677, 2130969792, 2130969946, 2130969948, 2130969949, 2130969956,
            2130969959, 2130969962};
    public static final int[] styleable_upper_i_group2 = new int[] {2130969336, 2130969337};
    public static final int[] styleable_upper_j_group2 = new int[] {16843173, 16843551, 16844359, 2130968665,
            2130969323};
    /**
     * Three of its four ids (16843015, 2130968788, 2130968798) also appear in
     * styleable_upper_a0_group2; 2130968799 does not.
     */
    public static final int[] styleable_upper_k_group2 = new int[] {16843015, 2130968788, 2130968798, 2130968799};
    /**
     * This array has over a hundred ids. All five ids of styleable_lower_b1_group3 are in it, and
     * the last of them, 2130970019, is also its final element.
     */
    public static final int[] styleable_upper_l_group3 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968669, 2130968672, 2130968725, 2130968726, 2130968727, 2130968839, 2130968984,
            2130968985, 2130969070, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969226, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
            2130969390, 2130969391, 2130969392, 2130969393, 2130969396, 2130969401, 2130969568, 2130969569, 2130969613,
            2130969620, 2130969628, 2130969640, 2130969641, 2130969642, 2130969993, 2130969995, 2130969997, 2130970019};
    /**
     * This large array overlaps heavily with styleable_upper_l_group3 and
     * styleable_upper_o_group2, but the shared ids sit at shifted indices. For example, 16843039
     * is at index 14 here but at index 9 in styleable_upper_l_group3.
     */
    public static final int[] styleable_upper_m_group2 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968,
            16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092,
            2130968725, 2130968726, 2130968727, 2130968839, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885,
            2130968981, 2130968984, 2130968985, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202,
            2130969203, 2130969204, 2130969205, 2130969226, 2130969330, 2130969338, 2130969339, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
            2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969396, 2130969397, 2130969401};
    public static final int[] styleable_upper_n_group2 = new int[] {2130968987, 2130969624};
    /**
     * After 16843072 it has 16843189 and 16843190, which styleable_upper_l_group3 lacks. That
     * pushes 16843551 to index 15 here, against index 13 there.
     */
    public static final int[] styleable_upper_o_group2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843701, 16843702, 16843770, 16843840, 2130968669, 2130968672, 2130968725, 2130968726, 2130968727,
            2130968839, 2130968980, 2130968984, 2130968985, 2130969052, 2130969070, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969226, 2130969338, 2130969339,
            2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969380, 2130969381, 2130969382, 2130969383, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969396, 2130969401, 2130969568,
            2130969569, 2130969613, 2130969620, 2130969628, 2130969642, 2130969995, 2130969997};
    public static final int[] styleable_upper_p_group2 = new int[] {2130969322, 2130969790};
    public static final int[] styleable_upper_q_group3 = new int[] {16842931, 2130969333, 2130969334, 2130969335,
            2130969384, 2130969394, 2130969395};
    /**
     * Of 11 ids, indices 1 to 6 hold 2130969028 to 2130969033 and indices 7 to 9 hold 2130969035
     * to 2130969037. The value 2130969034 is skipped here, although styleable_lower__a_group5 has
     * it.
     */
    public static final int[] styleable_upper_r_group3 = new int[] {2130968685, 2130969028, 2130969029, 2130969030,
            2130969031, 2130969032, 2130969033, 2130969035, 2130969036, 2130969037, 2130969516};
    public static final int[] styleable_upper_s_group2 = new int[] {2130968683, 2130968684, 2130968722, 2130968916,
            2130969075, 2130969222, 2130969761, 2130969921};
    /**
     * Its single id, 2130969090, is at index 3 of styleable_lower__k_group3, index 2 of
     * styleable_lower__v_group3 and index 1 of styleable_upper_u_group2.
     */
    public static final int[] styleable_upper_t_group2 = new int[] {2130969090};
    public static final int[] styleable_upper_u_group2 = new int[] {2130968907, 2130969090, 2130969128, 2130969129,
            2130969236, 2130969724, 2130969737};
    /**
     * It holds two consecutive ids. The first is also the only id of styleable_upper_x_group2, so
     * index 0 of either array reads 2130968728.
     */
    public static final int[] styleable_upper_v_group2 = new int[] {2130968728, 2130968729};
    public static final int[] styleable_upper_w_group2 = new int[] {16842766, 2130968705, 2130968706, 2130968744,
            2130969090, 2130969106, 2130969144, 2130969149, 2130969155, 2130969156, 2130969157, 2130969159, 2130969163,
            2130969164, 2130969165, 2130969236, 2130969250, 2130969506, 2130969637, 2130969664, 2130969707, 2130969715,
            2130969724, 2130970006};
    public static final int[] styleable_upper_x_group2 = new int[] {2130968728};
    public static final int[] styleable_upper_y_group2 = new int[] {2130969310, 2130969418};
    /**
     * The seven ids are consecutive, so element k is 2130969208 + k for k from 0 to 6; index 6
     * gives 2130969214.
     */
    public static final int[] styleable_upper_z_group2 = new int[] {2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214};
    public static final int[] styleable_lower_a0_group3 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144,
            2130969206, 2130969215, 2130969216, 2130969217, 2130970002};
    public static final int[] styleable_lower_b0_group3 = new int[] {16843017, 16843264, 2130969220};
    /**
     * styleable_lower_d0_group3 is this array without its middle id. As a result 16842961 sits at
     * index 2 here but at index 1 there.
     */
    public static final int[] styleable_lower_c0_group3 = new int[] {16842755, 16842960, 16842961};
    public static final int[] styleable_lower_d0_group3 = new int[] {16842755, 16842961};
    public static final int[] styleable_lower_e0_group3 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleable_lower_f0_group3 = new int[] {16843173, 16844052};
    public static final int[] styleable_lower_g0_group3 = new int[] {2130968667, 2130968740, 2130968763, 2130969003,
            2130969025, 2130969267, 2130969268, 2130969269, 2130969270, 2130969596, 2130969670, 2130969671, 2130969672,
            2130970021};
    /**
     * All seven ids appear, in the same order and without gaps, in styleable_lower__x_group3 from
     * index 14. Element k here equals element k + 14 there; for example, index 6 here and index 20
     * there both read 2130969604.
     */
    public static final int[] styleable_lower_h0_group3 = new int[] {2130969453, 2130969454, 2130969455, 2130969598,
            2130969600, 2130969601, 2130969604};
    /**
     * It holds 19 ids. Unlike styleable_lower_j0_group3 and styleable_lower_l0_group3, it keeps
     * 16843552 and 16843553, so its later entries sit two places further along.
     */
    public static final int[] styleable_lower_i0_group3 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969027, 2130969221, 2130969568,
            2130969570, 2130969993, 2130969995, 2130969997};
    /**
     * Its 21 ids match styleable_lower_l0_group3 up to index 15 and differ only in the last five.
     * Here index 16 reads 2130970023, whereas in that array it reads 2130970022.
     */
    public static final int[] styleable_lower_j0_group3 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969027, 2130969221, 2130969568, 2130969570, 2130969995,
            2130969997, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027};
    public static final int[] styleable_lower_k0_group3 = new int[] {2130969027, 2130969070, 2130969221, 2130969320,
            2130969570, 2130969613, 2130969615, 2130969616, 2130969617, 2130969618, 2130969748, 2130969995};
    public static final int[] styleable_lower_l0_group3 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969027, 2130969221, 2130969568, 2130969570, 2130969995,
            2130969997, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026};
    public static final int[] styleable_lower_m0_group3 = new int[] {2130969221, 2130969570, 2130969571, 2130969572,
            2130969587, 2130969589, 2130969590, 2130969999, 2130970000, 2130970001, 2130970016, 2130970017, 2130970018};
    /**
     * Of 76 ids, 2130969338 to 2130969371 run without a gap. The next value, 2130969372, is absent
     * here, although styleable_upper_l_group3 and styleable_lower_b1_group3 both have it.
     */
    public static final int[] styleable_lower_n0_group3 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843701, 16843702, 2130968725, 2130968726, 2130968727, 2130968839, 2130968984,
            2130968985, 2130969226, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
            2130969382, 2130969383, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
            2130969392, 2130969393, 2130969396, 2130969401, 2130969505, 2130969509, 2130969517, 2130969521};
    public static final int[] styleable_lower_o0_group3 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048,
            2130969057, 2130969062, 2130969510, 2130969723};
    public static final int[] styleable_lower_p0_group3 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleable_lower_q0_group3 = new int[] {2130969271, 2130969275};
    public static final int[] styleable_lower_r0_group3 = new int[] {16843436, 16843437};
    /**
     * The four ids are consecutive, so element k is 2130968698 + k for k from 0 to 3.
     */
    public static final int[] styleable_lower_s0_group3 = new int[] {2130968698, 2130968699, 2130968700, 2130968701};
    /**
     * The six ids are consecutive, so element k is 2130969456 + k; index 5 gives 2130969461.
     */
    public static final int[] styleable_lower_t0_group3 = new int[] {2130969456, 2130969457, 2130969458, 2130969459,
            2130969460, 2130969461};
    public static final int[] styleable_lower_u0_group3 = new int[] {16843296, 16843916, 2130969741, 2130969742,
            2130969743, 2130969744};
    /**
     * Its 22 ids include 2130969707 and 2130969715 at indices 16 and 17, the same pair that
     * styleable_lower__x_group3 holds at indices 21 and 22.
     */
    public static final int[] styleable_lower_v0_group3 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194,
            16843237, 2130968705, 2130968706, 2130969013, 2130969090, 2130969251, 2130969253, 2130969254, 2130969255,
            2130969257, 2130969258, 2130969664, 2130969707, 2130969715, 2130969793, 2130969794, 2130969961};
    public static final int[] styleable_lower_w0_group3 = new int[] {16842766, 2130968844, 2130969704, 2130969747};
    public static final int[] styleable_lower_x0_group3 = new int[] {16843277, 2130969038, 2130969039, 2130969040,
            2130969041, 2130969583, 2130969647, 2130970038, 2130970039, 2130970040};
    public static final int[] styleable_lower_y0_group3 = new int[] {16843191, 16843192, 16843193, 16843194,
            2130969287, 2130969302, 2130969303, 2130969311, 2130969312, 2130969316};
    public static final int[] styleable_lower_z0_group3 = new int[] {16843237, 2130968803, 2130968846, 2130968848,
            2130968849, 2130968850, 2130968851, 2130969664, 2130969707, 2130969715, 2130969784, 2130969793, 2130969794};
    public static final int[] styleable_upper_a0_group2 = new int[] {16843015, 2130968788, 2130968790, 2130968792,
            2130968793, 2130968798, 2130968838, 2130968853, 2130969107, 2130969114, 2130970008};
    public static final int[] styleable_upper_b0_group2 = new int[] {2130969785, 2130969786};
    public static final int[] styleable_upper_c0_group2 = new int[] {2130969058, 2130969060, 2130969061, 2130969063,
            2130969328};
    /**
     * Both ids also appear in styleable_upper_a0_group2, at indices 5 and 10 there.
     */
    public static final int[] styleable_upper_d0_group2 = new int[] {2130968798, 2130970008};
    public static final int[] styleable_upper_e0_group2 = new int[] {2130969707, 2130969715};
    public static final int[] styleable_upper_f0_group2 = new int[] {2130969924, 2130969925, 2130969926, 2130969980,
            2130969981, 2130969982};
    /**
     * It differs from styleable_upper_h0_group2 only at index 0. Indices 1 and 2 read the same ids
     * in both.
     */
    public static final int[] styleable_upper_g0_group2 = new int[] {16843958, 16844159, 2130969417};
    public static final int[] styleable_upper_h0_group2 = new int[] {16842804, 16844159, 2130969417};
    public static final int[] styleable_upper_i0_group2 = new int[] {2130968895, 2130969321};
    public static final int[] styleable_upper_j0_group2 = new int[] {2130969449, 2130969451, 2130969577, 2130969802,
            2130969947};
    public static final int[] styleable_upper_k0_group2 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231,
            16843232};
    public static final int[] styleable_upper_l0_group2 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611,
            2130968613, 2130968666, 2130968988, 2130969257, 2130969258, 2130969585, 2130969721, 2130969969};
    public static final int[] styleable_upper_m0_group2 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969636, 2130969795};
    /**
     * The six ids are consecutive, so element k is 2130969522 + k for k from 0 to 5.
     */
    public static final int[] styleable_upper_n0_group2 = new int[] {2130969522, 2130969523, 2130969524, 2130969525,
            2130969526, 2130969527};
    public static final int[] styleable_upper_o0_group2 = new int[] {2130968669, 2130968672, 2130969070, 2130969567,
            2130969569, 2130969613, 2130969640, 2130969641, 2130969642, 2130969995};
    public static final int[] styleable_upper_p0_group2 = new int[] {2130969588, 2130969591};
    public static final int[] styleable_upper_q0_group2 = new int[] {2130968676, 2130969026, 2130969330, 2130969528,
            2130969568, 2130969725};
    public static final int[] styleable_upper_r0_group2 = new int[] {2130969042, 2130969331};
    /**
     * The three ids are consecutive: index 0 is 2130969852 and index 2 is 2130969854.
     */
    public static final int[] styleable_upper_s0_group2 = new int[] {2130969852, 2130969853, 2130969854};
    public static final int[] styleable_upper_t0_group2 = new int[] {16843093, 16843097, 16843173, 2130969452,
            2130969707};
    public static final int[] styleable_upper_u0_group2 = new int[] {2130968705, 2130969090, 2130969285, 2130969286,
            2130969292, 2130969293, 2130969297, 2130969298, 2130969299, 2130969314, 2130969315, 2130969316, 2130969326,
            2130969511};
    public static final int[] styleable_upper_v0_group2 = new int[] {2130969229, 2130969295, 2130969513, 2130969598,
            2130969604};
    /**
     * It has 35 ids, so any index constant from 35 upward, such as attr_upper__A_4, lies past its
     * end and would throw.
     */
    public static final int[] styleable_upper_w0_group2 = new int[] {16842931, 16842964, 16842973, 16843039,
            2130968747, 2130969060, 2130969061, 2130969081, 2130969090, 2130969229, 2130969286, 2130969288, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969299, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969313, 2130969316, 2130969318, 2130969511, 2130969707, 2130969715, 2130969796,
            2130969797, 2130969798, 2130969799, 2130969970};
    public static final int[] styleable_upper_x0_group2 = new int[] {2130968891, 2130969844};
    public static final int[] styleable_upper_y0_group2 = new int[] {2130968686, 2130969067, 2130969068, 2130969069,
            2130969416, 2130969501, 2130969508, 2130969573, 2130969581, 2130969593, 2130969669, 2130969765, 2130969766,
            2130969767, 2130969768, 2130969769, 2130969971, 2130969972, 2130969973};
    public static final int[] styleable_upper_z0_group2 = new int[] {16843126, 16843465, 2130969595};
    public static final int[] styleable_lower_a1_group2 = new int[] {2130969781};
    /**
     * Each of its five ids also occurs in styleable_upper_l_group3. Index 2 here reads 2130969372.
     */
    public static final int[] styleable_lower_b1_group3 = new int[] {16842972, 16843551, 2130969372, 2130969568,
            2130970019};
    public static final int[] styleable_lower_c1_group3 = new int[] {2130969484};
    public static final int[] styleable_lower_d1_group3 = new int[] {2130969519, 2130970011};
    public static final int[] styleable_lower_e1_group3 = new int[] {2130969597, 2130969603};
    public static final int[] styleable_lower_f1_group3 = new int[] {16842948, 16842987, 16842993, 2130969166,
            2130969167, 2130969168, 2130969169, 2130969170, 2130969332, 2130969663, 2130969760, 2130969771};
    public static final int[] styleable_lower_g1_group3 = new int[] {2130969279};
    public static final int[] styleable_lower_h1_group3 = new int[] {2130968735};
    public static final int[] styleable_lower_i1_group3 = new int[] {16842804, 16843087, 16843088, 2130969043,
            2130969045, 2130969090, 2130969219, 2130969237, 2130969577, 2130969793, 2130969794, 2130969945};
    /**
     * Of 27 ids, it shares 16842804, 16843087, 16843088 and 2130969237 with
     * styleable_lower_i1_group3.
     */
    public static final int[] styleable_lower_j1_group3 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088,
            16843296, 16843364, 2130968670, 2130968671, 2130968688, 2130968897, 2130968978, 2130969044, 2130969225,
            2130969229, 2130969237, 2130969261, 2130969329, 2130969643, 2130969644, 2130969694, 2130969695, 2130969696,
            2130969800, 2130969809, 2130970007, 2130970020};
    /**
     * The 10 ids run from 2130969008 to 2130969018 with only 2130969013 missing. Indices 0 to 4
     * are therefore 2130969008 + k, and indices 5 to 9 are 2130969009 + k.
     */
    public static final int[] styleable_lower_k1_group3 = new int[] {2130969008, 2130969009, 2130969010, 2130969011,
            2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018};
    public static final int[] styleable_lower_l1_group3 = new int[] {2130968995, 2130968996, 2130968997, 2130968998,
            2130968999, 2130969000, 2130969001, 2130969707, 2130969715, 2130969793, 2130969794};
    public static final int[] styleable_lower_m1_group3 = new int[] {16843039, 16843040, 16843840, 2130968705,
            2130968730, 2130969007, 2130969707, 2130969715};
    public static final int[] styleable_lower_n1_group3 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487,
            2130969227, 2130969228, 2130969324, 2130969325, 2130969520, 2130969922, 2130969923, 2130969927, 2130969928,
            2130969929, 2130969933, 2130969934, 2130969935, 2130969939, 2130969940, 2130969941, 2130969976, 2130969977,
            2130969978, 2130969983};
    /**
     * The three ids are consecutive, so element k is 2130969757 + k.
     */
    public static final int[] styleable_lower_o1_group3 = new int[] {2130969757, 2130969758, 2130969759};
    public static final int[] styleable_lower_p1_group3 = new int[] {16843039, 2130968612, 2130968673, 2130968702,
            2130968705, 2130968706, 2130969090, 2130969502, 2130969707, 2130969715};
    public static final int[] styleable_lower_q1_group3 = new int[] {16842930, 16843126, 16843131, 16843362,
            2130969631};
    public static final int[] styleable_lower_r1_group3 = new int[] {16842960, 2130968986};
    /**
     * This array has the same contents as styleable_lower__h_group3 but is a distinct array
     * object.
     */
    public static final int[] styleable_lower_s1_group3 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    public static final int[] styleable_lower_t1_group3 = new int[] {16843161};
    public static final int[] styleable_lower_u1_group3 = new int[] {2130969046};
    public static final int[] styleable_lower_v1_group3 = new int[] {16843044, 16843045, 16843074, 2130969726,
            2130969764, 2130969811, 2130969812, 2130969814, 2130969930, 2130969931, 2130969932, 2130969975, 2130969985,
            2130969986};
    public static final int[] styleable_lower_w1_group3 = new int[] {2130970008};
    public static final int[] styleable_lower_x1_group3 = new int[] {16842754, 16842994, 16843087};
    /**
     * Of 27 ids, indices 0 to 21 run from 2130969815 to 2130969836 without a gap. The values
     * 2130969837 and 2130969840 are then skipped, so index 22 reads 2130969838.
     */
    public static final int[] styleable_lower_y1_group3 = new int[] {2130969815, 2130969816, 2130969817, 2130969818,
            2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827,
            2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836,
            2130969838, 2130969839, 2130969841, 2130969842, 2130969843};
    /**
     * Of its 16 ids, the last four are the ones styleable_lower__r_group3 holds at indices 16, 17,
     * 20 and 21.
     */
    public static final int[] styleable_lower_z1_group3 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969207, 2130969216, 2130969855,
            2130969910};
    public static final int[] styleable_upper_a1_group2 = new int[] {2130969905};
    /**
     * It holds 72 ids, so an index up to 71, the largest constant in the class, is still in range.
     */
    public static final int[] styleable_upper_b1_group2 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
            2130968759, 2130968760, 2130968761, 2130968762, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
            2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969119,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969242, 2130969243, 2130969244, 2130969245, 2130969608,
            2130969609, 2130969610, 2130969611, 2130969612, 2130969621, 2130969622, 2130969623, 2130969633, 2130969634,
            2130969635, 2130969707, 2130969715, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778,
            2130969779, 2130969806, 2130969807, 2130969808};
    public static final int[] styleable_upper_c1_group2 = new int[] {16842804, 2130969104, 2130969105};
    /**
     * Of 30 ids, indices 5 to 10 hold 2130968989 to 2130968994, the same run that
     * styleable_lower__a_group5 holds at indices 3 to 8.
     */
    public static final int[] styleable_upper_d1_group2 = new int[] {16842927, 16843072, 2130968789, 2130968905,
            2130968906, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969448, 2130969450,
            2130969503, 2130969511, 2130969575, 2130969576, 2130969631, 2130969801, 2130969803, 2130969804, 2130969946,
            2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969957, 2130969958};
    public static final int[] styleable_upper_e1_group2 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071,
            16843072, 16843087, 2130968705};
    public static final int[] styleable_upper_f1_group2 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969993};
    public static final int[] styleable_upper_g1_group2 = new int[] {16842960, 2130968694, 2130968982, 2130968983,
            2130969085, 2130969331, 2130969565, 2130969613, 2130969772, 2130969994, 2130969996};
    /**
     * Its first id, 2130968986, is also the second and last id of styleable_lower_r1_group3.
     */
    public static final int[] styleable_upper_h1_group2 = new int[] {2130968986, 2130969656, 2130969657, 2130969658,
            2130969659};
    public static final int[] styleable_upper_i1_group2 = new int[] {16842752, 16842970, 2130969599, 2130969602,
            2130969920};
    public static final int[] styleable_upper_j1_group2 = new int[] {16842964, 2130968705, 2130968706};
    public static final int[] styleable_upper_k1_group2 = new int[] {16842948};
    /**
     * Like styleable_lower__g_group3 and styleable_lower_x1_group3, it contains 16842994, here at
     * index 1.
     */
    public static final int[] styleable_upper_l1_group2 = new int[] {16842960, 16842994, 16842995};

}
