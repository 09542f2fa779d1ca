package com.daltanor.audio.ui.product.fittest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.common.R

// Content shown before the fit test starts.
val beforeTestContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description comes from com.daltanor.common.R rather than this module's resources, so
        // the string must exist in the common module. The column's padding is applied inside
        // whatever column scope invokes this lambda.
        ThemeBodyMediumText(text = stringResource(id = R.string.before_the_test_desc))
    }
}
