package com.bradara.hw;

import android.content.Context;

/**
 * Static-only binding to the bradaRaHw native library: it has no instance state, and every call
 * goes to process-wide native code. The constants are compile-time ints, so javac copies them into
 * callers, and they reach native code unchanged. Renumbering one means recompiling every caller
 * and matching the native side.
 */
public class DWIMECore {

    static {
        // Runs once when the class is initialised, before any native method here can be called. If
        // the library is missing, initialisation fails with UnsatisfiedLinkError, and later uses
        // of the class fail as well.
        System.loadLibrary("bradaRaHw");
    }

    /* ==HW======================================================================================*/
    public static final int DWHW_OPTION_RESULT = 0;
    /**
     * Handwriting option ids run from 0 to 10 with no gaps. DWHW_OPTION_RESULT above is 0.
     */
    public static final int DWHW_OPTION_NUMBER = 1;
    public static final int DWHW_OPTION_LOWER = 2;
    public static final int DWHW_OPTION_UPPER = 3;
    public static final int DWHW_OPTION_ENSYMB = 4;
    public static final int DWHW_OPTION_CNSYMB = 5;
    public static final int DWHW_OPTION_GB2312 = 6;
    public static final int DWHW_OPTION_BIG5 = 7;
    public static final int DWHW_OPTION_GBK = 8;
    public static final int DWHW_OPTION_GB18030 = 9;
    public static final int DWHW_OPTION_EXTB = 10;

    public static native int hwInit(int reserved);

    public static native int hwDeinit();

    public static native int hwSetOption(int option, int value);

    public static native char[] hwRecognize(short[] points);

    public static native char[] hwRecognizeMulti(short[] pointSequences);

    public static native int hwAssociate(char[] phrase);

    public static native int appBinding(Context context);

    /* ==IME=====================================================================================*/
    public static final int IM_NULL = 0;
    /**
     * Input mode ids run from 0 to 10 with no gaps. IM_NULL above is 0.
     */
    public static final int IM_PINYIN = 1;
    public static final int IM_STROKE = 2;
    public static final int IM_WUBI = 3;
    public static final int IM_CANGJIE = 4; //仓颉
    public static final int IM_SUCHENG = 5; //速成
    public static final int IM_ZHUYIN = 6; //台湾注音
    public static final int IM_KOPINYIN = 7; //朝鲜拼音
    public static final int IM_JPROMAJI = 8; //日本罗马字
    public static final int IM_MYANMAR = 9; //缅甸语
    public static final int IM_LATIN = 10;

    public static final int KBT_QWERTY = 26;
    public static final int KBT_DIGIT = 9;

    /**
     * Character keys use the character's own code, so a typed char can be passed as is. For
     * example, KEY_A is 97, KEY_UA is 65 and KEY_0 is 48.
     */
    public static final int KEY_A = 'a';
    public static final int KEY_B = 'b';
    public static final int KEY_C = 'c';
    public static final int KEY_D = 'd';
    public static final int KEY_E = 'e';
    public static final int KEY_F = 'f';
    public static final int KEY_G = 'g';
    public static final int KEY_H = 'h';
    public static final int KEY_I = 'i';
    public static final int KEY_J = 'j';
    public static final int KEY_K = 'k';
    public static final int KEY_L = 'l';
    public static final int KEY_M = 'm';
    public static final int KEY_N = 'n';
    public static final int KEY_O = 'o';
    public static final int KEY_P = 'p';
    public static final int KEY_Q = 'q';
    public static final int KEY_R = 'r';
    public static final int KEY_S = 's';
    public static final int KEY_T = 't';
    public static final int KEY_U = 'u';
    public static final int KEY_V = 'v';
    public static final int KEY_W = 'w';
    public static final int KEY_X = 'x';
    public static final int KEY_Y = 'y';
    public static final int KEY_Z = 'z';
    public static final int KEY_UA = 'A';
    public static final int KEY_UB = 'B';
    public static final int KEY_UC = 'C';
    public static final int KEY_UD = 'D';
    public static final int KEY_UE = 'E';
    public static final int KEY_UF = 'F';
    public static final int KEY_UG = 'G';
    public static final int KEY_UH = 'H';
    public static final int KEY_UI = 'I';
    public static final int KEY_UJ = 'J';
    public static final int KEY_UK = 'K';
    public static final int KEY_UL = 'L';
    public static final int KEY_UM = 'M';
    public static final int KEY_UN = 'N';
    public static final int KEY_UO = 'O';
    public static final int KEY_UP = 'P';
    public static final int KEY_UQ = 'Q';
    public static final int KEY_UR = 'R';
    public static final int KEY_US = 'S';
    public static final int KEY_UT = 'T';
    public static final int KEY_UU = 'U';
    public static final int KEY_UV = 'V';
    public static final int KEY_UW = 'W';
    public static final int KEY_UX = 'X';
    public static final int KEY_UY = 'Y';
    public static final int KEY_UZ = 'Z';
    public static final int KEY_0 = '0';
    public static final int KEY_1 = '1';
    public static final int KEY_2 = '2';
    public static final int KEY_3 = '3';
    public static final int KEY_4 = '4';
    public static final int KEY_5 = '5';
    public static final int KEY_6 = '6';
    public static final int KEY_7 = '7';
    public static final int KEY_8 = '8';
    public static final int KEY_9 = '9';
    public static final int KEY_AT = '@';
    /**
     * The apostrophe needs an escape inside a Java char literal. The value is 39.
     */
    public static final int KEY_SEPARATOR = '\'';
    public static final int KEY_Dot = '.';
    public static final int KEY_Sharp = '#';
    public static final int KEY_Star = '*';
    public static final int KEY_WILDCHAR = '?';
    /**
     * Shares the value 0 with IM_NULL, SL_None and SMR_OK, so a bare 0 is only meaningful together
     * with the call it goes to.
     */
    public static final int KEY_NULL = 0;

