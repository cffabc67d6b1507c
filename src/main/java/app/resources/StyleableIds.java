/*
 * Holds fixed tables of integer attribute ids, grouped into public int arrays, together with int
 * constants that name positions inside those arrays. Nothing here runs any logic. A caller pairs
 * an id array with a position constant and reads the entry there, so a constant only works with an
 * array whose length is greater than its value. Every array lists its ids in strictly ascending
 * order. The same id can appear in several arrays, often at different positions. All members are
 * static and the class keeps no instance state.
 */
package app.resources;

/**
 * Styled attribute id arrays and the index constants used to read values from them.
 */
public final class StyleableIds {

    /**
     * Each index is a compile-time constant (static final int with a literal value), so javac
     * copies the value into every class that reads it. Changing a value here reaches another class
     * only after that class is recompiled as well. The values run from 0 up to 61. A value is
     * meaningful only for an array that has more entries than the value.
     */
    public static final int INDEX_A = 5;
    public static final int INDEX_A0 = 33;
    public static final int INDEX_A1 = 3;
    public static final int INDEX_A2 = 1;
    public static final int INDEX_A3 = 7;
    public static final int INDEX_A4 = 17;
    public static final int INDEX_B = 6;
    public static final int INDEX_B0 = 34;
    public static final int INDEX_B1 = 4;
    public static final int INDEX_B2 = 2;
    public static final int INDEX_B3 = 8;
    public static final int INDEX_B4 = 18;
    public static final int INDEX_C0 = 35;
    public static final int INDEX_C1 = 5;
    public static final int INDEX_C3 = 9;
    public static final int INDEX_C4 = 19;
    public static final int INDEX_D0 = 36;
    public static final int INDEX_D1 = 6;
    public static final int INDEX_D3 = 10;
    public static final int INDEX_D4 = 20;
    /**
     * Within the run of capital letters ending in 0, position 37 has no constant: INDEX_D0 is 36
     * and INDEX_E0 is 38. An entry at an unnamed position is simply never addressed through this
     * class.
     */
    public static final int INDEX_E0 = 38;
    public static final int INDEX_E1 = 7;
    public static final int INDEX_E3 = 11;
    public static final int INDEX_E4 = 21;
    /**
     * Values are not unique. INDEX_F, INDEX_I0, INDEX_N2, INDEX_Q2, INDEX_b2, INDEX_h4 and several
     * others all equal 0. A value by itself therefore does not tell which array a constant is
     * meant for, and two constants with equal values cannot be swapped unless they are read from
     * the same array.
     */
    public static final int INDEX_F = 0;
    public static final int INDEX_F0 = 39;
    public static final int INDEX_F1 = 8;
    public static final int INDEX_F3 = 12;
    public static final int INDEX_F4 = 22;
    public static final int INDEX_G = 1;
    public static final int INDEX_G0 = 40;
    public static final int INDEX_G1 = 9;
    public static final int INDEX_G3 = 13;
    public static final int INDEX_G4 = 23;
    public static final int INDEX_H = 2;
    public static final int INDEX_H1 = 10;
    public static final int INDEX_H3 = 14;
    public static final int INDEX_H4 = 24;
    public static final int INDEX_I = 3;
    public static final int INDEX_I0 = 0;
    public static final int INDEX_I1 = 11;
    public static final int INDEX_I3 = 15;
    public static final int INDEX_I4 = 25;
    public static final int INDEX_J = 4;
    public static final int INDEX_J0 = 1;
    public static final int INDEX_J1 = 12;
    public static final int INDEX_J3 = 16;
    public static final int INDEX_J4 = 26;
    public static final int INDEX_K = 5;
    public static final int INDEX_K0 = 2;
    public static final int INDEX_K1 = 13;
    public static final int INDEX_K3 = 17;
    public static final int INDEX_K4 = 27;
    public static final int INDEX_L = 6;
    public static final int INDEX_L0 = 3;
    public static final int INDEX_L1 = 14;
    public static final int INDEX_L3 = 18;
    public static final int INDEX_L4 = 28;
    public static final int INDEX_M = 7;
    public static final int INDEX_M0 = 4;
    public static final int INDEX_M1 = 15;
    public static final int INDEX_M3 = 19;
    public static final int INDEX_M4 = 29;
    public static final int INDEX_N = 8;
    public static final int INDEX_N0 = 5;
    public static final int INDEX_N1 = 16;
    public static final int INDEX_N2 = 0;
    public static final int INDEX_N3 = 20;
    public static final int INDEX_N4 = 30;
    public static final int INDEX_O = 9;
    public static final int INDEX_O0 = 6;
    /**
     * This run jumps from 16 (INDEX_N1) to 19, skipping 17 and 18, which other runs such as
     * INDEX_A4 and INDEX_B4 do use. Equal digits in the suffix do not imply the same array or an
     * unbroken sequence.
     */
    public static final int INDEX_O1 = 19;
    public static final int INDEX_O3 = 21;
    public static final int INDEX_O4 = 31;
    public static final int INDEX_P = 10;
    public static final int INDEX_P1 = 20;
    public static final int INDEX_P3 = 22;
    public static final int INDEX_P4 = 32;
    public static final int INDEX_Q = 11;
    public static final int INDEX_Q2 = 0;
    public static final int INDEX_Q3 = 23;
    public static final int INDEX_Q4 = 33;
    public static final int INDEX_R2 = 1;
    public static final int INDEX_R3 = 24;
    public static final int INDEX_R4 = 34;
    public static final int INDEX_S1 = 1;
    public static final int INDEX_S2 = 2;
    public static final int INDEX_S4 = 35;
    public static final int INDEX_T1 = 2;
    public static final int INDEX_T2 = 3;
    public static final int INDEX_T3 = 0;
    public static final int INDEX_T4 = 36;
    public static final int INDEX_U = 0;
    public static final int INDEX_U1 = 3;
    public static final int INDEX_U2 = 4;
    public static final int INDEX_U3 = 1;
    public static final int INDEX_U4 = 37;
    public static final int INDEX_V = 2;
    public static final int INDEX_V1 = 4;
    public static final int INDEX_V2 = 5;
    public static final int INDEX_V3 = 2;
    public static final int INDEX_V4 = 38;
    public static final int INDEX_W = 3;
    public static final int INDEX_W1 = 5;
    public static final int INDEX_W2 = 6;
    public static final int INDEX_W3 = 3;
    public static final int INDEX_W4 = 39;
    public static final int INDEX_X = 4;
    public static final int INDEX_X1 = 6;
    public static final int INDEX_X2 = 7;
    public static final int INDEX_X3 = 4;
    public static final int INDEX_X4 = 40;
    public static final int INDEX_Y = 5;
    public static final int INDEX_Y0 = 0;
    public static final int INDEX_Y1 = 7;
    public static final int INDEX_Y2 = 8;
    public static final int INDEX_Y3 = 5;
    public static final int INDEX_Y4 = 41;
    public static final int INDEX_Z = 6;
    public static final int INDEX_Z0 = 1;
    public static final int INDEX_Z1 = 8;
    public static final int INDEX_Z2 = 9;
    public static final int INDEX_Z3 = 6;
    public static final int INDEX_Z4 = 42;
    public static final int INDEX_a0 = 7;
    /**
     * INDEX_a4 and INDEX_q4 are both 7, even though they share the suffix digit 4. Grouping by
     * suffix is not a reliable guide to which positions are free.
     */
    public static final int INDEX_a4 = 7;
    public static final int INDEX_a5 = 43;
    public static final int INDEX_b0 = 8;
    public static final int INDEX_b2 = 0;
    public static final int INDEX_b4 = 8;
    public static final int INDEX_b5 = 44;
    public static final int INDEX_c0 = 9;
    public static final int INDEX_c1 = 0;
    public static final int INDEX_c2 = 1;
    public static final int INDEX_c4 = 9;
    public static final int INDEX_c5 = 45;
    public static final int INDEX_d0 = 10;
    public static final int INDEX_d2 = 2;
    public static final int INDEX_d4 = 10;
    public static final int INDEX_d5 = 46;
    public static final int INDEX_e0 = 11;
    public static final int INDEX_e1 = 0;
    public static final int INDEX_e2 = 3;
    public static final int INDEX_e3 = 0;
    /**
     * INDEX_e4 (12) and INDEX_f4 (14) skip 13, while INDEX_v4 is also 12 and INDEX_x4 is also 14.
     * Adding a constant means checking the array it targets, not the neighbouring names.
     */
    public static final int INDEX_e4 = 12;
    public static final int INDEX_e5 = 47;
    public static final int INDEX_f0 = 12;
    public static final int INDEX_f1 = 1;
    public static final int INDEX_f2 = 4;
    public static final int INDEX_f3 = 1;
    public static final int INDEX_f4 = 14;
    public static final int INDEX_f5 = 48;
    public static final int INDEX_g0 = 13;
    public static final int INDEX_g2 = 5;
    public static final int INDEX_g3 = 2;
    public static final int INDEX_g5 = 49;
    public static final int INDEX_h0 = 14;
    public static final int INDEX_h2 = 6;
    public static final int INDEX_h3 = 3;
    public static final int INDEX_h4 = 0;
    public static final int INDEX_h5 = 50;
    public static final int INDEX_i0 = 15;
    public static final int INDEX_i2 = 7;
    public static final int INDEX_i3 = 4;
    public static final int INDEX_i5 = 51;
    public static final int INDEX_j0 = 16;
    public static final int INDEX_j1 = 0;
    public static final int INDEX_j2 = 8;
    public static final int INDEX_j3 = 5;
    public static final int INDEX_j4 = 0;
    /**
     * The run ending in 5 goes from 51 (INDEX_i5) to 54 here, leaving 52 and 53 unnamed.
     */
    public static final int INDEX_j5 = 54;
    public static final int INDEX_k0 = 17;
    public static final int INDEX_k1 = 1;
    public static final int INDEX_k2 = 9;
    public static final int INDEX_k3 = 6;
    public static final int INDEX_k4 = 1;
    public static final int INDEX_k5 = 55;
    public static final int INDEX_l0 = 18;
    public static final int INDEX_l1 = 2;
    public static final int INDEX_l3 = 7;
    public static final int INDEX_l4 = 2;
    public static final int INDEX_l5 = 56;
    public static final int INDEX_m0 = 19;
    public static final int INDEX_m4 = 3;
    public static final int INDEX_m5 = 57;
    public static final int INDEX_n = 0;
    public static final int INDEX_n0 = 20;
    public static final int INDEX_n2 = 0;
    public static final int INDEX_n4 = 4;
    public static final int INDEX_n5 = 58;
    public static final int INDEX_o = 1;
    public static final int INDEX_o0 = 21;
    public static final int INDEX_o2 = 1;
    public static final int INDEX_o4 = 5;
    public static final int INDEX_o5 = 59;
    public static final int INDEX_p0 = 22;
    public static final int INDEX_p4 = 6;
    public static final int INDEX_p5 = 60;
    public static final int INDEX_q0 = 23;
    public static final int INDEX_q2 = 0;
    public static final int INDEX_q4 = 7;
    public static final int INDEX_q5 = 61;
    public static final int INDEX_r0 = 24;
    public static final int INDEX_r2 = 1;
    public static final int INDEX_r4 = 8;
    public static final int INDEX_s0 = 25;
    public static final int INDEX_s4 = 9;
    /**
     * The suffix-5 values restart at 0 (INDEX_s5 0, INDEX_t5 1, INDEX_u5 2), while INDEX_h5
     * through INDEX_q5 sit at 50 to 61. Constants with the same suffix can therefore address very
     * different ranges.
     */
    public static final int INDEX_s5 = 0;
    public static final int INDEX_t0 = 26;
    public static final int INDEX_t2 = 0;
    public static final int INDEX_t3 = 0;
    public static final int INDEX_t4 = 10;
    public static final int INDEX_t5 = 1;
    public static final int INDEX_u0 = 27;
    public static final int INDEX_u2 = 1;
    public static final int INDEX_u3 = 1;
    public static final int INDEX_u4 = 11;
    public static final int INDEX_u5 = 2;
    public static final int INDEX_v = 0;
    public static final int INDEX_v0 = 28;
    public static final int INDEX_v1 = 0;
    public static final int INDEX_v3 = 2;
    public static final int INDEX_v4 = 12;
    public static final int INDEX_w = 1;
    public static final int INDEX_w0 = 29;
    public static final int INDEX_w2 = 0;
    public static final int INDEX_w3 = 3;
    public static final int INDEX_w4 = 13;
    public static final int INDEX_x = 2;
    public static final int INDEX_x0 = 30;
    public static final int INDEX_x1 = 0;
    public static final int INDEX_x2 = 1;
    public static final int INDEX_x3 = 4;
    public static final int INDEX_x4 = 14;
    public static final int INDEX_y = 3;
    public static final int INDEX_y0 = 31;
    public static final int INDEX_y1 = 1;
    public static final int INDEX_y3 = 5;
    public static final int INDEX_y4 = 15;
    public static final int INDEX_z = 4;
    public static final int INDEX_z0 = 32;
    public static final int INDEX_z1 = 2;
    public static final int INDEX_z2 = 0;
    public static final int INDEX_z3 = 6;
    public static final int INDEX_z4 = 16;

