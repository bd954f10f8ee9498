/*
 * Helpers behind the access-control screens: they build list rows from key/value data, detect
 * whether mesh devices, access controls, schedules and time ranges differ, derive a device's
 * repeat mode from its schedules, and format times and weekday names for display. Equality flows
 * through areItemListsEqual, which reduces each element pair to a Boolean by sending devices to
 * isSameDevice (and from there to the per-type pod and gateway checks) and by comparing fields of
 * the other types, recursing into schedule time ranges and weekdays. The weekday helpers share one
 * rotated list from getWeekdayEntries, which toDayValue and getDayName index by position.
 * withSchedules and toBlockedDevice copy a device into a BlockedDevice whose access-control string
 * and schedule count getRestrictionType later reads.
 */
package app.access.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import app.groupadapter.ItemGroup;
import app.navigation.RepeatMode;
import app.resources7.StringResources;
import app.util.ViewHelpers;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.network.MeshApi;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.groupadapter.viewbinding.BaseListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TimeZone;

import kotlin.jvm.internal.TypeIntrinsics;

public final class AccessControlUtilsKt {

    /**
     * Maps Calendar day-of-week values (Sunday = 1) to Monday-based indices (Monday = 0, Sunday = 6).
     */
    public static final Map<Integer, Integer> dayIndexMap = MapsKt.mapOf(
            new Pair[]{
            new Pair<>(1, 6),
            new Pair<>(2, 0),
            new Pair<>(3, 1),
            new Pair<>(4, 2),
            new Pair<>(5, 3),
            new Pair<>(6, 4),
            new Pair<>(7, 5),
    });

    /**
     * Creates a {@link ItemGroup group adapter item} for a {@link KeyValueData} holding a String or a Boolean.
     */
    public static final ItemGroup createListItem(KeyValueData<?> keyValueData, Function<Unit> listener) {
        // The value's runtime type picks the row. A String gives a text row whose listener is kept
        // only if it takes no arguments, and a Boolean gives a switch row whose listener is kept
        // only if it takes one argument. A listener of the wrong arity becomes null rather than
        // failing. Any other value type returns null, so callers must handle a missing row.
        ViewHelpers.ensureParameterNotNull(keyValueData, "<this>");
        BaseListItem keyValueItem = null;
        Object value = keyValueData.value;
        if (value instanceof String) {
            keyValueItem = new KeyValueItem((KeyValueData<String>) keyValueData,
                    TypeIntrinsics.isFunctionOfArity(listener, 0) ? (Function0<Unit>) listener : null);
        } else if (value instanceof Boolean) {
            keyValueItem = new KeyValueSwitchItem((KeyValueData<Boolean>) keyValueData,
                    TypeIntrinsics.isFunctionOfArity(listener, 1) ? (Function1<Boolean, Unit>) listener : null);
        }
        return keyValueItem;
    }

    /**
     * A non-null other of another device type returns false at once; otherwise display name,
     * connected-device count and connectivity quality must all match.
     */
    public static final boolean isSameExtenderPod(MeshDashBoardManager2.Device.ExtenderPod extenderPod,
            MeshDashBoardManager2.Device other) {
        if (other != null && !(other instanceof MeshDashBoardManager2.Device.ExtenderPod)) {
            return false;
        }
        // The display name is the given name, falling back to the friendly name only when the
        // given name is null; for example given name null and friendly name "Kitchen" yields
        // "Kitchen".
        String name;
        if (extenderPod == null || (name = extenderPod.getGivenName()) == null) {
            name = extenderPod != null ? extenderPod.getFriendlyName() : null;
        }
        String otherName;
        if (other == null || (otherName = other.getGivenName()) == null) {
            otherName = other != null ? other.getFriendlyName() : null;
        }
        if (!ViewHelpers.nullSafeEquals(name, otherName)) {
            return false;
        }

        List<MeshDashBoardManager2.Device> devices = extenderPod == null ?
                null : extenderPod.getConnectedDevices();
        // Counts are boxed so that a missing list (null) matches only another missing list, not an
        // empty one: nullSafeEquals(null, 0) is false.
        Integer size = devices == null ? null : devices.size();

        // This cast cannot fail, because the first check already returned for any non-null other
        // that is not an ExtenderPod.
        MeshDashBoardManager2.Device.ExtenderPod otherPod = (MeshDashBoardManager2.Device.ExtenderPod) other;
        List<MeshDashBoardManager2.Device> otherDevices = otherPod == null ?
                null : otherPod.getConnectedDevices();
        Integer otherSize = otherDevices == null ? null : otherDevices.size();

        if (!ViewHelpers.nullSafeEquals(size, otherSize)) {
            return false;
        }

        return ViewHelpers.nullSafeEquals((extenderPod == null ?
                        null : extenderPod.getConnectivityQuality()),
                (other == null ? null : other.getConnectivityQuality()));
    }

