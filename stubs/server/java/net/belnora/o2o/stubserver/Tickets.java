/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Repairs and suggestions/complaints, one store per server (seeded from stubserver/tickets.json):
 * what the resident reported, its state, the staff who handle it, its progress, its chat and the
 * rating. RepairArea and ComplaintArea serve them; the one endpoint that clears "unread" marks
 * (HomeArea's DELETE newContentStat {module, id}) reaches both through TicketArea.
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Tickets {

    static final String SEED = "stubserver/tickets.json";

    static final class Seed {
        List<Staff> staff = new ArrayList<>();
        List<Level> score_content = new ArrayList<>();
        List<Ticket> repair = new ArrayList<>();
        List<Ticket> complaint = new ArrayList<>();
    }

    static final class Staff {
        int id;
        String name;
        int avatar_file_id;
    }

    /** A rating level (1..5 stars): its hint and the tags one may pick. */
    static final class Level {
        String message;
        List<Tag> tags = new ArrayList<>();
    }

    static final class Tag {
        int id;
        String text;
    }

    static final class Ticket {
        int id;
        int user_id;
        int room_id;
        /** 0 waiting, 1 being handled, -1 handled (the resident confirms), 2 done. */
        int status;
        /** 1 = rated. */
        int score_status;
        String text = "";
        List<Integer> images = new ArrayList<>();
        /** The voice note's file id, 0 = none. */
        int voice;
        int voice_length;
        long created_at;
        /** Something happened the resident has not looked at yet. */
        boolean unread;
        List<Integer> staff = new ArrayList<>();
        List<Event> timeline = new ArrayList<>();
        List<Chat> chat = new ArrayList<>();
        Rating rating;
    }

    /** A step of the progress: by a staff member (staff_id) or the resident (0). */
    static final class Event {
        int staff_id;
        String content;
        long time;
    }

    static final class Chat {
        int id;
        /** 0 the resident, 1 staff, 2 system. */
        int send_type;
        int staff_id;
        /** 0 text, 1 picture, 2 voice, 3 system text, 4 handled, 5 rate it, 6 done. */
        int type;
        String text = "";
        int file_id;
        int length;
        long time;
    }

    static final class Rating {
        long time;
        List<Score> items = new ArrayList<>();
    }

    /** The rating of one staff member, as the app posts it. */
    static final class Score {
        int id;
        int score;
        String content = "";
        List<Integer> tags = new ArrayList<>();
    }

    private static final Support.PerServer<Tickets> STORES = new Support.PerServer<>(Tickets::new);

    static Tickets of(StubServer server) {
        return STORES.of(server);
    }

    final Seed seed = Support.seed(SEED, Seed.class);
    private int lastChatId;
    /** The last id handed out per module (ids of deleted tickets are not reused). */
    private final Map<String, Integer> lastTicketIds = new HashMap<>();

    private Tickets() {
        for (String module : List.of("repair", "complaint")) {
            int last = 0;
            for (Ticket ticket : module(module)) {
                last = Math.max(last, ticket.id);
                for (Chat chat : ticket.chat) {
                    lastChatId = Math.max(lastChatId, chat.id);
                }
            }
            lastTicketIds.put(module, last);
        }
    }

    /** The tickets of a module ("repair", "complaint"), or null for another module. */
    List<Ticket> module(String module) {
        if ("repair".equals(module)) {
            return seed.repair;
        }
        if ("complaint".equals(module)) {
            return seed.complaint;
        }
        return null;
    }

    Ticket ticket(String module, int userId, int id) {
        List<Ticket> tickets = module(module);
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                if (ticket.id == id && ticket.user_id == userId) {
                    return ticket;
                }
            }
        }
        return null;
    }

    int nextTicketId(String module) {
        int id = lastTicketIds.get(module) + 1;
        lastTicketIds.put(module, id);
        return id;
    }

    Staff staff(int id) {
        for (Staff staff : seed.staff) {
            if (staff.id == id) {
                return staff;
            }
        }
        return null;
    }

    Chat addChat(Ticket ticket, int sendType, int type, String text, int fileId, int length) {
        Chat chat = new Chat();
        chat.id = ++lastChatId;
        chat.send_type = sendType;
        chat.type = type;
        chat.text = text == null ? "" : text;
        chat.file_id = fileId;
        chat.length = length;
        chat.time = Support.nowSeconds();
        ticket.chat.add(chat);
        return chat;
    }

    static void addEvent(Ticket ticket, String content) {
        Event event = new Event();
        event.content = content;
        event.time = Support.nowSeconds();
        ticket.timeline.add(event);
    }
}
