/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and each method becomes one request to a relative path under the base URL the
 * client is built with. Nearly every method takes its whole payload as one string bound to the
 * query key "data", even for POST, PUT and DELETE. The exceptions are two uploads that send a
 * MultipartBody as the body and two lookups that also put an id into the path. Replies are decoded
 * into BaseRespose<T> for typed results, or CommonResponse or BaseNoItemResponse for plain status
 * replies. Each call returns a cold RxJava 1 Observable, so nothing is sent until a subscriber
 * attaches.
 */
package net.belnora.o2o.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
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

import rx.Observable;

/**
 * 编写network所需的所有的api
 */
public interface ApiService {
    //当前天气
    @GET("weatherNowInfo")
    Observable<BaseRespose<WeatherNowBean>> fetchWeatherNow(@Query("data") String data);

    //天气详情
    @GET("weatherDetail")
    Observable<BaseRespose<WeatherDetails>> fetchWeatherDetail(@Query("data") String data);

    //投诉评价
    @POST("complaintComment")
    Observable<CommonResponse> postComplaintComment(@Query("data") String data);

    //报修评价
    @POST("repairComment")
    Observable<CommonResponse> postRepairComment(@Query("data") String data);

    //删除投诉
    @DELETE("complaint")
    Observable<CommonResponse> deleteComplaint(@Query("data") String data);

    //投诉完成
    @PUT("complaintSuccess")
    Observable<CommonResponse> putComplaintSuccess(@Query("data") String data);

    //用户换换字号
    @PUT("userFontSize")
    Observable<CommonResponse> putUserFontSize(@Query("data") String data);

    //提交投诉
    @POST("complaint")
    Observable<CommonResponse> postComplaint(@Query("data") String data);

    //获取投诉对话
    @GET("complaintChat")
    Observable<BaseRespose<ComlaintChatBean>> fetchComplaintChat(@Query("data") String data);

    //投诉对话
    @POST("complaintChat")
    Observable<BaseRespose<PostComplaintChatBean>> postComplaintChat(@Query("data") String data);

    //获取公告
    @GET("bulletin")
    Observable<BaseRespose<BulletinBean>> fetchBulletins(@Query("data") String data);

    //获取公告详情
    @GET("bulletinDetail")
    Observable<BaseRespose<BulletinDetailBean>> fetchBulletinDetail(@Query("data") String data);

    //公告评论
    @POST("bulletinComment")
    Observable<CommonResponse> postBulletinComment(@Query("data") String data);

    //获取报修列表
    @GET("repair")
    Observable<BaseRespose<RepairListBean>> fetchRepairs(@Query("data") String data);

    //提交报修
    @POST("repair")
    Observable<CommonResponse> postRepair(@Query("data") String data);

    //获取报修详情
    @GET("repairDetail")
    Observable<BaseRespose<RepairDetailBean>> fetchRepairDetail(@Query("data") String data);

    //报修完成
    @PUT("repairOk")
    Observable<CommonResponse> putRepairOk(@Query("data") String data);

    //获取报修对话
    @GET("repairChat")
    Observable<BaseRespose<RepairChatBean>> fetchRepairChat(@Query("data") String data);

    //报修对话
    @POST("repairChat")
    Observable<BaseRespose<PostRepairChatBean>> postRepairChat(@Query("data") String data);

    //获取社区新闻
    @GET("communityNews")
    Observable<BaseRespose<CommunityNewsBean>> fetchCommunityNews(@Query("data") String data);

    //获取社区新闻详情
    @GET("communityNewsDetail")
    Observable<BaseRespose<CommunityNewsDetailBean>> fetchCommunityNewsDetail(@Query("data") String data);

    //社区新闻点赞
    @POST("communityNewsPraise")
    Observable<CommonResponse> postCommunityNewsPraise(@Query("data") String data);

    //获取社区
    @GET("community")
    Observable<BaseRespose<MyVillageListBean>> fetchCommunities(@Query("data") String data);

    //验证码
    @GET("imageCaptcha")
    Observable<BaseRespose<CaptchaBean>> fetchImageCaptcha(@Query("data") String json);

    //支付宝对接接口
    @POST("paymentAliPayOrder")
    Observable<BaseRespose<AlipayBean>> postPaymentAliPayOrder(@Query("data") String json);

