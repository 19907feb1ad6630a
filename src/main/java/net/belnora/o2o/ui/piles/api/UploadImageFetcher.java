/*
 * Uploads an image as multipart form data, and separately posts a message through the JSON and
 * getAE path. The upload does not use SSUtil: it builds a one-part form body and a client created
 * with an empty string and false, unlike the JSON-based calls.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.io.File;
import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.bean.UploadImage;
import net.belnora.o2o.ui.piles.charge.ImageUploadContract;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class UploadImageFetcher implements ImageUploadContract.Model {
  @Override
  public Observable<UploadImage> queryUploadImage(File file) {//这裡的file就是上传的文件对象
    MultipartBody.Builder builder = new MultipartBody.Builder();
    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    String fileName = file.getName();
    // Upper-case extensions are lowered, replacing every occurrence in the name: "IMG_1.JPG"
    // becomes "IMG_1.jpg", and "A.JPEG" becomes "A.jpeg". The JPEG check runs first, and "JPEG"
    // does not contain "JPG", so no name is altered twice. Mixed case such as "Jpg" is left as is.
    if (fileName.contains("JPEG")) {
      fileName = fileName.replace("JPEG", "jpeg");
    }
    if (fileName.contains("JPG")) {
      fileName = fileName.replace("JPG", "jpg");
    }
    if (fileName.contains("PNG")) {
      fileName = fileName.replace("PNG", "png");
    }
    // The part is named "img", the field name the server reads the file from.
    builder.addFormDataPart("img", fileName, imgBody);
    builder.setType(MultipartBody.FORM);
    MultipartBody body = builder.build();
    return RxHelper.applyServerResult(
        ApiClient.createApi(ApiService.class, "", false).uploadUserImage(body));
  }

  @Override
  public Observable<CommonResponse> submitCommonRequest(HashMap map) {
    SSUtil instance = new SSUtil();
    String json = GsonUtils.getInstance().GsonFromHashMap(map);
    return RxHelper.applyResult(
        ApiClient.createApi(ApiService.class, json).addMessage(instance.getAE(json)), true);
  }
}
