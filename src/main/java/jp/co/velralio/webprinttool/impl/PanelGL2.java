/*
 * Edits the GL/GL2 plotting options of a print condition: a list of sixteen pens, plus mirror,
 * hard clip, centering, SP command, plotter ID and program. When a control's selection changes,
 * the control writes its value through setUserSetting under a string key, and setUp pushes the
 * stored preferences back into the controls. The BasePanel hooks build, place, fill and wire the
 * controls, so setNames and registListener depend on createComponents having run first. The pen
 * list is a JTable whose model keeps every column as strings. getAllCell joins those columns into
 * comma lists, which go either to the settings or to a JSON pen file saved and loaded through a
 * file chooser.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Color;
import java.awt.Component;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.ui.BaseButton;
import jp.co.velralio.webprinttool.ui.BaseComboBox;
import jp.co.velralio.webprinttool.ui.BaseLabel;
import jp.co.velralio.webprinttool.ui.BasePanel;
import jp.co.velralio.webprinttool.ui.BaseRadioButton;
import jp.co.velralio.webprinttool.ui.BaseSpinner;
import jp.co.velralio.webprinttool.ui.BaseSubLabel;
import jp.co.velralio.webprinttool.ui.BaseTabbedPane;
import jp.co.velralio.webprinttool.ui.PerComboBoxRenderer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The panel is its own item and action listener, so itemStateChanged and actionPerformed tell
 * their sources apart by comparing the source against the controls it owns.
 */
public class PanelGL2 extends BasePanel implements ItemListener, ActionListener {
    // ---------------------------------------------------------
    // Class Values
    // ---------------------------------------------------------

    private static final long serialVersionUID = 1L;
    /**
     * Class name used in log output
     */
    private static final String CLASS_NAME = "PanelGL2";

    // ---------------------------------------------------------
    // Member Values
    // ---------------------------------------------------------

    private BaseLabel lblPenSetting;
    /**
     * Only its second item, VL_PEN_USE_CSTM, unlocks the pen list; updateComponents and
     * changePenSetting test that item directly.
     */
    private BaseRadioButton rbPenSetting;

    // Pen Set
    private BaseButton btDefault;
    private BaseLabel lblPenList;
    private JScrollPane scrollPenList;
    /**
     * Sixteen-row pen table; the outer panel also reaches into its model fields, penWidth and
     * penUnitList, without going through the table.
     */
    private PenTable tblPenlist;
    private BaseLabel lblManPenList;
    private BaseButton btRead;
    private BaseButton btWrite;

    private BaseLabel lblMirrImg;
    private BaseRadioButton rbMirrImg;

    private BaseLabel lblHardClip;
    private BaseComboBox cbHardClip;

    private BaseRadioButton rbCentering;
    private BaseLabel lblCentering;

    private BaseRadioButton rbSPCmd;
    private BaseLabel lblSPCmd;

    private BaseLabel lblPlotterID;
    private BaseComboBox cbPlotterID;
    /**
     * Left null when the chooser could not be built; readPen and writePen test for that and return
     * early.
     */
    private JFileChooser fcPen;
    /**
     * Points to either the MM or the DOT default array, whichever matches the unit last passed to
     * changePenUnit; the model's setDefaults copies widths from it.
     */
    private String[] defaultPenWidth = null;
 
    private BaseSubLabel lblUnit;
    private BaseRadioButton rbUnit;

    /**
     * Per-unit default width lists split from the preferences in setUp; setDefaults rebuilds both
     * stored width strings from them.
     */
    private String[] defaultPenWidth_MM = null;
    private String[] defaultPenWidth_DOT = null;
    /**
     * Widths of the active unit as split in changePenUnit; the first 16 are copied into the model.
     */
    private String[] penWidth = null;
    private String[] defaultPenUnit = null;
    private String[] defaultPenDen = null;
    private String[] defaultPenColor = null;

    /**
     * Unit column choices in mm mode. The model stores a unit as its index here plus one, so "1"
     * is the free entry VL_PEN_UNIT_ANYMM, whose size is typed in the width column. Any other
     * entry is a preset that the table listener turns into a number in the width column.
     */
    private static final String[] penUnitMM = { "VL_PEN_UNIT_ANYMM", "VL_PENW_0000M",
            "VL_PENW_0010M", "VL_PENW_0013M", "VL_PENW_0018M",
            "VL_PENW_0020M", "VL_PENW_0025M", "VL_PENW_0030M", "VL_PENW_0035M",
            "VL_PENW_0040M", "VL_PENW_0050M", "VL_PENW_0060M",
            "VL_PENW_0065M", "VL_PENW_0070M", "VL_PENW_0080M", "VL_PENW_0090M",
            "VL_PENW_0100M", "VL_PENW_0110M", "VL_PENW_0120M",
            "VL_PENW_0130M", "VL_PENW_0140M", "VL_PENW_0150M", "VL_PENW_0200M",
            "VL_PENW_0300M", "VL_PENW_0500M", "VL_PENW_0800M", "VL_PENW_1200M" };
    /**
     * Single unit choice in dot mode, stored as "1" like the free mm entry.
     */
    private static final String[] penUnitDOT = { "VL_PEN_UNIT_ANYDOT" };

    private BaseLabel lblProgram;
    private BaseComboBox cbProgram;

    // ---------------------------------------------------------
    // Constructors/Initializing
    // ---------------------------------------------------------

    public PanelGL2(PrintCondition printCondition) {
        super(printCondition);
        // intercept KeyEvent Tab,ShiftTab
        this.setFocusCycleRoot(true);
        // As a focus cycle root with the default policy, Tab and Shift+Tab move among this panel's
        // components and wrap around instead of leaving the panel.
        DefaultFocusTraversalPolicy policy = new DefaultFocusTraversalPolicy();
        this.setFocusTraversalPolicy(policy);
    }

