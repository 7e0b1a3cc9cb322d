/*
 * Builds the basic print-settings tab, with copies, collate, input tray, paper type, color mode,
 * print quality and print-head direction, each keyed by a setting key such as "DT_PPTRAY".
 * createComponents builds every widget from the panel's model values, init places them in rows,
 * setUp loads the stored values, and registListener makes this panel the listener for all of them.
 * The listeners write each change back through setUserSetting under the same key. Tray and
 * paper-type changes also disable incompatible choices in the other combo, and tray, collate and
 * color-mode changes are pushed to sibling tabs of the parent tabbed pane. Every field is assigned
 * only in createComponents, so the other methods that use the widgets need it to have run first.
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
import jp.co.velralio.webprinttool.ui.BaseTabbedPane;
import jp.co.velralio.webprinttool.ui.PaperTypeComboBox;
import jp.co.velralio.webprinttool.ui.TrayComboBox;

/**
 * 
 * UI部品<code>PanelBasic</code>クラスです。<br>
 * 基本パネルとして値の取得/設定など行います。
 */
public class PanelBasic extends BasePanel implements ItemListener,ChangeListener {
	
	/**serialVersionUID*/
	private static final long serialVersionUID = 1L;

	/**ラベル：「部数」*/
	private BaseLabel lblCopies;
	/**スピナー：部数*/
	private BaseSpinner spCopies;
	/**ラベル：「部単位」*/
	private BaseLabel lblCollate;
	/**ラジオ：部単位*/
	private BaseRadioButton rbCollate;
	/**ラベル：「給紙トレイ」*/
	private BaseLabel lblTray;
	/**コンボ：給紙トレイ*/
	private TrayComboBox cbTray;
	/**ラベル：「用紙種類」*/
	private BaseLabel lblPaperType;
	/**コンボ：用紙種類*/
	private PaperTypeComboBox cbPaperType;
	/**ラベル：「カラーモード」*/
	private BaseLabel lblColMode;
	/**ラジオ：カラーモード*/
	private BaseRadioButton rbColMode;
	/**ラベル：「印字画質」*/
	private BaseLabel lblQuality;
	/**コンボ：印字画質*/
	private BaseComboBox cbQuality;
	/**ラベル：「印字方向」*/
	private BaseLabel lblPrintHdDir;
	/**ラジオ：印字方向*/
	private BaseRadioButton rbPrintHdDir;


	/**
	 * コンストラクタです。
	 */
	public PanelBasic(PrintCondition pcondition) {
		// Only passes the condition to BasePanel; no widget exists yet after this returns.
		super(pcondition);
	}

	/**
	 * コンストラクタです。
	 */
	public PanelBasic(PrintCondition pcondition,boolean hMerge) {
		super(pcondition,hMerge);
	}


	@Override
	protected void registListener() {
		// The spinner reports through ChangeEvent, while every other control reports through
		// ItemEvent.
		spCopies.addChangeListener(this);
		rbCollate.addItemListener(this);
		cbTray.addItemListener(this);
		cbPaperType.addItemListener(this);
		cbQuality.addItemListener(this);
		rbColMode.addItemListener(this);
		rbPrintHdDir.addItemListener(this);
	}
	
