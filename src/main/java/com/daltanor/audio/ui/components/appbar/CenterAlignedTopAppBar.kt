/*
 * Builds variants of a Material 3 TopAppBar, each stacked in a Column above an AppBarBorder. The
 * variants differ only in which slots they fill. When an ItemWidget is passed, the title slot
 * shows it inside a Box; when it is null, the title stays empty. Actions are wrapped in
 * AppBarAction and the navigation icon in AppBarNav. The file-wide opt-in is needed because
 * TopAppBar and TopAppBarDefaults are experimental Material 3 API.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.daltanor.audio.ui.components.appbar

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.components.list.ItemWidget
import androidx.compose.foundation.layout.Box

private val AppBarHeight: Float = 78f

@Composable
fun CenterAlignedTopAppBar(
    modifier: Modifier = Modifier,
    widget: ItemWidget? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actions: @Composable () -> Unit
) {
    // The caller's modifier goes to TopAppBar, not to this Column, so size or padding changes
    // leave the border below the bar untouched.
    Column {
        TopAppBar(
            title = {
                if (widget != null) {
                    Box {
                        ItemWidget(widget = widget)
                    }
                }
            },
            modifier = modifier,
            actions = {
                AppBarAction {
                    actions()
                }
            },
            colors = colors
        )
        AppBarBorder()
    }
}

/**
 * This variant takes no actions parameter, so TopAppBar falls back to its own empty actions slot.
 */
@Composable
fun CenterAlignedTopAppBar(
    modifier: Modifier = Modifier,
    widget: ItemWidget? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
) {
    Column {
        TopAppBar(
            title = {
                if (widget != null) {
                    Box {
                        ItemWidget(widget = widget)
                    }
                }
            },
            modifier = modifier,
            colors = colors
        )
        AppBarBorder()
    }
}

@Composable
fun CenterAlignedTopAppBar(
    modifier: Modifier = Modifier,
    widget: ItemWidget? = null,
    navigationIcon: () -> Unit,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actions: @Composable () -> Unit
) {
    Column {
        TopAppBar(
            title = {
                if (widget != null) {
                    Box {
                        ItemWidget(widget = widget)
                    }
                }
            },
            modifier = modifier,
            navigationIcon = {
                AppBarNav {
                    // navigationIcon is declared as a plain, non-composable lambda, so it is
                    // called here as an ordinary function inside AppBarNav's content.
                    navigationIcon()
                }
            },
            actions = {
                AppBarAction {
                    actions()
                }
            },
            colors = colors
        )
        AppBarBorder()
    }
}

/**
 * The title is always empty here, which is why this variant takes no widget parameter.
 */
@Composable
fun CenterAlignedTopAppBarDefault(
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actions: @Composable () -> Unit
) {
    Column {
        TopAppBar(
            title = { },
            modifier = modifier,
            actions = {
                AppBarAction {
                    actions()
                }
            },
            colors = colors
        )
        AppBarBorder()
    }
}
