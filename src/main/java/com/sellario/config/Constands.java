/*
 * Turns a short endpoint name into a full request URL. Each path constant holds a server-relative
 * path. findUrl takes a key whose last path segment names one of those constants, keeps everything
 * before that segment as the base, swaps the segment for the constant's path and adds back any
 * query string. Unknown names print an error and give an empty string.
 */
package com.sellario.config;

public class Constands {
    public final static String HTTP_SERVER_URL = "http://192.168.1.202";

    /**
     * Each path starts with "/" so it joins straight onto a base that findUrl has already stripped
     * of its trailing slash.
     */
    public final static String taskList = "/merchant/gettasklist";//任务列表获取
    public final static String taskDetail = "/merchant/gettaskdetail";//任务详情获取
    public final static String releasetask = "/merchant/releasetask";//任务发布
    /**
     * Empty, so the taskValid case in findUrl yields only the base plus the query.
     */
    public final static String taskValid = "";//任务验证
    public final static String merchantlogin = "/merchant/login";//登陆
    public final static String merchanttaskoperator = "/merchant/task/operator";//获取二次登录的任务列表
    public final static String merchanttaskreleasemore = "/merchant/task/releasemore";//任务再次发布
    public static final String merchantsetpsw = "/merchant/setpsw";//首次修改密码
    public static final String upgrade = "/merchant/app/upgrade";//系统更新
    public static final String shareContent = "/share/getdetail";//分享内容
    public static final String couponRecommend = "/merchant/coupon/list/selected";//推荐优惠券列表
    public static final String coupon = "/merchant/coupon/list";//优惠券列表
    /**
     * Same path as merchantlogin, so the keys "login" and "merchantlogin" resolve to the same URL.
     */
    public static final String login = "/merchant/login";//登陆
    public static final String adslist = "/ads/getadslist";//广告列表
    public static final String verifyCode = "/code/get";//验证码
    public static final String upload = "/upload/add";//图片上传
    public static final String wxpay = "/wxpay/app/parameter";//微信支付
    public static final String paymentsign = "/payment/sign";//支付宝支付
    public static final String paymentsignval = "/payment/sign/val";//请求支付宝验证签名
    public static final String reward = "/merchant/reward";//奖励发送
    public static final String refund = "/merchant/apply/refund";//投票退款
    public static final String messagegetlist = "/merchant/message/getlist";//消息列表
    public static final String systemConfig = "/system/config";//系统配置
    public static final String settings = "/merchant/setting";//订单设置

    /**
     * The key must be non-null and hold a "/" before the name segment (and before any "?"), or the
     * substring calls throw. Example: "x/taskList?id=3" gives keyParams "?id=3", urlKey "taskList"
     * and preUrl "x", and returns "x/merchant/gettasklist?id=3".
     */
    public static String findUrl(String key){
        String allUrl = "";
        String keyParams = "";
        String urlKey = "";
        String preUrl = "";
        // The query is split off first so that a "/" inside it is not taken as the segment
        // boundary; keyParams keeps its leading "?".
        if (key.contains("?")){
               keyParams = key.substring(key.indexOf("?"));
               String temp = key.substring(0,key.indexOf("?"));
               urlKey = temp.substring( temp.lastIndexOf("/")+1);
               preUrl = temp.substring(0,temp.lastIndexOf("/"));
        }else {
             // Without a query keyParams stays empty, so the result is just base plus path; e.g.
             // "x/coupon" becomes "x/merchant/coupon/list".
             urlKey = key.substring(key.lastIndexOf("/")+1);
             preUrl = key.substring(0,key.lastIndexOf("/"));
            System.out.println(">>>>>>"+preUrl+">>>>>>>urlKey:" + urlKey);
        }
        // Case labels must match the constant names exactly, case included; "TaskList" falls
        // through to default.
        switch (urlKey){
            case "paymentsign":allUrl = preUrl + paymentsign + keyParams; break;
            case "coupon":allUrl = preUrl + coupon + keyParams; break;
            case "systemConfig":allUrl = preUrl + systemConfig + keyParams; break;
            case "adslist":allUrl = preUrl + adslist + keyParams; break;
            case "verifyCode":allUrl = preUrl + verifyCode + keyParams; break;
            case "refund":allUrl = preUrl + refund + keyParams; break;
            case "reward":allUrl = preUrl + reward + keyParams; break;
            case "messagegetlist":allUrl = preUrl + messagegetlist + keyParams; break;
            case "merchanttaskoperator":allUrl = preUrl + merchanttaskoperator + keyParams; break;
            case "upload":allUrl = preUrl + upload + keyParams; break;
            case "paymentsignval":allUrl = preUrl + paymentsignval + keyParams; break;
            case "taskList":allUrl = preUrl + taskList + keyParams; break;
            case "upgrade":allUrl = preUrl + upgrade + keyParams; break;
            case "login":allUrl = preUrl + login + keyParams; break;
            case "wxpay":allUrl = preUrl + wxpay + keyParams; break;
            case "taskValid":allUrl = preUrl + keyParams; break;
            case "releasetask":allUrl = preUrl + releasetask + keyParams; break;
            case "merchantsetpsw":allUrl = preUrl + merchantsetpsw + keyParams; break;
            case "taskDetail":allUrl = preUrl + taskDetail + keyParams; break;
            case "shareContent":allUrl = preUrl + shareContent + keyParams; break;
            case "couponRecommend":allUrl = preUrl + couponRecommend + keyParams; break;
            case "settings":allUrl = preUrl + settings + keyParams; break;
            case "merchanttaskreleasemore":allUrl = preUrl + merchanttaskreleasemore + keyParams; break;
            case "merchantlogin":allUrl = preUrl + merchantlogin + keyParams; break;
            // Nothing is thrown here: the caller receives "" and must check for it.
            default:System.out.println(">>>>>>>Constands>>error:"+key);

        }
        return allUrl;
    }

}
