/*
 * Builds PanelGL2 under a German default locale, writes a pen width into the pen table, and reads
 * it back. The value must come back as the same Double, not as text with a comma.
 */
package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.LanguageRes;

class PanelGL2Test {

    /** A pen width typed where the locale writes a comma is kept as a number the table reads back. */
    @Test
    void penWidthIsKeptInACommaLocale() throws Exception {
        LanguageRes.getInstance().setLocale("en");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The panel is built after the locale switch, so any formats it creates use the comma
            // locale.
            PanelGL2 panel = Gui.onEdt(() -> new PanelGL2(new PrintCondition()));
            JTable pens = MainWindow.named(panel, JTable.class, "PenList");
            assertEquals(0.35, Gui.onEdt(() -> {
                // Row 0, column 1 is the pen width cell. assertEquals boxes 0.35 to a Double, so a
                // String such as "0,35" would fail.
                pens.setValueAt(0.35, 0, 1);
                return pens.getValueAt(0, 1);
            }));
        } finally {
            // The default locale is restored even if the panel or the table throws.
            Locale.setDefault(locale);
        }
    }
}
