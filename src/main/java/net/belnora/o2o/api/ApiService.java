package net.belnora.o2o.api;

import c.c.a_2;
import c.c.b_2;
import c.c.f;
import c.c.o;
import c.c.p;
import c.c.s;
import c.c.t;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.o2o.bean.AccessTokenBean;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ApplyForBean;
import net.belnora.o2o.bean.ApplyForDetailsBean;
import net.belnora.o2o.bean.ApplyForDetailsChatItemBean;
import net.belnora.o2o.bean.ApplyForDetailsChatListBean;
import net.belnora.o2o.bean.ApplyForHistoryBean;
import net.belnora.o2o.bean.ApplyParkingChat;
import net.belnora.o2o.bean.ApplyParkingDetail;
import net.belnora.o2o.bean.ApplyParkingItem;
import net.belnora.o2o.bean.BulletinBean;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.bean.CaptchaBean;
import net.belnora.o2o.bean.CardChargeBean;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.bean.ChargeCardListBean;
import net.belnora.o2o.bean.ChargeDetails;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargePayDetailsBean;
import net.belnora.o2o.bean.ChargePayHistoryBean;
import net.belnora.o2o.bean.ChargeRechageOptionBean;
import net.belnora.o2o.bean.ChargeRechargeBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.bean.ChargeStateOnceBean;
import net.belnora.o2o.bean.ComlaintChatBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CommunityAnnouncementList;
import net.belnora.o2o.bean.CommunityImageList;
import net.belnora.o2o.bean.CommunityListBean;
import net.belnora.o2o.bean.CommunityNewsBean;
import net.belnora.o2o.bean.CommunityNewsDetailBean;
import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.DoorOpenTipBean;
import net.belnora.o2o.bean.FamilyMemberBean;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.bean.GuestUserInfo;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.ParkingCarManageBean;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;
import net.belnora.o2o.bean.ParkingCostDetailBean;
import net.belnora.o2o.bean.ParkingPayDetail;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.PaymentBillDetailBean;
import net.belnora.o2o.bean.PeripheralServiceBean;
import net.belnora.o2o.bean.PostComplaintChatBean;
import net.belnora.o2o.bean.PostRepairChatBean;
import net.belnora.o2o.bean.PropertyPayBean;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.bean.RecordDetailsBean;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.bean.RedPacket;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.RepairChatBean;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.bean.RepairListBean;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.bean.ShareKeysBean;
import net.belnora.o2o.bean.SingleChargeSuccessBean;
import net.belnora.o2o.bean.SplashBean;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WalletCharge;
import net.belnora.o2o.bean.WeatherDetails;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.bean.announcementBean;
import net.belnora.o2o.ui.piles.bean.Address;
import net.belnora.o2o.ui.piles.bean.BuyPilesOption;
import net.belnora.o2o.ui.piles.bean.BuyPilesPayResult;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.bean.GoodsDetail;
import net.belnora.o2o.ui.piles.bean.MemberShipCardDetail;
import net.belnora.o2o.ui.piles.bean.RentDetail;
import net.belnora.o2o.ui.piles.bean.RentRecord;
import net.belnora.o2o.ui.piles.bean.UploadImage;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.bean.VipAdverIsOpen;

import okhttp3.MultipartBody;

import rx.g_2;

/**
 * 编写network所需的所有的api
 */
public interface ApiService {
    //当前天气
    @f(a = "weatherNowInfo")
    g_2<BaseRespose<WeatherNowBean>> fetchWeatherNow(@t(a = "data") String data);

    //天气详情
    @f(a = "weatherDetail")
    g_2<BaseRespose<WeatherDetails>> fetchWeatherDetail(@t(a = "data") String data);

    //投诉评价
    @o(a = "complaintComment")
    g_2<CommonResponse> postComplaintComment(@t(a = "data") String data);

    //报修评价
    @o(a = "repairComment")
    g_2<CommonResponse> postRepairComment(@t(a = "data") String data);

    //删除投诉
    @b_2(a = "complaint")
    g_2<CommonResponse> deleteComplaint(@t(a = "data") String data);

    //投诉完成
    @p(a = "complaintSuccess")
    g_2<CommonResponse> putComplaintSuccess(@t(a = "data") String data);