    //删除未读（清空）
    @DELETE("newContentStat")
    Observable<CommonResponse> deleteNewContentStat(@Query("data") String data);

    //设置图片
    @POST("userMessage/setImg?mode=cloudspider")
    Observable<BaseRespose<UploadImage>> uploadUserImage(@Body MultipartBody data);

    //上传
    @POST("upload")
    Observable<BaseRespose<UploadBean>> uploadFile(@Body MultipartBody file, @Query("app_key") String type);

    //支付宝充值钱包
    @POST("walletChargeAliPay")
    Observable<BaseRespose<AlipayBean>> postWalletChargeAliPay(@Query("data") String data);

    //微信充值钱包
    @POST("walletChargeWeChatPay")
    Observable<BaseRespose<WeiXinPayBean>> postWalletChargeWeChatPay(@Query("data") String data);

    //更新当前用户信息
    @GET("currentUserInfo")
    Observable<BaseRespose<LoginBean.UserInfoBean>> fetchCurrentUserInfo(@Query("data") String data);

    //获取充值记录
    @GET("walletChargeRecord")
    Observable<BaseRespose<ChargePayHistoryBean>> fetchWalletChargeRecords(@Query("data") String data);

    //获取缴费详情
    @GET("walletDetail")
    Observable<BaseRespose<ChargePayDetailsBean>> fetchWalletDetail(@Query("data") String data);

    //分享
    @POST("shareDoorAuth")
    Observable<BaseRespose<ShareKeysBean>> postShareDoorAuth(@Query("data") String data);

    //切换当前社区（open)
    @PUT("communitySelect")
    Observable<CommonResponse> putCommunitySelect(@Query("data") String data);

    //图片轮播
    @GET("adImage")
    Observable<BaseRespose<CommunityImageList>> fetchAdImages(@Query("data") String data);

    //获取首页信息
    @GET("indexInfo")
    Observable<BaseRespose<MainMessageBean>> fetchIndexInfo(@Query("data") String data);

    //获取红点内容
    @GET("newContentStat")
    Observable<BaseRespose<RedPointBean>> fetchNewContentStat(@Query("data") String data);

    //预览公告
    @GET("previewBulletin")
    Observable<BaseRespose<CommunityAnnouncementList>> fetchBulletinPreview(@Query("data") String data);

    //获取充电桩二维码信息
    @GET("chargeQrCode")
    Observable<BaseRespose<ChargeListBean>> fetchChargeQrCode(@Query("data") String data);

    //获取充电列表
    @GET("chargeStatusList")
    Observable<BaseRespose<MyChargeStateBean>> fetchChargeStatusList(@Query("data") String data);

    //获取月卡详情
    @GET("chargeMonthCardChargeStatusInfo")
    Observable<BaseRespose<ChargeDetails>> fetchMonthCardChargeStatus(@Query("data") String data);

    //获取月卡充值选项
    @GET("chargeMonthCardsOption")
    Observable<BaseRespose<MonthCardListBean>> fetchMonthCardOptions(@Query("data") String data);

    //获取按次充值选项
    @GET("chargeOncePayOption")
    Observable<BaseRespose<ChargeRechageOptionBean>> fetchChargeOnceOptions(@Query("data") String data);


    //按次获取充电详情
    @GET("chargeOnceChargeStatusInfo")
    Observable<BaseRespose<ChargeStateOnceBean>> fetchChargeOnceStatus(@Query("data") String data);

    //获取钱包余额
    @GET("walletBalance")
    Observable<BaseRespose<WalletBalanceBean>> fetchWalletBalance(@Query("data") String data);

    //月卡充电支付接口（微信）
    @POST("chargeMonthCardPay")
    Observable<BaseRespose<WeiXinPayBean>> postMonthCardWeChatPay(@Query("data") String data);

    //月卡充电（支付宝)
    @POST("chargeMonthCardAliPay")
    Observable<BaseRespose<AlipayBean>> postMonthCardAliPay(@Query("data") String data);

    //月卡充电续费支付接口（微信
    @POST("chargeRenewMonthCardPay")
    Observable<BaseRespose<WeiXinPayBean>> postRenewMonthCardWeChatPay(@Query("data") String data);

    //月卡充电续费支付接口(支付宝）
    @POST("chargeRenewMonthCardAliPay")
    Observable<BaseRespose<AlipayBean>> postRenewMonthCardAliPay(@Query("data") String data);

