/*
 * Keeps its own PrintCondition, created empty or built from another one, next to the tabs the
 * caller adds. It compares that condition with an earlier one to tell whether the print settings
 * changed, and it resets the copy count. It also forwards setUp to each tab panel and runs per-tab
 * checks for PanelAdv and PanelGL2 tabs.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;

import javax.swing.JTabbedPane;

import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.impl.PanelAdv;
import jp.co.velralio.webprinttool.impl.PanelGL2;

/**
 * ユーザーの印刷設定情報を取得する <code>JTabbedPane</code>です.<br>
 * このクラスは <code>PrintCondition</code>に対して
 * 各タブから入力された印刷設定を格納します.<br>
 * 入力された印刷設定を取得するメソッドが実装されています.<br>
 * 設定された条件を判別する必要がある場合、このクラスを設定して状態比較を行う
 *
 */
public class BaseTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	/**
	 * デフォルトコンストラクタ
	 */
	public BaseTabbedPane() {
		this(JTabbedPane.TOP);
	}


	/**
	 * コンストラクタ
	 * @param tabPlacement タブの位置
	 */
	public BaseTabbedPane(int tabPlacement) {
		super(tabPlacement);
		//毎回デフォルトで作成しておく
		printCond = new PrintCondition();
	}

	/**
	 * コンストラクタ
	 * @param tabPlacement タブの位置
	 * @param pcond コピー元印刷設定
	 */
	public BaseTabbedPane(int tabPlacement, PrintCondition pcond) {
		super(tabPlacement);
		printCond = new PrintCondition(pcond);
	}


	/**印刷条件クラス*/
	private PrintCondition printCond;


	/**
	 * 印刷設定の取得
	 * @return 印刷設定情報
	 */
	public PrintCondition getPrintCondition() {
		return printCond;
	}

	/**
	 * 親のオブジェクトが持つ印刷設定情報をコピーする.
	 * @param pcond 親の印刷設定
	 */
	public void cloneCondition(PrintCondition pcond) {
		//クローン作成
		this.printCond.cloneCondition(pcond);
	}

	/**
	 * 部数を1に再設定する.
	 */
	public void resetCopies() {
		//部数を再設定
		printCond.setPrintPref("DT_JOB_CNT", Integer.valueOf(1).toString(),
												"COMMON");
	}

	/**
	 * 現在の状態との変化をチェック.
	 * @param pcond 変更前の印刷設定
	 * @return 変化の有無 true:変化あり  false:変化なし
	 */
	public boolean dataChange(PrintCondition pcond) {
		// Refreshes the GL2 pen lists before comparing, and ignores the result. DT_SORT is then
		// copied from pcond into this condition, so the sort setting never counts as a change and
		// stays overwritten here. Returns true when anything else differs or the copy count is not
		// "1", so equal conditions with a count of "3" still return true.
		checkParams(2);
		//取得対象設定値を指定
		String key = "DT_SORT";
		String tag = "COMMON";

		//コピーする値
		String sort = pcond.getPrintPref(key, tag);
		//現在の設定を反映
		printCond.setPrintPref(key, sort, tag);

		// 印刷条件の前後比較
		boolean bEqual = printCond.isEqual(pcond);

		//部数を取得
		String copies = printCond.getPrintPref("DT_JOB_CNT",
										"COMMON");
		boolean bCopy = copies.equals((Integer.valueOf(1)).toString());

		//以前と設定が異なるか
		return (!bEqual || !bCopy);
	}

	/**
	 * 配下の各パネルの設定を更新する.
	 * @see BasePanel#setUp()
	 */
	public void setUp() {
		//このタブ内のタブペインは再設定を配下のパネルに通達
		//すべてのタブを取得
		int count = getTabCount();
		for (int i = 0; i < count; i++) {
			// Every tab must be a BasePanel; any other component throws ClassCastException here.
			BasePanel panel = (BasePanel)getComponentAt(i);
			//反映
			panel.setUp();
		}
	}

	/**
	 * 印刷設定チェックを行う.
	 * Advanceと、GL2設定は、必要な設定項目のチェックを行う
	 * 例外値のチェックなどを行う.条件に合わない場合はそれを処理させる.
	 * @param df データフラグ 1:Advance 2:GL2 3:両方
	 * @return  false:エラー  true:正常終了
	 */
	public boolean checkParams(int df) {
		//このタブ内のタブペインは再設定を配下のパネルに通達
		for (int i = 0; i < getTabCount(); i++) {
			Component c = getComponentAt(i);
			// df 1 checks PanelAdv tabs, df 2 refreshes PanelGL2 pen lists and df 3 does both. The
			// first failed user code check returns false at once, so later tabs are skipped.
			if (c instanceof PanelAdv && (df == 1 || df == 3)) {
				if (! ((PanelAdv)c).checkUserCode()) {
					return false;
				}
			} else if (c instanceof PanelGL2 && (df == 2 || df == 3)) {
				( (PanelGL2) c).updatePenList();
			}
		}
		return true;
	}

	/**
	 * 部数・ソート条件を元に実際の部数を返す.
	 * @return 部数 ソートなし:1 ソートあり:印刷部数
	 */
	public int getCollateTimes() {
		int copy;

		String sort = printCond.getPrintPref("DT_SORT",
				"COMMON");
		// A DT_SORT of CMN_BOOL_OFF yields 1. Any other sort value uses the job count, so "5"
		// gives 5, and a non-numeric count throws NumberFormatException.
		if ( "CMN_BOOL_OFF".equals(sort)) {
			copy = 1;
		} else {
			String strCopy = printCond.getPrintPref("DT_JOB_CNT",
					"COMMON");

			copy = (Integer.valueOf(strCopy)).intValue();
		}

		return copy;
	}
}
