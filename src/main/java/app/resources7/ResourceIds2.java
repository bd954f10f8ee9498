/*
 * Provides a flat table of named int identifiers with no methods: callers read the public static
 * final fields directly, and no value changes once the class is initialized. Two kinds of field
 * share one list. Most take a hexadecimal literal where they are declared. A subset is declared
 * blank and gets a decimal literal in the static block. Every value, in either notation, has
 * 0x7f0b as its upper 16 bits, and the worked examples below show the decimal values slotting into
 * gaps between hex values. The only ordering need is Java's own class initialization, which must
 * run before the blank fields hold their values.
 */
package app.resources7;

/**
 * Declared final, so it cannot be subclassed. Members are reached through the class name, as in
 * ResourceIds2.toolbar, and reading them needs no instance.
 */
public final class ResourceIds2 {

    /**
     * The first two upper-case values, 0x7f0b0001 and 0x7f0b0002, are consecutive, but NO_DEBUG
     * then jumps to 0x7f0b000a. Neighbouring declarations therefore cannot be assumed to sit one
     * apart, and no field's value should be computed from another's by an offset.
     */
    public static final int BOTTOM_END = 0x7f0b0001;
    public static final int BOTTOM_START = 0x7f0b0002;
    /**
     * The upper-case run keeps rising with small gaps: NO_DEBUG 0x0a, SHOW_ALL 0x0c, SHOW_PATH
     * 0x0d, SHOW_PROGRESS 0x0e, TOP_END 0x10 and TOP_START 0x11 in the low half. Upper-case names
     * carry the smallest values shown here, ahead of every lower-case name.
     */
    public static final int NO_DEBUG = 0x7f0b000a;
    public static final int SHOW_ALL = 0x7f0b000c;
    public static final int SHOW_PATH = 0x7f0b000d;
    public static final int SHOW_PROGRESS = 0x7f0b000e;
    public static final int TOP_END = 0x7f0b0010;
    public static final int TOP_START = 0x7f0b0011;
    /**
     * These values follow the names' text order, not their numeric suffix. After _0 at 0x16 and _1
     * at 0x17 comes _10 at 0x18, not _2. Code that needs "custom action n" must pick the named
     * field rather than add n to the value of _0.
     */
    public static final int accessibility_custom_action_0 = 0x7f0b0016;
    public static final int accessibility_custom_action_1 = 0x7f0b0017;
    /**
     * Worked case of the text ordering: base 0x16 plus 10 would be 0x20, but _10 holds 0x18. Its
     * name sorts directly after "_1", so it takes the next value.
     */
    public static final int accessibility_custom_action_10 = 0x7f0b0018;
    public static final int accessibility_custom_action_11 = 0x7f0b0019;
    public static final int accessibility_custom_action_12 = 0x7f0b001a;
    public static final int accessibility_custom_action_13 = 0x7f0b001b;
    public static final int accessibility_custom_action_14 = 0x7f0b001c;
    public static final int accessibility_custom_action_15 = 0x7f0b001d;
    public static final int accessibility_custom_action_16 = 0x7f0b001e;
    public static final int accessibility_custom_action_17 = 0x7f0b001f;
    public static final int accessibility_custom_action_18 = 0x7f0b0020;
    public static final int accessibility_custom_action_19 = 0x7f0b0021;
    /**
     * Here base 0x16 plus 2 would give 0x18, which belongs to _10, while _2 actually holds 0x22.
     * The values _10 through _19 occupy 0x18 to 0x21, and _2 comes after them.
     */
    public static final int accessibility_custom_action_2 = 0x7f0b0022;
    public static final int accessibility_custom_action_20 = 0x7f0b0023;
    public static final int accessibility_custom_action_21 = 0x7f0b0024;
    public static final int accessibility_custom_action_22 = 0x7f0b0025;
    public static final int accessibility_custom_action_23 = 0x7f0b0026;
    public static final int accessibility_custom_action_24 = 0x7f0b0027;
    public static final int accessibility_custom_action_25 = 0x7f0b0028;
    public static final int accessibility_custom_action_26 = 0x7f0b0029;
    public static final int accessibility_custom_action_27 = 0x7f0b002a;
    public static final int accessibility_custom_action_28 = 0x7f0b002b;
    public static final int accessibility_custom_action_29 = 0x7f0b002c;
    public static final int accessibility_custom_action_3 = 0x7f0b002d;
    public static final int accessibility_custom_action_30 = 0x7f0b002e;
    /**
     * The run ends at _31 = 0x2f. Then _4 through _9 resume at 0x30 to 0x35, which completes 32
     * contiguous values from 0x16 to 0x35.
     */
    public static final int accessibility_custom_action_31 = 0x7f0b002f;
    public static final int accessibility_custom_action_4 = 0x7f0b0030;
    public static final int accessibility_custom_action_5 = 0x7f0b0031;
    public static final int accessibility_custom_action_6 = 0x7f0b0032;
    public static final int accessibility_custom_action_7 = 0x7f0b0033;
    public static final int accessibility_custom_action_8 = 0x7f0b0034;
    public static final int accessibility_custom_action_9 = 0x7f0b0035;
    /**
     * Declared after the custom actions but lower in value (0x14, then 0x15 on the next line).
     * Declaration order in this class has no effect on any value, because each literal fixes its
     * own.
     */
    public static final int accelerate = 0x7f0b0014;
    public static final int accessibility_action_clickable_span = 0x7f0b0015;
    /**
     * The names with an upper-case letter after "action" come before action_bar, because 'D' and
     * 'U' sort before '_'. So actionDown 0x37, actionDownUp 0x38 and actionUp 0x3a all sit below
     * action_bar at 0x3b.
     */
    public static final int actionDown = 0x7f0b0037;
    public static final int actionDownUp = 0x7f0b0038;
    public static final int actionUp = 0x7f0b003a;
    public static final int action_bar = 0x7f0b003b;
    public static final int action_bar_activity_content = 0x7f0b003c;
    public static final int action_bar_container = 0x7f0b003d;
    public static final int action_bar_root = 0x7f0b003e;
    public static final int action_bar_spinner = 0x7f0b003f;
    public static final int action_bar_subtitle = 0x7f0b0040;
    public static final int action_bar_title = 0x7f0b0041;
    public static final int action_container = 0x7f0b0042;
    public static final int action_context_bar = 0x7f0b0043;
    /**
     * The next field's decimal value 2131427397 equals 0x7f0b0045, one above this field's
     * 0x7f0b0044. The hex and decimal fields therefore continue one numbered sequence.
     */
    public static final int action_divider = 0x7f0b0044;
    /**
     * A blank final with no initializer. Java requires it to be assigned exactly once in a static
     * initializer, and the first statement of the static block below does that. Adding a second
     * assignment, or deleting that one, stops the class from compiling.
     */
    public static final int action_first_login_step_credentials_fragment_pop;

