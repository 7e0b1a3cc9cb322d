/*
 * Right-aligns and vertically centres non-null table values, and shows Long values as readable
 * sizes in 1024-based units, formatted for the locale given at construction.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ファイル一覧表示テーブルのセルレンダラクラスです.<br>
 * 表示文字列の右寄せ、ファイルサイズの単位付き表示を行います.
 *
 */
public class FileTableCellRenderer extends DefaultTableCellRenderer {

	/** サイズ*/
	private static final long serialVersionUID = 1L;

	/**ロケール*/
	private Locale loc;

	/**
	 * Binary units: KB is 1024 bytes, MB is 1,048,576 bytes and GB is 1,073,741,824 bytes.
	 */
	private static double KB = 1024.0;
    private static double MB = KB*KB;
    private static double GB = MB*KB;

	/**
	 * コンストラクタ
	 */
	public FileTableCellRenderer(Locale loc) {
		super();
		this.loc =loc;
	}

	/**
	 * setting render
	 * @param table this table
	 * @param value String data
	 * @param isSelected true:row select
	 * @param hasFocus true:cell select
	 * @param row cell's row
	 * @param column cell's col
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		if(value != null) {
			this.setHorizontalAlignment(SwingConstants.RIGHT);
			this.setVerticalAlignment(SwingConstants.CENTER);
			
			if(value instanceof Long){
				// Only Long values are converted; other non-null values keep the text the
				// superclass set.
				setValue(convertSize((Long)value, loc));
			}
		}
		return this;
	}

	/**
	 * Convert file size to show a GB, MB, KB, Bytes.
	 * @param fileSize
     * @param loc
     * @return the string that show size.
	 */
    public static String convertSize(Long fileSize, Locale loc) {
    	String s = "";
        // The locale's number format keeps at most one fraction digit, so 1536 gives 1.5 KB,
        // 1048576 gives 1 MB, 500 gives 500 Bytes and null gives an empty string. The largest unit
        // the size reaches is chosen.
        NumberFormat formatter = NumberFormat.getInstance(loc);
        formatter.setMaximumFractionDigits(1);
        StringBuilder sb = new StringBuilder();
        if (fileSize != null) {
            double size = fileSize.doubleValue();
            if (size >= GB) {
                sb.append(formatter.format(size / GB)+" GB");
            } else if (size >= MB) {
                sb.append(formatter.format(size / MB)+" MB");
            } else if (size >= KB) {
                sb.append(formatter.format(size / KB)+" KB");
            } else {
                sb.append(formatter.format(size)+" Bytes");
            }
            s = sb.toString();
        }
        return s;
    }
}
