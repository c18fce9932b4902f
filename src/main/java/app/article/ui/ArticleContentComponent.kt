/*
 * Shows one article as a vertically scrolling Compose column: a native header and audio player,
 * then a WebView with the article body, then native tags, reactions and related articles. The
 * WebView shows a saved state bundle if there is one, otherwise either locally built HTML or an
 * external URL. Its client callbacks write pageLoadState, which drives the progress value, the
 * fade-in, which scroll state the column uses and whether the footer appears. The WebView's height
 * is set from the page's body height, read by JavaScript queries, by a ResizeObserver that calls
 * the "Android" bridge, and by ten one-second polls. Text size and theme are changed later by
 * running raw-resource scripts with placeholders filled in.
 */
package app.article.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.android.readRawText
import app.articlepage.ArticleHtmlBuilder
import app.articlepage.ArticlePageScreenModel
import app.settings.data.localAppSettings
import ui.effects.DestroyableEffect
import app.ui.composables.ExecuteOnce
import app.ui.composables.resourceContainer
import article.ArticleContent
import com.telridex.app.R
import app.flags.FeatureFlags
import app.flags.FeatureKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import web.PageLoadState
import web.PageContent
import kotlin.time.Duration.Companion.seconds

/**
 * The WebView sits in shared MutableState so the private helpers below can reach it. Until the
 * AndroidView factory sets it, their safe calls make them do nothing.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ArticleContentComponent(
    isCurrentPage: Boolean,
    content: ArticleContent,
    onProgressChanged: (Float) -> Unit,
    screenModel: ArticlePageScreenModel,
    modifier: Modifier = Modifier,
) {
    val articleState by screenModel.collectState()
    val article = articleState.article
    val context = LocalContext.current
    val appSettings = localAppSettings().current
    val scope = rememberCoroutineScope()

    val webView = remember { mutableStateOf<WebView?>(null) }
    // Starts at 0.05, the same lower bound the load-state mapping below uses.
    var progress by remember { mutableStateOf(0.05f) }
    var pageLoadState by remember { mutableStateOf<PageLoadState>(PageLoadState.Loading) }

    val isDark = appSettings.isDarkTheme()
    val textSize = appSettings.textSize

    // Keyed only on article and content, so the text size and theme at that moment are built into
    // the HTML. Later changes reach the page through the injected scripts instead. An external
    // article with a null URL loads an empty string.
    val pageContent = remember(article, content) {
        if (article.isExternal) {
            PageContent.Url(article.externalUrl ?: "")
        } else {
            PageContent.Html(
                ArticleHtmlBuilder.buildHtml(
                    context,
                    article,
                    content,
                    appSettings.textSize,
                    isDark
                ),
                "file:///android_asset/"
            )
        }
    }

    // When the composable is disposed, the current WebView (possibly null) is handed to the screen
    // model. The factory restores from articleState.webViewBundle when that bundle is not empty.
    DestroyableEffect {
        screenModel.saveWebViewState(webView.value)
    }

    // The content stays invisible until progress passes 0.5, then fades over 500 ms. For example,
    // Progress(0.4) keeps alpha at 0, while Progress(0.6) starts the fade towards 1.
    val alphaState = animateFloatAsState(
        targetValue = if (progress > 0.5f) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )

    LaunchedEffect(progress) {
        onProgressChanged(progress)
    }

    // Runs again when the WebView first becomes available and whenever the text size setting
    // changes.
    LaunchedEffect(webView.value, textSize) {
        applyTextSize(textSize, context, webView)
    }

    // This also runs on first composition, so onStopAudio(true) is called whenever a page is
    // composed while it is not the current one.
    LaunchedEffect(isCurrentPage) {
        if (!isCurrentPage) {
            screenModel.onStopAudio(true)
        }
    }

    ExecuteOnce(
        articleState.scrollState.canScrollForward,
        articleState.scrollState.canScrollForward
    ) {
        screenModel.logArticleRead()
    }

    // The body height is measured again whenever the load state or isCurrentPage changes.
    LaunchedEffect(pageLoadState, isCurrentPage) {
        updateBodyHeight(webView, context)
    }

    // Runs on every non-Loading state. It installs a ResizeObserver on document.body that passes
    // clientHeight to the bridge's resize method, so later layout changes in the page resize the
    // view.
    LaunchedEffect(pageLoadState) {
        if (pageLoadState != PageLoadState.Loading) {
            Logger.debug("Creating body height observer")
            webView.value?.evaluateJavascript(
                """
                // create an Observer instance
                const resizeObserver = new ResizeObserver(entries => 
                    Android.resize(entries[0].target.clientHeight)
                )

                // start observing a DOM node
                resizeObserver.observe(document.body)
                """.trimIndent(),
                {}
            )
        }
    }

    // Apart from the load callbacks, the body height is measured ten times, one second apart, in
    // the composition's coroutine scope.
    LaunchedEffect(Unit) {
        scope.launch {
            repeat(10) {
                delay(1.seconds)
                updateBodyHeight(webView, context)
            }
        }
    }

    // Loading gives 0.05 and Loaded gives 1. A Progress fraction is raised to at least 0.05, so
    // 0.02 becomes 0.05 and 0.37 stays 0.37.
    LaunchedEffect(pageLoadState) {
        progress = when (val source = pageLoadState) {
            is PageLoadState.Loading -> 0.05f
            is PageLoadState.Loaded -> 1f
            is PageLoadState.Progress -> maxOf(0.05f, source.fraction)
        }
    }

    val scrollState = rememberScrollState()
    // The screen model's scroll state, which ExecuteOnce above also reads, is used only once the
    // page is Loaded. Before that, a local scroll state is used.
    val activeScrollState = if (pageLoadState is PageLoadState.Loaded) {
        articleState.scrollState
    } else scrollState

    Column(
        modifier = modifier
            .fillMaxSize()
            .alpha(alphaState.value)
            .verticalScroll(activeScrollState)
    ) {
        ArticleTopInfo(
            article = article,
            content = content,
            textSize = textSize,
            authorDelegate = screenModel.authorDelegate,
            articleDelegate = screenModel.articleDelegate
        )

        ArticlePageAudioPlayer(
            article,
            screenModel,
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        )

        // The factory stores the new WebView in state before anything else, so that applyTextSize
        // and applyTheme in the next block can find it.
        AndroidView(factory = {
            WebView(context).also {
                webView.value = it

                val bundle = articleState.webViewBundle
                // A non-empty saved bundle takes priority over fresh content. Otherwise HTML is
                // loaded with the asset base URL, so relative references resolve against the app's
                // assets; or else the external URL is loaded.
                if (bundle.isEmpty.not()) {
                    Logger.debug("Restoring webView state for article: ${articleState.article.articleId}")
                    it.restoreState(bundle)
                } else if (pageContent is PageContent.Html) {
                    it.loadDataWithBaseURL(
                        pageContent.baseUrl,
                        pageContent.data,
                        null,
                        "utf-8",
                        null
                    )
                } else if (pageContent is PageContent.Url) {
                    it.loadUrl(pageContent.url)
                }
            }.also {
                // The page has only been requested at this point. The theme is applied again in
                // onPageStarted.
                applyTextSize(textSize, context, webView)
                applyTheme(isDark, context, webView)
            }.apply {
                setVerticalScrollBarEnabled(false)
                setHorizontalScrollBarEnabled(false)
                // Scroll bars are off and the view is not a scroll container; the enclosing Column
                // does the vertical scrolling.
                setScrollContainer(false)

                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // This is a process-wide WebView setting, and it is only ever switched on here.
                if (FeatureFlags.get().isEnabled(FeatureKey.FeatureKeyGroup.WebViewDebugging)) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }
                // Page scripts reach these methods as window.Android. The methods are not called
                // on the main thread, which is why resize moves into the composition scope before
                // it touches the view.
                addJavascriptInterface(object {

                    @JavascriptInterface
                    fun openImageActivity(src: String, caption: String) {
                        screenModel.onOpenImageZoomScreen(src, caption)
                    }

                    @JavascriptInterface
                    fun resize(height: Float) {
                        scope.launch {
                            if (height.toInt() == this@apply.height) {
                                return@launch
                            }

                            Logger.debug("Resize JS call with height: $height")
                            this@apply.setWebViewHeight(context, height)
                        }
                    }
                }, "Android")

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Progress below 100 becomes a fraction, so 42 becomes Progress(0.42), while 100
                // becomes Loaded. onPageFinished also sets Loaded, so either callback can finish
                // loading.
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        pageLoadState = if (newProgress < 100) {
                            PageLoadState.Progress(newProgress.toFloat() / 100f)
                        } else {
                            PageLoadState.Loaded
                        }
                    }

                }

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        Logger.debug("Article page finished: ${article.articleId}")
                        pageLoadState = PageLoadState.Loaded
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        // The theme is applied again on each page start, using the isDark value
                        // captured when the factory ran.
                        applyTheme(isDark, context, webView)
                        Logger.debug("Article page started: ${article.articleId}")
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        var errorInfo = ""
                        // WebResourceError's code and description need API 23. On older devices
                        // only the article id and URL are logged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            errorInfo =
                                ", code: ${error?.errorCode}, description: ${error?.description}"
                        }
                        Logger.error("Article WebView error. id: ${article.articleId}, url: ${request?.url} $errorInfo")
                    }

                    // The screen model decides whether to override the load. The lambda gives it
                    // access to the default WebViewClient result.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean = screenModel.onOpenUrl(request) {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        })

        // The native footer is composed only after Loaded, so it appears below the WebView once
        // the page has finished.
        when (pageLoadState) {
            is PageLoadState.Loaded -> {
                ArticleTagsFlow(
                    tags = content.tags,
                    tagDelegate = screenModel.tagDelegate,
                    modifier = Modifier.padding(12.dp)
                )
                ArticleContentReactions(
                    article = article,
                    delegate = screenModel.articleDelegate
                )
                // A null flag is treated the same as false.
                if (article.isDiveDeeperSupported == true) {
                    val stateData = articleState.diveDeeperArticles
                    stateData.resourceContainer { data ->
                        DiveDeeperArticles(
                            data = data,
                            onClick = screenModel::onDiveDeeperArticleClick
                        )
                    }
                }
            }
            else -> {}
        }

        // Adds bottom space equal to the navigation bar inset so the last content is not covered.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Fills the raw script's %night_mode% placeholder with "night-mode" or an empty string and runs it
 * in the page. It then measures the body height again.
 */
