/*
 * Builds every server endpoint URL the SDK requests. Each static method reads a base host from
 * IConfig at call time and appends a fixed path and query string. Five hosts are used: the API
 * host for account, payment, config and advert calls; the log host for statistics uploads; the
 * bulletin host for recharge, face-painting, strategy and privacy calls; and separate gam and UG
 * coin hosts. Nothing is cached, so a host changed in IConfig is picked up on the next call.
 * Queries follow two forms, ct/ac controller-action pairs and a single method parameter.
 */
package com.welnemex.sdk.core.config;

import android.text.TextUtils;

import com.welnemex.sdk.frame.IConfig;
import com.welnemex.sdk.frame.info.GameConfig;

/**
 * Holds no state of its own. Each result depends on what IConfig and GameConfig return at that
 * moment, so two calls to the same method can give different strings if those values change in
 * between.
 */
public class ApiUrls {

    //配置初始化
    public static String configInitUrl() {
        // The suffix is appended with no separator, so the host string must already end where the
        // path begins: a host H gives Hindex.php?ct=config&ac=init.
        return IConfig.getApiHost() + "index.php?ct=config&ac=init";
    }

    //游戏下载页
    public static String gameDownloadUrl() {
        // The share_type value is hard-coded, so every caller gets the native variant.
        return IConfig.getApiHost() + "index.php?ct=game&ac=download&share_type=native";
    }

    //cdn资源加载日志
    public static String appResourceLoadUrl() {
        // Uses the log host, and unlike the API-host endpoints above it has no index.php segment,
        // so the query attaches straight after the log host string.
        return IConfig.getApiLogHost() + "?ct=cdn&ac=app_resource_load";
    }

    //渠道包包名与渠道版本检测
    public static String channelVersionUrl() {
        // Uses the same log host and ct/ac form as the resource log; only the ct and ac values
        // differ.
        return IConfig.getApiLogHost() + "?ct=app&ac=channel_version";
    }

    //用户相关协议，优先使用游戏配置中的地址
    public static String userServiceTermUrl() {
        // The getter is called on every invocation, so whatever GameConfig returns at that moment
        // is used.
        String userTerm = GameConfig.getUserServiceTerm();
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
        // falls back to the built terms address. Any other value, even one made only of spaces, is
        // returned unchanged and unchecked.
        return TextUtils.isEmpty(userTerm) ? IConfig.getApiHost() + "index.php?ct=index&ac=terms" : userTerm;
    }

    //初始化推送标识
    public static String pushTokenUrl() {
        // Unlike configInitUrl, it omits index.php and puts the query directly after the API host.
        return IConfig.getApiHost() + "?ct=push&ac=token";
    }

    //登陆失败情况下的日志上传
    public static String loginErrorLogUrl() {
        // Pairs with payErrorLogUrl below: both error logs go to the API host with index.php, not
        // to the log host.
        return IConfig.getApiHost() + "index.php?ct=app&ac=login_error_log";
    }

    //货币类
    public static String thirdRechargeListUrl() {
        // The recharge and face-painting lookups below share the bulletin host and use the method
        // form with dotted service.action names.
        return IConfig.getBulletinHost() + "?method=thirdRecharge.getList";
    }

    public static String thirdRechargeImgUrl() {
        return IConfig.getBulletinHost() + "?method=thirdRecharge.getImg";
    }

    public static String thirdRechargeCodeListUrl() {
        // getCodeList and getCode are separate actions on the same thirdRecharge service: one
        // returns a list, the other a single code.
        return IConfig.getBulletinHost() + "?method=thirdRecharge.getCodeList";
    }

    public static String thirdRechargeCodeUrl() {
        return IConfig.getBulletinHost() + "?method=thirdRecharge.getCode";
    }

    public static String checkLimitBuyFacePaintingUrl() {
        // The facePaintingNew service has three actions here, a limit-buy check, a list fetch and
        // a payment report, all on the bulletin host.
        return IConfig.getBulletinHost() + "?method=facePaintingNew.checkLimitBuy";
    }

    public static String facePaintingListUrl() {
        return IConfig.getBulletinHost() + "?method=facePaintingNew.getList";
    }

    public static String facePaintingPayReportUrl() {
        return IConfig.getBulletinHost() + "?method=facePaintingNew.uploadPayReport";
    }

    public static String bindGiftInitUrl() {
        // Only the bindGift pair reads its base from getGamHost.
        return IConfig.getGamHost() + "?method=bindGift.getBindInit";
    }

