/*
 * Holds fixed integer attribute identifiers grouped into twenty-six arrays, plus int constants
 * that give the position of single entries within those arrays. A value is read by pairing an
 * array with a position constant from the same group, as in styleableSet01[styleableSet01Index12],
 * which yields 2130968703. The position constants are plain literals written apart from the
 * arrays, so only matching numbers tie them together: adding, removing or reordering an array
 * entry shifts every later position, and the affected constants must be renumbered by hand. The
 * int constants are compile-time constants that Java inlines into the code reading them, while the
 * arrays are read at run time.
 */
package app.res.ids;

/**
 * Attribute sets and the positions of single attributes within them.
 */

public final class AttrIds {

    // Positions in styleableSet01
    public static final int styleableSet01Index0 = 0;
    /**
     * styleableSet01 holds 29 entries, so valid positions run from 0 to 28; this block names only
     * 18 of them and skips 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24, which can still be read with
     * a bare number.
     */
    public static final int styleableSet01Index1 = 1;
    public static final int styleableSet01Index2 = 2;
    public static final int styleableSet01Index3 = 3;
    public static final int styleableSet01Index7 = 7;
    public static final int styleableSet01Index9 = 9;
    public static final int styleableSet01Index10 = 10;
    public static final int styleableSet01Index12 = 12;
    public static final int styleableSet01Index13 = 13;
    /**
     * Position 14 gives 2130968721, the entry right after position 13's 2130968720; that same
     * 2130968720 sits at position 3 of styleableSet04, so one value can have a different position
     * in each set.
     */
    public static final int styleableSet01Index14 = 14;
    public static final int styleableSet01Index15 = 15;
    public static final int styleableSet01Index17 = 17;
    public static final int styleableSet01Index20 = 20;
    /**
     * Position 22 gives 2130968787, which also appears as styleableSet21[4] and
     * styleableSet23[16]; each of those sets has its own constant for it, and the three numbers
     * cannot be swapped for one another.
     */
    public static final int styleableSet01Index22 = 22;
    public static final int styleableSet01Index25 = 25;
    public static final int styleableSet01Index26 = 26;
    public static final int styleableSet01Index27 = 27;
    /**
     * Position 28 is the last slot of styleableSet01 and gives 2130968885; a constant of 29 or
     * more in this block would throw ArrayIndexOutOfBoundsException when used on the array.
     */
    public static final int styleableSet01Index28 = 28;

    // Positions in styleableSet02
    public static final int styleableSet02Index0 = 0;

    // Positions in styleableSet03
    public static final int styleableSet03Index0 = 0;

    // Positions in styleableSet04
    public static final int styleableSet04Index0 = 0;
    /**
     * styleableSet04 has six entries, and position 1 has no constant. All of its values except
     * 2130968654 at position 2 also occur in styleableSet01, at positions 0, 1, 13, 26 and 28
     * there, so each constant fits only the array named in it.
     */
    public static final int styleableSet04Index2 = 2;
    public static final int styleableSet04Index3 = 3;
    public static final int styleableSet04Index4 = 4;
    public static final int styleableSet04Index5 = 5;

    // Positions in styleableSet05
    public static final int styleableSet05Index0 = 0;
    /**
     * styleableSet05 has seven entries and names all of positions 0 to 6, so Index6 is its last
     * valid slot and gives 2130968813.
     */
    public static final int styleableSet05Index1 = 1;
    public static final int styleableSet05Index2 = 2;
    public static final int styleableSet05Index3 = 3;
    public static final int styleableSet05Index4 = 4;
    public static final int styleableSet05Index5 = 5;
    public static final int styleableSet05Index6 = 6;

    // Positions in styleableSet06
    public static final int styleableSet06Index1 = 1;
    /**
     * styleableSet06 has four entries but no constant for position 0, which holds 16843033;
     * positions 1 to 3 give 2130968819, 2130968873 and 2130968874.
     */
    public static final int styleableSet06Index2 = 2;
    public static final int styleableSet06Index3 = 3;

    // Positions in styleableSet07
    public static final int styleableSet07Index0 = 0;
    /**
     * styleableSet07 has four entries, all named; position 0 gives 16843074, and positions 1 to 3
     * give three consecutive values, 2130968870 to 2130968872.
     */
    public static final int styleableSet07Index1 = 1;
    public static final int styleableSet07Index2 = 2;
    public static final int styleableSet07Index3 = 3;

