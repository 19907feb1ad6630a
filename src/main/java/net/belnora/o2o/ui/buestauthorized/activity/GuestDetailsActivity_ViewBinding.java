/*
 * Binds the views of the guest details screen onto fields of GuestDetailsActivity and sends
 * debounced clicks on the title back button to its back() method. The one-argument constructor
 * searches the whole window, so the activity's layout must already be set when it runs. Every
 * lookup is required, so a missing id or a view of the wrong type stops binding with an exception.
 * unbind() clears all of this again and may run only once, because it empties target before
 * anything else.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class GuestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private GuestDetailsActivity target;

  /**
   * Kept only so that unbind() can remove the click listener from the back button, since the
   * activity has no field for that view.
   */
  private View viewTitleBack;

  @UiThread
  public GuestDetailsActivity_ViewBinding(GuestDetailsActivity target) {
    // The decor view is the root of the whole window, so any view from the layout passed to
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestDetailsActivity_ViewBinding(final GuestDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given type.
    // The quoted text names the field in that error.
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTile'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'mTvCar'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tvCommunity, "field 'mTvCommunity'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'mTvRoom'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
    target.mRlLayouts = Utils.findRequiredViewAsType(source, R.id.rl_layouts, "field 'mRlLayouts'", RelativeLayout.class);
    target.mIvXuxian = Utils.findRequiredViewAsType(source, R.id.iv_xuxian, "field 'mIvXuxian'", ImageView.class);
    target.mTvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_checkIn, "field 'mTvCheckIn'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mTvPassUserName = Utils.findRequiredViewAsType(source, R.id.tv_pass_user_name, "field 'mTvPassUserName'", TextView.class);
    target.mTvPassDoorName = Utils.findRequiredViewAsType(source, R.id.tv_pass_door_name, "field 'mTvPassDoorName'", TextView.class);
    target.mTvPassTime = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'mTvPassTime'", TextView.class);
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mLlPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'mLlPicture'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // mTv_car (id tv_car) and mTvCar (id tvCar) are bound from two distinct ids, so the layout
    // must contain both.
    target.mTv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTv_car'", TextView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivPhoneDoor = Utils.findRequiredViewAsType(source, R.id.iv_phone_door, "field 'ivPhoneDoor'", ImageView.class);
    // The field tvAddTime is filled from the id tvGuestTime, not from an id that matches the
    // field's name.
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvGuestTime, "field 'tvAddTime'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    // The back button is looked up as a plain View because only a listener is attached to it. The
    // quoted text names the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    viewTitleBack = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread has run, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not this.target, so it does not depend on the
        // field that unbind() clears.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a later or re-entrant call fails the guard above
    // and does not repeat the teardown.
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Code that runs after
    // unbind() sees null in them.
    target.mTvTile = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mTvSex = null;
    target.mTvPhone = null;
    target.mTvNumber = null;
    target.mTvCar = null;
    target.mTvCommunity = null;
    target.mTvRoom = null;
    target.mTvTime = null;
    target.mTvReason = null;
    target.mRlLayouts = null;
    target.mIvXuxian = null;
    target.mTvCheckIn = null;
    target.mRlLayout = null;
    target.mLlLayout = null;
    target.mTvPassUserName = null;
    target.mTvPassDoorName = null;
    target.mTvPassTime = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mLlPicture = null;
    target.mLlBottom = null;
    target.mTv_car = null;
    target.llCar = null;
    target.ivPhone = null;
    target.ivPhoneDoor = null;
    target.tvAddTime = null;
    target.llSex = null;
    target.llNumber = null;

    // The anonymous listener holds the activity. Detaching it means the button no longer reaches
    // back() or keeps the activity referenced.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
