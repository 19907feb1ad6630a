/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The user's profile and settings: nickname, login name, sex, head photo (a kept file), phone
 * number (proved by the SMS code sent to it), password, text size, open-door method; and the
 * weather of a city (now, and the next three days with air and life indexes), seeded from
 * stubserver/profile.json as each city's seven-day pattern, which repeats.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class ProfileArea implements Area {

    static final String SEED = "stubserver/profile.json";

    /** A login name: 4-15 characters without spaces, not starting with a digit. */
    static final Pattern ACCOUNT_NAME = Pattern.compile("[^\\s0-9]\\S{3,14}");

    static final class Day {
        String cond_code;
        String cond_txt;
        String tmp_max;
        String tmp_min;
        /** The temperature now, on the day this is today. */
        String tmp;
    }

    static final class Life {
        String type;
        String brf;
    }

    static final class CityWeather {
        /** Without the "市" ending, e.g. "杭州". */
        String city;
        String hum;
        String pres;
        String wind_dir;
        String wind_sc;
        String aqi;
        String qlty;
        List<Day> days = new ArrayList<>();
        List<Life> life = new ArrayList<>();
    }

    static final class Seed {
        List<CityWeather> weather = new ArrayList<>();
    }

    private final Seed seed = load();

    private static Seed load() {
        InputStream in = ProfileArea.class.getClassLoader().getResourceAsStream(SEED);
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
        // The nickname screen sends {name}, the login-name screen {username}; each endpoint takes either.
        router.put("userName", this::names);
        router.put("userAccount", this::names);
        router.put("userSex", this::sex);
        router.put("userMobile", this::mobile);
        router.put("userPassword", this::password);
        router.put("userFontSize", this::fontSize);
        router.put("userOpenDoor", this::openDoor);
        router.put("userAvatar", this::avatar);
        router.get("weatherNowInfo", this::weatherNow);
        router.get("weatherDetail", this::weatherDetail);
    }

    // ---- profile and settings

    /** userName / userAccount {name} (nickname, 1-15) and/or {username} (login name, unique). */
    private Reply names(Call call) {
        State.User user = call.user();
        String name = call.param("name");
        String username = call.param("username");
        if (name == null && username == null) {
            return Reply.fail(400, "参数错误");
        }
        if (username != null) {
            username = username.trim();
            if (!ACCOUNT_NAME.matcher(username).matches()) {
                return Reply.fail(400, "用户名为4-15位，且不能以数字开头");
            }
            State.User other = call.state().userByLogin(username);
            if (other != null && other != user) {
                return Reply.fail(400, "该用户名已被使用");
            }
        }
        if (name != null) {
            name = name.trim();
            if (name.isEmpty() || name.length() > 15 || Character.isDigit(name.charAt(0))) {
                return Reply.fail(400, "昵称为1-15位，且不能以数字开头");
            }
        }
        if (username != null) {
            user.account_name = username;
        }
        if (name != null) {
            user.name = name;
        }
        return Reply.done("修改成功");
    }

    /** userSex {sex}: 0 male, 1 female. */
    private Reply sex(Call call) {
        State.User user = call.user();
        int sex = call.intParam("sex", -1);
        if (sex != 0 && sex != 1) {
            return Reply.fail(400, "请选择性别");
        }
        user.sex = sex;
        return Reply.done("修改成功");
    }

    /** userMobile {mobile, code}: the code sent to the new number proves it; it must be nobody else's. */
    private Reply mobile(Call call) {
        State.User user = call.user();
        String mobile = call.param("mobile", "").trim();
        if (!SignInArea.PHONE.matcher(mobile).matches()) {
            return Reply.fail(400, "请输入正确的手机号码");
        }
        if (mobile.equals(user.mobile_number)) {
            return Reply.fail(400, "新手机号不能与原手机号相同");
        }
        State.User other = call.state().userByPhone(mobile);
        if (other != null) {
            return Reply.fail(400, "该手机号已被注册");
        }
        if (!call.sessions().useSmsCode(mobile, call.param("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        user.mobile_number = mobile;
        return Reply.done("修改成功");
    }

    /** userPassword {old_password, new_password}: the old one must match; the new one 6-16. */
    private Reply password(Call call) {
        State.User user = call.user();
        String old = call.param("old_password", "");
        String now = call.param("new_password", "");
        if (!user.password.equals(old)) {
            return Reply.fail(400, "原密码错误");
        }
        if (now.length() < 6 || now.length() > 16) {
            return Reply.fail(400, "密码为6-16位大小写字母、数字");
        }
        user.password = now;
        return Reply.done("修改成功");
    }

    /** userFontSize {position}: the text size step, 0-5 (AppTheme0-5). */
    private Reply fontSize(Call call) {
        State.User user = call.user();
        int position = call.intParam("position", -1);
        if (position < 0 || position > 5) {
            return Reply.fail(400, "字号设置有误");
        }
        user.font_size_position = position;
        return Reply.done("设置成功");
    }

    /** userOpenDoor {open_type}: 0 shake, 1 approach, 2 neither. */
    private Reply openDoor(Call call) {
        State.User user = call.user();
        int type = call.intParam("open_type", -1);
        if (type < 0 || type > 2) {
            return Reply.fail(400, "开门方式有误");
        }
        user.open_door_type = type;
        return Reply.done("设置成功");
    }

    /** userAvatar {file_id}: a kept (uploaded) file becomes the head photo. */
    private Reply avatar(Call call) {
        State.User user = call.user();
        FileStore.StoredFile file = call.server().files().byId(call.intParam("file_id", 0));
        if (file == null) {
            return Reply.fail(400, "头像设置失败，请重新设置");
        }
        user.avatar_image = file.url(call);
        return Reply.done("设置成功");
    }

    // ---- weather

    private CityWeather weather(String location) {
        String city = location == null ? "" : location.trim();
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        for (CityWeather weather : seed.weather) {
            if (weather.city.equals(city)) {
                return weather;
            }
        }
        return null;
    }

    /** The seven-day pattern's day for that date. */
    private static Day day(CityWeather weather, LocalDate date) {
        return weather.days.get((int) (date.toEpochDay() % weather.days.size()));
    }

    /** weatherNowInfo {location} -> WeatherNowBean {data {cityName, cond_code, cond_txt, tmp}}. */
    private Reply weatherNow(Call call) {
        String location = call.param("location", "");
        CityWeather weather = weather(location);
        if (weather == null) {
            return Reply.fail(400, "暂无该城市的天气信息");
        }
        Day today = day(weather, LocalDate.now());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cityName", location);
        data.put("cond_code", today.cond_code);
        data.put("cond_txt", today.cond_txt);
        data.put("tmp", today.tmp);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("data", data);
        return Reply.ok(item);
    }

    /**
     * weatherDetail {location} -> WeatherDetails: now, air, today and the next two days (the rows
     * the weather screen labels), life indexes.
     */
    private Reply weatherDetail(Call call) {
        CityWeather weather = weather(call.param("location", ""));
        if (weather == null) {
            return Reply.fail(400, "暂无该城市的天气信息");
        }
        LocalDate date = LocalDate.now();
        Day today = day(weather, date);
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("tmp", today.tmp);
        now.put("cond_code", today.cond_code);
        now.put("cond_txt", today.cond_txt);
        now.put("hum", weather.hum);
        now.put("pres", weather.pres);
        now.put("wind_dir", weather.wind_dir);
        now.put("wind_sc", weather.wind_sc);
        Map<String, Object> air = new LinkedHashMap<>();
        air.put("aqi", weather.aqi);
        air.put("qlty", weather.qlty);
        List<Map<String, Object>> recent = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LocalDate d = date.plusDays(i);
            Day day = day(weather, d);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("date", d.toString());
            r.put("cond_code_d", day.cond_code);
            r.put("cond_txt_d", day.cond_txt);
            r.put("tmp_max", day.tmp_max);
            r.put("tmp_min", day.tmp_min);
            recent.add(r);
        }
        List<Map<String, Object>> life = new ArrayList<>();
        for (Life l : weather.life) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", l.type);
            m.put("brf", l.brf);
            life.add(m);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("now_weather", now);
        item.put("air_weather", air);
        item.put("recent_weather", recent);
        item.put("life_weather", life);
        return Reply.ok(item);
    }
}
