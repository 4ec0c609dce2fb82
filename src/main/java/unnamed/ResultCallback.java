/*
 * Callback that receives a selected Item together with an int.
 */
package unnamed;

public interface ResultCallback {
    void onSelected(Item item, int i);
}
