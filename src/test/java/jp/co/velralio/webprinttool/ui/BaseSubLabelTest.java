package jp.co.velralio.webprinttool.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BaseSubLabelTest {

    private static int width(String text) {
        BaseSubLabel label = new BaseSubLabel(text);
        label.setSize(1000, 100);
        return label.getPreferredSize().width;
    }

    /** Empty text and blank lines are measured; several lines are as wide as the widest of them. */
    @Test
    void sizeOfEmptyAndSeveralLines() {
        assertEquals(64, new BaseSubLabel().getPreferredSize().width);
        assertEquals(width("A wide line of text here"), width("A wide line of text here\n\nshort"));
    }
}
