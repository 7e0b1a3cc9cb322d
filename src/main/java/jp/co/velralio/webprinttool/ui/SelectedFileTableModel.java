/*
 * Table model holding PDLFile wrappers for files queued to print, capped at MAX_LIST rows. Files
 * arrive as java.io.File arrays, are each wrapped in a PDLFile, and are appended or inserted. Each
 * structural change fires a full data-change event, while setFileFromIndex leaves notification to
 * its caller. Each row yields five columns: the per-file setting marker, a 1-based number, the
 * base name, the parent directory and the size.
 */
package jp.co.velralio.webprinttool.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jp.co.velralio.webprinttool.core.PDLFile;

/**
 * 選択したファイル一覧を表示するテーブルモデル
 * 
 */
public class SelectedFileTableModel extends AbstractTableModel {

	/** */
	private static final long serialVersionUID = 1L;

	protected String[] title;
	protected ArrayList<PDLFile> dataList;

	/** 最大印刷リスト数 */
	public static final int MAX_LIST = 99;

	/**
	 * コンストラクタ。 列タイトルを保持し、データ格納用のリストを確保する。
	 * 
	 * @param pTitle 各カラムのタイトル名の配列
	 */

	public SelectedFileTableModel(String pTitle[]) {
		this.title = pTitle;
		this.dataList = new ArrayList<PDLFile>(50);
	}

	/**
	 * テーブルの表示行数を返す。
	 * 
	 * @return テーブルの行数
	 */
	@Override
	public int getRowCount() {
		return (this.dataList != null) ? this.dataList.size() : 0;
	}

	/**
	 * テーブルの表示列数を返す。
	 * 
	 * @return タイトルの長さ
	 */
	@Override
	public int getColumnCount() {
		return this.title.length;
	}

	/**
	 * 指定セルのデータを返す。
	 * 
	 * @param pRow 行の指定
	 * @param pColumn 列の指定
	 * @return 引数で指定されたセルのデータ
	 */
	@Override
	public Object getValueAt(int pRow, int pColumn) {
		if (pRow <= getRowCount() && pColumn <= getColumnCount()) {
			PDLFile pf = this.dataList.get(pRow);
			switch (pColumn) {
				case 0 : // 固有印刷
					return pf.getFileDiff();
				case 1 : // No
					// The number is computed from the position, so rows renumber automatically
					// after moves or removals.
					return pRow + 1;
				case 2 : // ファイル名（basename）
					return pf.getFile().getName();
				case 3 : // ディレクトリ名（dirname）
					// getParent returns null for a file that has no parent component.
					return pf.getFile().getParent();
				case 4 : // ファイルサイズ
					return pf.getFileSize();
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 指定列のタイトルを返す。
	 * 
	 * @param pCol 列の指定
	 * @return 引数で指定列のタイトル文字列
	 */
	@Override
	public String getColumnName(int pCol) {
		String columnName = "";
		if (0 <= pCol && pCol < getColumnCount()) {
			columnName = this.title[pCol];
		}
		return columnName;
	}

	/**
	 * 表示データとする Fileオブジェクトをまとめて格納する。
	 * 
	 * @param pFiles Fileオブジェクト（File Array）
	 * @return true:成功/false:失敗（リスト数オーバー）
	 */
	public boolean setFileList(File[] pFiles) {
		if (pFiles != null) {
			// A batch that would pass MAX_LIST is rejected whole. For example, 97 rows plus 3
			// files makes 100, which is over 99, so false is returned and nothing is added; 96
			// plus 3 is accepted.
			if (MAX_LIST < (this.dataList.size() + pFiles.length)) {
				return false;
			}
			for (int i = 0; i < pFiles.length; i++) {
				PDLFile pdlFile = new PDLFile(pFiles[i]);
				this.dataList.add(pdlFile);
			}
		}
		// A null array adds nothing but still fires the event and reports success.
		fireTableDataChanged();
		return true;
	}// setFileList

	/**
	 * 表示データとする Fileオブジェクトをまとめて格納する。
	 * 
	 * @param p_files Fileオブジェクト（File Array）
	 * @param p_index 挿入位置IDX
	 * @return true:成功/false:失敗（リスト数オーバー）
	 */
	public boolean setFileList(File[] p_files, int p_index) {
		if (p_files != null) {
			if (MAX_LIST < (this.dataList.size() + p_files.length)) {
				return false;
			}
			// Inserting from the last file backwards at the same index keeps the array's order:
			// [x, y] with [a, b] at 1 becomes [x, b, y], then [x, a, b, y].
			for (int i = p_files.length - 1; i >= 0; i--) {
				PDLFile pdlFile = new PDLFile(p_files[i]);
				this.dataList.add(p_index, pdlFile);
			}
		}

		fireTableDataChanged();
		return true;
	}// setFileList

	/**
	 * リストの全クリア
	 */
	public void clearFileList() {
		if (this.dataList != null) {
			this.dataList.clear();
		}
		fireTableDataChanged();
	}

	/**
	 * リストからファイル削除
	 * 
	 * @param pIndex 行の指定
	 */
	public void removeFile(int pIndex) {
		// The index must be valid, because ArrayList.remove throws for -1 or for positions past
		// the end.
		this.dataList.remove(pIndex);
		fireTableDataChanged();
	}

	/**
	 * 指定行のPDLFileを取得
	 * 
	 * @param pIndex 行の指定
	 * @return pIndexで指定された行のPDLFileオブジェクト
	 */
	public PDLFile getFileFromIndex(int pIndex) {
		// There is no range check here, so an invalid index throws IndexOutOfBoundsException.
		return this.dataList.get(pIndex);
	}

	/**
	 * 指定行にPDLFileを設定
	 * 
	 * @param pIndex 行の指定
	 * @param pdlFile 設定するPDLFile
	 */
	public void setFileFromIndex(int pIndex, PDLFile pdlFile) {
		// Fires nothing; callers such as SelectedFileTable.rowChange fire the change event after
		// their edits.
		this.dataList.set(pIndex, pdlFile);
	}

	public ArrayList<PDLFile> getDataList() {
		return this.dataList;
	}

	/**
	 * リストを指定されたファイルで置き換える（空の場合は全クリア）
	 */
	public void removeFiles(List<PDLFile> pdlList) {
		if (pdlList.size() != 0) {

			// Copies the given list into a new one, so later changes to the caller's list do not
			// affect the rows. A list obtained earlier from getDataList still refers to the old
			// list.
			this.dataList = new ArrayList<PDLFile>(pdlList);
		} else {
			// An empty argument clears the existing list in place.
			this.dataList.clear();
		}
		fireTableDataChanged();
	}
}
