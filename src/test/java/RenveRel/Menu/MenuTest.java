/*
 * Tests the main window's tabs, trees, cashier box, search filters, quantity spinner, payment,
 * purchase, report and removal, each starting a fresh Menu through main on the GuiTest fixture.
 * Helpers open shop A, choose a filtered row and enter a payment; the tests read widgets back by
 * field name and files back from the working folder.
 */
package RenveRel.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

/**
 * The main window's own jobs, through Menu as main builds it.
 */
public class MenuTest extends GuiTest {

    /**
     * The main window under test, set by each test or helper.
     */
    Menu M;

    // Лівий клік по магазину A.
    JTable OpenShop() throws Exception {
        M = Start();
        // A left click on A fills the cash table from its shelf.
        Click((JTree) Get(M, "JTreeShop"), MouseEvent.BUTTON1, "A");
        return Get(M, "JTableCounters");
    }

    // Пошук товару з другого рядка моделі, клік по знайденому рядку і кількість 2.
    Goods ChooseSecondRow() throws Exception {
        JTable t = OpenShop();
        JTextField find = Get(M, "FilterTable");
        JSpinner s = Get(M, "SpnrQuantity");
        // Taking the name from model row 1 and filtering by it checks that the chosen row is read
        // through the filtered view, where that item sits at row 0.
        String name = t.getModel().getValueAt(1, 0).toString();
        Edt(() -> {
            find.setText(name);
            KeyReleased(find);
            t.setRowSelectionInterval(0, 0);
            Click(t, MouseEvent.BUTTON1, 5, 5);
            s.setValue(2);
        });
        // The returned goods are read from disk, so the tests compute the expected stock and
        // prices from the fixture.
        return Read("Магазини/A/На прилавках/" + name + ".json");
    }

    // Оплата: текст і Enter; повертаємо напис решти.
    String Pay(String money) throws Exception {
        JTextField pay = Get(M, "Pay");
        Edt(() -> {
            pay.setText(money);
            // Enter, not a button, submits the payment; the change label is read after the event
            // has run.
            Enter(pay);
        });
        return ((JLabel) Get(M, "LblReshta")).getText();
    }

    @Test
    public void StartShowsTabsAndFolderTrees() throws Exception {
        M = Start();
        JTabbedPane tabs = Get(M, "jTabbedPane1");
        JTree shops = Get(M, "JTreeShop");
        JTree storages = Get(M, "JTreeStorage");
        // The tree roots show "Магазини" and "Склади", the names of the fixture folders.
        assertEquals("Nice Shop", M.getTitle());
        assertEquals("Каса", tabs.getTitleAt(0));
        assertEquals("Склади", tabs.getTitleAt(1));
        assertEquals("Магазини", shops.getModel().getRoot().toString());
        assertEquals("A", shops.getModel().getChild(shops.getModel().getRoot(), 0).toString());
        assertEquals("Склади", storages.getModel().getRoot().toString());
        assertEquals("Cat", Path(storages, "S1", "Cat").getLastPathComponent().toString());
    }

    @Test
    public void LeftClickOnShopListsGoodsAndCashiers() throws Exception {
        JTable t = OpenShop();
        JComboBox<String> casa = Get(M, "jComBoxCasa");
        // The two shelf files of A become two rows; one cashier JSON gives one box item.
        assertEquals(2, t.getRowCount());
        assertEquals(1, casa.getItemCount());
        assertEquals("Іван", casa.getItemAt(0));
    }

    @Test
    public void SearchShowsOnlyMatchingRows() throws Exception {
        JTable t = OpenShop();
        JTextField find = Get(M, "FilterTable");
        Edt(() -> {
            find.setText("Хлі");
            KeyReleased(find);
        });
        // "Хлі" matches Хліб but not Молоко.
        assertEquals(1, t.getRowCount());
        assertEquals("Хліб", t.getValueAt(0, 0));
    }

    @Test
    public void ChosenRowBoundsSpinnerAndPricesQuantity() throws Exception {
        Goods g = ChooseSecondRow();
        SpinnerNumberModel s = (SpinnerNumberModel) ((JSpinner) Get(M, "SpnrQuantity")).getModel();
        // Рядок після пошуку — знайдений товар, а не перший рядок моделі.
        assertEquals(g.GetQuantity(), s.getMaximum());
        assertEquals(0, s.getMinimum());
        // If that row is Молоко at 30.0, the label reads "Ціна: 60.0 грн".
        assertEquals("Ціна: " + g.GetPrice() * 2 + " грн", ((JLabel) Get(M, "LblPrice")).getText());
    }

    @Test
    public void PayShowsChangeOrRefuses() throws Exception {
        double p = ChooseSecondRow().GetPrice() * 2;
        JButton buy = Get(M, "BtnBuy");
        // Paying 100 for 2 × price shows 100 - p and enables buying.
        assertEquals("Решта: " + (100 - p) + " грн", Pay("100"));
        assertTrue(buy.isEnabled());
        // One kopeck short is refused and disables the buy button again; paying exactly p gives
        // zero change.
        assertEquals("Недостатньо грошей", Pay(String.valueOf(p - 0.01)));
        assertFalse(buy.isEnabled());
        assertEquals("Решта: 0.0 грн", Pay(String.valueOf(p)));
        // Non-numeric text is refused, and buying stays off.
        assertEquals("Невірний формат", Pay("сто"));
        assertFalse(buy.isEnabled());
    }

