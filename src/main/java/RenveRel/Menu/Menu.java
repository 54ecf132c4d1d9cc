package RenveRel.Menu;

import RenveRel.Menu.Shop.AddGoods;
import RenveRel.Menu.Shop.AddGoodsWithStorage;
import RenveRel.Menu.Shop.AddShops;
import RenveRel.Menu.Shop.AddCashier;
import RenveRel.Menu.Storage.AddCategorys;
import RenveRel.Menu.Storage.AddGoodsStorage;
import RenveRel.Menu.Storage.AddStorage;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.RowFilter;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Main window with two tabs: "Каса" sells goods from a shop folder and "Склади" browses storage
 * folders. Both trees read folders relative to the working directory, and every action button
 * works on the path of the tree node clicked last.
 */
public class Menu extends JFrame {

    /**
     * Path of the last tree node clicked, built from the string form of each path component
     * followed by a slash. Both trees write it, so after a click in the storage tree the shop
     * buttons act on a storage path too.
     */
    String PathToFile = ""; // Шлях до папки.
    /**
     * One Goods object is reused for every file read; after a table load it holds the data of the
     * last file read.
     */
    Goods GDS = new Goods(); // Об'єкт нашого класу Goods.
    /**
     * Reassigned for each tree. Each JTree keeps its own model after setModel, so only the latest
     * model stays in this field.
     */
    FileSysModel f; // Об'єкт нашого класу FileSysModel.
    Shops m = new Shops(); // Об'єкт нашого класу Shops.
    /**
     * Cashier is an inner class of Shops, so an instance has to be created through m. The report
     * sets m's name before building a fresh cashier the same way.
     */
    Shops.Cashier r = m.new Cashier();   // Об'єкт нашого класу Cashier.
    /**
     * Product name from column 0 of the clicked row. A purchase opens "<Name>.json" in the shop's
     * "На прилавках" folder, so the name must match the file name.
     */
    String Name = ""; // Назва товару.
    /**
     * Amount typed into Pay, parsed when Enter is pressed; reset to 0 after a purchase.
     */
    double pay;        // Сума грошей.
    /**
     * Unit price times spinner quantity, e.g. 12.5 × 3 = 37.5. Recomputed on each spinner change
     * and on Enter in Pay, reset to 0 after a purchase, and passed to the cashier by the report.
     */
    double p = 0;      // Сума нашої покупки.
    private JButton BtnAddCashierIcon;           // Кнопка "додати касира".
    private JButton BtnAddGoodsIcon;            // Кнопка "додати товар".
    private JButton BtnAddGoodsStorageIcon;    // Кнопка "додати товар (в папку складів)"
    private JButton BtnAddGoodsWithStorageIcon; // Кнопка "взяти зі складу"
    private JButton BtnAddShopIcon;              // Кнопка "додати магазин"
    private JButton BtnAddStorageIcon;          // Кнопка "додати склад"
    private JButton BtnAddCategoryIcon;      // Кнопка "додати категорію"
    private JButton BtnBuy;                     // Кнопка "купити"
    private JButton BtnRemoveShopIcon;   //  Кнопка "видалити магазин"
    private JButton BtnRemoveStorageIcon; //  Кнопка "видалити склад"
    private JButton BtnReportIcon;       // Кнопка "створити звіт".
    private JTextField FilterTable; // Поле "Знайти" в Касі.
    private JTextField FilterTable1; // Поле "Знайти" в Складах.
    private JPanel IconCashRegister; // Іконки "операції" в касі.
    private JPanel IconStorage;     // Іконки "операції" в складі.
    private JTable JTableCounters; // Таблиця товарів.
    private JTable JTableCounters1; // Таблиця товарів складу.
    private JTree JTreeShop;      // Дерево з магазинами.
    private JTree JTreeStorage; // Дерево зі складами.
    private JLabel LblChooseCashRegister; // Лейбл "Виберіть касу".
    private JLabel LblFind; // Лейбл "Знайти" в касі.
    private JLabel LblFound; // Лейбл "Знайти" в складі.
    private JLabel LblPrice; // Лейбл "ціна".
    private JLabel LblReshta; // Лейбл "решта".
    private JTextField Pay;   // Поле "оплата".
    private JPanel Shop; // Панель "Каса".
    private JSpinner SpnrQuantity; // Спінер кількості товару.
    private JPanel Storage; // Панель "Склад".
    private JLabel jLabel1; // Лейбл "Кількість".
    private JLabel jLabel2; // Лейбл "Оплата за товар".
    private JComboBox<String> jComBoxCasa; // ComboBox для вибору касира.
    private JScrollPane jScrollPane1; // Scroll для дерева магазинів.
    private JScrollPane jScrollPane2; // Scroll для таблиці каса.
    private JScrollPane jScrollPane3; // Scroll для дерева складів.
    private JScrollPane jScrollPane4; // Scroll для таблиці складу.
    private JTabbedPane jTabbedPane1; // Вікна.

