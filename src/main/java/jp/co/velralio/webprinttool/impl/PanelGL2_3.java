/*
 * Builds a two-column panel of GL print options. The left column holds portrait rotation, paper
 * size determination, a size-margin spinner and a two-choice orientation radio pair. The right
 * column holds an ink combo above four detail combos. Each control's label, choices and stored
 * value come from the inherited BasePanel helpers keyed by a DT_ string. createComponents must run
 * before registListener, setNames, init and setUp, because those dereference the fields it
 * creates. User changes go through itemStateChanged or stateChanged to setUserSetting under the
 * same keys, and choosing "VL_INK_DL" in the ink combo enables the four detail rows.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Dimension;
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

/**
 * Serves as its own listener: ItemListener for the combos and radio items, ChangeListener for the
 * margin spinner.
 */
public class PanelGL2_3 extends BasePanel implements ChangeListener, ItemListener {

	private static final long serialVersionUID = 1L;

	private BaseLabel lblSizeDetermin;
	private BaseComboBox cbPaperSizeDe;
	private BaseLabel lblSizeMargin;
	private BaseSpinner spSizeMargin;
	private BaseLabel lblPortraitRota;
	private BaseComboBox cbPortraitRota;
	private BaseLabel lblInkSave;
	private BaseComboBox cbInkSave;
	/**
	 * The four detail labels are BaseSubLabel rather than BaseLabel, and each is enabled or
	 * disabled together with its combo by switchInkItems.
	 */
	private BaseSubLabel lblImage;
	private BaseComboBox cbImage;
	private BaseSubLabel lblFill;
	private BaseComboBox cbFill;
	private BaseSubLabel lblLine;
	private BaseComboBox cbLine;
	private BaseSubLabel lblText;
	private BaseComboBox cbText;

	/**
	 * The orientation row uses a radio pair, while the other left-column rows use combos or the
	 * spinner.
	 */
	private BaseLabel lblPaperOrient;
	private BaseRadioButton rbPaperOrient;

	public PanelGL2_3(PrintCondition cond) {
		super(cond);
	}

	/**
	 * Registers this panel on every control; only the spinner needs a ChangeListener.
	 * itemStateChanged recognises radio-pair events by comparing the source with the pair's first
	 * and second items.
	 */
	@Override
	protected void registListener() {
		cbPaperSizeDe.addItemListener(this);
		cbPortraitRota.addItemListener(this);
		spSizeMargin.addChangeListener(this);

		cbInkSave.addItemListener(this);
		cbImage.addItemListener(this);
		cbFill.addItemListener(this);
		cbLine.addItemListener(this);
		cbText.addItemListener(this);

		rbPaperOrient.addItemListener(this);
	}

	/**
	 * Gives each control a component name; these names differ from the DT_ keys used to store
	 * settings.
	 */
	@Override
	protected void setNames() {

		// UI種別
		cbPaperSizeDe.setName("GL_PaperSizeDe");
		cbPortraitRota.setName("GL_PortraitRota");
		spSizeMargin.setName("GL_SizeMargin");

		cbInkSave.setName("GL3_InkSave");
		cbImage.setName("ImageDetails");
		cbFill.setName("FillDetails");
		cbLine.setName("LineDetails");
		cbText.setName("TextDetails");

		rbPaperOrient.setName("GL_Orientation");
	}

