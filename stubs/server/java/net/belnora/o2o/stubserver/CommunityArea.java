/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The communities and rooms the signed-in user lives in, and switching the current one.
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommunityArea implements Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router router) {
        router.get("community", this::myCommunities);
        router.put("communitySelect", this::select);
    }

    /** community {page} -> MyVillageListBean: one item per room the user lives in, 10 a page. */
    private Reply myCommunities(Call call) {
        State.User user = call.user();
        int page = Math.max(1, call.intParam("page", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        List<Integer> rooms = user.rooms;
        for (int i = (page - 1) * PAGE_SIZE; i < rooms.size() && i < page * PAGE_SIZE; i++) {
            items.add(roomItem(call.state(), user, rooms.get(i)));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        return Reply.ok(item);
    }

    /** MyVillageListBean.ItemsBean: the community (id, name, type) with the user's room in it. */
    static Map<String, Object> roomItem(State state, State.User user, int roomId) {
        State.Community community = state.communityOf(roomId);
        State.Building building = state.buildingOf(roomId);
        State.Room room = state.room(roomId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", community.id);
        item.put("room_id", roomId);
        item.put("name", community.name);
        item.put("address", community.address + " " + building.name + room.name);
        item.put("selected", user.selected_room == roomId ? 1 : 0);
        item.put("type", community.type);
        return item;
    }

    /** communitySelect {id, room_id}: makes one of the user's rooms the current one. */
    private Reply select(Call call) {
        State.User user = call.user();
        int roomId = call.intParam("room_id", 0);
        State.Community community = call.state().communityOf(roomId);
        if (!user.rooms.contains(roomId) || community == null || community.id != call.intParam("id", 0)) {
            return Reply.fail(400, "您未入住该房间");
        }
        if (community.type == 1) {
            return Reply.fail(400, "该社区暂未开通，请联系物业管理处");
        }
        user.selected_room = roomId;
        return Reply.done("切换成功");
    }
}
