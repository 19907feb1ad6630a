/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Bulletins and community news of the user's selected community: the bulletin list (paged, with
 * read marks), one bulletin with its comments and attachments (kept in FileStore and served from
 * this server), commenting; the news list (paged), one item as a page with its like button, and
 * likes. Seeded from stubserver/bulletin.json; read marks, comments and likes are kept per user.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the bulletin and news endpoints for the user's selected community, plus the red-point
 * counts through NewContent. All seed content is read once into memory. Read marks, comments,
 * likes and generated files are held only in this instance's fields and collections, so they are
 * lost when the server restarts.
 */
final class BulletinArea implements Area, NewContent {

    /**
     * Class-path resource read by load(); a missing resource stops construction with
     * IllegalStateException.
     */
    static final String SEED = "stubserver/bulletin.json";

    /**
     * Filled by Gson from the seed by field name, so each field name must match the JSON key
     * exactly.
     */
    static final class Bulletin {
        int id;
        int community_id;
        String title;
        String text;
        /** "yyyy-MM-dd HH:mm". */
        String time;
        /** "yyyy-MM-dd"; effective_to null = no end. */
        String effective_from;
        String effective_to;
        int allow_comment;
        List<Attachment> files = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();

        /**
         * Compares whole days with today, so a bulletin whose effective_to is today still counts
         * as in effect until the day has passed; an open-ended bulletin never expires.
         */
        boolean expired() {
            return effective_to != null && LocalDate.parse(effective_to).isBefore(LocalDate.now());
        }
    }

    /** An attachment: "image" (a picture in its colour) or "pdf" (its lines, previewed as a page). */
    static final class Attachment {
        String name;
        String kind;
        /**
         * Field initialisers act as defaults: Gson builds these classes with their no-argument
         * constructor, so a key absent from the seed keeps this value.
         */
        String color = "#2D8CF0";
        List<String> lines = new ArrayList<>();
        String preview_text = "";
        /**
         * Transient, so Gson skips these when reading the seed; they are filled lazily by file()
         * and preview() and then reused.
         */
        transient FileStore.StoredFile file;
        transient FileStore.StoredFile preview;
    }

    static final class Comment {
        int user_id;
        String text;
        String time;
    }

    static final class News {
        int id;
        int community_id;
        String name;
        String subtitle;
        String time;
        /**
         * Fill colour of the generated title picture when the seed gives none.
         */
        String image_color = "#47B34F";
        List<String> paragraphs = new ArrayList<>();
        /** Likes given before the server started. */
        int praise;
        /**
         * Created on first use by image() and kept for the life of the server.
         */
        transient FileStore.StoredFile image;
    }

    static final class Seed {
        List<Bulletin> bulletins = new ArrayList<>();
        List<News> news = new ArrayList<>();
    }

    /**
     * Parsed once when the area is constructed; later edits to bulletins (new comments) change
     * this in-memory copy only.
     */
    private final Seed seed = load();
    /**
     * User id to the bulletin ids that user has read; readNews below does the same for news.
     */
    private final Map<Integer, Set<Integer>> readBulletins = new HashMap<>();
    private final Map<Integer, Set<Integer>> readNews = new HashMap<>();
    /** News id -> users who liked it. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();

    private static Seed load() {
        InputStream in = BulletinArea.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + SEED);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Gson returns null for an empty resource, which would fail later on the first access
            // to seed.
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Router router) {
        router.get("bulletin", this::bulletins);
        router.get("bulletinDetail", this::bulletinDetail);
        router.post("bulletinComment", this::comment);
        router.get("communityNews", this::newsList);
        router.get("communityNewsDetail", this::newsDetail);
        router.post("communityNewsPraise", this::praise);
    }

    /** The community of the user's selected room; 0 when none is selected. */
    static int communityId(State state, State.User user) {
        // A selected room that is not among the user's rooms is treated like no selection, giving
        // 0.
        if (!user.rooms.contains(user.selected_room)) {
            return 0;
        }
        State.Community community = state.communityOf(user.selected_room);
        return community == null ? 0 : community.id;
    }

