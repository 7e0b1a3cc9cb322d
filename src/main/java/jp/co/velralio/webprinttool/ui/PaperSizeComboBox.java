/*
 * Combo box for paper sizes whose items are resource keys shown through LanguageRes, one of which,
 * "VL_PPSZ_IN3021", can be switched off. While the flag is on, the renderer greys that entry and
 * setSelectedItem ignores it. The entry therefore stays in the list but cannot become the
 * selection. setIN3021Disabled changes the flag and repaints.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * 用紙サイズ選択コンボボックスClass
 *
 */

public class PaperSizeComboBox extends BaseComboBox {
	/**	 */
	private static final long serialVersionUID = 1L;
	/**  IN30,31 禁止フラグ */
	private boolean bDisIN3021 = false;

	/**
	 * コンストラクタ
	 *
	 */
	public PaperSizeComboBox() {
		super();
		this.setRenderer(new PaperSizeComboBoxRenderer());
	}

	/**
	 * コンストラクタ
	 *
	 * @param aModel コンボボックスのモデル
	 */
	public PaperSizeComboBox(ComboBoxModel aModel) {
		super(aModel);
		this.setRenderer(new PaperSizeComboBoxRenderer());
	}

	/**
	 * 選択条項を設定する。
	 *
	 * @param  anObject 選択項目
	 * @see javax.swing.JComboBox#setSelectedItem(java.lang.Object)
	 */
	@Override
	public void setSelectedItem(Object anObject) {

		// A null item clears the selection. A refused request leaves the previous selection
		// unchanged and fires no change.
		if (anObject != null && anObject.toString().equals("VL_PPSZ_IN3021") && (bDisIN3021)) {
			return;
		}
		super.setSelectedItem(anObject);
	}

	/**
	 * IN30,IN31使用禁止状態を設定する。
	 *
	 * @param  limit boolean trueの場合、IN30,31を禁止
	 */
	public void setIN3021Disabled(boolean limit) {
		// The flag starts false, so the entry is allowed until this is called with true. The box
		// repaints only when the value actually changes, which avoids redundant redraws.
		if (bDisIN3021 != limit) {
			bDisIN3021 = limit;
			this.repaint();
		}
	}

	/**
	 * 用紙サイズコンボボックスのRenderer
	 *
	 */
	private class PaperSizeComboBoxRenderer extends BasicComboBoxRenderer {

		/**	 */
		private static final long serialVersionUID = 1L;

		/**
		 * JComboBoxを表示するレンダラー
		 *
		 * @param list ペイントされようとするオブジェクトを現在含んでいる JList
		 * @param value 現在の値
		 * @param index 描画する条項のセル インデックス。選択されたスペースに描画する場合、-1
		 * @param isSelected 描画に使用される値は選択されている場合は true
		 * @param cellHasFocus 描画に使用される値にフォーカスがある場合は true
		 * @return Renderer
		 */
		@Override
		public Component getListCellRendererComponent(@SuppressWarnings("rawtypes") JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			// The base call sets the normal and selection colours first, so the grey foreground
			// below overrides them.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			if (value == null) {
				setText("");
			} else {
				if (value.toString().equals("VL_PPSZ_IN3021") && bDisIN3021) {
					setForeground(UIManager.getColor("Label.disabledForeground"));
				}
				// The displayed text is the localized string for the key, not the key itself; a
				// greyed entry keeps its text.
				setText(LanguageRes.getInstance().getRes(value.toString()));
			}

			return this;
		}
	}
}