    // These identifiers are assigned at class initialization instead of being compile-time constants.
    static {
        // Worked conversion: 0x7f0b0000 is 2131427328, and 2131427397 − 2131427328 = 69 = 0x45.
        // Because this field is not a constant variable, it cannot appear as a switch case label.
        // Other classes read it from this class at run time, which first triggers this class's
        // initialization.
        action_first_login_step_credentials_fragment_pop = 2131427397;
        // This field is declared only further down the class. Assigning it here is still legal
        // because Java's forward-reference rule exempts a simple name on the left of an
        // assignment. Reading it in this block before that declaration would not compile.
        action_first_login_step_credentials_fragment_to_first_login_step_email_fragment = 2131427398;
        action_first_login_step_credentials_fragment_to_login_forgotten_password = 2131427399;
        action_first_login_step_credentials_fragment_to_velteRiaStepNewPasswordFragment = 2131427400;
        // Value 2131427401 is 0x7f0b0049. The assignments in this block appear in strictly
        // ascending value order, which makes a value's position easy to find when one is added.
        action_first_login_step_email_fragment_to_first_login_step_email_verification_code_fragment = 2131427401;
        // Value 2131427402 is 0x7f0b004a. The next step in that chain,
        // ..._to_nav_graph_dash_board, is declared below with hex 0x7f0b004b = 2131427403, so it
        // must not also be assigned in this block.
        action_first_login_step_email_verification_code_fragment_pop_including_first_login_step_credentials_fragment = 2131427402;
        // Value 2131427407 is 0x7f0b004f. The global actions that follow take consecutive values
        // up to 2131427416 = 0x7f0b0058 for onBoardingFragment.
        action_global_meshAddExtenderFragment = 2131427407;
        action_global_meshZenvaVelFragment = 2131427408;
        action_global_meshDashBoardNodeDetailsFragment = 2131427409;
        action_global_meshHelpMainFragment = 2131427410;
        action_global_meshLedsHelpFragment = 2131427411;
        action_global_meshPositioningFragment = 2131427412;
        action_global_meshStaticSetupFragment = 2131427413;
        action_global_meshStopWifiFragment = 2131427414;
        action_global_meshTipsAndTricksFragment = 2131427415;
        action_global_onBoardingFragment = 2131427416;
        // Value 2131427419 is 0x7f0b005b. It falls between action_image at 0x7f0b005a and
        // action_menu_divider at 0x7f0b005c, which are both declared with hex literals.
        action_login_forgotten_password_to_meshForgottenPasswordStepPasswordFragment = 2131427419;
        action_meshAccessControlBlockedNodesFragment_to_meshAccessControlFragment = 2131427422;
        action_meshAccessControlFragment_to_meshEditSchedulesFragment = 2131427423;
        action_meshAccessControlFragment_to_meshSelectRestrictionFragment = 2131427424;
        action_meshChangeEmailFragment_to_meshChangeEmailVerificationCodeFragment = 2131427425;
        action_meshChangeEmailVerificationCodeFragment_pop_including_meshChangeEmailFragment = 2131427426;
        action_meshChangePasswordFragment_pop = 2131427427;
        action_meshDashBoardNodeDetailsFragment_to_meshAccessControlFragment = 2131427428;
        action_meshDashBoardNodeDetailsFragment_to_meshRenameDeviceDialog = 2131427429;
        action_meshDashBoardNodeDetailsFragment_to_meshRenamePodDialog = 2131427430;
        action_meshForgottenPasswordStepPasswordFragment_to_meshForgottenPasswordStepVerificationCodeFragment = 2131427431;
        action_meshForgottenPasswordStepVerificationCodeFragment_to_nav_graph_dash_board = 2131427432;
        // Value 2131427433 is 0x7f0b0069, and the next assignment jumps to 2131427435 =
        // 0x7f0b006b. The value between them, 0x7f0b006a, belongs to
        // action_meshHelpMainFragment_to_meshZenvaVelFragment, which is declared with a hex
        // literal.
        action_meshHelpMainFragment_to_meshAddExtenderFragment = 2131427433;
        action_meshHelpMainFragment_to_meshLedsHelpFragment = 2131427435;
        action_meshHelpMainFragment_to_meshPositioningFragment = 2131427436;
        action_meshHelpMainFragment_to_meshStaticSetupFragment = 2131427437;
        action_meshHelpMainFragment_to_meshTipsAndTricksFragment = 2131427438;
        action_meshHelpMainFragment_to_onBoardingFragment = 2131427439;
        action_velteRiaStepNewPasswordFragment_to_first_login_step_email_fragment = 2131427440;
        // Value 2131427441 is 0x7f0b0071, and the next assignment is 2131427443 = 0x7f0b0073. The
        // 0x72 between them is action_meshNetworkSettings_pop, a hex-initialized field.
        action_velteRiaStepNewPasswordFragment_to_nav_graph_dash_board = 2131427441;
        action_meshNetworkSettings_to_meshNetworkSettingsWifiPropertyDialog = 2131427443;
        action_meshNetworkSettings_to_meshNetworkSettingsWifiQrCode = 2131427444;
        action_mesh_dash_board_fragment_to_meshAccessControlBlockedNodesFragment = 2131427445;
        action_mesh_dash_board_fragment_to_meshChangePasswordFragment = 2131427446;
        // Value 2131427447 is 0x7f0b0077, and the next is 2131427449 = 0x7f0b0079. The 0x78
        // between them is held by
        // action_mesh_dash_board_fragment_to_meshDashBoardNodeDetailsFragment, declared with hex.
        action_mesh_dash_board_fragment_to_meshDashBoardAllNodesFragment = 2131427447;
        action_mesh_dash_board_fragment_to_meshDashBoardTopologyFragment = 2131427449;
        action_mesh_dash_board_fragment_to_meshLogoutDialogFragment = 2131427450;
        action_mesh_dash_board_fragment_to_meshNetworkSettings = 2131427451;
        action_mesh_dash_board_fragment_to_meshStaticSetupFragment = 2131427452;
        action_mesh_dash_board_fragment_to_nav_graph_change_email = 2131427453;
        action_mesh_dash_board_fragment_to_nav_graph_first_login = 2131427454;
        // Value 2131427508 is 0x7f0b00b4, so barrier sits just below baseline at 0x7f0b00b6 in the
        // declared list.
        barrier = 2131427508;
        btnDelete = 2131427539;
        btnEdit = 2131427540;
        // Value 2131427542 is 0x7f0b00d6, directly before buttonPanel at 0x7f0b00d7. The two btn
        // entries above take 0xd3 and 0xd4.
        button = 2131427542;
        button_forgotten_password = 2131427550;
        button_save = 2131427558;
        // Value 2131427564 is 0x7f0b00ec, one above cancel_button at 0x7f0b00eb. The names differ
        // only after "cancel", so these values must not be swapped when wiring callers.
        cancellationButton = 2131427564;
        // Value 2131427641 is 0x7f0b0139, right after checkbox at 0x138. This line and the four
        // below run through 0x13d, just before checked at 0x13e.
        checkbox_day_by_day = 2131427641;
        checkbox_every_day = 2131427642;
        checkbox_none = 2131427643;
        checkbox_weekdays_weekend = 2131427644;
        checkboxes = 2131427645;
        chevron = 2131427648;
        connect_account = 2131427674;
        details = 2131427732;
        details_button = 2131427734;
        details_connection_type = 2131427735;
        details_connectivity_condition = 2131427736;
        details_quality = 2131427745;
        details_title = 2131427748;
        done = 2131427764;
        email = 2131427782;
        email_input_layout = 2131427783;
        email_value = 2131427785;
        email_verification_code = 2131427786;
        email_verification_code_input_layout = 2131427787;
        // Value 2131427790 is 0x7f0b01ce. It lies between end at 0x1cd and endToStart at 0x1d0,
        // with endTimeTextView taking 0x1cf.
        endTimeSeekBar = 2131427790;
        endTimeTextView = 2131427791;
        get_code_button = 2131427899;
        grant = 2131427904;
        graph_view = 2131427906;
        help = 2131427943;
        hint = 2131427945;
        i_have_code_button = 2131427957;
        image = 2131427966;
        imageView = 2131427967;
        image_view = 2131427971;
        // Value 2131427994 is 0x7f0b029a. The input and input_layout entries plus
        // install_wifi_network occupy 0x29a to 0x2a0, seven consecutive values.
        input = 2131427994;
        input1 = 2131427995;
        input2 = 2131427996;
        input_layout = 2131427997;
        input_layout1 = 2131427998;
        input_layout2 = 2131427999;
        install_wifi_network = 2131428000;
        key = 2131428021;
        logged_in_group = 2131428094;
        main_layout = 2131428108;
        // Value 2131428180 is 0x7f0b0354. The four entries from mesh_add to message fill 0x354 to
        // 0x357, between meshTipsAndTricksFragment at 0x353 and middle at 0x358.
        mesh_add = 2131428180;
        mesh_dash_board_fragment = 2131428181;
        mesh_help = 2131428182;
        message = 2131428183;
        nav_host_fragment_container_dash_board = 2131428281;
        nbrTextView = 2131428291;
        new_password_input_1 = 2131428296;
        new_password_input_2 = 2131428297;
        new_password_input_layout_1 = 2131428298;
        new_password_input_layout_2 = 2131428299;
        next = 2131428300;
        node_view = 2131428304;
        not_logged_in_group = 2131428311;
        old_password_input = 2131428339;
        old_password_input_layout = 2131428340;
        onBoardingFragment = 2131428343;
        order_pods = 2131428349;
        pager = 2131428359;
        password = 2131428366;
        password_input_layout = 2131428368;
        // Value 2131428483 is 0x7f0b0483, between progressBar at 0x482 and progress_circular at
        // 0x484. The underscore name and the camel-case name are separate identifiers with
        // different values.
        progress_bar = 2131428483;
        recycler_view = 2131428509;
        save = 2131428534;
        segment_progress_bar = 2131428579;
        startTimeSeekBar = 2131428638;
        startTimeTextView = 2131428639;
        subtitle = 2131428664;
        swipe_layout = 2131428670;
        swipe_to_refresh = 2131428671;
        // Value 2131428761 is 0x7f0b0599, one below titleDividerNoCustom at 0x59a, while
        // title_template is higher at 0x5a1.
        title = 2131428761;
        toolbar = 2131428773;
        toolbar_logo = 2131428774;
        username = 2131428809;
        username_input_layout = 2131428810;
        validationButton = 2131428811;
        value = 2131428812;
        verification_button = 2131428813;
        // Value 2131428848 is 0x7f0b05f0, one above zoom at 0x7f0b05ef. It is the largest value
        // assigned anywhere in this class.
        zoom_layout = 2131428848;
    }

