/*
 * Shows a start-up panel where the user enters a printer's IP address and picks a UI language,
 * then queries the printer over SNMP before opening the main tool window. The constructor lays out
 * the widgets, builds the settings-file folder and calls init, which selects the language that
 * matches the default locale and reloads any saved address. Pressing OK checks the address, reads
 * model and unit values through the inner MIB class, stores destination and unit in LanguageRes,
 * rewrites the settings file and hands control to WebPrintTool in a new frame. The inner text
 * field shows its help text in grey while it is empty and unfocused.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.ParamSet;
import jp.co.velralio.webprinttool.define.Util;
import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.ui.BaseLabel;

import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * JavaAppInitalSettingDialog.
 *
 */
public class JavaAppInitalSettingDialog extends JPanel implements
		ActionListener {

	private static final String CLASS_NAME = "JavaAppInitalSettingDialog"; //$NON-NLS-1$

	private JComboBox cbLang = new JComboBox();
	private JComboBox cbBrowser = new JComboBox();
	private JButton btnOk;
	private JButton btnCan;
	/**
	 * Holds the typed address; its getText is what OK reads, while a loaded address sits in its
	 * inputText until the field gains focus.
	 */
	private JTextFt txtIp;
	private JFrame mainframe;
	/**
	 * When ticked at OK time the address is saved; when unticked, each OK attempt rewrites the
	 * file with an empty address.
	 */
	private JCheckBox chkSaveIp;

	private static final Map<String, String> DEST_MAP = new LinkedHashMap<String, String>();
	/**
	 * Keys are localized labels shown in the combo box and values are language codes; insertion
	 * order defines the combo index that initLocale selects.
	 */
	private static final Map<String, String> LOCALE_MAP;
	private static final int FRAME_START_X = 10;
	private static final int FRAME_START_Y = 10;
	private static final String OID_PNP_MODEL = "1.3.6.1.2.1.1.5"; //$NON-NLS-1$
	private static final String OID_SUB_PNP_MODEL = "1.3.6.1.2.1.1.5.0"; //$NON-NLS-1$
	private static final String OID_MEASUREMENT_UNIT = "1.3.6.1.2.1.43"; //$NON-NLS-1$
	private static final String OID_SUB_MEASUREMENT_UNIT = "1.3.6.1.2.1.43.8.2.1.3.1.1"; //$NON-NLS-1$
	/**
	 * Static, so it is shared by all instances and the most recently constructed panel decides
	 * where the settings file is read and written.
	 */
	private static String programData;
	private static final String SETTING_FILE_NAME = "/Setting.conf"; //$NON-NLS-1$
	private static final String IP_ADDRESS = "IPaddress"; //$NON-NLS-1$

	/**
	 * Compared with the string read under OID_SUB_MEASUREMENT_UNIT; any other non-null value is
	 * treated as millimetres.
	 */
	public static final String UNIT_INCH = "3"; //$NON-NLS-1$
	public static final String UNIT_MM = "4"; //$NON-NLS-1$

	/** WebPrintTool application. */
	private WebPrintTool app;

	static {
		DEST_MAP.put("Japan", "DOM"); //$NON-NLS-1$ //$NON-NLS-2$
		DEST_MAP.put("North America", "NA"); //$NON-NLS-1$ //$NON-NLS-2$
		DEST_MAP.put("Europe", "EU"); //$NON-NLS-1$ //$NON-NLS-2$

		// Labels are fetched once at class load, so they stay in the language LanguageRes had
		// then; two equal labels would merge into one entry and shorten the combo list.
		LOCALE_MAP = new LinkedHashMap<String, String>();
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_JA"), "ja"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_US"), "en"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_FR"), "fr"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_DE"), "de"); //$NON-NLS-1$ //$NON-NLS-2$

		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_IT"), "it"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_ES"), "es"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_NL"), "nl"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_NO"), "no"); //$NON-NLS-1$ //$NON-NLS-2$

		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_DA"), "da"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_SV"), "sv"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_PL"), "pl"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_PT"), "pt"); //$NON-NLS-1$ //$NON-NLS-2$

		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_HU"), "hu"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_CS"), "cs"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_FI"), "fi"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_CN"), "cn"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_RU"), "ru"); //$NON-NLS-1$ //$NON-NLS-2$

		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_EL"), "el"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_CA"), "ca"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_TR"), "tr"); //$NON-NLS-1$ //$NON-NLS-2$
		LOCALE_MAP.put(
				LanguageRes.getInstance().getRes("VL_LNG_BR"), "br"); //$NON-NLS-1$ //$NON-NLS-2$

		programData = "";
	}

	/**
	 * Constructor
	 * 
	 * @param mainframe_
	 */
	public JavaAppInitalSettingDialog(final JFrame mainframe_) {
		mainframe = mainframe_;
		int x = FRAME_START_X;
		int y = FRAME_START_Y;

		BaseLabel lblStartMsg = createLabel("MSG_APP_INIT_SET"); //$NON-NLS-1$
		lblStartMsg.setBounds(x, y, 500, 20);

		// Positions step from the start point: x becomes 70 and y becomes 80, so the IP field
		// starts at x 230; later the language row sits at y 135 and the buttons at y 185, with OK
		// at x 130 and Cancel at x 240.
		x += 60;
		y += 70;
		BaseLabel lblipAdress = createLabel("DT_SET_IP"); //$NON-NLS-1$
		lblipAdress.setBounds(x, y, 130, 25);
		txtIp = new JTextFt("");
		txtIp.setHorizontalAlignment(SwingConstants.CENTER);
		txtIp.setBounds(x + 160, y, 150, 25);

		// checkbox save check
		chkSaveIp = new JCheckBox("");
		BaseLabel lblSaveIp = createLabel("DT_SAVE_IP"); //$NON-NLS-1$

		chkSaveIp.setBounds(x + 156, y + 24, 20, 20);
		lblSaveIp.setBounds(x + 165, y + 24, 150, 50);

		y += 55;
		BaseLabel lblLanguage = createLabel("DT_SET_LNG");
		lblLanguage.setBounds(x, y, 130, 25);
		// Must run before init, because initLocale selects by index and the combo items have to
		// exist in LOCALE_MAP order first.
		createComboBox(cbLang, LOCALE_MAP);
		cbLang.setEnabled(true);
		cbLang.addActionListener(this);
		cbLang.setBounds(x + 160, y, 170, 25);

		x += 60;
		y += 50;
		JPanel btnOkPanl = new JPanel();
		btnOk = createButton("CMN_BTN_OK");
		btnOk.setPreferredSize(new Dimension(100, 25));
		btnOkPanl.setBounds(x, y, 120, 30);
		btnOk.addActionListener(this);
		btnOkPanl.add(btnOk);

		JPanel btnCanPanl = new JPanel();
		btnCan = createButton("CMN_BTN_CAN");
		btnCan.setPreferredSize(new Dimension(100, 25));
		btnCanPanl.setBounds(x + 110, y, 120, 30);
		btnCan.addActionListener(this);
		btnCanPanl.add(btnCan);

		// For save file of IP address setting
		// Create file path of properties file.
		java.nio.file.Path homeDir = Paths.get("").toAbsolutePath();
		homeDir = homeDir.getNameCount() > 2 ? homeDir.getParent().getParent() : homeDir;
		String homeDirName = homeDir.getFileName() == null ? "" : homeDir.getFileName().toString();
		String homeDirUserName = System.getProperty("user.name");

		// The folder is ALLUSERSPROFILE (the user's home where it is unset), then the name of the
		// working directory's grandparent (or of the directory itself when it has none), then the
		// user name; for a working directory C:\Tools\App\bin and user bob this gives
		// %ALLUSERSPROFILE%\Tools\bob.
		programData = java.util.Objects.requireNonNullElse(System.getenv("ALLUSERSPROFILE"),
				System.getProperty("user.home")) + File.separator
				+ homeDirName + File.separator + homeDirUserName;

		// Called after programData is set, because readSettingFile builds the file path from it.
		init();

		add(lblStartMsg);
		add(chkSaveIp);
		add(lblSaveIp);
		add(lblipAdress);
		add(txtIp);
		add(lblLanguage);
		add(cbLang);
		add(btnOkPanl);
		add(btnCanPanl);
	}

	private void init() {
		WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "init(): ");
		initLocale();
		readSettingFile();
	}

	/**
	 * Read properties file to get IP address setting
	 */
	private void readSettingFile() {

		Properties prop = new Properties();
		FileInputStream ins = null;
		try {
			String ipAddressValue = "";
			// A missing file lands in the FileNotFoundException branch, so on first run the
			// checkbox stays unticked and the field stays empty.
			ins = new FileInputStream(programData + SETTING_FILE_NAME); // $NON-NLS-1$
			prop.load(ins);
			ipAddressValue = prop.getProperty(IP_ADDRESS); // $NON-NLS-1$
			// A saved empty value counts as nothing saved, so the checkbox is cleared rather than
			// ticked.
			if (ipAddressValue != null && !ipAddressValue.isEmpty()) {
				chkSaveIp.setSelected(true);
				txtIp.setInputText(prop.getProperty("IPaddress")); //$NON-NLS-1$
			}else{
				chkSaveIp.setSelected(false);
			}

		} catch (FileNotFoundException e) {
			// In case .conf file is not found, do nothing
			return;
		} catch (SecurityException e) {
			// In case user does not have permission to access .conf file
			// do nothing
			return;
		} catch (Exception e) {
			return;
		} finally {
			// Runs on the early returns from the catch blocks as well, so the stream is closed on
			// every path that opened it.
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}
	}

	/**
	 * initLocale
	 */
	private void initLocale() {

		Iterator iter = LOCALE_MAP.entrySet().iterator();
		int index = 0;
		// Only the language part is compared, so a default locale of fr_CA matches the "fr" entry
		// just as fr_FR does.
		String localeDef = Locale.getDefault().getLanguage();
		// Java reports Chinese as "zh", which LOCALE_MAP lists under "cn".
		if ("zh".equals(localeDef)) {
			localeDef = "cn";
		}
		findLanguage: {
			// Index 0 is the fallback when no code matches; for a default language "fr" the loop
			// stops at index 2, the third entry.
			cbLang.setSelectedIndex(0);
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
						.next();
				String valKey = entry.getKey();
				String valName = entry.getValue();
				if (valName.equals(localeDef)) {
					WebPrintLog.info(CLASS_NAME, Util.getMethodName(),
							"Language index: " + index + ", valKey: " + valKey
									+ ", valName: " + valName);
					cbLang.setSelectedIndex(index);
					break findLanguage;
				}
				index++;
			}
		} // findLanguage
	}

	/**
	 * startWebPrintTool
	 * 
	 * @param locale
	 * @param ipAddress
	 */
	private void startWebPrintTool(String locale, String ipAddress,
			String model) {
		// Hides the settings frame instead of disposing it, so the window-closing handler below
		// can still dispose it later.
		mainframe.setVisible(false);
		app = new WebPrintTool(locale, ipAddress); // with param
		JFrame mainPage = new JFrame(LanguageRes.getInstance().getRes(
				"APP_TITLE") + " " + model);
		mainPage.setBounds(0, 0, 780, 445);
		mainPage.add("Center", app); //$NON-NLS-1$
		mainPage.pack();
		// The explicit size set after pack is the one that holds, so the window ends up 785 by
		// 445.
		mainPage.setSize(785, 445);
		mainPage.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		mainPage.setResizable(false);

		// The tool is started before the frame is shown; closing the frame later stops and
		// destroys it, disposes the hidden settings frame and ends the JVM.
		app.start();
		mainPage.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent wee) {
				app.stop();
				app.destroy();
				mainframe.dispose();
				System.exit(0);
			}
		});
		mainPage.setVisible(true);
	}

	/**
	 * Write IP address information into .conf file
	 * 
	 * @param prop
	 * @param ipAddress
	 */
	private void writeSettingFile(Properties prop, String ipAddress) {
		FileOutputStream out = null;
		try {
			// If the file is absent its folder chain is created first, so the FileOutputStream
			// below can open a new file.
			File f = new File(programData + SETTING_FILE_NAME); // $NON-NLS-1$
			if (!f.exists()) {
				f.getParentFile().mkdirs();
			}

			out = new FileOutputStream(programData + SETTING_FILE_NAME); // $NON-NLS-1$
			// store replaces the whole file with prop, which holds just the IPaddress key, so any
			// other key in an older file is dropped.
			prop.store(out, "IPaddress saved information/" + IP_ADDRESS);// $NON-NLS-1$
		} catch (FileNotFoundException e) {
			return;
		} catch (SecurityException e) {
			return;
		} catch (Exception e) {
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}
	}

	/**
	 * actionPerformed
	 * 
	 * @param actionEvent
	 *            ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		Object source = actionEvent.getSource();
		// Combo-box events need no action here; the language choice is read only when OK is
		// pressed.
		if (source.equals(cbLang) || source.equals(cbBrowser)) {

		} else if (source.equals(btnCan)) {
			// Cancel ends the whole application instead of closing just this panel.
			mainframe.dispose();
			System.exit(0);
		} else if (source.equals(btnOk)) {

			String valKey = (String) cbLang.getSelectedItem();
			String locale = LOCALE_MAP.get(valKey);
			String ipAddress = txtIp.getText();
			String lastSelectModel = "";
			Properties prop = new Properties();
			// Starts as empty, so every write below clears the saved address unless the checkbox
			// is ticked on a successful probe.
			prop.setProperty(IP_ADDRESS, "");
			try {
				String dest = "NA"; //$NON-NLS-1$

				checkAddress: {
					// A null address skips this check and goes on to the format check below.
					if (ipAddress != null && ipAddress.length() == 0) {
						WebPrintLog.info(CLASS_NAME, Util.getMethodName(),
								"ip address is blank." + ipAddress); // $NON-NLS-1$
						String errMsg = LanguageRes.getInstance().getRes(
								"EMSG_INPUT_IP_BLANK"); // $NON-NLS-1$
						showMessageDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						// On each failure path the file is rewritten only when the box is
						// unticked, which clears an older saved address; with the box ticked the
						// file is left as it was.
						if (!chkSaveIp.isSelected()) {
							writeSettingFile(prop, ipAddress);
						}
						return;
					}
					if (Util.isValidInet4Address(ipAddress)
							|| Util.isValidInet6Address(ipAddress)) {
						// One MIB object serves both lookups, so both getTable calls fill and
						// return the same ParamSet.
						MIB mib = new MIB(ipAddress);
						String model = mib.getTable(OID_PNP_MODEL).getString(
								OID_SUB_PNP_MODEL, null);

						if (model != null) {
							lastSelectModel = "<" + model + ">";
							// The angle brackets are added before the test, so a model string such
							// as "X-JPN" becomes "<X-JPN>" and still sets destination DOM.
							if (lastSelectModel.contains("JPN")) {
								LanguageRes.getInstance().setPrinterDest("DOM");
							}
						}

						String unit = mib.getTable(OID_MEASUREMENT_UNIT)
								.getString(OID_SUB_MEASUREMENT_UNIT, null);

						if (unit != null) {
							if (UNIT_INCH.equals(unit)) {
								// setPrinterDest("NA") also sets the inch unit the tabs read.
								LanguageRes.getInstance().setPrinterDest(dest);
							} else {
								LanguageRes.getInstance().setMeasureUnit(
										"CMN_UNIT_MM"); // $NON-NLS-1$
							}
						}
						// Both values must have come back before anything is saved or started; a
						// printer that answers only one of them is treated as not found.
						if (model != null && unit != null) {
							if (chkSaveIp.isSelected()) {
								prop.setProperty(IP_ADDRESS, ipAddress);
							}
							writeSettingFile(prop, ipAddress);
							startWebPrintTool(locale, ipAddress,
									lastSelectModel);
							return;
						} else {
							WebPrintLog
									.info(CLASS_NAME,
											Util.getMethodName(),
											"Error : Not Found Printer. input IP is  " + ipAddress); // $NON-NLS-1$
							String errMsg = LanguageRes.getInstance().getRes(
									"EMSG_NOT_FOUND_PRINT_MACHINE"); // $NON-NLS-1$
							showMessageDialog(errMsg,
									JOptionPane.ERROR_MESSAGE);
							if (!chkSaveIp.isSelected()) {
								writeSettingFile(prop, ipAddress);
							}
							return;
						}
					} else {
						WebPrintLog.info(CLASS_NAME, Util.getMethodName(),
								"not v4 or v6 ip address " + ipAddress);
						String errMsg = LanguageRes.getInstance().getRes(
								"EMSG_INPUT_IP_FORMAT"); // $NON-NLS-1$
						showMessageDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						if (!chkSaveIp.isSelected()) {
							writeSettingFile(prop, ipAddress);
						}
						return;
					}
				} // checkAddress
			} catch (Exception e) {
				// An IOException from the SNMP transport setup ends up here, so no error dialog is
				// shown and the panel simply stays open.
				e.printStackTrace();
			}
		}
	}

	/**
	 * create ComboBox
	 * 
	 * @param cb
	 * @param map
	 */
	public void createComboBox(final JComboBox cb,
			final Map<String, String> map) {
		Iterator mapIter = map.entrySet().iterator();
		while (mapIter.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) mapIter
					.next();
			String valKey = entry.getKey();
			// Only keys are added, so the combo shows localized names and actionPerformed maps the
			// chosen name back to its code through LOCALE_MAP.
			cb.addItem(valKey);
		}
	}

	/**
	 * reset
	 */
	private void reset() {
		init();
	}

	/**
	 * create BaseLabel
	 */
	protected BaseLabel createBaseLabel(final String key) {
		return new BaseLabel(LanguageRes.getInstance().getRes(key));
	}

	/**
	 * 
	 * @param resKey
	 * @return
	 */
	public BaseLabel createLabel(String resKey) {
		// The two false arguments are passed to BaseLabel as they stand; the text is resolved
		// through LanguageRes from the resource key.
		String labelText = LanguageRes.getInstance().getRes(resKey);
		return new BaseLabel(labelText, false, false);
	}

	/**
	 * 
	 * @param resKey
	 * @return
	 */
	public JButton createButton(String resKey) {
		String labelText = LanguageRes.getInstance().getRes(resKey);
		return new JButton(labelText);
	}

	/**
	 * @param msg
	 * @param msgType
	 */
	public void showMessageDialog(final String msg, final int msgType) {
		// A single localized OK button replaces the default button set, and the dialog is centred
		// on the settings frame's content pane.
		Object[] buttonLabels = new Object[1];
		buttonLabels[0] = LanguageRes.getInstance().getRes("CMN_BTN_OK");

		JOptionPane.showOptionDialog(this.mainframe.getContentPane(), msg, // $NON-NLS-1$
				LanguageRes.getInstance().getRes("APP_TITLE"),
				JOptionPane.DEFAULT_OPTION, msgType, null, buttonLabels,
				buttonLabels[0]);
	}

	/**
	 * Keeps the typed value in inputText apart from the displayed text, so the grey help text
	 * never counts as input once the field has been focused.
	 */
	class JTextFt extends JTextField implements FocusListener {
		private static final long serialVersionUID = 1L;
		/** Help message */
		String helpmsg;
		/** Input text */
		String inputText = "";

		JTextFt(String str) {
			helpmsg = str;
			this.addFocusListener(this);
			// Shows the help text at once, before the field has ever been focused.
			drawmsg();
		}

		/**
		 * setter
		 */
		private void setInputText(String inputText) {
			// Stores the value and shows it at once, as focusGained does, so OK reads it from the
			// field even when the field was never focused.
			this.inputText = inputText;
			this.setForeground(Color.BLACK);
			this.setText(inputText);
		}

		/**
		 * setter
		 */
		private void setHelpMsg(String str) {
			helpmsg = str;
		}

		/***
		 * draw Msg
		 */
		private void drawmsg() {
			this.setForeground(Color.LIGHT_GRAY);
			this.setText(helpmsg);
		}

		/**
		 * focusGained
		 */
		@Override
		public void focusGained(FocusEvent e) {
			// Entering the field swaps the help text for the stored input in black, so focusing an
			// empty field shows it empty.
			this.setForeground(Color.BLACK);
			this.setText(inputText);
		}

		/**
		 * focusLost
		 */
		@Override
		public void focusLost(FocusEvent e) {
			// Saves whatever the user typed before deciding whether to show the help text again.
			inputText = this.getText();
			{
				if (inputText.equals("")) {
					drawmsg();
				}
			}
		}
	}

	/**
	 * MIB
	 * 
	 * 
	 */
	public class MIB {

		/** target host ip address. */
		String host;

		/** timeout. */
		int timeout;

		/** retry count. */
		int retryCnt;

		/** port number. */
		int port;

		/** MIB Parameter set. */
		private ParamSet mibParamSet = new ParamSet();

		/**
		 * @return the mibParamSet
		 */
		public ParamSet getMibParamSet() {
			return mibParamSet;
		}

		/**
		 * Constructor.
		 * 
		 * @param host_
		 *            host ip address
		 */
		public MIB(final String host_) {
			// Fixed query settings: a 1000 ms timeout, one retry and UDP port 161.
			this.host = host_;
			this.timeout = 1000;
			this.retryCnt = 1;
			this.port = SnmpConstants.DEFAULT_COMMAND_RESPONDER_PORT;
		}

		/**
		 * Reads the MIB table under the given OID.
		 * 
		 * @param target
		 *            target
		 * @return result
		 * @throws IOException
		 *             IOException
		 */
		public ParamSet getTable(final String target)
				throws IOException {
			// A null OID returns null instead of an empty set, so callers that chain getString on
			// the result need a non-null OID.
			if (target == null) {
				return null;
			}
			return getTable(new String[] { target });
		}

		/**
		 * Reads the MIB tables under the given OIDs.
		 * 
		 * @param targets
		 *            targets
		 * @return result
		 * @throws IOException
		 *             IOException
		 */
		public ParamSet getTable(final String[] targets)
				throws IOException {
			// Results pile up in the instance's shared set, so entries from earlier calls on this
			// MIB stay in it.
			final ParamSet ps = this.getMibParamSet();

			// Created outside the try, so an IOException from the transport setup goes to the
			// caller rather than being caught below.
			final Snmp snmp = new Snmp(new DefaultUdpTransportMapping());

			try {

				CommunityTarget target = new CommunityTarget();
				String community = "public";
				target.setAddress(new UdpAddress(this.host + "/" + this.port));
				target.setCommunity(new OctetString(community));
				target.setVersion(SnmpConstants.version2c);
				target.setTimeout(this.timeout);
				target.setRetries(this.retryCnt);

				final OID[] oids = new OID[targets.length];
				for (int i = 0; i < targets.length; i++) {
					oids[i] = new OID(targets[i]);
				}
				// listen must come before the table walk so responses on the UDP transport are
				// received.
				snmp.listen();

				WebPrintLog.info(CLASS_NAME, Util.getMethodName(),
						"snpm.open");

				final TableUtils tu = new TableUtils(snmp,
						new DefaultPDUFactory());

				final List<TableEvent> events = tu.getTable(target, oids,
						null, null);

				for (int i = 0; i < events.size(); i++) {

					TableEvent event = events.get(i);
					// Rows with any non-zero status, such as a timeout, are skipped, so an
					// unreachable host gives an empty set rather than an exception.
					if (event.getStatus() != TableEvent.STATUS_OK) {
						continue;
					}
					final VariableBinding[] vbs = event.getColumns();
					for (int j = 0; j < vbs.length; j++) {

						final VariableBinding vb = vbs[j];
						if (vb.getOid() == null || vb.getVariable() == null) {
							continue;
						}
						// Keys are full OID strings of each returned cell, which is why callers
						// look values up by the more specific sub-OIDs.
						ps.putString(vb.getOid().toString(), vb.getVariable()
								.toString());
					}
				}

			} catch (Exception e) {
				// Failures during the walk are only printed; the method still returns whatever was
				// collected before the error.
				System.out.println("error");
				e.printStackTrace();
			} finally {
				// The session is closed on every path once created, including after a caught
				// exception.
				try {
					if (snmp != null) {
						snmp.close();
						WebPrintLog.info(CLASS_NAME, Util.getMethodName(),
								"snpm.close");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "ret ps: " + ps);
			return ps;
		}
	}
}
