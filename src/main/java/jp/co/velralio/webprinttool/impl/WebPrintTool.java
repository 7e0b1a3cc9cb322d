/*
 * Presents a tabbed print-settings GUI, run as an applet or as an application, and sends the
 * selected files either to a printer through Transporter or, when every file has a print-to-file
 * path, into .prn files. start queues setUIManager and wptInit on the Swing event thread; wptInit
 * loads the four conversion tables, builds the tabs around one PrintCondition and wires the
 * buttons to actionPerformed. Pressing Print validates the tabs, picks and connects a Transporter,
 * then runs sendFile on a new thread while the modal PrintDialog blocks the event thread and polls
 * progress with a Timer. sendFile fills commonHeaderInfo through createCommonHeader, then builds
 * or picks a PJL header for each file and sends it, and finally repeats the valid printer-bound
 * files in doCollateFile. The send thread and the dialog share sendList, collates,
 * currentSendFile, ErrorFiles, totalFileSize, transporter and isFinish, which the thread sets and
 * the dialog's timer consumes.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.ColorUIResource;

import jp.co.velralio.webprinttool.core.CommonTable;
import jp.co.velralio.webprinttool.core.ConversionTable;
import jp.co.velralio.webprinttool.core.GL2Table;
import jp.co.velralio.webprinttool.core.PDFTable;
import jp.co.velralio.webprinttool.core.PDLFile;
import jp.co.velralio.webprinttool.core.PDLType;
import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.core.PrintHeader;
import jp.co.velralio.webprinttool.core.TIFFTable;
import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.Util;
import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.net.NetworkStatus;
import jp.co.velralio.webprinttool.net.Transporter;
import jp.co.velralio.webprinttool.ui.BaseButton;
import jp.co.velralio.webprinttool.ui.BaseTabbedPane;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs both as an applet and as a standalone application; the constructor used sets isApplet,
 * which later decides whether the language, the printer host and the background color are read
 * from applet parameters.
 */
public class WebPrintTool extends JApplet implements ActionListener {
	private static final long serialVersionUID = 1L;

	private JPanel contentPane;

	private JLabel lblTitle;

	private BaseTabbedPane tpMainPane;

	private PanelFile fPanel;
	private PanelBasic bPanel;
	private PanelGL2 gPanel;
	private PanelGL2_2 gPanel_2;
	private PanelGL2_3 gPanel_3;
	private PanelTIFF tPanel;
	private PanelTIFF_2 tPanel_2;
	private PanelPDF pPanel;
	private PanelAdv advPanel;

	private BaseButton btPrint;
	private BaseButton btHelp;

	/**
	 * Replaced on every Print click: built with no arguments for print-to-file jobs, or with the
	 * printer address and PORT otherwise. The send thread, the progress timer and the cancel
	 * handler all use the same instance.
	 */
	private Transporter transporter;

	private static final int PORT = 9100;

	private PrintDialog pDialog;
	private Timer timer;

	/**
	 * Written by the send thread before each file is handled; the runnables that build dialog
	 * messages read it and substitute an empty name when it is null.
	 */
	private File currentSendFile;
	/**
	 * Taken from the file panel when Print is clicked; checkFileSize, sendFile and doCollateFile
	 * all work on this same list.
	 */
	private ArrayList<PDLFile> sendList;

	/*
	 * Send the file collates times. If it is set to 1, no need to send again
	 * after sending the file. If it is more than 1, the files are sent again
	 * after all of them have been sent once.
	 */
	private int collates;

	/* 表示打印状态是否完成 */
	private boolean isFinish = false;

	/**
	 * Title for every message box and for the progress dialog; it must be set before PrintDialog
	 * is constructed, because that constructor passes it to the JDialog superclass.
	 */
	private String pDialogTitle;

	private BaseButton btSave;
	private BaseButton btLoad;
	private BaseButton btRestoreInit;
	private BaseButton btExit;
	/**
	 * Remains null when chooser setup fails in wptInit; saveConfiguration and loadConfiguration
	 * test for null and return early.
	 */
	private JFileChooser fcConfig;

	/**
	 * In application mode it comes from the constructor; in applet mode it is overwritten on each
	 * Print click from the codebase host or from the "host" parameter.
	 */
	private String ipAddress;

	/**
	 * Indexed by PDLType ordinal. createCommonHeader fills the GL2, TIFF, PDF and GL slots;
	 * dealWithHeadInfo reads the slot of a file's type when that file has no condition of its own.
	 */
	private ByteArrayOutputStream[] commonHeaderInfo;

	private GL2Table gl2Table;
	private CommonTable commonTable;
	private TIFFTable tiffTable;
	private PDFTable pdfTable;

	/**
	 * Set by checkFileSize; multiplied by collates, it is the denominator of the progress
	 * percentage computed by the dialog's timer.
	 */
	private long totalFileSize;
	
	/**
	 * Fixed byte sequences that getOutputStream writes verbatim: UEL starts every header, and each
	 * BEGIN/END pair wraps a converted PDL-specific header.
	 */
	private static final byte[] UEL = { 0x1b, '%', '-', '1', '2', '3', '4', '5', 'X' };
	private static final byte[] PROGRAM_BEGIN_HEADER = { 0x1b, 0x12, '!', '0', '@' };
	private static final byte[] PROGRAM_END_HEADER = { 0x1b, ' ' };
	private static final byte[] TIFF_BEGIN_HEADER = { 0x1b, 0x12, '?', 'z', ',' };

	private static final byte[] TIFF_END_HEADER = { 0x1b, ' ' };
	/**
	 * Marker text that addResolutionPjl looks for to decide where the resolution line is inserted.
	 */
	private static final String PJL_LANGUAGE = "@PJL ENTER LANGUAGE = ";



	/**
	 * Used only for sizing inside PrintDialog: WINDOW_FRAME_WIDTH_Y * 5 / 3 = 300 * 5 / 3 = 500,
	 * which equals the dialog's 500-pixel width.
	 */
	public static final int WINDOW_FRAME_WIDTH_X = 350;
	public static final int WINDOW_FRAME_WIDTH_Y = 300;

	/**
	 * Static, so the first setUIManager call in the JVM fixes it and later calls reuse that value.
	 */
	public static Color bgColor;

	/**
	 * Set by canPrintToFile on each Print click; when true, sendFile forces collates to 1 and no
	 * printer connection is made.
	 */
	private boolean isPrint2File = false;
	
	private boolean isApplet = false;

	private static final String CLASS_NAME = "WebPrintTool";

	/**
	 * Collects the files that failed during a job. sendFile clears it when a job starts and removes
	 * them from the file panel before returning.
	 */
	private List<PDLFile> ErrorFiles;
	/**
	 * Application constructor.
	 */
	public WebPrintTool(String lang, String ipAddress) {
		// Application mode: the locale and printer address are fixed here, whereas the applet
		// constructor leaves both to wptInit and to Print time.
		ErrorFiles = new ArrayList<PDLFile>();

		WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "java Application. Current Language is: " + lang);
		isApplet = false;
		// The 780 x 400 area fits the absolute layout built in wptInit: the tab pane spans x
		// 10..760 and the buttons sit at y 370 with height 24.
		setBounds(0, 0, 780, 400);

		LanguageRes.getInstance().setLocale(lang);

