/*
 * Combo box for paper trays whose entries are resource keys translated for display, with a
 * replaceable set of disabled keys. setItemDisabled stores the set and repaints. setSelectedItem
 * and the renderer both check the set through isDisableItem, so a disabled tray shows greyed and
 * cannot be chosen. A null set leaves every tray enabled.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * 給紙トレイ選択コンボボックスClass
 *
 */

public class TrayComboBox extends BaseComboBox {
	/**	 */
	private static final long serialVersionUID = 1L;
	/**	使用禁止項目 */
	private String[] disableItem;

	/**
	 * コンストラクタ
	 *
	 */
	public TrayComboBox() {
		super();
		this.setRenderer(new TrayComboBoxRenderer());
	}

	/**
	 * コンストラクタ
	 *
	 * @param aModel コンボボックスのモデル
	 */
	public TrayComboBox(ComboBoxModel aModel) {
		super(aModel);
		this.setRenderer(new TrayComboBoxRenderer());
	}

	/**
	 * 選択項目を設定する。
	 *
	 * @param anObject 選択項目
	 * @see javax.swing.JComboBox#setSelectedItem(java.lang.Object)
	 */
	@Override
	public void setSelectedItem(Object anObject) {

		// A null item clears the selection. A disabled item is ignored and the previous selection
		// stays.
		if (anObject != null && this.isDisableItem(anObject.toString(), disableItem)) {
			return;
		}
		super.setSelectedItem(anObject);
	}

	/**
	 * 使用禁止項目を指定
	 *
	 * @param pItems 使用禁止項目
	 */
	public void setItemDisabled(String[] pItems) {
		// The array is kept by reference as given, and it stays null until this is called.
		disableItem = pItems;
		// Repaints so that colour changes take effect immediately.
		this.repaint();
	}

	/**
	 * 指定したアイテムが使用禁止か判定
	 *
	 * @param pItem 判定アイテム
	 * @param pDisabledItems 使用禁止項目
	 * @return true:使用禁止　false:使用可
	 */
	public boolean isDisableItem(String pItem, String[] pDisabledItems) {
		boolean found = false;
		if (pDisabledItems == null) {
			return found;
		}

		// Matches with exact String.equals, and the first hit ends the scan. For example, "T1"
		// against {"T1","T2"} stops at index 0.
		for (int i = 0; i < pDisabledItems.length; i++) {
			if (pItem.equals(pDisabledItems[i])) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * A nested class, so each cell it draws can read the enclosing box's current disabled list.
	 */
	private class TrayComboBoxRenderer extends BasicComboBoxRenderer {

		/**	 */
		private static final long serialVersionUID = 1L;

		/**
		 * コンストラクタ
		 */
		public TrayComboBoxRenderer() {
		}

		/**
		 * JComboBoxを表示するレンダラー
		 *
		 * @param list ペイントされようとするオブジェクトを現在含んでいる JList
		 * @param value 現在の値
		 * @param index 描画する条項のセル インデックス。(-1:選択されたスペースに描画する場合)
		 * @param isSelected 描画に使用される値は選択されている場合は true
		 * @param cellHasFocus 描画に使用される値にフォーカスがある場合は true
		 * @return Renderer
		 */
		@Override
		public Component getListCellRendererComponent(@SuppressWarnings("rawtypes") JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {

			// The base call comes first so that normal and selection colours are set before the
			// grey override below.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value == null) {
				setText("");
			} else {
				if (isDisableItem(value.toString(), disableItem)) {
					// Disable 文字色設定
					setForeground(UIManager.getColor("Label.disabledForeground"));
				}
				// Shows the localized text for the key; disabled trays keep their text but with
				// the grey foreground.
				setText(LanguageRes.getInstance().getRes(value.toString()));
			}
			return this;
		}
	}
}
