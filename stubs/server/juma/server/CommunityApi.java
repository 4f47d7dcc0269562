package juma.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.HttpConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Community: posts (GET_COMMUNITY_LIST with the fragments' cursor paging, POST_COMMUNITY_POSTS,
 * photo upload POSTS_UPDATE_IMG), comments with floors (GET_COMMENTS_LIST, featured ones,
 * POST_COMMENTS_POSTS), replies (GET_REPLY_LIST, POST_REPLY_COMMENTS) and comment praise
 * (POST_PRAISE, once per user). Seed posts and comments: stubs/server/seed_community.json. Posts,
 * comments and replies keep their author's name, head image, gender, age (and level) as written.
 */
public class CommunityApi {

    /** Posts per page of the list; comments per page of a post. */
    static final int PAGE = 10;
    /** Featured comments: the most praised ones, at most this many. */
    static final int BOUTIQUE = 3;

    static void register(Routes r) {
        r.api(HttpConstant.GET_COMMUNITY_LIST, CommunityApi::posts);
        r.api(HttpConstant.POST_COMMUNITY_POSTS, CommunityApi::addPost);
        r.upload(HttpConstant.POSTS_UPDATE_IMG, CommunityApi::uploadPhoto);
        r.api(HttpConstant.GET_COMMENTS_LIST, CommunityApi::comments);
        r.api(HttpConstant.GET_BOUTIQUE_COMMENTS_LIST, CommunityApi::boutique);
        r.api(HttpConstant.POST_COMMENTS_POSTS, CommunityApi::addComment);
        r.api(HttpConstant.POST_PRAISE, CommunityApi::praise);
        r.api(HttpConstant.GET_REPLY_LIST, CommunityApi::replies);
        r.api(HttpConstant.POST_REPLY_COMMENTS, CommunityApi::addReply);
    }

    /** The area's state. */
    public static class State {
        /** Fields of the app's bean.base.Community plus area (0, 1 birthday); newest first. */
        public final List<JSONObject> posts = new ArrayList<>();
        /** Fields of bean.Comment (without commentid, is_praise) plus postsId and praisers [user ids]. */
        public final List<JSONObject> comments = new ArrayList<>();
        /** {id, commentId, userid, replyername, bereplyname, replycontent, create_time}; oldest first. */
        public final List<JSONObject> replies = new ArrayList<>();
        long lastId;

