/*
 * Holds the fixed values the HiRDB JDBC client code shares: version strings, the default port,
 * locale and encoding name pairs, buffer and cursor limits, numeric request and response
 * identifiers, result codes, feature bit flags, XA operation numbers, data-state and data-shape
 * tags, and one-byte column type codes. Nothing here has behaviour, and every member is a static
 * final value read by other classes of the package. Primitive and String members with constant
 * initializers are compile-time constants, so Java copies their values into each using class when
 * that class is compiled, and a changed value takes effect only once those classes are rebuilt
 * too.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

/**
 * Package-private with no instance state; every member is protected static final, so other classes
 * in this package read them as JdbcDbpsvConst.NAME.
 */
class JdbcDbpsvConst {
    protected static final String CL_VERSION = "723J";

    protected static final int SV_VERSION = 30403;

    protected static final int DEFAULT_PORT = 40179;

    protected static final int DEFAULT_TIMEOUT = 60;

    protected static final String PROTOCOL = "jdbc";

    protected static final String SUB_PROTOCOL_DRIVE = "hitachi:PrdbDrive";

    protected static final String HIRDB = "HIRDB";

    protected static final byte HIRDB_CD = 1;

    /**
     * LANG_ and ENCD_ constants form pairs with the same suffix (C, SJIS, EUC, CHINA_S, KEIS);
     * keep both halves together when adding or changing one.
     */
    protected static final String LANG_C = "C";

    protected static final String ENCD_C = "8859_1";

    protected static final String LANG_SJIS = "ja_JP.SJIS";

    protected static final String ENCD_SJIS = "SJIS";

    protected static final String LANG_EUC = "ja_JP.EUC";

    protected static final String ENCD_EUC = "EUCJIS";

    protected static final String LANG_CHINA_S = "chinese-s";

    protected static final String ENCD_CHINA_S = "GB2312";

    protected static final String LANG_KEIS = "KEIS";

    protected static final String ENCD_KEIS = "Keis";

    protected static final int CURSOR_ID_MAX = 64;

    /**
     * 65535 is 0xFFFF, the largest value an unsigned 16-bit field can hold.
     */
    protected static final int RECV_BUF_SIZE = 65535;

    protected static final int PDDIR_LEN_MAX = 295;

    /**
     * Trace point codes: the 10s pair an entry with a return, and the 20s pair a put with a get.
     */
    protected static final int JDBC_IF_ENTRY = 10;

    protected static final int JDBC_IF_RETURN = 11;

    protected static final int SV_EVENT_PUT = 20;

    protected static final int SV_EVENT_GET = 21;

    /**
     * Statement progress states, numbered 0 to 6 with no gaps, with SQL_IDLE as zero.
     */
    protected static final int SQL_IDLE = 0;

    protected static final int SQL_PREPARE = 1;

    protected static final int SQL_EXECUTE = 2;

    protected static final int SQL_FETCH = 3;

    protected static final int SQL_CLOSE = 4;

    protected static final int SQL_OPEN = 5;

    protected static final int SQL_RESUME = 6;

    /**
     * Request identifiers are shorts, and the values here run from 1001 to 8036, all below the
     * 32767 short limit. They fall into blocks of 1001 to 1050, 1501 to 1510, 3001 to 3002 and
     * 8001 to 8036, leaving 2001 to 2005 to the response identifiers further down. Many come in
     * prepare, fetch, close triples, such as LTPREPID 1006, LTFETCHID 1007 and LTCLOSEID 1008.
     */
    protected static final short ASSOCIID = 1001;

    protected static final short CONNECTID = 1002;

    protected static final short DISCONID = 1003;

    protected static final short COMMITID = 1004;

    protected static final short ROLBACKID = 1005;

    protected static final short LTPREPID = 1006;

    protected static final short LTFETCHID = 1007;

    protected static final short LTCLOSEID = 1008;

    protected static final short LFPREPID = 1009;

    protected static final short LFFETCHID = 1010;

