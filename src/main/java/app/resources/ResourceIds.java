/*
 * Holds integer resource identifiers grouped by resource kind in nested classes, plus Styleable
 * arrays that gather some attribute identifiers together with index constants into those arrays.
 * No code runs here; every scalar member is a compile-time constant. Several Attr values are
 * repeated as literals inside the Styleable arrays rather than referenced, so an identifier
 * changed in Attr must also be changed by hand in each array that holds it. The nested classes
 * share no state and can be read in any order.
 */
package app.resources;

/**
 * Resource identifiers of the library's generated resource class.
 */
public final class ResourceIds {
    /**
     * Each value is a static final int set from a literal, so the Java compiler copies it into any
     * class that reads it. Code compiled against an older value keeps that old number until it is
     * recompiled.
     */
    public static final class Attr {
        /**
         * The same number also appears in Styleable.styleableA at index 3, so these two entries
         * must change together.
         */
        public static final int attrA = 2130903088;
        public static final int attrB = 2130903457;
        public static final int attrC = 2130903474;
        /**
         * The same number appears in Styleable.styleableD at index 5, and attrK through attrN
         * follow it there at indexes 6 to 9.
         */
        public static final int attrD = 2130903572;
        /**
         * attrE through attrJ appear in this order as the first six entries of
         * Styleable.styleableC, so styleableC_0 through styleableC_5 select them.
         */
        public static final int attrE = 2130903574;
        public static final int attrF = 2130903575;
        public static final int attrG = 2130903576;
        public static final int attrH = 2130903577;
        public static final int attrI = 2130903578;
        public static final int attrJ = 2130903579;
        public static final int attrK = 2130903581;
        public static final int attrL = 2130903582;
        public static final int attrM = 2130903583;
        public static final int attrN = 2130904350;
    }

    /**
     * Values rise in declaration order within this group, as they do in every other group, and no
     * value here falls inside another group's range.
     */
    public static final class Color {
        public static final int colorA = 2131034139;
        public static final int colorB = 2131034140;
        public static final int colorC = 2131034903;
        public static final int colorD = 2131034904;
    }

    public static final class Dimen {
        /**
         * dimenA through dimenH are eight consecutive numbers; dimenI starts a second consecutive
         * run that ends at dimenW.
         */
        public static final int dimenA = 2131099752;
        public static final int dimenB = 2131099753;
        public static final int dimenC = 2131099754;
        public static final int dimenD = 2131099755;
        public static final int dimenE = 2131099756;
        public static final int dimenF = 2131099757;
        public static final int dimenG = 2131099758;
        public static final int dimenH = 2131099759;
        public static final int dimenI = 2131100420;
        public static final int dimenJ = 2131100421;
        public static final int dimenK = 2131100422;
        public static final int dimenL = 2131100423;
        public static final int dimenM = 2131100424;
        public static final int dimenN = 2131100425;
        public static final int dimenO = 2131100426;
        public static final int dimenP = 2131100427;
        public static final int dimenQ = 2131100428;
        public static final int dimenR = 2131100429;
        public static final int dimenS = 2131100430;
        public static final int dimenT = 2131100431;
        public static final int dimenU = 2131100432;
        public static final int dimenV = 2131100433;
        public static final int dimenW = 2131100434;
    }

    public static final class Drawable {
        /**
         * The twelve drawable values are consecutive, from drawableA to drawableL, with no gaps.
         */
        public static final int drawableA = 2131165485;
        public static final int drawableB = 2131165486;
        public static final int drawableC = 2131165487;
        public static final int drawableD = 2131165488;
        public static final int drawableE = 2131165489;
        public static final int drawableF = 2131165490;
        public static final int drawableG = 2131165491;
        public static final int drawableH = 2131165492;
        public static final int drawableI = 2131165493;
        public static final int drawableJ = 2131165494;
        public static final int drawableK = 2131165495;
        public static final int drawableL = 2131165496;
    }

