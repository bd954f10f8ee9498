/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into an internal index from 1 to 20 through INTERNAL_LAYOUT_ID_LOOKUP. That
 * index picks a switch case that checks the root view's tag and builds the matching binding.
 * LAYOUT_ID_BY_TAG works the other way, from a root tag back to a resource id, and BR_NAMES turns
 * binding variable ids into names. The three tables are filled once in static initializers and
 * only read afterwards, and collectDependencies adds the base adapters mapper.
 */
package com.alrelio.wifimeshlib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources7.LayoutIds;

import app.ui.databinding.ActivityMeshDashBoardBindingImpl;
import app.ui.databinding.FragmentMeshHelpPageBindingImpl;
import app.ui.databinding.ItemAddExtenderBindingImpl;
import app.ui.databinding.ItemBlockedDeviceNodeBindingImpl;
import app.ui.databinding.ItemBuyPodsBindingImpl;
import app.ui.databinding.ItemDashBoardConnectivityBindingImpl;
import app.ui.databinding.ItemDeviceConnectivityBindingImpl;
import app.ui.databinding.ItemDeviceNodeBindingImpl;
import app.ui.databinding.ItemEmptySectionBindingImpl;
import app.ui.databinding.ItemExtenderPodNodeBindingImpl;
import app.ui.databinding.ItemGatewayNodeBindingImpl;
import app.ui.databinding.ItemKeyValueTextBindingImpl;
import app.ui.databinding.ItemLedHelpBindingImpl;
import app.ui.databinding.ItemPositioningBindingImpl;
import app.ui.databinding.ItemRootPodNodeBindingImpl;
import app.ui.databinding.ItemScheduleProgressBindingImpl;
import app.ui.databinding.ItemSelectedTextBindingImpl;
import app.ui.databinding.ItemSimpleTextBindingImpl;
import app.ui.databinding.ItemStopWifiBindingImpl;
import app.ui.databinding.ItemTipsAndTricksBindingImpl;

