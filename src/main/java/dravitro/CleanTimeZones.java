/*
 * Keeps only the platform's time zone IDs that begin with one of the region prefixes below, then
 * sorts them, building a new array on each call.
 */
package dravitro;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * The time zones offered by ChangeLocation: the IDs that name an area and a city, sorted.
 */
public class CleanTimeZones {

    private static final String[] areas = {"Africa/", "America/", "Antarctica/", "Arctic/", "Asia/",
        "Atlantic/", "Australia/", "Europe/", "Indian/", "Pacific/"};

    public static String[] get() {
        // An ID with no listed prefix, such as "UTC" or "Etc/GMT+5", is dropped, while a deeper
        // one like "America/Argentina/Salta" is kept.
        String[] ids = Arrays.stream(TimeZone.getAvailableIDs())
                .filter(id -> Arrays.stream(areas).anyMatch(id::startsWith))
                .toArray(String[]::new);
        Arrays.sort(ids);
        return ids;
    }
}