    private static Set<Integer> marks(Map<Integer, Set<Integer>> marks, State.User user) {
        // Creates an empty set the first time a user is seen, so callers can add to or read from
        // the result without null checks.
        return marks.computeIfAbsent(user.id, id -> new HashSet<>());
    }

    /** The community's bulletins, newest first. */
    private List<Bulletin> bulletinsOf(int communityId) {
        List<Bulletin> list = new ArrayList<>();
        for (Bulletin bulletin : seed.bulletins) {
            if (bulletin.community_id == communityId) {
                list.add(bulletin);
            }
        }
        // The time strings sort by text in date order because every field is zero-padded at a
        // fixed width. reversed() turns the whole chain around, so the newest comes first and, for
        // equal times, the higher id comes first.
        list.sort(Comparator.comparing((Bulletin b) -> b.time).thenComparingInt(b -> b.id).reversed());
        return list;
    }

    /** The community's bulletins still in effect, newest first, at most max (the home's ticker). */
    List<Bulletin> current(int communityId, int max) {
        List<Bulletin> list = new ArrayList<>();
        for (Bulletin bulletin : bulletinsOf(communityId)) {
            // Expired ones are skipped rather than ending the loop, so with max 3 the first three
            // unexpired bulletins in newest-first order are kept even when older ones come after
            // an expired one.
            if (!bulletin.expired() && list.size() < max) {
                list.add(bulletin);
            }
        }
        return list;
    }

    private List<News> newsOf(int communityId) {
        List<News> list = new ArrayList<>();
        for (News news : seed.news) {
            if (news.community_id == communityId) {
                list.add(news);
            }
        }
        // Same ordering as bulletinsOf: newest time first, higher id first on ties.
        list.sort(Comparator.comparing((News n) -> n.time).thenComparingInt(n -> n.id).reversed());
        return list;
    }

    // ---- bulletins

    /** bulletin {page} -> BulletinBean: 10 a page, and stat = the unread ones of the community. */
    private Reply bulletins(Call call) {
        State.User user = call.user();
        // Page numbers below 1 are raised to 1, so page 0 or -5 returns the first page.
        int page = Math.max(1, call.intParam("page", 1));
        // Paging and stat both use this one sorted list. For example, with 23 bulletins, page 3
        // holds the last 3, while stat still lists every unread id of the community.
        List<Bulletin> all = bulletinsOf(communityId(call.state(), user));
        Set<Integer> read = marks(readBulletins, user);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Bulletin bulletin : Pages.slice(all, page, Pages.SIZE)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", bulletin.id);
            item.put("title", bulletin.title);
            item.put("text", bulletin.text);
            item.put("time", bulletin.time);
            // For an end-dated bulletin this reads as the start date, "至", then the end date; an
            // open-ended one shows "长期有效" whatever its start date.
            item.put("effective_time_info", bulletin.effective_to == null
                    ? "长期有效" : "有效期：" + bulletin.effective_from + "至" + bulletin.effective_to);
            item.put("file_count", bulletin.files.size());
            // Only opening the detail (or markSeen) marks a bulletin read, so listing it does not
            // change is_read.
            item.put("is_read", read.contains(bulletin.id) ? 1 : 0);
            item.put("is_expire", bulletin.expired());
            items.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        item.put("stat", unread(all, read));
        return Reply.ok(item);
    }

    /**
     * Keeps the order of all, so the ids come out newest first.
     */
    private static List<Integer> unread(List<Bulletin> all, Set<Integer> read) {
        List<Integer> ids = new ArrayList<>();
        for (Bulletin bulletin : all) {
            if (!read.contains(bulletin.id)) {
                ids.add(bulletin.id);
            }
        }
        return ids;
    }

