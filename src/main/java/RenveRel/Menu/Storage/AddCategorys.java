/*
 * Base form that creates one folder named by the user under Path, together with the Sub folder
 * inside it. AddStorage and AddShops change only Path, Sub and the title; the click handler checks
 * the name, creates the folders and replaces itself with a new main window.
 */
package RenveRel.Menu.Storage;

import RenveRel.Menu.Menu;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Creates the folder "<path><name>/", a category below the storage folder clicked last.
 * AddStorage and AddShops are the same form over another folder.
 */
public class AddCategorys extends JFrame {

    protected String Path;     // Папка, в якій створюємо нову (з "/" в кінці).
    /**
     * Appended right after the name, so it must start with "/", as AddShops' "/На прилавках" does.
     */
    protected String Sub = ""; // Вкладена папка, що створюється разом з новою.
    private JTextField TxtName; // Поле "Назва".
    private JButton BtnAdd;     // Кнопка "Додати".

    public AddCategorys(String path) {
        Path = path;
        initComponents();
        setLocationRelativeTo(null);
    }

    // Метод, що створює форму.
    private void initComponents() {
        TxtName = new JTextField(20);
        BtnAdd = new JButton();

        // Як і головне вікно, закриття форми закриває програму.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Додати категорію");
        getContentPane().setLayout(new GridLayout(0, 2, 5, 5));

        BtnAdd.setText("Додати");
        BtnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnAddActionPerformed(evt);
            }
        });

        add(new JLabel("Назва:"));
        add(TxtName);
        add(BtnAdd);
        pack();
    }

    private void BtnAddActionPerformed(ActionEvent evt) {
        // The trimmed name is joined as Path + name + Sub and given to mkdirs, which also creates
        // missing parents, e.g. "Склади/S1/" + "Крупи"; its false result for an existing folder is
        // ignored, so a duplicate name changes nothing.
        String Name = TxtName.getText().trim();
        if (Name.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Введіть назву", "Увага!", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Створюємо папку (разом із вкладеною).
        new File(Path + Name + Sub).mkdirs();

        // Повертаємось у нове головне вікно.
        dispose();
        new Menu();
    }
}
