/*
 * Builds and runs the "TIFF" options tab: a Swing panel of labels paired with spinners, two-choice
 * radio buttons and combo boxes, each tied to a DT_ setting key. createComponents builds the
 * controls, init places them in two absolutely positioned columns, setNames and registListener
 * name them and hook this panel up as their listener, and setUp copies stored values
 * (getPrintPref) and enable flags (isEnabled) into them. User edits flow back through
 * itemStateChanged and stateChanged into setUserSetting under the same keys. The scale combo's
 * selected index decides which scale sub-controls are enabled and which ratio list the paper-scale
 * combo holds. changeByAutoTray and setEnableByProgram toggle groups of controls from outside and,
 * for the program, also refresh the PanelTIFF_2 tab.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.ui.BaseComboBox;
import jp.co.velralio.webprinttool.ui.BaseLabel;
import jp.co.velralio.webprinttool.ui.BasePanel;
import jp.co.velralio.webprinttool.ui.BaseRadioButton;
import jp.co.velralio.webprinttool.ui.BaseSpinner;
import jp.co.velralio.webprinttool.ui.BaseSubLabel;
import jp.co.velralio.webprinttool.ui.BaseTabbedPane;
import jp.co.velralio.webprinttool.ui.PaperSizeComboBox;

/**
 * オプション設定画面のタブの 1 つ「TIFF」画面を表すクラスです。<br>
 * このクラスでは、TIFF の第 1 画面に表示される項目のユーザ選択を受け付けます。<br>
 */
public class PanelTIFF extends BasePanel implements ItemListener, ChangeListener
{
	private static final long serialVersionUID = 1L;
	/** 裏面印刷開始位置(X方向)のラベル */
	private BaseLabel lblXOffset;
	/** 裏面印刷開始位置(X方向)のスピナー */
	private BaseSpinner spXOffset;
	/** 裏面印刷開始位置(Y方向)のラベル */
	private BaseLabel lblYOffset;
	/** 裏面印刷開始位置(Y方向)のスピナー */
	private BaseSpinner spYOffset;
	/** 縦長原稿を中央給紙のラベル */
	private BaseLabel lblCentering;
	/** 縦長原稿を中央給紙のラジオボタン */
	private BaseRadioButton rbCentering;
	/** ポジネガのラベル */
	private BaseLabel lblPostNeg;
	/** ポジネガのラジオボタン */
	private BaseRadioButton rbPostNeg;
	/** 生動機同調カットのラベル */
	private BaseLabel lblSynCut;
	/** 生動機同調カットのラジオボタン */
	private BaseRadioButton rbSynCut;
	/** 上マージンのラベル */
	private BaseLabel lblTopMarg;
	/** 上マージンのスピナー */
	private BaseSpinner spTopMarg;
	/** 下マージンのラベル */
	private BaseLabel lblBotmMarg;
	/** 下マージンのスピナー */
	private BaseSpinner spBotmMarg;
	/** 左マージンのラベル */
	private BaseLabel lblLeftMarg;
	/** 左マージンスピナー */
	private BaseSpinner spLeftMarg;
	/** 右マージンのラベル */
	private BaseLabel lblRTMarg;
	/** 右マージンのスピナー */
	private BaseSpinner spRTMarg;
	/** 給紙方向のラベル */
	private BaseLabel lblPrintDir;
	/** 給紙方向の縦置き・横置き用ラジオボタン */
	private BaseRadioButton rbPrintDir;
	/** 輝度のラベル */
	private BaseLabel lblBrightness;
	/** 輝度のスピナー */
	private BaseSpinner spBrightness;
	/** コントラストのラベル */
	private BaseLabel lblContrast;
	/** コントラストのスピナー */
	private BaseSpinner spContrast;
	/** 縦画像自動回転のラベル */
	private BaseLabel lblPortraitRota;
	/** 縦画像自動回転のコンボボックス */
	private BaseComboBox cbPortraitRota;
	/** 不写許容範囲のラベル */
	private BaseLabel lblPaperExceed;
	/** 不写許容範囲のスピナー */
	private BaseSpinner spPaperExceed;
	/** 縮尺(定型)のラベル */
	private BaseLabel lblScale;
	/** 縮尺(定型)コンボボックス */
	private BaseComboBox cbScaleList;
	/** 用紙サイズ別縮尺のラベル */
	private BaseSubLabel lblPaperScale;
	/** 用紙サイズ別縮尺のコンボボックス */
	private PaperSizeComboBox cbPaperScale;
	/** 縮尺(%)のラベル */
	private BaseSubLabel lblScalePer;
	/** 縮尺(%)のスピナー */
	private BaseSpinner spScalePer;
	/** プログラムのラベル */
	private BaseLabel lblProgram;
	/** プログラムのコンボボックス */
	private BaseComboBox cbProgram;

	/**
	 * コンストラクタ
	 * @param prtCon 印刷条件設定
	 */
	public PanelTIFF(PrintCondition prtCon) {
	    super(prtCon);
	}

