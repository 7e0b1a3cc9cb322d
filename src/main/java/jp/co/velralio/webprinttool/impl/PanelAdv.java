/*
 * Builds and runs the advanced print-settings panel. It holds a numeric user code, ON/OFF switches
 * for auto tray switching, 180-degree rotation, print-to-file and log output, and a fold combo
 * box. createComponents creates the widgets and two file choosers, init places them at fixed pixel
 * positions in two columns, and setUp loads stored print preferences; registListener and
 * itemStateChanged then turn user selections into inherited setUserSetting calls. WPTInit_Flag is
 * shared between setUp and setDirectory so that loading stored values does not open the folder
 * chooser. Print-to-file and logging are validated through modal dialogs, and switches are reset
 * to OFF when a choice fails or is cancelled.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;
import jp.co.velralio.webprinttool.pref.ModelCondition;
import jp.co.velralio.webprinttool.ui.BaseComboBox;
import jp.co.velralio.webprinttool.ui.BaseLabel;
import jp.co.velralio.webprinttool.ui.BasePanel;
import jp.co.velralio.webprinttool.ui.BaseRadioButton;
import jp.co.velralio.webprinttool.ui.BaseSubLabel;
import jp.co.velralio.webprinttool.ui.BaseTabbedPane;

/**
 * This class is a panel for advanced settings.
 * In the panel, user could change advanced settings in print preference and enable/disable log
 * output function.
 */
public class PanelAdv extends BasePanel implements ItemListener
{
    private static final long serialVersionUID = 1L;

    /**
     * The class name.
     */
    private static final String CLASS_NAME = "PanelAdv";

    /** Used for setting the version for application.*/
    private JLabel lblVersion;
    /** value for version.*/
    private JLabel lblVvalue;

    /** Used for user code */
    private BaseLabel lblUsrCode;
    /** Used for inputting the user code */
    private JPasswordField pfUsrCode;

    /** Used for auto tray switch setting. */
    private BaseLabel lblAutoSW;
    /**
     * Its value is written unchanged to the DT_ATTRAY_SW user setting whenever either of its items
     * becomes selected.
     */
    private BaseRadioButton rbAutoSW;

    /**print to file setting.*/
    private BaseLabel lblPrint2File;
    /**
     * Selecting either item runs setDirectory, which opens the folder chooser when the value is
     * CMN_BOOL_ON and clears the stored path otherwise.
     */
    private BaseRadioButton rbPrint2File;

    /**
     * Enabled only while print-to-file is on; setUp and setDirectory keep it in step with jtfP2f.
     */
    private BaseSubLabel lblOutputFolder;

    /** The label and check box of log function. */
    private BaseLabel lblLog;
    /**
     * Its value is compared with the key CMN_BOOL_ON; switching it on opens fcLog, and switching
     * it off calls WebPrintLog.disableLog.
     */
    private BaseRadioButton rbLog;
    /**
     * Hidden along with jtfLog when rbLog is not visible after createComponents, and by
     * hideComponents.
     */
    private BaseSubLabel lblOutputFile;

    /**
     * Shows the chosen log path with its .log suffix; setUp makes it non-editable, so only
     * enableLogOutput writes it.
     */
    private JTextField jtfLog;
    /** FileChoose for choosing  log file.*/
    private JFileChooser fcLog;

    /**
     * Read-only display of the print-to-file folder; its tooltip repeats the text so a long path
     * stays readable.
     */
    private JTextField jtfP2f;
    /**fold settings.*/
    private BaseLabel lblFold;
    /**
     * Its items come from the inch or millimetre model preference list, chosen by
     * LanguageRes.getNAPrinter in createComponents.
     */
    private BaseComboBox comboFold;

    private BaseLabel lbl180;
    /**
     * The selected value is stored as DT_IMGDIR, and the pair is enabled or disabled by the
     * DT_IMGDIR flag in setUp.
     */
    private BaseRadioButton rb180;

    /** FileChoose for choosing the PrintToFile folder.*/
    private JFileChooser fcP2f;

    /** variable for recording user's PrintToFile folder.*/
    private String p2fFolder;