    //充电是否完成
    @GET("chargeRecordIsSuccess")
    Observable<CommonResponse> fetchChargeRecordSuccess(@Query("data") String data);

    //获取充电记录
    @GET("chargeRecord")
    Observable<BaseRespose<RecordListBean>> fetchChargeRecords(@Query("data") String data);

    //获取当前用户类型
    @GET("currentUserType")
    Observable<BaseRespose<CurrentUserType>> fetchCurrentUserType(@Query("data") String data);

    //获取用户未审批和已拥有的社区列表
    @GET("communityList")
    Observable<BaseRespose<MyVillageListBean>> fetchCommunityList(@Query("data") String data);

    //获取用户已经审批通过的社区列表
    @GET("userCommunityList")
    Observable<BaseRespose<AdvancesPayCommunityBean>> fetchUserCommunityList(@Query("data") String data);

    //获取房间信息
    @GET("communityRoom")
    Observable<BaseRespose<SelectRoomBean>> fetchCommunityRooms(@Query("data") String data);

    //获取申请加入小区信息
    @GET("joinCommunityInfo")
    Observable<BaseRespose<ApplyForBean>> fetchJoinCommunityInfo(@Query("data") String data);

    //提交审批
    @POST("joinCommunity")
    Observable<CommonResponse> postJoinCommunity(@Query("data") String data);

    //获取申请历史记录
    @GET("joinCommunity")
    Observable<BaseRespose<ApplyForHistoryBean>> fetchJoinCommunityHistory(@Query("data") String data);

    //获取申请详情
    @GET("joinCommunityItem")
    Observable<BaseRespose<ApplyForDetailsBean>> fetchJoinCommunityDetails(@Query("data") String data);

    //获取审批对话
    @GET("joinCommunityChat")
    Observable<BaseRespose<ApplyForDetailsChatListBean>> fetchJoinCommunityChat(@Query("data") String data);

    //审批对话
    @POST("joinCommunityChat")
    Observable<BaseRespose<ApplyForDetailsChatItemBean>> postJoinCommunityChat(@Query("data") String data);

    //获取钥匙
    @GET("doorKeys")
    Observable<BaseRespose<DoorKeysBean>> fetchDoorKeys(@Query("data") String data);

    //获取分享钥匙
    @GET("doorKeysShare")
    Observable<BaseRespose<DoorKeysBean>> fetchSharedDoorKeys(@Query("data") String data);

    //创建访客
    @POST("guest")
    Observable<BaseRespose<DoorKeysBean>> postGuest(@Query("data") String data);

    //获取历史访客联系人
    @GET("guestHistoryContact")
    Observable<BaseRespose<List<GuestUserInfo>>> fetchGuestHistoryContacts(@Query("data") String data);

    //访客邀请记录
    @GET("guestList")
    Observable<BaseRespose<GuestApplyForBean>> fetchGuestList(@Query("data") String data);

    //获取访客邀请信息
    @GET("guestItem")
    Observable<BaseRespose<GuestApplyForBean.ItemsBean>> fetchGuestItem(@Query("data") String data);

    //获取访客列表中的社区列表
    @GET("guestCommunityList")
    Observable<BaseRespose<CommunityListBean>> fetchGuestCommunities(@Query("data") String data);

    //获账单信息
    @GET("payment")
    Observable<BaseRespose<PropertyPayBean>> fetchPayment(@Query("data") String data);

    //获取缴费记录
    @GET("paymentBillLists")
    Observable<BaseRespose<PropertyPayHistoryBean>> fetchPaymentBills(@Query("data") String data);

    //查询缴费记录
    @GET("paymentBillSearchS")
    Observable<BaseRespose<PropertyPayHistoryBean>> searchPaymentBills(@Query("data") String data);

    //获取缴费账单详情
    @GET("paymentBillDetail")
    Observable<BaseRespose<PaymentBillDetailBean>> fetchPaymentBillDetail(@Query("data") String data);

    //获取缴费订单费用详情
    @GET("paymentOrderCostDetail")
    Observable<BaseRespose<CostDetailBean>> fetchPaymentOrderCostDetail(@Query("data") String data);

    //获取缴费订单ID
    @GET("paymentOrder")
    Observable<BaseRespose<PayBean>> fetchPaymentOrder(@Query("data") String data);

