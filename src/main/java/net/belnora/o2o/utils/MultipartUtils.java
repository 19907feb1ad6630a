/*
 * Builds a multipart/form-data body with one part per file, all under the field name file and each
 * named after its file.
 */
package net.belnora.o2o.utils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 把文件列表组成上传用的 multipart 表单，每个文件一段，字段名 file
 */
public class MultipartUtils {

    public static MultipartBody buildMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // An empty list makes build throw IllegalStateException because OkHttp requires at least
        // one part; file contents are read when the request is written.
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
        }
        return builder.build();
    }
}
