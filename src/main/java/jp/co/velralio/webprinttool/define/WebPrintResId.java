/*
 * Holds a set of text keys as public static final String constants, with no methods and no
 * instance state. Every constant's value spells its field's own name exactly, except US_ASCII at
 * the end, whose value is the charset name "US-ASCII". Each value is a literal, so each constant
 * is a compile-time constant that Java copies into every class that reads it; a changed value
 * reaches only code compiled after the change. Most keys begin with one of the prefixes APP_,
 * TAB_, CMN_, TFL_, TGL2_, TLG_, LOGIN_, TPW_, DT_, VL_, EMSG_, MSG_ or HTML_. Several groups
 * continue in later runs further down rather than in one block.
 */
package jp.co.velralio.webprinttool.define;

/**
 * Every member is static, so the constants are read through the class name and an instance would
 * add nothing. All values are distinct from one another: field names are unique, each value equals
 * its field name, and "US-ASCII" holds a hyphen that no Java identifier can contain. Any two
 * constants can therefore share a String switch or the key set of a map without colliding. Since
 * every value is a literal, a constant can also serve as a case label in a String switch.
 */
public class WebPrintResId {

	// -------------------------------------------
	// ペン情報用文字列定数定義
	// -------------------------------------------
	// ペン幅列名
	public static final String TGL2_COL_WIDTH_MM  = "TGL2_COL_WIDTH_MM";
	/**
	 * The two width-column keys sit apart from the TGL2_ block further down. Searching by the
	 * TGL2_ prefix rather than by position finds the whole column set, which also includes
	 * TGL2_COL_COLOR, TGL2_COL_UNIT and TGL2_COL_COLOR2 near the end.
	 */
	public static final String TGL2_COL_WIDTH_DOT = "TGL2_COL_WIDTH_DOT";

	// 変換リスト登録文字列
	public static final String VL_PEN_COLOR_BLACK  = "VL_PEN_COLOR_BLACK";
	/**
	 * These two are the only VL_PEN_COLOR_ keys. The other VL_PEN_ keys are the VL_PEN_USE_,
	 * VL_PEN_SPCMD_ and VL_PEN_UNIT_ entries declared in the pen block and near the end.
	 */
	public static final String VL_PEN_COLOR_RED    = "VL_PEN_COLOR_RED";

	// -------------------------------------------
	// アプリ共通押下部品文字列定数定義
	// -------------------------------------------
	public static final String APP_PRINT   = "APP_PRINT";
	/**
	 * APP_PRINT, APP_INIT and APP_SYSLOG are the three keys in this group. APP_TITLE, declared
	 * near the end, shares the APP_ prefix but is not part of this run.
	 */
	public static final String APP_INIT    = "APP_INIT";
	public static final String APP_SYSLOG  = "APP_SYSLOG";

	// -------------------------------------------
	// タブ部品文字列定数定義
	// -------------------------------------------
	public static final String TAB_FILE     = "TAB_FILE";
	/**
	 * The tab keys continue past this block. TAB_PDF, TAB_GL2_2, TAB_GL2_3 and TAB_TIFF2 are
	 * declared among the DT_ keys, so code that needs every tab key must gather thirteen
	 * constants, not only the nine here.
	 */
	public static final String TAB_BASIC    = "TAB_BASIC";
	public static final String TAB_GL2      = "TAB_GL2";
	public static final String TAB_EXT      = "TAB_EXT";
	public static final String TAB_TIFF_CALS= "TAB_TIFF_CALS";
	public static final String TAB_GEN      = "TAB_GEN";
	public static final String TAB_VAL_LIST = "TAB_VAL_LIST";
	public static final String TAB_SYSLOG   = "TAB_SYSLOG";
	public static final String TAB_PASSWD   = "TAB_PASSWD";

	// -------------------------------------------
	// 共通押下部品文字列定数定義
	// -------------------------------------------
	public static final String CMN_BTN_BROWSE   = "CMN_BTN_BROWSE";
	public static final String CMN_BTN_DEFAULT  = "CMN_BTN_DEFAULT";
	public static final String CMN_BTN_EXEC     = "CMN_BTN_EXEC";
	/**
	 * TLG_LBL_DL carries the prefix that the log-tab heading reserves, yet it is declared among
	 * the CMN_ button keys. A constant's position has no effect on its value, so its place in the
	 * class changes nothing at run time.
	 */
	public static final String TLG_LBL_DL       = "TLG_LBL_DL";
	public static final String CMN_BTN_READ     = "CMN_BTN_READ";
	public static final String CMN_BTN_WRITE    = "CMN_BTN_WRITE";

	/**
	 * CMN_BTN_SAVE, CMN_BTN_LOAD and CMN_BTN_EXIT, declared further down, extend the same CMN_BTN_
	 * set. That gives eleven CMN_BTN_ keys in all.
	 */
	public static final String CMN_BTN_OK       = "CMN_BTN_OK";
	public static final String CMN_BTN_CAN      = "CMN_BTN_CAN";

    /**
     * The CMN_BOOL_ keys form pairs by name only: ON/OFF and E/D here, then C/M declared in the
     * middle of the DT_ block. Nothing in the values links the members of a pair.
     */
    public static final String CMN_BOOL_ON      = "CMN_BOOL_ON";
    public static final String CMN_BOOL_OFF     = "CMN_BOOL_OFF";
    public static final String CMN_BOOL_E       = "CMN_BOOL_E";
    public static final String CMN_BOOL_D       = "CMN_BOOL_D";

    public static final String CMN_UNIT_MM      = "CMN_UNIT_MM";
    public static final String CMN_UNIT_INCH    = "CMN_UNIT_INCH";
    public static final String CMN_UNIT_PER     = "CMN_UNIT_PER";
    public static final String CMN_UNIT_POINT   = "CMN_UNIT_POINT";
    public static final String CMN_LBL_COL      = "CMN_LBL_COL";

    /**
     * Three file-filter keys are declared here. CMN_FILTER_LOG and CMN_FILTER_JSON follow further
     * down, making five CMN_FILTER_ keys in all.
     */
    public static final String CMN_FILTER_BMP    = "CMN_FILTER_BMP";
    public static final String CMN_FILTER_JPG    = "CMN_FILTER_JPG";
    public static final String CMN_FILTER_PEN    = "CMN_FILTER_PEN";

	// -------------------------------------------
    // ファイルタブ文字列定数定義 （キーは "TFL_" で始める）
    // -------------------------------------------
	public static final String TFL_LBL_FILES  = "TFL_LBL_FILES";
	/**
	 * The heading reserves the TFL_ prefix for this group, so TFL_LBL_RMF, declared much later,
	 * belongs to it by that rule. TFL_DIFF_TTL sits among the TFL_BTN_ keys but has no BTN part in
	 * its name.
	 */
	public static final String TFL_LBL_JOBNM  = "TFL_LBL_JOBNM";
	public static final String TFL_LBL_TGT    = "TFL_LBL_TGT";

	public static final String TFL_BTN_PRT      = "TFL_BTN_PRT";
	public static final String TFL_BTN_ADD      = "TFL_BTN_ADD";
	public static final String TFL_BTN_ADD_ALL  = "TFL_BTN_ADD_ALL";
	public static final String TFL_BTN_DIFF     = "TFL_BTN_DIFF";
	public static final String TFL_DIFF_TTL     = "TFL_DIFF_TTL";
	public static final String TFL_BTN_UP       = "TFL_BTN_UP";
	public static final String TFL_BTN_DOWN     = "TFL_BTN_DOWN";
	public static final String TFL_BTN_REM      = "TFL_BTN_REM";
	public static final String TFL_BTN_REM_ALL  = "TFL_BTN_REM_ALL";

	public static final String TFL_COL_NAME    = "TFL_COL_NAME";
	public static final String TFL_COL_SIZE    = "TFL_COL_SIZE";
	public static final String TFL_COL_LOCATE  = "TFL_COL_LOCATE";
	public static final String TFL_COL_NO      = "TFL_COL_NO";
	public static final String TFL_COL_INF     = "TFL_COL_INF";

	// -------------------------------------------
	// GL2タブ文字列定数定義 （キーは "TGL2_" で始める）
	// -------------------------------------------
	public static final String TGL2_LBL_PEN_INF  = "TGL2_LBL_PEN_INF";
	public static final String TGL2_LBL_PEN_MNG  = "TGL2_LBL_PEN_MNG";

	/**
	 * TGL2_COL_ID, TGL2_COL_WIDTH and TGL2_COL_DENS join the width, color and unit column keys
	 * declared elsewhere, giving eight TGL2_COL_ keys in total. TGL2_COL_WIDTH is a leading part
	 * of TGL2_COL_WIDTH_MM and TGL2_COL_WIDTH_DOT, so a startsWith test on it matches all three.
	 */
	public static final String TGL2_COL_ID        = "TGL2_COL_ID";
	public static final String TGL2_COL_WIDTH     = "TGL2_COL_WIDTH";
	public static final String TGL2_COL_DENS      = "TGL2_COL_DENS";

