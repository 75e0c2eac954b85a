/*
 * Renders the edit-profile screen as a top-start column holding a toolbar titled with the my_data
 * string, with a preview that shows it inside AppTheme.
 */
package ru.pelvarex.russia.screen.profile.userinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.compose.AppTheme
import ru.pelvarex.russia.screen.compose.Toolbar

@Composable
fun EditProfileScreen(
        onBackPressed: () -> Unit = {}
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Toolbar(
                title = stringResource(id = R.string.my_data),
                onBackPressed = onBackPressed
        )

    }
}

@Preview(showBackground = true)
@Composable
fun EditProfileScreenPreview() {
    AppTheme {
        // Wrapping in AppTheme gives the toolbar the app's styling in the preview.
        EditProfileScreen()
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    AppTheme {

    }
}