	@Override
	protected void setNames() {
		// These are fixed component names, separate from the "DT_" setting keys used for values.
		spCopies.setName("Copies");
		rbCollate.setName("Collate");
		cbTray.setName("InputTray");
		cbPaperType.setName("PaperType");
		rbColMode.setName("ColorMode");
		cbQuality.setName("PrintQuality");
		rbPrintHdDir.setName("PrintHdDir");
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		// Only the copies spinner is registered for change events, so any other source is ignored.
		if (e.getSource().equals(spCopies)) {
			setUserSetting("DT_JOB_CNT", spCopies.getValue());
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		Object source=e.getSource();
		// A selection change fires DESELECTED for the old item and SELECTED for the new one, so
		// returning here saves each change once, with the new value.
		if (e.getStateChange()==ItemEvent.DESELECTED) {
			return;
		}
		
		// A radio control exposes two items, and an event from either one counts as a change of
		// that control.
		if (source.equals(rbCollate.getFirstItem())||source.equals(rbCollate.getSecondItem())) {
			setUserSetting("DT_SORT", rbCollate.getValue());
			// A collate change re-runs the tray-dependent updates for the current tray.
			changeTraySetting();
		} else if (source.equals(cbTray)) {
			setUserSetting("DT_PPTRAY", cbTray.getSelectedItem());
			changeTraySetting();
		} else if (source.equals(cbPaperType)) {
				setUserSetting("DT_PPTYPE", cbPaperType.getSelectedItem());
			// The chosen paper type narrows which trays stay enabled.
			setTray(cbPaperType.getSelectedItem().toString());
		} else if (source.equals(cbQuality)) {
			setUserSetting("DT_PNTQLT", cbQuality.getSelectedItem());
		} else if (source.equals(rbColMode.getFirstItem())||source.equals(rbColMode.getSecondItem())) {
			// Sibling pen panels are updated from the radio's current value before that value is
			// stored.
			changePenSetting();
			setUserSetting("DT_COLMODE",rbColMode.getValue());
		} else {
			if (source.equals(rbPrintHdDir.getFirstItem())||source.equals(rbPrintHdDir.getSecondItem())) {
				setUserSetting("DT_PHDIRECTION",rbPrintHdDir.getValue());
			}
		}
	}

	@Override
	protected void createComponents() {

		// With bLayoutModify false, setDisplay skips modifyLayout.
		type="COMMON";
		bLayoutModify=false;
		
		// 部数
		lblCopies = new BaseLabel(LanguageRes.getInstance().getRes("DT_JOB_CNT"));
		spCopies = new BaseSpinner(getModelPref("DT_JOB_CNT"));
		setCompontDisplay(lblCopies, spCopies, "DT_JOB_CNT");
		// 部単位
		lblCollate = new BaseLabel(LanguageRes.getInstance().getRes("DT_SORT"));
		rbCollate = new BaseRadioButton();
		setCompontDisplay(lblCollate, rbCollate, "DT_SORT");
		// 給紙トレイ
		lblTray = new BaseLabel(LanguageRes.getInstance().getRes("DT_PPTRAY"));
		DefaultComboBoxModel<String> modelTray=new DefaultComboBoxModel<String>(getModelPref("DT_PPTRAY"));
		cbTray= new TrayComboBox(modelTray);
		setCompontDisplay(lblTray, cbTray, "DT_PPTRAY");
		// 用紙種類
		lblPaperType = new BaseLabel(LanguageRes.getInstance().getRes("DT_PPTYPE"));
		DefaultComboBoxModel<String> modelPaperType=new DefaultComboBoxModel<String>(getModelPref("DT_PPTYPE"));
		cbPaperType= new PaperTypeComboBox(modelPaperType);
		setCompontDisplay(lblPaperType, cbPaperType, "DT_PPTYPE");
		// カラーモード
		lblColMode = new BaseLabel(LanguageRes.getInstance().getRes("DT_COLMODE"));
		// Each item is named by a resource key, and changePenSetting treats "CMN_BOOL_C" as color.
		rbColMode = new BaseRadioButton("CMN_BOOL_C", "CMN_BOOL_M",true);
		setCompontDisplay(lblColMode, rbColMode, "DT_COLMODE");
		// 印字画質
		lblQuality = new BaseLabel(LanguageRes.getInstance().getRes("DT_PNTQLT"));
		DefaultComboBoxModel<String> modelQuality=new DefaultComboBoxModel<String>(getModelPref("DT_PNTQLT"));
		cbQuality = new BaseComboBox(modelQuality);
		setCompontDisplay(lblQuality, cbQuality, "DT_PNTQLT");
		// 印字方向
		lblPrintHdDir = new BaseLabel(LanguageRes.getInstance().getRes("DT_PHDIRECTION"));
		rbPrintHdDir = new BaseRadioButton("DT_PHD_AUTO", "DT_PHD_UNIDIRECTIONAL",true);
		setCompontDisplay(lblPrintHdDir, rbPrintHdDir, "DT_PHDIRECTION");
	}

	@Override
	protected void init() {
		
		// Rows stack down from posH, each starting the previous label height plus 4 below the
		// last.
		int ph=posH;
		int lh=lblCopies.getLabelHeight();

		lblCopies.setBounds(12,ph,128,lh);
		spCopies.setBounds(140,ph,80,24);
		this.add(lblCopies);
		this.add(spCopies);

		// The collate radio is at least 64 wide, or wider if its preferred width is larger.
		int w=Math.max(64, rbCollate.getPreferredWidth());
		
		// When isIdvStg is set, the collate row is neither added nor counted, so the tray row
		// moves up. For example, with posH=10 and label height 20, the tray row sits at 58 with
		// collate and at 34 without it.
		if(!isIdvStg) {
			ph+=(lh+4);
			lh=lblCollate.getLabelHeight();
			lblCollate.setBounds(12,ph,128,lh);
			rbCollate.setBounds(140,ph,w,24);		
			this.add(lblCollate);
			this.add(rbCollate);
		}
		
		ph+=(lh+4);
		// All three combos share one width, at least 140 and at least the widest preferred width,
		// so their columns line up.
		int wt=Math.max(140, cbTray.getPreferredSize().width);
		wt=Math.max(wt, cbPaperType.getPreferredSize().width);
		wt=Math.max(wt, cbQuality.getPreferredSize().width);
		lh=lblTray.getLabelHeight();
		lblTray.setBounds(12,ph,128,lh);
		cbTray.setBounds(140,ph,wt,24);
		this.add(lblTray);
		this.add(cbTray);
		
		ph+=(lh+4);
		lh=lblPaperType.getLabelHeight();
		lblPaperType.setBounds(12,ph,128,lh);
		cbPaperType.setBounds(140,ph,wt,24);
		this.add(lblPaperType);
		this.add(cbPaperType);
		
		ph+=lh+4;
		lh=lblColMode.getLabelHeight();
		lblColMode.setBounds(12,ph,128,lh);
		rbColMode.setBounds(140,ph,140,24);
		this.add(lblColMode);
		this.add(rbColMode);
		
		// カラーモードの行は最低56の高さを確保する
		ph+=Math.max(lh+4, 56);
		// For example, a label height of 20 gives 24, which is below 56, so the quality row starts
		// 56 below the color-mode row.
		lh=lblQuality.getLabelHeight();
		lblQuality.setBounds(12,ph,128,lh);
		cbQuality.setBounds(140,ph,wt,24);
		this.add(lblQuality);
		this.add(cbQuality);
		
		ph+=(lh+4);
		lh=lblPrintHdDir.getLabelHeight();
		lblPrintHdDir.setBounds(12,ph,128,lh);
		rbPrintHdDir.setBounds(140,ph,140,24);
		this.add(lblPrintHdDir);
		this.add(rbPrintHdDir);
	}
	
	@Override
	protected void setUp() {
		
		// Each widget takes its stored print value under the same key its listener writes to.
		spCopies.setValue(getPrintPref("DT_JOB_CNT"));
		rbCollate.setValue(getPrintPref("DT_SORT"));
		cbTray.setSelectedItem(getPrintPref("DT_PPTRAY"));
		cbPaperType.setSelectedItem(getPrintPref("DT_PPTYPE"));
		
		rbColMode.setValue(getPrintPref("DT_COLMODE"));
		
		rbPrintHdDir.setValue(getPrintPref("DT_PHDIRECTION"));
		
		cbQuality.setSelectedItem(getPrintPref("DT_PNTQLT"));
	}
	
	/**
	 * カラーモードの変更時のペンセット項のサポート設定処理を行います。
	 */
	private void changePenSetting() {
		// A null value means no radio item is chosen, and then no tab is touched.
		String colormode=rbColMode.getValue();
		if (colormode==null) {
			return;
		}
		
		// The panel must sit directly in a BaseTabbedPane, because any other parent makes this
		// cast throw ClassCastException.
		BaseTabbedPane btp=(BaseTabbedPane)this.getParent();
		for(int i=0;i<btp.getTabCount();i++) {
			Component comp=btp.getComponentAt(i);
			// Each PanelGL2 tab receives true for color mode ("CMN_BOOL_C") and false for the
			// other mode.
			if (comp instanceof PanelGL2) {
				((PanelGL2)comp).changePenSetting(colormode.equals("CMN_BOOL_C"));
			}
		}
	}


	/**
	 * 給紙トレイの設定値によるサポート設定値の変更処理を行います。
	 */
	private void changeTraySetting() {
		
		// The tray model holds Strings, so the cast matches what createComponents put in it.
		String tray=(String)cbTray.getSelectedItem();
		if (tray==null) {
			return;
		}
		
		// Paper types are narrowed for the tray before the sibling tabs are updated.
		setPPType(tray);
		
		BaseTabbedPane btp=(BaseTabbedPane)this.getParent();
		for(int i=0;i<btp.getTabCount();i++) {
			Component comp=btp.getComponentAt(i);
			// PanelGL2_2 reformats its tray settings. The other panel types below only learn
			// whether the auto tray "VL_PPTRAY_AT" is selected.
			if (comp instanceof PanelGL2_2) {
				((PanelGL2_2)comp).trayFormat();
			} else if (comp instanceof PanelTIFF) {
				((PanelTIFF)comp).changeByAutoTray(tray.equals("VL_PPTRAY_AT"));
			} else if (comp instanceof PanelPDF) {
				((PanelPDF)comp).changeByAutoTray(tray.equals("VL_PPTRAY_AT"));
			} else if (comp instanceof PanelGL2_3) {
				((PanelGL2_3)comp).changeByAutoTray(tray.equals("VL_PPTRAY_AT"));				
			} else if (comp instanceof PanelTIFF_2) {
				((PanelTIFF_2)comp).changeByAutoTray(tray.equals("VL_PPTRAY_AT"));				
			}
		}
	}
	/**
	 * 一部の機器設定を変更する項目の設定値変更時に設定画面の反映を行うための処理です。
	 */
	@Override
	protected void setDisplay() {
		// createComponents sets bLayoutModify to false, and with that value this method does
		// nothing.
		if (this.bLayoutModify) {
			modifyLayout(this);
		}
	}


	/**
	 * 指定した給紙トレイで使用できない用紙種類を無効にします。
	 */
	public void setPPType(String tray) {
		
		// This guard covers calls made before createComponents has built the combo.
		if (cbPaperType==null) {
			return;
		}

		// The tray value is mapped to its model key and then looked up in the "TRAY_PPTYPE"
		// exclusion table to get the paper types to disable.
		String[] disableItems=getTrayExclusion("TRAY_PPTYPE",getModelKey(tray));
		cbPaperType.setItemDisabled(disableItems);
	}

	/**
	 * 指定した用紙種類で使用できない給紙トレイを無効にします。
	 */
	public void setTray(String paperType) {

		if (cbTray==null) {
			return;
		}

		// This is a two-step lookup: the paper type maps through "PPTYPE_TRAY" to a key, and
		// "TRAY_TYPE" maps that key to the trays to disable.
		String[] disableItems=getTrayExclusion("TRAY_TYPE",getTrayExclusionStr("PPTYPE_TRAY", paperType));
		cbTray.setItemDisabled(disableItems);
	}
	
}
