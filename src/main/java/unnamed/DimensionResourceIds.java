/*
 * Holds one public static final int per dimension name as a compile-time constant; javac inlines
 * these into readers, so changing one means recompiling every reader.
 */
package unnamed;

public final class DimensionResourceIds {
	
	/**
	 * Together the 28 fields use each value from 0x7f060015 to 0x7f060030 exactly once: the 15
	 * abs__ fields take 0x7f060015 to 0x7f060023, and the 13 default_ fields take the rest.
	 */
	public static final int abs__action_bar_default_height = 0x7f060016;
	public static final int abs__action_bar_icon_vertical_padding = 0x7f060017;
	public static final int abs__action_bar_subtitle_bottom_margin = 0x7f06001b;
	public static final int abs__action_bar_subtitle_text_size = 0x7f060019;
	public static final int abs__action_bar_subtitle_top_margin = 0x7f06001a;
	public static final int abs__action_bar_title_text_size = 0x7f060018;
	public static final int abs__action_button_min_width = 0x7f06001c;
	public static final int abs__config_prefDialogWidth = 0x7f060015;
	public static final int abs__dialog_min_width_major = 0x7f060022;
	public static final int abs__dialog_min_width_minor = 0x7f060023;
	public static final int abs__dropdownitem_icon_width = 0x7f06001f;
	public static final int abs__dropdownitem_text_padding_left = 0x7f06001d;
	public static final int abs__dropdownitem_text_padding_right = 0x7f06001e;
	public static final int abs__search_view_preferred_width = 0x7f060021;
	public static final int abs__search_view_text_min_width = 0x7f060020;
	/**
	 * Declaration order is not value order: default_line_indicator_gap_width is 0x7f060027 but is
	 * declared before line_width at 0x7f060026, and footer_line_height, 0x7f06002a, comes after
	 * two larger values.
	 */
	public static final int default_circle_indicator_radius = 0x7f060024;
	public static final int default_circle_indicator_stroke_width = 0x7f060025;
	public static final int default_line_indicator_gap_width = 0x7f060027;
	public static final int default_line_indicator_line_width = 0x7f060026;
	public static final int default_line_indicator_stroke_width = 0x7f060028;
	public static final int default_title_indicator_clip_padding = 0x7f060029;
	public static final int default_title_indicator_footer_indicator_height = 0x7f06002b;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f06002c;
	public static final int default_title_indicator_footer_line_height = 0x7f06002a;
	public static final int default_title_indicator_footer_padding = 0x7f06002d;
	public static final int default_title_indicator_text_size = 0x7f06002e;
	public static final int default_title_indicator_title_padding = 0x7f06002f;
	public static final int default_title_indicator_top_padding = 0x7f060030;
}