    // Positions in styleableSet08
    public static final int styleableSet08Index0 = 0;
    public static final int styleableSet08Index1 = 1;
    public static final int styleableSet08Index2 = 2;
    public static final int styleableSet08Index3 = 3;
    public static final int styleableSet08Index4 = 4;
    public static final int styleableSet08Index5 = 5;
    public static final int styleableSet08Index6 = 6;

    // Positions in styleableSet09
    public static final int styleableSet09Index0 = 0;
    /**
     * styleableSet09 is the largest set, with 116 entries at positions 0 to 115, yet only 13
     * positions are named: 0, 1, 78 and 106 to 115.
     */
    public static final int styleableSet09Index1 = 1;
    /**
     * Position 78 gives 2130968778; because it sits mid-array, inserting or removing any entry at
     * positions 0 to 77 shifts it, and this constant must then change with it.
     */
    public static final int styleableSet09Index78 = 78;
    /**
     * Positions 106 to 115 hold a run of ten consecutive values, 2130968894 through 2130968903,
     * which ends at the array's last slot.
     */
    public static final int styleableSet09Index106 = 106;
    public static final int styleableSet09Index107 = 107;
    public static final int styleableSet09Index108 = 108;
    public static final int styleableSet09Index109 = 109;
    public static final int styleableSet09Index110 = 110;
    public static final int styleableSet09Index111 = 111;
    public static final int styleableSet09Index112 = 112;
    public static final int styleableSet09Index113 = 113;
    public static final int styleableSet09Index114 = 114;
    public static final int styleableSet09Index115 = 115;

    // Positions in styleableSet10
    public static final int styleableSet10Index0 = 0;

    // Positions in styleableSet11
    public static final int styleableSet11Index0 = 0;
    public static final int styleableSet11Index1 = 1;
    public static final int styleableSet11Index2 = 2;

    // Positions in styleableSet12
    public static final int styleableSet12Index0 = 0;
    public static final int styleableSet12Index1 = 1;
    public static final int styleableSet12Index2 = 2;

    // Positions in styleableSet13
    public static final int styleableSet13Index0 = 0;
    /**
     * styleableSet13 has nine entries, all named from 0 to 8; position 5 gives 2130968692, the
     * value styleableSet01 holds at its unnamed position 11.
     */
    public static final int styleableSet13Index1 = 1;
    public static final int styleableSet13Index2 = 2;
    public static final int styleableSet13Index3 = 3;
    public static final int styleableSet13Index4 = 4;
    public static final int styleableSet13Index5 = 5;
    public static final int styleableSet13Index6 = 6;
    public static final int styleableSet13Index7 = 7;
    public static final int styleableSet13Index8 = 8;

    // Positions in styleableSet14
    public static final int styleableSet14Index0 = 0;
    /**
     * styleableSet14 has four entries and names only positions 0 and 3; position 0 holds 16842931,
     * which is also the sole entry of styleableSet02, and position 3 gives 16843137.
     */
    public static final int styleableSet14Index3 = 3;

    // Positions in styleableSet15
    public static final int styleableSet15Index0 = 0;
    public static final int styleableSet15Index1 = 1;

    // Positions in styleableSet16
    public static final int styleableSet16Index0 = 0;
    public static final int styleableSet16Index1 = 1;
    public static final int styleableSet16Index2 = 2;
    public static final int styleableSet16Index3 = 3;
    public static final int styleableSet16Index4 = 4;
    public static final int styleableSet16Index5 = 5;

    // Positions in styleableSet17
    public static final int styleableSet17Index0 = 0;
    /**
     * styleableSet17 has 17 entries, all named from 0 to 16; its values 16842766, 16842960,
     * 16843156, 16843230 and 16843231 are also the first five entries of styleableSet16, but they
     * sit at positions 1, 2, 4, 5 and 6 here.
     */
    public static final int styleableSet17Index1 = 1;
    public static final int styleableSet17Index2 = 2;
    public static final int styleableSet17Index3 = 3;
    public static final int styleableSet17Index4 = 4;
    public static final int styleableSet17Index5 = 5;
    public static final int styleableSet17Index6 = 6;
    public static final int styleableSet17Index7 = 7;
    public static final int styleableSet17Index8 = 8;
    public static final int styleableSet17Index9 = 9;
    public static final int styleableSet17Index10 = 10;
    public static final int styleableSet17Index11 = 11;
    public static final int styleableSet17Index12 = 12;
    public static final int styleableSet17Index13 = 13;
    public static final int styleableSet17Index14 = 14;
    public static final int styleableSet17Index15 = 15;
    public static final int styleableSet17Index16 = 16;