	// -------------------------------------------
	// ログタブ文字列定数定義 （キーは "TLG_" で始める）
	// -------------------------------------------
	public static final String TLG_TGT         = "TLG_TGT";

	/**
	 * The four TLG_TGT_ choices follow the single TLG_TGT key just above. Each choice begins with
	 * the text of TLG_TGT, so a prefix test on TLG_TGT alone matches the parent key as well as its
	 * choices. Testing for TLG_TGT_ with the trailing underscore matches only the four choices.
	 */
	public static final String TLG_TGT_ALL       = "TLG_TGT_ALL";
	public static final String TLG_TGT_BOTH      = "TLG_TGT_BOTH";
	public static final String TLG_TGT_BGN_ONLY  = "TLG_TGT_BGN_ONLY";
	public static final String TLG_TGT_END_ONLY  = "TLG_TGT_END_ONLY";

	public static final String TLG_LBL_BEGIN_DT   = "TLG_LBL_BEGIN_DT";
	public static final String TLG_LBL_END_DT     = "TLG_LBL_END_DT";

	// ログフォルダ表示
	public static final String TLG_LVL_FNAME        = "TLG_LVL_FNAME";

	// -------------------------------------------
	// ログイン画面文字列定数定義 （キーは "LOGIN_" で始める）
	// -------------------------------------------
	public static final String LOGIN_TTL     = "LOGIN_TTL";
	/**
	 * LOGIN_TTL, LOGIN_DESC, LOGIN_LBL and LOGIN_ERR_MSG are the four LOGIN_ keys. Most other
	 * error keys use the EMSG_ prefix instead.
	 */
	public static final String LOGIN_DESC    = "LOGIN_DESC";
	public static final String LOGIN_LBL     = "LOGIN_LBL";

	public static final String LOGIN_ERR_MSG = "LOGIN_ERR_MSG";
	// -------------------------------------------
	// パスワード変更ダイアログ文字列定数定義 （キーは "TPW_" で始める）
	// -------------------------------------------
	public static final String TPW_DESC       = "TPW_DESC";
	/**
	 * The error keys that relate to this dialog are the EMSG_ADM_ keys declared further down, not
	 * TPW_ keys. Their CUR, NEW and CNFM parts match the three TPW_LBL_ keys here.
	 */
	public static final String TPW_LBL_CUR    = "TPW_LBL_CUR";
	public static final String TPW_LBL_NEW    = "TPW_LBL_NEW";
	public static final String TPW_LBL_CNFM   = "TPW_LBL_CNFM";

	// -------------------------------------------
	// DL登録文字列 DL..Definition List
	// -------------------------------------------
	// 基本設定
	public static final String DT_JOB_CNT     = "DT_JOB_CNT";
	/**
	 * From here on, most DT_ keys are followed by the VL_ keys that share a part of their name;
	 * for example, DT_PPTRAY is followed by VL_PPTRAY_AT and VL_PPTRAY_BYP. That pairing shows
	 * only in order and naming, not in the values. DT_JOB_CNT, DT_COPIES and DT_SORT have no VL_
	 * keys next to them.
	 */
	public static final String DT_COPIES     = "DT_COPIES";
	public static final String DT_SORT       = "DT_SORT";

	public static final String DT_PPTRAY        = "DT_PPTRAY";
    public static final String VL_PPTRAY_AT     = "VL_PPTRAY_AT";
    public static final String VL_PPTRAY_BYP    = "VL_PPTRAY_BYP";

    public static final String DT_PPTYPE        = "DT_PPTYPE";
    /**
     * The VL_PPTYPE_ keys are spread over three places: five here, VL_PPTYPE_THIN further down,
     * and six more near the end under the paper-type heading. That makes twelve in all.
     */
    public static final String VL_PPTYPE_PLN    = "VL_PPTYPE_PLN";
    public static final String VL_PPTYPE_RCYCL  = "VL_PPTYPE_RCYCL";
    public static final String VL_PPTYPE_AUTO   = "VL_PPTYPE_AUTO";
    public static final String VL_PPTYPE_TRC    = "VL_PPTYPE_TRC";
    public static final String VL_PPTYPE_FILM   = "VL_PPTYPE_FILM";

    public static final String DT_REPRATIO          = "DT_REPRATIO";
    /**
     * Five VL_RATIO_ keys follow DT_REPRATIO. The later DT_TIFF_REPRATIO has four VL_TIFF_RATIO_
     * keys, with no CSTM entry, and spells UNITMM and UNITINCH without an inner underscore.
     * Because of that, one set cannot be turned into the other by inserting TIFF_.
     */
    public static final String VL_RATIO_ORG         = "VL_RATIO_ORG";
    public static final String VL_RATIO_UNIT_MM     = "VL_RATIO_UNIT_MM";
    public static final String VL_RATIO_UNIT_INCH   = "VL_RATIO_UNIT_INCH";
    public static final String VL_RATIO_CSTM        = "VL_RATIO_CSTM";
    public static final String VL_RATIO_PER         = "VL_RATIO_PER";

    public static final String DT_ATRATIO           = "DT_ATRATIO";

    /**
     * Twenty-three VL_PPSZ_ keys run from VL_PPSZ_DIN_A0 to VL_PPSZ_ANSI_08. Later blocks repeat
     * the same sequence in the same order, once with S appended to each name and once under
     * VL_TIFF_PPSZ_ with the DIN_ part dropped and no underscore before digits. So VL_PPSZ_ARCH_36
     * lines up by position with VL_PPSZ_ARCH_36S and VL_TIFF_PPSZ_ARCH36.
     */
    public static final String VL_PPSZ_DIN_A0       = "VL_PPSZ_DIN_A0";
    public static final String VL_PPSZ_DIN_B1       = "VL_PPSZ_DIN_B1";
    public static final String VL_PPSZ_DIN_A1       = "VL_PPSZ_DIN_A1";
    public static final String VL_PPSZ_DIN_B2       = "VL_PPSZ_DIN_B2";
    public static final String VL_PPSZ_DIN_A2       = "VL_PPSZ_DIN_A2";
    public static final String VL_PPSZ_DIN_B3       = "VL_PPSZ_DIN_B3";
    public static final String VL_PPSZ_DIN_A3       = "VL_PPSZ_DIN_A3";
    public static final String VL_PPSZ_DIN_B4       = "VL_PPSZ_DIN_B4";
    public static final String VL_PPSZ_DIN_A4       = "VL_PPSZ_DIN_A4";
    public static final String VL_PPSZ_ARCH_36      = "VL_PPSZ_ARCH_36";
    public static final String VL_PPSZ_ANSI_34      = "VL_PPSZ_ANSI_34";
    public static final String VL_PPSZ_ARCH_30		= "VL_PPSZ_ARCH_30";
	public static final String VL_PPSZ_IN3021       = "VL_PPSZ_IN3021";

    public static final String VL_PPSZ_ANSI_24      = "VL_PPSZ_ANSI_24";
    public static final String VL_PPSZ_ANSI_22      = "VL_PPSZ_ANSI_22";
    public static final String VL_PPSZ_ARCH_18      = "VL_PPSZ_ARCH_18";
    public static final String VL_PPSZ_ANSI_17      = "VL_PPSZ_ANSI_17";
    public static final String VL_PPSZ_ARCH_12      = "VL_PPSZ_ARCH_12";
    public static final String VL_PPSZ_ANSI_11      = "VL_PPSZ_ANSI_11";
    public static final String VL_PPSZ_ARCH_09      = "VL_PPSZ_ARCH_09";
    public static final String VL_PPSZ_LEGAL        = "VL_PPSZ_LEGAL";
    public static final String VL_PPSZ_FLSCAP       = "VL_PPSZ_FLSCAP";

    public static final String VL_PPSZ_ANSI_08      = "VL_PPSZ_ANSI_08";

    /**
     * There are ten numbered VL_PPSZ_CSTM keys, and their numbers are not zero-padded. Sorting the
     * values as text therefore puts VL_PPSZ_CSTM10 between VL_PPSZ_CSTM1 and VL_PPSZ_CSTM2.
     */
    public static final String VL_PPSZ_CSTM1        = "VL_PPSZ_CSTM1";
    public static final String VL_PPSZ_CSTM2        = "VL_PPSZ_CSTM2";
    public static final String VL_PPSZ_CSTM3        = "VL_PPSZ_CSTM3";
    public static final String VL_PPSZ_CSTM4        = "VL_PPSZ_CSTM4";
    public static final String VL_PPSZ_CSTM5        = "VL_PPSZ_CSTM5";
    public static final String VL_PPSZ_CSTM6        = "VL_PPSZ_CSTM6";
    public static final String VL_PPSZ_CSTM7        = "VL_PPSZ_CSTM7";
    public static final String VL_PPSZ_CSTM8        = "VL_PPSZ_CSTM8";
    public static final String VL_PPSZ_CSTM9        = "VL_PPSZ_CSTM9";
    public static final String VL_PPSZ_CSTM10       = "VL_PPSZ_CSTM10";

