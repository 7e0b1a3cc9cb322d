/*
 * A two-choice selector: a null-layout JPanel holding two JRadioButtons in one ButtonGroup. Their
 * labels come from LanguageRes lookups of the name1 and name2 keys. The value read or written is
 * the key of the selected button, not its label. setBounds takes the size of one button and lays
 * the pair out side by side or stacked.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jp.co.velralio.webprinttool.define.LanguageRes;

/**
 * 二項目の選択を行う為のコンポーネント(自作).<br>
 */
public class BaseRadioButton extends JPanel {

	private static final long serialVersionUID = 1L;
	private JRadioButton jRadioButton1;
	private String name1;
	private JRadioButton jRadioButton2;
	private String name2;
	private boolean isVert;

	/**
	 * コンストラクタ.<br>
	 * 共通
	 */
	public BaseRadioButton() {
		this(false);
	}
	
	public BaseRadioButton(boolean isVert) {
		// Defaults to the off/on keys, with off as the first button.
		this("CMN_BOOL_OFF", "CMN_BOOL_ON", isVert);
	}

	/**
	 * コンストラクタ.<br>
	 * @param name1 項目１のname名
	 * @param name2 項目２のname名
	 */
	public BaseRadioButton(String name1, String name2) {
		this(name1, name2, false);
	}
	
	/**
	 * コンストラクタ.<br>
	 * @param name 項目１・項目２のname名
	 */
	public BaseRadioButton(String[] name) {
		// Only the first two elements are used; the array needs at least two.
		this(name[0], name[1], false);
	}
	
	/**
	 * コンストラクタ.<br>
	 * @param name 項目１・項目２のname名
	 * @param isVert 縦並びかどうか
	 */
	public BaseRadioButton(String[] name, boolean isVert) {
		this(name[0], name[1], isVert);
	}

	/**
	 * コンストラクタ.<br>
	 *
	 * @param name1 項目１のname名
	 * @param name2	項目２のname名
	 * @param isVert 縦並びかどうか
	 */
	public BaseRadioButton(String name1, String name2, boolean isVert) {
		setLayout(null);
		this.isVert = isVert; 
		this.name1 = name1;
		this.name2 = name2;
		jRadioButton1 = new JRadioButton();
		jRadioButton2 = new JRadioButton();
		jRadioButton1.setText(LanguageRes.getInstance().getRes(this.name1));
		jRadioButton2.setText(LanguageRes.getInstance().getRes(this.name2));
		jRadioButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
		jRadioButton2.setFont(new Font("Dialog", Font.PLAIN, 12));
		ButtonGroup bg = new ButtonGroup();
		bg.add(jRadioButton1);
		bg.add(jRadioButton2);
		add(jRadioButton1);
		add(jRadioButton2);
	}

	/**
	 * w and h are per button: with 64 and 24, horizontal gives a 128×24 panel and vertical a 64×52
	 * panel (24 + 4 + 24).
	 */
	public void setBounds(int x, int y, int w, int h) {
		if (isVert){
			int y1 = h + BasePanel.GAP_H;
			jRadioButton1.setBounds(0, 0, w, h);
			jRadioButton2.setBounds(0, y1, w, h);
			super.setBounds(x, y, w, y1 + h);
		} else {
			jRadioButton1.setBounds(0, 0, w, h);
			jRadioButton2.setBounds(w, 0, w, h);
			super.setBounds(x, y, w * 2, h);
		}
	}

	public void setLocation(int x, int y) {
		// Calls the superclass setBounds so the current size is kept and the buttons are not laid
		// out again.
		super.setBounds(x, y, getWidth(), getHeight());
	}

	public void setName(String name) {
		// Only the buttons are named, with suffixes 1 and 2.
		jRadioButton1.setName(name + "1");
		jRadioButton2.setName(name + "2");
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		jRadioButton1.setEnabled(enabled);
		jRadioButton2.setEnabled(enabled);
	}

	/**
	 * ラジオボタン１取得.<br>
	 * @return 項目１のボタン.
	 */
	public JRadioButton getFirstItem() {
		return jRadioButton1;
	}

	/**
	 * ラジオボタン２取得.<br>
	 * @return 項目２のボタン.
	 */
	public JRadioButton getSecondItem() {
		return jRadioButton2;
	}


	public void setValue(String name) {
		// Any value other than name2, including an unknown key, selects the first button.
		if (name.equals(name2)) {
			jRadioButton2.setSelected(true);
		} else {
			jRadioButton1.setSelected(true);
		}
	}

	public String getValue() {
		// Before any selection neither button is selected, so this returns name2.
		return jRadioButton1.isSelected() ? name1 : name2;
	}

	public void addItemListener(ItemListener listener) {
		// Both buttons get the listener, so one change of choice delivers a deselect and a select
		// event.
		jRadioButton1.addItemListener(listener);
		jRadioButton2.addItemListener(listener);
	}

	/**
	 * The wider of the two buttons' preferred widths, suited to passing as w to setBounds.
	 */
	public int getPreferredWidth() {
		return Math.max(
				jRadioButton1.getPreferredSize().width,
				jRadioButton2.getPreferredSize().width);
	}

	public boolean isVertical() {
		return isVert;
	}
}