    //用户换换字号
    @p(a = "userFontSize")
    g_2<CommonResponse> putUserFontSize(@t(a = "data") String data);

    //提交投诉
    @o(a = "complaint")
    g_2<CommonResponse> postComplaint(@t(a = "data") String data);

    //获取投诉对话
    @f(a = "complaintChat")
    g_2<BaseRespose<ComlaintChatBean>> fetchComplaintChat(@t(a = "data") String data);

    //投诉对话
    @o(a = "complaintChat")
    g_2<BaseRespose<PostComplaintChatBean>> postComplaintChat(@t(a = "data") String data);

    //获取公告
    @f(a = "bulletin")
    g_2<BaseRespose<BulletinBean>> fetchBulletins(@t(a = "data") String data);

    //获取公告详情
    @f(a = "bulletinDetail")
    g_2<BaseRespose<BulletinDetailBean>> fetchBulletinDetail(@t(a = "data") String data);

    //公告评论
    @o(a = "bulletinComment")
    g_2<CommonResponse> postBulletinComment(@t(a = "data") String data);

    //获取报修列表
    @f(a = "repair")
    g_2<BaseRespose<RepairListBean>> fetchRepairs(@t(a = "data") String data);

    //提交报修
    @o(a = "repair")
    g_2<CommonResponse> postRepair(@t(a = "data") String data);

    //获取报修详情
    @f(a = "repairDetail")
    g_2<BaseRespose<RepairDetailBean>> fetchRepairDetail(@t(a = "data") String data);

    //报修完成
    @p(a = "repairOk")
    g_2<CommonResponse> putRepairOk(@t(a = "data") String data);

    //获取报修对话
    @f(a = "repairChat")
    g_2<BaseRespose<RepairChatBean>> fetchRepairChat(@t(a = "data") String data);

    //报修对话
    @o(a = "repairChat")
    g_2<BaseRespose<PostRepairChatBean>> postRepairChat(@t(a = "data") String data);

    //获取社区新闻
    @f(a = "communityNews")
    g_2<BaseRespose<CommunityNewsBean>> fetchCommunityNews(@t(a = "data") String data);

    //获取社区新闻详情
    @f(a = "communityNewsDetail")
    g_2<BaseRespose<CommunityNewsDetailBean>> fetchCommunityNewsDetail(@t(a = "data") String data);

    //社区新闻点赞
    @o(a = "communityNewsPraise")
    g_2<CommonResponse> postCommunityNewsPraise(@t(a = "data") String data);

    //获取社区
    @f(a = "community")
    g_2<BaseRespose<MyVillageListBean>> fetchCommunities(@t(a = "data") String data);

    //验证码
    @f(a = "imageCaptcha")
    g_2<BaseRespose<CaptchaBean>> fetchImageCaptcha(@t(a = "data") String json);

    //支付宝对接接口
    @o(a = "paymentAliPayOrder")
    g_2<BaseRespose<AlipayBean>> postPaymentAliPayOrder(@t(a = "data") String json);

    //删除未读（清空）
    @b_2(a = "newContentStat")
    g_2<CommonResponse> deleteNewContentStat(@t(a = "data") String data);

    //设置图片
    @o(a = "userMessage/setImg?mode=cloudspider")
    g_2<BaseRespose<UploadImage>> uploadUserImage(@a_2 MultipartBody data);

    //上传
    @o(a = "upload")
    g_2<BaseRespose<UploadBean>> uploadFile(@a_2 MultipartBody file, @t(a = "app_key") String type);

    //支付宝充值钱包
    @o(a = "walletChargeAliPay")
    g_2<BaseRespose<AlipayBean>> postWalletChargeAliPay(@t(a = "data") String data);

    //微信充值钱包
    @o(a = "walletChargeWeChatPay")
    g_2<BaseRespose<WeiXinPayBean>> postWalletChargeWeChatPay(@t(a = "data") String data);

    //更新当前用户信息
    @f(a = "currentUserInfo")
    g_2<BaseRespose<LoginBean.UserInfoBean>> fetchCurrentUserInfo(@t(a = "data") String data);

    //获取充值记录
    @f(a = "walletChargeRecord")
    g_2<BaseRespose<ChargePayHistoryBean>> fetchWalletChargeRecords(@t(a = "data") String data);