    /**
     * KEY_API_*, SPKEY_API_* and DWKEY_API_* all sit in the 0x90 to 0xa1 band. Codes already used
     * are 0x90 to 0x96, 0x9a and 0x9e to 0xa1, so a new code there must avoid them.
     */
    public static final int KEY_API_NULL = 0x00000090;
    public static final int KEY_API_SHORTCUTS = 0x00000091;
    public static final int KEY_API_SWITCH_LT_LOWUP = 0x00000092;

    public static final int DWKEY_API_ENABLE_26_LETTER = 0x0000009e;
    public static final int DWKEY_API_ENABLE_T9_LETTER = 0x0000009f;
    public static final int DWKEY_API_ENABLE_Q_P_0_9 = 0x000000a0;
    public static final int DWKEY_API_ENABLE_DIGITAL = 0x000000a1;

    /**
     * Function keys take 0x80 to 0x87, above 7-bit ASCII. That keeps them distinct from every
     * character key and MYEXT_* value, all of which are below 0x80.
     */
    public static final int KEY_FUNC_NULL = 0x00000080;
    public static final int KEY_Left = 0x00000081;
    public static final int KEY_Right = 0x00000082;
    public static final int KEY_Up = 0x00000083;
    public static final int KEY_Down = 0x00000084;
    public static final int KEY_OK = 0x00000085;
    public static final int KEY_Back = 0x00000086;
    public static final int KEY_Return = 0x00000087;

    /**
     * Plain ASCII punctuation codes in the same value space as the KEY_* characters. None of them
     * repeats a KEY_* value.
     */
    public static final int MYEXT_1 = 0x0000007b; // {
    public static final int MYEXT_2 = 0x0000007d; // }
    public static final int MYEXT_3 = 0x0000005b; // [
    public static final int MYEXT_4 = 0x0000005d; // ]
    public static final int MYEXT_5 = 0x00000028; // (
    public static final int MYEXT_6 = 0x00000029; // )
    public static final int MYEXT_7 = 0x00000024; // $
    public static final int MYEXT_8 = 0x00000026; // &
    public static final int MYEXT_9 = 0x00000025; // %
    public static final int MYEXT_10 = 0x0000003b; // ;
    public static final int MYEXT_11 = 0x00000021; // !
    public static final int MYEXT_12 = 0x0000005e; // ^
    public static final int MYEXT_13 = 0x00000022; // "
    public static final int MYEXT_14 = 0x0000002c; // ,
    public static final int MYEXT_15 = 0x0000007c; // |

    public static final int Type_Down = 0;
    public static final int Type_Up = 1;
    public static final int Type_SWYPEING = 2;
    public static final int Type_STOP = 3;
    public static final int Type_LongPress = 4;

    /**
     * Same 0x90 to 0xa1 band as KEY_API_*. Here 0x97 to 0x99 are skipped, and 0x9a is used.
     */
    public static final int SPKEY_API_RESET = 0x00000093;
    public static final int SPKEY_API_SYLLABLE = 0x00000094;
    public static final int SPKEY_API_ASSOCIATE = 0x00000095;
    public static final int SPKEY_API_AUTOCOMMIT = 0x00000096;
    public static final int SPKEY_API_AUTOBACK = 0x0000009a;

    public static final int VERSION_PRACTICAL = 1;//实用版
    public static final int VERSION_PROFESSIONAL = 3;//专业版
    public static final int VERSION_ENTERPRISE = 5;//企业版