    public static String bindGiftCodeUrl() {
        return IConfig.getGamHost() + "?method=bindGift.getBindCode";
    }

    //攻略
    //攻略 获取攻略初始化参数
    public static String strategyInitUrl() {
        // Strategy data fetches (init, menus, limit-buy check) go to the bulletin host, while
        // strategy statistics further down go to the log host.
        return IConfig.getBulletinHost() + "?method=gameStrategy.getStrategyInit";
    }

    //攻略 获取攻略菜单
    public static String strategyMenuUrl() {
        return IConfig.getBulletinHost() + "?method=gameStrategy.getStrategyMenu";
    }

    //攻略 获取攻略二级菜单
    public static String strategyChildMenuUrl() {
        return IConfig.getBulletinHost() + "?method=gameStrategy.getStrategyChildMenu";
    }

    //攻略 检查是否有礼包限购
    public static String strategyCheckLimitBuyUrl() {
        // Uses the same checkLimitBuy action name as the face-painting check, but under the
        // gameStrategy service.
        return IConfig.getBulletinHost() + "?method=gameStrategy.checkLimitBuy";
    }

    //攻略 上传攻略页面统计日志
    public static String strategyClickLogUrl() {
        // Click, label and show statistics use ct=strategy. The three report uploads further down
        // use ct=gameStrategyLog instead.
        return IConfig.getApiLogHost() + "?ct=strategy&ac=click";
    }

    //攻略 上传攻略标签统计日志
    public static String strategyLabelUrl() {
        return IConfig.getApiLogHost() + "?ct=strategy&ac=label";
    }

    //攻略 上传攻略展示统计日志
    public static String strategyShowUrl() {
        return IConfig.getApiLogHost() + "?ct=strategy&ac=show";
    }

    //上报支付日志
    public static String strategyPayReportUrl() {
        // The name starts with strategy, and the controller is gameStrategyLog, not pay.
        return IConfig.getApiLogHost() + "?ct=gameStrategyLog&ac=uploadPayReport";
    }

    //上报展示日志
    public static String strategyShowReportUrl() {
        return IConfig.getApiLogHost() + "?ct=gameStrategyLog&ac=uploadShowReport";
    }

    //上报攻略日志
    public static String strategyReportUploadUrl() {
        return IConfig.getApiLogHost() + "?ct=gameStrategyLog&ac=uploadReport";
    }

    //订单相关
    //查询优惠活动数据
    @Deprecated
    public static String payListUrl() {
        // The @Deprecated marker makes the compiler warn at every call site. The action is
        // pay_list under the same pay controller as productDataUrl.
        return IConfig.getApiHost() + "?ct=pay&ac=pay_list";
    }

    //查询商品数据
    public static String productDataUrl() {
        return IConfig.getApiHost() + "?ct=pay&ac=getProductData";
    }

    //查询优惠活动数据
    public static String paySpecialListUrl() {
        return IConfig.getApiHost() + "?ct=pay&ac=pay_special_list";
    }

    //支付回调
    public static String payCallbackUrl() {
        // Payment calls mix both forms: data lookups use ct=pay, while callback, order and order
        // info use method=pay.*.
        return IConfig.getApiHost() + "?method=pay.callback";
    }

    //上报订单日志
    public static String payOrderLogUrl() {
        // Order logs go to the log host, but payErrorLogUrl below goes to the API host with
        // index.php.
        return IConfig.getApiLogHost() + "?ct=pay&ac=order";
    }

    //上报支付错误日志
    public static String payErrorLogUrl() {
        return IConfig.getApiHost() + "index.php?ct=app&ac=pay_error_log";
    }

    //下单
    public static String payOrderUrl() {
        return IConfig.getApiHost() + "?method=pay.order";
    }

    //获取订单信息
    public static String orderInfoUrl() {
        return IConfig.getApiHost() + "?method=pay.getOrderInfo";
    }

    //获取全部商品数据
    public static String allProductDataUrl() {
        // getAllProductData and getProductData are two distinct actions on the pay controller.
        return IConfig.getApiHost() + "?ct=pay&ac=getAllProductData";
    }

    //统计在线接口
    public static String userOnlineUrl() {
        // Online statistics use the log host with ct=UserOnline.
        return IConfig.getApiLogHost() + "?ct=UserOnline&ac=android_online";
    }

