package jp.co.velralio.webprinttool.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BaseTreeTest {

    @TempDir
    File dir;

    /**
     * A folder node already expanded without sub-folders, as a drive root without folders is when its
     * path is typed a second time, is left as it is.
     */
    @Test
    void anExpandedFolderWithoutSubFoldersIsLeftAsItIs() throws Exception {
        File empty = new File(dir, "empty");
        assertTrue(empty.mkdir());
        DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(empty);
        leaf.add(new DefaultMutableTreeNode());
        BaseTree tree = new BaseTree();
        assertTrue(tree.expandNode(leaf, empty));
        assertFalse(tree.expandNode(leaf, empty));
        assertEquals(0, leaf.getChildCount());
    }
}
