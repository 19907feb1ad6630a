/*
 * Connects ApplyParkingActivity's view fields to the views in its layout by ID, and routes clicks
 * on those views to the activity's handler methods. The constructor looks up every view and throws
 * if one is missing or of the wrong type. It gives each clickable view a debouncing click listener
 * and keeps that view in a private field. unbind may run once after construction: it nulls the
 * activity's view fields, detaches each stored listener and drops the references, so the layout no
 * longer reaches the activity through its listeners.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belnora.o2o.R;

public class ApplyParkingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as a sign that it has already
   * run.
   */
  private ApplyParkingActivity activity;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * detach that listener later.
   */
  private View llPlateNumberView;

  private View llPowerSystemView;

  private View ivUpload1View;

  private View ivDel1View;

  private View ivUpload2View;

  private View ivDel2View;

  private View ivUpload3View;

  private View ivDel3View;

  private View backView;

  private View roomInfoView;

  private View typeView;

  private View permissionView;

  private View confirmView;

  @UiThread
  public ApplyParkingActivity_ViewBinding(ApplyParkingActivity target) {
    // Uses the window's decor view as the search root, so this must be called after the activity's
    // content is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyParkingActivity_ViewBinding(final ApplyParkingActivity target, View source) {
    this.activity = target;

    // Reused for each clickable view, because the same instance must be cast into a target field
    // and also given a listener.
    View view;
    // Throws IllegalStateException with the quoted description if the ID is absent under source or
    // the view is not a TextView.
    target.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPowerSystem = Utils.findRequiredViewAsType(source, R.id.tv_power_system, "field 'tvPowerSystem'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Rows that are both a field and a click target are found once and then cast, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_plate_number, "field 'llPlateNumber' and method 'onItemClicked'");
    target.llPlateNumber = Utils.castView(view, R.id.ll_plate_number, "field 'llPlateNumber'", LinearLayout.class);
    llPlateNumberView = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a fast double tap reaches onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_power_system, "field 'llPowerSystem' and method 'onItemClicked'");
    target.llPowerSystem = Utils.castView(view, R.id.ll_power_system, "field 'llPowerSystem'", LinearLayout.class);
    llPowerSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    // Divider views are kept as plain View, so no cast is done and any view type with this ID is
    // accepted.
    target.linePowerSystem = Utils.findRequiredView(source, R.id.line_power_system, "field 'linePowerSystem'");
    target.linePlateNumber = Utils.findRequiredView(source, R.id.line_plate_number, "field 'linePlateNumber'");
    // All three upload images call onUploadPhoto and pass the clicked view, so one handler serves
    // every slot.
    view = Utils.findRequiredView(source, R.id.iv_upload1, "field 'ivUpload1' and method 'onUploadPhoto'");
    target.ivUpload1 = Utils.castView(view, R.id.iv_upload1, "field 'ivUpload1'", ImageView.class);
    ivUpload1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhoto(v);
      }
    });
    // Binds ID iv_del to the field ivDel, while its listener view is stored as ivDel1View for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onIvDelClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDelClicked(v);
      }
    });
    target.rlUpload1 = Utils.findRequiredViewAsType(source, R.id.rl_upload1, "field 'rlUpload1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload2, "field 'ivUpload2' and method 'onUploadPhoto'");
    target.ivUpload2 = Utils.castView(view, R.id.iv_upload2, "field 'ivUpload2'", ImageView.class);
    ivUpload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del2, "field 'ivDel2' and method 'onIvDelClicked'");
    target.ivDel2 = Utils.castView(view, R.id.iv_del2, "field 'ivDel2'", ImageView.class);
    ivDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDelClicked(v);
      }
    });
    target.rlUpload2 = Utils.findRequiredViewAsType(source, R.id.rl_upload2, "field 'rlUpload2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload3, "field 'ivUpload3' and method 'onUploadPhoto'");
    target.ivUpload3 = Utils.castView(view, R.id.iv_upload3, "field 'ivUpload3'", ImageView.class);
    ivUpload3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del3, "field 'ivDel3' and method 'onIvDelClicked'");
    target.ivDel3 = Utils.castView(view, R.id.iv_del3, "field 'ivDel3'", ImageView.class);
    ivDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDelClicked(v);
      }
    });
    target.rlUpload3 = Utils.findRequiredViewAsType(source, R.id.rl_upload3, "field 'rlUpload3'", RelativeLayout.class);
    // Bound only for its click method, so the activity gets no field for it, and the stored view
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Room info, type and permission rows share onItemClicked with the plate number and power
    // system rows, making five views that call the same handler.
    view = Utils.findRequiredView(source, R.id.ll_room_info, "method 'onItemClicked'");
    roomInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onItemClicked'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onItemClicked'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    // Unlike the row handlers, onConfirmClicked receives no view argument.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyParkingActivity target = this.activity;
    // A second call throws here, because the first one set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is rejected even if it would otherwise
    // reach the nulled view fields below.
    this.activity = null;

    // Nulling the activity's fields keeps it from holding views after the layout is released.
    target.mTvTitleMiddle = null;
    target.tvAccount = null;
    target.tvRoomInfo = null;
    target.tvType = null;
    target.tvPowerSystem = null;
    target.tvPlateNumber = null;
    target.tvPermission = null;
    target.etRemark = null;
    target.llPlateNumber = null;
    target.llPowerSystem = null;
    target.linePowerSystem = null;
    target.linePlateNumber = null;
    target.ivUpload1 = null;
    target.ivDel = null;
    target.rlUpload1 = null;
    target.ivUpload2 = null;
    target.ivDel2 = null;
    target.rlUpload2 = null;
    target.ivUpload3 = null;
    target.ivDel3 = null;
    target.rlUpload3 = null;

    // Each anonymous listener captures target, so removing all thirteen listeners breaks the link
    // from the views back to the activity.
    llPlateNumberView.setOnClickListener(null);
    llPlateNumberView = null;
    llPowerSystemView.setOnClickListener(null);
    llPowerSystemView = null;
    ivUpload1View.setOnClickListener(null);
    ivUpload1View = null;
    ivDel1View.setOnClickListener(null);
    ivDel1View = null;
    ivUpload2View.setOnClickListener(null);
    ivUpload2View = null;
    ivDel2View.setOnClickListener(null);
    ivDel2View = null;
    ivUpload3View.setOnClickListener(null);
    ivUpload3View = null;
    ivDel3View.setOnClickListener(null);
    ivDel3View = null;
    backView.setOnClickListener(null);
    backView = null;
    roomInfoView.setOnClickListener(null);
    roomInfoView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