    /**
     * this flag use for distinguish when init user setting, the key is link to fc.
     */
    private boolean WPTInit_Flag;

    /**
     * Constructor for the panel.
     */
    public PanelAdv(PrintCondition prtCondition) {
        // The print condition goes to BasePanel; every widget field stays null until
        // createComponents runs.
        super(prtCondition);
    }

    /**
     * Register a listener.
     */
    @Override
    protected void registListener() {
        // itemStateChanged tells sources apart by comparing with each switch's first and second
        // item and with comboFold, so these five registrations are the only path from user clicks
        // to saved settings.
        rbAutoSW.addItemListener(this);
        rbPrint2File.addItemListener(this);
        rbLog.addItemListener(this);
        comboFold.addItemListener(this);
        rb180.addItemListener(this);
        // The tooltip is refreshed on every mouse move, so it always matches the current path even
        // after setDirectory has changed the text.
        jtfP2f.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent me) {
               jtfP2f.setToolTipText(jtfP2f.getText());
            }
        });
        jtfLog.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent me) {
               jtfLog.setToolTipText(jtfLog.getText());
            }
        });
    }
    @Override
    protected void setNames() {
        lblVersion.setName("Version");
        pfUsrCode.setName("UserCode");
        rbAutoSW.setName("AutoSwitch");
        rbPrint2File.setName("Print2File");
        jtfP2f.setName("P2fFolderName");
        fcP2f.setName("P2fChoose");
        rbLog.setName("Output Log");
        jtfLog.setName("OutPutFileName");
        fcLog.setName("LogChoose");
        comboFold.setName("Fold");
        rb180.setName("Rotateby180Degrees");
    }
    /**
     * {@inheritDoc}
    */
    public void itemStateChanged(ItemEvent evt)
    {
        Object objSrc = evt.getSource();
        // A selection change sends DESELECTED for the item losing selection and SELECTED for the
        // item gaining it; returning early on DESELECTED means each change is handled once, after
        // the new value is in place.
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }
        if (objSrc.equals(rbAutoSW.getFirstItem()) || objSrc.equals(rbAutoSW.getSecondItem())) {
            setUserSetting("DT_ATTRAY_SW",
                    rbAutoSW.getValue());
        } else if (objSrc.equals(rbPrint2File.getFirstItem()) || objSrc.equals(rbPrint2File.getSecondItem())) {
            setDirectory();
        } else if (objSrc.equals(rbLog.getFirstItem()) || objSrc.equals(rbLog.getSecondItem())) {
            setLogOutput();
        } else if (objSrc.equals(comboFold)) {
            // The selected item object from the model preference list is stored as-is under
            // DT_FOLD.
            setUserSetting("DT_FOLD",
                    comboFold.getSelectedItem());
        } else if (objSrc.equals(rb180.getFirstItem()) || objSrc.equals(rb180.getSecondItem())) {
            setUserSetting("DT_IMGDIR", rb180.getValue());
        }
    }

    /**
     * enableLogOutput.
     * @param strLogPath strLogPath
     */
    private void enableLogOutput(String strLogPath) {
        // The suffix test ignores case: "trace" becomes "trace.log", while "trace.LOG" is kept
        // unchanged. The field is updated before WebPrintLog.enableLog is tried, so the dialog
        // below shows that same completed path.
        String strPath = strLogPath;
        if (!strPath.toLowerCase().endsWith(".log")) {
            strPath = strPath + ".log";
        }
        jtfLog.setText(strPath);
        NetworkStatus nstatus = WebPrintLog.enableLog(strPath);
        // Any status other than NO_ERROR shows a warning with the path filled into the
        // EMSG_FILE_LOGOUTPUT text, then turns rbLog back to OFF as a cancelled choice does.
        if (NetworkStatus.NO_ERROR != nstatus) {
            // prompt error
            Object[] message = { strPath };
            Object[] options = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
            JOptionPane.showOptionDialog(this,
                    DataProcessor.formatString(LanguageRes.getInstance()
                            .getRes("EMSG_FILE_LOGOUTPUT"), message),
                    LanguageRes.getInstance().getRes("APP_INIT"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[0]);
            rbLog.setValue("CMN_BOOL_OFF");
            return;
        }

    }

    /**
     * this method should be called at initialization, and whenever log setting changed.
     */
    private void setLogOutput() {
        // The sub label and text field follow the switch in both directions, before any chooser is
        // shown.
        boolean isEnable = (rbLog.getValue()).equals("CMN_BOOL_ON");
        lblOutputFile.setEnabled(isEnable);
        jtfLog.setEnabled(isEnable);
        // check log setting
        if (isEnable) {
            // fcLog is null only when setLogFileChoose caught an exception; the switch is forced
            // back to OFF because no file can be chosen.
            if (null == fcLog) {
                WebPrintLog.error(CLASS_NAME, "setLogOutput", "Null FileChoose");
                rbLog.setValue("CMN_BOOL_OFF");
                return;
            }
            // Modal call; the method blocks until the user closes the chooser.
            int iResult = fcLog.showDialog(this, LanguageRes.getInstance().getRes("CMN_BTN_OK"));
            // enable log file
            if (iResult == JFileChooser.APPROVE_OPTION) {
                enableLogOutput(fcLog.getSelectedFile().getAbsolutePath());
            } else {
                // user cancel the fileChoose
                // reset to default setting , Don't output the log
                WebPrintLog.info(CLASS_NAME, "setLogOutput", "Cancled the logOutput due to reason:" + iResult);
                // Both CANCEL_OPTION and ERROR_OPTION end here; the logged code tells them apart,
                // and the switch returns to OFF.
                rbLog.setValue("CMN_BOOL_OFF");
            }
        } else {
            // use don't want the logoutput
            WebPrintLog.disableLog();
        }
    }

    /**
     * check the usercode, use input otherwise.
     * @return boolen
     */
    public boolean checkUserCode() {
        // Accepted codes are empty or 1 to 8 characters, all digits: "", "7" and "12345678" pass,
        // while "123456789" (nine characters) and "12a" fail. A valid code is saved wrapped in
        // double quotes, so 1234 is stored as "1234"; setUp strips the quotes again.
        String usrCd = new String(pfUsrCode.getPassword());
        if (usrCd.length() == 0 || (usrCd.length() > 0 && usrCd.length() < 9 && usrCd.matches("[0-9]+"))) {
            setUserSetting("DT_USER_CD",
                    "\"" + usrCd + "\"");
            return true;
        }

        // On rejection, the parent is cast to BaseTabbedPane to bring this tab forward, so the
        // panel must sit directly in one. The text is then selected and focused before the
        // warning, and false tells the caller the code was refused.
        WebPrintLog.warning(CLASS_NAME, "checkUserCode", "UserCode is invalid");
        ((BaseTabbedPane) getParent()).setSelectedComponent(this);
        pfUsrCode.selectAll();
        pfUsrCode.requestFocusInWindow();
        Object[] options = {LanguageRes.getInstance().getRes("CMN_BTN_OK")};
        JOptionPane.showOptionDialog(this,
                LanguageRes.getInstance().getRes("EMSG_USRCD_INV"), LanguageRes
                        .getInstance().getRes("APP_PRINT"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                null, options, options[0]);

        return false;
    }

    /**
     * {@inheritDoc}
     */
    protected void createComponents() {
        // bLayoutModify set to false makes setDisplay skip modifyLayout for this panel.
        type = "COMMON";
        bLayoutModify = false;

        /**version setting.*/
        lblVersion = new JLabel();
        lblVvalue = new JLabel();

        // The trailing space separates the caption from lblVvalue, which init places right after
        // it.
        lblVersion.setText(LanguageRes.getInstance().getRes("DT_VERSION") + " ");
        lblVvalue.setText(ModelCondition.getInstance().getModelPref("DT_VERSION"));

        lblUsrCode = new BaseLabel(LanguageRes.getInstance().getRes("DT_USER_CD"));
        pfUsrCode = new JPasswordField();
        setCompontDisplay(lblUsrCode, pfUsrCode, "DT_USER_CD");

        lblAutoSW = new BaseLabel(LanguageRes.getInstance().getRes("DT_ATTRAY_SW"));
        rbAutoSW = new BaseRadioButton();
        setCompontDisplay(lblAutoSW, rbAutoSW, "DT_ATTRAY_SW");

        lbl180 = new BaseLabel(LanguageRes.getInstance().getRes("DT_IMGDIR"));
        rb180 = new BaseRadioButton();
        setCompontDisplay(lbl180, rb180, "DT_IMGDIR");

        lblFold = new BaseLabel(LanguageRes.getInstance().getRes("DT_FOLD"));
        // getNAPrinter true selects the VL_FOLD_UNIT_INCH list; otherwise the millimetre list is
        // used.
        if (LanguageRes.getInstance().getNAPrinter()) {
            comboFold = new BaseComboBox(new DefaultComboBoxModel(
                    getModelPref("VL_FOLD_UNIT_INCH")));
        } else {
            comboFold = new BaseComboBox(new DefaultComboBoxModel(
                    getModelPref("VL_FOLD_UNIT_MM")));
        }

        // This runs before setCompontDisplay for the fold pair, so the DT_FOLD display flag is
        // already false when that pair is set up.
        if (!LanguageRes.getInstance().getDOMPrinter()) {
            setDisplay("DT_FOLD", false);
        }

        setCompontDisplay(lblFold, comboFold, "DT_FOLD");

        // Log output setting
        lblLog = new BaseLabel(LanguageRes.getInstance().getRes("DT_LOG_OUTPUT"));
        rbLog = new BaseRadioButton();
        lblOutputFile = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_LOG_NAME"));
        jtfLog = new JTextField();
        // The log chooser is built here, before the log switch is displayed; a failure leaves
        // fcLog null rather than throwing.
        setLogFileChoose();
        setCompontDisplay(lblLog, rbLog, "DT_LOG_OUTPUT");
        // The sub label and field inherit the switch's visibility decided by setCompontDisplay.
        if (!rbLog.isVisible()) {
            lblOutputFile.setVisible(false);
            jtfLog.setVisible(false);
        }

        lblPrint2File = new BaseLabel(
                LanguageRes.getInstance().getRes("DT_PRINTF"));
        rbPrint2File = new BaseRadioButton();
        lblOutputFolder = new BaseSubLabel(LanguageRes.getInstance().getRes("DT_PRINTF_FOLD"));
        jtfP2f = new JTextField();
        // Users cannot type a folder; setDirectory writes it only from the chooser or from the
        // stored preference.
        jtfP2f.setEditable(false);
        setCompontDisplay(lblPrint2File, rbPrint2File,
                "DT_PRINTF");
        if (!rbPrint2File.isVisible()) {
            lblOutputFolder.setVisible(false);
            jtfP2f.setVisible(false);
        }
        // FileChoose settings
        try {
            // The default locale is set before the chooser is constructed, so its built-in texts
            // use the application language. Any exception leaves fcP2f null, which setDirectory
            // checks for.
            JFileChooser.setDefaultLocale(LanguageRes.getInstance().getLocale());
            fcP2f = new JFileChooser();
            fcP2f.setDialogTitle(LanguageRes.getInstance().getRes("DT_PRINTF"));
            fcP2f.setApproveButtonText(LanguageRes.getInstance().getRes("CMN_BTN_OK"));
            fcP2f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fcP2f.setMultiSelectionEnabled(false);
            fcP2f.setDragEnabled(false);
            fcP2f.setAcceptAllFileFilterUsed(true);
        } catch (Exception e) {
            fcP2f = null;
        }

    }

    /**
     * {@inheritDoc}
     */
    protected void init() {
        // version
        int iVmw = lblVersion.getPreferredSize().width;
        // The version pair is right-aligned to x=735. With a caption width of 60 and a value width
        // of 40, lblVersion spans 635 to 735 and lblVvalue spans 695 to 735.
        int iVpw = lblVvalue.getPreferredSize().width;
        lblVersion.setBounds(735 - iVmw - iVpw, 300, iVmw + iVpw,
                24);
        lblVvalue.setBounds(735 - iVpw, 300, iVpw,
                24);
        this.add(lblVersion);
        this.add(lblVvalue);

        // UserCode filed
        // left column
        int iTop = this.posH;
        // In the left column, labels sit at x=12 with width 128 and controls at x=140. Each row
        // starts 4 pixels below the previous label height, beginning at posH.
        int iHeight = lblUsrCode.getLabelHeight();
        lblUsrCode.setBounds(12, iTop,
                           128, iHeight);
        pfUsrCode.setBounds(140, iTop,
                128, 24);
        this.add(lblUsrCode);
        this.add(pfUsrCode);

        // Auto StackTray switch
        int iRbWidth = Math.max(64, rbAutoSW.getPreferredWidth());
        int iLeftY = iTop + iHeight + 4;
        iHeight = lblAutoSW.getLabelHeight();
        lblAutoSW.setBounds(12, iLeftY,
                128, iHeight);
        rbAutoSW.setBounds(140, iLeftY,
                iRbWidth, 24);
        this.add(lblAutoSW);
        this.add(rbAutoSW);

        // img_dir
        iLeftY += iHeight + 4;
        iHeight = lbl180.getLabelHeight();
        lbl180.setBounds(12, iLeftY,
                128, iHeight);
        rb180.setBounds(140, iLeftY, iRbWidth,
                24);
        this.add(lbl180);
        this.add(rb180);

        // fold
        int iFoldWidth = Math.max(140, comboFold.getPreferredSize().width);
        iLeftY += iHeight + 4;
        iHeight = lblFold.getLabelHeight();
        lblFold.setBounds(12, iLeftY,
                128, iHeight);
        comboFold.setBounds(140, iLeftY,
        		iFoldWidth, iHeight);
        this.add(lblFold);
        this.add(comboFold);

        // Sizes the print-to-file switch; the same variable is recomputed from rbLog further down.
        int iLogw = Math.max(64, rbPrint2File.getPreferredWidth());

        // right column (PrintToFile)
        iTop = this.posH;
        // The right column restarts at posH. Main labels sit at x=372 with switches at 500; sub
        // rows place a 64-pixel label at 500 and a 128-pixel field at 564.
        iHeight = lblPrint2File.getLabelHeight();
        lblPrint2File.setBounds(372, iTop,
                128, iHeight);
        rbPrint2File.setBounds(500, iTop, iLogw, 24);
        this.add(lblPrint2File);
        this.add(rbPrint2File);

        // Output Folder path (PrintToFile)
        iTop += iHeight + 4;
        iHeight = lblOutputFolder.getLabelHeight();
        lblOutputFolder.setBounds(500,
                iTop, 64, iHeight);
        jtfP2f.setBounds(564, iTop, 128, 24);
        this.add(lblOutputFolder);
        this.add(jtfP2f);

        // Output Log
        iTop += iHeight + 4;
        iHeight = lblLog.getLabelHeight();
        iLogw = Math.max(64, rbLog.getPreferredWidth());
        lblLog.setBounds(372, iTop,
                128, iHeight);
        rbLog.setBounds(500, iTop, iLogw, 24);
        this.add(lblLog);
        this.add(rbLog);

        // log file name
        iTop += iHeight + 4;
        iHeight = lblOutputFile.getLabelHeight();
        lblOutputFile.setBounds(500, iTop, 64, iHeight);
        jtfLog.setBounds(564, iTop, 128, 24);
        this.add(lblOutputFile);
        this.add(jtfLog);
    }

    /**
     * {@inheritDoc}
     */
    protected void setUp() {
        // While the flag is true, setDirectory updates enable state and text but returns before
        // showing its chooser. setLogOutput has no such check, so a stored ON log preference opens
        // the log chooser during setUp.
        WPTInit_Flag = true;
        rbAutoSW.setValue(getPrintPref("DT_ATTRAY_SW"));
        rbPrint2File.setValue(getPrintPref("DT_PRINTF"));
        jtfP2f.setText(getPrintPref("DT_PRINTF_PATH"));
        // Strips the quotes that checkUserCode adds, so a stored "1234" is shown as 1234.
        pfUsrCode.setText(getPrintPref("DT_USER_CD").replaceAll("\"", ""));
        comboFold.setSelectedItem(getPrintPref("DT_FOLD"));
        rb180.setValue(getPrintPref("DT_IMGDIR"));

        // The path widgets follow the DT_PRINTF_PATH enabled flag, which setDirectory updates
        // through setEnabled.
        lblOutputFolder.setEnabled(isEnabled("DT_PRINTF_PATH"));
        jtfP2f.setEnabled(isEnabled("DT_PRINTF_PATH"));

        jtfLog.setEditable(false);

        lblFold.setEnabled(isEnabled("DT_FOLD"));
        comboFold.setEnabled(isEnabled("DT_FOLD"));

        lbl180.setEnabled(isEnabled("DT_IMGDIR"));
        rb180.setEnabled(isEnabled("DT_IMGDIR"));

        // The log value is loaded last, and setLogOutput then applies it to the widgets and to
        // WebPrintLog.
        rbLog.setValue(getPrintPref("DT_LOG_OUTPUT"));

        // set the log output here
        setLogOutput();
        WPTInit_Flag = false;
    }

    /**
     * this method will be called when user want to set the output folder.
     */
    private void setDirectory() {
        WebPrintLog.info(CLASS_NAME, "setDirectory", "Start to set PrintToFile.");
        boolean isEnable = (rbPrint2File.getValue()).equals("CMN_BOOL_ON");
        lblOutputFolder.setEnabled(isEnable);
        jtfP2f.setEnabled(isEnable);
        // Records the enabled state under DT_PRINTF_PATH; setUp later reads it back through
        // isEnabled.
        setEnabled("DT_PRINTF_PATH", isEnable);
        // Reloads the stored path first, so that during initialisation the field shows the saved
        // folder.
        jtfP2f.setText(getPrintPref("DT_PRINTF_PATH"));
        // check PrintToFile setting
        if (isEnable) {
            // Without a chooser, print-to-file cannot be enabled; both settings and the display
            // are reset to off.
            if (null == fcP2f) {
                WebPrintLog.error(CLASS_NAME, "setDirectory", "Null FileChoose");
                // PrintToFile setting failed
                rbPrint2File.setValue("CMN_BOOL_OFF");
                setUserSetting("DT_PRINTF", "CMN_BOOL_OFF");
                setUserSetting("DT_PRINTF_PATH", "");

                lblOutputFolder.setEnabled(false);
                setEnabled("DT_PRINTF_PATH", false);
                jtfP2f.setText("");
                WebPrintLog.error("PanelAdv", "setDirectory", "Fail to enable the PrintToFile");

                return;
            }
            // Initialisation keeps the stored folder without asking the user again.
            if (WPTInit_Flag) {
                return;
            }
            int iResult = fcP2f.showDialog(this, "OK");

            // get the folder
            if (iResult == JFileChooser.APPROVE_OPTION) {
                File folder = fcP2f.getSelectedFile();
                // A missing folder is created with File.mkdir, which makes one level only; if its
                // parent is also missing, mkdir fails and the error branch resets print-to-file.
                if (!folder.exists()) {
                    if (!folder.mkdir()) {
                        WebPrintLog.error(CLASS_NAME, "setDirectory", "Can not create directory");
                        WebPrintLog.error(CLASS_NAME, "setDirectory", "Fail to enable the PrintToFile");
                        // prompt error and reset PrintToFile
                        Object[] message = {folder.getAbsoluteFile()};
                        Object[] options = {LanguageRes.getInstance().getRes("CMN_BTN_OK")};
                        JOptionPane.showOptionDialog(this,
                                DataProcessor.formatString(
                                LanguageRes.getInstance().getRes("EMSG_FILE_PRINTTF"), message),
                                LanguageRes.getInstance().getRes("APP_INIT"),
                                JOptionPane.DEFAULT_OPTION,
                                JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        rbPrint2File.setValue("CMN_BOOL_OFF");
                        setUserSetting("DT_PRINTF", "CMN_BOOL_OFF");
                        setUserSetting("DT_PRINTF_PATH", "");
                        jtfP2f.setText("");
                        return;
                    }
                }

                // p2fFolder changes only here, on success, so getP2FFolder returns null until a
                // folder has been chosen in this panel.
                p2fFolder = folder.getAbsolutePath();
                WebPrintLog.info(CLASS_NAME, "setDirectory", "The folder user specified is : " + p2fFolder);

                jtfP2f.setText(p2fFolder);
                // The flag and the path are always written together, so the stored settings never
                // claim ON without a folder.
                setUserSetting("DT_PRINTF", "CMN_BOOL_ON");
                setUserSetting("DT_PRINTF_PATH", p2fFolder);
                // the PrintToFile is enabled
                WebPrintLog.info(CLASS_NAME, "setDirectory", "PrintToFile is enabled.");
            } else {
                // user cancel the fileChoose
                // reset to default setting
                WebPrintLog.info(CLASS_NAME, "setDirectory", "PrintToFile is disabled.");
                // A cancelled or failed chooser leaves print-to-file off, with an empty path.
                rbPrint2File.setValue("CMN_BOOL_OFF");
                setUserSetting("DT_PRINTF", "CMN_BOOL_OFF");
                setUserSetting("DT_PRINTF_PATH", "");
                jtfP2f.setText("");
            }
        } else {
            // Switching off clears the stored path as well, so a later ON always asks for a folder
            // again.
            setUserSetting("DT_PRINTF", "CMN_BOOL_OFF");
            setUserSetting("DT_PRINTF_PATH", "");
            jtfP2f.setText("");
            WebPrintLog.info(CLASS_NAME, "setDirectory", "Print2File is disabled.");
        }
    }

    /**
     * get the user specified PrintToFile folder.
     * @return the user's output directory.
     */
    public String getP2FFolder() {
        // Returns the last folder that setDirectory accepted; it is not filled from stored
        // preferences.
        return p2fFolder;
    }

    /**
     * set logoutputfileChoose.
     */
    private void setLogFileChoose() {
        // Uses the same locale-before-construction pattern as fcP2f, and any exception here leaves
        // fcLog null.
        try {
            JFileChooser.setDefaultLocale(LanguageRes.getInstance().getLocale());
            fcLog = new JFileChooser();
            fcLog.setMultiSelectionEnabled(false);
            fcLog.setDragEnabled(false);
            fcLog.setDialogTitle(LanguageRes.getInstance().getRes("DT_LOG_OUTPUT"));
            fcLog.setApproveButtonText(LanguageRes.getInstance().getRes("CMN_BTN_OK"));

            // filter for .log files
            fcLog.addChoosableFileFilter(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Directories are accepted so the user can navigate; files pass only when the
                    // name ends in .log in any case, so "run.LOG" passes and "run.txt" does not.
                    if (pathname.isDirectory()) {
                        return true;
                    }
                    if (pathname.getName().toLowerCase().endsWith(
                            ".log")) {
                        return true;
                    }
                    return false;
                }

                @Override
                public String getDescription() {
                    return LanguageRes.getInstance().getRes("CMN_FILTER_LOG");
                }
            });
            // setAcceptAllFileFilterUsed(true) removes and re-adds the accept-all filter after the
            // log filter, so index 0 is the log filter and it becomes the initial selection.
            fcLog.setAcceptAllFileFilterUsed(true);
            FileFilter filter[] = fcLog.getChoosableFileFilters();
            if (null != filter) {
                fcLog.setFileFilter(filter[0]);
            }
        } catch (Exception e) {
            // setLogOutput checks for this null and switches logging back to OFF instead of
            // opening a dialog.
            fcLog = null;
            WebPrintLog.warning(CLASS_NAME, "setFileChoose", "Fail to set FileChoose");
        }
    }

    /**
     * Modifies the layout when required.
     */
    protected void setDisplay() {
        // createComponents sets bLayoutModify to false, so this runs modifyLayout only if
        // something else sets the flag.
        if (bLayoutModify) {
            modifyLayout(this);
        }
    }

    /**
     * hideComponents.
     */
    public void hideComponents() {
        // Hides only the log row's widgets; the WebPrintLog state and the other rows are left
        // unchanged.
        jtfLog.setVisible(false);
        lblLog.setVisible(false);
        rbLog.setVisible(false);
        lblOutputFile.setVisible(false);
    }
}