	/**
	 * Matches the event source against each control in turn and stores that control's current
	 * value under its key. The state change is not checked, so a combo that reports both a
	 * deselect and a select stores its current selection on each event.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {

	    Object source = e.getSource();

        // DT_GL_INK
        if (source.equals(cbInkSave)) {
        	// The detail rows are switched before the ink value is stored, using the item that is
        	// now selected.
        	switchInkItems();
        	setUserSetting("DT_GL_INK", cbInkSave.getSelectedItem());

        // DT_IMGDL
        } else if (source.equals(cbImage)) {
        	setUserSetting("DT_IMGDL", cbImage.getSelectedItem());

        // DT_FILLDL
        } else if (source.equals(cbFill)) {
        	setUserSetting("DT_FILLDL", cbFill.getSelectedItem());

        // DT_LINEDL
        } else if (source.equals(cbLine)) {
        	setUserSetting("DT_LINEDL", cbLine.getSelectedItem());

        // DT_TXTDL
        } else if (source.equals(cbText)) {
        	setUserSetting("DT_TXTDL", cbText.getSelectedItem());

        // DT_PAPER_SIZE_DETER
        } else if (source.equals(cbPaperSizeDe)) {
        	setUserSetting("DT_PAPER_SIZE_DETER", cbPaperSizeDe.getSelectedItem());

        // DT_PORT_ROTATION
        } else if (source.equals(cbPortraitRota)) {
        	setUserSetting("DT_PORT_ROTATION", cbPortraitRota.getSelectedItem());

        // DT_PRI_ORIENTATION
        } else if (source.equals(rbPaperOrient.getFirstItem()) || source.equals(rbPaperOrient.getSecondItem())) {
        	setUserSetting("DT_PRI_ORIENTATION", rbPaperOrient.getValue());
        }
	}

	/**
	 * インク詳細項目の活性切替
	 */
	private void switchInkItems() {

		// True only when the ink combo shows exactly "VL_INK_DL"; any other item disables all four
		// detail rows.
		boolean bState = cbInkSave.getSelectedItem().equals("VL_INK_DL");
		lblImage.setEnabled(bState);
    	cbImage.setEnabled(bState);
		lblFill.setEnabled(bState);
    	cbFill.setEnabled(bState);
		lblLine.setEnabled(bState);
    	cbLine.setEnabled(bState);
		lblText.setEnabled(bState);
    	cbText.setEnabled(bState);

    	// The BasePanel enabled state for each detail key is updated along with the widgets, so
    	// the two stay in step.
    	setEnabled("DT_IMGDL", bState);
    	setEnabled("DT_FILLDL", bState);
    	setEnabled("DT_LINEDL", bState);
    	setEnabled("DT_TXTDL", bState);
	}

	/**
	 * Only the margin spinner reports here, and its value is always stored through getMMValue,
	 * whichever unit label the spinner shows.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
        Object source = e.getSource();

        if (source.equals(spSizeMargin)) {
        	setUserSetting("DT_PAPER_SIZE_MARGIN", spSizeMargin.getMMValue());
        }
	}

	/**
	 * Sets the panel type and clears bLayoutModify, so setDisplay skips modifyLayout. Each label
	 * and control pair is built from the text and choice list of one DT_ key and then passed to
	 * setCompontDisplay with that key.
	 */
	@Override
	protected void createComponents() {

		type = "GL_GL2";
		bLayoutModify = false;

		LanguageRes langRes = LanguageRes.getInstance();
		langRes.getMeasureUnit();

    	lblSizeDetermin = new BaseLabel(langRes.getRes("DT_PAPER_SIZE_DETER"));
    	cbPaperSizeDe = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_PAPER_SIZE_DETER")));
    	setCompontDisplay(lblSizeDetermin, cbPaperSizeDe, "DT_PAPER_SIZE_DETER");

    	lblSizeMargin = new BaseLabel(langRes.getRes("DT_PAPER_SIZE_MARGIN"));
    	// The unit label is the inch resource when getNAPrinter returns true and the mm resource
    	// otherwise.
    	spSizeMargin = new BaseSpinner(getModelPref("DT_PAPER_SIZE_MARGIN"), (langRes.getNAPrinter() ? langRes.getRes("CMN_UNIT_INCH") : langRes.getRes("CMN_UNIT_MM")));
    	setCompontDisplay(lblSizeMargin, spSizeMargin, "DT_PAPER_SIZE_MARGIN");

    	lblPortraitRota = new BaseLabel(langRes.getRes("DT_PORT_ROTATION"));
    	cbPortraitRota = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_PORT_ROTATION")));
    	setCompontDisplay(lblPortraitRota, cbPortraitRota, "DT_PORT_ROTATION");

        lblPaperOrient = new BaseLabel(langRes.getRes("DT_PRI_ORIENTATION"));
        // Built from two fixed value keys instead of a model list from getModelPref.
        rbPaperOrient  = new BaseRadioButton("VL_LF_PRORITY", "VL_SF_PRORITY", true);
        setCompontDisplay(lblPaperOrient, rbPaperOrient, "DT_PRI_ORIENTATION");

        lblInkSave = new BaseLabel(langRes.getRes("DT_GL_INK"));
    	cbInkSave = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_GL_INK")));
    	setCompontDisplay(lblInkSave, cbInkSave, "DT_GL_INK");

        lblImage = new BaseSubLabel(langRes.getRes("DT_IMGDL"));
    	cbImage = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_IMGDL")));
    	setCompontDisplay(lblImage, cbImage, "DT_IMGDL");

        lblFill = new BaseSubLabel(langRes.getRes("DT_FILLDL"));
    	cbFill = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_FILLDL")));
    	setCompontDisplay(lblFill, cbFill, "DT_FILLDL");

        lblLine = new BaseSubLabel(langRes.getRes("DT_LINEDL"));
    	cbLine = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_LINEDL")));
    	setCompontDisplay(lblLine, cbLine, "DT_LINEDL");

        lblText = new BaseSubLabel(langRes.getRes("DT_TXTDL"));
    	cbText = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_TXTDL")));
    	setCompontDisplay(lblText, cbText, "DT_TXTDL");
	}