    /**
     * Same name and connected-device-count checks as for extender pods, but connectivity quality
     * is not compared here.
     */
    public static final boolean isSameGateway(MeshDashBoardManager2.Device.Gateway gateway,
            MeshDashBoardManager2.Device other) {
        if (other != null && !(other instanceof MeshDashBoardManager2.Device.Gateway)) {
            return false;
        }
        String name;
        if (gateway == null || (name = gateway.getGivenName()) == null) {
            name = gateway != null ? gateway.getFriendlyName() : null;
        }
        String otherName;
        if (other == null || (otherName = other.getGivenName()) == null) {
            otherName = other != null ? other.getFriendlyName() : null;
        }
        if (!ViewHelpers.nullSafeEquals(name, otherName)) {
            return false;
        }

        List<MeshDashBoardManager2.Device> devices = gateway ==
                null ? null : gateway.getConnectedDevices();
        Integer size = devices == null ? null : devices.size();

        MeshDashBoardManager2.Device.Gateway otherGateway =
                (MeshDashBoardManager2.Device.Gateway) other;
        List<MeshDashBoardManager2.Device> otherDevices = otherGateway == null ?
                null : otherGateway.getConnectedDevices();
        Integer otherSize = otherDevices == null ? null : otherDevices.size();
        return ViewHelpers.nullSafeEquals(size, otherSize);
    }

    /**
     * Root pods are compared by display name and connected-device count only, with false for any
     * non-null other that is not a RootPod.
     */
    public static final boolean isSameRootPod(MeshDashBoardManager2.Device.RootPod rootPod,
            MeshDashBoardManager2.Device other) {
        if (other != null && !(other instanceof MeshDashBoardManager2.Device.RootPod)) {
            return false;
        }
        String name;
        if (rootPod == null || (name = rootPod.getGivenName()) == null) {
            name = rootPod != null ? rootPod.getFriendlyName() : null;
        }
        String otherName;
        if (other == null || (otherName = other.getGivenName()) == null) {
            otherName = other != null ? other.getFriendlyName() : null;
        }
        if (!ViewHelpers.nullSafeEquals(name, otherName)) {
            return false;
        }

        List<MeshDashBoardManager2.Device> devices = rootPod == null ?
                null : rootPod.getConnectedDevices();
        Integer size = devices == null ? null : devices.size();

        MeshDashBoardManager2.Device.RootPod otherPod =
                (MeshDashBoardManager2.Device.RootPod) (other);
        List<MeshDashBoardManager2.Device> otherDevices = otherPod == null ?
                null : otherPod.getConnectedDevices();
        Integer otherSize = otherDevices == null ? null : otherDevices.size();
        return ViewHelpers.nullSafeEquals(size, otherSize);
    }

