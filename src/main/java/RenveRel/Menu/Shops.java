/*
 * Holds a shop name and, as an inner class, its cashier: Gson reads a cashier's JSON file into an
 * existing Cashier, and its sales sum feeds a text report.
 */
package RenveRel.Menu;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

/**
 * A shop: a folder in "Магазини/". Its cashiers are kept as "<cashier name>.json" directly in it.
 */
public class Shops {

    private String name = ""; // Назва магазину.

    public void SetName(String name) { this.name = name; }

    /**
     * A cashier of the shop: its name and its sales sum.
     */
    public class Cashier {

        private String name = ""; // Ім'я касира.
        private double sum;       // Сума продажів (грн).

        public void SetName(String name) { this.name = name; }

        // Читаємо файл касира тим самим методом, що й товар.
        public String ReadGsonFile(String path) {
            return new Goods().ReadGsonFile(path);
        }

        // JSON заповнює саме cashier; якщо читати нічого, cashier лишається без змін.
        public Cashier FromGson(String json, Cashier cashier) {
            // The InstanceCreator hands Gson the passed cashier, so the JSON fills that same
            // object rather than a new one.
            Cashier c = new GsonBuilder().registerTypeAdapter(Cashier.class, (InstanceCreator<Cashier>) t -> cashier)
                    .create().fromJson(json, Cashier.class);
            // Null comes from empty input, such as a file that could not be read.
            return c == null ? cashier : c;
        }

        // Додаємо суму покупки касиру.
        public void Selling(double amount) {
            sum += amount;
        }

        // Звіт у текстовий файл fileName в головній папці програми.
        public void Report(String fileName, Shops shop) {
            // Writes plain text, replacing any existing file; e.g. shop A, cashier Іван and sum
            // 10.0 give the line "Сума продажів: 10.0 грн".
            new Goods().WriteGsonFile(fileName, "Магазин: " + shop.name + "\nКасир: " + name + "\nСума продажів: " + sum + " грн\n");
        }
    }
}
