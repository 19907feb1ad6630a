/*
 * Keeps a chat list and its BaseMultiItemQuickAdapter in step while messages are built, sent,
 * retried and played. New messages go in at index 0 via addChat. loadCount and getResultPosition
 * convert between adapter indexes and result positions, which stay fixed as items are added at the
 * front. Send results update each item's send state and redraw its row, while getFileMap and
 * getTextMap build request parameter maps. Voice rows play through AudioPlayUtil, and a remote
 * file is first downloaded to a cache file; the field positions remembers the row last started so
 * it can later be marked stopped. destory drops the list and adapter, so it has to come last.
 */
package net.belnora.o2o.utils.chat;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtemex.security.securitylib.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.download.DownloadListener;
import net.belnora.baselibrary.commonwidget.download.DownloadManager2;
import net.belnora.baselibrary.commonwidget.download.DownloadTask;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.utils.CloseUtils;
import net.belnora.o2o.utils.DateUtils;
import net.belnora.o2o.view.audioplayer.AudioPlayUtil;
import net.belnora.o2o.view.audioplayer.PlayListener;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

public class  ChatHelper <T extends MultiItemEntity> {
    public static final int SEND_TYPE_OWNER = 0;

    public static final int SEND_SUCCESS = 0;

    /**
     * Send states stored on each ChatBean: new messages start at STATE_LODING, and the sendSuccess
     * and sendFailed methods move them to STATE_SUCCESS or STATE_FAILED.
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_LODING = 1;
    public static final int STATE_FAILED = 2;
    /**
     * Play states for voice rows; playRecord, onPause and the completion callbacks switch rows
     * between them.
     */
    public static final int PLAY_START = 1;
    public static final int PLAY_STOP = 0;

    private List<T> mlist;
    private BaseMultiItemQuickAdapter<T, BaseViewHolder> chatAdapter;

    /**
     * Number of list items that do not count toward result positions; getResultPosition, addChat
     * and getRealSize subtract it from the list size. It has to grow with every item added
     * anywhere but index 0, or result positions stop pointing at the same items.
     */
    private int loadCount = 0;

    /**
     * Adapter index of the voice row last started or being downloaded, or -1 for none; an
     * insertion at index 0 must shift it by one, which addChat and addPositions() do.
     */
    private int positions = -1;

    private String headUrl;

    /**
     * Conversation id put into the request maps; it is null until setId is called.
     */
    private String id;

    private DownloadManager2 mHttpDownManager;