    /**
     * Only VL_CUT_TRAY3 and VL_CUT_TRAY4 exist; no VL_CUT_TRAY key is declared for any other
     * number. DT_CSTM_RATIO after them starts a separate DT_ entry, whose TIFF form
     * DT_TIFF_CSTM_RATIO appears near the end.
     */
    public static final String VL_CUT_TRAY3			= "VL_CUT_TRAY3";
    public static final String VL_CUT_TRAY4			= "VL_CUT_TRAY4";
    public static final String DT_CSTM_RATIO        = "DT_CSTM_RATIO";

    public static final String DT_CUTMODE           = "DT_CUTMODE";
    public static final String VL_CUTMODE_STD       = "VL_CUTMODE_STD";
    public static final String VL_CUTMODE_SYNC      = "VL_CUTMODE_SYNC";

    // ペン設定
    public static final String DT_PEN_W             = "DT_PEN_W";
    /**
     * DT_PEN_W and DT_PEN_D head the pen block. With DT_PEN_HDCLP, DT_PEN_CENTRE, DT_PEN_SPCMD,
     * DT_PEN_XORG, DT_PEN_YORG, DT_PEN_SET, DT_PEN_C and DT_PEN_UNIT, there are ten DT_PEN_ keys
     * spread through the class.
     */
    public static final String DT_PEN_D             = "DT_PEN_D";

    public static final String VL_PEN_USE_FILE      = "VL_PEN_USE_FILE";
    public static final String VL_PEN_USE_CSTM      = "VL_PEN_USE_CSTM";

    /**
     * Twenty-six VL_PENW_ keys carry a four-digit, zero-padded number followed by M. The numbers
     * rise in declaration order from 0000 to 1200. Because every number has exactly four digits,
     * sorting the values as text gives the same order. For example, VL_PENW_0080M sorts before
     * VL_PENW_0150M, whereas the unpadded forms 80 and 150 would sort the other way.
     */
    public static final String VL_PENW_0000M        = "VL_PENW_0000M";
    public static final String VL_PENW_0010M        = "VL_PENW_0010M";
    public static final String VL_PENW_0013M        = "VL_PENW_0013M";
    public static final String VL_PENW_0018M        = "VL_PENW_0018M";
    public static final String VL_PENW_0020M        = "VL_PENW_0020M";
    public static final String VL_PENW_0025M        = "VL_PENW_0025M";
    public static final String VL_PENW_0030M        = "VL_PENW_0030M";
    public static final String VL_PENW_0035M        = "VL_PENW_0035M";
    public static final String VL_PENW_0040M        = "VL_PENW_0040M";
    public static final String VL_PENW_0050M        = "VL_PENW_0050M";
    public static final String VL_PENW_0060M        = "VL_PENW_0060M";
    public static final String VL_PENW_0065M        = "VL_PENW_0065M";
    public static final String VL_PENW_0070M        = "VL_PENW_0070M";
    public static final String VL_PENW_0080M        = "VL_PENW_0080M";
    public static final String VL_PENW_0090M        = "VL_PENW_0090M";
    public static final String VL_PENW_0100M        = "VL_PENW_0100M";
    public static final String VL_PENW_0110M        = "VL_PENW_0110M";
    public static final String VL_PENW_0120M        = "VL_PENW_0120M";
    public static final String VL_PENW_0130M        = "VL_PENW_0130M";
    public static final String VL_PENW_0140M        = "VL_PENW_0140M";
    public static final String VL_PENW_0150M        = "VL_PENW_0150M";
    public static final String VL_PENW_0200M        = "VL_PENW_0200M";
    public static final String VL_PENW_0300M        = "VL_PENW_0300M";
    public static final String VL_PENW_0500M        = "VL_PENW_0500M";
    public static final String VL_PENW_0800M        = "VL_PENW_0800M";
    public static final String VL_PENW_1200M        = "VL_PENW_1200M";

    /**
     * The three VL_HDCLP_ keys that share this name part are not next to it. They come after the
     * VL_AXRTT_ keys, so here the rule that choices follow their DT_ key does not hold.
     */
    public static final String DT_PEN_HDCLP         = "DT_PEN_HDCLP";

    public static final String DT_PEN_CENTRE        = "DT_PEN_CENTRE";

    public static final String DT_PEN_SPCMD         = "DT_PEN_SPCMD";
    public static final String VL_PEN_SPCMD_ON      = "VL_PEN_SPCMD_ON";
    public static final String VL_PEN_SPCMD_OFF     = "VL_PEN_SPCMD_OFF";

    public static final String DT_TR_CMD            = "DT_TR_CMD";

    public static final String DT_SRC_OVER_WRITE    = "DT_SRC_OVER_WRITE";

    public static final String VL_TRANS_ON         = "VL_TRANS_ON";
    public static final String VL_TRANS_DATA       = "VL_TRANS_DATA";
    public static final String VL_TRANS_OFF        = "VL_TRANS_OFF";

    public static final String DT_PEN_XORG         = "DT_PEN_XORG";
    public static final String DT_PEN_YORG         = "DT_PEN_YORG";

    /**
     * The VL_AXRTT_ numbers 0, 90, 180 and 270 are declared in ascending order without padding.
     * The separate VL_ROTATION_ set near the end names its four values LEFT_90, 0, RIGHT_90 and
     * 180, and VL_IMG_RTT_ has only 0 and 180.
     */
    public static final String DT_AXISROTATE	   = "DT_AXISROTATE";
    public static final String VL_AXRTT_0         = "VL_AXRTT_0";
    public static final String VL_AXRTT_90        = "VL_AXRTT_90";
    public static final String VL_AXRTT_180       = "VL_AXRTT_180";
    public static final String VL_AXRTT_270       = "VL_AXRTT_270";

    public static final String VL_HDCLP_PAPER     = "VL_HDCLP_PAPER";
    public static final String VL_HDCLP_PLOTTER   = "VL_HDCLP_PLOTTER";
    public static final String VL_HDCLP_STANDARD  = "VL_HDCLP_STANDARD";

    public static final String DT_PDIRECTION      = "DT_PDIRECTION";
    public static final String VL_DIN_PORTRAIT    = "VL_DIN_PORTRAIT";
    public static final String VL_DIN_LANDSCAPE   = "VL_DIN_LANDSCAPE";

    public static final String DT_PHDIRECTION         = "DT_PHDIRECTION";
    /**
     * Both keys that follow DT_PHDIRECTION start with DT_PHD_ rather than VL_. Code that treats
     * every VL_ key as a choice and every DT_ key as a setting would sort these two into the wrong
     * group.
     */
    public static final String DT_PHD_AUTO            = "DT_PHD_AUTO";
    public static final String DT_PHD_UNIDIRECTIONAL  = "DT_PHD_UNIDIRECTIONAL";

    public static final String VL_PPTYPE_THIN     = "VL_PPTYPE_THIN";

    /**
     * The PDF keys here are TAB_PDF, DT_PDF_ORDER, DT_PDF_CNR and five VL_PDF_CNR_ keys numbered 0
     * to 4. DT_PDF_INK, declared much later, is the only other DT_PDF_ key.
     */
    public static final String TAB_PDF            = "TAB_PDF";
    public static final String DT_PDF_ORDER       = "DT_PDF_ORDER";
    public static final String DT_PDF_CNR         = "DT_PDF_CNR";
    public static final String VL_PDF_CNR_0       = "VL_PDF_CNR_0";
    public static final String VL_PDF_CNR_1       = "VL_PDF_CNR_1";
    public static final String VL_PDF_CNR_2       = "VL_PDF_CNR_2";
    public static final String VL_PDF_CNR_3       = "VL_PDF_CNR_3";
    public static final String VL_PDF_CNR_4       = "VL_PDF_CNR_4";

    public static final String TAB_GL2_2 = "TAB_GL2_2";
    public static final String DT_PEN_SET = "DT_PEN_SET";

