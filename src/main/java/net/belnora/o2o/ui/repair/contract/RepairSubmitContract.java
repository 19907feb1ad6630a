package net.belnora.o2o.ui.repair.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;

import rx.Observable;

/**
 * 新建报修：提交报修与上传图片的数据层
 */
public class RepairSubmitContract {

    public interface RepairCommitModel extends BaseModel {

        Observable<CommonResponse> submitRepair(HashMap param);

        Observable<UploadBean> uploadImages(List<File> fileList);
    }
}
