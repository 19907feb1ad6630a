/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The estate the server keeps: its communities with buildings and rooms, the residents (phone,
 * names, password, the rooms they live in and the one selected) and the app version on offer.
 * Seeded from stubserver/seed.json (stubs/server/resources); changed by the requests; kept in
 * memory for the server's life. Field names are the seed file's keys.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class State {

    public static final String SEED = "stubserver/seed.json";

    public static final class AppVersion {
        public String name;
        public String version;
        public int auto_update;
        public String update_url;
        public String version_desc;
        public String version_title;
    }

    public static final class Community {
        public int id;
        public String name;
        public String address;
        public String city;
        /** 1 = the community has not started using the system yet. */
        public int type;
        /** 2 = not open for joining. */
        public int flag;
        public List<Building> buildings = new ArrayList<>();
    }

    public static final class Building {
        public int id;
        public String name;
        public List<Room> rooms = new ArrayList<>();
    }

    public static final class Room {
        public int id;
        public String name;
    }

    public static final class User {
        public int id;
        public String mobile_number;
        /** The login name (may be empty); the phone number also signs in. */
        public String account_name = "";
        /** The nickname. */
        public String name = "";
        public String password = "";
        /** 0 = male, 1 = female (as the profile screen shows it). */
        public int sex;
        public String avatar_image = "";
        public int open_door_type;
        public int font_size_position;
        /** In cents. */
        public int wallet_balance;
        /** Ids of the rooms the user lives in. */
        public List<Integer> rooms = new ArrayList<>();
        /** The room currently selected in the app (0 = none). */
        public int selected_room;
    }

    public AppVersion app_version = new AppVersion();
    public List<Community> communities = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    static State load(String resource) {
        InputStream in = State.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.mobile_number.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** By phone number or login name, as the password sign-in accepts either. */
    public User userByLogin(String username) {
        User user = userByPhone(username);
        if (user != null) {
            return user;
        }
        for (User u : users) {
            if (!u.account_name.isEmpty() && u.account_name.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** A new user for a phone number that signed in by SMS code for the first time. */
    User addUser(String phone) {
        User user = new User();
        int max = 0;
        for (User u : users) {
            max = Math.max(max, u.id);
        }
        user.id = max + 1;
        user.mobile_number = phone;
        user.name = "用户" + phone.substring(phone.length() - 4);
        users.add(user);
        return user;
    }

    public Room room(int roomId) {
        Building building = buildingOf(roomId);
        if (building != null) {
            for (Room room : building.rooms) {
                if (room.id == roomId) {
                    return room;
                }
            }
        }
        return null;
    }

    public Building buildingOf(int roomId) {
        for (Community community : communities) {
            for (Building building : community.buildings) {
                for (Room room : building.rooms) {
                    if (room.id == roomId) {
                        return building;
                    }
                }
            }
        }
        return null;
    }

    public Community communityOf(int roomId) {
        for (Community community : communities) {
            for (Building building : community.buildings) {
                for (Room room : building.rooms) {
                    if (room.id == roomId) {
                        return community;
                    }
                }
            }
        }
        return null;
    }
}
