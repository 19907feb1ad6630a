/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Uploads. The app's OSS flow (net.belnora.o2o.upload, plain OkHttp, unencrypted) is served
 * whole by this server:
 * 1. GET getStsToken?objName=a.jpg;b.aac; hands out credentials naming this server as the
 *    storage endpoint (bucket "oss") and a fresh object name per file;
 * 2. the OSS client PUTs each file's bytes to <base>/oss/<object>, and the same URL serves them
 *    back by GET; then it POSTs the upload callback (form-encoded) to <base>/ossCallback, checked
 *    against the token;
 * 3. POST getOssFile (form fileName=x;y;) answers the stored files as {id, url, extension}.
 * Besides, the Retrofit multipart uploads: upload (parts "file") -> UploadBean and
 * userMessage/setImg (part "img") -> UploadImage. The ids are the ones every other endpoint
 * takes (FileStore).
 */
package net.belnora.o2o.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UploadArea implements Area {

    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    /** The security token issued with each object name, checked by the upload callback. */
    private final Map<String, String> tokens = new HashMap<>();

    @Override
    public void register(Router router) {
        router.get("getStsToken", this::stsToken).plain().withoutAccessToken();
        router.put(FileStore.BUCKET + "/{name}", this::putObject).plain().withoutAccessToken();
        router.get(FileStore.BUCKET + "/{name}", this::getObject).plain().withoutAccessToken();
        router.post("ossCallback", this::ossCallback).plain().withoutAccessToken();
        router.post("getOssFile", this::ossFiles).plain().withoutAccessToken();
        router.post("upload", this::upload).plain();
        router.post("userMessage/setImg", this::uploadUserImage).plain();
    }

    /** getStsToken {objName: "a.jpg;b.aac;"} -> OSSParams. */
    private Reply stsToken(Call call) {
        String requested = call.param("objName", "");
        List<String> names = new ArrayList<>();
        for (String name : requested.split(";")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        if (names.isEmpty()) {
            return Reply.fail(400, "请选择要上传的文件");
        }
        FileStore files = FileStore.of(call.server());
        String token = randomText(32);
        List<String> objNames = new ArrayList<>();
        for (String name : names) {
            FileStore.StoredFile file = files.create(FileStore.extensionOf(name), "o");
            file.oldName = name;
            tokens.put(file.name, token);
            objNames.add(file.name);
        }
        String base = call.server().baseUrl();
        Map<String, Object> callback = new LinkedHashMap<>();
        callback.put("callbackUrl", base + "ossCallback");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("statusCode", 200);
        item.put("accessKeyId", "STS." + randomText(16));
        item.put("accessKeySecret", randomText(30));
        item.put("securityToken", token);
        item.put("endpoint", base.substring(0, base.length() - 1));
        item.put("bucketName", FileStore.BUCKET);
        // The object name is also the file name the app reports back in getOssFile.
        item.put("fileName", objNames);
        item.put("objName", objNames);
        item.put("callback", callback);
        return Reply.ok(item);
    }

    /** PUT oss/<object>: the bytes of an object name handed out by getStsToken. */
    private Reply putObject(Call call) {
        String name = call.pathParam("name");
        FileStore.StoredFile file = FileStore.of(call.server()).byName(name);
        if (file == null || !tokens.containsKey(name)) {
            return Reply.fail(403, "AccessDenied");
        }
        file.data = call.body();
        String type = call.header("Content-Type");
        file.mimeType = type == null || type.isEmpty() ? FileStore.mimeOf(name) : type;
        return Reply.done("OK");
    }

    /** GET oss/<object>: the stored bytes, as they were put. */
    private Reply getObject(Call call) {
        FileStore.StoredFile file = FileStore.of(call.server()).byName(call.pathParam("name"));
        if (file == null || file.data == null) {
            return Reply.fail(404, "NoSuchKey");
        }
        return Reply.raw(file.mimeType, file.data);
    }

    /** The upload callback: bucket, object, ..., verifyOss (last 6 of the token + file name), oldName, fileName[, voice_length]. */
    private Reply ossCallback(Call call) {
        Map<String, String> form = Support.form(call.body());
        String name = form.getOrDefault("object", "");
        FileStore.StoredFile file = FileStore.of(call.server()).byName(name);
        String token = tokens.get(name);
        if (file == null || file.data == null || token == null) {
            return Reply.fail(400, "文件不存在");
        }
        String expected = token.substring(token.length() - 6) + form.getOrDefault("fileName", "");
        if (!expected.equals(form.get("verifyOss")) || !name.equals(form.get("fileName"))) {
            return Reply.fail(403, "上传校验失败");
        }
        if (form.containsKey("oldName")) {
            file.oldName = form.get("oldName");
        }
        if (form.containsKey("mimeType") && !form.get("mimeType").isEmpty()) {
            file.mimeType = form.get("mimeType");
        }
        int voiceLength = Support.leadingNumber(form.get("voice_length"));
        if (voiceLength >= 0) {
            file.voiceLength = voiceLength;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Status", "OK");
        return Reply.ok(item);
    }

    /** getOssFile {fileName: "x;y;"} -> [{id, url, extension}] of the files uploaded under those names. */
    private Reply ossFiles(Call call) {
        String names = Support.form(call.body()).getOrDefault("fileName", call.param("fileName", ""));
        FileStore files = FileStore.of(call.server());
        List<Map<String, Object>> items = new ArrayList<>();
        for (String name : names.split(";")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            FileStore.StoredFile file = files.byName(name.trim());
            if (file == null || file.data == null || !tokens.containsKey(file.name)) {
                return Reply.fail(400, "文件上传未完成，请重新上传");
            }
            items.add(fileItem(call, file));
        }
        if (items.isEmpty()) {
            return Reply.fail(400, "请选择要上传的文件");
        }
        return Reply.ok(items);
    }

    /** upload (multipart, parts "file") -> UploadBean {items: [{id, url, extension}]}. */
    private Reply upload(Call call) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Support.Part part : Support.multipart(call.header("Content-Type"), call.body())) {
            if (part.filename != null) {
                items.add(fileItem(call, FileStore.of(call.server()).store(part.filename, part.data)));
            }
        }
        if (items.isEmpty()) {
            return Reply.fail(400, "请选择要上传的文件");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("items", items);
        return Reply.ok(item);
    }

    /** userMessage/setImg?mode=cloudspider (multipart, part "img") -> UploadImage {id}. */
    private Reply uploadUserImage(Call call) {
        for (Support.Part part : Support.multipart(call.header("Content-Type"), call.body())) {
            if ("img".equals(part.name) && part.filename != null) {
                FileStore.StoredFile file = FileStore.of(call.server()).store(part.filename, part.data);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(file.id));
                item.put("url", FileStore.url(call, file));
                return Reply.ok(item);
            }
        }
        return Reply.fail(400, "请选择要上传的图片");
    }

    private static Map<String, Object> fileItem(Call call, FileStore.StoredFile file) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(file.id));
        item.put("url", FileStore.url(call, file));
        item.put("extension", file.extension);
        return item;
    }

    private String randomText(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }
}