    //获取预缴费
    @GET("preReceipt")
    Observable<BaseRespose<AdvancesReceivedPayListBean>> fetchPreReceipt(@Query("data") String data);

    //获取支付法式
    @GET("preReceiptRecharge")
    Observable<BaseRespose<PayTypeBean>> fetchPreReceiptRecharge(@Query("data") String data);

    //缴费微信支付
    @POST("paymentWeChatOrder")
    Observable<BaseRespose<WeiXinPayBean>> postPaymentWeChatOrder(@Query("data") String data);

    //预收物业费微信支付
    @POST("preReceiptWechatRecharge")
    Observable<BaseRespose<WeiXinPayBean>> postPreReceiptWeChatRecharge(@Query("data") String data);

    //预收物业费支付宝支付
    @POST("preReceiptAliPayRecharge")
    Observable<BaseRespose<AlipayBean>> postPreReceiptAliPayRecharge(@Query("data") String data);

    //获取App版本信息
    @GET("appVersion")
    Observable<BaseRespose<UpdateBean>> fetchAppVersion(@Query("data") String data);

    //获取App最新版本
    @GET("appNewestVersion")
    Observable<BaseRespose<UpdateBean>> fetchAppNewestVersion(@Query("data") String data);

    //获取物品租赁收益详情
    @GET("chargeDeviceGoodsRevenue/{id}")
    Observable<BaseRespose<RentDetail>> fetchGoodsRevenue(@Path("id") String id, @Query("data") String data);

    //获取购买充电桩记录
    @GET("chargeDeviceGoods")
    Observable<BaseRespose<BaseListPageBean<BuyPilesRecord>>> fetchBuyPilesRecords(@Query("data") String data);

    //获取充电桩租赁收益记录
    @GET("chargeDeviceGoodsRevenue")
    Observable<BaseRespose<BaseListPageBean<RentRecord>>> fetchRentRecords(@Query("data") String data);

    //获取默认的购买地址
    @GET("deviceGoodsAddress")
    Observable<BaseRespose<Address>> fetchDeviceGoodsAddress(@Query("data") String data);

    //判断打开出现提醒 弹屏
    @GET("getCommunityAndUserIsOpen")
    Observable<BaseRespose<CommunityAndUserIsOpen>> fetchCommunityAndUserIsOpen(@Query("data") String data);

    //获取购买充电桩方案
    @GET("chargeDeviceGoodsOptions")
    Observable<BaseRespose<BuyPilesOption>> fetchBuyPilesOptions(@Query("data") String data);

    //获取金融页面信息
    @GET("financeWebView")
    Observable<CommonResponse> fetchFinanceWebView(@Query("data") String data);

    //获取会员卡方案
    @GET("getVipCardPayOption")
    Observable<BaseRespose<MemberShipCardDetail>> fetchVipCardPayOption(@Query("data") String data);

    //会员卡支付
    @POST("payChargeVipCard")
    Observable<BaseRespose<PayOrder>> postPayChargeVipCard(@Query("data") String data);

    //社区是否开通会员广告
    @GET("getCommunityIsOpen")
    Observable<BaseRespose<VipAdverIsOpen>> fetchCommunityIsOpen(@Query("data") String data);

    //用户是否使用过充电
    @GET("getUserIsUsedCharge")
    Observable<BaseRespose<UserUsedCharge>> fetchUserIsUsedCharge(@Query("data") String data);

    //获取充电桩价格
    @GET("chargeDeviceGoods/{id}")
    Observable<BaseRespose<GoodsDetail>> fetchGoodsDetail(@Path("id") String id, @Query("data") String data);

    //月卡充电钱包支付
    @POST("charge/monthCard/wallet")
    Observable<BaseRespose<MonthCardWalletCharge>> postMonthCardWalletCharge(@Query("data") String data);

    //月卡充电续费钱包支付
    @POST("renew/monthCard/wallet")
    Observable<BaseRespose<MonthCardWalletCharge>> postMonthCardWalletRenew(@Query("data") String data);

    //充电桩支付信息
    @POST("chargeDevicePayInfo")
    Observable<BaseRespose<BuyPilesPayResult>> postBuyPilesPayInfo(@Query("data") String data);

