/*
 * Draws text as a lightweight component that wraps each newline-separated line to the available
 * width, with an optional underline. One routine, paintOrGetSize, both measures and paints. With a
 * null Graphics it only computes the size, which getPreferredSize uses with a wrap width of at
 * least maxW. paintComponent passes the real Graphics and the component width. setText stores the
 * text and, when it has changed, revalidates and repaints so the parent lays the label out again.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * 改行可能な多目的ラベル
 * 下線機能とテキスト自動シュリンク機能を持つ <code>JLabel</code>
 */
public class BaseSubLabel extends JComponent {

	private static final long serialVersionUID = 1L;

	/**表示テキスト*/
	private String text;

	/**下線を表示するかどうか*/
	private boolean bUnderLine;

	/**文字の自動シュリンクの設定*/
	private boolean bAutoShrink;

	/**最大長*/
	private int maxW;

	/**マージン*/
	private final Insets mgn;

	/**フォントレンダー*/
	private final FontRenderContext frc;

	/**文字列補正設定定義*/
	public static final int FMT_NONE		= 0;
	/**
	 * Flags are bits that are ORed together, so FMT_UNDERLINE | FMT_AUTOSHRINK, which is 3, sets
	 * both.
	 */
	public static final int FMT_UNDERLINE	= 0x0001;
	public static final int FMT_AUTOSHRINK	= 0x0002;

	/**
	 * コンストラクタ.
	 */
	public BaseSubLabel() {
		this("");
	}

	/**
	 * コンストラクタ.
	 * @param format_flg 補正フラグ
	 */
	public BaseSubLabel(int format_flg) {
		this("", format_flg);
	}

	/**
	 * コンストラクタ.
	 * @param txt 表示文字列
	 */
	public BaseSubLabel(String txt) {
		this(txt, FMT_NONE);
	}

	/**
	 * コンストラクタ.
	 * @param txt 表示文字列
	 * @param format_flg 補正フラグ
	 */
	public BaseSubLabel(String txt, int format_flg) {
		super();

		//フラグの設定
		bUnderLine = ((format_flg & FMT_UNDERLINE) != 0);
		bAutoShrink = ((format_flg & FMT_AUTOSHRINK) != 0);

		//上・左・下・右 マージン
		mgn = new Insets(3, 0, 0, 2);

		//レンダー
		frc = new FontRenderContext(null, false, false);

		//文字列初期化
		text = "";

		//ラベルフォント取得
		Font aveFont = UIManager.getFont("Label.font");

		//初期化
		setFont(aveFont);
		setText(txt);

	}

	/**
	 * 表示文字列の取得.
	 * @return 表示文字列
	 */
	public String getText() {
		return text;
	}

	/**
	 * 表示文字列の設定.
	 * 同じ文字列でなければ描画
	 * @param txt 表示文字列
	 */
	public void setText(String txt) {
		//現在の文字列を保持
		String oldtxt = text;
		//表示文字列
		text = txt;

		//表示変更
		firePropertyChange("text", oldtxt, text);
		//同じ文字列でなければ変更
		if (oldtxt == null || txt == null || !oldtxt.equals(txt)) {

			//最大長の変更
			if (bAutoShrink) maxW = 128;
			else maxW = 64;

			//再描画
			morph();
		}
	}

	/**
	 * ラベル自体の高さを返す
	 */
	public int getLabelHeight() {
		return getPreferredSize().height;
	}

	/**
	 * ラベル自体の幅を返す
	 */
	public int getLabelWidth() {
		return getPreferredSize().width;
	}

	/**
	 * この <code>BaseSubLabel</code> の推奨サイズを返す.<br>
	 * 幅は最小64、高さは最小24.
	 */
	public Dimension getPreferredSize() {
		//コンポーネントの現在の大きさ
		int cW = getWidth();

		//描画なしの高さ算出
		Dimension d = paintOrGetSize(null, Math.max(cW, maxW));

		//最小幅 = 64
		//最大幅 = 表示文字数からの幅
		int rW = Math.max(64, d.width);
		//高さ   = 最小24
		int rH = Math.max(24, d.height);

		//サイズ調整
		d.setSize(rW, rH);

		//結果を返す
		return d;
	}