    //派发礼包卡
    public static String giftTokenUrl() {
        return IConfig.getApiHost() + "?ct=Reward&ac=getGiftToken";
    }

    //用户-接口
    //用户接口前缀，调用方拼接具体方法名
    public static String userMethodUrl() {
        // Ends with the dot after user, so appending a method name completes it. For example,
        // appending login gives the same string as loginUrl(). Nothing is escaped here, so the
        // appended name is sent exactly as given.
        return IConfig.getApiHost() + "?method=user.";
    }

    //注册用户
    public static String registerUserUrl() {
        // All account actions in this block use the API host and the method=user.<name> form.
        return IConfig.getApiHost() + "?method=user.register";
    }

    //激活
    public static String activeUrl() {
        return IConfig.getApiHost() + "?method=user.active";
    }

    //登录
    public static String loginUrl() {
        return IConfig.getApiHost() + "?method=user.login";
    }

    //获取订阅协议内容，优先使用游戏配置中的地址
    public static String subUserServiceTermUrl() {
        String subUserTerm = GameConfig.getSubUserServiceTerm();
        // Uses the same null-or-empty fallback as userServiceTermUrl, but the default has no
        // index.php segment.
        return TextUtils.isEmpty(subUserTerm) ? IConfig.getApiHost() + "?ct=index&ac=subterms" : subUserTerm;
    }

    //获取UG币服务协议，优先使用游戏配置中的地址
    public static String ugCoinServiceTermUrl() {
        String ugCoinTerm = GameConfig.getUGCoinServiceTerm();
        // This is the only method that reads getUGCoinHost. Its default query is ct=terms with no
        // ac parameter.
        return TextUtils.isEmpty(ugCoinTerm) ? IConfig.getUGCoinHost() + "?ct=terms" : ugCoinTerm;
    }

    //获取试玩账号信息
    public static String appGuestUrl() {
        return IConfig.getApiHost() + "?method=user.appGuest";
    }

    //第三方登录
    public static String thirdLoginUrl() {
        return IConfig.getApiHost() + "?method=user.thirdLogin";
    }

    //利用token登录账号
    public static String tokenLoginUrl() {
        return IConfig.getApiHost() + "?method=user.tokenLogin";
    }

    //第三方绑定试玩账号
    public static String thirdBindGuestUrl() {
        return IConfig.getApiHost() + "?method=user.thirdBindGuest";
    }

    //根据手机号登录
    public static String loginPhoneUrl() {
        return IConfig.getApiHost() + "?method=user.loginPhone";
    }

    //通过用户ID登录
    public static String loginUidUrl() {
        return IConfig.getApiHost() + "?method=user.loginUID";
    }

    //邀请注册
    public static String citationRegisterUrl() {
        return IConfig.getApiHost() + "?method=user.citationRegister";
    }

    //绑定用户并注册
    public static String bindRegisterUrl() {
        return IConfig.getApiHost() + "?method=user.bindRegister";
    }

    //绑定登录
    public static String bindLoginUrl() {
        return IConfig.getApiHost() + "?method=user.bindLogin";
    }

    //用户邀请码登录
    public static String citationLoginUrl() {
        return IConfig.getApiHost() + "?method=user.citationLogin";
    }

    //申请注销账号
    public static String delAccountUrl() {
        return IConfig.getApiHost() + "?method=user.delAccount";
    }

    //第三方关联游客状态
    public static String thirdConnectGuestStateUrl() {
        return IConfig.getApiHost() + "?method=user.thirdConnectGuestState";
    }

    //第三方解绑游客
    public static String thirdConnectGuestUnbindUrl() {
        return IConfig.getApiHost() + "?method=user.thirdConnectGuestUnbund";
    }

    //第三方绑定游客
    public static String thirdConnectGuestBindUrl() {
        return IConfig.getApiHost() + "?method=user.thirdConnectGuestBund";
    }

    //第三方登录重新登录
    public static String thirdConnectGuestLoginUrl() {
        return IConfig.getApiHost() + "?method=user.thirdConnectGuestLoign";
    }

    //用户（管家）
    //提交问题，上传截图
    public static String feedbackUrl() {
        // Problem feedback goes to the API host with ct=problem.
        return IConfig.getApiHost() + "?ct=problem&ac=feedback";
    }

    //获取第三方官网以及游戏id列表
    public static String thirdUrl() {
        // Config lookups here use ct=config on the API host. guibinConfigUrl below is written with
        // ct=Config, and each string is sent as written.
        return IConfig.getApiHost() + "?ct=config&ac=getThirdUrl";
    }