    //获取缴费详情
    @f(a = "walletDetail")
    g_2<BaseRespose<ChargePayDetailsBean>> fetchWalletDetail(@t(a = "data") String data);

    //分享
    @o(a = "shareDoorAuth")
    g_2<BaseRespose<ShareKeysBean>> postShareDoorAuth(@t(a = "data") String data);

    //切换当前社区（open)
    @p(a = "communitySelect")
    g_2<CommonResponse> putCommunitySelect(@t(a = "data") String data);

    //图片轮播
    @f(a = "adImage")
    g_2<BaseRespose<CommunityImageList>> fetchAdImages(@t(a = "data") String data);

    //获取首页信息
    @f(a = "indexInfo")
    g_2<BaseRespose<MainMessageBean>> fetchIndexInfo(@t(a = "data") String data);

    //获取红点内容
    @f(a = "newContentStat")
    g_2<BaseRespose<RedPointBean>> fetchNewContentStat(@t(a = "data") String data);

    //预览公告
    @f(a = "previewBulletin")
    g_2<BaseRespose<CommunityAnnouncementList>> fetchBulletinPreview(@t(a = "data") String data);

    //获取充电桩二维码信息
    @f(a = "chargeQrCode")
    g_2<BaseRespose<ChargeListBean>> fetchChargeQrCode(@t(a = "data") String data);

    //获取充电列表
    @f(a = "chargeStatusList")
    g_2<BaseRespose<MyChargeStateBean>> fetchChargeStatusList(@t(a = "data") String data);

    //获取月卡详情
    @f(a = "chargeMonthCardChargeStatusInfo")
    g_2<BaseRespose<ChargeDetails>> fetchMonthCardChargeStatus(@t(a = "data") String data);

    //获取月卡充值选项
    @f(a = "chargeMonthCardsOption")
    g_2<BaseRespose<MonthCardListBean>> fetchMonthCardOptions(@t(a = "data") String data);

    //获取按次充值选项
    @f(a = "chargeOncePayOption")
    g_2<BaseRespose<ChargeRechageOptionBean>> fetchChargeOnceOptions(@t(a = "data") String data);


    //按次获取充电详情
    @f(a = "chargeOnceChargeStatusInfo")
    g_2<BaseRespose<ChargeStateOnceBean>> fetchChargeOnceStatus(@t(a = "data") String data);

    //获取钱包余额
    @f(a = "walletBalance")
    g_2<BaseRespose<WalletBalanceBean>> fetchWalletBalance(@t(a = "data") String data);

    //月卡充电支付接口（微信）
    @o(a = "chargeMonthCardPay")
    g_2<BaseRespose<WeiXinPayBean>> postMonthCardWeChatPay(@t(a = "data") String data);

    //月卡充电（支付宝)
    @o(a = "chargeMonthCardAliPay")
    g_2<BaseRespose<AlipayBean>> postMonthCardAliPay(@t(a = "data") String data);

    //月卡充电续费支付接口（微信
    @o(a = "chargeRenewMonthCardPay")
    g_2<BaseRespose<WeiXinPayBean>> postRenewMonthCardWeChatPay(@t(a = "data") String data);

    //月卡充电续费支付接口(支付宝）
    @o(a = "chargeRenewMonthCardAliPay")
    g_2<BaseRespose<AlipayBean>> postRenewMonthCardAliPay(@t(a = "data") String data);

    //充电是否完成
    @f(a = "chargeRecordIsSuccess")
    g_2<CommonResponse> fetchChargeRecordSuccess(@t(a = "data") String data);

    //获取充电记录
    @f(a = "chargeRecord")
    g_2<BaseRespose<RecordListBean>> fetchChargeRecords(@t(a = "data") String data);

    //获取当前用户类型
    @f(a = "currentUserType")
    g_2<BaseRespose<CurrentUserType>> fetchCurrentUserType(@t(a = "data") String data);

    //获取用户未审批和已拥有的社区列表
    @f(a = "communityList")
    g_2<BaseRespose<MyVillageListBean>> fetchCommunityList(@t(a = "data") String data);

    //获取用户已经审批通过的社区列表
    @f(a = "userCommunityList")
    g_2<BaseRespose<AdvancesPayCommunityBean>> fetchUserCommunityList(@t(a = "data") String data);