    /**
     * Each of these twenty-three keys is the name of an earlier VL_PPSZ_ key with S appended, in
     * the same order. VL_PPSZ_FANFOLDS, VL_PPSZ_CROWN_15S and VL_PPSZ_OFICIOS, declared later,
     * follow the same rule, which gives twenty-six such pairs in all.
     */
    public static final String VL_PPSZ_DIN_A0S      = "VL_PPSZ_DIN_A0S";
    public static final String VL_PPSZ_DIN_B1S      = "VL_PPSZ_DIN_B1S";
    public static final String VL_PPSZ_DIN_A1S      = "VL_PPSZ_DIN_A1S";
    public static final String VL_PPSZ_DIN_B2S      = "VL_PPSZ_DIN_B2S";
    public static final String VL_PPSZ_DIN_A2S      = "VL_PPSZ_DIN_A2S";
    public static final String VL_PPSZ_DIN_B3S      = "VL_PPSZ_DIN_B3S";
    public static final String VL_PPSZ_DIN_A3S      = "VL_PPSZ_DIN_A3S";
    public static final String VL_PPSZ_DIN_B4S      = "VL_PPSZ_DIN_B4S";
    public static final String VL_PPSZ_DIN_A4S      = "VL_PPSZ_DIN_A4S";
    public static final String VL_PPSZ_ARCH_36S     = "VL_PPSZ_ARCH_36S";
    public static final String VL_PPSZ_ANSI_34S     = "VL_PPSZ_ANSI_34S";
    public static final String VL_PPSZ_ARCH_30S     = "VL_PPSZ_ARCH_30S";
    public static final String VL_PPSZ_IN3021S      = "VL_PPSZ_IN3021S";
    public static final String VL_PPSZ_ANSI_24S     = "VL_PPSZ_ANSI_24S";
    public static final String VL_PPSZ_ANSI_22S     = "VL_PPSZ_ANSI_22S";
    public static final String VL_PPSZ_ARCH_18S     = "VL_PPSZ_ARCH_18S";
    public static final String VL_PPSZ_ANSI_17S     = "VL_PPSZ_ANSI_17S";
    public static final String VL_PPSZ_ARCH_12S     = "VL_PPSZ_ARCH_12S";
    public static final String VL_PPSZ_ANSI_11S     = "VL_PPSZ_ANSI_11S";
    public static final String VL_PPSZ_ARCH_09S     = "VL_PPSZ_ARCH_09S";
    public static final String VL_PPSZ_LEGALS       = "VL_PPSZ_LEGALS";
    public static final String VL_PPSZ_FLSCAPS      = "VL_PPSZ_FLSCAPS";
    public static final String VL_PPSZ_ANSI_08S     = "VL_PPSZ_ANSI_08S";

    /**
     * DT_PRINTF_PATH near the end is a third DT_PRINTF_ key. DT_PRINTF is a leading part of
     * DT_PRINTF_FOLD and DT_PRINTF_PATH, so a prefix test on it matches all three.
     */
    public static final String DT_LOG_OUTPUT        = "DT_LOG_OUTPUT";
    public static final String DT_LOG_NAME          = "DT_LOG_NAME";
    public static final String DT_PRINTF            = "DT_PRINTF";
    public static final String DT_PRINTF_FOLD       = "DT_PRINTF_FOLD";
    public static final String CMN_FILTER_LOG       = "CMN_FILTER_LOG";

    /**
     * Three EMSG_COFIGFILE_ keys and three EMSG_FILE_ keys are declared here. EMSG_FILE_WRITE,
     * EMSG_FILE_READ, EMSG_FILE_NF and EMSG_FILE_REM follow later, making seven EMSG_FILE_ keys.
     */
    public static final String EMSG_COFIGFILE_INIT  = "EMSG_COFIGFILE_INIT";
    public static final String EMSG_COFIGFILE_CMD   = "EMSG_COFIGFILE_CMD";
    public static final String EMSG_COFIGFILE_MODEL = "EMSG_COFIGFILE_MODEL";
    public static final String EMSG_FILE_LOGOUTPUT  = "EMSG_FILE_LOGOUTPUT";
    public static final String EMSG_FILE_PRINTTF    = "EMSG_FILE_PRINTTF";
    public static final String EMSG_FILE_SP         = "EMSG_FILE_SP";

    /**
     * DT_PLTID has fourteen VL_PLTID_ keys here: ten with a four-digit number and a letter, and
     * four numbered TYPE1 to TYPE4. VL_PLTID_AUTO is declared later, making fifteen. The
     * four-digit numbers are declared in ascending order.
     */
    public static final String DT_PLTID             = "DT_PLTID";
    public static final String VL_PLTID_7475A       = "VL_PLTID_7475A";
    public static final String VL_PLTID_7550A       = "VL_PLTID_7550A";
    public static final String VL_PLTID_7570A       = "VL_PLTID_7570A";
    public static final String VL_PLTID_7575A       = "VL_PLTID_7575A";
    public static final String VL_PLTID_7576A       = "VL_PLTID_7576A";
    public static final String VL_PLTID_7580B       = "VL_PLTID_7580B";
    public static final String VL_PLTID_7585B       = "VL_PLTID_7585B";
    public static final String VL_PLTID_7586B       = "VL_PLTID_7586B";
    public static final String VL_PLTID_7595A       = "VL_PLTID_7595A";
    public static final String VL_PLTID_7596A       = "VL_PLTID_7596A";
    public static final String VL_PLTID_TYPE1       = "VL_PLTID_TYPE1";
    public static final String VL_PLTID_TYPE2       = "VL_PLTID_TYPE2";
    public static final String VL_PLTID_TYPE3       = "VL_PLTID_TYPE3";
    public static final String VL_PLTID_TYPE4       = "VL_PLTID_TYPE4";

    // 印刷方法設定
    public static final String DT_PRT_METHOD            = "DT_PRT_METHOD";
    /**
     * DT_PRT_METHOD has an underscore between PRT and METHOD, while its VL_PRTMETHOD_ choices and
     * DT_PRTMETHOD_USER and DT_PRTMETHOD_PSSWD have none. No single literal prefix matches all of
     * these keys.
     */
    public static final String VL_PRTMETHOD_STD         = "VL_PRTMETHOD_STD";
    public static final String VL_PRTMETHOD_SMPL        = "VL_PRTMETHOD_SMPL";
    public static final String VL_PRTMETHOD_SEC         = "VL_PRTMETHOD_SEC";
    public static final String VL_PRTMETHOD_DOC         = "VL_PRTMETHOD_DOC";

    public static final String DT_PRTMETHOD_USER        = "DT_PRTMETHOD_USER";
    public static final String DT_PRTMETHOD_PSSWD       = "DT_PRTMETHOD_PSSWD";
    public static final String DT_USER_CD               = "DT_USER_CD";

    /**
     * DT_SECURE_USER and DT_SECURE_PSSWD share their name parts with the EMSG_SECURE_ keys further
     * down. The same USER and PSSWD pattern appears in DT_DOCBOX_ with EMSG_DOCBOX_, and in
     * DT_PRTMETHOD_.
     */
    public static final String DT_SECURE                = "DT_SECURE";
    public static final String DT_SECURE_USER           = "DT_SECURE_USER";
    public static final String DT_SECURE_PSSWD          = "DT_SECURE_PSSWD";
    /**
     * DT_STMP has six content choices. It is followed by DT_STMP_FNAME, then DT_STMP_POS with nine
     * VL_STMP_POS_ keys numbered 0 to 8, then DT_STMP_FNTSZ and DT_STMP_TXT. The DT_HNF block
     * after it repeats the POS, FNTSZ and TXT layout, with three content choices instead of six.
     */
    public static final String DT_STMP                  = "DT_STMP";
    public static final String VL_STMP_NONE             = "VL_STMP_NONE";
    public static final String VL_STMP_BMP              = "VL_STMP_BMP";
    public static final String VL_STMP_TXT              = "VL_STMP_TXT";
    /**
     * VL_STMP_DT is a leading part of VL_STMP_DT_JOB and VL_STMP_DT_TXT. A startsWith test on it
     * therefore matches three keys, while an equals test matches one.
     */
    public static final String VL_STMP_DT               = "VL_STMP_DT";
    public static final String VL_STMP_DT_JOB           = "VL_STMP_DT_JOB";
    public static final String VL_STMP_DT_TXT           = "VL_STMP_DT_TXT";
    public static final String DT_STMP_FNAME            = "DT_STMP_FNAME";
    public static final String DT_STMP_POS              = "DT_STMP_POS";
    public static final String VL_STMP_POS_0			= "VL_STMP_POS_0";
    public static final String VL_STMP_POS_1			= "VL_STMP_POS_1";
    public static final String VL_STMP_POS_2			= "VL_STMP_POS_2";
    public static final String VL_STMP_POS_3			= "VL_STMP_POS_3";
    public static final String VL_STMP_POS_4			= "VL_STMP_POS_4";
    public static final String VL_STMP_POS_5			= "VL_STMP_POS_5";
    public static final String VL_STMP_POS_6			= "VL_STMP_POS_6";
    public static final String VL_STMP_POS_7			= "VL_STMP_POS_7";
    public static final String VL_STMP_POS_8			= "VL_STMP_POS_8";
    public static final String DT_STMP_FNTSZ            = "DT_STMP_FNTSZ";
    public static final String DT_STMP_TXT              = "DT_STMP_TXT";
    public static final String DT_HNF                   = "DT_HNF";
    public static final String VL_HNF_DT                = "VL_HNF_DT";
    public static final String VL_HNF_JOB               = "VL_HNF_JOB";
    public static final String VL_HNF_TXT               = "VL_HNF_TXT";
    public static final String DT_HNF_POS               = "DT_HNF_POS";
    public static final String VL_HNF_POS_0				= "VL_HNF_POS_0";
    public static final String VL_HNF_POS_1				= "VL_HNF_POS_1";
    public static final String VL_HNF_POS_2				= "VL_HNF_POS_2";
    public static final String VL_HNF_POS_3				= "VL_HNF_POS_3";
    public static final String VL_HNF_POS_4				= "VL_HNF_POS_4";
    public static final String VL_HNF_POS_5				= "VL_HNF_POS_5";
    public static final String VL_HNF_POS_6				= "VL_HNF_POS_6";
    public static final String VL_HNF_POS_7				= "VL_HNF_POS_7";
    public static final String VL_HNF_POS_8				= "VL_HNF_POS_8";
    public static final String DT_HNF_FNTSZ             = "DT_HNF_FNTSZ";
    public static final String DT_HNF_TXT               = "DT_HNF_TXT";