    public Menu() {  // Конструктор нашого класу Menu.
        // Must run first: every component used below is created there.
        initComponents(); // Запустити метод.
        // Centres the frame on the screen. It runs after pack() in initComponents, so the final
        // size is known.
        setLocationRelativeTo(null);
        
        // Вносимо нашу директорію з папками-магазинами в дерево на Касі.
        f = new FileSysModel(new File("Магазини/"));
        // Replaces the placeholder "root" model set in initComponents. The path is relative to the
        // working directory; java.io.File takes the slash as a separator on every system.
        JTreeShop.setModel(f);
        
        // Вносимо нашу директорію з папками-складами в дерево на Складі.
        f = new FileSysModel(new File("Склади/"));
        JTreeStorage.setModel(f);
        
        // Встановлюємо назву нашої програми.
        setTitle("Nice Shop");
        
        // Встановлюємо іконку нашої програми.
        ImageIcon img = new ImageIcon("src\\icon\\Shop.png");
        // This icon comes from a file path relative to the working directory, unlike the button
        // icons, which come from the classpath. A missing file gives an empty image rather than an
        // error.
        setIconImage(img.getImage());
        setVisible(true);
        
        // Ставимо підказки на кнопки.
        BtnAddGoodsWithStorageIcon.setToolTipText("Додати товар зі складу");
        BtnAddGoodsIcon.setToolTipText("Додати товар");
        BtnAddShopIcon.setToolTipText("Додати магазин");
        BtnRemoveShopIcon.setToolTipText("Видалити");
        BtnAddCashierIcon.setToolTipText("Додати касира");
        BtnReportIcon.setToolTipText("Звіт по касі");
        BtnAddStorageIcon.setToolTipText("Додати склад");
        BtnAddGoodsStorageIcon.setToolTipText("Додати товар");
        BtnAddCategoryIcon.setToolTipText("Додати категорію");
        BtnRemoveStorageIcon.setToolTipText("Видалити");
        // Блокуємо кнопки.
        BtnRemoveShopIcon.setEnabled(false);
        BtnAddGoodsWithStorageIcon.setEnabled(false);
        BtnAddGoodsIcon.setEnabled(false);
        BtnAddShopIcon.setEnabled(false);
        BtnAddStorageIcon.setEnabled(false);
        BtnAddGoodsStorageIcon.setEnabled(false);
        BtnAddCategoryIcon.setEnabled(false);
        BtnRemoveStorageIcon.setEnabled(false);
    }

    // Метод, що створює форму нашої програми.
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        Shop = new JPanel();
        jScrollPane1 = new JScrollPane();
        JTreeShop = new JTree();
        jScrollPane2 = new JScrollPane();
        JTableCounters = new JTable();
        BtnBuy = new JButton();
        LblPrice = new JLabel();
        SpnrQuantity = new JSpinner();
        jLabel1 = new JLabel();
        Pay = new JTextField();
        jLabel2 = new JLabel();
        IconCashRegister = new JPanel();
        BtnAddGoodsWithStorageIcon = new JButton();
        BtnAddGoodsIcon = new JButton();
        BtnAddShopIcon = new JButton();
        BtnRemoveShopIcon = new JButton();
        BtnAddCashierIcon = new JButton();
        BtnReportIcon = new JButton();
        FilterTable = new JTextField();
        jComBoxCasa = new JComboBox<String>();
        LblFind = new JLabel();
        LblChooseCashRegister = new JLabel();
        LblReshta = new JLabel();
        Storage = new JPanel();
        jScrollPane3 = new JScrollPane();
        JTreeStorage = new JTree();
        jScrollPane4 = new JScrollPane();
        JTableCounters1 = new JTable();
        FilterTable1 = new JTextField();
        IconStorage = new JPanel();
        BtnAddStorageIcon = new JButton();
        BtnAddGoodsStorageIcon = new JButton();
        BtnAddCategoryIcon = new JButton();
        BtnRemoveStorageIcon = new JButton();
        LblFound = new JLabel();

        // Closing this window ends the program; the add buttons only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // The constructor's setTitle call runs afterwards and replaces this title.
        setTitle("Лол");

        jTabbedPane1.setFont(new java.awt.Font("Times New Roman", 0, 14)); // NOI18N

        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");

        // Placeholder model; the constructor swaps in a FileSysModel for the shop folder.
        JTreeShop.setModel(new DefaultTreeModel(treeNode1));
        JTreeShop.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                JTreeShopMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(JTreeShop);

