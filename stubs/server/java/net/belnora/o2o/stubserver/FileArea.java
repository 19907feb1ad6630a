/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * Serves the kept files (FileStore) by number as their bytes: files/{id}, asked for without an
 * access token and answered unencrypted, as image loaders and downloads ask for them.
 */
package net.belnora.o2o.stubserver;

final class FileArea implements Area {

    static final String PATH = "files";

    @Override
    public void register(Router router) {
        router.get(PATH + "/{id}", this::file).withoutAccessToken().plain();
    }

    private Reply file(Call call) {
        FileStore.StoredFile file = call.server().files().byId(call.pathParam("id"));
        if (file == null) {
            throw new Refusal(404, "文件不存在");
        }
        return Reply.raw(file.mimeType, file.data);
    }
}
