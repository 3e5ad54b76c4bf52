/*
 * Callback that requests one page of data by its page number.
 */
package unnamed;

public interface OnLoadRequestListener {
    void onLoadRequested(int page);
}
