/*
 * Wraps a WebView inside a RelativeLayout, forwarding settings and navigation calls to it and
 * adding a progress indicator and full-screen video handling on top. init builds the web view,
 * installs the inner chrome client and a web client, and hooks the back key. The chrome client
 * adds the progress view on the first partial-progress callback. When a page goes full screen, it
 * swaps the web view and header for the caller's video container. The full-screen state is the
 * shared field xCustomView, read by inCustomView and the back-key handler. Two static helpers
 * decide whether a link stays in the app and hand other links to an outside app.
 */
package com.example.kagebang_user.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;

public class MyWebView extends RelativeLayout {
	/**
	 * Values accepted by setProgressStyle; any value other than Horizontal gives the circular
	 * overlay.
	 */
	public static int Circle = 1;//进度条样式
	public static int Horizontal = 2;//进度条样式
	/**
	 * The page's full-screen view while a video is shown full screen, null otherwise; inCustomView
	 * and onHideCustomView both key off it.
	 */
	private View xCustomView;
	private Context context;
	private MyChromeClient chromeClient;
	/**
	 * Must be set through setVideoLayout before a page goes full screen, since the chrome client
	 * uses it without a null check.
	 */
	private FrameLayout videoview = null;//播放视频控件
	/**
	 * Must be set through setHeaderLayout before a page goes full screen, for the same reason as
	 * videoview.
	 */
	private RelativeLayout headerLinear = null;//头部控件
	private WebView mWebView = null;
	private ProgressBar progressBar = null;
	private RelativeLayout progressBar_circle = null;
	private Activity activity;
	/**
	 * Height in pixels of the horizontal bar, read only when the bar is first added; later
	 * setBarHeight calls don't resize a bar already added.
	 */
	private int barHeight = 8;
	/**
	 * Set once the progress view has been inflated and added, so later progress callbacks reuse it
	 * instead of adding another.
	 */
	private boolean isAdd = false;
	private int progressStyle = Horizontal;//默认为横向滚动条
	/**
	 * Callback received in onShowCustomView, invoked to tell the page that its full-screen view
	 * has been closed.
	 */
	private WebChromeClient.CustomViewCallback myCallBack = null;
	
