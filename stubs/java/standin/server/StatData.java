/*
 * Stand-in for the statistics backend's database: the data file data.json (areas, indicator
 * series, industries, messages, analysis documents, hot words, seed users) and the arithmetic
 * that turns the stored series into the values the backend answers with.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Series are stored per indicator and area: one value per month ("M") or per quarter ("Q"),
 * starting at the indicator's start month, "-" where there is no value. A "flow" indicator's
 * period value is the sum of its months; its cumulative value sums from January to the period's
 * end. A "stock" indicator (a month-end balance) has no sum: its period value is the value at the
 * period's end and its cumulative value is the growth since the last December, in percent. The
 * ratio is the growth on the same period a year before, in percent (of the cumulative value for
 * flows, of the value for stocks).
 *
 * Periods are kept as month numbers (year * 12 + month - 1) of their last month. The period
 * types are the app's codeType: Y month, J quarter, N year. Keys are "yyyyMM" for Y and J (the
 * quarter's last month) and "yyyy" for N.
 */
final class StatData {

    static final class Area {
        final String code, name, kinds;

        Area(String code, String name, String kinds) {
            this.code = code;
            this.name = name;
            this.kinds = kinds;
        }

        /** The kind the area is listed under when it is found on its own (search results). */
        String mainKind() {
            return kinds.substring(0, 1);
        }
    }

    static final class Indicator {
        String code, name, group, unit, freq, type, parent, explanation;
        boolean home;
        int start;
        final Map<String, double[]> series = new LinkedHashMap<>();

        boolean monthly() {
            return "M".equals(freq);
        }

        boolean stock() {
            return "stock".equals(type);
        }

        /** The period type actually served: a quarterly series has no months, so Y means J. */
        char effective(char codeType) {
            return codeType == 'Y' && !monthly() ? 'J' : codeType;
        }
    }

    /** The three numbers of one indicator, area and period; NaN where there is none. */
    static final class Point {
        double current, cumulative, ratio;
    }

    final JsonObject root;
    final String homeArea;
    final Map<String, Area> areas = new LinkedHashMap<>();
    final Map<String, Indicator> indicators = new LinkedHashMap<>();

