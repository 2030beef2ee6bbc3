package d.b;

/**
 * Table of attribute resource ids keyed by name. The values rise in the same alphabetical order as
 * the names, and no two fields share a value.
 */
public final class a {

    /**
     * Neighbouring names differ by one where none is skipped, e.g. actionBarDivider 2130903040 and
     * actionBarItemBackground 2130903041.
     */
    public static final int actionBarDivider = 2130903040;

    public static final int actionBarItemBackground = 2130903041;

    /**
     * Blank finals such as this one get their value in the static block below. Such a field is not
     * a compile-time constant: callers read it when the class is loaded instead of copying the
     * number in, and it cannot serve as a switch case label.
     */
    public static final int actionBarPopupTheme;

    public static final int actionBarSize;

    public static final int actionBarSplitStyle = 2130903044;

    public static final int actionBarStyle;

    public static final int actionBarTabBarStyle;

    public static final int actionBarTabStyle;

    public static final int actionBarTabTextStyle;

    public static final int actionBarTheme;

    public static final int actionBarWidgetTheme;

    public static final int actionButtonStyle = 2130903051;

    public static final int actionDropDownStyle;

    public static final int actionLayout = 2130903053;

    public static final int actionMenuTextAppearance = 2130903054;

    public static final int actionMenuTextColor = 2130903055;

    public static final int actionModeBackground = 2130903056;

    public static final int actionModeCloseButtonStyle = 2130903057;

    public static final int actionModeCloseDrawable = 2130903058;

    public static final int actionModeCopyDrawable = 2130903059;

    public static final int actionModeCutDrawable = 2130903060;

    public static final int actionModeFindDrawable = 2130903061;

    public static final int actionModePasteDrawable = 2130903062;

    public static final int actionModePopupWindowStyle;

    public static final int actionModeSelectAllDrawable = 2130903064;

    public static final int actionModeShareDrawable = 2130903065;

    public static final int actionModeSplitBackground = 2130903066;

    public static final int actionModeStyle;

    public static final int actionModeWebSearchDrawable = 2130903068;

    public static final int actionOverflowButtonStyle;

    public static final int actionOverflowMenuStyle;

    public static final int actionProviderClass = 2130903071;

    /**
     * The sequence may skip values: actionProviderClass is 2130903071 and this one is 2130903073,
     * so a gap does not mean an entry was lost.
     */
    public static final int actionViewClass = 2130903073;

    public static final int activityChooserViewStyle = 2130903074;

    public static final int alertDialogButtonGroupStyle = 2130903081;

    /**
     * Takes 2130903082 in the static block, which fits between alertDialogButtonGroupStyle
     * 2130903081 and allowStacking 2130903085. Order holds across both forms of assignment.
     */
    public static final int alertDialogCenterButtons;

    public static final int alertDialogStyle;

    public static final int alertDialogTheme;

    public static final int allowStacking = 2130903085;

    public static final int alpha = 2130903086;

    public static final int alphabeticModifiers = 2130903089;

    public static final int arrowHeadLength = 2130903096;

    public static final int arrowShaftLength = 2130903097;

    public static final int autoCompleteTextViewStyle;

    public static final int autoSizeMaxTextSize = 2130903100;

    public static final int autoSizeMinTextSize = 2130903101;

    public static final int autoSizePresetSizes = 2130903102;

    public static final int autoSizeStepGranularity = 2130903103;

    public static final int autoSizeTextType = 2130903104;

    public static final int background = 2130903106;

    public static final int backgroundSplit = 2130903113;

    public static final int backgroundStacked = 2130903114;

    public static final int backgroundTint = 2130903115;

    public static final int backgroundTintMode = 2130903116;

    public static final int barLength = 2130903120;

    public static final int borderlessButtonStyle = 2130903138;

    public static final int buttonBarButtonStyle = 2130903158;

    public static final int buttonBarNegativeButtonStyle = 2130903159;

    public static final int buttonBarNeutralButtonStyle = 2130903160;

    public static final int buttonBarPositiveButtonStyle = 2130903161;

    public static final int buttonBarStyle = 2130903162;

    public static final int buttonCompat = 2130903163;

    public static final int buttonGravity = 2130903164;

    public static final int buttonIconDimen = 2130903165;

    public static final int buttonPanelSideLayout = 2130903166;

    /**
     * Assigned 2130903167 below, which sits just before buttonStyleSmall 2130903168.
     */
    public static final int buttonStyle;

