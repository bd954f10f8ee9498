/*
 * Holds 1,471 named int constants, one per field, whose values are pairwise distinct and run from
 * 2132148224 up to 2132149800, so other code can refer to each identifier by name instead of by
 * number. There are no methods and no mutable state, so there is no data path or call order to
 * follow; the class serves purely as a namespace for the values. Fields are declared in a fixed
 * name order and their values rise in that same order, consecutive except for eight runs of
 * unnamed numbers that together skip 106 values.
 */
package app.resources2;

/**
 * Declared final, so no subclass can add or hide names; because it declares no constructor, Java
 * supplies a public no-argument one, yet an instance would carry no state since every member is
 * static. Each field is a constant variable under the language rules (static, final, primitive,
 * initialized by a literal), so the compiler copies its value into each class that reads it. A
 * value changed here therefore reaches a dependent class only after that class is recompiled;
 * until then the dependent class keeps comparing against the old number.
 */
public final class ThemeStyleIds {
    /**
     * Lowest value in the class and the anchor for the arithmetic used below: a field's value
     * equals 2132148224 plus its zero-based position plus the count of unnamed numbers skipped
     * before it. For example, HubTabTextAppearance sits at zero-based position 381 with 76 numbers
     * skipped before it, giving 2132148224 + 381 + 76 = 2132148681, which matches its literal.
     * Nothing here checks this relation, and a field inserted without renumbering would break it
     * for every later field.
     */
    public static final int ActionBar = 2132148224;
    /**
     * A name that is a prefix of another sorts first, so ActionBar precedes ActionBar_Title and
     * their values differ by exactly one. Because both are compile-time constants and differ, they
     * can sit together as case labels in one switch; two equal constants in one switch would be
     * rejected by the compiler, and the strict rise of values down this class rules that out for
     * any pair taken from it.
     */
    public static final int ActionBar_Title = 2132148225;
    /**
     * Every value here is far above 127, so Integer.valueOf is not required to return a cached
     * object for it. Two boxed copies of ActionModeStyle can therefore be different objects, and
     * == between two Integer boxes can be false where equals, or a comparison of the unboxed ints,
     * is true.
     */
    public static final int ActionModeStyle = 2132148226;
    /**
     * All values are positive, and none is zero, so 0 or any negative int never matches a name in
     * this class.
     */
    public static final int ActionModeTitle = 2132148227;
    public static final int ActivityFadeAnimation = 2132148228;
    /**
     * Class.getDeclaredFields makes no promise about the order of the fields it returns, so the
     * ascending order visible in the declarations is recovered from reflection only by sorting on
     * value.
     */
    public static final int ActivityLeanbackFadeAnimation = 2132148229;
    /**
     * AlertDialog_AppCompat and AlertDialog_AppCompat_Light hold 2132148230 and 2132148231; the
     * _Light name follows its base here just as it does in the Base_AlertDialog pair at 2132148299
     * and 2132148300, but the two pairs are 69 apart, so no fixed offset links a name to its Base_
     * counterpart.
     */
    public static final int AlertDialog_AppCompat = 2132148230;
    /**
     * Because no two fields share a value, a map from value back to field name built over this
     * class has exactly 1,471 entries and never loses one to a collision of keys.
     */
    public static final int AlertDialog_AppCompat_Light = 2132148231;
    /**
     * The five Animation_ names hold 2132148232 to 2132148236; Animation_AppCompat_Tooltip comes
     * before Animation_Design_BottomSheetDialog because names are compared character by character
     * and 'A' precedes 'D' at the first place they differ.
     */
    public static final int Animation_AppCompat_Dialog = 2132148232;
    public static final int Animation_AppCompat_DropDownUp = 2132148233;
    public static final int Animation_AppCompat_Tooltip = 2132148234;
    public static final int Animation_Design_BottomSheetDialog = 2132148235;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2132148236;
    /**
     * The nine names beginning AppButtonTV take the unbroken run 2132148237 to 2132148245, bare
     * name first. A range test built on those two end values would take in or leave out any name
     * later inserted inside this run, since the values after the insertion point would have to
     * move.
     */
    public static final int AppButtonTV = 2132148237;
    public static final int AppButtonTV_Action = 2132148238;
    public static final int AppButtonTV_CardButton = 2132148239;
    public static final int AppButtonTV_Details = 2132148240;
    public static final int AppButtonTV_FavAction = 2132148241;
    public static final int AppButtonTV_Leanback = 2132148242;
    public static final int AppButtonTV_OnBoarding = 2132148243;
    public static final int AppButtonTV_ShortCode = 2132148244;
    public static final int AppButtonTV_SignIn = 2132148245;
    /**
     * AppPayIconStyle and AppPayTitleStyle sort after AppButtonTV_SignIn because 'P' follows 'B'
     * at the fourth character, and before AppTheme because 'P' precedes 'T'; their values
     * 2132148246 and 2132148247 sit between those neighbours in the same order.
     */
    public static final int AppPayIconStyle = 2132148246;
    public static final int AppPayTitleStyle = 2132148247;
    /**
     * The 30 names from AppTheme through AppTheme_WithSlidingAnimation span 2132148248 to
     * 2132148278, which is 31 values, because one number inside the run has no name. Nested names
     * keep their parent directly in front: AppTheme_Leanback at 2132148255 is followed by its nine
     * AppTheme_Leanback_ names, and AppTheme_Leanback_Avenues_WithSlidingAnimation comes right
     * after AppTheme_Leanback_Avenues.
     */
    public static final int AppTheme = 2132148248;
    public static final int AppTheme_AppBarOverlay = 2132148249;
    public static final int AppTheme_Auth = 2132148250;
    public static final int AppTheme_BrandedLaunch = 2132148251;
    public static final int AppTheme_Card = 2132148252;
    public static final int AppTheme_Card_FullScreen = 2132148253;
    public static final int AppTheme_CastExpanded = 2132148254;
    public static final int AppTheme_Leanback = 2132148255;
    public static final int AppTheme_Leanback_Avenues = 2132148256;
    public static final int AppTheme_Leanback_Avenues_WithSlidingAnimation = 2132148257;
    public static final int AppTheme_Leanback_Cards = 2132148258;
    public static final int AppTheme_Leanback_DefaultCard = 2132148259;
    public static final int AppTheme_Leanback_Details = 2132148260;
    public static final int AppTheme_Leanback_Pay = 2132148261;
    public static final int AppTheme_Leanback_Preference = 2132148262;
    public static final int AppTheme_Leanback_Settings = 2132148263;
    /**
     * Last value before the first skipped number: 2132148264 here and 2132148266 on AppTheme_Npvr
     * leave 2132148265 with no name in this class. From the next field on, a value equals
     * 2132148224 plus zero-based position plus one, until the next skip further down.
     */
    public static final int AppTheme_Leanback_SquareBigCard = 2132148264;
    /**
     * First field after the skip; its zero-based position is 41, and 2132148224 + 41 + 1 =
     * 2132148266. The four Npvr_ names after it each pair a ButtonStyle name with a ButtonTheme
     * name, adjacent because 'S' precedes 'T'.
     */
    public static final int AppTheme_Npvr = 2132148266;
    public static final int AppTheme_Npvr_DeleteAllButtonStyle = 2132148267;
    public static final int AppTheme_Npvr_DeleteAllButtonTheme = 2132148268;
    public static final int AppTheme_Npvr_DeleteSelectedButtonStyle = 2132148269;
    public static final int AppTheme_Npvr_DeleteSelectedButtonTheme = 2132148270;
    /**
     * AppTheme_Overlay, _Overlay_Dark and _Overlay_Light take 2132148271 to 2132148273; _Dark
     * precedes _Light by character order alone, a pattern that recurs for many Dark and Light
     * pairs lower down, the Dark value one below its Light partner wherever the two are adjacent.
     */
    public static final int AppTheme_Overlay = 2132148271;
    public static final int AppTheme_Overlay_Dark = 2132148272;
    public static final int AppTheme_Overlay_Light = 2132148273;
    public static final int AppTheme_Player = 2132148274;
    public static final int AppTheme_Player_Button = 2132148275;
    public static final int AppTheme_RemoteControl = 2132148276;
    public static final int AppTheme_RemoteControl_Button = 2132148277;
    public static final int AppTheme_WithSlidingAnimation = 2132148278;
    /**
     * AudioSubsRoundedStyle sits at zero-based position 54 and, with the one skipped number above
     * it, holds 2132148224 + 54 + 1 = 2132148279; AudioSubsTextAppearance follows at 2132148280
     * since 'R' precedes 'T'.
     */
    public static final int AudioSubsRoundedStyle = 2132148279;
    public static final int AudioSubsTextAppearance = 2132148280;
    /**
     * The 14 AuthUI names occupy 2132148281 to 2132148294 with no skip. Deeper names follow the
     * shortest shared prefix: AuthUI_Button, then AuthUI_Button_AccountChooser, then its four
     * suffixed names in character order, which places AppleButton at 2132148288 and GoogleButton
     * at 2132148291.
     */
    public static final int AuthUI = 2132148281;
    public static final int AuthUI_AuthMethodPicker = 2132148282;
    public static final int AuthUI_AuthMethodPicker_ButtonHolder = 2132148283;
    public static final int AuthUI_AuthMethodPicker_MainLogo = 2132148284;
    public static final int AuthUI_AuthMethodPicker_TopLogo = 2132148285;
    public static final int AuthUI_Button = 2132148286;
    public static final int AuthUI_Button_AccountChooser = 2132148287;
    public static final int AuthUI_Button_AccountChooser_AppleButton = 2132148288;
    public static final int AuthUI_Button_AccountChooser_EmailButton = 2132148289;
    public static final int AuthUI_Button_AccountChooser_FacebookButton = 2132148290;
    public static final int AuthUI_Button_AccountChooser_GoogleButton = 2132148291;
    public static final int AuthUI_Text = 2132148292;
    public static final int AuthUI_Text_FooterText = 2132148293;
    public static final int AuthUI_Text_T08 = 2132148294;
    /**
     * The four Avenues names hold 2132148295 to 2132148298; AvenuesContainerStyle precedes
     * AvenuesRowsVerticalGridStyle, which precedes the two AvenuesTop names, by plain character
     * order.
     */
    public static final int AvenuesContainerStyle = 2132148295;
    public static final int AvenuesRowsVerticalGridStyle = 2132148296;
    public static final int AvenuesTopLogoStyle = 2132148297;
    public static final int AvenuesTopTitleStyle = 2132148298;
    /**
     * Opens the 263 Base_ names, which run unbroken through 2132148561. Its value minus the first
     * value in the class is 2132148299 − 2132148224 = 75, while only 74 fields precede it; the
     * extra one is the single skipped number, so position and value offset differ by one
     * throughout this block.
     */
    public static final int Base_AlertDialog_AppCompat = 2132148299;
    public static final int Base_AlertDialog_AppCompat_Light = 2132148300;
    public static final int Base_Animation_AppCompat_Dialog = 2132148301;
    public static final int Base_Animation_AppCompat_DropDownUp = 2132148302;
    public static final int Base_Animation_AppCompat_Tooltip = 2132148303;
    public static final int Base_CardView = 2132148304;
    /**
     * Base_DialogWindowTitle_AppCompat precedes Base_DialogWindowTitleBackground_AppCompat
     * because, right after the shared prefix, the underscore is ordered before the letter 'B'. In
     * plain character-code order the underscore (95) comes after every capital letter (65 to 90),
     * so the declared order ranks the underscore below letters and digits; the same rule recurs
     * many times further down.
     */
    public static final int Base_DialogWindowTitle_AppCompat = 2132148305;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2132148306;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132148307;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132148308;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132148309;
    /**
     * The Base_TextAppearance_AppCompat names span 2132148310 to 2132148354, 45 values for 45
     * names. Body1 and Body2 precede Button because 'd' comes before 'u' at the third letter, and
     * each _Inverse name here directly follows its base, as Large at 2132148321 with Large_Inverse
     * at 2132148322.
     */
    public static final int Base_TextAppearance_AppCompat = 2132148310;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2132148311;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2132148312;
    public static final int Base_TextAppearance_AppCompat_Button = 2132148313;
    public static final int Base_TextAppearance_AppCompat_Caption = 2132148314;
    /**
     * Display1 through Display4 are consecutive, so within this run the digit in the name and the
     * value line up: DisplayN equals 2132148314 + N for N from 1 to 4. That link is only a
     * property of this run and would vanish if a name sorting between them were added.
     */
    public static final int Base_TextAppearance_AppCompat_Display1 = 2132148315;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2132148316;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2132148317;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2132148318;
    public static final int Base_TextAppearance_AppCompat_Headline = 2132148319;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2132148320;
    public static final int Base_TextAppearance_AppCompat_Large = 2132148321;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132148322;
    /**
     * The two Light_Widget_PopupMenu names sit between Large_Inverse and Medium, not beside the
     * other Widget_PopupMenu names at 2132148351 and 2132148352, because character order places
     * 'Light' after 'Large' and before 'Medium'.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132148323;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132148324;
    public static final int Base_TextAppearance_AppCompat_Medium = 2132148325;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132148326;
    public static final int Base_TextAppearance_AppCompat_Menu = 2132148327;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2132148328;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132148329;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132148330;
    public static final int Base_TextAppearance_AppCompat_Small = 2132148331;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132148332;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2132148333;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132148334;
    public static final int Base_TextAppearance_AppCompat_Title = 2132148335;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132148336;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2132148337;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132148338;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132148339;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132148340;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132148341;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132148342;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132148343;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132148344;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132148345;
    /**
     * Button_Borderless_Colored precedes Button_Colored, and both precede Button_Inverse, since
     * 'B' < 'C' < 'I' at the first differing character; the base Widget_Button at 2132148345 comes
     * before all three by the prefix rule.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132148346;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132148347;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132148348;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132148349;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132148350;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132148351;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132148352;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132148353;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132148354;
    /**
     * The four Base_TextAppearance_MaterialComponents names follow the AppCompat ones because 'M'
     * follows 'A'; Headline6 and Subtitle2 appear without the other numbers of their series, so no
     * arithmetic on the digit is possible here.
     */
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2132148355;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2132148356;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132148357;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132148358;
    /**
     * The three Base_TextAppearance_Widget names span 2132148359 to 2132148361; their
     * TextAppearance_Widget counterparts further down sit exactly 740 higher, at 2132149099 to
     * 2132149101.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132148359;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132148360;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132148361;
    /**
     * The 14 Base_Theme_AppCompat names take 2132148362 to 2132148375. Dialog_MinWidth precedes
     * DialogWhenLarge because after 'Dialog' the underscore ranks below 'W', and the Light_Dialog
     * names repeat the Dialog names seven values higher, as Dialog_Alert at 2132148365 against
     * Light_Dialog_Alert at 2132148372.
     */
    public static final int Base_Theme_AppCompat = 2132148362;
    public static final int Base_Theme_AppCompat_CompactMenu = 2132148363;
    public static final int Base_Theme_AppCompat_Dialog = 2132148364;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2132148365;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132148366;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132148367;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132148368;
    public static final int Base_Theme_AppCompat_Light = 2132148369;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132148370;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2132148371;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132148372;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132148373;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132148374;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132148375;
    /**
     * Material3 names precede MaterialComponents names because the digit '3' ranks below any
     * letter. Within them Dark comes first, so Base_Theme_Material3_Dark is 2132148376 and the
     * matching Light is three higher at 2132148379, each followed by a BottomSheetDialog and a
     * Dialog name.
     */
    public static final int Base_Theme_Material3_Dark = 2132148376;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132148377;
    public static final int Base_Theme_Material3_Dark_Dialog = 2132148378;
    public static final int Base_Theme_Material3_Light = 2132148379;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132148380;
    public static final int Base_Theme_Material3_Light_Dialog = 2132148381;
    /**
     * The 19 Base_Theme_MaterialComponents names run from 2132148382 to 2132148400. Bridge
     * variants sit right after their base, and Dialog_Bridge precedes Dialog_FixedSize because 'B'
     * < 'F'.
     */
    public static final int Base_Theme_MaterialComponents = 2132148382;
    public static final int Base_Theme_MaterialComponents_Bridge = 2132148383;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2132148384;
    public static final int Base_Theme_MaterialComponents_Dialog = 2132148385;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132148386;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132148387;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132148388;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132148389;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132148390;
    public static final int Base_Theme_MaterialComponents_Light = 2132148391;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132148392;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132148393;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132148394;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132148395;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132148396;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132148397;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132148398;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132148399;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132148400;
    /**
     * Base_ThemeOverlay names follow every Base_Theme_ name because the underscore after 'Theme'
     * ranks below 'O'. The 16 of them span 2132148401 to 2132148416, AppCompat ones first, then
     * Material3, then MaterialComponents, by character order.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2132148401;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132148402;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2132148403;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132148404;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132148405;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132148406;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2132148407;
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132148408;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132148409;
    public static final int Base_ThemeOverlay_Material3_Dialog = 2132148410;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132148411;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132148412;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132148413;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132148414;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132148415;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132148416;
    /**
     * The Base_V names are ordered as text, not as numbers: V14, V21, V22, V23, V24, V26, V28 and
     * then V7, because '7' is compared against the first digit of the others. Hence
     * Base_V7_Theme_AppCompat holds 2132148462, higher than Base_V28_Theme_AppCompat_Light at
     * 2132148461, and value order does not follow the numbers in these names.
     */
    public static final int Base_V14_Theme_Material3_Dark = 2132148417;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132148418;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132148419;
    public static final int Base_V14_Theme_Material3_Light = 2132148420;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132148421;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 2132148422;
    /**
     * The 21 Base_V14 names occupy 2132148417 to 2132148437; Theme_ names precede ThemeOverlay_
     * names, which precede the lone Widget_ name, by the underscore rule and then by letter.
     */
    public static final int Base_V14_Theme_MaterialComponents = 2132148423;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132148424;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132148425;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132148426;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2132148427;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132148428;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132148429;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132148430;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132148431;
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132148432;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132148433;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132148434;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132148435;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132148436;
    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132148437;
    /**
     * The eleven Base_V21 names take 2132148438 to 2132148448; the eight Theme_ names come before
     * the three ThemeOverlay_ names for the same underscore reason as in the Base_V14 block.
     */
    public static final int Base_V21_Theme_AppCompat = 2132148438;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2132148439;
    public static final int Base_V21_Theme_AppCompat_Light = 2132148440;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132148441;
    public static final int Base_V21_Theme_MaterialComponents = 2132148442;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132148443;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2132148444;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132148445;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132148446;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132148447;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132148448;
    /**
     * V22 and V23 contribute two names each at 2132148449 to 2132148452, and V24 four Material3
     * names at 2132148453 to 2132148456, Dark before Light and each base before its _Dialog name.
     */
    public static final int Base_V22_Theme_AppCompat = 2132148449;
    public static final int Base_V22_Theme_AppCompat_Light = 2132148450;
    public static final int Base_V23_Theme_AppCompat = 2132148451;
    public static final int Base_V23_Theme_AppCompat_Light = 2132148452;
    public static final int Base_V24_Theme_Material3_Dark = 2132148453;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132148454;
    public static final int Base_V24_Theme_Material3_Light = 2132148455;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 2132148456;
    /**
     * Base_V26 has three names, 2132148457 to 2132148459, with the Widget_AppCompat_Toolbar name
     * last because 'W' follows 'T'; Base_V28 then adds two more at 2132148460 and 2132148461.
     */
    public static final int Base_V26_Theme_AppCompat = 2132148457;
    public static final int Base_V26_Theme_AppCompat_Light = 2132148458;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2132148459;
    public static final int Base_V28_Theme_AppCompat = 2132148460;
    public static final int Base_V28_Theme_AppCompat_Light = 2132148461;
    /**
     * Eight Base_V7 names, 2132148462 to 2132148469, come after all two-digit version blocks
     * because of the text ordering of version digits. Base_V7_Widget_AppCompat_Toolbar at
     * 2132148469 and Base_V26_Widget_AppCompat_Toolbar at 2132148459 are ten apart.
     */
    public static final int Base_V7_Theme_AppCompat = 2132148462;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2132148463;
    public static final int Base_V7_Theme_AppCompat_Light = 2132148464;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132148465;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132148466;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132148467;
    public static final int Base_V7_Widget_AppCompat_EditText = 2132148468;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2132148469;
    /**
     * The 58 Base_Widget_AppCompat names run unbroken from 2132148470 to 2132148527. The eight
     * Light_ names, from 2132148497 to 2132148504, sit between ImageButton and ListMenuView
     * because 'Li' sorts after 'Im' and 'Light' before 'List'.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2132148470;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132148471;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132148472;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132148473;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132148474;
    public static final int Base_Widget_AppCompat_ActionButton = 2132148475;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132148476;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132148477;
    public static final int Base_Widget_AppCompat_ActionMode = 2132148478;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2132148479;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132148480;
    public static final int Base_Widget_AppCompat_Button = 2132148481;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2132148482;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132148483;
    /**
     * Button_ButtonBar_AlertDialog is a Button_ name and sits among them, while ButtonBar and
     * ButtonBar_AlertDialog follow every Button_ name, since after 'Button' the underscore ranks
     * below 'B'.
     */
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132148484;
    public static final int Base_Widget_AppCompat_Button_Colored = 2132148485;
    public static final int Base_Widget_AppCompat_Button_Small = 2132148486;
    public static final int Base_Widget_AppCompat_ButtonBar = 2132148487;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132148488;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132148489;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132148490;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132148491;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132148492;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132148493;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132148494;
    public static final int Base_Widget_AppCompat_EditText = 2132148495;
    public static final int Base_Widget_AppCompat_ImageButton = 2132148496;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2132148497;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132148498;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132148499;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132148500;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132148501;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132148502;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132148503;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132148504;
    public static final int Base_Widget_AppCompat_ListMenuView = 2132148505;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2132148506;
    public static final int Base_Widget_AppCompat_ListView = 2132148507;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2132148508;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2132148509;
    public static final int Base_Widget_AppCompat_PopupMenu = 2132148510;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132148511;
    public static final int Base_Widget_AppCompat_PopupWindow = 2132148512;
    public static final int Base_Widget_AppCompat_ProgressBar = 2132148513;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132148514;
    public static final int Base_Widget_AppCompat_RatingBar = 2132148515;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132148516;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2132148517;
    public static final int Base_Widget_AppCompat_SearchView = 2132148518;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132148519;
    public static final int Base_Widget_AppCompat_SeekBar = 2132148520;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132148521;
    public static final int Base_Widget_AppCompat_Spinner = 2132148522;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132148523;
    public static final int Base_Widget_AppCompat_TextView = 2132148524;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132148525;
    public static final int Base_Widget_AppCompat_Toolbar = 2132148526;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132148527;
    /**
     * Base_Widget_Design_TabLayout, the only Design name among the Base_Widget names, sits at
     * 2132148528 between AppCompat and Material3 because 'D' falls between 'A' and 'M'.
     */
    public static final int Base_Widget_Design_TabLayout = 2132148528;
    /**
     * 19 Base_Widget_Material3 names, 2132148529 to 2132148547. FloatingActionButton is followed
     * by _Large and then _Small, an order set by the letters 'L' and 'S', and
     * Light_ActionBar_Solid comes after them at 2132148542 because 'L' follows 'F'.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 2132148529;
    public static final int Base_Widget_Material3_ActionMode = 2132148530;
    public static final int Base_Widget_Material3_CardView = 2132148531;
    public static final int Base_Widget_Material3_Chip = 2132148532;
    public static final int Base_Widget_Material3_CollapsingToolbar = 2132148533;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132148534;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132148535;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 2132148536;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132148537;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132148538;
    public static final int Base_Widget_Material3_FloatingActionButton = 2132148539;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132148540;
    public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132148541;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132148542;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132148543;
    public static final int Base_Widget_Material3_Snackbar = 2132148544;
    public static final int Base_Widget_Material3_TabLayout = 2132148545;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132148546;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 2132148547;
    /**
     * 14 Base_Widget_MaterialComponents names, 2132148548 to 2132148561, closing the Base_ span.
     * The four PopupMenu names cluster: the base at 2132148553 followed by ContextMenu,
     * ListPopupWindow and Overflow in character order.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132148548;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132148549;
    public static final int Base_Widget_MaterialComponents_Chip = 2132148550;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132148551;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132148552;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2132148553;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132148554;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132148555;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132148556;
    public static final int Base_Widget_MaterialComponents_Slider = 2132148557;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2132148558;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132148559;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132148560;
    public static final int Base_Widget_MaterialComponents_TextView = 2132148561;
    /**
     * Placed after every Base_ name even though plain character codes would put 'P' (80) before
     * '_' (95); the declared order ranks the underscore lowest. Its value 2132148562 follows
     * Base_Widget_MaterialComponents_TextView at 2132148561 with no skip.
     */
    public static final int BasePreferenceThemeOverlay = 2132148562;
    public static final int BottomNavigationMenu = 2132148563;
    public static final int BottomNavigationMenuTextAppearance = 2132148564;
    /**
     * Four ButtonsBarButton names, 2132148565 to 2132148568; NoLabels_Big precedes NoLabels_Small
     * by letter, and both follow the plain NoLabels name, so the value order says nothing about
     * size.
     */
    public static final int ButtonsBarButton = 2132148565;
    public static final int ButtonsBarButton_NoLabels = 2132148566;
    public static final int ButtonsBarButton_NoLabels_Big = 2132148567;
    public static final int ButtonsBarButton_NoLabels_Small = 2132148568;
    /**
     * The three CardHeaderEpisode names, 2132148569 to 2132148571, order Info, Separator, Title by
     * their first differing letter; CardSeriesEpisodesSorting and its TextAppearance name follow
     * at 2132148572 and 2132148573.
     */
    public static final int CardHeaderEpisodeInfoTextAppearance = 2132148569;
    public static final int CardHeaderEpisodeSeparatorTextAppearance = 2132148570;
    public static final int CardHeaderEpisodeTitleTextAppearance = 2132148571;
    public static final int CardSeriesEpisodesSorting = 2132148572;
    public static final int CardSeriesEpisodesSortingTextAppearance = 2132148573;
    /**
     * CardStyle at 2132148574 comes after the CardSeries names because 'St' follows 'Se', and
     * before CardToolbarTitle because 'S' precedes 'T'.
     */
    public static final int CardStyle = 2132148574;
    public static final int CardToolbarTitle = 2132148575;
    public static final int CardToolbarTitle_Expanded = 2132148576;
    /**
     * CardView, CardView_Dark and CardView_Light take 2132148577 to 2132148579; Base_CardView at
     * 2132148304 and the Widget_ card names further down share no fixed offset with them.
     */
    public static final int CardView = 2132148577;
    public static final int CardView_Dark = 2132148578;
    public static final int CardView_Light = 2132148579;
    /**
     * Five Cast names, 2132148580 to 2132148584, then CategoryGenreReleaseDateTextAppearance at
     * 2132148585, because 's' ranks below 't'. The CustomCast names come later, after
     * ChannelLogoView and ContextMenuTheme, since 'Cu' follows 'Ch' and 'Co'.
     */
    public static final int CastExpandedController = 2132148580;
    public static final int CastIntroOverlay = 2132148581;
    public static final int CastMiniController = 2132148582;
    public static final int CastSubtitleTextAppearance = 2132148583;
    public static final int CastTitleTextAppearance = 2132148584;
    public static final int CategoryGenreReleaseDateTextAppearance = 2132148585;
    public static final int ChannelLogoView = 2132148586;
    public static final int ContextMenuTheme = 2132148587;
    /**
     * Four CustomCast names, 2132148588 to 2132148591. CustomCastExpandedController precedes
     * CustomCastExpandedControllerToolbarStyle by the prefix rule, and both come before
     * CustomCastMiniController.
     */
    public static final int CustomCastExpandedController = 2132148588;
    public static final int CustomCastExpandedControllerToolbarStyle = 2132148589;
    public static final int CustomCastMiniController = 2132148590;
    public static final int CustomCastTheme = 2132148591;
    /**
     * Last value, 2132148592, before the second skip: the next field holds 2132148606, so the
     * thirteen numbers from 2132148593 to 2132148605 have no name here. A name inserted between
     * this field and DefaultCardImageStyle could take one of those without renumbering anything.
     */
    public static final int CustomRowHeaderStyle = 2132148592;
    /**
     * Zero-based position 368; with 14 numbers skipped so far, 2132148224 + 368 + 14 = 2132148606,
     * matching its literal.
     */
    public static final int DefaultCardImageStyle = 2132148606;
    public static final int DefaultCardStyle = 2132148607;
    /**
     * DialogButtonStyle and DialogButtonTheme, 2132148608 and 2132148609, then DialogStyle_Dark
     * and DialogStyle_Light: after the shared 'Dialog', 'B' < 'S' < 'T' fixes this order.
     */
    public static final int DialogButtonStyle = 2132148608;
    public static final int DialogButtonTheme = 2132148609;
    public static final int DialogStyle_Dark = 2132148610;
    public static final int DialogStyle_Light = 2132148611;
    /**
     * DialogTheme holds 2132148612 and DialogTheme_Dark holds 2132148614, so 2132148613 is the
     * third skipped number; DialogTheme_Light follows at 2132148615.
     */
    public static final int DialogTheme = 2132148612;
    /**
     * Zero-based position 375 with 15 numbers skipped before it: 2132148224 + 375 + 15 =
     * 2132148614.
     */
    public static final int DialogTheme_Dark = 2132148614;
    public static final int DialogTheme_Light = 2132148615;
    /**
     * DirectorsActorsTextAppearance, Dpad and DrawerArrowStyle, at 2132148616 to 2132148618, are
     * in lowercase-letter order at their second character: 'i', 'p', 'r'.
     */
    public static final int DirectorsActorsTextAppearance = 2132148616;
    public static final int Dpad = 2132148617;
    public static final int DrawerArrowStyle = 2132148618;
    /**
     * Holds 2132148619, and the next field holds 2132148681: the 61 numbers from 2132148620 to
     * 2132148680 have no name, the largest skip in the class and more than half of the 106 skipped
     * in all. No name here begins with F or G, so HubTabTextAppearance comes straight after.
     */
    public static final int EmptyAvenue = 2132148619;
    /**
     * With this skip, 76 numbers are missing below this field; the worked sum at ActionBar shows
     * how its 2132148681 follows from that count.
     */
    public static final int HubTabTextAppearance = 2132148681;
    /**
     * Thirteen LeanbackPreference names, 2132148682 to 2132148694. DialogPreference precedes its
     * EditTextPreference child, and SwitchPreference precedes SwitchPreferenceCompat by the prefix
     * rule; Title comes last since 'T' follows 'S'.
     */
    public static final int LeanbackPreference = 2132148682;
    public static final int LeanbackPreference_Category = 2132148683;
    public static final int LeanbackPreference_CheckBoxPreference = 2132148684;
    public static final int LeanbackPreference_DialogPreference = 2132148685;
    public static final int LeanbackPreference_DialogPreference_EditTextPreference = 2132148686;
    public static final int LeanbackPreference_EditText = 2132148687;
    public static final int LeanbackPreference_Information = 2132148688;
    public static final int LeanbackPreference_PreferenceScreen = 2132148689;
    public static final int LeanbackPreference_SeekBarPreference = 2132148690;
    public static final int LeanbackPreference_SubTitle = 2132148691;
    public static final int LeanbackPreference_SwitchPreference = 2132148692;
    public static final int LeanbackPreference_SwitchPreferenceCompat = 2132148693;
    public static final int LeanbackPreference_Title = 2132148694;
    /**
     * Twelve LocationTypeRoundedStyle names, 2132148695 to 2132148706. Suffixes are compared
     * character by character, so EST falls between Catchup and Future, Live precedes LivePlayer,
     * and SVOD precedes TVOD; a value follows spelling only, as Live at 2132148700 and LivePlayer
     * at 2132148701.
     */
    public static final int LocationTypeRoundedStyle = 2132148695;
    public static final int LocationTypeRoundedStyle_App = 2132148696;
    public static final int LocationTypeRoundedStyle_Catchup = 2132148697;
    public static final int LocationTypeRoundedStyle_EST = 2132148698;
    public static final int LocationTypeRoundedStyle_Future = 2132148699;
    public static final int LocationTypeRoundedStyle_Live = 2132148700;
    public static final int LocationTypeRoundedStyle_LivePlayer = 2132148701;
    public static final int LocationTypeRoundedStyle_Past = 2132148702;
    public static final int LocationTypeRoundedStyle_Preview = 2132148703;
    public static final int LocationTypeRoundedStyle_Recording = 2132148704;
    public static final int LocationTypeRoundedStyle_SVOD = 2132148705;
    public static final int LocationTypeRoundedStyle_TVOD = 2132148706;
    /**
     * LocationTypeTextAppearance and its _Player variant follow the RoundedStyle names at
     * 2132148707 and 2132148708, since 'T' follows 'R'.
     */
    public static final int LocationTypeTextAppearance = 2132148707;
    public static final int LocationTypeTextAppearance_Player = 2132148708;
    /**
     * Nine MaterialAlertDialog_Material3 names, 2132148709 to 2132148717, then ten
     * MaterialComponents names, 2132148718 to 2132148727. Each CenterStacked name immediately
     * follows its plain partner, one higher, as Title_Text at 2132148716 and
     * Title_Text_CenterStacked at 2132148717.
     */
    public static final int MaterialAlertDialog_Material3 = 2132148709;
    public static final int MaterialAlertDialog_Material3_Body_Text = 2132148710;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132148711;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 2132148712;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132148713;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 2132148714;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132148715;
    public static final int MaterialAlertDialog_Material3_Title_Text = 2132148716;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132148717;
    public static final int MaterialAlertDialog_MaterialComponents = 2132148718;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132148719;
    /**
     * The two Picker_Date names exist only in the MaterialComponents list, between Body_Text and
     * Title_Icon, so the offset to the Material3 partner changes: Body_Text is nine higher
     * (2132148719 against 2132148710) but Title_Icon is ten higher (2132148722 against
     * 2132148712).
     */
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132148720;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132148721;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132148722;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132148723;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132148724;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132148725;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132148726;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132148727;
    /**
     * MediaRouteButton_ names precede MediaRouterTheme_ names because, right after 'MediaRoute',
     * the capital 'B' ranks below the lowercase 'r'; capitals sort before lowercase letters
     * throughout this class.
     */
    public static final int MediaRouteButton_Dark = 2132148728;
    public static final int MediaRouteButton_Light = 2132148729;
    public static final int MediaRouterTheme_Dark = 2132148730;
    /**
     * Holds 2132148731, and OfferDetailsDescriptionStyle holds 2132148744: the twelve numbers
     * 2132148732 to 2132148743 are skipped, bringing the running total to 88. No name here begins
     * with N.
     */
    public static final int MediaRouterTheme_Light = 2132148731;
    /**
     * Zero-based position 432 plus 88 skipped: 2132148224 + 432 + 88 = 2132148744. The five
     * OfferDetails names end at 2132148748 with OfferDetailsTitle.
     */
    public static final int OfferDetailsDescriptionStyle = 2132148744;
    public static final int OfferDetailsDescriptionTextAppearance = 2132148745;
    public static final int OfferDetailsPricing = 2132148746;
    public static final int OfferDetailsSubtitle = 2132148747;
    public static final int OfferDetailsTitle = 2132148748;
    /**
     * OnBoardingButton, OnBoardingButtonTheme and OnBoardingLabel, 2132148749 to 2132148751,
     * follow the OfferDetails names because 'f' ranks below 'n' at the second character.
     */
    public static final int OnBoardingButton = 2132148749;
    public static final int OnBoardingButtonTheme = 2132148750;
    public static final int OnBoardingLabel = 2132148751;
    /**
     * OverlayButtonStyle and OverlayButtonTheme, 2132148752 and 2132148753, repeat the
     * Style-before-Theme pairing seen in the Npvr and Dialog button names.
     */
    public static final int OverlayButtonStyle = 2132148752;
    public static final int OverlayButtonTheme = 2132148753;
    /**
     * ParentalGuidanceRoundedStyle and its TextAppearance name, 2132148754 and 2132148755, precede
     * the Pay names because 'r' ranks below 'y' at the third character.
     */
    public static final int ParentalGuidanceRoundedStyle = 2132148754;
    public static final int ParentalGuidanceTextAppearance = 2132148755;
    /**
     * Twelve Pay names, 2132148756 to 2132148767. PayBottomSheetStyle precedes PayBottomSheetWidth
     * ('S' < 'W'), the four PayConfirmationTextAppearanceSummary names nest by prefix, and
     * PayDialogTheme_PayButton comes right before PayDialogTheme_PayButtonStyle.
     */
    public static final int PayBottomSheetStyle = 2132148756;
    public static final int PayBottomSheetWidth = 2132148757;
    public static final int PayConfirmationTextAppearanceSummary = 2132148758;
    public static final int PayConfirmationTextAppearanceSummary_Sub = 2132148759;
    public static final int PayConfirmationTextAppearanceSummary_Sub_Extra = 2132148760;
    public static final int PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet = 2132148761;
    public static final int PayDialogTheme = 2132148762;
    public static final int PayDialogTheme_CloseButton = 2132148763;
    public static final int PayDialogTheme_Dark = 2132148764;
    public static final int PayDialogTheme_Light = 2132148765;
    public static final int PayDialogTheme_PayButton = 2132148766;
    public static final int PayDialogTheme_PayButtonStyle = 2132148767;
    /**
     * Fourteen Platform names, 2132148768 to 2132148781, with V21 before V25 by digit and the lone
     * Widget name last. PlayerButtonStyle then follows at 2132148782 because 't' ranks below 'y'
     * at the fourth character.
     */
    public static final int Platform_AppCompat = 2132148768;
    public static final int Platform_AppCompat_Light = 2132148769;
    public static final int Platform_MaterialComponents = 2132148770;
    public static final int Platform_MaterialComponents_Dialog = 2132148771;
    public static final int Platform_MaterialComponents_Light = 2132148772;
    public static final int Platform_MaterialComponents_Light_Dialog = 2132148773;
    public static final int Platform_ThemeOverlay_AppCompat = 2132148774;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132148775;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2132148776;
    public static final int Platform_V21_AppCompat = 2132148777;
    public static final int Platform_V21_AppCompat_Light = 2132148778;
    public static final int Platform_V25_AppCompat = 2132148779;
    public static final int Platform_V25_AppCompat_Light = 2132148780;
    public static final int Platform_Widget_AppCompat_Spinner = 2132148781;
    public static final int PlayerButtonStyle = 2132148782;
    /**
     * PlayerDialogTheme and its _Dark and _Light variants, 2132148783 to 2132148785, follow
     * PlayerButtonStyle since 'B' < 'D'.
     */
    public static final int PlayerDialogTheme = 2132148783;
    public static final int PlayerDialogTheme_Dark = 2132148784;
    public static final int PlayerDialogTheme_Light = 2132148785;
    /**
     * 22 Preference_ names, 2132148786 to 2132148807. For most pairs the _Material value is its
     * base plus one, as SeekBarPreference at 2132148802 and SeekBarPreference_Material at
     * 2132148803; two are not: the bare Preference sits 13 below Preference_Material at
     * 2132148799, and DialogPreference sits three below its _Material because its
     * EditTextPreference names come between.
     */
    public static final int Preference = 2132148786;
    public static final int Preference_Category = 2132148787;
    public static final int Preference_Category_Material = 2132148788;
    public static final int Preference_CheckBoxPreference = 2132148789;
    public static final int Preference_CheckBoxPreference_Material = 2132148790;
    public static final int Preference_DialogPreference = 2132148791;
    public static final int Preference_DialogPreference_EditTextPreference = 2132148792;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 2132148793;
    public static final int Preference_DialogPreference_Material = 2132148794;
    public static final int Preference_DropDown = 2132148795;
    public static final int Preference_DropDown_Material = 2132148796;
    public static final int Preference_Information = 2132148797;
    public static final int Preference_Information_Material = 2132148798;
    public static final int Preference_Material = 2132148799;
    public static final int Preference_PreferenceScreen = 2132148800;
    public static final int Preference_PreferenceScreen_Material = 2132148801;
    public static final int Preference_SeekBarPreference = 2132148802;
    public static final int Preference_SeekBarPreference_Material = 2132148803;
    public static final int Preference_SwitchPreference = 2132148804;
    public static final int Preference_SwitchPreference_Material = 2132148805;
    public static final int Preference_SwitchPreferenceCompat = 2132148806;
    public static final int Preference_SwitchPreferenceCompat_Material = 2132148807;
    /**
     * Follows all Preference_ names by the underscore rule, at 2132148808; the PreferenceFragment,
     * PreferenceFragmentList and PreferenceTheme families come after it in letter order.
     */
    public static final int PreferenceCategoryTitleTextStyle = 2132148808;
    /**
     * PreferenceFragment with _Leanback and _Material, then PreferenceFragmentList with the same
     * two suffixes, 2132148809 to 2132148814: the underscore suffixes of the shorter name sort
     * before 'List', so the two triples do not interleave.
     */
    public static final int PreferenceFragment = 2132148809;
    public static final int PreferenceFragment_Leanback = 2132148810;
    public static final int PreferenceFragment_Material = 2132148811;
    public static final int PreferenceFragmentList = 2132148812;
    public static final int PreferenceFragmentList_Leanback = 2132148813;
    public static final int PreferenceFragmentList_Material = 2132148814;
    public static final int PreferenceFragmentStyle = 2132148815;
    public static final int PreferenceSummaryTextStyle = 2132148816;
    /**
     * PreferenceTheme at 2132148817, then PreferenceThemeOverlay and its lowercase _v14 names;
     * PreferenceThemeOverlay_v14_Material at 2132148821 still precedes
     * PreferenceThemeOverlayLeanback at 2132148822 because the underscore ranks below 'L'.
     */
    public static final int PreferenceTheme = 2132148817;
    public static final int PreferenceThemeOverlay = 2132148818;
    public static final int PreferenceThemeOverlay_v14 = 2132148819;
    public static final int PreferenceThemeOverlay_v14_Leanback = 2132148820;
    public static final int PreferenceThemeOverlay_v14_Material = 2132148821;
    public static final int PreferenceThemeOverlayLeanback = 2132148822;
    /**
     * Holds 2132148823; PurchaseButton holds 2132148836, so the twelve numbers 2132148824 to
     * 2132148835 are skipped and the running total reaches 100.
     */
    public static final int PreferenceThemeOverlayLeanbackBase = 2132148823;
    /**
     * Zero-based position 512 plus 100 skipped: 2132148224 + 512 + 100 = 2132148836.
     */
    public static final int PurchaseButton = 2132148836;
    public static final int PurchaseButtonTheme = 2132148837;
    /**
     * Holds 2132148838 and the next field holds 2132148840, so 2132148839 is skipped and the total
     * reaches 101; 'Ra' precedes 'Rt' because 'a' ranks below 't'.
     */
    public static final int RatingTextStyle = 2132148838;
    /**
     * Fifteen RtlOverlay names, 2132148840 to 2132148854, then two RtlUnderlay names up to
     * 2132148856. Search_DropDown is followed by its Icon1, Icon2, Query and Text names, and all
     * of them precede SearchView_MagIcon since after 'Search' the underscore ranks below 'V'.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132148840;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132148841;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132148842;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132148843;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132148844;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132148845;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132148846;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132148847;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132148848;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132148849;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132148850;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132148851;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132148852;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132148853;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132148854;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132148855;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132148856;
    /**
     * SearchView at 2132148857 comes after the Rtl names ('S' follows 'R') and shares no offset
     * with Base_Widget_AppCompat_SearchView at 2132148518 or the Widget_ SearchView names further
     * down.
     */
    public static final int SearchView = 2132148857;
    /**
     * SectionView_Alt at 2132148859 precedes SectionView2 at 2132148860 because the underscore
     * ranks below the digit '2' in this order, though its character code 95 is above 50;
     * SectionView2_Alt closes the run at 2132148861.
     */
    public static final int SectionView = 2132148858;
    public static final int SectionView_Alt = 2132148859;
    public static final int SectionView2 = 2132148860;
    public static final int SectionView2_Alt = 2132148861;
    /**
     * The 29 ShapeAppearance_ names run from 2132148862 to 2132148890: App first, then M3 before
     * Material3 (the digit '3' ranks below 'a'), then MaterialComponents. ShapeAppearanceOverlay_
     * names follow all of them by the underscore rule.
     */
    public static final int ShapeAppearance_App_LargeComponent = 2132148862;
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132148863;
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132148864;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132148865;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132148866;
    /**
     * The seven Sys_Shape_Corner names, 2132148867 to 2132148873, are in letter order, not size
     * order: ExtraLarge, ExtraSmall, Full, Large, Medium, None, Small. So Corner_None at
     * 2132148872 is higher than Corner_Full at 2132148869, and comparing these values says nothing
     * about corner size.
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132148867;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132148868;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132148869;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132148870;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132148871;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132148872;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132148873;
    /**
     * The same seven Corner suffixes repeat under ShapeAppearance_Material3 at 2132148874 to
     * 2132148880, exactly seven above the Sys_Shape names, since the two runs are contiguous and
     * equally long: Corner_Medium is 2132148878 against 2132148871.
     */
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132148874;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132148875;
    public static final int ShapeAppearance_Material3_Corner_Full = 2132148876;
    public static final int ShapeAppearance_Material3_Corner_Large = 2132148877;
    public static final int ShapeAppearance_Material3_Corner_Medium = 2132148878;
    public static final int ShapeAppearance_Material3_Corner_None = 2132148879;
    public static final int ShapeAppearance_Material3_Corner_Small = 2132148880;
    public static final int ShapeAppearance_Material3_LargeComponent = 2132148881;
    public static final int ShapeAppearance_Material3_MediumComponent = 2132148882;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132148883;
    public static final int ShapeAppearance_Material3_SmallComponent = 2132148884;
    public static final int ShapeAppearance_Material3_Tooltip = 2132148885;
    public static final int ShapeAppearance_MaterialComponents = 2132148886;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132148887;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132148888;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132148889;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132148890;
    /**
     * Seventeen ShapeAppearanceOverlay names, 2132148891 to 2132148907: Material3 ones first, then
     * MaterialAlertDialog_Material3, then MaterialComponents, because after 'Material' the digit
     * '3' ranks below 'A', which ranks below 'C'.
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 2132148891;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 2132148892;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132148893;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132148894;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132148895;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132148896;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132148897;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132148898;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132148899;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132148900;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132148901;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132148902;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132148903;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132148904;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132148905;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132148906;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132148907;
    /**
     * ShortCodeNumberBackground and ShortCodeNumberText, 2132148908 and 2132148909, follow the
     * ShapeAppearance names since 'o' ranks above 'a' at the third character.
     */
    public static final int ShortCodeNumberBackground = 2132148908;
    public static final int ShortCodeNumberText = 2132148909;
    /**
     * SquareBigCard and SquareBigCardImageStyle, 2132148910 and 2132148911, the shorter name
     * first; AppTheme_Leanback_SquareBigCard at 2132148264 has no numeric tie to either.
     */
    public static final int SquareBigCard = 2132148910;
    public static final int SquareBigCardImageStyle = 2132148911;
    /**
     * 22 Subscription names, 2132148912 to 2132148933. The BottomSheetDialogTheme pair comes
     * first, then BottomSheetStyle, the Button names, and the Details, Footer, Header and Offer
     * groups in letter order; SubscriptionSheetDialogTheme is last because 'S' follows 'O'.
     */
    public static final int SubscriptionBottomSheetDialogTheme_Dark = 2132148912;
    public static final int SubscriptionBottomSheetDialogTheme_Light = 2132148913;
    public static final int SubscriptionBottomSheetStyle = 2132148914;
    public static final int SubscriptionButton = 2132148915;
    public static final int SubscriptionButtonTheme = 2132148916;
    public static final int SubscriptionChoiceGuidedStyle = 2132148917;
    public static final int SubscriptionDetailsBullet = 2132148918;
    public static final int SubscriptionDetailsDescriptionStyle = 2132148919;
    public static final int SubscriptionDetailsDescriptionTextAppearance = 2132148920;
    public static final int SubscriptionDetailsStatus = 2132148921;
    public static final int SubscriptionDetailsSubtitleStyle = 2132148922;
    public static final int SubscriptionDetailsSubtitleTextAppearance = 2132148923;
    public static final int SubscriptionDetailsTitle = 2132148924;
    public static final int SubscriptionFooterStyle = 2132148925;
    public static final int SubscriptionFooterTextAppearance = 2132148926;
    public static final int SubscriptionHeaderStyle = 2132148927;
    public static final int SubscriptionHeaderTextAppearance = 2132148928;
    public static final int SubscriptionOfferChecked = 2132148929;
    public static final int SubscriptionOfferDetails = 2132148930;
    public static final int SubscriptionOfferSubtitle = 2132148931;
    public static final int SubscriptionOfferTitle = 2132148932;
    public static final int SubscriptionSheetDialogTheme = 2132148933;
    /**
     * 48 TextAppearance_AppCompat names, 2132148934 to 2132148981. Where the same suffix exists
     * under Base_TextAppearance_AppCompat, the value here is 624 higher up to Large_Inverse
     * (2132148946 against 2132148322), but names present on only one side shift that offset
     * further down.
     */
    public static final int TextAppearance_AppCompat = 2132148934;
    public static final int TextAppearance_AppCompat_Body1 = 2132148935;
    public static final int TextAppearance_AppCompat_Body2 = 2132148936;
    public static final int TextAppearance_AppCompat_Button = 2132148937;
    public static final int TextAppearance_AppCompat_Caption = 2132148938;
    public static final int TextAppearance_AppCompat_Display1 = 2132148939;
    public static final int TextAppearance_AppCompat_Display2 = 2132148940;
    public static final int TextAppearance_AppCompat_Display3 = 2132148941;
    public static final int TextAppearance_AppCompat_Display4 = 2132148942;
    public static final int TextAppearance_AppCompat_Headline = 2132148943;
    public static final int TextAppearance_AppCompat_Inverse = 2132148944;
    public static final int TextAppearance_AppCompat_Large = 2132148945;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2132148946;
    /**
     * Light_SearchResult_Subtitle and _Title have no Base_TextAppearance_AppCompat partner, so
     * they push the later names two further from their Base_ partners: Menu is 2132148953 here and
     * 2132148327 there, 626 apart against 624 before them.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132148947;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132148948;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132148949;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132148950;
    public static final int TextAppearance_AppCompat_Medium = 2132148951;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2132148952;
    public static final int TextAppearance_AppCompat_Menu = 2132148953;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132148954;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2132148955;
    public static final int TextAppearance_AppCompat_Small = 2132148956;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2132148957;
    public static final int TextAppearance_AppCompat_Subhead = 2132148958;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132148959;
    public static final int TextAppearance_AppCompat_Title = 2132148960;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2132148961;
    public static final int TextAppearance_AppCompat_Tooltip = 2132148962;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132148963;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132148964;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132148965;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132148966;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132148967;
    /**
     * The offset keeps moving: it falls to 625 at SearchResult_Subtitle (2132148954 against
     * 2132148329) because only the Base_ list has a bare SearchResult name, and reaches 627 from
     * Widget_Button on, as 2132148972 − 2132148345 shows, after the two ActionMode _Inverse names
     * found only here.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132148968;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132148969;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132148970;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132148971;
    public static final int TextAppearance_AppCompat_Widget_Button = 2132148972;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132148973;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132148974;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132148975;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132148976;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132148977;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132148978;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132148979;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2132148980;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132148981;
    /**
     * Six Cast names, 2132148982 to 2132148987, grouped by the word after TextAppearance_:
     * CastExpandedController, then CastIntroOverlay, then CastMiniController, by letter.
     */
    public static final int TextAppearance_CastExpandedController_AdInProgressLabel = 2132148982;
    public static final int TextAppearance_CastExpandedController_AdLabel = 2132148983;
    public static final int TextAppearance_CastIntroOverlay_Button = 2132148984;
    public static final int TextAppearance_CastIntroOverlay_Title = 2132148985;
    public static final int TextAppearance_CastMiniController_Subtitle = 2132148986;
    public static final int TextAppearance_CastMiniController_Title = 2132148987;
    /**
     * Ten Compat_Notification names, 2132148988 to 2132148997. Info, Line2, Time and Title are
     * each directly followed by their _Media name, one higher, as Time at 2132148994 and
     * Time_Media at 2132148995; the bare Notification name is five below Notification_Media at
     * 2132148993.
     */
    public static final int TextAppearance_Compat_Notification = 2132148988;
    public static final int TextAppearance_Compat_Notification_Info = 2132148989;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132148990;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132148991;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132148992;
    public static final int TextAppearance_Compat_Notification_Media = 2132148993;
    public static final int TextAppearance_Compat_Notification_Time = 2132148994;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132148995;
    public static final int TextAppearance_Compat_Notification_Title = 2132148996;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132148997;
    /**
     * Eleven Design names, 2132148998 to 2132149008; Counter precedes Counter_Overflow by the
     * prefix rule, and the run passes 2132149000 without any skip.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132148998;
    public static final int TextAppearance_Design_Counter = 2132148999;
    public static final int TextAppearance_Design_Counter_Overflow = 2132149000;
    public static final int TextAppearance_Design_Error = 2132149001;
    public static final int TextAppearance_Design_HelperText = 2132149002;
    public static final int TextAppearance_Design_Hint = 2132149003;
    public static final int TextAppearance_Design_Placeholder = 2132149004;
    public static final int TextAppearance_Design_Prefix = 2132149005;
    public static final int TextAppearance_Design_Snackbar_Message = 2132149006;
    public static final int TextAppearance_Design_Suffix = 2132149007;
    public static final int TextAppearance_Design_Tab = 2132149008;
    /**
     * TextAppearance_Leanback and its 22 suffixed names span 2132149009 to 2132149031, then
     * TextAppearance_LeanbackBase at 2132149032: Leanback_Title precedes LeanbackBase because the
     * underscore ranks below 'B', and the LeanbackPreference names follow LeanbackBase since 'B' <
     * 'P'.
     */
    public static final int TextAppearance_Leanback = 2132149009;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2132149010;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2132149011;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132149012;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2132149013;
    public static final int TextAppearance_Leanback_ErrorMessage = 2132149014;
    public static final int TextAppearance_Leanback_Header = 2132149015;
    public static final int TextAppearance_Leanback_Header_Section = 2132149016;
    public static final int TextAppearance_Leanback_ImageCardView = 2132149017;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2132149018;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2132149019;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2132149020;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2132149021;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132149022;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2132149023;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132149024;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132149025;
    public static final int TextAppearance_Leanback_Row_Header = 2132149026;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2132149027;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2132149028;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2132149029;
    public static final int TextAppearance_Leanback_SearchTextEdit = 2132149030;
    public static final int TextAppearance_Leanback_Title = 2132149031;
    public static final int TextAppearance_LeanbackBase = 2132149032;
    /**
     * Seven LeanbackPreference names, 2132149033 to 2132149039; SubTitle_V23 and Title_V23 each
     * sit one above their plain partner, as SubTitle at 2132149036 and SubTitle_V23 at 2132149037.
     */
    public static final int TextAppearance_LeanbackPreference_Category = 2132149033;
    public static final int TextAppearance_LeanbackPreference_ListItem = 2132149034;
    public static final int TextAppearance_LeanbackPreference_ListItem_Secondary = 2132149035;
    public static final int TextAppearance_LeanbackPreference_SubTitle = 2132149036;
    public static final int TextAppearance_LeanbackPreference_SubTitle_V23 = 2132149037;
    public static final int TextAppearance_LeanbackPreference_Title = 2132149038;
    public static final int TextAppearance_LeanbackPreference_Title_V23 = 2132149039;
    /**
     * Fifteen Typescale names, 2132149040 to 2132149054, form five groups (Body, Display,
     * Headline, Label, Title) of Large, Medium, Small in letter order. Inside this run a value is
     * 2132149040 + 3 × group + size, groups counted 0 to 4 and sizes 0 to 2; HeadlineSmall is
     * 2132149040 + 3 × 2 + 2 = 2132149048, matching its literal.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132149040;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132149041;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2132149042;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132149043;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132149044;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132149045;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132149046;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132149047;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132149048;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132149049;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132149050;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132149051;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132149052;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132149053;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132149054;
    /**
     * Eighteen TextAppearance_Material3 names, 2132149055 to 2132149072. The same five groups
     * appear, but the two ActionBar names come first and MaterialTimePicker_Title sits between
     * LabelSmall and TitleLarge, so the three-per-group arithmetic breaks at Title: TitleLarge is
     * 2132149070, not BodyLarge + 12 = 2132149069.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 2132149055;
    public static final int TextAppearance_Material3_ActionBar_Title = 2132149056;
    public static final int TextAppearance_Material3_BodyLarge = 2132149057;
    public static final int TextAppearance_Material3_BodyMedium = 2132149058;
    public static final int TextAppearance_Material3_BodySmall = 2132149059;
    public static final int TextAppearance_Material3_DisplayLarge = 2132149060;
    public static final int TextAppearance_Material3_DisplayMedium = 2132149061;
    public static final int TextAppearance_Material3_DisplaySmall = 2132149062;
    public static final int TextAppearance_Material3_HeadlineLarge = 2132149063;
    public static final int TextAppearance_Material3_HeadlineMedium = 2132149064;
    public static final int TextAppearance_Material3_HeadlineSmall = 2132149065;
    public static final int TextAppearance_Material3_LabelLarge = 2132149066;
    public static final int TextAppearance_Material3_LabelMedium = 2132149067;
    public static final int TextAppearance_Material3_LabelSmall = 2132149068;
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2132149069;
    public static final int TextAppearance_Material3_TitleLarge = 2132149070;
    public static final int TextAppearance_Material3_TitleMedium = 2132149071;
    public static final int TextAppearance_Material3_TitleSmall = 2132149072;
    /**
     * Seventeen TextAppearance_MaterialComponents names, 2132149073 to 2132149089. Headline1
     * through Headline6 are consecutive, so HeadlineN is 2132149078 + N for N from 1 to 6; Body1
     * and Body2, and Subtitle1 and Subtitle2, are adjacent in the same way.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 2132149073;
    public static final int TextAppearance_MaterialComponents_Body1 = 2132149074;
    public static final int TextAppearance_MaterialComponents_Body2 = 2132149075;
    public static final int TextAppearance_MaterialComponents_Button = 2132149076;
    public static final int TextAppearance_MaterialComponents_Caption = 2132149077;
    public static final int TextAppearance_MaterialComponents_Chip = 2132149078;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2132149079;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2132149080;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2132149081;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2132149082;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2132149083;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2132149084;
    public static final int TextAppearance_MaterialComponents_Overline = 2132149085;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132149086;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132149087;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132149088;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2132149089;
    /**
     * Nine MediaRouter names, 2132149090 to 2132149098: the Dynamic ones first, each _Light name
     * one above its partner, then PrimaryText, SecondaryText and Title.
     */
    public static final int TextAppearance_MediaRouter_Dynamic_Body = 2132149090;
    public static final int TextAppearance_MediaRouter_Dynamic_Body_Light = 2132149091;
    public static final int TextAppearance_MediaRouter_Dynamic_Header = 2132149092;
    public static final int TextAppearance_MediaRouter_Dynamic_Header_Light = 2132149093;
    public static final int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 2132149094;
    public static final int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 2132149095;
    public static final int TextAppearance_MediaRouter_PrimaryText = 2132149096;
    public static final int TextAppearance_MediaRouter_SecondaryText = 2132149097;
    public static final int TextAppearance_MediaRouter_Title = 2132149098;
    /**
     * These three close the TextAppearance_ names at 2132149099 to 2132149101, each exactly 740
     * above its Base_TextAppearance_Widget partner.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132149099;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132149100;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132149101;
    /**
     * TextMessage and TextSummary, 2132149102 and 2132149103, come after every TextAppearance_
     * name because 'A' ranks below 'M' and 'S' at the fifth character.
     */
    public static final int TextMessage = 2132149102;
    public static final int TextSummary = 2132149103;
    /**
     * 33 Theme_AppCompat names, 2132149104 to 2132149136. DayNight names precede Dialog names
     * because 'a' ranks below 'i', and Empty comes between DialogWhenLarge and the Leanback names
     * by letter.
     */
    public static final int Theme_AppCompat = 2132149104;
    public static final int Theme_AppCompat_CompactMenu = 2132149105;
    public static final int Theme_AppCompat_DayNight = 2132149106;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132149107;
    public static final int Theme_AppCompat_DayNight_Dialog = 2132149108;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132149109;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132149110;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132149111;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132149112;
    public static final int Theme_AppCompat_Dialog = 2132149113;
    public static final int Theme_AppCompat_Dialog_Alert = 2132149114;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132149115;
    public static final int Theme_AppCompat_DialogWhenLarge = 2132149116;
    public static final int Theme_AppCompat_Empty = 2132149117;
    /**
     * Eleven Theme_AppCompat_Leanback names, 2132149118 to 2132149128; LeanbackBase is last
     * because the underscore ranks below 'B', and GuidedStep_Half, GuidedStep_HalfBase and
     * GuidedStepBase come in that order for the same reason.
     */
    public static final int Theme_AppCompat_Leanback = 2132149118;
    public static final int Theme_AppCompat_Leanback_Browse = 2132149119;
    public static final int Theme_AppCompat_Leanback_Details = 2132149120;
    public static final int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 2132149121;
    public static final int Theme_AppCompat_Leanback_GuidedStep = 2132149122;
    public static final int Theme_AppCompat_Leanback_GuidedStep_Half = 2132149123;
    public static final int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 2132149124;
    public static final int Theme_AppCompat_Leanback_GuidedStepBase = 2132149125;
    public static final int Theme_AppCompat_Leanback_Onboarding = 2132149126;
    public static final int Theme_AppCompat_Leanback_VerticalGrid = 2132149127;
    public static final int Theme_AppCompat_LeanbackBase = 2132149128;
    public static final int Theme_AppCompat_Light = 2132149129;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2132149130;
    public static final int Theme_AppCompat_Light_Dialog = 2132149131;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2132149132;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132149133;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132149134;
    public static final int Theme_AppCompat_Light_NoActionBar = 2132149135;
    public static final int Theme_AppCompat_NoActionBar = 2132149136;
    /**
     * Six Theme_Design names, 2132149137 to 2132149142, with the Light ones between
     * BottomSheetDialog and NoActionBar by letter.
     */
    public static final int Theme_Design = 2132149137;
    public static final int Theme_Design_BottomSheetDialog = 2132149138;
    public static final int Theme_Design_Light = 2132149139;
    public static final int Theme_Design_Light_BottomSheetDialog = 2132149140;
    public static final int Theme_Design_Light_NoActionBar = 2132149141;
    public static final int Theme_Design_NoActionBar = 2132149142;
    /**
     * Eleven Theme_Leanback names, 2132149143 to 2132149153, carry the same suffixes in the same
     * order as the Theme_AppCompat_Leanback run, which makes each exactly 25 above its partner
     * there: Theme_LeanbackBase is 2132149153 against 2132149128.
     */
    public static final int Theme_Leanback = 2132149143;
    public static final int Theme_Leanback_Browse = 2132149144;
    public static final int Theme_Leanback_Details = 2132149145;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132149146;
    public static final int Theme_Leanback_GuidedStep = 2132149147;
    public static final int Theme_Leanback_GuidedStep_Half = 2132149148;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2132149149;
    public static final int Theme_Leanback_GuidedStepBase = 2132149150;
    public static final int Theme_Leanback_Onboarding = 2132149151;
    public static final int Theme_Leanback_VerticalGrid = 2132149152;
    public static final int Theme_LeanbackBase = 2132149153;
    /**
     * 24 Theme_Material3 names, 2132149154 to 2132149177, ordered Dark, DayNight, DynamicColors,
     * Light. Dark and Light carry the same seven names, so each Light name is 17 above its Dark
     * partner: Theme_Material3_Light is 2132149171 against 2132149154.
     */
    public static final int Theme_Material3_Dark = 2132149154;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2132149155;
    public static final int Theme_Material3_Dark_Dialog = 2132149156;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2132149157;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132149158;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2132149159;
    public static final int Theme_Material3_Dark_NoActionBar = 2132149160;
    public static final int Theme_Material3_DayNight = 2132149161;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132149162;
    public static final int Theme_Material3_DayNight_Dialog = 2132149163;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 2132149164;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132149165;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132149166;
    public static final int Theme_Material3_DayNight_NoActionBar = 2132149167;
    /**
     * Three DynamicColors names, 2132149168 to 2132149170, ordered Dark, DayNight, Light; 'Dark'
     * precedes 'DayNight' because 'r' ranks below 'y'.
     */
    public static final int Theme_Material3_DynamicColors_Dark = 2132149168;
    public static final int Theme_Material3_DynamicColors_DayNight = 2132149169;
    public static final int Theme_Material3_DynamicColors_Light = 2132149170;
    public static final int Theme_Material3_Light = 2132149171;
    public static final int Theme_Material3_Light_BottomSheetDialog = 2132149172;
    public static final int Theme_Material3_Light_Dialog = 2132149173;
    public static final int Theme_Material3_Light_Dialog_Alert = 2132149174;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 2132149175;
    public static final int Theme_Material3_Light_DialogWhenLarge = 2132149176;
    public static final int Theme_Material3_Light_NoActionBar = 2132149177;
    /**
     * 47 Theme_MaterialComponents names, 2132149178 to 2132149224. The 16 DayNight names and the
     * 16 Light names carry identical suffixes in identical order, so each Light name is 25 above
     * its DayNight partner, as Light_Dialog_FixedSize at 2132149216 against
     * DayNight_Dialog_FixedSize at 2132149191.
     */
    public static final int Theme_MaterialComponents = 2132149178;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2132149179;
    public static final int Theme_MaterialComponents_Bridge = 2132149180;
    public static final int Theme_MaterialComponents_CompactMenu = 2132149181;
    public static final int Theme_MaterialComponents_DayNight = 2132149182;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132149183;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2132149184;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132149185;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132149186;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2132149187;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132149188;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132149189;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132149190;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132149191;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132149192;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132149193;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132149194;
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132149195;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132149196;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132149197;
    public static final int Theme_MaterialComponents_Dialog = 2132149198;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2132149199;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132149200;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2132149201;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132149202;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132149203;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132149204;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132149205;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2132149206;
    public static final int Theme_MaterialComponents_Light = 2132149207;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132149208;
    public static final int Theme_MaterialComponents_Light_Bridge = 2132149209;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132149210;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132149211;
    public static final int Theme_MaterialComponents_Light_Dialog = 2132149212;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132149213;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132149214;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132149215;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132149216;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132149217;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132149218;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132149219;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132149220;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2132149221;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132149222;
    public static final int Theme_MaterialComponents_NoActionBar = 2132149223;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132149224;
    /**
     * Four Theme_MediaRouter names, 2132149225 to 2132149228; Light_DarkControlPanel precedes
     * LightControlPanel because the underscore ranks below 'C'.
     */
    public static final int Theme_MediaRouter = 2132149225;
    public static final int Theme_MediaRouter_Light = 2132149226;
    public static final int Theme_MediaRouter_Light_DarkControlPanel = 2132149227;
    public static final int Theme_MediaRouter_LightControlPanel = 2132149228;
    /**
     * Theme_PlayCore_Transparent at 2132149229 is the last Theme_ name; the ThemeOverlay_ names
     * start at the next value because the underscore after 'Theme' ranks below 'O'.
     */
    public static final int Theme_PlayCore_Transparent = 2132149229;
    /**
     * Nine ThemeOverlay_AppCompat names, 2132149230 to 2132149238, then the single Design name at
     * 2132149239 before the Material3 names, since 'D' < 'M'.
     */
    public static final int ThemeOverlay_AppCompat = 2132149230;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2132149231;
    public static final int ThemeOverlay_AppCompat_Dark = 2132149232;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132149233;
    public static final int ThemeOverlay_AppCompat_DayNight = 2132149234;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132149235;
    public static final int ThemeOverlay_AppCompat_Dialog = 2132149236;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132149237;
    public static final int ThemeOverlay_AppCompat_Light = 2132149238;
    public static final int ThemeOverlay_Design_TextInputEditText = 2132149239;
    /**
     * 56 ThemeOverlay_Material3 names, 2132149240 to 2132149295. AutoCompleteTextView and
     * TextInputEditText each carry the same four box suffixes (FilledBox, FilledBox_Dense,
     * OutlinedBox, OutlinedBox_Dense) right after their bare name.
     */
    public static final int ThemeOverlay_Material3 = 2132149240;
    public static final int ThemeOverlay_Material3_ActionBar = 2132149241;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2132149242;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132149243;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132149244;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132149245;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132149246;
    public static final int ThemeOverlay_Material3_BottomAppBar = 2132149247;
    public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132149248;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 2132149249;
    /**
     * Eight Button names, 2132149250 to 2132149257: IconButton, IconButton_Filled and
     * IconButton_Filled_Tonal nest by prefix, and TextButton_Snackbar sits between TextButton and
     * TonalButton because 'e' ranks below 'o'.
     */
    public static final int ThemeOverlay_Material3_Button = 2132149250;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2132149251;
    public static final int ThemeOverlay_Material3_Button_IconButton = 2132149252;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2132149253;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132149254;
    public static final int ThemeOverlay_Material3_Button_TextButton = 2132149255;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132149256;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 2132149257;
    public static final int ThemeOverlay_Material3_Chip = 2132149258;
    public static final int ThemeOverlay_Material3_Chip_Assist = 2132149259;
    public static final int ThemeOverlay_Material3_Dark = 2132149260;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 2132149261;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132149262;
    public static final int ThemeOverlay_Material3_Dialog = 2132149263;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 2132149264;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132149265;
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132149266;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132149267;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132149268;
    /**
     * The ExtendedFloatingActionButton and FloatingActionButton overlays each take the same four
     * suffixes in letter order (Primary, Secondary, Surface, Tertiary), so each
     * FloatingActionButton name is four above its Extended partner: Primary at 2132149273 against
     * 2132149269.
     */
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132149269;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132149270;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132149271;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132149272;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132149273;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132149274;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132149275;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132149276;
    public static final int ThemeOverlay_Material3_HarmonizedColors = 2132149277;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132149278;
    public static final int ThemeOverlay_Material3_Light = 2132149279;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132149280;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2132149281;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132149282;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 2132149283;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132149284;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132149285;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 2132149286;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132149287;
    public static final int ThemeOverlay_Material3_NavigationView = 2132149288;
    public static final int ThemeOverlay_Material3_Snackbar = 2132149289;
    public static final int ThemeOverlay_Material3_TextInputEditText = 2132149290;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132149291;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132149292;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132149293;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132149294;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 2132149295;
    /**
     * Sits at 2132149296 between the Material3 and MaterialComponents overlays because, after
     * 'Material', the digit '3' ranks below 'A', which ranks below 'C'.
     */
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132149296;
    /**
     * 40 ThemeOverlay_MaterialComponents names, 2132149297 to 2132149336, with five Picker_Date
     * names nesting by prefix from 2132149319 to 2132149323. The offset to a Material3 partner is
     * not fixed: 59 for AutoCompleteTextView (2132149242 to 2132149301) and 36 for
     * TextInputEditText (2132149290 to 2132149326).
     */
    public static final int ThemeOverlay_MaterialComponents = 2132149297;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132149298;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132149299;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132149300;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132149301;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132149302;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132149303;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132149304;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132149305;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132149306;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132149307;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132149308;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2132149309;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132149310;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132149311;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2132149312;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132149313;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132149314;
    public static final int ThemeOverlay_MaterialComponents_Light = 2132149315;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132149316;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132149317;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132149318;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132149319;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132149320;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132149321;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132149322;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132149323;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132149324;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132149325;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132149326;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132149327;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132149328;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132149329;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132149330;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132149331;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132149332;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132149333;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132149334;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132149335;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132149336;
    /**
     * ThemeOverlay_MediaRouter_Dark and _Light, 2132149337 and 2132149338, close the ThemeOverlay_
     * names.
     */
    public static final int ThemeOverlay_MediaRouter_Dark = 2132149337;
    public static final int ThemeOverlay_MediaRouter_Light = 2132149338;
    /**
     * Timebar, Toolbar, Toolbar_Player and ToolbarTitle take 2132149339 to 2132149342; 'Th'
     * precedes 'Ti' because 'h' < 'i', and Toolbar_Player precedes ToolbarTitle by the underscore
     * rule.
     */
    public static final int Timebar = 2132149339;
    public static final int Toolbar = 2132149340;
    public static final int Toolbar_Player = 2132149341;
    /**
     * Holds 2132149342 and the next field holds 2132149348, so the five numbers 2132149343 to
     * 2132149347 are skipped, bringing the total to 106 in the last skip of the class. No name
     * here begins with U or V.
     */
    public static final int ToolbarTitle = 2132149342;
    /**
     * From here to the end a value is 2132148224 + zero-based position + 106; this field sits at
     * position 1018, and 2132148224 + 1018 + 106 = 2132149348. The 73 Widget_AppCompat names run
     * to 2132149420 with no further skip.
     */
    public static final int Widget_AppCompat_ActionBar = 2132149348;
    public static final int Widget_AppCompat_ActionBar_Solid = 2132149349;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2132149350;
    public static final int Widget_AppCompat_ActionBar_TabText = 2132149351;
    public static final int Widget_AppCompat_ActionBar_TabView = 2132149352;
    public static final int Widget_AppCompat_ActionButton = 2132149353;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2132149354;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2132149355;
    public static final int Widget_AppCompat_ActionMode = 2132149356;
    public static final int Widget_AppCompat_ActivityChooserView = 2132149357;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2132149358;
    public static final int Widget_AppCompat_Button = 2132149359;
    public static final int Widget_AppCompat_Button_Borderless = 2132149360;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2132149361;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132149362;
    public static final int Widget_AppCompat_Button_Colored = 2132149363;
    public static final int Widget_AppCompat_Button_Small = 2132149364;
    public static final int Widget_AppCompat_ButtonBar = 2132149365;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132149366;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132149367;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132149368;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2132149369;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2132149370;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2132149371;
    public static final int Widget_AppCompat_EditText = 2132149372;
    public static final int Widget_AppCompat_ImageButton = 2132149373;
    public static final int Widget_AppCompat_Light_ActionBar = 2132149374;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132149375;
    /**
     * The offset to a Base_Widget_AppCompat partner is not fixed: 878 at ActionBar (2132149348
     * against 2132148470), 877 at Light_ActionBar (only the Base_ list has
     * DrawerArrowToggle_Common), and 893 at Toolbar (2132149419 against 2132148526) after _Inverse
     * and other names found only here.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132149376;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132149377;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132149378;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132149379;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132149380;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132149381;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132149382;
    public static final int Widget_AppCompat_Light_ActionButton = 2132149383;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132149384;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132149385;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132149386;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2132149387;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132149388;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132149389;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2132149390;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2132149391;
    public static final int Widget_AppCompat_Light_PopupMenu = 2132149392;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132149393;
    public static final int Widget_AppCompat_Light_SearchView = 2132149394;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132149395;
    public static final int Widget_AppCompat_ListMenuView = 2132149396;
    public static final int Widget_AppCompat_ListPopupWindow = 2132149397;
    public static final int Widget_AppCompat_ListView = 2132149398;
    public static final int Widget_AppCompat_ListView_DropDown = 2132149399;
    public static final int Widget_AppCompat_ListView_Menu = 2132149400;
    public static final int Widget_AppCompat_PopupMenu = 2132149401;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2132149402;
    public static final int Widget_AppCompat_PopupWindow = 2132149403;
    public static final int Widget_AppCompat_ProgressBar = 2132149404;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132149405;
    public static final int Widget_AppCompat_RatingBar = 2132149406;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2132149407;
    public static final int Widget_AppCompat_RatingBar_Small = 2132149408;
    public static final int Widget_AppCompat_SearchView = 2132149409;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2132149410;
    public static final int Widget_AppCompat_SeekBar = 2132149411;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2132149412;
    public static final int Widget_AppCompat_Spinner = 2132149413;
    public static final int Widget_AppCompat_Spinner_DropDown = 2132149414;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132149415;
    public static final int Widget_AppCompat_Spinner_Underlined = 2132149416;
    public static final int Widget_AppCompat_TextView = 2132149417;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2132149418;
    public static final int Widget_AppCompat_Toolbar = 2132149419;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132149420;
    /**
     * Widget_Compat_NotificationActionContainer and its Text partner, 2132149421 and 2132149422,
     * precede Widget_Design because 'C' < 'D'.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132149421;
    public static final int Widget_Compat_NotificationActionText = 2132149422;
    /**
     * Twelve Widget_Design names, 2132149423 to 2132149434; MultilineCollapsingToolbar, the one
     * Multiline name in the class, sits between FloatingActionButton and NavigationView by letter.
     */
    public static final int Widget_Design_AppBarLayout = 2132149423;
    public static final int Widget_Design_BottomNavigationView = 2132149424;
    public static final int Widget_Design_BottomSheet_Modal = 2132149425;
    public static final int Widget_Design_CollapsingToolbar = 2132149426;
    public static final int Widget_Design_FloatingActionButton = 2132149427;
    public static final int Widget_Design_MultilineCollapsingToolbar = 2132149428;
    public static final int Widget_Design_NavigationView = 2132149429;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2132149430;
    public static final int Widget_Design_Snackbar = 2132149431;
    public static final int Widget_Design_TabLayout = 2132149432;
    public static final int Widget_Design_TextInputEditText = 2132149433;
    public static final int Widget_Design_TextInputLayout = 2132149434;
    /**
     * Widget_Leanback and its 78 suffixed names span 2132149435 to 2132149513, then
     * Widget_LeanbackBase at 2132149514, ordered after Widget_Leanback_TitleView by the underscore
     * rule.
     */
    public static final int Widget_Leanback = 2132149435;
    public static final int Widget_Leanback_BaseCardViewStyle = 2132149436;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2132149437;
    /**
     * DetailsActionButtonStyle precedes DetailsActionButtonStyleBase by the prefix rule; the same
     * pairing recurs for OnboardingStartButtonStyle at 2132149479 and its StyleBase name at
     * 2132149480.
     */
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2132149438;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2132149439;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132149440;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2132149441;
    public static final int Widget_Leanback_ErrorMessageStyle = 2132149442;
    public static final int Widget_Leanback_GridItems = 2132149443;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2132149444;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2132149445;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2132149446;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2132149447;
    public static final int Widget_Leanback_GuidanceIconStyle = 2132149448;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2132149449;
    /**
     * Seven GuidedActionItem names, 2132149450 to 2132149456, in letter order of the word after
     * Item; the GuidedActions names follow because the capital 'I' ranks below the lowercase 's',
     * then GuidedButton and GuidedSub names by 'B' < 'S'.
     */
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132149450;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2132149451;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2132149452;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2132149453;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132149454;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2132149455;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2132149456;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2132149457;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2132149458;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2132149459;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2132149460;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2132149461;
    /**
     * Header, Header_Section, Headers and Headers_VerticalGridView hold 2132149462 to 2132149465:
     * Header_Section precedes Headers because the underscore ranks below 's'.
     */
    public static final int Widget_Leanback_Header = 2132149462;
    public static final int Widget_Leanback_Header_Section = 2132149463;
    public static final int Widget_Leanback_Headers = 2132149464;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2132149465;
    /**
     * Widget_Leanback_ImageCardView and its five underscore names, 2132149466 to 2132149471, come
     * before ImageCardViewStyle at 2132149472 by the underscore rule.
     */
    public static final int Widget_Leanback_ImageCardView = 2132149466;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2132149467;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2132149468;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2132149469;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132149470;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2132149471;
    public static final int Widget_Leanback_ImageCardViewStyle = 2132149472;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2132149473;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2132149474;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2132149475;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2132149476;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132149477;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2132149478;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2132149479;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2132149480;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2132149481;
    /**
     * Four PickerStyle names, 2132149482 to 2132149485, with the Date, Pin and Time names ordered
     * by their first letter.
     */
    public static final int Widget_Leanback_PickerStyle = 2132149482;
    public static final int Widget_Leanback_PickerStyle_DatePickerStyle = 2132149483;
    public static final int Widget_Leanback_PickerStyle_PinPickerStyle = 2132149484;
    public static final int Widget_Leanback_PickerStyle_TimePickerStyle = 2132149485;
    /**
     * Fourteen Playback names, 2132149486 to 2132149499; PlaybackControl names precede
     * PlaybackMedia names ('C' < 'M'), PlaybackRow comes last, and PlaybackMediaItemNumberStyle
     * precedes the NumberViewFlipperStyle name because 'S' < 'V'.
     */
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2132149486;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132149487;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2132149488;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2132149489;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132149490;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132149491;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2132149492;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132149493;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132149494;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2132149495;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132149496;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132149497;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132149498;
    public static final int Widget_Leanback_PlaybackRow = 2132149499;
    /**
     * Nine Row names, 2132149500 to 2132149508; Row_Header_Description precedes Row_HeaderDock by
     * the underscore rule, and every Row_ name precedes Rows.
     */
    public static final int Widget_Leanback_Row = 2132149500;
    public static final int Widget_Leanback_Row_Header = 2132149501;
    public static final int Widget_Leanback_Row_Header_Description = 2132149502;
    public static final int Widget_Leanback_Row_HeaderDock = 2132149503;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2132149504;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2132149505;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2132149506;
    public static final int Widget_Leanback_Rows = 2132149507;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2132149508;
    /**
     * SearchOrbViewStyle at 2132149509 precedes the Title names; Title_Icon and Title_Text sit
     * before TitleView at 2132149513 by the underscore rule.
     */
    public static final int Widget_Leanback_SearchOrbViewStyle = 2132149509;
    public static final int Widget_Leanback_Title = 2132149510;
    public static final int Widget_Leanback_Title_Icon = 2132149511;
    public static final int Widget_Leanback_Title_Text = 2132149512;
    public static final int Widget_Leanback_TitleView = 2132149513;
    public static final int Widget_LeanbackBase = 2132149514;
    /**
     * 147 Widget_Material3 names, 2132149515 to 2132149661, from ActionBar_Solid to Tooltip in the
     * same character order, with no skip anywhere in the run.
     */
    public static final int Widget_Material3_ActionBar_Solid = 2132149515;
    public static final int Widget_Material3_ActionMode = 2132149516;
    public static final int Widget_Material3_AppBarLayout = 2132149517;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132149518;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132149519;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132149520;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132149521;
    public static final int Widget_Material3_Badge = 2132149522;
    public static final int Widget_Material3_BottomAppBar = 2132149523;
    public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132149524;
    public static final int Widget_Material3_BottomAppBar_Legacy = 2132149525;
    public static final int Widget_Material3_BottomNavigationView = 2132149526;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132149527;
    public static final int Widget_Material3_BottomSheet = 2132149528;
    public static final int Widget_Material3_BottomSheet_DragHandle = 2132149529;
    public static final int Widget_Material3_BottomSheet_Modal = 2132149530;
    /**
     * Nineteen Button names, 2132149531 to 2132149549; an _Icon name adjacent to its partner is
     * one above it, as ElevatedButton at 2132149532 and ElevatedButton_Icon at 2132149533.
     */
    public static final int Widget_Material3_Button = 2132149531;
    public static final int Widget_Material3_Button_ElevatedButton = 2132149532;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132149533;
    public static final int Widget_Material3_Button_Icon = 2132149534;
    public static final int Widget_Material3_Button_IconButton = 2132149535;
    public static final int Widget_Material3_Button_IconButton_Filled = 2132149536;
    public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132149537;
    public static final int Widget_Material3_Button_IconButton_Outlined = 2132149538;
    public static final int Widget_Material3_Button_OutlinedButton = 2132149539;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132149540;
    public static final int Widget_Material3_Button_TextButton = 2132149541;
    public static final int Widget_Material3_Button_TextButton_Dialog = 2132149542;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132149543;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132149544;
    public static final int Widget_Material3_Button_TextButton_Icon = 2132149545;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 2132149546;
    public static final int Widget_Material3_Button_TonalButton = 2132149547;
    public static final int Widget_Material3_Button_TonalButton_Icon = 2132149548;
    public static final int Widget_Material3_Button_UnelevatedButton = 2132149549;
    public static final int Widget_Material3_CardView_Elevated = 2132149550;
    public static final int Widget_Material3_CardView_Filled = 2132149551;
    public static final int Widget_Material3_CardView_Outlined = 2132149552;
    public static final int Widget_Material3_CheckedTextView = 2132149553;
    /**
     * Ten Chip names, 2132149554 to 2132149563, in five pairs with the _Elevated name one above
     * its partner: Assist, Filter, Input, Input_Icon and Suggestion, so Input is 2132149558 and
     * Input_Icon_Elevated is 2132149561.
     */
    public static final int Widget_Material3_Chip_Assist = 2132149554;
    public static final int Widget_Material3_Chip_Assist_Elevated = 2132149555;
    public static final int Widget_Material3_Chip_Filter = 2132149556;
    public static final int Widget_Material3_Chip_Filter_Elevated = 2132149557;
    public static final int Widget_Material3_Chip_Input = 2132149558;
    public static final int Widget_Material3_Chip_Input_Elevated = 2132149559;
    public static final int Widget_Material3_Chip_Input_Icon = 2132149560;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132149561;
    public static final int Widget_Material3_Chip_Suggestion = 2132149562;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132149563;
    public static final int Widget_Material3_ChipGroup = 2132149564;
    /**
     * CircularProgressIndicator then ExtraSmall, Medium and Small at 2132149565 to 2132149568:
     * letter order, so Medium's value lies between ExtraSmall's and Small's and value order does
     * not track size.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 2132149565;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132149566;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132149567;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 2132149568;
    public static final int Widget_Material3_CollapsingToolbar = 2132149569;
    public static final int Widget_Material3_CollapsingToolbar_Large = 2132149570;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 2132149571;
    public static final int Widget_Material3_CompoundButton_CheckBox = 2132149572;
    public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132149573;
    public static final int Widget_Material3_CompoundButton_RadioButton = 2132149574;
    public static final int Widget_Material3_CompoundButton_Switch = 2132149575;
    public static final int Widget_Material3_DrawerLayout = 2132149576;
    /**
     * Eight ExtendedFloatingActionButton names, 2132149577 to 2132149584: the four Icon_ names
     * first, then the same four suffixes without Icon_, so each plain name is four above its Icon_
     * partner, e.g. Primary at 2132149581 against Icon_Primary at 2132149577.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132149577;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132149578;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132149579;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132149580;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132149581;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132149582;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132149583;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132149584;
    /**
     * Twelve FloatingActionButton names, 2132149585 to 2132149596: four Large_ names, plain
     * Primary and Secondary, four Small_ names, then plain Surface and Tertiary, because 'Pr' and
     * 'Se' rank below 'Sm' while 'Su' and 'T' rank above it.
     */
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132149585;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132149586;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132149587;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132149588;
    public static final int Widget_Material3_FloatingActionButton_Primary = 2132149589;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 2132149590;
    public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132149591;
    public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132149592;
    public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132149593;
    public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132149594;
    public static final int Widget_Material3_FloatingActionButton_Surface = 2132149595;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132149596;
    public static final int Widget_Material3_Light_ActionBar_Solid = 2132149597;
    public static final int Widget_Material3_LinearProgressIndicator = 2132149598;
    /**
     * 22 MaterialCalendar names, 2132149599 to 2132149620. Day and its three underscore names
     * precede DayOfWeekLabel and DayTextView by the underscore rule, and the Year names mirror
     * that at the end.
     */
    public static final int Widget_Material3_MaterialCalendar = 2132149599;
    public static final int Widget_Material3_MaterialCalendar_Day = 2132149600;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132149601;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132149602;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132149603;
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132149604;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132149605;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132149606;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132149607;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132149608;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132149609;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132149610;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132149611;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132149612;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132149613;
    public static final int Widget_Material3_MaterialCalendar_Item = 2132149614;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132149615;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132149616;
    public static final int Widget_Material3_MaterialCalendar_Year = 2132149617;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132149618;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132149619;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132149620;
    public static final int Widget_Material3_MaterialDivider = 2132149621;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2132149622;
    /**
     * Nine MaterialTimePicker names, 2132149623 to 2132149631; Display and its four suffixed names
     * nest between Clock and ImageButton.
     */
    public static final int Widget_Material3_MaterialTimePicker = 2132149623;
    public static final int Widget_Material3_MaterialTimePicker_Button = 2132149624;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 2132149625;
    public static final int Widget_Material3_MaterialTimePicker_Display = 2132149626;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132149627;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132149628;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132149629;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132149630;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132149631;
    public static final int Widget_Material3_NavigationRailView = 2132149632;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132149633;
    public static final int Widget_Material3_NavigationView = 2132149634;
    public static final int Widget_Material3_PopupMenu = 2132149635;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 2132149636;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132149637;
    public static final int Widget_Material3_PopupMenu_Overflow = 2132149638;
    public static final int Widget_Material3_Slider = 2132149639;
    public static final int Widget_Material3_Snackbar = 2132149640;
    public static final int Widget_Material3_Snackbar_FullWidth = 2132149641;
    public static final int Widget_Material3_Snackbar_TextView = 2132149642;
    public static final int Widget_Material3_TabLayout = 2132149643;
    public static final int Widget_Material3_TabLayout_OnSurface = 2132149644;
    public static final int Widget_Material3_TabLayout_Secondary = 2132149645;
    /**
     * Four TextInputEditText and eight TextInputLayout names, 2132149646 to 2132149657; among the
     * Layout names FilledBox_Dense_ExposedDropdownMenu precedes FilledBox_ExposedDropdownMenu
     * because 'D' ranks below 'E'.
     */
    public static final int Widget_Material3_TextInputEditText_FilledBox = 2132149646;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132149647;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132149648;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132149649;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 2132149650;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132149651;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132149652;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132149653;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132149654;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132149655;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132149656;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132149657;
    public static final int Widget_Material3_Toolbar = 2132149658;
    public static final int Widget_Material3_Toolbar_OnSurface = 2132149659;
    public static final int Widget_Material3_Toolbar_Surface = 2132149660;
    public static final int Widget_Material3_Tooltip = 2132149661;
    /**
     * 126 Widget_MaterialComponents names, 2132149662 to 2132149787. Where a suffix exists under
     * Widget_Material3 too, the offset is not fixed: MaterialCalendar is 2132149717 here against
     * 2132149599, 118 apart, while Tooltip is 2132149787 against 2132149661, 126 apart.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2132149662;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132149663;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2132149664;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2132149665;
    public static final int Widget_MaterialComponents_ActionMode = 2132149666;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132149667;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132149668;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132149669;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132149670;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132149671;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132149672;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132149673;
    public static final int Widget_MaterialComponents_Badge = 2132149674;
    public static final int Widget_MaterialComponents_BottomAppBar = 2132149675;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132149676;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132149677;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2132149678;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132149679;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132149680;
    public static final int Widget_MaterialComponents_BottomSheet = 2132149681;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132149682;
    /**
     * Twelve Button names, 2132149683 to 2132149694; Dialog, Dialog_Flush and Dialog_Icon nest
     * under TextButton in letter order.
     */
    public static final int Widget_MaterialComponents_Button = 2132149683;
    public static final int Widget_MaterialComponents_Button_Icon = 2132149684;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132149685;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132149686;
    public static final int Widget_MaterialComponents_Button_TextButton = 2132149687;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132149688;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132149689;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132149690;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132149691;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132149692;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132149693;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132149694;
    public static final int Widget_MaterialComponents_CardView = 2132149695;
    public static final int Widget_MaterialComponents_CheckedTextView = 2132149696;
    public static final int Widget_MaterialComponents_Chip_Action = 2132149697;
    public static final int Widget_MaterialComponents_Chip_Choice = 2132149698;
    public static final int Widget_MaterialComponents_Chip_Entry = 2132149699;
    public static final int Widget_MaterialComponents_Chip_Filter = 2132149700;
    public static final int Widget_MaterialComponents_ChipGroup = 2132149701;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132149702;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132149703;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132149704;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132149705;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2132149706;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132149707;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132149708;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132149709;
    public static final int Widget_MaterialComponents_CustomCardView = 2132149710;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132149711;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132149712;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2132149713;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132149714;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132149715;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132149716;
    /**
     * 23 MaterialCalendar names, 2132149717 to 2132149739, one more than the Widget_Material3 set
     * because HeaderConfirmButton has no Material3 partner; it sits between HeaderCancelButton and
     * HeaderDivider.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 2132149717;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132149718;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132149719;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132149720;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132149721;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132149722;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132149723;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132149724;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132149725;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132149726;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132149727;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132149728;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132149729;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132149730;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132149731;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132149732;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132149733;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132149734;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132149735;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132149736;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132149737;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132149738;
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132149739;
    public static final int Widget_MaterialComponents_MaterialDivider = 2132149740;
    /**
     * Five NavigationRailView names, 2132149741 to 2132149745; Colored_Compact follows Colored by
     * the prefix rule, and Compact follows both because 'l' ranks below 'm'.
     */
    public static final int Widget_MaterialComponents_NavigationRailView = 2132149741;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132149742;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132149743;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132149744;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132149745;
    public static final int Widget_MaterialComponents_NavigationView = 2132149746;
    public static final int Widget_MaterialComponents_PopupMenu = 2132149747;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132149748;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132149749;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132149750;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2132149751;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2132149752;
    public static final int Widget_MaterialComponents_Slider = 2132149753;
    public static final int Widget_MaterialComponents_Snackbar = 2132149754;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132149755;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2132149756;
    public static final int Widget_MaterialComponents_TabLayout = 2132149757;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2132149758;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132149759;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132149760;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132149761;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132149762;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132149763;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132149764;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132149765;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132149766;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132149767;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132149768;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132149769;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132149770;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132149771;
    public static final int Widget_MaterialComponents_TextView = 2132149772;
    /**
     * Ten TimePicker names, 2132149773 to 2132149782; ImageButton_ShapeAppearance follows
     * ImageButton and closes the run.
     */
    public static final int Widget_MaterialComponents_TimePicker = 2132149773;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2132149774;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2132149775;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2132149776;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2132149777;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132149778;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132149779;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132149780;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132149781;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132149782;
    /**
     * Four Toolbar names and Tooltip, 2132149783 to 2132149787, close the
     * Widget_MaterialComponents names.
     */
    public static final int Widget_MaterialComponents_Toolbar = 2132149783;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2132149784;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132149785;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2132149786;
    public static final int Widget_MaterialComponents_Tooltip = 2132149787;
    /**
     * Widget_MediaRouter_Light_MediaRouteButton at 2132149788 precedes
     * Widget_MediaRouter_MediaRouteButton at 2132149789 because 'L' ranks below 'M'.
     */
    public static final int Widget_MediaRouter_Light_MediaRouteButton = 2132149788;
    public static final int Widget_MediaRouter_MediaRouteButton = 2132149789;
    /**
     * Holds 2132149790, the highest value among names that begin with a capital letter; every name
     * beginning with a lowercase letter follows it because capitals rank below lowercase letters.
     */
    public static final int Widget_Support_CoordinatorLayout = 2132149790;
    /**
     * First of the ten lowercase-initial names, at 2132149791; they run unbroken to 2132149800. In
     * plain character codes 'a' (97) follows 'W' (87), so this placement agrees with character
     * codes, unlike the ranking of the underscore elsewhere.
     */
    public static final int actionTitleStyle = 2132149791;
    /**
     * Six names with the prefix com_facebook_, 2132149792 to 2132149797; com_facebook_auth_dialog
     * precedes com_facebook_auth_dialog_instructions_textview, and com_facebook_button precedes
     * com_facebook_button_like, by the prefix rule.
     */
    public static final int com_facebook_activity_theme = 2132149792;
    public static final int com_facebook_auth_dialog = 2132149793;
    public static final int com_facebook_auth_dialog_instructions_textview = 2132149794;
    public static final int com_facebook_button = 2132149795;
    public static final int com_facebook_button_like = 2132149796;
    public static final int com_facebook_loginview_default_style = 2132149797;
    /**
     * roundedImageView and roundedTopImageView, 2132149798 and 2132149799: 'I' ranks below 'T'
     * after the shared 'rounded'.
     */
    public static final int roundedImageView = 2132149798;
    public static final int roundedTopImageView = 2132149799;
    /**
     * Highest value, 2132149800, leaving 2147483647 − 2132149800 = 15333847 below
     * Integer.MAX_VALUE. Sums of two of these ints overflow: 2132148224 + 2132148224 wraps to
     * −30670848, while any difference between two of them stays within ±1576, so subtraction-based
     * comparisons of these values cannot overflow.
     */
    public static final int tooltip_bubble_text = 2132149800;
}
