/*
 * Lets the user build the list of files to print: a folder tree and an editable path combo choose
 * a folder, a file table lists that folder's files, and a second table holds the queued files with
 * optional per-file print settings. Selecting a tree node reads the folder into subFiles, syncs
 * the combo, and fires a property change that this same panel receives to refill the file table.
 * Add, Add All and drag-and-drop all go through checkFiles into the queued table, which warns when
 * the table refuses the files. A modal inner dialog edits a print condition for the selected
 * queued row and stores it on that row. createComponents must run before init, setNames and
 * registListener, because all three dereference the fields it creates.
 */
package jp.co.velralio.webprinttool.impl;

import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import jp.co.velralio.webprinttool.core.PDLFile;
import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.WebPrintLog;
import jp.co.velralio.webprinttool.ui.BaseButton;
import jp.co.velralio.webprinttool.ui.BaseComboBox;
import jp.co.velralio.webprinttool.ui.BaseLabel;
import jp.co.velralio.webprinttool.ui.BasePanel;
import jp.co.velralio.webprinttool.ui.BaseSubLabel;
import jp.co.velralio.webprinttool.ui.BaseTabbedPane;
import jp.co.velralio.webprinttool.ui.BaseTree;
import jp.co.velralio.webprinttool.ui.DiffTableCellRenderer;
import jp.co.velralio.webprinttool.ui.FileTable;
import jp.co.velralio.webprinttool.ui.FileTableModel;
import jp.co.velralio.webprinttool.ui.SelectedFileTable;
import jp.co.velralio.webprinttool.ui.SelectedFileTableModel;

