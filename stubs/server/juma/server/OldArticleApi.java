/*
 * Serves the older client's article, comment, praise, message, push-id and party routes from
 * in-memory JSON lists held in a per-store State area. register maps each path to a handler. Each
 * handler reads its parameters from the Call, looks up users through OldApi.userOf and articles by
 * their articleid string, and answers with a JSONObject, a respInt code, a 400 text reply or an
 * HTML page. Adding a comment or a reply records a message for the article's author or for the one
 * replied to, unless that is the writer; deleting an article also drops its comments and praises.
 * Lists are kept oldest first, and the listing handlers walk them backwards to give newest first,
 * paging by page number or by lastid.
 */
package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The older version's articles, comments, praises, messages, push client ids and "my parties"
 * (activity/CommunityDetails, CommunityEdit, AllArticale, UserMessage, Content; reciver/PushReciver),
 * with the two article pages (getarticledetails.do, postshare.do). Same conventions as
 * {@link OldApi}: GET or POST (form or multipart), plain JSON of model/*; users are the shared
 * {@link Store#users} known by jmuuid. A request the server refuses (unknown article or user,
 * empty text) is answered with HTTP 400, which the older client hands to its screen as null.
 *
 * <p>Messages: a comment on someone else's article gives its author a comment message (type 1),
 * a reply gives the one replied to a reply message (type 2); praises of a user's articles are
 * that user's likes. Parties are {@link OldApi.State#parties}, which the older order screens make.
 */
public class OldArticleApi {

    /** Comments per page of postdetails.do. */
    static final int COMMENT_PAGE = 10;

    static void register(Routes r) {
        r.get("/JumaServer/addarticle", OldArticleApi::addArticle);
        r.get("/JumaServer/getmyarticlelist", OldArticleApi::myArticles);
        r.get("/JumaServer/deletearticle.do", OldArticleApi::deleteArticle);
        r.get("/JumaServer/postdetails.do", OldArticleApi::comments);
        r.get("/JumaServer/addcomment", OldArticleApi::addComment);
        r.get("/JumaServer/addreply.do", OldArticleApi::addReply);
        r.get("/JumaServer/messagereply.do", OldArticleApi::addReply);
        r.get("/JumaServer/deletecomment", OldArticleApi::deleteComment);
        r.get("/JumaServer/getpraiselist", OldArticleApi::praiseList);
        r.get("/JumaServer/addpraise", OldArticleApi::addPraise);
        r.get("/JumaServer/cancelpraise", OldArticleApi::cancelPraise);
        r.get("/JumaServer/addwatcher", OldArticleApi::addWatcher);
        r.get("/JumaServer/getmymessagelist", OldArticleApi::myMessages);
        r.get("/JumaServer/getmypraisemessagelist", OldArticleApi::myPraiseMessages);
        r.get("/JumaServer/savecid", OldArticleApi::saveCid);
        r.get("/JumaServer/getpartylistofsponsorid", OldArticleApi::myParties);
        r.get("/JumaServer/getarticledetails.do", OldArticleApi::articlePage);
        r.get("/JumaServer/postshare.do", OldArticleApi::sharePage);
    }

    /** The area's state. */
    public static class State {
        /** Articles: id, articleid, type, title, content, imageurl (names, comma list), authorid,
         * createtime, praisenum, watchernum; oldest first. */
        public final List<JSONObject> articles = new ArrayList<>();
        /** Comments (replycontent null) and replies (with replyid, replycontent…), fields of
         * model.Comment; oldest first. */
        public final List<JSONObject> comments = new ArrayList<>();
        /** Praises: id, praiseid, articleid, praiserid, forid, praisetime. */
        public final List<JSONObject> praises = new ArrayList<>();
        /** Comment and reply messages: fields of model.CommentUserMessage plus touserid. */
        public final List<JSONObject> messages = new ArrayList<>();
        /** Push client id by user id (savecid). */
        public final Map<String, String> cids = new HashMap<>();
    }

    static State state(Call c) {
        return c.store().area(State.class);
    }

    // ---- articles ---------------------------------------------------------------------------

