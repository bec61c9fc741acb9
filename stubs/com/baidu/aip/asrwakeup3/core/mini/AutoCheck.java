package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the Baidu speech demo's settings check, which no registry serves: checkAsr looks
 * at the recognizer parameters and what they need here (Debian's pocketsphinx Python binding
 * and its en-us model, a pid, the "infile" method or else the microphone permission, the "outfile" folder),
 * then hands itself to the handler as message 100; obtainErrorMessage gives the problems found,
 * one a line, or "".
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        if (!new File("/usr/bin/python3").canExecute()
                || !new File("/usr/lib/python3/dist-packages/pocketsphinx").isDirectory()) {
            error("识别引擎 pocketsphinx (python3-pocketsphinx) 未安装");
        }
        if (!new File("/usr/share/pocketsphinx/model/en-us/en-us").isDirectory()) error("识别模型 en-us 未安装");
        if (!(params.get("pid") instanceof Number)) error("缺少参数 pid");
        Object infile = params.get("infile");
        if (infile != null) {
            String call = String.valueOf(infile);
            try {
                if (!call.startsWith("#") || !call.endsWith("()")) throw new IllegalArgumentException();
                call = call.substring(1, call.length() - 2);
                int dot = call.lastIndexOf('.');
                Class<?> cls = Class.forName(call.substring(0, dot), false, context.getClassLoader());
                if (!InputStream.class.isAssignableFrom(cls.getMethod(call.substring(dot + 1)).getReturnType())) {
                    throw new IllegalArgumentException();
                }
            } catch (Exception e) {
                error("infile 参数无效: " + infile);
            }
        } else if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            error("缺少录音权限");
        }
        Object outfile = params.get("outfile");
        if (outfile != null && !new File(String.valueOf(outfile)).getAbsoluteFile().getParentFile().isDirectory()) {
            error("outfile 的目录不存在: " + outfile);
        }
        handler.obtainMessage(100, this).sendToTarget();
    }

    public String obtainErrorMessage() {
        return errors.toString();
    }

    private void error(String message) {
        errors.append(errors.length() > 0 ? "\n" : "").append(message);
    }
}
