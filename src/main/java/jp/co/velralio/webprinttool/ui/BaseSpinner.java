/*
 * Provides a numeric spinner that corrects its editor text instead of rejecting it: bad or
 * out-of-range input is replaced by a clamped value or by the current value. The constructor picks
 * the millimetre or inch triple from the settings array, builds a SpinnerNumberModel and a
 * NumberEditor whose pattern carries the decimal places and a quoted suffix, then installs
 * SpinnerVerifier. Correction always runs through valueFormat, which is reached from a failed
 * commitEdit, from focus loss via the verifier and from releasing Enter. setMMValue and getMMValue
 * convert between millimetres and the displayed unit.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.WebPrintLog;

/**
 * 不正入力値の自動補正機能を持つ <code>JSpinner</code>を実現します
 */
public class BaseSpinner extends JSpinner {

	private static final long serialVersionUID = 1L;

	/**ログクラス名*/
	private static final String CLASS_NAME = "JSpinner";

	/**内部モデル*/
	private SpinnerNumberModel model;
	/**入力欄*/
	private JFormattedTextField textField;

	/**各設定値*/
	private double def, min, max, step;
	/**小数点の桁数*/
	private int decimal;
	/**接尾のテキスト*/
	private String mark;
	/**日本・米国向判別 表示単位 true : INCH, false : MM*/
	private boolean bInch;

	/**
	 * コンストラクタ
	 * @param strVal 入力データセット(ミリの最小・最大・小数点桁数/インチの最小・最大・小数点桁数)
	 * @see #BaseSpinner(String[], String)
	 */
	public BaseSpinner(String[] strVal) {
		this(strVal, "");
	}
	/**
	 * コンストラクタ
	 * @param strVal 入力データセット(ミリの最小・最大・小数点桁数/インチの最小・最大・小数点桁数)
	 * @param unit 表示マーク(単位)
	 */
	public BaseSpinner(String[] strVal, String unit) {
		super();
		//INI データチェック
		if( strVal != null && (strVal.length == 3 || strVal.length == 6) ){
			// 判別 mark == INCHの場合は、
			bInch = LanguageRes.getInstance().getRes("CMN_UNIT_INCH").
								equals(unit);

			//設定値の取得
			Double min = bInch ? Double.valueOf(strVal[3]) :
								Double.valueOf(strVal[0]);
			Double max = bInch ? Double.valueOf(strVal[4]) :
								Double.valueOf(strVal[1]);
			int dec = bInch ? 	Integer.valueOf(strVal[5]).intValue() :
								Integer.valueOf(strVal[2]).intValue();
			this.min = min.doubleValue();
			this.def = this.min;
			this.max = max.doubleValue();
			// A negative digit count becomes 0, and the step is one unit in the last decimal
			// place, so decimal 2 gives a step of 0.01.
			this.decimal = (dec > 0) ? dec : 0;
			this.step = Math.pow(10.0, 0 - decimal);
			// mark and decimal must both be set before the editor is built, because getFormat
			// reads both of them.
			this.mark = unit;
			//モデル作成
			model = new SpinnerNumberModel( def, this.min, this.max, this.step);
			//モデルを設定
			this.setModel(model);
			//エディタを設定
			JSpinner.NumberEditor edit =
				new JSpinner.NumberEditor( this, this.getFormat());
			textField = edit.getTextField();
			// COMMIT keeps unparsable text when focus is lost, which leaves its correction to
			// SpinnerVerifier.
			textField.setFocusLostBehavior(JFormattedTextField.COMMIT);
			this.setEditor(edit);
			this.setValue(def);
			//各種リスナー登録
			registListeners();
			//フォント設定
			changeFont();
		}
	}

	/**
	 * エディタでの編集を自動的にモデルに登録する.<br>
	 * コンポーネントにフォーカスがない状態の場合、エラーメッセージが表示されないように、<br>
	 * 正常な値に戻ってモデルに格納する.<br>
	 * （ユーザビリティ上の都合）
	 */
	public void commitEdit(){
		// A parse failure is logged and the text is replaced through valueFormat, so no exception
		// reaches the caller.
		try {
			super.commitEdit();
		} catch (ParseException e) {
			WebPrintLog.warning(CLASS_NAME, "commitEdit", "Parse error!");
			valueFormat();
		}
	}