	/**
	 * Places every component with absolute coordinates. Left labels go at x 12 with width 128 and
	 * controls at x 140, and each row moves down by its label height plus 4 pixels.
	 */
	@Override
	protected void init() {

		Dimension dim = new Dimension();
		int lblW = 128;
		int lblH = 0;
		// Both left combos and the spinner share one width: at least 140, and no narrower than
		// either combo's preferred width.
		int cbW = Math.max(140, cbPaperSizeDe.getPreferredSize().width);
				cbW = Math.max(cbW, cbPortraitRota.getPreferredSize().width);
		int cbH = 24;

		int baseHeight = posH;

		lblH = lblPortraitRota.getLabelHeight();
		dim.setSize(lblW, lblH);
		lblPortraitRota.setBounds(12, baseHeight, dim.width, dim.height);
		cbPortraitRota.setBounds(140, baseHeight, cbW, cbH);
		add(lblPortraitRota);
        add(cbPortraitRota);
        baseHeight += (lblH + 4);
        
		lblH = lblSizeDetermin.getLabelHeight();
		dim.setSize(lblW, lblH);
		lblSizeDetermin.setBounds(12, baseHeight, dim.width, dim.height);
	    cbPaperSizeDe.setBounds(140, baseHeight, cbW, cbH);
	    add(lblSizeDetermin);
        add(cbPaperSizeDe);
        baseHeight += (lblH + 4);

        lblH = lblSizeMargin.getLabelHeight();
		dim.setSize(lblW, lblH);
		lblSizeMargin.setBounds(12, baseHeight, dim.width, dim.height);
	 	spSizeMargin.setBounds(140, baseHeight, cbW, cbH);
	 	add(lblSizeMargin);
        add(spSizeMargin);
        baseHeight += (lblH + 4);

        // The radio pair takes its own width, at least 140. Because it is the last left row,
        // baseHeight is not advanced after it.
        int rbWidth = Math.max(140, rbPaperOrient.getPreferredWidth());
        lblH = lblPaperOrient.getLabelHeight();
        dim.setSize(lblW, lblH);
    	lblPaperOrient.setBounds(12, baseHeight, dim.width, dim.height);
    	rbPaperOrient.setBounds(140, baseHeight, rbWidth, cbH);
    	add(lblPaperOrient);
        add(rbPaperOrient);

        // In the right column, detail labels are 64 wide and detail combos start at 74, widened to
        // the widest of the four.
        lblW = 64;
        cbW = Math.max(74, cbImage.getPreferredSize().width);
        cbW = Math.max(cbW, cbFill.getPreferredSize().width);
        cbW = Math.max(cbW, cbLine.getPreferredSize().width);
        cbW = Math.max(cbW, cbText.getPreferredSize().width);

        // インク設定と詳細項目の幅を揃える
        int cbInkW = cbInkSave.getPreferredSize().width;
        // Makes the ink combo and the detail rows end at the same x. For example, if the detail
        // combos need 90 and the ink combo 200, then 200 > 154, so cbW becomes 136 and both end at
        // 700. If the ink combo needs 120, then 120 ≤ 154, so cbInkW becomes 154 and both end at
        // 654.
        if (cbInkW > cbW + lblW) {
        	cbW = cbInkW - lblW;
        } else {
        	cbInkW = cbW + lblW;
        }

        // Resets to posH so that the right column starts at the same top as the left.
        baseHeight = posH;

        lblH = lblInkSave.getLabelHeight();
        // The ink label spans 128 pixels from x 372 and ends at x 500, where the ink combo and the
        // detail labels begin.
        lblInkSave.setBounds(372, baseHeight, lblW * 2, lblH);
        cbInkSave.setBounds(500, baseHeight, cbInkW, cbH);
        add(lblInkSave);
        add(cbInkSave);
        baseHeight += (lblH + 4);

        lblH = lblImage.getLabelHeight();
        lblImage.setBounds(500, baseHeight, lblW, lblH);
        cbImage.setBounds(500 + lblW,  baseHeight, cbW, cbH);
        add(lblImage);
        add(cbImage);
        baseHeight += (lblH + 4);

        lblH = lblFill.getLabelHeight();
        lblFill.setBounds(500, baseHeight, lblW, lblH);
        cbFill.setBounds(500 + lblW,  baseHeight, cbW, cbH);
        add(lblFill);
        add(cbFill);
        baseHeight += (lblH + 4);

        lblH = lblLine.getLabelHeight();
        lblLine.setBounds(500, baseHeight, lblW, lblH);
        cbLine.setBounds(500 + lblW,  baseHeight, cbW, cbH);
        add(lblLine);
        add(cbLine);
        baseHeight += (lblH + 4);

        lblH = lblText.getLabelHeight();
        lblText.setBounds(500, baseHeight, lblW, lblH);
        cbText.setBounds(500 + lblW,  baseHeight, cbW, cbH);
        add(lblText);
        add(cbText);
	}

