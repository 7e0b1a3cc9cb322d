package jp.co.velralio.webprinttool.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.co.velralio.webprinttool.Gui;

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

    /** A folder the user expands is listed on the event thread, which also paints the tree. */
    @Test
    void anExpandedFolderIsListedOnTheEventThread() throws Exception {
        CompletableFuture<Boolean> onEventThread = new CompletableFuture<>();
        BaseTree tree = Gui.onEdt(() -> new BaseTree() {
            @Override
            public boolean expandNode(DefaultMutableTreeNode node, File folder) {
                onEventThread.complete(SwingUtilities.isEventDispatchThread());
                return super.expandNode(node, folder);
            }
        });
        Gui.onEdt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            tree.expandPath(new TreePath(((DefaultMutableTreeNode) root.getFirstChild()).getPath()));
            return null;
        });
        assertTrue(onEventThread.get(5, TimeUnit.SECONDS));
    }
}
