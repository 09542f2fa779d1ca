/*
 * Shows a scaffolded screen whose top bar title comes from the view model's state, and whose body
 * is either scrolling license HTML or a live WebView. WebViewScreen wires back clicks to the view
 * model's processAction as BackPreviousScreen. WebViewContent forwards every lifecycle event to
 * processLifecycleEvent, together with the type, default title and default URL.
 * WebViewWithProgressBar covers the WebView with a spinner until its first page finishes.
 */
package com.daltanor.audio.ui.product.webview

import android.annotation.SuppressLint
import android.text.Html
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.tallavik.android.ui.R

/**
 * The TextView is built once by factory, while update re-parses the HTML on each recomposition.
 * The flag puts one line break, not a blank line, after heading elements.
 */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier.padding(16.dp),
        factory = { context -> TextView(context) },
        update = { it.text = Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING) })
}

@Composable
fun WebViewContent(
    onAction: (OpenAction) -> Unit,
    webViewType: String,
    defaultWebViewUrl: String,
    defaultTitle: String,
    viewModel: WebViewViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once on entering composition and removed in
    // onDispose. Without the removal the view model would keep getting events after the screen is
    // gone. On adding, the lifecycle also replays catch-up events up to its current state.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.processLifecycleEvent(event, webViewType, defaultTitle, defaultWebViewUrl)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Each new state value recomposes the screen; only title is read from it here.
    val uiState: WebViewUIState by viewModel.uiState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        MainScaffold(
            topBar = {
                TopAppBar(
                    title = uiState.title,
                    onBackClick = { onAction(OpenAction.BackPreviousScreen) },
                )
            },
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                ) {
                    // Only this exact string shows the bundled license text. Any other value,
                    // including an empty one, loads defaultWebViewUrl.
                    if (webViewType == "web_view_type_open_source") {
                        // The TextView does not scroll by itself, so the Column supplies vertical
                        // scrolling for long license text.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                        ) {
                            HtmlText(
                                html = stringResource(R.string.cux_open_source_license), modifier = Modifier
                                    .background(Color.Black)
                            )
                        }
                    } else {
                        // The URL comes straight from the parameter, not from uiState.
                        WebViewWithProgressBar(webViewUrl = defaultWebViewUrl)
                    }
                }
            }
        )
    }
}

@Composable
fun WebViewScreen(
    viewModel: WebViewViewModel,
    webViewType: String,
    defaultWebViewUrl: String,
    defaultTitle: String
) {
    WebViewContent(
        onAction = viewModel::processAction,
        webViewType = webViewType,
        defaultWebViewUrl = defaultWebViewUrl,
        defaultTitle = defaultTitle,
        viewModel = viewModel
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewWithProgressBar(webViewUrl: String) {
    // Held per composition and starts true, so the spinner shows until the first page finishes.
    var isLoading by remember { mutableStateOf(true) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Having a client set keeps link navigation inside this WebView; it is also
                    // the hook for the finish callback.
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            // This state write triggers recomposition, which hides the spinner.
                            // Nothing sets it back to true, so later navigations show no spinner.
                            isLoading = false
                        }
                    }
                    // Runs only when factory creates the view; with no update block, a later
                    // webViewUrl value is not loaded.
                    loadUrl(webViewUrl)
                }
            }
        )

        // Drawn after the AndroidView inside the Box, so the opaque black layer hides the WebView
        // while loading.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