    /**
     * Checks the data fields of two {@link MeshDashBoardManager2.Device}s to determine if they're
     * the same device.
     */
    public static final boolean isSameDevice(MeshDashBoardManager2.Device device,
            MeshDashBoardManager2.Device device2) {
        boolean isEqual;
        // Dispatch depends only on the first argument's type; the per-type helpers then reject a
        // device2 of a different type.
        if (device instanceof MeshDashBoardManager2.Device.RootPod) {
            isEqual = isSameRootPod((MeshDashBoardManager2.Device.RootPod) device, device2);
        } else if (device instanceof MeshDashBoardManager2.Device.ExtenderPod) {
            isEqual = isSameExtenderPod((MeshDashBoardManager2.Device.ExtenderPod) device, device2);
        } else if (device instanceof MeshDashBoardManager2.Device.Gateway) {
            isEqual = isSameGateway((MeshDashBoardManager2.Device.Gateway) device, device2);
        } else {
            // Any other device type, or a null device, is compared by display name, IP address,
            // connectivity quality and access-control string in that order, stopping at the first
            // difference. Two nulls compare equal because every value pair is then null.
            String displayName;
            if (device == null || (displayName = device.getGivenName()) == null) {
                displayName = device != null ? device.getFriendlyName() : null;
            }
            String displayName2;
            if (device2 == null || (displayName2 = device2.getGivenName()) == null) {
                displayName2 = device2 != null ? device2.getFriendlyName() : null;
            }
            if (!ViewHelpers.nullSafeEquals(displayName, displayName2)) {
                isEqual = false;
            } else if (!ViewHelpers.nullSafeEquals(
                    device == null ? null : device.getIpAddress(),
                    device2 == null ? null : device2.getIpAddress())) {
                isEqual = false;
            } else if (!ViewHelpers.nullSafeEquals(
                    device == null ? null : device.getConnectivityQuality(),
                    device2 == null ? null : device2.getConnectivityQuality())) {
                isEqual = false;
            } else {
                isEqual = ViewHelpers.nullSafeEquals(
                        device == null ? null : device.getAccessControl(),
                        device2 == null ? null :
                                device2.getAccessControl());
            }
        }
        return isEqual;
    }