    //获取房间信息
    @f(a = "communityRoom")
    g_2<BaseRespose<SelectRoomBean>> fetchCommunityRooms(@t(a = "data") String data);

    //获取申请加入小区信息
    @f(a = "joinCommunityInfo")
    g_2<BaseRespose<ApplyForBean>> fetchJoinCommunityInfo(@t(a = "data") String data);

    //提交审批
    @o(a = "joinCommunity")
    g_2<CommonResponse> postJoinCommunity(@t(a = "data") String data);

    //获取申请历史记录
    @f(a = "joinCommunity")
    g_2<BaseRespose<ApplyForHistoryBean>> fetchJoinCommunityHistory(@t(a = "data") String data);

    //获取申请详情
    @f(a = "joinCommunityItem")
    g_2<BaseRespose<ApplyForDetailsBean>> fetchJoinCommunityDetails(@t(a = "data") String data);

    //获取审批对话
    @f(a = "joinCommunityChat")
    g_2<BaseRespose<ApplyForDetailsChatListBean>> fetchJoinCommunityChat(@t(a = "data") String data);

    //审批对话
    @o(a = "joinCommunityChat")
    g_2<BaseRespose<ApplyForDetailsChatItemBean>> postJoinCommunityChat(@t(a = "data") String data);

    //获取钥匙
    @f(a = "doorKeys")
    g_2<BaseRespose<DoorKeysBean>> fetchDoorKeys(@t(a = "data") String data);

    //获取分享钥匙
    @f(a = "doorKeysShare")
    g_2<BaseRespose<DoorKeysBean>> fetchSharedDoorKeys(@t(a = "data") String data);

    //创建访客
    @o(a = "guest")
    g_2<BaseRespose<DoorKeysBean>> postGuest(@t(a = "data") String data);

    //获取历史访客联系人
    @f(a = "guestHistoryContact")
    g_2<BaseRespose<List<GuestUserInfo>>> fetchGuestHistoryContacts(@t(a = "data") String data);

    //访客邀请记录
    @f(a = "guestList")
    g_2<BaseRespose<GuestApplyForBean>> fetchGuestList(@t(a = "data") String data);

    //获取访客邀请信息
    @f(a = "guestItem")
    g_2<BaseRespose<GuestApplyForBean.ItemsBean>> fetchGuestItem(@t(a = "data") String data);

    //获取访客列表中的社区列表
    @f(a = "guestCommunityList")
    g_2<BaseRespose<CommunityListBean>> fetchGuestCommunities(@t(a = "data") String data);

    //获账单信息
    @f(a = "payment")
    g_2<BaseRespose<PropertyPayBean>> fetchPayment(@t(a = "data") String data);

    //获取缴费记录
    @f(a = "paymentBillLists")
    g_2<BaseRespose<PropertyPayHistoryBean>> fetchPaymentBills(@t(a = "data") String data);

    //查询缴费记录
    @f(a = "paymentBillSearchS")
    g_2<BaseRespose<PropertyPayHistoryBean>> searchPaymentBills(@t(a = "data") String data);

    //获取缴费账单详情
    @f(a = "paymentBillDetail")
    g_2<BaseRespose<PaymentBillDetailBean>> fetchPaymentBillDetail(@t(a = "data") String data);

    //获取缴费订单费用详情
    @f(a = "paymentOrderCostDetail")
    g_2<BaseRespose<CostDetailBean>> fetchPaymentOrderCostDetail(@t(a = "data") String data);

    //获取缴费订单ID
    @f(a = "paymentOrder")
    g_2<BaseRespose<PayBean>> fetchPaymentOrder(@t(a = "data") String data);

    //获取预缴费
    @f(a = "preReceipt")
    g_2<BaseRespose<AdvancesReceivedPayListBean>> fetchPreReceipt(@t(a = "data") String data);

    //获取支付法式
    @f(a = "preReceiptRecharge")
    g_2<BaseRespose<PayTypeBean>> fetchPreReceiptRecharge(@t(a = "data") String data);

    //缴费微信支付
    @o(a = "paymentWeChatOrder")
    g_2<BaseRespose<WeiXinPayBean>> postPaymentWeChatOrder(@t(a = "data") String data);

