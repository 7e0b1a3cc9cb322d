/*
 * Table of files queued for printing, backed by a SelectedFileTableModel whose rows are PDLFile
 * objects. Its methods pass additions, removals, reordering and per-file print conditions to that
 * model, then scroll or fire events so the view follows. The model must have at least five
 * columns, because setBounds sizes columns 0 through 4. Column 0 shows the per-file setting that
 * setDiffInfo refreshes.
 */
package jp.co.velralio.webprinttool.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import jp.co.velralio.webprinttool.core.PDLFile;
import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * 選択したファイル一覧を表示するテーブル
 * 
 *
 */
public class SelectedFileTable extends JTable {

	/** */
	private static final long serialVersionUID = 1L;
	/** ファイルテーブルモデル */
	private SelectedFileTableModel fileTableModel;
	/** ファイルテーブルセルレンダラー */
	private FileTableCellRenderer tblCellRenderer;
	/** テーブルカラムモデル */
	private TableColumnModel tcm;

	/**
	 * コンストラクタ。 テーブルモデルを保持し、列とセルレンダラーを初期設定する。
	 * 
	 * @param p_model  選択したテーブル用テーブルモデル
	 */

	public SelectedFileTable(SelectedFileTableModel p_model) {

		super(p_model);
		// Kept as the concrete type because the forwarding methods call model operations that
		// JTable's TableModel interface lacks.
		this.fileTableModel = p_model;
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		setDragEnabled(false);

		tcm = getColumnModel();
		// This width is replaced whenever setBounds runs and recomputes all five column widths.
		tcm.getColumn(0).setPreferredWidth(200);
		// The renderer is built once with the current language locale, but it is attached to a
		// column only when setColumnCellRenderer is called.
		this.tblCellRenderer = new FileTableCellRenderer(LanguageRes.getInstance().getLocale());

	}

	/**
	 * 指定列のセルレンダラーを設定する。
	 * 
	 * @param pCol
	 *            列の指定
	 */
	public void setColumnCellRenderer(final int pCol) {

		tcm.getColumn(pCol).setCellRenderer(this.tblCellRenderer);
	}

	/**
	 * テーブルモデルのファイル配列変換を依頼
	 * 
	 * @param p_files
	 *            Fileオブジェクト（File Array）
	 * @param p_index 挿入位置IDX(-1の場合は、最後に挿入)
	 * @return true:成功/false:失敗（リスト数オーバー）
	 */
	public boolean setFiles(File[] p_files, int p_index) {
		// -1 means append at the end; any other value is an insert position passed straight to the
		// model.
		if (-1 == p_index) {
			if (this.fileTableModel.setFileList(p_files)) {
				// 最後の表のところにスクロールする
				if (p_files != null && p_files.length > 0) {
					// Scrolls to the last row so that appended files are visible; a null or empty
					// array skips the scroll.
					this.scrollRectToVisible(getCellRect(this.getRowCount() - 1,
							0, true));
				}
				return true;
			} else {
				return false;
			}

		} else {
			// Inserts do not scroll, and the model refuses the whole batch when the list limit
			// would be exceeded.
			return this.fileTableModel.setFileList(p_files, p_index);
		}
	}

	/**
	 * テーブルの選択リスナーを登録する。
	 * 
	 * @param p_listener
	 *            登録する選択リスナー
	 */
	public void registListSelectionListener(ListSelectionListener p_listener) {
		this.getSelectionModel().addListSelectionListener(p_listener);
	}

	/**
	 * テーブルの行数を返す。
	 * 
	 * @return テーブルの行数
	 */
	@Override
	public int getRowCount() {
		return this.fileTableModel.getRowCount();
	}

	/**
	 * テーブルのバウンドを設定する。
	 * 
	 * @param pX
	 *            X軸座標値
	 * @param pY
	 *            Y軸座標値
	 * @param pWidth
	 *            横幅
	 * @param pHeight
	 *            縦幅
	 */
	@Override
	public void setBounds(int pX, int pY, int pWidth, int pHeight) {
		super.setBounds(pX, pY, pWidth, pHeight);

		int[] colWidth = new int[5];
		colWidth[0] = 15; // 固定サイズ
		colWidth[1] = (int) (pWidth * 0.10); // 10%

		colWidth[3] = (int) (pWidth * 0.30); // 30%
		colWidth[4] = (int) (pWidth * 0.23); // 23%
		// Column 2 takes whatever width is left. For a width of 1000, the columns get 15, 100,
		// 355, 300 and 230, which sum to 1000.
		colWidth[2] = pWidth - colWidth[0] - colWidth[1] - colWidth[3] - colWidth[4]; // 残り

		for (int idx = 0; idx < colWidth.length; idx++) {
			getColumnModel().getColumn(idx).setPreferredWidth(colWidth[idx]);
		}

	}

