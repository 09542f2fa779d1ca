/*
 * Three overloads of a top bar share one layout: a Material3 top app bar stacked in a Column above
 * AppBarBorder. Each passes the title and subtitle to AppBarTitle in upper case, so "Home"
 * displays as "HOME". The overloads differ only in what fills the actions and navigation slots.
 */
package com.daltanor.audio.ui.components.appbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.TopAppBar as MaterialTopAppBar

/**
 * Plain variant with no actions and no navigation icon, so a call such as TopAppBar("Home")
 * resolves here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: String,
    subtitle: String = ""
) {
    Column(modifier = Modifier) {
        MaterialTopAppBar(
            title = {
                AppBarTitle(title = title.uppercase(), subtitle = subtitle.uppercase())
            },
            colors = TopAppBarDefaults.topAppBarColors()
        )
        AppBarBorder()
    }
}

/**
 * A trailing lambda selects this overload, and its content always sits inside AppBarAction in the
 * actions slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: String,
    subtitle: String = "",
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier) {
        MaterialTopAppBar(
            title = {
                AppBarTitle(title = title.uppercase(), subtitle = subtitle.uppercase())
            },
            actions = {
                AppBarAction {
                    content()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors()
        )
        // The border comes after the bar in the Column, so it is drawn directly below it.
        AppBarBorder()
    }
}

/**
 * The back handler is required here, and showBackButton goes to AppBarNav as its enabled flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    title: String,
    subtitle: String = "",
    onBackClick: () -> Unit,
    showBackButton: Boolean = true,
    actions: @Composable (() -> Unit)? = null
) {
    // Without custom actions the bar gets an empty actions slot
    val actionsContent: @Composable RowScope.() -> Unit = if (actions != null) {
        {
            // Because actions is a parameter, the null check above smart-casts it inside this
            // lambda.
            AppBarAction {
                actions()
            }
        }
    } else {
        {}
    }
    Column(modifier = Modifier) {
        MaterialTopAppBar(
            title = {
                AppBarTitle(title = title.uppercase(), subtitle = subtitle.uppercase())
            },
            modifier = Modifier,
            navigationIcon = {
                AppBarNav(enabled = showBackButton, onClick = onBackClick)
            },
            actions = actionsContent,
            colors = TopAppBarDefaults.topAppBarColors()
        )
        AppBarBorder()
    }
}