    public static final int buttonStyleSmall = 2130903168;

    public static final int buttonTint = 2130903169;

    public static final int buttonTintMode = 2130903170;

    public static final int checkboxStyle;

    public static final int checkedTextViewStyle = 2130903190;

    public static final int closeIcon = 2130903218;

    public static final int closeItemLayout = 2130903225;

    public static final int collapseContentDescription = 2130903226;

    public static final int collapseIcon = 2130903227;

    public static final int color = 2130903232;

    /**
     * Assigned 2130903233 below, between color 2130903232 and colorBackgroundFloating 2130903234.
     */
    public static final int colorAccent;

    public static final int colorBackgroundFloating = 2130903234;

    public static final int colorButtonNormal;

    public static final int colorControlActivated;

    public static final int colorControlHighlight;

    public static final int colorControlNormal;

    public static final int colorError = 2130903239;

    public static final int colorPrimary;

    public static final int colorPrimaryDark = 2130903247;

    public static final int colorSwitchThumbNormal;

    public static final int commitIcon = 2130903254;

    public static final int contentDescription = 2130903262;

    public static final int contentInsetEnd = 2130903263;

    public static final int contentInsetEndWithActions = 2130903264;

    public static final int contentInsetLeft = 2130903265;

    public static final int contentInsetRight = 2130903266;

    public static final int contentInsetStart = 2130903267;

    public static final int contentInsetStartWithNavigation = 2130903268;

    public static final int controlBackground = 2130903278;

    public static final int customNavigationLayout = 2130903306;

    public static final int defaultQueryHint = 2130903314;

    public static final int dialogCornerRadius = 2130903320;

    public static final int dialogPreferredPadding = 2130903321;

    public static final int dialogTheme;

    public static final int displayOptions = 2130903323;

    public static final int divider = 2130903324;

    public static final int dividerHorizontal = 2130903325;

    public static final int dividerPadding = 2130903326;

    public static final int dividerVertical = 2130903327;

    public static final int drawableBottomCompat = 2130903332;

    public static final int drawableEndCompat = 2130903333;

    public static final int drawableLeftCompat = 2130903334;

    public static final int drawableRightCompat = 2130903335;

    public static final int drawableSize = 2130903336;

    public static final int drawableStartCompat = 2130903337;

    public static final int drawableTint = 2130903338;

    public static final int drawableTintMode = 2130903339;

    public static final int drawableTopCompat = 2130903340;

    public static final int drawerArrowStyle = 2130903341;

    public static final int dropDownListViewStyle;

    public static final int dropdownListPreferredItemHeight = 2130903343;

    public static final int editTextBackground = 2130903345;

    public static final int editTextColor = 2130903346;

    public static final int editTextStyle;

    public static final int elevation = 2130903348;

    public static final int expandActivityOverflowButtonDrawable = 2130903367;

    public static final int firstBaselineToTopHeight = 2130903391;

    public static final int font = 2130903412;

    public static final int fontFamily = 2130903413;

    public static final int fontProviderAuthority = 2130903414;

    public static final int fontProviderCerts = 2130903415;

    public static final int fontProviderFetchStrategy = 2130903416;

    public static final int fontProviderFetchTimeout = 2130903417;

    public static final int fontProviderPackage = 2130903418;

    public static final int fontProviderQuery = 2130903419;

    public static final int fontStyle = 2130903420;

    public static final int fontVariationSettings = 2130903421;

    public static final int fontWeight = 2130903422;

    public static final int gapBetweenBars = 2130903426;

    public static final int goIcon = 2130903428;

    public static final int height = 2130903432;

    public static final int hideOnContentScroll = 2130903439;

    public static final int homeAsUpIndicator = 2130903445;

    public static final int homeLayout = 2130903446;

    public static final int icon = 2130903449;

    public static final int iconTint = 2130903455;

    public static final int iconTintMode = 2130903456;

    public static final int iconifiedByDefault = 2130903457;

    public static final int imageButtonStyle;

    public static final int indeterminateProgressStyle = 2130903461;

    public static final int initialActivityCount = 2130903467;

    public static final int isLightTheme = 2130903470;

    public static final int itemPadding = 2130903483;

    public static final int lastBaselineToBottomHeight = 2130903505;

    public static final int layout = 2130903506;

    public static final int lineHeight = 2130903578;

    public static final int listChoiceBackgroundIndicator = 2130903581;