    //获取游戏平台类型,用于控制弹哪种登录界面
    public static String loginTypeUrl() {
        return IConfig.getApiHost() + "?ct=config&ac=loginType";
    }

    //获取第三方状态
    public static String thirdStatusUrl() {
        return IConfig.getApiHost() + "?ct=config&ac=getThirdStatus";
    }

    //获取购买渠道配置
    public static String purchaseOrderUrl() {
        return IConfig.getApiHost() + "?ct=config&ac=getPurchaseOrder";
    }

    //贵宾配置
    public static String guibinConfigUrl() {
        return IConfig.getApiHost() + "?ct=Config&ac=guibin";
    }

    //游戏初始化接口
    public static String userInitUrl() {
        // Sits among the config calls but uses the method=user.init form rather than ct/ac.
        return IConfig.getApiHost() + "?method=user.init";
    }

    //获取公告
    public static String noticeUrl() {
        return IConfig.getApiHost() + "?ct=config&ac=notice";
    }

    //获取初始化时间
    public static String initTimeUrl() {
        return IConfig.getApiHost() + "?ct=config&ac=initTime";
    }

    //用户通过Email注册账号
    public static String sendMailUrl() {
        return IConfig.getApiHost() + "?method=user.sendMail";
    }

    //发送邮箱验证码
    public static String sendMailCodeUrl() {
        return IConfig.getApiHost() + "?method=user.sendMailCode";
    }

    //检查绑定邮箱的code是否正确
    public static String checkMailCodeUrl() {
        return IConfig.getApiHost() + "?method=user.checkMailCode";
    }

    //发送修改密码邮件
    public static String sendCodeMailUrl() {
        // Some actions in this block are snake_case (send_code_mail, send_code_phone,
        // send_bind_safemail) and others camelCase. Each string is sent exactly as written.
        return IConfig.getApiHost() + "?method=user.send_code_mail";
    }

    //发送手机验证码
    public static String sendCodePhoneUrl() {
        return IConfig.getApiHost() + "?method=user.send_code_phone";
    }

    //发送绑定邮箱邮件
    public static String sendBindSafeMailUrl() {
        return IConfig.getApiHost() + "?method=user.send_bind_safemail";
    }

    //修改密码
    public static String editPasswordUrl() {
        return IConfig.getApiHost() + "?method=user.editPassword";
    }

    //发送修改密码手机短信
    public static String sendPhoneEditPasswordUrl() {
        return IConfig.getApiHost() + "?method=user.send_phone_edit_password";
    }

    //翻译
    public static String translateUrl() {
        return IConfig.getApiHost() + "?ct=Translate&ac=translate";
    }

    //刷新token
    public static String refreshTokenUrl() {
        // Token refresh uses ct=index on the API host, not the method=user family.
        return IConfig.getApiHost() + "?ct=index&ac=refreshToken";
    }

    //清除日志数据
    public static String cleanLogDataUrl() {
        return IConfig.getApiHost() + "?ct=Sdklog&ac=cleanLogData";
    }

    //手机短信登录-发送验证码
    public static String sendLoginPhoneSmsUrl() {
        // The SMS login, phone binding, password recovery and security phone and mail flows each
        // pair a send-code action with a check or apply action. All of them use method=user.* on
        // the API host.
        return IConfig.getApiHost() + "?method=user.sendLoginPhoneSMS";
    }

    //手机短信登录-进行登录
    public static String loginPhoneSmsUrl() {
        return IConfig.getApiHost() + "?method=user.loginPhoneSMS";
    }

    //手机短信绑定-发送验证码
    public static String sendCodeBindPhoneUrl() {
        return IConfig.getApiHost() + "?method=user.sendCodeBindPhone";
    }

    //检查绑定手机code是否正确
    public static String checkPhoneCodeUrl() {
        return IConfig.getApiHost() + "?method=user.checkPhoneCode";
    }

    //绑定手机
    public static String bindPhoneUrl() {
        return IConfig.getApiHost() + "?method=user.bindPhone";
    }

    //发送手机忘记密码
    public static String sendBackPhoneSmsUrl() {
        return IConfig.getApiHost() + "?method=user.sendBackPhoneSMS";
    }

    //检查手机找回密码验证码
    public static String checkBackPhoneCodeUrl() {
        return IConfig.getApiHost() + "?method=user.checkBackPhoneCode";
    }