	/**
	 * コンポーネントにリスナーを登録します。
	 */
	protected void registListener() {
		// Every field used here is dereferenced, so createComponents must already have run or this
		// throws NullPointerException. Radio buttons and combo boxes report to itemStateChanged
		// and spinners to stateChanged; labels get no listener. setUp briefly detaches the
		// listener from cbScaleList, so anything relying on that registration must tolerate the
		// gap.
		rbCentering.addItemListener(this);
		rbPostNeg.addItemListener(this);
		rbSynCut.addItemListener(this);
		spTopMarg.addChangeListener(this);
		spBotmMarg.addChangeListener(this);
		spLeftMarg.addChangeListener(this);
		spRTMarg.addChangeListener(this);
		rbPrintDir.addItemListener(this);
		spXOffset.addChangeListener(this);
		spYOffset.addChangeListener(this);
		spBrightness.addChangeListener(this);
		spContrast.addChangeListener(this);
		cbScaleList.addItemListener(this);
		cbPaperScale.addItemListener(this);
		spScalePer.addChangeListener(this);
		cbPortraitRota.addItemListener(this);
		spPaperExceed.addChangeListener(this);
		cbProgram.addItemListener(this);
	}

	/**
	 * コンポーネントに名前をセットします。
	 */
	protected void setNames()
	{
		// Component names carry a TIFF_ prefix and do not always match the setting keys (rbPostNeg
		// is TIFF_Negative but stores DT_NEGA, spPaperExceed is TIFF_Exceedance but stores
		// DT_PAPER_EXCEED), so one cannot be derived from the other.
		spXOffset.setName("TIFF_XOffset");

		spYOffset.setName("TIFF_YOffset");

		rbCentering.setName("TIFF_Centering");

		rbPostNeg.setName("TIFF_Negative");

		rbSynCut.setName("TIFF_SynCut");

		spTopMarg.setName("TIFF_TopMarg");

		spBotmMarg.setName("TIFF_BotMarg");

		spLeftMarg.setName("TIFF_LeftMarg");

		spRTMarg.setName("TIFF_RTMarg");

		rbPrintDir.setName("TIFF_PrintDir");

		spBrightness.setName("TIFF_Brightness");

		spContrast.setName("TIFF_Contrast");

		cbScaleList.setName("TIFF_ScaleList");

		cbPaperScale.setName("TIFF_PaperScale");

		spScalePer.setName("TIFF_Scale");

		cbPortraitRota.setName("TIFF_PortraitRota");

		spPaperExceed.setName("TIFF_Exceedance");

		cbProgram.setName("TIFF_Program");
	}

	/**
	 * チェックボックスやコンボボックスなどの項目選択の変更を受け付けるリスナーです。
	 * @param e ItemEventクラスのイベント
	 */
	public void itemStateChanged(ItemEvent e) {
		Object target = e.getSource();
		// Swing fires DESELECTED for the old item and SELECTED for the new one on a single change,
		// both for combo boxes and for the paired radio items, so dropping DESELECTED handles each
		// change once, with the new value already selected.
		if (e.getStateChange() == ItemEvent.DESELECTED) return;

	    // The event source is one of the two items inside a BaseRadioButton, not the
	    // BaseRadioButton itself, so both items are compared; getValue then reads the pair's
	    // current value rather than the event's item.
	    if (target.equals(rbCentering.getFirstItem()) || target.equals(rbCentering.getSecondItem())) {
			setUserSetting("DT_PEN_CENTRE", rbCentering.getValue());
		} else if (target.equals(rbPostNeg.getFirstItem()) || target.equals(rbPostNeg.getSecondItem())) {
			setUserSetting("DT_NEGA", rbPostNeg.getValue());
		} else if (target.equals(rbPrintDir.getFirstItem()) || target.equals(rbPrintDir.getSecondItem())) {
			setUserSetting("DT_PDIRECTION", rbPrintDir.getValue());
		} else if (target.equals(rbSynCut.getFirstItem()) || target.equals(rbSynCut.getSecondItem())) {
			setUserSetting("DT_SYNC_CUT", rbSynCut.getValue());
		} else if (target.equals(cbScaleList)) {
			// scaleFormat replaces cbPaperScale's model, so it must run before DT_TIFF_ATRATIO is
			// read; the stored ratio is therefore the new list's selected entry (the first one for
			// a non-empty DefaultComboBoxModel), or null after index 0 or 3 empties the list.
			scaleFormat();
			setUserSetting("DT_TIFF_REPRATIO", cbScaleList.getSelectedItem());
			setUserSetting("DT_TIFF_ATRATIO", cbPaperScale.getSelectedItem());
		} else if (target.equals(cbPaperScale)) {
			// Only the ratio changes here; the scale mode in cbScaleList is left as it is.
			setUserSetting("DT_TIFF_ATRATIO", cbPaperScale.getSelectedItem());
		} else if (target.equals(cbPortraitRota)) {
			setUserSetting("DT_PORT_ROTATION", cbPortraitRota.getSelectedItem());
		} else if (target.equals(cbProgram)) {
			setUserSetting("DT_PROGRAM", cbProgram.getSelectedItem());
			// The program is stored first and only then are both TIFF panels refreshed, so the
			// refresh runs after the new choice has been handed to setUserSetting.
			setEnableByProgram();
		}
	}