    // ---------------------------------------------------------
    // Method (Protected)
    // ---------------------------------------------------------
    @Override
    protected void registListener() {
        // Every toggle and combo reports to itemStateChanged on this panel, and every button to
        // actionPerformed.
        rbPenSetting.addItemListener(this);
        cbHardClip.addItemListener(this);
        rbCentering.addItemListener(this);
        rbSPCmd.addItemListener(this);

        btDefault.addActionListener(this);
        btRead.addActionListener(this);
        btWrite.addActionListener(this);
        rbMirrImg.addItemListener(this);
        cbPlotterID.addItemListener(this);
        cbProgram.addItemListener(this);
        rbUnit.addItemListener(this);

        // Turns a preset chosen in the Unit column into a numeric width and then sets the row back
        // to the free mm unit.
        tblPenlist.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // For a cell update fired by the model's setValueAt, these give the edited column
                // and row.
                int col = e.getColumn();
                int row = e.getFirstRow();
                if (col == 2) {
                    String selectedItem = (String)tblPenlist.getValueAt(row, 2);
                    // Free mm and dot entries are kept as chosen. The reset to penUnitMM[0] below
                    // fires this listener again for column 2, and this check skips that second
                    // event, so the nested update stops after one round.
                    if (!selectedItem.equals(penUnitMM[0])
                            && !selectedItem.equals(penUnitDOT[0])) {
                        String presetText = LanguageRes.getInstance().getRes(
                                selectedItem);
                        // The preset's resource text must begin with a number followed by a space.
                        // For example, a text starting with "0.5 " gives a width of 0.5; a text
                        // without a leading number makes parseDouble throw NumberFormatException.
                        String widthText = presetText.split(" ")[0];
                        double widthVal = Double.parseDouble(widthText);
                        // The width is written first and the unit is then reset to the free mm
                        // entry, stored as "1", so the row keeps the preset's size as a free
                        // width.
                        tblPenlist.setValueAt(widthVal, row, 1);
                        tblPenlist.setValueAt(penUnitMM[0], row, 2);
                    }
                }
            }
        });
    }

    @Override
    protected void setNames() {
        rbPenSetting.setName("PenSetting");
        rbMirrImg.setName("GL2_Mirror");
        cbHardClip.setName("HardClip");
        rbCentering.setName("GL2_Centering");
        rbSPCmd.setName("SPCommand");
        tblPenlist.setName("PenList");
        btRead.setName("Read");
        btWrite.setName("Write");
        btDefault.setName("Default");
        fcPen.setName("PenDialog");
        cbPlotterID.setName("PlotterID");
        cbProgram.setName("GL2_Program");
        rbUnit.setName("WidthUnit");
    }

    // ---------------------------------------------------------
    // Method (Public)
    // ---------------------------------------------------------

    @Override
    public void itemStateChanged(ItemEvent e) {
        final Object item = e.getSource();
        // Changing a radio pair or a combo fires DESELECTED for the old choice and SELECTED for
        // the new one; handling only the latter stores each change once.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        // Radio pairs are matched through both of their buttons, since either button can be the
        // event source.
        if (item.equals(rbPenSetting.getFirstItem())
                || item.equals(rbPenSetting.getSecondItem())) {
            // The controls are re-enabled before DT_PEN_SET is stored; updateComponents reads the
            // selection from the buttons, not from the settings.
            updateComponents();
            // Set DT_PEN_SET value
            setUserSetting("DT_PEN_SET", rbPenSetting.getValue());
        } else if (item.equals(rbMirrImg.getFirstItem())
                || item.equals(rbMirrImg.getSecondItem())) {
            // Set DT_MIRROR value
            setUserSetting("DT_MIRROR", rbMirrImg.getValue());
        } else if (item.equals(cbHardClip)) {
            // Set DT_PEN_HDCLP value
            setUserSetting("DT_PEN_HDCLP", cbHardClip.getSelectedItem());
        } else if (item.equals(rbCentering.getFirstItem())
                || item.equals(rbCentering.getSecondItem())) {
            // Set DT_PEN_CENTRE value
            setUserSetting("DT_PEN_CENTRE", rbCentering.getValue());
        } else if (item.equals(rbSPCmd.getFirstItem())
                || item.equals(rbSPCmd.getSecondItem())) {
            // Set DT_PEN_SPCMD value
            setUserSetting("DT_PEN_SPCMD", rbSPCmd.getValue());
        } else if (item.equals(cbPlotterID)) {
            // Update penList
            changePenSetting("CMN_BOOL_C".equals( //$NON-NLS-1$
                    printCondition.getPrintPref("DT_COLMODE", "COMMON"))); //$NON-NLS-2$
            // changePenSetting above reads the combo's current selection directly, so it already
            // sees the new plotter before DT_PLTID is stored.
            setUserSetting("DT_PLTID", cbPlotterID.getSelectedItem());
        } else if (item.equals(cbProgram)) {
            // The program choice is stored, then the table's edits are pushed into the settings,
            // and only then does setEnableByProgram call setUp on this tab and the sibling GL2
            // tabs, which refills their controls from the preferences.
            setUserSetting("DT_PROGRAM", cbProgram.getSelectedItem());
            updatePenList();
            // Set other Tab
            setEnableByProgram();
        } else if (item.equals(rbUnit.getSecondItem()) || item.equals(rbUnit.getFirstItem())) {
            // Runs before DT_PEN_UNIT is stored, so the widths now in the table are filed under
            // the key chosen from the unit value stored so far. changePenUnit then loads the
            // widths kept for the newly selected unit.
            updatePenList();
            // Any value other than the mm item is treated as dot.
            if ("VL_PEN_UNIT_ANYMM".equals(rbUnit.getValue())) {
                changePenUnit("TGL2_COL_WIDTH_MM");
            } else {
                changePenUnit("TGL2_COL_WIDTH_DOT");
            }
            setUserSetting("DT_PEN_UNIT", rbUnit.getValue());
        }
    }

    public void setEnableByProgram() {
        // The panel must sit directly in a BaseTabbedPane; any other parent makes this cast throw
        // ClassCastException.
        BaseTabbedPane tabbedPane = (BaseTabbedPane) this.getParent();
        // This panel is refreshed first, then every tab holding a PanelGL2_2 or PanelGL2_3; tabs
        // of other types are left alone.
        this.setUp();
        // Set other Tab
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            Component c = tabbedPane.getComponentAt(i);
            if (c instanceof PanelGL2_2) {
                ((PanelGL2_2) c).setUp();
            } else if (c instanceof PanelGL2_3) {
                ((PanelGL2_3) c).setUp();
            }
        }
    }

    public void changePenUnit(String unitType) {
        String[] unitChoices = null;
        // Any unitType other than TGL2_COL_WIDTH_DOT selects the mm lists and defaults.
        if ("TGL2_COL_WIDTH_DOT".equals(unitType)) {
            unitChoices = penUnitDOT;
            defaultPenWidth = defaultPenWidth_DOT;
        } else {
            unitChoices = penUnitMM;
            defaultPenWidth = defaultPenWidth_MM;
        }

        // Set editors of the width and unit columns
        tblPenlist.getColumn(tblPenlist.colName[1]).setCellEditor(
                tblPenlist.new SpinnerCellEditor(getModelPref(unitType)));
        // The width editor above takes its spinner model from the preference under the unit key.
        // The unit combo editor is rebuilt here from the chosen list.
        BaseComboBox unitBox = new BaseComboBox(true);
        unitBox.setModel(new DefaultComboBoxModel<String>(unitChoices));
        tblPenlist.getColumn(tblPenlist.colName[2]).setCellEditor(
                new DefaultCellEditor(unitBox));

        // The model maps stored unit numbers through this list, so after a switch to dot only a
        // stored unit of "1" has an entry.
        tblPenlist.model.penUnitList = new ArrayList<String>(
                Arrays.asList(unitChoices));

        // Save the width setting of the selected unit
        String width = getPrintPref(unitType);
        // The widths kept for the chosen unit become the active TGL2_COL_WIDTH list.
        setUserSetting("TGL2_COL_WIDTH", width);

        // The preference must hold at least 16 comma-separated values; fewer makes the loop throw
        // ArrayIndexOutOfBoundsException.
        penWidth = width.split(","); //$NON-NLS-1$
        // The loop writes the model array directly and fires no table event, so the repaint is
        // what shows the new widths.
        for (int i = 0; i < 16; i++) {
            tblPenlist.model.penWidth[i] = penWidth[i];
        }
        tblPenlist.repaint();
    }

    /**
     * update components according to current state
     */
    private void updateComponents() {
        // The pen list controls and the width and unit cells are unlocked only while custom pens,
        // the second item, is selected.
        boolean enabled = rbPenSetting.getSecondItem().isSelected();
        // Color mode is read from the shared COMMON preferences rather than from this panel.
        boolean isCmndColor = "CMN_BOOL_C".equals( //$NON-NLS-1$
                printCondition.getPrintPref("DT_COLMODE", "COMMON")); //$NON-NLS-2$

        lblUnit.setEnabled(enabled);
        rbUnit.setEnabled(enabled);
        btDefault.setEnabled(enabled);
        lblManPenList.setEnabled(enabled);
        btRead.setEnabled(enabled);
        btWrite.setEnabled(enabled);

        // Cell can be only enabled when pen_set is checked.
        tblPenlist.setEnabledWidth(enabled);
        tblPenlist.setEnabledUnit(enabled);
        // The same switch goes into the enable flags of the width and unit keys; density and color
        // get their flags from changePenSetting.
        setEnabled("TGL2_COL_WIDTH" ,enabled);
        setEnabled("TGL2_COL_WIDTH_MM", enabled);
        setEnabled("TGL2_COL_WIDTH_DOT", enabled);
        setEnabled("TGL2_COL_UNIT", enabled);
        // Density and color follow their own rule, which also depends on color mode and the
        // plotter ID.
        changePenSetting(isCmndColor);
    }

    /**
     * event for button clicked
     *
     * @param e
     *            - ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        final Object button = e.getSource();
        // Restores the defaults gathered in setUp and selected by changePenUnit.
        if (button.equals(btDefault)) {
            tblPenlist.setDefaults();
        } else if (button.equals(btRead)) {
            WebPrintLog.info(CLASS_NAME, "actionPerformed", //$NON-NLS-1$
                    "Start to Load the penSetting."); //$NON-NLS-1$
            readPen();
        } else if (button.equals(btWrite)) {
            WebPrintLog.info(CLASS_NAME, "actionPerformed", //$NON-NLS-1$
                    "Start to Save the penSetting."); //$NON-NLS-1$
            writePen();
        }
    }

    /**
     * read the user preference if its preference file contains pen setting item
     * return true if its preference file contains pen setting item,otherwise
     * return false
     *
     * @param file
     * @return boolean
     */
    private boolean checkPenFile(File file) {
        boolean bRegistPenfile = true;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            // The whole file is parsed as one JSON object. A missing key or malformed text ends in
            // the JSONException branch, and the method returns false.
            String strJSON = DataProcessor.getStrFromStream(fin);
            JSONObject obj = new JSONObject(strJSON);
            String widthList = obj.getString("TGL2_COL_WIDTH");
            String unitList = obj.getString("TGL2_COL_UNIT");
            String denList = obj.getString("TGL2_COL_DENS");
            String colorList = obj.getString("TGL2_COL_COLOR");
            // setUpCell accepts the lists only if all four have exactly 16 entries, and otherwise
            // leaves the table unchanged. For example, a width list "1,2,3" splits into 3 entries
            // and is rejected.
            bRegistPenfile = tblPenlist.setUpCell(widthList.split(","),
                    unitList.split(","), denList.split(","), colorList.split(","));
            // Only after the table has accepted the lists are the unit and both per-unit width
            // lists stored and the unit buttons moved.
            if (bRegistPenfile) {
                String strUnit = obj.getString("DT_PEN_UNIT");
                setUserSetting("DT_PEN_UNIT", strUnit);
                setUserSetting("TGL2_COL_WIDTH_MM", obj.getString("TGL2_COL_WIDTH_MM"));
                setUserSetting("TGL2_COL_WIDTH_DOT", obj.getString("TGL2_COL_WIDTH_DOT"));
                rbUnit.setValue(strUnit);
            }
        } catch (JSONException e) {
            bRegistPenfile = false;
            WebPrintLog.error(CLASS_NAME, "savePreference", //$NON-NLS-1$
                    "Fail to get JSON string."); //$NON-NLS-1$
        } catch (IOException e) {
            bRegistPenfile = false;
            WebPrintLog.error(CLASS_NAME, "savePreference", //$NON-NLS-1$
                    "Fail to read penfile stream."); //$NON-NLS-1$
        }
        // Closed after success and after either handled failure, since this call follows the try
        // block rather than sitting inside it.
        DataProcessor.closeStream(fin);
        return bRegistPenfile;
    }

    public void updatePenList() {
        // The four table columns go into the settings as comma lists. The width list is filed
        // under the mm or dot key, chosen by the DT_PEN_UNIT preference, and also as the active
        // width list.
        String[] penArray = tblPenlist.getAllCell();
        if("VL_PEN_UNIT_ANYMM".equals(getPrintPref("DT_PEN_UNIT"))){
            setUserSetting("TGL2_COL_WIDTH_MM",penArray[0]);
        } else {
            setUserSetting("TGL2_COL_WIDTH_DOT",penArray[0]);
        }
        setUserSetting("TGL2_COL_WIDTH",penArray[0]);
        setUserSetting("TGL2_COL_UNIT",penArray[1]);
        setUserSetting("TGL2_COL_DENS",penArray[2]);
        setUserSetting("TGL2_COL_COLOR",penArray[3]);
    }
    
    /**
     * read file of pen setting
     */
    private void readPen() {
        // A null chooser means createComponents could not build it.
        if (fcPen == null) {
            WebPrintLog.error(CLASS_NAME, "readPen", "Null fileChoose");
            WebPrintLog.error(CLASS_NAME, "readPen", "ReadPen is canceled");
            return;
        }
        int result = fcPen.showOpenDialog(this);
        // Cancel, closing the dialog and a chooser error all skip loading.
        if (result != JFileChooser.APPROVE_OPTION) {
            WebPrintLog.info(CLASS_NAME, "readPen", //$NON-NLS-1$
                    "Loading is canceled due to the reason:" + result); //$NON-NLS-1$
            return;
        }

        File file = fcPen.getSelectedFile();
        // The warning says whether the file exists at all: EMSG_FILE_NF when it is missing,
        // EMSG_FILE_READ when it exists but could not be read or accepted.
        if (!checkPenFile(file)) {
            WebPrintLog.error(CLASS_NAME, "readPen", "Saving is canceled.");
            Object[] args = { file.getPath() };
            Object[] options = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
            JOptionPane.showOptionDialog(PanelGL2.this,
                    DataProcessor.formatString(LanguageRes.getInstance()
                            .getRes(
                                    file.exists() ? "EMSG_FILE_READ"
                                            : "EMSG_FILE_NF"), args),
                    LanguageRes.getInstance().getRes( //$NON-NLS-1$
                            "TGL2_LBL_PEN_MNG"), JOptionPane.DEFAULT_OPTION, //$NON-NLS-1$
                    JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        }
        WebPrintLog.info(CLASS_NAME, "readPen", "Load successfully");
    }

    /**
     * write file of pen setting
     */
    private void writePen() {
        if (fcPen == null) {
            WebPrintLog.error(CLASS_NAME, "writePen", "Null fileChoose");
            WebPrintLog.error(CLASS_NAME, "writePen", "WritenPen is canceled");
            return;
        }
        int result = fcPen.showSaveDialog(this);
        if (result != JFileChooser.APPROVE_OPTION) {
            WebPrintLog.info(CLASS_NAME, "writePen", //$NON-NLS-1$
                    "WritePen is canceled as the reason" + ":" + result); //$NON-NLS-1$
            return;
        }

        boolean bSuccessWrite = true;
        String filepath = fcPen.getSelectedFile().getAbsolutePath();
        WebPrintLog.info(CLASS_NAME, "writePen", //
                "The filepath to save penList is: " + filepath); //
        // The extension is added only when the name does not already end in .psd in any letter
        // case; for example, "pens" becomes "pens.psd" while "PENS.PSD" stays as it is.
        if (!filepath.toLowerCase().endsWith(".psd")) { //$NON-NLS-1$
            filepath += ".psd"; //$NON-NLS-1$
        }
        File file = new File(filepath);
        FileOutputStream fout = null;
        try {
            // Get penlist
            fout = new FileOutputStream(file);
            // FileOutputStream creates the file or truncates an existing one before anything is
            // written.
            DataOutputStream dataOut = new DataOutputStream(
                    new BufferedOutputStream(fout));
            JSONObject penSetting = new JSONObject();
            // penArray holds the width, unit, density and color lists in that order, each with 16
            // comma-separated values.
            String[] penArray = tblPenlist.getAllCell();
            WebPrintLog.info(CLASS_NAME, "writePen",
                    "The current penSetting is: " + "\n" + penArray[0] + "\n" + penArray[1] + "\n" + penArray[2]);
            // Save the pen settings and the width unit
            penSetting.put("TGL2_COL_WIDTH", penArray[0]);
            penSetting.put("TGL2_COL_UNIT", penArray[1]);
            penSetting.put("TGL2_COL_DENS", penArray[2]);
            penSetting.put("TGL2_COL_COLOR", penArray[3]);
            // These are the keys checkPenFile reads back, so a file written here can be loaded
            // again.
            penSetting.put("DT_PEN_UNIT", getPrintPref("DT_PEN_UNIT"));
            penSetting.put("TGL2_COL_WIDTH_MM", getPrintPref("TGL2_COL_WIDTH_MM"));
            penSetting.put("TGL2_COL_WIDTH_DOT", getPrintPref("TGL2_COL_WIDTH_DOT"));
            // The JSON is indented by 2 spaces; writeBytes writes only the low byte of each
            // character.
            dataOut.writeBytes(penSetting.toString(2));
            dataOut.flush();
            dataOut.close();
        } catch (IOException e) {
            WebPrintLog.error(CLASS_NAME, "writePen", //$NON-NLS-1$
                    "Fail to write to the file stream."); //$NON-NLS-1$
            bSuccessWrite = false;
        } catch (JSONException e) {
            WebPrintLog.error(CLASS_NAME, "writePen", //$NON-NLS-1$
                    "Fail to get the JSON String."); //$NON-NLS-1$
            bSuccessWrite = false;
        }

        // Closing again here covers the case where writing failed before dataOut.close() was
        // reached.
        DataProcessor.closeStream(fout);

        // Reached only after an IOException or JSONException set the flag to false.
        if (!bSuccessWrite) {
            WebPrintLog.error(CLASS_NAME, "writePen", "Saving is canceled.");
            Object[] args = { file.getPath() };
            Object[] options = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
            JOptionPane.showOptionDialog(PanelGL2.this, DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_FILE_WRITE"), args), LanguageRes.getInstance() //$NON-NLS-1$
                    .getRes("TGL2_LBL_PEN_MNG"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]); //$NON-NLS-1$
        } else {
            WebPrintLog.info(CLASS_NAME, "writePen", //
                    "Save successfully.");
        }
    }

    @Override
    protected void createComponents() {
        // With bLayoutModify false, setDisplay never calls modifyLayout for this panel.
        type = "GL_GL2";
        bLayoutModify = false;

        lblPenSetting = new BaseLabel(LanguageRes.getInstance().getRes("DT_PEN_SET"));
        // The first item is VL_PEN_USE_FILE and the second VL_PEN_USE_CSTM; only the second
        // unlocks the pen list.
        rbPenSetting = new BaseRadioButton("VL_PEN_USE_FILE", "VL_PEN_USE_CSTM", true);
        setCompontDisplay(lblPenSetting, rbPenSetting, "DT_PEN_SET");
        lblPenList = new BaseLabel(LanguageRes.getInstance().getRes("TGL2_LBL_PEN_INF")); //$NON-NLS-1$
        lblUnit = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_PEN_UNIT"), 2);
        // The first item is the mm unit; itemStateChanged compares the pair's value with
        // VL_PEN_UNIT_ANYMM.
        rbUnit = new BaseRadioButton("VL_PEN_UNIT_ANYMM", "VL_PEN_UNIT_ANYDOT", false);
        btDefault = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_DEFAULT")); //$NON-NLS-1$
        scrollPenList = new JScrollPane();

        // The translated header texts also serve as column identifiers for getColumn, so two
        // columns with the same text would resolve to the same column.
        String[] arrName = new String[] {
                LanguageRes.getInstance().getRes("TGL2_COL_ID"), //$NON-NLS-1$
                LanguageRes.getInstance().getRes("TGL2_COL_WIDTH"), //$NON-NLS-1$
                LanguageRes.getInstance().getRes("TGL2_COL_UNIT"), //$NON-NLS-1$
                LanguageRes.getInstance().getRes("TGL2_COL_DENS"), //$NON-NLS-1$
                LanguageRes.getInstance().getRes("TGL2_COL_COLOR") }; //$NON-NLS-1$
        tblPenlist = new PenTable(arrName);
        // A hidden color column is squeezed to zero width rather than removed, so column index 4
        // and the model's five columns stay valid.
        if (!isDisplay("TGL2_COL_COLOR")) {
            TableColumn colorColumn = tblPenlist.getColumnModel().getColumn(4);
            colorColumn.setPreferredWidth(0);
            colorColumn.setMaxWidth(0);
            colorColumn.setMinWidth(0);
            colorColumn.setPreferredWidth(0);
            tblPenlist.getTableHeader().getColumnModel().getColumn(4)
                    .setMaxWidth(0);
            tblPenlist.getTableHeader().getColumnModel().getColumn(4)
                    .setMinWidth(0);
        }
        // Column order is fixed because the model, the renderers and the listener address columns
        // by index.
        tblPenlist.getTableHeader().setReorderingAllowed(false);

        lblManPenList = new BaseLabel(LanguageRes.getInstance().getRes(
                "TGL2_LBL_PEN_MNG")); //$NON-NLS-1$
        btRead = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_READ")); //$NON-NLS-1$
        btWrite = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_WRITE")); //$NON-NLS-1$

        // When the pen setting buttons are not visible, the whole pen list group is hidden with
        // them.
        if(!rbPenSetting.isVisible()){
            lblPenList.setVisible(false);
            btDefault.setVisible(false);
            scrollPenList.setVisible(false);
            lblManPenList.setVisible(false);
            btRead.setVisible(false);
            btWrite.setVisible(false);
        }

        lblMirrImg = new BaseLabel(LanguageRes.getInstance()
                .getRes("DT_MIRROR")); //$NON-NLS-1$
        rbMirrImg = new BaseRadioButton();
        setCompontDisplay(lblMirrImg, rbMirrImg, "DT_MIRROR");

        lblHardClip = new BaseLabel(LanguageRes.getInstance().getRes(
                "DT_PEN_HDCLP")); //$NON-NLS-1$
        // Each combo's items come from getModelPref for the same key its selection is stored
        // under.
        cbHardClip = new BaseComboBox(new DefaultComboBoxModel(
                getModelPref("DT_PEN_HDCLP")));
        setCompontDisplay(lblHardClip, cbHardClip, "DT_PEN_HDCLP");

        lblCentering = new BaseLabel(LanguageRes.getInstance().getRes(
                "DT_PEN_CENTRE")); //$NON-NLS-1$
        rbCentering = new BaseRadioButton();
        setCompontDisplay(lblCentering, rbCentering, "DT_PEN_CENTRE");   

        lblSPCmd = new BaseLabel(LanguageRes.getInstance().getRes(
                "DT_PEN_SPCMD")); //$NON-NLS-1$
        rbSPCmd = new BaseRadioButton("VL_PEN_SPCMD_OFF", "VL_PEN_SPCMD_ON", true);
        setCompontDisplay(lblSPCmd, rbSPCmd, "DT_PEN_SPCMD");
        
        lblPlotterID = new BaseLabel(LanguageRes.getInstance().getRes(
                "DT_PLTID")); //$NON-NLS-1$
        cbPlotterID = new BaseComboBox(new DefaultComboBoxModel(
                getModelPref("DT_PLTID")));
        setCompontDisplay(lblPlotterID, cbPlotterID, "DT_PLTID");        

        lblProgram = new BaseLabel(LanguageRes.getInstance().getRes(
                "DT_PROGRAM")); //$NON-NLS-1$
        cbProgram = new BaseComboBox(new DefaultComboBoxModel(
                getModelPref("DT_PROGRAM")));
        // Without getDOMPrinter, the program choice is hidden and pinned to VL_PROGRAM_0 before
        // setCompontDisplay runs.
        if(!LanguageRes.getInstance().getDOMPrinter()){   
            setDisplay("DT_PROGRAM", false);
            setUserSetting("DT_PROGRAM", "VL_PROGRAM_0");
        }
        setCompontDisplay(lblProgram, cbProgram, "DT_PROGRAM");

        try {
            // The default locale is set before the chooser is constructed, so the chooser's own
            // texts follow the application language.
            JFileChooser.setDefaultLocale(LanguageRes.getInstance().getLocale());
            fcPen = new JFileChooser();
            fcPen.setMultiSelectionEnabled(false);
            fcPen.setDragEnabled(false);
            FileFilter penfilter = new FileFilter() {

                @Override
                public boolean accept(File f) {
                    // Directories pass so the user can navigate; files pass only with a .psd name
                    // in any letter case.
                    if (f.isDirectory()) {
                        return true;
                    }
                    String fName = f.getName().toLowerCase();
                    if (fName.endsWith(".psd")) { //$NON-NLS-1$
                        return true;
                    }
                    return false;
                }

                @Override
                public String getDescription() {
                    return LanguageRes.getInstance().getRes("CMN_FILTER_PEN"); //$NON-NLS-1$
                }
            };
            fcPen.addChoosableFileFilter(penfilter);
            // keep the All files filter
            fcPen.setAcceptAllFileFilterUsed(true);
            // select the first filter as default
            FileFilter[] filterList = fcPen.getChoosableFileFilters();
            if (filterList != null) {
                fcPen.setFileFilter(filterList[0]);
            }
        } catch (Exception ex) {
            // without a file chooser, reading and writing pen files is canceled
            fcPen = null;
        }
    }

    @Override
    protected void init() {
        // [Line 1]
        final int programY = posH;
        // Each row's ...Y value is its y coordinate and its ...H value its height.
        // Every row starts 4 px below the previous row's label, and labels sit at x 12 with
        // controls at x 140.
        final int programH = lblProgram.getLabelHeight();
        lblProgram.setBounds(12, programY, 128, programH);
        // The program, hard clip and plotter ID combos share one width, the largest of 140 and
        // their three preferred widths; for example, preferred widths 120, 180 and 150 give 180.
        cbProgram.setBounds(140, programY, Math.max(Math.max(Math.max(140, cbHardClip.getPreferredSize().width), cbPlotterID
                .getPreferredSize().width), cbProgram.getPreferredSize().width), programH);
        add(lblProgram);
        add(cbProgram);

        // [Line 2]
        final int penSetY = programY + programH + 4;
        final int penSetH = lblPenSetting.getLabelHeight();
        lblPenSetting.setBounds(12, penSetY, 128, penSetH);
        rbPenSetting.setBounds(140, penSetY, 230, 24);
        add(lblPenSetting);
        add(rbPenSetting);

        // [Line 3]
        final int mirrorY = penSetY + Math.max(penSetH + 4, 56);
        // The pen setting row holds a 24 px radio pair, but the row after it is pushed down by at
        // least 56 px; for example, a 20 px label still advances 56.
        final int mirrorH = lblMirrImg.getLabelHeight();
        lblMirrImg.setBounds(12, mirrorY, 128, mirrorH);
        // The mirror and centering pairs share one width, the largest of 64 and their two
        // preferred widths.
        rbMirrImg.setBounds(140, mirrorY, Math.max(Math.max(64, rbMirrImg.getPreferredWidth()),
                rbCentering.getPreferredWidth()), 24);
        add(lblMirrImg);
        add(rbMirrImg);

        // [Line 4]
        final int hardClipY = mirrorY + mirrorH + 4;
        final int hardClipH = lblHardClip.getLabelHeight();
        lblHardClip.setBounds(12, hardClipY, 128, hardClipH);
        cbHardClip.setBounds(140, hardClipY, Math.max(Math.max(Math.max(140, cbHardClip.getPreferredSize().width), cbPlotterID
                .getPreferredSize().width), cbProgram.getPreferredSize().width), hardClipH);
        add(lblHardClip);
        add(cbHardClip);

        // [Line 5]
        final int centeringY = hardClipY + hardClipH + 4;
        final int centeringH = lblCentering.getLabelHeight();
        lblCentering.setBounds(12, centeringY, 128, centeringH);
        rbCentering.setBounds(140, centeringY, Math.max(Math.max(64, rbMirrImg.getPreferredWidth()),
                rbCentering.getPreferredWidth()), centeringH);
        add(lblCentering);
        add(rbCentering);
        
        // [Line 6]
        final int spCmdY = centeringY + centeringH + 4;
        final int spCmdH = lblSPCmd.getLabelHeight();
        // The SP command pair is at least 140 px wide.
        final int spCmdW = Math.max(140, rbSPCmd.getPreferredWidth());
        lblSPCmd.setBounds(12, spCmdY, 128, spCmdH);
        rbSPCmd.setBounds(140, spCmdY, spCmdW, spCmdH);
        add(lblSPCmd);
        add(rbSPCmd);
        
        // [Line 7]
        final int plotterY = spCmdY + Math.max(spCmdH + 4, 56);
        final int plotterH = lblPlotterID.getLabelHeight();
        lblPlotterID.setBounds(12, plotterY, 128, plotterH);
        cbPlotterID.setBounds(140, plotterY, Math.max(Math.max(Math.max(140, cbHardClip.getPreferredSize().width), cbPlotterID
                .getPreferredSize().width), cbProgram.getPreferredSize().width), plotterH);
        add(lblPlotterID);
        add(cbPlotterID);

        // [Col2 Line1]
        final int penListY = posH;
        // The second column starts at x 372, level with the first row.
        final int penListH = lblPenList.getLabelHeight();
        final int col2X = 372;
        final int defaultBtnW = Math.max(80, btDefault.getPreferredSize().width);
        lblPenList.setBounds(col2X, penListY, 128, penListH);
        // The button's right edge sits at 372 + 325 + 10 = 707, which lines up with the table's
        // right edge at 382 + 325.
        btDefault.setBounds(col2X + 325 - defaultBtnW + 10, penListY, defaultBtnW, 24);
        add(lblPenList);
        add(btDefault);

        // [Col2 Line2]
        final int rbPenLength = Math.max(64, rbUnit.getPreferredWidth());
        final int unitY = penListY + penListH + 4;
        final int unitH = lblUnit.getLabelHeight();
        lblUnit.setBounds(col2X + 10, unitY, 128, unitH);
        rbUnit.setBounds(col2X + 128, unitY, rbPenLength, unitH);
        add(lblUnit);
        add(rbUnit);

        // [Col2 Line3]
        final int tableY = unitY + unitH + 4;
        // The viewport shows 9 of the 16 rows; at row height 17 that is 153 px, and the rest
        // scroll.
        final int tableH = tblPenlist.getRowHeight() * 9;
        scrollPenList.setBounds(col2X + 10, tableY, 325, tableH);
        scrollPenList.setViewportView(tblPenlist);
        add(scrollPenList);

        // [Col2 Line4]
        final int penMngY = tableY + tableH + 4;
        final int penMngH = lblManPenList.getLabelHeight();
        final int fileBtnW = Math.max(
                Math.max(btRead.getPreferredSize().width,
                        btWrite.getPreferredSize().width), 80);
        lblManPenList.setBounds(col2X, penMngY, 128, penMngH);
        // Write is right-aligned at 707, and Read starts at 697 - 2w so it ends 10 px left of
        // Write. For example, w = 80 puts Read at 537 to 617 and Write at 627 to 707.
        btWrite.setBounds(col2X + 325 - fileBtnW + 10, penMngY, fileBtnW,
                24);
        btRead.setBounds(col2X + 325 - (fileBtnW * 2), penMngY, fileBtnW,
                24);
        add(lblManPenList);
        add(btRead);
        add(btWrite);

    }

    @Override
    protected void setUp() {
        // Pushes the stored preferences into every control, then sets enabled states and captures
        // the defaults.
        rbPenSetting.setValue(getPrintPref("DT_PEN_SET")); //$NON-NLS-1$
        rbMirrImg.setValue(getPrintPref("DT_MIRROR")); //$NON-NLS-1$
        cbHardClip.setSelectedItem(getPrintPref("DT_PEN_HDCLP")); //$NON-NLS-1$
        rbCentering.setValue(getPrintPref("DT_PEN_CENTRE"));
        rbSPCmd.setValue(getPrintPref("DT_PEN_SPCMD"));
        // A combo fires itemStateChanged only when setSelectedItem actually changes its selection,
        // and that handler stores the same value back.
        cbPlotterID.setSelectedItem(getPrintPref("DT_PLTID")); //$NON-NLS-1$
 
        // setUpCell ignores the lists unless all four have 16 entries, so malformed preferences
        // leave the table as it was.
        tblPenlist.setUpCell(getPrintPref("TGL2_COL_WIDTH").split(","), //$NON-NLS-1$ //$NON-NLS-2$
                getPrintPref("TGL2_COL_UNIT").split(","), //$NON-NLS-1$ //$NON-NLS-2$
                getPrintPref("TGL2_COL_DENS").split(","), //$NON-NLS-1$ //$NON-NLS-2$
                getPrintPref("TGL2_COL_COLOR").split(",")); //$NON-NLS-1$ //$NON-NLS-2$

        // If the stored program differs from the current selection, the resulting event goes
        // through itemStateChanged into setEnableByProgram, which calls setUp again. The nested
        // call finds the selection unchanged and goes no deeper.
        cbProgram.setSelectedItem(getPrintPref("DT_PROGRAM"));

        lblPenSetting.setEnabled(isEnabled("DT_PEN_SET"));
        rbPenSetting.setEnabled(isEnabled("DT_PEN_SET"));
        lblMirrImg.setEnabled(isEnabled("DT_MIRROR"));
        rbMirrImg.setEnabled(isEnabled("DT_MIRROR"));
        lblHardClip.setEnabled(isEnabled("DT_PEN_HDCLP"));
        cbHardClip.setEnabled(isEnabled("DT_PEN_HDCLP"));
        lblCentering.setEnabled(isEnabled("DT_PEN_CENTRE"));
        rbCentering.setEnabled(isEnabled("DT_PEN_CENTRE"));
        lblSPCmd.setEnabled(isEnabled("DT_PEN_SPCMD"));
        rbSPCmd.setEnabled(isEnabled("DT_PEN_SPCMD"));
        lblPlotterID.setEnabled(isEnabled("DT_PLTID"));
        cbPlotterID.setEnabled(isEnabled("DT_PLTID"));
        lblProgram.setEnabled(isEnabled("DT_PROGRAM"));
        cbProgram.setEnabled(isEnabled("DT_PROGRAM"));

        lblPenList.setEnabled(isEnabled("DT_PEN_SET"));
        // The width key also gates the unit buttons, the Default button and the file buttons.
        lblUnit.setEnabled(isEnabled("TGL2_COL_WIDTH"));
        rbUnit.setEnabled(isEnabled("TGL2_COL_WIDTH"));
        btDefault.setEnabled(isEnabled("TGL2_COL_WIDTH"));
        lblManPenList.setEnabled(isEnabled("TGL2_COL_WIDTH"));
        btRead.setEnabled(isEnabled("TGL2_COL_WIDTH"));
        btWrite.setEnabled(isEnabled("TGL2_COL_WIDTH"));
        tblPenlist.setEnabledWidth(isEnabled("TGL2_COL_WIDTH"));
        tblPenlist.setEnabledUnit(isEnabled("TGL2_COL_UNIT"));
        tblPenlist.setEnabledDense(isEnabled("TGL2_COL_DENS"));
        tblPenlist.setEnabledColor(isEnabled("TGL2_COL_COLOR"));

        // defaultPenWidth is assigned only in changePenUnit, so until that runs the MM and DOT
        // defaults are re-read on every setUp; the unit, density and color defaults are read once.
        if (defaultPenWidth == null
                || defaultPenWidth_MM == null
                || defaultPenWidth_DOT == null) {
            defaultPenWidth_MM = getPrintPref("TGL2_COL_WIDTH_MM").split(","); //$NON-NLS-1$
            defaultPenWidth_DOT = getPrintPref("TGL2_COL_WIDTH_DOT").split(","); //$NON-NLS-1$
        }
        if (defaultPenUnit == null) {
            defaultPenUnit = getPrintPref("TGL2_COL_UNIT").split(","); //$NON-NLS-1$
        }
        if (defaultPenDen == null) {
            defaultPenDen = getPrintPref("TGL2_COL_DENS").split(","); //$NON-NLS-1$
        }
        if (defaultPenColor == null) {
            defaultPenColor = getPrintPref("TGL2_COL_COLOR").split(","); //$NON-NLS-1$
        }
        
        // The unit buttons are set last, after the table and the defaults are in place.
        rbUnit.setValue(getPrintPref("DT_PEN_UNIT"));
    }

    /**
     * Change penList's control enabled or disabled
     *
     * @param isColor
     */
    public void changePenSetting(boolean isColor) {
        // Returns quietly when any of these controls has not been created yet.
        if ((tblPenlist == null) || (rbPenSetting == null)
                || (cbPlotterID == null)) {
            return;
        }
        final Object plotterID = cbPlotterID.getSelectedItem();
        // Plotter IDs VL_PLTID_TYPE1 and VL_PLTID_TYPE3 turn color mode off. For example, color
        // mode with VL_PLTID_TYPE1 leaves density editable and color locked.
        boolean noColorPlotter = "VL_PLTID_TYPE1".equals(plotterID)
                || "VL_PLTID_TYPE3".equals(plotterID);
        if (isColor && !noColorPlotter) {
            isColor = true;
        } else {
            isColor = false;
        }
        
        // With custom pens, exactly one of density and color is editable; with pens from file,
        // both are locked.
        if (rbPenSetting.getSecondItem().isSelected()) {
            tblPenlist.setEnabledDense(!isColor);
            tblPenlist.setEnabledColor(isColor);
            setEnabled("TGL2_COL_DENS",!isColor);
            setEnabled("TGL2_COL_COLOR",isColor);
        } else {
            tblPenlist.setEnabledDense(false);
            tblPenlist.setEnabledColor(false);
            setEnabled("TGL2_COL_DENS",false);
            setEnabled("TGL2_COL_COLOR",false);
        }
    }
    
    @Override
    protected void setDisplay() {
        // bLayoutModify is set false in createComponents, so this does nothing unless another part
        // of the panel sets it.
        if ( bLayoutModify ) {
            modifyLayout(this);
        }
    }
    
    private class PenTable extends JTable {
        // ---------------------------------------------------------
        // Member Value
        // ---------------------------------------------------------

        private PenTableModel model;
        private String[] colName;
        /**
         * Renderer for the Pen Width column
         */
        private DefaultTableCellRenderer tcrPenWidth;

        /**
         * Constructor
         *
         * @param colName
         */
        public PenTable(String[] colName) {
            this.colName = colName;
            model = new PenTableModel();
            this.setModel(model);
            initTable();
        }

        /**
         * Initialization of the penList table.
         */
        private void initTable() {
            // init sizes the viewport from this row height.
            this.setRowHeight(17);
            // CELL_SELECTION
            this.setColumnSelectionAllowed(false);
            // Neither rows nor columns are selectable, so a click only starts editing a cell.
            this.setRowSelectionAllowed(false);
            // SINGLE
            this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The Swing client property ends editing when focus leaves the table, so an open
            // editor does not stay open after the user moves on.
            this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);//$NON-NLS-1$

            // Set renderer of Pen ID
            DefaultTableCellRenderer tcrId = new DefaultTableCellRenderer();
            tcrId.setHorizontalAlignment(JLabel.RIGHT);
            tcrId.setVerticalAlignment(JLabel.CENTER);
            this.getColumn(colName[0]).setCellRenderer(tcrId);

            // Renderer for Pen Unit, Pen Density and Pen Color
            DefaultTableCellRenderer tcrPenDen = new DefaultTableCellRenderer() {
                @Override
                public void setValue(Object aValue) {
                    if (aValue instanceof String) {
                        String str = (String) aValue;
                        Color bg = this.getBackground();
                        this.setBackground(bg);
                        this.setForeground(model.isPenUnitEnabled() ? Color.BLACK : Color.LIGHT_GRAY);
                        this.setHorizontalAlignment(JLabel.RIGHT);
                        this.setVerticalAlignment(JLabel.CENTER);
                        this.setText(LanguageRes.getInstance().getRes(str));
                    } else if (aValue instanceof Integer) {
                        Integer i = (Integer) aValue;
                        Color bg = this.getBackground();
                        this.setBackground(bg);
                        this.setForeground(model.isPenDenEnabled() ? Color.BLACK : Color.LIGHT_GRAY);
                        this.setHorizontalAlignment(JLabel.RIGHT);
                        this.setVerticalAlignment(JLabel.CENTER);
                        this.setText(i + " %"); //$NON-NLS-1$
                    } else if (aValue instanceof Double) {
                        Double d = (Double) aValue;
                        Color bg = this.getBackground();
                        this.setBackground(bg);
                        this.setForeground(model.isPenColorEnabled() ? Color.BLACK : Color.LIGHT_GRAY);
                        // NumberFormat uses the default locale, so the decimal separator follows
                        // the system settings.
                        this.setText(NumberFormat.getInstance().format(d));
                        this.setHorizontalAlignment(JLabel.RIGHT);
                        this.setVerticalAlignment(JLabel.CENTER);
                    } else {
                        super.setValue(aValue);
                    }
                }
            };
            // Widths are Double values from the model and are grayed out while width editing is
            // off.
            tcrPenWidth = new DefaultTableCellRenderer() {
                @Override
                public void setValue(Object aValue) {
                    if (aValue instanceof Double) {
                        Double d = (Double) aValue;
                        Color bg = this.getBackground();
                        this.setBackground(bg);
                        this.setForeground(model.isPenWidthEnabled() ? Color.BLACK : Color.LIGHT_GRAY);
                        this.setText(NumberFormat.getInstance().format(d));
                        this.setHorizontalAlignment(JLabel.RIGHT);
                        this.setVerticalAlignment(JLabel.CENTER);
                    } else {
                        super.setValue(aValue);
                    }
                }
            };

            // Set renderer and editor of Pen Width
            this.getColumn(colName[1]).setCellEditor(
                    new SpinnerCellEditor(getModelPref("TGL2_COL_WIDTH_MM")));
            // Mm is the starting width editor; changePenUnit replaces it with the editor for the
            // chosen unit.
            this.getColumn(colName[1]).setCellRenderer(tcrPenWidth);

            // Set value and editor of Pen Unit
            BaseComboBox mmBox = new BaseComboBox(true);
            // The unit combo starts on the mm list; changePenUnit swaps in the list for the chosen
            // unit.
            mmBox.setModel(new DefaultComboBoxModel<String>(penUnitMM));
            this.getColumn(colName[2]).setCellEditor(new DefaultCellEditor(mmBox));
            this.getColumn(colName[2]).setCellRenderer(tcrPenDen);

            // Set value and editor of Pen Density
            BaseComboBox denBox = new BaseComboBox(true);
            denBox.setRenderer(new PerComboBoxRenderer());
            // Eleven density choices, 0, 10, up to 100, matching the stored range 11 down to 1.
            for (int i = 0; i <= 100; i += 10) {
                denBox.addItem(Integer.valueOf(i));
            }
            this.getColumn(colName[3]).setCellEditor(new DefaultCellEditor(denBox));
            this.getColumn(colName[3]).setCellRenderer(tcrPenDen);

            // Set editor of Pen Color
            this.getColumn(colName[4]).setCellEditor(
                    new SpinnerCellEditor(getModelPref("TGL2_COL_COLOR")));
            this.getColumn(colName[4]).setCellRenderer(tcrPenDen);
        }

        /**
         * Fix the width of the values.
         */
        @Override
        public void setBounds(int x, int y, int width, int height) {
            // The first four columns take fixed widths of 51 + 61 + 79 + 64 = 255 px and color
            // takes the rest; for example, a 325 px table leaves 70.
            super.setBounds(x, y, width, height);

            int[] colWidth = new int[5];
            // Set Pen ID column width
            colWidth[0] = 51;
            colWidth[1] = 61;
            colWidth[2] = 79;
            colWidth[3] = 64;
            colWidth[4] = width - colWidth[0] - colWidth[1] - colWidth[2] - colWidth[3];

            // Apply width
            for (int i = 0; i < colWidth.length; i++) {
                TableColumn tcm = this.getColumnModel().getColumn(i);
                tcm.setPreferredWidth(colWidth[i]);
            }
        }

        /**
         * Set the pen IDs to be active or inactive. Because of the color
         * differences unselected portion should be grayed out.
         */
        public void setEnabledWidth(boolean bFlg) {
            // The flag drives both isCellEditable and the renderers' gray text, hence the repaint.
            this.model.setEnabledWidth(bFlg);
            repaint();
        }

        public void setEnabledUnit(boolean bFlg) {
            this.model.setEnabledUnit(bFlg);
            repaint();
        }

        public void setEnabledDense(boolean bFlg) {
            this.model.setEnabledDense(bFlg);
            repaint();
        }

        public void setEnabledColor(boolean bFlg) {
            this.model.setEnabledColor(bFlg);
            repaint();
        }

        /**
         * Changes the pen ID to be init.
         */
        public void setDefaults() {
            // Nothing is fired on the model, so the repaint is what shows the restored values.
            model.setDefaults();
            repaint();
        }

        /**
         * Changes the pen ID to new settings.
         * @param widthCells
         * @param unitCells
         * @param denseCells
         * @param colorCells
         * @return false while widthCells, unitCells, denseCells or colorCells
         *         is null or its length is not 16.
         */
        public boolean setUpCell(String[] widthCells, String[] unitCells, String[] denseCells, String[] colorCells) {
            // The repaint happens even when the lists are rejected; the result tells the caller
            // whether they were taken.
            boolean result = model.setUpCell(widthCells, unitCells, denseCells, colorCells);
            repaint();
            return result;
        }

        /**
         * Get all cell value from penlist table.
         * @return cells string array()
         */
        public String[] getAllCell() {
            // rCount is the last row index, 15. cCount is 4, the number of editable columns and
            // the array size. Rows 0 to 14 get a trailing comma and row 15 closes each list,
            // giving 16 values separated by 15 commas.
            int rCount = this.getRowCount() - 1;
            int cCount = this.getColumnCount() - 1;
            String[] cells = new String[cCount];
            StringBuilder width =new StringBuilder();
            StringBuilder unit = new StringBuilder();
            StringBuilder density = new StringBuilder();
            StringBuilder color = new StringBuilder();

            for (int row = 0; row < rCount; row++) {
                width.append(model.getWidthRowAt(row) + ","); //$NON-NLS-1$
                unit.append(model.getUnitRowAt(row) + ","); //$NON-NLS-1$
                density.append(model.getDenseRowAt(row) + ","); //$NON-NLS-1$
                color.append(model.getColorRowAt(row) + ","); //$NON-NLS-1$
            }
            cells[0]= width.append(model.getWidthRowAt(rCount)).toString();
            cells[1]= unit.append(model.getUnitRowAt(rCount)).toString();
            cells[2]= density.append(model.getDenseRowAt(rCount)).toString();
            cells[3]= color.append(model.getColorRowAt(rCount)).toString();
            return cells;
        }

        /**
         * Table model of the pen list
         */
        class PenTableModel extends AbstractTableModel {
            // ---------------------------------------------------------
            // Member Value
            // ---------------------------------------------------------

            private String[] penWidth;
            /**
             * A unit is stored as a 1-based index into penUnitList, and a density as 1 to 11, the
             * inverse of its percent.
             */
            private String[] penUnit;
            private String[] penDen;
            private String[] penColor;
            /**
             * Editability flags per column, read by isCellEditable and by the renderers.
             */
            private boolean bPenWidth;
            private boolean bPenUnit;
            private boolean bPenDen;
            private boolean bPenColor;
            /**
             * The pattern keeps at most two fraction digits and no grouping; for example, 0.3456
             * becomes "0.35" and 2.0 becomes "2".
             */
            private DecimalFormat df;
            /**
             * Replaced by changePenUnit when the unit switches between mm and dot.
             */
            private List<String> penUnitList;

            /**
             * Constructor
             */
            public PenTableModel() {
                penWidth = new String[16];
                penUnit = new String[16];
                penDen = new String[16];
                penColor = new String[16];
                bPenWidth = true;
                bPenUnit = true;
                bPenDen = true;
                bPenColor = true;
                // The width is stored with a point whatever the default locale, since it is
                // joined with commas and read back with Double.valueOf.
                df = new DecimalFormat("####.##", DecimalFormatSymbols.getInstance(Locale.US)); //$NON-NLS-1$
                penUnitList = new ArrayList<String>(Arrays.asList(penUnitMM));
            }

            /**
             * Initialize model.
             */
            public void setDefaults() {
                // These locals share names with the outer fields, which is why the outer arrays
                // are reached through PanelGL2.this.
                StringBuilder  defaultPenWidth_MM = new StringBuilder();
                StringBuilder  defaultPenWidth_DOT = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    // defaultPenWidth must already have been set by changePenUnit, and every
                    // default array must hold at least 16 values.
                    this.penWidth[i] = defaultPenWidth[i];
                    this.penUnit[i] = defaultPenUnit[i];
                    this.penDen[i] = defaultPenDen[i];
                    this.penColor[i] = defaultPenColor[i];
                    defaultPenWidth_MM.append(PanelGL2.this.defaultPenWidth_MM[i] + ","); //$NON-NLS-1$
                    defaultPenWidth_DOT.append(PanelGL2.this.defaultPenWidth_DOT[i] + ","); //$NON-NLS-1$
                }
                // Drops the trailing comma left by the loop.
                String strWidthMM =defaultPenWidth_MM.deleteCharAt(defaultPenWidth_MM.length() - 1).toString();
                String strWidthDOT =defaultPenWidth_DOT.deleteCharAt(defaultPenWidth_DOT.length() - 1).toString();
               
                // Both per-unit width lists are reset; the table's own values reach the settings
                // only through updatePenList or getAllCell.
                setUserSetting("TGL2_COL_WIDTH_MM", strWidthMM);
                setUserSetting("TGL2_COL_WIDTH_DOT", strWidthDOT);
            }

            /**
             * check if penWidth, penUnit, penDen and penColor has 16
             * values
             */
            private boolean checkColumn(String[] width, String[] unit, String[] den, String[] color) {
                boolean isRight = true;
                // Nulls are checked first, then each list must have exactly 16 entries.
                if (width == null || unit == null || den == null || color == null) {
                    isRight = false;
                } else if (width.length != 16 || unit.length != 16
                        || den.length != 16 || color.length != 16) {
                    isRight = false;
                } else {
                    isRight = true;
                }
                return isRight;
            }

            /**
             * Changes cell value to current pen id.
             */
            public boolean setUpCell(String[] width, String[] unit, String[] den, String[] color) {
                boolean bSuccess = false;
                if (checkColumn(width, unit, den, color)) {
                    // The lists are copied into the model's own arrays, so later changes to the
                    // caller's arrays do not affect the table.
                    System.arraycopy(width, 0, penWidth, 0, 16);
                    System.arraycopy(unit, 0, penUnit, 0, 16);
                    System.arraycopy(den, 0, penDen, 0, 16);
                    System.arraycopy(color, 0, penColor, 0, 16);
                    bSuccess = true;
                } else {
                    bSuccess = false;
                }
                return bSuccess;
            }

            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public int getRowCount() {
                return 16;
            }

            @Override
            public Object getValueAt(int row, int col) {
                if (row < 0 || row >= this.getRowCount() || col < 0
                        || col >= this.getColumnCount()) {
                    return null;
                }

                switch (col) {
                case 0:
                    // The ID column shows the row index, 0 to 15.
                    return Integer.valueOf(row);

                case 1:
                    // The stored string must parse as a number; a null before the first setUpCell
                    // makes Double.valueOf throw.
                    return Double.valueOf(penWidth[row]);

                case 2:
                    // Stored unit "1" maps to index 0 of penUnitList, the free entry.
                    return penUnitList.get(Integer.valueOf(penUnit[row])
                            .intValue() - 1);

                case 3:
                    // Stored density is shown inverted as (11 - d) * 10 percent; for example,
                    // stored 8 shows 30 % and stored 1 shows 100 %.
                    int den = 11 - (Integer.valueOf(penDen[row])).intValue();
                    return Integer.valueOf(den * 10);

                case 4:
                    return Double.valueOf(penColor[row]);

                default:
                    return ""; //$NON-NLS-1$
                }
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                // Out-of-range rows are ignored, and so is column 0, since no branch below handles
                // it.
                if (row < 0 || row >= this.getRowCount()) {
                    return;
                }

                if (col == 1) {
                    penWidth[row] = df.format(value);
                    // This event reaches the table listener registered in registListener.
                    this.fireTableCellUpdated(row, col);
                } else if (col == 2) {
                    // penUnitMM[0] stores "1"; a value not found in the list stores "0".
                    penUnit[row] = String.valueOf(penUnitList.indexOf(value) + 1);
                    this.fireTableCellUpdated(row, col);
                } else if (col == 3) {
                    // The inverse of getValueAt: 30 % gives 11 - 3 = 8. Integer division drops any
                    // remainder, so 35 also gives 8.
                    penDen[row] =  String.valueOf(11 - (Integer) value / 10);
                    this.fireTableCellUpdated(row, col);
                } else if (col == 4) {
                    penColor[row] = df.format(value);
                    this.fireTableCellUpdated(row, col);
                }
            }

            @Override
            public String getColumnName(int col) {
                if (col < 0 || col >= this.getColumnCount()) {
                    return ""; //$NON-NLS-1$
                }
                return PenTable.this.colName[col];
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                // The ID column is never editable; the others follow their flags.
                if ((col == 1 && bPenWidth)
                        || (col == 2 && bPenUnit)
                        || (col == 3 && bPenDen)
                        || (col == 4 && bPenColor)) {
                    return true;
                }
                return false;
            }

            public void setEnabledWidth(boolean bFlg) {
                this.bPenWidth = bFlg;
            }

            public void setEnabledUnit(boolean bFlg) {
                this.bPenUnit = bFlg;
            }

            public void setEnabledDense(boolean bFlg) {
                this.bPenDen = bFlg;
            }

            public void setEnabledColor(boolean bFlg) {
                this.bPenColor = bFlg;
            }

            public boolean isPenWidthEnabled() {
                return this.bPenWidth;
            }

            public boolean isPenUnitEnabled() {
                return this.bPenUnit;
            }

            public boolean isPenDenEnabled() {
                return this.bPenDen;
            }

            public boolean isPenColorEnabled() {
                return this.bPenColor;
            }

            /**
             * These return the raw stored strings that getAllCell joins.
             */
            public String getWidthRowAt(int row) {
                return penWidth[row];
            }

            public String getUnitRowAt(int row) {
                return penUnit[row];
            }

            public String getDenseRowAt(int row) {
                return penDen[row];
            }

            public String getColorRowAt(int row) {
                return penColor[row];
            }
        }

        /**
         * Custom editor for mm spinners
         */
        private class SpinnerCellEditor extends AbstractCellEditor implements
                TableCellEditor {

            /**
             * One spinner is reused for every cell of its column.
             */
            private BaseSpinner editor;

            /*
             * (non-Javadoc)
             *
             * @see
             * javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax
             * .swing.JTable, java.lang.Object, boolean, int, int)
             */
            @Override
            public Component getTableCellEditorComponent(JTable table,
                    Object value, boolean isSelected, int row, int column) {
                // The cast needs a Double, which the model returns for the width and color
                // columns.
                editor.setValue((Double) value);

                return editor;
            }

            /*
             * (non-Javadoc)
             *
             * @see javax.swing.CellEditor#getCellEditorValue()
             */
            @Override
            public Object getCellEditorValue() {
                // The spinner's value is handed to setValueAt, where it is formatted with the
                // model's DecimalFormat.
                return editor.getValue();
            }

            public SpinnerCellEditor(String[] modelPref) {
                // The spinner is built from a model preference such as TGL2_COL_WIDTH_MM.
                editor = new BaseSpinner(modelPref);
                editor.setBorder(null);
            }

            /*
             * (non-Javadoc)
             *
             * @see javax.swing.AbstractCellEditor#stopCellEditing()
             */
            @Override
            public boolean stopCellEditing() {
                try {
                    // A formatting failure is only printed and editing still ends, so the
                    // spinner's current value is committed anyway.
                    editor.valueFormat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fireEditingStopped();
                return true;
            }
        }
    }
}
