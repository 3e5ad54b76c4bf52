/*
 * Holds one public static final int per attribute name. Each initializer is a compile-time
 * constant, so javac copies the value into every class that reads it and allows it in switch case
 * labels; changing a value here without recompiling those readers leaves them with the old number.
 * Fields are not declared in value order, and the class has no code that reads or writes them.
 */
package unnamed;

public final class AttrResourceIds {

	/**
	 * Neighbouring fields need not hold neighbouring values: actionBarDivider is 0x7f01004b and
	 * actionBarItemBackground 0x7f01004c, but actionBarSize, declared next, is 0x7f01004a, so
	 * never derive one constant from another by adding an offset.
	 */
	public static final int actionBarDivider = 0x7f01004b;
	public static final int actionBarItemBackground = 0x7f01004c;
	public static final int actionBarSize = 0x7f01004a;
	public static final int actionBarSplitStyle = 0x7f010048;
	public static final int actionBarStyle = 0x7f010047;
	public static final int actionBarTabBarStyle = 0x7f010044;
	public static final int actionBarTabStyle = 0x7f010043;
	public static final int actionBarTabTextStyle = 0x7f010045;
	public static final int actionBarWidgetTheme = 0x7f010049;
	public static final int actionButtonStyle = 0x7f010077;
	public static final int actionDropDownStyle = 0x7f010076;
	public static final int actionMenuTextAppearance = 0x7f01004d;
	public static final int actionMenuTextColor = 0x7f01004e;
	public static final int actionModeBackground = 0x7f010051;
	public static final int actionModeCloseButtonStyle = 0x7f010050;
	public static final int actionModeCloseDrawable = 0x7f010053;
	public static final int actionModePopupWindowStyle = 0x7f010055;
	public static final int actionModeShareDrawable = 0x7f010054;
	public static final int actionModeSplitBackground = 0x7f010052;
	public static final int actionModeStyle = 0x7f01004f;
	public static final int actionOverflowButtonStyle = 0x7f010046;
	public static final int actionSpinnerItemStyle = 0x7f01007c;
	public static final int activatedBackgroundIndicator = 0x7f010084;
	public static final int activityChooserViewStyle = 0x7f010083;
	/**
	 * The values here span 0x7f01003d (titleTextStyle) to 0x7f0100c2 (fadeLength), which is 134
	 * numbers, while the class declares 129 fields, so at least five numbers in that span have no
	 * field here and code must not assume the range is filled.
	 */
	public static final int background = 0x7f01003f;
	public static final int backgroundSplit = 0x7f010040;
	public static final int backgroundStacked = 0x7f01008c;
	public static final int buttonStyleSmall = 0x7f010056;
	public static final int centered = 0x7f0100aa;
	public static final int clipPadding = 0x7f0100b5;
	public static final int customNavigationLayout = 0x7f01008d;
	public static final int displayOptions = 0x7f010087;
	public static final int divider = 0x7f010042;
	public static final int dividerVertical = 0x7f010075;
	public static final int dropDownHintAppearance = 0x7f010085;
	public static final int dropDownListViewStyle = 0x7f010079;
	public static final int dropdownListPreferredItemHeight = 0x7f01007b;
	public static final int expandActivityOverflowButtonDrawable = 0x7f01009c;
	/**
	 * fades, fadeDelay and fadeLength hold the three highest values in the class, 0x7f0100c0 to
	 * 0x7f0100c2 in that order, though fadeDelay is declared first.
	 */
	public static final int fadeDelay = 0x7f0100c1;
	public static final int fadeLength = 0x7f0100c2;
	public static final int fades = 0x7f0100c0;
	/**
	 * fillColor, pageColor, radius, snap and strokeColor take the consecutive values 0x7f0100ae to
	 * 0x7f0100b2; strokeWidth (0x7f0100ac) and unselectedColor (0x7f0100ad) hold the two values
	 * just below, though both are declared far away.
	 */
	public static final int fillColor = 0x7f0100ae;
	/**
	 * The footer fields hold 0x7f0100b6 to 0x7f0100bb, but not in declared order: footerColor
	 * 0x7f0100b6, footerLineHeight 0x7f0100b7, footerIndicatorStyle 0x7f0100b8,
	 * footerIndicatorHeight 0x7f0100b9, footerIndicatorUnderlinePadding 0x7f0100ba, footerPadding
	 * 0x7f0100bb.
	 */
	public static final int footerColor = 0x7f0100b6;
	public static final int footerIndicatorHeight = 0x7f0100b9;
	public static final int footerIndicatorStyle = 0x7f0100b8;
	public static final int footerIndicatorUnderlinePadding = 0x7f0100ba;
	public static final int footerLineHeight = 0x7f0100b7;
	public static final int footerPadding = 0x7f0100bb;
	public static final int gapWidth = 0x7f0100b4;
	public static final int headerBackground = 0x7f010096;
	public static final int height = 0x7f010041;
	public static final int homeAsUpIndicator = 0x7f010078;
	public static final int homeLayout = 0x7f01008e;
	public static final int horizontalDivider = 0x7f010094;
	public static final int icon = 0x7f01008a;
	public static final int iconifiedByDefault = 0x7f01009d;
	public static final int indeterminateProgressStyle = 0x7f010090;
	public static final int initialActivityCount = 0x7f01009b;
	public static final int itemBackground = 0x7f010097;
	public static final int itemIconDisabledAlpha = 0x7f010099;
	public static final int itemPadding = 0x7f010092;
	public static final int itemTextAppearance = 0x7f010093;
	public static final int linePosition = 0x7f0100bc;
	public static final int lineWidth = 0x7f0100b3;
	public static final int listPopupWindowStyle = 0x7f010082;
	public static final int listPreferredItemHeightSmall = 0x7f01006f;
	public static final int listPreferredItemPaddingLeft = 0x7f010070;
	public static final int listPreferredItemPaddingRight = 0x7f010071;
	public static final int logo = 0x7f01008b;
	public static final int navigationMode = 0x7f010086;
	public static final int pageColor = 0x7f0100af;
	public static final int popupMenuStyle = 0x7f01007a;
	public static final int preserveIconSpacing = 0x7f01009a;
	public static final int progressBarPadding = 0x7f010091;
	public static final int progressBarStyle = 0x7f01008f;
	public static final int queryHint = 0x7f01009e;
	public static final int radius = 0x7f0100b0;
	/**
	 * The search view fields run from 0x7f010061 to 0x7f01006a without gaps, and
	 * textColorSearchUrl, declared much later, takes the next value, 0x7f01006b.
	 */
	public static final int searchAutoCompleteTextView = 0x7f010061;
	public static final int searchDropdownBackground = 0x7f010062;
	public static final int searchResultListItemHeight = 0x7f01006c;
	public static final int searchViewCloseIcon = 0x7f010063;
	public static final int searchViewEditQuery = 0x7f010067;
	public static final int searchViewEditQueryBackground = 0x7f010068;
	public static final int searchViewGoIcon = 0x7f010064;
	public static final int searchViewSearchIcon = 0x7f010065;
	public static final int searchViewTextField = 0x7f010069;
	public static final int searchViewTextFieldRight = 0x7f01006a;
	public static final int searchViewVoiceIcon = 0x7f010066;
	public static final int selectableItemBackground = 0x7f010057;
	public static final int selectedBold = 0x7f0100bd;
	public static final int selectedColor = 0x7f0100ab;
	public static final int snap = 0x7f0100b1;
	public static final int spinnerDropDownItemStyle = 0x7f010060;
	public static final int spinnerItemStyle = 0x7f01005f;
	public static final int strokeColor = 0x7f0100b2;
	public static final int strokeWidth = 0x7f0100ac;
	public static final int subtitle = 0x7f010089;
	public static final int subtitleTextStyle = 0x7f01003e;
	public static final int textAppearanceLargePopupMenu = 0x7f010059;
	public static final int textAppearanceListItemSmall = 0x7f010072;
	public static final int textAppearanceSearchResultSubtitle = 0x7f01006e;
	public static final int textAppearanceSearchResultTitle = 0x7f01006d;
	public static final int textAppearanceSmall = 0x7f01005b;
	public static final int textAppearanceSmallPopupMenu = 0x7f01005a;
	public static final int textColorPrimary = 0x7f01005c;
	public static final int textColorPrimaryDisableOnly = 0x7f01005d;
	public static final int textColorPrimaryInverse = 0x7f01005e;
	public static final int textColorSearchUrl = 0x7f01006b;
	public static final int title = 0x7f010088;
	public static final int titlePadding = 0x7f0100be;
	public static final int titleTextStyle = 0x7f01003d;
	public static final int topPadding = 0x7f0100bf;
	public static final int unselectedColor = 0x7f0100ad;
	public static final int verticalDivider = 0x7f010095;
	/**
	 * The six vpi fields hold 0x7f0100a4 to 0x7f0100a9; vpiTitlePageIndicatorStyle is 0x7f0100a7
	 * and vpiTabPageIndicatorStyle 0x7f0100a8, the reverse of their declared order.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f0100a4;
	public static final int vpiIconPageIndicatorStyle = 0x7f0100a5;
	public static final int vpiLinePageIndicatorStyle = 0x7f0100a6;
	public static final int vpiTabPageIndicatorStyle = 0x7f0100a8;
	public static final int vpiTitlePageIndicatorStyle = 0x7f0100a7;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f0100a9;
	/**
	 * windowNoTitle, windowActionBar, windowActionBarOverlay, windowActionModeOverlay and
	 * windowSplitActionBar take 0x7f01007d to 0x7f010081 in that order, while
	 * windowContentOverlay, windowMinWidthMajor, windowMinWidthMinor and windowAnimationStyle lie
	 * elsewhere in the range.
	 */
	public static final int windowActionBar = 0x7f01007e;
	public static final int windowActionBarOverlay = 0x7f01007f;
	public static final int windowActionModeOverlay = 0x7f010080;
	public static final int windowAnimationStyle = 0x7f010098;
	public static final int windowContentOverlay = 0x7f010058;
	public static final int windowMinWidthMajor = 0x7f010073;
	public static final int windowMinWidthMinor = 0x7f010074;
	public static final int windowNoTitle = 0x7f01007d;
	public static final int windowSplitActionBar = 0x7f010081;
}
