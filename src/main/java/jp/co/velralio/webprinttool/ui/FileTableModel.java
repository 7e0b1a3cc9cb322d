/*
 * Supplies rows of java.io.File objects to a Swing table, with the column titles taken from the
 * array given to the constructor. Column 0 shows the file name and every other column the byte
 * length. setFileList appends and clearFileList empties, and each fires a full data-change event
 * so the attached table redraws. To replace the contents, call clearFileList before setFileList.
 */
package jp.co.velralio.webprinttool.ui;

import java.io.File;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * 文書型名：FileTableModel.java
 * 
 * 表（テーブル）データとユーザーインターフェイスの分離/疎結合を実現するため
 * コンポーネントのデータの取得/設定をモデルに依頼を行う
 * 
 */
public class FileTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The length of this array fixes the column count, so it must be non-null before the table
	 * asks for columns.
	 */
	protected String[] title;
	protected ArrayList<File> dataList;

	/**
	 * コンストラクタ。 列タイトルを保持し、データ格納用のリストを確保する。
	 * 
	 * @param pTitle 各カラムのタイトル名の配列
	 */

	public FileTableModel(String pTitle[]) {
		this.title = pTitle;
		// The 50 is only an initial capacity; the list grows as files are appended.
		this.dataList = new ArrayList<File>(50);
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
			File pf = this.dataList.get(pRow);
			// Column 0 yields the name and any other column yields File.length() boxed as a Long,
			// so a 2048-byte file shows its name and 2048.
			return pColumn == 0 ? pf.getName() : pf.length();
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
	 * 表示データとする Fileオブジェクトをまとめて格納
	 * 
	 * @param pFiles Fileオブジェクト（File Array）
	 */
	public void setFileList(File[] pFiles) {
		if (pFiles != null) {
			for (int i = 0; i < pFiles.length; i++) {
				// Appends after the existing rows rather than replacing them.
				this.dataList.add(pFiles[i]);
			}
		}
		fireTableDataChanged();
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
	 * 指定された行のFileオブジェクトを返す
	 * 
	 * @param pIndex 行の指定
	 * @return pIndexで指定された行のFileオブジェクト（範囲外の場合はnull）
	 */
	public File getFileFromIndex(int pIndex) {
		File result = null;
		// An out-of-range index, including -1 from an empty selection, returns null instead of
		// throwing.
		if (0 <= pIndex && pIndex < getRowCount()) {
			result = this.dataList.get(pIndex);
		}
		return result;
	}
}
