/*
 * Stand-in for the operator's backend (see BackendServer): the device settings service under the
 * upgrade-device URL "{base}dms/<device>/" that registration hands the app (SettingsApi). Both answers
 * are XML documents in the JSON form that the app's dms.XmlNode reads: attributes as "@name", text
 * as "#text", repeated elements as arrays.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DmsRoutes implements Routes {
    /** A setting's flag: the app skips settings flagged 0, 3, 6 or 9. */
    private static final String APPLIED = "1";

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        // POST info: keeps the DeviceInfoRequest and answers a DmsSettingsResponse whose exchange
        // holds upgradecheck.script.setting, one per entry of data/settings.json (section -> name -> value).
        // A value given by device type is the one for the type the device registered with, "android" for
        // a device that gave none (a guest).
        server.route("POST", "/dms/{device}/info", request -> {
            Map<String, Object> device = server.devices.computeIfAbsent(request.param("device"), id -> new HashMap<>());
            device.putAll((Map<String, Object>) Json.parse(request.body));
            List<Object> settings = new ArrayList<>();
            for (Map.Entry<String, Object> section : server.<Map<String, Object>>data("settings").entrySet()) {
                for (Map.Entry<String, Object> setting : ((Map<String, Object>) section.getValue()).entrySet()) {
                    Map<String, Object> element = new LinkedHashMap<>();
                    element.put("section", section.getKey());
                    element.put("name", setting.getKey());
                    Object value = setting.getValue();
                    if (value instanceof Map) {
                        Map<String, Object> byType = (Map<String, Object>) value;
                        value = byType.getOrDefault(device.get("deviceOS"), byType.get("android"));
                    }
                    element.put("value", value);
                    element.put("flag", APPLIED);
                    settings.add(element(element));
                }
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("exchange", Json.write(document("upgradecheck", "script", "setting", settings)));
            response.put("status", 0);
            return BackendServer.Response.json(response);
        });
        // GET channel-list: setup.channel-list.channel, one per entry of data/channels.json.
        server.route("GET", "/dms/{device}/channel-list", request -> {
            List<Object> channels = new ArrayList<>();
            for (Object channel : server.<List<Object>>data("channels")) {
                channels.add(element((Map<String, Object>) channel));
            }
            return BackendServer.Response.json(document("setup", "channel-list", "channel", channels));
        });
    }

    /** An element: its scalars become attributes, its maps child elements, "#text" stays its text. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> element(Map<String, Object> fields) {
        Map<String, Object> element = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            if (value instanceof Map) {
                element.put(field.getKey(), element((Map<String, Object>) value));
            } else if (field.getKey().startsWith("#")) {
                element.put(field.getKey(), Json.scalar(value));
            } else {
                element.put("@" + field.getKey(), Json.scalar(value));
            }
        }
        return element;
    }

    private static Map<String, Object> document(String root, String list, String item, List<Object> items) {
        Map<String, Object> itemsElement = new LinkedHashMap<>();
        itemsElement.put(item, items);
        Map<String, Object> listElement = new LinkedHashMap<>();
        listElement.put(list, itemsElement);
        Map<String, Object> rootElement = new LinkedHashMap<>();
        rootElement.put(root, listElement);
        return rootElement;
    }
}
