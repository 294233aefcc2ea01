/*
 * Stand-in for the backend's statistics service: the home catalogue, the indicator detail
 * levels, the city and country trees, the city and district comparisons, search and hot words,
 * industry rankings and the analysis documents, all worked out from the data file (StatData).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Refusal;
import standin.server.StandInServer.Req;
import standin.server.StatData.Area;
import standin.server.StatData.Indicator;
import standin.server.StatData.Point;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;

final class Statistics {

    static final int PAGE = 10;
    static final int SEARCH_LIMIT = 50;

    private final StatData data;
    private final StandInServer server;

    Statistics(StatData data, StandInServer server) {
        this.data = data;
        this.server = server;
    }

    void addRoutes(Map<String, StandInServer.Route> routes) {
        routes.put("/app/index/catalogue", r -> catalogue(gate(r)));
        routes.put("/app/index/secondlevel", r -> secondLevel(gate(r)));
        routes.put("/app/index/thridlevel", r -> thirdLevel(r, server.session(r).user));
        routes.put("/app/index/cityView", r -> tree(gate(r)));
        routes.put("/app/index/countryview", r -> tree(gate(r)));
        routes.put("/app/index/fifteencitydata", r -> "A".equals(gate(r).str("areaType")) ? district(r) : cities(r));
        routes.put("/app/index/searchIndex", r -> search(gate(r)));
        routes.put("/app/industry/index", r -> industries(gate(r)));
        routes.put("/app/industry/queryDetailByTitle", r -> ranking(gate(r)));
        routes.put("/app/industry/detailByTitle", r -> company(gate(r)));
        routes.put("/app/analysis/getdocuments", r -> documents(gate(r)));
    }

    private Req gate(Req r) {
        server.session(r);
        return r;
    }

    private Indicator indicator(Req r) {
        Indicator ind = data.indicators.get(r.str("codeId"));
        if (ind == null) {
            throw new Refusal(404, "指标不存在", obj());
        }
        return ind;
    }

    private static char codeType(Req r) {
        String t = r.str("codeType");
        if (t.isEmpty() || "null".equals(t)) {
            return 'Y';
        }
        if (!StatData.validType(t)) {
            throw new Refusal(400, "时间类型错误", obj());
        }
        return t.charAt(0);
    }

    private static boolean latest(String period) {
        return period.isEmpty() || "null".equals(period);
    }

    /** The period asked for ("" = the latest the areas have); -1 when there is none. */
    private int period(Indicator ind, List<Area> set, char type, String asked) {
        return latest(asked) ? data.latest(ind, set, type) : StatData.parsePeriod(type, asked);
    }

    private List<Area> kind(Req r) {
        List<Area> set = data.areasOf(r.str("areaType"));
        if (set.isEmpty()) {
            throw new Refusal(400, "地区类型错误", obj());
        }
        return set;
    }

    // ---- home ----

    private Answer catalogue(Req r) {
        Area home = data.areas.get(data.homeArea);
        List<Area> province = data.areasOf("E");
        int month;
        if (latest(r.str("dateTime"))) {
            month = -1;
            for (Indicator ind : data.indicators.values()) {
                if (ind.home && ind.monthly()) {
                    month = Math.max(month, data.latest(ind, Collections.singletonList(home), 'Y'));
                }
            }
        } else {
            month = StatData.parseMonth(r.str("dateTime"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Indicator ind : data.indicators.values()) {
            if (!ind.home || !ind.parent.isEmpty()) {
                continue;
            }
            Map<String, Object> item = homeItem(ind, home, province, month);
            if (item == null) {
                continue;
            }
            List<Map<String, Object>> children = new ArrayList<>();
            for (Indicator child : data.indicators.values()) {
                Map<String, Object> c = child.parent.equals(ind.code) ? homeItem(child, home, province, month) : null;
                if (c != null) {
                    children.add(c);
                }
            }
            item.put("childData", children);
            list.add(item);
        }
        return ok(list.isEmpty() ? "暂无该时间段数据" : "获取成功", list);
    }

    /**
     * One home row: the home area's headline value, its growth and its rank in the province
     * (areaType "E", the kind the second level then compares it within).
     */
    private Map<String, Object> homeItem(Indicator ind, Area home, List<Area> province, int month) {
        char type = ind.effective('Y');
        int end = month < 0 ? -1 : StatData.parsePeriod(type, StatData.key('Y', month));
        if (end < 0) {
            return null;
        }
        Point p = data.point(ind, home.code, type, end);
        if (Double.isNaN(p.current)) {
            return null;
        }
        double[] ratios = new double[province.size()];
        int self = -1;
        for (int i = 0; i < ratios.length; i++) {
            ratios[i] = data.point(ind, province.get(i).code, type, end).ratio;
            if (province.get(i) == home) {
                self = i;
            }
        }
        List<Map<String, Object>> trend = new ArrayList<>();
        List<Integer> periods = data.periods(ind, home.code, type, end);
        for (int m : periods.subList(Math.max(0, periods.size() - 12), periods.size())) {
            double ratio = data.point(ind, home.code, type, m).ratio;
            if (!Double.isNaN(ratio)) {
                trend.add(obj("datatime", StatData.key(type, m), "ratio", StatData.ratio(ratio)));
            }
        }
        return obj("indexCode", ind.code, "indexName", ind.name, "areaCode", home.code, "areaType", "E",
                "datetime", StatData.key('Y', month), "totalValue", StatData.value(data.headline(ind, p)),
                "totalValueUnit", ind.unit, "ratio", StatData.ratio(p.ratio),
                "maxRatio", StatData.ratio(StatData.max(ratios)),
                "ranks", String.valueOf(self < 0 ? 0 : StatData.ranks(ratios)[self]), "monhtRatio", trend);
    }

    /** The second level: one indicator across the areas of a kind, seen from the home area. */
    private Answer secondLevel(Req r) {
        Indicator ind = indicator(r);
        List<Area> set = kind(r);
        char type = ind.effective('Y');
        int end = period(ind, set, type, r.str("dateTime"));
        Area focus = set.contains(data.areas.get(data.homeArea)) ? data.areas.get(data.homeArea) : set.get(0);
        int n = set.size(), self = set.indexOf(focus);
        double[] totals = new double[n], ratios = new double[n];
        Point[] points = new Point[n];
        for (int i = 0; i < n; i++) {
            points[i] = end < 0 ? new Point() : data.point(ind, set.get(i).code, type, end);
            totals[i] = end < 0 ? Double.NaN : data.headline(ind, points[i]);
            ratios[i] = points[i].ratio;
        }
        if (end < 0 || Double.isNaN(StatData.max(totals))) {
            return new Answer(404, "暂无该时间段数据", obj());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i : StatData.order(totals)) {
            rows.add(obj("unit", ind.unit, "cumulative", StatData.value(totals[i]), "codeName", ind.name,
                    "codeId", ind.code, "areaName", set.get(i).name, "ratio", StatData.ratio(ratios[i]),
                    "areacode", set.get(i).code, "datetime", StatData.key(type, end)));
        }
        double first = StatData.max(ratios);
        long arc = first > 0 && ratios[self] > 0 ? Math.round(600 * Math.min(1, ratios[self] / first)) : 0;
        List<String> tabs = new ArrayList<>();
        if (!Double.isNaN(StatData.max(totals))) {
            tabs.add("1");
        }
        if (!Double.isNaN(first)) {
            tabs.add("2");
        }
        // The "PT" ranks place the home area among the sub-provincial cities (kind C) as well.
        String totalPT = "-", ratioPT = "-";
        List<Area> peers = data.areasOf("C");
        if (peers.contains(focus)) {
            double[] pt = new double[peers.size()], pr = new double[peers.size()];
            for (int i = 0; i < pt.length; i++) {
                Point p = data.point(ind, peers.get(i).code, type, end);
                pt[i] = data.headline(ind, p);
                pr[i] = p.ratio;
            }
            totalPT = rank(StatData.ranks(pt)[peers.indexOf(focus)], "-");
            ratioPT = rank(StatData.ranks(pr)[peers.indexOf(focus)], "-");
        }
        return ok("获取成功", obj("codeId", ind.code, "codeName", ind.name, "areacode", focus.code,
                "areaName", focus.name, "unit", ind.unit, "datetime", StatData.key(type, end),
                "currentValue", StatData.value(points[self].current), "cumulative", StatData.value(totals[self]),
                "ratio", StatData.ratio(ratios[self]), "firstRatio", StatData.ratio(first),
                "totalRank", rank(StatData.ranks(totals)[self], "0"), "ratioRank", rank(StatData.ranks(ratios)[self], "0"),
                "totalRankPT", totalPT, "ratioRankPT", ratioPT, "arcValue", String.valueOf(arc),
                "showTab", tabs, "areaDate", rows));
    }

    private static String rank(int rank, String none) {
        return rank == 0 ? none : String.valueOf(rank);
    }

    /** The third level: one indicator's history in one area, period by period. */
    private Answer thirdLevel(Req r, Accounts.User user) {
        Indicator ind = indicator(r);
        Area area = data.areas.get(r.str("areaCode"));
        if (area == null) {
            throw new Refusal(404, "地区不存在", obj());
        }
        char asked = codeType(r), type = ind.effective(asked);
        String time = r.str("dateTime");
        int until = latest(time) ? -1 : StatData.parsePeriod(type, time);
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean current = false, cumulative = false, ratio = false;
        Accounts.Favourite fav = Accounts.favourite(user, ind.code, area.code, String.valueOf(asked));
        if (latest(time) || until >= 0) {
            // Newest first: the table shows the list as it comes, the charts turn it round.
            List<Integer> ends = data.periods(ind, area.code, type, until);
            Collections.reverse(ends);
            for (int end : ends) {
                Point p = data.point(ind, area.code, type, end);
                // A stock's cumulative column is its growth since the last December (in percent).
                double cum = type == 'N' && !ind.stock() ? p.current : p.cumulative;
                current |= !Double.isNaN(p.current);
                cumulative |= !Double.isNaN(cum);
                ratio |= !Double.isNaN(p.ratio);
                rows.add(obj("codeName", ind.name, "currentValue", StatData.value(p.current),
                        "month", type == 'N' ? "" : StatData.key(type, end).substring(4), "codeId", ind.code,
                        "year", String.valueOf(end / 12), "unit", ind.unit,
                        "cumulative", ind.stock() ? StatData.ratio(cum) : StatData.value(cum),
                        "collectId", fav == null ? "" : fav.sysId, "ratio", StatData.ratio(p.ratio),
                        "explanation", ind.explanation, "areCode", area.code,
                        "areaType", latest(r.str("areaType")) ? area.mainKind() : r.str("areaType"),
                        "isCollected", fav == null ? "0" : "1"));
            }
        }
        String tabs = (current ? "1" : "") + (cumulative ? "2" : "") + (ratio ? "3" : "");
        return ok(rows.isEmpty() ? "暂无数据" : "获取成功", obj("showTab", tabs, "listData", rows));
    }

    // ---- trees ----

    /** Indicator groups, each with the indicators the areas of a kind have for the period type. */
    private Answer tree(Req r) {
        List<Area> set = kind(r);
        char type = codeType(r);
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Indicator ind : data.indicators.values()) {
            if (type == 'Y' && !ind.monthly()) {
                continue;
            }
            char eff = ind.effective(type);
            int end = data.latest(ind, set, eff);
            if (end < 0) {
                continue;
            }
            List<Map<String, Object>> leaves = groups.get(ind.group);
            if (leaves == null) {
                groups.put(ind.group, leaves = new ArrayList<>());
            }
            leaves.add(obj("codeName", ind.name, "codeId", ind.code, "areaCode", set.size() == 1 ? set.get(0).code : "",
                    "datetime", StatData.key(eff, end), "childData", new ArrayList<>()));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            list.add(obj("codeName", g.getKey(), "codeId", "", "areaCode", "", "datetime", "", "childData", g.getValue()));
        }
        return ok(list.isEmpty() ? "暂无数据" : "获取成功", list);
    }

    // ---- comparisons (one path: districts for areaType A, cities otherwise) ----

    private static final class Table {
        char type;
        int end;
        List<Area> set;
        double[] current, cumulative, ratio;
    }

    private Table table(Req r) {
        Indicator ind = indicator(r);
        Table t = new Table();
        t.set = kind(r);
        t.type = ind.effective(codeType(r));
        t.end = period(ind, t.set, t.type, r.str("dateTime"));
        if (t.end < 0) {
            throw new Refusal(404, "暂无该时间段数据", obj());
        }
        int n = t.set.size();
        t.current = new double[n];
        t.cumulative = new double[n];
        t.ratio = new double[n];
        for (int i = 0; i < n; i++) {
            Point p = data.point(ind, t.set.get(i).code, t.type, t.end);
            t.current[i] = p.current;
            t.cumulative[i] = ind.stock() ? Double.NaN : t.type == 'N' ? p.current : p.cumulative;
            t.ratio[i] = p.ratio;
        }
        return t;
    }

    /** The district comparison (District): rank1 by the total, rank2 by the growth. */
    private Answer district(Req r) {
        Indicator ind = indicator(r);
        Table t = table(r);
        double[] totals = ind.stock() ? t.current : t.cumulative;
        int[] r1 = StatData.ranks(totals), r2 = StatData.ranks(t.ratio);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i : StatData.order(totals)) {
            if (Double.isNaN(t.current[i])) {
                continue;
            }
            rows.add(obj("rank2", rank(r2[i], "-"), "cumulative", StatData.value(totals[i]),
                    "areaCode", t.set.get(i).code, "areaName", t.set.get(i).name, "rank1", rank(r1[i], "-"),
                    "ratio", StatData.ratio(t.ratio[i]), "datetime", StatData.key(t.type, t.end), "unit", ind.unit));
        }
        List<String> noshow = new ArrayList<>();
        if (Double.isNaN(StatData.max(totals))) {
            noshow.add("1");
        }
        if (Double.isNaN(StatData.max(t.ratio))) {
            noshow.add("2");
        }
        return ok(rows.isEmpty() ? "暂无数据" : "获取成功",
                obj("datetime", StatData.key(t.type, t.end), "resultList", rows, "noshow", noshow));
    }

    /** The city comparison (FifteenCityData): ranked by period value, by total and by growth. */
    private Answer cities(Req r) {
        Indicator ind = indicator(r);
        Table t = table(r);
        double[][] measures = {t.current, t.cumulative, t.ratio};
        List<List<Map<String, Object>>> lists = new ArrayList<>();
        StringBuilder tabs = new StringBuilder();
        boolean[] complete = new boolean[3];
        for (int k = 0; k < 3; k++) {
            double[] m = measures[k];
            int[] ranks = StatData.ranks(m);
            Integer[] order = StatData.order(m);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int pos = 0; pos < order.length; pos++) {
                int i = order[pos];
                rows.add(obj("areaName", t.set.get(i).name, "color", colour(pos, order.length),
                        "cumulative", StatData.value(t.cumulative[i]), "currentValue", StatData.value(t.current[i]),
                        "ratio", StatData.ratio(t.ratio[i]), "unit", ind.unit, "miniTitle", group(pos, order.length),
                        "rank", rank(ranks[i], "-"), "datetime", StatData.key(t.type, t.end)));
            }
            lists.add(rows);
            if (!Double.isNaN(StatData.max(m))) {
                tabs.append(k + 1);
            }
            complete[k] = true;
            for (double v : m) {
                complete[k] &= !Double.isNaN(v);
            }
        }
        return ok(tabs.length() == 0 ? "暂无数据" : "获取成功", obj("list", lists, "showTab", tabs.toString(),
                "f1", complete[0], "f2", complete[1], "f3", complete[2]));
    }

    /** Bar colours by place: the first third red, the middle blue, the rest orange. */
    private static String colour(int pos, int n) {
        return pos * 3 < n ? "red" : pos * 3 < 2 * n ? "blue" : "orange";
    }

    /** Long lists are headed in fives ("第1-5名"); short ones have no headings. */
    private static String group(int pos, int n) {
        if (n < 10 || pos % 5 != 0) {
            return "";
        }
        return "第" + (pos + 1) + "-" + Math.min(n, pos + 5) + "名";
    }

    // ---- search ----

    private Answer search(Req r) {
        String keyword = r.str("keyword");
        List<Map<String, Object>> list = new ArrayList<>();
        if (keyword.isEmpty()) {
            for (JsonElement e : data.list("hotWords")) {
                list.add(obj("hotWord", e.getAsString()));
            }
            return ok("获取成功", list);
        }
        String[] terms = keyword.split("\\s+");
        for (Indicator ind : data.indicators.values()) {
            for (Area area : data.areas.values()) {
                String text = ind.name + area.name + ind.code;
                boolean match = ind.series.containsKey(area.code);
                for (String term : terms) {
                    match &= text.contains(term);
                }
                if (!match || list.size() >= SEARCH_LIMIT) {
                    continue;
                }
                char type = ind.monthly() ? 'Y' : 'J';
                List<Integer> periods = data.periods(ind, area.code, type, -1);
                if (!periods.isEmpty()) {
                    list.add(obj("codeId", ind.code, "areaCode", area.code, "codeType", String.valueOf(type),
                            "areaType", area.mainKind(), "areaName", area.name, "codeName", ind.name,
                            "datetime", StatData.key(type, periods.get(periods.size() - 1))));
                }
            }
        }
        return ok(list.isEmpty() ? "暂无数据" : "获取成功", list);
    }

    // ---- favourites ----

    /** The user's favourites, with values at their stored period; keyWord filters by name. */
    List<Map<String, Object>> favourites(Accounts.User user, String keyWord) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Favourite f : user.favourites) {
            Indicator ind = data.indicators.get(f.codeId);
            Area area = data.areas.get(f.areaCode);
            if (!(ind.name + area.name).contains(keyWord)) {
                continue;
            }
            char type = ind.effective(f.codeType.charAt(0));
            int end = f.dataTime.isEmpty() ? data.latest(ind, Collections.singletonList(area), type)
                    : StatData.parsePeriod(type, f.dataTime);
            Point p = end < 0 ? new Point() : data.point(ind, area.code, type, end);
            if (end < 0) {
                p.current = p.cumulative = p.ratio = Double.NaN;
            }
            double cum = ind.stock() ? Double.NaN : type == 'N' ? p.current : p.cumulative;
            list.add(obj("areaType", f.areaType, "collectionTime", f.time, "codeType", f.codeType, "sysId", f.sysId,
                    "userId", user.tel, "codeId", ind.code, "datetime", end < 0 ? f.dataTime : StatData.key(type, end),
                    "unit", ind.unit, "areaName", area.name, "codeName", ind.name, "areaCode", area.code,
                    "currentValue", StatData.value(p.current), "cumulativeValue", StatData.value(cum),
                    "ratio", StatData.ratio(p.ratio)));
        }
        return list;
    }

    // ---- industries ----

    private Answer industries(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.list("industries")) {
            JsonObject ind = e.getAsJsonObject();
            List<Map<String, Object>> titles = new ArrayList<>();
            for (JsonElement t : ind.getAsJsonArray("titles")) {
                JsonObject o = t.getAsJsonObject();
                titles.add(obj("titleName", o.get("titleName").getAsString(), "titleCode", o.get("titleCode").getAsString(),
                        "haveData", o.get("haveData").getAsString()));
            }
            list.add(obj("industryCode", ind.get("industryCode").getAsString(),
                    "industryName", ind.get("industryName").getAsString(), "title", titles));
        }
        return ok("获取成功", list);
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static double companyValue(JsonObject company, int index) {
        String v = company.get("values").getAsString().trim().split("\\s+")[index];
        return "-".equals(v) ? Double.NaN : Double.parseDouble(v);
    }

    /** The ranking of one title at a period; rankData is each company's share, in percent. */
    private List<Map<String, Object>> rankingRows(JsonObject title, int index) {
        JsonArray companies = title.getAsJsonArray("companies");
        double[] values = new double[companies.size()];
        double total = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] = companyValue(companies.get(i).getAsJsonObject(), index);
            total += Double.isNaN(values[i]) ? 0 : values[i];
        }
        int[] ranks = StatData.ranks(values);
        String period = strings(title.getAsJsonArray("periods")).get(index);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i : StatData.order(values)) {
            if (Double.isNaN(values[i])) {
                continue;
            }
            JsonObject c = companies.get(i).getAsJsonObject();
            rows.add(obj("frequency", title.get("frequency").getAsString(), "dataTime", period,
                    "itemName", c.get("item").getAsString(), "ranks", String.valueOf(ranks[i]),
                    "companyName", c.get("name").getAsString(),
                    "rankData", StatData.ratio(values[i] / total * 100) + "%"));
        }
        return rows;
    }

    private Answer ranking(Req r) {
        String code = r.str("title");
        for (JsonElement e : data.list("industries")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("titles")) {
                JsonObject title = t.getAsJsonObject();
                if (!title.get("titleCode").getAsString().equals(code)) {
                    continue;
                }
                List<String> periods = strings(title.getAsJsonArray("periods"));
                String asked = r.str("dataTime");
                int index = latest(asked) ? periods.size() - 1 : periods.indexOf(asked);
                List<Map<String, Object>> rows = index < 0 ? new ArrayList<>() : rankingRows(title, index);
                // No data object at all when the period has no ranking: the screens read that as "no data".
                return rows.isEmpty() ? ok("暂无该时段数据", null) : ok("获取成功", obj("allDataTime", periods, "list", rows));
            }
        }
        return new Answer(404, "榜单不存在", obj());
    }

    /** A company's share over the periods of the first ranking it appears in. */
    private Answer company(Req r) {
        String name = r.str("companyName");
        for (JsonElement e : data.list("industries")) {
            JsonObject ind = e.getAsJsonObject();
            for (JsonElement t : ind.getAsJsonArray("titles")) {
                JsonObject title = t.getAsJsonObject();
                List<String> periods = strings(title.getAsJsonArray("periods"));
                List<Map<String, Object>> history = new ArrayList<>();
                for (int i = 0; i < periods.size(); i++) {
                    for (Map<String, Object> row : rankingRows(title, i)) {
                        if (row.get("companyName").equals(name)) {
                            history.add(obj("datetime", periods.get(i), "rankData", row.get("rankData")));
                        }
                    }
                }
                if (!history.isEmpty()) {
                    return ok("获取成功", obj("industryName", ind.get("industryName").getAsString(),
                            "haveData", title.get("haveData").getAsString(), "companyName", name,
                            "title", title.get("titleName").getAsString(),
                            "industryCode", ind.get("industryCode").getAsString(), "rankDataList", history));
                }
            }
        }
        return new Answer(404, "企业不存在", obj());
    }

    // ---- analysis documents ----

    private Answer documents(Req r) {
        String year = r.str("date");
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : data.list("analysis")) {
            docs.add(e.getAsJsonObject());
        }
        docs.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        if (latest(year)) {
            year = docs.isEmpty() ? "" : docs.get(0).get("date").getAsString().substring(0, 4);
        } else if (year.length() > 4) {
            year = year.substring(0, 4);
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.str("pageNo")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int skip = (page - 1) * PAGE;
        for (JsonObject d : docs) {
            if (!d.get("date").getAsString().startsWith(year) || skip-- > 0 || rows.size() >= PAGE) {
                continue;
            }
            int id = d.get("id").getAsInt();
            rows.add(obj("DOCTITLE", d.get("title").getAsString(), "DOCRELTIME", d.get("date").getAsString(),
                    "MINURL", server.fileUrl("/files/analysis/" + id + ".html"),
                    "DOCPUBURL", server.fileUrl("/files/analysis/" + id + ".html"),
                    "DOCID", id, "SOURCENAME", d.get("source").getAsString(),
                    "DOCABSTRACT", d.get("abstract").getAsString(), "DOCKIND", "分析"));
        }
        return ok(rows.isEmpty() ? "暂无数据" : "获取成功", obj("dateTime", year, "data", rows));
    }

    /** The page an analysis document's MINURL opens; null for an unknown id. */
    String documentPage(String id) {
        for (JsonElement e : data.list("analysis")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsString().equals(id)) {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(d.get("title").getAsString()).append("</title></head><body><h3>")
                        .append(d.get("title").getAsString()).append("</h3><p>").append(d.get("source").getAsString())
                        .append(" ").append(d.get("date").getAsString()).append("</p>");
                for (JsonElement p : d.getAsJsonArray("body")) {
                    html.append("<p>").append(p.getAsString()).append("</p>");
                }
                return html.append("</body></html>").toString();
            }
        }
        return null;
    }
}