/**
 * Instances hold no state of their own; every method reads only the static tables, so any instance
 * behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices 1 to 20, one per layout, used as the case labels in getDataBinder. 0 is left
   * unused because SparseIntArray.get returns 0 for a missing key, and 0 is read as "not one of
   * this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYMESHDASHBOARD = 1;

  private static final int LAYOUT_FRAGMENTMESHHELPPAGE = 2;

  private static final int LAYOUT_ITEMADDEXTENDER = 3;

  private static final int LAYOUT_ITEMBLOCKEDDEVICENODE = 4;

  private static final int LAYOUT_ITEMBUYPODS = 5;

  private static final int LAYOUT_ITEMDASHBOARDCONNECTIVITY = 6;

  private static final int LAYOUT_ITEMDEVICECONNECTIVITY = 7;

  private static final int LAYOUT_ITEMDEVICENODE = 8;

  private static final int LAYOUT_ITEMEMPTYSECTION = 9;

  private static final int LAYOUT_ITEMEXTENDERPODNODE = 10;

  private static final int LAYOUT_ITEMGATEWAYNODE = 11;

  private static final int LAYOUT_ITEMKEYVALUETEXT = 12;

  private static final int LAYOUT_ITEMLEDHELP = 13;

  private static final int LAYOUT_ITEMPOSITIONING = 14;

  private static final int LAYOUT_ITEMROOTPODNODE = 15;

  private static final int LAYOUT_ITEMSCHEDULEPROGRESS = 16;

  private static final int LAYOUT_ITEMSELECTEDTEXT = 17;

  private static final int LAYOUT_ITEMSIMPLETEXT = 18;

  private static final int LAYOUT_ITEMSTOPWIFI = 19;

  private static final int LAYOUT_ITEMTIPSANDTRICKS = 20;

  /**
   * Maps a resource layout id to its internal index and is sized for the twenty layouts. Adding a
   * layout needs an entry here, a LAYOUT_ constant and a switch case. An entry whose index has no
   * case makes getDataBinder return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // The values are literals rather than the LAYOUT_ constants, so they must be kept equal to
    // those constants by hand. For example, item_led_help maps to 13, which is LAYOUT_ITEMLEDHELP.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_mesh_dash_board, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_mesh_help_page, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_add_extender, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_blocked_device_node, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_buy_pods, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_dash_board_connectivity, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_device_connectivity, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_device_node, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_empty_section, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_extender_pod_node, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_gateway_node, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_key_value_text, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_led_help, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_positioning, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_root_pod_node, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_schedule_progress, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_selected_text, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_simple_text, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_stop_wifi, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_tips_and_tricks, 20);
  }

  /**
   * Root-view tags of this module's layouts ("layout/<name>_0") to their layout ids, for
   * DataBindingUtil.bind on a view that was not inflated through DataBindingUtil.
   */
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(20);

  static {
    // Each key is the layout name with a "layout/" prefix and an "_0" suffix. These are the same
    // strings getDataBinder compares tags against, so the two places must change together.
    LAYOUT_ID_BY_TAG.put("layout/activity_mesh_dash_board_0", LayoutIds.activity_mesh_dash_board);
    LAYOUT_ID_BY_TAG.put("layout/fragment_mesh_help_page_0", LayoutIds.fragment_mesh_help_page);
    LAYOUT_ID_BY_TAG.put("layout/item_add_extender_0", LayoutIds.item_add_extender);
    LAYOUT_ID_BY_TAG.put("layout/item_blocked_device_node_0", LayoutIds.item_blocked_device_node);
    LAYOUT_ID_BY_TAG.put("layout/item_buy_pods_0", LayoutIds.item_buy_pods);
    LAYOUT_ID_BY_TAG.put("layout/item_dash_board_connectivity_0", LayoutIds.item_dash_board_connectivity);
    LAYOUT_ID_BY_TAG.put("layout/item_device_connectivity_0", LayoutIds.item_device_connectivity);
    LAYOUT_ID_BY_TAG.put("layout/item_device_node_0", LayoutIds.item_device_node);
    LAYOUT_ID_BY_TAG.put("layout/item_empty_section_0", LayoutIds.item_empty_section);
    LAYOUT_ID_BY_TAG.put("layout/item_extender_pod_node_0", LayoutIds.item_extender_pod_node);
    LAYOUT_ID_BY_TAG.put("layout/item_gateway_node_0", LayoutIds.item_gateway_node);
    LAYOUT_ID_BY_TAG.put("layout/item_key_value_text_0", LayoutIds.item_key_value_text);
    LAYOUT_ID_BY_TAG.put("layout/item_led_help_0", LayoutIds.item_led_help);
    LAYOUT_ID_BY_TAG.put("layout/item_positioning_0", LayoutIds.item_positioning);
    LAYOUT_ID_BY_TAG.put("layout/item_root_pod_node_0", LayoutIds.item_root_pod_node);
    LAYOUT_ID_BY_TAG.put("layout/item_schedule_progress_0", LayoutIds.item_schedule_progress);
    LAYOUT_ID_BY_TAG.put("layout/item_selected_text_0", LayoutIds.item_selected_text);
    LAYOUT_ID_BY_TAG.put("layout/item_simple_text_0", LayoutIds.item_simple_text);
    LAYOUT_ID_BY_TAG.put("layout/item_stop_wifi_0", LayoutIds.item_stop_wifi);
    LAYOUT_ID_BY_TAG.put("layout/item_tips_and_tricks_0", LayoutIds.item_tips_and_tricks);
  }

  /**
   * Names of the binding variable ids these layouts use (app.help2.BR).
   */
  private static final android.util.SparseArray<String> BR_NAMES = new android.util.SparseArray<String>(3);

  static {
    // Id 0 is named "_all". The other two ids come from app.help2.BR, so their numbers are
    // whatever that class defines.
    BR_NAMES.put(0, "_all");
    BR_NAMES.put(app.help2.BR.eventHandler, "eventHandler");
    BR_NAMES.put(app.help2.BR.page, "page");
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0 and skips straight to the null return. Example:
    // LayoutIds.item_buy_pods gives 5, which selects the LAYOUT_ITEMBUYPODS case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag is an error rather than a miss, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMESHDASHBOARD: {
          // Only this exact tag is accepted for this layout. A view carrying another layout's tag
          // gets an IllegalArgumentException that names the received tag, which exposes a mismatch
          // between layout id and view.
          if("layout/activity_mesh_dash_board_0".equals(tag)) {
            return new ActivityMeshDashBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mesh_dash_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESHHELPPAGE: {
          if("layout/fragment_mesh_help_page_0".equals(tag)) {
            return new FragmentMeshHelpPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mesh_help_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDEXTENDER: {
          if("layout/item_add_extender_0".equals(tag)) {
            return new ItemAddExtenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_extender is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKEDDEVICENODE: {
          if("layout/item_blocked_device_node_0".equals(tag)) {
            return new ItemBlockedDeviceNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blocked_device_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYPODS: {
          if("layout/item_buy_pods_0".equals(tag)) {
            return new ItemBuyPodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_pods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDASHBOARDCONNECTIVITY: {
          if("layout/item_dash_board_connectivity_0".equals(tag)) {
            return new ItemDashBoardConnectivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dash_board_connectivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICECONNECTIVITY: {
          if("layout/item_device_connectivity_0".equals(tag)) {
            return new ItemDeviceConnectivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_connectivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICENODE: {
          if("layout/item_device_node_0".equals(tag)) {
            return new ItemDeviceNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSECTION: {
          if("layout/item_empty_section_0".equals(tag)) {
            return new ItemEmptySectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTENDERPODNODE: {
          if("layout/item_extender_pod_node_0".equals(tag)) {
            return new ItemExtenderPodNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extender_pod_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEWAYNODE: {
          if("layout/item_gateway_node_0".equals(tag)) {
            return new ItemGatewayNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gateway_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYVALUETEXT: {
          if("layout/item_key_value_text_0".equals(tag)) {
            return new ItemKeyValueTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_key_value_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEDHELP: {
          if("layout/item_led_help_0".equals(tag)) {
            return new ItemLedHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_led_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSITIONING: {
          if("layout/item_positioning_0".equals(tag)) {
            return new ItemPositioningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_positioning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOTPODNODE: {
          if("layout/item_root_pod_node_0".equals(tag)) {
            return new ItemRootPodNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_root_pod_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEPROGRESS: {
          if("layout/item_schedule_progress_0".equals(tag)) {
            return new ItemScheduleProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDTEXT: {
          if("layout/item_selected_text_0".equals(tag)) {
            return new ItemSelectedTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLETEXT: {
          if("layout/item_simple_text_0".equals(tag)) {
            return new ItemSimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOPWIFI: {
          if("layout/item_stop_wifi_0".equals(tag)) {
            return new ItemStopWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPSANDTRICKS: {
          if("layout/item_tips_and_tricks_0".equals(tag)) {
            return new ItemTipsAndTricksBindingImpl(component, view);
          }
          // Every case has the same shape: match the tag and build the binding, or else throw. No
          // case falls through to the next.
          throw new IllegalArgumentException("The tag for item_tips_and_tricks is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, because indices 1 to 20 all
    // have a case that either returns or throws. Null tells the caller this mapper does not handle
    // the layout.
    return null;
  }

  /**
   * Variant for layouts with several root views. For a known layout the first view must have a
   * tag, or this throws. With a tag present it still returns null, because no case here builds a
   * binding from several views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot go out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 tells DataBindingUtil that the tag is not one of this module's layouts.
    if (tag == null) {
      return 0;
    }
    // The null check below is needed because unboxing a missing entry would throw
    // NullPointerException. Example: "layout/item_stop_wifi_0" yields LayoutIds.item_stop_wifi,
    // while a tag from another module yields null and so 0.
    Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int brId) {
    // SparseArray.get returns null for ids not in BR_NAMES, so only 0, eventHandler and page
    // resolve to names.
    return BR_NAMES.get(brId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, so a caller may change it without affecting later calls.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registers the library's base adapters mapper as a dependency, so its bindings are also
    // available alongside this module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
