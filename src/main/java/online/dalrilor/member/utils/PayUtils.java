/*
 * Hands a payment off to an outside app. goAliPay opens an alipays deep link carrying the QR code,
 * and goWeChatPay launches the release build of a WeChat mini program at its pay page, passing the
 * token.
 */
package online.dalrilor.member.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import online.dalrilor.member.constans.ConfigMsg;

public class PayUtils {
    public static void goAliPay(Context context, String qrcode) {
        String PAGE_STR = "alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + qrcode;
        if (PAGE_STR.startsWith("alipays://")) {
            Uri uri = null;
            try
            {
                uri = Uri.parse(PAGE_STR);
                // When no app can open the alipays link, startActivity throws, and the catch shows
                // an install prompt instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }catch (Exception e)
            {
                Toaster.show("请安装支付宝");
            }

        }
    }

    public static void goWeChatPay(Context context, String userName,String token) {

        // The API object is created on every call with the app id from ConfigMsg.WX_KEY.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ConfigMsg.WX_KEY);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName identifies which mini program to open; the path below carries the token and
        // this app's fixed package name as query parameters.
        req.userName = userName;
        req.path = "/pages/pay/index?token="+token+"&pkg_name=online.dalrilor.member";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        }
}
