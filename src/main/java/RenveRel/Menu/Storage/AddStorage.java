/*
 * Reuses the category form to make a folder directly under "Склади/".
 */
package RenveRel.Menu.Storage;

/**
 * Creates a storage, the folder "Склади/<name>/".
 */
public class AddStorage extends AddCategorys {

    public AddStorage() {
        super("Склади/");
        setTitle("Додати склад");
    }
}
