/*
 * Shows the file system's folders as a lazily filled tree under a hidden root that lists
 * File.listRoots. Each folder node gets an empty placeholder child so that it shows an expand
 * handle, and expandNode replaces the placeholders with real subfolder nodes. User expansion goes
 * through DirExpansionListener, which posts the listing and the model reload to the event
 * thread. selectNode walks a folder's ancestors from the top down and expands each level
 * directly, with that listener removed.
 */
package jp.co.velralio.webprinttool.ui;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jp.co.velralio.webprinttool.define.WebPrintLog;

/**
 * 個別ファイル選択用ツリー <code>JTree</code>
 */
public class BaseTree extends JTree {

	/** サイズ*/
	private static final long serialVersionUID = 1L;

	/**ログクラス名*/
	private static final String CLASS_NAME = "BaseTree";

	protected DefaultTreeModel m_model;


	/**
	 * リスナー.
	 */
	protected DirExpansionListener expListener =
		new DirExpansionListener();


	/**
	 * デフォルトコンストラクタ
	 */
	public BaseTree() {
		init();
	}


	private void init() {
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Computer");
		File[] roots = File.listRoots();
		for(int i=0; i<roots.length; i++) {
			DefaultMutableTreeNode folder = new DefaultMutableTreeNode(roots[i]);
			top.add(folder);
			// The empty placeholder makes every root expandable before its contents are listed.
			folder.add(new DefaultMutableTreeNode());
		}
		m_model = new DefaultTreeModel(top);
		this.setModel(m_model);
		FileTreeCellRenderer renderer = new FileTreeCellRenderer();
		// Nodes without children are drawn with the open-folder icon as well.
		renderer.setLeafIcon(renderer.getOpenIcon());
		this.setCellRenderer(renderer);
		
		this.addTreeExpansionListener(expListener);
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		this.setEditable(false);
		this.setRootVisible(false);
	}
	
	public static DefaultMutableTreeNode getTreeNode(TreePath path) {
		return (DefaultMutableTreeNode)(path.getLastPathComponent());
	}
	
	public static File getFileNode(DefaultMutableTreeNode node) {
		if(node == null)
			return null;
		Object obj = node.getUserObject();
		if(obj instanceof File)
			return (File)obj;
		else 
			return null;
	}
	
	public boolean selectNode(File folder) {
		if(folder == null || !folder.exists())
			return false;
		boolean expanded = false;
		
		// Collects the folder and its existing ancestors, nearest first: for /home/a the list
		// holds /home/a, /home and /. The loop below reads the list from the end, so matching
		// starts at the root level.
		ArrayList<File> folderList = new ArrayList<File>();
		for(;;) {
			folderList.add(folder);
			File parent = folder.getParentFile();
			if(parent == null || !parent.exists())
				break;
			folder = parent;
		}
		
		int i = folderList.size();
		DefaultMutableTreeNode dmtNode = (DefaultMutableTreeNode)this.getModel().getRoot();
		System.out.println("dmtNode:"+dmtNode+" "+dmtNode.getChildCount());
		while(--i>=0) {
			int children = dmtNode.getChildCount();
			File currDir = folderList.get(i);
			for(int c=0; c<children; c++) {
				DefaultMutableTreeNode nd = (DefaultMutableTreeNode)dmtNode.getChildAt(c);
				if(nd.getUserObject().equals(currDir)) {
					TreePath path = new TreePath(nd.getPath());
					dmtNode = nd;
					// The listener is removed so that expandPath does not start a second, threaded
					// listing of the node just filled here. It is added back before the next
					// level.
					this.removeTreeExpansionListener(expListener);
					if(expandNode(
						nd, (File)(nd.getUserObject()))) {
						this.expandPath(path);
						this.setSelectionPath(path);
						this.scrollPathToVisible(path);
						this.updateUI();
						expanded = true;
					}
					this.addTreeExpansionListener(expListener);
					break;
				}
			}
		}
		// true when at least one level on the path was found and expanded.
		return expanded;
	}
	
