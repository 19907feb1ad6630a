/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The home: indexInfo (the user's communities with the selected one, its settings, property
 * phone numbers, banners and latest bulletins) and newContentStat (the red points, gathered from
 * the areas that keep unseen content, and cleared one item at a time). Seeded from
 * stubserver/home.json: each community's home settings and the banners.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeArea implements Area {

    static final String SEED = "stubserver/home.json";

    /** The modules of RedPointBean that are lists of ids; "payment" is a flag. */
    static final String[] MODULES = {"repair", "join_community", "bulletin", "news", "complaint", "guest"};

    /** A community's home settings (MainMessageBean flags and the property's phone numbers). */
    static final class Settings {
        int community_id;
        int is_open_guest_module;
        int is_have_key;
        int is_have_weather_key;
        int is_open_charge_module;
        int lived_manage_setting;
        int isGq;
        List<String> mobile_number = new ArrayList<>();
    }

    /** A banner: 1 = WeChat mini program (appId), 2 = a web page (its text, kept as a page), 3 = another app. */
    static final class Banner {
        /** 0 = shown in every community. */
        int community_id;
        String type;
        String name;
        String bgColor;
        String appId = "";
        String applicationId = "";
        String page_text = "";
        transient FileStore.StoredFile image;
        transient FileStore.StoredFile page;
    }

    static final class Seed {
        Settings defaults = new Settings();
        List<Settings> communities = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
    }

    private final Seed seed = load();

    private static Seed load() {
        InputStream in = HomeArea.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + SEED);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Router router) {
        router.get("indexInfo", this::indexInfo);
        router.get("newContentStat", this::newContentStat);
        router.delete("newContentStat", this::markSeen);
    }

    Settings settings(int communityId) {
        for (Settings settings : seed.communities) {
            if (settings.community_id == communityId) {
                return settings;
            }
        }
        return seed.defaults;
    }

    /** indexInfo {} -> MainMessageBean for the user's selected room (none selected: no community is marked). */
    private Reply indexInfo(Call call) {
        State.User user = call.user();
        State state = call.state();
        State.Community selected = user.rooms.contains(user.selected_room) ? state.communityOf(user.selected_room) : null;
        Settings settings = settings(selected == null ? 0 : selected.id);

        List<Map<String, Object>> communities = new ArrayList<>();
        Set<String> tags = new LinkedHashSet<>();
        for (int roomId : user.rooms) {
            State.Community community = state.communityOf(roomId);
            if (community == null) {
                continue;
            }
            Map<String, Object> item = CommunityArea.roomItem(state, user, roomId);
            item.put("mobile_number", settings(community.id).mobile_number);
            communities.add(item);
            tags.add("community_" + community.id);
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("push_tag", String.join(",", tags));
        push.put("push_alias", "user_" + user.id);

        List<Map<String, Object>> bulletins = new ArrayList<>();
        BulletinArea bulletinArea = call.server().area(BulletinArea.class);
        if (selected != null && bulletinArea != null) {
            for (BulletinArea.Bulletin bulletin : bulletinArea.current(selected.id, 5)) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", bulletin.id);
                b.put("name", bulletin.title);
                bulletins.add(b);
            }
        }

        List<Map<String, Object>> ads = new ArrayList<>();
        List<Map<String, Object>> jumps = new ArrayList<>();
        if (selected != null) {
            for (Banner banner : seed.banners) {
                if (banner.community_id != 0 && banner.community_id != selected.id) {
                    continue;
                }
                String url = image(call, banner).url(call);
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("url", url);
                ads.add(ad);
                Map<String, Object> jump = new LinkedHashMap<>();
                jump.put("type", banner.type);
                jump.put("name", banner.name);
                jump.put("url", url);
                jump.put("path", "2".equals(banner.type) ? page(call, banner).url(call) : "");
                jump.put("appId", banner.appId);
                jump.put("applicationId", banner.applicationId);
                jump.put("bgColor", banner.bgColor);
                jumps.add(jump);
            }
        }

        FamilyArea familyArea = call.server().area(FamilyArea.class);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("is_open_guest_module", settings.is_open_guest_module);
        item.put("is_have_key", settings.is_have_key);
        item.put("is_have_weather_key", settings.is_have_weather_key);
        item.put("is_open_charge_module", settings.is_open_charge_module);
        item.put("is_red_packet", familyArea != null && familyArea.hasRedPacket(call, user) ? 1 : 0);
        item.put("lived_manage_setting", settings.lived_manage_setting);
        item.put("isGq", settings.isGq);
        item.put("push", push);
        item.put("community_list", communities);
        item.put("bulletins", bulletins);
        item.put("ads", ads);
        item.put("jumpToUr", jumps);
        return Reply.ok(item);
    }

    private static FileStore.StoredFile image(Call call, Banner banner) {
        if (banner.image == null) {
            banner.image = call.server().files().add(banner.name + ".png", "image/png",
                    Pictures.png(750, 300, banner.bgColor, banner.name));
        }
        return banner.image;
    }

    private static FileStore.StoredFile page(Call call, Banner banner) {
        if (banner.page == null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + banner.name
                    + "</title></head><body><h3>" + banner.name + "</h3><p>" + banner.page_text + "</p></body></html>";
            banner.page = call.server().files().add(banner.name + ".html", FileStore.mimeOf(".html"),
                    html.getBytes(StandardCharsets.UTF_8));
        }
        return banner.page;
    }

    /** newContentStat {} -> RedPointBean: every list present (empty when nothing is unseen); payment 1 = unpaid bills. */
    private Reply newContentStat(Call call) {
        State.User user = call.user();
        Map<String, List<Integer>> stat = new LinkedHashMap<>();
        for (String module : MODULES) {
            stat.put(module, new ArrayList<>());
        }
        stat.put("payment", new ArrayList<>());
        for (NewContent area : call.server().areas(NewContent.class)) {
            area.unseen(call, user, stat);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        for (String module : MODULES) {
            item.put(module, stat.get(module));
        }
        item.put("payment", stat.get("payment").isEmpty() ? 0 : 1);
        return Reply.ok(item);
    }

    /** DELETE newContentStat {module, id}: the item is seen; nothing to clear when no area keeps the module. */
    private Reply markSeen(Call call) {
        State.User user = call.user();
        String module = call.param("module", "");
        int id = call.intParam("id", 0);
        for (NewContent area : call.server().areas(NewContent.class)) {
            if (area.markSeen(call, user, module, id)) {
                break;
            }
        }
        return Reply.done("成功");
    }
}
