/*
 * Base for the window tests. Before each test it closes all windows and rebuilds the "Магазини"
 * and "Склади" folders with fixed data, and after each test it closes the windows again. Its
 * helpers run Swing work on the event thread, poll for windows and dialogs, read private fields by
 * reflection and send synthetic mouse and key events to the program's listeners.
 */
package RenveRel.Menu;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;

/**
 * Shared steps of the window tests: fresh data in the working folder (surefire's target/test-work)
 * and the clicks a user makes, sent through the program's own listeners on the event thread.
 */
public abstract class GuiTest {

    @Before
    public void MakeData() throws Exception {
        // Windows left open by an earlier aborted test are closed before their folders are
        // deleted.
        CloseAll();
        for (String d : new String[]{"Магазини", "Склади"}) {
            if (new File(d).exists()) {
                // Reverse path order deletes children before their folders, since File.delete does
                // not remove a non-empty directory.
                Files.walk(Paths.get(d)).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // Fixture: shop A with Хліб (5) and Молоко (3) on its shelf and cashier Іван with sum 10;
        // storage S1 with Цукор (100) and category Cat holding Рис (20).
        Write("Магазини/A/На прилавках/Хліб.json", "{\"name\":\"Хліб\",\"index\":1,\"quantity\":5,\"price\":12.5,\"producer\":\"Київхліб\"}");
        Write("Магазини/A/На прилавках/Молоко.json", "{\"name\":\"Молоко\",\"index\":2,\"quantity\":3,\"price\":30.0,\"producer\":\"Ферма\"}");
        Write("Магазини/A/Іван.json", "{\"name\":\"Іван\",\"sum\":10.0}");
        Write("Склади/S1/Цукор.json", "{\"name\":\"Цукор\",\"index\":7,\"quantity\":100,\"price\":40.0,\"producer\":\"Завод\"}");
        Write("Склади/S1/Cat/Рис.json", "{\"name\":\"Рис\",\"index\":8,\"quantity\":20,\"price\":35.0,\"producer\":\"Поле\"}");
    }

    @After
    public void CloseAll() throws Exception {
        Edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static void Write(String path, String text) throws Exception {
        Path p = Paths.get(path);
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static Goods Read(String path) {
        Goods g = new Goods();
        return g.FromGson(g.ReadGsonFile(path), g);
    }

    static void Edt(Runnable r) throws Exception {
        // Blocks the test thread until the runnable has run on the event thread; any exception it
        // throws comes back wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }

    // Чекаємо, доки умова не дасть значення.
    static <T> T Wait(Supplier<T> s) throws Exception {
        // Up to 100 polls, 50 ms apart, about 5 seconds in all.
        for (int i = 0; i < 100; i++) {
            T[] v = (T[]) new Object[1];
            Edt(() -> v[0] = s.get());
            if (v[0] != null) {
                return v[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("не дочекались");
    }

    // Видиме вікно класу c.
    static <T extends Frame> T Showing(Class<T> c) throws Exception {
        return Wait(() -> {
            for (Frame f : Frame.getFrames()) {
                if (c.isInstance(f) && f.isShowing()) {
                    return c.cast(f);
                }
            }
            return null;
        });
    }

    static Menu Start() throws Exception {
        Menu.main(new String[0]);
        return Showing(Menu.class);
    }

    // Приватне поле вікна.
    static <T> T Get(Object o, String name) throws Exception {
        // Walks up the superclasses, so fields declared in a base form such as AddGoodsStorage are
        // found; a name found nowhere ends in a NullPointerException once the class becomes null.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // Шукаємо в батьківському класі.
            }
        }
    }

    // Шлях у дереві за назвами папок під коренем.
    static TreePath Path(JTree tree, String... names) {
        TreeModel m = tree.getModel();
        TreePath p = new TreePath(m.getRoot());
        for (String n : names) {
            Object parent = p.getLastPathComponent();
            for (int i = 0; i < m.getChildCount(parent); i++) {
                // A name with no match leaves the path at its parent.
                if (m.getChild(parent, i).toString().equals(n)) {
                    p = p.pathByAddingChild(m.getChild(parent, i));
                }
            }
        }
        return p;
    }

    // Клік мишею (BUTTON1 або BUTTON3) по папці дерева.
    static void Click(JTree tree, int button, String... names) throws Exception {
        Edt(() -> {
            TreePath p = Path(tree, names);
            // Expanding the parent makes the row visible, so getPathBounds returns a rectangle;
            // for the root alone the root itself is expanded.
            tree.expandPath(p.getParentPath() == null ? p : p.getParentPath());
            java.awt.Rectangle b = tree.getPathBounds(p);
            Click(tree, button, b.x + 5, b.y + 5);
        });
    }

    static void Click(Component c, int button, int x, int y) {
        // A single MOUSE_CLICKED with no modifiers reaches only click listeners, not press or
        // release listeners.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false, button));
    }

    static void Enter(Component c) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
    }

    static void KeyReleased(Component c) {
        // A release of "a" triggers key-released listeners such as the search filters.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
    }

    // Запускаємо дію, що показує повідомлення; повертаємо його текст і закриваємо його.
    static String Message(Runnable r) throws Exception {
        // invokeLater is used because the dialog blocks its caller until it closes, so
        // invokeAndWait would wait forever.
        SwingUtilities.invokeLater(r);
        JOptionPane o = Wait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The JOptionPane is the first component of the dialog that JOptionPane
                    // creates.
                    return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            return null;
        });
        // Disposing the dialog ends its modal wait, so the action continues on the event thread.
        Edt(() -> SwingUtilities.getWindowAncestor(o).dispose());
        return o.getMessage().toString();
    }
}