    /**
     * The given list is indexed with the same numbers that are passed to notifyItemChanged, so it
     * has to be the adapter's own data list. headUrl is still null at this point, so the avatar is
     * always read from the stored avatar_image value, with an empty string as the default.
     */
    public ChatHelper(List<T> mlist, BaseMultiItemQuickAdapter chatAdapter) {
        mHttpDownManager =DownloadManager2.getInstance();
        this.mlist = mlist;
        this.chatAdapter = chatAdapter;
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = (String) SPUtils.get(AppApplication.getAppContext(), "avatar_image", "");
        }
    }

    public ChatHelper(BaseMultiItemQuickAdapter chatAdapter, String headUrl) {
        mHttpDownManager =DownloadManager2.getInstance();
        this.chatAdapter = chatAdapter;
        this.mlist = this.chatAdapter.getData();
        this.headUrl = headUrl;
    }

    public ChatHelper(BaseMultiItemQuickAdapter chatAdapter) {
        mHttpDownManager =DownloadManager2.getInstance();
        this.chatAdapter = chatAdapter;
        this.mlist = this.chatAdapter.getData();
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = (String) SPUtils.get(AppApplication.getAppContext(), "avatar_image", "");
        }
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void addLoadCount(int loadCount) {
        this.loadCount += loadCount;
    }

    /**
     * Maps between adapter index and result position, and the mapping is its own inverse. Example:
     * with 11 items and loadCount 4, result position 6 gives 11 - 4 - 1 - 6 = 0, the newest row,
     * and adapter index 0 gives 6 back. After one more insert at index 0 the size is 12, so 6 maps
     * to index 1, which is the same item.
     */
    public int getResultPosition(int i) {
        return mlist.size() - loadCount - 1 - i;
    }

    /**
     * Toggles playback of a received voice message; own messages (isSelf) and content types other
     * than 2 are ignored. A remote URL maps to a cache file named by the MD5 of the URL plus .aac,
     * so a downloaded file is found again on the next tap; a local URL is used directly as the
     * file path.
     */
    public void playRecord(final int position, boolean isSelf) {
        if (!isSelf) {
            final BaseChatMuiltiple<ChatBean> mData = (BaseChatMuiltiple<ChatBean>) mlist.get(position);
            if (mData.getChatListBean().getContent().getType() == 2) {
                String path;
                if (mData.getChatListBean().getContent().getUrl().startsWith("http")) {
                    path = DownFileUtils.getImagesDir(AppApplication.getAppContext(), "voiceCache")
                      + MD5Utils.md5Data(mData.getChatListBean().getContent().getUrl())
                      + ".aac";
                } else {
                    path = mData.getChatListBean().getContent().getUrl();
                }
                final File file = new File(path);
                LogUtils.loge("路径：：" + path + "：：文件是否存在：：" + file.exists());
                // Marks the row remembered from the last tap as stopped before handling this tap.
                if (positions != -1) {
                    ((BaseChatMuiltiple<ChatBean>) mlist.get(positions))
                      .getChatListBean().setPlaystate(ChatHelper.PLAY_STOP);
                    chatAdapter.notifyItemChanged(positions);
                }
                if (file.exists()) {
                    // Tapping a row whose file is already playing stops it instead of restarting
                    // it.
                    if (AudioPlayUtil.isPlaying(file.getAbsolutePath())) {
                        ((BaseChatMuiltiple<ChatBean>) mlist.get(this.positions))
                          .getChatListBean().setPlaystate(ChatHelper.PLAY_STOP);
                        chatAdapter.notifyItemChanged(this.positions);
                        AudioPlayUtil.stop();
                    } else {
                        mData.getChatListBean().setPlaystate(ChatHelper.PLAY_START);
                        chatAdapter.notifyItemChanged(position);
                        // On completion the row at positions is reset rather than the captured
                        // position, because addChat may have shifted positions since playback
                        // started.
                        AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                            @Override
                            public void onCompletion() {
                                if (ChatHelper.this.positions != -1) {
                                    ((BaseChatMuiltiple<ChatBean>) mlist.get(ChatHelper.this.positions))
                                      .getChatListBean().setPlaystate(ChatHelper.PLAY_STOP);
                                    chatAdapter.notifyItemChanged(ChatHelper.this.positions);
                                }
                            }
                        });
                    }
                    // Remembered in both branches so that the next tap or onPause can reset this
                    // row.
                    this.positions = position;
                } else {
                    // A missing remote file is downloaded to the cache path and played when the
                    // download finishes; a missing local file only shows a message.
                    if (mData.getChatListBean().getContent().getUrl().startsWith("http")) {
                        DownloadTask mDownTask = new DownloadTask(mData.getChatListBean().getContent().getUrl());
                        mDownTask.setSavePath(path);
                        mDownTask.setListener(new DownloadListener<DownloadTask>() {
                            @Override
                            public void onNext(DownloadTask downloadInfo) {

                            }

                            @Override
                            public void onStart() {
                                // Progress status 1 marks the row as downloading; onComplete and
                                // onError set it back to 0.
                                mData.getChatListBean().setProgress_status(1);
                                chatAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onComplete() {
                                // positions was set to this row when the download began, so this
                                // usually resets this same row just before it is marked playing
                                // again below.
                                if (ChatHelper.this.positions!=-1){
                                    ((BaseChatMuiltiple<ChatBean>) mlist.get(ChatHelper.this.positions))
                                            .getChatListBean().setPlaystate(ChatHelper.PLAY_STOP);
                                    chatAdapter.notifyItemChanged(ChatHelper.this.positions);

                                }
                                mData.getChatListBean().setProgress_status(0);
                                mData.getChatListBean().setPlaystate(ChatHelper.PLAY_START);
                                chatAdapter.notifyItemChanged(position);
                                AudioPlayUtil.play(AppApplication.getAppContext(), file.getAbsolutePath(), new PlayListener() {
                                    @Override
                                    public void onCompletion() {
                                        if (ChatHelper.this.positions != -1) {
                                            ((BaseChatMuiltiple<ChatBean>) mlist.get(ChatHelper.this.positions))
                                              .getChatListBean().setPlaystate(ChatHelper.PLAY_STOP);
                                            chatAdapter.notifyItemChanged(ChatHelper.this.positions);
                                        }
                                    }
                                });
                                ChatHelper.this.positions = position;

                            }

                            @Override
                            public void onPause() {
                                super.onPause();

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mData.getChatListBean().setProgress_status(0);
                                chatAdapter.notifyItemChanged(position);
                                ToastUitl.showShort("网络不给力，请重试");
                            }

                            @Override
                            public void updateProgress(long downloaded, long total) {
                            }

                            @Override
                            public void onStop() {
                                super.onStop();
                            }
                        });
                        mHttpDownManager.startDown(mDownTask);
                        // Set at once, so another tap or onPause during the download still resets
                        // this row.
                        positions=position;
                    } else {
                        ToastUitl.showShort("当前文件不存在，或者已经被删除，请刷新列表");
                    }

                }

            }
        }
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }

    public void resetPositions() {
        this.positions = -1;
    }

    /**
     * For an item inserted at index 0 without addChat, this keeps positions on the same row; -1
     * stays -1.
     */
    public void addPositions() {
        if (this.positions != -1) {
            this.positions++;
        }
    }

    /**
     * Adds the offset even when positions is -1.
     */
    public void addPositions(int addPositions) {
        this.positions += addPositions;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Writes server data ids back onto the sent items, then builds the request map. position is a
     * result position, and result is a comma-separated id list whose last id goes to position, the
     * one before it to position - 1, and so on. Example: position 5 and result "11,12,13" give
     * result position 5 id 13, position 4 id 12 and position 3 id 11. Each piece has to parse as
     * an int, or parseInt throws NumberFormatException.
     */
    public HashMap getFileMap(int position, String url, String id, String result) {
        String str[] = result.split(",");
        int end = str.length - 1;
        for (int i = position; i >= position - str.length + 1; i--) {
            ((BaseChatMuiltiple<ChatBean>) chatAdapter.getItem(getResultPosition(i)))
              .getChatListBean().getContent().setDataId(Integer.parseInt(str[end
            ]));
            end--;
        }
        HashMap<String, String> map = new HashMap<>();
        // Several ids are sent as content type 1; a single id is sent as type 2 with the voice
        // length when the URL ends in aac, and as type 1 otherwise.
        if (str.length > 1) {
            map.put("content_type", "1");
        } else {
            if (str.length == 1) {
                if (url.endsWith("aac")) {
                    map.put("content_type", "2");
                    map.put("voice_length", String.valueOf(
                      ((BaseChatMuiltiple<ChatBean>) chatAdapter.getItem(getResultPosition(position)))
                        .getChatListBean().getContent().getLength()));
                } else {
                    map.put("content_type", "1");
                }
            } else {
                // Reached only when split yields no pieces, for example with result ",": no ids
                // are written and the map comes back empty.
                return map;
            }
        }
        map.put("id", id);
        map.put("data_id", result);
        return map;


    }

    public HashMap getTextMap(int position, String id, String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("content_type", "0");
        map.put("text", text);
        return map;
    }

    /**
     * Wraps path in a one-element list; addNum is only written to the log.
     */
    public synchronized List<File> getFileList(int addNum, String path) {
        List<File> list = new ArrayList<>();
        Log.e("addFileRequest", "" + addNum);
        list.add(new File(path));
        return list;
    }


    /**
     * Items that are not BaseChatMuiltiple are redrawn but left unchanged.
     */
    public void sendSuccess(int position) {
        T t = chatAdapter.getItem(position);
        if (t instanceof BaseChatMuiltiple) {
            ((BaseChatMuiltiple<ChatBean>) t).getChatListBean().setSendState(STATE_SUCCESS);
        }
        chatAdapter.notifyItemChanged(position);

    }

    /**
     * Marks count items from position downward: position 4 with count 3 covers adapter indexes 4,
     * 3 and 2, and then the whole list is redrawn. These are adapter indexes, not result
     * positions.
     */
    public void sendSomeSuccess(int position, int count) {
        for (int i = position; i >= position - count + 1; i--) {
            T t = chatAdapter.getItem(i);
            if (t instanceof BaseChatMuiltiple) {
                ((BaseChatMuiltiple<ChatBean>) t).getChatListBean().setSendState(STATE_SUCCESS);
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    public void sendFailed(int position) {
        T t = chatAdapter.getItem(position);
        if (t instanceof BaseChatMuiltiple) {
            ((BaseChatMuiltiple<ChatBean>) t).getChatListBean().setSendState(STATE_FAILED);
        }
        chatAdapter.notifyItemChanged(position);
    }

    /**
     * Same range as sendSomeSuccess.
     */
    public void sendSomeFailed(int position, int count) {
        for (int i = position; i >= position - count + 1; i--) {
            T t = chatAdapter.getItem(i);
            if (t instanceof BaseChatMuiltiple) {
                ((BaseChatMuiltiple<ChatBean>) t).getChatListBean().setSendState(STATE_FAILED);
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Each retry helper sets the item back to STATE_LODING and redraws it before returning what
     * the resend request needs.
     */
    public HashMap getTextFailed(int position) {
        BaseChatMuiltiple<ChatBean> muiltiple = (BaseChatMuiltiple<ChatBean>) mlist.get(position);
        muiltiple.getChatListBean().setSendState(ChatHelper.STATE_LODING);
        chatAdapter.notifyItemChanged(position);
        return getTextMap(mlist.size(), id,
          muiltiple.getChatListBean().getContent().getText());
    }

    public List<File> getFileFailed(int position) {
        BaseChatMuiltiple<ChatBean> muiltiple = (BaseChatMuiltiple<ChatBean>) mlist.get(position);
        muiltiple.getChatListBean().setSendState(ChatHelper.STATE_LODING);
        chatAdapter.notifyItemChanged(position);
        List<File> list = new ArrayList<>();
        list.add(new File(muiltiple.getChatListBean().getContent().getUrl()));
        return list;
    }

    public HashMap getFileMapFailed(int position) {
        BaseChatMuiltiple<ChatBean> muiltiple = (BaseChatMuiltiple<ChatBean>) mlist.get(position);
        muiltiple.getChatListBean().setSendState(ChatHelper.STATE_LODING);
        chatAdapter.notifyItemChanged(position);
        // position is an adapter index, and because the mapping is its own inverse,
        // getResultPosition turns it into the result position that getFileMap expects. With the
        // single stored data id, the map gets content type 2 for aac URLs and 1 otherwise.
        return getFileMap(getResultPosition(position),
          muiltiple.getChatListBean().getContent().getUrl(),
          id, String.valueOf(muiltiple.getChatListBean().getContent()
            .getDataId()));
    }

    /**
     * Puts the item at adapter index 0 and returns its result position. Example: 10 items and
     * loadCount 4 return 10 - 4 = 6, and getResultPosition(6) on the new size of 11 is 0, the new
     * item.
     */
    public int addChat(T chatBean) {
        int position=mlist.size();
        chatAdapter.addData(0, chatBean);
        // The insert shifts every existing row down by one, including the row being played.
        if (this.positions != -1) {
            this.positions = this.positions + 1;
        }
        return position-loadCount;
    }


    /**
     * Item count without the loadCount items.
     */
    public int getRealSize() {
        return mlist.size() - loadCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Content type 0 is text, 1 is image and 2 is voice, matching the checks in playRecord and
     * getFileMap; send type 0 equals SEND_TYPE_OWNER.
     */
    public ChatBean getChatText(String string) {
        ChatBean bean = getChatBean();
        bean.setSend_type(0);
        ChatBean.ContentBean bean1 = new ChatBean.ContentBean();
        bean1.setType(0);
        bean1.setText(string);
        bean.setContent(bean1);

        return bean;
    }

    public ChatBean getChatImage(String path) {
        ChatBean bean = getChatBean();
        bean.setSend_type(0);
        ChatBean.ContentBean bean1 = new ChatBean.ContentBean();
        bean1.setType(1);
        bean1.setUrl(path);
        bean.setContent(bean1);
        return bean;
    }

    public ChatBean getChatVoice(String path, int length) {
        ChatBean bean = getChatBean();
        bean.setSend_type(0);
        bean.setPlaystate(ChatHelper.PLAY_STOP);
        ChatBean.ContentBean bean1 = new ChatBean.ContentBean();
        bean1.setType(2);
        bean1.setUrl(path);
        bean1.setLength(length);
        bean.setContent(bean1);
        return bean;
    }

    /**
     * Common base for outgoing messages: the current avatar, the current time, and STATE_LODING
     * until a send result arrives.
     */
    public ChatBean getChatBean() {
        ChatBean bean = new ChatBean();
        bean.setAvatar_image(headUrl);
        bean.setSend_type(0);
        bean.setTime(DateUtils.getCurrentTime());
        bean.setSendState(ChatHelper.STATE_LODING);

        return bean;
    }
    /**
     * Same as getChatBean(), but with the given avatar URL in place of headUrl.
     */
    public ChatBean getChatBean(String url) {
        ChatBean bean = new ChatBean();
        bean.setAvatar_image(url);
        bean.setSend_type(0);
        bean.setTime(DateUtils.getCurrentTime());
        bean.setSendState(ChatHelper.STATE_LODING);

        return bean;
    }

    /**
     * Copies in 1024-byte chunks and returns true only when every read and write succeeded; any
     * exception is printed and gives false. The finally block passes both streams to
     * CloseUtils.closeIO, including when opening the output file fails after the input was opened.
     */
    public boolean copyFile(String oldPath, String newPath) {
        boolean isok = false;
        InputStream inStream = null;
        OutputStream fs = null;
        try {
            int byteread;
            inStream = new FileInputStream(oldPath);
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
                fs.flush();
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(inStream, fs);
        }
        return isok;

    }

    /**
     * Returns false when the file could not be deleted, including when it does not exist.
     */
    public boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();

    }


    /**
     * Stops playback and shows the remembered row as stopped; positions is kept, so a later
     * playRecord resets that row again.
     */
    public void onPause() {
        AudioPlayUtil.stop();
        if (positions != -1) {
            ((BaseChatMuiltiple<ChatBean>) mlist.get(positions))
              .getChatListBean().setPlaystate(ChatHelper.PLAY_STOP);
            chatAdapter.notifyItemChanged(positions);
        }
    }

    /**
     * Stops all downloads and drops the list and adapter, so this has to be the last call: any
     * later method that touches them throws NullPointerException.
     */
    public void destory() {
        if (mlist != null) {
            mlist = null;
        }
        if (chatAdapter != null) {
            chatAdapter = null;
        }
        if (mHttpDownManager!=null){
            mHttpDownManager.stopAllDown();
            mHttpDownManager=null;
        }
    }
}