	/**
	 * Loads each control from getPrintPref for its key, then sets each label and control's enabled
	 * state from isEnabled for the same key. If listeners are already registered, the
	 * setSelectedItem calls fire itemStateChanged and store the loaded values back through
	 * setUserSetting.
	 */
	@Override
	protected void setUp() {

		cbInkSave.setSelectedItem(getPrintPref("DT_GL_INK"));
		cbImage.setSelectedItem(getPrintPref("DT_IMGDL"));
		cbFill.setSelectedItem(getPrintPref("DT_FILLDL"));
		cbLine.setSelectedItem(getPrintPref("DT_LINEDL"));
		cbText.setSelectedItem(getPrintPref("DT_TXTDL"));

		cbPaperSizeDe.setSelectedItem(getPrintPref("DT_PAPER_SIZE_DETER"));
		spSizeMargin.setMMValue(getPrintPref("DT_PAPER_SIZE_MARGIN"));
		cbPortraitRota.setSelectedItem(getPrintPref("DT_PORT_ROTATION"));

		rbPaperOrient.setValue(getPrintPref("DT_PRI_ORIENTATION"));

		lblPaperOrient.setEnabled(isEnabled("DT_PRI_ORIENTATION"));
		rbPaperOrient.setEnabled(isEnabled("DT_PRI_ORIENTATION"));
	
		lblInkSave.setEnabled(isEnabled("DT_GL_INK"));
		cbInkSave.setEnabled(isEnabled("DT_GL_INK"));

		lblSizeDetermin.setEnabled(isEnabled("DT_PAPER_SIZE_DETER"));
		cbPaperSizeDe.setEnabled(isEnabled("DT_PAPER_SIZE_DETER"));
		lblSizeMargin.setEnabled(isEnabled("DT_PAPER_SIZE_MARGIN"));
		spSizeMargin.setEnabled(isEnabled("DT_PAPER_SIZE_MARGIN"));
		lblPortraitRota.setEnabled(isEnabled("DT_PORT_ROTATION"));
		cbPortraitRota.setEnabled(isEnabled("DT_PORT_ROTATION"));

		// The detail rows take their state from isEnabled here, not from the ink selection
		// directly.
		lblImage.setEnabled(isEnabled("DT_IMGDL"));
    	cbImage.setEnabled(isEnabled("DT_IMGDL"));
		lblFill.setEnabled(isEnabled("DT_FILLDL"));
    	cbFill.setEnabled(isEnabled("DT_FILLDL"));
		lblLine.setEnabled(isEnabled("DT_LINEDL"));
    	cbLine.setEnabled(isEnabled("DT_LINEDL"));
		lblText.setEnabled(isEnabled("DT_TXTDL"));
    	cbText.setEnabled(isEnabled("DT_TXTDL"));
	}
	
	/**
	 * Enables or disables the orientation and size-margin rows, both the widgets and the BasePanel
	 * state for their keys, and leaves the other rows unchanged.
	 */
	public void changeByAutoTray(boolean bEnabled) {
		
		lblPaperOrient.setEnabled(bEnabled);
		rbPaperOrient.setEnabled(bEnabled);
		    
		lblSizeMargin.setEnabled(bEnabled);
		spSizeMargin.setEnabled(bEnabled);
		setEnabled("DT_PAPER_SIZE_MARGIN", bEnabled);

		setEnabled("DT_PRI_ORIENTATION", bEnabled);
	    
	}

	/**
	 * bLayoutModify is cleared in createComponents, so modifyLayout runs only if it is set to true
	 * later.
	 */
	@Override
	protected void setDisplay() {
		if ( bLayoutModify ) {
			modifyLayout(this);
		}
	}
}