	public boolean expandNode(
		final DefaultMutableTreeNode node, final File folder) {
		// Whatever children the node has, placeholder or an earlier listing, are discarded and
		// rebuilt from the current listing. Only subfolders are kept, each with its own
		// placeholder. A folder that cannot be listed ends up with no children and still returns
		// true.
		DefaultMutableTreeNode firstLeaf = node.getChildCount() == 0 ? null : (DefaultMutableTreeNode)node.getFirstChild();
		if(firstLeaf == null) {
			return false;
		}
		node.removeAllChildren();
		File[] files = listFiles(folder);
		if(files == null)
			return true;
		for(int i=0; i<files.length; i++) {
			File f = files[i];
			if(f.isDirectory()) {
				DefaultMutableTreeNode dmtNode = new DefaultMutableTreeNode(f);
				node.add(dmtNode);
				dmtNode.add(new DefaultMutableTreeNode());
			}
		}
		return true;
	}

	//---展開ファイルリスト一覧を取得---
	private File[] listFiles(File file) {
		// Returns null for a non-directory or when listing fails; File.listFiles itself also
		// returns null on an I/O error.
		if(!file.isDirectory()) {
			WebPrintLog.error(CLASS_NAME, "listFiles", "The file: " + 
						file.getParent() + "is not folder");
			return null;
		}

		try {
			return file.listFiles();
		}catch (Exception ex) {
			WebPrintLog.error(CLASS_NAME, "listFiles", "Can not list file.");
		}

		return null;
	}

	public File getFilePath(TreePath path) {
		File file = null;
		try {
			// Any failure, such as a null path or a user object that is not a File, yields null.
			Object obj = ((DefaultMutableTreeNode)(path.getLastPathComponent())).getUserObject();
			file = (File)obj;
		}catch (Exception ex) {
			//ファイルでない場合はnullを返す
			file = null;
		}
		return file;
	}

	/**
	 * ディレクトリ展開リスナー.<br>
	 * 展開時にかく処理を記述.
	 */
	class DirExpansionListener implements TreeExpansionListener {

		/**
		 * ツリー展開時に呼び出される.
		 * イベントスレッドで子フォルダを展開し、モデルを再読み込みする
		 * @param event ツリーイベント
		 */
		public void treeExpanded(final TreeExpansionEvent event) {
			final DefaultMutableTreeNode node = getTreeNode(event.getPath());
			final File fileNode = getFileNode(node);

			// The listing and the model reload are posted with invokeLater, so they run on the
			// event thread, which paints the nodes they change, once this expansion event is
			// over; the reload refreshes the expanded node's children on screen.
			Runnable runnable = new Runnable() {
				public void run() {
					if(fileNode != null && expandNode(node, fileNode)) {
						m_model.reload(node);
					}
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
		public void treeCollapsed(TreeExpansionEvent event) {
		}
	}

	static class FileTreeCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;
		public Component getTreeCellRendererComponent(
					JTree tree, Object value,
					 boolean sel, boolean expanded,
					 boolean leaf, 	int row, 	boolean hasFocus) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			Object obj = node.getUserObject();

			String text = null;
			if(obj instanceof String) {
				text = ((String)obj).trim();
			} else if(obj != null) {
				if(obj instanceof File) {
					File file = (File)node.getUserObject();
					// File system roots have an empty name, so their absolute path is shown
					// instead, such as / on Unix.
					text = file.getName().trim();
					if(text == null || text.length() == 0) {
						text = file.getAbsolutePath();
					}
				}
			}
			// A placeholder child has no user object, so its text stays null.
			super.getTreeCellRendererComponent(tree, text, sel,
					 expanded, leaf, row, hasFocus);
			return this;
		}

		public FileTreeCellRenderer() {
		}
	}

}