    public static final class Id {
        /**
         * idA through idG1 form one consecutive run of 33 values. From idH1 onward the values
         * still rise but skip numbers, so a new id cannot be placed by adding one to its
         * neighbour.
         */
        public static final int idA = 2131230735;
        public static final int idB = 2131230736;
        public static final int idC = 2131230737;
        public static final int idD = 2131230738;
        public static final int idE = 2131230739;
        public static final int idF = 2131230740;
        public static final int idG = 2131230741;
        public static final int idH = 2131230742;
        public static final int idI = 2131230743;
        public static final int idJ = 2131230744;
        public static final int idK = 2131230745;
        public static final int idL = 2131230746;
        public static final int idM = 2131230747;
        public static final int idN = 2131230748;
        public static final int idO = 2131230749;
        public static final int idP = 2131230750;
        public static final int idQ = 2131230751;
        public static final int idR = 2131230752;
        public static final int idS = 2131230753;
        public static final int idT = 2131230754;
        public static final int idU = 2131230755;
        public static final int idV = 2131230756;
        public static final int idW = 2131230757;
        public static final int idX = 2131230758;
        public static final int idY = 2131230759;
        public static final int idZ = 2131230760;
        public static final int idA1 = 2131230761;
        public static final int idB1 = 2131230762;
        public static final int idC1 = 2131230763;
        public static final int idD1 = 2131230764;
        public static final int idE1 = 2131230765;
        public static final int idF1 = 2131230766;
        public static final int idG1 = 2131230767;
        public static final int idH1 = 2131230779;
        public static final int idI1 = 2131230781;
        public static final int idJ1 = 2131230782;
        public static final int idK1 = 2131230788;
        public static final int idL1 = 2131230789;
        public static final int idM1 = 2131230813;
        public static final int idN1 = 2131230832;
        public static final int idO1 = 2131230882;
        public static final int idP1 = 2131230948;
        public static final int idQ1 = 2131231012;
        public static final int idR1 = 2131231045;
        public static final int idS1 = 2131231046;
        public static final int idT1 = 2131231058;
        public static final int idU1 = 2131231063;
        public static final int idV1 = 2131231088;
        public static final int idW1 = 2131231089;
        public static final int idX1 = 2131231192;
        public static final int idY1 = 2131231196;
        public static final int idZ1 = 2131231197;
        public static final int idA2 = 2131231198;
        public static final int idB2 = 2131231269;
        public static final int idC2 = 2131231270;
        public static final int idD2 = 2131231370;
        public static final int idE2 = 2131231371;
        public static final int idF2 = 2131231372;
        public static final int idG2 = 2131231373;
        public static final int idH2 = 2131231377;
        public static final int idI2 = 2131231380;
        public static final int idJ2 = 2131231382;
        public static final int idK2 = 2131231383;
        public static final int idL2 = 2131231387;
        public static final int idM2 = 2131231389;
        public static final int idN2 = 2131231411;
        public static final int idO2 = 2131231417;
    }

    /**
     * Inside ResourceIds, the plain name Integer resolves to this nested class rather than
     * java.lang.Integer, so code in this file that needs the boxed type must write
     * java.lang.Integer in full.
     */
    public static final class Integer {
        public static final int integerA = 2131296323;
    }

    public static final class Layout {
        public static final int layoutA = 2131427379;
        public static final int layoutB = 2131427480;
        public static final int layoutC = 2131427481;
        public static final int layoutD = 2131427488;
        public static final int layoutE = 2131427489;
        public static final int layoutF = 2131427493;
        public static final int layoutG = 2131427494;
    }

    /**
     * Use this class name exactly as it stands when reading the single string identifier below.
     */
    public static final class Str {
        public static final int stringA = 2131755265;
    }

    public static final class Style {
        public static final int styleA = 2131821004;
        public static final int styleB = 2131821005;
        public static final int styleC = 2131821007;
        public static final int styleD = 2131821010;
        public static final int styleE = 2131821012;
        public static final int styleF = 2131821372;
        public static final int styleG = 2131821373;
    }