	// プログラムの値によって有効無効を切り替えます。
	public void setEnableByProgram() {
		// Precondition: this panel must sit directly inside a BaseTabbedPane; any other parent
		// gives ClassCastException, and no parent makes getTabCount throw NullPointerException.
		BaseTabbedPane tabPane = (BaseTabbedPane)this.getParent();

		// この画面の項目値と有効無効状態を反映します。
		setUp();

		// TIFF の第 2 画面にも反映します。
		for(int idx = 0; idx < tabPane.getTabCount(); idx++) {
			// Every tab is checked and only PanelTIFF_2 instances are refreshed, so the loop works
			// whatever the tab order and skips every other panel type.
			Component tab = tabPane.getComponentAt(idx);
			if(tab instanceof PanelTIFF_2) {
				((PanelTIFF_2) tab).setUp();
			}
		}
	}

	/**
	 * 縮尺(%)のラベル、用紙サイズ別縮尺のラベル、縮尺(%)のスピナーの表示形式を設定します。
	 */
	private void scaleFormat() {
		// Index 0 is treated as automatic scale and 3 as custom; 1 and 2 load the mm and inch
		// ratio lists. With nothing selected the index is -1, so both flags stay false: the
		// paper-scale controls are enabled and their model is left unchanged by the default
		// branch.
		int selectIndex = cbScaleList.getSelectedIndex();
		boolean boolAutoScale = false;

		// 縮尺選択肢の中の自動縮尺
		boolAutoScale = selectIndex == 0;

		// 選択している縮尺形式が設定カスタムの場合、カスタム縮尺を有効にします。
		// 自動縮尺や設定カスタムの場合、用紙サイズ別縮尺を無効にします。
		boolean bCustomScale = selectIndex == 3;
		// bScale is true for 0 or 3. Index 1 gives bCustomScale false and bScale false, so the
		// percent spinner is disabled and the paper-scale combo is enabled with the mm list. Index
		// 3 enables the spinner and disables and empties the paper-scale combo.
		boolean bScale = boolAutoScale || bCustomScale ? true : false;

		lblScalePer.setEnabled(bCustomScale);
		spScalePer.setEnabled(bCustomScale);
		lblPaperScale.setEnabled(!bScale);
		cbPaperScale.setEnabled(!bScale);

		// The enable flags are set through setEnabled by key as well as on the widgets; setUp
		// later reapplies widget states from isEnabled for these same keys.
		setEnabled("DT_TIFF_CSTM_RATIO", bCustomScale);
		setEnabled("DT_TIFF_ATRATIO", !bScale);

		// 固定幅縮尺を変更します。
		switch (selectIndex) {

		case 0:			// 自動縮尺
		case 3:			// 設定カスタム
			// An empty model leaves the paper-scale combo with no entries and no selection while
			// it is disabled.
			cbPaperScale.setModel(new DefaultComboBoxModel());
			break;
		case 1:
			// The list comes from getModelPref under a VL_ key instead of the DT_TIFF_ATRATIO key
			// used for the setting itself.
			cbPaperScale.setModel(new DefaultComboBoxModel(getModelPref("VL_TIFF_RATIO_UNITMM")));
			break;
		case 2:
			cbPaperScale.setModel(new DefaultComboBoxModel(getModelPref("VL_TIFF_RATIO_UNITINCH")));
			break;
		// Indices other than 0 to 3 leave both the model and the current selection untouched.
		default:
			break;
		}
	}

	/**
	 * スピナーの値の変更を受け付けるリスナーです。
	 * @param e ChangeEventクラスのイベント
	 */
	public void stateChanged(ChangeEvent e) {
		// Spinners have no deselect phase, so every change is stored at once. Offset and margin
		// spinners, built with a mm or inch unit label, report through getMMValue; the percent
		// spinners (brightness, contrast, custom ratio, paper exceed) report through getValue.
		Object target = e.getSource();
		if (target.equals(spXOffset)) {
			setUserSetting("DT_OFFSET_X", spXOffset.getMMValue());
		} else if (target.equals(spYOffset)) {
			setUserSetting("DT_OFFSET_Y", spYOffset.getMMValue());
		} else if (target.equals(spBrightness)) {
			setUserSetting("DT_IMGQ", spBrightness.getValue());
		} else if (target.equals(spContrast)) {
			setUserSetting("DT_CRST", spContrast.getValue());
		} else if (target.equals(spScalePer)) {
			setUserSetting("DT_TIFF_CSTM_RATIO", spScalePer.getValue());
		} else if (target.equals(spTopMarg)) {
			setUserSetting("DT_TOP_MARGIN", spTopMarg.getMMValue());
		} else if (target.equals(spBotmMarg)) {
			setUserSetting("DT_BOT_MARGIN", spBotmMarg.getMMValue());
		} else if (target.equals(spLeftMarg)) {
			setUserSetting("DT_LEFT_MARGIN", spLeftMarg.getMMValue());
		} else if (target.equals(spRTMarg)) {
			setUserSetting("DT_RIGHT_MARGIN", spRTMarg.getMMValue());
		} else if (target.equals(spPaperExceed)) {
			setUserSetting("DT_PAPER_EXCEED", spPaperExceed.getValue());
		}
	}