private fun applyTheme(
    isDark: Boolean,
    context: Context,
    webView: MutableState<WebView?>
) {
    Logger.debug("Reloading article theme. isDarkTheme: $isDark")
    val nightModeText = if (isDark) "night-mode" else ""

    val js = context.readRawText(R.raw.reload_theme_js)
        .replace("%night_mode%", nightModeText)

    webView.value?.evaluateJavascript("javascript:$js", null)
    updateBodyHeight(webView, context)
}

/**
 * The callback receives the result as a JSON string, for example "812.5". A non-numeric result
 * such as "null" fails the float parse, and nothing changes.
 */
private fun updateBodyHeight(webView: MutableState<WebView?>, context: Context) {
    webView.value?.evaluateJavascript(
        "document.body.getBoundingClientRect().height",
        {
            applyBodyHeight(webView, context, it)
        }
    )
}

private fun applyBodyHeight(
    webView: MutableState<WebView?>,
    context: Context,
    heightStr: String
) {
    val webViewHeight = webView.value?.layoutParams?.height
    // Truncates the value for the comparison, so "812.5" becomes 812, but setWebViewHeight
    // receives the untruncated float.
    val jsHeight = heightStr.toFloatOrNull()?.toInt()
    if (webViewHeight == jsHeight) return
    heightStr.toFloatOrNull()?.let {
        webView.value?.setWebViewHeight(context, it)
    }
}

/**
 * Same pattern as applyTheme, with the %text_size% placeholder replaced by the integer setting,
 * followed by a new height measurement.
 */
private fun applyTextSize(scale: Int, context: Context, webView: MutableState<WebView?>) {
    Logger.debug("Resizing article text: $scale")
    val js = context.readRawText(R.raw.resize_text_js)
        .replace("%text_size%", "$scale")

    webView.value?.evaluateJavascript("javascript:$js", null)
    updateBodyHeight(webView, context)
}

/**
 * Converts a page height in CSS pixels to device pixels using the display density. For example,
 * 812.5 at density 2.625 gives 2132.81, which is truncated to 2132 px, while the width stays
 * MATCH_PARENT.
 */
private fun WebView.setWebViewHeight(context: Context, height: Float) {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        (height * context.resources.displayMetrics.density).toInt()
    )
}
