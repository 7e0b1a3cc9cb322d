/*
 * Builds a one-column TIFF settings panel with a paper orientation combo, an empty-tray search
 * radio pair and a cut-tray radio pair. Labels, choices and stored values come from the inherited
 * BasePanel helpers keyed by DT_ strings. createComponents must run before the other hooks,
 * because they use the fields it creates. Selection events are passed to setUserSetting under the
 * same keys.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;

import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.ui.BaseComboBox;
import jp.co.velralio.webprinttool.ui.BaseLabel;
import jp.co.velralio.webprinttool.ui.BasePanel;
import jp.co.velralio.webprinttool.ui.BaseRadioButton;

/**
 * Acts as the ItemListener for its own combo and for both radio pairs.
 */
public class PanelTIFF_2 extends BasePanel implements ItemListener {

	private static final long serialVersionUID = 1L;

	private BaseLabel lblPaperOrient;
	private BaseComboBox cbPaperOrient;

	private BaseLabel lblEmptyTraySearch;
	private BaseRadioButton rbEmptyTraySearch;

	private BaseLabel lblPriCutTray;
	private BaseRadioButton rbPriCutTray;

	public PanelTIFF_2(PrintCondition cond) {
		super(cond);
	}

	@Override
	protected void registListener() {
		cbPaperOrient.addItemListener(this);
		rbEmptyTraySearch.addItemListener(this);
		rbPriCutTray.addItemListener(this);
	}

	@Override
	protected void setNames() {

		// UI種別
		cbPaperOrient.setName("TIFF_Orientation");
		rbEmptyTraySearch.setName("TIFF_EmptyTray");
		rbPriCutTray.setName("TIFF_CutTray");
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

	    Object source = e.getSource();
	    // Deselect events are dropped, so each change stores the new value only once, from its
	    // select event.
	    if (e.getStateChange() == ItemEvent.DESELECTED) return;

	    if (source.equals(cbPaperOrient)) {
	    	setUserSetting("DT_PRI_ORIENTATION", cbPaperOrient.getSelectedItem());

	    } else if (source.equals(rbEmptyTraySearch.getFirstItem()) || source.equals(rbEmptyTraySearch.getSecondItem())) {
	    	setUserSetting("DT_EMPTYTRAY", rbEmptyTraySearch.getValue());

	    } else if (source.equals(rbPriCutTray.getFirstItem()) || source.equals(rbPriCutTray.getSecondItem())) {
	    	setUserSetting("DT_PRI_CUTTRAY", rbPriCutTray.getValue());
	    }

	}

	@Override
	protected void createComponents() {

		// With bLayoutModify false, setDisplay skips modifyLayout.
		type = "TIFF";
		bLayoutModify = false;
		
		LanguageRes langRes = LanguageRes.getInstance();

		// 用紙方向
		lblPaperOrient = new BaseLabel(langRes.getRes("DT_PRI_ORIENTATION"));
		cbPaperOrient = new BaseComboBox(new DefaultComboBoxModel<String>(getModelPref("DT_PRI_ORIENTATION")));
		setCompontDisplay(lblPaperOrient, cbPaperOrient, "DT_PRI_ORIENTATION");

		lblEmptyTraySearch = new BaseLabel(langRes.getRes("DT_EMPTYTRAY"));
		rbEmptyTraySearch = new BaseRadioButton("VL_TRAY_EMPTY", "VL_TRAY_NOEMPTY", true);
		setCompontDisplay(lblEmptyTraySearch, rbEmptyTraySearch, "DT_EMPTYTRAY");

		// カット紙優先給紙
		lblPriCutTray = new BaseLabel(langRes.getRes("DT_PRI_CUTTRAY"));
		// Unlike the empty-tray pair, this pair is built with the no-argument constructor.
		rbPriCutTray = new BaseRadioButton();
		setCompontDisplay(lblPriCutTray, rbPriCutTray, "DT_PRI_CUTTRAY");
	}

	@Override
	protected void init() {

		Dimension dim = new Dimension();
		int lblW = 128;
		int lblH = 0;
		// The combo width is at least 140, widened to the combo's preferred width, and is reused
		// for the empty-tray radio pair.
		int cbW = Math.max(140, cbPaperOrient.getPreferredSize().width);
		int cbH = 24;

		int baseHeight = posH;

		lblH = lblPaperOrient.getLabelHeight();
		dim.setSize(lblW, lblH);
		lblPaperOrient.setBounds(12, baseHeight, dim.width, dim.height);
        cbPaperOrient.setBounds(140, baseHeight, cbW, cbH);
        add(lblPaperOrient);
        add(cbPaperOrient);
        baseHeight += (lblH + 4);

		lblH = lblEmptyTraySearch.getLabelHeight();
		dim.setSize(lblW, lblH);
		lblEmptyTraySearch.setBounds(12, baseHeight, dim.width, dim.height);
		rbEmptyTraySearch.setBounds(140, baseHeight, cbW, cbH);
        add(lblEmptyTraySearch);
        add(rbEmptyTraySearch);
        // This row moves down at least 56 pixels. For a label height of 20, 20 + 4 = 24 is less
        // than 56, so the cut-tray row starts 56 lower.
        baseHeight += Math.max(lblH + 4, 56);

        // The cut-tray pair is at least 64 wide, or its preferred width if that is larger.
        int rbTWidth = Math.max(64, rbPriCutTray.getPreferredWidth());
        lblH = lblPriCutTray.getLabelHeight();
		dim.setSize(lblW, lblH);
	 	lblPriCutTray.setBounds(12, baseHeight, lblW, lblPriCutTray.getLabelHeight());
	 	rbPriCutTray.setBounds(140, baseHeight, rbTWidth, cbH);
	 	add(lblPriCutTray);
        add(rbPriCutTray);
	}

	@Override
	protected void setUp() {

		// Loads each control from getPrintPref, then sets each row's enabled state from isEnabled
		// for its key.
		cbPaperOrient.setSelectedItem(getPrintPref("DT_PRI_ORIENTATION"));
		rbEmptyTraySearch.setValue(getPrintPref("DT_EMPTYTRAY"));
		rbPriCutTray.setValue(getPrintPref("DT_PRI_CUTTRAY"));
		
		lblPaperOrient.setEnabled(isEnabled("DT_PRI_ORIENTATION"));
		cbPaperOrient.setEnabled(isEnabled("DT_PRI_ORIENTATION"));
		lblEmptyTraySearch.setEnabled(isEnabled("DT_EMPTYTRAY"));
		rbEmptyTraySearch.setEnabled(isEnabled("DT_EMPTYTRAY"));
		lblPriCutTray.setEnabled(isEnabled("DT_PRI_CUTTRAY"));
		rbPriCutTray.setEnabled(isEnabled("DT_PRI_CUTTRAY"));
	}
	
	/**
	 * Affects only the orientation row, both the widgets and the BasePanel state for its key.
	 */
	public void changeByAutoTray(boolean bEnabled) {
		
		lblPaperOrient.setEnabled(bEnabled);
		cbPaperOrient.setEnabled(bEnabled);

		setEnabled("DT_PRI_ORIENTATION", bEnabled);
	}


	@Override
	protected void setDisplay() {
		if ( bLayoutModify == true ) {
			modifyLayout(this);
		}
	}
}
