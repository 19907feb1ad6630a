/*
 * Looks up the guest check-in screen's views under a root view, stores them in the activity's
 * fields and routes their clicks to activity methods. `unbind` reverses both steps. The
 * constructor must run on the UI thread after the layout is inflated, because every lookup is
 * required and fails if its id is missing. `unbind` may run only once per binding: it uses the
 * cleared `target` to detect a second call and throws.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class GuestCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in `unbind`, so null means the bindings are already
   * gone.
   */
  private GuestCheckInActivity target;

  /**
   * Each clickable view is kept here, even when the activity has no field for it (back, sex,
   * number, time, commit), so `unbind` can detach its listener later.
   */
  private View titleRightView;

  private View guestNameIconView;

  private View guestPhoneIconView;

  private View guestCarView;

  private View titleBackView;

  private View guestSexView;

  private View guestNumberView;

  private View guestTimeView;

  private View commitView;

  @UiThread
  public GuestCheckInActivity_ViewBinding(GuestCheckInActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestCheckInActivity_ViewBinding(final GuestCheckInActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the error raised when the id is absent or the view is not a
    // `TextView`; it does not affect binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
    // The same view both fills `tvHistory` and triggers `toHistory`, so it is found once and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvHistory' and method 'toHistory'");
    target.tvHistory = Utils.castView(view, R.id.title_right_tv, "field 'tvHistory'", TextView.class);
    titleRightView = view;
    // The debouncing listener swallows a repeat tap in quick succession, so a double tap does not
    // open history twice; the same holds for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
    target.mLlTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLlTitleRight'", LinearLayout.class);
    target.mTvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'mTvRoomNumber'", TextView.class);
    target.mTvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'mTvGuestName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guest_name, "field 'mIvGuestName' and method 'toAddressBook'");
    target.mIvGuestName = Utils.castView(view, R.id.iv_guest_name, "field 'mIvGuestName'", ImageView.class);
    guestNameIconView = view;
    // Both the name icon and the phone icon call `toAddressBook`, so that method cannot tell from
    // this binding which icon was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddressBook();
      }
    });
    target.mTvGuestPhone = Utils.findRequiredViewAsType(source, R.id.tv_guest_phone, "field 'mTvGuestPhone'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guest_phone, "field 'mIvGuestPhone' and method 'toAddressBook'");
    target.mIvGuestPhone = Utils.castView(view, R.id.iv_guest_phone, "field 'mIvGuestPhone'", ImageView.class);
    guestPhoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAddressBook();
      }
    });
    target.mTvGuestSex = Utils.findRequiredViewAsType(source, R.id.tv_guest_sex, "field 'mTvGuestSex'", TextView.class);
    target.mTvGuestNumber = Utils.findRequiredViewAsType(source, R.id.tv_guest_number, "field 'mTvGuestNumber'", TextView.class);
    target.mTvGuestTime = Utils.findRequiredViewAsType(source, R.id.tv_guest_time, "field 'mTvGuestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guest_car, "field 'mIvGuestCar' and method 'addCars'");
    // Bound as a `TextView`, so the layout element with this id must be a `TextView` or a
    // subclass, or binding fails.
    target.mIvGuestCar = Utils.castView(view, R.id.iv_guest_car, "field 'mIvGuestCar'", TextView.class);
    guestCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCars();
      }
    });
    target.mTvGuestReason = Utils.findRequiredViewAsType(source, R.id.tv_guest_reason, "field 'mTvGuestReason'", EditText.class);
    // Only the field is set here; the adapter and layout manager for this list are not configured
    // in this binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_guest_car, "field 'mRecyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rlGuestName = Utils.findRequiredViewAsType(source, R.id.rl_guest_name, "field 'rlGuestName'", RelativeLayout.class);
    target.mGuestPoint = Utils.findRequiredViewAsType(source, R.id.tab_guest_point, "field 'mGuestPoint'", TextView.class);
    // The back arrow, sex, number, time and commit rows have listeners but no activity fields, so
    // only this binding holds a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guest_sex, "method 'selectSex'");
    guestSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guest_number, "method 'selectPeoples'");
    guestNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPeoples();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guest_time, "method 'selectTime'");
    guestTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestCheckInActivity target = this.target;
    // The throw comes before any field is touched, so a second call leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views that belong to a torn-down layout.
    target.tvTitle = null;
    target.tvHistory = null;
    target.mLlTitleRight = null;
    target.mTvRoomNumber = null;
    target.mTvGuestName = null;
    target.mIvGuestName = null;
    target.mTvGuestPhone = null;
    target.mIvGuestPhone = null;
    target.mTvGuestSex = null;
    target.mTvGuestNumber = null;
    target.mTvGuestTime = null;
    target.mIvGuestCar = null;
    target.mTvGuestReason = null;
    target.mRecyclerView = null;
    target.root = null;
    target.rlGuestName = null;
    target.mGuestPoint = null;

    // Each anonymous listener captures `target`, so it is removed from its view before the
    // reference is dropped; otherwise the views would keep the activity reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    guestNameIconView.setOnClickListener(null);
    guestNameIconView = null;
    guestPhoneIconView.setOnClickListener(null);
    guestPhoneIconView = null;
    guestCarView.setOnClickListener(null);
    guestCarView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    guestSexView.setOnClickListener(null);
    guestSexView = null;
    guestNumberView.setOnClickListener(null);
    guestNumberView = null;
    guestTimeView.setOnClickListener(null);
    guestTimeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
