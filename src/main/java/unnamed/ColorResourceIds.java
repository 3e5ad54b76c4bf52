/*
 * Holds one public static final int per color name as a compile-time constant, which javac inlines
 * into readers, so an edit here needs every reader recompiled.
 */
package unnamed;

public final class ColorResourceIds {

	/**
	 * The abs__ values are split: the holo background and foreground entries take 0x7f0a001e to
	 * 0x7f0a0023, and the primary text entries take 0x7f0a007c to 0x7f0a007f.
	 */
	public static final int abs__background_holo_dark = 0x7f0a001e;
	public static final int abs__background_holo_light = 0x7f0a001f;
	public static final int abs__bright_foreground_disabled_holo_dark = 0x7f0a0022;
	public static final int abs__bright_foreground_disabled_holo_light = 0x7f0a0023;
	public static final int abs__bright_foreground_holo_dark = 0x7f0a0020;
	public static final int abs__bright_foreground_holo_light = 0x7f0a0021;
	public static final int abs__primary_text_disable_only_holo_dark = 0x7f0a007c;
	public static final int abs__primary_text_disable_only_holo_light = 0x7f0a007d;
	public static final int abs__primary_text_holo_dark = 0x7f0a007e;
	public static final int abs__primary_text_holo_light = 0x7f0a007f;
	/**
	 * The vpi__ entries likewise take 0x7f0a0024 to 0x7f0a002b, plus the two theme values
	 * 0x7f0a0082 and 0x7f0a0083.
	 */
	public static final int vpi__background_holo_dark = 0x7f0a0024;
	public static final int vpi__background_holo_light = 0x7f0a0025;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0a0028;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0a0029;
	public static final int vpi__bright_foreground_holo_dark = 0x7f0a0026;
	public static final int vpi__bright_foreground_holo_light = 0x7f0a0027;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0a002a;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0a002b;
	public static final int vpi__dark_theme = 0x7f0a0082;
	public static final int vpi__light_theme = 0x7f0a0083;
	/**
	 * The nine default_ entries follow straight on from the vpi__ block and are declared in value
	 * order, 0x7f0a002c through 0x7f0a0034, one apart.
	 */
	public static final int default_circle_indicator_fill_color = 0x7f0a002c;
	public static final int default_circle_indicator_page_color = 0x7f0a002d;
	public static final int default_circle_indicator_stroke_color = 0x7f0a002e;
	public static final int default_line_indicator_selected_color = 0x7f0a002f;
	public static final int default_line_indicator_unselected_color = 0x7f0a0030;
	public static final int default_title_indicator_footer_color = 0x7f0a0031;
	public static final int default_title_indicator_selected_color = 0x7f0a0032;
	public static final int default_title_indicator_text_color = 0x7f0a0033;
	public static final int default_underline_indicator_selected_color = 0x7f0a0034;

}