    StatData(JsonObject root) {
        this.root = root;
        homeArea = root.get("homeArea").getAsString();
        for (JsonElement e : root.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            areas.put(a.get("code").getAsString(), new Area(a.get("code").getAsString(),
                    a.get("name").getAsString(), a.get("kinds").getAsString()));
        }
        for (JsonElement e : root.getAsJsonArray("indicators")) {
            JsonObject o = e.getAsJsonObject();
            Indicator ind = new Indicator();
            ind.code = o.get("code").getAsString();
            ind.name = o.get("name").getAsString();
            ind.group = o.get("group").getAsString();
            ind.unit = o.get("unit").getAsString();
            ind.freq = o.get("freq").getAsString();
            ind.type = o.get("type").getAsString();
            ind.parent = o.get("parent").getAsString();
            ind.explanation = o.get("explanation").getAsString();
            ind.home = o.get("home").getAsBoolean();
            ind.start = parseMonth(o.get("start").getAsString());
            for (Map.Entry<String, JsonElement> s : o.getAsJsonObject("data").entrySet()) {
                String[] parts = s.getValue().getAsString().trim().split("\\s+");
                double[] values = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    values[i] = "-".equals(parts[i]) ? Double.NaN : Double.parseDouble(parts[i]);
                }
                ind.series.put(s.getKey(), values);
            }
            indicators.put(ind.code, ind);
        }
    }

    static StatData load() throws IOException {
        InputStream in = StatData.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("standin/server/data.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new StatData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    /** Areas of one kind (A, B, C, D, E or G), in the data file's order. */
    List<Area> areasOf(String kind) {
        List<Area> out = new ArrayList<>();
        if (kind == null || kind.length() != 1) {
            return out;
        }
        for (Area a : areas.values()) {
            if (a.kinds.contains(kind)) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- periods ----

    /** "yyyyMM" (or longer) to a month number; -1 when it is not one. */
    static int parseMonth(String text) {
        if (text == null || text.length() < 6 || !text.substring(0, 6).matches("\\d{6}")) {
            return -1;
        }
        int month = Integer.parseInt(text.substring(4, 6));
        return month < 1 || month > 12 ? -1 : Integer.parseInt(text.substring(0, 4)) * 12 + month - 1;
    }

    /**
     * The requested period as the last month of a period of the given type; -1 when the text is
     * not a period. A month asked for quarters means the last quarter ended by then.
     */
    static int parsePeriod(char codeType, String text) {
        if (codeType == 'N') {
            return text != null && text.length() >= 4 && text.substring(0, 4).matches("\\d{4}")
                    ? Integer.parseInt(text.substring(0, 4)) * 12 + 11 : -1;
        }
        int m = parseMonth(text);
        if (m < 0 || codeType == 'Y') {
            return m;
        }
        return m - (m % 12 + 1) % 3;
    }

    static String key(char codeType, int end) {
        return codeType == 'N' ? String.valueOf(end / 12)
                : String.format(Locale.ROOT, "%d%02d", end / 12, end % 12 + 1);
    }

    static boolean isEnd(char codeType, int end) {
        return codeType == 'Y' || (codeType == 'J' && end % 3 == 2) || (codeType == 'N' && end % 12 == 11);
    }

    static boolean validType(String codeType) {
        return "Y".equals(codeType) || "J".equals(codeType) || "N".equals(codeType);
    }

    // ---- values ----

    /** The stored value at a month (monthly series) or at a quarter's last month (quarterly). */
    private double stored(Indicator ind, double[] s, int month) {
        int i;
        if (ind.monthly()) {
            i = month - ind.start;
        } else {
            if (month % 3 != 2) {
                return Double.NaN;
            }
            i = (month - ind.start) / 3;
        }
        return s == null || month < ind.start || i >= s.length ? Double.NaN : s[i];
    }

    /** Sum of the stored values from month 'from' to 'to' (NaN if any is missing). */
    private double sum(Indicator ind, double[] s, int from, int to) {
        double total = 0;
        for (int m = from; m <= to; m++) {
            if (ind.monthly() || m % 3 == 2) {
                total += stored(ind, s, m);
            }
        }
        return total;
    }

    private double current(Indicator ind, double[] s, char type, int end) {
        if (ind.stock()) {
            return stored(ind, s, end);
        }
        int length = type == 'Y' ? 1 : type == 'J' ? 3 : 12;
        return sum(ind, s, end - length + 1, end);
    }

    private double cumulative(Indicator ind, double[] s, int end) {
        if (ind.stock()) {
            return growth(stored(ind, s, end), stored(ind, s, end - end % 12 - 1));
        }
        return sum(ind, s, end - end % 12, end);
    }

    private static double growth(double now, double before) {
        return before > 0 ? (now / before - 1) * 100 : Double.NaN;
    }

    /** The three numbers for an indicator and area at a period (codeType already effective). */
    Point point(Indicator ind, String area, char type, int end) {
        double[] s = ind.series.get(area);
        Point p = new Point();
        p.current = current(ind, s, type, end);
        p.cumulative = cumulative(ind, s, end);
        p.ratio = ind.stock() ? growth(stored(ind, s, end), stored(ind, s, end - 12))
                : growth(p.cumulative, cumulative(ind, s, end - 12));
        if (Double.isNaN(p.current)) {
            p.cumulative = p.ratio = Double.NaN;
        }
        return p;
    }

    /** The headline value: the year's total so far for flows, the balance for stocks. */
    double headline(Indicator ind, Point p) {
        return ind.stock() ? p.current : p.cumulative;
    }

    /** Period ends (ascending) at which the area has a value, up to 'until' (-1: no limit). */
    List<Integer> periods(Indicator ind, String area, char type, int until) {
        List<Integer> out = new ArrayList<>();
        double[] s = ind.series.get(area);
        if (s == null) {
            return out;
        }
        int last = ind.start + (ind.monthly() ? s.length : s.length * 3) - 1;
        if (until >= 0) {
            last = Math.min(last, until);
        }
        for (int m = ind.start; m <= last; m++) {
            if (isEnd(type, m) && !Double.isNaN(current(ind, s, type, m))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The latest period end at which any of the areas has a value; -1 if none has. */
    int latest(Indicator ind, List<Area> set, char type) {
        int latest = -1;
        for (Area a : set) {
            List<Integer> p = periods(ind, a.code, type, -1);
            if (!p.isEmpty()) {
                latest = Math.max(latest, p.get(p.size() - 1));
            }
        }
        return latest;
    }

    // ---- text ----

    /** Values as the app reads them: two decimals, "0" where there is none. */
    static String value(double v) {
        return Double.isNaN(v) ? "0" : String.format(Locale.ROOT, "%.2f", v);
    }

    static String ratio(double v) {
        return Double.isNaN(v) ? "0" : String.format(Locale.ROOT, "%.1f", v);
    }

    /**
     * Ranks (1 = largest) of the values, in the order given; 0 where a value is missing. Equal
     * values share a rank.
     */
    static int[] ranks(double[] values) {
        int[] out = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            if (Double.isNaN(values[i])) {
                continue;
            }
            out[i] = 1;
            for (double other : values) {
                if (!Double.isNaN(other) && other > values[i]) {
                    out[i]++;
                }
            }
        }
        return out;
    }

    /** Indices of the values sorted largest first, missing ones last (stable). */
    static Integer[] order(final double[] values) {
        Integer[] idx = new Integer[values.length];
        for (int i = 0; i < idx.length; i++) {
            idx[i] = i;
        }
        Arrays.sort(idx, (a, b) -> {
            double x = values[a], y = values[b];
            if (Double.isNaN(x) || Double.isNaN(y)) {
                return Boolean.compare(Double.isNaN(x), Double.isNaN(y));
            }
            return Double.compare(y, x);
        });
        return idx;
    }

    static double max(double[] values) {
        double max = Double.NaN;
        for (double v : values) {
            if (!Double.isNaN(v) && (Double.isNaN(max) || v > max)) {
                max = v;
            }
        }
        return max;
    }
}