	/**
	 * スピナの量を取得する
	 * @return 格納されている値が整数の場合<br>
	 * 		そのままの値<br>
	 * 		小数の場合<br>
	 * 		小数点桁数で四捨五入した値
	 */
	public Object getValue() {
		// Non-Integer values are rounded half up to decimal places: with decimal 1, 1.26 becomes
		// round(12.6) = 13 and then 1.3.
		Object val = super.getValue();
		if (val instanceof Integer) {
			return Integer.valueOf(val.toString());
		}else{
			Double ret = (Double)val;
			Double scale = Math.pow(10, this.decimal);
			return Double.valueOf(
				Math.round(ret.doubleValue() * scale.doubleValue())
				/ scale.doubleValue()).doubleValue();
		}
	}

	/**
	 * このコンポーネントを表示するために必要な推奨幅を取得する.<br>
	 * 推奨サイズは次の要素で算出される.<br>
	 * <ol>
	 * <li>入力文字列</li>
	 * <li>接尾文字列</li>
	 * <li>自身の上下左右マージン</li>
	 * <li>子コンポーネントの幅（ボタンの大きさ）</li>
	 * <li>子コンポーネントの上下左右マージン</li>
	 * </ol>
	 * @return 推奨幅
	 */
	public int getPreferredWidth() {
		// Adds up the suffix glyph widths, the remaining columns at the width of '0', the field
		// insets, the preferred width of child 0 and this spinner's own insets. With 6 columns and
		// suffix mm, four '0' widths are counted.
		int dataWidth = 0;
		//フォントの幅を得る
		FontMetrics fm = textField.getFontMetrics(textField.getFont());
		//長さの算出
		if(0 < mark.length()){
			char[] buf = mark.toCharArray();
			for(int i = 0; i< buf.length ;i ++){
				dataWidth += fm.charWidth(buf[i]);
			}
		}
		//カラム数から接尾文字列の長さを引く
		int availableChar = textField.getColumns() - mark.length();
		//1文字分の幅は'0'で取得
		int oneWidth = fm.charWidth('0');
		//カラムの幅から実際の幅の長さを取得
		int columnWidth = availableChar * oneWidth;
		dataWidth += columnWidth;
		//左右マージンを計算
		Insets  insets = textField.getInsets();
		dataWidth += (insets.left + insets.right);
		//ボタンの大きさ + 左右のマージンをプラス
		int boxVWidth = this.getComponent(0).getPreferredSize().width;
		insets = getInsets();
		dataWidth += (boxVWidth + insets.left + insets.right);
		//推奨サイズ（推奨サイズは、すべてのサイズを含まないと意味がない）
		return dataWidth;
	}

	/**
	 * メモリ上に値を設定する.<br>
	 * 文字列の場合は数値に変換してから設定する.
	 * @param value 設定する値
	 */
	public void setValue(Object value) {
		//String型の値を受け取った場合
		if (value instanceof String) {
			value = Double.valueOf(value.toString());
		}
		super.setValue(value);
	}

	/**
	 * <code>SpinnerVerifier</code>を設定し、入力文字列の有効性を調べる
	 *
	 */
	private void registListeners() {
		//データチェックオブジェクト作成
		textField.setInputVerifier( new SpinnerVerifier(textField));
	}

	/**
	 * 有効な値か判断する
	 * @param val 判断する値
	 * @return 変換有効値
	 */
	private Double validValue(Double val) {
		// null passes through so that valueFormat can fall back to the current value. Any other
		// value is clamped, so with a range of 10 to 100 an input of 120 becomes 100.
		if (val == null) return val;
		if (val < this.min) return min;
		if (val > this.max) return max;
		return val;
	}

	/**
	 * 小数点桁数を含むフォーマット文字列を取得
	 * @return フォーマット文字列
	 */
	private String getFormat() {
		// decimal 2 with mark mm gives the pattern 0.00 'mm', where the quotes make the suffix
		// literal text.
		String form = "0";
		if (decimal > 0) {
			form += ".";
			StringBuilder pattern = new StringBuilder();
			pattern.append(form);
			for (int i = 0; i < decimal; i ++) pattern.append("0");
			form = pattern.toString();
		}
		if (mark.length() > 0) form += " '" + mark + "'";
		return form;
	}