    @Test
    public void BuyLowersStockAndEmptiesCashTable() throws Exception {
        Goods g = ChooseSecondRow();
        Pay("100");
        JButton buy = Get(M, "BtnBuy");
        Edt(buy::doClick);
        // Buying 2 lowers the shelf file by 2 and clears the cash table.
        assertEquals(g.GetQuantity() - 2, Read("Магазини/A/На прилавках/" + g.GetName() + ".json").GetQuantity());
        assertEquals(0, ((JTable) Get(M, "JTableCounters")).getModel().getRowCount());
        assertFalse(buy.isEnabled());
        // Продаж дописано касиру у файл.
        assertTrue(Files.readString(Paths.get("Магазини/A/Іван.json")).contains("" + (10 + g.GetPrice() * 2)));
    }

    @Test
    public void ReportNamesShopCashierAndSum() throws Exception {
        // Обрана, але не куплена кількість у звіт не йде.
        ChooseSecondRow();
        Click((JTree) Get(M, "JTreeShop"), MouseEvent.BUTTON3, "A");
        JButton report = Get(M, "BtnReportIcon");
        // The report dialog names the file written to the working folder.
        assertTrue(Message(report::doClick).contains("Звіт по касиру Іван.txt"));
        String text = Files.readString(Paths.get("Звіт по касиру Іван.txt"));
        // Only the fixture sum of 10.0 appears, since nothing was bought.
        assertTrue(text, text.contains("A") && text.contains("Іван") && text.contains("Сума продажів: 10.0 грн"));
    }

    @Test
    public void RemoveShopDeletesItsFolder() throws Exception {
        M = Start();
        JTree shops = Get(M, "JTreeShop");
        // Корінь і папка складу, клікнута останньою, не видаляються.
        Click(shops, MouseEvent.BUTTON3);
        // Right-clicking the root alone and pressing remove leaves A in place.
        Edt(((JButton) Get(M, "BtnRemoveShopIcon"))::doClick);
        Click(shops, MouseEvent.BUTTON3, "A");
        Click((JTree) Get(M, "JTreeStorage"), MouseEvent.BUTTON1, "S1");
        // A right click on A followed by a left click on storage S1 deletes neither folder;
        // removal needs A to be the last click.
        Edt(((JButton) Get(M, "BtnRemoveShopIcon"))::doClick);
        assertTrue(new File("Магазини/A").exists() && new File("Склади/S1").exists());
        Click(shops, MouseEvent.BUTTON3, "A");
        Edt(((JButton) Get(M, "BtnRemoveShopIcon"))::doClick);
        assertFalse(new File("Магазини/A").exists());
        // The same window's tree reads the disk again and finds no shop.
        assertEquals(0, shops.getModel().getChildCount(shops.getModel().getRoot()));
    }

    @Test
    public void LeftClickOnStorageFolderListsAndSearchFiltersItsGoods() throws Exception {
        M = Start();
        JTree storages = Get(M, "JTreeStorage");
        JTable t = Get(M, "JTableCounters1");
        JTextField find = Get(M, "FilterTable1");
        JTabbedPane tabs = Get(M, "jTabbedPane1");
        // The storage tab is selected before its tree is clicked.
        Edt(() -> tabs.setSelectedIndex(1));
        Click(storages, MouseEvent.BUTTON1, "S1", "Cat");
        assertEquals(1, t.getRowCount());
        // Cat holds only Рис; Цукор lies in S1 itself and is not listed.
        assertEquals("Рис", t.getValueAt(0, 0));
        Edt(() -> {
            find.setText("Цук");
            KeyReleased(find);
        });
        // "Цук" matches nothing among Cat's goods.
        assertEquals(0, t.getRowCount());
    }

    @Test
    public void RemoveStorageDeletesFolderWithCategories() throws Exception {
        M = Start();
        JTree storages = Get(M, "JTreeStorage");
        // Магазин, клікнутий останнім, не видаляється.
        Click(storages, MouseEvent.BUTTON3, "S1");
        Click((JTree) Get(M, "JTreeShop"), MouseEvent.BUTTON1, "A");
        // With shop A clicked after S1, removing the storage does nothing.
        Edt(((JButton) Get(M, "BtnRemoveStorageIcon"))::doClick);
        assertTrue(new File("Магазини/A").exists());
        Click(storages, MouseEvent.BUTTON3, "S1");
        Edt(((JButton) Get(M, "BtnRemoveStorageIcon"))::doClick);
        // Right-clicking S1 again deletes it together with Cat and its file.
        assertFalse(new File("Склади/S1").exists());
        // The same tree reads the disk again and finds no storages left.
        assertEquals(0, storages.getModel().getChildCount(storages.getModel().getRoot()));
    }
}
