package jp.co.velralio.webprinttool.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import org.junit.jupiter.api.Test;

import jp.co.velralio.webprinttool.Gui;
import jp.co.velralio.webprinttool.core.PrintCondition;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.ui.BaseLabel;

class PanelGL2_2Test {

    /** A hidden item hides its own label on its row and leaves the labels of the other rows shown. */
    @Test
    void hiddenSyncCutHidesItsOwnLabel() throws Exception {
        LanguageRes.getInstance().setLocale("en");
        PrintCondition condition = new PrintCondition();
        condition.setDisplay("DT_SYNC_CUT", "GL_GL2", false);
        PanelGL2_2 panel = Gui.onEdt(() -> new PanelGL2_2(condition));
        assertFalse(labelOf(panel, MainWindow.named(panel, Component.class, "GL2_SynCut1").getParent()).isVisible());
        assertTrue(labelOf(panel, MainWindow.named(panel, Component.class, "GL2_ScaleList")).isVisible());
    }

    /** The label that ends where the control starts, on the same row. */
    private static BaseLabel labelOf(PanelGL2_2 panel, Component c) {
        return Gui.find(panel, BaseLabel.class, l -> l.getY() == c.getY() && l.getX() + l.getWidth() == c.getX());
    }
}
