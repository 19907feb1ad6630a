/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Serves the kept files (Files) as their bytes: files/{id}, asked for without an access token
 * and answered unencrypted, as image loaders and downloads ask for them.
 */
package net.belnora.o2o.stubserver;

final class FileArea implements Area {

    static final String PATH = "files";

    @Override
    public void register(Router router) {
        router.get(PATH + "/{id}", this::file).withoutAccessToken().plain();
    }

    private Reply file(Call call) {
        Files.StoredFile file = null;
        try {
            file = call.server().files().get(Integer.parseInt(call.pathParam("id")));
        } catch (NumberFormatException e) {
            // not a file number
        }
        if (file == null) {
            throw new Refusal(404, "文件不存在");
        }
        return Reply.raw(file.contentType, file.bytes);
    }
}