	/**
	 * 入力文字列のフォーマットを行う.<br>
	 * 接尾文字列がある場合、この文字列も解析を行う.<br>
	 * （それを除く文字列から値を取得する）
	 * @param jtf 入力文字列フォーマット
	 */
	private void valueFormat(JFormattedTextField jtf) {
		//引数チェック
		String str = null;
		if (jtf != null) {
			str = jtf.getText().trim();
		}
		if (str == null) return;
		Double val = null;
		// For the text "120 mm" with a maximum of 100, the suffix is removed and validValue yields
		// 100. replace strips every occurrence of mark, and any failure leaves val null.
		try {
			//接尾文字列があった場合
			if(mark != null && mark.length() > 0 && str.endsWith(mark)){
				//接尾文字列を取り除く
				str = str.replace(mark, "");			
			}
			val = validValue(Double.valueOf(str.trim()));
		} catch(Exception ex) {
			//変換できない場合は現在の値を使う
			val = null;
		}
		//nullが帰る場合、現在の値を設定
		if (val == null) {
			// Unparsable text falls back to the value the model already holds.
			val = (Double)getValue();
		}
		//モデルは再取得
		super.setValue(val);
		// Setting the field as well redraws its text even when the model value is unchanged and so
		// fires no change event.
		jtf.setValue(val);
	}

	/**
	 * クラス内部からのフォーマットメソッド.<br>
	 * 現在の格納値でフォーマット処理を行う.<br>
	 * 接頭、小数点の桁数などを補正する.<br>
	 * ボタンを押していないとき、<br>
	 * 直接入力されたときなどに呼ばれる
	 * @see #valueFormat(JFormattedTextField)
	 */
	public void valueFormat() {
		valueFormat(textField);
	}

	/**
	 * メモリ上の値をセットする.<br>
	 * 変換して設定する.変換はミリとインチの別で<br>
	 * 自動的に行うので、意識しない.
	 * @param str 現在の単位はミリ単位のもの
	 */
	public void setMMValue(String str) {
		// In inch mode the millimetre string is divided by 25.4, so 254 becomes 10.0, before
		// valueFormat parses and clamps it.
		textField.setText((bInch) ? String.valueOf(Double.valueOf(str).doubleValue() / 25.4) : str);
		valueFormat(textField);
	}

	/**
	 * メモリ上の値を取得する.
	 * @return 現在格納されている値:<br>
	 * ミリに変換されたもの
	 */
	public Integer getMMValue() {
		// Inch values are converted and rounded, so 3.94 gives 100.076 and then 100. Millimetre
		// values are truncated, so 12.7 gives 12.
		Double ret = (Double)getValue();
		if (bInch) {
			Double val = Double.valueOf(ret.doubleValue() * 25.4);
			return (int)Math.round(val.doubleValue());
		}
		return ret.intValue();
	}

	/**
	 * フォントサイズを変更する
	 */
	private void changeFont() {
		try {
			// If the look and feel has no such font, deriveFont fails; the exception is logged and
			// the current font is kept.
			Font font = UIManager.getFont("FormattedTextField.font");
			setFont(font.deriveFont(Font.PLAIN));
		}catch(Exception ex) {
			WebPrintLog.warning(CLASS_NAME, "changeFont", "Can not change Font!");
		}
	}

	/**
	 * 入力値のチェックを行う.<br>
	 * Enter押下とフォーカス変更を取得.
	 *
	 */
	class SpinnerVerifier extends InputVerifier implements KeyListener {

		/**
		 * コンストラクタ
		 */
		public SpinnerVerifier(JFormattedTextField jtf) {
			super();
			if (jtf != null) jtf.addKeyListener(this);
		}

		/**
		 * 入力値のチェックを行う
		 * フォーカス移動で呼ばれる
		 */
		public boolean verify(JComponent c) {
			// Always returns true, so focus is never held in the field. Text that the formatter
			// cannot parse is corrected in place instead.
			JFormattedTextField field = (JFormattedTextField)c;
			//入力文字列が本当に正しいか
			if (field.getFormatter() != null) {
				String str = field.getText();
				try {
					field.getFormatter().stringToValue(str);
				} catch(ParseException ex) {
					valueFormat(field);
				}
			}
			return true;
		}

		/**
		 * キーのタイプを取得、Enterならチェック
		 * @param e
		 */
		public void keyPressed(KeyEvent e){}
		public void keyReleased(KeyEvent e){
			// Enter reformats the spinner's own field, and other keys are ignored.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) valueFormat();
		}
		public void keyTyped(KeyEvent e){}

	};

}
