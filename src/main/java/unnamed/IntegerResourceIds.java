/*
 * Holds six int constants, declared in value order from 0x7f070002 to 0x7f070007 with no gaps;
 * javac inlines them, so readers need recompiling after any change.
 */
package unnamed;

public final class IntegerResourceIds {
	
	public static final int abs__max_action_buttons = 0x7f070002;
	public static final int default_circle_indicator_orientation = 0x7f070003;
	public static final int default_title_indicator_footer_indicator_style = 0x7f070004;
	public static final int default_title_indicator_line_position = 0x7f070005;
	public static final int default_underline_indicator_fade_delay = 0x7f070006;
	public static final int default_underline_indicator_fade_length = 0x7f070007;
}