    public static final int listChoiceIndicatorMultipleAnimated = 2130903582;

    public static final int listChoiceIndicatorSingleAnimated = 2130903583;

    public static final int listDividerAlertDialog = 2130903584;

    public static final int listItemLayout = 2130903585;

    public static final int listLayout = 2130903586;

    public static final int listMenuViewStyle;

    public static final int listPopupWindowStyle;

    public static final int listPreferredItemHeight = 2130903589;

    public static final int listPreferredItemHeightLarge = 2130903590;

    public static final int listPreferredItemHeightSmall = 2130903591;

    public static final int listPreferredItemPaddingEnd = 2130903592;

    public static final int listPreferredItemPaddingLeft = 2130903593;

    public static final int listPreferredItemPaddingRight = 2130903594;

    public static final int listPreferredItemPaddingStart = 2130903595;

    public static final int logo = 2130903596;

    public static final int logoDescription = 2130903597;

    public static final int maxButtonHeight = 2130903629;

    public static final int measureWithLargestChild = 2130903636;

    public static final int menu = 2130903637;

    public static final int multiChoiceItemLayout = 2130903658;

    public static final int navigationContentDescription = 2130903659;

    public static final int navigationIcon = 2130903660;

    public static final int navigationMode = 2130903662;

    public static final int numericModifiers = 2130903667;

    public static final int overlapAnchor = 2130903674;

    public static final int paddingBottomNoButtons = 2130903676;

    public static final int paddingEnd = 2130903678;

    public static final int paddingStart = 2130903681;

    public static final int paddingTopNoTitle = 2130903682;

    public static final int panelBackground = 2130903684;

    public static final int panelMenuListTheme;

    public static final int panelMenuListWidth = 2130903686;

    public static final int popupMenuStyle = 2130903710;

    public static final int popupTheme = 2130903711;

    public static final int popupWindowStyle = 2130903712;

    public static final int preserveIconSpacing = 2130903716;

    public static final int progressBarPadding = 2130903720;

    public static final int progressBarStyle = 2130903721;

    public static final int queryBackground = 2130903722;

    public static final int queryHint = 2130903723;

    public static final int radioButtonStyle;

    public static final int ratingBarStyle;

    public static final int ratingBarStyleIndicator = 2130903727;

    public static final int ratingBarStyleSmall = 2130903728;

    public static final int searchHintIcon = 2130903744;

    public static final int searchIcon = 2130903745;

    public static final int searchViewStyle;

    public static final int seekBarStyle;

    public static final int selectableItemBackground = 2130903748;

    public static final int selectableItemBackgroundBorderless = 2130903749;

    public static final int showAsAction = 2130903758;

    public static final int showDividers = 2130903760;

    public static final int showText = 2130903763;

    public static final int showTitle = 2130903764;

    public static final int singleChoiceItemLayout = 2130903766;

    public static final int spinBars = 2130903778;

    public static final int spinnerDropDownItemStyle = 2130903779;

    public static final int spinnerStyle;

    public static final int splitTrack = 2130903781;

    public static final int srcCompat = 2130903782;

    public static final int state_above_anchor = 2130903790;

    public static final int subMenuArrow = 2130903801;

    public static final int submitBackground = 2130903802;

    public static final int subtitle = 2130903803;

    public static final int subtitleTextAppearance = 2130903804;

    public static final int subtitleTextColor = 2130903805;

    public static final int subtitleTextStyle = 2130903806;

    public static final int suggestionRowLayout = 2130903810;

    public static final int switchMinWidth = 2130903812;

    public static final int switchPadding = 2130903813;

    public static final int switchStyle;

    public static final int switchTextAppearance = 2130903815;

    public static final int textAllCaps = 2130903847;

    public static final int textAppearanceLargePopupMenu = 2130903858;

    public static final int textAppearanceListItem = 2130903860;

    public static final int textAppearanceListItemSecondary = 2130903861;

    public static final int textAppearanceListItemSmall = 2130903862;

    public static final int textAppearancePopupMenuHeader = 2130903864;

    public static final int textAppearanceSearchResultSubtitle = 2130903865;

    public static final int textAppearanceSearchResultTitle = 2130903866;

    public static final int textAppearanceSmallPopupMenu = 2130903867;

    public static final int textColorAlertDialogListItem = 2130903870;

    public static final int textColorSearchUrl;

    public static final int textLocale = 2130903875;

