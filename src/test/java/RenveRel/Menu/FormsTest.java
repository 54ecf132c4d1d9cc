/*
 * Drives each add form the way a user does: start the main window, click a tree folder, press the
 * toolbar button, fill fields reached by reflection and confirm. Each test then checks the files
 * written under the working folder and, where useful, the tree of the new main window. The fixture
 * data comes from GuiTest.
 */
package RenveRel.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import RenveRel.Menu.Shop.AddGoods;
import RenveRel.Menu.Shop.AddGoodsWithStorage;
import RenveRel.Menu.Shop.AddShops;
import RenveRel.Menu.Shop.AddCashier;
import RenveRel.Menu.Storage.AddCategorys;
import RenveRel.Menu.Storage.AddGoodsStorage;
import RenveRel.Menu.Storage.AddStorage;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

/**
 * The seven forms, opened from the main window as a user opens them.
 */
public class FormsTest extends GuiTest {

    // Правий клік по папці дерева tree і кнопка button головного вікна; повертаємо форму.
    static <T extends JFrame> T Open(String tree, String button, Class<T> form, String... folder) throws Exception {
        // A right click (BUTTON3) on the given folder, or on the root when none is given, sets the
        // folder the add buttons act on.
        Menu m = Start();
        Click((JTree) Get(m, tree), MouseEvent.BUTTON3, folder);
        Edt(((JButton) Get(m, button))::doClick);
        // Each button hides the main window before its form shows.
        assertFalse(m.isShowing());
        return Showing(form);
    }

    static void Type(JFrame form, String field, String text) throws Exception {
        JTextField f = Get(form, field);
        Edt(() -> f.setText(text));
    }

    // Підтвердження форми; далі — нове головне вікно.
    static Menu Confirm(JFrame form) throws Exception {
        // Use only for clicks that pass validation: a warning dialog would block the doClick
        // inside invokeAndWait. Afterwards the form must be disposed and a new Menu showing.
        Edt(((JButton) Get(form, "BtnAdd"))::doClick);
        assertFalse(form.isDisplayable());
        return Showing(Menu.class);
    }

    /**
     * Valid goods except for the quantity, which each test supplies.
     */
    static void FillGoods(JFrame form, String quantity) throws Exception {
        Type(form, "TxtName", "Сік");
        Type(form, "TxtIndex", "4");
        Type(form, "TxtQuantity", quantity);
        Type(form, "TxtPrice", "25.5");
        Type(form, "TxtProducer", "Сади");
    }

    @Test
    public void AddShopsMakesShopWithShelfOrRefusesEmptyName() throws Exception {
        AddShops form = Open("JTreeShop", "BtnAddShopIcon", AddShops.class);
        // Clicking with an empty name shows the warning instead of creating a folder.
        assertEquals("Введіть назву", Message(((JButton) Get(form, "BtnAdd"))::doClick));
        Type(form, "TxtName", "Б");
        JTree shops = Get(Confirm(form), "JTreeShop");
        assertTrue(new File("Магазини/Б/На прилавках").isDirectory());
        // The new main window's tree already shows "Б" because its model reads the disk.
        assertEquals("Б", Path(shops, "Б").getLastPathComponent().toString());
    }

    @Test
    public void AddGoodsWritesOntoChosenShopsShelfOrRefusesBadNumber() throws Exception {
        // A placeholder file makes shop Б with its shelf, since the shop list is made only of
        // folders.
        Write("Магазини/Б/На прилавках/.keep", "");
        AddGoods form = Open("JTreeShop", "BtnAddGoodsIcon", AddGoods.class, "A");
        JComboBox<String> shop = Get(form, "CmbShop");
        Edt(() -> shop.setSelectedItem("Б"));
        // "багато" is not an int, so nothing may be written until the quantity is fixed.
        FillGoods(form, "багато");
        assertEquals("Невірний формат", Message(((JButton) Get(form, "BtnAdd"))::doClick));
        assertFalse(new File("Магазини/Б/На прилавках/Сік.json").exists());
        Type(form, "TxtQuantity", "7");
        Confirm(form);
        Goods g = Read("Магазини/Б/На прилавках/Сік.json");
        assertEquals("Сік", g.GetName());
        assertEquals(7, g.GetQuantity());
        // 25.5 parses exactly, so a zero tolerance is enough.
        assertEquals(25.5, g.GetPrice(), 0);
    }