    /**
     * Compares two lists of the same size item by item.
     */
    public static final boolean areItemListsEqual(List<? extends Object> list,
            List<? extends Object> other) {
        // Returns false for a null other or a size mismatch, and true for two empty lists because
        // no element result is false. Each pair is reduced to a Boolean in results: AccessControl,
        // Device, Schedule and TimeRange elements get a field comparison, and anything else, such
        // as the Integer weekdays, falls back to nullSafeEquals.
        ViewHelpers.ensureParameterNotNull(list, "<this>");
        if (other != null && list.size() == other.size()) {
            Iterator<? extends Object> it = list.iterator();
            Iterator<? extends Object> it2 = other.iterator();
            List<Boolean> results = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(list, 10),
                    CollectionsKt.collectionSizeOrDefault(other, 10)));
            while (it.hasNext() && it2.hasNext()) {
                Object item = it.next();
                Object otherItem = it2.next();
                // originalItem keeps the element so the final step can tell, by reference, whether
                // a branch replaced item with a Boolean result.
                Object originalItem = item;
                MeshDashBoardManager2.Device otherDevice = null;
                Object otherValue = null;
                MeshApi.AccessControl accessControl = item instanceof MeshApi.AccessControl ?
                        (MeshApi.AccessControl) item : null;
                if (accessControl != null) {
                    MeshApi.AccessControl otherAccessControl = otherItem instanceof MeshApi.AccessControl ?
                            (MeshApi.AccessControl) otherItem : null;
                    boolean equalsBasic;
                    if (ViewHelpers.nullSafeEquals(accessControl.getTimeZone(),
                            otherAccessControl != null ? otherAccessControl.getTimeZone() : null)
                            && ViewHelpers.nullSafeEquals(accessControl.getAccessMode(),
                            otherAccessControl != null ? otherAccessControl.getAccessMode() : null)
                            && ViewHelpers.nullSafeEquals(accessControl.getEnableDST(),
                            otherAccessControl != null ? otherAccessControl.getEnableDST() : null)
                            && ViewHelpers.nullSafeEquals(accessControl.getFriendlyName(),
                            otherAccessControl != null ? otherAccessControl.getFriendlyName() : null)
                            && ViewHelpers.nullSafeEquals(accessControl.getGivenName(),
                            otherAccessControl != null ? otherAccessControl.getGivenName() : null)
                            && ViewHelpers.nullSafeEquals(accessControl.getMacAddr(),
                            otherAccessControl != null ? otherAccessControl.getMacAddr() : null)) {
                        // Schedules are compared here by count only, so two access controls
                        // holding one schedule each match even when those schedules differ.
                        List<MeshApi.Schedule> schedules = accessControl.schedules;
                        Integer count = schedules != null ? Integer.valueOf(schedules.size()) : null;
                        if (otherAccessControl != null) {
                            List<MeshApi.Schedule> otherSchedules = otherAccessControl.schedules;
                            if (otherSchedules != null) {
                                otherValue = otherSchedules.size();
                            }
                        }
                        // otherValue stays null when the other side has no schedule list, so a
                        // null list on both sides matches.
                        equalsBasic = ViewHelpers.nullSafeEquals(count, otherValue);
                    } else {
                        equalsBasic = false;
                    }
                    item = equalsBasic;
                } else {
                    // A non-Device otherItem leaves otherDevice null, and isSameDevice then
                    // compares the device against null.
                    MeshDashBoardManager2.Device device = item instanceof MeshDashBoardManager2.Device ?
                            (MeshDashBoardManager2.Device) item : null;
                    if (device != null) {
                        if (otherItem instanceof MeshDashBoardManager2.Device) {
                            otherDevice = (MeshDashBoardManager2.Device) otherItem;
                            otherValue = otherDevice;
                        }
                        item = isSameDevice(device, otherDevice);
                    } else {
                        MeshApi.Schedule schedule = item instanceof MeshApi.Schedule ?
                                (MeshApi.Schedule) item : null;
                        Boolean scheduleEqual;
                        if (schedule != null) {
                            MeshApi.Schedule otherSchedule = otherItem instanceof MeshApi.Schedule ?
                                    (MeshApi.Schedule) otherItem : null;
                            boolean equalsBasic;
                            if (otherSchedule != null) {
                                // A schedule matches only if both its time ranges and its weekdays
                                // match element by element through recursive calls. A null list on
                                // this schedule makes the pair unequal even when the other
                                // schedule's list is also null.
                                List<MeshApi.TimeRange> timeRanges = schedule.getTimeRanges();
                                if (timeRanges != null
                                        ? areItemListsEqual(timeRanges,
                                        otherSchedule != null ? otherSchedule.getTimeRanges() : null) : false) {
                                    List<Integer> weekdays = schedule.getWeekdays();
                                    equalsBasic = weekdays != null
                                            ? areItemListsEqual(weekdays,
                                            otherSchedule != null ? otherSchedule.getWeekdays() : null) : false;
                                } else {
                                    equalsBasic = false;
                                }
                            } else {
                                equalsBasic = false;
                            }
                            scheduleEqual = equalsBasic;
                        } else {
                            // null here means the element was not a Schedule, which lets the
                            // TimeRange check run next.
                            scheduleEqual = null;
                        }
                        if (scheduleEqual == null) {
                            MeshApi.TimeRange timeRange = item instanceof MeshApi.TimeRange ?
                                    (MeshApi.TimeRange) item : null;
                            if (timeRange != null) {
                                MeshApi.TimeRange otherRange = otherItem instanceof MeshApi.TimeRange ?
                                        (MeshApi.TimeRange) otherItem : null;
                                boolean equalsBasic;
                                // Time ranges match when both start and end are equal. The result
                                // is parked in otherValue, which stays null for elements that are
                                // not time ranges, so such elements are left untouched.
                                if (ViewHelpers.nullSafeEquals(timeRange.start,
                                        otherRange != null ? Long.valueOf(otherRange.start) : null)) {
                                    Long end = timeRange.end;
                                    if (otherRange != null) {
                                        otherValue = otherRange.end;
                                    }
                                    equalsBasic = ViewHelpers.nullSafeEquals(end, otherValue);
                                } else {
                                    equalsBasic = false;
                                }
                                otherValue = equalsBasic;
                            }
                            if (otherValue != null) {
                                item = otherValue;
                            }
                        } else {
                            item = scheduleEqual;
                        }
                    }
                }
                // Example: for weekday lists [1, 2] and [1, 3], no element is replaced, so results
                // become nullSafeEquals(1, 1) = true and nullSafeEquals(2, 3) = false, and the
                // method returns false.
                results.add(item != originalItem ? (Boolean) item
                        : Boolean.valueOf(ViewHelpers.nullSafeEquals(item, otherItem)));
            }