	/**
	 * 下線属性変更
	 * @param b 下線あり：true 下線なし：false
	 */
	public void setUnderLine(boolean b) {
		//下線の有無を設定
		bUnderLine = b;

		repaint();
	}

	/**
	 * コンポーネントの描画
	 * @param g グラフィックス
	 */
	protected void paintComponent(Graphics g) {
		// Paints at the actual component width, so the wrapping can differ from the preferred-size
		// measure, which uses at least maxW: 64, or 128 with FMT_AUTOSHRINK.
		super.paintComponent(g);
		//描画クラスだけ実描画
		paintOrGetSize((Graphics2D)g, getWidth());
	}

	/**
	 * テキストによる大きさを持つので、高さと幅を再計算し、再描画する.
	 */
	private void morph() {
		// 親コンテナにあるBaseSubLabelの幅を再計算
		revalidate();
		// BaseSubLabel自身を表示
		repaint();
	}

	/**
	 * fake printing or return the sized of text.
	 * @param g Graphics2D or null
	 * @param cW  component width
	 * @return dimention 表示サイズ
	 */
	private Dimension paintOrGetSize(Graphics2D g, int cW) {
		/*
		 * コンポーネントのInsetsとBaseSubLabel自身のマージンを考慮
		 */
		Insets insets = getInsets();

		//幅の算出
		float w = insets.left + insets.right + mgn.left + mgn.right;
		//描画開始位置（左端）
		float x = insets.left + mgn.left;
		//高さの算出（上部）
		float y = insets.top + mgn.top;
		//幅はコンポーネントの横幅
		int xw = (int)(cW - w);

		//改行の分割ができるか？
		String[] lines = text == null ? null : text.split("\n");

		//有効幅と改行のチェック
		if (xw > 0 && lines != null) {

			// The widest visible row of all lines.
			float widestRow = 0;

			//一行ごとに描画
			for (String line : lines) {
				// An empty line has no rows, and an attribute cannot be added to empty text.
				if (line.length() == 0) {
					continue;
				}
				//表示を行う用の文字列作成
				AttributedString aStr = new AttributedString(line);
				//フォントの設定
				aStr.addAttribute(TextAttribute.FONT, getFont());

				//下線をする場合
				if (bUnderLine) {
					//下線有効の指定
					aStr.addAttribute(TextAttribute.UNDERLINE ,
									TextAttribute.UNDERLINE_ON);
				}

				//文字列の反復子
				AttributedCharacterIterator attrIter = aStr.getIterator();

				//行分割オブジェクトの生成
				LineBreakMeasurer linebreakMeasurer =
					new LineBreakMeasurer(attrIter, frc);

				// Each newline-separated line gets a fresh measurer. A line wider than xw is
				// broken into several rows, each no wider than xw where break points allow.
				linebreakMeasurer.setPosition(0);

				float dw = 0;

				//ラベルの有効範囲内か
				while (linebreakMeasurer.getPosition() <
						attrIter.getEndIndex()) {

					//有効範囲切りだし
					TextLayout textLayout = linebreakMeasurer.nextLayout(xw);

					//レンダーの設定
					if (g != null) {
						//有効・無効で文字色を切り替え
						g.setColor(isEnabled() ?
								Color.BLACK: BaseLabel.CLR_DISABLE);
						//文字列の表示
						textLayout.draw(g, x,
								y + textLayout.getAscent());
					}

					//高さの算出
					y = y + textLayout.getDescent() +
							textLayout.getLeading() +
							textLayout.getAscent();
					//幅の算出
					dw = textLayout.getVisibleAdvance();

					//折り返された行の最大幅を保持
					if (widestRow < dw) widestRow = dw;
				}
			}

			//幅の調整
			w += widestRow;
		}

		// The width is the insets and margins plus the widest row of all lines.
		// The height is the y reached after the last row, where each row added its ascent, descent
		// and leading, plus the bottom inset and margin. When xw is not positive or the text is
		// null, only insets and margins count: with zero insets this gives 2 wide and 3 high.
		return new Dimension((int)Math.ceil(w),	(int)Math.ceil(y) +
					insets.bottom + mgn.bottom);
	}
}