    // Positions in styleableSet18
    public static final int styleableSet18Index1 = 1;
    /**
     * styleableSet18 has nine entries and names positions 1, 5, 7 and 8, which give 16843052,
     * 16843056, 2130968789 and 2130968826; positions 0, 2, 3, 4 and 6 have no constant.
     */
    public static final int styleableSet18Index5 = 5;
    public static final int styleableSet18Index7 = 7;
    public static final int styleableSet18Index8 = 8;

    // Positions in styleableSet19
    public static final int styleableSet19Index0 = 0;
    public static final int styleableSet19Index1 = 1;
    public static final int styleableSet19Index2 = 2;

    // Positions in styleableSet20
    public static final int styleableSet20Index0 = 0;
    public static final int styleableSet20Index1 = 1;

    // Positions in styleableSet21
    public static final int styleableSet21Index0 = 0;
    public static final int styleableSet21Index1 = 1;
    public static final int styleableSet21Index2 = 2;
    public static final int styleableSet21Index3 = 3;
    public static final int styleableSet21Index4 = 4;

    // Positions in styleableSet22
    public static final int styleableSet22Index0 = 0;
    /**
     * styleableSet22 has ten entries; positions 1 and 2, holding 16842902 and 16842903, have no
     * constant, and position 9 gives its last value, 2130968853.
     */
    public static final int styleableSet22Index3 = 3;
    public static final int styleableSet22Index4 = 4;
    public static final int styleableSet22Index5 = 5;
    public static final int styleableSet22Index6 = 6;
    public static final int styleableSet22Index7 = 7;
    public static final int styleableSet22Index8 = 8;
    public static final int styleableSet22Index9 = 9;

    // Positions in styleableSet23
    public static final int styleableSet23Index0 = 0;
    /**
     * styleableSet23 has 29 entries and names every position except 1, which holds 16843072.
     * Positions 5 to 10 give 2130968670 to 2130968675, the same six values that styleableSet01
     * keeps at positions 3 to 8.
     */
    public static final int styleableSet23Index2 = 2;
    public static final int styleableSet23Index3 = 3;
    public static final int styleableSet23Index4 = 4;
    public static final int styleableSet23Index5 = 5;
    public static final int styleableSet23Index6 = 6;
    public static final int styleableSet23Index7 = 7;
    public static final int styleableSet23Index8 = 8;
    public static final int styleableSet23Index9 = 9;
    public static final int styleableSet23Index10 = 10;
    public static final int styleableSet23Index11 = 11;
    public static final int styleableSet23Index12 = 12;
    public static final int styleableSet23Index13 = 13;
    public static final int styleableSet23Index14 = 14;
    public static final int styleableSet23Index15 = 15;
    public static final int styleableSet23Index16 = 16;
    public static final int styleableSet23Index17 = 17;
    public static final int styleableSet23Index18 = 18;
    public static final int styleableSet23Index19 = 19;
    public static final int styleableSet23Index20 = 20;
    public static final int styleableSet23Index21 = 21;
    public static final int styleableSet23Index22 = 22;
    public static final int styleableSet23Index23 = 23;
    public static final int styleableSet23Index24 = 24;
    public static final int styleableSet23Index25 = 25;
    public static final int styleableSet23Index26 = 26;
    public static final int styleableSet23Index27 = 27;
    public static final int styleableSet23Index28 = 28;

    // Positions in styleableSet24
    public static final int styleableSet24Index0 = 0;
    /**
     * styleableSet24 has five entries, and only positions 0 and 4 are named, giving 16842752 and
     * 2130968865.
     */
    public static final int styleableSet24Index4 = 4;

    // Positions in styleableSet25
    public static final int styleableSet25Index0 = 0;
    public static final int styleableSet25Index1 = 1;
    public static final int styleableSet25Index2 = 2;

