/*
 * Holds a flat table of named int constants that other code reads by name; it has no methods and
 * no instance state, so the only code that runs is the static block at the end. Most constants get
 * their value in the declaration, which makes them compile-time constants that the Java compiler
 * copies into every class that reads them. A smaller set is declared blank and assigned once in
 * the static block, so reads of those go through this class at run time and trigger its
 * initialization first. Every value shares the upper half 0x7f16. Declarations follow the names
 * roughly in order, not the values.
 */
package app.resources4;

/**
 * Being final, the class cannot be extended. It declares no constructor, so the compiler supplies
 * a public no-argument one, but an instance carries no fields; every member is reached statically,
 * as in StyleIds.AppTheme.
 */
public final class StyleIds {
  /**
   * Holds the smallest value in the table, 0x7f160000. From here the low half climbs by exactly
   * one per line through AppButtonTV_SignIn at 0x7f160015, so within this run a new value can be
   * checked against both neighbours at a glance.
   */
  public static final int ActionBar = 0x7f160000;
  public static final int ActionBar_Title = 0x7f160001;
  public static final int ActionModeStyle = 0x7f160002;
  public static final int ActionModeTitle = 0x7f160003;
  public static final int ActivityFadeAnimation = 0x7f160004;
  public static final int ActivityLeanbackFadeAnimation = 0x7f160005;
  public static final int AlertDialog_AppCompat = 0x7f160006;
  public static final int AlertDialog_AppCompat_Light = 0x7f160007;
  public static final int Animation_AppCompat_Dialog = 0x7f160008;
  public static final int Animation_AppCompat_DropDownUp = 0x7f160009;
  public static final int Animation_AppCompat_Tooltip = 0x7f16000a;
  public static final int Animation_Design_BottomSheetDialog = 0x7f16000b;
  public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f16000c;
  public static final int AppButtonTV = 0x7f16000d;
  public static final int AppButtonTV_Action = 0x7f16000e;
  public static final int AppButtonTV_CardButton = 0x7f16000f;
  public static final int AppButtonTV_Details = 0x7f160010;
  public static final int AppButtonTV_FavAction = 0x7f160011;
  public static final int AppButtonTV_Leanback = 0x7f160012;
  public static final int AppButtonTV_OnBoarding = 0x7f160013;
  public static final int AppButtonTV_ShortCode = 0x7f160014;
  public static final int AppButtonTV_SignIn = 0x7f160015;
  /**
   * Jumps from 0x7f160015 on the line above to 0x7f160018; no field in this table takes 0x7f160016
   * or 0x7f160017. Values are therefore not dense, and an id must never be computed by adding an
   * offset to a neighbour.
   */
  public static final int AppTheme = 0x7f160018;
  public static final int AppTheme_AppBarOverlay = 0x7f160019;
  public static final int AppTheme_Auth = 0x7f16001a;
  /**
   * Left blank here and assigned 0x7f16001b in the static block, which places it between
   * AppTheme_Auth (0x7f16001a) and AppTheme_Card (0x7f16001c). Because it has no initializer it is
   * not a constant variable, so a switch case label or an annotation element cannot name it, while
   * AppTheme_Auth on the line above can be used in either.
   */
  public static final int AppTheme_BrandedLaunch;
  /**
   * Assigned 0x7f16001c in the static block, one below AppTheme_Card_FullScreen (0x7f16001d). A
   * switch may use case StyleIds.AppTheme_Card_FullScreen but not case StyleIds.AppTheme_Card; the
   * second form fails to compile because the value is only known once the static block runs.
   */
  public static final int AppTheme_Card;
  /**
   * Initialized inline, so classes compiled against this value keep the number 0x7f16001d in their
   * own bytecode. After editing it, every class that reads it must be recompiled, or it goes on
   * using the old number.
   */
  public static final int AppTheme_Card_FullScreen = 0x7f16001d;
  public static final int AppTheme_CastExpanded = 0x7f16001e;
  public static final int AppTheme_Leanback = 0x7f16001f;
  /**
   * Assigned 0x7f160020 in the static block, between AppTheme_Leanback (0x7f16001f) and the
   * _WithSlidingAnimation variant (0x7f160021). The value sequence stays unbroken across inline
   * and static-block fields, so the two kinds of declaration share one number space.
   */
  public static final int AppTheme_Leanback_Avenues;
  public static final int AppTheme_Leanback_Avenues_WithSlidingAnimation = 0x7f160021;
  /**
   * Assigned 0x7f160022 later in the static block, directly below AppTheme_Leanback_DefaultCard at
   * 0x7f160023.
   */
  public static final int AppTheme_Leanback_Cards;
  public static final int AppTheme_Leanback_DefaultCard = 0x7f160023;
  public static final int AppTheme_Leanback_Details = 0x7f160024;
  /**
   * Takes 0x7f160026 while AppTheme_Leanback_Details above has 0x7f160024; no field here uses
   * 0x7f160025.
   */
  public static final int AppTheme_Leanback_Preference = 0x7f160026;
  public static final int AppTheme_Leanback_Settings = 0x7f160027;
  /**
   * Assigned 0x7f160028 in the static block. The next declared value, AppTheme_Npvr, is
   * 0x7f16002a, so 0x7f160029 is taken by no field here either.
   */
  public static final int AppTheme_Leanback_SquareBigCard;
  /**
   * The AppTheme_Npvr group runs 0x7f16002a through 0x7f16002e in declaration order, one step per
   * line.
   */
  public static final int AppTheme_Npvr = 0x7f16002a;
  public static final int AppTheme_Npvr_DeleteAllButtonStyle = 0x7f16002b;
  public static final int AppTheme_Npvr_DeleteAllButtonTheme = 0x7f16002c;
  public static final int AppTheme_Npvr_DeleteSelectedButtonStyle = 0x7f16002d;
  public static final int AppTheme_Npvr_DeleteSelectedButtonTheme = 0x7f16002e;
  public static final int AppTheme_Overlay = 0x7f16002f;
  public static final int AppTheme_Overlay_Dark = 0x7f160030;
  public static final int AppTheme_Overlay_Light = 0x7f160031;
  public static final int AppTheme_Player = 0x7f160032;
  public static final int AppTheme_Player_Button = 0x7f160033;
  public static final int AppTheme_RemoteControl = 0x7f160034;
  public static final int AppTheme_RemoteControl_Button = 0x7f160035;
  public static final int AppTheme_WithSlidingAnimation = 0x7f160036;
  /**
   * Assigned 0x7f160037 in the static block; its sibling AudioSubsTextAppearance takes the next
   * value, 0x7f160038, inline.
   */
  public static final int AudioSubsRoundedStyle;
  public static final int AudioSubsTextAppearance = 0x7f160038;
  /**
   * Assigned 0x7f160039 in the static block. The AuthUI_ names under it are all inline and run
   * without a break from 0x7f16003a to 0x7f160046, so every child sits above the parent's value.
   */
  public static final int AuthUI;
  public static final int AuthUI_AuthMethodPicker = 0x7f16003a;
  public static final int AuthUI_AuthMethodPicker_ButtonHolder = 0x7f16003b;
  public static final int AuthUI_AuthMethodPicker_MainLogo = 0x7f16003c;
  public static final int AuthUI_AuthMethodPicker_TopLogo = 0x7f16003d;
  public static final int AuthUI_Button = 0x7f16003e;
  public static final int AuthUI_Button_AccountChooser = 0x7f16003f;
  public static final int AuthUI_Button_AccountChooser_AppleButton = 0x7f160040;
  public static final int AuthUI_Button_AccountChooser_EmailButton = 0x7f160041;
  public static final int AuthUI_Button_AccountChooser_FacebookButton = 0x7f160042;
  public static final int AuthUI_Button_AccountChooser_GoogleButton = 0x7f160043;
  public static final int AuthUI_Text = 0x7f160044;
  public static final int AuthUI_Text_FooterText = 0x7f160045;
  public static final int AuthUI_Text_T08 = 0x7f160046;
  /**
   * The Avenues names take 0x7f160047 to 0x7f16004a, one step each, closing the run that began at
   * AuthUI_AuthMethodPicker.
   */
  public static final int AvenuesContainerStyle = 0x7f160047;
  public static final int AvenuesRowsVerticalGridStyle = 0x7f160048;
  public static final int AvenuesTopLogoStyle = 0x7f160049;
  public static final int AvenuesTopTitleStyle = 0x7f16004a;
  /**
   * Declared among names near 0x7f16004a but valued 0x7f160152, which is where it falls in value
   * order: between Base_Widget_MaterialComponents_TextView (0x7f160151) and BottomNavigationMenu
   * (0x7f160153). It shows that a field's position in the declarations says little about its
   * number.
   */
  public static final int BasePreferenceThemeOverlay = 0x7f160152;
  /**
   * The Base_ group starts at 0x7f16004b, directly after AvenuesTopTitleStyle's 0x7f16004a, and
   * its values keep climbing from there even though BasePreferenceThemeOverlay is declared in
   * between.
   */
  public static final int Base_AlertDialog_AppCompat = 0x7f16004b;
  public static final int Base_AlertDialog_AppCompat_Light = 0x7f16004c;
  public static final int Base_Animation_AppCompat_Dialog = 0x7f16004d;
  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f16004e;
  public static final int Base_Animation_AppCompat_Tooltip = 0x7f16004f;
  public static final int Base_CardView = 0x7f160050;
  /**
   * Declared before Base_DialogWindowTitle_AppCompat yet valued one higher: 0x7f160052 against
   * 0x7f160051. Where one name extends the other, the name ending in an underscore part tends to
   * get the lower number while its position in the declarations is swapped.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f160052;
  public static final int Base_DialogWindowTitle_AppCompat = 0x7f160051;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f160053;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f160054;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f160055;
  /**
   * Base_TextAppearance_ entries climb by one per line from 0x7f160056 to 0x7f160089 without a gap
   * or swap.
   */
  public static final int Base_TextAppearance_AppCompat = 0x7f160056;
  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f160057;
  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f160058;
  public static final int Base_TextAppearance_AppCompat_Button = 0x7f160059;
  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f16005a;
  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f16005b;
  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f16005c;
  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f16005d;
  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f16005e;
  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f16005f;
  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f160060;
  public static final int Base_TextAppearance_AppCompat_Large = 0x7f160061;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f160062;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f160063;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f160064;
  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f160065;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f160066;
  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f160067;
  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f160068;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f160069;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f16006a;
  public static final int Base_TextAppearance_AppCompat_Small = 0x7f16006b;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f16006c;
  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f16006d;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f16006e;
  public static final int Base_TextAppearance_AppCompat_Title = 0x7f16006f;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f160070;
  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f160071;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f160072;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f160073;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f160074;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f160075;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f160076;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f160077;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f160078;
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f160079;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f16007a;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f16007b;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f16007c;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f16007d;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f16007e;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f16007f;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f160080;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f160081;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f160082;
  public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f160083;
  public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f160084;
  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f160085;
  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f160086;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f160087;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f160088;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f160089;
  /**
   * The Base_ThemeOverlay_ block (0x7f1600b1 to 0x7f1600c0) is declared ahead of the Base_Theme_
   * block below, although its numbers all come after that block's 0x7f16008a to 0x7f1600b0. Both
   * runs are gap-free, and together they cover 0x7f16008a to 0x7f1600c0 contiguously.
   */
  public static final int Base_ThemeOverlay_AppCompat = 0x7f1600b1;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f1600b2;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f1600b3;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1600b4;
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f1600b5;
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1600b6;
  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f1600b7;
  public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1600b8;
  public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1600b9;
  public static final int Base_ThemeOverlay_Material3_Dialog = 0x7f1600ba;
  public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f1600bb;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f1600bc;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1600bd;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1600be;
  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1600bf;
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1600c0;
  /**
   * Base_Theme_ values restart at 0x7f16008a, the value right after
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title (0x7f160089), so the two blocks join in
   * value even though Base_ThemeOverlay_ sits between them in the declarations.
   */
  public static final int Base_Theme_AppCompat = 0x7f16008a;
  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f16008b;
  public static final int Base_Theme_AppCompat_Dialog = 0x7f16008c;
  /**
   * Valued 0x7f160090 but declared before the Dialog_ variants 0x7f16008d to 0x7f16008f. The same
   * swap repeats for each DialogWhenLarge entry under a Dialog parent, such as 0x7f160097 for the
   * Light variant below.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f160090;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f16008d;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f16008e;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f16008f;
  public static final int Base_Theme_AppCompat_Light = 0x7f160091;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f160092;
  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f160093;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f160097;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f160094;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f160095;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f160096;
  public static final int Base_Theme_Material3_Dark = 0x7f160098;
  public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f160099;
  public static final int Base_Theme_Material3_Dark_Dialog = 0x7f16009a;
  public static final int Base_Theme_Material3_Light = 0x7f16009b;
  public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f16009c;
  public static final int Base_Theme_Material3_Light_Dialog = 0x7f16009d;
  public static final int Base_Theme_MaterialComponents = 0x7f16009e;
  public static final int Base_Theme_MaterialComponents_Bridge = 0x7f16009f;
  public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f1600a0;
  public static final int Base_Theme_MaterialComponents_Dialog = 0x7f1600a1;
  /**
   * Takes 0x7f1600a6, above the four Dialog_ children 0x7f1600a2 to 0x7f1600a5 declared after it;
   * the Light counterpart below does the same with 0x7f1600b0 after 0x7f1600ab to 0x7f1600af.
   */
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f1600a6;
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f1600a2;
  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f1600a3;
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f1600a4;
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f1600a5;
  public static final int Base_Theme_MaterialComponents_Light = 0x7f1600a7;
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f1600a8;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f1600a9;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1600aa;
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f1600ab;
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1600b0;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1600ac;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1600ad;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1600ae;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1600af;
  /**
   * The Base_V14_ThemeOverlay_ entries (0x7f1600d0 to 0x7f1600d4) precede the Base_V14_Theme_
   * entries (0x7f1600c1 to 0x7f1600cf) in the declarations but follow them in value.
   * Base_V14_Widget_ then resumes at 0x7f1600d5.
   */
  public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1600d0;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1600d1;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1600d2;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1600d3;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1600d4;
  public static final int Base_V14_Theme_Material3_Dark = 0x7f1600c1;
  public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f1600c2;
  public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x7f1600c3;
  public static final int Base_V14_Theme_Material3_Light = 0x7f1600c4;
  public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f1600c5;
  public static final int Base_V14_Theme_Material3_Light_Dialog = 0x7f1600c6;
  public static final int Base_V14_Theme_MaterialComponents = 0x7f1600c7;
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f1600c8;
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f1600c9;
  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f1600ca;
  public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f1600cb;
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f1600cc;
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1600cd;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f1600ce;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1600cf;
  public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1600d5;
  /**
   * As with the V14 names, Base_V21_ThemeOverlay_ takes 0x7f1600de to 0x7f1600e0 while the
   * Base_V21_Theme_ lines below take the lower 0x7f1600d6 to 0x7f1600dd.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1600de;
  public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1600df;
  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1600e0;
  public static final int Base_V21_Theme_AppCompat = 0x7f1600d6;
  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f1600d7;
  public static final int Base_V21_Theme_AppCompat_Light = 0x7f1600d8;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1600d9;
  public static final int Base_V21_Theme_MaterialComponents = 0x7f1600da;
  public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f1600db;
  public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f1600dc;
  public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1600dd;
  /**
   * From Base_V22 through Base_V28 the values rise by one per line, 0x7f1600e1 to 0x7f1600ed, with
   * no swaps.
   */
  public static final int Base_V22_Theme_AppCompat = 0x7f1600e1;
  public static final int Base_V22_Theme_AppCompat_Light = 0x7f1600e2;
  public static final int Base_V23_Theme_AppCompat = 0x7f1600e3;
  public static final int Base_V23_Theme_AppCompat_Light = 0x7f1600e4;
  public static final int Base_V24_Theme_Material3_Dark = 0x7f1600e5;
  public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x7f1600e6;
  public static final int Base_V24_Theme_Material3_Light = 0x7f1600e7;
  public static final int Base_V24_Theme_Material3_Light_Dialog = 0x7f1600e8;
  public static final int Base_V26_Theme_AppCompat = 0x7f1600e9;
  public static final int Base_V26_Theme_AppCompat_Light = 0x7f1600ea;
  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1600eb;
  public static final int Base_V28_Theme_AppCompat = 0x7f1600ec;
  public static final int Base_V28_Theme_AppCompat_Light = 0x7f1600ed;
  public static final int Base_V7_Theme_AppCompat = 0x7f1600ee;
  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1600ef;
  public static final int Base_V7_Theme_AppCompat_Light = 0x7f1600f0;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1600f1;
  /**
   * Here Base_V7_ThemeOverlay_ is declared after the Base_V7_Theme_ lines, the opposite of the V14
   * and V21 groups, and its value 0x7f1600f2 follows theirs directly. The declaration order is not
   * a strict rule, so a maintainer locating a name should search for it rather than rely on its
   * expected position.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1600f2;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1600f3;
  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1600f4;
  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1600f5;
  /**
   * Base_Widget_AppCompat_ entries begin at 0x7f1600f6, right after
   * Base_V7_Widget_AppCompat_Toolbar at 0x7f1600f5.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f1600f6;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1600f7;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1600f8;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1600f9;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1600fa;
  public static final int Base_Widget_AppCompat_ActionButton = 0x7f1600fb;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1600fc;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1600fd;
  public static final int Base_Widget_AppCompat_ActionMode = 0x7f1600fe;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1600ff;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f160100;
  public static final int Base_Widget_AppCompat_Button = 0x7f160101;
  /**
   * Base_Widget_AppCompat_ButtonBar and its AlertDialog child hold 0x7f160107 and 0x7f160108, yet
   * they are declared before the Button_ variants that take 0x7f160102 to 0x7f160106.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f160107;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f160108;
  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f160102;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f160103;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f160104;
  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f160105;
  public static final int Base_Widget_AppCompat_Button_Small = 0x7f160106;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f160109;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f16010a;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f16010b;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f16010c;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f16010d;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f16010e;
  public static final int Base_Widget_AppCompat_EditText = 0x7f16010f;
  public static final int Base_Widget_AppCompat_ImageButton = 0x7f160110;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f160111;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f160112;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f160113;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f160114;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f160115;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f160116;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f160117;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f160118;
  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f160119;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f16011a;
  public static final int Base_Widget_AppCompat_ListView = 0x7f16011b;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f16011c;
  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f16011d;
  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f16011e;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f16011f;
  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f160120;
  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f160121;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f160122;
  public static final int Base_Widget_AppCompat_RatingBar = 0x7f160123;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f160124;
  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f160125;
  public static final int Base_Widget_AppCompat_SearchView = 0x7f160126;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f160127;
  public static final int Base_Widget_AppCompat_SeekBar = 0x7f160128;
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f160129;
  public static final int Base_Widget_AppCompat_Spinner = 0x7f16012a;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f16012b;
  public static final int Base_Widget_AppCompat_TextView = 0x7f16012c;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f16012d;
  public static final int Base_Widget_AppCompat_Toolbar = 0x7f16012e;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f16012f;
  /**
   * Base_Widget_Design_, Base_Widget_Material3_ and Base_Widget_MaterialComponents_ continue the
   * count from 0x7f160130 to 0x7f160151 without a break.
   */
  public static final int Base_Widget_Design_TabLayout = 0x7f160130;
  public static final int Base_Widget_Material3_ActionBar_Solid = 0x7f160131;
  public static final int Base_Widget_Material3_ActionMode = 0x7f160132;
  public static final int Base_Widget_Material3_CardView = 0x7f160133;
  public static final int Base_Widget_Material3_Chip = 0x7f160134;
  public static final int Base_Widget_Material3_CollapsingToolbar = 0x7f160135;
  public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f160136;
  public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f160137;
  public static final int Base_Widget_Material3_CompoundButton_Switch = 0x7f160138;
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f160139;
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f16013a;
  public static final int Base_Widget_Material3_FloatingActionButton = 0x7f16013b;
  public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x7f16013c;
  public static final int Base_Widget_Material3_FloatingActionButton_Small = 0x7f16013d;
  public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f16013e;
  public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f16013f;
  public static final int Base_Widget_Material3_Snackbar = 0x7f160140;
  public static final int Base_Widget_Material3_TabLayout = 0x7f160141;
  public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x7f160142;
  public static final int Base_Widget_Material3_TabLayout_Secondary = 0x7f160143;
  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f160144;
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f160145;
  public static final int Base_Widget_MaterialComponents_Chip = 0x7f160146;
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f160147;
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f160148;
  public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f160149;
  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f16014a;
  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f16014b;
  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f16014c;
  public static final int Base_Widget_MaterialComponents_Slider = 0x7f16014d;
  public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f16014e;
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f16014f;
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f160150;
  public static final int Base_Widget_MaterialComponents_TextView = 0x7f160151;
  /**
   * Resumes at 0x7f160153; the 0x7f160152 between it and Base_Widget_MaterialComponents_TextView
   * belongs to BasePreferenceThemeOverlay, declared far above.
   */
  public static final int BottomNavigationMenu = 0x7f160153;
  public static final int BottomNavigationMenuTextAppearance = 0x7f160154;
  public static final int ButtonsBarButton = 0x7f160155;
  public static final int ButtonsBarButton_NoLabels = 0x7f160156;
  public static final int ButtonsBarButton_NoLabels_Big = 0x7f160157;
  public static final int ButtonsBarButton_NoLabels_Small = 0x7f160158;
  /**
   * This line and the two below are blank finals, assigned 0x7f160159, 0x7f16015a and 0x7f16015b
   * in the static block. They sit between ButtonsBarButton_NoLabels_Small (0x7f160158) and
   * CardSeriesEpisodesSorting (0x7f16015c).
   */
  public static final int CardHeaderEpisodeInfoTextAppearance;
  public static final int CardHeaderEpisodeSeparatorTextAppearance;
  public static final int CardHeaderEpisodeTitleTextAppearance;
  public static final int CardSeriesEpisodesSorting = 0x7f16015c;
  public static final int CardSeriesEpisodesSortingTextAppearance = 0x7f16015d;
  /**
   * Assigned 0x7f16015e in the static block, between CardSeriesEpisodesSortingTextAppearance
   * (0x7f16015d) and CardToolbarTitle (0x7f16015f).
   */
  public static final int CardStyle;
  public static final int CardToolbarTitle = 0x7f16015f;
  /**
   * Assigned 0x7f160160 in the static block, while its parent CardToolbarTitle above has the
   * inline value 0x7f16015f.
   */
  public static final int CardToolbarTitle_Expanded;
  /**
   * Assigned 0x7f160161 in the static block, yet its _Dark and _Light children are inline at
   * 0x7f160162 and 0x7f160163. A parent can be blank while its children are constant, so no rule
   * about inline versus static-block form can be inferred from a name.
   */
  public static final int CardView;
  public static final int CardView_Dark = 0x7f160162;
  public static final int CardView_Light = 0x7f160163;
  /**
   * The Cast names run 0x7f160164 to 0x7f160168.
   */
  public static final int CastExpandedController = 0x7f160164;
  public static final int CastIntroOverlay = 0x7f160165;
  public static final int CastMiniController = 0x7f160166;
  public static final int CastSubtitleTextAppearance = 0x7f160167;
  public static final int CastTitleTextAppearance = 0x7f160168;
  /**
   * This line and the next two are blank finals assigned 0x7f160169, 0x7f16016a and 0x7f16016b in
   * the static block, completing the run up to CustomCastExpandedController at 0x7f16016c.
   */
  public static final int CategoryGenreReleaseDateTextAppearance;
  public static final int ChannelLogoView;
  public static final int ContextMenuTheme;
  public static final int CustomCastExpandedController = 0x7f16016c;
  public static final int CustomCastExpandedControllerToolbarStyle = 0x7f16016d;
  public static final int CustomCastMiniController = 0x7f16016e;
  public static final int CustomCastTheme = 0x7f16016f;
  public static final int CustomRowHeaderStyle = 0x7f160170;
  /**
   * Jumps from 0x7f160170 (CustomRowHeaderStyle) to 0x7f16017e, so no field here holds any of the
   * thirteen values 0x7f160171 to 0x7f16017d.
   */
  public static final int DefaultCardImageStyle = 0x7f16017e;
  public static final int DefaultCardStyle = 0x7f16017f;
  public static final int DialogButtonStyle = 0x7f160180;
  public static final int DialogButtonTheme = 0x7f160181;
  public static final int DialogStyle_Dark = 0x7f160182;
  public static final int DialogStyle_Light = 0x7f160183;
  /**
   * Assigned 0x7f160184 in the static block. Its _Dark child is 0x7f160186, and no field here
   * takes 0x7f160185.
   */
  public static final int DialogTheme;
  public static final int DialogTheme_Dark = 0x7f160186;
  public static final int DialogTheme_Light = 0x7f160187;
  /**
   * Assigned 0x7f160188 in the static block, just below Dpad's 0x7f160189.
   */
  public static final int DirectorsActorsTextAppearance;
  public static final int Dpad = 0x7f160189;
  public static final int DrawerArrowStyle = 0x7f16018a;
  /**
   * Assigned 0x7f16018b in the static block, the last value before the table skips to
   * HubTabTextAppearance.
   */
  public static final int EmptyAvenue;
  /**
   * Takes 0x7f1601c9. The sixty-one values from 0x7f16018c to 0x7f1601c8 belong to no field in
   * this table, the widest skip in the file.
   */
  public static final int HubTabTextAppearance = 0x7f1601c9;
  /**
   * The LeanbackPreference_ entries climb one per line from 0x7f1601ca to 0x7f1601d6.
   */
  public static final int LeanbackPreference = 0x7f1601ca;
  public static final int LeanbackPreference_Category = 0x7f1601cb;
  public static final int LeanbackPreference_CheckBoxPreference = 0x7f1601cc;
  public static final int LeanbackPreference_DialogPreference = 0x7f1601cd;
  public static final int LeanbackPreference_DialogPreference_EditTextPreference = 0x7f1601ce;
  public static final int LeanbackPreference_EditText = 0x7f1601cf;
  public static final int LeanbackPreference_Information = 0x7f1601d0;
  public static final int LeanbackPreference_PreferenceScreen = 0x7f1601d1;
  public static final int LeanbackPreference_SeekBarPreference = 0x7f1601d2;
  public static final int LeanbackPreference_SubTitle = 0x7f1601d3;
  public static final int LeanbackPreference_SwitchPreference = 0x7f1601d4;
  public static final int LeanbackPreference_SwitchPreferenceCompat = 0x7f1601d5;
  public static final int LeanbackPreference_Title = 0x7f1601d6;
  /**
   * The parent is initialized inline at 0x7f1601d7, while its eleven suffixed variants on the next
   * lines are blank and take 0x7f1601d8 to 0x7f1601e2 in the static block, in the same order as
   * declared here.
   */
  public static final int LocationTypeRoundedStyle = 0x7f1601d7;
  public static final int LocationTypeRoundedStyle_App;
  public static final int LocationTypeRoundedStyle_Catchup;
  public static final int LocationTypeRoundedStyle_EST;
  public static final int LocationTypeRoundedStyle_Future;
  public static final int LocationTypeRoundedStyle_Live;
  public static final int LocationTypeRoundedStyle_LivePlayer;
  public static final int LocationTypeRoundedStyle_Past;
  public static final int LocationTypeRoundedStyle_Preview;
  public static final int LocationTypeRoundedStyle_Recording;
  public static final int LocationTypeRoundedStyle_SVOD;
  public static final int LocationTypeRoundedStyle_TVOD;
  /**
   * Inline values resume at 0x7f1601e3, one above the last static-block variant,
   * LocationTypeRoundedStyle_TVOD (0x7f1601e2).
   */
  public static final int LocationTypeTextAppearance = 0x7f1601e3;
  public static final int LocationTypeTextAppearance_Player = 0x7f1601e4;
  /**
   * MaterialAlertDialog_ entries run 0x7f1601e5 to 0x7f1601f7 in declaration order; the
   * MediaRouter lines after them continue to 0x7f1601fb.
   */
  public static final int MaterialAlertDialog_Material3 = 0x7f1601e5;
  public static final int MaterialAlertDialog_Material3_Body_Text = 0x7f1601e6;
  public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f1601e7;
  public static final int MaterialAlertDialog_Material3_Title_Icon = 0x7f1601e8;
  public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f1601e9;
  public static final int MaterialAlertDialog_Material3_Title_Panel = 0x7f1601ea;
  public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f1601eb;
  public static final int MaterialAlertDialog_Material3_Title_Text = 0x7f1601ec;
  public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f1601ed;
  public static final int MaterialAlertDialog_MaterialComponents = 0x7f1601ee;
  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f1601ef;
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f1601f0;
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f1601f1;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f1601f2;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f1601f3;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f1601f4;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f1601f5;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f1601f6;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f1601f7;
  public static final int MediaRouteButton_Dark = 0x7f1601f8;
  public static final int MediaRouteButton_Light = 0x7f1601f9;
  public static final int MediaRouterTheme_Dark = 0x7f1601fa;
  public static final int MediaRouterTheme_Light = 0x7f1601fb;
  /**
   * Takes 0x7f16020d after MediaRouterTheme_Light's 0x7f1601fb; no field here holds the seventeen
   * values 0x7f1601fc to 0x7f16020c.
   */
  public static final int OnBoardingButton = 0x7f16020d;
  public static final int OnBoardingButtonTheme = 0x7f16020e;
  public static final int OnBoardingLabel = 0x7f16020f;
  public static final int OverlayButtonStyle = 0x7f160210;
  public static final int OverlayButtonTheme = 0x7f160211;
  /**
   * Assigned 0x7f160212 in the static block, between OverlayButtonTheme (0x7f160211) and
   * ParentalGuidanceTextAppearance (0x7f160213).
   */
  public static final int ParentalGuidanceRoundedStyle;
  public static final int ParentalGuidanceTextAppearance = 0x7f160213;
  /**
   * Takes 0x7f160215; no field here holds 0x7f160214.
   */
  public static final int PayBottomSheetWidth = 0x7f160215;
  /**
   * This line and the three below are blank finals assigned the consecutive values 0x7f160216 to
   * 0x7f160219 in the static block, each longer name one higher than the name it extends.
   */
  public static final int PayConfirmationTextAppearanceSummary;
  public static final int PayConfirmationTextAppearanceSummary_Sub;
  public static final int PayConfirmationTextAppearanceSummary_Sub_Extra;
  public static final int PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet;
  /**
   * Platform_ starts at 0x7f160220, so no field here holds the six values 0x7f16021a to
   * 0x7f16021f.
   */
  public static final int Platform_AppCompat = 0x7f160220;
  public static final int Platform_AppCompat_Light = 0x7f160221;
  public static final int Platform_MaterialComponents = 0x7f160222;
  public static final int Platform_MaterialComponents_Dialog = 0x7f160223;
  public static final int Platform_MaterialComponents_Light = 0x7f160224;
  public static final int Platform_MaterialComponents_Light_Dialog = 0x7f160225;
  public static final int Platform_ThemeOverlay_AppCompat = 0x7f160226;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f160227;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f160228;
  public static final int Platform_V21_AppCompat = 0x7f160229;
  public static final int Platform_V21_AppCompat_Light = 0x7f16022a;
  public static final int Platform_V25_AppCompat = 0x7f16022b;
  public static final int Platform_V25_AppCompat_Light = 0x7f16022c;
  public static final int Platform_Widget_AppCompat_Spinner = 0x7f16022d;
  public static final int PlayerButtonStyle = 0x7f16022e;
  public static final int PlayerDialogTheme = 0x7f16022f;
  public static final int PlayerDialogTheme_Dark = 0x7f160230;
  public static final int PlayerDialogTheme_Light = 0x7f160231;
  /**
   * The bare Preference name takes 0x7f160232, and its underscore children follow from 0x7f160233
   * in the lines further down.
   */
  public static final int Preference = 0x7f160232;
  /**
   * The Preference names without an underscore after the prefix (0x7f160248 to 0x7f160257) are
   * declared ahead of the Preference_ children (0x7f160233 to 0x7f160247), reversing their value
   * order.
   */
  public static final int PreferenceCategoryTitleTextStyle = 0x7f160248;
  public static final int PreferenceFragment = 0x7f160249;
  public static final int PreferenceFragment_Leanback = 0x7f16024a;
  public static final int PreferenceFragment_Material = 0x7f16024b;
  public static final int PreferenceFragmentList = 0x7f16024c;
  public static final int PreferenceFragmentList_Leanback = 0x7f16024d;
  public static final int PreferenceFragmentList_Material = 0x7f16024e;
  public static final int PreferenceFragmentStyle = 0x7f16024f;
  public static final int PreferenceSummaryTextStyle = 0x7f160250;
  public static final int PreferenceTheme = 0x7f160251;
  public static final int PreferenceThemeOverlay = 0x7f160252;
  public static final int PreferenceThemeOverlay_v14 = 0x7f160253;
  public static final int PreferenceThemeOverlay_v14_Leanback = 0x7f160254;
  public static final int PreferenceThemeOverlay_v14_Material = 0x7f160255;
  public static final int PreferenceThemeOverlayLeanback = 0x7f160256;
  public static final int PreferenceThemeOverlayLeanbackBase = 0x7f160257;
  public static final int Preference_Category = 0x7f160233;
  public static final int Preference_Category_Material = 0x7f160234;
  public static final int Preference_CheckBoxPreference = 0x7f160235;
  public static final int Preference_CheckBoxPreference_Material = 0x7f160236;
  public static final int Preference_DialogPreference = 0x7f160237;
  public static final int Preference_DialogPreference_EditTextPreference = 0x7f160238;
  public static final int Preference_DialogPreference_EditTextPreference_Material = 0x7f160239;
  public static final int Preference_DialogPreference_Material = 0x7f16023a;
  public static final int Preference_DropDown = 0x7f16023b;
  public static final int Preference_DropDown_Material = 0x7f16023c;
  public static final int Preference_Information = 0x7f16023d;
  public static final int Preference_Information_Material = 0x7f16023e;
  public static final int Preference_Material = 0x7f16023f;
  public static final int Preference_PreferenceScreen = 0x7f160240;
  public static final int Preference_PreferenceScreen_Material = 0x7f160241;
  public static final int Preference_SeekBarPreference = 0x7f160242;
  public static final int Preference_SeekBarPreference_Material = 0x7f160243;
  public static final int Preference_SwitchPreference = 0x7f160244;
  /**
   * The two SwitchPreferenceCompat entries take 0x7f160246 and 0x7f160247, while
   * Preference_SwitchPreference_Material, declared after them, takes the lower 0x7f160245.
   */
  public static final int Preference_SwitchPreferenceCompat = 0x7f160246;
  public static final int Preference_SwitchPreferenceCompat_Material = 0x7f160247;
  public static final int Preference_SwitchPreference_Material = 0x7f160245;
  /**
   * Takes 0x7f160264. The highest value before it is 0x7f160257 at
   * PreferenceThemeOverlayLeanbackBase, so the twelve values 0x7f160258 to 0x7f160263 are held by
   * no field here.
   */
  public static final int PurchaseButton = 0x7f160264;
  public static final int PurchaseButtonTheme = 0x7f160265;
  public static final int RatingTextStyle = 0x7f160266;
  /**
   * Takes 0x7f160268 after RatingTextStyle's 0x7f160266; no field here holds 0x7f160267.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f160268;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f160269;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f16026a;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f16026b;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f16026c;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f16026d;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f16026e;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f16026f;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f160270;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f160271;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f160272;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f160273;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f160274;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f160275;
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f160276;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f160277;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f160278;
  public static final int SearchView = 0x7f160279;
  /**
   * The four SectionView names are numbered SectionView 0x7f16027a, SectionView_Alt 0x7f16027b,
   * SectionView2 0x7f16027c and SectionView2_Alt 0x7f16027d. The two plain names are blank and
   * filled in by the static block, while the _Alt names are inline, and the declaration order
   * differs from the value order.
   */
  public static final int SectionView;
  public static final int SectionView2;
  public static final int SectionView2_Alt = 0x7f16027d;
  public static final int SectionView_Alt = 0x7f16027b;
  /**
   * ShapeAppearanceOverlay_ entries (0x7f16029b to 0x7f1602ab) come before the ShapeAppearance_
   * entries (0x7f16027f to 0x7f16029a) in the declarations but after them in value. No field here
   * takes 0x7f16027e.
   */
  public static final int ShapeAppearanceOverlay_Material3_Button = 0x7f16029b;
  public static final int ShapeAppearanceOverlay_Material3_Chip = 0x7f16029c;
  public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 0x7f16029d;
  public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 0x7f16029e;
  public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 0x7f16029f;
  public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 0x7f1602a0;
  public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f1602a1;
  public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f1602a2;
  public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f1602a3;
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1602a4;
  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f1602a5;
  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f1602a6;
  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f1602a7;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1602a8;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f1602a9;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f1602aa;
  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f1602ab;
  /**
   * ShapeAppearance_ values start at 0x7f16027f and rise one per line to 0x7f16029a, where the
   * overlay block above picks up.
   */
  public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 0x7f16027f;
  public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 0x7f160280;
  public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 0x7f160281;
  public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 0x7f160282;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x7f160283;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x7f160284;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x7f160285;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x7f160286;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x7f160287;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x7f160288;
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x7f160289;
  public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 0x7f16028a;
  public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 0x7f16028b;
  public static final int ShapeAppearance_Material3_Corner_Full = 0x7f16028c;
  public static final int ShapeAppearance_Material3_Corner_Large = 0x7f16028d;
  public static final int ShapeAppearance_Material3_Corner_Medium = 0x7f16028e;
  public static final int ShapeAppearance_Material3_Corner_None = 0x7f16028f;
  public static final int ShapeAppearance_Material3_Corner_Small = 0x7f160290;
  public static final int ShapeAppearance_Material3_LargeComponent = 0x7f160291;
  public static final int ShapeAppearance_Material3_MediumComponent = 0x7f160292;
  public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f160293;
  public static final int ShapeAppearance_Material3_SmallComponent = 0x7f160294;
  public static final int ShapeAppearance_Material3_Tooltip = 0x7f160295;
  public static final int ShapeAppearance_MaterialComponents = 0x7f160296;
  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f160297;
  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f160298;
  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f160299;
  public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f16029a;
  /**
   * Resumes at 0x7f1602ac, directly after the last ShapeAppearanceOverlay_ value.
   */
  public static final int ShortCodeNumberBackground = 0x7f1602ac;
  public static final int ShortCodeNumberText = 0x7f1602ad;
  public static final int SquareBigCard = 0x7f1602ae;
  public static final int SquareBigCardImageStyle = 0x7f1602af;
  /**
   * Blank, and assigned 0x7f1602c6 in the static block. The value before it,
   * SquareBigCardImageStyle's 0x7f1602af, leaves the twenty-two values 0x7f1602b0 to 0x7f1602c5 to
   * no field here. Its inline children start one higher at 0x7f1602c7.
   */
  public static final int TextAppearance_AppCompat;
  public static final int TextAppearance_AppCompat_Body1 = 0x7f1602c7;
  public static final int TextAppearance_AppCompat_Body2 = 0x7f1602c8;
  public static final int TextAppearance_AppCompat_Button = 0x7f1602c9;
  public static final int TextAppearance_AppCompat_Caption = 0x7f1602ca;
  public static final int TextAppearance_AppCompat_Display1 = 0x7f1602cb;
  public static final int TextAppearance_AppCompat_Display2 = 0x7f1602cc;
  public static final int TextAppearance_AppCompat_Display3 = 0x7f1602cd;
  public static final int TextAppearance_AppCompat_Display4 = 0x7f1602ce;
  public static final int TextAppearance_AppCompat_Headline = 0x7f1602cf;
  public static final int TextAppearance_AppCompat_Inverse = 0x7f1602d0;
  public static final int TextAppearance_AppCompat_Large = 0x7f1602d1;
  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f1602d2;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1602d3;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1602d4;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1602d5;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1602d6;
  public static final int TextAppearance_AppCompat_Medium = 0x7f1602d7;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f1602d8;
  public static final int TextAppearance_AppCompat_Menu = 0x7f1602d9;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1602da;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f1602db;
  public static final int TextAppearance_AppCompat_Small = 0x7f1602dc;
  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f1602dd;
  public static final int TextAppearance_AppCompat_Subhead = 0x7f1602de;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f1602df;
  public static final int TextAppearance_AppCompat_Title = 0x7f1602e0;
  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f1602e1;
  public static final int TextAppearance_AppCompat_Tooltip = 0x7f1602e2;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f1602e3;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f1602e4;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f1602e5;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f1602e6;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f1602e7;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f1602e8;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f1602e9;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f1602ea;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f1602eb;
  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f1602ec;
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f1602ed;
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f1602ee;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f1602ef;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f1602f0;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f1602f1;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f1602f2;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f1602f3;
  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f1602f4;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f1602f5;
  public static final int TextAppearance_CastExpandedController_AdInProgressLabel = 0x7f1602f6;
  public static final int TextAppearance_CastExpandedController_AdLabel = 0x7f1602f7;
  public static final int TextAppearance_CastIntroOverlay_Button = 0x7f1602f8;
  public static final int TextAppearance_CastIntroOverlay_Title = 0x7f1602f9;
  public static final int TextAppearance_CastMiniController_Subtitle = 0x7f1602fa;
  public static final int TextAppearance_CastMiniController_Title = 0x7f1602fb;
  public static final int TextAppearance_Compat_Notification = 0x7f1602fc;
  public static final int TextAppearance_Compat_Notification_Info = 0x7f1602fd;
  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f1602fe;
  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1602ff;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f160300;
  public static final int TextAppearance_Compat_Notification_Media = 0x7f160301;
  public static final int TextAppearance_Compat_Notification_Time = 0x7f160302;
  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f160303;
  public static final int TextAppearance_Compat_Notification_Title = 0x7f160304;
  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f160305;
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f160306;
  public static final int TextAppearance_Design_Counter = 0x7f160307;
  public static final int TextAppearance_Design_Counter_Overflow = 0x7f160308;
  public static final int TextAppearance_Design_Error = 0x7f160309;
  public static final int TextAppearance_Design_HelperText = 0x7f16030a;
  public static final int TextAppearance_Design_Hint = 0x7f16030b;
  public static final int TextAppearance_Design_Placeholder = 0x7f16030c;
  public static final int TextAppearance_Design_Prefix = 0x7f16030d;
  public static final int TextAppearance_Design_Snackbar_Message = 0x7f16030e;
  public static final int TextAppearance_Design_Suffix = 0x7f16030f;
  public static final int TextAppearance_Design_Tab = 0x7f160310;
  /**
   * The bare TextAppearance_Leanback takes 0x7f160311, and its underscore children at 0x7f160312
   * to 0x7f160327 are declared after the LeanbackBase and LeanbackPreference names.
   */
  public static final int TextAppearance_Leanback = 0x7f160311;
  /**
   * Declared second in its group but valued 0x7f160328, after the whole TextAppearance_Leanback_
   * run; the LeanbackPreference_ names continue from 0x7f160329.
   */
  public static final int TextAppearance_LeanbackBase = 0x7f160328;
  public static final int TextAppearance_LeanbackPreference_Category = 0x7f160329;
  public static final int TextAppearance_LeanbackPreference_ListItem = 0x7f16032a;
  public static final int TextAppearance_LeanbackPreference_ListItem_Secondary = 0x7f16032b;
  public static final int TextAppearance_LeanbackPreference_SubTitle = 0x7f16032c;
  public static final int TextAppearance_LeanbackPreference_SubTitle_V23 = 0x7f16032d;
  public static final int TextAppearance_LeanbackPreference_Title = 0x7f16032e;
  public static final int TextAppearance_LeanbackPreference_Title_V23 = 0x7f16032f;
  /**
   * Returns to 0x7f160312 and climbs to 0x7f160327 at TextAppearance_Leanback_Title, filling the
   * range left between TextAppearance_Leanback and TextAppearance_LeanbackBase.
   */
  public static final int TextAppearance_Leanback_DetailsActionButton = 0x7f160312;
  public static final int TextAppearance_Leanback_DetailsDescriptionBody = 0x7f160313;
  public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 0x7f160314;
  public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 0x7f160315;
  public static final int TextAppearance_Leanback_ErrorMessage = 0x7f160316;
  public static final int TextAppearance_Leanback_Header = 0x7f160317;
  public static final int TextAppearance_Leanback_Header_Section = 0x7f160318;
  public static final int TextAppearance_Leanback_ImageCardView = 0x7f160319;
  public static final int TextAppearance_Leanback_ImageCardView_Content = 0x7f16031a;
  public static final int TextAppearance_Leanback_ImageCardView_Title = 0x7f16031b;
  public static final int TextAppearance_Leanback_PlaybackControlLabel = 0x7f16031c;
  public static final int TextAppearance_Leanback_PlaybackControlsTime = 0x7f16031d;
  public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 0x7f16031e;
  public static final int TextAppearance_Leanback_PlaybackMediaItemName = 0x7f16031f;
  public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 0x7f160320;
  public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 0x7f160321;
  public static final int TextAppearance_Leanback_Row_Header = 0x7f160322;
  public static final int TextAppearance_Leanback_Row_Header_Description = 0x7f160323;
  public static final int TextAppearance_Leanback_Row_HoverCardDescription = 0x7f160324;
  public static final int TextAppearance_Leanback_Row_HoverCardTitle = 0x7f160325;
  public static final int TextAppearance_Leanback_SearchTextEdit = 0x7f160326;
  public static final int TextAppearance_Leanback_Title = 0x7f160327;
  /**
   * Continues at 0x7f160330, one above TextAppearance_LeanbackPreference_Title_V23 (0x7f16032f).
   */
  public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7f160330;
  public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7f160331;
  public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7f160332;
  public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7f160333;
  public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7f160334;
  public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7f160335;
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7f160336;
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7f160337;
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7f160338;
  public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7f160339;
  public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7f16033a;
  public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7f16033b;
  public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7f16033c;
  public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7f16033d;
  public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7f16033e;
  public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7f16033f;
  public static final int TextAppearance_Material3_ActionBar_Title = 0x7f160340;
  public static final int TextAppearance_Material3_BodyLarge = 0x7f160341;
  public static final int TextAppearance_Material3_BodyMedium = 0x7f160342;
  public static final int TextAppearance_Material3_BodySmall = 0x7f160343;
  public static final int TextAppearance_Material3_DisplayLarge = 0x7f160344;
  public static final int TextAppearance_Material3_DisplayMedium = 0x7f160345;
  public static final int TextAppearance_Material3_DisplaySmall = 0x7f160346;
  public static final int TextAppearance_Material3_HeadlineLarge = 0x7f160347;
  public static final int TextAppearance_Material3_HeadlineMedium = 0x7f160348;
  public static final int TextAppearance_Material3_HeadlineSmall = 0x7f160349;
  public static final int TextAppearance_Material3_LabelLarge = 0x7f16034a;
  public static final int TextAppearance_Material3_LabelMedium = 0x7f16034b;
  public static final int TextAppearance_Material3_LabelSmall = 0x7f16034c;
  public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f16034d;
  public static final int TextAppearance_Material3_TitleLarge = 0x7f16034e;
  public static final int TextAppearance_Material3_TitleMedium = 0x7f16034f;
  public static final int TextAppearance_Material3_TitleSmall = 0x7f160350;
  public static final int TextAppearance_MaterialComponents_Badge = 0x7f160351;
  public static final int TextAppearance_MaterialComponents_Body1 = 0x7f160352;
  public static final int TextAppearance_MaterialComponents_Body2 = 0x7f160353;
  public static final int TextAppearance_MaterialComponents_Button = 0x7f160354;
  public static final int TextAppearance_MaterialComponents_Caption = 0x7f160355;
  public static final int TextAppearance_MaterialComponents_Chip = 0x7f160356;
  public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f160357;
  public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f160358;
  public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f160359;
  public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f16035a;
  public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f16035b;
  public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f16035c;
  public static final int TextAppearance_MaterialComponents_Overline = 0x7f16035d;
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f16035e;
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f16035f;
  public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f160360;
  public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f160361;
  public static final int TextAppearance_MediaRouter_Dynamic_Body = 0x7f160362;
  public static final int TextAppearance_MediaRouter_Dynamic_Body_Light = 0x7f160363;
  public static final int TextAppearance_MediaRouter_Dynamic_Header = 0x7f160364;
  public static final int TextAppearance_MediaRouter_Dynamic_Header_Light = 0x7f160365;
  public static final int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 0x7f160366;
  public static final int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 0x7f160367;
  public static final int TextAppearance_MediaRouter_PrimaryText = 0x7f160368;
  public static final int TextAppearance_MediaRouter_SecondaryText = 0x7f160369;
  public static final int TextAppearance_MediaRouter_Title = 0x7f16036a;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f16036b;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f16036c;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f16036d;
  /**
   * TextMessage and TextSummary take 0x7f16036e and 0x7f16036f; the next value, 0x7f160370,
   * belongs to Theme_AppCompat far below, not to the ThemeOverlay_ line that follows.
   */
  public static final int TextMessage = 0x7f16036e;
  public static final int TextSummary = 0x7f16036f;
  /**
   * The ThemeOverlay_ block (0x7f1603ee to 0x7f16045a) is declared before the Theme_ block
   * (0x7f160370 to 0x7f1603ed), whose values it continues. Its first value is one above
   * Theme_PlayCore_Transparent.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f1603ee;
  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1603ef;
  public static final int ThemeOverlay_AppCompat_Dark = 0x7f1603f0;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1603f1;
  public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1603f2;
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1603f3;
  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1603f4;
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1603f5;
  public static final int ThemeOverlay_AppCompat_Light = 0x7f1603f6;
  public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1603f7;
  public static final int ThemeOverlay_Material3 = 0x7f1603f8;
  public static final int ThemeOverlay_Material3_ActionBar = 0x7f1603f9;
  public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1603fa;
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f1603fb;
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f1603fc;
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f1603fd;
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1603fe;
  public static final int ThemeOverlay_Material3_BottomAppBar = 0x7f1603ff;
  public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 0x7f160400;
  public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7f160401;
  public static final int ThemeOverlay_Material3_Button = 0x7f160402;
  public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f160403;
  public static final int ThemeOverlay_Material3_Button_IconButton = 0x7f160404;
  public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 0x7f160405;
  public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 0x7f160406;
  public static final int ThemeOverlay_Material3_Button_TextButton = 0x7f160407;
  public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f160408;
  public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7f160409;
  public static final int ThemeOverlay_Material3_Chip = 0x7f16040a;
  public static final int ThemeOverlay_Material3_Chip_Assist = 0x7f16040b;
  public static final int ThemeOverlay_Material3_Dark = 0x7f16040c;
  public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7f16040d;
  public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f16040e;
  public static final int ThemeOverlay_Material3_Dialog = 0x7f16040f;
  public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7f160410;
  public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f160411;
  public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f160412;
  public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f160413;
  public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7f160414;
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 0x7f160415;
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 0x7f160416;
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 0x7f160417;
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f160418;
  public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f160419;
  public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f16041a;
  public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f16041b;
  public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f16041c;
  public static final int ThemeOverlay_Material3_HarmonizedColors = 0x7f16041d;
  public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7f16041e;
  public static final int ThemeOverlay_Material3_Light = 0x7f16041f;
  public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f160420;
  public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f160421;
  public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f160422;
  public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7f160423;
  public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f160424;
  public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f160425;
  public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7f160426;
  public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f160427;
  public static final int ThemeOverlay_Material3_NavigationView = 0x7f160428;
  public static final int ThemeOverlay_Material3_Snackbar = 0x7f160429;
  public static final int ThemeOverlay_Material3_TextInputEditText = 0x7f16042a;
  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f16042b;
  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f16042c;
  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f16042d;
  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f16042e;
  public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7f16042f;
  public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f160430;
  public static final int ThemeOverlay_MaterialComponents = 0x7f160431;
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f160432;
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f160433;
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f160434;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f160435;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f160436;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f160437;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f160438;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f160439;
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f16043a;
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f16043b;
  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f16043c;
  public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f16043d;
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f16043e;
  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f16043f;
  public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f160440;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f160441;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f160442;
  public static final int ThemeOverlay_MaterialComponents_Light = 0x7f160443;
  public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f160444;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f160445;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f160446;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f160447;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f160448;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f160449;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f16044a;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f16044b;
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f16044c;
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f16044d;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f16044e;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f16044f;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f160450;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f160451;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f160452;
  public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f160453;
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f160454;
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f160455;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f160456;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f160457;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f160458;
  public static final int ThemeOverlay_MediaRouter_Dark = 0x7f160459;
  public static final int ThemeOverlay_MediaRouter_Light = 0x7f16045a;
  /**
   * Theme_ values begin at 0x7f160370 and close at 0x7f1603ed, so this block and the ThemeOverlay_
   * block above share one gap-free range.
   */
  public static final int Theme_AppCompat = 0x7f160370;
  public static final int Theme_AppCompat_CompactMenu = 0x7f160371;
  public static final int Theme_AppCompat_DayNight = 0x7f160372;
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f160373;
  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f160374;
  /**
   * Another DialogWhenLarge swap: 0x7f160377 is declared before the Dialog_ children 0x7f160375
   * and 0x7f160376.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f160377;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f160375;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f160376;
  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f160378;
  public static final int Theme_AppCompat_Dialog = 0x7f160379;
  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f16037c;
  public static final int Theme_AppCompat_Dialog_Alert = 0x7f16037a;
  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f16037b;
  public static final int Theme_AppCompat_Empty = 0x7f16037d;
  public static final int Theme_AppCompat_Leanback = 0x7f16037e;
  /**
   * Takes 0x7f160388, above every Theme_AppCompat_Leanback_ child (0x7f16037f to 0x7f160387),
   * although it is declared ahead of them.
   */
  public static final int Theme_AppCompat_LeanbackBase = 0x7f160388;
  public static final int Theme_AppCompat_Leanback_Browse = 0x7f16037f;
  public static final int Theme_AppCompat_Leanback_Details = 0x7f160380;
  public static final int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 0x7f160381;
  public static final int Theme_AppCompat_Leanback_GuidedStep = 0x7f160382;
  /**
   * GuidedStepBase is 0x7f160385, above GuidedStep_Half (0x7f160383) and GuidedStep_HalfBase
   * (0x7f160384), which are declared after it.
   */
  public static final int Theme_AppCompat_Leanback_GuidedStepBase = 0x7f160385;
  public static final int Theme_AppCompat_Leanback_GuidedStep_Half = 0x7f160383;
  public static final int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 0x7f160384;
  public static final int Theme_AppCompat_Leanback_Onboarding = 0x7f160386;
  public static final int Theme_AppCompat_Leanback_VerticalGrid = 0x7f160387;
  public static final int Theme_AppCompat_Light = 0x7f160389;
  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f16038a;
  public static final int Theme_AppCompat_Light_Dialog = 0x7f16038b;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f16038e;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f16038c;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f16038d;
  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f16038f;
  public static final int Theme_AppCompat_NoActionBar = 0x7f160390;
  public static final int Theme_Design = 0x7f160391;
  public static final int Theme_Design_BottomSheetDialog = 0x7f160392;
  public static final int Theme_Design_Light = 0x7f160393;
  public static final int Theme_Design_Light_BottomSheetDialog = 0x7f160394;
  public static final int Theme_Design_Light_NoActionBar = 0x7f160395;
  public static final int Theme_Design_NoActionBar = 0x7f160396;
  public static final int Theme_Leanback = 0x7f160397;
  /**
   * Theme_LeanbackBase takes 0x7f1603a1, after the Theme_Leanback_ children 0x7f160398 to
   * 0x7f1603a0 declared below it.
   */
  public static final int Theme_LeanbackBase = 0x7f1603a1;
  public static final int Theme_Leanback_Browse = 0x7f160398;
  public static final int Theme_Leanback_Details = 0x7f160399;
  public static final int Theme_Leanback_Details_NoSharedElementTransition = 0x7f16039a;
  public static final int Theme_Leanback_GuidedStep = 0x7f16039b;
  public static final int Theme_Leanback_GuidedStepBase = 0x7f16039e;
  public static final int Theme_Leanback_GuidedStep_Half = 0x7f16039c;
  public static final int Theme_Leanback_GuidedStep_HalfBase = 0x7f16039d;
  public static final int Theme_Leanback_Onboarding = 0x7f16039f;
  public static final int Theme_Leanback_VerticalGrid = 0x7f1603a0;
  public static final int Theme_Material3_Dark = 0x7f1603a2;
  public static final int Theme_Material3_Dark_BottomSheetDialog = 0x7f1603a3;
  public static final int Theme_Material3_Dark_Dialog = 0x7f1603a4;
  public static final int Theme_Material3_Dark_DialogWhenLarge = 0x7f1603a7;
  public static final int Theme_Material3_Dark_Dialog_Alert = 0x7f1603a5;
  public static final int Theme_Material3_Dark_Dialog_MinWidth = 0x7f1603a6;
  public static final int Theme_Material3_Dark_NoActionBar = 0x7f1603a8;
  public static final int Theme_Material3_DayNight = 0x7f1603a9;
  public static final int Theme_Material3_DayNight_BottomSheetDialog = 0x7f1603aa;
  public static final int Theme_Material3_DayNight_Dialog = 0x7f1603ab;
  public static final int Theme_Material3_DayNight_DialogWhenLarge = 0x7f1603ae;
  public static final int Theme_Material3_DayNight_Dialog_Alert = 0x7f1603ac;
  public static final int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f1603ad;
  public static final int Theme_Material3_DayNight_NoActionBar = 0x7f1603af;
  public static final int Theme_Material3_DynamicColors_Dark = 0x7f1603b0;
  public static final int Theme_Material3_DynamicColors_DayNight = 0x7f1603b1;
  public static final int Theme_Material3_DynamicColors_Light = 0x7f1603b2;
  public static final int Theme_Material3_Light = 0x7f1603b3;
  public static final int Theme_Material3_Light_BottomSheetDialog = 0x7f1603b4;
  public static final int Theme_Material3_Light_Dialog = 0x7f1603b5;
  public static final int Theme_Material3_Light_DialogWhenLarge = 0x7f1603b8;
  public static final int Theme_Material3_Light_Dialog_Alert = 0x7f1603b6;
  public static final int Theme_Material3_Light_Dialog_MinWidth = 0x7f1603b7;
  public static final int Theme_Material3_Light_NoActionBar = 0x7f1603b9;
  public static final int Theme_MaterialComponents = 0x7f1603ba;
  public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1603bb;
  public static final int Theme_MaterialComponents_Bridge = 0x7f1603bc;
  public static final int Theme_MaterialComponents_CompactMenu = 0x7f1603bd;
  public static final int Theme_MaterialComponents_DayNight = 0x7f1603be;
  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1603bf;
  public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f1603c0;
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f1603c1;
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f1603c2;
  public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f1603c3;
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f1603cb;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f1603c4;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f1603c5;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f1603c6;
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f1603c7;
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f1603c8;
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f1603c9;
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f1603ca;
  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f1603cc;
  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f1603cd;
  public static final int Theme_MaterialComponents_Dialog = 0x7f1603ce;
  public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1603d6;
  public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1603cf;
  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f1603d0;
  public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f1603d1;
  public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1603d2;
  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1603d3;
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1603d4;
  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f1603d5;
  public static final int Theme_MaterialComponents_Light = 0x7f1603d7;
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1603d8;
  public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1603d9;
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1603da;
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1603db;
  public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1603dc;
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1603e4;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1603dd;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f1603de;
  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1603df;
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1603e0;
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f1603e1;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1603e2;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f1603e3;
  public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1603e5;
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1603e6;
  public static final int Theme_MaterialComponents_NoActionBar = 0x7f1603e7;
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1603e8;
  public static final int Theme_MediaRouter = 0x7f1603e9;
  public static final int Theme_MediaRouter_Light = 0x7f1603ea;
  /**
   * LightControlPanel is 0x7f1603ec while Light_DarkControlPanel, declared after it, is
   * 0x7f1603eb.
   */
  public static final int Theme_MediaRouter_LightControlPanel = 0x7f1603ec;
  public static final int Theme_MediaRouter_Light_DarkControlPanel = 0x7f1603eb;
  /**
   * Holds 0x7f1603ed, the last Theme_ value; ThemeOverlay_AppCompat continues at 0x7f1603ee.
   */
  public static final int Theme_PlayCore_Transparent = 0x7f1603ed;
  /**
   * Takes 0x7f16045b, one above ThemeOverlay_MediaRouter_Light (0x7f16045a), which ends the
   * overlay block declared earlier.
   */
  public static final int Timebar = 0x7f16045b;
  public static final int Toolbar = 0x7f16045c;
  /**
   * ToolbarTitle is 0x7f16045e and Toolbar_Player is 0x7f16045d, the reverse of their declaration
   * order.
   */
  public static final int ToolbarTitle = 0x7f16045e;
  public static final int Toolbar_Player = 0x7f16045d;
  /**
   * Starts at 0x7f160464 after ToolbarTitle's 0x7f16045e; no field here holds the five values
   * 0x7f16045f to 0x7f160463.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f160464;
  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f160465;
  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f160466;
  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f160467;
  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f160468;
  public static final int Widget_AppCompat_ActionButton = 0x7f160469;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f16046a;
  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f16046b;
  public static final int Widget_AppCompat_ActionMode = 0x7f16046c;
  public static final int Widget_AppCompat_ActivityChooserView = 0x7f16046d;
  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f16046e;
  public static final int Widget_AppCompat_Button = 0x7f16046f;
  /**
   * ButtonBar and its child take 0x7f160475 and 0x7f160476, above the Button_ variants 0x7f160470
   * to 0x7f160474 declared after them.
   */
  public static final int Widget_AppCompat_ButtonBar = 0x7f160475;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f160476;
  public static final int Widget_AppCompat_Button_Borderless = 0x7f160470;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f160471;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f160472;
  public static final int Widget_AppCompat_Button_Colored = 0x7f160473;
  public static final int Widget_AppCompat_Button_Small = 0x7f160474;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f160477;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f160478;
  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f160479;
  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f16047a;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f16047b;
  public static final int Widget_AppCompat_EditText = 0x7f16047c;
  public static final int Widget_AppCompat_ImageButton = 0x7f16047d;
  public static final int Widget_AppCompat_Light_ActionBar = 0x7f16047e;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f16047f;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f160480;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f160481;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f160482;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f160483;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f160484;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f160485;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f160486;
  public static final int Widget_AppCompat_Light_ActionButton = 0x7f160487;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f160488;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f160489;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f16048a;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f16048b;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f16048c;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f16048d;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f16048e;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f16048f;
  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f160490;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f160491;
  public static final int Widget_AppCompat_Light_SearchView = 0x7f160492;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f160493;
  public static final int Widget_AppCompat_ListMenuView = 0x7f160494;
  public static final int Widget_AppCompat_ListPopupWindow = 0x7f160495;
  public static final int Widget_AppCompat_ListView = 0x7f160496;
  public static final int Widget_AppCompat_ListView_DropDown = 0x7f160497;
  public static final int Widget_AppCompat_ListView_Menu = 0x7f160498;
  public static final int Widget_AppCompat_PopupMenu = 0x7f160499;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f16049a;
  public static final int Widget_AppCompat_PopupWindow = 0x7f16049b;
  public static final int Widget_AppCompat_ProgressBar = 0x7f16049c;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f16049d;
  public static final int Widget_AppCompat_RatingBar = 0x7f16049e;
  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f16049f;
  public static final int Widget_AppCompat_RatingBar_Small = 0x7f1604a0;
  public static final int Widget_AppCompat_SearchView = 0x7f1604a1;
  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f1604a2;
  public static final int Widget_AppCompat_SeekBar = 0x7f1604a3;
  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f1604a4;
  public static final int Widget_AppCompat_Spinner = 0x7f1604a5;
  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f1604a6;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f1604a7;
  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f1604a8;
  public static final int Widget_AppCompat_TextView = 0x7f1604a9;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f1604aa;
  public static final int Widget_AppCompat_Toolbar = 0x7f1604ab;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1604ac;
  /**
   * The Widget_Compat_ and Widget_Design_ names run one step each from 0x7f1604ad to 0x7f1604ba.
   */
  public static final int Widget_Compat_NotificationActionContainer = 0x7f1604ad;
  public static final int Widget_Compat_NotificationActionText = 0x7f1604ae;
  public static final int Widget_Design_AppBarLayout = 0x7f1604af;
  public static final int Widget_Design_BottomNavigationView = 0x7f1604b0;
  public static final int Widget_Design_BottomSheet_Modal = 0x7f1604b1;
  public static final int Widget_Design_CollapsingToolbar = 0x7f1604b2;
  public static final int Widget_Design_FloatingActionButton = 0x7f1604b3;
  public static final int Widget_Design_MultilineCollapsingToolbar = 0x7f1604b4;
  public static final int Widget_Design_NavigationView = 0x7f1604b5;
  public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f1604b6;
  public static final int Widget_Design_Snackbar = 0x7f1604b7;
  public static final int Widget_Design_TabLayout = 0x7f1604b8;
  public static final int Widget_Design_TextInputEditText = 0x7f1604b9;
  public static final int Widget_Design_TextInputLayout = 0x7f1604ba;
  public static final int Widget_Leanback = 0x7f1604bb;
  /**
   * Widget_LeanbackBase is 0x7f16050a, after every Widget_Leanback_ child (0x7f1604bc to
   * 0x7f160509). Widget_Material3_ resumes at 0x7f16050b.
   */
  public static final int Widget_LeanbackBase = 0x7f16050a;
  public static final int Widget_Leanback_BaseCardViewStyle = 0x7f1604bc;
  public static final int Widget_Leanback_DetailsActionButtonStyle = 0x7f1604bd;
  public static final int Widget_Leanback_DetailsActionButtonStyleBase = 0x7f1604be;
  public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 0x7f1604bf;
  public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 0x7f1604c0;
  public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 0x7f1604c1;
  public static final int Widget_Leanback_ErrorMessageStyle = 0x7f1604c2;
  public static final int Widget_Leanback_GridItems = 0x7f1604c3;
  public static final int Widget_Leanback_GridItems_VerticalGridView = 0x7f1604c4;
  public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 0x7f1604c5;
  public static final int Widget_Leanback_GuidanceContainerStyle = 0x7f1604c6;
  public static final int Widget_Leanback_GuidanceDescriptionStyle = 0x7f1604c7;
  public static final int Widget_Leanback_GuidanceIconStyle = 0x7f1604c8;
  public static final int Widget_Leanback_GuidanceTitleStyle = 0x7f1604c9;
  public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 0x7f1604ca;
  public static final int Widget_Leanback_GuidedActionItemChevronStyle = 0x7f1604cb;
  public static final int Widget_Leanback_GuidedActionItemContainerStyle = 0x7f1604cc;
  public static final int Widget_Leanback_GuidedActionItemContentStyle = 0x7f1604cd;
  public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 0x7f1604ce;
  public static final int Widget_Leanback_GuidedActionItemIconStyle = 0x7f1604cf;
  public static final int Widget_Leanback_GuidedActionItemTitleStyle = 0x7f1604d0;
  public static final int Widget_Leanback_GuidedActionsContainerStyle = 0x7f1604d1;
  public static final int Widget_Leanback_GuidedActionsListStyle = 0x7f1604d2;
  public static final int Widget_Leanback_GuidedActionsSelectorStyle = 0x7f1604d3;
  public static final int Widget_Leanback_GuidedButtonActionsListStyle = 0x7f1604d4;
  public static final int Widget_Leanback_GuidedSubActionsListStyle = 0x7f1604d5;
  public static final int Widget_Leanback_Header = 0x7f1604d6;
  public static final int Widget_Leanback_Header_Section = 0x7f1604d7;
  public static final int Widget_Leanback_Headers = 0x7f1604d8;
  public static final int Widget_Leanback_Headers_VerticalGridView = 0x7f1604d9;
  public static final int Widget_Leanback_ImageCardView = 0x7f1604da;
  /**
   * ImageCardViewStyle is 0x7f1604e0, above the ImageCardView_ children 0x7f1604db to 0x7f1604df
   * declared after it.
   */
  public static final int Widget_Leanback_ImageCardViewStyle = 0x7f1604e0;
  public static final int Widget_Leanback_ImageCardView_BadgeStyle = 0x7f1604db;
  public static final int Widget_Leanback_ImageCardView_ContentStyle = 0x7f1604dc;
  public static final int Widget_Leanback_ImageCardView_ImageStyle = 0x7f1604dd;
  public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 0x7f1604de;
  public static final int Widget_Leanback_ImageCardView_TitleStyle = 0x7f1604df;
  public static final int Widget_Leanback_OnboardingDescriptionStyle = 0x7f1604e1;
  public static final int Widget_Leanback_OnboardingHeaderStyle = 0x7f1604e2;
  public static final int Widget_Leanback_OnboardingLogoStyle = 0x7f1604e3;
  public static final int Widget_Leanback_OnboardingMainIconStyle = 0x7f1604e4;
  public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 0x7f1604e5;
  public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 0x7f1604e6;
  public static final int Widget_Leanback_OnboardingStartButtonStyle = 0x7f1604e7;
  public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 0x7f1604e8;
  public static final int Widget_Leanback_OnboardingTitleStyle = 0x7f1604e9;
  public static final int Widget_Leanback_PickerStyle = 0x7f1604ea;
  public static final int Widget_Leanback_PickerStyle_DatePickerStyle = 0x7f1604eb;
  public static final int Widget_Leanback_PickerStyle_PinPickerStyle = 0x7f1604ec;
  public static final int Widget_Leanback_PickerStyle_TimePickerStyle = 0x7f1604ed;
  public static final int Widget_Leanback_PlaybackControlLabelStyle = 0x7f1604ee;
  public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 0x7f1604ef;
  public static final int Widget_Leanback_PlaybackControlsButtonStyle = 0x7f1604f0;
  public static final int Widget_Leanback_PlaybackControlsTimeStyle = 0x7f1604f1;
  public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 0x7f1604f2;
  public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 0x7f1604f3;
  public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 0x7f1604f4;
  public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 0x7f1604f5;
  public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 0x7f1604f6;
  public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 0x7f1604f7;
  public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 0x7f1604f8;
  public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 0x7f1604f9;
  public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 0x7f1604fa;
  public static final int Widget_Leanback_PlaybackRow = 0x7f1604fb;
  public static final int Widget_Leanback_Row = 0x7f1604fc;
  public static final int Widget_Leanback_Row_Header = 0x7f1604fd;
  /**
   * HeaderDock is 0x7f1604ff, while Row_Header_Description, declared after it, is 0x7f1604fe.
   */
  public static final int Widget_Leanback_Row_HeaderDock = 0x7f1604ff;
  public static final int Widget_Leanback_Row_Header_Description = 0x7f1604fe;
  public static final int Widget_Leanback_Row_HorizontalGridView = 0x7f160500;
  public static final int Widget_Leanback_Row_HoverCardDescription = 0x7f160501;
  public static final int Widget_Leanback_Row_HoverCardTitle = 0x7f160502;
  public static final int Widget_Leanback_Rows = 0x7f160503;
  public static final int Widget_Leanback_Rows_VerticalGridView = 0x7f160504;
  public static final int Widget_Leanback_SearchOrbViewStyle = 0x7f160505;
  public static final int Widget_Leanback_Title = 0x7f160506;
  /**
   * TitleView is 0x7f160509; Title_Icon and Title_Text below it are 0x7f160507 and 0x7f160508.
   */
  public static final int Widget_Leanback_TitleView = 0x7f160509;
  public static final int Widget_Leanback_Title_Icon = 0x7f160507;
  public static final int Widget_Leanback_Title_Text = 0x7f160508;
  public static final int Widget_Material3_ActionBar_Solid = 0x7f16050b;
  public static final int Widget_Material3_ActionMode = 0x7f16050c;
  public static final int Widget_Material3_AppBarLayout = 0x7f16050d;
  public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f16050e;
  public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f16050f;
  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f160510;
  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f160511;
  public static final int Widget_Material3_Badge = 0x7f160512;
  public static final int Widget_Material3_BottomAppBar = 0x7f160513;
  public static final int Widget_Material3_BottomAppBar_Button_Navigation = 0x7f160514;
  public static final int Widget_Material3_BottomAppBar_Legacy = 0x7f160515;
  public static final int Widget_Material3_BottomNavigationView = 0x7f160516;
  public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f160517;
  public static final int Widget_Material3_BottomSheet = 0x7f160518;
  public static final int Widget_Material3_BottomSheet_DragHandle = 0x7f160519;
  public static final int Widget_Material3_BottomSheet_Modal = 0x7f16051a;
  public static final int Widget_Material3_Button = 0x7f16051b;
  public static final int Widget_Material3_Button_ElevatedButton = 0x7f16051c;
  public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x7f16051d;
  public static final int Widget_Material3_Button_Icon = 0x7f16051e;
  public static final int Widget_Material3_Button_IconButton = 0x7f16051f;
  public static final int Widget_Material3_Button_IconButton_Filled = 0x7f160520;
  public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 0x7f160521;
  public static final int Widget_Material3_Button_IconButton_Outlined = 0x7f160522;
  public static final int Widget_Material3_Button_OutlinedButton = 0x7f160523;
  public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x7f160524;
  public static final int Widget_Material3_Button_TextButton = 0x7f160525;
  public static final int Widget_Material3_Button_TextButton_Dialog = 0x7f160526;
  public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f160527;
  public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f160528;
  public static final int Widget_Material3_Button_TextButton_Icon = 0x7f160529;
  public static final int Widget_Material3_Button_TextButton_Snackbar = 0x7f16052a;
  public static final int Widget_Material3_Button_TonalButton = 0x7f16052b;
  public static final int Widget_Material3_Button_TonalButton_Icon = 0x7f16052c;
  public static final int Widget_Material3_Button_UnelevatedButton = 0x7f16052d;
  public static final int Widget_Material3_CardView_Elevated = 0x7f16052e;
  public static final int Widget_Material3_CardView_Filled = 0x7f16052f;
  public static final int Widget_Material3_CardView_Outlined = 0x7f160530;
  public static final int Widget_Material3_CheckedTextView = 0x7f160531;
  /**
   * ChipGroup is 0x7f16053c, after every Chip_ variant (0x7f160532 to 0x7f16053b) that follows it
   * in the declarations.
   */
  public static final int Widget_Material3_ChipGroup = 0x7f16053c;
  public static final int Widget_Material3_Chip_Assist = 0x7f160532;
  public static final int Widget_Material3_Chip_Assist_Elevated = 0x7f160533;
  public static final int Widget_Material3_Chip_Filter = 0x7f160534;
  public static final int Widget_Material3_Chip_Filter_Elevated = 0x7f160535;
  public static final int Widget_Material3_Chip_Input = 0x7f160536;
  public static final int Widget_Material3_Chip_Input_Elevated = 0x7f160537;
  public static final int Widget_Material3_Chip_Input_Icon = 0x7f160538;
  public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f160539;
  public static final int Widget_Material3_Chip_Suggestion = 0x7f16053a;
  public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x7f16053b;
  public static final int Widget_Material3_CircularProgressIndicator = 0x7f16053d;
  public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f16053e;
  public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x7f16053f;
  public static final int Widget_Material3_CircularProgressIndicator_Small = 0x7f160540;
  public static final int Widget_Material3_CollapsingToolbar = 0x7f160541;
  public static final int Widget_Material3_CollapsingToolbar_Large = 0x7f160542;
  public static final int Widget_Material3_CollapsingToolbar_Medium = 0x7f160543;
  public static final int Widget_Material3_CompoundButton_CheckBox = 0x7f160544;
  public static final int Widget_Material3_CompoundButton_MaterialSwitch = 0x7f160545;
  public static final int Widget_Material3_CompoundButton_RadioButton = 0x7f160546;
  public static final int Widget_Material3_CompoundButton_Switch = 0x7f160547;
  public static final int Widget_Material3_DrawerLayout = 0x7f160548;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f160549;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f16054a;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f16054b;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f16054c;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f16054d;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f16054e;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f16054f;
  public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f160550;
  public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f160551;
  public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f160552;
  public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f160553;
  public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f160554;
  public static final int Widget_Material3_FloatingActionButton_Primary = 0x7f160555;
  public static final int Widget_Material3_FloatingActionButton_Secondary = 0x7f160556;
  public static final int Widget_Material3_FloatingActionButton_Small_Primary = 0x7f160557;
  public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 0x7f160558;
  public static final int Widget_Material3_FloatingActionButton_Small_Surface = 0x7f160559;
  public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 0x7f16055a;
  public static final int Widget_Material3_FloatingActionButton_Surface = 0x7f16055b;
  public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x7f16055c;
  public static final int Widget_Material3_Light_ActionBar_Solid = 0x7f16055d;
  public static final int Widget_Material3_LinearProgressIndicator = 0x7f16055e;
  public static final int Widget_Material3_MaterialCalendar = 0x7f16055f;
  public static final int Widget_Material3_MaterialCalendar_Day = 0x7f160560;
  /**
   * DayOfWeekLabel and DayTextView take 0x7f160564 and 0x7f160565, above the Day_ children
   * 0x7f160561 to 0x7f160563 declared after them.
   */
  public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f160564;
  public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x7f160565;
  public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f160561;
  public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f160562;
  public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x7f160563;
  public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f160566;
  public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f160567;
  public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f160568;
  public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f160569;
  public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f16056a;
  public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f16056b;
  public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f16056c;
  public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f16056d;
  public static final int Widget_Material3_MaterialCalendar_Item = 0x7f16056e;
  public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f16056f;
  public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f160570;
  public static final int Widget_Material3_MaterialCalendar_Year = 0x7f160571;
  /**
   * YearNavigationButton is 0x7f160574, above Year_Selected and Year_Today (0x7f160572,
   * 0x7f160573).
   */
  public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f160574;
  public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f160572;
  public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x7f160573;
  public static final int Widget_Material3_MaterialDivider = 0x7f160575;
  public static final int Widget_Material3_MaterialDivider_Heavy = 0x7f160576;
  public static final int Widget_Material3_MaterialTimePicker = 0x7f160577;
  public static final int Widget_Material3_MaterialTimePicker_Button = 0x7f160578;
  public static final int Widget_Material3_MaterialTimePicker_Clock = 0x7f160579;
  public static final int Widget_Material3_MaterialTimePicker_Display = 0x7f16057a;
  public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f16057b;
  public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f16057c;
  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f16057d;
  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f16057e;
  public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f16057f;
  public static final int Widget_Material3_NavigationRailView = 0x7f160580;
  public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f160581;
  public static final int Widget_Material3_NavigationView = 0x7f160582;
  public static final int Widget_Material3_PopupMenu = 0x7f160583;
  public static final int Widget_Material3_PopupMenu_ContextMenu = 0x7f160584;
  public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f160585;
  public static final int Widget_Material3_PopupMenu_Overflow = 0x7f160586;
  public static final int Widget_Material3_Slider = 0x7f160587;
  public static final int Widget_Material3_Snackbar = 0x7f160588;
  public static final int Widget_Material3_Snackbar_FullWidth = 0x7f160589;
  public static final int Widget_Material3_Snackbar_TextView = 0x7f16058a;
  public static final int Widget_Material3_TabLayout = 0x7f16058b;
  public static final int Widget_Material3_TabLayout_OnSurface = 0x7f16058c;
  public static final int Widget_Material3_TabLayout_Secondary = 0x7f16058d;
  public static final int Widget_Material3_TextInputEditText_FilledBox = 0x7f16058e;
  public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f16058f;
  public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f160590;
  public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f160591;
  public static final int Widget_Material3_TextInputLayout_FilledBox = 0x7f160592;
  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f160593;
  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f160594;
  public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f160595;
  public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f160596;
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f160597;
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f160598;
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f160599;
  public static final int Widget_Material3_Toolbar = 0x7f16059a;
  public static final int Widget_Material3_Toolbar_OnSurface = 0x7f16059b;
  public static final int Widget_Material3_Toolbar_Surface = 0x7f16059c;
  public static final int Widget_Material3_Tooltip = 0x7f16059d;
  /**
   * Widget_MaterialComponents_ begins at 0x7f16059e, one above Widget_Material3_Tooltip.
   */
  public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f16059e;
  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f16059f;
  public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f1605a0;
  public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f1605a1;
  public static final int Widget_MaterialComponents_ActionMode = 0x7f1605a2;
  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f1605a3;
  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f1605a4;
  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f1605a5;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1605a6;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1605a7;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1605a8;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1605a9;
  public static final int Widget_MaterialComponents_Badge = 0x7f1605aa;
  public static final int Widget_MaterialComponents_BottomAppBar = 0x7f1605ab;
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f1605ac;
  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f1605ad;
  public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f1605ae;
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f1605af;
  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f1605b0;
  public static final int Widget_MaterialComponents_BottomSheet = 0x7f1605b1;
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f1605b2;
  public static final int Widget_MaterialComponents_Button = 0x7f1605b3;
  public static final int Widget_MaterialComponents_Button_Icon = 0x7f1605b4;
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f1605b5;
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f1605b6;
  public static final int Widget_MaterialComponents_Button_TextButton = 0x7f1605b7;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f1605b8;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f1605b9;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f1605ba;
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f1605bb;
  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f1605bc;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1605bd;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1605be;
  public static final int Widget_MaterialComponents_CardView = 0x7f1605bf;
  public static final int Widget_MaterialComponents_CheckedTextView = 0x7f1605c0;
  /**
   * ChipGroup is 0x7f1605c5, after the four Chip_ variants 0x7f1605c1 to 0x7f1605c4 declared below
   * it.
   */
  public static final int Widget_MaterialComponents_ChipGroup = 0x7f1605c5;
  public static final int Widget_MaterialComponents_Chip_Action = 0x7f1605c1;
  public static final int Widget_MaterialComponents_Chip_Choice = 0x7f1605c2;
  public static final int Widget_MaterialComponents_Chip_Entry = 0x7f1605c3;
  public static final int Widget_MaterialComponents_Chip_Filter = 0x7f1605c4;
  public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f1605c6;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f1605c7;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f1605c8;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f1605c9;
  public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f1605ca;
  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f1605cb;
  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f1605cc;
  public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f1605cd;
  /**
   * Blank, and assigned 0x7f1605ce in the static block, between CompoundButton_Switch (0x7f1605cd)
   * and ExtendedFloatingActionButton (0x7f1605cf). It is the only static-block field in the
   * Widget_ range.
   */
  public static final int Widget_MaterialComponents_CustomCardView;
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f1605cf;
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f1605d0;
  public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f1605d1;
  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f1605d2;
  public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f1605d3;
  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f1605d4;
  public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f1605d5;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1605d6;
  /**
   * DayOfWeekLabel and DayTextView take 0x7f1605da and 0x7f1605db, above the Day_ children
   * 0x7f1605d7 to 0x7f1605d9.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f1605da;
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f1605db;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f1605d7;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1605d8;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f1605d9;
  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1605dc;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f1605dd;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f1605de;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f1605df;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f1605e0;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f1605e1;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f1605e2;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f1605e3;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f1605e4;
  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f1605e5;
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f1605e6;
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f1605e7;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f1605e8;
  /**
   * YearNavigationButton is 0x7f1605eb, above Year_Selected (0x7f1605e9) and Year_Today
   * (0x7f1605ea).
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f1605eb;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f1605e9;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f1605ea;
  public static final int Widget_MaterialComponents_MaterialDivider = 0x7f1605ec;
  public static final int Widget_MaterialComponents_NavigationRailView = 0x7f1605ed;
  public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f1605ee;
  public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f1605ef;
  public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f1605f0;
  public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f1605f1;
  public static final int Widget_MaterialComponents_NavigationView = 0x7f1605f2;
  public static final int Widget_MaterialComponents_PopupMenu = 0x7f1605f3;
  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1605f4;
  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1605f5;
  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1605f6;
  public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f1605f7;
  public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f1605f8;
  public static final int Widget_MaterialComponents_Slider = 0x7f1605f9;
  public static final int Widget_MaterialComponents_Snackbar = 0x7f1605fa;
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f1605fb;
  public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f1605fc;
  public static final int Widget_MaterialComponents_TabLayout = 0x7f1605fd;
  public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f1605fe;
  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f1605ff;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f160600;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f160601;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f160602;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f160603;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f160604;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f160605;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f160606;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f160607;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f160608;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f160609;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f16060a;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f16060b;
  public static final int Widget_MaterialComponents_TextView = 0x7f16060c;
  public static final int Widget_MaterialComponents_TimePicker = 0x7f16060d;
  public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f16060e;
  public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f16060f;
  public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f160610;
  public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f160611;
  public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f160612;
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f160613;
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f160614;
  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f160615;
  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f160616;
  public static final int Widget_MaterialComponents_Toolbar = 0x7f160617;
  public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f160618;
  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f160619;
  public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f16061a;
  public static final int Widget_MaterialComponents_Tooltip = 0x7f16061b;
  public static final int Widget_MediaRouter_Light_MediaRouteButton = 0x7f16061c;
  public static final int Widget_MediaRouter_MediaRouteButton = 0x7f16061d;
  /**
   * Holds 0x7f16061e, the last value among the names that start with an upper-case letter.
   */
  public static final int Widget_Support_CoordinatorLayout = 0x7f16061e;
  /**
   * The names in lower case are declared after every upper-case name and continue at 0x7f160620;
   * no field here holds 0x7f16061f.
   */
  public static final int com_facebook_activity_theme = 0x7f160620;
  public static final int com_facebook_auth_dialog = 0x7f160621;
  public static final int com_facebook_auth_dialog_instructions_textview = 0x7f160622;
  public static final int com_facebook_button = 0x7f160623;
  public static final int com_facebook_button_like = 0x7f160624;
  public static final int com_facebook_loginview_default_style = 0x7f160625;
  /**
   * Holds 0x7f160628, the largest value in the table; no field here takes 0x7f160626 or
   * 0x7f160627.
   */
  public static final int tooltip_bubble_text = 0x7f160628;