	/**
	 * コンポーネントを表示用に生成します。
	 */
	protected void createComponents() {
		// リソースのインスタンス設定
		type = "TIFF";
		// With this false, setDisplay skips modifyLayout and the fixed bounds from init are kept.
		bLayoutModify = false;

		LanguageRes.getInstance().getMeasureUnit();

		// 裏面印刷開始位置(X方向)
		lblXOffset = new BaseLabel(LanguageRes.getInstance().getRes("DT_OFFSET_X"));

		// getNAPrinter chooses only the unit label (inch or mm); the spinner model comes from the
		// same key either way. The same choice is repeated for Y offset and the four margins.
		if (LanguageRes.getInstance().getNAPrinter()) {
			spXOffset = new BaseSpinner(getModelPref("DT_OFFSET_X"),
					LanguageRes.getInstance().getRes("CMN_UNIT_INCH"));
		} else {
			spXOffset = new BaseSpinner(getModelPref("DT_OFFSET_X"),
					LanguageRes.getInstance().getRes("CMN_UNIT_MM"));
		}
		// Each label and control pair is passed to setCompontDisplay together with its setting
		// key.
		setCompontDisplay(lblXOffset, spXOffset, "DT_OFFSET_X");

		// 裏面印刷開始位置(Y方向)
		lblYOffset = new BaseLabel(LanguageRes.getInstance().getRes("DT_OFFSET_Y"));
		if (LanguageRes.getInstance().getNAPrinter()) {
			spYOffset = new BaseSpinner(getModelPref("DT_OFFSET_Y"),
					LanguageRes.getInstance().getRes("CMN_UNIT_INCH"));
		} else {
			spYOffset = new BaseSpinner(getModelPref("DT_OFFSET_Y"),
					LanguageRes.getInstance().getRes("CMN_UNIT_MM"));
		}
		setCompontDisplay(lblYOffset, spYOffset, "DT_OFFSET_Y");

		// 縦長原稿を中央給紙
		lblCentering = new BaseLabel(LanguageRes.getInstance().getRes("DT_PEN_CENTRE"));
		rbCentering = new BaseRadioButton();
		setCompontDisplay(lblCentering, rbCentering, "DT_PEN_CENTRE");

		// 給紙方向
		lblPrintDir = new BaseLabel(LanguageRes.getInstance().getRes("DT_PDIRECTION"));
		// Unlike the other radio pairs, which use the no-argument constructor, this one is built
		// from two VL_ keys and a true flag.
		rbPrintDir = new BaseRadioButton("VL_DIN_PORTRAIT", "VL_DIN_LANDSCAPE", true);
		setCompontDisplay(lblPrintDir, rbPrintDir, "DT_PDIRECTION");

		// 輝度
		lblBrightness = new BaseLabel(LanguageRes.getInstance().getRes("DT_IMGQ"));
		spBrightness = new BaseSpinner(getModelPref("DT_IMGQ"),
				LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
		setCompontDisplay(lblBrightness, spBrightness, "DT_IMGQ");

		// コントラスト
		lblContrast = new BaseLabel(LanguageRes.getInstance().getRes("DT_CRST"));
		spContrast = new BaseSpinner(getModelPref("DT_CRST"),
				LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
		setCompontDisplay(lblContrast, spContrast, "DT_CRST");

		// 生動機同調カット
		lblSynCut = new BaseLabel(LanguageRes.getInstance().getRes("DT_SYNC_CUT"));
		rbSynCut = new BaseRadioButton();
		setCompontDisplay(lblSynCut, rbSynCut, "DT_SYNC_CUT");

		// 上マージン
		lblTopMarg = new BaseLabel(LanguageRes.getInstance().getRes("DT_TOP_MARGIN"));
		if (LanguageRes.getInstance().getNAPrinter()) {
			spTopMarg = new BaseSpinner(getModelPref("DT_TOP_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_INCH"));
		} else {
			spTopMarg = new BaseSpinner(getModelPref("DT_TOP_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_MM"));
		}
		setCompontDisplay(lblTopMarg, spTopMarg, "DT_TOP_MARGIN");

		// 下マージン
		lblBotmMarg = new BaseLabel(LanguageRes.getInstance().getRes("DT_BOT_MARGIN"));
		if (LanguageRes.getInstance().getNAPrinter()) {
			spBotmMarg = new BaseSpinner(getModelPref("DT_BOT_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_INCH"));
		} else {
			spBotmMarg = new BaseSpinner(getModelPref("DT_BOT_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_MM"));
		}
		setCompontDisplay(lblBotmMarg, spBotmMarg, "DT_BOT_MARGIN");

		// 左マージン
		lblLeftMarg = new BaseLabel(LanguageRes.getInstance().getRes("DT_LEFT_MARGIN"));
		if (LanguageRes.getInstance().getNAPrinter()) {
			spLeftMarg = new BaseSpinner(getModelPref("DT_LEFT_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_INCH"));
		} else {
			spLeftMarg = new BaseSpinner(getModelPref("DT_LEFT_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_MM"));
		}
		setCompontDisplay(lblLeftMarg, spLeftMarg, "DT_LEFT_MARGIN");

		// 右マージン
		lblRTMarg = new BaseLabel(LanguageRes.getInstance().getRes("DT_RIGHT_MARGIN"));
		if (LanguageRes.getInstance().getNAPrinter()) {
			spRTMarg = new BaseSpinner(getModelPref("DT_RIGHT_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_INCH"));
		} else {
			spRTMarg = new BaseSpinner(getModelPref("DT_RIGHT_MARGIN"),
					LanguageRes.getInstance().getRes("CMN_UNIT_MM"));
		}
		setCompontDisplay(lblRTMarg, spRTMarg, "DT_RIGHT_MARGIN");

		// ポジネガ
		lblPostNeg = new BaseLabel(LanguageRes.getInstance().getRes("DT_NEGA"));
		rbPostNeg = new BaseRadioButton();
		setCompontDisplay(lblPostNeg, rbPostNeg, "DT_NEGA");

		// 不写許容範囲
		lblPaperExceed = new BaseLabel(LanguageRes.getInstance().getRes("DT_PAPER_EXCEED"));
		spPaperExceed = new BaseSpinner(getModelPref("DT_PAPER_EXCEED"),
				LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
		setCompontDisplay(lblPaperExceed, spPaperExceed, "DT_PAPER_EXCEED");

		// 縦画像自動回転
		lblPortraitRota = new BaseLabel(LanguageRes.getInstance().getRes("DT_PORT_ROTATION"));
		cbPortraitRota = new BaseComboBox(new DefaultComboBoxModel(getModelPref("DT_PORT_ROTATION")));
		setCompontDisplay(lblPortraitRota, cbPortraitRota, "DT_PORT_ROTATION");

		// プログラム
		lblProgram = new BaseLabel(LanguageRes.getInstance().getRes("DT_PROGRAM"));
		cbProgram = new BaseComboBox(new DefaultComboBoxModel(getModelPref("DT_PROGRAM")));
		// When getDOMPrinter is false the program item is hidden and forced to VL_PROGRAM_0. This
		// happens before setCompontDisplay runs for the key, so that call already sees it hidden.
		if(!LanguageRes.getInstance().getDOMPrinter()) {
			setDisplay("DT_PROGRAM", false);
			setUserSetting("DT_PROGRAM", "VL_PROGRAM_0");
		}
		setCompontDisplay(lblProgram, cbProgram, "DT_PROGRAM");

		// 縮尺(定型)コンボボックス
		lblScale = new BaseLabel(LanguageRes.getInstance().getRes("DT_TIFF_REPRATIO"));
		cbScaleList = new BaseComboBox(new DefaultComboBoxModel(getModelPref("DT_TIFF_REPRATIO")));
		setCompontDisplay(lblScale, cbScaleList, "DT_TIFF_REPRATIO");

		// 用紙別縮尺リスト
		lblPaperScale = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_TIFF_ATRATIO"));
		// Built without a model; scaleFormat and init install its ratio lists later.
		cbPaperScale = new PaperSizeComboBox();
		setCompontDisplay(lblPaperScale, cbPaperScale, "DT_TIFF_ATRATIO");

		// カスタム入力縮尺
		lblScalePer = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_TIFF_CSTM_RATIO"));
		spScalePer = new BaseSpinner(getModelPref("DT_TIFF_CSTM_RATIO"),
				LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
		setCompontDisplay(lblScalePer, spScalePer, "DT_TIFF_CSTM_RATIO");

	}

	/**
	 * コンポーネントを画面レイアウトに配置します。
	 */
	protected void init() {
		// Left column: labels at x=12, width 128, controls at x=140. Right column: labels at 372,
		// controls at 500. Each row moves down by label height plus intSpace. For example, with
		// posH 10 and a label height of 20, the program row sits at y=10 and the X offset row at
		// y=34. Control height is always 24.
		int intPosY = 0;
		int intHeight = 0;
		int intMaxWidth = 0;
		int intSpace = 4;
		int intLabelWidth = 128;
		int intSpinWidth = 0;
		int intSpinHeight = 24;

		// Both columns start at the posH offset held by BasePanel.
		intPosY = this.posH;

		// プログラム
		intHeight = lblProgram.getLabelHeight();
		lblProgram.setBounds(12, intPosY, intLabelWidth, intHeight);

		intMaxWidth = 120;
		cbProgram.setBounds(140, intPosY, intMaxWidth, intSpinHeight);

		this.add(lblProgram);
		this.add(cbProgram);

		intPosY += intHeight + intSpace;

		// 裏面印刷開始位置(X方向)
		intHeight = lblXOffset.getLabelHeight();
		lblXOffset.setBounds(12, intPosY, intLabelWidth, intHeight);

		intSpinWidth = 120;
		spXOffset.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblXOffset);
		this.add(spXOffset);

		intPosY += intHeight + intSpace;

		// 裏面印刷開始位置(Y方向)
		intHeight = lblYOffset.getLabelHeight();
		lblYOffset.setBounds(12, intPosY, intLabelWidth, intHeight);

		intSpinWidth = 120;
		spYOffset.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblYOffset);
		this.add(spYOffset);

		intPosY += intHeight + intSpace;

		// 縦長原稿を中央給紙
		intSpinWidth = Math.max(64, rbCentering.getPreferredWidth());
		intSpinWidth = Math.max(intSpinWidth, rbSynCut.getPreferredWidth());

		intHeight = lblCentering.getLabelHeight();
		lblCentering.setBounds(12, intPosY, intLabelWidth, intHeight);
		rbCentering.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblCentering);
		this.add(rbCentering);

		intPosY += intHeight + intSpace;

		// 給紙方向
		int intDirWidth = Math.max(140, rbPrintDir.getPreferredWidth());

		intHeight = lblPrintDir.getLabelHeight();
		lblPrintDir.setBounds(12, intPosY, intLabelWidth, intHeight);
		rbPrintDir.setBounds(140, intPosY, intDirWidth, intSpinHeight);
		this.add(lblPrintDir);
		this.add(rbPrintDir);

		// The print-direction row advances at least 56 pixels; with a 20-pixel label, max(24, 56)
		// gives 56, which is taller than an ordinary row.
		intPosY += Math.max(intHeight + intSpace, 56);

		// 生動機同調カット(中央給紙と同じ幅)
		intHeight = lblSynCut.getLabelHeight();
		lblSynCut.setBounds(12, intPosY, intLabelWidth, intHeight);
		rbSynCut.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblSynCut);
		this.add(rbSynCut);

		intPosY += intHeight + intSpace;

		// 上マージン
		intHeight = lblTopMarg.getLabelHeight();
		lblTopMarg.setBounds(12, intPosY, intLabelWidth, intHeight);

		// Set once here and reused for the bottom, left and right margin spinners below.
		intSpinWidth = 120;
		spTopMarg.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblTopMarg);
		this.add(spTopMarg);

