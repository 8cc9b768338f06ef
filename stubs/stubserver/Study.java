// Stands for the word side of the app's server: word list, packages, plans, reciting, review, notebook, sign-in.
package stubserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static stubserver.StubServer.H1;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

class Study {
    private static final int REWARD = 5;

    static class W {
        int id, level;
        String word, uk, us, tr, en, mn;
        List<List<String>> sent, phr, root, syn, ant;
        List<String> sim;
    }

    static class Pack {
        String id, cat, name, image;
        List<Integer> words;
    }

    static class Cat {
        String id, name;
        int type;
    }

    static class Data {
        List<Cat> cats;
        List<Pack> packs;
        List<W> words;
    }

    static class Plan {
        String id, catId, extraDay = "";
        int planDay, planWords, rank, extra;
        List<Integer> order;
        final Map<Integer, String> learned = new LinkedHashMap<>();
        final TreeSet<String> finished = new TreeSet<>();
        final Set<Integer> claimed = new HashSet<>();
    }

    /** A user's state of one word: status 1 familiar, 2 know, 3 unknown, 4 vague, 5 forgot. */
    static class St {
        int status;
        String learned, reviewed = "";
        boolean wrong, reviewOk;
    }

    static class Note {
        int id, wordId;
        String nickname, image, content;
        long time;
        final Set<String> fines = new HashSet<>();
    }

    private final StubServer s;
    private final Data data;
    private final Map<Integer, W> words = new LinkedHashMap<>();
    private final Map<String, Pack> packs = new LinkedHashMap<>();
    private final Map<Integer, int[]> stats = new HashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private int seq;