    //预收物业费微信支付
    @o(a = "preReceiptWechatRecharge")
    g_2<BaseRespose<WeiXinPayBean>> postPreReceiptWeChatRecharge(@t(a = "data") String data);

    //预收物业费支付宝支付
    @o(a = "preReceiptAliPayRecharge")
    g_2<BaseRespose<AlipayBean>> postPreReceiptAliPayRecharge(@t(a = "data") String data);

    //获取App版本信息
    @f(a = "appVersion")
    g_2<BaseRespose<UpdateBean>> fetchAppVersion(@t(a = "data") String data);

    //获取App最新版本
    @f(a = "appNewestVersion")
    g_2<BaseRespose<UpdateBean>> fetchAppNewestVersion(@t(a = "data") String data);

    //获取物品租赁收益详情
    @f(a = "chargeDeviceGoodsRevenue/{id}")
    g_2<BaseRespose<RentDetail>> fetchGoodsRevenue(@s(a = "id") String id, @t(a = "data") String data);

    //获取购买充电桩记录
    @f(a = "chargeDeviceGoods")
    g_2<BaseRespose<BaseListPageBean<BuyPilesRecord>>> fetchBuyPilesRecords(@t(a = "data") String data);

    //获取充电桩租赁收益记录
    @f(a = "chargeDeviceGoodsRevenue")
    g_2<BaseRespose<BaseListPageBean<RentRecord>>> fetchRentRecords(@t(a = "data") String data);

    //获取默认的购买地址
    @f(a = "deviceGoodsAddress")
    g_2<BaseRespose<Address>> fetchDeviceGoodsAddress(@t(a = "data") String data);

    //判断打开出现提醒 弹屏
    @f(a = "getCommunityAndUserIsOpen")
    g_2<BaseRespose<CommunityAndUserIsOpen>> fetchCommunityAndUserIsOpen(@t(a = "data") String data);

    //获取购买充电桩方案
    @f(a = "chargeDeviceGoodsOptions")
    g_2<BaseRespose<BuyPilesOption>> fetchBuyPilesOptions(@t(a = "data") String data);

    //获取金融页面信息
    @f(a = "financeWebView")
    g_2<CommonResponse> fetchFinanceWebView(@t(a = "data") String data);

    //获取会员卡方案
    @f(a = "getVipCardPayOption")
    g_2<BaseRespose<MemberShipCardDetail>> fetchVipCardPayOption(@t(a = "data") String data);

    //会员卡支付
    @o(a = "payChargeVipCard")
    g_2<BaseRespose<PayOrder>> postPayChargeVipCard(@t(a = "data") String data);

    //社区是否开通会员广告
    @f(a = "getCommunityIsOpen")
    g_2<BaseRespose<VipAdverIsOpen>> fetchCommunityIsOpen(@t(a = "data") String data);

    //用户是否使用过充电
    @f(a = "getUserIsUsedCharge")
    g_2<BaseRespose<UserUsedCharge>> fetchUserIsUsedCharge(@t(a = "data") String data);

    //获取充电桩价格
    @f(a = "chargeDeviceGoods/{id}")
    g_2<BaseRespose<GoodsDetail>> fetchGoodsDetail(@s(a = "id") String id, @t(a = "data") String data);

    //月卡充电钱包支付
    @o(a = "charge/monthCard/wallet")
    g_2<BaseRespose<MonthCardWalletCharge>> postMonthCardWalletCharge(@t(a = "data") String data);

    //月卡充电续费钱包支付
    @o(a = "renew/monthCard/wallet")
    g_2<BaseRespose<MonthCardWalletCharge>> postMonthCardWalletRenew(@t(a = "data") String data);

    //充电桩支付信息
    @o(a = "chargeDevicePayInfo")
    g_2<BaseRespose<BuyPilesPayResult>> postBuyPilesPayInfo(@t(a = "data") String data);

    //设置购买充电桩的地址
    @o(a = "setDeviceGoodsAddress")
    g_2<CommonResponse> postDeviceGoodsAddress(@t(a = "data") String data);

    //充电完成
    @o(a = "chargeDone")
    g_2<CommonResponse> postChargeDone(@t(a = "data") String data);

