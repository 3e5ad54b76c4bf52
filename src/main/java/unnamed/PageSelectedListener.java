/*
 * Single-method callback that takes the selected page's int position.
 */
package unnamed;

public interface PageSelectedListener {
    void onPageSelected(int position);
}