    //重置手机密码
    public static String sendBackPhonePasswordSmsUrl() {
        return IConfig.getApiHost() + "?method=user.sendBackPhonePasswordSMS";
    }

    //更换手机的验证码发送
    public static String sendCodeChangePhoneUrl() {
        return IConfig.getApiHost() + "?method=user.sendCodeChangePhone";
    }

    //更换手机
    public static String changePhoneUrl() {
        return IConfig.getApiHost() + "?method=user.changePhone";
    }

    //安全手机验证码调用接口
    public static String sendCodeSecurityPhoneUrl() {
        return IConfig.getApiHost() + "?method=user.sendCodeSecurityPhone";
    }

    //检查原手机的验证码
    public static String checkCodeSecurityPhoneUrl() {
        return IConfig.getApiHost() + "?method=user.checkCodeSecurityPhone";
    }

    //发送更换邮箱邮件
    public static String sendCodeChangeMailUrl() {
        return IConfig.getApiHost() + "?method=user.sendCodeChangeMail";
    }

    //更换邮箱
    public static String changeMailUrl() {
        return IConfig.getApiHost() + "?method=user.changeMail";
    }

    //发送安全邮箱邮件
    public static String sendCodeSecurityMailUrl() {
        return IConfig.getApiHost() + "?method=user.sendCodeSecurityMail";
    }

    //发送安全邮箱验证码
    public static String sendCheckCodeSecurityMailUrl() {
        return IConfig.getApiHost() + "?method=user.sendCheckCodeSecurityMail";
    }

    //获取安全问题列表
    public static String securityQuestionConfigUrl() {
        // The question list comes from ct=config, while binding, checking and password reset use
        // method=user.*.
        return IConfig.getApiHost() + "?ct=config&ac=securityQuestion";
    }

    //绑定安全问题
    public static String bindSecurityQuestionUrl() {
        return IConfig.getApiHost() + "?method=user.bindSecurityQuestion";
    }

    //安全问题修改用户密码
    public static String securityQuestionPasswordUrl() {
        return IConfig.getApiHost() + "?method=user.securityQuestionPassword";
    }

    //安全问题验证问题
    public static String securityQuestionCheckUrl() {
        return IConfig.getApiHost() + "?method=user.securityQuestionCheck";
    }

    //广告相关

    //上报广告数据
    public static String advertLogUrl() {
        // Advert logging, counting and reward calls go to the API host, not the log host.
        return IConfig.getApiHost() + "?ct=advert&ac=advert_log";
    }

    //上报视频广告计数接口
    public static String advertCountUrl() {
        return IConfig.getApiHost() + "?ct=advert&ac=advert_count";
    }

    //上报视频广告收益接口
    public static String advertRewardUrl() {
        return IConfig.getApiHost() + "?ct=advert&ac=advert_reward";
    }

    //推送token回调
    public static String callbackTokenUrl() {
        // Sits in the advert block but uses ct=push, like pushTokenUrl.
        return IConfig.getApiHost() + "?ct=push&ac=callback_token";
    }

    //拉取广告配置
    public static String getAdConfigUrl() {
        return IConfig.getApiHost() + "?ct=advert&ac=advert_config";
    }

    //根据类型拉取广告，调用方拼接广告类型
    public static String getAdTypeUrl() {
        // Ends with advert_type= and an empty value. The caller appends the type, so appending 2
        // yields ...advert_type=2. No encoding is applied here.
        return IConfig.getApiHost() + "?ct=advert&ac=advert&advert_type=";
    }

    //获取退出资源
    public static String exitResourcesUrl() {
        return IConfig.getApiHost() + "?ct=appAdvert&ac=getExitResources";
    }

    //谷歌sub相关接口

    //谷歌订阅商品信息
    public static String googleProductUrl() {
        // This is the only path-style endpoint: it appends sub/google/product.php with no query,
        // so the host must end where a path can start.
        return IConfig.getApiHost() + "sub/google/product.php";
    }

    //订阅支付回调
    public static String subCallbackUrl() {
        // Subscription callback, order and status calls match the one-off payment calls, using
        // sub-prefixed method names on the API host.
        return IConfig.getApiHost() + "?method=pay.subCallback";
    }

    //谷歌订阅下单
    public static String subOrderUrl() {
        return IConfig.getApiHost() + "?method=pay.subOrder";
    }

    //获取订阅订单状态
    public static String subOrderInfoUrl() {
        return IConfig.getApiHost() + "?method=pay.getSubOrderInfo";
    }