    // 拡張設定
    public static final String DT_MIRROR                = "DT_MIRROR";
    public static final String DT_NEGA                  = "DT_NEGA";

    public static final String DT_DOCBOX                = "DT_DOCBOX";
    public static final String DT_DOCBOX_USER           = "DT_DOCBOX_USER";
    public static final String DT_DOCBOX_PSSWD          = "DT_DOCBOX_PSSWD";

    public static final String DT_ATTRAY_SW             = "DT_ATTRAY_SW";

    public static final String DT_FOLD                  = "DT_FOLD";
    public static final String VL_FOLD_140M             = "VL_FOLD_140M";
    public static final String VL_FOLD_170M             = "VL_FOLD_170M";
    public static final String VL_FOLD_210M             = "VL_FOLD_210M";
    public static final String VL_FOLD_297M             = "VL_FOLD_297M";
    public static final String VL_FOLD_FAN_MGN_M        = "VL_FOLD_FAN_MGN_M";

    public static final String VL_FOLD_08I              = "VL_FOLD_08I";
    public static final String VL_FOLD_09I              = "VL_FOLD_09I";
    public static final String VL_FOLD_11I              = "VL_FOLD_11I";
    public static final String VL_FOLD_12I              = "VL_FOLD_12I";
    public static final String VL_FOLD_FAN_MGN_I        = "VL_FOLD_FAN_MGN_I";

    public static final String VL_FOLD_STD              = "VL_FOLD_STD";
    public static final String VL_FOLD_NRW_STD          = "VL_FOLD_NRW_STD";
    public static final String VL_FOLD_FILE             = "VL_FOLD_FILE";
    public static final String VL_FOLD_PG1              = "VL_FOLD_PG1";
    public static final String VL_FOLD_PG2              = "VL_FOLD_PG2";
    public static final String VL_FOLD_PG3              = "VL_FOLD_PG3";
    public static final String VL_FOLD_PG4              = "VL_FOLD_PG4";
    public static final String VL_FOLD_SP1_L            = "VL_FOLD_SP1_L";
    public static final String VL_FOLD_SP2_L            = "VL_FOLD_SP2_L";
    /**
     * VL_FOLD_SP1 and VL_FOLD_SP2 are leading parts of VL_FOLD_SP1_L and VL_FOLD_SP2_L. A prefix
     * test on either therefore matches two keys.
     */
    public static final String VL_FOLD_SP1              = "VL_FOLD_SP1";
    public static final String VL_FOLD_SP2              = "VL_FOLD_SP2";
    public static final String VL_FOLD_NONE             = "VL_FOLD_NONE";

    public static final String DT_MECHA_STMP            = "DT_MECHA_STMP";

    /**
     * DL_IMG_RTT starts with DL_, where the entries around it start with DT_. Selecting entries by
     * the DT_ prefix leaves it out, while its two VL_IMG_RTT_ choices still follow it.
     */
    public static final String DL_IMG_RTT               = "DL_IMG_RTT";
    public static final String VL_IMG_RTT_0             = "VL_IMG_RTT_0";
    public static final String VL_IMG_RTT_180           = "VL_IMG_RTT_180";

    public static final String DT_ADJUST                = "DT_ADJUST";
    public static final String DT_ADJUST_H              = "DT_ADJUST_H";
    public static final String DT_ADJUST_V              = "DT_ADJUST_V";

    public static final String DT_ORGSZ_MGN             = "DT_ORGSZ_MGN";
    public static final String DT_CSTM_PPSZ             = "DT_CSTM_PPSZ";
    public static final String DT_CSTM_PPSZ_NO          = "DT_CSTM_PPSZ_NO";
    public static final String DT_CSTM_PPSZ_W           = "DT_CSTM_PPSZ_W";
    public static final String DT_CSTM_PPSZ_L           = "DT_CSTM_PPSZ_L";
    /**
     * DT_MGN is followed by four keys ending in _L, _R, _T or _B. A second margin set,
     * DT_TOP_MARGIN, DT_BOT_MARGIN, DT_LEFT_MARGIN and DT_RIGHT_MARGIN, is declared near the end
     * under names that share no common part with these. The two sets cannot be matched to each
     * other by string operations.
     */
    public static final String DT_MGN                   = "DT_MGN";
    public static final String DT_MGN_L                 = "DT_MGN_L";
    public static final String DT_MGN_R                 = "DT_MGN_R";
    public static final String DT_MGN_T                 = "DT_MGN_T";
    public static final String DT_MGN_B                 = "DT_MGN_B";

    public static final String DT_EXPND_CMP             = "DT_EXPND_CMP";

    public static final String DT_ORGTYPE               = "DT_ORGTYPE";
    public static final String VL_ORGTYPE_AUTO          = "VL_ORGTYPE_AUTO";
    public static final String VL_ORGTYPE_TXT           = "VL_ORGTYPE_TXT";
    public static final String VL_ORGTYPE_GRAPH         = "VL_ORGTYPE_GRAPH";
    public static final String VL_ORGTYPE_PHOTO         = "VL_ORGTYPE_PHOTO";

    public static final String DT_IMGQ                  = "DT_IMGQ";

    public static final String DT_OFFSET_X              = "DT_OFFSET_X";
    public static final String DT_OFFSET_Y              = "DT_OFFSET_Y";

    public static final String DT_GL_INK                = "DT_GL_INK";
    public static final String VL_INK_NM				= "VL_INK_NM";
    public static final String VL_INK_VT				= "VL_INK_VT";
    public static final String VL_INK_LT				= "VL_INK_LT";
    public static final String VL_INK_DL			    = "VL_INK_DL";

    public static final String DT_IMGDL                 = "DT_IMGDL";
    public static final String DT_FILLDL                = "DT_FILLDL";
    public static final String DT_LINEDL                = "DT_LINEDL";
    public static final String DT_TXTDL                 = "DT_TXTDL";

    public static final String DT_CHROMA                = "DT_CHROMA";
    public static final String DT_PDF_INK               = "DT_PDF_INK";
    public static final String DT_COLMODE               = "DT_COLMODE";
    public static final String CMN_BOOL_C               = "CMN_BOOL_C";
    public static final String CMN_BOOL_M               = "CMN_BOOL_M";

    public static final String DT_PNTQLT                = "DT_PNTQLT";
    public static final String VL_PNT_FL                = "VL_PNT_FL";
    public static final String VL_PNT_HS                = "VL_PNT_HS";
    public static final String VL_PNT_ST                = "VL_PNT_ST";
    public static final String VL_PNT_IQ                = "VL_PNT_IQ";

    public static final String DT_CRST                  = "DT_CRST";

    /**
     * The ten VL_FCUT_ keys carry four-digit, zero-padded numbers ending in M, rising from 0000 to
     * 0150 in declaration order. Text order and declaration order therefore agree.
     */
    public static final String DT_FREECUT               = "DT_FREECUT";
    public static final String VL_FCUT_0000M            = "VL_FCUT_0000M";
    public static final String VL_FCUT_0001M            = "VL_FCUT_0001M";
    public static final String VL_FCUT_0005M            = "VL_FCUT_0005M";
    public static final String VL_FCUT_0010M            = "VL_FCUT_0010M";
    public static final String VL_FCUT_0020M            = "VL_FCUT_0020M";
    public static final String VL_FCUT_0030M            = "VL_FCUT_0030M";
    public static final String VL_FCUT_0040M            = "VL_FCUT_0040M";
    public static final String VL_FCUT_0050M            = "VL_FCUT_0050M";
    public static final String VL_FCUT_0100M            = "VL_FCUT_0100M";
    public static final String VL_FCUT_0150M            = "VL_FCUT_0150M";

    /**
     * DT_RATIO_PER and VL_RATIO_PER differ only in their first two letters. They are separate
     * constants with distinct values.
     */
    public static final String DT_RATIO_PER             = "DT_RATIO_PER";

    // エラーメッセージ
    public static final String EMSG_JOBNAME_LEN     = "EMSG_JOBNAME_LEN";
    public static final String EMSG_JOBNAME_CHAR    = "EMSG_JOBNAME_CHAR";

    public static final String EMSG_JOBFILE_NONE    = "EMSG_JOBFILE_NONE";
    public static final String EMSG_JOBFILE_CNT     = "EMSG_JOBFILE_CNT";
    public static final String EMSG_JOBFILE_SIZE    = "EMSG_JOBFILE_SIZE";

