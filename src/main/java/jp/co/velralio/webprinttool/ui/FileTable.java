/*
 * Shows a FileTableModel's file list in a table with whole-row selection. setFiles replaces the
 * model's list and scrolls back to the first row. getSelectedFiles maps the selected rows to File
 * objects through the model. The locale-aware size renderer is created here but is attached to a
 * column only when setColumnCellRenderer is called.
 */
package jp.co.velralio.webprinttool.ui;

import java.io.File;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * ツリーコントロール上で指定したフォルダに格納されているファイルを
 * テーブルに表示するクラスです.
 */
public class FileTable extends JTable {

	/** サイズ*/
	private static final long serialVersionUID = 1L;

	/**テーブルモデル*/
	private FileTableModel fileTableModel;

	/**セルレンダラ*/
	private FileTableCellRenderer tblCellRenderer;

	/**カラムモデル*/
	private TableColumnModel tcm;

	/**
	 * コンストラクタ
	 * @param fileTableModel テーブルモデル
	 */
	public FileTable(FileTableModel fileTableModel) {
		super(fileTableModel);
		this.fileTableModel = fileTableModel;

		this.setColumnSelectionAllowed(false);
		this.setRowSelectionAllowed(true);
		this.setDragEnabled(false);

		tcm = this.getColumnModel();
		//各カラムの大きさ変更
		// Only the first column gets a preferred width of 200; the others keep the JTable
		// defaults.
		tcm.getColumn(0).setPreferredWidth(200);

		tblCellRenderer = new FileTableCellRenderer(
				LanguageRes.getInstance().getLocale());
	}


	/**
	 * テーブルセルの表示指定 (カラムのセルレンダラ指定)
	 * @see FileTableCellRenderer
	 * @param col モデルのカラム
	 */
	public void setColumnCellRenderer(int col) {
		//カラムのセルレンダラを切り替え
		tcm.getColumn(col).setCellRenderer(tblCellRenderer);
	}

	/**
	 * ファイル一覧の格納をテーブルモデルに行う
	 * @param files ファイルリスト
	 */
	public void setFiles(File[] files) {

		//テーブルモデルクリア
		fileTableModel.clearFileList();

		//テーブルモデルに展開データを充てる
		fileTableModel.setFileList(files);

		//テーブル表示を先頭にもって行く
		if(files != null && files.length > 0)
			this.scrollRectToVisible(this.getCellRect(0,0,false));
	}

	/**
	 * テーブルの選択状態をリスニングする
	 * @param listener リスナー
	 */
	public void registListSelectionListener(ListSelectionListener listener) {
		this.getSelectionModel().addListSelectionListener(listener);
	}
	
	/**
	 * 選択されたテーブルのファイルを取得
	 * @return 選択されたファイル
	 */
	public File[] getSelectedFiles() {
		int[] selecteds = this.getSelectedRows();
		int count = selecteds.length;
		File[] files = new File[count];

		for(int i = 0; i < count; i ++) {
			// Selected row indexes are passed to the model as they are, and an empty selection
			// returns an empty array.
			files[i] = fileTableModel.getFileFromIndex(selecteds[i]);
		}
		return files;
	}
	/**
	 * 格納されている現在のデータ長を返す.
	 * @return データ長
	 */
	public int getRowCount(){
		return fileTableModel.getRowCount();
	}
}
