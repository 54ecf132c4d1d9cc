/*
 * Form that adds a cashier to a shop chosen from the folders under "Магазини/". The click handler
 * checks the trimmed name, writes a Shops.Cashier serialised by Goods.GoToGson into that shop's
 * folder, then closes the form and opens a new main window.
 */
package RenveRel.Menu.Shop;

import RenveRel.Menu.FileSysModel;
import RenveRel.Menu.Goods;
import RenveRel.Menu.Menu;
import RenveRel.Menu.Shops;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Adds a cashier to a chosen shop: "Магазини/<shop>/<name>.json" with a sales sum of 0.
 */
public class AddCashier extends JFrame {

    /**
     * Items are folder names in the order FileSysModel sorts them; the box is empty when
     * "Магазини/" has no folders.
     */
    private JComboBox<String> CmbShop; // Вибір магазину.
    private JTextField TxtName;        // Поле "Ім'я касира".
    private JButton BtnAdd;            // Кнопка "Додати".

    public AddCashier() {
        initComponents();
        setLocationRelativeTo(null);
    }

    // Метод, що створює форму.
    private void initComponents() {
        CmbShop = new JComboBox<String>();
        TxtName = new JTextField(20);
        BtnAdd = new JButton();

        // Як і головне вікно, закриття форми закриває програму.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Додати касира");
        getContentPane().setLayout(new GridLayout(0, 2, 5, 5));

        // Магазини — ті самі папки, що в дереві на Касі.
        FileSysModel Shops = new FileSysModel(new File("Магазини/"));
        // The loop queries the model on each pass, so the folder is listed again for every index.
        for (int i = 0; i < Shops.getChildCount(Shops.getRoot()); i++) {
            CmbShop.addItem(Shops.getChild(Shops.getRoot(), i).toString());
        }

        BtnAdd.setText("Додати");
        BtnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnAddActionPerformed(evt);
            }
        });

        add(new JLabel("Магазин:"));
        add(CmbShop);
        add(new JLabel("Ім'я касира:"));
        add(TxtName);
        add(BtnAdd);
        pack();
    }

    private void BtnAddActionPerformed(ActionEvent evt) {
        String Name = TxtName.getText().trim();
        if (Name.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Введіть ім'я касира", "Увага!", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Записуємо касира з нульовою сумою в папку магазину.
        Shops.Cashier C = new Shops().new Cashier();
        // Cashier is an inner class and needs a Shops instance; its sum is left at the default 0.
        C.SetName(Name);
        Goods G = new Goods();
        // The file is named after the cashier, e.g. "Магазини/A/Петро.json", and an existing
        // cashier of the same name in that shop is overwritten with sum 0.
        G.WriteGsonFile("Магазини/" + CmbShop.getSelectedItem() + "/" + Name + ".json", G.GoToGson(C));

        // Повертаємось у нове головне вікно.
        dispose();
        new Menu();
    }
}