    //设置购买充电桩的地址
    @POST("setDeviceGoodsAddress")
    Observable<CommonResponse> postDeviceGoodsAddress(@Query("data") String data);

    //充电完成
    @POST("chargeDone")
    Observable<CommonResponse> postChargeDone(@Query("data") String data);

    //获取充电卡充值方案
    @GET("userChargeCard/getReChargePrice")
    Observable<BaseRespose<List<CardRechargeMoney>>> fetchCardRechargePrices(@Query("data") String data);

    //充电卡充值
    @POST("userChargeCard/reChargeChargeCard")
    Observable<BaseRespose<PayOrder>> postCardRecharge(@Query("data") String data);

    //充电卡充值列表
    @GET("userChargeCard/getReChargeOrderList")
    Observable<BaseRespose<BaseListPageBean<CardChargeBean>>> fetchCardChargeOrders(@Query("data") String data);

    //获取充电卡充值订单信息
    @POST("userChargeCard/getReChargeOrderInfo")
    Observable<BaseRespose<ChargeRechargeBean>> postCardRechargeOrderInfo(@Query("data") String data);

    //检查月卡充电订单
    @POST("checkMonthChargeOrder")
    Observable<BaseNoItemResponse> postCheckMonthChargeOrder(@Query("data") String data);

    //开始按次充电
    @POST("newChargeOnceStart")
    Observable<BaseRespose<ChargeResultBean>> postNewChargeOnceStart(@Query("data") String data);

    //获取无感授权信息
    @GET("accessToken")
    Observable<BaseRespose<AccessTokenBean>> fetchAccessToken(@Query("data") String data);

    //获取开门提示
    @GET("getDoorOpenTip")
    Observable<BaseRespose<DoorOpenTipBean>> fetchDoorOpenTip(@Query("data") String data);

    //获取红包信息
    @GET("getRedPacket")
    Observable<BaseRespose<RedPacket>> fetchRedPacket(@Query("data") String data);

    //获取月卡充电社区
    @GET("chargeMonthCardCommunity")
    Observable<BaseRespose<MyVillageListBean>> fetchChargeMonthCardCommunity(@Query("data") String data);

    //添加消息
    @GET("messageAdd")
    Observable<CommonResponse> addMessage(@Query("data") String data);

    //获取车卡列表(物业页面)
    @GET("stopcard/getStopCardList")
    Observable<BaseRespose<ParkingCarManageBean>> fetchStopCardList(@Query("data") String data);

    //获取车卡列表(我的页面)
    @GET("stopcard/getStopCardList")
    Observable<BaseRespose<List<ParkingCardBean>>> fetchStopCardItems(@Query("data") String data);

    //获取车卡收入信息(车卡续费信息)
    @GET("stopcard/getStopCardIncomeInfo")
    Observable<BaseRespose<ParkingCardRenewDetail>> fetchStopCardIncomeInfo(@Query("data") String data);

    //获取审批记录
    @GET("approval/getApprovalHistory")
    Observable<BaseRespose<List<ApplyParkingItem>>> fetchApprovalHistory(@Query("data") String data);

    //撤销审批记录
    @DELETE("approval/cancelApproval")
    Observable<CommonResponse> cancelApproval(@Query("data") String data);

    //查看审批详情
    @GET("approval/getApprovalDetail")
    Observable<BaseRespose<ApplyParkingDetail>> fetchApprovalDetail(@Query("data") String data);

    //查看审批留言记录
    @GET("approval/chatToProperty")
    Observable<BaseRespose<ApplyParkingChat>> fetchApprovalChat(@Query("data") String data);

    //申请停车服务
    @POST("approval/stopCardApproval")
    Observable<CommonResponse> postStopCardApproval(@Query("data") String data);

    //对话(留言)
    @POST("approval/chatToProperty")
    Observable<BaseRespose<ApplyParkingChat>> postApprovalChat(@Query("data") String data);

    //获取车卡收入或缴费记录(物业车卡缴费)
    @GET("stopcard/getStopRecieveAndCostRecords")
    Observable<BaseRespose<List<ParkingRecordItemBean>>> fetchStopReceiveCostRecords(@Query("data") String data);

    //获取车卡已收收入记录(物业车卡续费)
    @GET("stopcard/getStopCardIncomeRecords")
    Observable<BaseRespose<List<ParkingRecordItemBean>>> fetchStopCardIncomeRecords(@Query("data") String data);