    // Positions in styleableSet26
    public static final int styleableSet26Index0 = 0;
    /**
     * styleableSet26 has three entries, all named; position 0 gives 16842960, a value that
     * styleableSet16 and styleableSet17 also hold.
     */
    public static final int styleableSet26Index1 = 1;
    public static final int styleableSet26Index2 = 2;

    // Attribute sets
    public static final int[] styleableSet01 = new int[]{2130968619, 2130968620, 2130968621, 2130968670, 2130968671,
            2130968672, 2130968673, 2130968674, 2130968675, 2130968687, 2130968691, 2130968692, 2130968703,
            2130968720, 2130968721, 2130968725, 2130968726, 2130968727, 2130968730, 2130968736, 2130968763,
            2130968772, 2130968787, 2130968791, 2130968792, 2130968828, 2130968831, 2130968875, 2130968885};
    /**
     * Every array here lists its values in strictly ascending order with no repeats inside a set;
     * styleableSet02 and styleableSet03 each hold a single value, reached through their Index0
     * constant.
     */
    public static final int[] styleableSet02 = new int[]{16842931};
    public static final int[] styleableSet03 = new int[]{16843071};
    public static final int[] styleableSet04 = new int[]{2130968619, 2130968620, 2130968654, 2130968720, 2130968831,
            2130968885};
    public static final int[] styleableSet05 = new int[]{16842994, 2130968640, 2130968754, 2130968755, 2130968769,
            2130968812, 2130968813};
    public static final int[] styleableSet06 = new int[]{16843033, 2130968819, 2130968873, 2130968874};
    public static final int[] styleableSet07 = new int[]{16843074, 2130968870, 2130968871, 2130968872};
    public static final int[] styleableSet08 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};
    /**
     * In this initializer the first row holds positions 0 to 4 and each following full row holds
     * eight more, so the row that begins with 2130968762 starts at position 77, and its second
     * value, 2130968778, is position 78.
     */
    public static final int[] styleableSet09 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578,
            2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
            2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613,
            2130968618, 2130968631, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968641,
            2130968642, 2130968651, 2130968652, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664,
            2130968665, 2130968666, 2130968667, 2130968668, 2130968682, 2130968689, 2130968690, 2130968693,
            2130968695, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968725, 2130968729,
            2130968752, 2130968753, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
            2130968762, 2130968778, 2130968779, 2130968780, 2130968786, 2130968788, 2130968795, 2130968796,
            2130968797, 2130968798, 2130968805, 2130968806, 2130968807, 2130968808, 2130968816, 2130968817,
            2130968835, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860,
            2130968861, 2130968862, 2130968864, 2130968887, 2130968888, 2130968894, 2130968895, 2130968896,
            2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903};
    public static final int[] styleableSet10 = new int[]{2130968614};
    public static final int[] styleableSet11 = new int[]{16843173, 16843551, 2130968615};
    public static final int[] styleableSet12 = new int[]{16843015, 2130968643, 2130968644};
    public static final int[] styleableSet13 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968692,
            2130968694, 2130968767, 2130968810};
    public static final int[] styleableSet14 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableSet15 = new int[]{16843436, 16843437};
    public static final int[] styleableSet16 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableSet17 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607,
            2130968608, 2130968809};
    public static final int[] styleableSet18 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130968789, 2130968826};
    public static final int[] styleableSet19 = new int[]{16843126, 16843465, 2130968773};
    public static final int[] styleableSet20 = new int[]{2130968774, 2130968777};
    public static final int[] styleableSet21 = new int[]{16842930, 16843126, 16843131, 16843362, 2130968787};
    public static final int[] styleableSet22 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16843105,
            16843106, 16843107, 16843108, 2130968853};
    public static final int[] styleableSet23 = new int[]{16842927, 16843072, 2130968639, 2130968655, 2130968656,
            2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968763, 2130968764,
            2130968766, 2130968770, 2130968771, 2130968787, 2130968828, 2130968829, 2130968830, 2130968875,
            2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884};
    public static final int[] styleableSet24 = new int[]{16842752, 16842970, 2130968775, 2130968776, 2130968865};
    public static final int[] styleableSet25 = new int[]{16842964, 2130968622, 2130968623};
    public static final int[] styleableSet26 = new int[]{16842960, 16842994, 16842995};
}
