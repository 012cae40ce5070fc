/*
 * Places and weather of the app's backend stand-in (StandInServer), written from the app's callers:
 * provinces, cities and districts come from the data file /standin/places.json, and each day's and
 * hour's weather is derived from the city's climate there (monthly mean temperature and rain
 * chance), varied by a hash of the area and the date, so the same area and day always give the
 * same weather.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Places {
    static final String[] CODES = {"00", "01", "02", "07", "08", "14"};
    static final String[] NAMES = {"晴", "多云", "阴", "小雨", "中雨", "小雪"};

    /** A province (level 0), city (1) or district (2). */
    static class Area {
        String id, name, full;
        int level;
        Area parent;
        List<Area> kids = new ArrayList<>();
        JsonObject climate;
    }

    final List<Area> provinces = new ArrayList<>();
    final Map<String, Area> byId = new LinkedHashMap<>();

    Places() {
        JsonObject root = new JsonParser().parse(new InputStreamReader(
                Places.class.getResourceAsStream("/standin/places.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement p : root.getAsJsonArray("provinces")) {
            JsonObject po = p.getAsJsonObject();
            Area prov = add(po.get("id").getAsString(), po.get("name").getAsString(), null);
            provinces.add(prov);
            for (JsonElement c : po.getAsJsonArray("cities")) {
                JsonObject co = c.getAsJsonObject();
                Area city = add(co.get("id").getAsString(), co.get("name").getAsString(), prov);
                city.climate = co;
                for (JsonElement d : co.getAsJsonArray("districts")) {
                    JsonArray da = d.getAsJsonArray();
                    add(da.get(1).getAsString(), da.get(0).getAsString(), city).climate = co;
                }
            }
        }
    }

    private Area add(String id, String name, Area parent) {
        Area a = new Area();
        a.id = id;
        a.name = name;
        a.parent = parent;
        a.level = parent == null ? 0 : parent.level + 1;
        a.full = parent == null ? name : parent.full + " " + name;
        if (parent != null) parent.kids.add(a);
        byId.put(id, a);
        return a;
    }

    /** An area that can carry weather (a city or a district), or null. */
    Area place(String id) {
        Area a = id == null ? null : byId.get(id);
        return a == null || a.level == 0 ? null : a;
    }

    List<Area> cities() {
        List<Area> list = new ArrayList<>();
        for (Area p : provinces) list.addAll(p.kids);
        return list;
    }

    Area located() {
        return provinces.get(0).kids.get(0);
    }

    private static int hash(String id, LocalDate d, int salt, int mod) {
        int h = (id + "/" + d + "/" + salt).hashCode();
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        return Math.floorMod(h, mod);
    }

    /** {high, low, day weather index, night weather index, wind power 1..3} for the area on date d. */
    int[] day(Area a, LocalDate d) {
        int m = d.getMonthValue() - 1;
        int mean = a.climate.getAsJsonArray("temp").get(m).getAsInt() + hash(a.id, d, 0, 7) - 3;
        int half = 3 + hash(a.id, d, 3, 3);
        return new int[]{mean + half, mean - half, weather(a, d, 1, mean), weather(a, d, 2, mean), 1 + hash(a.id, d, 4, 3)};
    }

    private int weather(Area a, LocalDate d, int salt, int mean) {
        int rain = a.climate.getAsJsonArray("rain").get(d.getMonthValue() - 1).getAsInt();
        int r = hash(a.id, d, salt, 100);
        if (r < rain) return mean <= 1 ? 5 : r < rain / 3 ? 4 : 3;
        int dry = r - rain, rest = 100 - rain;
        return dry < rest / 3 ? 1 : dry < rest / 2 ? 2 : 0;
    }

    /** Temperature at the given hour: lowest near 02:00, highest at 14:00. */
    int temperature(int[] day, int hour) {
        return (int) Math.round(day[1] + (day[0] - day[1]) * (1 + Math.cos(2 * Math.PI * (hour - 14) / 24)) / 2);
    }

    String wind(Area a) {
        return a.climate.get("wind").getAsString();
    }

    static String power(int[] day) {
        return day[4] + "-" + (day[4] + 1) + "级";
    }
}
