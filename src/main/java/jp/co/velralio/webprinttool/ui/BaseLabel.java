/*
 * A text label drawn by hand: it wraps its text to the available width, can underline it, and can
 * put a head icon to the left. paintOrGetSize does both the drawing and the measuring. With a
 * Graphics2D it paints, and with null it only computes the size. getPreferredSize and morph use it
 * this way to size the label. setText fires a property change and, when the text differs, calls
 * morph, which relayouts, repaints and caches the resulting height for getLabelHeight.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class BaseLabel extends JComponent {

	private static final long serialVersionUID = 1L;
	private String text;
	private boolean bUnderLine;
	/**
	 * Cached by morph from the preferred height, never below 24.
	 */
	private int height;	// 縦サイズ ※横は基本固定なので追加不要
	/**
	 * Identity transform, no antialiasing and no fractional metrics, so line breaks are measured
	 * the same way whether painting or only sizing.
	 */
	private final FontRenderContext frc;
	/**
	 * Top 3 and right 2 pixels of extra space around the content.
	 */
	private final Insets mgn;	// 標準余白
	private final ImageIcon icon;
	private final ImageIcon iconDis;

	private final int maxW = 128; //最大幅

	// disabledの場合のみ用色指定
	public static final Color CLR_DISABLE = new Color(0x0099, 0x0099, 0x0099);

	public BaseLabel() {
		this("");
	}

	/**
	 * コンストラクタ<br>
	 *
	 * @param underLine 文字下線の有無
	 */
	public BaseLabel(boolean underLine) {
		this("", underLine);
	}

	public BaseLabel(String text) {
		this(text, false);
	}

	/**
	 * コンストラクタ<br>
	 *
	 * @param sText    表示文字
	 * @param underLine 文字下線の有無
	 * @param withHeadIcon 左の○アイコン
	 */
	public BaseLabel(String sText, boolean underLine, boolean withHeadIcon) {
		super();
		bUnderLine = underLine;
		// AttributedStringを使用するためFontRenderContextが必要
		frc = new FontRenderContext(null, false, false);

		mgn = new Insets(3, 0, 0, 2);
		text = "";
		if (withHeadIcon) {
			icon = new ImageIcon(BaseLabel.class.getResource("/images/label_head.png"));
			iconDis = new ImageIcon(BaseLabel.class.getResource("/images/label_headD.png"));
		} else {
			// Icons without an image, which draw nothing.
			icon = new ImageIcon();
			iconDis = new ImageIcon();
		}

		UIDefaults ui = UIManager.getDefaults();
		Font oldFont = ui.getFont("Label.font");
		Font newFont = oldFont.deriveFont(Font.PLAIN);
		setFont(newFont);

		// text was set to "" just above, so this call runs morph for any non-empty sText; an empty
		// sText leaves morph uncalled.
		setText(sText);
	}

	/**
	 * コンストラクタ<br>
	 *
	 * @param sText    表示文字
	 * @param underLine 文字下線の有無
	 */
	public BaseLabel(String sText, boolean underLine) {
		// アイコン有効で設定
		this(sText, underLine, true);
	}

	// テキストセット
	public void setText(String text) {
		final String old = this.text;
		this.text = text;
		firePropertyChange("text", old, this.text);
		// A null on either side counts as a change.
		if (old == null || this.text == null || !old.equals(this.text)) {
			// 中身が変わった
			morph();
		}
	}

	public int getLabelHeight() {
		return height;
	}

	/**
	 * Before layout the width is 0, so measuring falls back to 128; the result is then clamped to
	 * at least 128 wide and 24 tall.
	 */
	@Override
	public Dimension getPreferredSize() {
		// 幅は現在幅と最大幅の大きい方で計算する
		final Dimension d = paintOrGetSize(null, Math.max(getWidth(), maxW));
		d.setSize(Math.max(maxW, d.width), Math.max(24, d.height));
		return d;
	}

	public void setUnderLine(boolean underLine) {
		bUnderLine = underLine;
		repaint(); // 変更があったので、画面更新
	}

	// 実体
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintOrGetSize((Graphics2D) g, getWidth());
	}

	// 再描画開始
	protected void morph() {
		//サイズ変更や再描画を行いたい場合は以下のメソッドで行う
		revalidate();
		repaint();
		// Read after revalidate, so the cached height reflects the new text.
		height = Math.max(24, getPreferredSize().height);
	}

	// ペイントとサイズ計算兼用(呼び出しタイミングによってグラフィックが渡されるかどうか決まる)
	// g2dがnullでない場合は実体描画用
	protected Dimension paintOrGetSize(Graphics2D g2d, int dlWidth) {

		final Insets ist = getInsets();
		// Horizontal overhead: insets, side margins and 12 pixels for the icon and gap; with zero
		// insets this is 0 + 0 + 2 + 12 = 14, leaving 114 pixels for text at width 128.
		float taW = ist.left + ist.right + mgn.left + mgn.right + 10 + 2;	// アイコン分サイズ
		float x0 = ist.left + mgn.left;
		float y0 = ist.top + mgn.top;
		final int taWidth = (int) (dlWidth - taW);

		// With no room left, text and icon are skipped and only the overhead size is returned.
		if (taWidth > 0) {
			// 枠内に一応残っているスペースがある

			// アイコン確認
			if (g2d != null) {
				Image img;
				if (isEnabled()) {
					//有効状態の場合
					img = icon.getImage();
				} else {
					//無効状態の場合
					img = iconDis.getImage();
				}
				// The icon sits a further mgn.top below y0, which already includes mgn.top.
				g2d.drawImage(img, (int) x0, ((int) y0) + mgn.top, getBackground(), this);
			}

			// 行単位での計算
			//アイコンと文字の間の空白
			x0 = x0 + 12;

			if (text != null && text.length() > 0) {

				AttributedString as = new AttributedString(text);
				// フォント設定
				as.addAttribute(TextAttribute.FONT, getFont());
				// 下線があるかどうかによってアトリビュートを渡す
				if (bUnderLine) {
					as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON); // 下線
				}
				AttributedCharacterIterator ai = as.getIterator();
				final LineBreakMeasurer lbm = new LineBreakMeasurer(ai, frc);

				float maxAdvance = 0.0F; // 最も長い行の幅
				while (lbm.getPosition() < ai.getEndIndex()) {
					// 行単位と把握
					TextLayout layout = lbm.nextLayout(taWidth);

					if (g2d != null) {
						// 実際に表示
						g2d.setColor(isEnabled() ? Color.BLACK : CLR_DISABLE); // 有効無効で変更
						layout.draw(g2d, x0, y0 + layout.getAscent());
					}

					// y0 advances by each line's full height, ending at the bottom of the last
					// line.
					y0 += (layout.getDescent() + layout.getLeading() + layout.getAscent());
					maxAdvance = Math.max(maxAdvance, layout.getVisibleAdvance());
				}
				// The width grows by the widest line's visible advance, which excludes trailing
				// whitespace.
				taW += maxAdvance;
			}
		}

		// Fractional sizes are rounded up so the last pixel of text is never clipped.
		return new Dimension((int) Math.ceil(taW), (int) Math.ceil(y0) + ist.bottom + mgn.bottom);
	}
}
