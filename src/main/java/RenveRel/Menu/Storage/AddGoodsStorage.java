/*
 * Form that writes one new goods item as JSON into a folder. The click handler checks the name,
 * parses index, quantity and price, then writes "<name>.json" under GetPath() and opens a new main
 * window; subclasses change the target by overriding GetPath.
 */
package RenveRel.Menu.Storage;

import RenveRel.Menu.Goods;
import RenveRel.Menu.Menu;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Writes a new goods file "<path><name>.json" into the storage folder clicked last. AddGoods is
 * the same form writing to a shop's shelf.
 */
public class AddGoodsStorage extends JFrame {

    protected String Path;          // Папка товару (з "/" в кінці).
    private JTextField TxtName;     // Поле "Назва".
    private JTextField TxtIndex;    // Поле "Індекс".
    private JTextField TxtQuantity; // Поле "Кількість".
    private JTextField TxtPrice;    // Поле "Ціна".
    private JTextField TxtProducer; // Поле "Виробник".
    private JButton BtnAdd;         // Кнопка "Додати".

    public AddGoodsStorage(String path) {
        Path = path;
        initComponents();
        setLocationRelativeTo(null);
    }

    // Метод, що створює форму.
    private void initComponents() {
        TxtName = new JTextField(20);
        TxtIndex = new JTextField();
        TxtQuantity = new JTextField();
        TxtPrice = new JTextField();
        TxtProducer = new JTextField();
        BtnAdd = new JButton();

        // Як і головне вікно, закриття форми закриває програму.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Додати товар");
        getContentPane().setLayout(new GridLayout(0, 2, 5, 5));

        BtnAdd.setText("Додати");
        BtnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnAddActionPerformed(evt);
            }
        });

        add(new JLabel("Назва:"));
        add(TxtName);
        add(new JLabel("Індекс:"));
        add(TxtIndex);
        add(new JLabel("Кількість:"));
        add(TxtQuantity);
        add(new JLabel("Ціна (грн):"));
        add(TxtPrice);
        add(new JLabel("Виробник:"));
        add(TxtProducer);
        add(BtnAdd);
        pack();
    }

    // Папка, куди записується товар.
    protected String GetPath() {
        // Called only at click time, after the subclass constructors have run, so an override may
        // use fields that a subclass sets after this class's constructor.
        return Path;
    }

    /**
     * The target is GetPath() + name + ".json", e.g. "Склади/S1/Cat/" and "Сік" give
     * "Склади/S1/Cat/Сік.json"; a file of that name is replaced.
     */
    private void BtnAddActionPerformed(ActionEvent evt) {
        Goods G = new Goods();
        // Name and producer are trimmed; the name is checked before any number is parsed, so an
        // empty name is reported even when the numbers are bad too.
        G.SetName(TxtName.getText().trim());
        G.SetProducer(TxtProducer.getText().trim());
        if (G.GetName().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Введіть назву", "Увага!", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // If any of the three fails to parse, the click stops with nothing written; e.g. quantity
        // "багато" is refused.
        try {
            G.SetIndex(Integer.parseInt(TxtIndex.getText().trim()));
            G.SetQuantity(Integer.parseInt(TxtQuantity.getText().trim()));
            G.SetPrice(Double.parseDouble(TxtPrice.getText().trim()));
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, "Невірний формат", "Увага!", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Записуємо товар у файл "<назва>.json".
        G.WriteGsonFile(GetPath() + G.GetName() + ".json", G.GoToGson(G));

        // Повертаємось у нове головне вікно.
        dispose();
        new Menu();
    }
}
