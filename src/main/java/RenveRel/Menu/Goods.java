/*
 * Holds one item's fields and moves them between Gson JSON text and files. FromGson builds a new
 * Goods from text that ReadGsonFile returned, and GoToGson serialises any object, which is also
 * how cashier files are written.
 */
package RenveRel.Menu;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * One goods item, kept as JSON in a file "<name>.json" (UTF-8).
 */
public class Goods {

    /**
     * Gson uses these field names as the JSON keys, e.g. {"name":"Хліб","quantity":5,...}.
     */
    private String name;     // Назва.
    private int index;       // Індекс.
    private int quantity;    // Кількість.
    private double price;    // Ціна (грн).
    private String producer; // Виробник.

    public String GetName() { return name; }
    public int GetIndex() { return index; }
    public int GetQuantity() { return quantity; }
    public double GetPrice() { return price; }
    public String GetProducer() { return producer; }

    public void SetName(String name) { this.name = name; }
    public void SetIndex(int index) { this.index = index; }
    public void SetQuantity(int quantity) { this.quantity = quantity; }
    public void SetPrice(double price) { this.price = price; }
    public void SetProducer(String producer) { this.producer = producer; }

    // Читаємо текст файлу; якщо файлу немає — порожній рядок.
    public String ReadGsonFile(String path) {
        try {
            return Files.readString(Paths.get(path));
        } catch (IOException e) {
            // Any read failure, not only a missing file, gives an empty string.
            return "";
        }
    }

    // Записуємо текст у файл.
    public void WriteGsonFile(String path, String json) {
        try {
            Files.writeString(Paths.get(path), json);
        } catch (IOException e) {
            // Wrapped because callers declare no checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    // Об'єкт (товар або касир) у JSON.
    public String GoToGson(Object goods) {
        return new Gson().toJson(goods);
    }

    // JSON у товар; якщо читати нічого, повертаємо goods без змін.
    public Goods FromGson(String json, Goods goods) {
        Goods g = new Gson().fromJson(json, Goods.class);
        // Gson yields null for empty input, so an unreadable file returns the goods that were
        // passed in.
        return g == null ? goods : g;
    }
}