        State(Store s) {
            for (Object o : s.seedArray("communityPosts")) {
                posts.add((JSONObject) o);
            }
            posts.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("id")).reversed());
            for (Object o : s.seedArray("communityComments")) {
                JSONObject cm = (JSONObject) o;
                cm.putIfAbsent("praisers", new JSONArray());
                comments.add(cm);
            }
            for (JSONObject p : posts) {
                lastId = Math.max(lastId, p.getLongValue("id"));
            }
            for (JSONObject cm : comments) {
                lastId = Math.max(lastId, cm.getLongValue("id"));
            }
        }

        JSONObject post(long id) {
            for (JSONObject p : posts) {
                if (p.getLongValue("id") == id) {
                    return p;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "帖子");
        }

        JSONObject comment(long postsId, long id) {
            for (JSONObject cm : comments) {
                if (cm.getLongValue("id") == id && cm.getLongValue("postsId") == postsId) {
                    return cm;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "评论");
        }
    }

    static State state(Call c) {
        return c.store().area(State.class);
    }

    /**
     * {area 0 all | 1 birthday, flag, postId}: flag "new" gives the newest page, any other flag the
     * page of posts older than postId. Newest first; an empty page ends the list.
     */
    static Object posts(Call c) {
        int area = c.needInt("area");
        boolean newest = "new".equals(c.data().getString("flag"));
        long before = c.data().getLongValue("postId");
        JSONArray page = new JSONArray();
        for (JSONObject p : state(c).posts) {
            if ((area == 0 || p.getIntValue("area") == area) && (newest || p.getLongValue("id") < before)) {
                JSONObject out = new JSONObject(true);
                out.putAll(p);
                String address = p.getString("address");
                String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(p.getLongValue("create_time")));
                out.put("addressTimeDesc", address == null || address.isEmpty() ? time : address + " · " + time);
                page.add(out);
                if (page.size() == PAGE) {
                    break;
                }
            }
        }
        return page;
    }

    /** {title (4–20 chars), content (not empty), imgUrlAntetype, imgUrlCompress, address[, area]}: the new post. */
    static Object addPost(Call c) {
        JSONObject user = c.requireUser();
        String title = c.needString("title");
        String content = c.needString("content");
        if (title.length() < 4 || title.length() > 20) {
            throw new ApiError(ApiError.BAD_PARAM, "title");
        }
        if (content.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "content");
        }
        State st = state(c);
        JSONObject p = author(user, "user_id");
        p.put("id", ++st.lastId);
        p.put("grade", user.getIntValue("level"));
        p.put("area", c.data().getIntValue("area"));
        p.put("title", title);
        p.put("content", content);
        p.put("img_url_antetype", text(c.data().getString("imgUrlAntetype")));
        p.put("img_url_compress", text(c.data().getString("imgUrlCompress")));
        p.put("recommend", 0);
        p.put("replyNum", 0);
        p.put("address", text(c.data().getString("address")));
        p.put("create_time", System.currentTimeMillis());
        st.posts.add(0, p);
        return p;
    }

    /** Octet-stream photo of a post: stored under the graphic root. Reply {rawPath, compressPath}. */
    static Object uploadPhoto(Call c) {
        JSONObject user = c.requireUser();
        if (c.body() == null || c.body().length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "image");
        }
        String name = c.store().saveImage("posts" + user.getLongValue("id"), c.body(), "jpg");
        JSONObject data = new JSONObject(true);
        data.put("rawPath", name);
        data.put("compressPath", name);
        return data;
    }

    /** {postsId, page 1-based, order 1 by floor | 2 newest floor first}: [{comment, replys}]. */
    static Object comments(Call c) {
        State st = state(c);
        long postsId = c.needLong("postsId");
        st.post(postsId);
        int page = Math.max(1, c.needInt("page"));
        List<JSONObject> all = ofPost(st, postsId);
        Comparator<JSONObject> byFloor = Comparator.comparingInt(cm -> cm.getIntValue("floor"));
        all.sort(c.data().getIntValue("order") == 2 ? byFloor.reversed() : byFloor);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            JSONObject item = new JSONObject(true);
            item.put("comment", commentBean(all.get(i), c));
            item.put("replys", replyList(st, all.get(i).getLongValue("id")));
            list.add(item);
        }
        return list;
    }

    /** {postsId}: the most praised comments (praised at least once), most first. */
    static Object boutique(Call c) {
        State st = state(c);
        List<JSONObject> all = ofPost(st, c.needLong("postsId"));
        all.removeIf(cm -> cm.getIntValue("praise_num") == 0);
        all.sort(Comparator.comparingInt((JSONObject cm) -> cm.getIntValue("praise_num")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject cm : all.subList(0, Math.min(BOUTIQUE, all.size()))) {
            list.add(commentBean(cm, c));
        }
        return list;
    }

    /** {postsId, content, address}: the new comment on the next floor; the post's replyNum grows. */
    static Object addComment(Call c) {
        JSONObject user = c.requireUser();
        State st = state(c);
        JSONObject post = st.post(c.needLong("postsId"));
        String content = c.needString("content");
        if (content.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "content");
        }
        int floor = 0;
        for (JSONObject cm : ofPost(st, post.getLongValue("id"))) {
            floor = Math.max(floor, cm.getIntValue("floor"));
        }
        JSONObject cm = author(user, "userid");
        cm.put("id", ++st.lastId);
        cm.put("postsId", post.getLongValue("id"));
        cm.put("floor", floor + 1);
        cm.put("create_time", System.currentTimeMillis());
        cm.put("content", content);
        cm.put("address", text(c.data().getString("address")));
        cm.put("praise_num", 0);
        cm.put("praisers", new JSONArray());
        st.comments.add(cm);
        post.put("replyNum", post.getIntValue("replyNum") + 1);
        return commentBean(cm, c);
    }

    /** {postsId, commentId}: the caller praises the comment; praising again changes nothing. */
    static Object praise(Call c) {
        long userId = c.userId();
        JSONObject cm = state(c).comment(c.needLong("postsId"), c.needLong("commentId"));
        JSONArray praisers = cm.getJSONArray("praisers");
        if (!praisers.contains(userId)) {
            praisers.add(userId);
            cm.put("praise_num", cm.getIntValue("praise_num") + 1);
        }
        return null;
    }

    /** {postsId, commentId}: all the comment's replies, oldest first. */
    static Object replies(Call c) {
        State st = state(c);
        return replyList(st, st.comment(c.needLong("postsId"), c.needLong("commentId")).getLongValue("id"));
    }

    /** {postsId, commentId, content[, bereplyId]}: the new reply, to the comment or to one of its replies. */
    static Object addReply(Call c) {
        JSONObject user = c.requireUser();
        State st = state(c);
        JSONObject cm = st.comment(c.needLong("postsId"), c.needLong("commentId"));
        String content = c.needString("content");
        if (content.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "content");
        }
        String bereplyname = "";
        String bereplyId = c.data().getString("bereplyId");
        if (bereplyId != null) {
            JSONObject to = null;
            for (JSONObject r : st.replies) {
                if (r.getString("replyid").equals(bereplyId) && r.getLongValue("commentId") == cm.getLongValue("id")) {
                    to = r;
                }
            }
            if (to == null) {
                throw new ApiError(ApiError.NOT_FOUND, "回复");
            }
            bereplyname = to.getString("replyername");
        }
        JSONObject r = new JSONObject(true);
        r.put("replyid", String.valueOf(++st.lastId));
        r.put("commentId", cm.getLongValue("id"));
        r.put("userid", user.getLongValue("id"));
        r.put("replyername", user.getString("nikeName"));
        r.put("bereplyname", bereplyname);
        r.put("replycontent", content);
        r.put("create_time", System.currentTimeMillis());
        st.replies.add(r);
        return r;
    }

    /** A record holding the user's id (under idKey), name, head image, gender and age. */
    private static JSONObject author(JSONObject user, String idKey) {
        JSONObject o = new JSONObject(true);
        o.put(idKey, user.getLongValue("id"));
        o.put("nike_name", user.getString("nikeName"));
        o.put("head_img_compress", text(user.getString("headImgCompress")));
        o.put("gender", user.getIntValue("gender"));
        o.put("age", user.getIntValue("age"));
        return o;
    }

    /** A stored comment as the app's bean.Comment, is_praise for the caller. */
    private static JSONObject commentBean(JSONObject cm, Call c) {
        JSONObject out = new JSONObject(true);
        out.putAll(cm);
        out.remove("praisers");
        out.put("commentid", cm.getLongValue("id"));
        JSONObject user = c.user();
        out.put("is_praise", user != null && cm.getJSONArray("praisers").contains(user.getLongValue("id")) ? 1 : 0);
        return out;
    }

    private static List<JSONObject> ofPost(State st, long postsId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject cm : st.comments) {
            if (cm.getLongValue("postsId") == postsId) {
                list.add(cm);
            }
        }
        return list;
    }

    private static JSONArray replyList(State st, long commentId) {
        JSONArray list = new JSONArray();
        for (JSONObject r : st.replies) {
            if (r.getLongValue("commentId") == commentId) {
                list.add(r);
            }
        }
        return list;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