    public static final String EMSG_PENFILE_FMT     = "EMSG_PENFILE_FMT";
    /**
     * The SECURE and DOCBOX error keys follow one grid: USER or PSSWD, each combined with EMP and
     * LEN. That gives four keys per group and eight in total.
     */
    public static final String EMSG_SECURE_USER_EMP = "EMSG_SECURE_USER_EMP";
    public static final String EMSG_SECURE_USER_LEN = "EMSG_SECURE_USER_LEN";
    public static final String EMSG_SECURE_PSSWD_EMP = "EMSG_SECURE_PSSWD_EMP";

    public static final String EMSG_SECURE_PSSWD_LEN = "EMSG_SECURE_PSSWD_LEN";
    public static final String EMSG_DOCBOX_USER_EMP  = "EMSG_DOCBOX_USER_EMP";
    public static final String EMSG_DOCBOX_USER_LEN  = "EMSG_DOCBOX_USER_LEN";
    public static final String EMSG_DOCBOX_PSSWD_EMP = "EMSG_DOCBOX_PSSWD_EMP";
    public static final String EMSG_DOCBOX_PSSWD_LEN = "EMSG_DOCBOX_PSSWD_LEN";

    /**
     * The stamp-file errors are EMSG_STMPFILE_READ, _FMT, _SZ and _EMP. The two EMSG_HNF_TXT_ keys
     * end in EMP and INV, and the EMP ending matches the one used in the SECURE and DOCBOX errors.
     */
    public static final String EMSG_USRCD_INV       = "EMSG_USRCD_INV";
    public static final String EMSG_STMPFILE_READ   = "EMSG_STMPFILE_READ";
    public static final String EMSG_STMPFILE_FMT    = "EMSG_STMPFILE_FMT";
    public static final String EMSG_STMPFILE_SZ     = "EMSG_STMPFILE_SZ";

    public static final String EMSG_STMPFILE_EMP    = "EMSG_STMPFILE_EMP";
    public static final String EMSG_HNF_TXT_EMP     = "EMSG_HNF_TXT_EMP";
    public static final String EMSG_HNF_TXT_INV     = "EMSG_HNF_TXT_INV";

    // System Log画面用
    public static final String EMSG_SLOG_START_INV  = "EMSG_SLOG_START_INV";
    /**
     * MSG_SRV_SLOG_NODATA, at the end of this run, starts with MSG_ rather than EMSG_. MSG_ is the
     * prefix of the keys under the Messages heading.
     */
    public static final String EMSG_SLOG_END_INV    = "EMSG_SLOG_END_INV";

    public static final String EMSG_SLOG_SAVE       = "EMSG_SLOG_SAVE";
    /**
     * The server and plain error keys come in parallel pairs: EMSG_SRV_CON with EMSG_CON, and
     * EMSG_SRV_INIT_GET with EMSG_INIT_GET. EMSG_USER_INIT_GET near the end adds a third INIT_GET
     * form. Each is a separate key with its own value.
     */
    public static final String EMSG_SRV_CON          = "EMSG_SRV_CON";
    public static final String EMSG_SRV_INIT_GET     = "EMSG_SRV_INIT_GET";
    public static final String EMSG_SRV_INIT_SEND    = "EMSG_SRV_INIT_SEND";
    public static final String EMSG_CON              = "EMSG_CON";
    public static final String EMSG_INIT_GET         = "EMSG_INIT_GET";
    public static final String EMSG_SESSION_MAX= "EMSG_SESSION_MAX";
    public static final String EMSG_INIT_BUSY= "EMSG_INIT_BUSY";

    public static final String EMSG_SRV_SECUREITY   = "EMSG_SRV_SECUREITY";
    public static final String EMSG_FILE_WRITE      = "EMSG_FILE_WRITE";
    public static final String EMSG_FILE_READ       = "EMSG_FILE_READ";
    public static final String EMSG_FILE_NF         = "EMSG_FILE_NF";
    public static final String EMSG_SRV_SLOG_DL     = "EMSG_SRV_SLOG_DL";
    public static final String MSG_SRV_SLOG_NODATA  = "MSG_SRV_SLOG_NODATA";

    // パスワード変更関係
    public static final String EMSG_ADM_CUR_PSSWD_EMP   = "EMSG_ADM_CUR_PSSWD_EMP";
    /**
     * There are six EMSG_ADM_ keys. Three end in _PSSWD_EMP, with CUR, NEW and CNFM parts that
     * match the three TPW_LBL_ keys. The other three carry PSS in their names.
     */
    public static final String EMSG_ADM_NEW_PSSWD_EMP   = "EMSG_ADM_NEW_PSSWD_EMP";
    public static final String EMSG_ADM_CNFM_PSSWD_EMP  = "EMSG_ADM_CNFM_PSSWD_EMP";
    public static final String EMSG_ADM_PSS_INV         = "EMSG_ADM_PSS_INV";
    public static final String EMSG_ADM_PSS_CUR_PSSWD_ERR = "EMSG_ADM_PSS_CUR_PSSWD_ERR";
    public static final String EMSG_ADM_PSS_NEW_PSSWD_MATCH = "EMSG_ADM_PSS_NEW_PSSWD_MATCH";

    // ------------------- Messages ----------------------

    public static final String MSG_JOB_SEND    = "MSG_JOB_SEND";
    /**
     * The messages pair up by name: MSG_JOB_SEND with MSG_JOB_DONE, MSG_INIT_SEND with
     * MSG_INIT_DONE, and MSG_DL_PROC with MSG_DL_DONE. MSG_LOAD_DONE, MSG_SAVE_DONE and
     * MSG_APP_INIT_SET are declared later, outside this heading.
     */
    public static final String MSG_JOB_DONE    = "MSG_JOB_DONE";
    public static final String MSG_JOB_ASK_AB  = "MSG_JOB_ASK_AB";
    public static final String MSG_JOB_ABORT   = "MSG_JOB_ABORT";

    public static final String MSG_INIT_SEND   = "MSG_INIT_SEND";
    public static final String MSG_INIT_DONE   = "MSG_INIT_DONE";

    public static final String MSG_DL_PROC   = "MSG_DL_PROC";
    public static final String MSG_DL_DONE   = "MSG_DL_DONE";
    // ------------------- Html Messages ----------------------
    public static final String HTML_ALT_RICOH   = "HTML_ALT_RICOH";
    /**
     * There are nine HTML_ keys: five HTML_ALT_ keys and four HTML_VER_ keys. HTML_ALT_SLOG is
     * split from the first four by a blank line only.
     */
    public static final String HTML_ALT_HELP    = "HTML_ALT_HELP";
    public static final String HTML_ALT_VER     = "HTML_ALT_VER";
    public static final String HTML_ALT_INIT    = "HTML_ALT_INIT";

    public static final String HTML_ALT_SLOG    = "HTML_ALT_SLOG";
    public static final String HTML_VER_NO      = "HTML_VER_NO";
    public static final String HTML_VER_COPY_RICOH  = "HTML_VER_COPY_RICOH";
    public static final String HTML_VER_COPY_PNP    = "HTML_VER_COPY_PNP";
    public static final String HTML_VER_CLOSE   = "HTML_VER_CLOSE";