    protected static final short LFCLOSEID = 1011;

    protected static final short LIPREPID = 1012;

    protected static final short LIFETCHID = 1013;

    protected static final short LICLOSEID = 1014;

    protected static final short TPPREPID = 1015;

    protected static final short TPFETCHID = 1016;

    protected static final short TPCLOSEID = 1017;

    protected static final short CPPREPID = 1018;

    protected static final short CPFETCHID = 1019;

    protected static final short CPCLOSEID = 1020;

    protected static final short EXCPREPID = 1021;

    protected static final short EXCEXECID = 1022;

    protected static final short EXCFETCHID = 1023;

    protected static final short EXCCLOSEID = 1024;

    protected static final short NARROWDCID = 1025;

    protected static final short CATEXECID = 1026;

    protected static final short SAVEID = 1027;

    protected static final short SUBMITID = 1028;

    protected static final short INQPREPID = 1029;

    protected static final short INQFETCHID = 1030;

    protected static final short INQCLOSEID = 1031;

    protected static final short OPTIONRQID = 1032;

    protected static final short CANCELID = 1034;

    protected static final short XACALLID = 1050;

    protected static final short PLPREID = 1501;

    protected static final short PLFETCHID = 1502;

    protected static final short PLCLOSEID = 1503;

    protected static final short PCLPREID = 1504;

    protected static final short PCLFETCHID = 1505;

    protected static final short PCLCLOSEID = 1506;

    protected static final short PPDGETID = 1507;

    protected static final short PEPREID = 1508;

    protected static final short PEXEID = 1509;

    protected static final short PBCHEXEID = 1510;

    protected static final short SVVARSION = 3001;

    protected static final short DBSTARTING = 3002;

    /**
     * The 8000 block mostly pairs a describe request with an open request, as LTDESCID 8001 with
     * LTOPENID 8002; after PBCHQPSTID 8023 the numbering jumps to PEGPMID 8033.
     */
    protected static final short LTDESCID = 8001;

    protected static final short LTOPENID = 8002;

    protected static final short LFDESCID = 8003;

    protected static final short LFOPENID = 8004;

    protected static final short EXCDESCID = 8005;

    protected static final short EXCDESCINID = 8006;

    protected static final short EXCOPENID = 8007;

    protected static final short QPSETID = 8008;

    protected static final short LIDESCID = 8009;

    protected static final short LIOPENID = 8010;

    protected static final short TPDESCID = 8011;

    protected static final short TPOPENID = 8012;

    protected static final short CPDESCID = 8013;

    protected static final short CPOPENID = 8014;

    protected static final short PLDESCID = 8015;

    protected static final short PLOPENID = 8016;

    protected static final short PCLDESCID = 8017;

    protected static final short PCLOPENID = 8018;

    protected static final short PEDESCINID = 8019;

    protected static final short PEDESCID = 8020;

    protected static final short PEOUTID = 8021;

    protected static final short PEQPSTID = 8022;

    protected static final short PBCHQPSTID = 8023;

    protected static final short PEGPMID = 8033;

    protected static final short PERSDESCID = 8034;

    protected static final short PEXRESUMEID = 8035;

    protected static final short LOCATORACCESSID = 8036;

    /**
     * Response identifiers sit in their own 2001 to 2005 block, which no request identifier above
     * uses.
     */
    protected static final short RESULTRSPID = 2001;

    protected static final short ERRORRSPID = 2002;

    protected static final short EXEPTIONID = 2003;

    protected static final short CANCELOKID = 2004;

    protected static final short CANCELNGID = 2005;

    /**
     * Result codes: zero for success, positive 100 and 200 for EOF and MEMOVER, and negative
     * values for errors, stepping -1, -100, -200, -300 and -1000.
     */
    protected static final short NORMAL = 0;

    protected static final short EOF = 100;

    protected static final short MEMOVER = 200;

    protected static final short DBPSVER = -1;

    protected static final short HIRDBER = -100;

    protected static final short ORACLER = -200;