  static {
    // Runs once, when the class is initialized, which happens on the first read of any blank
    // field. The compiler requires each blank final to be assigned exactly once here, so removing
    // a line or assigning a field twice is a compile error. No assignment reads another field, so
    // the order of these lines has no effect on the results. Because these values are not inlined
    // elsewhere, editing one takes effect without recompiling the classes that read it.
    AppTheme_BrandedLaunch = 0x7f16001b;
    AppTheme_Card = 0x7f16001c;
    AppTheme_Leanback_Avenues = 0x7f160020;
    AppTheme_Leanback_Cards = 0x7f160022;
    AppTheme_Leanback_SquareBigCard = 0x7f160028;
    // Fills AudioSubsRoundedStyle and AuthUI with 0x7f160037 and 0x7f160039, one below the inline
    // values of AudioSubsTextAppearance and AuthUI_AuthMethodPicker.
    AudioSubsRoundedStyle = 0x7f160037;
    AuthUI = 0x7f160039;
    // The three CardHeaderEpisode values step 0x7f160159, 0x7f16015a, 0x7f16015b, in the same
    // order as their declarations.
    CardHeaderEpisodeInfoTextAppearance = 0x7f160159;
    CardHeaderEpisodeSeparatorTextAppearance = 0x7f16015a;
    CardHeaderEpisodeTitleTextAppearance = 0x7f16015b;
    // CardStyle, CardToolbarTitle_Expanded and CardView get 0x7f16015e, 0x7f160160 and 0x7f160161.
    // Each fits into the inline sequence at the matching point, with 0x7f16015f taken by
    // CardToolbarTitle.
    CardStyle = 0x7f16015e;
    CardToolbarTitle_Expanded = 0x7f160160;
    CardView = 0x7f160161;
    // Assigns the consecutive values 0x7f160169, 0x7f16016a and 0x7f16016b, which close the range
    // below CustomCastExpandedController.
    CategoryGenreReleaseDateTextAppearance = 0x7f160169;
    ChannelLogoView = 0x7f16016a;
    ContextMenuTheme = 0x7f16016b;
    // DialogTheme gets 0x7f160184, leaving 0x7f160185 to no field here, and DirectorsActors gets
    // 0x7f160188, between DialogTheme_Light (0x7f160187) and Dpad (0x7f160189).
    DialogTheme = 0x7f160184;
    DirectorsActorsTextAppearance = 0x7f160188;
    // EmptyAvenue gets 0x7f16018b, the last value before the skip that ends at
    // HubTabTextAppearance.
    EmptyAvenue = 0x7f16018b;
    // The eleven variants get consecutive values from 0x7f1601d8 to 0x7f1601e2, so adding one here
    // would collide with LocationTypeTextAppearance at 0x7f1601e3.
    LocationTypeRoundedStyle_App = 0x7f1601d8;
    LocationTypeRoundedStyle_Catchup = 0x7f1601d9;
    LocationTypeRoundedStyle_EST = 0x7f1601da;
    LocationTypeRoundedStyle_Future = 0x7f1601db;
    LocationTypeRoundedStyle_Live = 0x7f1601dc;
    LocationTypeRoundedStyle_LivePlayer = 0x7f1601dd;
    LocationTypeRoundedStyle_Past = 0x7f1601de;
    LocationTypeRoundedStyle_Preview = 0x7f1601df;
    LocationTypeRoundedStyle_Recording = 0x7f1601e0;
    LocationTypeRoundedStyle_SVOD = 0x7f1601e1;
    LocationTypeRoundedStyle_TVOD = 0x7f1601e2;
    // ParentalGuidanceRoundedStyle gets 0x7f160212, between OverlayButtonTheme (0x7f160211) and
    // ParentalGuidanceTextAppearance (0x7f160213).
    ParentalGuidanceRoundedStyle = 0x7f160212;
    // The four PayConfirmation values rise one per line from 0x7f160216 to 0x7f160219, directly
    // above PayBottomSheetWidth's 0x7f160215.
    PayConfirmationTextAppearanceSummary = 0x7f160216;
    PayConfirmationTextAppearanceSummary_Sub = 0x7f160217;
    PayConfirmationTextAppearanceSummary_Sub_Extra = 0x7f160218;
    PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet = 0x7f160219;
    // SectionView and SectionView2 get 0x7f16027a and 0x7f16027c; the odd values 0x7f16027b and
    // 0x7f16027d belong to their inline _Alt variants.
    SectionView = 0x7f16027a;
    SectionView2 = 0x7f16027c;
    // TextAppearance_AppCompat gets 0x7f1602c6, one below TextAppearance_AppCompat_Body1
    // (0x7f1602c7).
    TextAppearance_AppCompat = 0x7f1602c6;
    // The last assignment gives Widget_MaterialComponents_CustomCardView 0x7f1605ce, one above
    // CompoundButton_Switch (0x7f1605cd).
    Widget_MaterialComponents_CustomCardView = 0x7f1605ce;
  }
}
