/*
 * Moves stock from a storage goods file to a shop's shelf. Selecting a storage folder fills the
 * goods box from its JSON files; the button checks the amount against that item's stock, adds it
 * to the shelf file and then lowers the storage file.
 */
package RenveRel.Menu.Shop;

import RenveRel.Menu.FileSysModel;
import RenveRel.Menu.Goods;
import RenveRel.Menu.Menu;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;

/**
 * Moves an amount of goods from a storage folder onto the shelf of the shop clicked last:
 * "<path>На прилавках/<name>.json".
 */
public class AddGoodsWithStorage extends JFrame {

    String Path;       // Папка магазину (з "/" в кінці).
    String Folder = ""; // Вибрана папка складу (з "/" в кінці).
    private JTree TreeStorage;         // Дерево зі складами.
    private JComboBox<String> CmbGoods; // Товари вибраної папки.
    private JTextField TxtAmount;      // Поле "Кількість".
    private JButton BtnAdd;            // Кнопка "Взяти зі складу".

    public AddGoodsWithStorage(String path) {
        Path = path;
        initComponents();
        setLocationRelativeTo(null);
    }

    // Метод, що створює форму.
    private void initComponents() {
        TreeStorage = new JTree(new FileSysModel(new File("Склади/")));
        CmbGoods = new JComboBox<String>();
        TxtAmount = new JTextField();
        BtnAdd = new JButton();
        JPanel Fields = new JPanel(new GridLayout(0, 2, 5, 5));

        // Як і головне вікно, закриття форми закриває програму.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Взяти товар зі складу");

        TreeStorage.addTreeSelectionListener(evt -> TreeStorageValueChanged(evt));

        BtnAdd.setText("Взяти зі складу");
        BtnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnAddActionPerformed(evt);
            }
        });

        Fields.add(new JLabel("Товар:"));
        Fields.add(CmbGoods);
        Fields.add(new JLabel("Кількість:"));
        Fields.add(TxtAmount);
        Fields.add(BtnAdd);
        add(new JScrollPane(TreeStorage), BorderLayout.CENTER);
        add(Fields, BorderLayout.SOUTH);
        setSize(400, 400);
    }

    // Показуємо товари вибраної папки складу.
    private void TreeStorageValueChanged(TreeSelectionEvent evt) {
        // Вузли FileSysModel — це папки.
        Folder = ((File) evt.getPath().getLastPathComponent()).getPath() + "/";
        CmbGoods.removeAllItems();
        for (String s : Menu.textFiles(Folder, ".json")) {
            // The suffix is cut so the box shows "Цукор" for "Цукор.json"; the click handler adds
            // it back.
            CmbGoods.addItem(s.substring(0, s.length() - ".json".length()));
        }
    }

    private void BtnAddActionPerformed(ActionEvent evt) {
        String Store = Folder + CmbGoods.getSelectedItem() + ".json";
        Goods G = new Goods();
        // If no file can be read, G keeps its defaults with quantity 0, and the range check below
        // refuses every amount.
        G = G.FromGson(G.ReadGsonFile(Store), G);

        int Amount;
        try {
            Amount = Integer.parseInt(TxtAmount.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Невірний формат", "Увага!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Allowed amounts are 1 up to the storage quantity: with 100 in stock, 0 and 101 are
        // refused and nothing is written.
        if (Amount <= 0 || Amount > G.GetQuantity()) {
            JOptionPane.showMessageDialog(null, "Невірна кількість (на складі " + G.GetQuantity() + ")", "Увага!", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // На прилавку: товар, що вже є, або копія товару складу з нульовою кількістю.
        String Shelf = Path + "На прилавках/" + G.GetName() + ".json";
        // The shelf file is named by the name inside the storage JSON, not by the storage file
        // name. A JSON round trip gives a separate copy, so zeroing its quantity leaves G's stock
        // intact for the subtraction below.
        Goods S = G.FromGson(G.GoToGson(G), G);
        S.SetQuantity(0);
        // An existing shelf file replaces all copied fields; otherwise the copy with quantity 0
        // stands. So a shelf of 30 plus 5 gives 35, and a new file gets just the amount.
        S = S.FromGson(S.ReadGsonFile(Shelf), S);
        S.SetQuantity(S.GetQuantity() + Amount);
        S.WriteGsonFile(Shelf, S.GoToGson(S));

        // Лише тепер забираємо зі складу.
        G.SetQuantity(G.GetQuantity() - Amount);
        // Written after the shelf, so a failed shelf write throws before the storage stock drops;
        // e.g. 100 - 30 = 70.
        G.WriteGsonFile(Store, G.GoToGson(G));

        // Повертаємось у нове головне вікно.
        dispose();
        new Menu();
    }
}