    //获取充电卡充值方案
    @f(a = "userChargeCard/getReChargePrice")
    g_2<BaseRespose<List<CardRechargeMoney>>> fetchCardRechargePrices(@t(a = "data") String data);

    //充电卡充值
    @o(a = "userChargeCard/reChargeChargeCard")
    g_2<BaseRespose<PayOrder>> postCardRecharge(@t(a = "data") String data);

    //充电卡充值列表
    @f(a = "userChargeCard/getReChargeOrderList")
    g_2<BaseRespose<BaseListPageBean<CardChargeBean>>> fetchCardChargeOrders(@t(a = "data") String data);

    //获取充电卡充值订单信息
    @o(a = "userChargeCard/getReChargeOrderInfo")
    g_2<BaseRespose<ChargeRechargeBean>> postCardRechargeOrderInfo(@t(a = "data") String data);

    //检查月卡充电订单
    @o(a = "checkMonthChargeOrder")
    g_2<BaseNoItemResponse> postCheckMonthChargeOrder(@t(a = "data") String data);

    //开始按次充电
    @o(a = "newChargeOnceStart")
    g_2<BaseRespose<ChargeResultBean>> postNewChargeOnceStart(@t(a = "data") String data);

    //获取无感授权信息
    @f(a = "accessToken")
    g_2<BaseRespose<AccessTokenBean>> fetchAccessToken(@t(a = "data") String data);

    //获取开门提示
    @f(a = "getDoorOpenTip")
    g_2<BaseRespose<DoorOpenTipBean>> fetchDoorOpenTip(@t(a = "data") String data);

    //获取红包信息
    @f(a = "getRedPacket")
    g_2<BaseRespose<RedPacket>> fetchRedPacket(@t(a = "data") String data);

    //获取月卡充电社区
    @f(a = "chargeMonthCardCommunity")
    g_2<BaseRespose<MyVillageListBean>> fetchChargeMonthCardCommunity(@t(a = "data") String data);

    //添加消息
    @f(a = "messageAdd")
    g_2<CommonResponse> addMessage(@t(a = "data") String data);

    //获取车卡列表(物业页面)
    @f(a = "stopcard/getStopCardList")
    g_2<BaseRespose<ParkingCarManageBean>> fetchStopCardList(@t(a = "data") String data);

    //获取车卡列表(我的页面)
    @f(a = "stopcard/getStopCardList")
    g_2<BaseRespose<List<ParkingCardBean>>> fetchStopCardItems(@t(a = "data") String data);

    //获取车卡收入信息(车卡续费信息)
    @f(a = "stopcard/getStopCardIncomeInfo")
    g_2<BaseRespose<ParkingCardRenewDetail>> fetchStopCardIncomeInfo(@t(a = "data") String data);

    //获取审批记录
    @f(a = "approval/getApprovalHistory")
    g_2<BaseRespose<List<ApplyParkingItem>>> fetchApprovalHistory(@t(a = "data") String data);

    //撤销审批记录
    @b_2(a = "approval/cancelApproval")
    g_2<CommonResponse> cancelApproval(@t(a = "data") String data);

    //查看审批详情
    @f(a = "approval/getApprovalDetail")
    g_2<BaseRespose<ApplyParkingDetail>> fetchApprovalDetail(@t(a = "data") String data);

    //查看审批留言记录
    @f(a = "approval/chatToProperty")
    g_2<BaseRespose<ApplyParkingChat>> fetchApprovalChat(@t(a = "data") String data);

    //申请停车服务
    @o(a = "approval/stopCardApproval")
    g_2<CommonResponse> postStopCardApproval(@t(a = "data") String data);

    //对话(留言)
    @o(a = "approval/chatToProperty")
    g_2<BaseRespose<ApplyParkingChat>> postApprovalChat(@t(a = "data") String data);

    //获取车卡收入或缴费记录(物业车卡缴费)
    @f(a = "stopcard/getStopRecieveAndCostRecords")
    g_2<BaseRespose<List<ParkingRecordItemBean>>> fetchStopReceiveCostRecords(@t(a = "data") String data);

    //获取车卡已收收入记录(物业车卡续费)
    @f(a = "stopcard/getStopCardIncomeRecords")
    g_2<BaseRespose<List<ParkingRecordItemBean>>> fetchStopCardIncomeRecords(@t(a = "data") String data);

