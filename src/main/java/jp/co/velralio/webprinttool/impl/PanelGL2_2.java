/*
 * Builds a Swing settings panel for one print condition, covering pen offsets, brightness, chroma,
 * axis rotation, horizontal/vertical adjustment, scaling, synchronized cut, free cut, four margins
 * and a custom POT list. createComponents creates every label/control pair, init places them by
 * absolute bounds in two columns, setUp loads stored preferences into them, and registListener
 * attaches the panel itself as the listener. From then on each spinner or combo/radio change is
 * written back with setUserSetting under its setting key. The fields are shared by all these
 * hooks, so createComponents must run before any hook that uses them. Enable states form a chain:
 * scaleFormat calls trayFormat, which calls cutFormat, so changing the scale mode can disable sync
 * cut and the whole cut group.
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
 * Implements both listener interfaces so that one instance takes ChangeEvents from spinners and
 * ItemEvents from combo boxes and radio buttons, and tells them apart by event source.
 */
public class PanelGL2_2 extends BasePanel implements ChangeListener,
        ItemListener {

    private static final long serialVersionUID = 1L;
    /**
     * Each setting is a label plus control pair; the BaseSubLabel rows are dependent options that
     * init indents into the control column of their parent row.
     */
    private BaseLabel lblXOffset;
    private BaseSpinner spXOffset;
    private BaseLabel lblYOffset;
    private BaseSpinner spYOffset;
    private BaseLabel lblBrightness;
    private BaseSpinner spBrightness;
    private BaseLabel lblChroma;
    private BaseSpinner spChroma;
    private BaseSubLabel lblFreeCut;
    private BaseComboBox cbFreeCut;
    private BaseLabel lblSynCut;
    private BaseRadioButton rbSynCut;
    private BaseSubLabel lblTopMarg;
    private BaseSpinner spTopMarg;
    private BaseSubLabel lblBotmMarg;
    private BaseSpinner spBotmMarg;
    private BaseSubLabel lblLeftMarg;
    private BaseSpinner spLeftMarg;
    private BaseSubLabel lblRTMarg;
    private BaseSpinner spRTMarg;
    private BaseSubLabel lblCustomPot;
    private BaseComboBox cbCustomPotList;
    private BaseLabel lblAxisRotate;
    private BaseComboBox cbAxisRotate;
    private BaseLabel lblORFA;
    private BaseRadioButton rbORFA;
    private BaseSubLabel lblHoriz;
    private BaseSpinner spHoriz;
    private BaseSubLabel lblVert;
    private BaseSpinner spVert;
    private BaseLabel lblScale;
    private BaseComboBox cbScaleList;
    private BaseSubLabel lblPaperScale;
    private PaperSizeComboBox cbPaperScale;
    private BaseSubLabel lblScalePer;
    private BaseSpinner spScalePer;

    /**
     * Items shown in the free cut combo. The stored DT_FREECUT value is the 1-based position in
     * this array, so reordering or inserting entries changes what existing stored values mean.
     */
    private static final String[] freeCutArr = { "VL_FCUT_0000M",
            "VL_FCUT_0001M", "VL_FCUT_0005M", "VL_FCUT_0010M",
            "VL_FCUT_0020M", "VL_FCUT_0030M", "VL_FCUT_0040M",
            "VL_FCUT_0050M", "VL_FCUT_0100M", "VL_FCUT_0150M" };

    /**
     * The position of each entry carries meaning through getArrIndex: 0 and 3 leave the
     * paper-scale combo empty and disabled, 1 and 2 load the mm or inch ratio list, and 3 alone
     * enables the custom percentage spinner.
     */
    private static final String[] scaleRatioArr = { "VL_RATIO_ORG",
            "VL_RATIO_UNIT_MM", "VL_RATIO_UNIT_INCH", "VL_RATIO_PER" };

    /**
     * The printCondition read later in trayFormat is not declared here, so it comes from BasePanel
     * along with the other inherited state.
     */
    public PanelGL2_2(PrintCondition condition) {
        super(condition);
    }

    /**
     * setUp briefly removes and re-adds the listener on cbScaleList, so that combo must stay
     * registered here for the pairing to leave it listening.
     */
    @Override
    protected void registListener() {
        // イベントリスナ登録
        spXOffset.addChangeListener(this);
        spYOffset.addChangeListener(this);
        spBrightness.addChangeListener(this);
        spChroma.addChangeListener(this);
        spHoriz.addChangeListener(this);
        spVert.addChangeListener(this);
        cbFreeCut.addItemListener(this);
        rbSynCut.addItemListener(this);
        spTopMarg.addChangeListener(this);
        spBotmMarg.addChangeListener(this);
        spLeftMarg.addChangeListener(this);
        spRTMarg.addChangeListener(this);
        cbCustomPotList.addItemListener(this);
        cbAxisRotate.addItemListener(this);
        rbORFA.addItemListener(this);
        cbScaleList.addItemListener(this);
        cbPaperScale.addItemListener(this);
        spScalePer.addChangeListener(this);
    }

    @Override
    protected void setNames() {
        spXOffset.setName("GL2_XOffset");
        spYOffset.setName("GL2_YOffset");
        spBrightness.setName("GL2_Brightness");
        spChroma.setName("GL2_Chroma");
        cbFreeCut.setName("FreeCut");
        rbSynCut.setName("GL2_SynCut");
        spTopMarg.setName("GL2_TopMarg");
        spBotmMarg.setName("GL2_BotMarg");
        spLeftMarg.setName("GL2_LeftMarg");
        spRTMarg.setName("GL2_RTMarg");
        cbCustomPotList.setName("GL2_StampPOTList");
        cbAxisRotate.setName("AxisRotate");
        rbORFA.setName("GL2_ORFA");
        spHoriz.setName("GL2_AdjHoriz");
        spVert.setName("GL2_AdjVert");
        cbScaleList.setName("GL2_ScaleList");
        cbPaperScale.setName("GL2_PaperScale");
        spScalePer.setName("GL2_ScalePer");
    }

    /**
     * Radio groups are matched through their first and second item because the event source is the
     * individual button, not the BaseRadioButton wrapper.
     */
    @Override
    public void itemStateChanged(ItemEvent event) {
        Object source = event.getSource();
        // Combo boxes fire a DESELECTED event for the old item and a SELECTED event for the new
        // one; returning early means each change is handled and stored only once.
        if (event.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        if (source.equals(rbORFA.getFirstItem())
                || source.equals(rbORFA.getSecondItem())) {
            // Enable or disable the adjustment spinners before the new mode is stored.
            switchORFAItems();
            setUserSetting("DT_ADJUST", rbORFA.getValue());

        } else if (source.equals(rbSynCut.getFirstItem())
                || source.equals(rbSynCut.getSecondItem())) {
            // The value is read before cutFormat so the stored DT_SYNC_CUT is the radio's state at
            // the moment of the event.
            String val = rbSynCut.getValue();
            cutFormat("CMN_BOOL_ON".equals(rbSynCut.getValue()));
            setUserSetting("DT_SYNC_CUT", val);

        } else if (source.equals(cbFreeCut)) {
            // Stored as a 1-based number: picking the third entry (index 2) stores 3, and setUp
            // subtracts 1 to reselect it.
            setUserSetting("DT_FREECUT", cbFreeCut.getSelectedIndex() + 1);

        } else if (source.equals(cbAxisRotate)) {
            setUserSetting("DT_AXISROTATE", cbAxisRotate.getSelectedItem());

        } else if (source.equals(cbScaleList)) {
            // scaleFormat runs first because it replaces cbPaperScale's model. The DT_ATRATIO
            // stored next is therefore the new model's selection: the first entry of the mm or
            // inch list, or null for the empty model used in modes 0 and 3.
            scaleFormat();
            setUserSetting("DT_REPRATIO", cbScaleList.getSelectedItem());
            setUserSetting("DT_ATRATIO", cbPaperScale.getSelectedItem());

        } else if (source.equals(cbPaperScale)) {
            setUserSetting("DT_ATRATIO", cbPaperScale.getSelectedItem());

        } else if (source.equals(cbCustomPotList)) {
            setUserSetting("DT_CUSTOM_POST", cbCustomPotList.getSelectedItem());
        }
    }

    /**
     * Linear search over scaleRatioArr. Null returns 0, the same as "VL_RATIO_ORG". A string not
     * in the array ends the loop with i equal to the length, 4, which scaleFormat and trayFormat
     * count as neither original nor custom. Example: "VL_RATIO_UNIT_INCH" returns 2.
     */
    public int getArrIndex(String scale) {
        if (scale == null) {
            return 0;
        }

        int i;
        for (i = 0; i < scaleRatioArr.length; i++) {
            if (scaleRatioArr[i].equals(scale)) {
                break;
            }
        }

        return i;
    }

    private void scaleFormat() {
        // With no selection the index is -1; getItemAt returns null for an out-of-range index, so
        // getArrIndex maps that case to 0 and it is treated as original size.
        int index = cbScaleList.getSelectedIndex();
        String strSel = (String) cbScaleList.getItemAt(index);

        int iSelIndex = getArrIndex(strSel);
        boolean bOriginal = (iSelIndex == 0);
        boolean bUser = (iSelIndex == 3);
        // bDisable is true for original size (0) and custom percentage (3), the two modes in which
        // no paper-based ratio list applies.
        boolean bDisable = ((bOriginal == true) || (bUser == true));

        lblScalePer.setEnabled(bUser);
        spScalePer.setEnabled(bUser);
        lblPaperScale.setEnabled((bDisable != true));
        cbPaperScale.setEnabled((bDisable != true));

        // The same enable flags are also recorded under their setting keys through the base class,
        // next to the direct component changes.
        setEnabled("DT_CSTM_RATIO", bUser);
        setEnabled("DT_ATRATIO", (bDisable != true));

        // Sync cut and axis rotation availability depend on the scale mode, so they are recomputed
        // each time the mode is reformatted.
        trayFormat();

        // Swaps in a fresh model for the mode: empty for 0 and 3, the mm ratio list for 1 and the
        // inch list for 2. An unknown mode (4) keeps whatever model is already loaded.
        switch (iSelIndex) {
        case (0):
        case (3):
            cbPaperScale.setModel(new DefaultComboBoxModel<>());
            break;
        case (1):
            cbPaperScale.setModel(new DefaultComboBoxModel<>(
                    this.getModelPref("VL_RATIO_UNIT_MM")));
            break;
        case (2):
            cbPaperScale.setModel(new DefaultComboBoxModel<>(
                    this.getModelPref("VL_RATIO_UNIT_INCH")));
            break;
        default:
            break;
        }
    }

    /**
     * Switches the free cut, four margin and custom POT pairs, plus their setting keys, as one
     * group. Callers pass true only when synchronized cut is both available and on.
     */
    private void cutFormat(boolean bEnable) {
        lblFreeCut.setEnabled(bEnable);
        cbFreeCut.setEnabled(bEnable);
        lblTopMarg.setEnabled(bEnable);
        spTopMarg.setEnabled(bEnable);
        lblBotmMarg.setEnabled(bEnable);
        spBotmMarg.setEnabled(bEnable);
        lblLeftMarg.setEnabled(bEnable);
        spLeftMarg.setEnabled(bEnable);
        lblRTMarg.setEnabled(bEnable);
        spRTMarg.setEnabled(bEnable);
        lblCustomPot.setEnabled(bEnable);
        cbCustomPotList.setEnabled(bEnable);

        setEnabled("DT_FREECUT", bEnable);
        setEnabled("DT_TOP_MARGIN", bEnable);
        setEnabled("DT_BOT_MARGIN", bEnable);
        setEnabled("DT_LEFT_MARGIN", bEnable);
        setEnabled("DT_RIGHT_MARGIN", bEnable);
        setEnabled("DT_CUSTOM_POST", bEnable);
    }

    /**
     * Synchronized cut is offered only when the scale mode is original or custom and the common
     * DT_PPTRAY preference is "VL_PPTRAY_AT". Axis rotation is offered only when the scale mode is
     * original or custom and the tray is anything else. Example: mm mode (1) gives bDisable false,
     * so both controls are disabled, sync cut is forced off and the cut group is disabled.
     */
    public void trayFormat() {
        int index = cbScaleList.getSelectedIndex();
        String strSel = (String) cbScaleList.getItemAt(index);

        int iSelIndex = getArrIndex(strSel);
        boolean bOriginal = (iSelIndex == 0);
        boolean bUser = (iSelIndex == 3);
        boolean bDisable = ((bOriginal == true) || (bUser == true));

        boolean bAutoTray = "VL_PPTRAY_AT".equals(printCondition.getPrintPref(
                "DT_PPTRAY", "COMMON"));

        // Forcing sync cut off whenever it is unavailable happens before bCut is read, so the cut
        // group can never stay enabled under a disabled sync-cut radio.
        if (!bDisable || !bAutoTray) {
            rbSynCut.setValue("CMN_BOOL_OFF");
        }

        boolean bCut = "CMN_BOOL_ON".equals(rbSynCut.getValue());

        lblSynCut.setEnabled(bDisable && bAutoTray);
        rbSynCut.setEnabled(bDisable && bAutoTray);
        // The non-short-circuit & on two booleans yields the same result as && here.
        lblAxisRotate.setEnabled(bDisable & !bAutoTray);
        cbAxisRotate.setEnabled(bDisable & !bAutoTray);

        setEnabled("DT_SYNC_CUT", bDisable && bAutoTray);
        setEnabled("DT_AXISROTATE", bDisable & !bAutoTray);
        cutFormat((bDisable && bAutoTray) && bCut);
    }

    /**
     * The horizontal and vertical adjustment spinners are enabled only while the second item of
     * the adjustment radio is selected; the first item disables them together with their setting
     * keys.
     */
    private void switchORFAItems() {
        boolean bEnable = this.rbORFA.getSecondItem().isSelected();

        lblHoriz.setEnabled(bEnable);
        spHoriz.setEnabled(bEnable);

        lblVert.setEnabled(bEnable);
        spVert.setEnabled(bEnable);

        setEnabled("DT_ADJUST_H", bEnable);
        setEnabled("DT_ADJUST_V", bEnable);
    }

    /**
     * Offset and margin spinners are read with getMMValue, matching the setMMValue calls in setUp,
     * while brightness, chroma, adjustment and custom ratio use getValue.
     */
    @Override
    public void stateChanged(ChangeEvent event) {
        Object source = event.getSource();

        if (source.equals(spXOffset)) {
            setUserSetting("DT_PEN_XORG", spXOffset.getMMValue());

        } else if (source.equals(spYOffset)) {
            setUserSetting("DT_PEN_YORG", spYOffset.getMMValue());

        } else if (source.equals(spBrightness)) {
            setUserSetting("DT_IMGQ", spBrightness.getValue());

        } else if (source.equals(spChroma)) {
            setUserSetting("DT_CHROMA", spChroma.getValue());

        } else if (source.equals(spHoriz)) {
            setUserSetting("DT_ADJUST_H", spHoriz.getValue());

        } else if (source.equals(spVert)) {
            setUserSetting("DT_ADJUST_V", spVert.getValue());

        } else if (source.equals(spScalePer)) {
            setUserSetting("DT_CSTM_RATIO", spScalePer.getValue());

        } else if (source.equals(spTopMarg)) {
            setUserSetting("DT_TOP_MARGIN", spTopMarg.getMMValue());

        } else if (source.equals(spBotmMarg)) {
            setUserSetting("DT_BOT_MARGIN", spBotmMarg.getMMValue());

        } else if (source.equals(spLeftMarg)) {
            setUserSetting("DT_LEFT_MARGIN", spLeftMarg.getMMValue());

        } else if (source.equals(spRTMarg)) {
            setUserSetting("DT_RIGHT_MARGIN", spRTMarg.getMMValue());
        }
    }

    /**
     * Each pair is built from a language resource label and, for most controls, a model taken from
     * getModelPref under the same key. setCompontDisplay then registers the pair under that key.
     * The type and bLayoutModify fields set first are inherited.
     */
    @Override
    protected void createComponents() {
        type = "GL_GL2";
        // レイアウトの変更可否を設定します。
        bLayoutModify = false;

        LanguageRes.getInstance().getMeasureUnit();
        // X Offset
        lblXOffset = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_PEN_XORG"));
        // Length spinners get an inch unit label when getNAPrinter is true and a millimetre label
        // otherwise.
        spXOffset = new BaseSpinner(this.getModelPref("DT_PEN_XORG"),
                (LanguageRes.getInstance().getNAPrinter()) ? LanguageRes
                        .getInstance().getRes("CMN_UNIT_INCH") : LanguageRes
                        .getInstance().getRes("CMN_UNIT_MM"));
        this.setCompontDisplay(lblXOffset, spXOffset, "DT_PEN_XORG");
        // Y Offset
        lblYOffset = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_PEN_YORG"));
        spYOffset = new BaseSpinner(this.getModelPref("DT_PEN_YORG"),
                (LanguageRes.getInstance().getNAPrinter()) ? LanguageRes
                        .getInstance().getRes("CMN_UNIT_INCH") : LanguageRes
                        .getInstance().getRes("CMN_UNIT_MM"));
        this.setCompontDisplay(lblYOffset, spYOffset, "DT_PEN_YORG");
        // 輝度
        lblBrightness = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_IMGQ"));
        spBrightness = new BaseSpinner(this.getModelPref("DT_IMGQ"));
        this.setCompontDisplay(lblBrightness, spBrightness, "DT_IMGQ");
        // 彩度
        lblChroma = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_CHROMA"));
        spChroma = new BaseSpinner(this.getModelPref("DT_CHROMA"));
        this.setCompontDisplay(lblChroma, spChroma, "DT_CHROMA");
        // 軸回転
        lblAxisRotate = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_AXISROTATE"));
        // The axis rotation choices come from the model preference, while the free cut combo
        // further down is filled from the local freeCutArr instead.
        cbAxisRotate = new BaseComboBox(new DefaultComboBoxModel(
                this.getModelPref("DT_AXISROTATE")));
        this.setCompontDisplay(lblAxisRotate, cbAxisRotate, "DT_AXISROTATE");
        // 原寸/任意調整
        lblORFA = new BaseLabel(LanguageRes.getInstance().getRes("DT_ADJUST"));
        rbORFA = new BaseRadioButton();
        this.setCompontDisplay(lblORFA, rbORFA, "DT_ADJUST");

        lblHoriz = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_ADJUST_H"), 2);
        spHoriz = new BaseSpinner(this.getModelPref("DT_ADJUST_H"),
                LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
        this.setCompontDisplay(lblHoriz, spHoriz, "DT_ADJUST_H");
        lblVert = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_ADJUST_V"), 2);
        spVert = new BaseSpinner(this.getModelPref("DT_ADJUST_V"),
                LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
        this.setCompontDisplay(lblVert, spVert, "DT_ADJUST_V");

        // 縮小/拡大
        lblScale = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_REPRATIO"));
        cbScaleList = new BaseComboBox(new DefaultComboBoxModel<>(
                this.getModelPref("DT_REPRATIO")));
        this.setCompontDisplay(lblScale, cbScaleList, "DT_REPRATIO");

        // 縮小/拡大
        lblPaperScale = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_ATRATIO"));
        // Created with no list; scaleFormat fills it in according to the selected scale mode.
        cbPaperScale = new PaperSizeComboBox();
        this.setCompontDisplay(lblPaperScale, cbPaperScale, "DT_ATRATIO");

        lblScalePer = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_CSTM_RATIO"));
        spScalePer = new BaseSpinner(this.getModelPref("DT_CSTM_RATIO"),
                LanguageRes.getInstance().getRes("CMN_UNIT_PER"));
        this.setCompontDisplay(lblScalePer, spScalePer, "DT_CSTM_RATIO");

        // 同時カット
        lblSynCut = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_SYNC_CUT"));
        rbSynCut = new BaseRadioButton();
        this.setCompontDisplay(lblSynCut, rbSynCut, "DT_SYNC_CUT");

        // 上部余白
        lblTopMarg = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_TOP_MARGIN"));
        spTopMarg = new BaseSpinner(this.getModelPref("DT_TOP_MARGIN"),
                (LanguageRes.getInstance().getNAPrinter()) ? LanguageRes
                        .getInstance().getRes("CMN_UNIT_INCH") : LanguageRes
                        .getInstance().getRes("CMN_UNIT_MM"));
        this.setCompontDisplay(lblTopMarg, spTopMarg, "DT_TOP_MARGIN");

        // 下部余白
        lblBotmMarg = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_BOT_MARGIN"));
        spBotmMarg = new BaseSpinner(this.getModelPref("DT_BOT_MARGIN"),
                (LanguageRes.getInstance().getNAPrinter()) ? LanguageRes
                        .getInstance().getRes("CMN_UNIT_INCH") : LanguageRes
                        .getInstance().getRes("CMN_UNIT_MM"));
        this.setCompontDisplay(lblBotmMarg, spBotmMarg, "DT_BOT_MARGIN");

        // 左余白
        lblLeftMarg = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_LEFT_MARGIN"));
        spLeftMarg = new BaseSpinner(this.getModelPref("DT_LEFT_MARGIN"),
                (LanguageRes.getInstance().getNAPrinter()) ? LanguageRes
                        .getInstance().getRes("CMN_UNIT_INCH") : LanguageRes
                        .getInstance().getRes("CMN_UNIT_MM"));
        this.setCompontDisplay(lblLeftMarg, spLeftMarg, "DT_LEFT_MARGIN");

        // 右余白
        lblRTMarg = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_RIGHT_MARGIN"));
        spRTMarg = new BaseSpinner(this.getModelPref("DT_RIGHT_MARGIN"),
                (LanguageRes.getInstance().getNAPrinter()) ? LanguageRes
                        .getInstance().getRes("CMN_UNIT_INCH") : LanguageRes
                        .getInstance().getRes("CMN_UNIT_MM"));
        this.setCompontDisplay(lblRTMarg, spRTMarg, "DT_RIGHT_MARGIN");

        // カスタムPOT
        lblCustomPot = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_CUSTOM_POST"));
        cbCustomPotList = new BaseComboBox(new DefaultComboBoxModel<>(
                this.getModelPref("DT_CUSTOM_POST")));
        this.setCompontDisplay(lblCustomPot, cbCustomPotList, "DT_CUSTOM_POST");

        lblFreeCut = new BaseSubLabel(
                LanguageRes.getInstance().getRes("DT_FREECUT"));
        // Built from freeCutArr, which is why DT_FREECUT is mapped by index rather than by item.
        cbFreeCut = new BaseComboBox(new DefaultComboBoxModel(freeCutArr));
        this.setCompontDisplay(lblFreeCut, cbFreeCut, "DT_FREECUT");

    }

    /**
     * Uses absolute positioning. Left-column labels sit at x 12, width 128, with controls at x
     * 140; right-column labels sit at x 372 with controls at x 500. Each row advances by the label
     * height plus 4, and sub-options are indented into the control column.
     */
    @Override
    protected void init() {
        // Panel Layout 順序
        // 1. XOffset (左上)
        // 2. YOffset
        // 3. 輝度
        // 4. 軸回転
        // 5. 原寸/任意調整
        // 6. 拡大/縮小
        // 7. 彩度 (右上)
        // 8. 同時カット
        // 9. 自由カット(サブビューオプション)
        // 10.上部余白(サブビューオプション)
        // 11.下部余白(サブビューオプション)
        // 12.左余白(サブビューオプション)
        // 13.右余白(サブビューオプション)
        // 14.カスタムPOT(サブビューオプション)

        // 各部品の幅は、英表記も考慮してそれぞれ最大の幅を設定します。
        int lineHeight = 0;
        int labelWidth = 0;

        // 1.XOffset
        int posY = posH;
        lineHeight = lblXOffset.getLabelHeight();
        lblXOffset.setBounds(12, posY, 128, lineHeight);
        spXOffset.setBounds(140, posY, 120, 24);
        this.add(lblXOffset);
        this.add(spXOffset);

        // 2.YOffset
        posY += lineHeight + 4;
        lineHeight = lblYOffset.getLabelHeight();
        lblYOffset.setBounds(12, posY, 128, lineHeight);
        spYOffset.setBounds(140, posY, 120, 24);
        this.add(lblYOffset);
        this.add(spYOffset);

        // 3.輝度
        posY += lineHeight + 4;
        lineHeight = lblBrightness.getLabelHeight();
        lblBrightness.setBounds(12, posY, 128, lineHeight);
        spBrightness.setBounds(140, posY, 120, 24);
        this.add(lblBrightness);
        this.add(spBrightness);

        // 4.軸回転
        posY += lineHeight + 4;
        lineHeight = lblAxisRotate.getLabelHeight();
        lblAxisRotate.setBounds(12, posY, 128, lineHeight);
        cbAxisRotate.setBounds(140, posY, 120, 24);
        this.add(lblAxisRotate);
        this.add(cbAxisRotate);

        // 5.原寸/任意調整
        posY += lineHeight + 4;
        lineHeight = lblORFA.getLabelHeight();

        // 原寸/任意調整のラベルと原寸/任意調整
        labelWidth = 64;
        // labelWidth becomes the widest of 64, the adjustment radio and the two sub-labels, so the
        // sub-labels line up with the radio and their spinners start right after it.
        labelWidth = (labelWidth > rbORFA.getPreferredWidth()) ? labelWidth
                : rbORFA.getPreferredWidth();
        labelWidth = (labelWidth > lblHoriz.getLabelWidth()) ? labelWidth
                : lblHoriz.getLabelWidth();
        labelWidth = (labelWidth > lblVert.getLabelWidth()) ? labelWidth
                : lblVert.getLabelWidth();
        lblORFA.setBounds(12, posY, 128, lineHeight);
        rbORFA.setBounds(140, posY, labelWidth, 24);
        this.add(lblORFA);
        this.add(rbORFA);

        // ==原寸/任意調整== 英表記用コンポーネントの計算
        int spinWidth = 64;
        // 比率サイズ
        spinWidth = Math.max(spinWidth,
                cbPaperScale.getPreferredSize().width);
        // 拡大/縮小
        cbPaperScale.setModel(new DefaultComboBoxModel<>(
                this.getModelPref("VL_RATIO_UNIT_INCH")));
        spinWidth = Math.max(spinWidth,
                cbPaperScale.getPreferredSize().width);
        cbPaperScale.setModel(new DefaultComboBoxModel<>(
                this.getModelPref("VL_RATIO_UNIT_MM")));
        spinWidth = Math.max(spinWidth,
                cbPaperScale.getPreferredSize().width);
        spinWidth = Math.max(spinWidth, spScalePer.getPreferredWidth());
        spinWidth = Math.max(spinWidth, spHoriz.getPreferredWidth());
        spinWidth = Math.max(spinWidth, spVert.getPreferredWidth());

        // 拡大/縮小用のComboBox
        int scaleWidth = 128;
        scaleWidth = Math
                .max(scaleWidth, cbScaleList.getPreferredSize().width);

        // Makes the scale combo and the indented sub-rows end at the same right edge. Example:
        // scaleWidth 200, spinWidth 80, labelWidth 70 gives 200 > 150, so spinWidth becomes 130.
        // With 128, 64 and 64, 128 is not greater than 128, so scaleWidth stays 128.
        if (scaleWidth > (spinWidth + labelWidth)) {
            // 寸/任意調整枠、英表記計算に含む
            spinWidth = scaleWidth - labelWidth;
        } else {
            // 拡大/縮小の余白追加
            scaleWidth = spinWidth + labelWidth;
        }

        // Horiz
        posY += 24 + 4;
        lineHeight = lblHoriz.getLabelHeight();
        lblHoriz.setBounds(140, posY, labelWidth, lineHeight);
        spHoriz.setBounds(140 + labelWidth, posY, spinWidth, 24);
        this.add(lblHoriz);
        this.add(spHoriz);

        // Vert
        posY += lineHeight + 4;
        lineHeight = lblVert.getLabelHeight();
        lblVert.setBounds(140, posY, labelWidth, lineHeight);
        spVert.setBounds(140 + labelWidth, posY, spinWidth, 24);
        this.add(lblVert);
        this.add(spVert);

        // 6.拡大/縮小
        posY += lineHeight + 4;
        lineHeight = lblScale.getLabelHeight();
        lblScale.setBounds(12, posY, 128, lineHeight);
        cbScaleList.setBounds(140, posY, scaleWidth, 24);
        this.add(lblScale);
        this.add(cbScaleList);

        // Paper Scale
        posY += lineHeight + 4;
        lineHeight = lblPaperScale.getLabelHeight();
        // The paper-scale and custom-ratio rows use a fixed 64-pixel label column rather than the
        // labelWidth computed above.
        lblPaperScale.setBounds(140, posY, 64, lineHeight);
        cbPaperScale.setBounds(140 + 64, posY, spinWidth, 24);
        this.add(lblPaperScale);
        this.add(cbPaperScale);

        // Scale Per
        posY += lineHeight + 4;
        lineHeight = lblScalePer.getLabelHeight();
        lblScalePer.setBounds(140, posY, 64, lineHeight);
        spScalePer.setBounds(140 + 64, posY, spinWidth, 24);
        this.add(lblScalePer);
        this.add(spScalePer);

        // 7.彩度
        posY = posH;
        lineHeight = lblChroma.getLabelHeight();
        lblChroma.setBounds(372, posY, 128, lineHeight);
        spChroma.setBounds(500, posY, 120, 24);
        this.add(lblChroma);
        this.add(spChroma);

        // Freecut/synchro/marginコンポーネントのサイズ計算
        posY += lineHeight + 4;
        // Repeats the width balancing for the right column: labels get the widest of 74, the
        // sync-cut radio and the margin/POT sub-labels, and controls get the widest of 64 and all
        // their preferred widths.
        labelWidth = 74;
        labelWidth = (labelWidth > rbSynCut.getPreferredWidth()) ? labelWidth
                : rbSynCut.getPreferredWidth();
        labelWidth = (labelWidth > lblTopMarg.getLabelWidth()) ? labelWidth
                : lblTopMarg.getLabelWidth();
        labelWidth = (labelWidth > lblBotmMarg.getLabelWidth()) ? labelWidth
                : lblBotmMarg.getLabelWidth();
        labelWidth = (labelWidth > lblLeftMarg.getLabelWidth()) ? labelWidth
                : lblLeftMarg.getLabelWidth();
        labelWidth = (labelWidth > lblRTMarg.getLabelWidth()) ? labelWidth
                : lblRTMarg.getLabelWidth();
        labelWidth = (labelWidth > lblCustomPot.getLabelWidth()) ? labelWidth
                : lblCustomPot.getLabelWidth();

        int synCutWidth = 64;
        synCutWidth = (synCutWidth > rbSynCut.getPreferredSize().width) ? synCutWidth
                : rbSynCut.getPreferredSize().width;

        spinWidth = 64;
        spinWidth = (spinWidth > cbCustomPotList.getPreferredSize().width) ? spinWidth
                : cbCustomPotList.getPreferredSize().width;
        spinWidth = (spinWidth > cbFreeCut.getPreferredSize().width) ? spinWidth
                : cbFreeCut.getPreferredSize().width;
        spinWidth = (spinWidth > spTopMarg.getPreferredWidth()) ? spinWidth
                : spTopMarg.getPreferredWidth();
        spinWidth = (spinWidth > spBotmMarg.getPreferredWidth()) ? spinWidth
                : spBotmMarg.getPreferredWidth();
        spinWidth = (spinWidth > spLeftMarg.getPreferredWidth()) ? spinWidth
                : spLeftMarg.getPreferredWidth();
        spinWidth = (spinWidth > spRTMarg.getPreferredWidth()) ? spinWidth
                : spRTMarg.getPreferredWidth();

        // Same edge balancing as the scale block: either the controls widen to fill synCutWidth,
        // or synCutWidth grows to cover label plus control.
        if (synCutWidth > (spinWidth + labelWidth)) {
            spinWidth = synCutWidth - labelWidth;
        } else {
            synCutWidth = spinWidth + labelWidth;
        }

        // 8.同時カットのラベルと同時カット
        lineHeight = lblSynCut.getLabelHeight();
        lblSynCut.setBounds(372, posY, 128, lineHeight);
        // The sync-cut radio is given labelWidth so it spans exactly the sub-label column beneath
        // it.
        rbSynCut.setBounds(500, posY, labelWidth, 24);
        this.add(lblSynCut);
        this.add(rbSynCut);

        // 9.自由カット
        posY += lineHeight + 4;
        lineHeight = lblFreeCut.getLabelHeight();
        lblFreeCut.setBounds(500, posY, labelWidth, lineHeight);
        cbFreeCut.setBounds(500 + labelWidth, posY, spinWidth, 24);
        this.add(lblFreeCut);
        this.add(cbFreeCut);

        // 10. 上部余白
        posY += lineHeight + 4;
        lineHeight = lblTopMarg.getLabelHeight();
        lblTopMarg.setBounds(500, posY, labelWidth, lineHeight);
        spTopMarg.setBounds(500 + labelWidth, posY, spinWidth, 24);
        this.add(lblTopMarg);
        this.add(spTopMarg);

        // 11. 下部余白
        posY += lineHeight + 4;
        lineHeight = lblBotmMarg.getLabelHeight();
        lblBotmMarg.setBounds(500, posY, labelWidth, lineHeight);
        spBotmMarg.setBounds(500 + labelWidth, posY, spinWidth, 24);
        this.add(lblBotmMarg);
        this.add(spBotmMarg);

        // 12. 左余白
        posY += lineHeight + 4;
        lineHeight = lblLeftMarg.getLabelHeight();
        lblLeftMarg.setBounds(500, posY, labelWidth, lineHeight);
        spLeftMarg.setBounds(500 + labelWidth, posY, spinWidth, 24);
        this.add(lblLeftMarg);
        this.add(spLeftMarg);

        // 13. 右余白
        posY += lineHeight + 4;
        lineHeight = lblRTMarg.getLabelHeight();
        lblRTMarg.setBounds(500, posY, labelWidth, lineHeight);
        spRTMarg.setBounds(500 + labelWidth, posY, spinWidth, 24);
        this.add(lblRTMarg);
        this.add(spRTMarg);

        // 14. カスタムPOT
        posY += lineHeight + 4;
        lineHeight = lblCustomPot.getLabelHeight();
        lblCustomPot.setBounds(500, posY, labelWidth, lineHeight);
        cbCustomPotList.setBounds(500 + labelWidth, posY, spinWidth, 24);
        this.add(lblCustomPot);
        this.add(cbCustomPotList);

    }

    /**
     * Loads values first and enable states second. The isEnabled block at the end reapplies each
     * pair from its key, so its results are the final states, overriding what scaleFormat,
     * trayFormat and cutFormat set directly.
     */
    @Override
    protected void setUp() {
        // 設定情報をコンポーネントへ設定
        spXOffset.setMMValue(this.getPrintPref("DT_PEN_XORG"));
        spYOffset.setMMValue(this.getPrintPref("DT_PEN_YORG"));
        spBrightness.setValue(this.getPrintPref("DT_IMGQ"));
        spChroma.setValue(this.getPrintPref("DT_CHROMA"));
        rbSynCut.setValue(this.getPrintPref("DT_SYNC_CUT"));
        spTopMarg.setMMValue(this.getPrintPref("DT_TOP_MARGIN"));
        spBotmMarg.setMMValue(this.getPrintPref("DT_BOT_MARGIN"));
        spLeftMarg.setMMValue(this.getPrintPref("DT_LEFT_MARGIN"));
        spRTMarg.setMMValue(this.getPrintPref("DT_RIGHT_MARGIN"));
        cbCustomPotList.setSelectedItem(this.getPrintPref("DT_CUSTOM_POST"));
        // The stored number is 1-based. For example, "1" selects index 0; a non-numeric preference
        // makes Integer.valueOf throw NumberFormatException.
        cbFreeCut.setSelectedIndex(Integer.valueOf(this
                .getPrintPref("DT_FREECUT")) - 1);
        cbAxisRotate.setSelectedItem(this.getPrintPref("DT_AXISROTATE"));
        rbORFA.setValue(this.getPrintPref("DT_ADJUST"));
        spHoriz.setValue(this.getPrintPref("DT_ADJUST_H"));
        spVert.setValue(this.getPrintPref("DT_ADJUST_V"));
        // The listener is detached so that selecting the stored mode does not run
        // itemStateChanged, which would write DT_REPRATIO back and overwrite DT_ATRATIO with the
        // first item of the newly loaded list.
        cbScaleList.removeItemListener(this);
        cbScaleList.setSelectedItem(this.getPrintPref("DT_REPRATIO"));
        cbScaleList.addItemListener(this);
        // Must run before DT_ATRATIO is selected, because only then does cbPaperScale hold the mm
        // or inch list that can contain the stored item.
        this.scaleFormat();
        cbPaperScale.setSelectedItem(this.getPrintPref("DT_ATRATIO"));
        spScalePer.setValue(this.getPrintPref("DT_CSTM_RATIO"));

        // 設定情報により、利用可否を設定する
        lblXOffset.setEnabled(this.isEnabled("DT_PEN_XORG"));
        spXOffset.setEnabled(this.isEnabled("DT_PEN_XORG"));

        lblYOffset.setEnabled(this.isEnabled("DT_PEN_YORG"));
        spYOffset.setEnabled(this.isEnabled("DT_PEN_YORG"));

        lblBrightness.setEnabled(this.isEnabled("DT_IMGQ"));
        spBrightness.setEnabled(this.isEnabled("DT_IMGQ"));

        lblChroma.setEnabled(this.isEnabled("DT_CHROMA"));
        spChroma.setEnabled(this.isEnabled("DT_CHROMA"));

        lblORFA.setEnabled(this.isEnabled("DT_ADJUST"));
        rbORFA.setEnabled(this.isEnabled("DT_ADJUST"));
        lblScale.setEnabled(this.isEnabled("DT_REPRATIO"));
        cbScaleList.setEnabled(this.isEnabled("DT_REPRATIO"));
        lblScalePer.setEnabled(this.isEnabled("DT_CSTM_RATIO"));
        spScalePer.setEnabled(this.isEnabled("DT_CSTM_RATIO"));
        lblPaperScale.setEnabled(this.isEnabled("DT_ATRATIO"));
        cbPaperScale.setEnabled(this.isEnabled("DT_ATRATIO"));
        lblSynCut.setEnabled(this.isEnabled("DT_SYNC_CUT"));
        rbSynCut.setEnabled(this.isEnabled("DT_SYNC_CUT"));
        lblTopMarg.setEnabled(this.isEnabled("DT_TOP_MARGIN"));
        spTopMarg.setEnabled(this.isEnabled("DT_TOP_MARGIN"));
        lblBotmMarg.setEnabled(this.isEnabled("DT_BOT_MARGIN"));
        spBotmMarg.setEnabled(this.isEnabled("DT_BOT_MARGIN"));
        lblLeftMarg.setEnabled(this.isEnabled("DT_LEFT_MARGIN"));
        spLeftMarg.setEnabled(this.isEnabled("DT_LEFT_MARGIN"));
        lblRTMarg.setEnabled(this.isEnabled("DT_RIGHT_MARGIN"));
        spRTMarg.setEnabled(this.isEnabled("DT_RIGHT_MARGIN"));
        lblCustomPot.setEnabled(this.isEnabled("DT_CUSTOM_POST"));
        cbCustomPotList.setEnabled(this.isEnabled("DT_CUSTOM_POST"));
        lblFreeCut.setEnabled(this.isEnabled("DT_FREECUT"));
        cbFreeCut.setEnabled(this.isEnabled("DT_FREECUT"));
        lblAxisRotate.setEnabled(this.isEnabled("DT_AXISROTATE"));
        cbAxisRotate.setEnabled(this.isEnabled("DT_AXISROTATE"));
        lblHoriz.setEnabled(this.isEnabled("DT_ADJUST_H"));
        spHoriz.setEnabled(this.isEnabled("DT_ADJUST_H"));
        lblVert.setEnabled(this.isEnabled("DT_ADJUST_V"));
        spVert.setEnabled(this.isEnabled("DT_ADJUST_V"));
    }

    /**
     * Runs modifyLayout only when bLayoutModify is true; createComponents sets it to false for
     * this panel.
     */
    @Override
    protected void setDisplay() {
        // レイアウト変更可の場合のみレイアウトを調整します
        if (bLayoutModify) {
            modifyLayout(this);
        }
    }
}