    Study(StubServer s) throws IOException {
        this.s = s;
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/words.json"), StandardCharsets.UTF_8)) {
            data = s.gson.fromJson(in, Data.class);
        }
        for (W w : data.words) {
            words.put(w.id, w);
            if (w.mn != null) {
                Note n = new Note();
                n.id = ++seq;
                n.wordId = w.id;
                n.nickname = "官方助记";
                n.content = w.mn;
                notes.add(n);
            }
        }
        for (Pack p : data.packs) {
            packs.put(p.id, p);
        }
        planRoutes();
        reciteRoutes();
        reviewRoutes();
        wordRoutes();
        signRoutes();
    }

    // ---------------------------------------------------------------- helpers

    private W word(String id) {
        try {
            W w = words.get(Integer.parseInt(id.trim()));
            if (w != null) {
                return w;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Fail("没有该单词");
    }

    private W byText(String text) {
        for (W w : words.values()) {
            if (w.word.equalsIgnoreCase(text.trim())) {
                return w;
            }
        }
        return null;
    }

    private Pack pack(String id) {
        Pack p = packs.get(id);
        if (p == null) {
            throw new StubServer.Fail("没有该词包");
        }
        return p;
    }

    private Plan plan(StubServer.User u) {
        Plan p = u.plans.get(u.nowPackage);
        if (p == null) {
            throw new StubServer.Fail("请先选择词包");
        }
        return p;
    }

    private Plan planById(StubServer.User u, String id) {
        for (Plan p : u.plans.values()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new StubServer.Fail("没有该计划");
    }

    private static String audio(W w, int type) throws UnsupportedEncodingException {
        return "http://dict.youdao.com/dictvoice?audio=" + URLEncoder.encode(w.word, "UTF-8") + "&type=" + type;
    }

    private static List<String> ids(List<Integer> list) {
        List<String> out = new ArrayList<>();
        for (Integer id : list) {
            out.add("" + id);
        }
        return out;
    }

    private int todayNew(Plan p) {
        return Collections.frequency(p.learned.values(), s.today());
    }

    private Integer next(Plan p) {
        for (Integer id : p.order) {
            if (!p.learned.containsKey(id)) {
                return id;
            }
        }
        return null;
    }

    /** Words of the plan to review today: answered wrong on an earlier day; done = reviewed today. */
    private List<Integer> reviewToday(StubServer.User u, Plan p, boolean done) {
        String today = s.today();
        List<Integer> list = new ArrayList<>();
        for (Integer id : p.learned.keySet()) {
            St st = u.st.get(id);
            if (st != null && st.wrong && st.learned != null && st.learned.compareTo(today) < 0
                    && (st.status >= 3 || today.equals(st.reviewed)) && done == today.equals(st.reviewed)) {
                list.add(id);
            }
        }
        return list;
    }

    /** 4 today's task done (recorded as a finished day), 7 package finished, 1 work left. */
    private int state(StubServer.User u, Plan p) {
        String today = s.today();
        int news = todayNew(p);
        int target = p.planWords * (1 + (today.equals(p.extraDay) ? p.extra : 0));
        if ((news < target && next(p) != null) || !reviewToday(u, p, false).isEmpty()) {
            return 1;
        }
        if (news > 0 || !reviewToday(u, p, true).isEmpty() || p.finished.contains(today)) {
            p.finished.add(today);
            return 4;
        }
        return 7;
    }

    /** Package-detail tabs: 0 all, 1 not learned, 2 known, 3 unknown, 4 vague. */
    private static boolean tab(StubServer.User u, Integer id, int tab) {
        St st = u == null ? null : u.st.get(id);
        int status = st == null || st.learned == null ? 0 : st.status;
        switch (tab) {
            case 1:
                return status == 0;
            case 2:
                return status == 1 || status == 2;
            case 3:
                return status == 3 || status == 5;
            case 4:
                return status == 4;
            default:
                return true;
        }
    }

    private int learnedIn(StubServer.User u, Pack k) {
        int n = 0;
        for (Integer id : k.words) {
            n += u != null && !tab(u, id, 1) ? 1 : 0;
        }
        return n;
    }

    private Map<String, Object> packBean(Pack k, List<Integer> ids, int all, int done, int wrong) {
        String parent = "";
        for (Cat c : data.cats) {
            parent = c.id.equals(k.cat) ? c.name : parent;
        }
        return map("categoryId", Integer.parseInt(k.id), "name", k.name, "parentName", parent, "image", k.image,
                "allNum", all, "doNum", done, "falseNum", wrong, "wordsId", ids(ids));
    }

    private void record(Integer id, boolean known) {
        int[] st = stats.get(id);
        if (st == null) {
            stats.put(id, st = new int[2]);
        }
        st[0] += known ? 1 : 0;
        st[1]++;
    }

    /** A reciting answer: learns the word in the plan, or reviews it when it was learned on an earlier day. */
    private void mark(StubServer.User u, Plan p, W w, int status) {
        if (!p.order.contains(w.id)) {
            throw new StubServer.Fail("该单词不在当前词包中");
        }
        if (status < 1 || status > 5) {
            throw new StubServer.Fail("状态错误");
        }
        String today = s.today();
        St st = u.st.get(w.id);
        if (st == null) {
            u.st.put(w.id, st = new St());
        }
        if (!p.learned.containsKey(w.id)) {
            p.learned.put(w.id, today);
        }
        if (st.learned == null) {
            st.learned = today;
        } else if (st.learned.compareTo(today) < 0) {
            st.reviewed = today;
            st.reviewOk = status <= 2;
        }
        st.status = status;
        st.wrong |= status >= 3;
        record(w.id, status <= 2);
        u.lastWord = map("word", w.word, "translate", w.tr, "type", status <= 2 ? 1 : 0);
        state(u, p);
    }

    private List<Map<String, Object>> pairs(List<List<String>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<String> pair : list == null ? Collections.<List<String>>emptyList() : list) {
            out.add(map("english", pair.get(0), "chinese", pair.get(1)));
        }
        return out;
    }

    private List<Map<String, Object>> group(String type, List<List<String>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            out.add(map("type", type, "content", pairs(list)));
        }
        return out;
    }

    private List<W> others(W w, int count) {
        List<W> all = new ArrayList<>(words.values());
        all.remove(w);
        Collections.shuffle(all, s.random);
        return all.subList(0, Math.min(count, all.size()));
    }

    /** The full word card of RecitWordBeen. */
    private Map<String, Object> card(StubServer.User u, W w) throws UnsupportedEncodingException {
        StringBuilder select = new StringBuilder();
        List<String> otherWords = new ArrayList<>();
        for (W o : others(w, 3)) {
            select.append(o.tr.replace('\n', ' ')).append('\n');
            otherWords.add(o.word);
        }
        select.append(w.tr.replace('\n', ' '));
        List<Map<String, Object>> similar = new ArrayList<>();
        for (String text : w.sim) {
            W o = byText(text);
            if (o != null) {
                similar.add(map("id", "" + o.id, "word", o.word));
            }
        }
        List<Note> list = new ArrayList<>();
        for (Note n : notes) {
            if (n.wordId == w.id) {
                list.add(n);
            }
        }
        list.sort((a, b) -> b.fines.size() - a.fines.size());
        List<Map<String, Object>> mnemonic = new ArrayList<>();
        for (Note n : list) {
            mnemonic.add(map("id", "" + n.id, "word", w.word, "content", n.content, "nickname", n.nickname,
                    "image", n.image, "createTime", "" + n.time, "fines", "" + n.fines.size(),
                    "isFine", u != null && n.fines.contains(u.uid) ? 1 : 0));
        }
        int[] st = stats.get(w.id);
        List<Map<String, Object>> low = group("短语", w.phr);
        return map("code", 1, "message", "成功",
                "words", map("id", "" + w.id, "word", w.word, "translate", w.tr, "phonetic_uk", w.uk, "phonetic_us", w.us,
                        "uk_audio", audio(w, 1), "us_audio", audio(w, 2), "level", "" + w.level),
                "wordsEnglish", w.en, "select", map("select", select.toString()), "otherWords", otherWords,
                "wordsSimple", group("近义词", w.syn), "wordsOpposites", group("反义词", w.ant),
                "lowSentence", low, "transLowSentence", low, "sentence", pairs(w.sent), "wordsRoot", pairs(w.root),
                "similarWords", similar, "mnemonic", mnemonic, "percent", st == null ? 0 : st[0] * 100 / st[1],
                "wordsBook", u != null && u.book.containsKey(w.id) ? 1 : 0);
    }

    private Map<String, Object> simple(StubServer.User u, W w) throws UnsupportedEncodingException {
        List<String> sentence = w.sent.isEmpty() ? null : w.sent.get(0);
        return map("id", "" + w.id, "word", w.word, "translate", w.tr, "phonetic_us", w.us, "phonetic_uk", w.uk,
                "us_audio", audio(w, 2), "sentence", sentence == null ? "" : sentence.get(0),
                "sentence_chinese", sentence == null ? "" : sentence.get(1), "collect", u != null && u.book.containsKey(w.id));
    }

    // ---------------------------------------------------------------- packages and plans

    private void planRoutes() {
        s.routes.put(H1 + "app-api-user/package-plan", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Cat c : data.cats) {
                List<Map<String, Object>> info = new ArrayList<>();
                for (Pack k : packs.values()) {
                    if (k.cat.equals(c.id)) {
                        info.add(map("id", k.id, "name", k.name, "number", "" + k.words.size(), "image", k.image));
                    }
                }
                if (c.type == r.i("type", c.type)) {
                    list.add(map("planId", c.id, "planName", c.name, "info", info));
                }
            }
            return ok(map("list", list));
        });
        s.routes.put(H1 + "app-api-user/package-details", r -> {
            Pack k = pack(r.s("catId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Integer id : k.words) {
                if (tab(r.user, id, r.i("status", 0))) {
                    W w = words.get(id);
                    list.add(map("id", "" + id, "word", w.word, "phonetic_uk", w.uk, "translate", w.tr, "us_audio", audio(w, 2)));
                }
            }
            return map("code", 1, "packageDetails", StubServer.page(list, r.i("page", 1), r.i("size", 20)),
                    "num", learnedIn(r.user, k));
        });
        s.routes.put(H1 + "app-api-user-two/category-words-id", r -> {
            List<Integer> list = new ArrayList<>();
            for (Integer id : pack(r.s("categoryId")).words) {
                if (tab(r.user, id, r.i("statustype", 0))) {
                    list.add(id);
                }
            }
            return ok(map("wordsId", ids(list)));
        });
        s.routes.put(H1 + "app-api-user/user-package", r -> {
            StubServer.User u = s.need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Plan p : u.plans.values()) {
                Pack k = packs.get(p.catId);
                list.add(map("id", p.id, "catId", p.catId, "name", k.name, "image", k.image, "total", "" + p.order.size(),
                        "userWords", "" + p.learned.size(), "planWords", "" + p.planWords, "planDay", "" + p.planDay,
                        "rank", "" + p.rank));
            }
            Set<String> days = new HashSet<>();
            for (St st : u.st.values()) {
                days.add(st.learned);
                days.add(st.reviewed);
            }
            days.remove(null);
            days.remove("");
            return map("code", 1, "packData", list, "nowPackage", u.nowPackage.isEmpty() ? 0 : Integer.parseInt(u.nowPackage),
                    "insistDay", days.size());
        });
        s.routes.put(H1 + "app-api-user/add-package", r -> {
            StubServer.User u = s.need(r);
            Pack k = pack(r.s("packageId"));
            Plan p = u.plans.get(k.id);
            if (p == null) {
                p = new Plan();
                p.id = "" + (++seq);
                p.catId = k.id;
                p.order = new ArrayList<>(k.words);
                if ("1".equals(r.s("type"))) {
                    for (Integer id : k.words) {
                        St st = u.st.get(id);
                        if (st != null && st.learned != null) {
                            p.learned.put(id, st.learned);
                        }
                    }
                }
                setPlan(p, r);
                u.plans.put(k.id, p);
            } else {
                setPlan(notToday(p), r);
            }
            if (u.nowPackage.isEmpty()) {
                u.nowPackage = k.id;
            }
            return map("code", 1, "message", "计划已保存");
        });
        s.routes.put(H1 + "app-api-user/update-package", r -> {
            setPlan(notToday(planById(s.need(r), r.s("id"))), r);
            return map("code", 1, "message", "计划已修改");
        });
        s.routes.put(H1 + "app-api-user/update-now-package", r -> {
            StubServer.User u = s.need(r);
            if (!u.plans.containsKey(r.s("catId"))) {
                throw new StubServer.Fail("请先为该词包制定计划");
            }
            u.nowPackage = r.s("catId");
            return map("code", 1, "message", "已切换词包");
        });
        s.routes.put(H1 + "app-api-user/delete-package", r -> {
            StubServer.User u = s.need(r);
            Plan p = planById(u, r.s("id"));
            u.plans.remove(p.catId);
            if (r.i("type", 1) != 1) {
                for (Integer id : p.learned.keySet()) {
                    u.st.remove(id);
                }
            }
            if (u.nowPackage.equals(p.catId)) {
                u.nowPackage = u.plans.isEmpty() ? "" : u.plans.keySet().iterator().next();
            }
            return map("code", 1, "message", "已删除");
        });
        s.routes.put(H1 + "app-api-user/recite-again", r -> {
            StubServer.User u = s.need(r);
            Plan p = u.plans.get(r.s("categoryId"));
            if (p == null) {
                throw new StubServer.Fail("没有该计划");
            }
            for (Integer id : p.learned.keySet()) {
                u.st.remove(id);
            }
            p.learned.clear();
            p.finished.clear();
            p.claimed.clear();
            p.extra = 0;
            return map("code", 1, "message", "已重置学习记录");
        });
    }

    private Plan notToday(Plan p) {
        if (p.learned.containsValue(s.today())) {
            throw new StubServer.Fail("今日已背过单词，请明日修改计划");
        }
        return p;
    }

    private void setPlan(Plan p, StubServer.Req r) {
        int day = r.i("planDay", 0), perDay = r.i("planWords", 0), rank = r.i("rank", 2);
        if (day < 1 || perDay < 1) {
            throw new StubServer.Fail("请设置每日单词数和天数");
        }
        p.planDay = day;
        p.planWords = perDay;
        if (p.rank != rank) {
            p.rank = rank;
            p.order = new ArrayList<>(packs.get(p.catId).words);
            if (rank == 1) {
                Collections.shuffle(p.order, s.random);
            }
        }
    }

    // ---------------------------------------------------------------- home, progress, reciting

    private void reciteRoutes() {
        StubServer.Handler index = r -> {
            StubServer.User u = s.need(r);
            Plan p = u.plans.get(u.nowPackage);
            if (p == null) {
                return map("code", 1, "status", "-1");
            }
            Pack k = packs.get(p.catId);
            int status = state(u, p), done = reviewToday(u, p, true).size();
            int left = p.order.size() - p.learned.size(), all = 0;
            for (St st : u.st.values()) {
                all += st.learned == null ? 0 : 1;
            }
            return map("code", 1, "status", "" + status, "image", k.image, "packageName", k.name,
                    "surplusDay", (left + p.planWords - 1) / p.planWords,
                    "userPackage", map("id", p.id, "catId", p.catId, "planWords", p.planWords),
                    "userAllWords", "" + all, "userPackageWords", p.learned.size(), "allWords", "" + p.order.size(),
                    "toDayWords", "" + todayNew(p), "userReviewWords", done,
                    "userNeedReviewWords", done + reviewToday(u, p, false).size());
        };
        s.routes.put(H1 + "app-api-user/index", index);
        s.routes.put(H1 + "app/index/index", index);
        s.routes.put(H1 + "app-api-user/process", r -> {
            Plan p = plan(s.need(r));
            int done = p.finished.size();
            int process = p.finished.contains(s.today()) ? done : done + 1;
            List<Integer> arr = new ArrayList<>();
            for (int day = 1; day <= Math.max(p.planDay, process); day++) {
                boolean reward = day % 3 == 0;
                arr.add(day <= done ? (reward ? (p.claimed.contains(day) ? 4 : 5) : 1) : (reward ? 3 : 0));
            }
            return ok(map("process", process, "arr", arr, "bean", REWARD));
        });
        s.routes.put(H1 + "app-api-user/process-bean", r -> {
            StubServer.User u = s.need(r);
            Plan p = plan(u);
            int day = 3 * r.i("process", 0);
            if (day < 3 || day > p.finished.size()) {
                throw new StubServer.Fail("完成该天任务后才能领取");
            }
            if (!p.claimed.add(day)) {
                throw new StubServer.Fail("奖励已领取");
            }
            s.credit(u, REWARD, "完成第" + day + "天学习任务");
            return map("code", 1, "message", "领取成功");
        });
        s.routes.put(H1 + "app-api-user/recite-words", r -> {
            StubServer.User u = s.need(r);
            Plan p = plan(u);
            List<Integer> due = reviewToday(u, p, false);
            Integer id = due.isEmpty() ? null : due.get(0);
            if (id == null && state(u, p) == 1) {
                id = next(p);
            }
            if (id == null) {
                return state(u, p) == 7 ? map("code", 2, "message", "你已经背完该词包")
                        : map("code", 96, "message", "今日任务已完成");
            }
            Map<String, Object> card = card(u, words.get(id));
            card.put("show", due.isEmpty() ? 1 : 2);
            card.put("lastWord", u.lastWord);
            card.put("doX", todayNew(p));
            card.put("userNeedReviewWords", due.size());
            return card;
        });
        s.routes.put(H1 + "app-api-user/update-status", r -> {
            StubServer.User u = s.need(r);
            String choose = r.s("choose");
            mark(u, plan(u), word(r.s("wordsId")), "1".equals(choose) ? 2 : "2".equals(choose) ? 3 : r.i("status", 0));
            return map("code", 1, "message", "成功");
        });
        s.routes.put(H1 + "app-api-user/knows", r -> {
            StubServer.User u = s.need(r);
            mark(u, plan(u), word(r.s("wordsId")), 1);
            return map("code", 1, "message", "已标记为熟词");
        });
        s.routes.put(H1 + "app-api-user/is-recite-words", r -> {
            StubServer.User u = s.need(r);
            Plan p = plan(u);
            if (state(u, p) == 4) {
                if (!s.today().equals(p.extraDay)) {
                    p.extraDay = s.today();
                    p.extra = 0;
                }
                p.extra++;
            }
            return map("code", 1, "message", "成功");
        });
        s.routes.put(H1 + "app-api-user/words-report", r -> {
            StubServer.User u = s.need(r);
            Plan p = plan(u);
            int[] count = new int[6];
            for (Integer id : p.learned.keySet()) {
                St st = u.st.get(id);
                count[st == null ? 0 : st.status]++;
            }
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                String day = LocalDate.parse(s.today()).minusDays(i).toString();
                week.add(map("day", day, "num", Collections.frequency(p.learned.values(), day)));
            }
            return map("code", 1, "familiar", count[1], "know", count[2], "notKnow", count[3], "vague", count[4],
                    "forget", count[5], "date", week);
        });
    }

    // ---------------------------------------------------------------- review

    private void reviewRoutes() {
        s.routes.put(H1 + "app-api-user-two/review-index", r -> {
            StubServer.User u = s.need(r);
            Plan p = plan(u);
            List<Integer> wrong = new ArrayList<>(), open = new ArrayList<>();
            for (Integer id : p.learned.keySet()) {
                St st = u.st.get(id);
                if (st != null && st.wrong) {
                    wrong.add(id);
                    if (!st.reviewOk) {
                        open.add(id);
                    }
                }
            }
            return ok(wrong.isEmpty() ? map() : map("info", packBean(packs.get(p.catId), open.isEmpty() ? wrong : open,
                    wrong.size(), wrong.size() - open.size(), open.size())));
        });
        s.routes.put(H1 + "app-api-user-two/category-review", r -> {
            StubServer.User u = s.need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Plan p : u.plans.values()) {
                if (!p.learned.isEmpty()) {
                    list.add(reviewBean(u, packs.get(p.catId), new ArrayList<>(p.learned.keySet())));
                }
            }
            return ok(map("info", StubServer.page(list, r.i("page", 1), r.i("pageSize", 10))));
        });
        s.routes.put(H1 + "app-api-user-two/time-review", r -> {
            StubServer.User u = s.need(r);
            Set<String> days = new TreeSet<>();
            for (St st : u.st.values()) {
                if (st.learned != null && st.learned.startsWith(r.s("date"))) {
                    days.add(st.learned);
                }
            }
            List<Map<String, Object>> info = new ArrayList<>();
            for (String day : days) {
                info.add(map("createDay", day));
            }
            return ok(map("info", info));
        });
        s.routes.put(H1 + "app-api-user-two/time-review-info", r -> {
            StubServer.User u = s.need(r);
            String from, to;
            try {
                from = LocalDate.parse(r.s("startTime")).toString();
                to = LocalDate.parse(r.s("endTime")).toString();
            } catch (DateTimeParseException e) {
                throw new StubServer.Fail("请选择时间段进行复习");
            }
            if (from.compareTo(to) > 0) {
                throw new StubServer.Fail("开始日期不能大于结束日期");
            }
            List<Integer> all = new ArrayList<>(), wrong = new ArrayList<>();
            for (Map.Entry<Integer, St> e : new TreeMap<>(u.st).entrySet()) {
                String day = e.getValue().learned;
                if (day != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    all.add(e.getKey());
                    if (e.getValue().wrong) {
                        wrong.add(e.getKey());
                    }
                }
            }
            List<Map<String, Object>> info = new ArrayList<>();
            for (Plan p : u.plans.values()) {
                List<Integer> in = new ArrayList<>(all);
                in.retainAll(p.learned.keySet());
                if (!in.isEmpty()) {
                    info.add(reviewBean(u, packs.get(p.catId), in));
                }
            }
            return ok(map("allNum", all.size(), "falseNum", wrong.size(), "info", info,
                    "allWordsId", ids(all), "falseWordsId", ids(wrong)));
        });
        s.routes.put(H1 + "app-api-user-two/sub-review", r -> {
            StubServer.User u = s.need(r);
            W w = word(r.s("wordsId"));
            boolean right = r.i("reviewType", 0) == 1;
            St st = u.st.get(w.id);
            if (st == null) {
                u.st.put(w.id, st = new St());
            }
            review(st, right ? 2 : 3);
            record(w.id, right);
            return map("code", 1, "message", right ? "回答正确" : "已记入错词");
        });
        s.routes.put(H1 + "app-api/review-update", r -> {
            StubServer.User u = s.need(r);
            W w = word(r.s("wordsId"));
            int status = r.i("status", 0);
            if (status < 1 || status > 5) {
                throw new StubServer.Fail("状态错误");
            }
            St st = u.st.get(w.id);
            if (st == null) {
                u.st.put(w.id, st = new St());
            }
            review(st, status);
            record(w.id, status <= 2);
            return map("code", 1, "message", "成功");
        });
    }

    private void review(St st, int status) {
        st.reviewed = s.today();
        st.reviewOk = status <= 2;
        st.wrong |= status >= 3;
        st.status = status;
    }

    private Map<String, Object> reviewBean(StubServer.User u, Pack k, List<Integer> ids) {
        int done = 0, wrong = 0;
        for (Integer id : ids) {
            St st = u.st.get(id);
            done += st != null && !st.reviewed.isEmpty() ? 1 : 0;
            wrong += st != null && st.wrong ? 1 : 0;
        }
        return packBean(k, ids, ids.size(), done, wrong);
    }

    // ---------------------------------------------------------------- words: details, search, notebook, mnemonics, reports

    private void wordRoutes() {
        s.routes.put(H1 + "app-api/get-words-details", r -> {
            W w = words.get(r.i("wordsId", 0));
            return w == null ? map("code", 0, "message", "没有该单词") : card(r.user, w);
        });
        s.routes.put(H1 + "app-api-user-two/word-message", r -> ok(simple(r.user, word(r.s("wordId")))));
        s.routes.put(H1 + "app-api-user-two/get-info-by-word", r -> {
            W w = byText(r.s("word"));
            if (w == null) {
                throw new StubServer.Fail("没有找到该单词");
            }
            return ok(map("words", simple(r.user, w), "collect", r.user != null && r.user.book.containsKey(w.id)));
        });
        s.routes.put(H1 + "app-api/search-words", r -> {
            String q = r.s("str").toLowerCase();
            List<W> hits = new ArrayList<>();
            for (int pass = 0; pass < 3 && !q.isEmpty(); pass++) {
                for (W w : words.values()) {
                    boolean hit = pass == 0 ? w.word.startsWith(q) : pass == 1 ? w.word.contains(q) : w.tr.contains(q);
                    if (hit && !hits.contains(w) && hits.size() < 20) {
                        hits.add(w);
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (W w : hits) {
                list.add(map("id", "" + w.id, "word", w.word));
            }
            return list;
        });
        s.routes.put(H1 + "app-api-user/add-words-book", r -> {
            StubServer.User u = s.need(r);
            W w = word(r.s("wordsId"));
            if (!u.book.containsKey(w.id)) {
                u.book.put(w.id, s.today());
            }
            return map("code", 1, "message", "收藏成功");
        });
        s.routes.put(H1 + "app-api-user/delete-words-book", r -> {
            StubServer.User u = s.need(r);
            W w = byText(r.s("word"));
            if (w == null || u.book.remove(w.id) == null) {
                throw new StubServer.Fail("该单词不在单词本中");
            }
            return map("code", 1, "message", "已取消收藏");
        });
        s.routes.put(H1 + "app-api-user-two/words-delete", r -> {
            StubServer.User u = s.need(r);
            int removed = 0;
            for (String id : r.s("ids").split(",")) {
                removed += id.trim().matches("\\d+") && u.book.remove(Integer.parseInt(id.trim())) != null ? 1 : 0;
            }
            if (removed == 0) {
                throw new StubServer.Fail("请选择单词");
            }
            return map("code", 1, "message", "已删除" + removed + "个单词");
        });
        s.routes.put(H1 + "app-api-user/user-words-book", r -> {
            StubServer.User u = s.need(r);
            TreeMap<String, List<Map<String, Object>>> byDay = new TreeMap<>();
            for (Map.Entry<Integer, String> e : u.book.entrySet()) {
                W w = words.get(e.getKey());
                if (!byDay.containsKey(e.getValue())) {
                    byDay.put(e.getValue(), new ArrayList<>());
                }
                byDay.get(e.getValue()).add(map("wordsId", "" + w.id, "word", w.word, "phonetic_uk", w.uk));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, List<Map<String, Object>>> sorted = "asc".equals(r.s("order")) ? byDay : byDay.descendingMap();
            for (Map.Entry<String, List<Map<String, Object>>> e : sorted.entrySet()) {
                groups.add(map("day", e.getKey(), "total", e.getValue().size(), "words", e.getValue()));
            }
            return ok(StubServer.page(groups, r.i("page", 1), 5));
        });
        s.routes.put(H1 + "app-api-user/mnemonic-add", r -> {
            StubServer.User u = s.need(r);
            W w = byText(r.s("word"));
            String content = r.s("content");
            if (w == null) {
                w = word(r.s("word"));
            }
            if (content.isEmpty() || content.length() > 500) {
                throw new StubServer.Fail("助记内容应为1-500个字");
            }
            Note n = new Note();
            n.id = ++seq;
            n.wordId = w.id;
            n.nickname = u.nickname.isEmpty() ? u.username : u.nickname;
            n.image = u.image;
            n.content = content;
            n.time = s.clock.millis();
            notes.add(n);
            return map("code", 1, "message", "提交成功");
        });
        s.routes.put(H1 + "app-api-user/mnemonic-fine", r -> {
            StubServer.User u = s.need(r);
            for (Note n : notes) {
                if (("" + n.id).equals(r.s("mnemonicId"))) {
                    if (r.i("type", 0) == 0 ? !n.fines.add(u.uid) : !n.fines.remove(u.uid)) {
                        throw new StubServer.Fail(r.i("type", 0) == 0 ? "已经点过赞了" : "还没有点赞");
                    }
                    return map("code", 1, "message", "成功");
                }
            }
            throw new StubServer.Fail("没有该助记");
        });
        s.routes.put("/test/app-api-user/error-recovery", r -> {
            StubServer.User u = s.need(r);
            W w = word(r.s("wordsId"));
            if (r.s("content").isEmpty()) {
                throw new StubServer.Fail("请填写问题详情");
            }
            System.out.println("[error-report] " + s.gson.toJson(map("uid", u.uid, "wordsId", w.id,
                    "type", r.s("type"), "content", r.s("content"), "day", s.today())));
            return map("code", 1, "message", "谢谢提醒");
        });
    }

    // ---------------------------------------------------------------- sign-in and shares

    private void signRoutes() {
        s.routes.put(H1 + "app-api-user-two/user-sign", r -> {
            StubServer.User u = s.need(r);
            Plan p = u.plans.get(u.nowPackage);
            List<Map<String, Object>> days = new ArrayList<>();
            for (String day : u.signs) {
                days.add(map("createDay", day));
            }
            W quote = new ArrayList<>(words.values()).get((int) (LocalDate.parse(s.today()).toEpochDay() % words.size()));
            int all = 0;
            for (St st : u.st.values()) {
                all += st.learned == null ? 0 : 1;
            }
            return ok(map("data", days, "english", quote.sent.get(0).get(0), "chinese", quote.sent.get(0).get(1),
                    "image", p == null ? "" : packs.get(p.catId).image, "num", "" + u.signs.size(),
                    "type", u.signs.contains(s.today()) ? 1 : 0, "userAllWords", "" + all,
                    "toDayWords", "" + (p == null ? 0 : todayNew(p))));
        });
        s.routes.put(H1 + "app-api-user/sign", r -> {
            StubServer.User u = s.need(r);
            Plan p = u.plans.get(u.nowPackage);
            String today = s.today();
            if (p != null) {
                state(u, p);
            }
            if (p == null || !p.finished.contains(today)) {
                throw new StubServer.Fail("完成今日计划后才能打卡", "num", "0");
            }
            if (!u.signs.add(today)) {
                throw new StubServer.Fail("今天已经打过卡了", "num", "0");
            }
            int streak = 0;
            for (LocalDate d = LocalDate.parse(today).minusDays(1); u.signs.contains(d.toString()) && streak < 5; d = d.minusDays(1)) {
                streak++;
            }
            s.credit(u, 2 + streak, "打卡签到");
            return map("code", 1, "message", "打卡成功", "num", "" + (2 + streak));
        });
        s.routes.put(H1 + "app-api-user/share-info", r -> {
            StubServer.User u = s.need(r);
            int beans = u.shares.add(s.today()) ? 3 : 0;
            if (beans > 0) {
                s.credit(u, beans, "分享打卡");
            }
            return ok(map("integral", "" + beans));
        });
    }
}