		intPosY += intHeight + intSpace;

		// 下マージン
		intHeight = lblBotmMarg.getLabelHeight();
		lblBotmMarg.setBounds(12, intPosY, intLabelWidth, intHeight);
		spBotmMarg.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblBotmMarg);
		this.add(spBotmMarg);

		intPosY += intHeight + intSpace;

		// 左マージン
		intHeight = lblLeftMarg.getLabelHeight();
		lblLeftMarg.setBounds(12, intPosY, intLabelWidth, intHeight);
		spLeftMarg.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblLeftMarg);
		this.add(spLeftMarg);

		intPosY += intHeight + intSpace;

		// 右マージン
		intHeight = lblRTMarg.getLabelHeight();
		lblRTMarg.setBounds(12, intPosY, intLabelWidth, intHeight);
		spRTMarg.setBounds(140, intPosY, intSpinWidth, intSpinHeight);

		this.add(lblRTMarg);
		this.add(spRTMarg);

		// 右側のコンポーネント
		intLabelWidth = 128;
		// The right column restarts at the top, level with the program row.
		intPosY = this.posH;

		// 縦画像自動回転
		intMaxWidth = Math.max(120, cbPortraitRota.getPreferredSize().width);
		intHeight = lblPortraitRota.getLabelHeight();
		lblPortraitRota.setBounds(372, intPosY, intLabelWidth, intHeight);
		cbPortraitRota.setBounds(500, intPosY, intMaxWidth, intSpinHeight);
		this.add(lblPortraitRota);
		this.add(cbPortraitRota);

		intPosY += intHeight + intSpace;

		// 不写許容範囲
		intSpinWidth = 120;
		intHeight = lblPaperExceed.getLabelHeight();
		lblPaperExceed.setBounds(372, intPosY, intLabelWidth, intHeight);
		spPaperExceed.setBounds(500, intPosY, intSpinWidth, intSpinHeight);
		this.add(lblPaperExceed);
		this.add(spPaperExceed);

		intPosY += intHeight + intSpace;

		// 縮尺のコンポーネント
		intHeight = lblScale.getLabelHeight();

		// 用紙別縮尺のドロップダウンリスト
		cbPaperScale.setModel(new DefaultComboBoxModel(getModelPref("VL_TIFF_RATIO_UNITMM")));
		intMaxWidth = Math.max(64, cbPaperScale.getPreferredSize().width);
		cbPaperScale.setModel(new DefaultComboBoxModel(getModelPref("VL_TIFF_RATIO_UNITINCH")));
		intMaxWidth = Math.max(intMaxWidth, cbPaperScale.getPreferredSize().width);

		intMaxWidth = Math.max(intMaxWidth, spScalePer.getPreferredWidth());

		// 固定幅縮尺のドロップダウンリスト
		int intMaxScaleLen = Math.max(128, cbScaleList.getPreferredSize().width);
		if ((intMaxWidth + 64) < intMaxScaleLen) {
			intMaxWidth = intMaxScaleLen - 64;
		} else {
			intMaxScaleLen = intMaxWidth + 64;
		}

		// 輝度
		intSpinWidth = 120;
		intHeight = lblBrightness.getLabelHeight();
		lblBrightness.setBounds(372, intPosY, intLabelWidth, intHeight);
		spBrightness.setBounds(500, intPosY, intSpinWidth, intSpinHeight);
		this.add(lblBrightness);
		this.add(spBrightness);

		intPosY += intHeight + intSpace;

		// コントラスト
		intHeight = lblContrast.getLabelHeight();
		lblContrast.setBounds(372, intPosY, intLabelWidth, intHeight);
		spContrast.setBounds(500, intPosY, intSpinWidth, intSpinHeight);
		this.add(lblContrast);
		this.add(spContrast);

		// Computed before the row advance and used only for the post-neg radio pair below.
		intSpinWidth = Math.max(64, rbPostNeg.getPreferredWidth());

		intPosY += intHeight + intSpace;

		// ポジネガ
		intHeight = lblPostNeg.getLabelHeight();
		lblPostNeg.setBounds(372, intPosY, intLabelWidth, intHeight);
		rbPostNeg.setBounds(500, intPosY, intSpinWidth, intSpinHeight);
		this.add(lblPostNeg);
		this.add(rbPostNeg);

		intPosY += intHeight + intSpace;

		// 縮尺
		intHeight = lblScale.getLabelHeight();
		lblScale.setBounds(372, intPosY, intLabelWidth, intHeight);
		cbScaleList.setBounds(500, intPosY, intMaxScaleLen, intSpinHeight);
		this.add(lblScale);
		this.add(cbScaleList);

		intPosY += intHeight + intSpace;

		// 用紙別縮尺
		intHeight = lblPaperScale.getLabelHeight();
		// The sub-labels are indented to the control column at 500 with a fixed width of 64, which
		// puts their controls at 564.
		lblPaperScale.setBounds(500, intPosY, 64, intHeight);
		cbPaperScale.setBounds(564, intPosY, intMaxWidth, intSpinHeight);
		this.add(lblPaperScale);
		this.add(cbPaperScale);

		intPosY += intHeight + intSpace;

		// カスタム入力縮尺
		intHeight = lblScalePer.getLabelHeight();
		lblScalePer.setBounds(500, intPosY, 64, intHeight);
		spScalePer.setBounds(564, intPosY, intMaxWidth, intSpinHeight);
		this.add(lblScalePer);
		this.add(spScalePer);
	}

	/**
	 * 画面表示に使用するコンポーネントに設定画面の項目値や有効無効状態を反映します。
	 */
	protected void setUp() {
		// 縦長原稿を中央給紙
		rbCentering.setValue(getPrintPref("DT_PEN_CENTRE"));

		// ポジネガ
		rbPostNeg.setValue(getPrintPref("DT_NEGA"));

		// 生動機同調カット
		rbSynCut.setValue(getPrintPref("DT_SYNC_CUT"));

		// 上マージン
		spTopMarg.setMMValue(getPrintPref("DT_TOP_MARGIN"));

		// 下マージン
		spBotmMarg.setMMValue(getPrintPref("DT_BOT_MARGIN"));

		// 左マージン
		spLeftMarg.setMMValue(getPrintPref("DT_LEFT_MARGIN"));

		// 右マージン
		spRTMarg.setMMValue(getPrintPref("DT_RIGHT_MARGIN"));

		// 給紙方向
		rbPrintDir.setValue(getPrintPref("DT_PDIRECTION"));

		// 裏面印刷開始位置(X方向)
		spXOffset.setMMValue(getPrintPref("DT_OFFSET_X"));

		// 裏面印刷開始位置(Y方向)
		spYOffset.setMMValue(getPrintPref("DT_OFFSET_Y"));

		// 輝度
		spBrightness.setValue(getPrintPref("DT_IMGQ"));

		// コントラスト
		spContrast.setValue(getPrintPref("DT_CRST"));

		// 不写許容範囲
		spPaperExceed.setValue(getPrintPref("DT_PAPER_EXCEED"));

		// 縦画像自動回転
		cbPortraitRota.setSelectedItem(getPrintPref("DT_PORT_ROTATION"));

		// 縮尺
		cbScaleList.removeItemListener(this);
		// The listener is detached so that this programmatic selection does not run
		// itemStateChanged, which would call scaleFormat and store cbPaperScale's first entry as
		// DT_TIFF_ATRATIO, overwriting the saved ratio before it is restored below.
		cbScaleList.setSelectedItem(getPrintPref("DT_TIFF_REPRATIO"));
		cbScaleList.addItemListener(this);

		// This must come before the cbPaperScale selection, because it replaces that combo's
		// model; a selection made earlier would be lost with the old model.
		scaleFormat();

		// 用紙別縮尺
		cbPaperScale.setSelectedItem(getPrintPref("DT_TIFF_ATRATIO"));

		// カスタム入力縮尺
		spScalePer.setValue(getPrintPref("DT_TIFF_CSTM_RATIO"));

		// プログラム
		cbProgram.setSelectedItem(getPrintPref("DT_PROGRAM"));

		// 縦長原稿を中央給紙
		lblCentering.setEnabled(isEnabled("DT_PEN_CENTRE"));
		// States come from isEnabled per key. The custom-ratio and paper-scale widgets set here
		// override what scaleFormat set just above.
		rbCentering.setEnabled(isEnabled("DT_PEN_CENTRE"));

		// ポジネガ
		lblPostNeg.setEnabled(isEnabled("DT_NEGA"));
		rbPostNeg.setEnabled(isEnabled("DT_NEGA"));

		// 裏面印刷開始位置(X方向)
		lblXOffset.setEnabled(isEnabled("DT_OFFSET_X"));
		spXOffset.setEnabled(isEnabled("DT_OFFSET_X"));

		// 裏面印刷開始位置(Y方向)
		lblYOffset.setEnabled(isEnabled("DT_OFFSET_Y"));
		spYOffset.setEnabled(isEnabled("DT_OFFSET_Y"));

		// 輝度
		lblBrightness.setEnabled(isEnabled("DT_IMGQ"));
		spBrightness.setEnabled(isEnabled("DT_IMGQ"));

		// コントラスト
		lblContrast.setEnabled(isEnabled("DT_CRST"));
		spContrast.setEnabled(isEnabled("DT_CRST"));

		// 縮尺
		lblScale.setEnabled(isEnabled("DT_TIFF_REPRATIO"));
		cbScaleList.setEnabled(isEnabled("DT_TIFF_REPRATIO"));

		// プログラム
		lblProgram.setEnabled(isEnabled("DT_PROGRAM"));
		cbProgram.setEnabled(isEnabled("DT_PROGRAM"));

		// カスタム入力縮尺
		lblScalePer.setEnabled(isEnabled("DT_TIFF_CSTM_RATIO"));
		spScalePer.setEnabled(isEnabled("DT_TIFF_CSTM_RATIO"));

		// 用紙別縮尺
		lblPaperScale.setEnabled(isEnabled("DT_TIFF_ATRATIO"));
		cbPaperScale.setEnabled(isEnabled("DT_TIFF_ATRATIO"));

		// 生動機同調カット
		lblSynCut.setEnabled(isEnabled("DT_SYNC_CUT"));
		rbSynCut.setEnabled(isEnabled("DT_SYNC_CUT"));

		// 上マージン
		lblTopMarg.setEnabled(isEnabled("DT_TOP_MARGIN"));
		spTopMarg.setEnabled(isEnabled("DT_TOP_MARGIN"));

		// 下マージン
		lblBotmMarg.setEnabled(isEnabled("DT_BOT_MARGIN"));
		spBotmMarg.setEnabled(isEnabled("DT_BOT_MARGIN"));

		// 左マージン
		lblLeftMarg.setEnabled(isEnabled("DT_LEFT_MARGIN"));
		spLeftMarg.setEnabled(isEnabled("DT_LEFT_MARGIN"));

		// 右マージン
		lblRTMarg.setEnabled(isEnabled("DT_RIGHT_MARGIN"));
		spRTMarg.setEnabled(isEnabled("DT_RIGHT_MARGIN"));

		// 給紙方向
		lblPrintDir.setEnabled(isEnabled("DT_PDIRECTION"));
		rbPrintDir.setEnabled(isEnabled("DT_PDIRECTION"));

		// 不写許容範囲
		lblPaperExceed.setEnabled(isEnabled("DT_PAPER_EXCEED"));
		spPaperExceed.setEnabled(isEnabled("DT_PAPER_EXCEED"));

		// 縦画像自動回転
		lblPortraitRota.setEnabled(isEnabled("DT_PORT_ROTATION"));
		cbPortraitRota.setEnabled(isEnabled("DT_PORT_ROTATION"));
	}

	/**
	 * 自動給紙の状態に応じて画面項目の有効無効を切り替えます。
	 * @param enable 自動給紙状態
	 */
	public void changeByAutoTray(boolean enable) {
		// Returns quietly if it is called before createComponents, judged only by these two
		// fields.
		if(rbSynCut==null || rbPrintDir== null){
			return;
		}
		if (!enable) {
			// Turning auto tray off forces sync cut to CMN_BOOL_OFF before the control is
			// disabled, so a disabled control never shows it switched on.
			rbSynCut.setValue("CMN_BOOL_OFF");
		}

		lblSynCut.setEnabled(enable);
		rbSynCut.setEnabled(enable);

		lblPaperExceed.setEnabled(enable);
		spPaperExceed.setEnabled(enable);

		// Print direction is the inverse of the other two: it is enabled exactly when auto tray is
		// off.
		lblPrintDir.setEnabled(!enable);
		rbPrintDir.setEnabled(!enable);

		// The key-level flags are updated to match the widgets, so a later setUp, which reads
		// isEnabled, keeps the same states.
		setEnabled("DT_SYNC_CUT", enable);
		setEnabled("DT_PDIRECTION", !enable);
		setEnabled("DT_PAPER_EXCEED", enable);
	}

	/**
	 *　手動でコンポーネントを配置する場合は、このメソッドで配置を変更します。
	 */
	protected void setDisplay() {
		// createComponents sets bLayoutModify to false, so modifyLayout runs only if that flag is
		// changed to true afterwards.
		if (bLayoutModify) {
			modifyLayout(this);
		}
	}
}
