/*
 * Reuses the storage goods form and puts a shop chooser in front of its fields, so the goods file
 * lands on the chosen shop's shelf instead of in Path.
 */
package RenveRel.Menu.Shop;

import RenveRel.Menu.FileSysModel;
import RenveRel.Menu.Storage.AddGoodsStorage;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Writes a new goods file onto the shelf of a chosen shop: "Магазини/<shop>/На прилавках/<name>.json".
 */
public class AddGoods extends AddGoodsStorage {

    private JComboBox<String> CmbShop; // Вибір магазину.

    public AddGoods() {
        super("Магазини/");
        CmbShop = new JComboBox<String>();

        // Магазини — ті самі папки, що в дереві на Касі.
        FileSysModel Shops = new FileSysModel(new File(Path));
        for (int i = 0; i < Shops.getChildCount(Shops.getRoot()); i++) {
            CmbShop.addItem(Shops.getChild(Shops.getRoot(), i).toString());
        }

        // Inserting at positions 0 and 1 makes the shop row the first row of the two-column grid.
        getContentPane().add(new JLabel("Магазин:"), 0);
        getContentPane().add(CmbShop, 1);
        setTitle("Додати товар у магазин");
        pack();
    }

    @Override
    protected String GetPath() {
        // Evaluated at click time: with shop "Б" chosen this gives "Магазини/Б/На прилавках/".
        return Path + CmbShop.getSelectedItem() + "/На прилавках/";
    }
}
