package jp.co.velralio.webprinttool.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jp.co.velralio.webprinttool.define.LanguageRes;

class ComboBoxesTest {

    /** Index -1 clears the selection of the tray, paper type and paper size boxes. */
    @Test
    @SuppressWarnings("unchecked")
    void noIndexClearsTheSelection() {
        LanguageRes.getInstance().setLocale("en");
        for (BaseComboBox box : new BaseComboBox[] { new TrayComboBox(), new PaperTypeComboBox(), new PaperSizeComboBox() }) {
            box.addItem("VL_PPSZ_IN3021");
            box.setSelectedIndex(-1);
            assertNull(box.getSelectedItem());
        }
    }
}
