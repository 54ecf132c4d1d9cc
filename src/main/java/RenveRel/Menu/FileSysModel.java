/*
 * Presents a directory and the folders beneath it as a Swing tree of File nodes named by their
 * last segment. Nothing is cached: every child query lists the parent folder again, sorts it and
 * wraps each entry as a fresh Folder, and listeners are never stored, so a tree changes only when
 * it is given a new model.
 */
package RenveRel.Menu;

import java.io.File;
import java.util.Arrays;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over a folder: every node is a folder below it, shown by its own name. The folders
 * are read anew on each call, so a new model shows the disk as it is.
 */
public class FileSysModel implements TreeModel {

    private final Folder Root; // Коренева папка.

    public FileSysModel(File root) {
        Root = new Folder(root.getPath());
    }

    // Папка, що показує в дереві лише свою назву.
    private static class Folder extends File {
        Folder(String path) { super(path); }

        @Override
        public String toString() { return getName(); }
    }

    // Вкладені папки за алфавітом; якщо папки немає — жодної.
    private Folder[] Folders(Object parent) {
        // listFiles returns null when the parent is not a readable directory, for example a root
        // folder that does not exist yet; plain files are filtered out.
        File[] list = ((File) parent).listFiles(File::isDirectory);
        if (list == null) {
            return new Folder[0];
        }
        Arrays.sort(list);
        return Arrays.stream(list).map(d -> new Folder(d.getPath())).toArray(Folder[]::new);
    }

    public Object getRoot() { return Root; }
    public Object getChild(Object parent, int index) { return Folders(parent)[index]; }
    public int getChildCount(Object parent) { return Folders(parent).length; }
    public boolean isLeaf(Object node) { return false; } // Кожен вузол — папка.
    /**
     * Freshly built Folders still match because File.equals compares paths; a child that is not
     * found gives -1.
     */
    public int getIndexOfChild(Object parent, Object child) { return Arrays.asList(Folders(parent)).indexOf(child); }

    // Дерево лише показує папки, тож змін і слухачів немає.
    public void valueForPathChanged(TreePath path, Object newValue) { }
    public void addTreeModelListener(TreeModelListener l) { }
    public void removeTreeModelListener(TreeModelListener l) { }
}