    /**
     * Twenty-nine ids, so valid positions are 0 to 28. For example, position 5 reads 2130968823
     * and position 28 reads 2130969512. The list is strictly ascending. Inserting an id in the
     * middle shifts every later entry up by one, so any constant that reads a later position would
     * then return a different id unless it is raised by one too.
     */
    public static final int[] ATTRS_a = {
            2130968643, 2130968650, 2130968651, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825,
            2130968826, 2130968863, 2130968882, 2130968883, 2130968907, 2130968992, 2130968998, 2130969006,
            2130969007, 2130969010, 2130969028, 2130969041, 2130969163, 2130969229, 2130969277, 2130969284,
            2130969285, 2130969397, 2130969400, 2130969502, 2130969512
    };

    /**
     * Only one entry, so 0 is the only valid position and any larger index throws
     * ArrayIndexOutOfBoundsException. ATTRS_c, ATTRS_R, ATTRS_b1, ATTRS_u1, ATTRS_H2, ATTRS_I2,
     * ATTRS_L2, ATTRS_M2, ATTRS_q3, ATTRS_o3, ATTRS_g4 and ATTRS_z5 are also one entry long.
     */
    public static final int[] ATTRS_b = {16842931};

    public static final int[] ATTRS_c = {16843071};

    /**
     * Empty array of length 0. Every index, including 0, throws ArrayIndexOutOfBoundsException, so
     * code that reads from it must check the length first or never index it.
     */
    public static final int[] ATTRS_d = {};