    //日志相关

    //角色成为VIP任务接口
    public static String roleVipTaskUrl() {
        // Role task and diamond logs go to the log host using ct/ac pairs.
        return IConfig.getApiLogHost() + "?ct=user&ac=role_vip_task";
    }

    //角色绑卡任务接口
    public static String rolePayCardTaskUrl() {
        return IConfig.getApiLogHost() + "?ct=user&ac=role_pay_card_task";
    }

    //角色成为VIP点击接口
    public static String roleClickVipTaskUrl() {
        return IConfig.getApiLogHost() + "?ct=user&ac=role_click_vip_task";
    }

    //角色加钻相关日志
    public static String roleDiamondUrl() {
        return IConfig.getApiLogHost() + "?ct=role&ac=diamond";
    }

    //绑定UG到账号-向绑定入口上报点击数据
    public static String bindAccountClickUrl() {
        return IConfig.getApiLogHost() + "?ct=BingAccount&ac=click";
    }

    //绑定UG到账号-添加游戏角色成功的接口
    public static String bindAccountSuccessUrl() {
        return IConfig.getApiLogHost() + "?ct=BindAccount&ac=success";
    }

    //点击登录日志上传
    public static String clickLoginUrl() {
        return IConfig.getApiLogHost() + "?ct=user&ac=click_login";
    }

    //取消支付日志上传
    public static String payCancelUrl() {
        return IConfig.getApiLogHost() + "?ct=user&ac=pay_cancel";
    }

    //充值订单未支付通知点击日志上传
    public static String orderNotPayClickLogUrl() {
        // Unpaid-order notice logs are split into click and order actions under the same
        // controller.
        return IConfig.getApiLogHost() + "?ct=orderNotPayNoticeLog&ac=click";
    }

    //充值订单未支付通知订单日志上传
    public static String orderNotPayOrderLogUrl() {
        return IConfig.getApiLogHost() + "?ct=orderNotPayNoticeLog&ac=order";
    }

    //欧盟隐私初始化
    public static String europePrivacyInitUrl() {
        // European privacy init goes to the bulletin host with the method form, unlike the
        // ct=config calls on the API host.
        return IConfig.getBulletinHost() + "?method=europePrivacy.init";
    }

    //谷歌上传log
    //谷歌支付订阅点击上传log
    public static String googleSubLogUrl() {
        // Google logs use the API host. Subscription, payment and order logs go under ct=paylog,
        // and the SDK log goes under ct=Sdklog.
        return IConfig.getApiHost() + "?ct=paylog&ac=google_sub";
    }

    //adjust
    //adjust事件token
    public static String adjustEventTokenUrl() {
        // The Adjust token and install calls share ct=AdjustConfig on the API host.
        return IConfig.getApiHost() + "?ct=AdjustConfig&ac=event_token";
    }

    //adjust渠道包统计安装
    public static String adjustInstallEventUrl() {
        return IConfig.getApiHost() + "?ct=AdjustConfig&ac=event_install";
    }

    //谷歌上传log
    public static String googleSdkLogUrl() {
        return IConfig.getApiHost() + "?ct=Sdklog&ac=google";
    }

    //谷歌上传log
    //谷歌支付log
    public static String googlePayLogUrl() {
        return IConfig.getApiHost() + "?ct=paylog&ac=google";
    }

    //谷歌上传log
    //谷歌支付订单log
    public static String googleOrderLogUrl() {
        return IConfig.getApiHost() + "?ct=paylog&ac=google_order";
    }

    //日志上报相关
    //录屏日志上报
    public static String recordScreenLogUrl() {
        // Screen recording logs go to the API host rather than the log host.
        return IConfig.getApiHost() + "?ct=RecordScreen&ac=record_android_log";
    }

    //根据购买配置拼订单,获取内购数据
    public static String productInfoUrl() {
        // There are three product info lookups. This one is under ct=config; the next two use the
        // pay.product method namespace, which has one more dotted level than the other method
        // names.
        return IConfig.getApiHost() + "?ct=config&ac=getProductInfo";
    }

    //获取内购商品信息
    public static String productInfoPayUrl() {
        return IConfig.getApiHost() + "?method=pay.product.getProductInfo";
    }

    //获取订阅商品信息
    public static String subProductInfoUrl() {
        return IConfig.getApiHost() + "?method=pay.product.getSubProductInfo";
    }
}
