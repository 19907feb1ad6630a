/*
 * Declares an empty view, model and presenter triple, so a blank screen can still use the
 * BasePresenter pattern without declaring any methods.
 */
package net.belnora.o2o.ui.piles.charge;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;

/**
 * @feature 空白界面契约接口类
 */

public class EmptyContract {

    public interface View2 {

    }

    public interface Model extends BaseModel {

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

    }

}