    /**
     * Its first two ids match the first two of ATTRS_a at the same positions. Shared ids elsewhere
     * do not line up like this: 2130968907 is at position 12 in ATTRS_a but at position 3 in
     * ATTRS_k.
     */
    public static final int[] ATTRS_e = {2130968643, 2130968650, 2130968783, 2130968992, 2130969400, 2130969512};

    public static final int[] ATTRS_f = {2130968926, 2130969029};

    public static final int[] ATTRS_g = {
            16842994, 2130968706, 2130968707, 2130969151, 2130969152, 2130969226, 2130969345, 2130969357
    };

    /**
     * Same six ids in the same order as ATTRS_n3, but a separate array object. A reference
     * comparison between the two is false, while Arrays.equals on them is true.
     */
    public static final int[] ATTRS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 sits at position 1 here, at position 0 in ATTRS_j, and is the only entry of
     * ATTRS_o3. A constant written for one of these arrays gives a different id, or fails, when
     * applied to another.
     */
    public static final int[] ATTRS_i = {16842960, 16843161};
    public static final int[] ATTRS_j = {16843161, 16843849, 16843850, 16843851};

    public static final int[] ATTRS_k = {
            16842964, 16843919, 16844096, 2130968907, 2130968927, 2130969142, 2130969143, 2130969391
    };