    /**
     * addarticle (multipart: authorid, title and content URL-encoded as UTF-8, type, files
     * image0…imageN): the new article.
     */
    static Object addArticle(Call c) {
        JSONObject author = OldApi.userOf(c.store(), OldApi.param(c, "authorid"));
        String content = urlDecoded(OldApi.param(c, "content"));
        if (author == null || content == null || content.trim().isEmpty()) {
            return refused("author or content missing");
        }
        long id = c.store().nextId("oldarticle");
        List<String> images = new ArrayList<>();
        for (int i = 0; OldApi.file(c, "image" + i) != null; i++) {
            byte[] bytes = OldApi.file(c, "image" + i);
            boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
            images.add(c.store().saveImage("a" + id, bytes, png ? "png" : "jpg"));
        }
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("articleid", String.valueOf(id));
        a.put("type", parseInt(OldApi.param(c, "type"), 2));
        String title = urlDecoded(OldApi.param(c, "title"));
        a.put("title", title == null ? "" : title);
        a.put("content", content);
        a.put("imageurl", String.join(",", images));
        a.put("authorid", String.valueOf(author.getLongValue("id")));
        a.put("createtime", System.currentTimeMillis());
        a.put("praisenum", 0);
        a.put("watchernum", 0);
        state(c).articles.add(a);
        return articleView(c, a, a.getString("authorid"));
    }