public class PanelFile extends BasePanel implements TreeSelectionListener, PropertyChangeListener, ActionListener,
		ItemListener {

	private final static String CLASS_NAME = "PanelFile";

	private static final long serialVersionUID = 1L;

	/**
	 * Modal editor for the selected queued row's individual settings. It is created at the end of
	 * createComponents, and both a double-click and the Individual button open it.
	 */
	private IndividualDialog idvDialog;

	private BaseLabel lblSpeFile;
	private BaseComboBox cbFile;
	private JScrollPane spTreeFile;
	private BaseTree trFile;
	private JScrollPane spTableFile;
	private FileTable tblFile;
	private FileTableModel ftmFile;
	private JScrollPane spTableSelected;
	private SelectedFileTable tblSelected;

	private BaseLabel lblF2P;

	private BaseButton btAdd;
	private BaseButton btAddAll;
	private BaseButton btRemove;
	private BaseButton btRemoveAll;
	private BaseButton btIdvSetting;
	private BaseButton btUp;
	private BaseButton btDown;

	private JLabel lblArrowR;
	private JLabel lblArrowL;

	/**
	 * Property name that valueChanged fires and propertyChange matches, so the tree selection
	 * reaches the file table through the panel's own property events.
	 */
	private String propertySelectFile = "FileSelect";

	private ImageIcon icoAdd;
	private ImageIcon icoRemove;
	private ImageIcon icoIdv;

	/**
	 * Files of the folder selected in the tree, filtered by DataProcessor.filefilter. valueChanged
	 * sets this before it fires the property change; propertyChange and Add All read it.
	 * File.listFiles returns null for a path that is not a readable directory.
	 */
	private File[] subFiles;

	/**
	 * One handler shared by the queued table and its scroll pane, so a drop on the empty viewport
	 * below the rows is also accepted.
	 */
	private TransferHandler tfhDND;

	/**
	 * When ticked, removeFiles takes the files it is given out of the queued table; when unticked,
	 * removeFiles does nothing.
	 */
	private JCheckBox removefile;
	private BaseSubLabel lblremovefile;
	
	/**
	 * Pixel positions and sizes that init passes to setBounds.
	 */
	private final static int L_GAP1 = 14;
	private final static int L_GAP2 = 24;

	/**
	 * x coordinate of the centre column. The add and remove buttons and both arrow icons are
	 * centred on it.
	 */
	private final static int MID_WIDTH = 375;
	private final static int MAX_H = 314;

	private final static int IH_1 = 24;
	private final static int IH_2 = 135;

	private final static int ARR_W = 20;
	private final static int ARR_H = 14;

	/**
	 * The PH_ values are y coordinates. The label row is at 10, the combo at 36 and the tree at
	 * 65. Remove All, Up, Down and Individual all share row 290.
	 */
	private final static int PH_LBL = 10;
	private final static int PH_CB = 36;
	private final static int PH_TR = 65;
	private final static int PH_TBL = 205;
	private final static int PH_BTN1 = 290;
	private final static int PH_BTN2 = 263;
	private final static int PH_LARR = 246;
	private final static int PH_BTN3 = 176;
	private final static int PH_BTN4 = 149;
	private final static int PH_5 = 132;
	private final static int IH_3 = 109;

	private final static int IH_4 = 223;

	private final static int PH_CHB = 28;

	private final static int RE_BTN1 = 55 + 47;

	private final static int RE_BEN2 = 55;

	public PanelFile(PrintCondition cond) {
		super(cond);
	}

	protected void registListener() {
		trFile.addTreeSelectionListener(this);
		// The panel listens to its own property changes, so the firePropertyChange in valueChanged
		// comes straight back to propertyChange.
		this.addPropertyChangeListener(this);

		tblFile.registListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events during a drag-selection are ignored. Any settled selection
				// in the file table enables Add, and propertyChange disables it again when a new
				// folder loads.
				if (!e.getValueIsAdjusting()) {
					btAdd.setEnabled(true);
				}
			}
		});

		tblSelected.registListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					refreshButton();
				}
			}
		});

		// The tooltip follows the mouse and shows the path of the queued row under the pointer.
		tblSelected.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				int rowIndex = tblSelected.rowAtPoint(e.getPoint());
				tblSelected.setToolTipText(tblSelected.getFilePath(rowIndex));
			}
		});

		// A double-click on a queued row opens the same dialog as the Individual button.
		tblSelected.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				if (me.getClickCount() == 2) {
					idvDialog.showDialog();
				}
			}
		});

		cbFile.addItemListener(this);
		btAdd.addActionListener(this);
		btAddAll.addActionListener(this);
		btRemove.addActionListener(this);
		btRemoveAll.addActionListener(this);
		btIdvSetting.addActionListener(this);
		btUp.addActionListener(this);
		btDown.addActionListener(this);

	}

	protected void setNames() {
		cbFile.setName("DirHistory");
		trFile.setName("DirList");
		tblFile.setName("FileList");
		tblSelected.setName("SelectedList");

		btAdd.setName("Add");
		btAddAll.setName("AddAll");
		btRemove.setName("Remove");
		btRemoveAll.setName("RemoveAll");
		btUp.setName("Up");
		btDown.setName("Down");
		btIdvSetting.setName("Individual");

		removefile.setName("RemoveFile");

		idvDialog.setName("DiffDialog");
	}

	/**
	 * Enables the row buttons from the queued table's selection. Example: with 3 rows and row 2
	 * selected, rowcount becomes 2, so Remove, Individual and Up are enabled and Down is disabled
	 * because 2 < 2 fails. With no selection srow is -1, and all four are disabled.
	 */
	private void refreshButton() {
		int srow = tblSelected.getSelectedRow();
		int rowcount = tblSelected.getRowCount();
		rowcount -= 1;
		btRemove.setEnabled(srow >= 0);
		btIdvSetting.setEnabled(srow >= 0);
		btUp.setEnabled(srow >= 1);
		btDown.setEnabled((srow >= 0 && srow < rowcount));
	}

	protected void createComponents() {
		icoAdd = new ImageIcon(PanelFile.class.getResource("/images/rightArrow.gif"));
		icoIdv = new ImageIcon(PanelFile.class.getResource("/images/diff.png"));
		icoRemove = new ImageIcon(PanelFile.class.getResource("/images/leftArrow.gif"));
		lblSpeFile = new BaseLabel(LanguageRes.getInstance().getRes("TFL_LBL_FILES"));
		cbFile = new BaseComboBox();
		spTreeFile = new JScrollPane();
		lblF2P = new BaseLabel(LanguageRes.getInstance().getRes("TFL_LBL_TGT"));

		removefile = new JCheckBox("");
		lblremovefile = new BaseSubLabel(LanguageRes.getInstance().getRes("TFL_LBL_RMF"));
		lblremovefile.setFont(new Font("Dialog", Font.PLAIN, 12));


		trFile = new BaseTree();
		spTableFile = new JScrollPane();
		String[] strCols = { LanguageRes.getInstance().getRes("TFL_COL_NAME"),
				LanguageRes.getInstance().getRes("TFL_COL_SIZE") };
		ftmFile = new FileTableModel(strCols);
		tblFile = new FileTable(ftmFile);
		// Column 1 of the folder table is the size column.
		tblFile.setColumnCellRenderer(1);

		btAddAll = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_ADD_ALL"));
		btAdd = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_ADD"));
		lblArrowR = new JLabel("");
		
		
		btRemoveAll = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_REM_ALL"));
		btRemove = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_REM"));
		lblArrowL = new JLabel("");
		
		btIdvSetting = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_DIFF"));
		btDown = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_DOWN"));
		btUp = new BaseButton(LanguageRes.getInstance().getRes("TFL_BTN_UP"));

		spTableSelected = new JScrollPane();

		String[] scols = { "", LanguageRes.getInstance().getRes("TFL_COL_NO"),
				LanguageRes.getInstance().getRes("TFL_COL_NAME"),
				LanguageRes.getInstance().getRes("TFL_COL_LOCATE"),
				LanguageRes.getInstance().getRes("TFL_COL_SIZE") };

		SelectedFileTableModel sftmFile = new SelectedFileTableModel(scols);
		tblSelected = new SelectedFileTable(sftmFile);

		// In the queued table, column 0 has a blank header and its own renderer; the renderer set
		// on columns 1 and 4 covers the number and size columns.
		tblSelected.getColumnModel().getColumn(0).setCellRenderer(new DiffTableCellRenderer());
		tblSelected.setColumnCellRenderer(1);
		tblSelected.setColumnCellRenderer(4);

		tfhDND = new TransferHandler() {

			// Linear scan of the offered flavors. The same pattern is used for the string flavor
			// and the URI-list flavor below.
			private boolean hasFileFlavor(DataFlavor[] dataFlavor) {
				for (int i = 0; i < dataFlavor.length; i++) {
					if (DataFlavor.javaFileListFlavor.equals(dataFlavor[i])) {
						return true;
					}
				}
				return false;
			}

			private boolean hasStringFlavor(DataFlavor[] dataFlavor) {
				for (int i = 0; i < dataFlavor.length; i++) {
					if (DataFlavor.stringFlavor.equals(dataFlavor[i])) {
						return true;
					}
				}
				return false;
			}

			private boolean hasURIListFlavor(DataFlavor[] dataFlavor) {

				DataFlavor uriListFlavor;
				try {
					// The text/uri-list flavor is built again on each call. If its representation
					// class cannot be loaded, the flavor is treated as absent.
					uriListFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
				} catch (ClassNotFoundException cnfe) {
					return false;
				}

				for (int i = 0; i < dataFlavor.length; i++) {
					if (uriListFlavor.equals(dataFlavor[i])) {
						return true;
					}
				}
				return false;
			}

			// Accepts a drop that offers a file list, a URI list or plain text. A drop that offers
			// only a string flavor passes this check, but importData then extracts no files from
			// it and returns true without adding anything.
			public boolean canImport(JComponent comp, DataFlavor[] flavors) {
				if (flavors == null) {
					return false;
				}
				if (hasFileFlavor(flavors)) {
					return true;
				}
				if (hasURIListFlavor(flavors)) {
					return true;
				}
				if (hasStringFlavor(flavors)) {
					return true;
				}

				return false;
			}

			// Converts a text/uri-list payload into files, skipping comment lines
			private List<File> textURIListToFileList(String data) {
				// The string is split on CR and LF characters, so a CRLF line break produces no
				// empty token. new File(URI) accepts only an absolute file: URI. A line that fails
				// to parse or convert is logged and skipped, so one bad line does not lose the
				// rest of the list.
				List<File> list = new ArrayList<File>(1);
				for (StringTokenizer st = new StringTokenizer(data, "\r\n"); st.hasMoreTokens();) {
					String token = st.nextToken();
					if (token.startsWith("#")) {
						continue;
					}
					try {
						URI uri = new URI(token);
						File file = new File(uri);
						list.add(file);
					} catch (URISyntaxException e) {
						WebPrintLog.error(CLASS_NAME, "textURIListToFileList", e.toString());
					} catch (IllegalArgumentException e) {
						WebPrintLog.error(CLASS_NAME, "textURIListToFileList", e.toString());
					}
				}
				return list;
			}

			public boolean importData(JComponent comp, Transferable transferable) {
				if (!canImport(comp, transferable.getTransferDataFlavors())) {
					return false;
				}
				try {
					List<File> files = null;
					// A native file list is preferred; the URI list is the fallback when no file
					// list is offered.
					if (hasFileFlavor(transferable.getTransferDataFlavors())) {
						files = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
					} else if (hasURIListFlavor(transferable.getTransferDataFlavors())) {
						String data = null;
						DataFlavor uriListFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
						data = (String) transferable.getTransferData(uriListFlavor);
						files = textURIListToFileList(data);
					}
					if (files != null && files.size() > 0) {

						// DataProcessor.getAllFiles receives the current queue length. A null
						// result is handled as a refusal: no file is queued, the EMSG_JOBFILE_CNT
						// warning is shown formatted with 99, and the drop reports failure.
						List<File> allFiles = DataProcessor.getAllFiles(files, tblSelected.getRowCount());
						if (allFiles != null) {
							// The list is copied into an array because both checkFiles overloads
							// take File[].
							File fileArray[] = new File[allFiles.size()];

							for (int i = 0; i < allFiles.size(); i++) {
								fileArray[i] = allFiles.get(i);
							}

							// Dropping onto the table inserts at the selected row
							if (comp instanceof SelectedFileTable) {
								PanelFile.this.checkFiles(fileArray, tblSelected.getSelectedRow());
							} else {
								PanelFile.this.checkFiles(fileArray);
							}
							return true;
						}
						Object[] aoptions = { 99 };
						Object[] amsgbtn = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
						String msg = DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_JOBFILE_CNT"), aoptions);
						JOptionPane.showOptionDialog(PanelFile.this, msg,  LanguageRes.getInstance().getRes("APP_PRINT"), JOptionPane.DEFAULT_OPTION,
								JOptionPane.WARNING_MESSAGE, null, amsgbtn, amsgbtn[0]);
						return false;
					}
					// This is reached when no files were extracted, for example from an empty list
					// or a string-only drop.
					return true;
				} catch (UnsupportedFlavorException ufe) {
					return false;
				} catch (IOException ioe) {
					return false;
				} catch (ClassNotFoundException cnfe) {
					return false;
				}
			}
		};
		spTableSelected.setTransferHandler(tfhDND);
		tblSelected.setTransferHandler(tfhDND);

		idvDialog = new IndividualDialog();
	}

	protected void init() {

		// The add and remove buttons share one width: the largest of 102 and their four preferred
		// widths. iImgRadiusW centres them on MID_WIDTH. For example, with a width of 102 they
		// span x = 324 to 426.
		int iImgW = Math.max(102, btAddAll.getPreferredSize().width);
		iImgW = Math.max(iImgW, btAdd.getPreferredSize().width);
		iImgW = Math.max(iImgW, btRemoveAll.getPreferredSize().width);
		iImgW = Math.max(iImgW, btRemove.getPreferredSize().width);
		int iImgRadiusW = iImgW / 2;

		int iImgW1 = 10;
		btAddAll.setBounds(MID_WIDTH - iImgRadiusW, PH_BTN3, iImgW, IH_1);
		btAdd.setBounds(MID_WIDTH - iImgRadiusW, PH_BTN4, iImgW, IH_1);

		btRemoveAll.setBounds(MID_WIDTH - iImgRadiusW, PH_BTN1, iImgW, IH_1);
		btRemove.setBounds(MID_WIDTH - iImgRadiusW, PH_BTN2, iImgW, IH_1);

			// Both arrow icons are 20 px wide at MID_WIDTH - 10, which centres them on the middle
			// column.
			lblArrowR.setIgnoreRepaint(true);
			lblArrowR.setIcon(icoAdd);
			lblArrowR.setBounds(MID_WIDTH - iImgW1, PH_5, ARR_W, ARR_H);
			add(btAddAll);
			add(btAdd);
			add(lblArrowR);

			lblArrowL.setIcon(icoRemove);
			lblArrowL.setIgnoreRepaint(true);
			lblArrowL.setBounds(MID_WIDTH - iImgW1, PH_LARR, ARR_W, ARR_H);
			add(btRemoveAll);
			add(btRemove);
			add(lblArrowL);

		// Derives both columns from the button width. Example with a width of 102: iLeftX = 375 +
		// 51 + 5 = 431, iW = 375 - 51 - 5 - 24 = 295, iRightX2 = 726. The left column therefore
		// spans 24 to 319 and stops 5 px short of the buttons.
		int iLeftX = MID_WIDTH + iImgRadiusW + 5;
		int iRightX = iLeftX - 10;
		int iW = MID_WIDTH - iImgRadiusW - 5 - L_GAP2;
		int iRightX2 = iLeftX + iW;

		lblSpeFile.setBounds(L_GAP1, PH_LBL, iW, IH_1);
		// The right-hand heading starts 10 px left of the queued table, the same indent the left
		// heading has from its controls (14 versus 24).
		lblF2P.setBounds(iRightX, PH_LBL, iW, IH_1);


		int checkW = 20;
		removefile.setBounds(iLeftX, PH_CHB, checkW, IH_1);
		// The label gets twice its preferred height, which leaves room for two lines of text
		// beside the checkbox.
		int labelH = lblremovefile.getPreferredSize().height;
		lblremovefile.setBounds(iLeftX + checkW, PH_CHB, iW - checkW, labelH * 2);

		removefile.setFocusPainted(true);
		removefile.setBackground(WebPrintTool.bgColor);

		add(lblSpeFile);
		add(lblF2P);
		add(removefile);
		add(lblremovefile);

		cbFile.setBounds(L_GAP2, PH_CB, iW, IH_1);
		add(cbFile);

		spTreeFile.setViewportView(trFile);
		spTreeFile.setBounds(L_GAP2, PH_TR, iW, IH_2);
		add(spTreeFile);

		spTableFile.setViewportView(tblFile);
		spTableFile.getViewport().setBackground(WebPrintTool.bgColor);

		tblSelected.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		spTableSelected.setViewportView(tblSelected);
		spTableSelected.getViewport().setBackground(WebPrintTool.bgColor);

		spTableFile.setBounds(L_GAP2, PH_TBL, iW, IH_3);
		spTableSelected.setBounds(iLeftX, PH_TR, iW, IH_4);

		add(spTableFile);
		add(spTableSelected);

		// Up and Down share a width of at least 55. Down is right-aligned to the end of the queued
		// table, and Up sits 5 px to its left. With width 55, iDX = 671 and iUX = 611.
		int iBtnW = 55;
		iBtnW = Math.max(iBtnW, btDown.getPreferredSize().width);
		iBtnW = Math.max(iBtnW, btUp.getPreferredSize().width);
		int iGap = 5;
		int iDX = iRightX2 - iBtnW;
		int iUX = iDX - iGap - iBtnW;
		btDown.setBounds(iDX, PH_BTN1, iBtnW, IH_1);
		btUp.setBounds(iUX, PH_BTN1, iBtnW, IH_1);

		add(btDown);
		add(btUp);

		btIdvSetting.setIcon(icoIdv);
		int iDiffW = btIdvSetting.getPreferredSize().width;
		// The Individual button starts at the queued table's left edge and is clipped to end 4 px
		// before Up. With the numbers above, its width is at most 611 - 4 - 431 = 176.
		iDiffW = Math.min(iDiffW, iUX - 4 - iLeftX);
		btIdvSetting.setBounds(iLeftX, PH_BTN1, iDiffW, IH_1);
		add(btIdvSetting);

		// Every button starts disabled. A tree selection enables Add All, a file table selection
		// enables Add, and queued rows drive the others.
		btAddAll.setEnabled(false);
		btAdd.setEnabled(false);
		btRemove.setEnabled(false);
		btRemoveAll.setEnabled(false);
		btIdvSetting.setEnabled(false);
		btUp.setEnabled(false);
		btDown.setEnabled(false);

		// The combo is editable so the user can type a folder path; itemStateChanged handles the
		// typed entry.
		cbFile.setEditable(true);

	}

	protected void setUp() {

	}

	/**
	 * A path typed into the combo arrives as a String, while an entry picked from the history may
	 * be a File; both are turned into a File to compare with the tree.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}

		if (e.getSource().equals(cbFile) && e.getStateChange() == ItemEvent.SELECTED) {

			File file = null;
			Object obj = e.getItem();
			if (obj instanceof String) {
				file = new File(obj.toString().trim());
			} else if (obj instanceof File) {
				file = (File) obj;
			}
			String treePath;
			try {
				// treePath is the path of the tree's current selection. Any failure, for example when
				// nothing is selected, leaves it null.
				treePath = trFile.getFilePath(trFile.getSelectionPath()).getPath();
			} catch (Exception eee) {
				treePath = null;
			}

			if (file != null && !file.getPath().equals(treePath)) {
				// If the folder exists and the tree can select it, focus moves to the tree. That
				// selection then drives valueChanged, which writes the path back into the combo.
				if (file.exists() && trFile.selectNode(file)) {
					trFile.requestFocusInWindow();
					return;
				} else {
					// Unknown path: restore the current tree selection in the editor
					cbFile.getEditor().setItem(treePath);
					cbFile.getEditor().selectAll();
					cbFile.requestFocusInWindow();
					return;
				}
			} else {
				// The same path as the tree is already showing: only the editor text is rewritten,
				// which drops any surrounding spaces that were typed.
				cbFile.getEditor().setItem(treePath);
				return;
			}

		}
	}

	public void valueChanged(TreeSelectionEvent evt) {

		File file = trFile.getFilePath(evt.getNewLeadSelectionPath());
		// A selection change whose new lead path maps to no file, such as a cleared selection, is
		// ignored and leaves the file table as it is.
		if (file == null) {
			return;
		}
		String newPath = file.getPath();
		// subFiles is filled before the property event is fired, because propertyChange reads it
		// synchronously.
		subFiles = file.listFiles(DataProcessor.filefilter);

		file = trFile.getFilePath(evt.getOldLeadSelectionPath());
		String oldPath = null;
		if (file != null) {
			oldPath = file.getPath();
		}
		btAddAll.setEnabled(true);
		// If this fires itemStateChanged, the path already equals the tree selection, so that
		// handler only rewrites the editor text and cannot loop back here.
		cbFile.getModel().setSelectedItem(newPath);

		// PropertyChangeSupport skips the event when the old and new values are equal and
		// non-null, so the file table is refilled only when the selected folder path changes.
		firePropertyChange(propertySelectFile, oldPath, newPath);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(propertySelectFile)) {
			tblFile.setFiles(subFiles);
			// Add waits for a row to be picked in the new listing. Add All is enabled only when
			// the listing has rows.
			btAdd.setEnabled(false);
			btAddAll.setEnabled(tblFile.getRowCount() > 0);
		}
	}

	public void actionPerformed(ActionEvent evt) {

		Object obj = evt.getSource();
		if (obj.equals(btAdd)) {
			// The combo entry is saved to history only when the files were actually queued.
			if (checkFiles(tblFile.getSelectedFiles())) {
				cbFile.saveHistory(cbFile.getSelectedItem());
			}
		} else if (obj.equals(btAddAll)) {
			if (checkFiles(subFiles)) {
				cbFile.saveHistory(cbFile.getSelectedItem());
			}
		} else if (obj.equals(btRemove)) {
			tblSelected.removeSelectedFile();
			// Only Remove All needs updating here; the other row buttons follow the queued table's
			// selection listener.
			if (tblSelected.getRowCount() <= 0) {
				btRemoveAll.setEnabled(false);
			}
		} else if (obj.equals(btRemoveAll)) {
			tblSelected.removeAllFiles();
			btRemoveAll.setEnabled(false);
		} else if (obj.equals(btIdvSetting)) {
			WebPrintLog.info(CLASS_NAME, "actionPerformed", "Start individual Setting for the file:" + tblSelected.getFilePath(tblSelected.getSelectedRow()));
			idvDialog.showDialog();
		} else if (obj.equals(btUp)) {
			fileRowChange(-1);
		} else if (obj.equals(btDown)) {
			fileRowChange(1);
		}
	}

	/**
	 * Queues files at the given row, where -1 is passed when no row is requested. On success it
	 * enables Remove All and returns true. If the table refuses the files, it shows the
	 * EMSG_JOBFILE_CNT warning, formatted with 99, and returns false.
	 */
	private boolean checkFiles(File[] files, int row) {
		if (tblSelected.setFiles(files, row)) {
			btRemoveAll.setEnabled(tblSelected.getRowCount() > 0);
			return true;
		} else {
			Object[] aoptions = { 99 };
			Object[] amsgbtn = { LanguageRes.getInstance().getRes("CMN_BTN_OK") };
			JOptionPane.showOptionDialog(this, DataProcessor.formatString(LanguageRes.getInstance().getRes("EMSG_JOBFILE_CNT"), aoptions), LanguageRes.getInstance().getRes("APP_PRINT"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, amsgbtn, amsgbtn[0]);
			

		}

		return false;
	}

	private boolean checkFiles(File[] files) {
		return checkFiles(files, -1);
	}

	/**
	 * Moves the selected queued row by chgrow, which is -1 for Up and 1 for Down. For example,
	 * moving row 2 up targets row 1. If rowChange succeeds, the selection follows the moved row,
	 * so repeated clicks keep moving the same file, and the selection listener refreshes the
	 * buttons.
	 */
	private void fileRowChange(int chgrow) {
		int srow = tblSelected.getSelectedRow();
		int targetRow = srow + chgrow;
		if (tblSelected.rowChange(srow, targetRow)) {
			tblSelected.clearSelection();
			tblSelected.addRowSelectionInterval(targetRow, targetRow);
		}
	}

	public ArrayList<PDLFile> getAllSelectedFiles() {

		return tblSelected.getAllSelectedFiles();

	}
	
	public boolean isRemoveFileState() {
		return removefile.isSelected();
	}
	
	/**
	 * Only acts when the remove-file checkbox is ticked; otherwise the queued table is left
	 * unchanged.
	 */
	public void removeFiles(List<PDLFile> fileList){
		if (isRemoveFileState()){
			tblSelected.removeFiles(fileList);
		}
	}

	/**
	 * Modal tabbed editor for one queued file's print condition. The constructor runs init before
	 * registListener and setNames, because those two use the buttons that init creates.
	 */
	class IndividualDialog extends JDialog implements ActionListener {

		private static final long serialVersionUID = 1L;

		private final static String CLASS_NAME = "IndividualDialog";

		private JPanel contentPanel;
		private BaseTabbedPane tpDialogPane;
		private PanelBasic bPanel;
		private PanelGL2 gPanel;
		private PanelGL2_2 gPanel_2;
		private PanelGL2_3 gPanel_3;
		private PanelTIFF tPanel;
		private PanelTIFF_2 tPanel_2;
		private PanelPDF pPanel;
		private PanelAdv advPanel;
		private BaseButton btOK;
		private BaseButton btCancel;
		private BaseButton btDefault;

		public IndividualDialog() {
			setTitle(LanguageRes.getInstance().getRes("TFL_DIFF_TTL"));
			setModal(true);
			// Fixed 792 x 460 size. setLocationRelativeTo(null) centres the dialog on the screen.
			setBounds(0, 0, 792, 460);
			setResizable(false);
			setLocationRelativeTo(null);
			init();
			registListener();
			setNames();
		}

		private void init() {
			contentPanel = new JPanel();
			contentPanel.setLayout(null);
			contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

			setContentPane(contentPanel);

			tpDialogPane = new BaseTabbedPane(JTabbedPane.TOP);
			tpDialogPane.setBounds(18, 18, 150 * 5, 355);

			contentPanel.add(tpDialogPane);

			// Every tab is built on the same PrintCondition obtained from the tabbed pane.
			PrintCondition baseCond = tpDialogPane.getPrintCondition();

			bPanel = new PanelBasic(baseCond, true);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_BASIC"), bPanel);
			gPanel = new PanelGL2(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_GL2"), gPanel);
			gPanel_2 = new PanelGL2_2(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_GL2_2"), gPanel_2);
			gPanel_3 = new PanelGL2_3(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_GL2_3"), gPanel_3);
			tPanel = new PanelTIFF(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_TIFF_CALS"), tPanel);
			tPanel_2 = new PanelTIFF_2(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_TIFF2"), tPanel_2);
			pPanel = new PanelPDF(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_PDF"), pPanel);
			advPanel = new PanelAdv(baseCond);
			tpDialogPane.addTab(LanguageRes.getInstance().getRes("TAB_EXT"), advPanel);
			advPanel.hideComponents();
			tpDialogPane.setUp();

			btOK = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_OK"));
			btCancel = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_CAN"));
			btDefault = new BaseButton(LanguageRes.getInstance().getRes("CMN_BTN_DEFAULT"));
			// OK and Cancel share a width of at least 128 and sit 10 px apart. Default is
			// right-aligned to x = 760.
			int wbtn = Math.max(128, btOK.getPreferredSize().width);
			wbtn = Math.max(wbtn, btCancel.getPreferredSize().width);
			int wbtn2 = Math.max(128, btDefault.getPreferredSize().width);

			btOK.setBounds(20, 380, wbtn, IH_1);
			btCancel.setBounds(30 + wbtn, 380, wbtn, IH_1);
			btDefault.setBounds(760 - wbtn2, 380, wbtn2, IH_1);

			contentPanel.add(btOK);
			contentPanel.add(btCancel);
			contentPanel.add(btDefault);
		}

		public void showDialog() {
			// Opens only inside a BaseTabbedPane parent and only when checkParams(3) passes.
			// Another parent type would throw ClassCastException at the cast.
			if (((BaseTabbedPane) PanelFile.this.getParent()).checkParams(3)) {
				WebPrintLog.info(CLASS_NAME, "showDialog", "Individual dialog show up.");
				tpDialogPane.setSelectedComponent(bPanel);
				// A row without stored settings starts from the panel's common print condition
				// with copies reset. A row with stored settings starts from its own condition.
				// setUp then loads the chosen condition into the tabs, and setVisible blocks until
				// the modal dialog closes.
				PrintCondition cond = tblSelected.getDiffInfo();
				// Without an individual setting, start from the common print condition
				if (cond == null) {
					tpDialogPane.cloneCondition(printCondition);
					tpDialogPane.resetCopies();
				} else {
					tpDialogPane.cloneCondition(cond);
				}
				tpDialogPane.setUp();
				this.setVisible(true);
			}
		}

		private void registListener() {
			btOK.addActionListener(this);
			btCancel.addActionListener(this);
			btDefault.addActionListener(this);
		}

		private void setNames() {
			tpDialogPane.setName("DiffTab");
			btOK.setName("DiffOK");
			btCancel.setName("DiffCancel");
			btDefault.setName("DiffDefault");
		}

		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			if (obj.equals(btOK)) {

				WebPrintLog.info(CLASS_NAME, "actionPerformed", "Finish the individual setting .");
				// If the check fails, the dialog stays open so the user can correct the input.
				if (!tpDialogPane.checkParams(1)) {
					WebPrintLog.error(CLASS_NAME, "actionPerformed", "UserCode is invalid");
					return;
				}
				// If dataChange reports a difference from the common condition, the edited
				// condition is stored on the row; otherwise the row's setting is cleared so it
				// prints with the common settings.
				if (tpDialogPane.dataChange(printCondition)) {
					tblSelected.setDiffInfo(tpDialogPane.getPrintCondition());
				} else {
					tblSelected.setDiffInfo(null);
					WebPrintLog.info(CLASS_NAME, "actionPerformed", "No individual Setting for the file: " + tblSelected.getFilePath(tblSelected.getSelectedRow()));
				}
				setVisible(false);
			} else if (obj.equals(btCancel)) {
				WebPrintLog.info(CLASS_NAME, "actionPerformed", "Cancel the individual setting .");
				setVisible(false);
			} else if (obj.equals(btDefault)) {
				// Default reloads the common condition with copies reset but leaves the dialog
				// open; the row is updated only if OK is then pressed.
				tpDialogPane.cloneCondition(printCondition);
				tpDialogPane.resetCopies();
				tpDialogPane.setUp();
			}
		}
	}
}
