/*
 * Turns an encrypted response body into an entity: it decrypts the text with the AES key from the
 * StringBean, rewrites certain error replies into a BaseNoItemResponse shape, then parses the
 * result with the Gson adapter.
 */
package net.belnora.baselibrary.http;

import com.valtemex.security.securitylib.AESUtils;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.basebean.StringBean;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.LogUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * @des 解密服务器返回的数据并转换为实体
 */
public class EncryptedResponseConverter<T> implements Converter<ResponseBody, T> {

    private StringBean bean;
    private final TypeAdapter<T> adapter;
    /**
     * Holds the decrypted text between the steps of convert; because it is an instance field,
     * convert is synchronized so concurrent responses on one converter cannot overwrite each
     * other's text.
     */
    private String json;

    EncryptedResponseConverter(TypeAdapter<T> adapter, StringBean stringBean) {
        this.adapter = adapter;
        this.bean = stringBean;
    }

    @Override
    public synchronized T convert(ResponseBody value) throws IOException {
        try {
            String responseStr = value.string();
            try {
                //调用解密方法
                json = AESUtils.Decrypt(responseStr.trim(), bean.getAes());
                LogUtils.loge("网络请求返回数据：" + json);
            } catch (Exception e) {
                e.printStackTrace();
                // A decryption failure becomes an IOException, which Retrofit reports as a failed
                // call.
                throw new IOException(e);
            }
            //返回码非200且最后一个字段为空对象或空数组时，改用不带item的响应
            JSONObject o = new JSONObject(json);
            int code = o.getInt("code");
            // For example, {"code":500,"msg":"fail","item":{}} splits on commas to the last piece
            // "item":{}}. That splits on the colon into two parts, the second being {}}, so the
            // reply is replaced by the JSON of a BaseNoItemResponse carrying only code and msg.
            if (code != 200 && null != json && json.contains(",")) {
                String[] temp = json.split(",");
                String s1 = temp[temp.length - 1];
                if (s1.contains(":")) {
                    String[] temp2 = s1.split(":");
                    if (temp2.length == 2 && (temp2[1].equals("{}}") || temp2[1].equals("[]}"))) {
                        BaseNoItemResponse res = new BaseNoItemResponse();
                        res.setCode(code);
                        res.setMsg(o.getString("msg"));
                        json = GsonUtils.getInstance().toJson(res);
                        LogUtils.loge("网络请求返回数据：" + json);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException is only logged, so the adapter below still parses the decrypted text
            // as it stands.
            e.printStackTrace();
        } finally {
            value.close();
        }
        return adapter.fromJson(json);
    }

}
