/*
 * Pairs None, Triangle and Underline with 0, 1 and 2; fromValue maps back, so fromValue(2) gives
 * Underline and any other int, such as 3, gives null.
 */
package unnamed;

public enum IndicatorStyle {
    None(0),
    Triangle(1),
    Underline(2);

    public final int value;

    IndicatorStyle(int value) {
        this.value = value;
    }

    public static IndicatorStyle fromValue(int value) {
        for (IndicatorStyle style : IndicatorStyle.values()) {
            if (style.value == value) {
                return style;
            }
        }
        return null;
    }
}
