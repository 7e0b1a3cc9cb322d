/*
 * Combo box for paper types whose entries are resource keys translated for display, with a
 * replaceable set of disabled keys. setItemDisabled stores the set and repaints. setSelectedItem
 * and the renderer both consult the set through isDisableItem, so a disabled entry appears greyed
 * and selecting it is ignored. A null set means nothing is disabled.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * 用紙種類選択コンボボックスClass
 *
 */

public class PaperTypeComboBox extends BaseComboBox {
	/**	 */
	private static final long serialVersionUID = 1L;
	/**	使用禁止項目 */
	private String[] disableItem;

	/**
	 * コンストラクタ
	 *
	 */
	public PaperTypeComboBox() {
		super();
		this.setRenderer(new PaperTypeComboBoxRenderer());
	}

	/**
	 * コンストラクタ
	 *
	 * @param  aModel コンボボックスのモデル
	 */
	public PaperTypeComboBox(ComboBoxModel aModel) {
		super(aModel);
		setRenderer(new PaperTypeComboBoxRenderer());
	}

	/**
	 * 選択項目を設定する。
	 *
	 * @param anObject 選択項目
	 * @see javax.swing.JComboBox#setSelectedItem(java.lang.Object)
	 */
	@Override
	public void setSelectedItem(Object anObject) {
		// A disabled item is refused without notice and the current selection stays as it was; a
		// null item clears the selection.
		if (anObject != null && isDisableItem(anObject.toString(), disableItem)) {
			return;
		}
		super.setSelectedItem(anObject);
	}

	/**
	 * 使用禁止項目を指定。
	 *
	 * @param items 使用禁止項目の配列
	 */
	public void setItemDisabled(String[] items) {
		// The array is held by reference as passed in. It is null until this runs, which leaves
		// every item enabled.
		disableItem = items;
		// Repaints so that items newly enabled or disabled change colour at once.
		this.repaint();
	}

	/**
	 * 指定したアイテムが使用禁止か判定。
	 *
	 * @param item 判定するアイテム名
	 * @param disabledItems 使用禁止アイテムの配列
	 *
	 * @return true 使用禁止　／　false 使用可
	 */
	public boolean isDisableItem(String item, String[] disabledItems) {
		boolean found = false;
		if (disabledItems == null) {
			return found;
		}

		// Linear scan with exact, case-sensitive String.equals. For example, item "A" against
		// {"B","A"} returns true on the second element.
		for (int i = 0; i < disabledItems.length; i++) {
			if (item.equals(disabledItems[i])) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * 用紙種類コンボボックスのRenderer
	 *
	 */
	private class PaperTypeComboBoxRenderer extends BasicComboBoxRenderer {

		/**	 */
		private static final long serialVersionUID = 1L;

		/**
		 * コンストラクタ
		 */
		public PaperTypeComboBoxRenderer() {
		}

		/**
		 * JComboBoxを表示するレンダラー。
		 *
		 * @param list ペイントされようとするオブジェクトを現在含んでいる JList
		 * @param value 現在の値
		 * @param index 描画する条項のセル インデックス。選択されたスペースに描画する場合、-1
		 * @param isSelected 描画に使用される値は選択されている場合は true
		 * @param cellHasFocus 描画に使用される値にフォーカスがある場合は true
		 * @return Renderer
		 */
		@Override
		@SuppressWarnings("rawtypes")
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value == null) {
				setText("");
			} else {
				// The greying comes after the base call so it overrides the foreground set for
				// normal or selected cells.
				if (isDisableItem(value.toString(), disableItem)) {
					setForeground(UIManager.getColor("Label.disabledForeground"));
				}
				setText(LanguageRes.getInstance().getRes(value.toString()));
			}
			return this;
		}
	}

}