    private Bulletin bulletin(Call call, State.User user) {
        int id = call.intParam("id", 0);
        int communityId = communityId(call.state(), user);
        for (Bulletin bulletin : seed.bulletins) {
            // The community must match as well as the id, so a bulletin id from another community
            // is treated as not existing.
            if (bulletin.id == id && bulletin.community_id == communityId) {
                return bulletin;
            }
        }
        return null;
    }

    /** bulletinDetail {id} -> BulletinDetailBean; the bulletin is read from now on. */
    private Reply bulletinDetail(Call call) {
        State.User user = call.user();
        Bulletin bulletin = bulletin(call, user);
        if (bulletin == null) {
            return Reply.fail(400, "公告不存在或已删除");
        }
        // Marked before the reply is built, so the next list call shows it read and drops it from
        // stat.
        marks(readBulletins, user).add(bulletin.id);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment comment : bulletin.comments) {
            // A comment whose author is no longer a known user keeps its text and time but gets
            // empty name, avatar and room.
            State.User author = call.state().user(comment.user_id);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", author == null ? "" : author.name);
            c.put("avatar", author == null ? "" : author.avatar_image);
            // Shows the author's currently selected room, not the room selected when the comment
            // was written.
            c.put("room_name", author == null ? "" : roomName(call.state(), author));
            c.put("text", comment.text);
            c.put("time", comment.time);
            comments.add(c);
        }
        List<Map<String, Object>> files = new ArrayList<>();
        for (Attachment attachment : bulletin.files) {
            // The first detail request creates and stores the file; size is then the byte length
            // of the generated content as a string.
            FileStore.StoredFile file = file(call, attachment);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("name", attachment.name);
            f.put("size", String.valueOf(file.data.length));
            f.put("ext", ext(attachment.name));
            f.put("url", file.url(call));
            f.put("preview_url", preview(call, attachment).url(call));
            // Always 1: every attachment gets a preview, since images preview as themselves.
            f.put("is_preview", 1);
            files.add(f);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", bulletin.title);
        item.put("text", bulletin.text);
        item.put("time", bulletin.time);
        item.put("allow_comment", bulletin.allow_comment);
        item.put("comment", comments);
        item.put("files", files);
        return Reply.ok(item);
    }

    /** "1栋101室": the building and room the user has selected (empty when none). */
    static String roomName(State state, State.User user) {
        State.Building building = state.buildingOf(user.selected_room);
        State.Room room = state.room(user.selected_room);
        // Concatenated with no separator, so building "1栋" and room "101室" give "1栋101室".
        return building == null || room == null ? "" : building.name + room.name;
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        // Text after the last dot, so "plan.v2.pdf" gives "pdf" and a name without a dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private static FileStore.StoredFile file(Call call, Attachment attachment) {
        if (attachment.file == null) {
            // Any kind other than "pdf" is drawn as an 800×600 PNG in the attachment's colour with
            // its name on it.
            byte[] bytes = "pdf".equals(attachment.kind)
                    ? pdf(attachment.lines)
                    : Pictures.png(800, 600, attachment.color, attachment.name);
            // The stored file is cached on the attachment, so later requests reuse the same stored
            // entry and url.
            attachment.file = call.server().files().add(attachment.name, FileStore.mimeOf(attachment.name), bytes);
        }
        return attachment.file;
    }

    /** An image is its own preview; a document is previewed as a page of its text. */
    private static FileStore.StoredFile preview(Call call, Attachment attachment) {
        if (!"pdf".equals(attachment.kind)) {
            return file(call, attachment);
        }
        if (attachment.preview == null) {
            // The name and preview_text are escaped, so text from the seed cannot add markup to
            // the page.
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(attachment.name)
                    + "</title></head><body><h3>" + escape(attachment.name) + "</h3><p>"
                    + escape(attachment.preview_text) + "</p></body></html>";
            // The ".html" suffix gives the stored name a distinct type through mimeOf and keeps it
            // apart from the PDF itself.
            attachment.preview = call.server().files().add(attachment.name + ".html", FileStore.mimeOf(".html"),
                    html.getBytes(StandardCharsets.UTF_8));
        }
        return attachment.preview;
    }

