package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lannevel.box.BaseApplication;

/**
 * Customer service: its WeChat account (kefuCode), shown in a dialog whose button copies it.
 */
public class ContactSupport {
    public static final String kefuCode = "lzms_kefu";
    /** What the support dialog says when a screen opens it without its own text. */
    public static final String defaultEntry = "请添加客服微信：" + kefuCode + "，我们会尽快为您解决。";

    /** Shows the support dialog with entry as its text. */
    public static void open(String entry) {
        DialogUtils.showKefuCodeDialog(entry);
    }

    /** Copies the code to the clipboard, to paste into WeChat's search. */
    public static void copyCode(String code) {
        Context context = BaseApplication.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("kefu", code));
        ToastUtils.showShortToast(context, "已复制客服微信号：" + code);
    }
}
