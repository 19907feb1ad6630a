/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * EV charging: the three areas of the charging screens share one kept state (ChargingState), so
 * they are registered together - find a device and charge (ChargeArea); the wallet, month cards,
 * membership and IC cards (ChargeWalletArea); buying or renting a pile, addresses and feedback
 * (PileShopArea).
 */
package net.belnora.o2o.stubserver;

final class ChargingArea implements Area {

    private final ChargingState data = ChargingState.load();

    /** The kept charging state (e.g. for another area to write a wallet bill). */
    ChargingState data() {
        return data;
    }

    @Override
    public void register(Router router) {
        new ChargeArea(data).register(router);
        new ChargeWalletArea(data).register(router);
        new PileShopArea(data).register(router);
    }

    /** The signed-in user, after the charges whose time is up have ended. */
    static State.User user(Call call, ChargingState data) {
        State.User user = call.user();
        for (ChargingState.Charge charge : data.endDueCharges(call.state())) {
            pushEnded(call, charge);
        }
        return user;
    }

    /** Tells the charge's user that it ended, through the push service: its record opens from the notification. */
    static void pushEnded(Call call, ChargingState.Charge charge) {
        call.server().push("user_" + charge.user_id, "充电已结束", "charge", 0, "{\"id\":" + charge.id + "}");
    }

    static String communityName(State state, int communityId) {
        for (State.Community community : state.communities) {
            if (community.id == communityId) {
                return community.name;
            }
        }
        return "";
    }

    /** The community a room is in (0 when the room is unknown). */
    static int communityId(State state, int roomId) {
        State.Community community = state.communityOf(roomId);
        return community == null ? 0 : community.id;
    }

    /** Whether the user lives in a room of the community. */
    static boolean livesIn(State state, State.User user, int communityId) {
        for (int roomId : user.rooms) {
            if (communityId(state, roomId) == communityId) {
                return true;
            }
        }
        return false;
    }

    /** The community of the room the user has selected, else of his first room (0 when none). */
    static int homeCommunity(State state, State.User user) {
        if (user.selected_room != 0) {
            return communityId(state, user.selected_room);
        }
        return user.rooms.isEmpty() ? 0 : communityId(state, user.rooms.get(0));
    }

    /** The user's month card in a community: a valid one first, else the last to expire; null when none. */
    static ChargingState.MonthCard cardIn(State state, ChargingState data, int userId, int communityId) {
        ChargingState.MonthCard found = null;
        for (ChargingState.MonthCard card : data.month_cards) {
            if (card.user_id != userId || communityId(state, card.room_id) != communityId) {
                continue;
            }
            if (found == null || card.expires_at > found.expires_at) {
                found = card;
            }
        }
        return found;
    }
}