    /** bulletinComment {id, text}: the comment shows in the detail from now on. */
    private Reply comment(Call call) {
        State.User user = call.user();
        Bulletin bulletin = bulletin(call, user);
        // An absent text parameter becomes "" and is then rejected by the empty check below, after
        // the bulletin and its comment flag are checked.
        String text = call.param("text", "").trim();
        if (bulletin == null) {
            return Reply.fail(400, "公告不存在或已删除");
        }
        if (bulletin.allow_comment == 0) {
            return Reply.fail(400, "该公告不允许评论");
        }
        if (text.isEmpty()) {
            return Reply.fail(400, "评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.user_id = user.id;
        comment.text = text;
        // Appended to the shared bulletin, so every user sees it in the detail, in the order
        // comments were added.
        comment.time = Pages.now();
        bulletin.comments.add(comment);
        return Reply.done("评论成功");
    }

    // ---- news

    /** communityNews {page} -> CommunityNewsBean: 10 a page, and stat = the unread ones. */
    private Reply newsList(Call call) {
        State.User user = call.user();
        // Same paging as bulletins, but this reply also carries a page block from Pages.page built
        // from the total count.
        int page = Math.max(1, call.intParam("page", 1));
        List<News> all = newsOf(communityId(call.state(), user));
        Set<Integer> read = marks(readNews, user);
        List<Map<String, Object>> items = new ArrayList<>();
        for (News news : Pages.slice(all, page, Pages.SIZE)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", news.id);
            item.put("name", news.name);
            item.put("subtitle", news.subtitle);
            item.put("time", news.time);
            // Listing news creates each visible news item's picture on first use.
            item.put("title_image", image(call, news).url(call));
            item.put("is_read", read.contains(news.id) ? 1 : 0);
            items.add(item);
        }
        List<Integer> stat = new ArrayList<>();
        for (News news : all) {
            if (!read.contains(news.id)) {
                stat.add(news.id);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("page", Pages.page(page, all.size(), Pages.SIZE));
        item.put("items", items);
        item.put("stat", stat);
        return Reply.ok(item);
    }

    private static FileStore.StoredFile image(Call call, News news) {
        if (news.image == null) {
            news.image = call.server().files().add("news" + news.id + ".png", "image/png",
                    Pictures.png(640, 360, news.image_color, news.name));
        }
        return news.image;
    }

    private News news(Call call, State.User user) {
        // An absent id falls back to 0, which then finds a news item only if the seed has one with
        // id 0 in the user's community.
        int id = call.intParam("id", 0);
        int communityId = communityId(call.state(), user);
        for (News news : seed.news) {
            if (news.id == id && news.community_id == communityId) {
                return news;
            }
        }
        return null;
    }

    /**
     * communityNewsDetail {id} -> CommunityNewsDetailBean {html}: the page the app shows, with the
     * functions it calls (callback after a like, changeFontSize) and a like button calling the
     * app's "like" bridge (DoLike, or LikeToast once liked). The news is read from now on.
     */
    private Reply newsDetail(Call call) {
        State.User user = call.user();
        News news = news(call, user);
        if (news == null) {
            return Reply.fail(400, "详情加载失败");
        }
        marks(readNews, user).add(news.id);
        // Shares its sets with praise, so a like given through communityNewsPraise shows in the
        // next detail page.
        Set<Integer> likers = likes.computeIfAbsent(news.id, id -> new HashSet<>());
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
                .append("<title>").append(escape(news.name)).append("</title>")
                .append("<style>body{font-size:16px;margin:12px;color:#333}img{width:100%}")
                .append(".time{color:#999;font-size:0.8em}#like{margin:20px auto;text-align:center;color:#47B34F}")
                .append("</style><script>")
                .append("var liked=").append(likers.contains(user.id)).append(";")
                .append("var count=").append(news.praise + likers.size()).append(";")
                .append("function tapLike(){if(liked){window.like.LikeToast();}else{window.like.DoLike();}}")
                .append("function callback(){liked=true;count=count+1;")
                .append("document.getElementById('count').innerText=count;}")
                .append("function changeFontSize(s){document.body.style.fontSize=(16*s)+'px';}")
                .append("</script></head><body>")
                .append("<h2>").append(escape(news.name)).append("</h2>")
                .append("<p class=\"time\">").append(escape(news.time)).append("</p>")
                .append("<img src=\"").append(image(call, news).url(call)).append("\"/>");
        for (String paragraph : news.paragraphs) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        html.append("<div id=\"like\" onclick=\"tapLike()\">赞 <span id=\"count\">")
                .append(news.praise + likers.size()).append("</span></div></body></html>");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("html", html.toString());
        return Reply.ok(item);
    }

    /** communityNewsPraise {id}: one like per user. */
    private Reply praise(Call call) {
        State.User user = call.user();
        News news = news(call, user);
        if (news == null) {
            return Reply.fail(400, "新闻不存在或已删除");
        }
        // Set.add returns false when the user is already in the set, which is how a second like
        // from the same user is refused; the first call creates the set.
        if (!likes.computeIfAbsent(news.id, id -> new HashSet<>()).add(user.id)) {
            return Reply.fail(400, "请勿重复点赞");
        }
        return Reply.done("点赞成功");
    }

    // ---- red points

    @Override
    public void unseen(Call call, State.User user, Map<String, List<Integer>> stat) {
        int communityId = communityId(call.state(), user);
        // Requires the caller's map to hold lists under "bulletin" and "news"; a missing key gives
        // a NullPointerException here.
        stat.get("bulletin").addAll(unread(bulletinsOf(communityId), marks(readBulletins, user)));
        Set<Integer> read = marks(readNews, user);
        for (News news : newsOf(communityId)) {
            if (!read.contains(news.id)) {
                stat.get("news").add(news.id);
            }
        }
    }

    @Override
    public boolean markSeen(Call call, State.User user, String module, int id) {
        // The id is not checked against the seed, so marking an unknown id just adds it to the
        // user's set.
        if ("bulletin".equals(module)) {
            marks(readBulletins, user).add(id);
            return true;
        }
        if ("news".equals(module)) {
            marks(readNews, user).add(id);
            return true;
        }
        // False means the module is not one this area keeps marks for.
        return false;
    }

    // ---- documents

    static String escape(String text) {
        // "&" must be replaced first. Otherwise the "&" in "&lt;" made from "<" would be escaped
        // again into "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A one-page PDF of the lines (Latin text, Helvetica 12 pt). */
    static byte[] pdf(List<String> lines) {
        // Starts text at x 56, y 780 in points on the A4-sized page with 16 pt leading; each "Tj
        // T*" below draws one line and moves down 16, so about 48 lines fit before the page edge.
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 780 Td 16 TL\n");
        for (String line : lines) {
            // Backslash is escaped first, so the backslashes added for parentheses are not doubled
            // again.
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        text.append("ET\n");
        // ISO-8859-1 encoding turns any character outside Latin-1, such as Chinese text, into '?'.
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        // Object i+1 in the file is objects[i]; the null last entry is object 5, the content
        // stream that page object 3 points to.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                null};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // Each offset is the byte position of the "n 0 obj" line, which the xref table needs
            // in order to locate the object.
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i] + "\n");
            } else {
                // Length counts only the bytes between "stream\n" and "endstream", so it uses
                // content.length and not the written header.
                write(out, "<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "endstream\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        // Six entries: the required free object 0, then the five objects in order.
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each xref entry is exactly 20 bytes: a 10-digit offset, space, a 5-digit generation,
            // space, "n", space and newline.
            write(out, String.format("%010d 00000 n \n", offset));
        }
        // startxref points at the byte where "xref" begins, recorded before the table was written.
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Same single-byte encoding as the content, so out.size() equals the byte offsets the xref
        // records.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
