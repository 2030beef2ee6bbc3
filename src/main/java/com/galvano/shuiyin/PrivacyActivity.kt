/*
 * Shows a bundled HTML page in a WebView, chosen by the integer mode extra that start puts in the
 * intent. The title bar text matches the page, and its back button finishes the activity.
 */
package com.galvano.shuiyin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.galvano.shuiyin.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseBindingActivity<ActivityPrivacyBinding>() {
    companion object Launcher{
        fun start(context: Context,mode:Int){
            var intent = Intent(context,PrivacyActivity::class.java)
            intent.putExtra("mode",mode)
            context.startActivity(intent)
        }
    }
    override fun setupViews(savedInstanceState: Bundle?) {
        binding.titleBar.configureBackButton(true,View.OnClickListener{onBackClick(it)},null)
        val mode = intent?.getIntExtra("mode",0)
        val url:String
        val bar:String
        // Mode 0 shows the privacy page, and a missing extra also reads as 0. Any other value, for
        // example 1, shows the terms page, as does a null intent.
        if(mode!=null&&mode==0){
            url="file:///android_asset/privacy.html"
            bar="隐私政策"
        }else{
            url="file:///android_asset/term.html"
            bar="用户协议"
        }
        binding.titleBar.setBar(bar)
        // A plain WebViewClient keeps page and link loads inside this WebView instead of handing
        // them to a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
    }
    private fun onBackClick(view:View){
        this.finish()
    }
}