		setIpAddress(ipAddress);

	}

	/**
	 * Applet constructor
	 */
	public WebPrintTool() {
		ErrorFiles = new ArrayList<PDLFile>();

		WebPrintLog.info(CLASS_NAME, Util.getMethodName(), "java Applet.");
		// No locale is set at this point; wptInit takes it from the "lang" applet parameter.
		isApplet = true;
		setBounds(0, 0, 780, 400);
	}

	/**
	 * Clears the log, then queues the UI work on the event thread; the "Start Successfully"
	 * message is logged before that queued work runs, so it does not show that wptInit succeeded.
	 */
	public void start() {
		WebPrintLog.cleanUp();
		WebPrintLog.info(CLASS_NAME, "start", "WebPrintTool begin to start!");

		super.start();

		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// UIManagerを設定する
					setUIManager("javax.swing.plaf.metal.MetalLookAndFeel");

					// Runs after the look and feel and the UIManager colors are installed, so the
					// components wptInit creates pick up those defaults.
					wptInit();
				}
			});
		} catch (Exception e) {

			e.printStackTrace();
		}

		WebPrintLog.info(CLASS_NAME, "start", "WebPrintTool Start Successfully!");
	}

	private void setUIManager(String name) {
		try {

			UIManager.setLookAndFeel(name);
			
				// The background is resolved once per JVM: default grey 245,245,245, replaced in
				// applet mode by the "bgcolor" parameter.
				if (bgColor == null) {
				bgColor = new Color(245, 245, 245);
				//get the background color param from html file
				if (isApplet && getParameter("bgcolor") != null) {
					// The parameter holds three comma-separated integers, for example
					// "200,220,255" gives new Color(200, 220, 255).
					String [] rgb = getParameter("bgcolor").split(",");
					int r = Integer.valueOf(rgb[0]);
					int g = Integer.valueOf(rgb[1]);
					int b = Integer.valueOf(rgb[2]);
					bgColor = new Color(r, g, b);
				}
			}
				
			// Metal gradient list of two ratios followed by three colors; with d = 0.3 the ratios
			// are 0.3 and 1.0 - 0.6 = 0.4, and the colors run darker, base, darker.
			ArrayList<Object> press = new ArrayList<Object>(5);
			double d = 0.3;
			press.add(Double.valueOf(d));
			press.add(Double.valueOf(1.0 - 2 * d));
			press.add(new ColorUIResource(bgColor.darker()));
			press.add(new ColorUIResource(bgColor));
			press.add(new ColorUIResource(bgColor.darker()));

			UIManager.put("Button.gradient", press);
			UIManager.put("ScrollBar.gradient", press);

			// The same background is applied to every container type used, so panels, tabs, tables
			// and option panes match the applet's content pane.
			UIManager.put("TabbedPane.background", bgColor);
			UIManager.put("Panel.background", bgColor);
			UIManager.put("OptionPane.background", bgColor);
			UIManager.put("RadioButton.background", bgColor);
			UIManager.put("Table.background", bgColor);
			UIManager.put("TableHeader.background", bgColor);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void wptInit() {

		WebPrintLog.info(CLASS_NAME, "wptInit", "wptInit");

		WebPrintLog.info(CLASS_NAME, "wptInit", "Current OS is: " + System.getProperty("os.name") + " "
				+ System.getProperty("os.version"));

		WebPrintLog.info(CLASS_NAME, "wptInit", "Current JRE Version is: " + System.getProperty("java.runtime.version"));

		// language
		if (isApplet) {
			// Applet parameters "lang" and "dest" go to LanguageRes before any resource string is
			// looked up below.
			String language = getParameter("lang");
			WebPrintLog.info(CLASS_NAME, "wptInit", "Current Language is: " + language);
			LanguageRes.getInstance().setPrinterDest(getParameter("dest"));
			LanguageRes.getInstance().setLocale(language);
		}

		gl2Table = new GL2Table();
		tiffTable = new TIFFTable();
		pdfTable = new PDFTable();
		commonTable = new CommonTable();

		// stop loading at the first table that fails
		if (loadTable(gl2Table) != NetworkStatus.NO_ERROR || loadTable(tiffTable) != NetworkStatus.NO_ERROR
				|| loadTable(pdfTable) != NetworkStatus.NO_ERROR || loadTable(commonTable) != NetworkStatus.NO_ERROR) {

			// Returning here leaves the applet without a content pane or any buttons, so only this
			// message is shown.
			showMessg(LanguageRes.getInstance().getRes("EMSG_COFIGFILE_CMD"), JOptionPane.ERROR_MESSAGE);

			return;
		}

		// One slot for each PDLType constant, so any type's ordinal is a valid index; slots for
		// types createCommonHeader does not fill stay null.
		commonHeaderInfo = new ByteArrayOutputStream[PDLType.values().length];

		/****************************
		 * 准备显示GUI
		 ************************************/
		contentPane = new JPanel();
		contentPane.setBackground(bgColor);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// With a null layout every component below is placed by explicit setBounds pixel
		// coordinates.
		contentPane.setLayout(null);
 	    
		lblTitle = new JLabel();
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 15));
		lblTitle.setIcon(new ImageIcon(WebPrintTool.class.getResource("/images/iconPrinter48B.gif")));
		lblTitle.setBounds(12, 10, 350, 48);
		lblTitle.setText(LanguageRes.getInstance().getRes("APP_PRINT"));

		/****************************
		 * 显示GUI准备完成
		 ***********************************/

		tpMainPane = new BaseTabbedPane(JTabbedPane.TOP);
		tpMainPane.setBounds(10, 10, 750, 355);

		contentPane.add(tpMainPane);

		/******************************
		 ** 从配置文件加载Printerinfo和UI数据并创建tab
		 ******************************/
		PrintCondition condition = tpMainPane.getPrintCondition();
		// Returning here happens before the panels and buttons exist, so nothing else of the GUI
		// is built.
		if (null == condition) {
			showMessg(LanguageRes.getInstance().getRes("EMSG_COFIGFILE_INIT"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Each tab panel is built with the same condition object taken from the tab pane.
		fPanel = new PanelFile(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_FILE"), fPanel);

		bPanel = new PanelBasic(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_BASIC"), bPanel);

		gPanel = new PanelGL2(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_GL2"), gPanel);

		gPanel_2 = new PanelGL2_2(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_GL2_2"), gPanel_2);

		gPanel_3 = new PanelGL2_3(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_GL2_3"), gPanel_3);

		tPanel = new PanelTIFF(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_TIFF_CALS"), tPanel);

		tPanel_2 = new PanelTIFF_2(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_TIFF2"), tPanel_2);

		pPanel = new PanelPDF(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_PDF"), pPanel);

		advPanel = new PanelAdv(condition);
		tpMainPane.addTab(LanguageRes.getInstance().getRes("TAB_EXT"), advPanel);

		btPrint = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_PRT"));

		btRestoreInit = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_DEFAULT"));
		btSave = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_SAVE"));
		btLoad = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_LOAD"));
		btExit = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_EXIT"));

		// maxPatchWidth is the largest preferred width of Save, Load, Default and Exit, but at
		// least 100; for widths 80, 90, 110 and 70 it becomes 110.
		int sPatchWidth = btSave.getPreferredSize().width;
		int lPatchWidth = btLoad.getPreferredSize().width;
		int maxPatchWidth = Math.max(sPatchWidth, lPatchWidth);

		maxPatchWidth = Math.max(btRestoreInit.getPreferredSize().width, maxPatchWidth);
		maxPatchWidth = Math.max(100, Math.max(btExit.getPreferredSize().width, maxPatchWidth));

		if (isApplet) {

			// Applet mode has no Exit button, so Print is aligned to the right edge: 632 + 128 =
			// 760.
			btPrint.setBounds(632, 370, 128, 24);
		} else {
			// Exit fills 760 - w up to 760 and Print ends 10 pixels to its left; with w = 110,
			// Print spans 512..640 and Exit spans 650..760.
			btPrint.setBounds(750 - maxPatchWidth - 128, 370, 128, 24);
			btExit.setBounds(760 - maxPatchWidth, 370, maxPatchWidth, 24);
			contentPane.add(btExit);
		}

		contentPane.add(btPrint);

		try {
			// Set before the chooser is created so its built-in buttons and labels use the
			// application's locale.
			JFileChooser.setDefaultLocale(LanguageRes.getInstance().getLocale());
			fcConfig = new JFileChooser();
			fcConfig.setMultiSelectionEnabled(false);
			fcConfig.setDragEnabled(false);

			fcConfig.addChoosableFileFilter(new javax.swing.filechooser.FileFilter() {

				// Accept directories and .ucf files
				public boolean accept(File f) {
					// Directories are accepted so the user can navigate into folders.
					if (f.isDirectory()) {
						return true;
					}

					// The name is lowercased first, so both "a.ucf" and "A.UCF" are shown.
					String extension = f.getName().toLowerCase();
					if (extension.endsWith(".ucf")) {
						return true;
					}
					return false;
				}

				// The description of this filter
				public String getDescription() {
					return LanguageRes.getInstance().getRes("CMN_FILTER_JSON");

				}
			});

			fcConfig.setAcceptAllFileFilterUsed(true);
			FileFilter[] fileFilters = fcConfig.getChoosableFileFilters();
			if (fileFilters != null) {
				fcConfig.setFileFilter(fileFilters[0]);
			}

		} catch (Exception e) {
			// A null chooser turns Save and Load into logged no-ops; see their null checks.
			fcConfig = null;
			// disable it
			WebPrintLog.warning(CLASS_NAME, "wptInit", "Fail to set FileChoose");
		}

		// Load, Save and Default are laid out left to right with 10-pixel gaps; with w = 100 they
		// start at x 12, 122 and 232.
		btRestoreInit.setBounds(12 + 20 + 2 * maxPatchWidth, 370, maxPatchWidth, 24);
		btSave.setBounds(12 + 10 + maxPatchWidth, 370, maxPatchWidth, 24);
		btLoad.setBounds(12, 370, maxPatchWidth, 24);

		contentPane.add(btRestoreInit);
		contentPane.add(btSave);
		contentPane.add(btLoad);
		// Pushes the condition's values into the tabs now that all panels exist; restore-default
		// and load call it again after changing the condition.
		tpMainPane.setUp();

		btHelp = new BaseButton(new ImageIcon(WebPrintTool.class.getResource("/images/helpBtnSetting.gif")));
		btHelp.setPressedIcon(new ImageIcon(WebPrintTool.class.getResource("/images/helpBtnSetting.gif")));
		btHelp.setRolloverIcon(new ImageIcon(WebPrintTool.class.getResource("/images/helpBtnSetting-r.gif")));
		btHelp.setDisabledIcon(new ImageIcon(WebPrintTool.class.getResource("/images/helpBtnSetting.gif")));
		btHelp.setBorderPainted(false);
		btHelp.setContentAreaFilled(false);

		btHelp.setBounds(730, 30, 20, 20);

		// Assigned before new PrintDialog() because that constructor reads it for the dialog
		// title.
		pDialogTitle = LanguageRes.getInstance().getRes("APP_PRINT");
		pDialog = new PrintDialog();

		registListener();
		setNames();
		// The warning is posted with invokeLater so it appears after wptInit has returned and the
		// window has been set up.
		if (condition.isUserFileError()) {

			// show the warning once the current event has been handled
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showMessg(LanguageRes.getInstance().getRes("EMSG_USER_INIT_GET"), JOptionPane.WARNING_MESSAGE);
				}
			});
		}
	}

	/*
	 * 关闭程序时调用
	 */
	public void destroy() {

		// Called by the applet container and also explicitly by the Exit button before
		// System.exit.
		WebPrintLog.info(CLASS_NAME, "destroy", "WebPrintTool is closed!");

		WebPrintLog.cleanUp();
	}

	/*
	 * 将监听器注册到相应的控件上
	 */
	private void registListener() {
		// This class is the listener for all five bottom buttons; actionPerformed tells them apart
		// by event source.
		btPrint.addActionListener(this);

		btSave.addActionListener(this);
		btLoad.addActionListener(this);

		btRestoreInit.addActionListener(this);
		btExit.addActionListener(this);
	}

	/*
	 * name配置
	 */
	private void setNames() {
		btPrint.setName("Print");

		btSave.setName("Save");
		btLoad.setName("Load");

		btRestoreInit.setName("RestoreDef");
		btExit.setName("Exit");

		// fcConfig is null when wptInit could not build it.
		if (null != fcConfig) {
			fcConfig.setName("Configuration");
		}
		tpMainPane.setName("MainTab");
	}

	/*
	 * 加载转换表
	 */
	private NetworkStatus loadTable(ConversionTable table) {
		// Delegates to the table's own load; callers treat anything other than
		// NetworkStatus.NO_ERROR as failure.
		return table.load();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object eSource = e.getSource();

		if (eSource.equals(btSave)) {
			WebPrintLog.info(CLASS_NAME, "actionPerformed", "Start to save the printcondition.");

			// Saving goes ahead only when the tab pane's checkParams validation passes; otherwise
			// it is only logged.
			if (tpMainPane.checkParams(3)) {

				saveConfiguration();
			} else {
				WebPrintLog.warning(CLASS_NAME, "actionPerformed", "Can not save due to the illegal UI setting");
			}
		} else if (eSource.equals(btLoad)) {
			WebPrintLog.info(CLASS_NAME, "actionPerformed", "Start to load the printcondition.");
			loadConfiguration();

		} else if (eSource.equals(btPrint)) {
			WebPrintLog.info(CLASS_NAME, "actionPerformed", "Job Start!");

			if (!tpMainPane.checkParams(3)) {
				WebPrintLog.error(CLASS_NAME, "actionPerformed", "Job is cancelled");

				return;
			}

			// Stored in the field so that both the send thread and PrintDialog.checkFileSize see
			// the same list.
			sendList = fPanel.getAllSelectedFiles();
			if (sendList == null || sendList.size() == 0) {
				WebPrintLog.warning(CLASS_NAME, "actionPerformed", "None file is selected!!!");
				WebPrintLog.error(CLASS_NAME, "actionPerformed", "Job is cancelled");
				showMessg(LanguageRes.getInstance().getRes("EMSG_JOBFILE_NONE"), JOptionPane.WARNING_MESSAGE);

				return;
			}
			// Besides returning the result, canPrintToFile sets isPrint2File, which sendFile reads
			// later to force a single collate pass.
			if (canPrintToFile(sendList)) {
				WebPrintLog.info(CLASS_NAME, "actionPerformed", "Do PrintToFile!");
				// Print-to-file needs no printer address, so no connection step follows on this
				// branch.
				transporter = new Transporter();
			} else {
				WebPrintLog.info(CLASS_NAME, "actionPerformed", "Do sendToPrinter!");
				
				if (isApplet) {
				
					// The applet's codebase host is the printer when the page was loaded over a
					// network protocol.
					URL url = getCodeBase();
					
					if (!"file".equals(url.getProtocol())) {
						// get printer's ip from running URL
						setIpAddress(url.getHost());
						WebPrintLog.info(CLASS_NAME, "actionPerformed",
								"The URL of the Printer is " + url.toString());
						WebPrintLog.info(CLASS_NAME, "actionPerformed",
								"The IP of the Printer is " + ipAddress);
					} else {
						/*
						 * when run from a local file, the host of the URL
						 * cannot be used as printer's ip, so take it from
						 * the param host
						 */
						WebPrintLog.info(CLASS_NAME, "actionPerformed", "Applet run on local PC. So use param host");
						// With a "file" codebase the URL host cannot identify the printer, so the
						// "host" applet parameter is used.
						setIpAddress(getParameter("host"));
					}
				
				}
				
				/**
				 * Check the ip address before connecting printer
				 */
				String testIP = getIpAddress();
				// A missing address ends the job with log entries only; no message box is shown to
				// the user.
				if (testIP == null) {
					WebPrintLog.warning(CLASS_NAME, "actionPerformed", "Invalid IP.");
					WebPrintLog.warning(CLASS_NAME, "actionPerformed", "Job is cancelled");
					return;
				} else {
					transporter = new Transporter(testIP, PORT);
				}

				/**
				 * Check if connecting printer
				 */
				if (NetworkStatus.CONNECT_ERROR == (transporter.connectPrinter())) {
					WebPrintLog.error(CLASS_NAME, "actionPerformed", "Job is cancelled");
					showMessg(LanguageRes.getInstance().getRes("EMSG_SRV_CON"), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			// Get time of collates
			collates = tpMainPane.getCollateTimes();

			/**
			 * Connect success, prepare for sending data.
			 */
			Thread sendThread = new Thread() {
				public void run() {
					sendFile(sendList);
				}
			};

			// checkFileSize also stores totalFileSize; when the total is zero neither the thread
			// nor the dialog starts, no message is shown and the connection is closed.
			if (pDialog.checkFileSize()) {
				WebPrintLog.info(CLASS_NAME, "sendFile", "The total number of the files will be sent is " + sendList.size());
				sendThread.start();
				// start to show dialog
				pDialog.start();
			} else {
				transporter.cleanUp();
			}

		} else if (eSource.equals(btRestoreInit)) {
			// Reloads the default preferences into the shared condition, then refreshes every tab
			// from it.
			tpMainPane.getPrintCondition().loadDefPref();
			tpMainPane.setUp();
		} else if (eSource.equals(btExit)) {
			// Runs the applet shutdown hooks before the JVM is terminated.
			stop();
			destroy();
			System.exit(0);
		}
	}

	/**
	 * Save the configuration of printcondition to the config file
	 */
	private void saveConfiguration() {
		if (null == fcConfig) {
			WebPrintLog.error(CLASS_NAME, "saveConfiguration", "Null fileChoose. Saving is cancelled");
			return;
		}
        
        
		// Any result other than APPROVE_OPTION, such as cancel or a chooser error, is logged and
		// ends the save.
		int r = fcConfig.showSaveDialog(this);
		if (r != JFileChooser.APPROVE_OPTION) {
			WebPrintLog.info(CLASS_NAME, "saveConfiguration", "Saving is cancelled as the reason:" + r);
			return;
		}
        
		String forSave = fcConfig.getSelectedFile().getAbsolutePath();
		WebPrintLog.info(CLASS_NAME, "saveConfiguration", "The filepath of saving printcondition is: " + forSave);
	    
		// The extension is added when missing: "cfg" becomes "cfg.ucf", while "A.UCF" is kept as
		// is.
		if (!forSave.toLowerCase().endsWith(".ucf")) {
			forSave += ".ucf";
		}
		
		
		File saveFile = new File(forSave);
		
		NetworkStatus status = tpMainPane.getPrintCondition().savePreference(saveFile);
		if (NetworkStatus.NO_ERROR == status) {
			showMessg(LanguageRes.getInstance().getRes("MSG_SAVE_DONE"), JOptionPane.INFORMATION_MESSAGE);
			WebPrintLog.info(CLASS_NAME, "saveConfiguration", "Save successfully");
		} else {
			// The failing path is substituted into the EMSG_FILE_WRITE text by
			// DataProcessor.formatString.
			Object[] formats = { saveFile.getPath() };
			Object[] buttonNames = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
			JOptionPane.showOptionDialog(this,
					DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_FILE_WRITE"), formats),
					LanguageRes.getInstance().getRes("APP_INIT"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					null, buttonNames, buttonNames[0]);
			WebPrintLog.error(CLASS_NAME, "saveConfiguration", "Saving is cancelled.");

		}
	}

	/**
	 * load the saved configuration of printcondition from the config file
	 */
	private void loadConfiguration() {
		if (null == fcConfig) {
			WebPrintLog.error(CLASS_NAME, "loadConfiguration", "Null fileChoose");
			WebPrintLog.error(CLASS_NAME, "loadConfiguration", "Loading is cancelled.");
			return;
		}

		int r = fcConfig.showOpenDialog(this);

		if (r != JFileChooser.APPROVE_OPTION) {
			WebPrintLog.info(CLASS_NAME, "loadConfiguration", "Loading is cancelled due to the reason:" + r);
			return;
		}

		File loadFile = fcConfig.getSelectedFile();
		WebPrintLog.info(CLASS_NAME, "loadConfiguration", "The loading filepath is:" + loadFile.getPath());
		// Loads the chosen file into the shared condition; only NO_ERROR counts as success.
		NetworkStatus status = tpMainPane.getPrintCondition().loadUserPref(loadFile);

		if (NetworkStatus.NO_ERROR == status) {
			// Refreshes the tabs so they show the values just loaded.
			tpMainPane.setUp();
			showMessg(LanguageRes.getInstance().getRes("MSG_LOAD_DONE"), JOptionPane.INFORMATION_MESSAGE);
			WebPrintLog.info(CLASS_NAME, "loadConfiguration", "Load successfully.");
		} else {
			WebPrintLog.error(CLASS_NAME, "loadConfiguration", "Loading is cancelled.");
			Object[] formats = { loadFile.getPath() };
			Object[] buttonNames = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
			JOptionPane.showOptionDialog(
					this,
					DataProcessor.formatString(
							(loadFile.exists() ? LanguageRes.getInstance().getRes("EMSG_FILE_READ") : LanguageRes
									.getInstance().getRes("EMSG_FILE_NF")), formats),
					LanguageRes.getInstance().getRes("APP_INIT"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					null, buttonNames, buttonNames[0]);

		}
	}

	/**
	 * send the file to printer and print
	 */
	private void sendFile(ArrayList<PDLFile> sendList) {
		ErrorFiles.clear();
		// Runs on the send thread. Repeating is only done for multi-file printer jobs; for 3 files
		// and collates 2, this pass sends 3 files and doCollateFile sends the 3 again.
		if (isPrint2File || sendList.size() == 1) {
			collates = 1;
		}

		// Must come before the loop, because files without their own condition take their header
		// from commonHeaderInfo.
		NetworkStatus createCommonHeaderStatus = createCommonHeader();
		
		if (NetworkStatus.NO_ERROR != createCommonHeaderStatus) {
			WebPrintLog.error(CLASS_NAME, "sendFile", "Cancel the Job!!!");

			// Closed on the event thread, so that it runs after the event thread has shown the
			// dialog.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					pDialog.closeDialog();
				}
			});
			transporter.cleanUp();
			return;
		} else {
			WebPrintLog.info(CLASS_NAME, "sendFile", "Successfully create common PrintHeader.");
		}

		for (int i = 0; i < sendList.size(); i++) {
			WebPrintLog.info(CLASS_NAME, "sendFile", "The file currently processed is NO." + (i + 1));
			PDLFile pdlFile = sendList.get(i);
			// Updated before each file so progress and error messages name the file being
			// processed.
			currentSendFile = pdlFile.getFile();

			WebPrintLog.info(CLASS_NAME, "sendFile", "The filepath is " + currentSendFile.getPath());
			PDLType type = PDLType.UNKNOWN;

			NetworkStatus status = NetworkStatus.NO_ERROR;
			// FileNotFoundException is caught before IOException, which it extends, so a missing
			// file maps to SYSTEM_ERROR while other read failures map to FILE_ERROR.
			try {
				type = pdlFile.analyze();

			} catch (FileNotFoundException e1) {
				status = NetworkStatus.SYSTEM_ERROR;
			} catch (IOException e1) {
				status = NetworkStatus.FILE_ERROR;
			} catch (SecurityException e2) {
				status = NetworkStatus.SYSTEM_ERROR;
			}

			// An unreadable or unrecognised file is marked invalid, its size goes to
			// skipInvalidFile, and the loop moves on; only when it is the last file does the job
			// end here with a message.
			if (NetworkStatus.NO_ERROR != status || type == PDLType.UNKNOWN) {
			
				ErrorFiles.add(pdlFile);

				WebPrintLog.error(CLASS_NAME, "sendFile", "cancelled the sending of the file: "
						+ pdlFile.getFile().getName() + " (" + status + "," + type + ")");
				pdlFile.setFileValid(false);
				transporter.skipInvalidFile(pdlFile.getFileSize());
				if (i == sendList.size() - 1) {
					handleFileTypeError(status, type);
					fPanel.removeFiles(ErrorFiles);
					transporter.cleanUp();
					return;
				} else {
					continue;
				}
			}

			// Offset passed to the transfer; the collate pass subtracts the same 1 from
			// getStartPDLPos, so both passes start at the same byte.
			int startPos = pdlFile.getStartPDLPos() - 1;
			NetworkStatus status_send = null;
			pDialog.stateChange();

			// dealWithHeadInfo also hands the header to the transporter; a null result means the
			// file is skipped like an invalid one.
			ByteArrayOutputStream headContent = dealWithHeadInfo(pdlFile, type);
			if (null != headContent) {
				// Kept on the file so doCollateFile can resend it with the identical header.
				pdlFile.setHeadInfo(headContent);
			} else {
				ErrorFiles.add(pdlFile);
				WebPrintLog.warning(CLASS_NAME, "sendFile", "Cancelled the sending of the file: " + pdlFile.getFile().getName());
				pdlFile.setFileValid(false);
				transporter.skipInvalidFile(pdlFile.getFileSize());
				continue;
			}
			// Decided per file, because a file with its own condition can carry its own
			// print-to-file path.
			String printToFilePath = getPrintToFilePath(pdlFile);
			if (printToFilePath.length() > 0) {

				status_send = doPrint2File(startPos, printToFilePath);

			} else {
				// sendFile

				status_send = doSendFile(startPos);

			}
			/**
			 * There are 4 different occasions for the transfer of file
			 */
			if (NetworkStatus.FILE_ERROR == status_send) {
				// A read failure during transfer is handled like an analysis failure: the file is
				// skipped, and the job ends here only if it was the last file.
				ErrorFiles.add(pdlFile);

				WebPrintLog.warning(CLASS_NAME, "sendFile", "Cancelled the sending of the file: " +
						pdlFile.getFile().getName());
				pdlFile.setFileValid(false);
				transporter.skipInvalidFile(pdlFile.getFileSize());

				if (i == sendList.size() - 1) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							pDialog.closeDialog();
							Object[] objects = { currentSendFile == null?"":currentSendFile.getName() };
							String message = DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_FILE_READ"), objects);
							showMessg(message, JOptionPane.WARNING_MESSAGE);
						}
					});
					transporter.cleanUp();
					fPanel.removeFiles(ErrorFiles);
					return;
				} else {
					continue;
				}

			} else if (NetworkStatus.NETWORK_ERROR == status_send) {
				//because this transition of file is abort
				ErrorFiles.addAll(sendList.subList(i, sendList.size()));
				
				WebPrintLog.error(CLASS_NAME, "", "Network error occurred.");
				WebPrintLog.error(CLASS_NAME, "sendFile", "cancelled the Job!");
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						pDialog.closeDialog();
						showMessg(
								LanguageRes.getInstance().getRes("EMSG_CON") + "\n"
										+ LanguageRes.getInstance().getRes("EMSG_INIT_GET"), JOptionPane.ERROR_MESSAGE);

					}
				});
				fPanel.removeFiles(ErrorFiles);
				return;
			} else if (NetworkStatus.SYSTEM_ERROR == status_send) {
				// Handled like a network failure, except that the message reports a security
				// error.
				ErrorFiles.addAll(sendList.subList(i, sendList.size()));

				WebPrintLog.error(CLASS_NAME, "", "Security Error occurred.");
				WebPrintLog.error(CLASS_NAME, "sendFile", "cancelled the Job!");

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						pDialog.closeDialog();
						showMessg(LanguageRes.getInstance().getRes("EMSG_SRV_SECUREITY"), JOptionPane.ERROR_MESSAGE);

					}
				});
				transporter.cleanUp();
				fPanel.removeFiles(ErrorFiles);
				return;
			} else if (NetworkStatus.USER_CANCEL == status_send) {
				// Returns without cleanup or panel changes; doCancel has already stopped the
				// transporter and closed the dialog.
				WebPrintLog.info(CLASS_NAME, "sendFile", "User cancelled the Job. ");
				return;
			}
		}
		// Runs only after every file has had its first pass, so repeated sets come out in list
		// order.
		NetworkStatus status_collate = doCollateFile();

		transporter.cleanUp();
		fPanel.removeFiles(ErrorFiles);
		// Setting isFinish lets the dialog's next timer tick close it and show the summary; a
		// collate error closes the dialog directly without a message.
		if (NetworkStatus.NO_ERROR == status_collate) {
			isFinish = true;
			WebPrintLog.info(CLASS_NAME, "sendFile", "Job finish normally.");

		} else {
			WebPrintLog.error(CLASS_NAME, "sendFile", "Abnormal to finish the sending due to : " + status_collate);
			pDialog.closeDialog();

		}
	}

	/**
	 * The status is checked before the type: FILE_ERROR gives the read message, SYSTEM_ERROR the
	 * security message, and only with neither does an UNKNOWN type give the unsupported-file
	 * message.
	 */
	private void handleFileTypeError(NetworkStatus status, PDLType type) {
		if (status == NetworkStatus.FILE_ERROR) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					pDialog.closeDialog();
					Object[] objects = { currentSendFile == null?"":currentSendFile.getName() };
					String message = DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_FILE_READ"), objects);
					showMessg(message, JOptionPane.ERROR_MESSAGE);
				}
			});
		} else if (status == NetworkStatus.SYSTEM_ERROR) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					pDialog.closeDialog();
					Object[] objects = { currentSendFile == null?"":currentSendFile.getName() };
					String message = DataProcessor.formatString(LanguageRes.getInstance()
							.getRes("EMSG_SRV_SECUREITY"), objects);
					showMessg(message, JOptionPane.ERROR_MESSAGE);
				}
			});
		} else if (type == PDLType.UNKNOWN) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					pDialog.closeDialog();
					Object[] objects = { currentSendFile == null?"":currentSendFile.getName() };
					String message = DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_FILE_SP"), objects);
					showMessg(message, JOptionPane.WARNING_MESSAGE);
				}
			});
		}

		transporter.cleanUp();
	}

	/**
	 * Combine common headinfo
	 * 
	 * @return NO_ERROR if creating is successful, otherwise the error status.
	 **/
	private NetworkStatus createCommonHeader() {
		WebPrintLog.info(CLASS_NAME, "createCommonHeader", "Begin to create common PrintHeader");

		NetworkStatus status = NetworkStatus.NO_ERROR;

		PrintCondition configItems = tpMainPane.getPrintCondition();

		// Headers are built from this settings view of the shared condition, not from the
		// condition object itself.
		PrintCondition printcondition = configItems.getSettingItems();
		PrintHeader printHeaderCommon;
		PrintHeader printHeaderGl2;
		PrintHeader printHeaderTiff;
		PrintHeader printHeaderPdf;

		// When the collate loop will repeat the files, the COMMON item DT_JOB_CNT is set to "1"
		// before the headers are built.
		if (collates >= 2) {
			printcondition.setPrintPref("DT_JOB_CNT", Integer.valueOf(1).toString(), "COMMON");
		}

		try {

			// GL2 and GL read the same GL_GL2 settings, which is why the GL slot below is built
			// from printHeaderGl2 as well.
			printHeaderGl2 = registPrintHeader("GL_GL2", printcondition);
			printHeaderTiff = registPrintHeader("TIFF", printcondition);
			printHeaderPdf = registPrintHeader("PDF", printcondition);
			printHeaderCommon = registPrintHeader("COMMON", printcondition);

			if (printHeaderGl2 == null || printHeaderTiff == null || printHeaderPdf == null || printHeaderCommon == null) {
				WebPrintLog.error(CLASS_NAME, "createCommonHeader",
						"Fail to create PrintHeader due to null UI setting");

				return NetworkStatus.HEADINFO_ERROR;
			}

			int gl2Index = PDLType.GL2.ordinal();
			int tiffIndex = PDLType.TIFF.ordinal();
			int pdfIndex = PDLType.PDF.ordinal();
			int glIndex = PDLType.GL.ordinal();

			WebPrintLog.info(CLASS_NAME, "createCommonHeader", "Converting command for the common setting");

			commonHeaderInfo[gl2Index] = getOutputStream(PDLType.GL2, printHeaderCommon, printHeaderGl2);

			// getOutputStream returns an empty stream on conversion failure, so both null and size
			// 0 count as failure.
			if (null == commonHeaderInfo[gl2Index] || commonHeaderInfo[gl2Index].size() <= 0) {
				return NetworkStatus.HEADINFO_ERROR;
			}

			commonHeaderInfo[tiffIndex] = getOutputStream(PDLType.TIFF, printHeaderCommon, printHeaderTiff);

			if (null == commonHeaderInfo[tiffIndex] || commonHeaderInfo[tiffIndex].size() <= 0) {
				return NetworkStatus.HEADINFO_ERROR;
			}

			commonHeaderInfo[pdfIndex] = getOutputStream(PDLType.PDF, printHeaderCommon, printHeaderPdf);

			if (null == commonHeaderInfo[pdfIndex] || commonHeaderInfo[pdfIndex].size() <= 0) {
				return NetworkStatus.HEADINFO_ERROR;
			}

			commonHeaderInfo[glIndex] = getOutputStream(PDLType.GL, printHeaderCommon, printHeaderGl2);

			if (null == commonHeaderInfo[glIndex] || commonHeaderInfo[glIndex].size() <= 0) {
				return NetworkStatus.HEADINFO_ERROR;
			}

		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "createCommonHeader", "Fail to convert common command due to the I/O error.");
			status = NetworkStatus.FILE_ERROR;
		} catch (JSONException e) {
			WebPrintLog.error(CLASS_NAME, "createCommonHeader",
					"Fail to convert common command due to the illegal confirguration file(CMD).");
			status = NetworkStatus.CONFIG_FILE_ERROR;

		}

		WebPrintLog.info(CLASS_NAME, "createCommonHeader", "Finish to create common PrintHeader");

		return status;
	}

	/**
	 * Writes one output file per input, named folder/name.HHmmss.prn; for folder "out", file
	 * "a.plt" and time 14:05:09 the target is out/a.plt.140509.prn.
	 */
	private NetworkStatus doPrint2File(int startPos, String printToFilePath) {
		WebPrintLog.info(CLASS_NAME, "doPrint2File", "Start to do Print2File.");

		// Check if directory specified
		String outPutFolder = printToFilePath;
		if (outPutFolder.length() == 0) {
			WebPrintLog.error(CLASS_NAME, "doPrint2File", "None OutPutFolder is specified.");

			return NetworkStatus.FILE_ERROR;
		}
		// Generate the filename
		StringBuffer strFileName = new StringBuffer();
		String filename = createFileName(currentSendFile.getName());

		if (filename == null || filename == "") {
			WebPrintLog.error(CLASS_NAME, "doPrint2File", "Filename is null.");

			return NetworkStatus.FILE_ERROR;
		}

		strFileName.append(outPutFolder + File.separator + filename + ".prn");
		File forOutPutFile = new File(strFileName.toString());

		// The three-argument sendFile writes the header and the data from startPos of the source
		// file into forOutPutFile.
		NetworkStatus statusSend = transporter.sendFile(forOutPutFile, currentSendFile, startPos);

		WebPrintLog.info(CLASS_NAME, "doPrint2File", "Finish to do Print2File.");

		return statusSend;
	}

	/**
	 * A null or empty name is returned unchanged; otherwise the current time as HHmmss is appended
	 * after a dot, e.g. "a.plt" at 09:30:00 becomes "a.plt.093000".
	 */
	private String createFileName(String name) {
		if (null == name || name.length() <= 0)
			return name;

		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
		Date date = new Date();
		String time = sdf.format(date);

		return name + "." + time;
	}

	/**
	 * Send file to printer
	 * 
	 * @param startPos
	 *            position in the file where the PDL data starts
	 */
	private NetworkStatus doSendFile(int startPos) {
		NetworkStatus ret;

		WebPrintLog.info(CLASS_NAME, "doSendFile", "Start to Send File to MFP");
		ret = transporter.sendFile(currentSendFile, startPos);
		WebPrintLog.info(CLASS_NAME, "doSendFile", "Finish to Send File to MFP");

		return ret;
	}

	/**
	 * Runs collates - 1 extra passes, so collates = 3 sends each printer-bound file twice more;
	 * files with a print-to-file path are not repeated, and invalid files pass their size to
	 * skipInvalidFile again.
	 */
	private NetworkStatus doCollateFile() {
		if ((collates >= 2) && sendList.size() != 0) {
			for (int j = 1; j < collates; j++) {
				for (int k = 0; k < sendList.size(); k++) {
					PDLFile pdlFile = sendList.get(k);
					currentSendFile = pdlFile.getFile();

					pDialog.stateChange();
					String printToFilePath = getPrintToFilePath(pdlFile);

					if (pdlFile.isValidFile()) {
						if (printToFilePath.length() <= 0) {
							WebPrintLog.info(CLASS_NAME, "doCollateFile", "Start to Send File to MFP again.");
							// resendFile is given the header stored on the file in the first pass,
							// so each repeat carries that file's own settings.
							NetworkStatus status = transporter.resendFile(pdlFile.getHeadInfo(), pdlFile.getFile(),
									pdlFile.getStartPDLPos() - 1);
							if (NetworkStatus.NO_ERROR != status) {
								WebPrintLog.error(CLASS_NAME, "doCollateFile", "Error to Send File to MFP");

								// On failure the failing file and every later one become error
								// files, except those with a print-to-file path and those already
								// listed.
								List<PDLFile> remainingFiles = sendList.subList(k, sendList.size());

								for (PDLFile file : remainingFiles) {
									String path = getPrintToFilePath(file);
									boolean contain = ErrorFiles.contains(file);
									if (!(path.length() == 0) || contain)
										continue;
									ErrorFiles.add(file);
								}
								return status;
							} else
								WebPrintLog.info(CLASS_NAME, "doCollateFile", "Finish to Send File to MFP");

						}
					} else {
						transporter.skipInvalidFile(pdlFile.getFileSize());
					}
				}
			}
			return NetworkStatus.NO_ERROR;
		} else {
			return NetworkStatus.NO_ERROR;
		}
	}

	/**
	 * Regist print header of specify page order
	 * 
	 * @param pdlType
	 *            identify the command
	 * @param configItems
	 *            store all the part of ui setting
	 * @return null if fail
	 */
	private PrintHeader registPrintHeader(String pdlType, PrintCondition configItems) throws JSONException {
		// misconfigure
		if (configItems == null) {
			WebPrintLog.error(CLASS_NAME, "registPrintHeader", "PrintCondition is null");
			return null;
		}
		// PDL names GL and GL2 are mapped to the shared GL_GL2 section.
		if (pdlType.equals("GL") || pdlType.equals("GL2"))
			pdlType = "GL_GL2";
		JSONObject printPrefItem = configItems.getObject(pdlType);
		// misconfigure
		if (printPrefItem == null) {
			WebPrintLog.error(CLASS_NAME, "registPrintHeader", "The UserSetting of the PDL(" + pdlType + ") is null");
			return null;
		}

		PrintHeader printHeader = new PrintHeader();

		// keys() is declared with a raw Iterator, hence the unchecked suppression.
		@SuppressWarnings("unchecked")
		Iterator<String> printPrefKeyIter = printPrefItem.keys();

		while (printPrefKeyIter.hasNext()) {
			String printPrefKey = printPrefKeyIter.next();

			String printPrefValue = configItems.getPrintPref(printPrefKey, pdlType);
			boolean displayValue = configItems.isDisplay(printPrefKey, pdlType);

			boolean activeValue = configItems.isEnabled(printPrefKey, pdlType);

			// Items that are hidden or disabled in the UI are left out of the header.
			if (activeValue && displayValue) {
				printHeader.setValue(printPrefKey, printPrefValue);
			}
		}

		return printHeader;

	}

	/**
	 * Convert printHeader drive into commandInfo
	 * 
	 * @param pdlType
	 *            identify the command
	 * @param printHeaderCommon
	 *            store all the common setting of ui
	 * @param printHeaderPdl
	 *            store all the specific page of ui setting
	 * @return ByteArrayOutputstream commandInfo
	 */
	private ByteArrayOutputStream getOutputStream(PDLType pdlType, PrintHeader printHeaderCommon, PrintHeader printHeaderPdl)
			throws IOException {
		ByteArrayOutputStream bos;
		if (printHeaderCommon == null || printHeaderPdl == null) {
			WebPrintLog.error(CLASS_NAME, "getOutputStream", "NUll PrintHeader");

			return new ByteArrayOutputStream(0);
		}

		bos = new ByteArrayOutputStream();

		// The common header is converted with commonTable on each call, for every type.
		printHeaderCommon.convert(commonTable);
		if (printHeaderCommon.getHeader() == null || printHeaderCommon.getHeader().length <= 0) {
			WebPrintLog.error(CLASS_NAME, "ByteArrayOutputStream", "Convert error occur for commonTable");

			return new ByteArrayOutputStream(0);
		}

		// For TIFF, GL2 and GL the order is UEL, common header, language line, then the PDL
		// header; PDF writes its PDL header before the language line.
		switch (pdlType) {
		case TIFF:
			printHeaderPdl.convert(tiffTable);
			if (printHeaderPdl.getHeader() == null || printHeaderPdl.getHeader().length <= 0) {
				WebPrintLog.error(CLASS_NAME, "ByteArrayOutputStream", "Convert error occur for tiffTable");

				return new ByteArrayOutputStream(0);
			}

			bos.write(UEL);

			bos.write(printHeaderCommon.getHeader());

			bos.write("@PJL ENTER LANGUAGE = RTF\n".getBytes("US-ASCII"));

			// A converted header of exactly 2 or 3 bytes is wrapped in the PROGRAM begin/end
			// bytes; any other length is wrapped in the TIFF begin/end bytes.
			if (printHeaderPdl.getHeader().length == 2 || printHeaderPdl.getHeader().length == 3) {
				bos.write(PROGRAM_BEGIN_HEADER);

				bos.write(printHeaderPdl.getHeader());

				bos.write(PROGRAM_END_HEADER);
			} else {
				bos.write(TIFF_BEGIN_HEADER);

				bos.write(printHeaderPdl.getHeader());

				bos.write(TIFF_END_HEADER);
			}

			break;

		case PDF:
			printHeaderPdl.convert(pdfTable);
			if (printHeaderPdl.getHeader() == null || printHeaderPdl.getHeader().length <= 0) {
				WebPrintLog.error(CLASS_NAME, "ByteArrayOutputStream", "Convert error occur for pdfTable");

				return new ByteArrayOutputStream(0);
			}

			bos.write(UEL);

			bos.write(printHeaderCommon.getHeader());

			bos.write(printHeaderPdl.getHeader());

			bos.write("@PJL ENTER LANGUAGE = PDF\n".getBytes("US-ASCII"));
			break;

		case GL2:
			printHeaderPdl.convert(gl2Table);
			if (printHeaderPdl.getHeader() == null || printHeaderPdl.getHeader().length <= 0) {
				WebPrintLog.error(CLASS_NAME, "ByteArrayOutputStream", "Convert error occur for gl2Table");

				return new ByteArrayOutputStream(0);
			}

			bos.write(UEL);

			bos.write(printHeaderCommon.getHeader());

			bos.write("@PJL ENTER LANGUAGE = HPGL2\n".getBytes("US-ASCII"));

			// As with TIFF, a 2- or 3-byte header is wrapped in the PROGRAM bytes, but longer
			// headers are written without a wrapper.
			if (printHeaderPdl.getHeader().length == 2 || printHeaderPdl.getHeader().length == 3) {
				bos.write(PROGRAM_BEGIN_HEADER);

				bos.write(printHeaderPdl.getHeader());

				bos.write(PROGRAM_END_HEADER);
			} else {
				bos.write(printHeaderPdl.getHeader());
			}

			break;

		case GL:
			printHeaderPdl.convert(gl2Table);
			if (printHeaderPdl.getHeader() == null || printHeaderPdl.getHeader().length <= 0) {
				WebPrintLog.error(CLASS_NAME, "ByteArrayOutputStream", "Convert error occur for glTable");

				return new ByteArrayOutputStream(0);
			}

			bos.write(UEL);

			bos.write(printHeaderCommon.getHeader());

			// Same layout as GL2, with the RGL language line.
			bos.write("@PJL ENTER LANGUAGE = RGL\n".getBytes("US-ASCII"));

			if (printHeaderPdl.getHeader().length == 2 || printHeaderPdl.getHeader().length == 3) {
				bos.write(PROGRAM_BEGIN_HEADER);

				bos.write(printHeaderPdl.getHeader());

				bos.write(PROGRAM_END_HEADER);
			} else {
				bos.write(printHeaderPdl.getHeader());
			}

			break;

		// Any other type writes nothing, so the returned stream is empty.
		default:
			break;
		}

		return bos;
	}

	/**
	 * Insert the resolution PJL line before the language line of the header.
	 */
	private ByteArrayOutputStream addResolutionPjl(ByteArrayOutputStream headContent, String pjlResolution) throws IOException {
		// The header is rebuilt line by line from its newline-split text; before every line
		// containing PJL_LANGUAGE the trimmed resolution line is inserted, e.g. "A\n@PJL ENTER
		// LANGUAGE = PDF\n" becomes "A\n" + resolution + "\n@PJL ENTER LANGUAGE = PDF\n".
		String[] lines = headContent.toString().split("\n");
		ByteArrayOutputStream rtn = new ByteArrayOutputStream();

		if (lines != null) {

			for (int k = 0; k < lines.length; k++) {
				String line = lines[k];

				if (line.contains(PJL_LANGUAGE)) {
					rtn.write((pjlResolution.trim() + "\n").getBytes("US-ASCII"));
				}
				// Every line, including the last, gets a trailing "\n" written back.
				rtn.write((line + "\n").getBytes("US-ASCII"));
			}

		}
		return rtn != null ? rtn : headContent;

	}

	/**
	 * Returns the header for one file after registering it with setHeadData, or null if it could
	 * not be built or registered, in which case sendFile skips the file.
	 */
	private ByteArrayOutputStream dealWithHeadInfo(PDLFile pdlFile, PDLType type) {
		ByteArrayOutputStream headContent = new ByteArrayOutputStream();
		// PostScript files get only the UEL bytes and no settings.
		if (type == PDLType.PS3) {
			try {
				headContent.write(UEL);
				if (NetworkStatus.NO_ERROR != transporter.setHeadData(headContent)) {
					headContent = null;
				}

			} catch (IOException e) {
				headContent = null;
			}

		} else {

			// A file with its own condition gets a header built from that condition instead of the
			// shared one.
			if (pdlFile.getFileDiff()) {

				WebPrintLog.info(CLASS_NAME, "sendFile", "Begin to create individual PrintHeader.");
				try {

					PrintCondition printcondition = pdlFile.getDiffCondition().getSettingItems();

					PrintHeader pdlHeader = registPrintHeader(type.toString(), printcondition);
					PrintHeader commonHeader = registPrintHeader("COMMON", printcondition);
					headContent = getOutputStream(type, commonHeader, pdlHeader);

					if (null != headContent && headContent.size() > 0) {
						WebPrintLog.info(CLASS_NAME, "sendFile", "Successfully create individual printHeader.");
					}

				} catch (IOException e) {
					WebPrintLog.error(CLASS_NAME, "", "Fail to convert individual command due to the I/O error.");
					headContent = null;
				} catch (JSONException e) {
					WebPrintLog.error(CLASS_NAME, "", "Fail to convert individual command due to the illegal confirguration file(CMD).");
					headContent = null;
				}
			} else {
				// The shared header from createCommonHeader, chosen by the file's type ordinal.
				headContent = commonHeaderInfo[type.ordinal()];
			}

			String pjlResolution = pdlFile.pjlResolution;

			if (null != headContent) {
				if (pjlResolution != null && pjlResolution != "") {
					try {
						// addResolutionPjl returns a new stream, so the shared commonHeaderInfo
						// entry stays as it was for later files.
						headContent = addResolutionPjl(headContent, pjlResolution);
					} catch (IOException e) {
						WebPrintLog.error(CLASS_NAME, "", "Fail to convert resolution command due to the I/O error.");
						return null;
					}
				}

				if (NetworkStatus.NO_ERROR != transporter.setHeadData(headContent)) {
					headContent = null;
				}
			}
		}

		return headContent;
	}

	/*
	 * 显示消息的对话
	 */
	public void showMessg(String message, int messgeType) {
		Object[] params = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
		JOptionPane.showOptionDialog(tpMainPane, message, pDialogTitle, JOptionPane.DEFAULT_OPTION, messgeType, null,
				params, params[0]);
	}

	/**
	 * Nearest Frame ancestor of the applet, or null when there is none; PrintDialog uses it as
	 * owner.
	 */
	public Frame getFrame() {
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
	}

	/**
	 * A file with its own condition reads DT_PRINTF_PATH from that condition, others from the
	 * shared one; an empty string means the file goes to the printer.
	 */
	public String getPrintToFilePath(PDLFile pdlFile) {
		String printToFilePath = "";
		if (pdlFile.getFileDiff()) {
			printToFilePath = pdlFile.getDiffCondition().getPrintPref("DT_PRINTF_PATH", "COMMON");
		} else {
			printToFilePath = tpMainPane.getPrintCondition().getPrintPref("DT_PRINTF_PATH", "COMMON");
		}
		return printToFilePath;
	}

	/**
	 * True only when every file has a non-empty path; for three files whose second path is empty
	 * the loop stops there and returns false.
	 */
	public boolean canPrintToFile(List<PDLFile> fileList) {
		isPrint2File = true;
		String printToFilePath = "";
		for (PDLFile pdlFile : fileList) {
			printToFilePath = getPrintToFilePath(pdlFile);
			if (printToFilePath.length() <= 0) {
				isPrint2File = false;
				break;
			}
		}
		return isPrint2File;
	}

	private String getIpAddress() {
		return ipAddress;
	}

	private void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * Modal progress window: start shows it and blocks until closeDialog disposes it, while the
	 * timer polls the transporter every 100 ms and the cancel button pauses the transfer to ask.
	 */
	private class PrintDialog extends JDialog implements ActionListener {

		private static final long serialVersionUID = 1L;
		private final static String CLASS_NAME = "PrintDialog";

		private JLabel printInfo;
		private JProgressBar progressBar;
		private BaseButton bCancel;

		/**
		 * Modal progress dialog of the print job.
		 */
		public PrintDialog() {
			// Modal, so setVisible(true) in start blocks the event thread; the close box is
			// ignored, so only cancel or the end of the job closes it.
			super(getFrame(), pDialogTitle, true);
			this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			this.init();
		}

		/* 初始化窗口组件 */
		private void init() {

			JPanel dataPanel = new JPanel();
			// Creates the outer timer field with this dialog as listener, ticking every 100 ms;
			// the outer class uses that field through this dialog.
			timer = new Timer(100, this);

			this.setBounds(140, 185, 500, 150);

			dataPanel.setLayout(null);

			dataPanel.setBounds(0, 0, WebPrintTool.WINDOW_FRAME_WIDTH_Y * 5 / 3, 150);
			printInfo = new JLabel("", JLabel.CENTER);
			printInfo.setFont((UIManager.getFont("Label.font")).deriveFont(Font.PLAIN));
			printInfo.setBounds(0, 20, WebPrintTool.WINDOW_FRAME_WIDTH_Y * 5 / 3, 20);

			// The bar shows a percentage from 0 to 100.
			progressBar = new JProgressBar(0, 100);
			progressBar.setBounds(45, 55, 400, 20);
			progressBar.setStringPainted(true);
			progressBar.setBorderPainted(true);

			bCancel = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_CAN"));
			bCancel.setBounds(210, 80, 80, 25);
			bCancel.addActionListener(this);
			dataPanel.add(printInfo);
			dataPanel.add(progressBar);
			dataPanel.add(bCancel);
			getContentPane().add(dataPanel);
			setVisible(false);
		}

		/**
		 * 显示进度条窗口
		 */
		public void start() {
			WebPrintLog.info(CLASS_NAME, "start", "ProgressBar show up!");
			progressBar.setValue(0);
			timer.start();
			setLocationRelativeTo(tpMainPane);
			setVisible(true);
			WebPrintLog.info(CLASS_NAME, "start", "ProgressBar is Closed!");
		}

		/**
		 * Calculate total size of files to be sent.
		 * 
		 * @return false if total size of files is 0 byte
		 */
		public boolean checkFileSize() {

			totalFileSize = DataProcessor.getFilesSize(sendList);
			WebPrintLog.info(CLASS_NAME, "checkFileSize",
					"Total size of the files will be sent is " + totalFileSize + " bytes");


			return (0 != totalFileSize);

		}

		/* 改变状态 */
		public void stateChange() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					Object[] formats = { currentSendFile == null?"":currentSendFile.getPath() };
					String message = DataProcessor.formatString(LanguageRes.getInstance().getRes("MSG_JOB_SEND"), formats);
					printInfo.setText(message);

				}
			});
		}

		/**
		 * 与事件映射
		 */
		public void actionPerformed(ActionEvent evt) {
			Object evtSource = evt.getSource();

			if (evtSource.equals(bCancel)) {
				doCancel();
			}
			if (evtSource.equals(timer)) {

				if (!isFinish) {
					// update the progress bar in percentage
					double p = transporter.getSentDataSize() / (double) (totalFileSize * collates) * 100.0;
					progressBar.setValue((int) p);

				} else {
					// After sendFile sets isFinish, the next tick closes the dialog and reports
					// completion, or EMSG_FILE_REM when some files failed.
					closeDialog();
					Object[] objects = { currentSendFile == null?"":currentSendFile.getName() };
					String message = "";
					if (ErrorFiles.size() != 0)
						message = DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_FILE_REM"), objects);
					else
						message = DataProcessor.formatString(LanguageRes.getInstance().getRes("MSG_JOB_DONE"), objects);
					ErrorFiles.clear();
					showMessg(message, JOptionPane.INFORMATION_MESSAGE);

				}

			}

		}

		/**
		 * The transfer is suspended while the question is open; choice 0 (OK) stops the job, while
		 * Cancel or closing the box (which returns -1) resumes it.
		 */
		private void doCancel() {
			WebPrintLog.info(CLASS_NAME, "doCancel", "Require to cancel the sending.");
			transporter.doSuspend();

			Object[] option = { LanguageRes.getInstance().getRes("CMN_BTN_OK"),
					LanguageRes.getInstance().getRes("CMN_BTN_CAN") };
			Object[] objects = { currentSendFile == null?"":currentSendFile.getName() };
			String question = DataProcessor.formatString(LanguageRes.getInstance().getRes("MSG_JOB_ASK_AB"), objects);

			int re = JOptionPane.showOptionDialog(this, question, pDialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, option, option[0]);
			// Abort the current job send
			if (re == 0) {
				WebPrintLog.info(CLASS_NAME, "doCancel", "Start to cancel the job.");

				transporter.doStop();
				closeDialog();
				String message = DataProcessor.formatString(LanguageRes.getInstance().getRes("MSG_JOB_ABORT"), objects);
				showMessg(message, JOptionPane.INFORMATION_MESSAGE);

			} else {
				WebPrintLog.info(CLASS_NAME, "doCancel", "Start to resume the job.");

				transporter.doResume();

			}
		}

		/* 关闭对话框 */
		public void closeDialog() {
			WebPrintLog.info(CLASS_NAME, "closeDialog", "Start");

			timer.stop();
			isFinish = false;
			pDialog.dispose();

			WebPrintLog.info(CLASS_NAME, "closeDialog", "Finished");


		}
	}
}