    /**
     * Blank finals may be declared after the static block that assigns them. Each still has to
     * appear exactly once there, or the class will not compile.
     */
    public static final int action_first_login_step_credentials_fragment_to_first_login_step_email_fragment;
    public static final int action_first_login_step_credentials_fragment_to_login_forgotten_password;
    public static final int action_first_login_step_credentials_fragment_to_velteRiaStepNewPasswordFragment;
    public static final int action_first_login_step_email_fragment_to_first_login_step_email_verification_code_fragment;
    public static final int action_first_login_step_email_verification_code_fragment_pop_including_first_login_step_credentials_fragment;
    /**
     * Unlike its neighbours, this field has a hex initializer, so it is a constant variable. It
     * may appear in switch case labels and annotation values, and a compiler copies its value into
     * the classes that reference it.
     */
    public static final int action_first_login_step_email_verification_code_fragment_to_nav_graph_dash_board = 0x7f0b004b;
    public static final int action_global_meshAddExtenderFragment;
    public static final int action_global_meshZenvaVelFragment;
    public static final int action_global_meshDashBoardNodeDetailsFragment;
    public static final int action_global_meshHelpMainFragment;
    public static final int action_global_meshLedsHelpFragment;
    public static final int action_global_meshPositioningFragment;
    public static final int action_global_meshStaticSetupFragment;
    public static final int action_global_meshStopWifiFragment;
    public static final int action_global_meshTipsAndTricksFragment;
    public static final int action_global_onBoardingFragment;
    public static final int action_image = 0x7f0b005a;
    /**
     * Blank field whose value is 0x7f0b005b from the static block. Code comparing it to
     * action_image (0x5a) or action_menu_divider (0x5c) sees distinct numbers.
     */
    public static final int action_login_forgotten_password_to_meshForgottenPasswordStepPasswordFragment;
    public static final int action_menu_divider = 0x7f0b005c;
    public static final int action_menu_presenter = 0x7f0b005d;
    public static final int action_meshAccessControlBlockedNodesFragment_to_meshAccessControlFragment;
    public static final int action_meshAccessControlFragment_to_meshEditSchedulesFragment;
    public static final int action_meshAccessControlFragment_to_meshSelectRestrictionFragment;
    public static final int action_meshChangeEmailFragment_to_meshChangeEmailVerificationCodeFragment;
    public static final int action_meshChangeEmailVerificationCodeFragment_pop_including_meshChangeEmailFragment;
    public static final int action_meshChangePasswordFragment_pop;
    public static final int action_meshDashBoardNodeDetailsFragment_to_meshAccessControlFragment;
    public static final int action_meshDashBoardNodeDetailsFragment_to_meshRenameDeviceDialog;
    public static final int action_meshDashBoardNodeDetailsFragment_to_meshRenamePodDialog;
    public static final int action_meshForgottenPasswordStepPasswordFragment_to_meshForgottenPasswordStepVerificationCodeFragment;
    public static final int action_meshForgottenPasswordStepVerificationCodeFragment_to_nav_graph_dash_board;
    public static final int action_meshHelpMainFragment_to_meshAddExtenderFragment;
    /**
     * 0x7f0b006a = 2131427434, which sits between the two decimal values assigned to the
     * neighbouring meshHelpMainFragment actions. Converting this field to a blank final would mean
     * adding its assignment to the static block, and keeping the initializer as well would not
     * compile.
     */
    public static final int action_meshHelpMainFragment_to_meshZenvaVelFragment = 0x7f0b006a;
    public static final int action_meshHelpMainFragment_to_meshLedsHelpFragment;
    public static final int action_meshHelpMainFragment_to_meshPositioningFragment;
    public static final int action_meshHelpMainFragment_to_meshStaticSetupFragment;
    public static final int action_meshHelpMainFragment_to_meshTipsAndTricksFragment;
    public static final int action_meshHelpMainFragment_to_onBoardingFragment;
    public static final int action_velteRiaStepNewPasswordFragment_to_first_login_step_email_fragment;
    public static final int action_velteRiaStepNewPasswordFragment_to_nav_graph_dash_board;
    /**
     * 0x7f0b0072 sits between the two meshNetworkSettings actions assigned 0x71 and 0x73 in the
     * static block.
     */
    public static final int action_meshNetworkSettings_pop = 0x7f0b0072;
    public static final int action_meshNetworkSettings_to_meshNetworkSettingsWifiPropertyDialog;
    public static final int action_meshNetworkSettings_to_meshNetworkSettingsWifiQrCode;
    public static final int action_mesh_dash_board_fragment_to_meshAccessControlBlockedNodesFragment;
    public static final int action_mesh_dash_board_fragment_to_meshChangePasswordFragment;
    public static final int action_mesh_dash_board_fragment_to_meshDashBoardAllNodesFragment;
    /**
     * 0x7f0b0078 is the value between the decimal-assigned neighbours 0x77 and 0x79. Changing a
     * hex literal like this one only reaches other classes once they are recompiled, because they
     * hold their own copy of the value.
     */
    public static final int action_mesh_dash_board_fragment_to_meshDashBoardNodeDetailsFragment = 0x7f0b0078;
    public static final int action_mesh_dash_board_fragment_to_meshDashBoardTopologyFragment;
    public static final int action_mesh_dash_board_fragment_to_meshLogoutDialogFragment;
    public static final int action_mesh_dash_board_fragment_to_meshNetworkSettings;
    public static final int action_mesh_dash_board_fragment_to_meshStaticSetupFragment;
    public static final int action_mesh_dash_board_fragment_to_nav_graph_change_email;
    public static final int action_mesh_dash_board_fragment_to_nav_graph_first_login;
    public static final int action_mode_bar = 0x7f0b007f;
    public static final int action_mode_bar_stub = 0x7f0b0080;
    public static final int action_mode_close_button = 0x7f0b0081;
    public static final int action_text = 0x7f0b0085;
    public static final int actions = 0x7f0b0086;
    public static final int activity_chooser_view_content = 0x7f0b0088;
    public static final int add = 0x7f0b0090;
    public static final int alertTitle = 0x7f0b0093;
    public static final int aligned = 0x7f0b0094;
    public static final int allStates = 0x7f0b0096;
    public static final int animateToEnd = 0x7f0b0099;
    public static final int animateToStart = 0x7f0b009a;
    public static final int antiClockwise = 0x7f0b009b;
    public static final int anticipate = 0x7f0b009c;
    public static final int arc = 0x7f0b00a0;
    public static final int asConfigured = 0x7f0b00a1;
    public static final int async = 0x7f0b00a2;
    public static final int auto = 0x7f0b00a4;
    public static final int autoComplete = 0x7f0b00a5;
    public static final int autoCompleteToEnd = 0x7f0b00a6;
    public static final int autoCompleteToStart = 0x7f0b00a7;
    /**
     * Because this is a blank final, `case ResourceIds2.barrier:` does not compile, while `case
     * ResourceIds2.baseline:` on the next field does. Code switching over these identifiers has to
     * use if-else comparisons for the blank ones.
     */
    public static final int barrier;
    public static final int baseline = 0x7f0b00b6;
    public static final int bestChoice = 0x7f0b00b9;
    public static final int blocking = 0x7f0b00ba;
    public static final int bottom = 0x7f0b00bc;
    public static final int bounce = 0x7f0b00bf;
    public static final int browser_actions_header_text = 0x7f0b00ce;
    public static final int browser_actions_menu_item_icon = 0x7f0b00cf;
    public static final int browser_actions_menu_item_text = 0x7f0b00d0;
    public static final int browser_actions_menu_items = 0x7f0b00d1;
    public static final int browser_actions_menu_view = 0x7f0b00d2;
    /**
     * btnDelete and btnEdit hold 0x7f0b00d3 and 0x7f0b00d4 via the static block. Any caller
     * reading them runs this class's static initializer first.
     */
    public static final int btnDelete;
    public static final int btnEdit;
    public static final int button;
    public static final int buttonPanel = 0x7f0b00d7;
    public static final int button_forgotten_password;
    public static final int button_save;
    public static final int callMeasure = 0x7f0b00e9;
    public static final int cancel_button = 0x7f0b00eb;
    public static final int cancellationButton;
    public static final int carryVelocity = 0x7f0b0107;
    public static final int center = 0x7f0b0119;
    public static final int centerCrop = 0x7f0b011a;
    public static final int centerInside = 0x7f0b011b;
    public static final int chain = 0x7f0b011e;
    public static final int chain2 = 0x7f0b011f;
    public static final int check = 0x7f0b0137;
    public static final int checkbox = 0x7f0b0138;
    public static final int checkbox_day_by_day;
    public static final int checkbox_every_day;
    public static final int checkbox_none;
    public static final int checkbox_weekdays_weekend;
    public static final int checkboxes;
    public static final int checked = 0x7f0b013e;
    public static final int chevron;
    public static final int chronometer = 0x7f0b0141;
    public static final int circle_center = 0x7f0b0142;
    public static final int clear_text = 0x7f0b0143;
    public static final int clockwise = 0x7f0b0146;
    public static final int closest = 0x7f0b0149;
    public static final int compress = 0x7f0b0157;
    public static final int confirm_button = 0x7f0b0158;
    public static final int connect_account;
    public static final int constraint = 0x7f0b015b;
    public static final int container = 0x7f0b015c;
    public static final int content = 0x7f0b0161;
    public static final int contentPanel = 0x7f0b0162;
    public static final int contiguous = 0x7f0b0167;
    public static final int continuousVelocity = 0x7f0b0168;
    public static final int coordinator = 0x7f0b016f;
    public static final int cos = 0x7f0b0170;
    public static final int counterclockwise = 0x7f0b0171;
    public static final int cradle = 0x7f0b0172;
    public static final int currentState = 0x7f0b0173;
    public static final int custom = 0x7f0b0175;
    public static final int customPanel = 0x7f0b0176;
    public static final int cut = 0x7f0b0178;
    public static final int dashboard = 0x7f0b017a;
    public static final int dataBinding = 0x7f0b017b;
    public static final int date_picker_actions = 0x7f0b017c;
    public static final int decelerate = 0x7f0b017d;
    public static final int decelerateAndComplete = 0x7f0b017e;
    public static final int decor_content_parent = 0x7f0b017f;
    public static final int default_activity_button = 0x7f0b0182;
    public static final int deltaRelative = 0x7f0b0185;
    public static final int design_bottom_sheet = 0x7f0b018f;
    public static final int design_menu_item_action_area = 0x7f0b0190;
    public static final int design_menu_item_action_area_stub = 0x7f0b0191;
    public static final int design_menu_item_text = 0x7f0b0192;
    public static final int design_navigation_view = 0x7f0b0193;
    /**
     * The details entries run from 0x194 to 0x1a4 through the static block, interleaved below
     * dialog_button at 0x1a9.
     */
    public static final int details;
    public static final int details_button;
    public static final int details_connection_type;
    public static final int details_connectivity_condition;
    public static final int details_quality;
    public static final int details_title;
    public static final int dialog_button = 0x7f0b01a9;
    public static final int disjoint = 0x7f0b01b1;
    public static final int done;
    public static final int dragAnticlockwise = 0x7f0b01b6;
    public static final int dragClockwise = 0x7f0b01b7;
    public static final int dragDown = 0x7f0b01b8;
    public static final int dragEnd = 0x7f0b01b9;
    public static final int dragLeft = 0x7f0b01ba;
    public static final int dragRight = 0x7f0b01bb;
    public static final int dragStart = 0x7f0b01bc;
    public static final int dragUp = 0x7f0b01bd;
    public static final int dropdown_menu = 0x7f0b01be;
    public static final int easeIn = 0x7f0b01c0;
    public static final int easeInOut = 0x7f0b01c1;
    public static final int easeOut = 0x7f0b01c2;
    public static final int east = 0x7f0b01c3;
    public static final int edit_query = 0x7f0b01c4;
    public static final int elastic = 0x7f0b01c5;
    /**
     * email and its related fields take 0x1c6, 0x1c7, 0x1c9, 0x1ca and 0x1cb. They interleave with
     * email_label at 0x1c8, which is declared with hex.
     */
    public static final int email;
    public static final int email_input_layout;
    public static final int email_label = 0x7f0b01c8;
    public static final int email_value;
    public static final int email_verification_code;
    public static final int email_verification_code_input_layout;
    public static final int embed = 0x7f0b01cc;
    public static final int end = 0x7f0b01cd;
    public static final int endTimeSeekBar;
    public static final int endTimeTextView;
    public static final int endToStart = 0x7f0b01d0;
    public static final int expand_activities_button = 0x7f0b0211;
    public static final int expanded_menu = 0x7f0b0213;
    public static final int fade = 0x7f0b021a;
    public static final int fill = 0x7f0b021d;
    public static final int filled = 0x7f0b0220;
    /**
     * These three hex values, 0x223 to 0x225, are separate from the action_first_login_step_...
     * fields near the top, which carry decimal values near 0x45 to 0x4b.
     */
    public static final int first_login_step_credentials_fragment = 0x7f0b0223;
    public static final int first_login_step_email_fragment = 0x7f0b0224;
    public static final int first_login_step_email_verification_code_fragment = 0x7f0b0225;
    public static final int fitCenter = 0x7f0b0227;
    public static final int fitEnd = 0x7f0b0228;
    public static final int fitStart = 0x7f0b0229;
    public static final int fitXY = 0x7f0b022b;
    public static final int fixed = 0x7f0b022c;
    public static final int flip = 0x7f0b022f;
    public static final int floating = 0x7f0b0230;
    public static final int forever = 0x7f0b0234;
    public static final int fragment_container_view_tag = 0x7f0b0238;
    public static final int frost = 0x7f0b0239;
    public static final int fullscreen_header = 0x7f0b023a;
    public static final int get_code_button;
    public static final int ghost_view = 0x7f0b023c;
    public static final int ghost_view_holder = 0x7f0b023d;
    public static final int glide_custom_view_target_tag = 0x7f0b023e;
    public static final int gone = 0x7f0b023f;
    public static final int grant;
    public static final int graph_view;
    public static final int group_divider = 0x7f0b0245;
    public static final int guideline = 0x7f0b0261;
    public static final int headerContainer = 0x7f0b0264;
    public static final int header_title = 0x7f0b0266;
    public static final int help;
    public static final int hint;
    public static final int home = 0x7f0b026a;
    public static final int honorRequest = 0x7f0b026c;
    public static final int horizontal_only = 0x7f0b026e;
    public static final int i_have_code_button;
    public static final int icon = 0x7f0b0276;
    public static final int icon_group = 0x7f0b0278;
    public static final int ignore = 0x7f0b027c;
    public static final int ignoreRequest = 0x7f0b027d;
    public static final int image;
    public static final int imageView;
    public static final int image_view;
    public static final int immediateStop = 0x7f0b0284;
    public static final int included = 0x7f0b0285;
    public static final int indeterminate = 0x7f0b0286;
    public static final int info = 0x7f0b0287;
    public static final int input;
    public static final int input1;
    public static final int input2;
    public static final int input_layout;
    public static final int input_layout1;
    public static final int input_layout2;
    public static final int install_wifi_network;
    public static final int invisible = 0x7f0b02a3;
    public static final int inward = 0x7f0b02a4;
    public static final int italic = 0x7f0b02a5;
    public static final int item_touch_helper_previous_elevation = 0x7f0b02b2;
    public static final int jumpToEnd = 0x7f0b02b3;
    public static final int jumpToStart = 0x7f0b02b4;
    public static final int key;
    public static final int labeled = 0x7f0b02b8;
    public static final int layout = 0x7f0b02bd;
    /**
     * led1 through led6 take consecutive values 0x2e4 to 0x2e9, so the digit in the name matches
     * the order of the values within this run.
     */
    public static final int led1 = 0x7f0b02e4;
    public static final int led2 = 0x7f0b02e5;
    public static final int led3 = 0x7f0b02e6;
    public static final int led4 = 0x7f0b02e7;
    public static final int led5 = 0x7f0b02e8;
    public static final int led6 = 0x7f0b02e9;
    public static final int left = 0x7f0b02ea;
    public static final int leftToRight = 0x7f0b02eb;
    public static final int line1 = 0x7f0b02ef;
    public static final int line3 = 0x7f0b02f0;
    public static final int linear = 0x7f0b02f1;
    public static final int listMode = 0x7f0b02f4;
    public static final int list_item = 0x7f0b02f5;
    public static final int logged_in_group;
    public static final int logged_out_image = 0x7f0b02ff;
    public static final int login_forgotten_password = 0x7f0b0301;
    public static final int main_layout;
    public static final int marquee = 0x7f0b030f;
    public static final int masked = 0x7f0b0310;
    public static final int match_constraint = 0x7f0b0311;
    public static final int match_parent = 0x7f0b0312;
    public static final int material_clock_display = 0x7f0b0313;
    public static final int material_clock_face = 0x7f0b0314;
    public static final int material_clock_hand = 0x7f0b0315;
    public static final int material_clock_period_am_button = 0x7f0b0316;
    public static final int material_clock_period_pm_button = 0x7f0b0317;
    public static final int material_clock_period_toggle = 0x7f0b0318;
    public static final int material_hour_text_input = 0x7f0b0319;
    public static final int material_hour_tv = 0x7f0b031a;
    public static final int material_label = 0x7f0b031b;
    public static final int material_minute_text_input = 0x7f0b031c;
    public static final int material_minute_tv = 0x7f0b031d;
    public static final int material_textinput_timepicker = 0x7f0b031e;
    public static final int material_timepicker_cancel_button = 0x7f0b031f;
    public static final int material_timepicker_container = 0x7f0b0320;
    public static final int material_timepicker_mode_button = 0x7f0b0321;
    public static final int material_timepicker_ok_button = 0x7f0b0322;
    public static final int material_timepicker_view = 0x7f0b0323;
    public static final int material_value_index = 0x7f0b0324;
    public static final int matrix = 0x7f0b0325;
    /**
     * The mesh... entries from here through meshTipsAndTricksFragment hold 27 consecutive values,
     * 0x339 to 0x353. Inserting a value into this run would collide with an existing one.
     */
    public static final int meshAccessControlBlockedNodesFragment = 0x7f0b0339;
    public static final int meshAccessControlFragment = 0x7f0b033a;
    public static final int meshAddExtenderFragment = 0x7f0b033b;
    public static final int meshZenvaVelFragment = 0x7f0b033c;
    public static final int meshChangeEmailFragment = 0x7f0b033d;
    public static final int meshChangeEmailVerificationCodeFragment = 0x7f0b033e;
    public static final int meshChangePasswordFragment = 0x7f0b033f;
    public static final int meshDashBoardAllNodesFragment = 0x7f0b0340;
    public static final int meshDashBoardNodeDetailsFragment = 0x7f0b0341;
    public static final int meshDashBoardTopologyFragment = 0x7f0b0342;
    public static final int meshEditSchedulesFragment = 0x7f0b0343;
    public static final int meshForgottenPasswordStepPasswordFragment = 0x7f0b0344;
    public static final int meshForgottenPasswordStepVerificationCodeFragment = 0x7f0b0345;
    public static final int meshHelpMainFragment = 0x7f0b0346;
    public static final int meshLedsHelpFragment = 0x7f0b0347;
    /**
     * This entry sits inside the consecutive run with value 0x348, between meshLedsHelpFragment at
     * 0x347 and meshLogoutDialogFragment at 0x349.
     */
    public static final int velteRiaStepNewPasswordFragment = 0x7f0b0348;
    public static final int meshLogoutDialogFragment = 0x7f0b0349;
    public static final int meshNetworkSettings = 0x7f0b034a;
    public static final int meshNetworkSettingsWifiPropertyDialog = 0x7f0b034b;
    public static final int meshNetworkSettingsWifiQrCode = 0x7f0b034c;
    public static final int meshPositioningFragment = 0x7f0b034d;
    public static final int meshRenameDeviceDialog = 0x7f0b034e;
    public static final int meshRenamePodDialog = 0x7f0b034f;
    public static final int meshSelectRestrictionFragment = 0x7f0b0350;
    public static final int meshStaticSetupFragment = 0x7f0b0351;
    public static final int meshStopWifiFragment = 0x7f0b0352;
    public static final int meshTipsAndTricksFragment = 0x7f0b0353;
    public static final int mesh_add;
    public static final int mesh_dash_board_fragment;
    public static final int mesh_help;
    public static final int message;
    public static final int middle = 0x7f0b0358;
    public static final int mini = 0x7f0b0359;
    public static final int month_grid = 0x7f0b035a;
    public static final int month_navigation_bar = 0x7f0b035b;
    public static final int month_navigation_fragment_toggle = 0x7f0b035c;
    public static final int month_navigation_next = 0x7f0b035d;
    public static final int month_navigation_previous = 0x7f0b035e;
    public static final int month_title = 0x7f0b035f;
    public static final int motion_base = 0x7f0b0364;
    public static final int mtrl_anchor_parent = 0x7f0b039a;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0b039b;
    public static final int mtrl_calendar_days_of_week = 0x7f0b039c;
    public static final int mtrl_calendar_frame = 0x7f0b039d;
    public static final int mtrl_calendar_main_pane = 0x7f0b039e;
    public static final int mtrl_calendar_months = 0x7f0b039f;
    public static final int mtrl_calendar_selection_frame = 0x7f0b03a0;
    public static final int mtrl_calendar_text_input_frame = 0x7f0b03a1;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0b03a2;
    public static final int mtrl_card_checked_layer_id = 0x7f0b03a3;
    public static final int mtrl_child_content_container = 0x7f0b03a4;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0b03a5;
    public static final int mtrl_motion_snapshot_view = 0x7f0b03a6;
    public static final int mtrl_picker_fullscreen = 0x7f0b03a7;
    public static final int mtrl_picker_header = 0x7f0b03a8;
    public static final int mtrl_picker_header_selection_text = 0x7f0b03a9;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0b03aa;
    public static final int mtrl_picker_header_toggle = 0x7f0b03ab;
    public static final int mtrl_picker_text_input_date = 0x7f0b03ac;
    public static final int mtrl_picker_text_input_range_end = 0x7f0b03ad;
    public static final int mtrl_picker_text_input_range_start = 0x7f0b03ae;
    public static final int mtrl_picker_title_text = 0x7f0b03af;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0b03b0;
    public static final int multiply = 0x7f0b03b1;
    public static final int nav_controller_view_tag = 0x7f0b03b3;
    /**
     * The three nav_graph values, 0x3b4 to 0x3b6, are the targets named by several blank action
     * fields above, such as ..._to_nav_graph_dash_board.
     */
    public static final int nav_graph_change_email = 0x7f0b03b4;
    public static final int nav_graph_dash_board = 0x7f0b03b5;
    public static final int nav_graph_first_login = 0x7f0b03b6;
    public static final int nav_host_fragment_container = 0x7f0b03b8;
    /**
     * Assigned 0x7f0b03b9, one above nav_host_fragment_container at 0x3b8.
     */
    public static final int nav_host_fragment_container_dash_board;
    public static final int navigation_bar_item_active_indicator_view = 0x7f0b03ba;
    public static final int navigation_bar_item_icon_container = 0x7f0b03bb;
    public static final int navigation_bar_item_icon_view = 0x7f0b03bc;
    public static final int navigation_bar_item_labels_group = 0x7f0b03bd;
    public static final int navigation_bar_item_large_label_view = 0x7f0b03be;
    public static final int navigation_bar_item_small_label_view = 0x7f0b03bf;
    public static final int navigation_header_container = 0x7f0b03c0;
    public static final int nbrTextView;
    public static final int neverCompleteToEnd = 0x7f0b03c5;
    public static final int neverCompleteToStart = 0x7f0b03c6;
    public static final int new_password_input_1;
    public static final int new_password_input_2;
    public static final int new_password_input_layout_1;
    public static final int new_password_input_layout_2;
    public static final int next;
    public static final int noState = 0x7f0b03cf;
    public static final int node_view;
    public static final int none = 0x7f0b03d2;
    public static final int normal = 0x7f0b03d5;
    public static final int north = 0x7f0b03d6;
    public static final int not_logged_in_group;
    public static final int notification_background = 0x7f0b03d8;
    public static final int notification_main_column = 0x7f0b03d9;
    public static final int notification_main_column_container = 0x7f0b03da;
    public static final int off = 0x7f0b03f2;
    public static final int old_password_input;
    public static final int old_password_input_layout;
    public static final int on = 0x7f0b03f5;
    public static final int onAttachStateChangeListener = 0x7f0b03f6;
    /**
     * Assigned 0x7f0b03f7, between onAttachStateChangeListener at 0x3f6 and onDateChanged at
     * 0x3f8.
     */
    public static final int onBoardingFragment;
    public static final int onDateChanged = 0x7f0b03f8;
    public static final int order_pods;
    public static final int outline = 0x7f0b0400;
    public static final int outward = 0x7f0b0401;
    public static final int overshoot = 0x7f0b0402;
    public static final int packed = 0x7f0b0403;
    public static final int pager;
    public static final int parallax = 0x7f0b0408;
    public static final int parent = 0x7f0b0409;
    public static final int parentPanel = 0x7f0b040a;
    public static final int parentRelative = 0x7f0b040b;
    public static final int parent_matrix = 0x7f0b040c;
    public static final int password;
    public static final int password_input_layout;
    public static final int password_toggle = 0x7f0b0411;
    public static final int path = 0x7f0b0412;
    public static final int pathRelative = 0x7f0b0413;
    public static final int percent = 0x7f0b042a;
    public static final int pin = 0x7f0b042d;
    public static final int pod = 0x7f0b045b;
    public static final int position = 0x7f0b045f;
    public static final int quality = 0x7f0b0487;
    public static final int radio = 0x7f0b0488;
    public static final int realZoom = 0x7f0b0495;
    public static final int rectangles = 0x7f0b049c;