    protected static final short DB2ER = -300;

    protected static final short XACALLER = -1000;

    /**
     * Feature flags are powers of two (64 is bit 6, 128 bit 7, 4096 bit 12, 32768 bit 15, 65536
     * bit 16), so several can be OR-ed into one int and tested with &; for example XA_FUNC |
     * QPM_FUNC is 192, and 192 & QPM_FUNC is nonzero. NO_FUNC is zero, the empty set.
     */
    protected static final int NO_FUNC = 0;

    protected static final int XA_FUNC = 64;

    protected static final int QPM_FUNC = 128;

    protected static final int CLM_FUNC = 4096;

    protected static final int SCM_FUNC = 32768;

    protected static final int LST_FUNC = 65536;

    /**
     * XA operation numbers, 1 to 9 with no gaps, stored as shorts like the request identifiers.
     */
    protected static final short XAOPENID = 1;

    protected static final short XACLOSEID = 2;

    protected static final short XASTARTID = 3;

    protected static final short XAENDID = 4;

    protected static final short XAPREPAREID = 5;

    protected static final short XACOMMITID = 6;

    protected static final short XAROLLBACKID = 7;

    protected static final short XAFORGETID = 8;

    protected static final short XARECOVERID = 9;

    /**
     * Value-state tags 1 to 9, column shapes 10 to 12 and data-kind tags 101 to 111 use disjoint
     * ranges, so one int can carry any of them without two meanings clashing.
     */
    protected static final int IS_ARRAY_NULL = 1;

    protected static final int IS_ARRAY_NOT_NULL = 2;

    protected static final int IS_NOT_ARRAY = 3;

    protected static final int IS_NOT_NULL_SO_ELEMENT_CUT = 4;

    protected static final int IS_NULL = 5;

    protected static final int IS_NOT_NULL = 6;

    protected static final int IS_OVERFLLOW = 7;

    protected static final int IS_DATA_CUT = 8;

    protected static final int IS_ZERO_STRING = 9;

    protected static final int SINGLE_COLUMN = 10;

    protected static final int REPEAT_COLUMN = 11;

    protected static final int ARRAY_COLUMN = 12;

    protected static final int BYTE = 101;

    protected static final int ARRAY_BYTE = 102;

    protected static final int DOUBLE_ARRAY_BYTE = 103;

    protected static final int INTEGER = 104;

    protected static final int ARRAY_INTEGER = 105;

    protected static final int SHORT = 106;

    protected static final int ARRAY_SHORT = 107;

    protected static final int DOUBLE = 108;

    protected static final int ARRAY_DOUBLE = 109;

    protected static final int FLOAT = 110;

    protected static final int ARRAY_FLOAT = 111;

    /**
     * Int codes that only share names with java.sql.SQLException and java.sql.SQLWarning; written
     * as JdbcDbpsvConst.SQLException they are the numbers 1 and 2, with UnKnown as 0.
     */
    protected static final int SQLException = 1;

    protected static final int SQLWarning = 2;

    protected static final int UnKnown = 0;

    /**
     * These three are boxed Short objects made with new Short, so each is a distinct instance;
     * compare them with equals, because == against a Short from Short.valueOf((short) 1) is false.
     * Unlike the primitives, they are not compile-time constants and are not copied into using
     * classes.
     */
    protected static final Short BATCH_STATEMENT = new Short((short) 1);

    protected static final Short BATCH_PREPARED = new Short((short) 2);

    protected static final Short BATCH_CALLABLE = new Short((short) 3);

    /**
     * COLUMN_INOUT_MODE 3 equals COLUMN_IN_MODE 1 | COLUMN_OUT_MODE 2, so the mode can be tested
     * bit by bit: 3 & 2 is nonzero for both out and inout.
     */
    protected static final byte COLUMN_IN_MODE = 1;

    protected static final byte COLUMN_OUT_MODE = 2;

    protected static final byte COLUMN_INOUT_MODE = 3;