    //获取车卡收入详情 (物业车卡续费)
    @GET("stopcard/getStopCardRecieveInfo")
    Observable<BaseRespose<ParkingPayDetail>> fetchStopCardReceiveInfo(@Query("data") String data);

    //获取车卡费用详情 (物业车卡缴薪)
    @GET("stopcard/getCostDetail")
    Observable<BaseRespose<CostDetailBean>> fetchStopCardCostDetail(@Query("data") String data);

    //获取车票费用记录列表 (物业车卡缴薪)
    @GET("stopcard/getStopRecieveAndCostRecords")
    Observable<BaseRespose<List<ParkingCostDetailBean>>> fetchStopCostDetailRecords(@Query("data") String data);

    //获取车卡订单
    @GET("stopcard/getStopCardRecieveOrderInfo")
    Observable<BaseRespose<PayBean>> fetchStopCardReceiveOrder(@Query("data") String data);

    //获取收入订单
    @GET("stopcard/sureIncomeStopCard")
    Observable<BaseRespose<PayBean>> fetchSureIncomeStopCard(@Query("data") String data);

    //获取充电记录详情
    @GET("chargeRecordDetail")
    Observable<BaseRespose<RecordDetailsBean>> fetchChargeRecordDetail(@Query("data") String data);

    //获取充电桩信息
    @GET("chargeMonthCards")
    Observable<BaseRespose<ChargeCardListBean>> fetchChargeMonthCards(@Query("data") String data);

    //生成充电订单
    @POST("chargeStartMonthCharge")
    Observable<BaseRespose<ChargeResultBean>> postStartMonthCharge(@Query("data") String data);

    //检查月卡充电
    @POST("checkMonthCharge")
    Observable<BaseRespose<ChargeResultBean>> postCheckMonthCharge(@Query("data") String data);

    //上传头像
    @PUT("userAvatar")
    Observable<CommonResponse> putUserAvatar(@Query("data") String data);

    //开关开门功能接口
    @PUT("userOpenDoor")
    Observable<CommonResponse> putUserOpenDoor(@Query("data") String data);

    //设置性别
    @PUT("userSex")
    Observable<CommonResponse> putUserSex(@Query("data") String data);

    //设置名字
    @PUT("userName")
    Observable<CommonResponse> putUserName(@Query("data") String data);

    //重设手机号
    @PUT("userMobile")
    Observable<CommonResponse> putUserMobile(@Query("data") String data);

    //修改密码
    @PUT("userPassword")
    Observable<CommonResponse> putUserPassword(@Query("data") String data);

    // 忘记密码
    @PUT("userAccount")
    Observable<CommonResponse> putUserAccount(@Query("data") String data);

    //获取充电提示的信息(充电按钮下的文字)
    @GET("chargeExplain")
    Observable<BaseRespose<ChargeRuleBean>> fetchChargeExplain(@Query("data") String data);

    //获取周边服务的列表
    @GET("NeighbourhoodList")
    Observable<BaseRespose<BaseListPageBean<PeripheralServiceBean>>> fetchNeighbourhoodList(@Query("data") String data);

    //获取钱包充值方案
    @GET("walletChargeOption")
    Observable<BaseRespose<WalletCharge>> fetchWalletChargeOptions(@Query("data") String data);

    //获取按次充值状态
    @GET("chargeRecordIsSuccessInfo")
    Observable<BaseRespose<SingleChargeSuccessBean>> fetchSingleChargeSuccess(@Query("data") String data);

    //获取钥匙
    @GET("doorKeys")
    Observable<BaseRespose<DoorKeysBean>> fetchDoorKeysSummary(@Query("data") String data);

    //记录开门记录
    @POST("doorRecord")
    Observable<CommonResponse> postDoorRecord(@Query("data") String data);

    //语音
    @PUT("userNoticeVoice")
    Observable<CommonResponse> putUserNoticeVoice(@Query("data") String data);

    //获取家庭成员
    @GET("familyMember")
    Observable<BaseRespose<FamilyMemberBean>> fetchFamilyMember(@Query("data") String data);

    //添加家庭成员
    @POST("familyMember")
    Observable<CommonResponse> postFamilyMember(@Query("data") String data);

    //删除家庭成员
    @DELETE("familyMember")
    Observable<CommonResponse> deleteFamilyMember(@Query("data") String data);