            boolean allEqual = true;
            for (Boolean result : results) {
                if (!result) {
                    allEqual = false;
                    break;
                }
            }

            if (allEqual) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any access-control value other than "unrestricted" reaches the cast to BlockedDevice, so
     * such a device is expected to be a BlockedDevice. A null device has a null access control and
     * null schedules, so it ends at NONE through the schedules check.
     */
    public static final RepeatMode getRestrictionType(MeshDashBoardManager2.Device device) {
        RepeatMode repeatMode;

        boolean isUnrestricted = true;
        String accessControl = device == null ? null : device.getAccessControl();
        if (!ViewHelpers.nullSafeEquals(accessControl, "unrestricted")) {
            isUnrestricted = false;
        }
        if (isUnrestricted) {
            repeatMode = RepeatMode.NONE;
        } else {
            MeshDashBoardManager2.Device.BlockedDevice blockedDevice =
                    (MeshDashBoardManager2.Device.BlockedDevice) device;
            String blockedAccessControl = blockedDevice == null ?
                    null : blockedDevice.getAccessControl();
            // The number of schedules decides the mode: one for every day, two for
            // weekdays and weekend, more for day by day.
            if (ViewHelpers.nullSafeEquals(blockedAccessControl, "restricted")) {
                repeatMode = RepeatMode.RESTRICTED;
            } else if ((blockedDevice == null ? null : blockedDevice.schedules) == null) {
                repeatMode = RepeatMode.NONE;
            } else {
                List<MeshApi.Schedule> schedules = blockedDevice.schedules;
                ViewHelpers.throwIfNull(schedules);
                // An empty schedule list is neither one nor two long, so it yields DAY_BY_DAY. A
                // device made by toBlockedDevice with an access-control string other than
                // "restricted" ends here that way.
                if (schedules.size() == 1) {
                    repeatMode = RepeatMode.EVERY_DAY;
                } else {
                    List<MeshApi.Schedule> schedules2 = blockedDevice.schedules;
                    ViewHelpers.throwIfNull(schedules2);
                    repeatMode = schedules2.size() == 2 ? RepeatMode.WEEKDAYS_WEEKEND : RepeatMode.DAY_BY_DAY;
                }
            }
        }

        return repeatMode;
    }