    //获取车卡收入详情 (物业车卡续费)
    @f(a = "stopcard/getStopCardRecieveInfo")
    g_2<BaseRespose<ParkingPayDetail>> fetchStopCardReceiveInfo(@t(a = "data") String data);

    //获取车卡费用详情 (物业车卡缴薪)
    @f(a = "stopcard/getCostDetail")
    g_2<BaseRespose<CostDetailBean>> fetchStopCardCostDetail(@t(a = "data") String data);

    //获取车票费用记录列表 (物业车卡缴薪)
    @f(a = "stopcard/getStopRecieveAndCostRecords")
    g_2<BaseRespose<List<ParkingCostDetailBean>>> fetchStopCostDetailRecords(@t(a = "data") String data);

    //获取车卡订单
    @f(a = "stopcard/getStopCardRecieveOrderInfo")
    g_2<BaseRespose<PayBean>> fetchStopCardReceiveOrder(@t(a = "data") String data);

    //获取收入订单
    @f(a = "stopcard/sureIncomeStopCard")
    g_2<BaseRespose<PayBean>> fetchSureIncomeStopCard(@t(a = "data") String data);

    //获取充电记录详情
    @f(a = "chargeRecordDetail")
    g_2<BaseRespose<RecordDetailsBean>> fetchChargeRecordDetail(@t(a = "data") String data);

    //获取充电桩信息
    @f(a = "chargeMonthCards")
    g_2<BaseRespose<ChargeCardListBean>> fetchChargeMonthCards(@t(a = "data") String data);

    //生成充电订单
    @o(a = "chargeStartMonthCharge")
    g_2<BaseRespose<ChargeResultBean>> postStartMonthCharge(@t(a = "data") String data);

    //检查月卡充电
    @o(a = "checkMonthCharge")
    g_2<BaseRespose<ChargeResultBean>> postCheckMonthCharge(@t(a = "data") String data);

    //上传头像
    @p(a = "userAvatar")
    g_2<CommonResponse> putUserAvatar(@t(a = "data") String data);

    //开关开门功能接口
    @p(a = "userOpenDoor")
    g_2<CommonResponse> putUserOpenDoor(@t(a = "data") String data);

    //设置性别
    @p(a = "userSex")
    g_2<CommonResponse> putUserSex(@t(a = "data") String data);

    //设置名字
    @p(a = "userName")
    g_2<CommonResponse> putUserName(@t(a = "data") String data);

    //重设手机号
    @p(a = "userMobile")
    g_2<CommonResponse> putUserMobile(@t(a = "data") String data);

    //修改密码
    @p(a = "userPassword")
    g_2<CommonResponse> putUserPassword(@t(a = "data") String data);

    // 忘记密码
    @p(a = "userAccount")
    g_2<CommonResponse> putUserAccount(@t(a = "data") String data);

    //获取充电提示的信息(充电按钮下的文字)
    @f(a = "chargeExplain")
    g_2<BaseRespose<ChargeRuleBean>> fetchChargeExplain(@t(a = "data") String data);

    //获取周边服务的列表
    @f(a = "NeighbourhoodList")
    g_2<BaseRespose<BaseListPageBean<PeripheralServiceBean>>> fetchNeighbourhoodList(@t(a = "data") String data);

    //获取钱包充值方案
    @f(a = "walletChargeOption")
    g_2<BaseRespose<WalletCharge>> fetchWalletChargeOptions(@t(a = "data") String data);

    //获取按次充值状态
    @f(a = "chargeRecordIsSuccessInfo")
    g_2<BaseRespose<SingleChargeSuccessBean>> fetchSingleChargeSuccess(@t(a = "data") String data);

    //获取钥匙
    @f(a = "doorKeys")
    g_2<BaseRespose<DoorKeysBean>> fetchDoorKeysSummary(@t(a = "data") String data);

    //记录开门记录
    @o(a = "doorRecord")
    g_2<CommonResponse> postDoorRecord(@t(a = "data") String data);

    //语音
    @p(a = "userNoticeVoice")
    g_2<CommonResponse> putUserNoticeVoice(@t(a = "data") String data);