    // 元サイズ(ロール1)
    public static final String VL_ROLL1_PT      = "VL_ROLL1_PT";
    /**
     * The four roll groups, numbered 1 to 4, each carry the same three endings, _PT, _LS and _CM,
     * for twelve keys. The groups stay parallel, so a key can be read off by group number and
     * ending.
     */
    public static final String VL_ROLL1_LS      = "VL_ROLL1_LS";
    public static final String VL_ROLL1_CM      = "VL_ROLL1_CM";
    // 元サイズ(ロール2)
    public static final String VL_ROLL2_PT      = "VL_ROLL2_PT";
    public static final String VL_ROLL2_LS      = "VL_ROLL2_LS";
    public static final String VL_ROLL2_CM      = "VL_ROLL2_CM";
    // 元サイズ(ロール3)
    public static final String VL_ROLL3_PT      = "VL_ROLL3_PT";
    public static final String VL_ROLL3_LS      = "VL_ROLL3_LS";
    public static final String VL_ROLL3_CM      = "VL_ROLL3_CM";
    // 元サイズ(ロール4)
    public static final String VL_ROLL4_PT      = "VL_ROLL4_PT";
    public static final String VL_ROLL4_LS      = "VL_ROLL4_LS";
    public static final String VL_ROLL4_CM      = "VL_ROLL4_CM";
    //用紙タイプ
    public static final String VL_PPTYPE_INKJET = "VL_PPTYPE_INKJET";
    public static final String VL_PPTYPE_MTFILM = "VL_PPTYPE_MTFILM";
    public static final String VL_PPTYPE_CADCOATED = "VL_PPTYPE_CADCOATED";
    public static final String VL_PPTYPE_COATED = "VL_PPTYPE_COATED";
    public static final String VL_PPTYPE_SEMG = "VL_PPTYPE_SEMG";
    public static final String VL_PPTYPE_SPE = "VL_PPTYPE_SPE";
    /**
     * From CMN_BTN_SAVE on, keys of many prefixes are declared together without group headings.
     * Their group shows only in their prefix, so searching by prefix finds them more reliably than
     * searching by position.
     */
    public static final String CMN_BTN_SAVE = "CMN_BTN_SAVE";
	public static final String CMN_BTN_LOAD = "CMN_BTN_LOAD";
	public static final String CMN_FILTER_JSON = "CMN_FILTER_JSON";
	public static final String DT_PEN_C                = "DT_PEN_C";
	public static final String TGL2_COL_COLOR          = "TGL2_COL_COLOR";
	/**
	 * DT_TIFF_REPRATIO, DT_TIFF_ATRATIO and DT_TIFF_CSTM_RATIO repeat DT_REPRATIO, DT_ATRATIO and
	 * DT_CSTM_RATIO with TIFF_ inserted after DT_. In the value keys below, however, the inner
	 * underscores also change.
	 */
	public static final String DT_TIFF_REPRATIO        = "DT_TIFF_REPRATIO";
	public static final String VL_TIFF_RATIO_ORG       = "VL_TIFF_RATIO_ORG";
	public static final String VL_TIFF_RATIO_UNITMM    = "VL_TIFF_RATIO_UNITMM";
	public static final String VL_TIFF_RATIO_UNITINCH  = "VL_TIFF_RATIO_UNITINCH";
	public static final String VL_TIFF_RATIO_PER       = "VL_TIFF_RATIO_PER";
	public static final String DT_TIFF_ATRATIO         = "DT_TIFF_ATRATIO";
	/**
	 * These twenty-three VL_TIFF_PPSZ_ keys follow the VL_PPSZ_ order, from A0 to ANSI08, with
	 * DIN_ dropped and no underscore before digits. VL_TIFF_PPSZ_FANFOLD, VL_TIFF_PPSZ_CROWN15 and
	 * VL_TIFF_PPSZ_OFICIO later bring the count to twenty-six.
	 */
	public static final String VL_TIFF_PPSZ_A0         = "VL_TIFF_PPSZ_A0";
	public static final String VL_TIFF_PPSZ_B1         = "VL_TIFF_PPSZ_B1";
	public static final String VL_TIFF_PPSZ_A1         = "VL_TIFF_PPSZ_A1";
	public static final String VL_TIFF_PPSZ_B2         = "VL_TIFF_PPSZ_B2";
	public static final String VL_TIFF_PPSZ_A2         = "VL_TIFF_PPSZ_A2";
	public static final String VL_TIFF_PPSZ_B3         = "VL_TIFF_PPSZ_B3";
	public static final String VL_TIFF_PPSZ_A3         = "VL_TIFF_PPSZ_A3";
	public static final String VL_TIFF_PPSZ_B4         = "VL_TIFF_PPSZ_B4";
	public static final String VL_TIFF_PPSZ_A4         = "VL_TIFF_PPSZ_A4";
	public static final String VL_TIFF_PPSZ_ARCH36     = "VL_TIFF_PPSZ_ARCH36";
	public static final String VL_TIFF_PPSZ_ANSI34     = "VL_TIFF_PPSZ_ANSI34";
	public static final String VL_TIFF_PPSZ_ARCH30     = "VL_TIFF_PPSZ_ARCH30";
	public static final String VL_TIFF_PPSZ_IN3021     = "VL_TIFF_PPSZ_IN3021";
	public static final String VL_TIFF_PPSZ_ANSI24     = "VL_TIFF_PPSZ_ANSI24";
	public static final String VL_TIFF_PPSZ_ANSI22     = "VL_TIFF_PPSZ_ANSI22";
	public static final String VL_TIFF_PPSZ_ARCH18     = "VL_TIFF_PPSZ_ARCH18";
	public static final String VL_TIFF_PPSZ_ANSI17     = "VL_TIFF_PPSZ_ANSI17";
	public static final String VL_TIFF_PPSZ_ARCH12     = "VL_TIFF_PPSZ_ARCH12";
	public static final String VL_TIFF_PPSZ_ANSI11     = "VL_TIFF_PPSZ_ANSI11";
	public static final String VL_TIFF_PPSZ_ARCH09     = "VL_TIFF_PPSZ_ARCH09";
	public static final String VL_TIFF_PPSZ_LEGAL      = "VL_TIFF_PPSZ_LEGAL";
	public static final String VL_TIFF_PPSZ_FLSCAP     = "VL_TIFF_PPSZ_FLSCAP";
	public static final String VL_TIFF_PPSZ_ANSI08     = "VL_TIFF_PPSZ_ANSI08";
	public static final String DT_TIFF_CSTM_RATIO      = "DT_TIFF_CSTM_RATIO";
	public static final String VL_PLTID_AUTO           = "VL_PLTID_AUTO";
	public static final String DT_VERSION              = "DT_VERSION";
 	public static final String MSG_LOAD_DONE              = "MSG_LOAD_DONE";
    public static final String MSG_SAVE_DONE              = "MSG_SAVE_DONE";
   	public static final String EMSG_USER_INIT_GET          = "EMSG_USER_INIT_GET";
	public static final String DT_SYNC_CUT               = "DT_SYNC_CUT";
	
	public static final String DT_TOP_MARGIN            = "DT_TOP_MARGIN";
	public static final String DT_BOT_MARGIN            = "DT_BOT_MARGIN";
	public static final String DT_LEFT_MARGIN           = "DT_LEFT_MARGIN";
	public static final String DT_RIGHT_MARGIN              = "DT_RIGHT_MARGIN";
	/**
	 * DT_CUSTOM_POST has three VL_CUSTOM_POST_ choices: LEFT, CENTER and RIGHT.
	 * DT_PAPER_SIZE_DETER and DT_PAPER_SIZE_MARGIN, which follow, share the DT_PAPER_SIZE_ part.
	 */
	public static final String DT_CUSTOM_POST              = "DT_CUSTOM_POST";
	public static final String VL_CUSTOM_POST_LEFT        = "VL_CUSTOM_POST_LEFT";
	public static final String VL_CUSTOM_POST_CENTER        = "VL_CUSTOM_POST_CENTER";
	public static final String VL_CUSTOM_POST_RIGHT        = "VL_CUSTOM_POST_RIGHT";
	public static final String DT_PAPER_SIZE_DETER           = "DT_PAPER_SIZE_DETER";
	public static final String VL_SIZE_DETER_PSCOMMAND       = "VL_SIZE_DETER_PSCOMMAND";
	public static final String VL_SIZE_DETER_DRAW            = "VL_SIZE_DETER_DRAW";
	public static final String VL_SIZE_DETER_AUTO            = "VL_SIZE_DETER_AUTO";
	
	public static final String DT_PAPER_SIZE_MARGIN           = "DT_PAPER_SIZE_MARGIN";

	/**
	 * The four VL_ROTATION_ choices are declared in the order LEFT_90, 0, RIGHT_90, 180. This is
	 * not the ascending order used by the VL_AXRTT_ keys.
	 */
	public static final String DT_PORT_ROTATION           = "DT_PORT_ROTATION";
	public static final String VL_ROTATION_LEFT_90           = "VL_ROTATION_LEFT_90";
	public static final String VL_ROTATION_0           = "VL_ROTATION_0";
	public static final String VL_ROTATION_RIGHT_90           = "VL_ROTATION_RIGHT_90";
	public static final String VL_ROTATION_180           = "VL_ROTATION_180";
	public static final String DT_PAPER_EXCEED               = "DT_PAPER_EXCEED";
	public static final String TAB_GL2_3                     = "TAB_GL2_3";
	
	public static final String TFL_LBL_RMF     = "TFL_LBL_RMF";
	
	/**
	 * VL_PPSZ_FANFOLDS is declared before the key it pairs with. VL_PPSZ_FANFOLD and
	 * VL_TIFF_PPSZ_FANFOLD come a few declarations later.
	 */
	public static final String VL_PPSZ_FANFOLDS        = "VL_PPSZ_FANFOLDS";
	
	public static final String EMSG_FILE_REM      = "EMSG_FILE_REM";
	
	public static final String VL_TIFF_PPSZ_FANFOLD       = "VL_TIFF_PPSZ_FANFOLD";
	public static final String VL_PPSZ_FANFOLD       = "VL_PPSZ_FANFOLD";
	
	public static final String DT_PRITY_DIR       	= "DT_PRITY_DIR";
	public static final String VL_PRITY_DIR_POR		= "VL_PRITY_DIR_POR";
	public static final String VL_PRITY_DIR_LAND    = "VL_PRITY_DIR_LAND";

	public static final String TAB_TIFF2            = "TAB_TIFF2";
	/**
	 * The three choices after DT_PRI_ORIENTATION share the ending _PRORITY rather than a part of
	 * their setting's name. Finding them by prefix needs the full VL_SP_, VL_LF_ and VL_SF_
	 * starts.
	 */
	public static final String DT_PRI_ORIENTATION   = "DT_PRI_ORIENTATION";
	public static final String VL_SP_PRORITY        = "VL_SP_PRORITY";
	public static final String VL_LF_PRORITY        = "VL_LF_PRORITY";
	public static final String VL_SF_PRORITY        = "VL_SF_PRORITY";