    //引导图
    @GET("splash")
    Observable<BaseRespose<SplashBean>> fetchSplash(@Query("data") String data);

    //密码登陆
    @POST("passwordLogin")
    Observable<BaseRespose<LoginBean>> postPasswordLogin(@Query("data") String data);

    //短信登陆
    @POST("codeLogin")
    Observable<BaseRespose<LoginBean>> postCodeLogin(@Query("data") String data);

    //获取短信验证码
    @POST("captcha")
    Observable<CommonResponse> postCaptcha(@Query("data") String data);

    //报修审批
    @POST("repairApprovalItem")
    Observable<CommonResponse> postRepairApprovalItem(@Query("data") String data);

    /* 企业登录*/
    @POST("companyUserMobileCaptcha")
    Observable<CommonResponse> postCompanyUserMobileCaptcha(@Query("data") String data);

    //获取通知列表
    @GET("noticeList")
    Observable<BaseRespose<announcementBean>> fetchNoticeList(@Query("data") String data);

    /**
     * Reads the repair-side unread or new-content state and decodes it as RepairFragmentListBean,
     * the same type fetchComplaintPrioritizeShow below returns, so one handler can process both
     * replies. The parameter is named json, but it is still bound to the "data" query key, so the
     * server sees the same key as every other method here. Renaming a Java parameter never changes
     * the wire name; only the annotation value does. A null argument makes Retrofit leave the
     * query parameter out entirely instead of sending an empty value.
     */
    @GET("repairNewContentStat")
    Observable<BaseRespose<RepairFragmentListBean>> fetchRepairNewContentStat(@Query("data") String json);

    /**
     * Shares RepairFragmentListBean with fetchRepairNewContentStat, so any field added to that
     * bean for one endpoint is also parsed, or left at its default, for the other. The two calls
     * differ only in the path they hit. Like the other GETs, the "data" string is URL-encoded into
     * the query, so the caller passes raw JSON text and does not escape it first. An HTTP error or
     * network failure reaches the subscriber's onError rather than producing a response object.
     */
    @GET("complaintPrioritizeShow")
    Observable<BaseRespose<RepairFragmentListBean>> fetchComplaintPrioritizeShow(@Query("data") String json);

    /**
     * Uses the plural path "complaints", which is separate from the singular "complaint" path that
     * postComplaint and deleteComplaint use for submitting and removing. The list comes back as
     * SuggestListBean, not the ComlaintChatBean or RepairListBean shapes used elsewhere. Any
     * paging or filtering has to travel inside the "data" string, because the method has no other
     * parameters. Each subscription sends a new request, so subscribing twice to the returned
     * Observable issues two GETs.
     */
    @GET("complaints")
    Observable<BaseRespose<SuggestListBean>> fetchComplaints(@Query("data") String json);

    /**
     * Pairs with postRepairApprovalItem: both POST an approval decision and get back only a
     * CommonResponse status, with no typed payload. The request carries no body, and the decision
     * travels in the "data" query string. Because the method is not idempotent, the returned
     * Observable should be subscribed once per action, since each subscription repeats the POST.
     */
    @POST("complaintApprovalItem")
    Observable<CommonResponse> postComplaintApprovalItem(@Query("data") String json);

    @GET("complaintDetail")
    Observable<BaseRespose<SuggestDetail>> fetchComplaintDetail(@Query("data") String json);

    /**
     * Reads an existing complaint evaluation, the counterpart of postComplaintComment, which
     * submits one to "complaintComment". It decodes into ComplaintCommentInfo, the same type
     * fetchRepairCommentInfo uses, so one view can render either kind of evaluation.
     */
    @GET("complaintCommentInfo")
    Observable<BaseRespose<ComplaintCommentInfo>> fetchComplaintCommentInfo(@Query("data") String json);

    /**
     * Reads the repair evaluation saved through postRepairComment and decodes it with the
     * complaint-named ComplaintCommentInfo type. The repair and complaint evaluation replies must
     * therefore keep the same JSON shape, or fields the bean does not expect will be dropped.
     * Changing that bean affects both this call and fetchComplaintCommentInfo.
     */
    @GET("repairCommentInfo")
    Observable<BaseRespose<ComplaintCommentInfo>> fetchRepairCommentInfo(@Query("data") String json);
}
