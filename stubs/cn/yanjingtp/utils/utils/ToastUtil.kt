package cn.yanjingtp.utils.utils

import android.content.Context
import android.widget.Toast

/** Stand-in for the cn.yanjingtp utils library's toast helper (cn.yanjingtp.utils.utils.ToastUtil). */
object ToastUtil {
    fun showLong(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