    /**
     * V1 table ids. Ids overlap across the V1, V3 and V5 sets: 1 is DWIME_V1_DATA_PY but
     * DWIME_V3_DATA_MAIN and DWIME_V5_DATA_MAIN. A table id is therefore meaningless without
     * knowing which set applies.
     */
    public static final int DWIME_V1_DATA_PY = 1;
    public static final int DWIME_V1_DATA_SK = 2;
    public static final int DWIME_V1_DATA_FIX = 3;
    public static final int DWIME_V1_DATA_LT = 4;
    public static final int DWIME_V1_DATA_ASSE = 5;
    public static final int DWIME_V1_DATA_USER = 6;
    public static final int DWIME_V1_DATA_EXT = 7;

    /**
     * V3 table ids. DATA_SKTR is 3 here but 5 in the V5 set, and DATA_USER is 8 here but 7 in V5.
     */
    public static final int DWIME_V3_DATA_MAIN = 1;
    public static final int DWIME_V3_DATA_PYTR = 2;
    public static final int DWIME_V3_DATA_SKTR = 3;
    public static final int DWIME_V3_DATA_WBTR = 4;
    public static final int DWIME_V3_DATA_PYWL = 5;
    public static final int DWIME_V3_DATA_ASSE = 6;
    public static final int DWIME_V3_DATA_LATIN = 7;
    public static final int DWIME_V3_DATA_USER = 8;
    public static final int DWIME_V3_DATA_EXT = 9;
    /**
     * V3 cell ids lie between 21 and 40. Counting both ends gives 40 - 21 + 1 = 20 ids, clear of
     * the fixed ids 1 to 9.
     */
    public static final int DWIME_V3_DATA_CELL01 = 21;
    public static final int DWIME_V3_DATA_CELLEND = 40;

    public static final int DWIME_V5_DATA_MAIN = 1;
    public static final int DWIME_V5_DATA_PYTR = 2;
    public static final int DWIME_V5_DATA_PYSL = 3;
    public static final int DWIME_V5_DATA_WBTR = 4;
    public static final int DWIME_V5_DATA_SKTR = 5;
    public static final int DWIME_V5_DATA_LATIN = 6;
    public static final int DWIME_V5_DATA_USER = 7;
    /**
     * V5 cell ids lie between 31 and 60. Counting both ends gives 30 ids, clear of the fixed ids 1
     * to 7.
     */
    public static final int DWIME_V5_DATA_CELL01 = 31;
    public static final int DWIME_V5_DATA_CELLEND = 60;

    /* IME Option */
    public static final int DWIME_OPTIONS_ASSOCIATE = 1;
    /**
     * Option ids run from 1 to 14 with no gaps. No option in this group is 0.
     */
    public static final int DWIME_OPTIONS_LOOPASSOCIATE = 2;
    public static final int DWIME_OPTIONS_SENTENCE = 3;
    public static final int DWIME_OPTIONS_AUTOCOMMIT = 4;
    public static final int DWIME_OPTIONS_AUTOBACK = 5;
    public static final int DWIME_OPTIONS_USERDB = 6;
    public static final int DWIME_OPTIONS_CORRECT = 7;
    public static final int DWIME_OPTIONS_CONTACT = 8;
    public static final int DWIME_OPTIONS_WBMIXPY = 9;
    public static final int DWIME_OPTIONS_SHOWWBCODE = 10;
    public static final int DWIME_OPTIONS_SHOWGB18030 = 11;
    public static final int DWIME_OPTIONS_SHOWEXTB = 12;
    public static final int DWIME_OPTIONS_SHOWEMOJI = 13;
    public static final int DWIME_OPTIONS_SHUANGPIN = 14;

    /* User Item Attribute */
    public static final int DWIME_USER_ATTR_ISNEW = 0x3F77656E;
    public static final int DWIME_USER_ATTR_FREQ = 0x71657266;
    public static final int DWIME_USER_ATTR_MODTIME = 0x656D6974;
    public static final int DWIME_USER_ATTR_PHRLEN = 0x006E656C;

    /* SpellLang */
    public static final int SL_None = 0;
    /**
     * Language ids are consecutive only from 0 to 27, and SL_Myanmar jumps to 66. Do not treat the
     * set as a dense range or size arrays by the last id.
     */
    public static final int SL_Afrikaans = 1;
    public static final int SL_Albanian = 2;
    public static final int SL_Arabic = 3;
    public static final int SL_Basque = 4;
    public static final int SL_Belarusian = 5;
    public static final int SL_Bulgarian = 6;
    public static final int SL_Catalan = 7;
    public static final int SL_Chinese = 8;
    public static final int SL_Croatian = 9;
    public static final int SL_Czech = 10;
    public static final int SL_Danish = 11;
    public static final int SL_Dutch = 12;
    public static final int SL_English = 13;
    public static final int SL_Estonian = 14;
    public static final int SL_Faeroese = 15;
    public static final int SL_Farsi = 16;
    public static final int SL_Finnish = 17;
    public static final int SL_French = 18;
    public static final int SL_Gaelic = 19;
    public static final int SL_German = 20;
    public static final int SL_Greek = 21;
    public static final int SL_Hebrew = 22;
    public static final int SL_Hindi = 23;
    public static final int SL_Hungarian = 24;
    public static final int SL_Icelandic = 25;
    public static final int SL_Indonesian = 26;
    public static final int SL_Italian = 27;
    public static final int SL_Myanmar = 66;

