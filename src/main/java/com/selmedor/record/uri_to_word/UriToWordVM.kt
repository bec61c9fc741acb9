/*
 * Holds screen state as LiveData and runs two network calls on the io scheduler, with results
 * delivered on the main thread. getPathFromDy resolves a path into a video URL through
 * mainService. trans sends text to the Baidu translation API and writes the joined result to
 * transResult, showing the given LoadingDialog while the call is pending.
 */
package com.selmedor.record.uri_to_word

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.hutool.crypto.SecureUtil

import com.selmedor.record.base.BaseVM
import com.selmedor.record.base.Cons
import com.selmedor.record.base.NetWorkApi
import com.selmedor.record.dialog.LoadingDialog
import com.selmedor.record.utils.Tt

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UriToWordVM(app: Application) : BaseVM(app) {

    var msg = MutableLiveData<String>()
    var url = MutableLiveData<String>()

    var finishSuccess = MutableLiveData<Boolean>()

    var id = MutableLiveData<Long>()
    var transResult = MutableLiveData<String>()

    var backSuccess = MutableLiveData<Boolean>()

    /**
     * Observers that attach before any translation read false and an empty string rather than
     * null.
     */
    init {
        finishSuccess.value = false
        transResult.value = ""
    }

    fun ivBack(view: View?) {

        backSuccess.value = true
    }

    /**
     * A new LiveData is returned on every call and is filled later. Callers must observe it,
     * because it is still empty when the method returns.
     */
    fun getPathFromDy(path: String): MutableLiveData<String> {
        var url = MutableLiveData<String>()
        var params = HashMap<String, String>()
        params.put("url", path)
        mainService
            .urlParse(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the success code sets the URL. Any other status shows the server message
                // and leaves the LiveData empty.
                if (it.statusCode == Cons.SUCCESS_CODE) {
                    url.value = it.data.videoUrl
                } else {
                    Tt.showLong(mApp, it.message)
                }
            }, {
            })
        return url
    }

    fun trans(from: String,loadingDialog:LoadingDialog,toType:String) {

        loadingDialog.show()

        // The current time in milliseconds serves as the salt, and the sign is the MD5 of app key
        // + query + salt + secret, concatenated in that order.
        var salt = System.currentTimeMillis().toString()
        NetWorkApi.getOtherService()
            .baiduTrans(
                "http://api.fanyi.baidu.com/api/trans/vip/translate",
                mutableMapOf(
                    Pair("q", from),
                    Pair("from", "auto"),
                    Pair("to", toType),
                    Pair("appid", Cons.baiduTransAPPKEY),
                    Pair("salt", salt),
                    Pair(
                        "sign",
                        SecureUtil.md5(Cons.baiduTransAPPKEY + from + salt + Cons.baiduTransSECRET)
                    )
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.hide()
                var buffer = StringBuffer()
                // Segments are appended in order with no separator, so results "Hello" and "world"
                // become "Helloworld".
                it.transResult.forEach {
                    buffer.append(it.dst)
                }
                transResult.value = buffer.toString()
                Tt.showLong(mApp,"翻译成功")

            }, {
                // On failure transResult keeps its previous value.
                Tt.showLong(mApp,"翻译失败，请重试")
                loadingDialog.hide()
            })
    }

    fun tvHelp(view: View) {

    }


}