        JTableCounters.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {
                        "Назва", "Індекс", "Кількість", "Ціна (грн)", "Виробник"
                }
        ) {
            // One class per column, in the same order as the five headers. Both arrays must change
            // together, or getColumnClass goes out of bounds. The Integer and Double classes make
            // the table align and sort those columns as numbers.
            Class[] types = new Class [] {
                    java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // Swing updates the row selection on mouse press, before mouseClicked fires, so the
        // handler reads the row just clicked.
        JTableCounters.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                JTableCountersMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(JTableCounters);

        BtnBuy.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        BtnBuy.setText("Купити");
        // The purchase button, price, spinner and payment field stay disabled until a table row is
        // clicked. BtnBuy also needs a valid payment confirmed with Enter.
        BtnBuy.setEnabled(false);
        BtnBuy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnBuyActionPerformed(evt);
            }
        });

        LblPrice.setEnabled(false);
        LblPrice.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        LblPrice.setText("Ціна: ");

        SpnrQuantity.setEnabled(false);
        SpnrQuantity.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        SpnrQuantity.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SpnrQuantityStateChanged(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("Кількість");

        Pay.setEnabled(false);
        // keyPressed is enough here because only Enter is checked, and the field text is already
        // complete by then.
        Pay.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PayKeyPressed(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel2.setText("Оплата за товар:");

        IconCashRegister.setBorder(BorderFactory.createTitledBorder(null, "Операції", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N
        IconCashRegister.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        IconCashRegister.setPreferredSize(new Dimension(100, 73));

        // getResource returns null when the image is absent from the classpath, and the ImageIcon
        // constructor then fails. Every icon below must therefore be packaged under /icon.
        BtnAddGoodsWithStorageIcon.setIcon(new ImageIcon(getClass().getResource("/icon/Add2.png")));
        BtnAddGoodsWithStorageIcon.setBorder(null);
        BtnAddGoodsWithStorageIcon.setContentAreaFilled(false);
        BtnAddGoodsWithStorageIcon.setFocusPainted(false);
        BtnAddGoodsWithStorageIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddGoodsWithStorageIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddGoodsWithStorageIconActionPerformed(evt);
            }
        });

        BtnAddGoodsIcon.setIcon(new ImageIcon(getClass().getResource("/icon/add-product.png")));
        BtnAddGoodsIcon.setBorder(null);
        BtnAddGoodsIcon.setContentAreaFilled(false);
        BtnAddGoodsIcon.setFocusPainted(false);
        BtnAddGoodsIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddGoodsIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddGoodsIconActionPerformed(evt);
            }
        });

        BtnAddShopIcon.setIcon(new ImageIcon(getClass().getResource("/icon/shop-product.png")));
        BtnAddShopIcon.setBorder(null);
        BtnAddShopIcon.setContentAreaFilled(false);
        BtnAddShopIcon.setFocusPainted(false);
        BtnAddShopIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddShopIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddShopIconActionPerformed(evt);
            }
        });

        BtnRemoveShopIcon.setIcon(new ImageIcon(getClass().getResource("/icon/delete.png")));
        BtnRemoveShopIcon.setBorder(null);
        BtnRemoveShopIcon.setContentAreaFilled(false);
        BtnRemoveShopIcon.setFocusPainted(false);
        BtnRemoveShopIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnRemoveShopIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnRemoveShopIconActionPerformed(evt);
            }
        });

        BtnAddCashierIcon.setIcon(new ImageIcon(getClass().getResource("/icon/Add_Cashier.png")));
        BtnAddCashierIcon.setEnabled(false);
        BtnAddCashierIcon.setBorder(null);
        BtnAddCashierIcon.setContentAreaFilled(false);
        BtnAddCashierIcon.setFocusPainted(false);
        BtnAddCashierIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddCashierIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddCashierIconActionPerformed(evt);
            }
        });

        BtnReportIcon.setIcon(new ImageIcon(getClass().getResource("/icon/Report1.png")));
        BtnReportIcon.setEnabled(false);
        BtnReportIcon.setBorder(null);
        BtnReportIcon.setContentAreaFilled(false);
        BtnReportIcon.setFocusPainted(false);
        BtnReportIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnReportIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnReportIconActionPerformed(evt);
            }
        });

        GroupLayout IconCashRegisterLayout = new GroupLayout(IconCashRegister);
        IconCashRegister.setLayout(IconCashRegisterLayout);
        IconCashRegisterLayout.setHorizontalGroup(
                IconCashRegisterLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, IconCashRegisterLayout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(BtnAddGoodsWithStorageIcon, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(BtnAddGoodsIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(BtnAddShopIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addGap(14, 14, 14)
                                .addComponent(BtnRemoveShopIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(BtnAddCashierIcon, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                                .addGap(14, 14, 14)
                                .addComponent(BtnReportIcon, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                                .addGap(310, 310, 310))
        );
        IconCashRegisterLayout.setVerticalGroup(
                IconCashRegisterLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, IconCashRegisterLayout.createSequentialGroup()
                                .addGroup(IconCashRegisterLayout.createParallelGroup(Alignment.TRAILING)
                                        .addGroup(IconCashRegisterLayout.createSequentialGroup()
                                                .addGap(0, 4, Short.MAX_VALUE)
                                                .addComponent(BtnRemoveShopIcon, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(BtnAddCashierIcon, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(BtnReportIcon, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(BtnAddGoodsIcon, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(BtnAddShopIcon, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.LEADING, IconCashRegisterLayout.createSequentialGroup()
                                                .addComponent(BtnAddGoodsWithStorageIcon, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );

        // keyReleased, not keyPressed, so the typed character is already in the field text when
        // filtering.
        FilterTable.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                FilterTableKeyReleased(evt);
            }
        });

        jComBoxCasa.setToolTipText("");

        LblFind.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        LblFind.setText("Знайти:");
        LblFind.setToolTipText("");

        LblChooseCashRegister.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        LblChooseCashRegister.setText("Виберіть касу:");

        LblReshta.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        LblReshta.setText("Решта:");

        GroupLayout ShopLayout = new GroupLayout(Shop);
        Shop.setLayout(ShopLayout);
        ShopLayout.setHorizontalGroup(
          ShopLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(ShopLayout.createSequentialGroup()
                          .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                          .addGroup(ShopLayout.createParallelGroup(Alignment.LEADING)
                                  .addGroup(ShopLayout.createSequentialGroup()
                                          .addGroup(ShopLayout.createParallelGroup(Alignment.LEADING)
                                                  .addComponent(LblChooseCashRegister)
                                                  .addGroup(ShopLayout.createSequentialGroup()
                                                          .addComponent(jComBoxCasa, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                                          .addPreferredGap(ComponentPlacement.UNRELATED)
                                                          .addComponent(LblPrice)))
                                          .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                          .addGroup(ShopLayout.createParallelGroup(Alignment.LEADING)
                                                  .addGroup(ShopLayout.createSequentialGroup()
                                                          .addComponent(jLabel1)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(jLabel2))
                                                  .addGroup(ShopLayout.createSequentialGroup()
                                                          .addComponent(SpnrQuantity, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(Pay, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                                          .addGap(27, 27, 27)
                                                          .addComponent(LblReshta)
                                                          .addPreferredGap(ComponentPlacement.RELATED)
                                                          .addComponent(BtnBuy, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)))
                                          .addGap(183, 183, 183))
                                  .addGroup(ShopLayout.createSequentialGroup()
                                          .addGroup(ShopLayout.createParallelGroup(Alignment.LEADING)
                                                  .addGroup(ShopLayout.createSequentialGroup()
                                                          .addComponent(LblFind)
                                                          .addGap(18, 18, 18)
                                                          .addComponent(FilterTable, GroupLayout.PREFERRED_SIZE, 584, GroupLayout.PREFERRED_SIZE))
                                                  .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 643, GroupLayout.PREFERRED_SIZE))
                                          .addGap(148, 148, 148))))
                  .addComponent(IconCashRegister, GroupLayout.DEFAULT_SIZE, 1006, Short.MAX_VALUE)
        );
        ShopLayout.setVerticalGroup(
                ShopLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(ShopLayout.createSequentialGroup()
                                .addComponent(IconCashRegister, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                                .addGroup(ShopLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(ShopLayout.createSequentialGroup()
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(LblChooseCashRegister)
                                                .addGap(5, 5, 5)
                                                .addGroup(ShopLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(SpnrQuantity, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(Pay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jComBoxCasa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(LblPrice))
                                                .addGap(18, 18, 18)
                                                .addGroup(ShopLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(FilterTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(LblFind))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                        .addGroup(ShopLayout.createSequentialGroup()
                                                .addGroup(ShopLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(ShopLayout.createSequentialGroup()
                                                                .addGap(1, 1, 1)
                                                                .addGroup(ShopLayout.createParallelGroup(Alignment.BASELINE)
                                                                        .addComponent(jLabel1)
                                                                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                                                                .addGap(6, 6, 6)
                                                                .addGroup(ShopLayout.createParallelGroup(Alignment.BASELINE)
                                                                        .addComponent(LblReshta)
                                                                        .addComponent(BtnBuy, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)))
                                                        .addGroup(ShopLayout.createSequentialGroup()
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 533, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, Short.MAX_VALUE))))
        );
        jTabbedPane1.addTab("Каса", Shop);

        treeNode1 = new DefaultMutableTreeNode("root");
        JTreeStorage.setModel(new DefaultTreeModel(treeNode1));
        JTreeStorage.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                JTreeStorageMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(JTreeStorage);

        JTableCounters1.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {
                        "Назва", "Індекс", "Кількість", "Ціна (грн)", "Виробник"
                }
        ) {
            Class[] types = new Class [] {
                    java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class, java.lang.String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPane4.setViewportView(JTableCounters1);

        FilterTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                FilterTable1KeyReleased(evt);
            }
        });

        IconStorage.setBorder(BorderFactory.createTitledBorder(null, "Операції", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        BtnAddStorageIcon.setIcon(new ImageIcon(getClass().getResource("/icon/addStorage.png")));
        BtnAddStorageIcon.setContentAreaFilled(false);
        BtnAddStorageIcon.setFocusPainted(false);
        BtnAddStorageIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddStorageIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddStorageIconActionPerformed(evt);
            }
        });

        BtnAddGoodsStorageIcon.setIcon(new ImageIcon(getClass().getResource("/icon/add-product.png")));
        BtnAddGoodsStorageIcon.setContentAreaFilled(false);
        BtnAddGoodsStorageIcon.setFocusPainted(false);
        BtnAddGoodsStorageIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddGoodsStorageIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddGoodsStorageIconActionPerformed(evt);
            }
        });

        BtnAddCategoryIcon.setIcon(new ImageIcon(getClass().getResource("/icon/folder-add.png")));
        BtnAddCategoryIcon.setContentAreaFilled(false);
        BtnAddCategoryIcon.setFocusPainted(false);
        BtnAddCategoryIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnAddCategoryIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnAddCategoryIconActionPerformed(evt);
            }
        });

        BtnRemoveStorageIcon.setIcon(new ImageIcon(getClass().getResource("/icon/delete.png")));
        BtnRemoveStorageIcon.setContentAreaFilled(false);
        BtnRemoveStorageIcon.setFocusPainted(false);
        BtnRemoveStorageIcon.setMargin(new java.awt.Insets(1, 1, 1, 1));
        BtnRemoveStorageIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnRemoveStorageIconActionPerformed(evt);
            }
        });

        GroupLayout IconStorageLayout = new GroupLayout(IconStorage);
        IconStorage.setLayout(IconStorageLayout);
        IconStorageLayout.setHorizontalGroup(
          IconStorageLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(IconStorageLayout.createSequentialGroup()
                          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                          .addComponent(BtnAddStorageIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.UNRELATED)
                          .addComponent(BtnAddGoodsStorageIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.UNRELATED)
                          .addComponent(BtnAddCategoryIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.UNRELATED)
                          .addComponent(BtnRemoveStorageIcon, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                          .addGap(279, 279, 279))
        );
        IconStorageLayout.setVerticalGroup(
          IconStorageLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(Alignment.TRAILING, IconStorageLayout.createSequentialGroup()
                          .addGap(0, 0, Short.MAX_VALUE)
                          .addGroup(IconStorageLayout.createParallelGroup(Alignment.LEADING)
                                  .addComponent(BtnRemoveStorageIcon, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
                                  .addComponent(BtnAddCategoryIcon, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
                                  .addComponent(BtnAddGoodsStorageIcon, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
                                  .addComponent(BtnAddStorageIcon, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)))
        );

        LblFound.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        LblFound.setText("Знайти:");

        GroupLayout StorageLayout = new GroupLayout(Storage);
        Storage.setLayout(StorageLayout);
        StorageLayout.setHorizontalGroup(
          StorageLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(StorageLayout.createSequentialGroup()
                          .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.RELATED)
                          .addGroup(StorageLayout.createParallelGroup(Alignment.LEADING)
                                  .addGroup(StorageLayout.createSequentialGroup()
                                          .addComponent(LblFound)
                                          .addGap(18, 18, 18)
                                          .addComponent(FilterTable1))
                                  .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE)))
                  .addComponent(IconStorage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        StorageLayout.setVerticalGroup(
          StorageLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(StorageLayout.createSequentialGroup()
                          .addComponent(IconStorage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.RELATED)
                          .addGroup(StorageLayout.createParallelGroup(Alignment.LEADING)
                                  .addGroup(StorageLayout.createSequentialGroup()
                                          .addGroup(StorageLayout.createParallelGroup(Alignment.BASELINE)
                                                  .addComponent(LblFound)
                                                  .addComponent(FilterTable1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                          .addPreferredGap(ComponentPlacement.UNRELATED)
                                          .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE))
                                  .addComponent(jScrollPane3))
        ));
        jTabbedPane1.addTab("Склади", Storage);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
          layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 863, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
          layout.createParallelGroup(Alignment.LEADING)
                  .addComponent(jTabbedPane1)
        );

        jTabbedPane1.getAccessibleContext().setAccessibleName("Windows");
        getAccessibleContext().setAccessibleName("");

        pack();
    }

    /**
     * Filters the storage table by the text in its search field.
     */
    private void FilterTable1KeyReleased(KeyEvent evt) {
        // Фільтруємо таблицю складу за текстом з поля пошуку складу.
        DefaultTableModel model = (DefaultTableModel) JTableCounters1.getModel();
        // A new sorter on each key release replaces the previous one, so any column sort the user
        // set is dropped.
        TableRowSorter<DefaultTableModel> filter = new TableRowSorter<DefaultTableModel>(model);
        JTableCounters1.setRowSorter(filter);
        // The text is matched literally anywhere in any column, case-sensitively, so "(" is just a
        // bracket. Empty text shows all rows.
        filter.setRowFilter(RowFilter.regexFilter(Pattern.quote(FilterTable1.getText())));
    }

    /**
     * Left-click lists the goods files directly inside the clicked storage folder; right-click
     * enables the storage buttons. Any click, even outside a node, empties the table first.
     */
    private void JTreeStorageMouseClicked(MouseEvent evt) {

        // Отримати вибраний шлях до папки
        TreePath Path = JTreeStorage.getPathForLocation(evt.getX(), evt.getY());

        // Створити об'єкт ModelJTableCounters, щоб спростити додавання нового рядку
        DefaultTableModel ModelJTableCounters = (DefaultTableModel) JTableCounters1.getModel();

        // Кожен раз видаляти всі рядки таблиці при зміні поточного шляху
        ModelJTableCounters.setRowCount(0);

        // Якщо клік пішов на вузол дерева
        if (Path != null) {
            // Зробим строку для зберігання шляху.
            PathToFile = "";

            // Цикл для пошуку шляху.
            for (int i = 0; i < Path.getPathCount(); i++) {
                // E.g. components "Склади" and "A" give "Склади/A/". The trailing slash lets
                // file names be appended directly.
                PathToFile = PathToFile + Path.getPathComponent(i) + "/";
            }

            // Якщо наш клік був лівим.
            if (evt.getButton() == MouseEvent.BUTTON1) {
                try {
                    // Помістимо назви files в textFiles, виконавши метод textFiles.
                    ArrayList<String> textFiles = textFiles(PathToFile, ".json");

                    // Rows follow the order listFiles returns, which is not sorted.
                    for (String s : textFiles) {

                        // Перетворити дані нашого файла в об'єкт
                        GDS = GDS.FromGson(GDS.ReadGsonFile(PathToFile + s), GDS);

                        // Додати рядок товару в таблицю.
                        ModelJTableCounters.addRow(new Object[]{
                                GDS.GetName(),
                                GDS.GetIndex(),
                                GDS.GetQuantity(),
                                GDS.GetPrice(),
                                GDS.GetProducer()
                        });
                    }
                } catch (Exception ex) {
                    // Any failure ends the loading here, including a missing folder where
                    // listFiles returns null. Rows already added stay in the table, and a message
                    // says that the loading failed.
                    JOptionPane.showMessageDialog(null, "Не вдалося прочитати товари " + PathToFile, "Увага!", JOptionPane.WARNING_MESSAGE);
                }
            }

            // Якщо наш клік був правим.
            if (evt.getButton() == MouseEvent.BUTTON3) {
                // Розблоковуємо кнопки.
                BtnAddGoodsStorageIcon.setEnabled(true);
                BtnAddStorageIcon.setEnabled(true);
                BtnAddCategoryIcon.setEnabled(true);
                BtnRemoveStorageIcon.setEnabled(true);
            }
        }
    }

    /**
     * Sells the spinner quantity of product Name from the selected shop. Splitting "Магазини/A/"
     * on the slash gives ["Магазини", "A"] with trailing empty strings dropped. tokens[1] is
     * taken as the shop name, so the path needs at least two components.
     */
    private void BtnBuyActionPerformed(ActionEvent evt) {

        // Зчитати товар з файлу
        GDS = new Goods();
        // Reads the stock from the file, not from the table, and writes back that quantity minus
        // the spinner value. The spinner's upper bound is the quantity shown in the table.
        GDS = GDS.FromGson(GDS.ReadGsonFile(PathToFile + "На прилавках/" + Name + ".json"), GDS);

        // Зменшити за допомогою нашого Spinner
        GDS.SetQuantity(GDS.GetQuantity() - (int) SpnrQuantity.getValue());

        // Записати зміни у файл
        GDS.WriteGsonFile(PathToFile + "На прилавках/" + Name + ".json", GDS.GoToGson(GDS));

        // Обираємо нашу касу.

            // Розділити рядок PathToFile (шлях до файлу) на частини.
            String[] tokens = PathToFile.split("/");

            // Підставити назву магазину.
            m.SetName(tokens[1]);

            // Зчитуємо касира з файлу.
            r = m.new Cashier();
            r = r.FromGson(r.ReadGsonFile(PathToFile + jComBoxCasa.getSelectedItem() + ".json"), r);

            // Передаємо суму покупки касиру і зберігаємо її у файл касира.
            if (jComBoxCasa.getSelectedItem() != null) {
                r.Selling(p);
                GDS.WriteGsonFile(PathToFile + jComBoxCasa.getSelectedItem() + ".json", GDS.GoToGson(r));
            }


        // Оновити наше дерево
        f = new FileSysModel(new File("Магазини/"));
        // A new model makes the tree reread the folders after the file write.
        JTreeShop.setModel(f);

        // Скинути та заблокувати елементи
        BtnBuy.setEnabled(false);
        // After this reset, the next sale needs a new row click and a new Enter in Pay.
        pay = 0;
        p = 0;
        LblPrice.setText("Ціна: ");
        Pay.setText("");
        SpnrQuantity.setValue(0);
        LblReshta.setText("");
        LblPrice.setEnabled(false);
        Pay.setEnabled(false);
        SpnrQuantity.setEnabled(false);
        DefaultTableModel ModelJTableCounters = (DefaultTableModel) JTableCounters.getModel();
        ModelJTableCounters.setRowCount(0);
    }


    /**
     * Filters the cash table with the same rules as the storage search: case-sensitive literal
     * text over every column, with empty text showing all rows. Each call installs a new
     * sorter, so a previous column sort is lost.
     */
    private void FilterTableKeyReleased(KeyEvent evt) {

        // Передати текст поля пошуку в метод Filter.
        Filter(FilterTable.getText());
    }

    /**
     * Enables the sale controls for the clicked row and bounds the spinner by that row's quantity.
     */
    private void JTableCountersMouseClicked(MouseEvent evt) {

        // Зробити активними елементи
        LblPrice.setEnabled(true);
        SpnrQuantity.setEnabled(true);
        Pay.setEnabled(true);

        // Зрозуміти рядок який відповідає нашому кліку.
        int index = JTableCounters.convertRowIndexToModel(JTableCounters.getSelectedRow());
        // Column indexes read from this model: 0 name, 2 quantity, 3 price, matching the header
        // order.
        TableModel model = JTableCounters.getModel();

        // Зрозуміти за стовпцем індекса 2 кількість даного товару.
        int max = Integer.parseInt(model.getValueAt(index, 2).toString());

        // Обмежити спінер кількістю нашого товару.
        int min = 0;
        int step = 1;
        int initValue = 0;
        // SpinnerNumberModel requires min ≤ value ≤ max, so a stored quantity below 0 throws
        // IllegalArgumentException here. With quantity 5 the spinner allows 0 to 5 in steps of 1.
        SpinnerModel modelSp = new SpinnerNumberModel(initValue, min, max, step);
        // Starting at 0 makes the price label below read "Ціна: 0.0 грн" until the spinner
        // changes.
        SpnrQuantity.setModel(modelSp);

        // Запам'ятати назву товару.
        Name = model.getValueAt(index, 0).toString();

        // Оновити лейбл ціни.
        LblPrice.setText("Ціна: " + Double.parseDouble(model.getValueAt(index, 3).toString()) * (int) SpnrQuantity.getValue() + " грн");
    }

    /**
     * Left-click on a shop loads the goods from its "На прилавках" folder; right-click enables the
     * cash buttons. Any click on a node reloads the cashier list from the *.json files directly in
     * that folder, and any click empties the table first.
     */
    private void JTreeShopMouseClicked(MouseEvent evt) {

        TreePath Path = JTreeShop.getPathForLocation(evt.getX(), evt.getY());
        DefaultTableModel ModelJTableCounters = (DefaultTableModel) JTableCounters.getModel();
        ModelJTableCounters.setRowCount(0);

        // Таблиця порожня, тож блокуємо продаж до нового вибору рядка.
        SpnrQuantity.setEnabled(false);
        Pay.setEnabled(false);
        BtnBuy.setEnabled(false);

        if (Path != null) {
            // Зробимо строку для збереження
            PathToFile = "";

            for (int i = 0; i < Path.getPathCount(); i++) {
                PathToFile = PathToFile + Path.getPathComponent(i) + "/";
            }

            // Clicking the root alone lists no goods, since its path is just "Магазини/". The
            // single & evaluates both sides; with these operands it gives the same result as &&.
            if ((evt.getButton() == MouseEvent.BUTTON1) & (!PathToFile.equals("Магазини/"))) {

                // Помістимо назви files в textFiles, виконавши метод textFiles.
                ArrayList<String> textFiles = textFiles(PathToFile + "/На прилавках/", ".json");

                for (String s : textFiles) {

                    // Перетворити дані нашого файлу в об'єкт
                    GDS = GDS.FromGson(GDS.ReadGsonFile(PathToFile + "/На прилавках/" + s), GDS);

                    // Додати рядок товару в таблицю.
                    ModelJTableCounters.addRow(new Object[]{
                            GDS.GetName(),
                            GDS.GetIndex(),
                            GDS.GetQuantity(),
                            GDS.GetPrice(),
                            GDS.GetProducer()
                    });
                }
            }

            if (evt.getButton() == MouseEvent.BUTTON3) {
                // Розблоковуємо кнопки.
                BtnAddGoodsIcon.setEnabled(true);
                BtnAddGoodsWithStorageIcon.setEnabled(true);
                BtnAddShopIcon.setEnabled(true);
                BtnRemoveShopIcon.setEnabled(true);
                BtnAddCashierIcon.setEnabled(true);
                BtnReportIcon.setEnabled(true);
            }

            // Очистити наш ComboBox.
            jComBoxCasa.removeAllItems();

            // Лист для збереження касирів.
            List<String> Cashier = textFiles(PathToFile, ".json");

            // Додаємо кожного касира в наш комбобокс.
            Cashier.forEach(d -> {

                // "Відрізаю" розширення файлу.
                String[] tokens = d.split("\\.(?=[^\\.]+$)");
                // The lookahead allows no further dot after the match, so only the last dot
                // splits. "a.b.json" gives ["a.b", "json"], and tokens[0] is the cashier name.
                jComBoxCasa.addItem(tokens[0]);
            });
        }
    }

    /**
     * Keeps the price label and p in step with the spinner. It reads the selected row again, so a
     * row must still be selected.
     */
    private void SpnrQuantityStateChanged(ChangeEvent evt) {
        // Ми знову перевіримо який рядок вибрано в таблиці.
        int index = JTableCounters.convertRowIndexToModel(JTableCounters.getSelectedRow());
        TableModel model = JTableCounters.getModel();

        // І наш лейбл зміниться на відповідний.
        LblPrice.setText("Ціна: " + Double.parseDouble(model.getValueAt(index, 3).toString()) * (int) SpnrQuantity.getValue() + " грн");

        // Оновлення нашої змінної p.
        p = Double.parseDouble(model.getValueAt(index, 3).toString()) * (int) SpnrQuantity.getValue();
    }

    /**
     * Checks the payment only on Enter; typing alone leaves BtnBuy as it was.
     */
    private void PayKeyPressed(KeyEvent evt) {
        // Спрацьовує тоді коли ми тиснемо клавішу Enter
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            // Ми знову перевіримо який рядок вибрано в таблиці.
            int index = JTableCounters.convertRowIndexToModel(JTableCounters.getSelectedRow());
            TableModel model = JTableCounters.getModel();

            // Оновлюємо p
            p = Double.parseDouble(model.getValueAt(index, 3).toString()) * (int) SpnrQuantity.getValue();

            try {
                // Non-numeric text goes to the NumberFormatException branch and disables the
                // purchase.
                pay = Double.parseDouble(Pay.getText());

                // An amount equal to p is accepted with zero change.
                if (pay < p) {
                    LblReshta.setText("Недостатньо грошей");
                    BtnBuy.setEnabled(false);
                } else {
                    // E.g. pay 50 and p 37.5 show "Решта: 12.5 грн". The difference is printed as
                    // a raw double with no rounding.
                    LblReshta.setText("Решта: " + (pay - p) + " грн");
                    BtnBuy.setEnabled(true);
                }
            } catch (NumberFormatException e) {
                LblReshta.setText("Невірний формат");
                BtnBuy.setEnabled(false);
            }

        }


    }

    /**
     * This window is only hidden, not disposed. The new form gets PathToFile, so it works on the
     * node clicked last.
     */
    private void BtnAddGoodsWithStorageIconActionPerformed(ActionEvent evt) {
        setVisible(false);
        AddGoodsWithStorage add = new AddGoodsWithStorage(PathToFile);
        add.setVisible(true);
    }

    /**
     * AddGoods receives no path from this window.
     */
    private void BtnAddGoodsIconActionPerformed(ActionEvent evt) {

        // Ховаємо вікно
        setVisible(false);

        // Вмикаємо нашу форму
        AddGoods a = new AddGoods();
        a.setVisible(true);
    }

    private void BtnAddShopIconActionPerformed(ActionEvent evt) {
        // Ховаємо вікно
        setVisible(false);

        // Вмикаємо нашу форму
        AddShops d = new AddShops();
        d.setVisible(true);
    }

    /**
     * Deletes the shop folder of the node clicked last, with everything under it. The root itself
     * and a folder of the storage tree, clicked last, are not deleted.
     */
    private void BtnRemoveShopIconActionPerformed(ActionEvent evt) {

        // Видалити нашу папку
        File deleteFile = new File(PathToFile);
        // Лише папку всередині "Магазини/", а не корінь чи склад.
        if (PathToFile.startsWith("Магазини/") && !PathToFile.equals("Магазини/")) {
            recursiveDelete(deleteFile);
        }

        // Оновлюємо дерево
        f = new FileSysModel(new File("Магазини/"));
        JTreeShop.setModel(f);


        // With the buttons disabled, another deletion needs a fresh right-click, so PathToFile is
        // chosen again first.
        BtnRemoveShopIcon.setEnabled(false);
        BtnAddGoodsWithStorageIcon.setEnabled(false);
        BtnAddGoodsIcon.setEnabled(false);
        BtnAddShopIcon.setEnabled(false);
        BtnAddCashierIcon.setEnabled(false);
        BtnReportIcon.setEnabled(false);

        // The cashiers listed belonged to the deleted folder.
        jComBoxCasa.removeAllItems();
    }

    private void BtnAddCashierIconActionPerformed(ActionEvent evt) {
        setVisible(false);
        AddCashier a = new AddCashier();
        a.setVisible(true);
    }

    /**
     * Writes a report for the cashier selected in the combo box, with the sum of the sales saved
     * in the cashier's file. PathToFile is split on the slash as in a purchase, so tokens[1], the
     * second path component, must exist.
     */
    private void BtnReportIconActionPerformed(ActionEvent evt) {

        // Обираємо нашу касу.

        // Розділити рядок PathToFile (шлях до файлу) на частини.
        String[] tokens = PathToFile.split("/");

        // Підставити назву магазину.
        m.SetName(tokens[1]);

        // Зчитуємо касира з файлу.
        r = m.new Cashier();
        // A fresh Cashier is built through m after m's name is set, then filled from
        // "<cashier>.json" in the PathToFile folder.
        r = r.FromGson(r.ReadGsonFile(PathToFile + jComBoxCasa.getSelectedItem() + ".json"), r);

        // І створюємо звіт
        r.Report("Звіт по касиру " + jComBoxCasa.getSelectedItem() + ".txt", m);


        // Також наш MessageBox із заголовком "Увага!" та JOptionPane.WARNING_MESSAGE
        JOptionPane.showMessageDialog(null, "Звіт по касиру " + jComBoxCasa.getSelectedItem() + ".txt знаходить в головній папці програми", "Увага!", JOptionPane.WARNING_MESSAGE);

        // Блокуємо усе
        BtnRemoveShopIcon.setEnabled(false);
        // After a report, the buttons need a new right-click on a tree node.
        BtnAddGoodsWithStorageIcon.setEnabled(false);
        BtnAddGoodsIcon.setEnabled(false);
        BtnAddShopIcon.setEnabled(false);
        BtnAddCashierIcon.setEnabled(false);
        BtnReportIcon.setEnabled(false);
    }

    private void BtnAddStorageIconActionPerformed(ActionEvent evt) {
        setVisible(false);
        AddStorage add = new AddStorage();
        add.setVisible(true);
    }

    private void BtnAddGoodsStorageIconActionPerformed(ActionEvent evt) {
        setVisible(false);
        AddGoodsStorage y = new AddGoodsStorage(PathToFile);
        y.setVisible(true);
    }

    private void BtnAddCategoryIconActionPerformed(ActionEvent evt) {
        setVisible(false);
        AddCategorys a = new AddCategorys(PathToFile);
        a.setVisible(true);
    }

    /**
     * Deletes the storage folder of the node clicked last, with its contents. The root itself and
     * a folder of the shop tree, clicked last, are not deleted. Unlike the shop delete, the
     * storage buttons stay enabled.
     */
    private void BtnRemoveStorageIconActionPerformed(ActionEvent evt) {

        // Видалити нашу папку
        File deleteFile = new File(PathToFile);

        // Рекурсивно видаляємо папку
        // Лише папку всередині "Склади/", а не корінь чи магазин.
        if (PathToFile.startsWith("Склади/") && !PathToFile.equals("Склади/")) {
            recursiveDelete(deleteFile);
        }

        // Оновлюємо дерево
        f = new FileSysModel(new File("Склади/"));
        // A new model makes the tree show the folders as they are after the deletion.
        JTreeStorage.setModel(f);
    }

    /**
     * Uses Nimbus when it is installed; otherwise the default look and feel stays. Any failure is
     * logged and startup continues, and the frame is built on the event dispatch thread through
     * invokeLater.
     */
    public static void main(String args[]) {
        // <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(() -> new Menu().setVisible(true));
    }

    /**
     * Returns the names, not paths, of entries directly in directory whose name ends with f,
     * case-sensitively, in listFiles order. listFiles returns null when directory does not exist
     * or is not a folder, and the loop then throws NullPointerException.
     */
    public static ArrayList<String> textFiles(String directory, String f) {
        // Створюємо новий лист для назв файлів.
        ArrayList<String> textFiles = new ArrayList<String>();

        // Створюємо нову директорію, щоб дальше зробити з нею цикл.
        File dir = new File(directory);

        // Цикл для усіх files нашої директорії.
        for (File file : dir.listFiles()) {
            // Якщо файл закінчується на f...
            if (file.getName().endsWith(f)) {
                // Only the name is kept, so callers prepend the folder path themselves.
                textFiles.add(file.getName());
            }
        }
        return textFiles;
    }

    // Рекурсивно видаляє усі файли з папки (включно вкладені папки)
    public void recursiveDelete(File file) {
        // Якщо наш файл не існує, припиняємо
        if (!file.exists())
            return;

        // Якщо наш файл папка
        if (file.isDirectory()) {
            // Children go first because File.delete does not remove a non-empty folder. The
            // boolean result of delete is ignored, so an entry that cannot be deleted is skipped
            // without notice.
            for (File q : file.listFiles()) {
                // Викликаємо цю функцію для кожного файлу в нашій папці
                recursiveDelete(q);
            }
        }
        // Видалити поточний файл
        file.delete();
    }


    // Показуємо в таблиці лише рядки, що відповідають нашому слову.
    public void Filter(String Find) {

        // Беремо модель таблиці.
        DefaultTableModel model = (DefaultTableModel) JTableCounters.getModel();

        // Сортувальник, який фільтрує рядки...
        TableRowSorter<DefaultTableModel> filter = new TableRowSorter<DefaultTableModel>(model);

        // ... і встановлюється у table
        JTableCounters.setRowSorter(filter);

        // Встановлюємо фільтр за регулярним виразом.
        filter.setRowFilter(RowFilter.regexFilter(Pattern.quote(Find)));

    }

}