    public static final String formatTimeRanges(List<MeshApi.TimeRange> timeRanges,
            Context context) {
        String text;

        // timeRanges must be non-null, and an empty list shows the localized not-restricted text.
        // Otherwise the ranges are sorted by start and each becomes "HH:mm - HH:mm", joined by ",
        // "; for example the ranges (3600, 7200) and (0, 1800) give "00:00 - 00:30, 01:00 -
        // 02:00".
        ViewHelpers.ensureParameterNotNull(context, "context");
        if (timeRanges.isEmpty()) {
            text = context.getResources().getString(StringResources.s_mesh_access_control_not_restricted);
            ViewHelpers.ensureExpressionNotNull(text, "context.resources.getStr\u2026s_control_not_restricted)");
        } else {
            StringBuilder result = new StringBuilder();
            List<MeshApi.TimeRange> sortedRanges = CollectionsKt.sortedWith(
                    timeRanges, new Comparator() {

                        @Override
                        public final int compare(Object o, Object o2) {
                            return ComparisonsKt.compareValues(((MeshApi.TimeRange) (o)).start,
                                    ((MeshApi.TimeRange) (o2)).start);
                        }
                    });
            // lastIndex comes from the unsorted input, which has the same size as sortedRanges, so
            // it still marks the final sorted range; a separator follows every range except that
            // one.
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(timeRanges);
            int index = 0;
            if (lastIndex >= 0) {
                for (; ; ) {

                    result.append(formatTime(((MeshApi.TimeRange) (sortedRanges.get(index))).start)).append(" - ")
                            .append(formatTime(((MeshApi.TimeRange) (sortedRanges.get(index))).end));
                    if (index != kotlin.collections.CollectionsKt.getLastIndex(timeRanges)) {
                        result.append(", ");
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index += 1;
                }
            }

            text = result.toString();
        }
        return text;
    }

    /**
     * Get calendar weekdays starting with the week-start day
     * according to system default locale settings.
     */
    public static final List<Map.Entry<String, Integer>> getWeekdayEntries() {
        // getDisplayNames maps each localized long day name to its Calendar constant, from SUNDAY
        // = 1 to SATURDAY = 7.
        Calendar calendar2 = new GregorianCalendar(TimeZone.getDefault());
        Map<String, Integer> displayNames2 = calendar2.getDisplayNames(
                Calendar.DAY_OF_WEEK,
                Calendar.LONG,
                Locale.getDefault());

        int firstDayOfWeek = calendar2.getFirstDayOfWeek();
        Set<Map.Entry<String, Integer>> entries;
        List<Map.Entry<String, Integer>> weekdays;
        if (displayNames2 != null && (entries = displayNames2.entrySet()) != null) {
            weekdays = CollectionsKt.toList(entries);
        } else {
            weekdays = null;
        }

        List<Map.Entry<String, Integer>> result = new ArrayList<>();
        // Without display names the size is -2, so the first loop adds nothing and the second adds
        // a null entry for each day before the week start.
        int size = weekdays == null ? -2 : weekdays.size();
        // The list is rotated to begin at the locale's first day of the week. The first loop adds
        // days from that day up to the entry count (7 when all names are present), and the second
        // wraps around from Sunday. For example, with Monday first (2) the order is days 2 to 7
        // and then 1, giving Monday through Sunday.
        for (int day = firstDayOfWeek; day <= size; day++) {
            Map.Entry<String, Integer> match = null;
            if (weekdays != null) {
                Iterator<Map.Entry<String, Integer>> iterator = weekdays.iterator();
                while (true) {
                    // A day number with no named entry throws NoSuchElementException instead of
                    // adding a null.
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    Map.Entry<String, Integer> entry = iterator.next();
                    Integer value = entry.getValue();
                    if (value != null && value.intValue() == day) {
                        match = entry;
                        break;
                    }
                }
            }
            result.add(match);
        }

        for (int day = 1; day <= firstDayOfWeek - 1; day++) {
            Map.Entry<String, Integer> match = null;
            if (weekdays != null) {
                Iterator<Map.Entry<String, Integer>> iterator = weekdays.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    Map.Entry<String, Integer> entry = iterator.next();
                    Integer value = entry.getValue();
                    if (value != null && value.intValue() == day) {
                        match = entry;
                        break;
                    }
                }
            }
            result.add(match);
        }
        return result;
    }