	/**
	 * All three constructors keep the context and run init, so the inner web view exists as soon
	 * as the wrapper is built.
	 */
	public MyWebView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	private void init() {
		// The web view is built in code and added as the first child, so the progress views added
		// later draw above it.
		mWebView = new WebView(context);
		addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Keeps a reference to its own chrome client so hideCustomView can reach it; replacing it
		// through setWebChromeClient disconnects the progress and video handling.
		chromeClient = new MyChromeClient(mWebView);
		mWebView.setWebChromeClient(chromeClient);
		// Appends a fixed suffix to the default user agent rather than replacing it, so the stock
		// identification stays in front.
		String userAgent = mWebView.getSettings().getUserAgentString(); //获取默认的userAgent
		mWebView.getSettings().setUserAgentString(userAgent + ";woxin_android");
		mWebView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled; every other action returns false and is left to other
				// handlers.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// Back navigates within the page history and, if a video is full screen, also
					// closes it; with no history the key returns false and reaches the host.
					if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
						mWebView.goBack();
						if (inCustomView()) {
							hideCustomView();
						}
						return true;
					}
				}
				return false;
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of proceeding; a caller's
				// setWebViewClient replaces this client and with it this behaviour.
				if (handler != null) {
					handler.cancel();
				}
			}
		});
	}
	
	
	
	public WebBackForwardList copyBackForwardList() {
		return mWebView.copyBackForwardList();
	}
	
	public void goBack() {
		mWebView.goBack();
	}
	
	public boolean canGoBack() {
		return mWebView.canGoBack();
	}
	
	public void setVideoLayout(FrameLayout videoview) {
		this.videoview = videoview;
	}
	
	public void setHeaderLayout(RelativeLayout headerLinear) {
		this.headerLinear = headerLinear;
	}
	
	public void setBarHeight(int barHeight) {
		this.barHeight = barHeight;
	}
	
	public void setHorizontalScrollBarEnabled(boolean state) {
		mWebView.setHorizontalScrollBarEnabled(state);
	}
	
	public void setVerticalScrollBarEnabled(boolean state) {
		mWebView.setVerticalScrollBarEnabled(state);
	}
	
	public void setDisplayZoomControls(boolean state) {
		mWebView.getSettings().setDisplayZoomControls(state);
	}
	
	public void setProgressStyle(int progressStyle) {
		this.progressStyle = progressStyle;
	}
	
	@Override
	public void setClickable(boolean flag) {
		mWebView.setClickable(flag);
	}
	
	public void setUseWideViewPort(boolean flag) {
		mWebView.getSettings().setUseWideViewPort(flag);
	}
	
	public void setBlockNetworkImage(boolean flag) {
		mWebView.getSettings().setBlockNetworkImage(flag);
	}
	
	public void setSupportZoom(boolean flag) {
		mWebView.getSettings().setSupportZoom(flag);
	}
	
	public void setBuiltInZoomControls(boolean flag) {
		mWebView.getSettings().setBuiltInZoomControls(flag);
	}
	
	public void setJavaScriptEnabled(boolean flag) {
		mWebView.getSettings().setJavaScriptEnabled(flag);
	}
	
	public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(flag);
	}
	
	public void setCacheMode(int cacheMode) {
		mWebView.getSettings().setCacheMode(cacheMode);
	}
	
	public void setWebViewClient(WebViewClient webViewClient) {
		mWebView.setWebViewClient(webViewClient);
	}
	
	public void setWebChromeClient(WebChromeClient webChromeClient) {
		mWebView.setWebChromeClient(webChromeClient);
	}
	
	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}
	
	public void reload() {
		mWebView.reload();
	}
	
	public void postUrl(String url, byte[] postData) {
		mWebView.postUrl(url, postData);
	}
	
	public void addJavascriptInterface(Object object, String name) {
		mWebView.addJavascriptInterface(object, name);
	}
	
	public void setAppCacheEnabled(boolean flag) {
		mWebView.getSettings().setAppCacheEnabled(flag);
	}
	
	public void setDatabaseEnabled(boolean flag) {
		mWebView.getSettings().setDatabaseEnabled(flag);
	}
	
	public void setDomStorageEnabled(boolean flag) {
		mWebView.getSettings().setDomStorageEnabled(flag);
	}
	
	public void setAppCachePath(String appCachePath) {
		mWebView.getSettings().setAppCachePath(appCachePath);
	}
	
	public void setDatabasePath(String databasePath) {
		mWebView.getSettings().setDatabasePath(databasePath);
	}
	
	public void setAllowFileAccess(boolean flag) {
		mWebView.getSettings().setAllowFileAccess(flag);
	}
	
	public void setAppCacheMaxSize(long appCacheMaxSize) {
		mWebView.getSettings().setAppCacheMaxSize(appCacheMaxSize);
	}
	
	/**
	 * Takes no argument: it always applies NARROW_COLUMNS.
	 */
	public void setLayoutAlgorithm() {
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}
	
	public void setLoadWithOverviewMode(boolean flag) {
		mWebView.getSettings().setLoadWithOverviewMode(flag);
	}
	
	public void setSavePassword(boolean flag) {
		mWebView.getSettings().setSavePassword(flag);
	}
	
	public void setSaveFormData(boolean flag) {
		mWebView.getSettings().setSaveFormData(flag);
	}
	
	public void setGeolocationEnabled(boolean flag) {
		mWebView.getSettings().setGeolocationEnabled(flag);
	}
	
	public void setGeolocationDatabasePath(String databasePath) {
		mWebView.getSettings().setGeolocationDatabasePath(databasePath);
	}
	
	public void setDownloadListener(DownloadListener listener) {
		mWebView.setDownloadListener(listener);
	}
	
	public String getUrl() {
		return mWebView.getUrl();
	}
	
	public boolean inCustomView() {
		return (xCustomView != null);
	}
	
	public void hideCustomView() {
		// Goes through the inner client's onHideCustomView, which does nothing when no video is
		// full screen.
		chromeClient.onHideCustomView();
	}
	
	public void onPause() {
		mWebView.onPause();
		mWebView.pauseTimers();//全局暂停，在onPause事件中调用，可以暂停所有WebView布局的暂停。
	}
	
	public void distroy() {
		if(mWebView != null) {
			mWebView.destroy();
		}
	}
	
	public void onResume() {
		// Timers are resumed before the view itself, the reverse of the order in onPause.
		mWebView.resumeTimers();//全局恢复
		mWebView.onResume();
	}
	
	public void GoBack() {
		mWebView.goBack();
	}
	
	/**
	 * Chrome client that drives the wrapper's progress view and full-screen video swap, reading
	 * and writing the outer fields directly.
	 */
	public class MyChromeClient extends WebChromeClient {
		WebView webView = null;

		public MyChromeClient(WebView webView) {
			this.webView = webView;
		}
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// At 100 only the view of the current style is hidden; it stays added and is shown
			// again by the next partial-progress callback. For example, progress 40 shows the
			// horizontal bar at 40 of 100, and the callback at 100 hides it.
			if (newProgress == 100) {
				if(progressStyle == Horizontal) {
					if (progressBar != null) {
						progressBar.setVisibility(GONE);
					}
				}else {
					if(progressBar_circle != null) {
						progressBar_circle.setVisibility(GONE);
					}
				}
			}else {
				// The view to add is chosen by progressStyle at the first partial callback, so
				// setProgressStyle has to come before the first load. The horizontal bar spans the
				// width at barHeight along the top of the layout; the circle layout covers the
				// whole wrapper.
				if (!isAdd) {
					if(progressStyle == Horizontal) {
						progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
						progressBar.setMax(100);
						progressBar.setProgress(0);
						addView(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
					}else {
						progressBar_circle = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.progress_circle, null);
						addView(progressBar_circle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					}
					isAdd = true;
				}
				if(progressStyle == Horizontal) {
					progressBar.setVisibility(VISIBLE);
					progressBar.setProgress(newProgress);
				} else {
					progressBar_circle.setVisibility(VISIBLE);
				}
			}
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Asks the user before granting location to the origin. retain=false means the prompt
			// repeats on later requests.
			new AlertDialog.Builder(context)
					.setMessage(origin + " 请求获取您的位置信息")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// OK grants the origin for this request only.
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the dialog without a button also denies, so the page
							// receives an answer in every case.
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {// 这个是播放视频的关键支持
			// Hides the web view and header and shows the video container before checking state;
			// both containers must already be set through setVideoLayout and setHeaderLayout.
			webView.setVisibility(View.GONE);
			headerLinear.setVisibility(View.GONE);
			videoview.setVisibility(View.VISIBLE);
			// If a full-screen view is already present, the stored callback is told it was hidden
			// and the new view isn't added.
			if (xCustomView != null) {
				myCallBack.onCustomViewHidden();
				return;
			}
			// The page's view goes into the video container, and both it and its callback are kept
			// for onHideCustomView.
			videoview.addView(view);
			xCustomView = view;
			myCallBack = callback;
		}

		private View xprogressvideo;
		private Bitmap xdefaltvideo;

		@Override
		public Bitmap getDefaultVideoPoster() {
			// 默认的播放图片，可自定义
			if (xdefaltvideo == null) {
				// Decoded once and cached in xdefaltvideo, so later calls return the same bitmap.
				xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.mipmap.videoicon);
			}
			return xdefaltvideo;
		}
		
		/**
		 * Overrides the chrome client's hook; the inflated layout is cached the same way as the
		 * poster.
		 */
		public View getVideoLoadingProgressView() {
			// 默认的视频加载图片，可自定义
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		@Override
		public void onHideCustomView() {
			if (xCustomView == null)//不是全屏播放状态
				return;

			// Reverses onShowCustomView: removes the full-screen view and clears xCustomView so
			// inCustomView turns false. It then restores the web view and header and tells the
			// page through the stored callback.
			xCustomView.setVisibility(View.GONE);
			videoview.removeView(xCustomView);
			xCustomView = null;
			videoview.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			headerLinear.setVisibility(View.VISIBLE);
			myCallBack.onCustomViewHidden();
		}
	}
	
	/**
	 * Exposes the inner web view for settings not forwarded here.
	 */
	public WebView getWebView() {
		return mWebView;
	}

	/**
	 * A link stays in the app's web view only when its host is the page's own or the H5 server's.
	 */
	public static boolean isAppLink(String link, String pageUrl) {
		// A link without a host, such as a relative one, gives null and is never an app link.
		// Otherwise it matches when its host equals the page URL's host or the host of
		// MyEntity.BASE_URL_H5. A page URL with no host only fails the first comparison.
		String host = Uri.parse(link).getHost();
		return host != null && (host.equals(Uri.parse(pageUrl).getHost()) || host.equals(Uri.parse(MyEntity.BASE_URL_H5).getHost()));
	}

	/**
	 * Hands a link to an app outside, when one can open it.
	 */
	public static void openOutside(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Starts nothing when no installed app can handle the intent, which keeps startActivity
		// from throwing ActivityNotFoundException.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}
}
