/*
 * Renders a table cell as an icon only: the text is always cleared, a true Boolean shows the icon
 * loaded from the class path at /images/diff.png, and a false Boolean removes the icon.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DiffTableCellRenderer extends DefaultTableCellRenderer {
	/** サイズ*/
	private static final long serialVersionUID = 1L;

	private ImageIcon diffIcon = new ImageIcon(DiffTableCellRenderer.class.getResource("/images/diff.png"));

	public Component getTableCellRendererComponent (
			JTable table, Object value, boolean isSelected,
			boolean hasFocus, int rowIndex, int vColIndex) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);

		setText("");
		if (value instanceof Boolean) {
			Boolean b = (Boolean) value;
			if (b != null && b.booleanValue()) {
				setIcon(diffIcon);
			} else {
				setIcon(null);
			}
		}
		return this;
	}
}