	public static final String DT_EMPTYTRAY         = "DT_EMPTYTRAY";
	public static final String VL_TRAY_EMPTY        = "VL_TRAY_EMPTY";
	public static final String VL_TRAY_NOEMPTY      = "VL_TRAY_NOEMPTY";

	/**
	 * Seventeen VL_PROGRAM_ keys are numbered 0 to 16 without padding. Sorting the values as text
	 * therefore places VL_PROGRAM_10 through VL_PROGRAM_16 between VL_PROGRAM_1 and VL_PROGRAM_2.
	 * An index taken from the number spans 0 to 16 inclusive.
	 */
	public static final String DT_PROGRAM           = "DT_PROGRAM";
	public static final String VL_PROGRAM_0         = "VL_PROGRAM_0";
	public static final String VL_PROGRAM_1         = "VL_PROGRAM_1";
	public static final String VL_PROGRAM_2         = "VL_PROGRAM_2";
	public static final String VL_PROGRAM_3         = "VL_PROGRAM_3";
	public static final String VL_PROGRAM_4         = "VL_PROGRAM_4";
	public static final String VL_PROGRAM_5         = "VL_PROGRAM_5";
	public static final String VL_PROGRAM_6         = "VL_PROGRAM_6";
	public static final String VL_PROGRAM_7         = "VL_PROGRAM_7";
	public static final String VL_PROGRAM_8         = "VL_PROGRAM_8";
	public static final String VL_PROGRAM_9         = "VL_PROGRAM_9";
	public static final String VL_PROGRAM_10        = "VL_PROGRAM_10";
	public static final String VL_PROGRAM_11        = "VL_PROGRAM_11";
	public static final String VL_PROGRAM_12        = "VL_PROGRAM_12";
	public static final String VL_PROGRAM_13        = "VL_PROGRAM_13";
	public static final String VL_PROGRAM_14        = "VL_PROGRAM_14";
	public static final String VL_PROGRAM_15        = "VL_PROGRAM_15";
	public static final String VL_PROGRAM_16        = "VL_PROGRAM_16";
	
	/**
	 * DT_PEN_UNIT is declared together with TGL2_COL_UNIT and two VL_PEN_UNIT_ choices, ANYMM and
	 * ANYDOT. It is the tenth DT_PEN_ key.
	 */
	public static final String DT_PEN_UNIT            = "DT_PEN_UNIT";
	public static final String TGL2_COL_UNIT          = "TGL2_COL_UNIT";
	public static final String VL_PEN_UNIT_ANYMM      = "VL_PEN_UNIT_ANYMM";
	public static final String VL_PEN_UNIT_ANYDOT     = "VL_PEN_UNIT_ANYDOT";


	/**
	 * Each of these two sizes appears in all three size families: VL_PPSZ_, the S-suffixed form,
	 * and VL_TIFF_PPSZ_. As in the earlier TIFF keys, the TIFF form of CROWN drops the underscore
	 * before 15.
	 */
	public static final String VL_PPSZ_CROWN_15  = "VL_PPSZ_CROWN_15";
	public static final String VL_PPSZ_CROWN_15S = "VL_PPSZ_CROWN_15S";
	public static final String VL_TIFF_PPSZ_CROWN15  = "VL_TIFF_PPSZ_CROWN15";
	public static final String VL_PPSZ_OFICIO  	= "VL_PPSZ_OFICIO";
	public static final String VL_PPSZ_OFICIOS  = "VL_PPSZ_OFICIOS";
	public static final String VL_TIFF_PPSZ_OFICIO  = "VL_TIFF_PPSZ_OFICIO";

	public static final String DT_IMGDIR            = "DT_IMGDIR";
	public static final String MSG_APP_INIT_SET       = "MSG_APP_INIT_SET";

	public static final String DT_SET_IP           = "DT_SET_IP";
	public static final String DT_SET_LNG          = "DT_SET_LNG";

	/**
	 * There are twenty-three VL_LNG_ keys, each ending in two capital letters. Their declaration
	 * order is not alphabetical.
	 */
	public static final String VL_LNG_JA		   = "VL_LNG_JA";
	public static final String VL_LNG_US		   = "VL_LNG_US";
	public static final String VL_LNG_FR		   = "VL_LNG_FR";
	public static final String VL_LNG_DE		   = "VL_LNG_DE";
	public static final String VL_LNG_IT		   = "VL_LNG_IT";
	public static final String VL_LNG_ES		   = "VL_LNG_ES";
	public static final String VL_LNG_NL		   = "VL_LNG_NL";
	public static final String VL_LNG_NO		   = "VL_LNG_NO";
	public static final String VL_LNG_DA		   = "VL_LNG_DA";
	public static final String VL_LNG_SV		   = "VL_LNG_SV";
	public static final String VL_LNG_PL		   = "VL_LNG_PL";
	public static final String VL_LNG_PT		   = "VL_LNG_PT";
	public static final String VL_LNG_HU		   = "VL_LNG_HU";
	public static final String VL_LNG_CS		   = "VL_LNG_CS";
	public static final String VL_LNG_FI		   = "VL_LNG_FI";
	public static final String VL_LNG_CN		   = "VL_LNG_CN";
	public static final String VL_LNG_TW		   = "VL_LNG_TW";
	public static final String VL_LNG_RU		   = "VL_LNG_RU";
	public static final String VL_LNG_EL		   = "VL_LNG_EL";
	public static final String VL_LNG_KO		   = "VL_LNG_KO";
	public static final String VL_LNG_CA		   = "VL_LNG_CA";
	public static final String VL_LNG_TR		   = "VL_LNG_TR";
	public static final String VL_LNG_BR		   = "VL_LNG_BR";
	
	// -------------------------------------------
	// DL登録文字列 新規IP画面用
	// -------------------------------------------
	/** 機器が見つかりません。IPを入力してください */
	public static final String EMSG_NOT_FOUND_PRINT_MACHINE = "EMSG_NOT_FOUND_PRINT_MACHINE";
	/** IP空白エラー */
	public static final String EMSG_INPUT_IP_BLANK = "EMSG_INPUT_IP_BLANK";
	/** IP形式(0.0.0.0～255.255.255.255)以外にエラー */
	public static final String EMSG_INPUT_IP_FORMAT = "EMSG_INPUT_IP_FORMAT";
	/** （選択された言語のパックアプリがない場合)アプリが見つかりませんのでBR-APかPnP-APをインストールしてください。 */
	public static final String EMSG_APP_NOT_SUPPORT = "EMSG_APP_NOT_SUPPORT";
	/**
	 * CMN_BTN_EXIT, DT_PRINT_MACHINE, APP_TITLE and DT_SAVE_IP follow the error keys above without
	 * doc comments. DT_PRINT_MACHINE shares its PRINT_MACHINE part with
	 * EMSG_NOT_FOUND_PRINT_MACHINE.
	 */
	public static final String CMN_BTN_EXIT      = "CMN_BTN_EXIT";
	public static final String DT_PRINT_MACHINE         = "DT_PRINT_MACHINE";
	public static final String APP_TITLE         = "APP_TITLE";
	public static final String DT_SAVE_IP         = "DT_SAVE_IP";
	
	public static final String TGL2_COL_COLOR2	= "TGL2_COL_COLOR2";
	
	/**
	 * TRAY_TYPE, TRAY_PPTYPE and PPTYPE_TRAY start with neither DT_ nor VL_. TRAY_PPTYPE and
	 * PPTYPE_TRAY hold the same two words in opposite order and have distinct values, so one
	 * cannot stand in for the other.
	 */
	public static final String TRAY_TYPE    = "TRAY_TYPE";
	public static final String TRAY_PPTYPE  = "TRAY_PPTYPE";
	public static final String PPTYPE_TRAY  = "PPTYPE_TRAY";
	
	public static final String VL_FOLD_UNIT_MM    = "VL_FOLD_UNIT_MM";
	public static final String VL_FOLD_UNIT_INCH  = "VL_FOLD_UNIT_INCH";
	
	public static final String DT_PRINTF_PATH  = "DT_PRINTF_PATH";
	
	/**
	 * DT_PRI_CUTTRAY shares the DT_PRI_ part with DT_PRI_ORIENTATION, so a prefix test on DT_PRI_
	 * matches both. It does not match DT_PRITY_DIR, where the character after PRI is T rather than
	 * an underscore.
	 */
	public static final String DT_PRI_CUTTRAY  = "DT_PRI_CUTTRAY";
	
	/**
	 * This is the one constant whose value differs from its name. "US-ASCII" names a charset that
	 * every Java platform implementation is required to support, so Charset.forName with this
	 * value succeeds on any standard runtime. It yields the same charset as
	 * StandardCharsets.US_ASCII.
	 */
	public static final String US_ASCII     = "US-ASCII";
	
}