    public static final int theme = 2130903877;

    public static final int thickness = 2130903879;

    public static final int thumbTextPadding = 2130903885;

    public static final int thumbTint = 2130903886;

    public static final int thumbTintMode = 2130903887;

    public static final int tickMark = 2130903891;

    public static final int tickMarkTint = 2130903892;

    public static final int tickMarkTintMode = 2130903893;

    public static final int tint = 2130903895;

    public static final int tintMode = 2130903896;

    public static final int title = 2130903897;

    public static final int titleMargin = 2130903900;

    public static final int titleMarginBottom = 2130903901;

    public static final int titleMarginEnd = 2130903902;

    public static final int titleMarginStart = 2130903903;

    public static final int titleMarginTop = 2130903904;

    public static final int titleMargins = 2130903905;

    public static final int titleTextAppearance = 2130903906;

    public static final int titleTextColor = 2130903907;

    public static final int titleTextStyle = 2130903908;

    public static final int toolbarNavigationButtonStyle;

    public static final int toolbarStyle;

    public static final int tooltipForegroundColor = 2130903914;

    public static final int tooltipFrameBackground = 2130903915;

    public static final int tooltipText = 2130903917;

    public static final int track = 2130903921;

    public static final int trackTint = 2130903928;

    public static final int trackTintMode = 2130903929;

    public static final int ttcIndex = 2130903938;

    public static final int viewInflaterClass = 2130903943;

    public static final int voiceIcon = 2130903945;

    public static final int windowActionBar = 2130903953;

    public static final int windowActionBarOverlay = 2130903954;

    public static final int windowActionModeOverlay = 2130903955;

    public static final int windowFixedHeightMajor = 2130903956;

    public static final int windowFixedHeightMinor = 2130903957;

    public static final int windowFixedWidthMajor = 2130903958;

    public static final int windowFixedWidthMinor = 2130903959;

    public static final int windowMinWidthMajor = 2130903960;

    public static final int windowMinWidthMinor = 2130903961;

    /**
     * Highest value in the table, matching the last name in alphabetical order.
     */
    public static final int windowNoTitle = 2130903962;

    static {
        // Each line here fills a field declared without a value; the field's alphabetical position
        // fixes which gap its number sits in.
        actionBarPopupTheme = 2130903042;
        actionBarSize = 2130903043;
        actionBarStyle = 2130903045;
        actionBarTabBarStyle = 2130903046;
        actionBarTabStyle = 2130903047;
        actionBarTabTextStyle = 2130903048;
        actionBarTheme = 2130903049;
        actionBarWidgetTheme = 2130903050;
        actionDropDownStyle = 2130903052;
        actionModePopupWindowStyle = 2130903063;
        actionModeStyle = 2130903067;
        actionOverflowButtonStyle = 2130903069;
        actionOverflowMenuStyle = 2130903070;
        alertDialogCenterButtons = 2130903082;
        alertDialogStyle = 2130903083;
        alertDialogTheme = 2130903084;
        autoCompleteTextViewStyle = 2130903099;
        buttonStyle = 2130903167;
        checkboxStyle = 2130903181;
        // The colorAccent to colorControlNormal run takes consecutive values 2130903233 and
        // 2130903235 to 2130903238, interleaved with the declared colorBackgroundFloating
        // 2130903234.
        colorAccent = 2130903233;
        colorButtonNormal = 2130903235;
        colorControlActivated = 2130903236;
        colorControlHighlight = 2130903237;
        colorControlNormal = 2130903238;
        colorPrimary = 2130903246;
        colorSwitchThumbNormal = 2130903253;
        dialogTheme = 2130903322;
        dropDownListViewStyle = 2130903342;
        editTextStyle = 2130903347;
        imageButtonStyle = 2130903458;
        listMenuViewStyle = 2130903587;
        listPopupWindowStyle = 2130903588;
        panelMenuListTheme = 2130903685;
        radioButtonStyle = 2130903724;
        ratingBarStyle = 2130903726;
        searchViewStyle = 2130903746;
        seekBarStyle = 2130903747;
        spinnerStyle = 2130903780;
        switchStyle = 2130903814;
        textColorSearchUrl = 2130903871;
        toolbarNavigationButtonStyle = 2130903912;
        // Last of the static assignments; 2130903913 falls just before tooltipForegroundColor
        // 2130903914.
        toolbarStyle = 2130903913;
    }
}
