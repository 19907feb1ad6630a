/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The start and sign-in: SMS code (with the image captcha when a code is asked for again soon),
 * sign-in by code and by password, the user's info and type, the app version check (with the
 * offered version's installation package to download, when the version names no address).
 */
package net.belnora.o2o.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SignInArea implements Area {

    /** The phone numbers the app accepts. */
    static final Pattern PHONE = Pattern.compile("[1][3-9]\\d{9}");

    /** Where the offered version's installation package is downloaded from, without an access token. */
    static final String PACKAGE_PATH = "appPackage";

    /** A phone that asks for another SMS code within this time must pass the image captcha (414). */
    static final long RESEND_WITHOUT_IMAGE_CODE_SECONDS = 600;

    @Override
    public void register(Router router) {
        router.post("captcha", this::sendSmsCode);
        router.get("imageCaptcha", this::imageCaptcha);
        // The image code also comes with POST captcha (see sendSmsCode); this name is the one the notes give.
        router.get("checkImageCaptcha", this::checkImageCaptcha);
        router.post("checkImageCaptcha", this::checkImageCaptcha);
        router.post("codeLogin", this::codeLogin);
        router.post("passwordLogin", this::passwordLogin);
        router.get("currentUserInfo", call -> Reply.ok(userInfo(call.user())));
        router.get("currentUserType", this::currentUserType);
        router.get("appNewestVersion", this::appVersion);
        router.get("appVersion", this::appVersion);
        router.get(PACKAGE_PATH + "/{version}", this::appPackage).withoutAccessToken().plain();
    }

    /**
     * captcha {username}: sends an SMS code, or 414 when the phone had one less than 10 minutes ago;
     * captcha {username, image_code} (the image-captcha dialog sends it here): the code of the image
     * shown proves the person, and the SMS code is sent.
     */
    private Reply sendSmsCode(Call call) {
        if (call.param("image_code") != null) {
            return checkImageCaptcha(call);
        }
        String phone = call.param("username", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail(400, "请输入正确的手机号码");
        }
        Sessions.Sms last = call.sessions().lastSms(phone);
        if (last != null && Sessions.now() - last.sentAt < RESEND_WITHOUT_IMAGE_CODE_SECONDS * 1000) {
            return Reply.fail(414, "请输入图形验证码");
        }
        call.sessions().sendSms(phone);
        return Reply.done("验证码已发送");
    }

    /** imageCaptcha {}: a new image code for this access token -> CaptchaBean {base_image}. */
    private Reply imageCaptcha(Call call) {
        String code = call.sessions().newImageCode(call.access());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("base_image", "data:image/png;base64," + Base64.getEncoder().encodeToString(CaptchaImage.png(code)));
        return Reply.ok(item);
    }

    /** checkImageCaptcha {username, image_code}: the code shown to this access token -> the SMS code is sent. */
    private Reply checkImageCaptcha(Call call) {
        String phone = call.param("username", "");
        String imageCode = call.param("image_code");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail(400, "请输入正确的手机号码");
        }
        Sessions.Access access = call.access();
        if (access.imageCode == null || !access.imageCode.equals(imageCode)) {
            return Reply.fail(400, "图形验证码错误");
        }
        access.imageCode = null;
        call.sessions().sendSms(phone);
        return Reply.done("发送成功");
    }

    /**
     * codeLogin {username, password, code}: the SMS code proves the phone; a new phone becomes a
     * new user; the password given becomes the account's password.
     */
    private Reply codeLogin(Call call) {
        String phone = call.param("username", "");
        String password = call.param("password", "");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.fail(400, "请输入正确的手机号码");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.fail(400, "密码长度为6-16位");
        }
        if (!call.sessions().useSmsCode(phone, call.param("code"))) {
            return Reply.fail(400, "验证码错误");
        }
        State state = call.state();
        State.User user = state.userByPhone(phone);
        if (user == null) {
            user = state.addUser(phone);
        }
        user.password = password;
        return Reply.ok(loginBean(call, user));
    }

    /** passwordLogin {username, password}: username is the phone number or the login name. */
    private Reply passwordLogin(Call call) {
        State.User user = call.state().userByLogin(call.param("username", ""));
        if (user == null || user.password.isEmpty() || !user.password.equals(call.param("password"))) {
            return Reply.fail(400, "用户名或密码错误");
        }
        return Reply.ok(loginBean(call, user));
    }

    private Reply currentUserType(Call call) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_type", userType(call.user()));
        return Reply.ok(item);
    }

    /** appNewestVersion / appVersion {app_id} -> UpdateBean. */
    private Reply appVersion(Call call) {
        State.AppVersion version = call.state().app_version;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", version.name);
        item.put("auto_update", version.auto_update);
        item.put("version", version.version);
        item.put("update_url", version.update_url == null || version.update_url.isEmpty()
                ? call.server().baseUrl() + PACKAGE_PATH + "/" + version.version : version.update_url);
        item.put("version_desc", version.version_desc);
        item.put("version_title", version.version_title);
        return Reply.ok(item);
    }

    /** appPackage/{version}: the installation package of the version offered (a zip naming it), for its download. */
    private Reply appPackage(Call call) {
        State.AppVersion version = call.state().app_version;
        if (!version.version.equals(call.pathParam("version"))) {
            throw new Refusal(404, "安装包不存在");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((version.name + " " + version.version + "\n" + version.version_desc).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.raw("application/vnd.android.package-archive", bytes.toByteArray());
    }

    // ---- beans

    /** 1 = lives in a room of a community (may use the home), 0 = a new user without a community. */
    static int userType(State.User user) {
        return user.rooms.isEmpty() ? 0 : 1;
    }

    /** LoginBean.UserInfoBean. */
    static Map<String, Object> userInfo(State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("name", user.name);
        info.put("account_name", user.account_name);
        info.put("avatar_image", user.avatar_image);
        info.put("sex", user.sex);
        info.put("mobile_number", user.mobile_number);
        info.put("open_door_type", user.open_door_type);
        info.put("font_size_position", user.font_size_position);
        info.put("wallet_balance", user.wallet_balance);
        info.put("user_type", userType(user));
        return info;
    }

    /** LoginBean: new tokens for the user, push alias and tags, user info. */
    static Map<String, Object> loginBean(Call call, State.User user) {
        Sessions.Login login = call.sessions().signIn(user.id);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("user_token", login.userToken);
        token.put("refresh_token", login.refreshToken);
        token.put("expires_in", String.valueOf(Sessions.USER_TOKEN_SECONDS));

        Set<String> tags = new LinkedHashSet<>();
        for (int roomId : user.rooms) {
            State.Community community = call.state().communityOf(roomId);
            if (community != null) {
                tags.add("community_" + community.id);
            }
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("push_alias", "user_" + user.id);
        push.put("push_tag", String.join(",", tags));

        Map<String, Object> item = new LinkedHashMap<>();
        item.put("token", token);
        item.put("push", push);
        item.put("user_info", userInfo(user));
        item.put("is_join_community", userType(user));
        item.put("user_type", userType(user));
        return item;
    }
}