    /* Fuzzy */
    public static final int FUZZY_C_CH = 0x00000001;
    /**
     * Each fuzzy flag is a distinct single bit, so several can be combined in one int and still be
     * told apart. For example, FUZZY_C_CH | FUZZY_S_SH | FUZZY_Z_ZH gives 0x7. The highest bit,
     * FUZZY_FU_HU, is 0x40000, so all flags fit well inside a positive int.
     */
    public static final int FUZZY_S_SH = 0x00000002;
    public static final int FUZZY_Z_ZH = 0x00000004;
    public static final int FUZZY_K_G = 0x00000008;
    public static final int FUZZY_F_H = 0x00000010;
    public static final int FUZZY_N_L = 0x00000020;
    public static final int FUZZY_L_R = 0x00000040;
    public static final int FUZZY_AN_ANG = 0x00000080;
    public static final int FUZZY_EN_ENG = 0x00000100;
    public static final int FUZZY_IN_ING = 0x00000200;
    public static final int FUZZY_IAN_IANG = 0x00000400;
    public static final int FUZZY_UAN_UANG = 0x00000800;
    public static final int FUZZY_AN_AI = 0x00001000;
    public static final int FUZZY_UN_ONG = 0x00002000;
    public static final int FUZZY_IE_UE = 0x00004000;
    public static final int FUZZY_HUI_FEI = 0x00008000;
    public static final int FUZZY_HUANG_WANG = 0x00010000;
    public static final int FUZZY_FENG_HONG = 0x00020000;
    public static final int FUZZY_FU_HU = 0x00040000;


    /**
     * SMR_OK is 0 and SMR_Ignored is 1. The failure codes are grouped from 0x10 to 0x14, apart
     * from these two.
     */
    public static final int SMR_OK = 0;
    public static final int SMR_Ignored = 1;
    public static final int SMR_Failed = 0x00000010;
    public static final int SMR_EngineNotInit = 0x00000011;
    public static final int SMR_NoEngine = 0x00000012;
    public static final int SMR_NullEvent = 0x00000013;
    public static final int SMR_InvalidEventType = 0x00000014;

    /* IME API */
    public static native int init(int inputmode, int language, int keytype);

    /**
     * Every IME method is static and native, so there is one engine state per process for all
     * callers.
     */
    public static native int deinit();

    public static native int reset();

    public static native int setPYFuzzy(int fuzzy);

    public static native int processKey(int key, int eventType, int handleAction);

    public static native int processKeys(char[] keys, int len);

    public static native char[] getCompString();

    public static native char[] getInputString();

    public static native int getSyllableCount();

    public static native char[] getSyllableString(int index);

    public static native int setSyllableSelect(int index);

    public static native int getCandCount();

    public static native char[] getCandString(int index);

    public static native char[] getCandCode(int index);

    public static native int getCandAttr(int index);

    public static native int setCandSelect(int index);

    public static native int isAssociateMode();

    public static native char[] getCommitString();

    public static native int isCanCommit();

    public static native int setOption(int option, int value);

    public static native int userDBGetCount();

    public static native char[] userDBGetPhr(int index);

    public static native char[] userDBGetCode(int index);

    public static native int userDBGetAttr(int index, int attr);

    public static native int userDBAdd(char[] phrase, char[] code);

    public static native int userDBDelPhr(int index);

    public static native int userDBDelPhr2(char[] phrase);

    public static native int userDBIsNewPhr(int index);

    public static native byte[] userDBCopy();

    public static native int userDBItemExisted(char[] code, char[] phrase);

    public static native int userDBImportContacts(char[] phrase, char[] code);

    public static native int setCorrect(int state);

    public static native int addCorrect(char[] phrase, char[] code);

    public static native int dataExist(int tab);

    public static native int dataClear();

    public static native int dataFile(int tab, char[] data);

    public static native int dataAdd(int tab, byte[] data);

    public static native int dataMap(int tab, char[] data);

    public static native int getInputMode();

    public static native int getKBType();

    public static native int getLanguage();

    public static native int getEngineVersion();

    public static native char[] getFormatPinyin(int index);

    public static native char[] getLicense();
}