    /**
     * Which execute variant ran: 1 plain, 2 update, 3 query.
     */
    protected static final int EXECUTE = 1;

    protected static final int EXECUTEUPDATE = 2;

    protected static final int EXECUTEQUERY = 3;

    protected static final byte WARN_IGNORE = 0;

    protected static final byte WARN_SQLWARN = 1;

    protected static final byte WARN_ALLWARN = 2;

    protected static final int HIRDBTYPE_INT = 0xF0;

    protected static final int HIRDBTYPE_INTI = 0xF1;

    protected static final int HIRDBTYPE_SIN = 0xF4;

    protected static final int HIRDBTYPE_SINI = 0xF5;

    protected static final int HIRDBTYPE_DEC = 0xE4;

    protected static final int HIRDBTYPE_DECI = 0xE5;

    protected static final int HIRDBTYPE_FLT = 0xE0;

    protected static final int HIRDBTYPE_FLTI = 0xE1;

    protected static final int HIRDBTYPE_SFL = 0xE2;

    protected static final int HIRDBTYPE_SFLI = 0xE3;

    protected static final int HIRDBTYPE_NVC = 0xB0;

    protected static final int HIRDBTYPE_NVCI = 0xB1;

    protected static final int HIRDBTYPE_NCH = 0xB4;

    protected static final int HIRDBTYPE_NCHI = 0xB5;

    protected static final int HIRDBTYPE_VCH = 0xC0;

    protected static final int HIRDBTYPE_VCHI = 0xC1;

    protected static final int HIRDBTYPE_CHR = 0xC4;

    protected static final int HIRDBTYPE_CHRI = 0xC5;

    protected static final int HIRDBTYPE_MVC = 0xA0;

    protected static final int HIRDBTYPE_MVCI = 0xA1;

    protected static final int HIRDBTYPE_MCH = 0xA4;

    protected static final int HIRDBTYPE_MCHI = 0xA5;

    protected static final int HIRDBTYPE_ROW = 0x44;

    protected static final int HIRDBTYPE_ROWI = 0x45;

    protected static final int HIRDBTYPE_DTE = 0x70;

    protected static final int HIRDBTYPE_DTEI = 0x71;

    protected static final int HIRDBTYPE_TIM = 0x78;

    protected static final int HIRDBTYPE_TIMI = 0x79;

    protected static final int HIRDBTYPE_TSP = 0x7C;

    protected static final int HIRDBTYPE_TSPI = 0x7D;

    protected static final int HIRDBTYPE_YTD = 0x64;

    protected static final int HIRDBTYPE_YTDI = 0x65;

    protected static final int HIRDBTYPE_HTS = 0x6E;

    protected static final int HIRDBTYPE_HTSI = 0x6F;

    protected static final int HIRDBTYPE_BIN = 0x90;

    protected static final int HIRDBTYPE_BINI = 0x91;

    protected static final int HIRDBTYPE_BLO = 0x92;

    protected static final int HIRDBTYPE_BLOI = 0x93;

    protected static final int HIRDBTYPE_IMSK = 0x01;

    protected static final int HIRDBTYPE_BOO = 0x20;

    protected static final int HIRDBTYPE_BOOI = 0x21;

    protected static final int HIRDBTYPE_BLOL = 0x9E;

    protected static final int HIRDBTYPE_BLOLI = 0x9F;

    protected static final int HIRDBTYPE_BINL = 0x9A;

    protected static final int HIRDBTYPE_BINLI = 0x9B;

    protected static final int HIRDBTYPE_CLO = 0x98;

    protected static final int HIRDBTYPE_CLOI = 0x99;

    protected static final int HIRDBTYPE_CLOL = 0x94;

    protected static final int HIRDBTYPE_CLOLI = 0x95;

    /**
     * Bounds for a long time value; both lie outside the int range, hence the L suffix.
     */
    protected static final long MAX_TIME_VALUE = 253402268399999L;

    protected static final long MIN_TIME_VALUE = -62135802000000L;

}
