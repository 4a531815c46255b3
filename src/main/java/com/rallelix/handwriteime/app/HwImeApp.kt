/*
 * Sets up the application process and Coil's image loader. The companion's static block configures
 * pull-to-refresh defaults, onCreate does its work only in the main process, and third-party
 * services start in two phases. beforeInit prepares storage, the event bus and SDK
 * pre-initialization, with Baidu data collection switched off. afterInit turns on analytics, crash
 * reporting, ads and deep links, and it runs in onCreate only when the stored confirmPermission
 * flag is true. newImageLoader builds the shared ImageLoader with GIF, SVG and caching settings.
 */
package com.rallelix.handwriteime.app

import android.os.Build
import android.text.TextUtils
import cn.renlenor.database.DataBaseManager
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.app.FAppBase
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.tools.FChannelUtil
import cn.renlenor.fmmkv.FDataStore
import cn.nt.lib.analytics.NTAnalytics
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import com.baidu.mobstat.StatService
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.CrashHandler
import com.rallelix.handwriteime.helper.UmHelper
import com.rallelix.handwriteime.ui.activity.linkeme.MiddleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.microquation.linkedme.android.LinkedME
import com.valmevik.ntadsdk.NTAdConfig
import com.valmevik.ntadsdk.NTAdSDK
import com.valmevik.ntadsdk.utils.AppInfoUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class HwImeApp :FAppBase(),ImageLoaderFactory{

	companion object{

		/**
		 * Runs when the class is initialized, before onCreate, so every SmartRefreshLayout created
		 * later gets this header and footer.
		 */
		init {
			SmartRefreshLayout.setDefaultRefreshHeaderCreator{ context, layout ->
				layout.setPrimaryColorsId(R.color.color_00000000,R.color.color_FFFF8422)
				ClassicsHeader(context)
			}
			SmartRefreshLayout.setDefaultRefreshFooterCreator{ context, _ ->
				ClassicsFooter(context).setDrawableSize(20f)
			}
		}

		fun afterInit(){
			/**百度统计*/
			StatService.setAuthorizedState(AppContext, true);////基础用户数据采集授权接口，用于单独控制基础用户数据采集是否授权
			StatService.setDebugOn(false);//开启Debug日志，发布时候请关闭此功能
			StatService.autoTrace(AppContext);
			// Depends on onCreate having stored CacheValue.channel first.
			StatService.setAppChannel(AppContext, CacheValue.channel, true);

			/**友盟统计*/
			UmHelper.initUmeng(AppContext)
			UmHelper.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)

			/**腾讯bugly*/
			CrashReport.initCrashReport(AppContext, "YOUR_BUGLY_APP_ID", false)

			/**九头鸟*/
			val ntAdConfig = NTAdConfig.Builder()
				.appName(AppInfoUtil.getAppName(AppContext))//应用名称
				.appVersion(AppInfoUtil.getVersionName(AppContext))//应用版本
				.appId("YOUR_NT_AD_APP_ID") //得到应用ID
				.appChannel(FChannelUtil.getChannel(AppContext))//渠道
				.TTAppKey("YOUR_TT_APP_ID", true)//穿山甲appId
				.GDTAppKey("YOUR_GDT_APP_ID")//广点通appId
				.isDebug(false)
				.build()
			NTAdSDK.init(AppContext, ntAdConfig)
			//关闭调试模式
			NTAnalytics.setDebug(false)
			NTAnalytics.init(AppContext.applicationContext,"YOUR_NT_ANALYTICS_APP_ID","YOUR_NT_ANALYTICS_APP_KEY",
				FChannelUtil.getChannel(AppContext),0)
			NTAnalytics.setBackstageReport(false)
			//获取设备唯一ID值或母应用ID值。
			NTAnalytics.getZtId()
			//开启或者关闭隐私模式，默认不开启隐私，隐私模式下获取数据不受隐私影响，使用其它Api处理数据的时候受影响。
			LinkedME.getInstance().setPrivacyStatus(true)
		}

		/**
		 * Reads the first line of /proc/<pid>/cmdline. Trimming every character up to ' ' strips
		 * padding such as NUL bytes. Any Throwable yields null, including an empty file, where
		 * readLine's null fails the assignment to a non-null String.
		 */
		private fun getProcessName(pid: Int): String? {
			var reader: BufferedReader? = null
			try {
				reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
				var processName: String = reader.readLine()
				if (!TextUtils.isEmpty(processName)) {
					processName = processName.trim { it <= ' ' }
				}
				return processName
			} catch (throwable: Throwable) {
				throwable.printStackTrace()
			} finally {
				try {
					reader?.close()
				} catch (exception: IOException) {
					exception.printStackTrace()
				}

			}
			return null
		}
	}


	override fun onCreate() {
		super.onCreate()
		val processName: String? = getProcessName(android.os.Process.myPid())
		// A failed lookup (null) counts as the main process; any other process skips all setup.
		if (processName==null || processName==packageName){
			val context = this
			/**LinkedMe*/
			LinkedME.getInstance(context,"YOUR_LINKEDME_KEY")
			LinkedME.getInstance().setImmediate(false)
			LinkedME.getInstance().setPrivacyStatus(false)//隐私协议通过后才能设置为正常模式
			LinkedME.getInstance().setHandleActivity(MiddleActivity::class.java.name)
			// Stored before beforeInit and afterInit so that afterInit can pass it to Baidu
			// statistics.
			CacheValue.channel= FChannelUtil.getChannel(context)
			// Initializes FDataStore before the confirmPermission flag is read on the next line.
			beforeInit()
			if (FDataStore.get().getBoolean("confirmPermission",false)) {
				afterInit()
			}
		}
	}

	override fun newImageLoader(): ImageLoader {
		return ImageLoader.Builder(this)
			.componentRegistry {
				// API 28 and above decode through the platform ImageDecoder; older versions fall
				// back to GifDecoder, and SVG support is added in both cases.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					add(ImageDecoderDecoder(AppContext))
				} else {
					add(GifDecoder())
				}
				add(SvgDecoder(AppContext))
			}
			.crossfade(true)
			.crossfade(500)
			.memoryCachePolicy(CachePolicy.ENABLED)
			.diskCachePolicy(CachePolicy.ENABLED)
			.networkCachePolicy(CachePolicy.ENABLED)
			.build()
	}


	/**
	 * Always runs in the main process, whether or not permission has been confirmed.
	 */
	private fun beforeInit(){
		DataBaseManager.init(this)
		FDataStore.get().init(this)
		LiveEventBus
			.config()
			.autoClear(true)
			.lifecycleObserverAlwaysActive(true)

		/**百度统计*/
		StatService.setAuthorizedState(this, false);// 禁止百度采集设备信息.
		UmHelper.preInitUmeng(this)
		CrashHandler.getInstance().init(this)
		NTAnalytics.preInit(AppContext.applicationContext)
	}
}