    /**
     * postLayout (0x460) is declared after rectangles (0x49c) even though its value is lower.
     * Declaration order here does not follow value order and has no effect on behaviour.
     */
    public static final int postLayout = 0x7f0b0460;
    public static final int pressed = 0x7f0b0464;
    public static final int progressBar = 0x7f0b0482;
    /**
     * Assigned 0x7f0b0483 in the static block, between the two hex fields around it.
     */
    public static final int progress_bar;
    public static final int progress_circular = 0x7f0b0484;
    public static final int progress_horizontal = 0x7f0b0485;
    public static final int recycler_view;
    public static final int reverseSawtooth = 0x7f0b04a7;
    public static final int right = 0x7f0b04a8;
    public static final int rightToLeft = 0x7f0b04a9;
    public static final int right_icon = 0x7f0b04aa;
    public static final int right_side = 0x7f0b04ab;
    public static final int rounded = 0x7f0b04ae;
    public static final int row_index_key = 0x7f0b04b3;
    public static final int same_level = 0x7f0b04b5;
    public static final int save;
    public static final int save_non_transition_alpha = 0x7f0b04b7;
    public static final int save_overlay_view = 0x7f0b04b8;
    public static final int sawtooth = 0x7f0b04b9;
    public static final int scale = 0x7f0b04ba;
    public static final int screen = 0x7f0b04bc;
    public static final int scrollIndicatorDown = 0x7f0b04be;
    public static final int scrollIndicatorUp = 0x7f0b04bf;
    public static final int scrollView = 0x7f0b04c0;
    public static final int scrollable = 0x7f0b04c1;
    public static final int search_badge = 0x7f0b04c3;
    public static final int search_bar = 0x7f0b04c4;
    public static final int search_button = 0x7f0b04c5;
    public static final int search_close_btn = 0x7f0b04c6;
    public static final int search_edit_frame = 0x7f0b04c8;
    public static final int search_go_btn = 0x7f0b04c9;
    public static final int search_mag_icon = 0x7f0b04cd;
    public static final int search_plate = 0x7f0b04d2;
    public static final int search_src_text = 0x7f0b04d3;
    public static final int search_voice_btn = 0x7f0b04d6;
    /**
     * Assigned 0x7f0b04e3, directly before select_dialog_listview at 0x4e4.
     */
    public static final int segment_progress_bar;
    public static final int select_dialog_listview = 0x7f0b04e4;
    public static final int selected = 0x7f0b04e5;
    public static final int selection_type = 0x7f0b04e7;
    public static final int sharedValueSet = 0x7f0b04f2;
    public static final int sharedValueUnset = 0x7f0b04f3;
    public static final int shortcut = 0x7f0b04f9;
    public static final int sin = 0x7f0b0501;
    public static final int skipped = 0x7f0b0503;
    public static final int slide = 0x7f0b0504;
    public static final int sliding_pane_detail_container = 0x7f0b0505;
    public static final int sliding_pane_layout = 0x7f0b0506;
    public static final int snackbar_action = 0x7f0b0508;
    public static final int snackbar_text = 0x7f0b0509;
    public static final int south = 0x7f0b050d;
    public static final int spacer = 0x7f0b050e;
    public static final int special_effects_controller_view_tag = 0x7f0b050f;
    public static final int spline = 0x7f0b0512;
    public static final int split_action_bar = 0x7f0b0513;
    public static final int spread = 0x7f0b0514;
    public static final int spread_inside = 0x7f0b0515;
    public static final int spring = 0x7f0b0516;
    public static final int square = 0x7f0b0517;
    public static final int src_atop = 0x7f0b0518;
    public static final int src_in = 0x7f0b0519;
    public static final int src_over = 0x7f0b051a;
    public static final int standard = 0x7f0b051b;
    public static final int start = 0x7f0b051c;
    public static final int startHorizontal = 0x7f0b051d;
    /**
     * startTimeSeekBar and startTimeTextView take 0x51e and 0x51f, between startHorizontal at
     * 0x51d and startToEnd at 0x520.
     */
    public static final int startTimeSeekBar;
    public static final int startTimeTextView;
    public static final int startToEnd = 0x7f0b0520;
    public static final int startVertical = 0x7f0b0521;
    public static final int staticLayout = 0x7f0b0524;
    public static final int staticPostLayout = 0x7f0b0525;
    public static final int stop = 0x7f0b0529;
    public static final int stretch = 0x7f0b052a;
    public static final int submenuarrow = 0x7f0b052b;
    public static final int submit_area = 0x7f0b052c;
    public static final int subtitle;
    public static final int swipe_layout;
    public static final int swipe_to_refresh;
    public static final int tabMode = 0x7f0b0542;
    public static final int tag_accessibility_actions = 0x7f0b0544;
    public static final int tag_accessibility_clickable_spans = 0x7f0b0545;
    public static final int tag_accessibility_heading = 0x7f0b0546;
    public static final int tag_accessibility_pane_title = 0x7f0b0547;
    public static final int tag_on_apply_window_listener = 0x7f0b0548;
    public static final int tag_on_receive_content_listener = 0x7f0b0549;
    public static final int tag_on_receive_content_mime_types = 0x7f0b054a;
    public static final int tag_screen_reader_focusable = 0x7f0b054b;
    public static final int tag_state_description = 0x7f0b054c;
    public static final int tag_transition_group = 0x7f0b054d;
    public static final int tag_unhandled_key_event_manager = 0x7f0b054e;
    public static final int tag_unhandled_key_listeners = 0x7f0b054f;
    public static final int tag_window_insets_animation_callback = 0x7f0b0550;
    public static final int text = 0x7f0b0551;
    public static final int text2 = 0x7f0b0552;
    public static final int textSpacerNoButtons = 0x7f0b0554;
    public static final int textSpacerNoTitle = 0x7f0b0555;
    /**
     * textView through textView6 hold consecutive values 0x559 to 0x55e. The bare textView is the
     * first, not a zero-numbered entry.
     */
    public static final int textView = 0x7f0b0559;
    public static final int textView2 = 0x7f0b055a;
    public static final int textView3 = 0x7f0b055b;
    public static final int textView4 = 0x7f0b055c;
    public static final int textView5 = 0x7f0b055d;
    public static final int textView6 = 0x7f0b055e;
    public static final int textWatcher = 0x7f0b0561;
    public static final int text_input_end_icon = 0x7f0b0562;
    public static final int text_input_error_icon = 0x7f0b0563;
    public static final int text_input_start_icon = 0x7f0b0564;
    public static final int text_logged_out = 0x7f0b0566;
    public static final int textinput_counter = 0x7f0b0568;
    public static final int textinput_error = 0x7f0b0569;
    public static final int textinput_helper_text = 0x7f0b056a;
    public static final int textinput_placeholder = 0x7f0b056b;
    public static final int textinput_prefix_text = 0x7f0b056c;
    public static final int textinput_suffix_text = 0x7f0b056d;
    public static final int time = 0x7f0b0597;
    /**
     * Blank final, assigned 0x7f0b0599. A value read from it at run time comes from this class,
     * not from a copy in the caller.
     */
    public static final int title;
    public static final int title_template = 0x7f0b05a1;
    /**
     * Declared after title_template but lower in value (0x59a against 0x5a1), because 'D' sorts
     * before '_'. Only the literals decide the numbers.
     */
    public static final int titleDividerNoCustom = 0x7f0b059a;
    public static final int toolbar;
    public static final int toolbar_logo;
    public static final int top = 0x7f0b05ad;
    public static final int topPanel = 0x7f0b05ae;
    public static final int touch_outside = 0x7f0b05b2;
    public static final int transition_current_scene = 0x7f0b05b9;
    public static final int transition_layout_save = 0x7f0b05ba;
    public static final int transition_position = 0x7f0b05bb;
    public static final int transition_scene_layoutid_cache = 0x7f0b05bc;
    public static final int transition_transform = 0x7f0b05bd;
    public static final int triangle = 0x7f0b05bf;
    public static final int unchecked = 0x7f0b05c2;
    public static final int uniform = 0x7f0b05c3;
    public static final int unlabeled = 0x7f0b05c5;
    public static final int up = 0x7f0b05c7;
    /**
     * username and username_input_layout take 0x5c9 and 0x5ca. validationButton, value and
     * verification_button follow at 0x5cb to 0x5cd, before vertical_only at 0x5d0.
     */
    public static final int username;
    public static final int username_input_layout;
    public static final int validationButton;
    public static final int value;
    public static final int verification_button;
    public static final int vertical_only = 0x7f0b05d0;
    public static final int view_offset_helper = 0x7f0b05d6;
    public static final int view_transition = 0x7f0b05d7;
    public static final int view_tree_lifecycle_owner = 0x7f0b05d8;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0b05d9;
    public static final int view_tree_saved_state_registry_owner = 0x7f0b05da;
    public static final int view_tree_view_model_store_owner = 0x7f0b05db;
    public static final int visible = 0x7f0b05dc;
    public static final int visible_removing_fragment_view_tag = 0x7f0b05dd;
    public static final int west = 0x7f0b05e2;
    public static final int with_icon = 0x7f0b05e8;
    public static final int withinBounds = 0x7f0b05e9;
    public static final int wrap = 0x7f0b05ea;
    public static final int wrap_content = 0x7f0b05eb;
    public static final int wrap_content_constrained = 0x7f0b05ec;
    public static final int x_left = 0x7f0b05ed;
    public static final int x_right = 0x7f0b05ee;
    public static final int zoom = 0x7f0b05ef;
    /**
     * The last blank final, assigned 0x7f0b05f0 in the static block. Deleting its assignment there
     * while keeping this declaration leaves it never assigned, which does not compile.
     */
    public static final int zoom_layout;
}