    /**
     * value is seconds since midnight. It is scaled to milliseconds and formatted in UTC so no
     * local offset shifts it; for example 27000 gives "07:30".
     */
    @SuppressLint({"SimpleDateFormat"})
    public static final String formatTime(long value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format2 = dateFormat.format(new Date(value * 1000));
        ViewHelpers.ensureExpressionNotNull(format2, "dateFormat.format(Date(this*1000))");
        return format2;
    }

    /**
     * Converts a position in [getWeekdayEntries] to a Monday-based day index
     * (Monday = 0, Sunday = 6) using [dayIndexMap].
     *
     * @param position The position in the list returned by [getWeekdayEntries].
     * @return The corresponding day index, or -1 if it is not found.
     */
    public static final int toDayValue(int position) {
        // position indexes the rotated list from getWeekdayEntries. For example, when the week
        // starts on Sunday, position 0 is Calendar.SUNDAY (1), which maps to 6. A position outside
        // 0..6 throws from get instead of returning -1.
        Map<Integer, Integer> indexMap = dayIndexMap;
        Map.Entry<String, Integer> entry = getWeekdayEntries().get(position);
        Integer num;
        int calendarDay;
        // A missing entry or value falls back to -1, which is not a key of dayIndexMap, so the
        // method then returns -1.
        if (entry != null && (num = entry.getValue()) != null) {
            calendarDay = num;
        } else {
            calendarDay = -1;
        }
        Integer dayIndex = indexMap.get(calendarDay);
        return dayIndex != null ? dayIndex.intValue() : -1;
    }

    /**
     * @return The name of the day, or '--' if the index is null or
     * the entry has no name.
     */
    public static final String getDayName(Integer index) {
        String entryContent = "--";

        if (index != null) {
            // index is a position in the rotated weekday list, not a Calendar constant: with
            // Monday first, index 0 gives Monday's localized long name. An index out of range
            // throws from get.
            List<Map.Entry<String, Integer>> entries = getWeekdayEntries();
            // getWeekdayEntries builds its result as an ArrayList, so this cast holds.
            Map.Entry<String, Integer> entry = ((ArrayList<Map.Entry<String, Integer>>)
                    entries).get(index);
            if (entry != null) {
                String entryName = entry.getKey();
                if (entryName != null) {
                    entryContent = entryName;
                }
            }
        }

        return entryContent;
    }

    /**
     * Blocks a device with no schedules by delegating to withSchedules with a new empty list.
     */
    public static MeshDashBoardManager2.Device.BlockedDevice toBlockedDevice(
            MeshDashBoardManager2.Device device, String accessControl) {
        return withSchedules(device, accessControl, new ArrayList<>());
    }

    public static final MeshDashBoardManager2.Device.BlockedDevice withSchedules(MeshDashBoardManager2.Device device,
            String accessControl, List<MeshApi.Schedule> list) {
        // Builds a new BlockedDevice from the given access-control string (passed through
        // unchecked), a fixed TRUE second argument, the default time zone's ID and the given
        // schedules, and copies every other field from the device. Both device and list must be
        // non-null.
        ViewHelpers.ensureParameterNotNull(device, "<this>");
        ViewHelpers.ensureParameterNotNull(list, "schedules");
        return (new MeshDashBoardManager2.Device.BlockedDevice(
                accessControl,
                Boolean.TRUE, (TimeZone.getDefault().getID()), list, device.getMacAddress(),
                device.getTimestamp(), device.getParentMacAddress(), device.getRssi(),
                device.getConnectivityQuality(), device.getTxRate(), device.getRxRate(),
                device.getLinkType(), device.getSsid2_4(), device.getChannel2_4(),
                device.getSsid5(), device.getChannel5(), device.getIpAddress(),
                device.getVendorName(), device.getFriendlyName(), device.getGivenName(),
                device.getAlarm()));
    }
}
