/*
 * Shows the image files of the Saved or Favourite folder under a two-tab row. The view model's
 * pageType picks the folder: a tab tap writes it and reloads allImages. The grid reads its files
 * from filesDir under the tab title in lower case, and the same folder goes to the image viewer.
 * The column takes only the scaffold's top and bottom padding and links its scrolling to the top
 * app bar.
 */
package com.dranevan.android.mehndidesign.screens.saved_design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.ui.layout.FileImageGrid
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import java.io.File

@Composable
fun SavedDesignScreen(paddingValues: PaddingValues, scrollBehavior: TopAppBarScrollBehavior) {
    val viewModel: SavedDesignViewModel = hiltViewModel()
    val context = LocalContext.current
    // This list sets the tab order, and TabRow's selected index is the position of pageType in it.
    val tabs = listOf(Constant.SAVED, Constant.FAVOURITE)

    // Loads the current tab's folder each time the screen is shown.
    LaunchedEffect(Unit) {
        viewModel.getAllImages(context)
    }

    // nestedScroll lets the grid's scrolling collapse and expand the top app bar through
    // scrollBehavior.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TabRow(selectedTabIndex = tabs.indexOf(viewModel.pageType)) {
            tabs.forEach { tab ->
                Tab(
                    selected = viewModel.pageType == tab,
                    onClick = {
                        viewModel.pageType = tab
                        viewModel.getAllImages(context)
                    },
                    text = { Text(text = tab) }
                )
            }
        }

        // The folder is rebuilt from pageType on each composition, so it always follows the
        // selected tab.
        FileImageGrid(
            viewModel.allImages.toList(),
            File(context.filesDir, viewModel.pageType.lowercase()),
            ImageCategoryTypeEnum.SAVED_DESIGN
        )
    }
}
