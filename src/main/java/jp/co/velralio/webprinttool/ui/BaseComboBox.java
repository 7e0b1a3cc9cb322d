/*
 * A JComboBox that draws each entry through an inner renderer and uses a plain-style copy of the
 * look-and-feel combo font. When the box is editable, the renderer shows an item's own text;
 * otherwise it shows what LanguageRes returns with that text as key. saveHistory keeps up to ten
 * String entries in ascending order without duplicates.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.WebPrintLog;

public class BaseComboBox extends JComboBox {

	private static final long serialVersionUID = 1L;
	private static final String CLASS_NAME = "BaseComboBox";	// クラス名

	public BaseComboBox() {
		super.setRenderer(new BaseCellRenderer());
		changeFont(); // フォント再設定
	}

	/**
	 * コンストラクタ(Listの位置については引数に).
	 * @param bCntText リスト内の表示文字を右寄せにするかどうか.
	 */
	public BaseComboBox(boolean bCntText) {
		BaseCellRenderer bcr = new BaseCellRenderer();
		if (bCntText) {
			//右寄せ・上下中央に変更
			bcr.setHorizontalAlignment(BaseCellRenderer.RIGHT);
			bcr.setVerticalAlignment(BaseCellRenderer.CENTER);
		}
		super.setRenderer(bcr);
		changeFont(); // フォント再設定
	}

	public BaseComboBox(ComboBoxModel aModel) {
		super(aModel);
		super.setRenderer(new BaseCellRenderer());
		changeFont(); // フォント再設定
	}

	/** ComboBoxにデータを追加する.
	 * @param obj 登録するデータ */
	public void saveHistory(Object obj) {

		int cnt = getItemCount();
		if (cnt == 0) {
			addItem(obj);
			return;// Item数が 0 の場合は、直接追加して終了
		}
		// At ten entries, new values are dropped rather than replacing older ones.
		if (cnt >= 10) {return;} // Item数が 最大値 の場合は、登録不可で終了

		// Entries stay in ascending compareTo order: with A and C stored, saving B meets C
		// (greater) at index 1 and inserts there; saving C returns unchanged; saving D reaches the
		// end and is appended.
		for (int i = 0; i < cnt; i++) {
			// Both the stored items and obj are cast to String here.
			String item = (String) getItemAt(i);
			int ret = item.compareTo((String) obj);
			if (ret > 0) { // 文字列の比較: 登録する文字が「他行のよりも小さい」ならば行いれを行う
				insertItemAt(obj, i);
				return;
			} else if (ret == 0) { // 文字列の比較: 登録する文字が「他行のと一緒ならば」登録しない
				return;
			}
		}
		// 共に出ていない場合は、最後尾に追加
		addItem(obj);

	}

	private class BaseCellRenderer extends BasicComboBoxRenderer {

		private static final long serialVersionUID = 1L;

		public BaseCellRenderer() {
			super();
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// A null value is logged and drawn blank instead of being looked up.
			if (value == null) {
				WebPrintLog.error(CLASS_NAME, "getListCellRendererComponent", "Null value of ComboBox");
				setText("");
				return this;
			}
			setText(BaseComboBox.this.isEditable() ? value.toString() : LanguageRes.getInstance().getRes(value.toString()));
			return this;
		}
	}

	private void changeFont() {
		try {
			final UIDefaults ui = UIManager.getDefaults();
			final Font oldFont = ui.getFont("ComboBox.font");
			// Only the style becomes plain; the family and size of the default combo font are
			// kept, and any failure leaves the inherited font in place.
			final Font newFont = oldFont.deriveFont(Font.PLAIN);
			setFont(newFont);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
