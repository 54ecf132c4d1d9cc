/*
 * Reuses the category form on "Магазини/" with Sub set, so each new shop gets its shelf folder.
 */
package RenveRel.Menu.Shop;

import RenveRel.Menu.Storage.AddCategorys;

/**
 * Creates a shop, the folder "Магазини/<name>/" with its "На прилавках/" folder.
 */
public class AddShops extends AddCategorys {

    public AddShops() {
        super("Магазини/");
        Sub = "/На прилавках";
        setTitle("Додати магазин");
    }
}
