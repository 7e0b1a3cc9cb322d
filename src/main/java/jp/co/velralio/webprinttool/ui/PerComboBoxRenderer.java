/*
 * Renders combo box entries that hold integer percentages. Each shows as the number, a space, and
 * the localized unit string from the key "CMN_UNIT_PER"; a null entry shows blank.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * %印字のコンボボックス編集renderer
 * 
 * 
 */

public class PerComboBoxRenderer extends BasicComboBoxRenderer {

	/**	 */
	private static final long serialVersionUID = 1L;

	/**
	 * JComboBoxを表示するレンダラー
	 * 
	 * @param pList
	 *            ペイントされようとするオブジェクトを現在含んでいる JList
	 * @param  pValue  the value returned by JList.getModel().get Element(index)
	 * @param  pIndex  the JList’s row index of this cell
	 * @param  pIsSelected  true if the specified cell is currently selected
	 * @param  pCellHasFocus  true if the specified cell currently has the focus
	 * @return Renderer
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public Component getListCellRendererComponent(JList pList, Object pValue,
			int pIndex, boolean pIsSelected, boolean pCellHasFocus) {

		super.getListCellRendererComponent(pList, pValue, pIndex, pIsSelected,
				pCellHasFocus); // 基底クラスを呼び出し

		if (pValue == null) {
			setText("");
		} else {
			// Every non-null value must be an Integer, or the cast throws ClassCastException. For
			// 75, the text becomes "75", a space, then the unit string.
			Integer perValue = (Integer) pValue;
			String perString = LanguageRes.getInstance().getRes("CMN_UNIT_PER");
			setText(perValue.toString() + " " + perString);
		}

		return this;

	}
}
