/*
 * Persists objects in SharedPreferences as Base64 text of their Java serialized form. A save
 * writes the object through an ObjectOutputStream, Base64-encodes the bytes and commits them
 * synchronously under the key. A load reverses those steps and yields null when the key is missing
 * or the bytes cannot be read. General objects and user info share the "info" file, door keys use
 * "door", and images use a file named by the caller, so a load finds only what the matching save
 * wrote to the same file and key.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.LoginBean;

public class PreferenceStore {

	// Save Object
		public static void saveObject(Context context,String key,Object object) throws Exception{
			// A null object also fails this check and throws, because null is never an instance of
			// any type.
			if(!(object instanceof Serializable)){
				throw new Exception("User must implements Serializable");
			}
			SharedPreferences.Editor editor = context.getSharedPreferences("info",
					Context.MODE_PRIVATE).edit();
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			try {
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(
						byteArrayOutputStream);
				// A nested field that is not serializable raises NotSerializableException, which
				// is an IOException, so the catch below runs and nothing is stored.
				objectOutputStream.writeObject(object);
				// Base64 turns the binary stream into text, because putString stores only strings.
				String serializeObject = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));

				editor.putString(key, serializeObject);
				editor.commit();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Load Object
		public static Object loadObject(Context context,String key) {
			SharedPreferences preferences = context.getSharedPreferences("info",
					Context.MODE_PRIVATE);
			Object object = null;
			// An absent key yields an empty string, so the stream has no serialization header. The
			// ObjectInputStream constructor then throws, and null is returned.
			String userBase64 = preferences.getString(key, "");
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					Base64.decode(userBase64.getBytes(), Base64.DEFAULT));
			try {
				ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
				object = objectInputStream.readObject();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			return object;
		}

	//登录
	public static void saveUserInfo(Context context, String key, LoginBean.UserInfoBean object) throws Exception {
		if(!(object instanceof Serializable)){
			throw new Exception("User must implements Serializable");
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("info",
				Context.MODE_PRIVATE).edit();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			String serializeObject = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));

			editor.putString(key, serializeObject);
			editor.commit();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Load Object
	public static LoginBean.UserInfoBean loadUserInfo(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		LoginBean.UserInfoBean object = null;
		// Reads the same "info" file that saveUserInfo and saveObject write, so a key saved by one
		// can be read by the other.
		String userBase64 = preferences.getString(key, "");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				Base64.decode(userBase64.getBytes(), Base64.DEFAULT));
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			// The stored object must be a UserInfoBean, because a different type under this key
			// makes this cast throw outside the catches. Read failures here are swallowed without
			// a trace and give null.
			object = (LoginBean.UserInfoBean) objectInputStream.readObject();
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}
		return object;
	}

	//存储钥匙
	public static void saveDoorKey(Context context, String key, DoorKeysBean object) throws Exception {
		// A null bean deletes the key from "door" instead of storing anything, so loadDoorKey then
		// returns null for it.
		if(object == null){
			SharedPreferences.Editor editor = context.getSharedPreferences("door",
					Context.MODE_PRIVATE).edit();
			editor.remove(key);
			editor.commit();
			return;
		}
		if(!(object instanceof Serializable)){
			throw new Exception("User must implements Serializable");
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("door",
				Context.MODE_PRIVATE).edit();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			String serializeObject = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			editor.putString(key, serializeObject);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//读取钥匙
	public static DoorKeysBean loadDoorKey(Context context,String key) {
		SharedPreferences preferences = context.getSharedPreferences("door",
				Context.MODE_PRIVATE);
		DoorKeysBean object = null;
		// Reads from "door", the file that saveDoorKey writes. A missing key or unreadable bytes
		// return null without logging.
		String userBase64 = preferences.getString(key, "");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				Base64.decode(userBase64.getBytes(), Base64.DEFAULT));
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			object = (DoorKeysBean)objectInputStream.readObject();
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}
		return object;
	}

	//保存图片
	public static void saveBitmap(Context context,String spName,int id,String key){
		SharedPreferences.Editor editor = context.getSharedPreferences(spName ,
				Context.MODE_PRIVATE).edit();
		// id must name a drawable resource that decodes to a bitmap. The encoded PNG bytes are
		// stored, not the resource id.
		Bitmap mBitmap= BitmapFactory.decodeResource(context.getResources(), id);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the encoder ignores the quality argument 50.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
		String saveString = new String(Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT));
		editor.putString(key, saveString);
		editor.commit();
	}

	//读取图片
	public static Drawable loadDrawable(Context context, String spName, String key) {
		SharedPreferences read = context.getSharedPreferences(spName,
				Context.MODE_PRIVATE);
		// Reads the Base64 PNG text that saveBitmap wrote under the same file name and key, then
		// builds a Drawable from the decoded bytes.
		String imageBase64 = read.getString(key, "");
		ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(imageBase64.getBytes(), Base64.DEFAULT));
		Drawable drawable=Drawable.createFromStream(bais, "");
		return drawable;
	}
}
