package net.belnora.o2o.ui.repair.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

/**
 * 报修订单：评价与取消的数据层
 */
public class RepairOrderContract {

    public interface OrderModel extends BaseModel {

        Observable<CommonResponse> submitEvaluation(HashMap param);

        Observable<CommonResponse> cancelRepair(HashMap param);
    }
}
