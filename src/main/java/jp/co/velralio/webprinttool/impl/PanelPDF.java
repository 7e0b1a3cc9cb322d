/*
 * Swing settings panel for PDF print options, with a label and a control for each setting. It
 * builds the controls from resource keys, lays them out in two columns, loads their values and
 * enabled states from the print preferences, and writes each user change back through
 * setUserSetting under the same key. The panel is its own listener and routes each event by
 * comparing the event source with its fields. Two chains of dependency are kept in step: the SYNC
 * cut switch gates the margin, custom post and image-direction controls, and the scale list gates
 * the ratio, base point and paper-scale controls. createComponents must run before the other
 * hooks, because they all dereference the fields it creates.
 */
package jp.co.velralio.webprinttool.impl;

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
import jp.co.velralio.webprinttool.ui.PaperSizeComboBox;

/**
 * Every control reports to this one instance, so itemStateChanged and stateChanged must tell
 * sources apart by identity instead of by event type.
 */
public class PanelPDF extends BasePanel implements ItemListener, ChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Each label/control pair below uses one resource key for its label text, its preference
	 * lookup, its enabled flag and its stored setting.
	 */
	private BaseLabel		lblROP;
	private BaseRadioButton	rbROP;

	private BaseLabel		lblMirrImg;
	private BaseRadioButton	rbMirrImg;

	private BaseLabel		lblInkSave;
	private BaseRadioButton	rbInkSave;

	private BaseLabel		lblSynCut;
	private BaseRadioButton	rbSynCut;

	/**
	 * The four margin spinners display inch or mm units, but they are always read and written
	 * through their MM accessors.
	 */
	private BaseSubLabel	lblTopMarg;
	private BaseSpinner		spTopMarg;

	private BaseSubLabel	lblBotmMarg;
	private BaseSpinner		spBotmMarg;

	private BaseSubLabel	lblLeftMarg;
	private BaseSpinner		spLeftMarg;

	private BaseSubLabel	lblRTMarg;
	private BaseSpinner		spRTMarg;

	private BaseSubLabel	lblCustomPot;
	private BaseComboBox	cbCustomPotList;

	private BaseLabel		lblScale;
	private BaseComboBox	cbScaleList;

	/**
	 * Its list is not fixed: scaleFormat swaps its model according to the selected scale mode.
	 */
	private BaseSubLabel		lblPaperScale;
	private PaperSizeComboBox	cbPaperScale;

	private BaseSubLabel	lblRatio;
	private BaseSpinner		spRatio;

	private BaseSubLabel	lblBasePoint;
	private BaseComboBox	cbBasePoint;

	private BaseLabel		lblPostNeg;
	private BaseRadioButton	rbPostNeg;
	
	private BaseSubLabel	lblImgDire;
	private BaseRadioButton rbImgDire;


	//------------------------------------------------------------------------
	// コンストラクタ
	//------------------------------------------------------------------------

	/**
	 * コンストラクタ
	 *
	 * @param cond
	 */
	public PanelPDF (PrintCondition cond) {
		super(cond);
	}

	@Override
	protected void registListener() {
		// Radio pairs and combos use item listeners and spinners use change listeners, matching
		// the two dispatch methods below.
		rbROP.addItemListener ( this );
		rbMirrImg.addItemListener ( this );
		rbInkSave.addItemListener ( this );
		rbSynCut.addItemListener ( this );
		spTopMarg.addChangeListener ( this );
		spBotmMarg.addChangeListener ( this );
		spLeftMarg.addChangeListener ( this );
		spRTMarg.addChangeListener ( this );
		cbCustomPotList.addItemListener ( this );
		cbScaleList.addItemListener( this );
		cbPaperScale.addItemListener( this );
		spRatio.addChangeListener( this );
		cbBasePoint.addItemListener( this );
		rbPostNeg.addItemListener( this );
		rbImgDire.addItemListener( this );
	}

	@Override
	protected void setNames () {
		// Component names give each control a fixed identifier that does not depend on the
		// localized label text.
		rbROP.setName("ROP");
		rbMirrImg.setName("PDF_Mirror");
		rbInkSave.setName("PDF_InkSave");
		rbSynCut.setName("PDF_SynCut");
		spTopMarg.setName("PDF_TopMarg");
		spBotmMarg.setName("PDF_BotMarg");
		spLeftMarg.setName("PDF_LeftMarg");
		spRTMarg.setName("PDF_RTMarg");
		cbCustomPotList.setName("PDF_StampPOTList");
		cbScaleList.setName("PDF_ScaleList");
		cbPaperScale.setName("PDF_PaperScale");
		spRatio.setName("PDF_Ratio");
		cbBasePoint.setName("PDF_BasePoint");
		rbPostNeg.setName("PDF_Negative");
		rbImgDire.setName("PDF_ImageDirection");
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		Object objSource = ie.getSource();
		// A radio switch or combo change fires a DESELECTED event for the old item as well as the
		// SELECTED event, so dropping DESELECTED writes each change only once.
		if(ie.getStateChange() == ItemEvent.DESELECTED) return;

		// For radio pairs the event source is one of the two inner item buttons, not the
		// BaseRadioButton itself; getValue then gives the pair's current value.
		if(objSource.equals(rbROP.getFirstItem()) || objSource.equals(rbROP.getSecondItem()) )
			setUserSetting("DT_PDF_ORDER", rbROP.getValue());
		else if(objSource.equals(rbMirrImg.getFirstItem()) || objSource.equals(rbMirrImg.getSecondItem()))
			setUserSetting("DT_MIRROR", rbMirrImg.getValue());
		else if(objSource.equals(rbInkSave.getFirstItem()) || objSource.equals(rbInkSave.getSecondItem()))
			setUserSetting("DT_PDF_INK", rbInkSave.getValue());
		else if(objSource.equals(rbSynCut.getFirstItem()) || objSource.equals(rbSynCut.getSecondItem())){
			String	value = rbSynCut.getValue();
			// The dependent controls are enabled or disabled before the value is stored, so their
			// enabled flags match the new setting.
			SYNCutFormat("CMN_BOOL_ON".equals(value));
			setUserSetting("DT_SYNC_CUT", value );
		}else if(objSource.equals(cbCustomPotList))
			setUserSetting("DT_CUSTOM_POST", cbCustomPotList.getSelectedItem() );
		else if (objSource.equals(cbScaleList)){
			// scaleFormat runs first so that the paper-scale model has already been swapped;
			// DT_ATRATIO is then taken from the new model, whose selection is its first entry, or
			// null when the model is empty.
			scaleFormat();
			setUserSetting("DT_REPRATIO", cbScaleList.getSelectedItem());
			setUserSetting("DT_ATRATIO", cbPaperScale.getSelectedItem());
		}else if (objSource.equals(cbPaperScale)){
			setUserSetting("DT_ATRATIO", cbPaperScale.getSelectedItem());
		}else if (objSource.equals(cbBasePoint)){
			setUserSetting("DT_PDF_CNR", cbBasePoint.getSelectedItem());
		}else if (objSource.equals(rbPostNeg.getFirstItem()) || objSource.equals(rbPostNeg.getSecondItem())){
			setUserSetting("DT_NEGA", rbPostNeg.getValue());
		} else if ( objSource.equals(rbImgDire.getFirstItem())
				|| objSource.equals(rbImgDire.getSecondItem()) ) {
			//印刷の向き
			setUserSetting("DT_PRITY_DIR", rbImgDire.getValue() );
		}
	}

	/**
	 * The requested state is ANDed with rbSynCut's own enabled state, so while the SYNC cut switch
	 * is disabled its six dependents stay disabled even if its value is ON. Both the Swing widgets
	 * and the per-key enabled flags are set, which keeps them in step.
	 */
	private void SYNCutFormat(boolean enabled)
	{
		enabled = enabled && rbSynCut.isEnabled();

		lblTopMarg.setEnabled(enabled);
		spTopMarg.setEnabled(enabled);

		lblBotmMarg.setEnabled(enabled);
		spBotmMarg.setEnabled(enabled);

		lblLeftMarg.setEnabled(enabled);
		spLeftMarg.setEnabled(enabled);

		lblRTMarg.setEnabled(enabled);
		spRTMarg.setEnabled(enabled);

		lblCustomPot.setEnabled(enabled);
		cbCustomPotList.setEnabled(enabled);

		lblImgDire.setEnabled(enabled);
		rbImgDire.setEnabled( enabled );

		setEnabled("DT_TOP_MARGIN", enabled);
		setEnabled("DT_BOT_MARGIN", enabled);
		setEnabled("DT_LEFT_MARGIN", enabled);
		setEnabled("DT_RIGHT_MARGIN", enabled);
		setEnabled("DT_CUSTOM_POST", enabled);
		setEnabled("DT_PRITY_DIR", enabled);
	}

	/**
	 * Modes by index: 0 and 3 disable the paper-scale combo and empty its list, 3 also enables
	 * ratio and base point, 1 loads the mm list and 2 the inch list. Example: with index 2,
	 * enabled_paper, enabled_per and enabled are all false, so paper scale is enabled with the
	 * inch list. Index -1 or any index above 3 also enables paper scale but leaves its model
	 * unchanged.
	 */
	private void scaleFormat( )
	{
		boolean enabled_paper = false;
		int index = cbScaleList.getSelectedIndex();
		enabled_paper = (index == 0);

		boolean enabled_per = (index == 3);

		boolean enabled = enabled_paper || enabled_per;

		lblRatio.setEnabled(enabled_per);
		spRatio.setEnabled(enabled_per);

		lblBasePoint.setEnabled(enabled_per);
		cbBasePoint.setEnabled(enabled_per);

		lblPaperScale.setEnabled( !enabled );
		cbPaperScale.setEnabled( !enabled );

		setEnabled("DT_CSTM_RATIO", enabled_per);
		setEnabled("DT_PDF_CNR", enabled_per);
		setEnabled("DT_ATRATIO", enabled == false);

		switch (index) {
		case 0:
		case 3:
			cbPaperScale.setModel(new DefaultComboBoxModel<String>());
			break;
		case 1:
			//mm
			cbPaperScale.setModel(
					new DefaultComboBoxModel<String>(
							getModelPref("VL_RATIO_UNIT_MM")));
			break;
		case 2:
			//inch
			cbPaperScale.setModel(
					new DefaultComboBoxModel<String>(
							getModelPref( "VL_RATIO_UNIT_INCH")));
			break;
		}

	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		Object objSource = ce.getSource();

		// The ratio is stored as the raw spinner value. Margins go through getMMValue, the
		// counterpart of the setMMValue used in setUp, so stored and loaded margins share one form
		// whatever unit is displayed.
		if (objSource.equals(spRatio)) {
			setUserSetting("DT_CSTM_RATIO",
					spRatio.getValue());
		} else if (objSource.equals(spTopMarg)) {
			setUserSetting("DT_TOP_MARGIN",
					spTopMarg.getMMValue());
		} else if (objSource.equals(spBotmMarg)) {
			setUserSetting("DT_BOT_MARGIN",
					spBotmMarg.getMMValue());
		} else if (objSource.equals(spLeftMarg)) {
			setUserSetting("DT_LEFT_MARGIN",
					spLeftMarg.getMMValue());
		} else if (objSource.equals(spRTMarg)) {
			setUserSetting("DT_RIGHT_MARGIN",
					spRTMarg.getMMValue());
		}
	}

	@Override
	protected void createComponents() {
		// With bLayoutModify false, setDisplay skips modifyLayout unless the flag is set again
		// later.
		type = "PDF";
		bLayoutModify = false;

		LanguageRes.getInstance().getMeasureUnit();

		lblROP = new BaseLabel(LanguageRes.getInstance().getRes("DT_PDF_ORDER"));
		rbROP = new BaseRadioButton();
		setCompontDisplay(lblROP, rbROP
				, "DT_PDF_ORDER");

		lblMirrImg = new BaseLabel(LanguageRes.getInstance().getRes("DT_MIRROR"));
		rbMirrImg = new BaseRadioButton();
		setCompontDisplay(lblMirrImg, rbMirrImg
				, "DT_MIRROR");

		lblInkSave = new BaseLabel(LanguageRes.getInstance().getRes("DT_PDF_INK"));
		rbInkSave = new BaseRadioButton();
		setCompontDisplay(lblInkSave, rbInkSave
				, "DT_PDF_INK");

		lblSynCut = new BaseLabel(LanguageRes
				.getInstance().getRes("DT_SYNC_CUT"));
		rbSynCut = new BaseRadioButton();
		setCompontDisplay(lblSynCut, rbSynCut
				, "DT_SYNC_CUT");

		lblTopMarg = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_TOP_MARGIN"));
		// The unit text is inch when getNAPrinter is true and mm otherwise; the same choice is
		// repeated for all four margin spinners.
		spTopMarg = new BaseSpinner(
				getModelPref("DT_TOP_MARGIN"),
				LanguageRes.getInstance().getNAPrinter()?LanguageRes.getInstance().getRes("CMN_UNIT_INCH"):LanguageRes.getInstance().getRes("CMN_UNIT_MM")
			);
		setCompontDisplay(lblTopMarg, spTopMarg
				, "DT_TOP_MARGIN");

		lblBotmMarg = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_BOT_MARGIN"));
		spBotmMarg = new BaseSpinner(
				getModelPref("DT_BOT_MARGIN"),
				LanguageRes.getInstance().getNAPrinter()?LanguageRes.getInstance().getRes("CMN_UNIT_INCH"):LanguageRes.getInstance().getRes("CMN_UNIT_MM")
				);
		setCompontDisplay(lblBotmMarg, spBotmMarg, "DT_BOT_MARGIN");

		lblLeftMarg = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_LEFT_MARGIN"));
		spLeftMarg = new BaseSpinner(
				getModelPref("DT_LEFT_MARGIN"),
				LanguageRes.getInstance().getNAPrinter()?LanguageRes.getInstance().getRes("CMN_UNIT_INCH"):LanguageRes.getInstance().getRes("CMN_UNIT_MM")
				);
		setCompontDisplay(lblLeftMarg, spLeftMarg, "DT_LEFT_MARGIN");

		lblRTMarg = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_RIGHT_MARGIN"));
		spRTMarg = new BaseSpinner(
				getModelPref("DT_RIGHT_MARGIN"),
				LanguageRes.getInstance().getNAPrinter()?LanguageRes.getInstance().getRes("CMN_UNIT_INCH"):LanguageRes.getInstance().getRes("CMN_UNIT_MM")
				);
		setCompontDisplay(lblRTMarg, spRTMarg, "DT_RIGHT_MARGIN");

		lblCustomPot = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_CUSTOM_POST"));
		// The custom post list comes from the model preferences; init later replaces this model
		// with a fresh one from the same key.
		cbCustomPotList = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_CUSTOM_POST")));
		setCompontDisplay(lblCustomPot, cbCustomPotList, "DT_CUSTOM_POST");

		lblImgDire = new BaseSubLabel( LanguageRes.getInstance().getRes( "DT_PRITY_DIR" ) );
		// Unlike the other radio pairs, this one is built with explicit value keys for its two
		// items and a flag.
		rbImgDire = new BaseRadioButton(
				"VL_PRITY_DIR_POR", "VL_PRITY_DIR_LAND", true );
		setCompontDisplay(lblImgDire, rbImgDire, "DT_PRITY_DIR" );

		lblPostNeg = new BaseLabel( LanguageRes.getInstance().getRes( "DT_NEGA" ) );
		rbPostNeg = new BaseRadioButton();
		setCompontDisplay(lblPostNeg, rbPostNeg, "DT_NEGA" );


		lblScale = new BaseLabel(LanguageRes.getInstance().getRes( "DT_REPRATIO" ) );
		cbScaleList = new BaseComboBox( new DefaultComboBoxModel<String>(
				getModelPref("DT_REPRATIO") ) );
		setCompontDisplay(lblScale, cbScaleList, "DT_REPRATIO" );

		lblPaperScale = new BaseSubLabel( LanguageRes.getInstance().getRes( "DT_ATRATIO" ) );
		// It is created empty; init fills it only to measure its width, and scaleFormat supplies
		// its real list.
		cbPaperScale = new PaperSizeComboBox();
		setCompontDisplay(lblPaperScale, cbPaperScale, "DT_ATRATIO" );

		lblRatio = new BaseSubLabel( LanguageRes.getInstance().getRes( "DT_CSTM_RATIO" ) );
		spRatio = new BaseSpinner(getModelPref("DT_CSTM_RATIO"), LanguageRes.getInstance().getRes( "CMN_UNIT_PER" ));
		setCompontDisplay(lblRatio, spRatio, "DT_CSTM_RATIO" );

		lblBasePoint = new BaseSubLabel( LanguageRes.getInstance().getRes( "DT_PDF_CNR" ) );
		cbBasePoint = new BaseComboBox( new DefaultComboBoxModel<String>( getModelPref("DT_PDF_CNR" )) );
		setCompontDisplay(lblBasePoint, cbBasePoint, "DT_PDF_CNR" );
	}

	@Override
	protected void init() {
		// Column one puts labels at x=12 with width 128 and controls at x=140. Each row moves down
		// by the label height plus 4, and every control is 24 high.
		int valuewidth = Math.max(64, rbROP.getPreferredWidth());
			valuewidth = Math.max (valuewidth, rbMirrImg.getPreferredWidth());
			valuewidth = Math.max (valuewidth, rbInkSave.getPreferredWidth());

		int iwid = valuewidth;
		int iheight = posH;
		int lblH = lblROP.getLabelHeight();
		lblROP.setBounds(12, iheight, 128, lblH);
		rbROP.setBounds(12+128, iheight, iwid, 24);
		add(lblROP);
		add(rbROP);

		iheight = iheight+lblH+4;
		lblH = lblMirrImg.getLabelHeight();
		lblMirrImg.setBounds(12, iheight, 128, lblH);
		rbMirrImg.setBounds(12+128, iheight, iwid, 24);
		add(lblMirrImg);
		add(rbMirrImg);

		iheight = iheight+lblH+4;
		lblH = lblInkSave.getLabelHeight();
		lblInkSave.setBounds(12, iheight, 128, lblH);
		rbInkSave.setBounds(12+128, iheight, iwid, 24);
		add(lblInkSave);
		add(rbInkSave);

		iheight = iheight+lblH+4;
		// The mm and inch lists are loaded in turn only to find the wider preferred width. The
		// inch list stays as the model until scaleFormat replaces it.
		cbPaperScale.setModel(new DefaultComboBoxModel<String>(getModelPref(
				"VL_RATIO_UNIT_MM")));
		int scaleSubWidth = Math.max( 64, cbPaperScale.getPreferredSize().width  );
		cbPaperScale.setModel(new DefaultComboBoxModel<String>(getModelPref(
				"VL_RATIO_UNIT_INCH")));
		scaleSubWidth = Math.max( scaleSubWidth, cbPaperScale.getPreferredSize().width  );
		scaleSubWidth = Math.max( scaleSubWidth, spRatio.getPreferredWidth()  );
		scaleSubWidth = Math.max( scaleSubWidth, cbBasePoint.getPreferredSize().width  );

		int scaleWidth = Math.max( 128, cbScaleList.getPreferredSize().width );

		// Balances the two widths so that the scale combo and the indented controls, which start
		// 64 further right, share one right edge. Example: scaleWidth 128 and scaleSubWidth 100
		// gives 128 > 164 false, so scaleWidth becomes 164. With scaleWidth 200, scaleSubWidth
		// becomes 136.
		if ( scaleWidth > scaleSubWidth + 64 ) {
			scaleSubWidth = scaleWidth - 64;
		}else{
			scaleWidth = scaleSubWidth + 64;
		}

		lblH = lblScale.getLabelHeight();
		lblScale.setBounds( 12, iheight, 128, lblH );
		cbScaleList.setBounds( 12+128, iheight, scaleWidth, 24);
		add( lblScale );
		add( cbScaleList );

		iheight = iheight+lblH+4;
		lblH = lblPaperScale.getLabelHeight();
		lblPaperScale.setBounds(12+128, iheight, 64, lblH);
		cbPaperScale.setBounds( 12+128+64, iheight, scaleSubWidth, 24);
		add(lblPaperScale);
		add(cbPaperScale);

		iheight = iheight+lblH+4;
		lblH = lblRatio.getLabelHeight();
		lblRatio.setBounds( 12+128, iheight, 64, lblH);
		spRatio.setBounds( 12+128+64, iheight, scaleSubWidth, 24);
		add(lblRatio);
		add(spRatio);

		iheight = iheight+lblH+4;
		lblH = lblBasePoint.getLabelHeight();
		lblBasePoint.setBounds( 12+128, iheight, 64, lblH);
		cbBasePoint.setBounds( 12+128+64, iheight, scaleSubWidth, 24);
		add(lblBasePoint);
		add(cbBasePoint);

		//第二列目
		iheight = posH;
		// Column two starts at x=372 with 128-wide labels, so its top-level controls begin at
		// x=500 and its indented sub-labels begin there too.
		int col2LabelW = 128;
		int col2X = 372;
		// valuewidth is reused here for rbPostNeg alone, and is recomputed below for the indented
		// rows.
		valuewidth = Math.max(64, rbPostNeg.getPreferredWidth());
		// iwid, still the first column's radio width, grows to fit rbSynCut as well.
		iwid = Math.max( iwid, rbSynCut.getPreferredWidth());
		lblH = lblPostNeg.getLabelHeight();
		lblPostNeg.setBounds( col2X, iheight, col2LabelW, lblH);
		rbPostNeg.setBounds(  col2X+col2LabelW, iheight, valuewidth, 24);
		add(lblPostNeg);
		add(rbPostNeg);


		iheight = iheight+lblH+4;
		lblH = lblSynCut.getLabelHeight();
		// One shared width, at least 74, for the indented labels, so all their controls line up in
		// one column.
		int labelwidth = Math.max(74, rbSynCut.getPreferredWidth());
		labelwidth = Math.max(labelwidth, lblTopMarg.getLabelWidth());
		labelwidth = Math.max(labelwidth, lblBotmMarg.getLabelWidth());
		labelwidth = Math.max(labelwidth, lblLeftMarg.getLabelWidth());
		labelwidth = Math.max(labelwidth, lblRTMarg.getLabelWidth());
		labelwidth = Math.max(labelwidth, lblCustomPot.getLabelWidth());
		labelwidth = Math.max(labelwidth, lblImgDire.getLabelWidth());

		valuewidth = Math.max(64, cbCustomPotList.getPreferredSize().width);
		// Width is measured with both the existing and a fresh model and the larger is kept; the
		// fresh model selects its first entry until setUp sets the stored value.
		cbCustomPotList.setModel(new DefaultComboBoxModel<String>(getModelPref("DT_CUSTOM_POST")));
		valuewidth = Math.max(valuewidth,cbCustomPotList.getPreferredSize().width);
		valuewidth=Math.max(valuewidth, spTopMarg.getPreferredWidth());
		valuewidth=Math.max(valuewidth, spBotmMarg.getPreferredWidth());
		valuewidth=Math.max(valuewidth, spLeftMarg.getPreferredWidth());
		valuewidth=Math.max(valuewidth, spRTMarg.getPreferredWidth());
		valuewidth=Math.max(valuewidth, rbImgDire.getPreferredWidth());

		lblSynCut.setBounds(col2X, iheight, col2LabelW, lblH);
		rbSynCut.setBounds(col2X + col2LabelW, iheight, iwid, 24);
		add(lblSynCut);
		add(rbSynCut);

		iheight = iheight+lblH+4;
		lblH = lblTopMarg.getLabelHeight();
		lblTopMarg.setBounds(col2X+col2LabelW, iheight, labelwidth, lblH);
		spTopMarg.setBounds(col2X+col2LabelW+labelwidth, iheight, valuewidth, 24);
		add(lblTopMarg);
		add(spTopMarg);

		iheight = iheight+lblH+4;
		lblH = lblBotmMarg.getLabelHeight();
		lblBotmMarg.setBounds(col2X+col2LabelW, iheight, labelwidth, lblH);
		spBotmMarg.setBounds(col2X+col2LabelW+labelwidth, iheight, valuewidth, 24);
		add(lblBotmMarg);
		add(spBotmMarg);

		iheight = iheight+lblH+4;
		lblH = lblLeftMarg.getLabelHeight();
		lblLeftMarg.setBounds(col2X+col2LabelW, iheight, labelwidth, lblH);
		spLeftMarg.setBounds(col2X+col2LabelW+labelwidth, iheight, valuewidth, 24);
		add(lblLeftMarg);
		add(spLeftMarg);

		iheight = iheight+lblH+4;
		lblH = lblRTMarg.getLabelHeight();
		lblRTMarg.setBounds(col2X+col2LabelW, iheight, labelwidth, lblH);
		spRTMarg.setBounds(col2X+col2LabelW+labelwidth, iheight, valuewidth, 24);
		add(lblRTMarg);
		add(spRTMarg);

		iheight = iheight+lblH+4;
		lblH = lblCustomPot.getLabelHeight();
		lblCustomPot.setBounds(col2X+col2LabelW, iheight, labelwidth, lblH);
		cbCustomPotList.setBounds(col2X+col2LabelW+labelwidth, iheight, valuewidth, 24);
		add(lblCustomPot);
		add(cbCustomPotList);

		// The image-direction pair gets its own width of at least 140, apart from valuewidth,
		// which sizes the other indented controls.
		iwid = Math.max(140, rbImgDire.getPreferredWidth());
		iheight = iheight+lblH+4;
		lblH = lblImgDire.getLabelHeight();
		lblImgDire.setBounds( col2X+col2LabelW, iheight, labelwidth, lblH );
		rbImgDire.setBounds( col2X+col2LabelW+labelwidth, iheight, iwid, 24);
		add(lblImgDire);
		add(rbImgDire);
	}

	/**
	 * Loads each control's value from the print preferences and then applies the stored enabled
	 * flags, so the flags have the last word on availability.
	 */
	@Override
	protected void setUp() 
	{
		// コンボボックス・スピナ・チェックボックスの設定
		rbROP.setValue(getPrintPref("DT_PDF_ORDER"));
		rbMirrImg.setValue(getPrintPref("DT_MIRROR"));
		rbInkSave.setValue(getPrintPref("DT_PDF_INK"));
		rbSynCut.setValue(getPrintPref("DT_SYNC_CUT"));

		spTopMarg.setMMValue(getPrintPref("DT_TOP_MARGIN"));
		spBotmMarg.setMMValue(getPrintPref("DT_BOT_MARGIN"));
		spLeftMarg.setMMValue(getPrintPref("DT_LEFT_MARGIN"));
		spRTMarg.setMMValue(getPrintPref("DT_RIGHT_MARGIN"));

		cbCustomPotList.setSelectedItem(getPrintPref("DT_CUSTOM_POST"));

		//復原率
		cbScaleList.removeItemListener( this );
		// The listener is removed around this selection so that loading the stored scale does not
		// run itemStateChanged and write DT_REPRATIO and DT_ATRATIO back. scaleFormat is then
		// called directly to apply the mode.
		cbScaleList.setSelectedItem( getPrintPref("DT_REPRATIO") );
		cbScaleList.addItemListener( this );
		scaleFormat();

		// This must follow scaleFormat, which has just loaded the list it selects from. For modes
		// 0 and 3 the list is empty, so no entry can match.
		cbPaperScale.setSelectedItem( getPrintPref("DT_ATRATIO") );

		spRatio.setValue( getPrintPref("DT_CSTM_RATIO") );

		cbBasePoint.setSelectedItem( getPrintPref("DT_PDF_CNR") );

		// ポジネガ
		rbPostNeg.setValue( getPrintPref("DT_NEGA") );

		// 印刷の向き
		rbImgDire.setValue(getPrintPref("DT_PRITY_DIR"));

		// コンボボックス・スピナ・チェックボックスの利用可否設定
		lblRatio.setEnabled(isEnabled("DT_CSTM_RATIO"));
		// scaleFormat wrote these three flags through setEnabled just above, so reading them back
		// gives the same states it applied to the widgets.
		spRatio.setEnabled(isEnabled("DT_CSTM_RATIO"));

		lblBasePoint.setEnabled(isEnabled("DT_PDF_CNR"));
		cbBasePoint.setEnabled(isEnabled("DT_PDF_CNR"));

		lblPaperScale.setEnabled(isEnabled("DT_ATRATIO"));
		cbPaperScale.setEnabled(isEnabled("DT_ATRATIO"));

		lblSynCut.setEnabled(isEnabled("DT_SYNC_CUT"));
		// The SYNC cut dependents below take their own stored flags and are not recomputed through
		// SYNCutFormat.
		rbSynCut.setEnabled(isEnabled("DT_SYNC_CUT"));

		lblTopMarg.setEnabled(isEnabled("DT_TOP_MARGIN"));
		spTopMarg.setEnabled(isEnabled("DT_TOP_MARGIN"));

		lblBotmMarg.setEnabled(isEnabled("DT_BOT_MARGIN"));
		spBotmMarg.setEnabled(isEnabled("DT_BOT_MARGIN"));

		lblLeftMarg.setEnabled(isEnabled("DT_LEFT_MARGIN"));
		spLeftMarg.setEnabled(isEnabled("DT_LEFT_MARGIN"));

		lblRTMarg.setEnabled(isEnabled("DT_RIGHT_MARGIN"));
		spRTMarg.setEnabled(isEnabled("DT_RIGHT_MARGIN"));

		lblCustomPot.setEnabled(isEnabled("DT_CUSTOM_POST"));
		cbCustomPotList.setEnabled(isEnabled("DT_CUSTOM_POST"));

		lblPostNeg.setEnabled( isEnabled("DT_NEGA"));
		rbPostNeg.setEnabled( isEnabled("DT_NEGA"));

		lblImgDire.setEnabled( isEnabled("DT_PRITY_DIR") );
		rbImgDire.setEnabled( isEnabled("DT_PRITY_DIR") );
	}

	@Override
	protected void setDisplay() {
		// createComponents clears bLayoutModify, so modifyLayout runs only if the flag is set to
		// true after that.
		if (bLayoutModify)
			modifyLayout(this);
	}

	/**
	 * 自動用紙選択とSYNC Cutの設定連動
	 * @param isAuto　true:自動用紙選択　false:その他
	 */
	public void changeByAutoTray( boolean isAuto ){
		// Any tray choice other than automatic forces SYNC cut off first, so isSynCutOn is then
		// false. With isAuto true the stored value is kept. rbSynCut must be enabled before
		// SYNCutFormat runs, because that method ANDs with rbSynCut.isEnabled. Example: isAuto
		// true with the value ON enables all six dependents; isAuto false disables them.
		if (isAuto == false) {
			rbSynCut.setValue("CMN_BOOL_OFF");
		}

		boolean isSynCutOn = "CMN_BOOL_ON".equals( rbSynCut.getValue() );

		lblSynCut.setEnabled(isAuto);
		rbSynCut.setEnabled(isAuto);
		setEnabled("DT_SYNC_CUT", isAuto);

		SYNCutFormat( (isAuto && isSynCutOn) );
	}
}