    //获取家庭成员
    @f(a = "familyMember")
    g_2<BaseRespose<FamilyMemberBean>> fetchFamilyMember(@t(a = "data") String data);

    //添加家庭成员
    @o(a = "familyMember")
    g_2<CommonResponse> postFamilyMember(@t(a = "data") String data);

    //删除家庭成员
    @b_2(a = "familyMember")
    g_2<CommonResponse> deleteFamilyMember(@t(a = "data") String data);

    //引导图
    @f(a = "splash")
    g_2<BaseRespose<SplashBean>> fetchSplash(@t(a = "data") String data);

    //密码登陆
    @o(a = "passwordLogin")
    g_2<BaseRespose<LoginBean>> postPasswordLogin(@t(a = "data") String data);

    //短信登陆
    @o(a = "codeLogin")
    g_2<BaseRespose<LoginBean>> postCodeLogin(@t(a = "data") String data);

    //获取短信验证码
    @o(a = "captcha")
    g_2<CommonResponse> postCaptcha(@t(a = "data") String data);

    //报修审批
    @o(a = "repairApprovalItem")
    g_2<CommonResponse> postRepairApprovalItem(@t(a = "data") String data);

    /* 企业登录*/
    @o(a = "companyUserMobileCaptcha")
    g_2<CommonResponse> postCompanyUserMobileCaptcha(@t(a = "data") String data);

    //获取通知列表
    @f(a = "noticeList")
    g_2<BaseRespose<announcementBean>> fetchNoticeList(@t(a = "data") String data);

    /**
     * Unread counts for the repair section. The path "repairNewContentStat" is separate from
     * "newContentStat", which decodes into RedPointBean and is also cleared by
     * deleteNewContentStat. This one decodes into RepairFragmentListBean. The parameter is named
     * json here, but its annotation binds it to the same "data" key every other method uses.
     */
    @f(a = "repairNewContentStat")
    g_2<BaseRespose<RepairFragmentListBean>> fetchRepairNewContentStat(@t(a = "data") String json);

    /**
     * This complaint endpoint decodes into RepairFragmentListBean, the same type as
     * fetchRepairNewContentStat. Changing a field on that bean changes how both responses are
     * read, so the two endpoints have to keep matching shapes.
     */
    @f(a = "complaintPrioritizeShow")
    g_2<BaseRespose<RepairFragmentListBean>> fetchComplaintPrioritizeShow(@t(a = "data") String json);

    /**
     * The path is "complaints", plural. It is separate from "complaint", which postComplaint and
     * deleteComplaint use. The response is read as SuggestListBean, not as a Complaint-named type,
     * so list screens for complaints depend on that bean's fields.
     */
    @f(a = "complaints")
    g_2<BaseRespose<SuggestListBean>> fetchComplaints(@t(a = "data") String json);

    /**
     * This is the complaint counterpart of postRepairApprovalItem, and like it returns only a
     * CommonResponse with no typed payload. Callers get nothing back about the item beyond the
     * common response.
     */
    @o(a = "complaintApprovalItem")
    g_2<CommonResponse> postComplaintApprovalItem(@t(a = "data") String json);

    /**
     * Complaint detail is read into SuggestDetail, while repair detail at "repairDetail" uses
     * RepairDetailBean. The two detail types are independent, so a field added for one does not
     * appear in the other.
     */
    @f(a = "complaintDetail")
    g_2<BaseRespose<SuggestDetail>> fetchComplaintDetail(@t(a = "data") String json);

    /**
     * This reads existing evaluation data for a complaint. Submitting the evaluation goes through
     * postComplaintComment at "complaintComment". The response type ComplaintCommentInfo is shared
     * with fetchRepairCommentInfo.
     */
    @f(a = "complaintCommentInfo")
    g_2<BaseRespose<ComplaintCommentInfo>> fetchComplaintCommentInfo(@t(a = "data") String json);

    /**
     * Repair evaluation info reuses ComplaintCommentInfo. A change to that type has to fit both
     * the "complaintCommentInfo" and "repairCommentInfo" responses. Submitting a repair evaluation
     * goes through postRepairComment.
     */
    @f(a = "repairCommentInfo")
    g_2<BaseRespose<ComplaintCommentInfo>> fetchRepairCommentInfo(@t(a = "data") String json);
}