	/**
	 * 行順序変更
	 * 
	 * @param p_SrcNo
	 *            移動元No
	 * @param p_DstNo
	 *            移動先No
	 * @return true:成功/false:失敗
	 */
	public boolean rowChange(int p_SrcNo, int p_DstNo) {
		// 範囲チェック
		if (0 <= p_SrcNo && p_SrcNo < getRowCount() && 0 <= p_DstNo
				&& p_DstNo < getRowCount()) {
			// 基点設定
			PDLFile fileSrc = this.fileTableModel.getFileFromIndex(p_SrcNo);
			// Both rows are read before either is written, so the two files swap places instead of
			// one overwriting the other.
			PDLFile fileDst = this.fileTableModel.getFileFromIndex(p_DstNo);

			try {
				// 入替
				this.fileTableModel.setFileFromIndex(p_SrcNo, fileDst);
				this.fileTableModel.setFileFromIndex(p_DstNo, fileSrc);

				// setFileFromIndex fires no event itself, so a single full data-change
				// notification follows the swap.
				this.fileTableModel.fireTableDataChanged();

				// 移動先行が見えるようにスクロール
				this.scrollRectToVisible(getCellRect(p_DstNo, 1, true));

				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}

	}

	/**
	 * 選択行のファイルをfileTableModelから削除する。
	 * 
	 */
	public void removeSelectedFile() {
		int selectRow = getSelectedRow();
		// A row must be selected: with none, getSelectedRow gives -1 and the model's list removal
		// throws.
		this.fileTableModel.removeFile(selectRow);

	}

	/**
	 * 全ファイルリムーブ
	 */
	public void removeAllFiles() {
		this.fileTableModel.clearFileList();

	}

	/**
	 * 指定された行のFilePath
	 * 
	 * @param p_selectrow
	 *            指定行
	 * @return FilePath(ファイル名（フルパス）)
	 */
	public String getFilePath(int p_selectrow) {
		if (0 <= p_selectrow && p_selectrow < getRowCount()) {
			// Returns the full path of the row's file; a row outside the range gives an empty
			// string.
			return this.fileTableModel.getFileFromIndex(p_selectrow)
					.getFile().getPath();
		} else {
			return "";
		}
	}

	/**
	 * 選択行の固有印刷設定を設定
	 * 
	 * @param p_condition
	 *            設定内容
	 */
	public void setDiffInfo(PrintCondition p_condition) {
		// Only the selected row's per-file condition changes. Cell (row, 0) is refreshed because
		// column 0 displays that file's marker.
		int selectrow = getSelectedRow();
		if (0 <= selectrow && selectrow <= getRowCount()) {
			this.fileTableModel.getFileFromIndex(selectrow).setDiffCondition(
					p_condition);
			this.fileTableModel.fireTableCellUpdated(selectrow, 0);
		}
		return;
	}

	/**
	 * 選択行の固有印刷設定を取得
	 * 
	 * @return 取得内容(選択行無し時は無し=null）
	 */
	public PrintCondition getDiffInfo() {
		int selectrow = getSelectedRow();
		if (0 <= selectrow && selectrow <= getRowCount()) {
			return this.fileTableModel.getFileFromIndex(selectrow)
					.getDiffCondition();
		} else {
			return null;
		}
	}

	/**
	 * 一覧の全ファイルを取得
	 * 
	 * @return 一覧のPDLFileリスト
	 */
	public ArrayList<PDLFile> getAllSelectedFiles() {
		// Returns the model's own list, so edits made through it bypass the table's change events.
		return this.fileTableModel.getDataList();
	}

	/**
	 * 一覧の内容を指定リストで置き換える（空の場合は全クリア）
	 * 
	 * @param pdlList 残すPDLFileのリスト
	 */
	public void removeFiles(List<PDLFile> pdlList) {
		// The given list becomes the complete new content, and an empty list clears everything.
		this.fileTableModel.removeFiles(pdlList);
	}
}