    /** getmyarticlelist?pageindex=&pagesize=&lastid=&userid=: the user's articles, newest first. */
    static Object myArticles(Call c) {
        String userId = OldApi.param(c, "userid");
        List<JSONObject> mine = new ArrayList<>();
        List<JSONObject> all = state(c).articles;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getString("authorid").equals(userId)) {
                mine.add(all.get(i));
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject a : page(mine, c, "pageindex", "pagesize", "lastid")) {
            list.add(articleView(c, a, userId));
        }
        JSONObject r = new JSONObject(true);
        r.put("articlelist", list);
        return r;
    }

    /** deletearticle.do (articleid, authorid): only the author deletes; its comments and praises go too. */
    static Object deleteArticle(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        String authorId = OldApi.param(c, "authorid");
        if (a == null || !a.getString("authorid").equals(authorId)) {
            return OldApi.respInt(0);
        }
        State s = state(c);
        s.articles.remove(a);
        String articleId = a.getString("articleid");
        s.comments.removeIf(x -> articleId.equals(x.getString("articleid")));
        s.praises.removeIf(x -> articleId.equals(x.getString("articleid")));
        return OldApi.respInt(1);
    }

    /** addwatcher?articleid=: one more reader. */
    static Object addWatcher(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        if (a == null) {
            return OldApi.respInt(0);
        }
        a.put("watchernum", a.getIntValue("watchernum") + 1);
        return OldApi.respInt(1);
    }

    // ---- comments and replies ---------------------------------------------------------------

    /**
     * postdetails.do (articleid, pageindex from 1): a page of comments, oldest first, each
     * followed by its replies (the screen joins them by commentid).
     */
    static Object comments(Call c) {
        String articleId = OldApi.param(c, "articleid");
        int page = Math.max(1, parseInt(OldApi.param(c, "pageindex"), 1));
        List<JSONObject> all = state(c).comments;
        JSONArray list = new JSONArray();
        int index = 0;
        for (JSONObject comment : all) {
            if (!articleId.equals(comment.getString("articleid")) || comment.get("replycontent") != null) {
                continue;
            }
            if (index++ / COMMENT_PAGE != page - 1) {
                continue;
            }
            list.add(comment);
            for (JSONObject reply : all) {
                if (reply.get("replycontent") != null
                        && comment.getString("commentid").equals(reply.getString("commentid"))) {
                    list.add(reply);
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("commentList", list);
        return r;
    }

    /** addcomment (articleid, commentobserverid, commentcontent, nikename, forid): the new comment. */
    static Object addComment(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        JSONObject user = OldApi.userOf(c.store(), OldApi.param(c, "commentobserverid"));
        String text = OldApi.param(c, "commentcontent");
        if (a == null || user == null || text == null || text.trim().isEmpty()) {
            return refused("article, user or text missing");
        }
        long id = c.store().nextId("oldcomment");
        JSONObject comment = new JSONObject(true);
        comment.put("id", id);
        comment.put("articleid", a.getString("articleid"));
        comment.put("commentid", String.valueOf(id));
        comment.put("commentcontent", text);
        comment.put("commentobserverid", String.valueOf(user.getLongValue("id")));
        comment.put("nikename", nameOf(user, OldApi.param(c, "nikename")));
        comment.put("headimageurl", OldApi.imageUrl(user.getString("headImg")));
        comment.put("commentcreatetime", System.currentTimeMillis());
        comment.put("forid", a.getString("authorid"));
        comment.put("type", 1);
        state(c).comments.add(comment);
        message(c, a, comment.getString("commentobserverid"), a.getString("authorid"), 1,
                comment.getString("commentid"), text, a.getString("title"));
        return comment;
    }

    /**
     * addreply.do and messagereply.do (articleid, replyobserverid, replycontent, commentid,
     * replyname, forid, replyforname, replyforcontent; messagereply also type): the new reply,
     * which carries its comment's fields.
     */
    static Object addReply(Call c) {
        JSONObject comment = null;
        String commentId = OldApi.param(c, "commentid");
        for (JSONObject x : state(c).comments) {
            if (x.get("replycontent") == null && x.getString("commentid").equals(commentId)) {
                comment = x;
            }
        }
        JSONObject user = OldApi.userOf(c.store(), OldApi.param(c, "replyobserverid"));
        String text = OldApi.param(c, "replycontent");
        JSONObject a = comment == null ? null : article(c, comment.getString("articleid"));
        if (a == null || user == null || text == null || text.trim().isEmpty()) {
            return refused("comment, user or text missing");
        }
        long id = c.store().nextId("oldcomment");
        JSONObject reply = new JSONObject(true);
        reply.putAll(comment);
        reply.put("id", id);
        reply.put("replyid", String.valueOf(id));
        reply.put("replycontent", text);
        reply.put("replyobserverid", String.valueOf(user.getLongValue("id")));
        String name = nameOf(user, OldApi.param(c, "replyname"));
        reply.put("replyname", name);
        reply.put("replyername", name);
        String forId = OldApi.param(c, "forid");
        reply.put("forid", forId == null ? comment.getString("commentobserverid") : forId);
        reply.put("replyforname", OldApi.param(c, "replyforname"));
        reply.put("forname", OldApi.param(c, "replyforname"));
        reply.put("replycreatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        reply.put("type", 2);
        state(c).comments.add(reply);
        String forContent = OldApi.param(c, "replyforcontent");
        message(c, a, reply.getString("replyobserverid"), reply.getString("forid"), 2, commentId, text,
                forContent == null ? comment.getString("commentcontent") : forContent);
        return reply;
    }

    /**
     * deletecomment?observerid=&commentid=&articleid=: the comment's writer or the article's
     * author deletes a comment with its replies.
     */
    static Object deleteComment(Call c) {
        String observer = OldApi.param(c, "observerid");
        String commentId = OldApi.param(c, "commentid");
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        if (a == null || observer == null) {
            return OldApi.respInt(0);
        }
        List<JSONObject> all = state(c).comments;
        for (JSONObject x : all) {
            if (x.get("replycontent") == null && x.getString("commentid").equals(commentId)
                    && a.getString("articleid").equals(x.getString("articleid"))
                    && (observer.equals(x.getString("commentobserverid")) || observer.equals(a.getString("authorid")))) {
                all.removeIf(y -> commentId.equals(y.getString("commentid")));
                return OldApi.respInt(1);
            }
        }
        return OldApi.respInt(0);
    }

    // ---- praises ----------------------------------------------------------------------------

    /** getpraiselist?articleid=&praiserid=: who praised the article; pid is the praiser's own praise (0: none). */
    static Object praiseList(Call c) {
        String articleId = OldApi.param(c, "articleid");
        String praiser = OldApi.param(c, "praiserid");
        JSONArray list = new JSONArray();
        long pid = 0;
        for (JSONObject p : state(c).praises) {
            if (p.getString("articleid").equals(articleId)) {
                list.add(praiseView(c, p));
                if (p.getString("praiserid").equals(praiser)) {
                    pid = p.getLongValue("id");
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("pid", pid);
        r.put("resultCode", article(c, articleId) == null ? 0 : 1);
        r.put("praiseList", list);
        return r;
    }

    /** addpraise?articleid=&praiserid=&forid=: respString is the new praise's id, none when already praised. */
    static Object addPraise(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        JSONObject user = OldApi.userOf(c.store(), OldApi.param(c, "praiserid"));
        if (a == null || user == null) {
            return refused("article or user missing");
        }
        String praiser = String.valueOf(user.getLongValue("id"));
        JSONObject r = new JSONObject(true);
        if (praiseOf(c, a.getString("articleid"), praiser) != null) {
            r.put("respString", null);
            return r;
        }
        long id = c.store().nextId("oldpraise");
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("praiseid", String.valueOf(id));
        p.put("articleid", a.getString("articleid"));
        p.put("praiserid", praiser);
        p.put("forid", a.getString("authorid"));
        p.put("praisetime", System.currentTimeMillis());
        state(c).praises.add(p);
        a.put("praisenum", a.getIntValue("praisenum") + 1);
        r.put("respString", p.getString("praiseid"));
        return r;
    }

    /** cancelpraise?articleid=&praiserid=: respInt 1 when a praise was taken back. */
    static Object cancelPraise(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        JSONObject p = a == null ? null : praiseOf(c, a.getString("articleid"), OldApi.param(c, "praiserid"));
        if (p == null) {
            return OldApi.respInt(0);
        }
        state(c).praises.remove(p);
        a.put("praisenum", Math.max(0, a.getIntValue("praisenum") - 1));
        return OldApi.respInt(1);
    }

    // ---- messages, push ---------------------------------------------------------------------

    /** getmymessagelist?userid=: comments and replies to the user, newest first. */
    static Object myMessages(Call c) {
        String userId = OldApi.param(c, "userid");
        JSONArray list = new JSONArray();
        List<JSONObject> all = state(c).messages;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getString("touserid").equals(userId)) {
                list.add(all.get(i));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("mymessageList", list);
        return r;
    }

    /** getmypraisemessagelist?userid=: others' praises of the user's articles, newest first. */
    static Object myPraiseMessages(Call c) {
        String userId = OldApi.param(c, "userid");
        JSONArray list = new JSONArray();
        List<JSONObject> all = state(c).praises;
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject p = all.get(i);
            if (p.getString("forid").equals(userId) && !p.getString("praiserid").equals(userId)) {
                list.add(praiseView(c, p));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("resultCode", 1);
        r.put("praiseList", list);
        return r;
    }

    /** savecid?cid=&userid=: the push client id of a signed-in user. */
    static Object saveCid(Call c) {
        JSONObject user = OldApi.userOf(c.store(), OldApi.param(c, "userid"));
        String cid = OldApi.param(c, "cid");
        if (user == null || cid == null || cid.isEmpty()) {
            return OldApi.respInt(0);
        }
        state(c).cids.put(String.valueOf(user.getLongValue("id")), cid);
        return OldApi.respInt(1);
    }

    // ---- parties ----------------------------------------------------------------------------

    /** getpartylistofsponsorid?sponsorid=&page=&pagesize=&lastid=: the user's parties, newest first. */
    static Object myParties(Call c) {
        String sponsor = OldApi.param(c, "sponsorid");
        List<JSONObject> mine = new ArrayList<>();
        List<JSONObject> all = OldApi.state(c).parties;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getString("sponsorid").equals(sponsor)) {
                mine.add(all.get(i));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("currentTime", System.currentTimeMillis());
        r.put("partylist", page(mine, c, "page", "pagesize", "lastid"));
        return r;
    }

    // ---- pages ------------------------------------------------------------------------------

    /** getarticledetails.do?articleid=: the article as the detail screen's page. */
    static Object articlePage(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        return a == null ? Reply.notFound() : Reply.html(html(c, a, ""));
    }

    /** postshare.do?articleid=: the article as shared to WeChat, QQ or Weibo. */
    static Object sharePage(Call c) {
        JSONObject a = article(c, OldApi.param(c, "articleid"));
        return a == null ? Reply.notFound() : Reply.html(html(c, a, "<p class=\"from\">来自聚吗社区</p>"));
    }

    private static String html(Call c, JSONObject a, String footer) {
        JSONObject author = c.store().user(a.getLongValue("authorid"));
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" ")
                .append("content=\"width=device-width\"><title>").append(escape(a.getString("title")))
                .append("</title></head><body><h2>").append(escape(a.getString("title"))).append("</h2><p class=\"author\">")
                .append(escape(author == null ? "" : author.getString("nikeName"))).append(" ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(a.getLongValue("createtime"))))
                .append("</p><p class=\"content\">").append(escape(a.getString("content")).replace("\n", "<br>"))
                .append("</p>");
        for (String name : a.getString("imageurl").split(",")) {
            if (!name.isEmpty()) {
                sb.append("<img style=\"max-width:100%\" src=\"").append(OldApi.imageUrl(name)).append("\">");
            }
        }
        return sb.append(footer).append("</body></html>").toString();
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The article as model.Article, praiseid being the viewer's praise (null: none). */
    static JSONObject articleView(Call c, JSONObject a, String viewer) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.put("praisenum", String.valueOf(a.getIntValue("praisenum")));
        v.put("watchernum", String.valueOf(a.getIntValue("watchernum")));
        int comments = 0;
        for (JSONObject x : state(c).comments) {
            comments += a.getString("articleid").equals(x.getString("articleid")) ? 1 : 0;
        }
        v.put("commentnum", String.valueOf(comments));
        v.put("articleflag", "0");
        v.put("availableflag", 1);
        v.put("isTop", 0);
        v.put("weburl", "/JumaServer/getarticledetails.do?articleid=" + a.getString("articleid"));
        JSONObject author = c.store().user(a.getLongValue("authorid"));
        v.put("nikename", author == null ? "" : author.getString("nikeName"));
        v.put("headimageurl", author == null ? "" : OldApi.imageUrl(author.getString("headImg")));
        JSONObject praise = viewer == null ? null : praiseOf(c, a.getString("articleid"), viewer);
        v.put("praiseid", praise == null ? null : praise.getString("praiseid"));
        return v;
    }

    private static JSONObject praiseView(Call c, JSONObject p) {
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        JSONObject praiser = c.store().user(p.getLongValue("praiserid"));
        v.put("nikename", praiser == null ? "" : praiser.getString("nikeName"));
        v.put("headimageurl", praiser == null ? "" : OldApi.imageUrl(praiser.getString("headImg")));
        JSONObject a = article(c, p.getString("articleid"));
        if (a != null) {
            v.put("content", a.getString("title").isEmpty() ? a.getString("content") : a.getString("title"));
            v.put("imageurl", a.getString("imageurl").split(",")[0]);
            JSONObject author = c.store().user(a.getLongValue("authorid"));
            v.put("articleusername", author == null ? "" : author.getString("nikeName"));
        }
        return v;
    }

    /** Tells the user toUser (unless it is the writer) about a comment (type 1) or reply (type 2). */
    private static void message(Call c, JSONObject a, String writerId, String toUser, int type, String commentId,
                                String content, String forContent) {
        if (toUser == null || toUser.equals(writerId)) {
            return;
        }
        JSONObject writer = c.store().user(Long.parseLong(writerId));
        JSONObject m = new JSONObject(true);
        m.put("touserid", toUser);
        m.put("id", commentId);
        m.put("articleid", a.getString("articleid"));
        m.put("title", a.getString("title"));
        m.put("content", content);
        m.put("type", type);
        m.put("imageurl", a.getString("imageurl").split(",")[0]);
        m.put("message", type == 1 ? "评论了你的帖子" : "回复了你的评论");
        m.put("observerid", writerId);
        m.put("nikename", writer.getString("nikeName"));
        m.put("headimageurl", OldApi.imageUrl(writer.getString("headImg")));
        m.put("forcontent", forContent);
        m.put("createtime", System.currentTimeMillis());
        state(c).messages.add(m);
    }

    static JSONObject article(Call c, String articleId) {
        for (JSONObject a : state(c).articles) {
            if (a.getString("articleid").equals(articleId)) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject praiseOf(Call c, String articleId, String praiser) {
        for (JSONObject p : state(c).praises) {
            if (p.getString("articleid").equals(articleId) && p.getString("praiserid").equals(praiser)) {
                return p;
            }
        }
        return null;
    }

    /**
     * One page of records (newest first): those after the record whose id is lastid when it is
     * given (> 0), else page number pageParam (from 1); sizeParam records (default 10).
     */
    private static List<JSONObject> page(List<JSONObject> records, Call c, String pageParam, String sizeParam,
                                         String lastParam) {
        int size = Math.max(1, parseInt(OldApi.param(c, sizeParam), 10));
        long lastId = parseInt(OldApi.param(c, lastParam), 0);
        int from = (Math.max(1, parseInt(OldApi.param(c, pageParam), 1)) - 1) * size;
        if (lastId > 0) {
            from = records.size();
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getLongValue("id") == lastId) {
                    from = i + 1;
                }
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = from; i < records.size() && out.size() < size; i++) {
            out.add(records.get(i));
        }
        return out;
    }

    /** The user's nickname, or the name the screen sent when the user has none. */
    private static String nameOf(JSONObject user, String sent) {
        String name = user.getString("nikeName");
        return name == null || name.isEmpty() ? sent : name;
    }

    static Reply refused(String why) {
        return new Reply(400, "text/plain; charset=utf-8", why.getBytes(StandardCharsets.UTF_8));
    }

    static int parseInt(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String urlDecoded(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
