/*
 * A JButton whose constructors each run cookMargin after the superclass setup, so every button
 * starts with one-pixel left and right margins while keeping the look-and-feel's top and bottom
 * margins.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class BaseButton extends JButton {

	private static final long serialVersionUID = 1L;

	public BaseButton() {
		super();
		cookMargin();
	}

	public BaseButton(String text) {
		super(text);
		cookMargin();
	}

	public BaseButton(Icon icon) {
		super(icon);
		cookMargin();
	}

	public BaseButton(Action a) {
		super(a);
		cookMargin();
	}

	public BaseButton(String text, Icon icon) {
		super(text, icon);
		cookMargin();
	}

	private void cookMargin() {
		// 外枠と内容の余白を左右均等化のための調整
		final Insets margin = getMargin();
		margin.left = 1;
		margin.right = 1;
		// Writing the Insets back through setMargin is what applies the new side margins to the
		// button.
		setMargin(margin);
	}

}