    @Test
    public void AddGoodsWithStorageMovesAmountToShelfOrRefusesAboveStock() throws Exception {
        AddGoodsWithStorage form = Open("JTreeShop", "BtnAddGoodsWithStorageIcon", AddGoodsWithStorage.class, "A");
        JTree storages = Get(form, "TreeStorage");
        JComboBox<String> goods = Get(form, "CmbGoods");
        Edt(() -> storages.setSelectionPath(Path(storages, "S1")));
        // Cat is a folder, not a JSON file, so Цукор is the only item of S1 and is selected first.
        assertEquals("Цукор", goods.getSelectedItem());
        Type(form, "TxtAmount", "101");
        // The fixture holds 100 Цукор: 101 and 0 both fall outside 1..100 and leave both files
        // unchanged.
        assertTrue(Message(((JButton) Get(form, "BtnAdd"))::doClick).startsWith("Невірна кількість"));
        Type(form, "TxtAmount", "0");
        assertTrue(Message(((JButton) Get(form, "BtnAdd"))::doClick).startsWith("Невірна кількість"));
        assertEquals(100, Read("Склади/S1/Цукор.json").GetQuantity());
        assertFalse(new File("Магазини/A/На прилавках/Цукор.json").exists());
        Type(form, "TxtAmount", "30");
        Confirm(form);
        // 100 - 30 remain in storage, and 30 are on a new shelf file.
        assertEquals(70, Read("Склади/S1/Цукор.json").GetQuantity());
        assertEquals(30, Read("Магазини/A/На прилавках/Цукор.json").GetQuantity());

        // Товар, що вже є на прилавку, отримує ще.
        form = Open("JTreeShop", "BtnAddGoodsWithStorageIcon", AddGoodsWithStorage.class, "A");
        JTree again = Get(form, "TreeStorage");
        Edt(() -> again.setSelectionPath(Path(again, "S1")));
        Type(form, "TxtAmount", "5");
        Confirm(form);
        // The second move finds the shelf file: storage 70 - 5 = 65, shelf 30 + 5 = 35.
        assertEquals(65, Read("Склади/S1/Цукор.json").GetQuantity());
        assertEquals(35, Read("Магазини/A/На прилавках/Цукор.json").GetQuantity());
    }

    @Test
    public void AddCashierShowsInShopsCashierBox() throws Exception {
        AddCashier form = Open("JTreeShop", "BtnAddCashierIcon", AddCashier.class, "A");
        assertEquals("Введіть ім'я касира", Message(((JButton) Get(form, "BtnAdd"))::doClick));
        Type(form, "TxtName", "Петро");
        Menu m = Confirm(form);
        Click((JTree) Get(m, "JTreeShop"), MouseEvent.BUTTON1, "A");
        JComboBox<String> casa = Get(m, "jComBoxCasa");
        // Іван from the fixture plus Петро.
        assertEquals(2, casa.getItemCount());
        assertTrue(new File("Магазини/A/Петро.json").isFile());
    }

    @Test
    public void AddStorageMakesStorageFolder() throws Exception {
        AddStorage form = Open("JTreeStorage", "BtnAddStorageIcon", AddStorage.class);
        Type(form, "TxtName", "S2");
        JTree storages = Get(Confirm(form), "JTreeStorage");
        assertEquals("S2", Path(storages, "S2").getLastPathComponent().toString());
    }

    @Test
    public void AddCategorysMakesCategoryInClickedStorage() throws Exception {
        // The right click on S1 makes it the parent of the new category.
        AddCategorys form = Open("JTreeStorage", "BtnAddCategoryIcon", AddCategorys.class, "S1");
        Type(form, "TxtName", "Крупи");
        Confirm(form);
        assertTrue(new File("Склади/S1/Крупи").isDirectory());
    }

    @Test
    public void AddGoodsStorageWritesGoodsIntoClickedFolderOrRefusesEmptyName() throws Exception {
        // The folder path S1, Cat names the clicked node, so the goods land in "Склади/S1/Cat/".
        AddGoodsStorage form = Open("JTreeStorage", "BtnAddGoodsStorageIcon", AddGoodsStorage.class, "S1", "Cat");
        FillGoods(form, "12");
        // A blank name trims to empty and is refused.
        Type(form, "TxtName", " ");
        assertEquals("Введіть назву", Message(((JButton) Get(form, "BtnAdd"))::doClick));
        Type(form, "TxtName", "Сік");
        Confirm(form);
        assertEquals(12, Read("Склади/S1/Cat/Сік.json").GetQuantity());
    }
}