    /**
     * Attribute arrays; each "_n" constant is the index of an attribute within its array.
     */
    public static final class Styleable {
        /**
         * Each styleableA_n constant equals its own position, so styleableA[styleableA_3] reads
         * 2130903088, which is Attr.attrA. Reordering or inserting entries shifts every later
         * position and breaks the index constants that follow. The entries are in ascending
         * numeric order; keep that order when editing.
         */
        public static final int[] styleableA = {16843173, 16843551, 16844359, 2130903088, 2130903677};
        public static final int styleableA_0 = 0;
        public static final int styleableA_1 = 1;
        public static final int styleableA_2 = 2;
        public static final int styleableA_3 = 3;
        public static final int styleableA_4 = 4;

        /**
         * A one-element array whose only entry is the value of Attr.attrC, read through
         * styleableB_0.
         */
        public static final int[] styleableB = {2130903474};
        public static final int styleableB_0 = 0;

        /**
         * The first six entries match Attr.attrE through Attr.attrJ. The seventh, 2130903580, sits
         * between attrJ and attrK and has no constant in Attr, so it can only be reached as
         * styleableC[styleableC_6].
         */
        public static final int[] styleableC = {2130903574, 2130903575, 2130903576, 2130903577, 2130903578,
                2130903579, 2130903580};
        /**
         * Worked lookup: styleableC_5 is 5, and styleableC[5] is 2130903579, the value of
         * Attr.attrJ.
         */
        public static final int styleableC_0 = 0;
        public static final int styleableC_1 = 1;
        public static final int styleableC_2 = 2;
        public static final int styleableC_3 = 3;
        public static final int styleableC_4 = 4;
        public static final int styleableC_5 = 5;
        public static final int styleableC_6 = 6;

        /**
         * Five smaller values come first, then attrD, attrK, attrL, attrM and attrN, which keeps
         * the array in ascending order. Because the Attr values follow the smaller ones, their
         * indexes start at 5 rather than 0.
         */
        public static final int[] styleableD = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903572,
                2130903581, 2130903582, 2130903583, 2130904350};
        public static final int styleableD_0 = 0;
        public static final int styleableD_1 = 1;
        public static final int styleableD_2 = 2;
        public static final int styleableD_3 = 3;
        public static final int styleableD_4 = 4;
        /**
         * styleableD_5 selects 2130903572, which is Attr.attrD; styleableD_9 selects 2130904350,
         * which is Attr.attrN.
         */
        public static final int styleableD_5 = 5;
        public static final int styleableD_6 = 6;
        public static final int styleableD_7 = 7;
        public static final int styleableD_8 = 8;
        public static final int styleableD_9 = 9;

        /**
         * All twelve entries are smaller than every value declared in Attr, so none of the Attr
         * constants index into this array. It is read only through styleableE_0 to styleableE_11.
         */
        public static final int[] styleableE = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int styleableE_0 = 0;
        public static final int styleableE_1 = 1;
        public static final int styleableE_2 = 2;
        public static final int styleableE_3 = 3;
        public static final int styleableE_4 = 4;
        public static final int styleableE_5 = 5;
        public static final int styleableE_6 = 6;
        public static final int styleableE_7 = 7;
        public static final int styleableE_8 = 8;
        public static final int styleableE_9 = 9;
        /**
         * Indexes with two digits still equal the element position: styleableE_10 selects the
         * eleventh entry, 16844050.
         */
        public static final int styleableE_10 = 10;
        public static final int styleableE_11 = 11;

        /**
         * Its first entry, 16843173, is also the first entry of styleableA. Each array keeps its
         * own copy of the value, so editing it in one array leaves the other unchanged.
         */
        public static final int[] styleableF = {16843173, 16844052};
        public static final int styleableF_0 = 0;
        public static final int styleableF_1 = 1;
    }
}