    public static final int[] ATTRS_l = {2130969385, 2130969386, 2130969388, 2130969389};

    public static final int[] ATTRS_m = {2130969139, 2130969140};

    public static final int[] ATTRS_p = {16843033, 2130969376, 2130969500, 2130969501};
    public static final int[] ATTRS_q = {16843074, 2130969496, 2130969497, 2130969498};

    public static final int[] ATTRS_r = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] ATTRS_s = {
            16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968891, 2130968892,
            2130968893, 2130968894, 2130968896, 2130968897, 2130968898, 2130968899, 2130968950, 2130968972,
            2130968981, 2130969065, 2130969145, 2130969440, 2130969474
    };

    /**
     * The longest array, with 125 entries (positions 0 to 124). It and ATTRS_i4 are the only
     * arrays here with at least 62 entries, the count needed for an index of 61.
     */
    public static final int[] ATTRS_t = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968635, 2130968681, 2130968699,
            2130968700, 2130968701, 2130968702, 2130968703, 2130968709, 2130968710, 2130968739, 2130968746,
            2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968802,
            2130968803, 2130968810, 2130968834, 2130968879, 2130968880, 2130968881, 2130968884, 2130968886,
            2130968901, 2130968902, 2130968904, 2130968905, 2130968906, 2130969006, 2130969023, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969251, 2130969252, 2130969253, 2130969276,
            2130969278, 2130969292, 2130969294, 2130969295, 2130969296, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969367, 2130969368, 2130969408, 2130969451, 2130969453, 2130969454, 2130969455,
            2130969457, 2130969458, 2130969459, 2130969460, 2130969468, 2130969469, 2130969514, 2130969515,
            2130969516, 2130969517, 2130969558, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596,
            2130969597, 2130969598, 2130969599, 2130969600, 2130969601
    };

    public static final int[] ATTRS_u = {
            2130968644, 2130968654, 2130968656, 2130969008, 2130969191, 2130969233, 2130969557
    };

    /**
     * Eleven ids. The last three (positions 8, 9 and 10) are exactly the three ids of ATTRS_o1,
     * where they sit at positions 0, 1 and 2. An index read from this array must be reduced by 8
     * to reach the same id in ATTRS_o1.
     */
    public static final int[] ATTRS_C = {
            2130968652, 2130968907, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968999,
            2130969245, 2130969247, 2130969248
    };

    public static final int[] ATTRS_D = {
            2130968652, 2130968907, 2130969033, 2130969036, 2130969038, 2130969039, 2130969042, 2130969054,
            2130969055, 2130969056, 2130969062, 2130969198
    };

    /**
     * Thirteen ids ending in 2130969333 and 2130969336 at positions 11 and 12. The same pair forms
     * the whole of ATTRS_s2 at positions 0 and 1, and it also occurs in ATTRS_T, ATTRS_a1,
     * ATTRS_w1, ATTRS_l2, ATTRS_a3 and ATTRS_i4.
     */
    public static final int[] ATTRS_E = {
            16843840, 2130968652, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671,
            2130968672, 2130968673, 2130968986, 2130969333, 2130969336
    };

    public static final int[] ATTRS_R = {2130968619};

    public static final int[] ATTRS_S = {
            16843071, 16843072, 2130968720, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726,
            2130968827, 2130968828, 2130968829, 2130968830, 2130968831
    };

    public static final int[] ATTRS_T = {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968742, 2130968743, 2130968744,
            2130968745, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754,
            2130968755, 2130968756, 2130968757, 2130968762, 2130968763, 2130968764, 2130968766, 2130968776,
            2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968918, 2130968997,
            2130969011, 2130969015, 2130969309, 2130969333, 2130969336, 2130969342, 2130969470, 2130969479
    };

    public static final int[] ATTRS_H0 = {
            2130968741, 2130968758, 2130968759, 2130968760, 2130969331, 2130969358, 2130969359
    };

    public static final int[] ATTRS_P0 = {
            2130968786, 2130968787, 2130968832, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932,
            2130968933, 2130968934, 2130969194, 2130969317, 2130969319, 2130969392, 2130969502, 2130969503,
            2130969513
    };

    public static final int[] ATTRS_Q0 = {2130969077, 2130969078};
    /**
     * Its first id, 16843173, is also the first id of ATTRS_n1. Only position 0 means the same id
     * in both arrays.
     */
    public static final int[] ATTRS_R0 = {16843173, 16843551, 2130968620};
    public static final int[] ATTRS_S0 = {16843015, 2130968704, 2130968711, 2130968712};
    public static final int[] ATTRS_T0 = {2130969059, 2130969390};
    public static final int[] ATTRS_U0 = {16842931, 2130969074, 2130969075, 2130969076, 2130969125, 2130969135, 2130969136};

    public static final int[] ATTRS_V0 = {
            2130968631, 2130968632, 2130968657, 2130968788, 2130968895, 2130968985, 2130969366, 2130969486
    };

    public static final int[] ATTRS_W0 = {2130968907, 2130968935, 2130968997, 2130969342, 2130969355};

    public static final int[] ATTRS_X0 = {2130968663, 2130968664};

    public static final int[] ATTRS_a1 = {
            16842766, 2130968652, 2130968653, 2130968680, 2130968907, 2130968918, 2130968942, 2130968943,
            2130968997, 2130969009, 2130969193, 2130969283, 2130969309, 2130969333, 2130969336, 2130969342,
            2130969551
    };

    /**
     * Its single id is the first entry of ATTRS_X0, so position 0 reads 2130968663 in both, while
     * ATTRS_X0 also has a position 1.
     */
    public static final int[] ATTRS_b1 = {2130968663};
    public static final int[] ATTRS_d1 = {2130969050, 2130969146};

    public static final int[] ATTRS_g1 = {
            2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979
    };

    public static final int[] ATTRS_h1 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968971, 2130968980, 2130968981, 2130968982,
            2130969540
    };

    public static final int[] ATTRS_i1 = {16843017, 16843264, 2130968983};
    public static final int[] ATTRS_m1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] ATTRS_n1 = {16843173, 16844052};

    public static final int[] ATTRS_o1 = {2130969245, 2130969247, 2130969248};
    public static final int[] ATTRS_p1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968883, 2130968885, 2130969197, 2130969341};

    public static final int[] ATTRS_q1 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTRS_r1 = {16843436, 16843437};
    public static final int[] ATTRS_s1 = {2130968645, 2130968646, 2130968647, 2130968648};

    public static final int[] ATTRS_t1 = {2130969168, 2130969169, 2130969170, 2130969171, 2130969172};

    public static final int[] ATTRS_u1 = {16843296};

    public static final int[] ATTRS_w1 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968842,
            2130968907, 2130969010, 2130969012, 2130969013, 2130969014, 2130969016, 2130969017, 2130969309,
            2130969333, 2130969336, 2130969393, 2130969394
    };

    public static final int[] ATTRS_Q1 = {2130968740, 2130969331, 2130969359};

    public static final int[] ATTRS_R1 = {
            16843277, 2130968867, 2130968869, 2130968870, 2130968871, 2130969293, 2130969602, 2130969603,
            2130969604
    };

    public static final int[] ATTRS_a2 = {
            16843191, 16843192, 16843193, 16843194, 2130969034, 2130969043, 2130969044, 2130969051,
            2130969052, 2130969056
    };

    public static final int[] ATTRS_l2 = {16843237, 2130968723, 2130968742, 2130968744, 2130969309, 2130969333, 2130969336, 2130969387, 2130969393, 2130969394};
    /**
     * Same two ids in the same order as ATTRS_p2, held in a distinct array object. Writing an
     * element of one leaves the other unchanged.
     */
    public static final int[] ATTRS_m2 = {2130968711, 2130969552};

    public static final int[] ATTRS_p2 = {2130968711, 2130969552};
    public static final int[] ATTRS_s2 = {2130969333, 2130969336};
    /**
     * 16844159 is at position 0 here but at position 1 in ATTRS_y2, because that array puts
     * 16842804 in front of it. Position 1 here reads 2130969145, while position 1 in ATTRS_y2
     * reads 16844159.
     */
    public static final int[] ATTRS_v2 = {16844159, 2130969145};
    public static final int[] ATTRS_y2 = {16842804, 16844159, 2130969145};
    public static final int[] ATTRS_C2 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ATTRS_D2 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968609, 2130968611, 2130968621, 2130968820,
            2130969016, 2130969017, 2130969234, 2130969340, 2130969519
    };

    public static final int[] ATTRS_E2 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969282, 2130969395
    };

    public static final int[] ATTRS_F2 = {
            16842964, 16842973, 16843039, 2130968907, 2130968991, 2130969033, 2130969035, 2130969037,
            2130969038, 2130969039, 2130969040, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047,
            2130969048, 2130969049, 2130969053, 2130969056, 2130969198
    };

    public static final int[] ATTRS_G2 = {16843126, 16843465, 2130969242};
    public static final int[] ATTRS_H2 = {2130969384};
    public static final int[] ATTRS_I2 = {2130969556};
    public static final int[] ATTRS_J2 = {2130969244, 2130969250};

    public static final int[] ATTRS_K2 = {
            16842948, 16842987, 16842993, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
            2130969073, 2130969308, 2130969365, 2130969377
    };

    public static final int[] ATTRS_L2 = {2130969030};
    public static final int[] ATTRS_M2 = {2130968670};

    public static final int[] ATTRS_O2 = {
            16842970, 16843039, 16843296, 16843364, 2130968776, 2130968811, 2130968873, 2130968987,
            2130969018, 2130969070, 2130969289, 2130969290, 2130969325, 2130969326, 2130969396, 2130969404,
            2130969564
    };

    public static final int[] ATTRS_P2 = {
            2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845,
            2130968846, 2130968847
    };

    public static final int[] ATTRS_a3 = {2130969333, 2130969336, 2130969393, 2130969394};

    public static final int[] ATTRS_b3 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130968989, 2130968990, 2130969060, 2130969061,
            2130969487, 2130969488, 2130969489, 2130969493, 2130969494, 2130969495, 2130969525, 2130969526,
            2130969527, 2130969528
    };

    public static final int[] ATTRS_c3 = {2130969362, 2130969363, 2130969364};

    public static final int[] ATTRS_d3 = {
            16843039, 2130968610, 2130968626, 2130968649, 2130968652, 2130968653, 2130968907, 2130969189
    };

    public static final int[] ATTRS_m3 = {16842930, 16843126, 16843131, 16843362, 2130969277};

    /**
     * Holds the same contents as ATTRS_h.
     */
    public static final int[] ATTRS_n3 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_o3 = {16843161};

    public static final int[] ATTRS_p3 = {
            16843044, 16843045, 16843074, 2130969344, 2130969369, 2130969406, 2130969407, 2130969409,
            2130969490, 2130969491, 2130969492, 2130969524, 2130969529, 2130969530
    };

    public static final int[] ATTRS_q3 = {2130969552};
    public static final int[] ATTRS_r3 = {16842754, 16842994, 16843087};

    public static final int[] ATTRS_s3 = {
            2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417,
            2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
            2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434,
            2130969435
    };

    public static final int[] ATTRS_S3 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968972, 2130968981, 2130969440, 2130969474
    };

    public static final int[] ATTRS_g4 = {2130969472};

    /**
     * Sixty-two ids, positions 0 to 61, so it can take the largest index value in this class (61)
     * without going out of bounds. For example, position 0 reads 16842766 and position 61 reads
     * 2130969403.
     */
    public static final int[] ATTRS_i4 = {
            16842766, 16842906, 16843088, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968848, 2130968849,
            2130968850, 2130968851, 2130968852, 2130968853, 2130968910, 2130968911, 2130968912, 2130968913,
            2130968914, 2130968915, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924,
            2130968925, 2130968993, 2130968994, 2130968995, 2130968996, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969267, 2130969268,
            2130969269, 2130969279, 2130969280, 2130969281, 2130969333, 2130969336, 2130969379, 2130969380,
            2130969381, 2130969382, 2130969383, 2130969401, 2130969402, 2130969403
    };

    public static final int[] ATTRS_r5 = {16842804, 2130968916, 2130968917};

    /**
     * Thirty ids, positions 0 to 29. Its entries 2130968821 to 2130968826 also appear in ATTRS_a,
     * but there they sit at positions 3 to 8 rather than 5 to 10.
     */
    public static final int[] ATTRS_v5 = {
            16842927, 16843072, 2130968705, 2130968784, 2130968785, 2130968821, 2130968822, 2130968823,
            2130968824, 2130968825, 2130968826, 2130969163, 2130969164, 2130969190, 2130969198, 2130969227,
            2130969228, 2130969277, 2130969397, 2130969398, 2130969399, 2130969502, 2130969504, 2130969505,
            2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511
    };

    /**
     * Seven ids, positions 0 to 6. It begins with 16842804, which is also the first entry of
     * ATTRS_r, ATTRS_s, ATTRS_T and ATTRS_r5.
     */
    public static final int[] ATTRS_w5 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};

    public static final int[] ATTRS_x5 = {16842752, 16842970, 2130969246, 2130969249, 2130969484};
    public static final int[] ATTRS_y5 = {16842964, 2130968652, 2130968653};
    public static final int[] ATTRS_z5 = {16842948};
    /**
     * Three ids in ascending order, positions 0 to 2. The first, 16842960, also appears in ATTRS_i
     * and ATTRS_C2 at different positions.
     */
    public static final int[] ATTRS_A5 = {16842960, 16842994, 16842995};
}
