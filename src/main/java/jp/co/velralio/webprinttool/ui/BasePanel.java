/*
 * A fixed 745×324 null-layout panel that print-setting screens extend. The constructor calls the
 * overridable hooks in order: createComponents, init, registListener, setNames, setDisplay. These
 * run before a subclass's own field initializers. Preference reads and writes go to PrintCondition
 * and ModelCondition, keyed by type. modifyLayout treats the children as consecutive label/item
 * pairs, split into left and right columns by x position. It moves visible rows up over hidden
 * ones and, when no left row is visible, shifts the right column to the left.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.pref.ModelCondition;

public class BasePanel extends JPanel {

    private static final long serialVersionUID = 1L;
    // 基本サイズ
    // 基本列項目サイズ
    public static final int SUB_W = 64; // 小項目幅 (ex)ON/OFF
    public static final int SUB_W1 = 70; // 小項目幅 Number指定関連
    public static final int SUB_W2 = 74; // 小項目幅 Number指定関連

    public static final int SUB_GAP = 10; // 大項目＋小項目 細かすぎるギャップ

    public static final int SPI_W = 80; //スピナーのサイズ
    public static final int SPI_W2 = 120; //スピナーのサイズ

    public static final int ITM_W = 128; // 単一項目サイズ
    public static final int ITM_W2 = 140; // 単一項目サイズ
    public static final int ITM_W3 = 230; // コンボサイズ
    public static final int ITM_H = 24; // 項目高さ

    // X方向は左右の位置の基準点となると同時に左右判断の1つの要因となる(この値以上のものは右を意味する)
    public static final int L_ITM1 = 12; // 左1項目 X
    public static final int L_ITM2 = 140; // 左2項目 X

    /**
     * Any pair whose item x is at least this is in the right column; the shift to the left column
     * is 372 − 12 = 360 pixels.
     */
    public static final int R_ITM1 = 372; // 右1項目 X
    public static final int R_ITM2 = 500; // 右2項目 X
    public static final int TBL_W = 325; // 表幅.
    public static final int BTN_W = 80; // (下)ボタン幅
    public static final int NOTE_W = 12; // 注釈位置X
    public static final int NOTE_H = 302; // 注釈位置H
    public static final int GAP_H = 4; // 高さ隙間

    /**
     * Top inset plus 5, computed after the etched border is set so the border is included.
     */
    protected final int posH; // 一番最初に書く項目の開始位置
    
	/** 印刷条件 */
    protected PrintCondition printCondition;
    
	public static final String GL_CMD_TYPE = "GL_GL2";
	public static final String TIFF_CMD_TYPE = "TIFF";
	public static final String PDF_CMD_TYPE = "PDF";
	public static final String COMMON_CMD_TYPE = "COMMON";

	/** 各種印刷条件用のタイプ */
	protected String type;
	
	/**
	 * 個別設定画面の場合はtrue. デフォルト は false
	 */
	protected boolean isIdvStg = false;
	
	protected boolean bLayoutModify; // レイアウト変更
	/**
	 * -9 means no such row has been found yet.
	 */
	protected int LLastItemIndex = -9;
	protected int RFirstItemIndex = -9;
	/**
	 * Sum of heights plus gaps of hidden rows met so far in each column.
	 */
	protected int left_up_remove_y = 0; // 左列の上詰め量 Y
	protected int rigth_up_remove_y = 0; // 右列の上詰め量 Y
	protected int iPanelCount;          //対象パネルのコンポーネント数

	public BasePanel(PrintCondition printCond) {
		this(printCond, false);
	}
	
	/** パネルクリエイト. 
	 * @param printCond 印刷条件
	 * @param isIdv	個別設定/ 共通の設定
	 */
	public BasePanel(PrintCondition printCond, boolean isIdv) {

		setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		setSize(745, 324);
		setPreferredSize(new Dimension(745, 324));
		setLayout(null);

		isIdvStg = isIdv;
		posH = getInsets().top + 5;
		printCondition = printCond;
		
		//個別設定対応 コンポーネント宣言
		createComponents();
		//初期化
		init();
		//リスナ
		registListener();
		//表示
		setNames();
		setDisplay();
		
	}

	protected void createComponents(){
	}
	protected void setUp(){
	}
	protected void init() {
	}
	protected void registListener() {
	}
	protected void setNames(){
	}
	
	protected void setDisplay() {
	}

	/**
	 * 注意表示メソッド.
	 * @param notes 注意内容
	 * @return String(文字色を変更済み)
	 */
	public String getNotesContents(String notes) {
		final StringBuffer message = new StringBuffer(256);
		message.append("<html>");
		message.append("<body>");
		message.append("<font color=\"#31619C\">");
		message.append(notes);
		message.append("</font>");
		message.append("</body>");
		message.append("</html>");
		return message.toString();
	}

	/**
	 * 設定値決定メソッド.
	 */
	protected void setUserSetting(String key, Object val) {
		// Doubles use "####.##": at most two decimals, no grouping, trailing zeros dropped, so 3.0
		// gives "3" and 1.239 gives "1.24", with a point in every locale; any other type is stored
		// as "".
		String prefVal = "";
		if (val instanceof Double) {
			Double d = (Double) val;
			prefVal = new DecimalFormat("####.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d);
		} else if (val instanceof Integer) {
			int i = ((Integer) val).intValue();
			prefVal = String.valueOf(i);
		} else if (val instanceof String) {
			prefVal = (String) val;
		}
		printCondition.setPrintPref(key, prefVal, type);
	}


	/**
	 * 設定値読み込みメソッド.
	 */
	protected String[] getModelPref(String key) {
		String pref = ModelCondition.getInstance().getModelPref(key, type);
		if (pref == null) {
			pref = "";
		}
		// A missing value yields a one-element array holding "", never an empty array.
		return pref.split(",");
	}

	/**
	 * 設定値読み込みメソッド.
	 */
	protected String getPrintPref(String key) {
		return printCondition.getPrintPref(key, type);
	}

	protected void setEnabled(String key, boolean enabled){
		printCondition.setEnabled(key, type, enabled);
	}
	
	protected void setDisplay(String key, boolean display){
		printCondition.setDisplay(key, type, display);
	}
	
	protected boolean isEnabled(String key){
		return printCondition.isEnabled(key, type);
	}
	
	protected boolean isDisplay(String key){
		return printCondition.isDisplay(key, type);
	}

	
	/**
	 * layout変更メソッド.
	 * XY情報を元にパネル内項目のXY変更を行う
	 */
	public void modifyLayout(BasePanel tabPanel) {

		// UpItem walks tabPanel's children, while upMoveComponent moves children of this panel at
		// the same indices; the child count is expected to be even.
		if (tabPanel == null) {
			return;
		}
		iPanelCount = tabPanel.getComponentCount();
		UpItem(tabPanel); //XY情報を元に上に詰める
		// No visible right-column row was found, so nothing moves sideways.
		if (RFirstItemIndex == -9) {
			return;
		}
		// L行が非表示かつR行が表示状態である場合のみ、レイアウト変更を行う
		if (LLastItemIndex == -9){
			// Each visible right pair, except one whose label is named "Version", moves 360 pixels
			// left to the left column's x.
			for (int i = RFirstItemIndex; i < iPanelCount; i += 2) {
				Component lcompnt = tabPanel.getComponent(i);
				Component rcompnt = tabPanel.getComponent(i + 1);
				if (rcompnt.isVisible() && ! "Version".equals(lcompnt.getName())) {
					lcompnt.setLocation(lcompnt.getX() - (R_ITM1 - L_ITM1),
							lcompnt.getY());
					rcompnt.setLocation(rcompnt.getX() - (R_ITM1 - L_ITM1),
							rcompnt.getY());
				}
			}
		}

	}
	
	/**
	 * A row's height is the taller of its pair. A hidden row, judged by its item, adds height plus
	 * GAP_H to its column's offset. Visible rows then move up by that offset. Two hidden 24-pixel
	 * left rows give 56, so the next visible left row rises 56 pixels.
	 */
	private void upMoveComponent(int i, boolean isLeft) {
		// L項目とR項目を比較し、大きい方のサイズ分の高さを上に移動
		Component lcompnt = getComponent(i);
		Component rcompnt = getComponent(i + 1);

		int rowHeight = lcompnt.getHeight() > rcompnt.getHeight() ? lcompnt
				.getHeight() : rcompnt.getHeight();
		if (!rcompnt.isVisible()) {
			if (isLeft) {
				left_up_remove_y += rowHeight + GAP_H;
			} else {
				rigth_up_remove_y += rowHeight + GAP_H;
			}
			return;
		}
		// 表示項目は非表示項目の分だけ上に移動
		if (isLeft) {
			// Recorded for every visible left row, even when it does not move.
			LLastItemIndex = i;
			if (left_up_remove_y == 0)
				return;
			lcompnt.setLocation(lcompnt.getX(),
					lcompnt.getY() - left_up_remove_y);
			rcompnt.setLocation(rcompnt.getX(),
					rcompnt.getY() - left_up_remove_y);
		} else {
			if (rigth_up_remove_y == 0)
				return;
			lcompnt.setLocation(lcompnt.getX(), lcompnt.getY()
					- rigth_up_remove_y);
			rcompnt.setLocation(rcompnt.getX(), rcompnt.getY()
					- rigth_up_remove_y);
		}
	}

	private void UpItem(BasePanel tabPanel) {
		for (int i = 0; i < iPanelCount; i += 2) {
			Component lcompnt = tabPanel.getComponent(i);
			Component rcompnt = tabPanel.getComponent(i + 1);
			if (lcompnt == null || rcompnt == null) {
				// 通常起こり得ない
				return; // 一応抜ける
			}

			// 開始位置が右エリア以降であれば右フラグとする
			boolean isLeft = true;
			// The column is decided by the item's x, not the label's.
			if (rcompnt.getX() >= R_ITM1) {
				isLeft = false;
				if (rcompnt.isVisible() && -9 == RFirstItemIndex) {
					RFirstItemIndex = i;
				}
			}
			upMoveComponent(i, isLeft);
		}
	}

	/**
	 * 指定2項目の表示状態を設定する.
	 */
	public void setCompontDisplay(Component lbl, Component itm, String key) {
		boolean visible = true;
		if (lbl == null || itm == null) {
			return;
		}
		// With no key the pair is always shown; the first hidden pair sets bLayoutModify, which
		// stays true.
		if (key != null) {
			visible = isDisplay(key);
			if (!bLayoutModify && ! visible){
				bLayoutModify = true;
			}
		}
		lbl.setVisible(visible);
		itm.setVisible(visible);
	}
	protected String[] getTrayExclusion(String modelKey, String pptray) {
		String exclusion = ModelCondition.getInstance().getTrayExclusionItem(
				modelKey, pptray);
		if (exclusion == null) {
			exclusion = "";
		}
		// A missing entry yields a one-element array holding "".
		return exclusion.split(",");
	}
	
	protected String getTrayExclusionStr(String modelKey, String pptray) {
		String exclusion = ModelCondition.getInstance().getTrayExclusionItem(
				modelKey, pptray);
		if (exclusion == null) {
			exclusion = "";
		}
		return exclusion;
	}
	
	public String getModelKey(String modelName){
		if (modelName == null || "".equals(modelName)){
			return "";
		}
		// VL_ROLL is checked first; names containing neither marker are returned unchanged.
		if (modelName.contains("VL_ROLL")){
			modelName = "VL_PPTRAY_ROLL";
		}
		else if (modelName.contains("VL_CUT")){
			modelName = "VL_PPTRAY_CUT";
		}
		return modelName;
	}
}
